/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise title and
 * animated image, counts down 40 seconds with a progress bar and on-screen seconds, and hands off
 * to a pause screen when time runs out or the user skips. The isPaused and isCanceled flags are
 * shared by every button handler, the lifecycle callbacks and both timer callbacks, and they are
 * the only way a running timer is stopped. Pausing sets a flag, and the timer cancels itself on
 * its next tick; resuming builds a new timer from the last recorded remaining time. Voice prompts
 * and the whistle depend on default shared preferences, while ad display depends on a subscription
 * flag kept in a separate named preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity3 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription flag; it is a different
     * store from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TEST_DEVICE_HASHED_ID = "ABCDEF012345";
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    private TTSManager ttsManager = null;
    /**
     * Set by every control that leaves or interrupts the countdown; the timer callbacks check it
     * on each tick and at finish.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good, so that a timer still running cannot start a
     * pause screen afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; the continue button restarts
     * the countdown from this value.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;
    private int duration;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been written, so a user is treated as not subscribed by
     * default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stopping the animation and marking the screen paused lets the countdown cancel
                // itself while the info dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno9(MainActivity3.this);
            }
        });

////// ID EJERCICIO
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ejer11 = findViewById(R.id.ejer11);
        // The shared layout has more exercise slots than this routine uses, so slots 11 to 15 are
        // removed from layout with GONE rather than left as blank space.
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies are needed because the anonymous click listener below can capture only
        // final or effectively final locals.
        final String titulo;
        titulo = ejercicioName;
        final String desc;
        desc = ejercicioDesc;
        final String gif;
        gif = ejercicioGif;
        final String video;
        video  = ejercicioVideo;

        ImageView ejer3 = findViewById(R.id.ejer3);
        ejer3.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives title, description, image and video id as string
                // extras under these four keys.
                Intent intentex = new Intent(MainActivity3.this, DetailActCls.class);
                intentex.putExtra( "titulo", titulo);
                intentex.putExtra( "desc", desc);
                intentex.putExtra( "gif", gif);
                intentex.putExtra( "video", video);
                startActivity(intentex);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity3.this);
        String rest ="40";
        // Round length in seconds; it drives both the starting time (duration * 1000 ms) and the
        // progress scale (duration * 10) below.
        duration = Integer.parseInt(rest);

////// ADMOB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, initializationStatus -> {});


        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_HASHED_ID))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly subscription flag hides the banner container; the same flag later
        // suppresses the interstitial.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        ImageView continuarButton = (ImageView) findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Resuming first cancels any timer still held, so two timers never tick at once,
                // then starts a fresh one from timeRemaining.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The check runs on each 100 ms tick, so a pause takes effect within one
                        // tick interval, and the time that passed since the last running tick is
                        // not saved.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Dividing by duration * 10 turns remaining milliseconds into a
                            // percentage of the whole round: with duration 40, 20000 ms left gives
                            // 20000 / 400 = 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer cancelled through its own flag check must not move on to the
                        // pause screen, so finish does nothing unless the run is active.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, but before any click can arrive,
                    // so it is set by the time this handler runs.
                    ttsManager.initQueue(text);
                }
            }
        });
        ImageView pausaButton = (ImageView) findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only the flag is set here; the running timer sees it on its next tick and
                // cancels itself, keeping timeRemaining for the continue button.
                isPaused = true;
            }
        });
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                // Both flags are set so that the current timer neither ticks nor finishes after
                // this screen moves to Pause_3.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    // The spoken text is the pause phrase joined directly with the current
                    // exercise name, since going back repeats this exercise.
                    ttsManager.initQueue(pausa+ejercicioName);
                }
                Intent intent = new Intent(MainActivity3.this, Pause_3.class);
                startActivity(intent);
                // Passing 0 for both animations swaps screens with no transition, and finish
                // removes this screen so back does not return to a stale timer.
                overridePendingTransition(0,0);
                finish();
            }
        });
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                // Skipping forward behaves like the timer running out: it announces the next
                // exercise and opens Pause_4, but without the whistle.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(pausa+ejercicioNext);
                }
                Intent intent = new Intent(MainActivity3.this, Pause_4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The close dialog only pauses the session; the timer is cancelled only if the
                // user confirms leaving in the dialog.
                new DialogCerrarRutina(MainActivity3.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain-text sends, and the
                // share pauses the countdown first so no time is lost while sharing.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips which edge the fill is drawn from, so the fill
        // shrinks toward the opposite edge as progress falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // With duration 40 this is 40000 ms; the first tick shows 39 because 39999 / 1000
        // truncates to 39.
        long timeLeft = duration * 1000;
        // countDownTimer is still null on a first create, so this cancel applies only if a timer
        // already exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This first timer starts as soon as the screen is created; the same tick and finish logic
        // is repeated in the continue handler for later restarts.
        countDownTimer = new CountDownTimer(timeLeft, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        // Admob Inter
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adIRequest = new AdRequest.Builder().build();
        // The load runs asynchronously; mInterstitialAd stays null until it succeeds and is reset
        // to null on failure, and mostrarAnuncioInt checks for that before showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adIRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen restarts the animation only when the session was not paused, so
        // a paused workout stays still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the close dialog instead of leaving, and pauses the countdown while the
        // dialog is shown.
        new DialogCerrarRutina(MainActivity3.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish while neither flag is set, so it runs at most once per
     * uninterrupted countdown.
     */
    private void onCountdownFinish() {
        // The last tick may leave a small value, since ticks come every 100 ms, so the bar is set
        // to 0 explicitly.
        progressBar.setProgress(0);
        // The whistle and the voice prompt are each controlled by their own preference and both
        // default to on when never set.
        boolean sonido = sharedPref.getBoolean("pito", true);
        if(sonido){
            SoundPool.playWhistle(getApplicationContext());
        }
        boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
        if (isVoiceEnabled) {
            String pausa = getResources().getString(R.string.pausa);
            String textosiguinte1 = ejercicioNext;
            ttsManager.initQueue(pausa + textosiguinte1);
        }
        Intent intent = new Intent(this, Pause_4.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Building an instance creates and shows the dialog at once; callers do not keep the instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the user dismiss with back or an outside touch, which leaves
            // the workout paused just like the close icon or continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Stopping the timer keeps it from later launching Pause_4.
                    Intent intentex = new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class);
                    startActivity(intentex);

                    // The interstitial is offered only to users without the monthly subscription,
                    // after the next screen has been started.
                    if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        mostrarAnuncioInt();
                    }
                    // Setting the flag before finish keeps any timer still running from firing
                    // onCountdownFinish after the user has left.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, keeping ad work in
        // step with the screen's visibility.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the run cancelled here stops timer callbacks that may still arrive after the
        // activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Runs after the container has been laid out, so its measured width is available for sizing;
     * any previous banner view is removed first, so the container holds only one.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container width can still be 0 if it was not measured; the full screen width is then
        // used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are turned into density-independent units, for example 1080 px at density 2.625
        // gives 411 dp for the adaptive banner.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void mostrarAnuncioInt(){
        // The subscription is checked again here, and nothing is shown until the interstitial load
        // has stored an ad.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity3.this);}
        }
    }


}

/*
 * Runs one timed exercise screen of a suspension workout: it shows the exercise animation, counts
 * down 45 seconds with a progress bar and a seconds label, and then moves on to a pause screen.
 * The isPaused and isCanceled flags are shared by every button handler and by both countdown
 * instances; a running timer reads them on each tick, cancels itself when either is set, and
 * leaves the last remaining time in timeRemaining so the continue button can build a fresh timer
 * from it. Leaving by the left or right arrow, by the timer ending, or through the exit dialog
 * finishes this activity. When the stored monthly subscription flag is true, the banner container
 * is hidden and the interstitial is skipped; spoken cues and the whistle follow the "voz" and
 * "pito" flags in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {
    /**
     * Set by pause, info, share, close and back, and cleared only by the continue button; the next
     * tick of the running timer then cancels it.
     */
    private boolean isPaused = false;
    /**
     * Once set, this also stops onFinish from navigating, so a timer callback that is still queued
     * cannot open a second pause screen after the user has already left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Milliseconds left as of the last tick, written only while the timer is not paused; the
     * continue button uses it as the length of the new timer.
     */
    private long timeRemaining = 0;
    /**
     * Exercise length in seconds (45 here); it drives both the first timer length and the progress
     * scale in each onTick.
     */
    private int duration = 0;
    /**
     * Default preferences, which hold the "voz" and "pito" switches; these are separate from the
     * PREF_FILE store that holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Filled in onCreate; ejercicioNext is the name announced when moving on to the following
     * exercise.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private GifImageView gifImageView;

    public static final String PREF_FILE= "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is private mode: the subscription flags live in a named preferences file rather than
     * in the default one.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref=getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user without a saved purchase counts as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(final String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit writes synchronously and blocks until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(final String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private static final String TAG = "MyActivity";

    @SuppressLint({"StringFormatInvalid", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so no rotation recreates the activity in the middle of a countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView (R.layout.activity_clase_ejercicio);

        // Opening the info dialog stops the animation and sets isPaused, so the running timer
        // cancels itself on its next tick.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases1Nivel2(MainActivity7.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_01);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer7 = findViewById(R.id.ejer7);
        ejer7.setImageResource(R.drawable.ic_tool_8);

        // Final copies, so the anonymous click listener below can capture the exercise fields.
        final String titu = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Read on each voice or whistle check, so a change to a setting made elsewhere takes
        // effect at the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a string, so changing the length means editing this literal; for example
        // "45" gives a first timer of 45000 ms.
        String durationStr = "45";
        duration = Integer.parseInt(durationStr);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // This only changes the container's visibility; the banner load below is scheduled in
        // either case.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posted so that loadBanner runs after layout, when the container can report a real width
        // to getAdSize.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from the last ticked value rather than from the full duration; the old
                // timer is cancelled first so that only one timer ever updates the views.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long timeLeft) {
                        // Cancellation works by polling: a pause stops the countdown at the next
                        // 100 ms tick, not at the moment of the tap.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(timeLeft / 1000));
                            // The divisor is duration*10, so the full time maps to 100; for
                            // example, with duration 45, 22500 ms left gives 22500/450 = 50.
                            int progress = (int) (timeLeft / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = timeLeft;
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // ttsManager is created later in onCreate, but these click handlers only run after
                // onCreate returns, so it already exists by then.
                if (sharedPref.getBoolean("voz", true)) {
                    String voz_continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voz_continuar);
                }
            }
        });

        // Pause only sets the flag and keeps the timer object; continue later replaces it with a
        // new one.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String voz_pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voz_pausa);
                }
                isPaused = true;
            }
        });

        // Setting both flags before leaving stops the running timer and blocks its onFinish, so
        // the move to Pause_7 is the only navigation.
        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String voz_pausa = getResources().getString(R.string.pausa);
                    String ejercicioBoton = ejercicioName;
                    ttsManager.initQueue(voz_pausa + ejercicioBoton);
                }

                // The zero animations make the switch to the pause screen instant; finish removes
                // this exercise from the back stack.
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        // Moves forward to Pause_8, the same screen the timer reaches when it ends, and announces
        // the next exercise's name.
        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String voz_pausa = getResources().getString(R.string.pausa);
                    String ejercicioBoton = ejercicioNext;
                    ttsManager.initQueue(voz_pausa + ejercicioBoton);
                }

                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        // The dialog shows itself from inside its constructor, so creating it is all this handler
        // needs to do.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Sharing also pauses the countdown, because the chooser covers this screen.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // The rotation makes the bar empty from the opposite side, in step with the falling
        // progress values.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Converts seconds to milliseconds for the first timer, for example 45 * 1000 = 45000,
        // ticking every 100 ms.
        int duration1 = this.duration;
        duration1 = duration1*1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration1, 100) {
            @Override
            public void onTick(long timeLeft) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(timeLeft / 1000));
                    int progress = (int) (timeLeft / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = timeLeft;
                }
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        // The countdown starts as soon as the screen is created, with no wait for a tap.
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded ahead of time; mInterstitialAd stays null until loading
        // succeeds or after it fails, and mostrarAnuncioInt shows nothing while it is null.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new
            InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation when the screen becomes visible again, unless the user had paused
        // it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves the screen directly; it pauses and opens the same exit dialog as the close
     * button.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation: the close icon and continue only dismiss it, while
     * exit leaves the workout.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(@NonNull Context _context) {
            final Dialog dialog = new Dialog(_context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Continue leaves isPaused set, so after dismissing, the user must still press the
            // continue control to resume the countdown.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity clears this task's activities before the level screen is
                    // started, so back from there does not return into the workout.
                    finishAffinity();
                    startActivity(new Intent((getApplicationContext()), Clase1ActivityNivel_2.class));
                    // Only the monthly flag decides the outcome here: a monthly subscriber gets no
                    // interstitial, and the nested checks do nothing.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Stops any timer callback still pending from navigating to a pause screen
                    // after the exit.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Called only from a timer's onFinish after both flags were found clear; it plays the optional
     * whistle and voice cue and then replaces this screen with Pause_8.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String voz_pausa = getResources().getString(R.string.pausa);
            String ejercicio = ejercicioNext;
            ttsManager.initQueue(voz_pausa + ejercicio);
        }
        Intent intent = new Intent (this, Pause_8.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * The banner is paused before super and resumed after it, so the ad follows the activity's
     * visible lifecycle.
     */
    @Override
    public void onPause() {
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
        // Marks the screen as canceled, so a timer callback that arrives after destruction does
        // not start another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call makes a new AdView and clears the container first, so only one banner is ever
     * attached.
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

    /**
     * Computes the anchored adaptive banner size in dp from the container width; for example, 1080
     * px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container has no width yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Checks the monthly flag again and shows the ad only if one has finished loading; otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }
}

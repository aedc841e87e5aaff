/*
 * Runs a 10-second "get ready" countdown before the next exercise, showing its name, animated gif,
 * a draining progress bar and the seconds left, then plays a whistle, speaks the exercise name and
 * opens MainActivity6. The countdown and every button share two flags, isPaused and isCanceled;
 * clicks only set them, and the running timer checks them on each tick and cancels itself.
 * timeRemaining records the last tick so the continue button can start a fresh timer from that
 * point. Left and right skip to MainActivity5 or MainActivity6 at once. Banner and interstitial
 * ads depend on the monthly subscription flag in the PREF_FILE preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.pause;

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
import androidx.core.content.ContextCompat;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.Clase6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.DialogInfoClases6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Suppressed because the timer text is built by string concatenation in onTick rather than from a
 * resource.
 */
@SuppressLint("SetTextI18n")
public class Pause_6 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Subscription flags are stored here as booleans keyed by product id; mode 0 is MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never written, so a missing record counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit() writes synchronously, so the flag is on disk before this returns.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Default preferences that hold the "pito" (whistle) and "voz" (voice) switches; both read as
     * true when unset.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Countdown length in seconds; it sets the timer's total time and scales the progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last handled tick; it stays 0 until the first tick and is the start
     * time of any resumed timer.
     */
    private long timeRemaining = 0;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Stays null until the load callback succeeds, and mostrarAnuncioInt skips showing while it is
     * null.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        // Opening the info dialog pauses the gif and sets isPaused, so the countdown stops at its
        // next tick.
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno13(Pause_6.this);
            }
        });

        // ejercicio0Name is spoken by the left button, ejercicioName by the right button and at
        // the end of the countdown.
        ejercicio0Name = getResources().getString(R.string.trx_15);
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        ejercicioVideo = "1vX7DHlMyOo";

        // Actionbar Title
        TextView titulo =  (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Gif
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the gif reference from Gifs into the GifImageView.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Ejercicios
        ImageView ejer6 = (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        ejer6.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imgview = (ImageView) findViewById(R.id.image);
        imgview.setImageResource(R.drawable.clases_b_06);

        // Copied into locals so the anonymous click listener below can capture them.
        String tituloL = ejercicioName;
        String descL = ejercicioDesc;
        String gifL = ejercicioGif;
        String videoL = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the title, description, gif and video id under these four
                // extra keys.
                Intent i = new Intent(Pause_6.this, DetailActCls.class);
                i.putExtra("titulo", tituloL);
                i.putExtra("desc", descL);
                i.putExtra("gif", gifL);
                i.putExtra("video", videoL);
                startActivity(i);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing below waits for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides the container's visibility; the banner is still created
        // and loaded by the post below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        TextView textPausa =  (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 10, so the countdown runs 10 seconds.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // inicio barra progreso
        long time = duration * 1000;
        // Total 10 * 1000 = 10,000 ms, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(time, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are checked here, so pause, close, info and navigation stop the
                // countdown at its next 100 ms tick rather than at the moment of the click.
                if(isPaused || isCanceled) {
                    this.cancel();
                } else {
                    // Integer division truncates, e.g. 9,950 ms shows "9".
                    long seconds = millisUntilFinished / 1000;
                    textView.setText("" + seconds);
                    // duration * 10 = 100, so 7,500 ms gives progress 75; the value falls from 100
                    // toward 0 over the 10 seconds.
                    int mProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(mProgress);
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A paused or cancelled timer must not whistle or start the next screen, since
                // navigation may already have happened.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it with the same affinity,
                // so going back does not land on the pause screen.
                Intent i = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Close
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown first; setting isPaused stops the countdown at its next tick
                // while the dialog is open.
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // Compartir
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing sends a plain-text message through the system chooser and pauses the
                // countdown.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });
        // continue button: resumes the countdown from the remaining time
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            // Resumes by starting a new timer from timeRemaining; the old timer is cancelled first
            // so two timers never drive the same views.
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume prompt only when the voice preference is on.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // If continue is pressed while the countdown is still running, this restarts it
                // from the last tick, so the visible time does not jump.
                long time = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(time, 100) {
                    public void onTick(long millisUntilFinished) {
                        if(isPaused || isCanceled) {
                            this.cancel();
                        } else {
                            long seconds = millisUntilFinished / 1000;
                            textView.setText("" + seconds);
                            // Same scaling as the first timer, so the bar carries on from where it
                            // stopped rather than refilling.
                            int mProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(mProgress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        // pausa button
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            // Pausing only sets the flag; the timer cancels itself at its next tick, and
            // timeRemaining keeps the last value for continue.
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        // left button
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the live timer neither ticks nor runs onFinish and starts
                // MainActivity6 a second time.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Only finish() is called here, so the activities below this one in the task stay
                // alive.
                Intent i = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // right button
        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the remaining countdown and goes straight to the exercise screen; the
                // whistle from onFinish is not played.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {} });
        // The interstitial is requested while the countdown runs, so it may be ready when the
        // close dialog's exit button is pressed.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Success stores the ad for mostrarAnuncioInt; failure resets the field to null so no
        // stale ad is shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;

            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The gif restarts on return only when not paused, so coming back from info or share keeps
        // the pause until continue is pressed.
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
     * super.onBackPressed is not called: back opens the close dialog and pauses instead of leaving
     * the screen.
     */
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Building an instance shows the dialog; the instance itself is not kept anywhere.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialogCerrar = new Dialog(context);
            dialogCerrar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside dismisses it, but isPaused stays true and only the
            // continue button resumes the countdown.
            dialogCerrar.setCancelable(true);
            dialogCerrar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCerrar.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialogCerrar.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialogCerrar.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialogCerrar.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });
            // Exit finishes the task's affine activities, opens the workout overview and, for
            // non-monthly users, shows the interstitial.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno13.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Set so any tick still pending from the old timer cancels it and onFinish
                    // returns without navigating.
                    isCanceled = true;
                }
            });
            // This button just closes the dialog; the countdown stays paused.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });
            dialogCerrar.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is off and an ad has finished loading.
     */
    private void mostrarAnuncioInt() {
        // subscribers get no interstitial
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_6.this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a timer still running after destruction stop at its next tick
        // and skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads and shows a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing old children means a repeated call replaces the banner instead of stacking a
        // second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to the container view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive size of an ad for the current device. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the container width is 0, so the screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to density-independent units, e.g. 1,080 px at density 2.75 gives
        // 392 dp for the adaptive size.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

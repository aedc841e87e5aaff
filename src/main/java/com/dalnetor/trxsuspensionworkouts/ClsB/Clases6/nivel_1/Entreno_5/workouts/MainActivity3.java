/*
 * Runs one timed exercise screen of a suspension-training workout: a 40-second countdown drives a
 * progress bar and a seconds label while an animated GIF plays, with optional spoken cues and a
 * whistle. The shared isPaused and isCanceled flags coordinate every control: pause, info, close,
 * share and lifecycle events set them, and each countdown tick checks them and cancels itself.
 * Continue rebuilds the timer from the last remaining time. Skipping back, skipping forward or
 * reaching zero finishes this screen and opens a pause screen. Banner and interstitial ads are
 * loaded unless the stored monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity3 extends AppCompatActivity {

    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in whole seconds; also the divisor base used to scale tick progress.
     */
    private int duration;
    /**
     * Set by pause, info, close, share and back; a running timer sees it on its next tick, cancels
     * itself, and its onFinish then skips navigation.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen or it is destroyed, so that no late tick or onFinish
     * updates the views or starts another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; Continue restarts from this value, so if no
     * tick has run yet the new timer starts from 0.
     */
    private long timeRemaining = 0;
    /**
     * Default shared preferences holding the "voz" (speech) and "pito" (whistle) switches, a
     * separate store from PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    /**
     * Labels for the current exercise; ejercicioNext is the name announced when moving on to the
     * following screen.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens PREF_FILE in mode 0 (private); subscription flags are read from this file, not from
     * sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user counts as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced, so the banner size computed later always uses the portrait width.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ///////////////////////////////////////// INFO  CLASES //////////////////////////////////
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the GIF and setting isPaused makes the countdown cancel on its next
                // tick; only Continue starts it again.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno5 dialogInfoClases6Nivel1Entreno5 = new DialogInfoClases6Nivel1Entreno5(MainActivity3.this);
            }
        });
        ///////////////////////////////////////// INFO  CLASES //////////////////////////////////

        //LABELS EJERCICIOS
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";
        ejercicioNext = getResources().getString(R.string.trx_01);

        int image = R.drawable.clases_b_06;
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        int tool = R.drawable.ic_tool_8;

        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(image);

        TextView txt1 = (TextView) findViewById(R.id.titulo);
        txt1.setText(titulo);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF from the Gifs.trx_02 value into the view that start/stopAnimation
        // later control.
        Glide.with(this).load(gif).into(gifImageView);

        ImageView imgEjer = (ImageView) findViewById(R.id.ejer3);
        imgEjer.setImageResource(tool);

        LinearLayout linInfo = (LinearLayout) findViewById(R.id.info);
        // Opens the detail screen with the title, description, GIF and video as extras under these
        // keys; the countdown is paused first so it doesn't run out in the background.
        linInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity3.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String timer = "40";

        // Parses "40" to 40 seconds, which gives the 40000 ms timer and a progress divisor of 400.
        duration = Integer.parseInt(timer);

/////////ADS////////////
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // With the monthly flag set the container is hidden, but loadBanner is still posted below
        // and fills the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read a real container
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Registers these device ids as test devices in the global ad request configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
/////////ADS////////////

        ImageView imgCont = (ImageView) findViewById(R.id.continuar);
        // Resumes after a pause by clearing both flags and building a fresh timer from
        // timeRemaining, since a cancelled timer is not restarted.
        imgCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                long millisInFuture = timeRemaining;

        // Cancels any earlier timer so two timers never update the same bar and label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) { // Reducir el intervalo a 100 ms

            @Override
            public void onTick(long millisUntilFinished) {
                // Cancels the timer on the first tick after a pause or exit instead of stopping it
                // at the moment of the click, so the label and progress keep their last values.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division rounds down: 39999 ms shows 39, and the last second shows
                    // 0.
                    long secondsUntilFinished = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(secondsUntilFinished));

                    // Scales to 0–100 for a 40 s duration: 40000 / 400 = 100 at the start, 20000 /
                    // 400 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Ajustar el progreso al intervalo de 100 ms
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

    @Override
    public void onFinish() {
        // A timer that was paused or cancelled must not advance to the next screen.
        if (isPaused || isCanceled) {
            return;
        }
        onCountdownFinish();
    }
};

        countDownTimer.start();

       // Speech is on unless "voz" has been stored as false.
       if (sharedPref.getBoolean("voz",true)) {
           String PlayButton = getResources().getString(R.string.sn_weiter);
           ttsManager.initQueue(PlayButton);
       }
   }
});

        ImageView imgPause = (ImageView) findViewById(R.id.pausa);
        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
        // Speaks the pause cue before setting isPaused; the timer stops at its next tick.
        if (sharedPref.getBoolean("voz",true)) {
            String PauseButton = getResources().getString(R.string.sn_pause);
            ttsManager.initQueue(PauseButton);
        }
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activa la bandera para detener la animación
                isPaused = true;
                // Both flags are set before finish() so the running timer neither ticks on nor
                // calls onCountdownFinish.
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)) {
                    String PauseButton = getResources().getString(R.string.pausa);
                    String PauseEj = ejercicioName;
                    // The spoken text is the "pausa" string followed directly by the exercise
                    // name, with no separator added.
                    String Pause = PauseButton + PauseEj;
        ttsManager.initQueue(Pause);
    }

                // Lógica para la acción de parada
                Intent intent = new Intent(MainActivity3.this, Pause_3.class);
                // Pause_3 is the screen for going back; finishing here removes this exercise from
                // the back stack.
                startActivity(intent);
                // Zero animations make the swap between exercise and pause screens instant.
                overridePendingTransition(0, 0);
                finish(); // Cierra la MainActivity actual
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        // Skips ahead the same way that reaching zero does, announcing the next exercise and
        // opening Pause_4.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activa la bandera para detener la animación
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)) {
                    String PauseButton = getResources().getString(R.string.pausa);
                    String PauseEj = ejercicioNext;
                    String Pause = PauseButton + PauseEj;
        ttsManager.initQueue(Pause);
    }

                Intent intent = new Intent(MainActivity3.this, Pause_4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish(); // Cierra la MainActivity actual
            }
        });

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Activa la bandera para detener la animación
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity3.this);
                // The close dialog shows itself from its constructor; the countdown is paused
                // while it is open.
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        // Pauses before leaving for the system share chooser with a plain-text store listing link.
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Activa la bandera para detener la animación
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180° makes the bar drain in the opposite direction as progress falls from 100
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Created here, after the click listeners, which is enough because those listeners only
        // run after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity3.this);

        // 40 s × 1000 = 40000 ms; ticks every 100 ms keep the bar smooth.
        final long millisInFuture = duration * 1000; // this is in milliseconds

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) { // Reducir el intervalo a 100 ms

            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    long secondsUntilFinished = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(secondsUntilFinished));

                    int progress = (int) (millisUntilFinished / (duration * 10)); // Ajustar el progreso al intervalo de 100 ms
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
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

        // The countdown starts immediately on creation, without waiting for the user.
        countDownTimer.start();

        // Initialization is requested again before loading the interstitial.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial up front; mInterstitialAd stays null until the load succeeds, and
        // mostrarAnuncioInt checks for that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    // A failed load leaves the field null, so nothing is shown later.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from another screen resumes the GIF only if the user has not paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is no longer visible, such as during the detail screen
        // or the share chooser.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

    // Back shows the close confirmation instead of leaving, and pauses the countdown while it is
    // shown.
    DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity3.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * Runs only from onFinish when neither flag is set: it clears the bar, optionally whistles and
     * speaks the next exercise, then moves to Pause_4.
     */
    private void onCountdownFinish() {
        // Set explicitly because the final tick can leave the bar above 0.
        progressBar.setProgress(0);

        // Whistle is on unless "pito" has been stored as false.
        if (sharedPref.getBoolean("pito",true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz",true)) {
            String NexButton = getResources().getString(R.string.pausa);
            String NexEj = ejercicioNext;
            String Next = NexButton + NexEj;
            ttsManager.initQueue(Next);
        }

        Intent intent = new Intent(MainActivity3.this, Pause_4.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish(); // Cierra la MainActivity actual
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner runs after layout, so every lifecycle hook checks it.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the timer as cancelled so a tick that is still pending stops itself and onFinish
        // does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view, places it in the container and loads an ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call creates a new AdView; the container is cleared first so only one banner is
        // attached.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace the ad container with the new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to the container view’s width and orientation.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the size of the ad based on the screen size and locate the ad in the layout. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to dp; the adaptive banner API expects its width in dp.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container has not been measured yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.75 gives 392 dp, truncated toward zero.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive size for that width in the current (portrait) orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity3.this);
            }
        }
    }

    /**
     * Confirmation dialog for leaving the workout; creating an instance builds and shows the
     * dialog, and nothing else holds the object.
     */
    private class DialogCerrarRutina {

            private DialogCerrarRutina (Context context) {
            final Dialog dialog=new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            Drawable d = new ColorDrawable(Color.TRANSPARENT);dialog.getWindow().setBackgroundDrawable(d);

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar=(ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir=(Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar=(Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishes this activity and those below it in the task, then starts the class
                    // overview screen fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno5.class));

                    // An interstitial is attempted only in the else branch, when the monthly flag
                    // is false; the nested branches for subscribers do nothing.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                //YEARLY
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    // Set after leaving so any pending tick of the paused timer cancels and
                    // onFinish does not open Pause_4.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Dismissing via the close icon, Continue, or a touch outside (cancelable) leaves
            // isPaused set, so the user must press Continue to resume.
            dialog.show();
        }
    }

}

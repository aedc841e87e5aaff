/*
 * Runs one timed exercise in a workout sequence. It shows the exercise animation, counts down 40
 * seconds on a text label and a progress bar, then moves on to a pause screen. onCreate wires the
 * buttons and starts the first timer. Timer callbacks read the shared isPaused and isCanceled
 * flags, which buttons, dialogs and onDestroy set; pausing lets the next tick cancel the timer
 * while timeRemaining keeps the last value, and the start button builds a new timer from it.
 * Finishing or pressing next opens Pause_14, and previous opens Pause_13, each finishing this
 * activity; voice, whistle and ads depend on stored preference flags.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity13 extends AppCompatActivity {
    /**
     * Used only for the log line that reports the Mobile Ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Filled in onCreate; ejercicioName is spoken by the previous button, and ejercicioNext is
     * spoken by the next button and when the countdown ends.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Whole seconds for the countdown, also used as the progress divisor: duration*10 ms of
     * remaining time equals one percent of the bar.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Buttons, dialogs and onDestroy set these; the running timer checks them on every tick and in
     * onFinish, so setting either one stops the countdown at its next tick and keeps onFinish from
     * leaving the screen.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick; stays 0 until the first tick and is the
     * starting point when the start button resumes.
     */
    private long timeRemaining = 0;

    /**
     * Ad unit used by the banner that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    //Recoger boolean de si se ha suscrito
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Subscription flags live in PREF_FILE, opened in private mode (0), apart from the default
     * preferences that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences.Editor editor = getPreferenceObject().edit();
        return editor;
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit writes synchronously; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Null until the interstitial load callback delivers an ad, and set back to null if loading
     * fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so the activity keeps its layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Información del ejercicio
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Stops the animation and pauses the countdown before opening the info dialog; nothing
        // resumes it afterwards, so the user must press the start button.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno15(MainActivity13.this);
            }
        });

        //Datos del ejercicio
        ejercicioName = getResources().getString(R.string.trx_20);
        ejercicioDesc = getResources().getString(R.string.trx_20);
        ejercicioGif = Gifs.trx_20;
        // Video identifier passed unchanged to the detail screen.
        ejercicioVideo = "66fminpAxmw";
        // Name of the following exercise, announced when leaving for Pause_14.
        ejercicioNext = getResources().getString(R.string.trx_07);

        //Imagen y nombre del ejercicio
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        //Animación
        String gifUrl = ejercicioGif;
        gifImageView = findViewById(R.id.gifImageView);
        // Glide fills the GifImageView; onStart, onStop and the buttons start and stop its
        // animation.
        Glide.with(this).load(gifUrl).into(gifImageView);

        //Datos para enviar a informacion
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((ImageView) findViewById(R.id.ejer13)).setImageResource(R.drawable.ic_tool_8);

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the title, description, gif and video under these
                // four keys.
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Recoger sharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Cuenta atras
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Poner la configuracion
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applied before the banner and interstitial requests built later.
        MobileAds.setRequestConfiguration(requestConfiguration);

        //Poner el Banner layout
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; loadBanner is still posted
        // below in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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

        //Boton de continuar
        ImageView startButton = findViewById(R.id.continuar);
        // Resumes from timeRemaining: the old timer is cancelled first so two timers never run at
        // once, then a new one is built with the same 100 ms interval and callbacks as the first.
        // Example: paused with 23450 ms left, the new timer starts at 23450 and the label shows
        // 23.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Iniciar si no se ha iniciado
                gifImageView.startAnimation();
                // Both flags must be cleared here, otherwise the new timer would cancel itself on
                // its first tick.
                isPaused = false;
                isCanceled = false;
                //Recoger el tiempo restante
                long millisInFuture = timeRemaining;
                //Crear el cronometro
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Cancelling from inside the tick is how pause takes effect; timeRemaining
                        // keeps the value from the last running tick.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Update timer text and progress bar
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 40 the divisor is 400: 40000 ms gives 100, 20000 gives
                            // 50, 399 gives 0, so the bar runs on a 0 to 100 scale. The first
                            // timer below uses the same formula.
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            // Store the remaining time so we can resume from it later
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        // A finish that arrives after pausing or leaving must not open the next
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // Spoken only when the "voz" switch is on, which is the default.
                if(sharedPref.getBoolean("voz",true)) {
                    String ready = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ready);
                }
            }
        });

        //Boton de pausa
        ImageView pausaButton = findViewById(R.id.pausa);
        // Only stops the animation and sets the flag; the timer cancels itself at its next tick,
        // within about 100 ms.
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz",true)) {
                    String ready = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ready);
                }
                isPaused = true;
            }
        });

        //Boton de anterior
        ImageView beforeButton = findViewById(R.id.left);
        // Sets both flags so the timer stops and its onFinish cannot also open Pause_14, speaks
        // the pausa string followed by the current exercise name, then replaces this screen with
        // Pause_13.
        beforeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String ready = getResources().getString(R.string.pausa) + ejercicioName; //Nombre del ejercicio actual
                    ttsManager.initQueue(ready);
                }
                Intent intent3 = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent3);
                // overridePendingTransition(0,0) removes the transition animation, so the screens
                // swap instantly.
                overridePendingTransition(0,0);
                finish();
            }
        });

        //Boton de siguiente
        ImageView nextButton = findViewById(R.id.right);
        // Same steps as a finished countdown, minus the whistle and the progress reset: announces
        // the next exercise and replaces this screen with Pause_14.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String ready = getResources().getString(R.string.pausa) + ejercicioNext; //Nombre del ejercicio siguiente
                    ttsManager.initQueue(ready);
                }
                Intent intent2 = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent2);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView cerrarButton = findViewById(R.id.buttonClose);
        // Shows the exit confirmation and pauses the countdown while it is open.
        cerrarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });

        //Boton de compartir
        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends the store link as plain text through the system chooser.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share_intent, "Share with"));
            }
        });

        //ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors it, so as progress falls from 100 to 0 it shrinks
        // from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //Iniciar el texttospeech
        ttsManager = new TTSManager();
        // Created and initialised here in onCreate, before any button can be clicked, because the
        // click handlers call ttsManager.initQueue.
        ttsManager.init(this);

        //Cuenta atras
        long millisInFuture = duration * 1000L;

        //Iniciar el cronometro
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Check if paused and cancel timer if it is
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Update timer text and progress bar
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);

                    // Store the remaining time so we can resume from it later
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
        }.start();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad arrives asynchronously into mInterstitialAd; mostrarAnuncioInt shows it only if
        // it has arrived by then.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // Restarts the animation only when not paused, so returning from the detail screen while
        // paused leaves it still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //On pressed back
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the same exit dialog as the close button and
        // pauses.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused=true;
    }

    //Funcion de termino de count
    private void onCountdownFinish() {
        // Reached only from a running timer's onFinish. It empties the bar, whistles if "pito" is
        // on, speaks the next exercise if "voz" is on, then replaces this screen with Pause_14.
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito",true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz",true)) {
            String ready = getResources().getString(R.string.pausa) + ejercicioNext; //Nombre del ejercicio siguiente
            ttsManager.initQueue(ready);
        }
        startActivity(new Intent(MainActivity13.this, Pause_14.class));
        overridePendingTransition(0,0);
        finish();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in these
        // lifecycle methods.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled, so a timer that is still scheduled stops at its next
        // tick and cannot open another screen after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the container width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Width in pixels of the container, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the container has not been laid out yet, use the screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only to users without the monthly flag, and only if one has loaded;
     * otherwise does nothing.
     */
    private void mostrarAnuncioInt(){
        if(!this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                // Show the ad.
                mInterstitialAd.show(MainActivity13.this);
            }
        }
    }

    /**
     * Builds and shows the exit dialog inside its constructor; callers create it and do not keep
     * the instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it like the close and continue
            // buttons, leaving the countdown paused.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarRutina = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Opens the level screen, shows the interstitial to users without the monthly flag
            // through mostrarAnuncioInt, then finishes this activity.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){//monthlyId
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){//biyearlyId
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);//yearlyId
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    // Set before finish so any pending tick cancels the timer instead of
                    // navigating.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            // Only dismisses the dialog; the countdown stays paused until the start button is
            // pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}

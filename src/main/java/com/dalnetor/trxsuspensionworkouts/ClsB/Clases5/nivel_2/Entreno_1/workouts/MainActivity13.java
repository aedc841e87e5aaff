/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise title and animated
 * GIF, counts down a fixed duration on a text label and a progress bar, then plays a whistle,
 * announces the next exercise by text-to-speech and moves on to the following pause screen. The
 * pause, continue, info, share and close controls all work through two shared flags, isPaused and
 * isCanceled. Every timer tick checks these flags before updating the display, so setting either
 * one stops the countdown at its next tick, while timeRemaining keeps the last shown value for
 * resuming. The back and next arrows skip the countdown and jump straight to the pause screen
 * before or after this exercise. A banner ad and an interstitial ad are loaded here; the banner is
 * hidden, and the interstitial is never shown, when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Portrait-only activity. All countdown state lives in the fields below and is changed both by
 * click handlers and by the timer callbacks, so every path that stops the countdown must set one
 * of the two flags rather than touch the timer alone.
 */
public class MainActivity13 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Created and initialised in onCreate before the first countdown starts; the click handlers
     * that call initQueue can only fire after onCreate has returned, so it is set by then.
     */
    private TTSManager ttsManager = null;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Set by the pause, info, share, close, back-key, back-arrow and next-arrow paths; only the
     * continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by the back and next arrows, by the exit button of the close dialog and in onDestroy;
     * only the continue button clears it. It guards against a late onFinish starting a pause
     * screen after this screen has been left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    /**
     * Written only on ticks that pass the flag check, so after a pause it holds the last displayed
     * milliseconds, and the continue button restarts the countdown from it.
     */
    private long timeRemaining = 0; // Agregamos una variable para almacenar el tiempo restante


    /**
     * Named preferences file holding subscription booleans keyed by SKU. The settings "voz" and
     * "pito" are read separately from the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;

    /**
     * Exercise length in seconds. It sets the timer length and also the divisor that turns
     * remaining milliseconds into a percentage.
     */
    private int duration;

    // ANUNCIOS

    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // FUNCIONES SUBS
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return sharedPreferences.edit();
    }
    /**
     * Returns false for any SKU never saved, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(sku,false);
    }
    /**
     * commit writes to disk synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String sku,boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(sku,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        /** Llama al layout BOTÓN INFO CLASES*/

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        // Opening the info dialog freezes the GIF and sets isPaused, so the next tick cancels the
        // timer; resuming takes the continue button.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno1(MainActivity13.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_12);
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = getResources().getString(R.string.trx_13);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Local copies so the anonymous info listener below can capture them as effectively final
        // values.
        String nombre = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen receives the title, description, GIF and video extras of this
                // exercise.
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);

                intent.putExtra("titulo", nombre);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity13.this);
        // Evaluates to 40, giving a 40 000 ms countdown further down.
        duration = Integer.parseInt("40");

        // COMPROBACION DE SESION ADS + SUS

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get no banner space; everyone else sees the container.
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

        /** PAUSA CONTINUAR */

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resume: cancels any existing timer so two timers never tick together, then starts a new
        // one from timeRemaining. For example, a pause at 23 400 ms gives a 23 400 ms timer, with
        // the label at 23 and progress at 58.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                /** Se quita la pausa del gif */

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long tiempoRestante = timeRemaining;

                // Without this cancel, a timer still running from before would keep updating the
                // views alongside the new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(tiempoRestante, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000L));
                            // Calculate the progress percentage
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Actualizamos el tiempo restante continuamente
                        } else {
                            // En pausa o cancelado, se detiene el contador
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches its end after a pause or cancel must not run
                        // onCountdownFinish, which would start the next pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                // Call TTS function
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter_sn = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter_sn);
                }

            }
        });

        /** PAUSA */
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Pausing does not cancel the timer directly; the next tick sees isPaused and cancels,
        // leaving timeRemaining at the last tick's value.
        pausa.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {

                /** Se pausa el gif */
                gifImageView.stopAnimation();

                // Call TTS function
                if (sharedPref.getBoolean("voz", true)) {
                    String pause_sn = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause_sn);
                }
                isPaused = true;

            }
        });

        /** BACK */
        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Both flags are set before finish() so the running timer neither updates views
                // nor fires onCountdownFinish after this screen is gone.
                isPaused = true;
                isCanceled = true;

                // Call TTS function
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String proximoejercicio = ejercicioName;
                    // The back arrow announces this exercise's name, while the next arrow and the
                    // natural finish announce ejercicioNext.
                    ttsManager.initQueue(pausa + proximoejercicio);
                }

                // The back arrow opens Pause_13; the next arrow and the end of the countdown both
                // open Pause_14.
                Intent i = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /** NEXT */
        ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                isPaused = true;
                isCanceled = true;

                // Call TTS function
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String proximoejercicio = ejercicioNext;
                    ttsManager.initQueue(pausa + proximoejercicio);
                }

                Intent i = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        /** CERRAR */
        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        // Shows the confirm dialog and stops the countdown; if the dialog is simply dismissed, the
        // countdown stays stopped until the continue button is pressed.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                new MainActivity13.DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        /** COMPARTIR */
        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                // Sends the store listing URL as plain text through the system share chooser.
                String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        /**  TEMPORIZADOR */

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains from the opposite side as progress
        // falls from 100 to 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Must be ready before the countdown starts, because onCountdownFinish and every button
        // with a voice cue call initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity13.this);

        // Timer length in milliseconds: 40 * 1000 = 40 000.
        int temporizador = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial countdown with a 100 ms tick. Its body matches the timer built by the continue
        // button, so changes to the display logic must be made in both places.
        countDownTimer = new CountDownTimer(temporizador, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
                    // Calcular el porcentaje de progreso
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Actualizamos el tiempo restante continuamente
                } else {
                    // Si está en pausa o cancelado, no actualizamos el timeRemaining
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
        };

        countDownTimer.start();

        // INTERSTICIAL

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested whatever the subscription state; whether it is shown is
        // decided later in mostrarAnuncioInt.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept for mostrarAnuncioInt; until this callback runs, the field stays
                        // null and nothing is shown.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Reset to null on failure so mostrarAnuncioInt skips showing.
                        mInterstitialAd = null;
                    }
                });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF unless paused. isPaused is unchanged, so a paused countdown stays
        // paused.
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
        // The system back key behaves like the close button: it asks for confirmation and pauses,
        // instead of leaving immediately.
        new MainActivity13.DialogCerrarRutina(MainActivity13.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }




    /**
     * Reached only from an onFinish that found both flags clear. It zeroes the bar because the
     * last tick can leave a small nonzero value, plays the whistle unless "pito" is stored as
     * false, then leaves for Pause_14 just as the next arrow does.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String proximoejercicio = ejercicioNext;
            ttsManager.initQueue(pausa + proximoejercicio);
        }

        Intent i = new Intent(MainActivity13.this, Pause_14.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Constructing an instance builds and shows the confirm dialog; no reference is kept, and its
     * buttons act on the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key or a tap outside closes it like the continue button;
            // neither clears isPaused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit: finishAffinity closes this task's activities, then the Clase5Nivel2Entreno1
            // screen is started and, for non-subscribers, the interstitial is shown if it has
            // loaded.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }

                        }

                    } else { // SI NO TIENES LA APP SIN ANUNCIOS

                        // Runs only when the monthly flag is false.
                        mostrarAnuncioInt();

                    }

                    // Set last so the running timer cannot trigger onCountdownFinish and open a
                    // pause screen after the user chose to exit.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner; adView stays null until loadBanner has run, hence
        // the check.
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
        // Marks the countdown cancelled so any timer still running stops at its next tick and
        // skips navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call; removeAllViews first ensures the container holds only one
     * banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The ad size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size whose width is given in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A zero width means the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**  INTERSTICIAL
     *
     */

    private void mostrarAnuncioInt() {

        // Rechecks the monthly flag and shows the interstitial only for non-subscribers, and only
        // once it has loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {

                mInterstitialAd.show(MainActivity13.this);

            }
        }
    }
}

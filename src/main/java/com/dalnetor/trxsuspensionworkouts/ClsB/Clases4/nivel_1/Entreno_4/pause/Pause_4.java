/*
 * Runs a ten-second "get ready" countdown before an exercise, showing its name, animated gif, a
 * progress bar and the seconds left, with optional whistle and spoken cues at the end. The two
 * flags isPaused and isCanceled are shared by every click handler and the timer callbacks:
 * handlers set them, and the timer checks them on each tick and in onFinish, so it stops without
 * opening the next screen. timeRemaining carries the countdown into the replacement timer built
 * when the user resumes. Ads are shown to users whose stored monthly subscription flag is false: a
 * banner loaded after layout and an interstitial shown when the routine is abandoned.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.Clase4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.DialogInfoClases4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    /**
     * Filled once in onCreate from string resources; ejercicioName is both the title and the
     * phrase spoken when moving on, ejercicio0Name is spoken only when going back.
     */
    String ejercicioDesc,ejercicioGif, ejercicioName,ejercicioVideo,ejercicio0Name;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Both helpers open the same "MyPrfTRX" file in private mode (0), separate from the default
     * preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit(); }
    /*PREFERENCIA*/
    public boolean getSubscribeItemValueFromPref(String SubscribeItem) {
        // Defaults to false, so a key that was never written counts as not subscribed and ads stay
        // enabled.
        return getPreferenceObject().getBoolean(SubscribeItem, false); }
    public void saveSubscribeItemValueToPref(String SubscribeItemName, boolean Item) {
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(SubscribeItemName, Item).commit(); }

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; the timer converts it to milliseconds and the percent formula
     * divides by duration * 10.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown but can be cleared by the resume button; isCanceled marks that
     * the screen is being left and is also set in onDestroy and by the exit dialog.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last milliseconds-left value seen while running; after a pause it holds the value from the
     * final unpaused tick.
     */
    private long timeRemaining = 0;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until the interstitial finishes loading, and reset to null if loading fails, so
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated by rotation and the running timer
        // is not lost that way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);
        ImageView buttonInfoClases =  findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the info dialog pauses both the gif and the countdown; only the resume
                // button restarts them.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases4Nivel1Entreno4 infoClases = new DialogInfoClases4Nivel1Entreno4(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_03);
        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        ejercicioVideo = "wh105gSfmVI";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        // Glide loads the gif at the path or URL held in ejercicioGif into the view; onStart
        // starts its animation unless paused.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        /* Cambia la posición de la lista de CLASES según el numero de clase*/
        ImageView ejercicios = findViewById(R.id.ejer4);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces all its pixels with red.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        LinearLayout info = findViewById(R.id.info);
        // Final local copies so the anonymous click listener below can capture them.
        String tit = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives title, description, gif and video under these extra
                // keys; leaving for it pauses the countdown.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", tit);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization result is not used; the listener does nothing.
        MobileAds.initialize(
                Pause_4.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies the test device list to all later ad requests from this process.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner container shows only when the monthly subscription flag is false.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.VISIBLE);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_4.this);
        // Ten seconds, giving timeToStart = 10 * 1000 = 10000 ms.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_4.this);
        long timeToStart = duration * 1000;
        // Ticks every 100 ms so the bar moves smoothly while the text changes once per second.
        countDownTimer = new CountDownTimer(timeToStart, 100) {
            @Override
            public void onTick(long timeUntilFinished) {
                // Pausing only sets a flag, and the next tick, at most 100 ms later, cancels the
                // timer. A cancelled timer never reaches onFinish, so it cannot open the next
                // exercise.
                if (isPaused||isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 9950 ms shows "9", and 950 ms shows "0".
                    textView.setText("" + timeUntilFinished / 1000);
                    // Milliseconds divided by (10 * 10) yields a 0–100 value: 10000 ms gives 100,
                    // 4300 ms gives 43.
                    int percent = (int) (timeUntilFinished / (duration * 10));
                    progressBar.setProgress(percent);
                    timeRemaining = timeUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice both default to on when the user never changed the "pito" or
                // "voz" settings.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                progressBar.setProgress(0);

                // Opens MainActivity4 with no transition animation; finishAffinity then closes
                // this activity and the ones below it in the task.
                Intent myIntent = new Intent(Pause_4.this, MainActivity4.class);
                Pause_4.this.startActivity(myIntent);
                Pause_4.this.overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose =  findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                /*Dialog para la opción de cerrar la rutina*/
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare =  findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens a system chooser to share a plain-text link; the countdown is paused
                // first.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar =  findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resume speaks its cue, restarts the gif and clears both flags before building
                // the new timer, so the new timer's first tick is not cancelled.
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Copied before cancelling so the new timer starts from the last value shown, e.g.
                // 4300 ms resumes at "4" and 43 percent.
                long timeRemainingCopy = timeRemaining;
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but sized to the time left rather
                // than the full duration.
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    @Override
                    public void onTick(long timeUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        }else{
                            textView.setText("" + timeUntilFinished / 1000);
                            int percent = (int) (timeUntilFinished / (duration * 10));
                            progressBar.setProgress(percent);
                            timeRemaining = timeUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);

                        Intent myIntent = new Intent(Pause_4.this, MainActivity4.class);
                        Pause_4.this.startActivity(myIntent);
                        Pause_4.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa =  findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only sets the flag; the running timer cancels itself on its next tick and
                // timeRemaining keeps the last value.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });
        ImageView left =  findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled as well stops the timer and makes any pending onFinish
                // return, so it cannot open MainActivity4 after MainActivity3 has been started.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the exercise being returned to, not the one this
                    // countdown leads into.
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }
                Intent myIntent = new Intent(Pause_4.this, MainActivity3.class);
                Pause_4.this.startActivity(myIntent);
                Pause_4.this.overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right =  findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Skips the rest of the countdown and opens MainActivity4 at once, unlike
                // onFinish, this path plays no whistle and calls finish rather than
                // finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                Intent myIntent = new Intent(Pause_4.this, MainActivity4.class);
                Pause_4.this.startActivity(myIntent);
                Pause_4.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        /*---------ANUNCIOS-------*/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequestInt = new AdRequest.Builder().build();
        // Loads the interstitial in the background with its own unit id from resources; the result
        // is stored for the exit dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt,new InterstitialAdLoadCallback() {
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

    /* onStart y onStop inician y detienen la animación del gif*/
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the gif when returning to the screen only if nothing paused it, so a pause
        // survives leaving and coming back.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The gif stops whenever the screen is hidden; the countdown keeps running unless a flag
        // was set.
        gifImageView.stopAnimation();
    }

    /* el botón atrás muestra el diálogo de cerrar la rutina y pausa el ejercicio*/
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses, just like the close
        // button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /* DIÁLOGO DE CERRAR LA RUTINA */
    private class DialogCerrarRutina{
        private DialogCerrarRutina (Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it like the close and continue
            // buttons, leaving the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close_rutina = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close_rutina.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing does not clear isPaused; the resume button on the main screen
                    // restarts the countdown.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes all activities in the task and starts Clase4Nivel1Entreno4; the
                    // interstitial is shown only when the monthly flag is false.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel1Entreno4.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            boolean yearlyID = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the timer as cancelled so it cannot open the next exercise while the
                    // activity is being finished.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /*--------Anuncios Interstitial------*/
    private void mostrarAnuncioInt() {
        // Requires both a non-subscribed state and a loaded ad; otherwise nothing is shown.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    /*--------Anuncios Banner------*/
    @Override
    public void onPause() {
        // Banner pause and resume follow the activity lifecycle; adView is null until loadBanner
        // runs after layout.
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
        // Also sets isCanceled so a timer still running stops on its next tick instead of opening
        // MainActivity4 from a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Computes the banner width in density-independent pixels for an adaptive anchored banner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container has not been measured yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels divided by density give dp: a 1080 px container at density 2.75 yields 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBanner() {
        // Each call creates a fresh AdView and removeAllViews clears the container first, so the
        // container never holds two banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request picks up the test device configuration set in onCreate.
        adView.loadAd(adRequest);
    }
}

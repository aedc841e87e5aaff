/*
 * Runs the 45-second "get ready" countdown before the tenth exercise of this workout. It shows
 * that exercise's name and GIF, a countdown text and a reversed progress bar. Two flags, isPaused
 * and isCanceled, are shared by every button handler and every timer callback: a tick that sees
 * either flag cancels the timer, and onFinish does nothing when either is set. Resuming builds a
 * fresh timer from timeRemaining, the value recorded by the last tick. On a normal finish the
 * activity may whistle and speak the exercise name, depending on preferences, then opens
 * MainActivity10 and clears the task. A width-sized banner and an interstitial shown on exit are
 * skipped for monthly subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Sits between MainActivity9, reached by the left arrow, and MainActivity10, reached by the right
 * arrow or when the countdown ends.
 */
public class Pause_10 extends AppCompatActivity {
    /**
     * Subscription flags are read from this private file, which is separate from the default
     * preferences that hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Returns a new editor on every call, so each save commits on its own.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * Defaults to false, so a missing key counts as not subscribed and ads stay on.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit writes synchronously, and its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }
    /**
     * ejercicio0Name is spoken when going back to the previous exercise; ejercicioName labels this
     * screen and is spoken when moving forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    // Entreno
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share and close actions and by the back button. A running timer
     * stops at its next tick, within about 100 ms, once this flag is true.
     */
    private boolean isPaused = false;
    /**
     * Set on navigation and in onDestroy, so a timer that is still pending cannot open
     * MainActivity10 after the user has left.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time the user resumes, because a timer that has cancelled
     * itself cannot continue from where it stopped.
     */
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    private TextView textView;
    private int duration;
    private ProgressBar progressBar;
    /**
     * Holds the last millisecond count seen by onTick; it stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait so the layout and the running timer are not recreated by rotation.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the session; only the continuar button resumes
                // it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno6(Pause_10.this);
            }
        });

        ejercicio0Name =getResources().getString(R.string.trx_01);
        ejercicioName =getResources().getString(R.string.trx_03);
        ejercicioDesc =getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        // Passed to DetailActCls as the "video" extra.
        ejercicioVideo ="71elshiqis0";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        // PONER EL GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Tints the tenth step marker red with SRC_IN, so the icon's shape keeps only the red
        // colour.
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN );
        ImageView imagen = (ImageView) findViewById(R.id.image);

        imagen.setImageResource(R.drawable.clases_b_06);

        // These final copies let the anonymous click listener below capture the values.
        final String titulo =ejercicioName;
        final String desc =ejercicioDesc;
        final String gif =ejercicioGif;
        final String video =ejercicioVideo;
        // Info
        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses first, then opens the detail screen with the exercise under the keys
                // titulo, desc, gif and video.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }

        });

        // ADS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device id as a test device for every later ad request.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);


        // Check isSubscribe
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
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

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The countdown length in seconds.
        duration = Integer.parseInt("45");
        progressBar =  findViewById(R.id.progressBar);
        // Girar la barra de progreso 180 grados
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_10.this);
        // 45 × 1000 = 45000 ms, computed in int and then widened to long.
        long millisInFuture = duration * 1000;
        // Ticks every 100 ms, which is why pausing takes effect almost at once.
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so 44999 ms shows "44".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration × 10 = 450, which maps 45000 ms to 100 and 22500 ms to
                    // 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer cancels itself from inside the tick; resuming later starts a new
                    // timer from timeRemaining.
                    cancel(); // Cancelar el temporizador si está en pausa o cancelado
                }
            }
            @Override
            public void onFinish() {
                // A finish that arrives after a pause or after navigation must not start the next
                // exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproducir el sonido del pito solo si está habilitado en las preferencias
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String resourceString =ejercicioName;
                    // Announces the upcoming exercise by name as the next screen opens.
                    ttsManager.initQueue(resourceString);
                }

                progressBar.setProgress(0); // Establecer la barra de progreso en 0

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                Pause_10.this.overridePendingTransition(0, 0);
                // finishAffinity clears this activity and those below it in the task, so the back
                // button cannot return into the finished rest screen.
                Pause_10.this.finishAffinity();

            }
        }.start();

        // Cerrar
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor; the flag then stops the timer at
                // its next tick.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        // SHARE
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the session before handing a fixed text to the system share chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Pause_10.this.startActivity(Intent.createChooser(sendIntent, "Share with"));
            }

        });
        // Restablecer Pausa
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the resume phrase when voice is enabled, before the countdown restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String resourceString =  getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(resourceString);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last recorded tick rather than from the full 45 seconds.
                long millisInFuture = timeRemaining;

                // Cancels the previous timer before replacing it, so two timers never drive the
                // same views.
                countDownTimer.cancel();
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(millisInFuture, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 45 here, so progress stays scaled to the full run;
                            // resuming at 20000 ms shows a bar at 44.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Cancelar el temporizador si está en pausa o cancelado
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        {
                            if (sharedPref.getBoolean("pito", true)) {
                                SoundPool.playWhistle(getApplicationContext());
                            }
                            if (sharedPref.getBoolean("voz", true)) {
                                String resourceString =ejercicioName;
                                ttsManager.initQueue(resourceString);
                            }

                            progressBar.setProgress(0); // Establecer la barra de progreso en 0

                            Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                            startActivity(intent);
                            Pause_10.this.overridePendingTransition(0, 0);
                            Pause_10.this.finishAffinity();
                        }
                    }
                }.start();
            }
        });


        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only stops the GIF and sets the flag; the timer halts itself at its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String resourceString =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(resourceString);
                }

            }

        });

        // Anterior
        final ImageView prev = findViewById(R.id.left);
        prev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the old timer neither ticks nor fires onFinish into
                // MainActivity10 after this jump.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String resourceString =  ejercicio0Name;
                    ttsManager.initQueue(resourceString);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                Pause_10.this.overridePendingTransition(0, 0);
                // Uses finish() rather than finishAffinity, so only this screen is removed.
                Pause_10.this.finish();
            }
        });


        // Siguiente
        final ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String resourceString =  ejercicioName;
                    ttsManager.initQueue(resourceString);
                }

                // Goes to the same screen that the countdown opens when it ends.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                Pause_10.this.overridePendingTransition(0, 0);
                Pause_10.this.finish();
             }

        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loaded up front so an ad is ready if the user exits through the close dialog.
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
                        // Resetting to null makes mostrarAnuncioInt skip the show when loading
                        // failed.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the GIF when the screen becomes visible again, unless the user had paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the animation while the screen is hidden; onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }
    /**
     * The exit-confirmation dialog, opened by the close button and by the back button.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button reintentar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Salir
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears the workout task and opens the class screen, then shows the
                    // interstitial to non-subscribers.
                    Pause_10.this.finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno6.class));

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }

                    // Marks the session cancelled so a pending timer finish cannot open
                    // MainActivity10 after the exit.
                    isCanceled = true;

                }

            });

            // Continuar
            reintentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog only; isPaused stays true, so the countdown waits until
                    // continuar is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why the lifecycle methods check it first.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID =
            "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until an interstitial loads, and reset to null on a load failure.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Back opens the exit confirmation instead of closing the screen, and pauses the session as
     * close does.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Shows the interstitial only to non-subscribers and only if one has loaded.
     */
    private void mostrarAnuncioInt(){
        if(! getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner's activity while the screen is not in the foreground.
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
        if (adView != null) {
            adView.destroy();
        }
        // Also stops any pending timer callback from navigating once the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Replaces whatever the container holds with a new AdView sized to the container width.
     */
    private void loadBanner() {
        // Create the banner view and its ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for the adaptive size; for example, 1080 px
     * at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

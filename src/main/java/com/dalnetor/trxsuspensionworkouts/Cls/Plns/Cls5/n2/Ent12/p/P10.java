/*
 * Runs one timed exercise in a workout: it shows the exercise's title and GIF, counts down 40
 * seconds on a text and a progress bar, and then opens the next exercise screen. The buttons never
 * stop the countdown timer directly. Instead they set the shared flags isPaused and isCanceled,
 * which the next tick or the finish callback checks, and resuming builds a fresh timer from
 * timeRemaining. Spoken cues and a whistle depend on the "voz" and "pito" flags in default
 * preferences. A subscription flag in a separate preference file hides the banner and suppresses
 * the interstitial ad.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.Clase5Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.DialogInfoClases5Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Each instance owns its own timer, text-to-speech manager and ad views. The left and right
 * buttons navigate to M9 and M10.
 */
public class P10 extends AppCompatActivity {
    /**
     * Name of the previous exercise, spoken when the left button steps back to M9.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Banner unit used by loadBanner; the interstitial takes its unit from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the subscription flags. It is separate from the default preferences that are read into
     * sharedPref for the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;

    /**
     * Countdown length in seconds; it is also the divisor that scales remaining milliseconds to
     * progress in onTick.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;

    // Variables para controlar el estado del Timer
    private boolean isPaused = false;
    /**
     * Set when the screen is leaving (left, right, the exit dialog, onDestroy). Only the continue
     * button clears it, and onFinish returns early while either flag is true, so no second
     * navigation happens.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds from the last tick, used as the start value when resuming. It stays 0
     * until the first tick runs.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. Using the application context opens the same file whichever
        // activity reads it.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private android.content.SharedPreferences.Editor getPreferenceEditObject() {
        android.content.SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored subscription is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns only after the write, so a later read in
        // another screen sees the new value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here stops the countdown on its next tick. Only the continue button
                // restarts it, and onStart keeps the GIF still while isPaused stays true.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno12(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";
        TextView tituloEjer = (TextView) findViewById(R.id.titulo);
        tituloEjer.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios); // pintar
        // SRC_IN keeps the icon's shape but replaces its colours with red, marking the tenth step.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView clase01 = (ImageView) findViewById(R.id.image);
        clase01.setImageResource(R.drawable.clases_05); // imagen de portada

        // Final copies are needed because the anonymous listener below captures them; they are
        // passed to DetailActCls as extras.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout bInfo = (LinearLayout) findViewById(R.id.info); // botón para la info del ejercicio
        bInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList( "ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag is read only once here, so a change made elsewhere takes effect
        // only when this screen is created again.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, which gives 40 000 ms below.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The rotation draws the bar mirrored, so it drains toward the opposite end as the value
        // falls.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);

        // Activar TextToSpeech
        ttsManager = new TTSManager();
        // Created before the timer starts, so every callback that speaks already has a manager.
        ttsManager.init(this);

        long totalTime = duration * 1000; // Convertir a milisegundos
        // Ticks every 100 ms. For example, at 20 000 ms left the text shows 20 and progress is
        // 20000 / (40 × 10) = 50, so progress runs from 100 at the start down toward 0.
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else {
                    // The first tick after either flag turns true stops the timer. timeRemaining
                    // then keeps the value from the tick before.
                    cancel(); // Cancelar el Timer si está pausado o cancelado
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or after the screen has moved
                // on, so the whistle, speech and navigation happen at most once per run.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    // Speaks this exercise's name as the timer ends, just before M10 starts.
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0); // Asegurarse de que el progreso termina en cero
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so pressing back in M10 does not return here.
                finishAffinity(); // Cerrar la actividad actual
            }
        }.start();

        // Botón cerrar rutina
        ImageView bClosePlayer = (ImageView) findViewById(R.id.buttonClose);
        bClosePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's constructor builds and shows it; pausing at the same time stops the
                // countdown while the user decides.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareAction = new Intent(Intent.ACTION_SEND);
                shareAction.setType("text/plain");
                String shareLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareAction.putExtra(Intent.EXTRA_TEXT, shareLink);
                // The countdown stays paused after the chooser closes until continue is pressed.
                startActivity(Intent.createChooser(shareAction, "Share with"));
            }
        });

        // Botón para continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resuming replaces the timer rather than restarting it: the old one is cancelled
                // and a new one starts from the last recorded time. For example, pausing at 12 300
                // ms gives a 12-second run whose progress starts at 12300 / 400 = 30.
                long remainingTime = timeRemaining; // Para reanudar el Timer
                countDownTimer.cancel();
                // These callbacks must stay in step with the first timer's: both guard on the same
                // flags and both navigate to M10.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                        } else {
                            cancel(); // Cancelar el Timer si está pausado o cancelado
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0); // Asegurarse de que el progreso termina en cero
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity(); // Cerrar la actividad actual
                    }
                }.start();
            }
        });

        // Botón para pausar
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sets only isPaused, so continue can resume from timeRemaining while isCanceled
                // stays false.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left); // botón izquierda
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting isCanceled as well keeps the old timer's onFinish from also opening M10
                // while this screen closes.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, unlike the finishAffinity used when the timer
                // ends.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right); // botón derecha
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // ANUNCIO INTERSTICIAL

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequestInt = new AdRequest.Builder().build();
        // Loads in the background. mInterstitialAd stays null until onAdLoaded, and is set back to
        // null on failure; mostrarAnuncioInt checks it before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt, new InterstitialAdLoadCallback() {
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
        // Keeps the GIF still when returning from the info screen, the share chooser or a dialog
        // while paused.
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
        // Back does not leave directly: it opens the exit dialog and pauses, so leaving needs the
        // dialog's exit button.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Closes the matching activities in this task, starts Clase5Nivel2Entreno12, tries the
            // interstitial, then sets isCanceled so a pending timer cannot open M10 afterwards.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finishAffinity(); // Cerrar la actividad actual
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno12.class));
                    mostrarAnuncioInt(); // Anuncio Interstisial
                    isCanceled = true;
                }
            });

            // Only dismisses the dialog; the countdown stays paused until the main continue button
            // is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run after layout, hence the null checks here, in
        // onResume and in onDestroy.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the timer as cancelled so a finish arriving after destruction does not start M10.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Creates a fresh AdView on each call; removeAllViews makes it the only child of the
        // container.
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
     * Converts the container width to density-independent pixels for an adaptive banner. Before
     * layout the width is 0, so the screen width is used instead: for example, 1080 px at density
     * 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. For others it is shown only if one has finished
        // loading; otherwise nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // no anuncios
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    /*
     * BANNER Y PREFERENCIAS
     *
     *
     * */
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. This file holds the subscription flags, kept apart from the default
     * preferences used for sound and voice.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing item reads as false, meaning not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit() writes synchronously, and its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    /*
     * Variables para los contenidos de la vista
     *
     * */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Establecer la orientación de la actividad en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Establecer el diseño de la actividad
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown. Closing the dialog does not resume
                // it.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno1 dialogInfo = new DialogInfoClases6Nivel2Entreno1(P10.this);
            }
        });
        /*
         * Contenidos de la vista
         *
         *
         * */
        ejercicio0Name = getResources().getString(R.string.z32);
        // z32 is announced when going back to M9. z64 titles this screen and is announced when
        // moving on to M10.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // Cargar y colorear elementos del diseño
        ImageView imageView = (ImageView) findViewById(R.id.ejer10);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        final int color = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Cargar imágenes
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);

        // Copied into effectively final locals so the click listener can capture them.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen also pauses the countdown. Coming back restarts neither the
                // GIF, as onStart checks isPaused, nor the timer.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent clasesActivity = new Intent(P10.this, DetailActCls.class);
                clasesActivity.putExtra("titulo", titulo);
                clasesActivity.putExtra("desc", desc);
                clasesActivity.putExtra("gif", gif);
                clasesActivity.putExtra("video", video);
                startActivity(clasesActivity);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container when the monthly subscription flag is stored as true. A
        // missing key reads as false, so the container shows by default.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true)
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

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

        // Iniciar tiempos
        // Elementos de la vista
        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Obtener las preferencias compartidas por defecto
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Obtener el texto del intervalo
        String durationText = "40";

        // Convertir el texto a un entero
        duration = Integer.parseInt(durationText);

        // Obtener los elementos de la vista de barra de progreso y texto
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees, so the bar empties from the opposite side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // Crear un objeto de texto a voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Crear y comenzar el temporizador de cuenta regresiva
        long millisInFuture =  (duration * 1000);

        // Counts 40 × 1000 = 40000 ms with a tick every 100 ms. The product is computed as int
        // before it widens to long.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            public void onTick(long millisUntilFinished) {

                // Pausing never cancels the timer directly. The next tick, at most 100 ms later,
                // sees a flag and cancels the timer, and timeRemaining keeps the last value
                // reached.
                if (!isPaused && !isCanceled) {
                    // Mostrar el tiempo restante en el objeto de texto
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar el progreso de la barra de progreso
                    int progress = (int) ((millisUntilFinished / (duration * 10)));
                    // Maps the remaining time to 0–100. With duration 40 the divisor is 400, so
                    // 40000 ms gives 100, 20000 ms gives 50 and 399 ms gives 0. Because of long
                    // integer division, the bar steps once every 400 ms. The timer text just above
                    // truncates too, so 39999 ms shows 39.
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador si está en pausa o cancelado
                    cancel();
                }

            }

            // Sound and voice count as on when the "pito" or "voz" keys are absent from the
            // default preferences.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Comprobar si el sonido y la voz están activados en las preferencias
                if (sharedPref.getBoolean("pito", true)) {
                    // Reproducir un silbido al terminar el temporizador
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Anunciar el ejercicio por voz
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }

                progressBar.setProgress(0);

                // Crear una nueva intención de actividad
                Intent activityIntent = new Intent(P10.this, M10.class);
                // Calling overridePendingTransition(0, 0) right after startActivity turns off the
                // switch animation.
                startActivity(activityIntent);

                // Cerrar la actividad actual
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task with the
                // same affinity, unlike the finish() used by the arrow buttons.
                finishAffinity();
            }
        }.start();

        /*
         * Botones
         *
         *
         * */


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Botón para compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown like the other overlays, and it stays paused on
                // return.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");

                startActivity(shareIntent);
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    // Anunciar por voz que se continúa
                    String ejercicio = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicio);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes by starting a fresh timer from the time stored by the cancelled one.
                // duration stays 40, so the progress scale matches the first countdown.
                long millisInFuture = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Mostrar el tiempo restante en el objeto de texto
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar el progreso de la barra de progreso
                            int progress = (int) ((millisUntilFinished / (duration * 10)));
                            progressBar.setProgress(progress);

                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el temporizador si está en pausa o cancelado
                            cancel();
                        }
                    }

                    // Ends like the first countdown: it resets the bar, opens M10 and finishes the
                    // affinity.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // Reproducir un silbido al terminar el temporizador
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Anunciar el ejercicio por voz
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }

                        progressBar.setProgress(0);

                        // Crear una nueva intención de actividad
                        Intent activityIntent = new Intent(P10.this, M10.class);
                        startActivity(activityIntent);

                        // Cerrar la actividad actual
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Anunciar la pausa por voz
                    String ejercicio = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicio);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels itself on its next tick.
                // Otherwise it would reach onFinish and open M10 after this screen has already
                // moved on to M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Anunciar el ejercicio anterior por voz
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }
                // Crear una nueva intención de actividad
                Intent activityIntent = new Intent(P10.this, M9.class);
                startActivity(activityIntent);
                // Cerrar la actividad actual
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Obtener el botón derecho: detiene el temporizador y pasa a la siguiente pantalla
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flags stops the running timer from reaching onFinish and opening M10
                // a second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Anunciar el ejercicio por voz
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                // Crear una nueva intención de actividad
                Intent activityIntent = new Intent(P10.this, M10.class);
                startActivity(activityIntent);

                // Cerrar la actividad actual
                overridePendingTransition(0, 0);
                finish();
            }
        });



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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


    private InterstitialAd mInterstitialAd;

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on every start unless the countdown is paused, as it is on return from
        // the detail screen or share chooser.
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
     * Back never calls super, so it cannot leave the screen directly. Instead it pauses the
     * countdown and asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is created only in the posted loadBanner, so it can still be null here.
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
        // adView may be null if the posted loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps the container down to a single banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size expects. For example, 1080 px at
        // density 2.75 gives 392 dp, and the cast truncates.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Confirmation dialog for leaving the routine. Creating an instance shows it, so the reference
     * is never needed.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button exit = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing the dialog leaves the countdown paused. Only the continue button
                    // on the screen starts a new timer.
                    dialog.dismiss();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here: finish this task's affinity stack, open the class
                    // screen, then show the interstitial over it if one is loaded.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno1.class));
                    mostrarAnuncioInt();
                    // Stops the countdown so its onFinish cannot open M10 after the routine has
                    // been left.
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

    /**
     * Shows the interstitial only when the monthly subscription flag is not true, and only after a
     * load has succeeded. mInterstitialAd stays null before loading ends and after a failed load.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) != true) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

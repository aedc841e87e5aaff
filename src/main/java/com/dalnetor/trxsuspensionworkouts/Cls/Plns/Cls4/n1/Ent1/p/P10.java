package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Runs one timed step of the routine, marked by ejer10. It counts down 45 s and then opens M10.
 * The left button goes to M9 and the right button goes to M10.
 */
public class P10 extends AppCompatActivity {

    private TextView textView;
    private ProgressBar progressBar;
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // SharedPreferences
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. This file is separate from the default preferences that hold the
        // "pito" and "voz" switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String productId) {
        // An unknown or never-saved product id reads as not subscribed, so ads are shown.
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit() writes synchronously. Its success result is ignored.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    private GifImageView gifImageView;

    // para pausar el temporizador
    private boolean isPaused = false;
    // para cancelar
    private boolean isCanceled = false;

    /**
     * This stays 0 until a running timer has ticked. Continue starts a new timer from this value.
     */
    private long timeRemaining = 0;

    // El temporizador en marcha, para cancelarlo antes de crear otro
    private CountDownTimer timer;

    String ejercicioName, ejercicioGif, ejercicioDesc, ejercicioVideo, ejercicio0Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // dialog info clases
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gifImageView is assigned further down in onCreate. Clicks only arrive after
                // onCreate returns, so the field is set by then.
                gifImageView.stopAnimation();
                // Opening the info dialog leaves the countdown paused. Only Continue restarts it;
                // dismissing the dialog does not.
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno1(P10.this);
            }
        });

        // Datos del ejercicio
        ejercicio0Name = getResources().getString(R.string.z32);// izquierda
        // Announced when this step ends or is skipped. ejercicio0Name is announced instead when
        // going back.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        // Mostrar el nombre del ejercicio en el TextView
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marcar el ejercicio actual
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN); // Cambia el color del icono

        // imagen de la clase
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        // Mostrar los Datos del ejercicio en otra actividad
        LinearLayout info = findViewById(R.id.info);

        // Captura las variables finales para el OnClickListener
        String finalNombre = ejercicioName;
        String finalDescripcion = ejercicioDesc;
        String finalGif = ejercicioGif;
        String finalVideo = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausar gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);

                // Usa las variables finales
                intent.putExtra("titulo", finalNombre);
                intent.putExtra("desc", finalDescripcion);
                intent.putExtra("gif", finalGif);
                intent.putExtra("video", finalVideo);

                // Inicia la nueva actividad
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Test device ids only apply to requests made after this call. Both the posted banner load
        // and the interstitial load below come later.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Comprueba si el usuario está suscrito o no
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // El usuario está suscrito, oculta el contenedor del anuncio
            adContainerView.setVisibility(View.GONE);
        } else {
            // El usuario no está suscrito, muestra el contenedor del anuncio
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Configurar el Descanso
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(P10.this);

        // tiempo del temporizador
        String time = "45";
        duration = Integer.parseInt(time);

        // Inicializar el ProgressBar y el TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotated so the bar drains in the opposite direction while progress falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // sintetizador de voz
        ttsManager = new TTSManager();
        // Initialised before the timer starts so onFinish can speak.
        ttsManager.init(this);

        // Iniciar el temporizador
        long durationInMillis = duration * 1000;  // Convertir la duración a milisegundos
        CountDownTimer countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once a flag is set, this timer cancels itself on its next tick and is not
                // resumed. Continue creates a fresh timer instead.
                if (!isPaused && !isCanceled) {
                    // Esta función se llama cada 100 milisegundos
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Remaining time as a share of 100: duration*10 = 450, so 45000 ms gives 100
                    // and 22500 ms gives 50.
                    int progreso = (int) (millisUntilFinished / (duration * 10));
                    // Actualizar el ProgressBar
                    progressBar.setProgress(progreso);
                    // Actualizar el tiempo restante cuando se pausa
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador si se ha pausado o se ha iniciado otra actividad
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                // Verificar si el sonido está activado antes de reproducir el sonido del silbato
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Verificar si la voz está activada antes de reproducir la voz para el ejercicio
                if (sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicioName ;
                    ttsManager.initQueue(voz);
                }

                // Esta función se llama cuando el temporizador ha llegado a cero
                progressBar.setProgress(0);

                // iniciar la siguiente Actividad
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                // finishAffinity also closes the earlier activities of the task, so back from M10
                // does not return through previous steps.
                finishAffinity();
            }
        };

        countDownTimer.start();
        timer = countDownTimer;

        // Boton cerrar entrenamiento
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only offers to exit. Closing it leaves the countdown paused until
                // Continue.
                new DialogCerrarRutina(P10.this);
                // Pausar gif
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Boton compartir entrenamiento
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar gif
                gifImageView.stopAnimation();
                // Sharing pauses the countdown, and returning from the chooser does not resume it.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");

                String mensaje = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                shareIntent.putExtra(Intent.EXTRA_TEXT,mensaje);

                startActivity(Intent.createChooser(shareIntent,"Share with"));
            }
        });

        // Botón Continuar
        ImageView botonContinuar = findViewById(R.id.continuar);
        botonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Verificar si la voz está activada antes de reproducir el sonido
                if (sharedPref.getBoolean("voz", true)) {
                    String frase = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(frase);
                }

                // Reanudar gif
                gifImageView.startAnimation();
                // Both flags are cleared so the new timer's ticks run. Any earlier timer is
                // cancelled first so only one countdown runs.
                isPaused = false;
                isCanceled = false;

                if (timer != null) {
                    timer.cancel();
                }
                long remainingTimeInMillis = timeRemaining;
                // Restarts from the last recorded tick, not from the full duration. Progress still
                // divides by the full duration, so the bar resumes at its earlier level.
                timer = new CountDownTimer(remainingTimeInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Esta función se llama cada 100 milisegundos
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progreso = (int) (millisUntilFinished / (duration * 10));
                            // Actualizar el ProgressBar
                            progressBar.setProgress(progreso);
                            // Actualizar el tiempo restante cuando se pausa
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el temporizador si se ha pausado o se ha iniciado otra actividad
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }

                        // Verificar si el sonido está activado antes de reproducir el sonido del silbato
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        // Verificar si la voz está activada antes de reproducir el sonido
                        if (sharedPref.getBoolean("voz", true)) {
                            String voz = ejercicioName;
                            ttsManager.initQueue(voz);
                        }

                        // Esta función se llama cuando el temporizador ha llegado a cero
                        progressBar.setProgress(0);

                        // iniciar la siguiente Actividad
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); //0 for no animation
                        finishAffinity();
                    }
                };
                timer.start(); // Iniciar el nuevo temporizador
            }
        });

        // Botón Pausa
        ImageView botonPausa = findViewById(R.id.pausa);
        botonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausar gif
                gifImageView.stopAnimation();
                isPaused = true;

                // Verificar si la voz está activada antes de reproducir el sonido
                if (sharedPref.getBoolean("voz", true)) {
                    String frase = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(frase);
                }
            }
        });

        // Botón regresar al ejercicio anterior
        ImageView botonIzquierda = findViewById(R.id.left);
        botonIzquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // detener el temporizador en ejecucion
                isPaused = true;
                // Setting both flags makes the running timer cancel itself on its next tick, so it
                // doesn't also launch M10.
                isCanceled = true;

                // Verificar si la voz está activada antes de reproducir el sonido
                if (sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicio0Name;
                    ttsManager.initQueue(voz);
                }

                // iniciar la siguiente Actividad
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                // finish() closes only this activity, unlike the finishAffinity used when the
                // timer runs out.
                finish();
            }
        });

        // Botón saltar al siguiente ejercicio
        ImageView botonDerecha = findViewById(R.id.right);
        botonDerecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // detener el temporizador en ejecucion
                isPaused = true;
                // Same as the left button: stop the running timer before leaving.
                isCanceled = true;

                // Verificar si la voz está activada antes de reproducir el sonido
                if (sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicioName;
                    ttsManager.initQueue(voz);
                }

                // iniciar la siguiente Actividad
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                finish();
            }
        });

        // interstitial
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial uses the unit id from resources, while the banner uses AD_UNIT_ID.
        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // This stays null until loading succeeds. mostrarAnuncioInt relies on that
                        // null check.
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
        // Iniciar el gif cuando se inicia la actividad
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detener el gif cuando se detiene la actividad
        gifImageView.stopAnimation();
    }

    // Cerrar rutina
    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly. It pauses and asks for confirmation
        // instead.
        new DialogCerrarRutina(this);
        // Pausar gif
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is only created once the posted loadBanner has run, so it can still be null here.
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
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any previous banner is removed so the container holds one ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float densityPixels = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API expects the width in dp, not pixels.
        int adWidth = (int) (adWidthPixels / densityPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    // Google ads
    private void mostrarAnuncioInt() {

        // mostrar el anuncio sólo si el usuario no está suscrito
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                // Muestra el anuncio.
                mInterstitialAd.show(P10.this);
            }

        }
    }




    // dialog - Cerrar rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Cerrar Actividad
                    finishAffinity();
                    Intent goToNextActivity = new Intent(getApplicationContext(), C4N1E1.class);
                    startActivity(goToNextActivity);

                    // anuncio intersticial
                    mostrarAnuncioInt();

                    // detener el temporizador
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only dismisses the dialog. The countdown stays paused until the
                    // Continue button on the screen is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

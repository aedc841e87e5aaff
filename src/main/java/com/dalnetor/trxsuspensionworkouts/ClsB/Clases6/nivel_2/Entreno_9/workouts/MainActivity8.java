package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts;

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

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity8 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        // A missing key reads as false, so ads are shown until the subscription flag has been
        // saved.
        return getPreferenceObject().getBoolean(keyFlag, false);
    }
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value) {
        // commit writes synchronously, so the flag is on disk before the next read.
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }
// Google Ads
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait. A rotation would recreate the activity, and onCreate would start a
        // fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        //  ARCHIVO DE INFORMACION
        ImageView buttoninfo = findViewById(R.id.buttonInfoClases);
        buttoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // This pauses the countdown while the info dialog is open. Only the continuar
                // button resumes it.
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno9(MainActivity8.this);
            }
        });

        // EJERCICIO 8
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        // EJERCICIO 9
        ejercicioNext = getResources().getString(R.string.trx_07);

        //EJERCICIOS DISPONIBLE EN EL NIVEL para mostrar
        ejer11 = findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Cargar el GIF utilizando Glide
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // GIFS EJERCICIOS HABILITADOS EN EL NIVEL
        final String titulo1, desc1, gif1, video1;
        titulo1 = ejercicioName;
        desc1 = ejercicioDesc;
        gif1 = ejercicioGif;
        video1 = ejercicioVideo;
        ((ImageView) findViewById(R.id.ejer8)).setImageResource(R.drawable.ic_tool_8);
        // Agregar OnClickListener al botón info
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The countdown stays paused while DetailActCls is shown. Returning does not
                // resume it by itself.
                isPaused = true;
                Intent intent = new Intent(MainActivity8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });

        // ACTIVAR VOZ
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //TIEMPO EJERCICIO
        duration = Integer.parseInt("40");

// ANUNCIOS GOOGLE ADS //
// Log the Mobile Ads SDK version.
Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Inicializar sdk de google mobile ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Establecer configuración de solicitud de anuncios.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Ocultar contenedor de banner de anuncios Google Ads si ha comprado la subscripcion
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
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
// ANUNCIOS GOOGLE ADS //

        // Configurar el botón continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reiniciar el temporizador si quedan segundos restantes
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Restablecer la bandera isCanceled
                long timeRemainingTemp = timeRemaining;
                // A new timer is built from the saved milliseconds, because the paused one
                // cancelled itself and cannot be restarted.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingTemp, 100) {
                    public void onTick(long millisUntilFinished) {
                        // This timer obeys the same flags as the first one, so pausing again
                        // freezes timeRemaining at this timer's last tick.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is in seconds, so millis / (duration * 10) gives a
                            // percentage. With duration 40, 40000 ms gives 100 and 20000 ms gives
                            // 50, so the bar counts down from 100 to 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                        } else {
                            cancel(); // Cancelar el temporizador si isPaused o isCanceled es true
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // Verificar si el valor de sharedPref para voz es true (activado)
                if (sharedPref.getBoolean("voz", true)){
                    // La voz está activada, reproducir la voz con el texto
                    String mensaje = getResources().getString(R.string.sn_weiter);
                    // ttsManager is created later in onCreate. That is fine because this runs only
                    // on a click, after onCreate has finished.
                    ttsManager.initQueue(mensaje);
                }

            }
        });

        // Configurar el botón pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)){
                    // La voz está activada, reproducir la voz con el texto
                    String mensaje = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
                isPaused = true;
            }
        });
        // Configurar el botón ejercicio anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; // Pausar el temporizador
                // isCanceled is also set so that any running timer cancels itself at its next tick
                // after this activity finishes.
                isCanceled = true; // Cancelar el temporizador
                // Sonido Anuncia ejercicio anterior
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.pausa);
                    String ejer = ejercicioName;
                    ttsManager.initQueue(mensaje+ejer);
                }

                // Iniciar la nueva actividad Pause_8
                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Efecto de transición
                finish(); // Cerrar la actividad actual
            }

        });

        // Configurar el botón ejercicio siguiente
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; // Pausar el temporizador
                isCanceled = true; // Cancelar el temporizador
                // Sonido Anuncia ejercicio siguiente
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.pausa);
                    String ejer = ejercicioNext;
                    ttsManager.initQueue(mensaje+ejer);
                }

                Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Efecto de transición
                finish(); // Cerrar la actividad actual
            }
        });

        // IR ATRAS
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor builds and shows the dialog, so the instance is not kept.
                DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(
                        MainActivity8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // COMPARTIR
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // Configurar la barra de progreso circular
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees so that it empties in the other direction as progress
        // falls toward 0.
        progressBar.setRotation(180); // Voltear el círculo

        // Configurar el textview del temporizador
        textView = findViewById(R.id.timer);

        // Configurar el reproductor de sonido SAY
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Configurar y empezar el temporizador Contador Tiempo
        long durationInMillisStart = duration * 1000;

        // This runs after progressBar, textView and ttsManager are assigned above, because the
        // ticks and onCountdownFinish use them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillisStart, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Same percentage formula as the resume timer. 40 s × 1000 = 40000 ms gives
                    // 100, and 10000 ms left gives 25. Integer division truncates, so 39999 ms
                    // shows 39 seconds.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // timeRemaining is the only record of where the countdown stopped. Continuar
                    // restarts from it, so it must be updated on every tick that runs.
                    timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else {
                    // Pausing never stops the timer directly. Buttons only set isPaused or
                    // isCanceled, and the next tick (within 100 ms) cancels it. The last tick
                    // value stays in timeRemaining.
                    cancel(); // Cancelar el temporizador si isPaused o isCanceled es true
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    }
    // FIN ONCREATE
// ANUNCIOS GOOGLE ADS
/** Calcula el tamaño del banner adaptable. */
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

    // The ad API takes the width in dp. For example, 1080 px at density 2.75 gives 392 dp.
    int adWidth = (int) (adWidthPixels / density);

    // Step 2 - Determine the ad size to load.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}

    /** Carga el banner en el contenedor banner. */
 private void loadBanner() {
     // Create an AdView and set the ad unit ID on it.
     adView = new AdView(this);
     adView.setAdUnitId(AD_UNIT_ID);
     // Add the AdView to the view hierarchy.
     adContainerView.removeAllViews();
     adContainerView.addView(adView);

     AdSize adSize = getAdSize();
     // Step 4 - Set the adaptive ad size on the ad view.
     adView.setAdSize(adSize);

     // Start loading the ad in the background.
     AdRequest adRequest = new AdRequest.Builder().build();
     adView.loadAd(adRequest);
 }

    @Override
    protected void onStart() {
        super.onStart();
        // gifImageView is assigned in onCreate, which always runs before onStart.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }
    /** Pop up al cerrar la rutina */
    private class DialogCerrarRutina {
        /**
         * Closing or continuing from this dialog only dismisses it. isPaused stays true, so the
         * countdown waits for the continuar button.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This stops any timer still ticking before the task is cleared and the
                    // routine screen is reopened.
                    isCanceled = true;
                    // finishAffinity closes every activity of this task first, so the routine
                    // screen starts without the workout screens under it.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class));
                }
            });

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
    public void onBackPressed() {
        DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(
                MainActivity8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * This is reached when the countdown runs out. It leads to Pause_9, the same screen as the
     * "right" button.
     */
    private void onCountdownFinish() {
        // Pausa la cuenta regresiva y muestra la actividad de pausa
        progressBar.setProgress(0);
        // PITO DE FIN CONTEO EJERCICIO
        if (sharedPref.getBoolean("pito", true))
            SoundPool.playWhistle(getApplicationContext());
        // ANUNCIO VOZ DE FIN CONTEO EJERCICIO
        if (sharedPref.getBoolean("voz", true)) {
            String mensaje = getResources().getString(R.string.pausa);
            String ejer = ejercicioNext;
            ttsManager.initQueue(mensaje+ejer);
        }

        Intent intent = new Intent(this, Pause_9.class);
        startActivity(intent);
        overridePendingTransition(0, 0); // Efecto de transición
        finish(); // Cerrar la actividad actual
    }

    // GOOGLE ANUNCIO
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so every lifecycle call checks it
        // first.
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
        // The AdView is destroyed before super.onDestroy so it releases its resources while the
        // activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
}

/*
 * Runs a 50-second rest countdown that shows the upcoming exercise's name and GIF, a seconds
 * readout and a progress bar, then opens MainActivity15 when time runs out. Pause, info, share,
 * close and back set isPaused, which the timer's tick and finish callbacks read. Continue is the
 * only path that clears it, and it starts a fresh timer from timeRemaining. Left and right set
 * isCanceled and jump to MainActivity9 or MainActivity15. A banner ad is loaded after layout and
 * hidden when the subscription flag is set. Whistle and voice cues follow the pito and voz
 * settings.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.pause;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Tag for the log line that records the Mobile Ads SDK version.
     */
    private static final String TAG = "MyActivity";
    // --------- Anuncio ---------
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Unit ID given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // --------- Anuncio ---------

    // Clase para archivo de datos
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. This file holds the subscription flag and is separate from the
     * default preferences that hold the pito and voz switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * An absent key reads as false, so an unknown purchase state shows the ad.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean flag) {
        getPreferenceEditObject().putBoolean(key, flag).commit();
    }

    // --------- Cronómetro & TextToSpeech ---------
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Total rest in seconds. Both timers divide by it for the progress value, so it also sets the
     * scale of the bar.
     */
    private int duration;
    /**
     * Each tick reads isPaused and isCanceled, and the timer cancels itself when either is set, so
     * a pause takes effect up to one 100 ms tick late.
     */
    private boolean isPaused = false;
    /**
     * Set by left, right, the exit dialog and onDestroy, and cleared only by continue.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last milliseconds value stored by a running tick. Continue restarts from it, so a resumed
     * countdown picks up within one tick of where it stopped.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    /**
     * ejercicio0Name is spoken when going back, and ejercicioName is the title and is spoken when
     * moving forward or when time runs out.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait; the annotation silences the lint warning about a fixed
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Información (icono)
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the info dialog does not clear isPaused, so the countdown stays stopped
                // until continuar is tapped.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno2(Pause_15.this);
            }
        });

        // -------------------- CONTENIDO BOTONES INFERIORES --------------------
        // Denominación del ejercicio actual
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        // -------------------- CONTENIDO BOTONES INFERIORES --------------------

        // Denominación del ejercicio actual
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Busca la referencia a GifImageView en el archivo de diseño
        gifImageView = findViewById(R.id.gifImageView);
        // Configura el recurso GIF
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // In the shown code only ejer10 gets this icon and the colorRojo tint.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // Imagen de la clase
        ImageView clase05 = findViewById(R.id.image);
        clase05.setImageResource(R.drawable.clases_b_05);

        // ¿Cuál es el ejercicio actual?
        final String titu = ejercicioName;
        // Final copies are captured by the anonymous click listener below.
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returning from the detail screen runs onStart, which does not restart the GIF
                // while isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent2 = new Intent(Pause_15.this, DetailActCls.class);
                intent2.putExtra("titulo", titu);
                intent2.putExtra("desc", des);
                intent2.putExtra("gif", gif);
                intent2.putExtra("video", video);
                // The receiving activity has to look the extras up under these exact keys.
                startActivity(intent2);
            }
        });

        // Mostrar solo los iconos necesarios:
        ImageView ejer11 = findViewById(R.id.ejer11);
        // Icons 11 to 15 are hidden, which matches the ten rows of the info dialog.
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // --------------------------------------------- Anuncio -----------------------------------------------

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Inicializar Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The listener is empty, so nothing waits for initialization before the banner is
            // requested.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration applies to ad requests made after this call, so it is set before
        // loadBanner runs.
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Muestra u oculta el anuncio si se ha adquirido la versión PRO
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Desde este punto, podemos cargar anuncios.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable is posted so it runs after the container is laid out and
                        // getAdSize can read its width. It runs whatever the subscription flag
                        // says, and a GONE container keeps the banner from being seen.
                        loadBanner();
                    }
                });

        // --------------------------------------------- Anuncio -----------------------------------------------

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Crear Shared Preferences para almacenar datos de configuración
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // The rotation draws the bar mirrored, so it shrinks toward the opposite side.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        // Inicializar el objeto TTS
        ttsManager = new TTSManager();
        // The manager is initialized before the timer starts, so onFinish and the buttons can
        // queue speech on it.
        ttsManager.init(this);

        // For 50 seconds the timer runs 50000 ms with 100 ms ticks. Progress is millis / 500, so
        // 50000 gives 100, 25000 gives 50 and 499 gives 0. The label truncates, so 49900 ms shows
        // 49.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / ((duration * 10)));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the user pauses or leaves just before the end, this return stops the whistle
                // and the jump to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String lsEjer = ejercicioName;
                    ttsManager.initQueue(lsEjer);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Cancela la transición
                // finishAffinity also finishes the activities below this one in the task, so back
                // from MainActivity15 does not return to this rest screen or earlier ones.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // -------------------- FUNCIONES BOTONES --------------------

        // Cerrar la rutina
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                // The exit dialog does not clear isPaused, so staying in the routine still needs
                // continuar to resume.
                isPaused = true;
            }
        });

        // Compartir con otras Apps
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The share chooser leaves the screen paused, and onStart will not restart the GIF
                // on return.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Continuar cronómetro
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String lsEjer = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(lsEjer);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // timeRemaining is copied before the old timer is cancelled. The new timer covers
                // only what is left, but progress still divides by the full duration. For example,
                // 20000 ms left gives 40, so the bar resumes at the same point.
                long remainingDuration = timeRemaining;
                countDownTimer.cancel();
                // This timer repeats the first timer's callbacks, so any change to tick or finish
                // behaviour must be made in both.
                countDownTimer = new CountDownTimer(remainingDuration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / ((duration * 10)));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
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
                            String lsEjer = ejercicioName;
                            ttsManager.initQueue(lsEjer);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // Cancela la transición
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Pausar cronómetro
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag changes here. The running timer cancels itself on its next tick,
                // and timeRemaining keeps the last value a tick stored.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String lsEjer = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(lsEjer);
                }
            }
        });

        // Ejercicio anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Setting both flags makes the running timer cancel on its next tick, and its
                // onFinish returns, so no second navigation happens.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String lsEjer = ejercicio0Name;
                    ttsManager.initQueue(lsEjer);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Cancela la transición
                // finish closes only this activity, unlike the finishAffinity used when time runs
                // out.
                finish();
            }
        });

        // Pasar el ejercicio siguiente
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String lsEjer = ejercicioName;
                    ttsManager.initQueue(lsEjer);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Cancela la transición
                finish();
            }
        });

    }

    // GIF: Comenzar animación del GIF
    @Override
    protected void onStart() {
        super.onStart();
        // A paused screen keeps its GIF still when it returns to the foreground.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //GIF: Detener la animación GIF
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    // -------------------------- El botón "Volver" de Android muestra el diálogo para cerrar la rutina ---------------------------------------------
    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of the default finish, and pauses the countdown.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Diálogo para salir de la rutina */
    private class DialogCerrarRutina {
        /**
         * An inner class, so the buttons can set isCanceled and finish the enclosing activity.
         */
        private DialogCerrarRutina(final Context context) {

            //Wir erstellen ein neues Objekt "Dialog" und wünschen keine Titelleiste
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Schließen des Dialogs mit dem Zurückbutton wird erlaubt.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Verweis auf die Ansichtsdatei
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //Damit wir die Button verwenden können, wir fügen den Namen hinzu (der Name, welchen wir für den Button eingesetzt haben)
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            //Setzt Verwendung der Button fest
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; isPaused stays true, so the countdown stays stopped.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set first so a pending tick cancels the timer and onFinish
                    // cannot navigate after this activity has finished.
                    isCanceled = true;
                    dialog.dismiss();
                    Pause_15.this.finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno2.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Like the close icon, this leaves isPaused set, so continuar is still needed
                    // to resume.
                    dialog.dismiss();
                }
            });

            //Wir zeigen den Dialog an
            dialog.show();

        }

    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad view is null until the posted loadBanner has run, which is why each lifecycle
            // hook checks it.
            adView.pause();
        }
        super.onPause();
    }

    /** Se llama cuando la actividad vuelve a aparecer en el primer plano. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Se llama antes de destruir la actividad. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // After destroy, any tick that still fires cancels the timer, and onFinish returns without
        // navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Carga un anuncio de banner adaptativo. */
    private void loadBanner() {
        // Cree una vista de anuncio con un nuevo ID de unidad de anuncio.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated load from stacking a second ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Configurar el tamaño del anuncio.
        adView.setAdSize(adSize);
        // Cree un nuevo objeto AdRequest y cargue el anuncio.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determina el tamaño de banner adaptativo en función del ancho de visualización. */
    private AdSize getAdSize() {
        // Determine el ancho de pantalla a pixeles de dispositivos
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Si aún no se realizó el diseño, use la anchura de la pantalla.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, a 1080 px container at density 2.625 gives (int) 411.43, which is 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Obtenga un tamaño de anuncio en la orientación actual.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

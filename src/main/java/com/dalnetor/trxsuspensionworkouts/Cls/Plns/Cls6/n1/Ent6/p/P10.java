package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * One timed exercise step of the routine. It counts down and then opens M10. The left button goes
 * back to M9, and close or back offers to leave for Clase6Nivel1Entreno6.
 */
public class P10 extends AppCompatActivity {

    String ejercicioName; // El nombre del ejercicio que se mostrará
    String ejercicioDesc; // La descripción Desc_xx a mostrar
    String ejercicioGif; //El nombre del gif que se mostrará
    String ejercicioVideo; //El nombre del video que se mostrará
    String ejercicio0Name;

    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    /**
     * Length of this step in seconds. It also sets the progress scale in the timer callbacks,
     * where it must not be 0 because it is a divisor.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Any handler that sets isPaused or isCanceled makes the running timer call cancel() on its
     * next tick, within 100 ms. Only the continuar button clears both flags again.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick of a running timer. It stays 0 until the first tick, and
     * continuar restarts the countdown from this value.
     */
    private long timeRemaining = 0;

    // MyActivity will show logs under this tag.
    private static final String TAG = "MyActivity";

    // Id del bloque de anuncios del banner
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is a private file. Subscription flags are read from this file, not from the
        // default preferences held in sharedPref.
        return getApplicationContext().getSharedPreferences(P10.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(P10.PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String name) {
        // A key that was never saved counts as not subscribed, so ads are shown.
        return getPreferenceObject().getBoolean(name, false);
    }

    public void saveSubscribeItemValueToPref(String name, boolean value) {
        // commit() writes synchronously, so the value is on disk before this method returns.
        getPreferenceEditObject().putBoolean(name, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fijar la orientación del Activity a vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the step while the info dialog is open. Closing the dialog does not
                // resume it; only continuar does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno6(P10.this);
            }
        });

        //Declarar el ejercicio anterior para el boton volver

        ejercicio0Name = getResources().getString(R.string.z01);

        //Declarar el ejercicio que se mostrará
        ejercicioName = getResources().getString(R.string.z38);
        // The title, description, animation and video values must all describe the same exercise
        // (z38). They are shown here and passed on to DetailActCls.
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        // Cambiar el título del ejercicio que se mostrará
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Declarar el ImageView del ejercicio
        gifImageView = findViewById(R.id.gifImageView);

        //Cargamos el gif del ejercicio con Glide
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marcar en rojo el ejercicio actual
        ImageView ejer = findViewById(R.id.ejer10);
        // The ejer10 marker is the one highlighted for this step. Each step activity colours its
        // own marker red.
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(
                getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Cambiar la foto de la clase
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Clic en el Cuadro del Ejercicio
        final String titulo2 = ejercicioName;
        // These are copied into finals, so the listener sends the values as they are at this
        // point.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info_ex = findViewById(R.id.info);
        info_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the step before opening the detail screen, so the countdown does not run
                // out and navigate away while the user reads.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        //Comprobar si la versión es de pago. Si es así esconder los banners
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            // Subscribers only get a hidden container. loadBanner is still posted in both cases.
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

        // Mostrar el texto: Preparate
        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        // Sharepreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Configurar el timer
        String tiempo = "45";
        // 45 seconds gives durationInMillis = 45000.
        duration = Integer.parseInt(tiempo); // segundos

        // Obtener el progress bar del XML y rotarlo
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the reverse direction as progress falls.
        progressBar.setRotation(180);

        // Obtener el textview del timer del XML
        textView = findViewById(R.id.timer);

        //Configurar voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Duración del tiempo en milisegundos
        long durationInMillis = (long)duration * 1000L;

        // Start the timer

        countDownTimer = new CountDownTimer(durationInMillis, 100L) {


            // Runs every 100 ms. While the step is paused or cancelled, it calls cancel() instead
            // of updating, and timeRemaining keeps the last running value.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar el textview y el progressbar cada 100 milisegundos
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
                    // Dividing by duration*10 maps any duration onto 0–100. For example, 45000 /
                    // 450 = 100 at the start and 22500 / 450 = 50 halfway through.
                    int progress = (int)(millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el timer si está en pausa
                    cancel();
                }
           }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproducir el sonido de pitido cuando el ejercicio se acabe
                if (sharedPref.getBoolean("pito", true)) {
                    // "pito" and "voz" default to true when the user has never set them.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Reproducir el texto si a true en Opciones del SharedPrefence
                if (sharedPref.getBoolean("voz", true)) {
                    String textoasincronizar = ejercicioName;
                    // The name spoken at the end is this step's exercise, before moving on to M10.
                    ttsManager.initQueue(textoasincronizar);
                }

                // Reiniciar el progress bar
                progressBar.setProgress(0);

                // Iniciar M10 al finalizar el timer
                Intent intent = new Intent(P10.this, M10.class);
                // finishAffinity() closes this activity and every activity below it in the task,
                // so Back from M10 does not return to this step.
                startActivity(intent);

                // Sin animación de transición
                overridePendingTransition(0, 0);

                //Finalizar el activity y los actividades anteriores
                finishAffinity();
            }
        }.start();

        // Clic en el boton Cerrar
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(P10.this);

                // Pausar la animación del Activity
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Clic en el boton compartir
        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausar la animación del Activity
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Clic en el botón continuar
        ImageView continuar = findViewById(R.id.continuar);
        // Resumes from timeRemaining with a new timer, because the previous one cancels itself
        // once it sees the pause flag.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir el texto
                    String textoasincronizar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoasincronizar);
                }

                //Iniciar animación
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // If continuar is pressed before any tick has run, timeRemaining is still 0 and
                // the new timer is given 0 ms.
                long restartTime = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(restartTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualizar el textview y el progressbar cada 100 milisegundos
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Uses the full duration as the scale, so the bar continues from where
                            // it stopped instead of restarting at 100.
                            int progress = (int)(millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Almacenar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el timer si está en pausa
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // "pito" and "voz" default to true when the user has never set them.
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String textoasincronizar = ejercicioName;
                            ttsManager.initQueue(textoasincronizar);
                        }

                        // Reiniciar el progress bar
                        progressBar.setProgress(0);

                        // Iniciar M10 al finalizar el timer
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        //Finalizar el activity y los actividades anteriores
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Clic en el botón pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausar la animación del Activity
                gifImageView.stopAnimation();
                // Sets the pause flag, so the timer stops within one tick and keeps timeRemaining
                // for continuar.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir el texto
                    String textoasincronizar = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoasincronizar);
                }
            }
        });

        // Clic en el boton atras
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el timer
                isPaused = true;
                // isCanceled stops the timer before leaving, so it cannot also start M10. finish()
                // closes only this step, leaving earlier activities in place.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir el texto
                    String textoasincronizar = ejercicio0Name;
                    ttsManager.initQueue(textoasincronizar);
                }

                //Iniciar el activity previo
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);

                // Sin animación de transición
                overridePendingTransition(0, 0);

                //Finalizar el activity actual
                finish();
            }
        });

        //Clic en el boton siguiente
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el timer
                isPaused = true;
                // Skips the rest of the countdown. This leads to the same M10 as a finished timer,
                // but only this activity is finished.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir el texto
                    String textoasincronizar = ejercicioName;
                    ttsManager.initQueue(textoasincronizar);
                }

                //Iniciar el activity siguiente
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                // Sin animación de transición
                overridePendingTransition(0, 0);

                //Finalizar el activity actual
                finish();
            }
        });

        // Iniciar Google Admob Interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Obtener la id para interstitial
        String interstitialAdUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        // mInterstitialAd stays null until loading succeeds and is set back to null on failure.
        // mostrarAnuncioInt checks for null before showing it.
        InterstitialAd.load(this,interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // El objeto mInterstitialAd tendrá referencia al InterstitialAd cargado.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Maneja el error de carga del anuncio intersticial.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Iniciar animación
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Parar animación
        gifImageView.stopAnimation();
    }


    // Para el botón atras del teléfono
    @Override
    public void onBackPressed() {
        // The system back button never leaves directly. It pauses the step and asks for
        // confirmation through DialogCerrarRutina.
        new DialogCerrarRutina(this);

        // Pausar la animación
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Dialogo que cierra la rutina
    private class DialogCerrarRutina {

        /**
         * An inner, non-static class, so its buttons can call finishAffinity, startActivity and
         * mostrarAnuncioInt and set isCanceled on this activity.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //Declaramos los elementos del Dialog
            ImageView imgCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            //Clic en el boton cerrar del dialog
            imgCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close the activity
                    dialog.dismiss();
                    finishAffinity();

                    //Iniciar el activity Clase6Nivel1Entreno6
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno6.class);
                    // finishAffinity() only marks the activities to finish, so the workout screen
                    // started here still opens as a new entry.
                    startActivity(intent);

                    // Mostrar anuncio
                    mostrarAnuncioInt();
                    // Makes the running timer cancel itself on its next tick, so it no longer
                    // updates the screen.
                    isCanceled = true;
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

    // Anuncio Interstitial
    private void mostrarAnuncioInt() {

        // The interstitial is shown only to users without the monthly subscription flag, and only
        // if one has finished loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            // Mostrar el anuncio de forma intersticial si no está suscrito mensualmente
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner only after it exists, because loadBanner runs after layout and
            // may not have run yet.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The banner is destroyed before super.onDestroy(), while the activity is still valid.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause(), mirroring onResume, which resumes it
            // after super.
            adView.pause();
        }
        super.onPause();
    }

    /** Called to load banner */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so loading again never stacks a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size, an ad size that will fill the width of the Activity. */
    private AdSize getAdSize() {
        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Size is worked out in pixels, then converted to dp. For example, 1080 px at density
        // 2.625 gives an adWidth of 411.
        float widthPixels = adContainerView.getWidth();
        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the banner is never wider than the space available.
        int adWidth = (int) (widthPixels / density);

        // Step 2 - Determine the ad size to use for the ad width, note that a height isn't
        // needed for an adaptive banner ad.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

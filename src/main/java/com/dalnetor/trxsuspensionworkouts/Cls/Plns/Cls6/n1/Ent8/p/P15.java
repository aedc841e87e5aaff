package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * This is a 35-second "get ready" screen before exercise z37, the eighth of this workout. When the
 * countdown ends or the right arrow is pressed, it moves on to M15; the left arrow goes back to
 * M7.
 */
public class P15 extends AppCompatActivity {

    private static final String  AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private GifImageView gifImageView;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Both timers share isPaused and isCanceled. Any tick that sees either flag set stops its own
     * timer. isCanceled is set only when leaving the screen, so a timer left running cannot open
     * M15 after navigation.
     */
    private boolean isPaused =false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * This holds the milliseconds left at the last unpaused tick. It can lag by up to one 100 ms
     * interval, and continuar uses it as the length of the new timer.
     */
    private long timeRemaining=0;



    /**
     * Subscription flags live in this file, while the "pito" and "voz" settings are read from the
     * default preferences (sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //validar subscripciones-----------------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return pref;
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, which counts as not subscribed.
        boolean app = getPreferenceObject().getBoolean(key, false);
        return app;

    }
    public void saveSubscribeItemValueToPref(String purchaseKey, boolean value) {
        // commit() writes synchronously on the calling thread, and its result is ignored.
        getPreferenceEditObject().putBoolean(purchaseKey, value).commit();
    }
    //////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the orientation to portrait keeps rotation from recreating the activity, which
        // would run onCreate again and start a fresh 35 s countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Ventana Emergente
        final ImageView bottomButton = findViewById(R.id.buttonInfoClases);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown, and closing it does not resume it.
                gifImageView.stopAnimation();
                isPaused =true;
                new DialogInfoClases6Nivel1Entreno8(P15.this);


            }
        });



        //gif
        ejercicio0Name= getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        //titulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Icono progreso ejercicio
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        // Icono progreso entreno
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);


        //detalles ejercicio
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused =true;
                // Inicia la siguiente actividad
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo",titulo1);
                intent.putExtra("desc",desc1);
                intent.putExtra("gif",gif1);
                intent.putExtra("video",video1);
                startActivity(intent);
            }
        });

        //Ocultar siguientes ejercicios
        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Inicializar el SDK mobile ads
         MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
            });
            //Agregar ID de dispositivo generado en el Log
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            //Instanciar contenedor del anuncio
            adContainerView = findViewById(R.id.ad_view_container);

            //Ocultar contenedor si posee subscripcion
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


            //Cargar adaptive banner
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        //Texto descanzo
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        int timeDesc = Integer.parseInt("35");  // Tiempo en segundos
        duration = timeDesc;

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180° so it draws mirrored while progress falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // iniciar voz
        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // The cast to long happens before multiplying: 35 * 1000 = 35000 ms. The 100 ms interval
        // gives about ten ticks per second.
        long duration2 = (long) duration*1000;  // Tiempo total en milisegundos
        long interval = 100;  // Intervalo de actualización en milisegundos

        countDownTimer = new CountDownTimer(duration2, interval) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Actualizar el TextView con el tiempo restante
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds: 34999 ms shows "34", and the last
                    // second shows "0". The progress divides by duration*10 (350 for 35 s), so
                    // 35000 ms gives 100 and 17500 ms gives 50.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Calcula el progreso actual en el rango de 0 a 100
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    // Establece el progreso en la ProgressBar
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // Actualizar tiempo restante
                }else {
                    // A tick that finds the screen paused or canceled calls cancel() on this
                    // timer. Resuming never restarts this object; continuar builds a new timer
                    // from timeRemaining.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both preferences default to true, so when no value is stored the whistle and the
                // voice are on.
                if (sharedPref.getBoolean("pito", true)) {
                    // Reproducir sonido de pito
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;  // nombre del ejercicio que se lee en voz
                    ttsManager.initQueue(message);      // llama voz
                }

                // Reinicia el progreso en la ProgressBar
                progressBar.setProgress(0);


                // Cuando el temporizador finaliza, cambia a la actividad siguiente
                Intent nextActivity = new Intent(P15.this, M15.class);
                startActivity(nextActivity);

                // Elimina la transición de entrada de la actividad actual
                overridePendingTransition(0, 0);

                // Termina la actividad actual
                finishAffinity();
            }
        };
        countDownTimer.start();

        /////Acciones botones

        //cerrar
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogCerrarRutina dcr = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused =true;
            }
        });

        //compartir
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Detenemos gif
                gifImageView.stopAnimation();
                isPaused = true;

                // Compartir aplicacion con opciones descargadas en su dispositivo
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Continuar rutina
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resuming builds a fresh timer for timeRemaining milliseconds.
                if (sharedPref.getBoolean("voz", true)) {
                    // Voz de aviso
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }
                gifImageView.startAnimation(); //Se inicia gif
                isPaused = false; // Vuelve a contar tiempo
                isCanceled = false;
                // Empezar cuenta desde donde se quedo con el mismo tiempo que le quedo
                long duration2 = timeRemaining;  // Obtener tiempo restante
                long interval = 100;  // Intervalo de actualización en milisegundos
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(duration2, interval) { //Countdown timer: tiempo total, intervalo en mile segundos
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Actualizar el TextView con el tiempo restante
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // The divisor stays the full duration rather than the remaining time,
                            // so after a resume the bar carries on from where it stopped. For
                            // example, resuming at 20000 ms builds a 20000 ms timer, and the bar
                            // starts at 20000/350 = 57.
                            int progress = (int) (millisUntilFinished / (duration * 10));  // Calcula el progreso actual en el rango de 0 a 100
                            progressBar.setProgress(progress); // Establece el progreso en la ProgressBar

                            timeRemaining = millisUntilFinished; // Actualizar tiempo restante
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
                            // Reproducir sonido de pito
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String message = ejercicioName;  // nombre del ejercicio que se lee en voz
                            ttsManager.initQueue(message);      // llama voz
                        }

                        // Reinicia el progreso en la ProgressBar
                        progressBar.setProgress(0);


                        // Cuando el temporizador finaliza, cambia a la actividad siguiente
                        Intent nextActivity = new Intent(P15.this, M15.class);
                        startActivity(nextActivity);

                        // Elimina la transición de entrada de la actividad actual
                        overridePendingTransition(0, 0);

                        // Termina la actividad actual
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imagen donde esta el gif
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Voz de aviso
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }
            }
        });

        // flecha izquierda
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer stop on its next tick instead of
                // finishing later in the background.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Voz de aviso
                    String message = ejercicio0Name;
                    ttsManager.initQueue(message);
                }

                // Inicia la actividad anterior
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);

                // Elimina la transición de entrada de la actividad actual
                overridePendingTransition(0, 0);

                // Termina la actividad actual
                finish();
            }
        });

        // flecha derecha
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Voz de aviso
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                // Inicia la actividad siguiente
                Intent nextActivity = new Intent(P15.this, M15.class);
                startActivity(nextActivity);

                // Elimina la transición de entrada de la actividad actual
                overridePendingTransition(0, 0);

                // Termina la actividad actual
                finish();
            }
        });

    }




    /**
     * This is an inner (non-static) class so its buttons can set isCanceled and finish this
     * activity. Constructing it shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            //Configurando ventana de dialogo
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //Cerrar ventana dialogo
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //Cerrar Activity , si le da salir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before leaving so the timer cannot reach onFinish and open
                    // M15 over Clase6Nivel1Entreno8.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(),Clase6Nivel1Entreno8.class);
                    startActivity(intent);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing the dialog leaves isPaused true. The countdown resumes only
                    // through the continuar button on the screen.
                    dialog.dismiss();
                }
            });

            //Mostrar cuadro
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the screen becomes visible, for example on return from DetailActCls.
        // It restarts the GIF unless paused and leaves the timer's pause state unchanged.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detener el gif cuando la actividad se detiene
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Mostrar el dialogo de cerrar rutina al presionar atras
        final DialogCerrarRutina dcr = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused =true;
    }

    //Banner Adaptativo   -----------------------------------------------------------------------------------

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, and lifecycle callbacks can arrive
        // before that.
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
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container keeps repeated loads from stacking AdViews.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels and reads 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size takes dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.C4N1E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.DialogInfoClases4Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Shows one timed exercise step, a 40-second countdown for the z64 exercise. When the timer
 * finishes or the right button is pressed, it moves on to M10; the left button goes to M9. Monthly
 * subscribers get no banner and no interstitial.
 */
public class P10 extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    public static final String PREF_FILE = "MyPrfTRX";

    private int duration;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;
    private TextView textView;
    private ProgressBar progressBar;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * The countdown timers check these flags on every tick and cancel themselves when either is
     * true.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;

    /**
     * Holds the milliseconds left as of the last running tick, and the continue button builds a
     * new timer from it. It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private GifImageView gifImageView;

    //AD MOB BANNER ID
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //SharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so an unknown subscription counts as not subscribed and
        // ads show.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean val) {
        // commit() writes synchronously on the calling thread and returns only after the write.
        getPreferenceEditObject().putBoolean(key, val).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The flag is set right after showing the dialog, so the running timer cancels on
                // its next tick and resumes only through the continue button.
                new DialogInfoClases4Nivel1Entreno6(P10.this);
            }
        });
        //PASO SIGUIENTE A LA CLASE SECUNDARIA**********
        ejercicio0Name = getResources().getString(R.string.z32);
        //PASO SIGUIENTE A LA CLASE SECUNDARIA**********
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // This value is passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";
        String titulo = ejercicioName;
        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(titulo);
        //PASO SIGUIENTE GIF PROPIO*********************
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView foto = (ImageView) findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_04);
        // These final copies are captured by the listener below.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String seconds = "40";
        // duration is in seconds; the timer length and the progress math both derive from it.
        duration = Integer.parseInt(seconds);
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar shrink from the opposite side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The duration in seconds converted to milliseconds: 40 * 1000 = 40000.
        long durationTimer = duration * 1000;
        //declaramos el tiempo y el intervalo de descuento que en este caso es 100 mili segundos
        countDownTimer = new CountDownTimer(durationTimer, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                //comprobamos si el boton "isPaused" esta presionado o no
                if (isPaused || isCanceled) {
                    // Pausing is done by cancelling this timer, and continuing starts a fresh one
                    // from timeRemaining. While paused, neither timer reaches onFinish, so the
                    // step does not advance.
                    cancel();
                } else {
                    //mostrar el tiempo en pantalla
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the time left onto a 0 to 100 scale: millis / (duration * 10) equals
                    // millis * 100 / (duration * 1000). With 20000 ms left of 40 s, 20000 / 400 =
                    // 50.
                    int currentProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(currentProgress);
                    // This is updated only while running, so after a pause it keeps the last value
                    // seen before cancelling.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Obtener el estado del sonido del temporizador
                boolean isBeepEnabled = sharedPref.getBoolean("pito", true);
                // Si el sonido de pitido está activado, tocar el sonido del bip
                if (isBeepEnabled) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Obtener el estado del sonido de voz del temporizador
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                // Si el sonido de voz está activado, anunciar el nombre del ejercicio
                if (isVoiceEnabled) {
                    //PASO SIGUIENTE
                    String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                //PASO SIGUIENTE
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from M10 does not return here. The left and right buttons use finish() and close
                // only this one.
                finishAffinity();
            }
        }.start();

        //Boton para cerrar la rutina//Boton para cerrar la rutina//Boton para cerrar la rutina//Boton para cerrar la rutina
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        //Boton para cerrar la rutina//Boton para cerrar la rutina//Boton para cerrar la rutina//Boton para cerrar la rutina
        //Boton para compartir en redes sociales//Boton para compartir en redes sociales//Boton para compartir en redes sociales
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String app_url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, app_url);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        //Boton para compartir en redes sociales//Boton para compartir en redes sociales//Boton para compartir en redes sociales
        //Boton para continuar la cuenta atras//Boton para continuar la cuenta atras//Boton para continuar la cuenta atras
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Obtener el estado del sonido de voz del temporizador
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                // Si el sonido de voz está activado, anunciar que se continúa
                if (isVoiceEnabled) {
                    String ejercicioName = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicioName);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                countDownTimer.cancel();
                //declaramos el tiempo restante y el intervalo de descuento que en este caso es 100 mili segundos
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //comprobamos si el boton "isPaused" esta presionado o no
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            //mostrar el tiempo en pantalla
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int currentProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(currentProgress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean isBeepEnabled = sharedPref.getBoolean("pito", true);
                        if (isBeepEnabled) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        //PASO SIGUIENTE
                        if (isVoiceEnabled) {
                            String ejercicioName = P10.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        //PASO SIGUIENTE
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        //Boton para continuar la cuenta atras//Boton para continuar la cuenta atras//Boton para continuar la cuenta atras
        //Boton para pausar la cuenta atras//Boton para pausar la cuenta atras//Boton para pausar la cuenta atras//Boton para pausar la cuenta atras
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // AL PULSAR PAUSA SE PONE "isPaused" a true
                isPaused = true;
                // Obtener el estado del sonido de voz del temporizador
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                // Si el sonido de voz está activado, anunciar la pausa
                if (isVoiceEnabled) {
                    String ejercicioName = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicioName);
                }
            }
        });
        //Boton para pausar la cuenta atras//Boton para pausar la cuenta atras//Boton para pausar la cuenta atras//Boton para pausar la cuenta atras
        //Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled makes the running timer stop on its next tick, so it cannot fire
                // onFinish after this screen is left.
                isPaused = true;
                isCanceled = true;
                // Obtener el estado del sonido de voz del temporizador
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                // Si el sonido de voz está activado, anunciar el nombre del ejercicio
                if (isVoiceEnabled) {
                    //PASO SIGUIENTE
                    String ejercicioName = P10.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }
                //PASO SIGUIENTE
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
        //Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior//Boton para ir al ejercicio anterior
        //Boton para saltar el ejercicio//Boton para saltar el ejercicio//Boton para saltar el ejercicio//Boton para saltar el ejercicio
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Obtener el estado del sonido de voz del temporizador
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                // Si el sonido de voz está activado, anunciar el nombre del ejercicio
                if (isVoiceEnabled) {
                    //PASO SIGUIENTE
                    String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                //PASO SIGUIENTE
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
        //Boton para saltar el ejercicio//Boton para saltar el ejercicio//Boton para saltar el ejercicio//Boton para saltar el ejercicio
        //Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested up front so it may be ready by the time the exit dialog is
        // used. mInterstitialAd stays null until a load succeeds and is reset to null on failure.
        AdRequest adRequest = new AdRequest.Builder().build();
        //<-- AD MOB INTERSTITIAL ID -->
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error,
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Iniciar el Gif
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pausar el Gif cuando la actividad se detiene
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave the step. It opens the exit confirmation and pauses the timer and the
     * GIF instead.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    //Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle call checks it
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
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container holds only one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        // Before layout the container width is 0, so the full screen width is used instead. Pixels
        // are converted to dp, e.g. 1080 px / 2.75 density = 392 dp.
        if (adContainerView.getWidth() == 0) {
            adWidth = (int) (widthPixels / density);
        } else {
            adWidth = (int) (adContainerView.getWidth() / density);
        }

        // Returns an anchored adaptive banner size for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB//Para cargar los AD MOB
    //Dialog Cerrar rutina//Dialog Cerrar rutina//Dialog Cerrar rutina//Dialog Cerrar rutina
    private class DialogCerrarRutina {
        /**
         * Declared as an inner class so the button actions can call P10's finishAffinity,
         * startActivity and mostrarAnuncioInt.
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Acción al pulsar el botón de salir de la rutina
                    //PASO SIGUIENTE
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), C4N1E6.class));
                    mostrarAnuncioInt();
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
    //AD MOB INTERSTITIAL//AD MOB INTERSTITIAL//AD MOB INTERSTITIAL//AD MOB INTERSTITIAL
    private void mostrarAnuncioInt(){
        //Mostrar el anuncio Interstitial si la versión es diferente a PRO
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

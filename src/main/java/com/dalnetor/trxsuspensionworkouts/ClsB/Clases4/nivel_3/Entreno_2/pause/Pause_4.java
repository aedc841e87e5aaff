package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Rest screen shown before the exercise in MainActivity4. It counts down 40 seconds and then opens
 * MainActivity4 on its own. The arrows jump to MainActivity3 or MainActivity4 straight away.
 */
public class Pause_4 extends AppCompatActivity {

    String ejercicio0Name,ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private GifImageView gifImageView;

    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;
    private int duration;
    private SharedPreferences sharedPref;

    // PREFRENCE
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in their own file, MyPrfTRX. They are separate from the default
     * preferences that hold the "pito" and "voz" sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,
                MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    //SUBSCRIPTION
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously, so the flag is on disk before the call returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //BANNER ADAPTIVE
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //INTERSTICIAL
    private InterstitialAd mInterstitialAd;

    /**
     * The same tag is used for the SDK version line written at startup.
     */
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //NO GIRAR LA PANTALLA
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        //BOTON INFO ANTECEDENTES
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //STOP GIF
                gifImageView.stopAnimation();
                //PAUSA DE RUTINA
                isPaused = true;
                DialogInfoClases4Nivel3Entreno2 dialogInfoClases = new DialogInfoClases4Nivel3Entreno2(Pause_4.this);
            }
        });

        //NOMBRE Y ICONO EJERCICIO ACTUAL
        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        //NOMBRE DE EJERCICIO
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        //COLOR ITEM
        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //IMAGEN NIVEL
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        //VENTANA INFO EJERCICIO
        //VENTANA
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //STOP GIF
                gifImageView.stopAnimation();
                //PAUSA DE RUTINA
                isPaused = true;
                // Crear un objeto Intent para lanzar la nueva pantalla
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                // Agregar extras con información adicional si es necesario
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                // Iniciar la nueva actividad
                startActivity(intent);
            }
        });

        //COLOR PRIMER ITEM
        ImageView ejer11  = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12  = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13  = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14  = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15  = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        //BANNER ADAPTIVE REFRESH
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Dispositivos de prueba para anuncios
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        // Get an ad view container.
        adContainerView = findViewById(R.id.ad_view_container);

        // SUBSCRIPCION SI O NO
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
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

        //TEXTO
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // PREFERENCIAS
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // BARRA DE PROGRESO
        String segundos = "40";
        // Total rest in seconds. The first timer runs for duration * 1000 ms, and the progress
        // formula divides by duration too, so changing it keeps the bar scaled.
        this.duration = Integer.parseInt(segundos);
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees so the falling progress value looks like a bar draining in the other
        // direction.
        progressBar.setRotation(180); // Voltea la barra de progreso
        textView = findViewById(R.id.timer);
        // TEXT TO VOICE
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // TIEMPO RUTINA
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // Once it is cancelled here, onFinish does not open the next screen.
                if (!isPaused && !isCanceled) {
                    // NUMEROS EN PANTALLA
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    //BARRA DE PROGRESO
                    int progress = (int) (millisUntilFinished / (duration * (1000 / 100)));
                    progressBar.setProgress(progress);

                    //TIEMPO RESTANTE
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // Detener el temporizador
                }
            }
            // Both sound settings are read from the default preferences and are on when never set.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // SONIDO DE FIN DE RUTINA
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Pause_4.this.getApplicationContext());
                }
                // NOMBRE PROXIMO EJERCICIO
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                //FIN BARRA DE PROGRESO
                progressBar.setProgress(0);

                // Crear un Intent para lanzar la nueva pantalla de ejercicios
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                // Iniciar la nueva pantalla
                startActivity(intent);
                // Sin animacion de transición
                overridePendingTransition(0, 0);
                // finalizar y limpiar la pila de actividades
                finishAffinity();
            }
        }.start();

        //BOTON CERRAR
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building the dialog shows it. Pausing here means "continue" in the dialog only
                // closes it, and the user must press play to start a new countdown from
                // timeRemaining.
                new DialogCerrarRutina(Pause_4.this);
                //STOP GIF
                gifImageView.stopAnimation();
                //PAUSA RUTINA
                isPaused = true;
            }
        });
        //BOTON COMPARTIR
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //STOP GIF
                gifImageView.stopAnimation();
                //PAUSA RUTINA
                isPaused = true;

                // Crea un intent implícito para compartir
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // URL GOOGLE PLAY APP
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                // Agrega el evento al intent
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                // Lanza la actividad de compartir
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        //BOTON PLAY EJERCICIO ACTUAL
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //VOZ DE CONTINUAR
                if (sharedPref.getBoolean("voz", true)) {
                    String resume = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(resume);
                }

                //INICIAR GIF
                gifImageView.startAnimation();
                //REINICIAR PAUSA
                isPaused = false;
                isCanceled = false;
                //REINICIAR TIEMPO RUTINA
                long totalDuration = timeRemaining;
                // TIEMPO RUTINA
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalDuration, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // NUMEROS EN PANTALLA
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            //BARRA DE PROGRESO
                            int progress = (int) (millisUntilFinished / (duration * (1000 / 100)));
                            progressBar.setProgress(progress);
                            //TIEMPO RESTANTE
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Detener el temporizador
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(Pause_4.this.getApplicationContext());
                        }
                        // NOMBRE PROXIMO EJERCICIO
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        //FIN BARRA DE PROGRESO
                        progressBar.setProgress(0);

                        // Crear un Intent para lanzar la nueva pantalla de ejercicios
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        // Iniciar la nueva pantalla
                        startActivity(intent);
                        // Sin animacion de transición
                        overridePendingTransition(0, 0);
                        // finalizar y limpiar la pila de actividades
                        finishAffinity();
                    }
                }.start();
            }
        });

        // BOTON PAUSAR RUTINA
        ImageView pausa = findViewById(R.id.pausa);
        // Pausing only sets the flag. The timer stops itself on its next tick and keeps
        // timeRemaining for play.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //STOP GIF
                gifImageView.stopAnimation();
                //PAUSA RUTINA
                isPaused = true;
                //VOZ DE PAUSA
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //BOTON EJERCICIO ANTERIOR
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DETENER CUENTA ATRAS
                isPaused = true;
                isCanceled = true;
                // VOZ NOMBRE DEL EJERCICIO ANTERIOR
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Crear un Intent para lanzar la nueva pantalla de ejercicios
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                // Iniciar la nueva pantalla
                startActivity(intent);
                overridePendingTransition(0, 0); // Sin animacion de transición
                // finalizar
                finish();
            }
        });

        //BOTON EJERCICIO SIGUIENTE
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DETENER CUENTA ATRAS
                isPaused = true;
                isCanceled = true;
                // VOZ NOMBRE DEL EJERCICIO SIGUIENTE
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Crear un Intent para lanzar la nueva pantalla de ejercicios
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                // Iniciar la nueva pantalla
                startActivity(intent);
                overridePendingTransition(0, 0); // Sin animacion de transición
                // finalizar
                finish();
            }
        });

        // ANUNCIO INTERSTICIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAd stays null until the load succeeds and is reset to null on failure.
        // mostrarAnuncioInt depends on this null check.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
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

    //ONSTART
    protected void onStart () {
        super.onStart();
        // The GIF plays only while the activity is visible. onStop stops it again.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //ONSTOP
    protected void onStop () {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //ONBACKPRESSED
    @Override public void onBackPressed() {
        new DialogCerrarRutina(Pause_4.this);
        //STOP GIF
        gifImageView.stopAnimation();
        //PAUSA RUTINA
        isPaused = true;
    }

    //ON PAUSE SOLO BANNER ADAPTIVE REFRESH
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run. It is only set there.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    //ON RESUME SOLO BANNER ADAPTIVE REFRESH
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    //ON DESTROY SOLO BANNER ADAPTIVE REFRESH
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from post() after layout, so the container's width is known. Any earlier view is
     * removed first, so the container holds a single banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in pixels. It is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels to dp. For example, 1080 px at density 2.75 gives 392 dp, which is the width the
        // adaptive size expects.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // MOSTRAR ANUNCIO INTERSTICIAL
    private void mostrarAnuncioInt() {
        // Shows only to users without the monthly flag, and only once an ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    //VENTANA DE CIERRE DE RUTINA
    private class DialogCerrarRutina {
        /**
         * Creating an instance builds and shows the dialog. The reference does not need to be
         * kept.
         */
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside also closes it, which has the same effect as "continue": the
            // routine stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            //BOTON CERRAR
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            //BOTON SALIR
            Button btnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            //BOTON CONTINUAR
            Button btnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // FUNCION DE CIERRE VENTANA
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // FUNCION BOTON CERRAR RUTINA
            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cerrar y limpiar la pila de actividades
                    dialog.dismiss();
                    finishAffinity();
                    // SALIDA (volver a inicio)
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno2.class));
                    // Si el usuario ya suscribió
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        // No mostrar anuncios de banner interticial
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            //yearlyId
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                        // Si el usuario no ha suscrito
                    } else {
                        // Mostrar anuncios de banner interticial
                        mostrarAnuncioInt();
                    }
                    //PAUSA DE RUTINA
                    isCanceled = true;
                }
            });
            // FUNCION BOTON CONTINUAR RUTINA
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The countdown stays paused until play is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Countdown screen for one exercise (z78). A 40 s timer opens M10 when it ends, and the right
 * arrow also opens M10. The left arrow goes back to M9. Pause and stop are flags the timer reads
 * on each tick.
 */
public class P10 extends AppCompatActivity {

    //SHARE PREFERENCES
    private SharedPreferences.Editor getPreferenceEditObject(){

        SharedPreferences pref;
        SharedPreferences.Editor editor;

        // Mode 0 is Context.MODE_PRIVATE. This file is the one named by PREF_FILE, and it is
        // separate from the default preferences read into sharedPref.
        pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        editor = pref.edit();

        return editor;
    }
    private SharedPreferences getPreferenceObject(){
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref;
    }
    /**
     * A missing key reads as false, so ads are shown until a subscription has been stored.
     */
    public boolean getSubscribeItemValueFromPref(String subItemId){
        return getPreferenceObject().getBoolean(subItemId, false);
    }
    public void saveSubscribeItemValueToPref(String subsItemId, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subsItemId, value);
        // commit writes synchronously and returns only after the write.
        editor.commit();
    }
    public static final String PREF_FILE= "MyPrfTRX";

    private static final String TAG = "MyActivity";

    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Written by the buttons and read by the running timer on its next tick, at most 100 ms later.
     * isCanceled marks a stop (arrows, exit) rather than a pause.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Remaining time at the last running tick. continuar restarts from this value, not from the
     * exact moment of the pause.
     */
    private long timeRemaining = 0;
    /**
     * Number of the timer currently allowed to run; an older timer cancels itself on its next tick.
     */
    private int timerGen = 0;
    String ejercicioDesc;
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquear rotacion de pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Abre el layout clase_ejercicio
        setContentView(R.layout.activity_clase_ejercicio);


        // Nombre del ejercicio anterior
        ejercicio0Name = getResources().getString(R.string.z70);


        // Nombre del ejercicio
        ejercicioName = getResources().getString(R.string.z78);

        // Descripcion del ejercicio
        ejercicioDesc = getResources().getString(R.string.Desc_z78);

        ejercicioGif = Gifs.z78;

        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "P4JLDGwpY1w";

        //Coloca  el titulo del ejercicio
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Define el gif del ejercicio
        gifImageView = (GifImageView) findViewById(R.id.gifImageView); // Poner la referencia al GifImageView
        Glide.with(this).load(ejercicioGif).into(gifImageView); // Colocar el gif del ejercicio

        //Colocar utensilio del ejercicio
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        //Colocar imagen de la clase
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        final LinearLayout info = (LinearLayout) findViewById(R.id.info);

        // Final copies so the anonymous listener can capture them.
        final String titulos = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Pauses the countdown before opening the detail screen. Returning does not
                // restart it; only continuar does.
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulos);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);


                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //*************************** Ocultar anuncios si hay suscripcion
        boolean subsStatus = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // The subscription only changes visibility; the banner below is posted and loaded either
        // way.
        if(subsStatus)
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);
        //******************************************************************************************


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // Cambiar texto del Inicio
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this); // Obtener las preferencias guardadas (ajustes)
        // Fixed 40 s. The progress formula in onTick depends on this value.
        duration = Integer.parseInt("40"); // Segundos en parentesis

        progressBar = (ProgressBar) findViewById(R.id.progressBar); // Obtener la referencia al progressBar
        // Rotated so the bar drains the other way as the countdown falls.
        progressBar.setRotation(180f); // Voltear el sentido de avance
        textView = (TextView) findViewById(R.id.timer); // Obtener la referencia al textView (mostrar tiempo restante)

        // Inicializar texto a voz
        ttsManager = new TTSManager();
        // Initialised here so that initQueue in the handlers below has an engine to speak with.
        ttsManager.init(this);

        // Calcular duracion en milisegundos
        long durationMs = duration * 1000; // Segundos

        // Boton informacion
        ImageView buttoninfo = (ImageView) findViewById (R.id.buttonInfoClases);
        buttoninfo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation(); // detener el gif y no consumir bateria
                isPaused = true; //Pausar el CountDownTimer
                // Closing the dialog does not resume the timer; the user has to tap continuar.
                new DialogInfoClases4NoEquip(P10.this);
            }
        });


        // Ticks every 100 ms. A pause does not stop the timer at once: the next tick sees the flag
        // and calls cancel, leaving timeRemaining at the last running tick.
        new CountDownTimer(durationMs, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled && timerGen == 0) { // Solo se ejecuta si no hay pausa o parada
                    // Integer division truncates, so 39950 ms shows 39 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Num a String
                    // Divisor is 40 * 10 = 400, so 40000 ms gives 100 and 20000 ms gives 50; the
                    // bar runs from 100 down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Calc progresso
                    progressBar.setProgress(progress); // Establecer valor del progressBar
                    timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else { // Si hay peticion de pausa
                    cancel(); // Pausar el CountDownTimer
                }
            }

            public void onFinish() {
                if (timerGen != 0 || isPaused || isCanceled) return;

                //Activar o desactivar 'pitido' de la cuenta atras
                boolean sound = sharedPref.getBoolean("pito", true);
                if (sound) // Si el ajuste es verdadero, reproducir
                    SoundPool.playWhistle(getApplicationContext());

                //Activar o desactivar ayuda de voz
                boolean voice = sharedPref.getBoolean("voz", true);

                if (voice) { // Si el ajuste es verdadero, reproducir voz

                    String nombreEjer = ejercicioName;
                    ttsManager.initQueue(nombreEjer);
                }

                progressBar.setProgress(0); // Vaciar progressBar

                //Clase para el siguiente ejercicio
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // no mostrar la transicion de la actividad
                // Closes this activity and the ones below it with the same affinity, so Back from
                // M10 does not return here. The arrows use finish() instead.
                finishAffinity();

            }
        }.start();

        // Boton cerrar clase
        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's cerrar and continuar buttons only dismiss it, so the timer stays
                // paused until continuar on this screen is tapped.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation(); // detener el gif y no consumir bateria
                isPaused = true;
            }
        });

        // Boton share
        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation(); //Detener gif y no consumir bateria
                isPaused = true; //Pausar CountDownTimer
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // The timer is paused first, so the countdown cannot run out while the chooser is
                // open.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Boton continuar (reanudar)
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean voice = sharedPref.getBoolean("voz", true);
                if (voice) { // Activar o desactivar ayuda de voz
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                // Both flags must be cleared, or the first tick of the new timer cancels it again.
                isPaused = false;
                isCanceled = false;
                final int gen = ++timerGen;
                // Resumes from the last tick. The progress divisor still uses the full duration,
                // so the bar continues from where it stopped.
                long durationMs = timeRemaining;
                new CountDownTimer(durationMs, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled && gen == timerGen) { // Solo se ejecuta si no hay pausa o parada
                            textView.setText(String.valueOf(millisUntilFinished / 1000)); // Num a String
                            int progress = (int) (millisUntilFinished / (duration * 10)); // Calc progresso
                            progressBar.setProgress(progress); // Establecer valor del progressBar
                            timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                        } else { // Si hay peticion de pausa
                            cancel(); // Pausar el CountDownTimer
                        }
                    }
                    public void onFinish() {
                        if (gen != timerGen || isPaused || isCanceled) return;
                        boolean sound = sharedPref.getBoolean("pito", true);
                        if (sound) // Si el ajuste es verdadero, reproducir
                            SoundPool.playWhistle(getApplicationContext());
                        if (voice) {
                            String nombreEjer = ejercicioName;
                            ttsManager.initQueue(nombreEjer);
                        }
                        progressBar.setProgress(0); // Vaciar progressBar
                        //Clase para el siguiente ejercicio
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // no mostrar la transicion de la actividad
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Boton de pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation(); //Detener gif y no consumir bateria
                isPaused = true; //Pausar CountDownTimer

                boolean voice = sharedPref.getBoolean("voz", true);
                if (voice) { // Activar o desactivar ayuda de voz
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Flecha izquierda (ejercicio anterior)

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true; // Pausar el CountDownTimer
                // Both flags make the running timer cancel itself on its next tick.
                isCanceled = true; // Detener el CountDownTimer

                //Activar o desactivar ayuda de voz
                boolean voice = sharedPref.getBoolean("voz", true);

                if (voice) { // Si el ajuste es verdadero, reproducir voz

                    String nombreEjer = ejercicio0Name;
                    ttsManager.initQueue(nombreEjer);
                }

                //Clase para regresar al ejercicio anterior
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // no mostrar la transicion de la actividad
                // Unlike finishAffinity() in onFinish, this closes only this activity.
                finish();

            }
        });
        // Flecha derecha (siguiente ejercicio)
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true; // Pausar el CountDownTimer
                isCanceled = true; // Detener el CountDownTimer

                //Activar o desactivar ayuda de voz
                boolean voice = sharedPref.getBoolean("voz", true);

                if (voice) { // Si el ajuste es verdadero, reproducir voz

                    String nombreEjer = ejercicioName;
                    ttsManager.initQueue(nombreEjer);
                }

                //Clase para el siguiente ejercicio
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // no mostrar la transicion de la actividad
                finish();


            }
        });


        // ANUNCIO ACTIVIDAD
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;

                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart(); // Siempre llamar a la implementacion por defecto
        // Paired with onStop so the GIF animates only while the screen is visible. On return from
        // another screen the GIF restarts unless the timer is paused.
        if (!isPaused) {
            gifImageView.startAnimation(); // Iniciar la animacion del gif
        }
    }

    @Override
    protected void onStop() {
        super.onStop(); // Siempre llamar a la implementacion por defecto
        gifImageView.stopAnimation(); // Detener la animacion del gif
    }

    @Override
    public void onBackPressed(){
        // Back opens the exit dialog instead of leaving; the activity is not finished here.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation(); // detener el gif y no consumir bateria
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can start activities and set isCanceled on this
     * P10.
     */
    private class DialogCerrarRutina {
        //Definir que es lo que hara el constructor de la clase

        private DialogCerrarRutina(Context contexto) {

            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            //--- Referencias XML
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina); // Setear layout al dialog

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById (R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById (R.id.buttonContinuar);
            //----------------

            //--- ACCION AL CLIC
            // Boton cerrar dialogo

            buttonCerrar.setOnClickListener (new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss(); // Cerrar dialogo
                }
            });

            buttonSalir.setOnClickListener (new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens Cl4Act first, then shows the interstitial over it if one has loaded.
                    Intent intent = new Intent(getApplicationContext(), Cl4Act.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    // The timer here cancels on its next tick.
                    isCanceled = true; // Detener el CountDownTimer
                    dialog.dismiss(); // Cerrar dialogo
                    finish();
                }
            });

            buttonContinuar.setOnClickListener (new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss(); // Cerrar dialogo
                }
            });
            //--- ACCION AL CLIC

            dialog.show();
            //------ FIN MOSTRAR CUADRO DE DIALOGO
        }

    }

    //Mostrar InterstitialAd, ATENCION, SIEMPRE MOSTRAR EL ANUNCIO DESPUES DE LOAD<<
    private void mostrarAnuncioInt(){
        //*************************** Solo mostrar anuncio si no hay suscripcion
        boolean subsStatuss = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Subscribers never see the interstitial, and nothing is shown while no ad has loaded.
        if(!subsStatuss) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
        //******************************************************************************************
    }

    //ANUNCIO SMALL BANNER ACTIVIDAD

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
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
        // adView stays null until loadBanner has run from the posted Runnable, hence the checks.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {

        // A new AdView is made on each call, and removeAllViews keeps only the latest one in the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Needs the container to be laid out so its width is known, which is why onCreate posts
        // loadBanner.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size for the container's width in dp.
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

        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

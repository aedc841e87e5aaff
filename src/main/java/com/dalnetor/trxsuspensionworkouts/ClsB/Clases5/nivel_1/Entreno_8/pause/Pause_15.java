/*
 * Runs the timed rest screen between the seventh and eighth exercises of this routine, counting
 * down 35 seconds before moving on to MainActivity15. onCreate shows the upcoming exercise's name
 * and GIF, marks its slot in the top strip and hides unused slots. It also sets up the banner ad
 * and text-to-speech, then starts a CountDownTimer. The isPaused and isCanceled flags are shared
 * by every handler: pausing makes the next tick cancel the timer, while timeRemaining records
 * where it stopped so Continuar can start a new timer from there. The screen is left by the timer,
 * the arrow buttons or the exit dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {
    /**
     * Countdown length in whole seconds, set once in onCreate and also used as the progress
     * divisor, so changing it rescales the bar.
     */
    private int duration;
    /**
     * ejercicio0Name is the exercise before this pause, spoken by the left arrow; ejercicioName is
     * the one after it, spoken when the pause ends or on the right arrow.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Read by the timer ticks and by onStart; once true, the current timer cancels itself at its
     * next tick and the GIF is not restarted when the activity returns to the foreground.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left; like isPaused it stops the running timer at its next
     * tick, and it also makes onFinish return early, so a timer that outlives navigation cannot
     * launch another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; Continuar builds its
     * replacement timer from this value.
     */
    private long timeRemaining = 0;

    /**
     * This preference file holds the subscription flags, apart from the default preferences that
     * hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    //GetSubscribeItemValueFromPref
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    //SaveSubscribeItemValueToPref
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private ProgressBar progressBar;
    private GifImageView gifImageView;

    //Pausar y Reanudar
    @Override
    protected void onStart() {
        super.onStart();
        // A pause set before the activity stopped, for example by opening the detail screen, keeps
        // the GIF still when the user returns; Continuar restarts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }
    //Anuncio1
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //Cerrar rutina
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the exit confirmation and pauses the countdown,
        // and the default behaviour of finishing the activity is not invoked.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Boton Info
        ImageView buttonInfoClases =(ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The countdown stays paused after this dialog closes until Continuar is tapped.
                new DialogInfoClases5Nivel1Entreno8(Pause_15.this);
            }
        });


        //PAUSA
        ejercicio0Name= getResources().getString(R.string.trx_05);
        // Name and description both come from the same string resource, and the GIF is the next
        // exercise's, because the rest screen previews what comes next.
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif  = Gifs.trx_06;
        ejercicioVideo= "k7OD8v9VTC8";

        TextView titulo =(TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        //gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Lista ejercicios superior
        ImageView ejer08 =(ImageView) findViewById(R.id.ejer8);
        ejer08.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the icon's shape red, marking slot eight in the top strip as the upcoming
        // exercise.
        ejer08.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //image
        ImageView image =(ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        // These values are copied into final locals so the anonymous listener below can capture
        // them.
        final String titulo01 = this.ejercicioName;
        final String desc = this.ejercicioDesc;
        final String gif = this.ejercicioGif;
        final String video = this.ejercicioVideo;
        //put extras
        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo01);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // The strip has fifteen slots and this routine uses eight, so slots nine to fifteen are
        // removed from layout.
        ImageView e09=(ImageView)findViewById(R.id.ejer9);
        e09.setVisibility(View.GONE);
        ImageView e10=(ImageView)findViewById(R.id.ejer10);
        e10.setVisibility(View.GONE);
        ImageView e11=(ImageView)findViewById(R.id.ejer11);
        e11.setVisibility(View.GONE);
        ImageView e12=(ImageView)findViewById(R.id.ejer12);
        e12.setVisibility(View.GONE);
        ImageView e13=(ImageView)findViewById(R.id.ejer13);
        e13.setVisibility(View.GONE);
        ImageView e14=(ImageView)findViewById(R.id.ejer14);
        e14.setVisibility(View.GONE);
        ImageView e15=(ImageView)findViewById(R.id.ejer15);
        e15.setVisibility(View.GONE);

        //Anuncio3
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        //Antes del cargue inicial del anuncio, configura los dispositivos que analizan las solicitudes como dispositivos de prueba.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //ID de un dispositivo de prueba para mostrar anuncios de prueba
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        //Recupera el elemento FrameLayout en el archivo de diseño.
        adContainerView = findViewById(R.id.ad_view_container);

        //Ocultar la publicidad si el usuario tiene la suscripción mensual
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Este se concentra los detalles en la inclusión del banner inicializado en un objeto anónimo. En la mayoría de los casos, se necesitaría el ancho del contenedor para determinar el tamaño del anuncio del banner, o bien el contenedor no está disponible si esta sección está dentro del RecyclerView de una lista. Por ello, se envuelve el código en un objeto Runnable, que se transmite al modo de visualización del contenedor, y se ejecuta cuando el contenedor tiene registro de tamaño.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Si se usa un modo de visualización diferente o se crean en el diseño, se necesita
                // a fin de salvar los anuncios es necesario llamar a destroy() en los anuncios de
                // los modos de visualización que ya no usa.
                loadBanner();
            }
        });

        //Text info
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Get a reference to the SharedPreferences.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String durationInSecond = "35";
        // That is 35 seconds, so durationInMillis below is 35000.
        duration = Integer.parseInt(durationInSecond);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the falling progress value appear to drain from the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        // TTSManager is initialized before the timer starts, because onFinish queues speech.
        ttsManager.init(this);


        int durationInMillis = duration*1000;
        // This is the first timer of the pause: 35000 ms with a 100 ms tick interval. Its onTick
        // and onFinish are repeated in the Continuar handler, so a change to one should be
        // mirrored in the other.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This code is executed when the timer is paused or canceled
                if (isPaused || isCanceled) {
                    // Pausing only sets flags; the tick notices them and cancels the timer itself,
                    // leaving timeRemaining at the value of the last unpaused tick.
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration*10 = 350, so 35000 ms gives 100, 17500 ms gives 50,
                    // and the value falls to 0 as time runs out.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // A paused or cancelled timer must not advance the routine, so only an
                // uninterrupted run reaches the navigation below.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound cues default to on when the preference has never been set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTts = ejercicioName;
                    ttsManager.initQueue(ejercicioNameTts);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task, so
                // pressing back from the next exercise does not return here.
                finishAffinity();
            }

        }.start();

        //Boton cerrar
        ImageView buttonClose =(ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in onBackPressed, the user confirms before leaving and the countdown is
                // frozen meanwhile.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Boton Compartir
        ImageView buttonShare =(ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing pauses the countdown first, since the chooser takes the user away from
                // this screen.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //Boton Continuar
        ImageView Continuar =(ImageView) findViewById(R.id.continuar);
        Continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(str);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never drive the
                // same views; the flags were already cleared above, so its own tick would no
                // longer stop it.
                countDownTimer.cancel();
                // The new timer restarts from timeRemaining, and progress still divides by the
                // full duration, so a pause at 20000 ms resumes the bar at 57, not 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // This code is executed when the timer is paused or canceled
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                            String str = ejercicioName;
                            ttsManager.initQueue(str);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        //Boton pausa
        ImageView buttonPause =(ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(str);
                }
            }
        });

        //Boton izquierda
        ImageView buttonLeft =(ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels at its next tick and its
                // onFinish, if reached, does nothing.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEjercicio = ejercicio0Name;
                    // The previous exercise is announced because the left arrow goes back to it.
                    ttsManager.initQueue(nombreEjercicio);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer path, finish() closes only this activity and leaves earlier
                // activities of the task in place.
                finish();
            }
        });

        //Boton derecha
        ImageView buttonRight =(ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEjercicio = ejercicioName;
                    ttsManager.initQueue(nombreEjercicio);
                }
                // The right arrow skips the rest of the pause and goes straight to the next
                // exercise, the same target as the timer's onFinish.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


    }

    //Dialogo cerrar rutina
    private class DialogCerrarRutina{
        /**
         * As an inner class, it can reach the activity's isCanceled flag, finish() and
         * startActivity(); construction alone builds and shows the dialog.
         */
        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalirRut = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContRut = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalirRut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled ensures that the paused timer, if it ticks again, cannot navigate
                    // after the user has quit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Exiting returns to the routine screen rather than to the previous exercise.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno8.class));
                }
            });
            buttonContRut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only dismisses: isPaused stays set, so the countdown and GIF
                    // remain stopped until the Continuar button is tapped.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    //Anuncio 5
    @Override
    public void onPause() {
        // adView is created only when the posted loadBanner runs, so it may still be null during
        // these lifecycle calls.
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
        // Setting isCanceled here keeps a still-scheduled timer callback from starting a new
        // activity after this one is destroyed.
        isCanceled = true;
        super.onDestroy();
    }
    //Anuncio
    private void loadBanner() {
        // Crea a AdView con un identificador de un bloque de anuncios.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps it at a single AdView if loadBanner runs more than
        // once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Debe especificarse el tamaño del anuncio.
        adView.setAdSize(adSize);

        // Cree un objeto AdRequest y cárguenlo en la AdView.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    //Determina el tamaño del anuncio basado en el ancho actual.
    private AdSize getAdSize() {
        // Determina el ancho de AdView teniendo en cuenta los márgenes para el cálculo del ancho de AdSize.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This width is in pixels, and 0 means the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // Si la etiqueta FrameLayout no está lista, puede utilizar el ancho de visualización.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density converts pixels to density-independent units, which the adaptive
        // size expects: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Devuelve el tamaño del anuncio adaptable teniendo en cuenta la orientación.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs one timed exercise screen of a workout routine. It shows the exercise title and an animated
 * GIF, runs a 35-second countdown with a progress bar, spoken cues and a whistle, and shows a
 * banner and an interstitial ad to users without the monthly subscription flag. onCreate wires
 * every button and starts the countdown. Each timer checks the shared isPaused and isCanceled
 * flags on every tick; either flag makes the next tick cancel the timer, while timeRemaining keeps
 * the last unpaused value so the play button can build a new timer from it. An undisturbed
 * countdown ends in onCountdownFinish, which opens Pause_10; the left and right buttons jump to
 * Pause_9 or Pause_10 directly, and the exit dialog returns to Clase7ActivityNivel_1.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {


    /**
     * Preferences file that holds the purchase flags; it is separate from the default preferences
     * read for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Each call opens the file in private mode and returns a fresh editor; changes take effect
     * only when the caller commits them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }
    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref;
    }

    /**
     * Returns false when the key was never saved, so a user with no stored flag counts as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        return getPreferenceObject().getBoolean(subscribeItem, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked here.
     */
    public void saveSubscribeItemValueToPref(String subscribeItem, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(subscribeItem, isSubscribed).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until loadBanner runs after the first layout pass, which is why the lifecycle methods
     * check it before use.
     */
    private AdView adView;


    private FrameLayout adContainerView;
    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Length of the exercise in seconds; also the base of the divisor used for the progress-bar
     * value.
     */
    private int duration;
    /**
     * Set by any action that interrupts the exercise; a running timer cancels itself on its next
     * tick while this is true, and its onFinish does nothing.
     */
    private boolean isPaused = false;

    private TTSManager ttsManager = null;
    /**
     * Same effect on the timer as isPaused, but it is set only when the screen is being left
     * (back, forward, exit, destroy); the play button clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds from the last tick that ran unpaused; the play button starts its new
     * timer from this value. Zero until the first such tick.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioNext,ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Establecer la vista.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_clase_ejercicio);

        //Bonton de informacion del ejercicio.
        ((ImageView ) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freezes the GIF and flags the timer paused before the info dialog is built, so
                // the countdown stops at its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases7Nivel1 dialogInfoClases7Nivel1 = new DialogInfoClases7Nivel1(MainActivity9.this);
            }
        });

        // ejercicioName is the title and is spoken when going back; ejercicioNext is spoken when
        // going forward or when time runs out.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_01);

        //TITULOS DE LA RUTINA.
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_07);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        //CARGAR GIFS DE LA RUTINA.
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF asynchronously into the view.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Effectively final copies so the info click listener below can capture them.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;


        ((ImageView) findViewById(R.id.ejer9)).setImageResource(R.drawable.ic_tool_8);

        //Mostrar Informacion del ejercicio.
        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the exercise data under the keys titulo, desc, gif
                // and video.
                final Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video );
                startActivity(intent);
            }
        });

        //ACTIVAR LAS VOCES DEL CRONOMETRO.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 35, so the main countdown lasts 35 000 ms.
        duration = Integer.parseInt("35");

        // Inicializar sdk de publicidad.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK; the completion callback does nothing, and ad requests below do not
        // wait for it.
        MobileAds.initialize(
                MainActivity9.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
                });
        // Devices with these IDs are served test ads.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(Arrays.asList("ABCDEF012345"));
        RequestConfiguration requestConfiguration = builder.build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Verifica si compro la app.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // GONE removes the container from the layout for subscribed users.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // El ancho del contenedor de anuncios es nulo en este punto porque la actividad está
        // todavía no lo he llenado. Agregamos una solicitud de anuncio para la publicación designada
        // para que se ejecute una vez que se pueda obtener el tamaño del anuncio anclado.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the message queue after the view has been laid out, so getAdSize can
                // read a real container width.
                loadBanner();
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both flags before building the new timer; otherwise its first tick would
                // see them and cancel it.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Local copy shadows the field; the new timer starts from the time saved by the
                // last unpaused tick.
                long timeRemaining = MainActivity9.this.timeRemaining;
                // The old timer is cancelled first so two timers never update the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Whole seconds by integer division, e.g. 34 999 ms left shows 34.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calcular el progreso y actualizar la ProgressBar
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            // Saved only on unpaused ticks so a later resume continues from this
                            // point.
                            MainActivity9.this.timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelling from inside onTick stops further ticks once the user
                            // pauses or leaves.
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Keeps a paused or abandoned timer from advancing to the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Llama al método que maneja la finalización del temporizador
                        onCountdownFinish();
                    }
                }.start();
                // Si esta activada la voz, cuando le den play.
                if (sharedPref.getBoolean("voz", true)){
                    // The resume cue is spoken only when the voz preference is on, which is the
                    // default when it was never set.
                    String frase = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(frase);
                }
            }
        });

        //SERVICIO DE PAUSA:
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause only sets the flag; the timer stops on its next tick, keeping the last
                // saved timeRemaining.
                gifImageView.stopAnimation();
                // Si esta activada la voz.
                if (sharedPref.getBoolean("voz", true)){
                    String frase = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(frase);
                }
                isPaused = true;
            }
        });

        //SERVICIO ATRASAR:
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags stop the timer and block its onFinish; then the current exercise name
                // is announced and Pause_9 replaces this screen.
                isPaused = true;
                isCanceled = true;
                // Si esta activada la voz.
                if (sharedPref.getBoolean("voz", true)){
                    String frase1 = getResources().getString(R.string.pausa);
                    String frase2 = ejercicioName;
                    ttsManager.initQueue(frase1 + frase2);
                }
                Intent newActivity = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(newActivity);
                // Zero animations make the switch instant; finish() takes this screen off the back
                // stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //SERVICIO ADELANTAR:
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back button but announces ejercicioNext and opens Pause_10, the same
                // screen reached when time runs out.
                isPaused = true;
                isCanceled = true;
                // Si esta activada la voz.
                if (sharedPref.getBoolean("voz", true)){
                    String frase1 = getResources().getString(R.string.pausa);
                    String frase2 = ejercicioNext;
                    ttsManager.initQueue(frase1 + frase2);
                }
                Intent newActivity = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(newActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        //cerrar
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pregunta si se quiere salir de la rutina.
                new DialogCerrarRutina(MainActivity9.this);
                // The dialog is built and shown first; the GIF and timer then pause. Continuing
                // from the dialog only dismisses it, so the user resumes with the play button.
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //COMPARTIR.
        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the exercise before the system chooser opens.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //FUNCIONAR EL CRONOMETRO.
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored and its filled part sits on the
        // opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Inicializar TTSManager
        ttsManager = new TTSManager();
        // Created before any listener or timer handler can use it, since clicks and ticks are
        // handled only after onCreate returns.
        ttsManager.init(this);
        // Convertir la duracion a milisegundos
        long millisInFuture = duration * 1000;
        // Intervalo de tiempo en milisegundos para actualizar la interfaz de usuario
        long countDownInterval = 100; // 0.1 segundos
        // Crear un objeto CountDownTimer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Main countdown with 100 ms updates; its handlers match those of the resume timer.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar el texto del Timer
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calcular el progreso y actualizar la ProgressBar
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    // Progress is ms left / (duration * 10); with duration 35 the divisor is 350,
                    // so 35 000 ms gives 100, 17 500 ms gives 50 and 349 ms gives 0.
                    progressBar.setProgress(progress);
                    MainActivity9.this.timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer stopped by pause or navigation could still open
                // Pause_10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Llama al método que maneja la finalización del temporizador
                onCountdownFinish();
            }
        }.start();

        // Inicializar SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The interstitial is requested at screen start so it may be ready when the user exits;
        // mInterstitialAd stays null until onAdLoaded runs.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load mostrarAnuncioInt shows nothing.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on return only if the user had not paused; otherwise it stays frozen
        // until play is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the exit dialog opens and
        // the exercise pauses.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Builds and shows the exit confirmation as soon as it is constructed; the instance itself is
     * not kept.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back dismisses the dialog without choosing, like the continue button.
            dialog.setCancelable(true);
            // Transparent window background so only the layout's own shape shows.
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
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, then the level screen starts fresh; isCanceled keeps the
                    // timer's onFinish from opening another screen afterwards.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase7ActivityNivel_1.class));
                    if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        mostrarAnuncioInt();
                    }
                    //Stop Cron.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //SE MUESTRA EL DIALOGO.
            dialog.show();
        }
    }

    //FUNCION SI SE TERMINA EL CRONOMETRO.
    private void onCountdownFinish() {
        // Inicia un nuevo Intent para cargar otro Activity
        progressBar.setProgress(0);
        // The whistle plays unless the pito preference is set to false.
        if (sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String frase1 = getResources().getString(R.string.pausa);
            String frase2 = ejercicioNext;
            ttsManager.initQueue(frase1 + frase2);
        }
        // Running out of time leads to the same Pause_10 screen as the forward button.
        Intent intent = new Intent(this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // adView is still null if the user leaves before loadBanner has run.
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
        // Flags the timer so its next tick cancels it and onFinish cannot start another screen
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }



    /*
     *  PUBLICIDAD
     */

    //TIPO BANNER:
    private void loadBanner() {
        // Crear un nuevo AdView para el banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so repeated calls do not stack views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why this runs after layout.
        AdSize adSize = getAdSize();
        // Establecer el tamaño de anuncio.
        adView.setAdSize(adSize);

        // crear anuncio.
        AdRequest adRequest = new AdRequest.Builder().build();

        // cargar anuncio.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // cambiamos el tamaño.

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; zero if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // si el ancho es cero en onCreate(), podemos asumir el ancho lleno de la pantalla.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //TIPO INTERSTICIAL:
    private InterstitialAd mInterstitialAd;
    /**
     * Shows nothing for subscribed users or when no interstitial has finished loading.
     */
    private void mostrarAnuncioInt() {
        // Mostrar el anuncio, si compro la app, no se muestra publicidad.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Null before onAdLoaded runs and after a failed load.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

}

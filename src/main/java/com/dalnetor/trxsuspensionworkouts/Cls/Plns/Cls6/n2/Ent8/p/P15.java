package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * This is one timed exercise screen. It counts down 35 seconds and then opens M15, while the left
 * button goes to M7. Pausing works only through flags that the running timer checks on each tick.
 */
public class P15 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" /* Mobile Admob */;
    /**
     * Subscription flags live in this file. The "pito" and "voz" sound toggles are read from the
     * default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private boolean isPaused;
    private boolean isCanceled;
    private CountDownTimer countDownTimer;
    private long timeRemaining;
    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    public P15(){
        isPaused = false;
        isCanceled = false;
        timeRemaining = 0L;
    }

    //metodo para obtener las preferencia
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    //metodo para editar las preferencias
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    //metodo para obtener los datos de la suscripcion desde preferencia
    public boolean getSubscribeItemValueFromPref(String itemId){
        // An item that was never stored reads as false, meaning not subscribed.
        return getPreferenceObject().getBoolean(itemId,false);
    }

    //metodo para guardar los datos de la suscripcion en preferencia
    public void saveSubscribeItemValueToPref(String itemId, boolean value){
        // commit() writes synchronously, so the flag is stored before this returns.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Stops the counter through the flag. Dismissing the dialog does not restart it;
                // only continuar does.
                new DialogInfoClases6Nivel2Entreno8(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);

        ejer8.setImageResource(R.drawable.ic_ejercicios);
        int color = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        ejer8.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        String titulo1 = ejercicioName;
        String desc1 = ejercicioDesc;
        String gif1 = ejercicioGif;
        String video1 = ejercicioVideo;

        LinearLayout infoEjer = findViewById(R.id.info);

        infoEjer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses the same way before opening the detail screen. The timer stays paused on
                // return until continuar is pressed.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });

        ImageView ejercicio09 = findViewById(R.id.ejer9);
        ImageView ejercicio10 = findViewById(R.id.ejer10);
        ImageView ejercicio11 = findViewById(R.id.ejer11);
        ImageView ejercicio12 = findViewById(R.id.ejer12);
        ImageView ejercicio13 = findViewById(R.id.ejer13);
        ImageView ejercicio14 = findViewById(R.id.ejer14);
        ImageView ejercicio15 = findViewById(R.id.ejer15);


        // Only eight exercise markers apply to this workout, matching the eight rows in the info
        // dialog.
        ejercicio09.setVisibility(View.GONE);
        ejercicio10.setVisibility(View.GONE);
        ejercicio11.setVisibility(View.GONE);
        ejercicio12.setVisibility(View.GONE);
        ejercicio13.setVisibility(View.GONE);
        ejercicio14.setVisibility(View.GONE);
        ejercicio15.setVisibility(View.GONE);

        final List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The banner load does not wait for this callback; it is posted separately below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        adContainerView = findViewById(R.id.ad_view_container);

        //Remove ads if user is subscribed
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posted so it runs after the container is laid out and getAdSize can read its real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Step 2: Load a banner ad.
                        loadBanner();
                    }
                });

        TextView text = findViewById(R.id.textPausa);
        text.setText(R.string.preparate);
        // Obtener la referencia al SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración del contador en segundos
        duration = Integer.parseInt("35");

        // Obtener la referencia al ProgressBar y configurarlo
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar so it drains from the opposite end.
        progressBar.setRotation(180f);

        // Obtener la referencia al TextView
        textView = findViewById(R.id.timer);

        // Inicializar el administrador de TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Configurar el contador
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // The text shows whole seconds, truncated: 24900 ms gives "24". Progress is millis /
            // (duration * 10): 35000 / 350 = 100 at the start and 17500 / 350 = 50 halfway, so the
            // value runs from 100 down to 0.
            public void onTick(long millisUntilFinished) {
                // Once isPaused or isCanceled is set, the next tick cancels this timer.
                // timeRemaining keeps the last running value, which the continuar button restarts
                // from.
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView con el tiempo restante en formato solo segundos
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar el progreso del ProgressBar en incrementos pequeños para una animación más suave
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // El contador se pausa o se cancela, no hacer nada más en el onTick
                    cancel();
                }
            }
            // Sound cues follow the stored toggles and default to on when never set.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isPitoOn = sharedPref.getBoolean("pito", true);
                if (isPitoOn) {
                    // Reproducir el sonido
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isVozOn = sharedPref.getBoolean("voz", true);
                if (isVozOn) {
                    // Reproducir el sonido
                    String finEjercicio = ejercicioName;
                    ttsManager.initQueue(finEjercicio);
                }
                // Actualizar el ProgressBar cuando el contador termina
                progressBar.setProgress(0);

                // Crear un nuevo Intent para abrir la otra actividad
                Intent intent = new Intent(P15.this, M15.class);

                // Iniciar la actividad y cerrar la actual
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so backing out of M15 does not return through earlier screens.
                finishAffinity();
            }
        };

        // Iniciar el contador
        countDownTimer.start();

        //cerrar clases
        ImageView buttonCerrar = findViewById(R.id.buttonClose);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina;
                dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView compartir = findViewById(R.id.buttonShare);

        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isVozOn = sharedPref.getBoolean("voz", true);
                if (isVozOn) {
                    // Reproducir el mensaje de voz
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // This restarts from timeRemaining, not from 35 s. Progress still divides by the
                // full duration, so the bar carries on where it stopped: 20000 ms gives 57.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Configurar el contador con el tiempo restante
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualizar el TextView con el tiempo restante en formato solo segundos
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar el progreso del ProgressBar en incrementos pequeños para una animación más suave
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // El contador se pausa o se cancela, no hacer nada más en el onTick
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean isPitoOn = sharedPref.getBoolean("pito", true);
                        if (isPitoOn) {
                            // Reproducir el sonido
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Reproducir el mensaje de voz una vez que el contador haya finalizado
                        if (isVozOn) {
                            String siguiente = ejercicioName;
                            ttsManager.initQueue(siguiente);
                        }

                        // Actualizar el ProgressBar cuando el contador termina
                        progressBar.setProgress(0);

                        // Crear un nuevo Intent para abrir la otra actividad
                        Intent intent = new Intent(P15.this, M15.class);

                        // Iniciar la actividad y cerrar la actual
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);

        // Pausing only sets the flag; the running timer cancels itself on its next tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Detener la animación del GifImageView
                gifImageView.stopAnimation();
                // Pausar el contador
                isPaused = true;

                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isVozOn = sharedPref.getBoolean("voz", true);
                if (isVozOn) {
                    // Reproducir el sonido
                    String finPausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(finPausa);
                }
            }
        });

        ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isCanceled is set as well as isPaused, so the running timer stops at its next
                // tick before the screen is replaced. finish() here closes only this screen,
                // unlike finishAffinity at the timer's end.
                isPaused = true;
                isCanceled = true;

                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isVozOn = sharedPref.getBoolean("voz", true);
                if (isVozOn) {
                    // Reproducir el sonido
                    String anterior = ejercicio0Name;
                    ttsManager.initQueue(anterior);
                }

                // Crear un nuevo Intent para abrir la otra actividad
                Intent intent = new Intent(P15.this, M7.class);
                // Iniciar la actividad y cerrar la actual
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the left button, but it heads to M15 like the timer's own end and
                // announces ejercicioName.
                isPaused = true;
                isCanceled = true;

                // Verificar el estado del sonido almacenado en las SharedPreferences
                boolean isVozOn = sharedPref.getBoolean("voz", true);
                if (isVozOn) {
                    // Reproducir el sonido
                    String siguiente = ejercicioName;
                    ttsManager.initQueue(siguiente);
                }

                // Crear un nuevo Intent para abrir la otra actividad
                Intent intent = new Intent(P15.this, M15.class);
                // Iniciar la actividad y cerrar la actual
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation follows visibility: it starts in onStart and stops in onStop.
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
        DialogCerrarRutina dialogCerrarRutina;
        dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Constructing this shows the exit confirmation. It is cancelable, so back or an outside tap
     * dismisses it just like continuar, and the timer stays paused.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(@NonNull Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button salir = dialog.findViewById(R.id.buttonSalir);
            final Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the flag makes the timer's next tick cancel it, instead of letting
                    // it run on toward M15 after leaving.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno8.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle hook checks for
        // null first.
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

    /**
     * Step 2: Load a banner ad with an anchored adaptive ad size.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so only one AdView sits in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A width of 0 means the container is not laid out yet. A GONE container, as for
        // subscribers, also reports 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size needs dp: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the height for this width in the current orientation, which is always
        // portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Written only by onTick, so it holds the remaining time as of the last tick, not the exact
     * moment of the pause.
     */
    private long timeRemaining;
    private boolean isPaused;
    private boolean isCanceled;
    private boolean isFinished;
    private CountDownTimer countDownTimer;
    private int duration;
    private TTSManager ttsManager = null;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;

    private InterstitialAd mInterstitialAd;
    private AdView adView;
    // ID del bloque de anuncios del banner
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;


    /**
     * Subscription flags are kept in PREF_FILE with mode 0 (private), apart from the default
     * preferences.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A SKU with no stored value counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemSKU) {

        return getPreferenceObject().getBoolean(itemSKU, false);
    }
    /**
     * commit() writes synchronously, so the flag is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String itemSKU, boolean value) {
        getPreferenceEditObject().putBoolean(itemSKU, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases22 dialog = new DialogInfoClases22(MainActivity15.this);
            }
        });
        // Datos del ejercicio
        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);
        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";

        TextView nameText = (TextView) findViewById(R.id.titulo);

        // Cargar datos en la vista
        nameText.setText(ejercicioName);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_11);

        // Cargar gif en la vista
        gifImageView= findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing lets the timer keep its remaining time while the detail screen is open.
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                isPaused = true;
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        ((ImageView) findViewById(R.id.ejer8)).setImageResource(R.drawable.ic_tool_8);

        // The "voz" and "pito" switches are read from the default preferences, while subscription
        // flags live in the separate PREF_FILE store.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Fixed duration in seconds; the countdown is this value times 1000 ms.
        String retrievedDuration = "20";

        // Duración del timer en segundos
        duration = Integer.parseInt(retrievedDuration);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from devices whose ID is listed here receive test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The banner is loaded inside a posted Runnable so the container has been laid out and has
        // a width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers get no visible banner; the banner is still loaded below either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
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

        // Configuración del ImageView continuar
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last value saved by onTick; timeRemaining stays 0 until a tick
                // has run, so a timer built before any tick finishes immediately.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A timer notices the flags at its next 100 ms tick, so a pause or exit
                        // takes effect up to one tick later.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Actualizar el TextView con el tiempo restante
                            int seconds = (int) (millisUntilFinished / 1000);
                            // Integer division truncates, so 19999 ms shows as 19.
                            textView.setText(String.valueOf(seconds));
                            // Scales the remaining time to 0..100 for the progress bar: with
                            // duration 20 the divisor is 200, so 20000 ms gives 100 and 10000 ms
                            // gives 50. A duration of 0 would divide by zero.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guardar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Esto se ejecutará cuando el temporizador llegue a cero de forma natural.
                        onCountdownFinish();
                    }
                };

                // Iniciar el temporizador con el tiempo restante que se guardó
                countDownTimer.start();

                // A missing "voz" key means voice prompts are on.
                if (sharedPref.getBoolean("voz", true)) {
                    String weiterText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiterText); // Pasar el texto a la cola
                }

            }
        });

        // Configuración del ImageView pausa
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text); // Pasar el texto a la cola
                }
                // Pausar el temporizador; el tiempo restante ya está guardado
                isPaused = true;
            }
        });


        // Configuración del ImageView left
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                // isCanceled is set too, so a timer does not carry on while this activity
                // finishes.
                isCanceled = true; // Marcar el temporizador como cancelado

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;
                    String complete = text + nombre;
                    ttsManager.initQueue(complete); // Pasar el texto a la cola
                }


                // Abrir Pause_15 y cerrar la actividad actual
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                // finish() follows startActivity, so back from Pause_15 does not return here.
                startActivity(intent);
                // Passing 0, 0 disables the transition animation between this activity and
                // Pause_15.
                MainActivity15.this.overridePendingTransition(0, 0);
                finish(); // Cerrar la actividad actual
            }
        });

        // Ocultar el ImageView right
        ((ImageView) findViewById(R.id.right)).setVisibility(View.GONE);


        ImageView closeButton = (ImageView) findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Código a ejecutar cuando se hace clic en el ImageView
                new MainActivity15.DialogCerrarRutina(MainActivity15.this);

                // Pauses the timer while the exit dialog is open; continuar resumes from
                // timeRemaining.
                gifImageView.stopAnimation();

                isPaused = true;
            }
        });


        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Código a ejecutar cuando se hace clic en el ImageView
                gifImageView.stopAnimation();

                isPaused = true;


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String appUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });



        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar so it drains from the other side as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Built after the click listeners are set, but listeners cannot fire before onCreate
        // returns, so ttsManager is set by any click.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Iniciar un CountDownTimer con la duración especificada en milisegundos
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing only sets flags; this check is what actually stops the timer, at most
                // one tick after the flag changes.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Actualizar el TextView con el tiempo restante
                    int seconds = (int) (millisUntilFinished / 1000);
                    textView.setText(String.valueOf(seconds));
                    // Same 0..100 scaling as the resumed timer: millisUntilFinished / (duration *
                    // 10), e.g. 15000 / 200 = 75.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Esto se ejecutará cuando el temporizador llegue a cero de forma natural.
                onCountdownFinish();
            }
        };

        // Iniciar el temporizador
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The interstitial is shown later by mostrarAnuncioInt, and only if this load succeeded.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Carga el anuncio intersticial
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // El anuncio intersticial está cargado y listo para mostrar
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No se pudo cargar el anuncio intersticial
                        mInterstitialAd = null;
                    }
                });


    }

    // Método llamado cuando la actividad se inicia
    @Override
    protected void onStart() {
        super.onStart();
        // Iniciar la animación del GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Método llamado cuando la actividad se detiene
    @Override
    protected void onStop() {
        super.onStop();
        // Detener la animación del GIF
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back opens the exit dialog instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        // Mostrar el diálogo de confirmación antes de salir de la rutina
        new MainActivity15.DialogCerrarRutina(this);

        gifImageView.stopAnimation();

        // Pauses the running timer while the dialog is open; the remaining time is kept for
        // continuar.
        isPaused = true;

    }

    /**
     * Runs only when a timer reaches zero without being paused or cancelled.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // Si el sonido está activado, reproducir el sonido
        if (sharedPref.getBoolean("pito", true)) {

            // A missing "pito" key means the whistle plays.
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.end);
            ttsManager.initQueue(text); // Pasar el texto a la cola
        }

    }

    /**
     * Shows the interstitial only to users without the monthly flag and only once one has loaded.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {

        }
        else
        {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }



    /**
     * Building an instance shows the dialog; no reference is kept, and the buttons act on the
     * enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses the dialog, leaving the timer paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button seguir = (Button) dialog.findViewById(R.id.buttonContinuar);


            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the class list; its timer stops at its next tick once isCanceled
                    // is set.
                    Intent intent = new Intent(getApplicationContext(), Clase22Activity.class);
                    startActivity(intent);

                    // Only the monthly flag decides the branch: users without it go to
                    // mostrarAnuncioInt.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Configura la bandera isCanceled a true
                    isCanceled = true; // Marcar el temporizador como cancelado
                    dialog.dismiss();
                    finish();
                }
            });

            seguir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


        /**
         * Forwards pause to the banner; adView is null until loadBanner has run.
         */
        @Override
        public void onPause() {
            if (adView != null)
            {
                adView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (adView != null)
            {
                adView.resume();
            }
        }


        /**
         * Releases the banner before the activity is torn down.
         */
        @Override
        public void onDestroy() {
            if (adView != null) {
                adView.destroy();
            }
            isCanceled = true;
            super.onDestroy();
        }

        /**
         * Creates the AdView that the lifecycle methods forward to; until this runs, adView is
         * null.
         */
        private void loadBanner() {
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clearing first keeps a single AdView in the container if this runs again.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();
            adView.loadAd(adRequest);
        }

        private AdSize getAdSize() {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // A GONE container, as for subscribers, is not laid out and reports width 0, which the
            // fallback below handles.
            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                // Without a measured width the full screen width in pixels is used instead.
                adWidthPixels = outMetrics.widthPixels;
            }

            // The adaptive size API takes width in dp: 1080 px at density 2.75 gives 392 dp.
            int adWidth = (int) (adWidthPixels / density);

            // Obtener el tamaño del anuncio adaptativo para el ancho del anuncio.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        }

}

/*
 * Runs one timed exercise screen of a suspension-training class: a looping GIF, a spoken cue, and
 * a countdown of 35 seconds that ends by moving on to the Pause_2 screen. Two flags, isPaused and
 * isCanceled, are shared by every button handler and by both countdown timers; a timer stops
 * updating on its next tick once either flag is set, and its onFinish only advances when both are
 * clear. timeRemaining carries the last ticked value, so Play rebuilds a fresh timer from where
 * the old one stopped. Banner and interstitial ads are loaded here and skipped or hidden when the
 * monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Name of the private preferences file holding subscription flags; the voice and whistle
     * switches live separately in the default shared preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the exercise; the next onTick of a running timer sees
     * it and cancels that timer.
     */
    private boolean isPaused = false;
    /**
     * Stronger than isPaused: set when the routine is being left, so a timer that still reaches
     * onFinish does not start Pause_2; only the Play button clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; Play starts its new timer from this value,
     * which stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds, also the divisor base for the progress value in both timers.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioName;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never saved, so a user with no stored purchase is treated
     * as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * Uses commit(), which writes synchronously, so the flag is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String item, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(item, isSubscribed).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                 new DialogInfoClases12(MainActivity1.this);
            }
        });

        // The displayed name, the description and the detail-screen data are all fixed to the
        // first exercise, and ejercicioNext names the exercise announced by voice before the pause
        // screen.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_02);

        ImageView fondo = (ImageView) findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_b_10);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Obtiene las referencias de los controles
        gifImageView =  findViewById(R.id.gifImageView);

        //Asigna el gif a mostrar
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies let the anonymous click listener below read these values as they stand at
        // this point.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView ejer1 = findViewById(R.id.ejer1);
        ejer1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info2 = (LinearLayout) findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail screen with the four extras under the keys titulo, desc, gif
                // and video; the timer is only flagged as paused, so the user must press Play on
                // return.
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Default preferences hold the boolean switches "voz" (spoken cues) and "pito" (whistle),
        // both treated as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Obtiene la variable con el tiempo del ejercicio
        duration = Integer.parseInt("35");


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

        // Hides the banner container for monthly subscribers; loadBanner is still posted below
        // either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        // Runs after layout so getAdSize can read the container's real width
                        // instead of 0.
                        loadBanner();
                    }
                });



        //Accion boton Play
        ImageView boton_verde = findViewById(R.id.continuar);
        boton_verde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Inicia la animación
                gifImageView.startAnimation();

                // Clearing both flags lets the new timer's ticks and onFinish take effect again
                // after a pause, a cancel from the back arrow, or a dismissed exit dialog.
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Cancels any previous timer first so two timers never update the same views; the
                // new one starts from timeRemaining, not from the full duration, and ticks every
                // 100 ms.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration*10 is 350 for 35 seconds, so 35000 ms left gives 100, 17500
                            // ms gives 50 and under 350 ms gives 0.
                            int progress = (int)(millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Stops this timer on the first tick after a pause, leaving
                            // timeRemaining at the value from the tick before.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Prevents a timer that finishes while paused or canceled from playing the
                        // whistle and opening the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                // Voice cue is spoken only when the "voz" switch is on; ttsManager is already
                // created because onCreate completes before any click can arrive.
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }
            }
        });


        //Accion boton Pause
        ImageView boton_pausa = findViewById(R.id.pausa);
        boton_pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }
                // The running timer is not cancelled here directly; it cancels itself on its next
                // tick after reading this flag.
                isPaused = true;

            }
        });

        //Accion boton Anterior
        ImageView boton_left = findViewById(R.id.left);
        boton_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set, so leaving the dialog with its continue button leaves the
                // exercise stopped until Play is pressed.
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
                isCanceled = true;
            }
        });

        //Accion boton Siguiente
        ImageView boton_right = findViewById(R.id.right);
        boton_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips straight to the pause screen; setting both flags makes the current timer
                // stop on its next tick and ignore onFinish, and unlike onCountdownFinish this
                // handler does not call finish().
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String string1 = getResources().getString(R.string.pausa);
                    String string2 = ejercicioNext;
                    ttsManager.initQueue(string1+string2);
                }

                // overridePendingTransition(0, 0) turns off the animation between the two screens.
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                MainActivity1.this.overridePendingTransition(0, 0);
            }
        });

        //Accion boton Cerrar Actividad
        ImageView boton_cerrar = findViewById(R.id.buttonClose);
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back arrow, only isPaused is set here, so isCanceled keeps its
                // current value while the dialog is open.
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share_button = findViewById(R.id.buttonShare);
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the exercise before handing the text to whichever app the user picks in
                // the system chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                MainActivity1.this.startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });

        //Inicializa el progressBar girado para que se vacíe en sentido inverso
        progressBar = findViewById(R.id.progressBar);
        // Rotated by 180 degrees so the bar empties from the opposite end as the progress value
        // falls from 100 to 0.
        progressBar.setRotation(180);

        //Inicializa el textView con el contador y su duración
        textView = findViewById(R.id.timer);

        //Inicializa el texto a voz para que los enuncie
        ttsManager = new TTSManager();
        // Created before the first timer starts, since the Play, Pause and Next handlers and
        // onCountdownFinish all call initQueue on it.
        ttsManager.init(this);

        //Contador que se actualiza cada 100 ms con su duracion por defecto
        final long duration2 = duration * 1000;
        // The timer field is still null on a first create, so this check only matters if onCreate
        // runs again on the same instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts automatically at 35 * 1000 = 35000 ms; textView and progressBar are assigned
        // above because onTick writes to both.
        countDownTimer = new CountDownTimer(duration2, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int)(millisUntilFinished / (duration*10));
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
                // Reached only when the full countdown ran without a pause or cancel in between.
                onCountdownFinish();
            }
        };
        //Inicia el contador al abrir actividad
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Prepare a interstitial ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        //Load the add
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored for mostrarAnuncioInt; until this callback runs the field is null and no
                // interstitial is shown.
                mInterstitialAd = interstitialAd;}
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so the exit dialog simply skips the ad.
                mInterstitialAd = null;}});
    }

    /**
     * Restarts the GIF when the screen becomes visible again, unless the exercise was paused, so
     * returning from the detail or share screen keeps it still.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Inicia la animación
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    /**
     * Stops the GIF whenever the screen is hidden; the countdown itself is not touched here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //Detiene la animación
        gifImageView.stopAnimation();
    }

    /**
     * Replaces the default back behaviour with the exit dialog, so back alone never closes the
     * exercise; only isPaused is set.
     */
    @Override
    public void onBackPressed() {
        //Crea el constructor para el Dialogo a mostrar
        new DialogCerrarRutina(this);
        //Detiene la animación
        gifImageView.stopAnimation();
        //Indica que el estado de es pausado
        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish after the flag check, it resets the bar, plays the
     * optional whistle and voice cue, opens Pause_2 and closes this screen.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // Play the whistle when the countdown has finished
        if (sharedPref.getBoolean("pito", true)) {
            // Controlled by the "pito" switch, which defaults to on.
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String string1 = getResources().getString(R.string.pausa);
            String string2 = ejercicioNext;
            ttsManager.initQueue(string1+string2);
        }

        // Start the next activity
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);

        MainActivity1.this.overridePendingTransition(0, 0);
        // Finishing here removes the exercise from the back stack, so back on the pause screen
        // does not return to a finished countdown.
        finish();
    }

    //ADS*****************************************************************************

    //*********************************************************************//
    //--- --- --- --- --- BANNER
    private FrameLayout adContainerView;
    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density needed to turn pixels into the dp width the adaptive
        // banner size expects.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container has not been laid out yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: a container 1080 pixels wide at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static final String TAG = "MyActivity";
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Creates a fresh AdView each time and clears the container first, so a repeated call leaves
     * only one banner inside it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing earlier children keeps the container holding a single ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the null checks in the pause,
        // resume and destroy callbacks.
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
        // Marks the exercise as canceled so a timer still running after destruction stops updating
        // and never opens Pause_2.
        isCanceled = true;
        super.onDestroy();
    }

    //*********************************************************************//
    //--- --- --- --- --- INTERSTITIAL
    private InterstitialAd mInterstitialAd;
    //Muestra el anuncio intersticial si no hay suscripción mensual
    private void mostrarAnuncioInt() {
        // Monthly subscribers skip the ad; others see it only if one finished loading.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {}
        else {
            if (mInterstitialAd != null) {
                //Show the ad
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }


    //CLASES******************************************************************************
    //Dialogo para avisar el cierre de la rutina
    private class DialogCerrarRutina {
        //Constructor del Dialogo
        private DialogCerrarRutina(Context context) {
            //Crea el dialogo
            final Dialog dialogo = new Dialog(context);
            //No crear un titulo por defecto
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //Permite cancelar el dialogo
            dialogo.setCancelable(true);
            //Establecer el fondo transparente para las esquinas redondeadas
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //Muestra la vista XML como un cuadro de diálogo.
            dialogo.setContentView(R.layout.dialog_cerrar_rutina);
            //Obtiene el identificador de la vista del dialogo
            ImageView boton1 = dialogo.findViewById(R.id.buttonCerrar);
            //Obtiene el identificador de la vista del dialogo
            Button boton2 = dialogo.findViewById(R.id.buttonSalir);
            //Obtiene el identificador de la vista del dialogo
            Button boton3 = dialogo.findViewById(R.id.buttonContinuar);
            //Accion al hacer click en el control
            boton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialogo.dismiss();}
            });
            //Accion al hacer click en el control
            boton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the class screen before this one finishes, so the user lands on it
                    // after leaving the exercise.
                    startActivity(new Intent(getApplicationContext(), Clase12Activity.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {}
                        }
                    }
                    else{
                        // Only users without the monthly flag reach the interstitial call; the
                        // nested checks above have no effect on the outcome.
                        mostrarAnuncioInt();
                    }

                    // Set before finish() so the running timer cannot start Pause_2 while this
                    // screen closes.
                    isCanceled = true;

                    dialogo.dismiss();
                    finish();
                }
            });

            //Accion al hacer click en el control
            boton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only closes the dialog; the exercise stays paused until Play is
                    // pressed.
                    dialogo.dismiss();
                }
            });
            //Mostrar el dialogo
            dialogo.show();
        }
    }
}

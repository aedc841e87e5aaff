/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise's title
 * and animated image, counts down a fixed 45 seconds with a progress bar and a seconds label, and
 * then moves to the next pause screen. Every button handler and both countdown timers share the
 * isPaused and isCanceled flags. A timer stops itself on its next tick once either flag is set,
 * and it skips its finish step if either flag is set when it ends. The continue button restarts
 * counting from the remaining time saved by the last tick. Spoken cues and a whistle depend on the
 * "voz" and "pito" entries in the default preferences. Banner and interstitial ads are loaded
 * here, and a stored monthly subscription flag decides whether the banner is visible and whether
 * the interstitial is shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Collections;
import java.util.List;

/**
 * The activity owns the view references, the text-to-speech helper and the current countdown. Its
 * state lives only in fields and is not saved across recreation.
 */
public class MainActivity7 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created near the end of onCreate. The click handlers that use it can only run after onCreate
     * returns, so it is set by then.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close, back and the navigation buttons. Only the continue button
     * clears it, so returning from the detail screen or a dialog leaves the countdown stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left, either through the navigation buttons, the exit dialog or
     * onDestroy. A timer that is still running then stops at its next tick and never calls
     * onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, written on every running tick. The continue button builds its new timer
     * from this value.
     */
    private long timeRemaining;
    /**
     * Exercise length in seconds. It is used both to start the timer and as the divisor for the
     * progress percentage.
     */
    private int duration;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    /**
     * Stays null until the load callback in onCreate succeeds, and is reset to null on failure.
     * The exit path checks for null before showing it.
     */
    @SuppressLint("StaticFieldLeak")
    private InterstitialAd mInterstitialAd;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * Opens the private preference file that holds the subscription flags. This is a different
     * store from the default preferences read for the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        @SuppressLint("CommitPrefEdits") SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a missing subscription record counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread and returns only after the write
     * attempt.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Shared by the getter and the editor above, so reads and writes go to the same file.
     */
    public static final String PREF_FILE = "MyPrfTRX"; // Nombre del archivo de preferencias

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name of the following exercise. It is spoken by the right button and again when the
     * countdown ends, because both lead to Pause_8.
     */
    String ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked, so a rotation does not recreate the activity and restart the
        // 45-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the animation and setting isPaused before the info dialog opens makes
                // the running timer cancel itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel3Entreno12(MainActivity7.this);
            }
        });
        //ASIGNAR NOMBRES Y DESCRIPCION AL EJERCICIO
        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);


        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);


        //ASIGNAR NOMBRE
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        //ASIGNAR GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        //PASAR DATOS A DETAIL
        String titulo2 = ejercicioName;
        // These locals hold the exercise data for the detail-screen click handler below, which
        // runs after onCreate has finished.
        String desc2 = ejercicioDesc;
        String gif2 = ejercicioGif;
        String video2 = ejercicioVideo;


        //Selecionar el ejercicio cargado
        ImageView seleccionado7 = findViewById(R.id.ejer7);
        // Swaps in a different icon for the seventh slot of the exercise strip, which marks this
        // exercise as the current one.
        seleccionado7.setImageResource(R.drawable.ic_tool_8);


        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                //INICIANDO ACTIVITY CON INFORMATION
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);

                //Para pasar datos a DetailActCls
                intent.putExtra("titulo", titulo2);
                // The detail activity reads the extras under these four keys. The countdown is
                // paused first, and it stays paused after returning until continue is pressed.
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);

                startActivity(intent);
            }
        });


        //VOZ E IMAGEN
        // Obtener una referencia a las SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración fija del ejercicio en segundos
        String durationStr = "45";

        // Convertir durationStr a un entero
        duration = Integer.parseInt(durationStr);



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialize callbacks do nothing; ad loading below does not wait for initialization
        // to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed id as a test device, so requests coming from that device receive test
        // ads.
        List<String> testDeviceIds = Collections.singletonList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. Even when the container is hidden, the banner is
        // still created and loaded by the posted task.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing both flags before the new timer starts means its first tick does not
                // cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Iniciar desde el tiempo restante guardado
                long durationMillis = (timeRemaining);
                // Without this cancel, a timer that is still running would tick alongside the new
                // one, and both would write timeRemaining and the label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down from the saved remainder. For example, pausing at 20300 ms restarts
                // a 20.3-second countdown that ticks every 100 ms.
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    public void onTick(long millisUntilFinished) {
                        // The flags are checked here, so a paused or cancelled timer keeps going
                        // until its next tick, up to 100 ms later. Cancelling inside onTick also
                        // keeps onFinish from firing and opening the next pause screen.
                        if (isPaused || isCanceled) {
                            // Si el temporizador se ha pausado o cancelado, detenerlo inmediatamente
                            this.cancel();
                        } else {
                            // Seconds come from integer division, so 44900 ms shows 44. Progress
                            // divides by duration*10; with duration 45 that is 450, so 45000 ms
                            // gives 100, 22500 ms gives 50 and 449 ms gives 0.
                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));

                            // Calcular el progreso como un valor entre 0 y 100
                            int progreso = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progreso);
                            // Saving the remainder on every running tick keeps the resume point
                            // accurate to within about one 100 ms tick.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        // A timer can reach its end without ticking after the flag was set. This
                        // guard keeps a paused or left screen from jumping to the next pause
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Obtener el valor de sound de SharedPreferences
                boolean playSound = sharedPref.getBoolean("voz", true);
                // The voice setting defaults to on when it has never been saved.
                if (playSound) {
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, not isCanceled. The running timer stops on its next tick,
                // and its last tick value stays in timeRemaining for continue.
                gifImageView.stopAnimation();

                boolean playSound = sharedPref.getBoolean("voz", true);
                if (playSound) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);

                }
                isPaused = true;

            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags before finish() makes sure the running timer neither ticks on
                // nor calls onCountdownFinish after the screen is gone.
                isPaused = true;
                isCanceled = true;


                boolean playSound = sharedPref.getBoolean("voz", true);
                if (playSound) {
                    String pausa = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(pausa + ejercicioName);
                }

                // Goes back to the pause screen of the previous step and announces this exercise's
                // name.
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                // Passing zero for both animations gives an immediate switch. finish() removes
                // this screen from the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skips to the next step by the same route onCountdownFinish takes, but without
                // the whistle.
                isPaused = true;
                isCanceled = true;


                boolean playSound = sharedPref.getBoolean("voz", true);
                if (playSound) {
                    String pausa = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(pausa + ejercicioNext);
                }

                // Same destination as a finished countdown.
                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built and shown from its constructor; the countdown is paused
                // while it is open.
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;


                // The share chooser pauses the workout the same way the info and detail actions
                // do.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        // Rotating the bar 180 degrees draws its filled part from the opposite side, so it shrinks
        // that way as the progress value falls.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //Inicializar voz
        ttsManager = new TTSManager();
        // Voice is set up before the first timer starts, so later handlers and onCountdownFinish
        // can queue speech.
        ttsManager.init(this);

        // Iniciar el temporizador
        long durationMillis = duration * 1000L;
        // 45 seconds becomes 45000 ms. No timer exists yet at this point, so the cancel branch
        // only matters if this code is reused.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown starts right away, with the same tick and stop rules as the one
        // built by the continue button.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Same stop rule as the resume timer. Pausing or leaving sets these flags.
                if (isPaused || isCanceled) {
                    // Si el temporizador se ha pausado o cancelado, detenerlo inmediatamente
                    this.cancel();
                } else {
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));

                    // Calcular el progreso como un valor entre 0 y 100
                    int progreso = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progreso);
                    timeRemaining = millisUntilFinished;
                }
            }

            // Same guard as in the resume timer. When neither flag is set, finishing moves to the
            // next pause screen.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();


        // Cargar un anuncio intersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // A separate request from the banner's, used only for the interstitial loaded below.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from string resources, unlike the banner id constant.
        String testAdUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        // Loading runs in the background. The result only lands in mInterstitialAd and is not
        // shown until the exit dialog calls mostrarAnuncioInt.
        InterstitialAd.load(this, testAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // Keeps the loaded ad so that showing it later can skip a new load.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Clearing the field makes mostrarAnuncioInt skip the show when loading
                        // failed.
                        mInterstitialAd = null;
                    }
                });


    }


    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts when the screen becomes visible again, but only when the workout
        // was not paused by the user.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the screen is hidden. The countdown is not affected,
        // because it only checks the flags.
        gifImageView.stopAnimation();
    }


    //Dialog cerrar rutina
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. It opens the exit dialog and pauses the
        // countdown.
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * An exit confirmation dialog. Its constructor builds the dialog, wires its three buttons and
     * shows it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it the same way close and
            // continue do, leaving the workout paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit path: it clears the task stack, opens the routine's overview screen and
                    // may show the interstitial.
                    dialog.dismiss();
                    // finishAffinity ends this activity and the others below it in the same task,
                    // so back from the overview does not return here.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class));
                    // Only the monthly flag decides the outcome. When it is set, the nested checks
                    // do nothing and no ad is shown; otherwise the interstitial is shown if one
                    // has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }

                    } else {
                        mostrarAnuncioInt();

                    }
                    // Marks the countdown as abandoned, so any tick still pending cancels the
                    // timer instead of moving on.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // show() must come after the content view and listeners are set, so the buttons
            // respond from the first frame.
            dialog.show();


        }
    }


    //Comprobación de Temporizador
    private void onCountdownFinish() {

        // Called only from a timer's onFinish when neither flag is set. It empties the bar,
        // optionally plays the whistle and speaks the next exercise, then replaces this screen
        // with Pause_8.
        progressBar.setProgress(0);

        // The whistle setting is read from the default preferences and defaults to on.
        boolean playSound2 = sharedPref.getBoolean("pito", true);
        if (playSound2) {
            SoundPool.playWhistle(getApplicationContext());
        }
        boolean playSound = sharedPref.getBoolean("voz", true);
        if (playSound) {
            String pausa = getResources().getString(R.string.pausa);
            ttsManager.initQueue(pausa + ejercicioNext);
        }
        //INICIANDO ACTIVITY
        Intent intent = new Intent(MainActivity7.this, Pause_8.class);
        // Same transition as the right button: no animation, and this activity is finished so it
        // cannot be returned to.
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it. adView is null
        // until the posted loadBanner has run.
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
        // The banner is released, and isCanceled is set so a timer that outlives the activity does
        // nothing more.
        if (adView != null) {
            adView.destroy();
        }
        // Without this flag, a leftover timer could still tick and start Pause_8 after the screen
        // was destroyed.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Load the banner ad.
     */
    private void loadBanner() {
        // Each call creates a new AdView and clears the container first, so only one banner is
        // ever attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing old children keeps earlier banners from piling up if this method runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, because the request depends on the ad dimensions.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs in the background and the view fills in when the ad arrives.
        adView.loadAd(adRequest);
    }

    /**
     * Gets current device AdSize.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density for the pixel-to-dp conversion and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width in pixels. It is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The full screen width is used when the container has not been measured.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes expect the width in dp, so pixels are divided by density; for example,
        // 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }


    /**
     * Shows the loaded interstitial over this activity only for users without the monthly flag.
     * Nothing happens when the flag is set or no ad has loaded.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            // mInterstitialAd is null before loading completes or after a failed load, and in
            // those cases nothing is shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }

    }
}

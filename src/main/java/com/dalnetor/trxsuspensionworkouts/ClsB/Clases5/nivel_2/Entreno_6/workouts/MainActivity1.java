/*
 * Runs one timed exercise of a suspension-training routine: it shows the exercise title, image and
 * animated GIF, counts down 40 seconds with a progress bar and a seconds readout, and then opens
 * the Pause_2 screen. The pause, continue, skip, close, info and back controls share the isPaused
 * and isCanceled flags, and every timer callback checks them before touching the UI. The last
 * remaining time is kept in timeRemaining so that continue can build a new timer from that point.
 * Voice prompts through TTSManager and a whistle depend on switches in the default preferences. A
 * banner is shown and an interstitial loaded, but both are hidden or skipped when the
 * monthly-subscription flag in the MyPrfTRX preferences is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Exercise length in seconds. It sets the first timer's total (duration * 1000 ms) and is the
     * divisor in the progress formula.
     */
    private int duration;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private TTSManager ttsManager = null;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Set by every control that leaves or interrupts the exercise. The next timer tick sees it,
     * cancels the timer and keeps timeRemaining at its last value.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as abandoned (skip, next, exit or destroy). It stops the timer like
     * isPaused, and only the continue control clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last processed tick. The continue control starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;

    //GUARDAR COMPRAS

    //el objeto es una BBDD persistente, de forma que se mantenga siempre.
    private SharedPreferences getPreferenceObj() {
        // Opens the MyPrfTRX file in mode 0 (private). This file is separate from the default
        // preferences held in sharedPref.
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    //llama al editor para editar el objeto de preferencias
    private SharedPreferences.Editor getPreferenceEditObj() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0).edit();
    }

    //Comprueba si el producto esta subscrito.
    //Devolvera false si no hay ningun valor guardado para el producto.
    public boolean getSubscribeItemValueFromPref(String id){
        // Used to hide the banner and to skip the interstitial when the monthly id maps to true.
        return getPreferenceObj().getBoolean(id, false);
    }

    //guarda el valor del producto
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        // commit writes synchronously, so the value is on disk when the call returns.
        getPreferenceEditObj().putBoolean(id, value).commit();
    }

    /**
     * Same name as the literal passed to getSharedPreferences above.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    //FIN GUARDAR COMPRAS

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //bloquear orientacion vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before any findViewById below, because each lookup depends on it.
        setContentView(R.layout.activity_clase_ejercicio);

        //INFO
        ImageView imageOpen = (ImageView) findViewById(R.id.buttonInfoClases);
        imageOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the info dialog freezes the GIF and sets isPaused, so the next tick
                // cancels the timer. Resuming needs the continue control.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno6(MainActivity1.this);
            }
        });

        // Hard-coded data for this exercise. ejercicioNext is the name spoken when this exercise
        // hands off to the pause screen.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc =  getResources().getString(R.string.trx_01);
        ejercicioGif =  Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_02);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //PASAR VARIABLES AL DETALLE
        final String titu = ejercicioName;
        // These final copies let the anonymous click listener below put the values into the
        // DetailActCls intent extras.
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView ejercicio = (ImageView)findViewById(R.id.ejer1);
        ejercicio.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Opening the detail screen pauses the countdown in the same way as the pause
                // button.
                isPaused = true;

                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // A fixed 40 seconds. The timer below therefore starts at 40000 ms, and the progress
        // divisor is 40 * 10 = 400.
        duration = Integer.parseInt("40");

        //INICIO ADMOB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed id as a test device for the ad requests that follow.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A subscriber never sees the banner container. loadBanner still runs, but into a
        // container with GONE visibility.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
        @Override
        public void run() {
        // Posting to the container delays loadBanner until after layout, so getAdSize can usually
        // read a real width.
        loadBanner();
    }
    });

        // Start the timer
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.startAnimation();
                isPaused = false;
                // Continue clears both flags, so the new timer's first tick does not cancel it at
                // once.
                isCanceled = false;

                // Start the timer with the remaining time
                if (countDownTimer != null) {
                    // Cancelling any earlier timer stops two timers from ticking together and both
                    // writing timeRemaining and the UI.
                    countDownTimer.cancel();
                }
                // The new timer counts down from the saved timeRemaining, not the full duration.
                // For example, pausing at 23400 ms resumes at 23 seconds shown.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // The same progress formula as the first timer, so resuming continues the
                        // bar at the point where it stopped.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                // Voice prompts default to on when the "voz" key is absent.
                if (sharedPref.getBoolean("voz", true) == true) {
                    String sn_weiter = getResources().getString(R.string.sn_weiter);
                    // ttsManager is created later in onCreate, but before any click can run, so it
                    // is never null here.
                    ttsManager.initQueue(sn_weiter);
                }
            }

        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true) == true) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
                // The flag only takes effect at the next tick. That tick cancels the timer without
                // running onCountdownFinish.
                isPaused = true;
            }
        });

        ImageView imageSkip = (ImageView) findViewById(R.id.left);
        imageSkip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog class builds and shows itself in its constructor, so the new instance
                // is not kept.
                new MainActivity1.DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                isPaused = true;

                // Unlike close, this control also sets isCanceled, so an open timer can never
                // restart on its own.
                isCanceled = true;
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;

                // Both flags stop the running timer before Pause_2 opens. This activity is not
                // finished here, unlike in onCountdownFinish.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true) == true) {
                    String pause = getResources().getString(R.string.pausa);
                    String next = ejercicioNext ;
                    // Speaks the pause word followed by the next exercise's name.
                    ttsManager.initQueue(pause + next);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Zero animations make the switch to the pause screen instant.
                overridePendingTransition(0, 0);
            }
        });

        ImageView imageClo = (ImageView) findViewById(R.id.buttonClose);
        imageClo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same behavior as the back key: the exit dialog opens and the timer pauses, but
                // isCanceled stays false.
                new MainActivity1.DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown, so time does not run out while the chooser is
                // open.
                isPaused = true;
                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the filled part shrinks toward the other side
        // as progress falls.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Set the duration in milliseconds for the timer
        long durationInMilliseconds = duration * 1000L;

        // Start the timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown starts automatically in onCreate, with the full 40000 ms.
        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                // Update the progress and display the remaining time
                if (isPaused || isCanceled) {

                    cancel();
                    return;
                }
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                // Maps the remaining milliseconds to a 0–100 value: 40000 / 400 = 100 at the
                // start, 20000 / 400 = 50 halfway, and 399 / 400 = 0 near the end.
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);
                // Save the remaining time
                timeRemaining = millisUntilFinished;
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Runs only when the countdown expires uninterrupted. A pause or cancel makes
                // onFinish return without navigating.
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        //INICIO SEGUNDO ANUNCIO
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(MainActivity1.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad.
        InterstitialAd.load(
                MainActivity1.this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The loaded interstitial is kept for mostrarAnuncioInt. On failure it is
                        // set to null, so showing it is skipped.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                }
        );







    }


    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            // Restarts the GIF when returning to the screen, but not if the exercise was paused,
            // so the animation stays consistent with the stopped timer.
            gifImageView.startAnimation();
        }
    }

    protected void onStop() {
        super.onStop();
        // Stops the GIF while the activity is not visible.
        gifImageView.stopAnimation();
    }



    //DIALOGO
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // The dialog is cancelable, and its close and continue buttons only dismiss it. In
            // each of these cases the timer stays paused until the continue control is pressed.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //CERRAR
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //CONTINUAR
            Button buttoncontinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            //SALIR
            Button buttonsalir = (Button) dialog.findViewById(R.id.buttonSalir);

            buttonsalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exiting returns to the routine screen for this workout.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno6.class));
                    // When the monthly flag is true no interstitial is shown. Otherwise
                    // mostrarAnuncioInt tries to show the loaded one.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }

                    }else{
                        mostrarAnuncioInt();
                    }
                    // Setting isCanceled before finish keeps any timer callback that is still
                    // pending from navigating to Pause_2 after the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttoncontinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //TIMER
    @Override
    public void onBackPressed() {
        // Overrides the back key without calling super, so back opens the exit dialog and pauses
        // the timer instead of closing the activity.
        new MainActivity1.DialogCerrarRutina(this);

        gifImageView.stopAnimation();
        isPaused = true;
    }


    private void onCountdownFinish() {
        // Clears the bar, because the last tick may have left a small value above zero.
        progressBar.setProgress(0);
        // The whistle defaults to on when the "pito" key is absent.
        if (sharedPref.getBoolean("pito", true) == true) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true) == true) {
            String pause = getResources().getString(R.string.pausa);
            String next = ejercicioNext ;
            ttsManager.initQueue(pause + next);
        }
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // Finishing removes this exercise from the back stack, so leaving Pause_2 does not return
        // to an expired countdown.
        finish();
    }
    //END TIMER

    //ADMOB
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag used for the ads SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    // [START ad_view]
    private AdView adView;
    // [END ad_view]
    private FrameLayout adContainerView;
    public void onPause() {
        // adView exists only after loadBanner has run from the posted runnable, so it may still be
        // null.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed */
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Flags the exercise as canceled, so a timer still running after destruction cancels
        // itself at its next tick.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call. Clearing the container first keeps repeated calls from
     * stacking banners.
     */
    private void loadBanner() {
        // [START create_ad_view]
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // [END create_ad_view]

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // [START load_ad]
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        // Sizing is applied before loadAd, so the request uses the adaptive size.
        adView.loadAd(adRequest);
        // [END load_ad]

    }

    // [START ad_size]
    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels. It is 0 if layout has not yet happened.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, which the adaptive-size API expects. For
        // example, 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // [END ad_size]
    //ADMOB

    //ANUNCIO INT
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Subscribers skip the ad. For others, nothing happens if the interstitial failed to load
        // or has not loaded yet.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }
    //ANUNCIO INT
}

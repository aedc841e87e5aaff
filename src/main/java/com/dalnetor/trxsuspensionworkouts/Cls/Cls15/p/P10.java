/*
 * Drives one exercise screen within a fixed sequence: back goes to `M9`, and forward or the end of
 * the countdown goes to `M10`. Click handlers write the shared fields `isPaused`, `isCanceled`,
 * `timeRemaining` and `countDownTimer`, and the timer callbacks read them. A whistle and a spoken
 * cue are played only when the default preferences "pito" and "voz" allow them. Ads depend on a
 * subscription flag kept in the separate `PREF_FILE` store. A banner is placed once layout has
 * run, and an interstitial is requested at creation and shown only when the user exits to
 * `Cl15Act` from the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * One timed exercise screen. It counts down 40 s, then opens M10. Pausing and stopping work
 * through isPaused and isCanceled, which the current timer checks on each tick. Continue also
 * cancels the stored timer before starting another.
 */
public class P10 extends AppCompatActivity {
    /**
     * This store holds subscription flags keyed by sku. It is separate from the default
     * preferences in `sharedPref`, which hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * `ejercicio0Name` is the previous exercise's name, spoken when going back to `M9`. The other
     * fields describe this exercise and feed the title, the GIF and the detail screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioGif,ejercicioVideo, ejercicioDesc;

    private static final String TAG = "MyActivity";
    private AdView adView;
    //Banner Adaptativo variables
    private FrameLayout adContainerView;
    /**
     * Used only for the banner. The interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * Initialised in `onCreate`. Every spoken cue on this screen goes through `initQueue`.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    // Variable booleana para controlar si el temporizador se ha pausado o no
    private boolean isPaused = false;
    /**
     * Set by leaving the screen: back, next, exit and `onDestroy`. `isPaused` is set by pause,
     * info, share and the close dialog. Either flag makes the next tick cancel the timer and makes
     * `onFinish` return early. Continue clears both.
     */
    private boolean isCanceled = false;
    /**
     * Holds the last millisecond value accepted by a tick, so a paused timer keeps the value from
     * just before it stopped. It stays 0 until the first accepted tick, and Continue restarts from
     * whatever it holds.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    /**
     * Length in seconds. It scales both the starting milliseconds and the progress divisor.
     */
    private int duration;

    // Progress Bar
    private ProgressBar progressBar;
    private TextView textView;


    /**
     * Mode 0 is `Context.MODE_PRIVATE`.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }
    /**
     * A missing key reads as false, so ads are shown until a true flag is saved for that sku.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        return getPreferenceObject().getBoolean(sku, false);
    }
    /**
     * `commit` writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With the orientation fixed, rotating the device does not recreate the activity. A
        // recreation would restart the countdown from 40, because no state is saved in
        // `savedInstanceState`.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z64);

        //Ejercicio 10
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        // Passed to `DetailActCls` as the "video" extra.
        ejercicioVideo = "BCW8kgr8D9c";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif) // link del gif/.. as String or any URI
                .into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // `SRC_IN` keeps the icon's shape and replaces its colours with `colorRojo`.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView fondo = (ImageView) findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_15);


        // Final copies let the anonymous listener below capture these values.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoVideo = findViewById(R.id.info);
        // Opening the detail screen pauses the run. On return, `onStart` skips the animation
        // because `isPaused` is true, and the countdown resumes only through Continue.
        infoVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent mintent = new Intent(P10.this, DetailActCls.class);
                mintent.putExtra("titulo", title);
                mintent.putExtra("desc", desc);
                mintent.putExtra("gif", gif);
                mintent.putExtra("video", video);
                startActivity(mintent);

            }
        });
        //Show Dialog with more info about the Classes
        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Constructing the dialog shows it. The timer stays paused after the dialog
                // closes.
                new DialogInfoClases15NoEquip(P10.this);

            }
        });



        //Ads Banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Test devices in this list receive test ads for later requests, including the banner
        // posted below and the interstitial loaded at the end of `onCreate`.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        //AdMob Adaptative
        adContainerView = findViewById(R.id.ad_view_container);
        // Only visibility depends on the flag. `loadBanner` is still posted below in both cases.
        if (getSubscribeItemValueFromPref (SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //TIME DURATION
        String stringValue = "40";
        // 40 seconds, giving 40,000 ms below.
        duration = Integer.parseInt(stringValue);

        //AccionLapsoTiempo
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it empties from the opposite end as progress
        // falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        //TextToSpeech
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The `int` product is widened to `long`, so 40 * 1000 = 40000.
        long countDownMilliseconds = duration * 1000;


        // Inicializamos el temporizador
        countDownTimer = new CountDownTimer(countDownMilliseconds, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled timer stops itself on its next tick instead of being
                // stopped directly by the handler. `timeRemaining` is not overwritten by that
                // tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualizamos el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Prevents a stopped run from still opening `M10`, for example after the user has
                // already left by back or next.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both settings default to true when unset, and each is checked on its own, so the
                // whistle and the voice can both play.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // `finishAffinity` finishes this activity and the ones below it in the task with
                // the same affinity. The automatic advance therefore clears the back stack, while
                // the next button calls only `finish()`.
                finishAffinity();
            }

        }.start();

        //Cerrar Rutina
        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog pauses the run. Closing it does not resume the run, which needs
                // Continue.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });



        //Share Button
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses the timer and the animation like the other interruptions. It also
                // stays paused until Continue is pressed.
                gifImageView.stopAnimation(); // Pause the animation
                isPaused = true; // Pause the timer
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });



        //Continuar
        ImageView botonContinuar = (ImageView) findViewById(R.id.continuar);
        botonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Continue always builds a fresh timer, even when the current one is still
                // running.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Reanudar el temporizador desde donde se quedó
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last accepted tick. For example, a pause at 23,400 ms restarts
                // at 23,400, with the bar at 23400 / 400 = 58.
                long countDowntimeRemaining = timeRemaining;
                // Inicializamos el temporizador
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // This body repeats the one created in `onCreate`. A change to the tick, the
                // finish steps or the navigation must be made in both places.
                countDownTimer = new CountDownTimer(countDowntimeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor uses the full `duration`, not the remaining time, so the
                            // bar continues from its paused level instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualizamos el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Pausa
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausar el temporizador y detener la animación visual
                gifImageView.stopAnimation();
                // The flag is only set here. The running timer cancels itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Anterior
        ImageView botonAtras = (ImageView) findViewById(R.id.left);
        botonAtras.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both flags are set so the old timer cannot finish into `M10` after the user has
                // moved on. `finish()` leaves earlier activities in place.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //Siguiente
        ImageView botonSiguiente = (ImageView) findViewById(R.id.right);
        botonSiguiente.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                // Speaks this exercise's name before opening `M10`, as the automatic finish also
                // does.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });



        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //====================Ads================

        AdRequest adRequest = new AdRequest.Builder().build();
        // Requested once per `onCreate`. `mInterstitialAd` stays null until a load succeeds and is
        // set to null on failure, which `mostrarAnuncioInt` checks.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Only the GIF animation restarts here. The countdown restarts only through Continue.
        super.onStart();
        // The animation restarts on every return to the screen unless paused. The timer restarts
        // only through Continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        // Stops the animation whenever the screen is hidden. `onStart` resumes it only if the run
        // was not paused.
        super.onStop();
        // stop animating Gif
        gifImageView.stopAnimation();
    }

    //ImagePanelEndRutina
    @Override
    public void onBackPressed() {
        // `super` is not called, so back never closes the screen directly. It opens the exit
        // dialog and pauses instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can call this activity's `startActivity`,
     * `finish` and `mostrarAnuncioInt` and set `isCanceled`.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dismiss = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cl15Act is started first and the interstitial is shown over it. This
                    // activity is then finished and its timer stopped.
                    startActivity(new Intent(getApplicationContext(), Cl15Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            // Only closes the dialog. The run stays paused until the screen's Continue button is
            // pressed.
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    //Ads
    //Ad Full Screen
    private void mostrarAnuncioInt() {
        // Subscribers get no interstitial. Other users see one only if a load has already
        // succeeded.
        if (getSubscribeItemValueFromPref (SubsActivity.monthlyId)){
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    //Ads Adaptative
    @Override
    public void onPause() {
        // `adView` stays null until the posted `loadBanner` runs, so pause and resume are
        // forwarded only once the banner exists.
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
        // Setting the flag makes any timer still running after destruction cancel on its next
        // tick, and `onFinish` return early, instead of opening `M10`.
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second `AdView`
        // beside the old one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the banner width from pixels to dp. For example, a 1080 px container at density
     * 2.75 gives `(int) 392.7`, which is 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // This covers a container that has not been laid out. It also covers the subscribed
            // case, where the container is GONE and reports 0 width.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}

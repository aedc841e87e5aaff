/*
 * Runs one timed exercise screen of a suspension-training routine. It shows the exercise title, an
 * animated GIF and a 20-second countdown, and each timer tick refreshes the remaining seconds and
 * the progress bar; spoken cues and a whistle at the end are optional. The isPaused, isCanceled
 * and isFinished flags are shared by the click handlers, lifecycle callbacks and timers. A tick
 * that sees pause or cancel cancels its own timer, and continuing builds a new timer from the
 * saved timeRemaining. Leaving goes either to Pause_15 or, through the exit dialog, back to
 * Clase4Nivel1Entreno3; the banner container is hidden, and the interstitial is not shown, when a
 * monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.Clase4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.DialogInfoClases4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/** Timer Progress Bar Activity. */
@SuppressWarnings("ALL")
public class MainActivity15 extends AppCompatActivity {

    /**
     * Exercise title, description, GIF source and video id, set in onCreate and passed to
     * DetailActCls when the info area is tapped; the title is also spoken when moving to the pause
     * screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;

    String ejercicioVideo;

    /**
     * Default shared preferences, read for the "voz" flag, which gates spoken cues, and the "pito"
     * flag, which gates the end whistle; both default to true when absent.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";
    /**
     * Holds the banner; loadBanner sizes and fills it after layout.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs, so the lifecycle methods check it before pausing, resuming or
     * destroying.
     */
    private AdView adView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Set by the load callback in onCreate and cleared on load failure; mostrarAnuncioInt shows it
     * only while it is non-null.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    //--------Defines Preference Manager----------------------------
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Opens the PREF_FILE preferences with mode 0, the private mode; subscription flags live here,
     * apart from the default preferences used for the voice and whistle flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns the stored subscription flag for the given key, or false if it was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        SharedPreferences prefs = getPreferenceObject();
        return prefs.getBoolean(sku, false);
    }

    /**
     * Stores a subscription flag; commit writes synchronously, so the value is persisted when this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        SharedPreferences.Editor edits = getPreferenceEditObject();
        edits.putBoolean(sku, value);
        edits.commit();
    }

    private TextView textView;

    private ProgressBar progressBar;

    /**
     * Countdown length in seconds; also the base of the divisor in the progress percentage.
     */
    private int duration;

    /**
     * Created and initialised near the end of onCreate, after the click handlers are registered;
     * the handlers use it only when clicked, by which point it exists.
     */
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    /**
     * Set by every control that interrupts the countdown; the next timer tick sees it and cancels
     * that timer.
     */
    private boolean isPaused = false;

    /**
     * Marks the countdown as abandoned (pause screen, exit, destroy); like isPaused it stops
     * ticks, and it also keeps onFinish from ending the exercise.
     */
    private boolean isCanceled = false;
    /**
     * Set once the countdown completes; after that the continue button does nothing.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last running tick, from which the continue button restarts; it
     * stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait orientation, so the screen never rotates during the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing here makes the running timer cancel itself on its next tick; the user
                // resumes with the continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases4Nivel1Entreno3(MainActivity15.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_06);

        ejercicioDesc = getResources().getString(R.string.trx_06);

        ejercicioGif = Gifs.trx_06;

        ejercicioVideo = "k7OD8v9VTC8";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_04);

         gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                isPaused = true;

                // Opens the detail screen with the exercise data; isPaused stays true, so onStart
                // does not restart the GIF on return.
                Intent intentDetail = new Intent(MainActivity15.this, DetailActCls.class);
                intentDetail.putExtra("titulo", titu);
                intentDetail.putExtra("desc", des);
                intentDetail.putExtra("gif", g);
                intentDetail.putExtra("video", v);
                startActivity(intentDetail);

            }
        });

        ((ImageView) findViewById(R.id.ejer8)).setImageResource(R.drawable.ic_tool_8);

        //--------Defines Preference Manager----------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Fixed 20 seconds; timeInMilliseconds below becomes 20000.
        duration = Integer.parseInt("20");


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device id as a test device for all later ad requests of the app.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag from PREF_FILE decides whether the banner area is
        // shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After completion there is nothing left to resume.
                if (isFinished) {
                    return;
                }

                // Resume the GIF animation
                gifImageView.startAnimation();
                // Both flags must be false before the new timer starts, or its first tick would
                // cancel it.
                isPaused = false;
                isCanceled = false;

                // Resume the countdown timer
                if (countDownTimer != null) {
                    // Cancels any previous timer so two timers never update the same views.
                    countDownTimer.cancel();
                }
                // A fresh timer continues from the last saved timeRemaining; for example, if
                // paused at 12400 ms, it resumes with 12400 ms and shows 12.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Check if the user has paused the countdown
                        if (!isPaused && !isCanceled) {

                            long seconds = millisUntilFinished / 1000;

                            textView.setText(String.valueOf(seconds));


                            // Scales remaining time to 0–100: with duration 20 the divisor is 200,
                            // so 20000 ms gives 100, 10000 ms gives 50 and 150 ms gives 0.
                            int progressPercentage = (int) ((millisUntilFinished / (duration * 10)));

                            progressBar.setProgress(progressPercentage);

                            // Save the remaining time
                            timeRemaining = millisUntilFinished;

                        } else {
                            // The paused timer stops here; timeRemaining keeps the value from its
                            // last running tick.
                            cancel(); // Cancel the timer if the user has paused the countdown
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that ran out while paused or canceled must not end the exercise.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Countdown has finished
                        onCountdownFinish();
                    }
                };

                // Start the countdown
                countDownTimer.start();

                // The continue phrase is spoken only when the "voz" flag is on.
                if (sharedPref.getBoolean("voz", true)) {


                    String weiterText = getResources().getString(R.string.sn_weiter);

                ttsManager.initQueue(weiterText);
                }
            }
        });


        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pause the GIF animation
                gifImageView.stopAnimation();

                // The cue is queued before isPaused is set; the countdown actually stops at the
                // next tick.
                if (sharedPref.getBoolean("voz", true)) {

                    String pausaText = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(pausaText);
                 }
                isPaused = true;
            }

        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags stops the running timer at its next tick and keeps its
                // onFinish from firing after this activity finishes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String pausaText = getResources().getString(R.string.pausa);
                    // The spoken text is the pausa string followed directly by the exercise title.
                    String back = pausaText + ejercicioName;
                    ttsManager.initQueue(back);
                }

                Intent intent4 = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent4);

                // Zero animations make the switch to the pause screen instant.
                overridePendingTransition(0, 0);

                // Finishing removes this exercise screen from the back stack.
                finish();

            }
        });

        ((ImageView) findViewById(R.id.right)).setVisibility(View.GONE);

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Constructing the dialog shows it; the countdown pauses behind it and resumes
                // only through the continue button.
                new DialogCerrarRutina(MainActivity15.this);

                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Shares the store link as plain text through the system chooser, with the
                // countdown paused meanwhile.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite end as progress falls from
        // 100 to 0.
        progressBar.setRotation(180);


        //--------Defines text view and progress bar id----------------------

        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        //--------defines detail to seconds conversion------------

        long timeInMilliseconds = duration * 1000;

        // Initialize the countdown timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial timer for the full duration, with the same tick and finish logic as the timer
        // the continue button builds.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Check if the user has paused the countdown
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 19950 ms shows 19.
                    long seconds =  millisUntilFinished / 1000;

                    textView.setText(String.valueOf(seconds));

                    int progressPercentage = (int) ((millisUntilFinished / (duration * 10)));

                    progressBar.setProgress(progressPercentage);

                    // Save the remaining time
                    timeRemaining = millisUntilFinished;

                } else {
                    cancel(); // Cancel the timer if the user has paused the countdown
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Countdown has finished
                onCountdownFinish();
            }
        };


        // Start the countdown
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads one interstitial asynchronously; it is shown only from the exit dialog, and only
        // if loading has finished by then.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    /**
     * Restarts the GIF whenever the screen becomes visible, unless the countdown is paused, as
     * after returning from the detail screen.
     */
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stops the GIF whenever the screen is hidden; the countdown flags are not changed here.
     */
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }


    /**
     * Back mirrors the close button: it shows the exit dialog and pauses the countdown instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(MainActivity15.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from an onFinish that saw neither pause nor cancel; it sets isFinished, empties
     * the bar, shows the end text, then plays the whistle and spoken end cue when their flags
     * allow.
     */
    private void onCountdownFinish() {
        isFinished = true;

        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        if (sharedPref.getBoolean("pito", true)) {
            // SOUND EFFECTS

            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {

            String textEnd = getResources().getString(R.string.end);

            ttsManager.initQueue(textEnd);
        }

    }


    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity, guarded because it exists only after
        // loadBanner.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled, so a timer still running stops at its next tick and its
        // onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView, makes it the container's only child, sizes it to the container width
     * and starts loading.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps a single banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    // BANNER
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Adaptive sizes take a width in density-independent pixels, so pixels are divided by
        // density; for example, 1080 px at density 3 gives 360.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container reports width 0, as before
            // layout.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Builds and shows the exit dialog in its constructor; callers only create it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context contexto) {

            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it; the countdown stays
            // paused either way.
            dialog.setCancelable(true);
            // A transparent window background leaves only the custom layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the dialog's continue button only dismiss; the countdown stays
            // paused until the screen's own continue button.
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
                    // Finishes this activity and those below it in the task before starting the
                    // routine screen.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase4Nivel1Entreno3.class));

                    // Only the monthly flag changes the outcome: without it the interstitial is
                    // offered, and with it nothing further happens.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }

                        }

                    } else {

                        mostrarAnuncioInt();

                    }

                    // Keeps the paused timer and its onFinish inert while the activity winds down.
                    isCanceled = true;

                }
            });


            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    /**
     * Shows the interstitial only when no monthly subscription is stored and an ad has loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

/*
 * Runs one timed exercise of a suspension-training session. It shows the exercise animation and
 * title, counts down 45 seconds on a label and a progress bar, and speaks prompts through
 * TTSManager. When time runs out or the user skips, it opens a pause screen, and it shows banner
 * and interstitial ads unless a subscription flag is stored. Click handlers never stop the timer
 * directly. They set the shared isPaused and isCanceled flags, and each timer callback checks
 * them, while timeRemaining carries the countdown across a pause so the start button can resume
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds subscription flags; the voice and whistle
     * switches live in the default shared preferences (sharedPref) instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for an item that was never saved, so a fresh install counts as unsubscribed
     * and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    /**
     * Created near the end of onCreate; the click handlers that call initQueue can only run after
     * onCreate returns, so it is set by the time any of them speak.
     */
    private TTSManager ttsManager = null;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds; it sets the timer start and is also the base of the divisor for
     * the progress-bar value.
     */
    private int duration;
    /**
     * Set by every handler that interrupts the exercise; the running timer sees it on its next
     * tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (skip, exit, destroy) so no late timer callback updates
     * views or opens another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick; the start button resumes from this value after a pause.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    String ejercicioNext;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog pauses the workout, and nothing here resumes it when the dialog
        // closes; the user must press start.
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
                buttonInfoClases.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        new DialogInfoClases5Nivel3Entreno6(MainActivity9.this);
                    }
                });

        // Name and description are both read from the same string resource.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);


        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(MainActivity9.this)
                .load(ejercicioGif)
                .into(gifImageView);


        // Local copies capture the values now so the anonymous listener below can pass them to the
        // detail screen.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        ImageView herramienta5 = (ImageView) findViewById(R.id.ejer9);
                herramienta5.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayoutVideo = (LinearLayout) findViewById(R.id.info);
                linearLayoutVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;

                        Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                        intent.putExtra("titulo", titu);
                        intent.putExtra("desc", des);
                        intent.putExtra("gif", g);
                        intent.putExtra("video", v);
                        startActivity(intent);
                    }
                });


        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches; every read
        // uses true as the default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 45 seconds; the initial timer below therefore runs for 45 * 1000 = 45000 ms.
        duration = Integer.parseInt("45");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device id as a test device for ad requests made after this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag decides visibility; the banner is still loaded below
        // in both cases, just kept hidden for subscribers.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // We schedule our ad load to happen in a callback triggered after the
        // ad container view is ready. Otherwise, it will load with an ad width of 0,
        // and will fail.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }
        );



        ImageView startButton = (ImageView) findViewById(R.id.continuar);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Any existing timer is cancelled and a new one is built from the last saved tick,
                // so only one timer updates the views at a time, even if start is pressed while
                // already running.
                long startTime = timeRemaining; // Restore the time remaining
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(startTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }

                        // Integer division truncates, e.g. 44950 ms shows 44.
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // With duration 45 the divisor is 450, so 45000 ms gives 100, 22500 ms
                        // gives 50 and 449 ms gives 0; the value falls toward 0 as time runs out.
                        progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                        timeRemaining = millisUntilFinished; // Save the remaining time
                    }

                    // Skipped when paused or canceled so a stopped timer never plays the whistle
                    // or opens the next screen.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Announces resumption by voice only when the "voz" setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                    }
                // Pause only stops the GIF and sets the flag; the timer cancels itself on its next
                // tick, within about 100 ms, and timeRemaining keeps that tick's value for
                // resuming.
                isPaused = true;
            }
        });

        ImageView skipLeft = (ImageView) findViewById(R.id.left);
                skipLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both flags are set before leaving so the running timer cancels on its
                        // next tick and its onFinish cannot open a second screen.
                        isPaused = true;
                        isCanceled = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = getResources().getString(R.string.pausa);
                            String ejercicio = ejercicioName;
                            // The spoken text is the pausa string with the current exercise name
                            // appended directly, with no separator.
                            ttsManager.initQueue(text+ejercicio);
                            }
                        // Opens Pause_9 without a transition animation and finishes this screen,
                        // so Back from there does not return here.
                        Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();

                    }
                });
        ImageView skipRight = (ImageView) findViewById(R.id.right);
                skipRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = getResources().getString(R.string.pausa);
                            // The right skip announces the next exercise and goes to Pause_10, the
                            // same announcement and destination as a normal end of the countdown.
                            String ejercicio = ejercicioNext;
                            ttsManager.initQueue(text+ejercicio);
                            }
                        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
                buttonClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The confirmation dialog builds and shows itself in its constructor; the
                        // workout stays paused while it is open.
                        new DialogCerrarRutina(MainActivity9.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                });



        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store listing link through the system chooser; sharing also
                // pauses the workout.
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(share_intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn flipped and drains from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 * 1000 = 45000 ms, ticking every 100 ms.
        long startTime = duration*1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the start button's timer; both read the shared flags and
        // write timeRemaining.
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }

                textView.setText(String.valueOf(millisUntilFinished / 1000));
                progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                timeRemaining = millisUntilFinished; // Save the remaining time
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial once per screen; the callback stores it for mostrarAnuncioInt, or
        // sets it to null on failure so nothing is shown.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the foreground restarts the GIF only if the user had not paused; the
        // countdown is not touched here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF is stopped; this method does not pause the countdown.
        gifImageView.stopAnimation();
    }

    /**
     * No super call, so Back does not close the screen; it opens the exit confirmation and pauses
     * the workout.
     */
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Forces the bar to empty regardless of the value the last tick left.
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            // The whistle plays unless the "pito" setting is false.
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String ejercicio = ejercicioNext;
            ttsManager.initQueue(text+ejercicio);
        }

        // A natural end continues to Pause_10, the same destination as the right skip.
        Intent intent = new Intent(this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner call runs, hence the checks here and in
        // onResume and onDestroy.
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
        // Ensures any tick still pending cancels the timer instead of touching the destroyed
        // activity's views.
        isCanceled = true;
        super.onDestroy();
    }

    //Banner ads
        private static final String TAG = "MyActivity";

        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

        // The ad view is the container of an ad.
        private AdView adView;

        // This is an ad container that we add the ad view to.
        private FrameLayout adContainerView;

        /**
         * Loads a banner ad.
         *
         * <p>Banner ads are sized to fill the width of the ad container.
         */
        private void loadBanner() {
            // Create a new ad view.
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clears the container first so a repeated call leaves only one ad view inside it.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Called after the container is laid out (through the post in onCreate), so its
            // measured width is normally available.
            AdSize adSize = getAdSize();


            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();



            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

        /**
         * Gets an adaptive ad size.
         *
         * <p>This helper method calculates the current width of the ad container view and uses it to
         * generate an adaptive ad size.
         */
        private AdSize getAdSize() {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            // Container width in pixels; it is 0 if layout has not happened yet.
            float adWidthPixels = adContainerView.getWidth();

            // Falls back to the full screen width when the container has not been measured.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives
            // 392.
            int adWidth = (int) (adWidthPixels / density);

            // We are using the current orientation to keep the ad height as compact as possible.
            // Using the current orientation instead of the portrait orientation keeps the ad smaller
            // on shorter screens.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

        //Interstitial Ad
        private InterstitialAd mInterstitialAd;
        /**
         * Shows the interstitial only for users without the monthly flag and only after a
         * successful load; otherwise it does nothing and requests no new ad.
         */
        private void mostrarAnuncioInt() {
            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity9.this);
                }
            }
        }

        //Dialog Cerrar Ejercicio
    private class DialogCerrarRutina {
        /**
         * Constructing the object builds and shows the dialog; callers keep no reference to it.
         */
        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing Back dismisses it like the close button,
            // leaving the workout paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit opens the session screen, may show an interstitial, then sets
                    // isCanceled and finishes this activity so the timer stops on its next tick.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class));
                    // Monthly subscribers get no interstitial; the nested checks only read flags
                    // and change nothing.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue only dismisses; the timer stays paused until the start button is
                    // pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

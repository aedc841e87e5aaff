/*
 * Runs one timed suspension-exercise screen: it shows the exercise title, a muscle image and an
 * animated GIF, and counts down 20 seconds on a text timer and a progress bar, with optional
 * spoken and whistle cues. The timer callbacks and the buttons share the isPaused, isCanceled and
 * isFinished flags and the timeRemaining field. The buttons mostly set flags and leave the running
 * timer to cancel itself on its next tick. Resuming builds a new timer from timeRemaining. A
 * subscription flag in a private preference file decides whether the banner container is shown and
 * whether an interstitial loaded in onCreate is shown when the user leaves the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for a single exercise step. onCreate must run in full before any button is pressed,
 * because the listeners use progressBar, textView, ttsManager and sharedPref, and those are
 * assigned later in onCreate.
 */
public class MainActivity15 extends AppCompatActivity {

    /**
     * Countdown length in seconds. Both the starting time (duration * 1000 ms) and the progress
     * divisor (duration * 10) come from it.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every button that leaves or interrupts the exercise. A running timer sees it on its
     * next tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed. Like isPaused it stops the timer, and it also
     * stops onFinish from announcing the end.
     */
    private boolean isCanceled = false;
    /**
     * Becomes true only in onCountdownFinish. After that the continue button does nothing, so a
     * finished exercise cannot restart.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value shown by a tick. The continue button restarts from it, so a resumed
     * timer picks up where the display stopped.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;


    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name of the private preference file that holds the subscription flags. Mode 0 passed with it
     * is MODE_PRIVATE.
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
     * Returns false when the key has never been stored, so a user with no saved subscription is
     * treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit writes synchronously, so the flag can be read back right after this returns.
     */
    public void saveSubscribeItemValueToPref(String index, boolean value) {
        getPreferenceEditObject().putBoolean(index, value).commit();
    }

    private static final String TAG = "MyActivity";
    private com.google.android.gms.ads.AdView adView;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);



        ImageView btnInfoClases = findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog constructor both builds and shows the dialog. Setting isPaused leaves
                // the timer stopped after the dialog closes, until continue is pressed.
                new DialogInfoClases18(MainActivity15.this);

            }
        });

        TextView text = findViewById(R.id.titulo);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        text.setText(ejercicioName);

        ImageView imgMuscle = findViewById(R.id.image);
        imgMuscle.setImageResource(R.drawable.clases_b_11);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        LinearLayout btnInfo = findViewById(R.id.info);
        // The final copies let the anonymous listener below use these values. Later changes to the
        // fields do not reach the listener.
        final String finalEjercicioName = ejercicioName;
        final String finalEjercicioDesc = ejercicioDesc;
        final String finalEjercicioGif = ejercicioGif;
        final String finalEjercicioVideo = ejercicioVideo;
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                final Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", finalEjercicioName);
                intent.putExtra("desc", finalEjercicioDesc);
                intent.putExtra("gif", finalEjercicioGif);
                intent.putExtra("video", finalEjercicioVideo);

                startActivity(intent);

            }
        });

        ImageView imgEjer8 = findViewById(R.id.ejer8);
        imgEjer8.setImageResource(R.drawable.ic_tool_8);

        // Default preferences hold the user's sound settings: "voz" for voice cues and "pito" for
        // the whistle. Both default to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Twenty seconds of exercise. With 100 ms ticks the display updates about ten times a
        // second.
        duration = Integer.parseInt("20");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device as a test device for every ad request made after this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribed users get no banner space. Only the monthly flag is checked here.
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
                        loadBanner();
                    }
                });

        ImageView btnContinuar = findViewById(R.id.continuar);
        // Resumes the countdown. Any old timer is cancelled first so two timers never update the
        // same views. The new one starts from timeRemaining with the flags cleared.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinished) {
                    return;
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            // Same scaling as the first timer: with duration 20, 10000 ms left
                            // gives 10000 / 200 = 50, half the bar.
                            int progressValue = (int) (millisUntilFinished/(duration*10));
                            progressBar.setProgress(progressValue);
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
                        onCountdownFinish();
                    }
                }.start();
                // Spoken cue when the exercise resumes. It needs ttsManager, which is only set
                // near the end of onCreate.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView btnPausa = findViewById(R.id.pausa);
        // Pausing only sets the flag. The live timer cancels itself on its next tick, and
        // timeRemaining keeps the last value shown for the continue button.
        btnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        ImageView btnLeft = findViewById(R.id.left);
        // Leaves for the pause screen. Setting both flags makes the running timer cancel on its
        // next tick and stops onFinish from announcing the end. Passing zero to
        // overridePendingTransition turns off the switch animation, and finish removes this screen
        // from the back stack.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String name = ejercicioName;
                    ttsManager.initQueue(text + name);
                }
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView btnRight = findViewById(R.id.right);
        // This exercise has no next button, so the right arrow is hidden.
        btnRight.setVisibility(View.GONE);


        ImageView btnClose = findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit dialog and freezes the exercise while it is shown.
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it from the opposite end, so it visibly drains as
        // the time runs down.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown covers the full 20000 ms and ticks every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing never stops this timer directly. The flags are read here, so a
                // pause takes effect on the next tick, up to 100 ms later. timeRemaining then
                // keeps the last value shown.
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so 19999 ms shows as 19 and the last
                    // second shows 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // duration*10 equals the total milliseconds divided by 100, so progress runs
                    // from 100 at 20000 ms down toward 0. For example, 5000 ms gives 25.
                    int progressValue = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progressValue);
                    // Store the remaining time
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer stopped by a pause or exit must not mark the exercise finished. Only a
                // countdown that ran out uninterrupted reaches onCountdownFinish.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();


        // Requests an interstitial now so it is ready when the user exits. On failure the field is
        // set to null, and the show path then skips it.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
        new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Exit dialog. It is inner, not static, so its buttons can call this activity's
     * finishAffinity, startActivity and preference helpers.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            ColorDrawable colorDrawableInvisible = new ColorDrawable(Color.TRANSPARENT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the rounded layout of the dialog show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(colorDrawableInvisible);

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarClick = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalirClick = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuarClick = dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog. isPaused stays true,
            // so the countdown stays stopped until the continue button on the screen is pressed.
            buttonCerrarClick.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            buttonSalirClick.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activity stack before the class list
                    // screen is opened as the new entry.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase18Activity.class);
                    startActivity(intent);



                    // Users without the monthly flag get the interstitial. mostrarAnuncioInt
                    // checks the same flag again before showing it.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }

                        }
                    } else {

                        mostrarAnuncioInt();

                    }

                    // Stops any timer still ticking after the stack is finished, and keeps
                    // onFinish from announcing the end.
                    isCanceled=true;
                }
            });
            buttonContinuarClick.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Marks the exercise done, empties the bar, shows the end text, stops the GIF, and plays the
     * whistle and voice cues if their preferences allow. It is reached only from a timer's
     * onFinish with neither flag set.
     */
    private void onCountdownFinish(){
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.end);
            ttsManager.initQueue(text);
        }
    }
    @Override
    public void onPause() {
        // The banner exists only after loadBanner has run from the posted runnable, so each
        // lifecycle call checks for null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after it's been paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes a timer that is still counting cancel itself on its next tick instead of touching
        // views after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBanner() {


        // Creates a fresh banner each time and clears the container first, so the container only
        // ever holds this one view.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width to use to support all device sizes.
        AdSize adSize = getAdSize();

        // Set the ad size.
        adView.setAdSize(adSize);

        // Create a generic request builder.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the size of the banner.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics give the pixel density used to convert the width in pixels to
        // density-independent units.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the width of the laid-out container. This is why loadBanner is posted to run after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size call expects. For example, 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Create and return an instance of the ad's size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }

}

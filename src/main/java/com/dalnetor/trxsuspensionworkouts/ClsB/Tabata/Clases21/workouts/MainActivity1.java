/*
 * Runs one 20-second timed exercise of a tabata class. It shows the exercise's title, image and
 * animated GIF, counts down in a text view and a progress bar, and when the count ends it plays a
 * whistle, speaks the next exercise's name and opens the pause screen. The fields isPaused and
 * isCanceled link the buttons to the timer: setting either makes the running timer cancel itself
 * on its next tick. The last tick's timeRemaining is kept, so the resume button can start a new
 * timer from that point. Banner and interstitial ads load for users without a stored monthly
 * subscription flag, and voice and whistle settings come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {

    /**
     * Created and initialised near the end of onCreate, after the click listeners are set up;
     * those listeners only use it later, when clicked.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "MyActivity";

    /**
     * Set by the back arrow, by the exit confirmation and by onDestroy. Once true, the timer stops
     * at its next tick and onFinish does not navigate.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Set to true by every pausing or navigating handler and cleared only by the resume button.
     * onStart also reads it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Remaining milliseconds as of the last tick that ran while neither flag was set. The resume
     * button starts its new timer from this value, so it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * Length of the exercise in seconds. It scales both the initial timer and the progress
     * calculation.
     */
    private int duration;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Spoken after the pause phrase, announcing the exercise that follows this one.
     */
    String ejercicioNext;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // SharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags, separate from
        // the default preferences that hold the voice and whistle settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored counts as not subscribed, so ads are shown.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and blocks until the value is on disk.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo= (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the GIF and setting isPaused lets the timer cancel itself at its next
                // tick while the info dialog is open. The count resumes only through the resume
                // button.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases21(MainActivity1.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        ejercicioNext = getResources().getString(R.string.trx_15);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_11);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(MainActivity1.this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final locals, so the anonymous click listener below can capture the exercise values.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ImageView ejer1 = findViewById(R.id.ejer1);
        ejer1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout btn = findViewById(R.id.info);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The detail screen covers this one. isPaused also keeps onStart from restarting
                // the GIF on return, so the user resumes with the resume button.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc",des);
                intent.putExtra("gif",g);
                intent.putExtra("video",v);

                startActivity(intent);
            }
        });

        // Create an instance for shared preferences and get settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 20 seconds. Example: durationInMillis below becomes 20 * 1000 = 20000.
        duration = Integer.parseInt("20");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. With it set, the banner container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Restart the animation
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer is built, because its first tick
                // cancels the timer if either flag is still set.
                isPaused = false;
                isCanceled = false;

                // Cancels any timer still held, so two timers never update the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starts from the saved remaining time rather than the full duration, so the count
                // picks up where it stopped.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));

                            // Calculate the progress based on the millisUntilFinished
                            int progress = (int) (millisUntilFinished / (duration * 10));

                            // Update the progress bar
                            progressBar.setProgress(progress);

                            // Saved only on ticks that ran, so a pause freezes the value at the
                            // last shown second.
                            timeRemaining = millisUntilFinished;

                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // A timer that ends after a pause or exit must not move on to the pause
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                // Voice prompts default to on when the setting was never saved.
                boolean vo = sharedPref.getBoolean("voz", true);
                if (vo) {
                    String voz = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(voz);
                }
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                boolean vo = sharedPref.getBoolean("voz", true);
                if (vo) {
                    String voz = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(voz);
                }

                // The running timer checks this flag on its next tick and cancels itself.
                // timeRemaining keeps the point to resume from.
                isPaused = true;

            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog shows itself from its constructor. isCanceled is also set, so the
                // stopped timer cannot finish into the pause screen even if the user chooses to
                // stay.
                new DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                isPaused = true;
                isCanceled = true;

            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags stop the current timer before jumping ahead. Unlike
                // onCountdownFinish, this handler does not finish the activity.
                isPaused = true;
                isCanceled = true;

                boolean vo = sharedPref.getBoolean("voz", true);
                if (vo) {
                    String voz = getResources().getString(R.string.pausa);
                    String voz2 = ejercicioNext;

                    // The two strings are joined without a separator, so any spacing has to come
                    // from the resources.
                    ttsManager.initQueue(voz  + voz2);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Passing 0 for both animations switches screens without a transition.
                overridePendingTransition(0, 0);
            }
        });

        ImageView buttonClose= (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                // Only isPaused is set here, so choosing to stay in the dialog leaves the timer
                // stopped until the resume button is pressed.
                isPaused = true;

            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        // Initialize the views
        progressBar = findViewById(R.id.progressBar);
        // The bar is turned 180 degrees, so it drains from the opposite side as the progress value
        // drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // text to speech
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Multiplying int by int before widening to long is fine at this size: 20 * 1000 fits
        // easily.
        long durationInMillis = duration * 1000;

        // Create a CountDownTimer to track the time remaining
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This is the first timer for the full duration. Pausing cancels it, and the resume button
        // replaces it with a new one.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // Check if the timer is paused or canceled
                if (!isPaused && !isCanceled) {
                    // Convert the remaining time to seconds
                    long seconds = millisUntilFinished / 1000;

                    // Update the text view with the remaining time
                    textView.setText(String.valueOf(seconds));

                    // Calculate the progress based on the remaining time
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    // Update the progress bar
                    progressBar.setProgress(progress);

                    // Save the remaining time for resuming later
                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancel the timer if it's paused or canceled
                    cancel();
                }
            }

            public void onFinish() {
                // Same guard as the resume timer: a paused or exited count never triggers
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Perform any necessary actions when the countdown finishes
                onCountdownFinish();
            }
        };

        // Start the countdown for the current phase
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The result is stored only on success and set to null on failure, so mostrarAnuncioInt
        // can test for null before showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // The GIF plays only while the activity is visible. It is restarted on every return to the
        // foreground, unless the timer is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF never animates while the activity is hidden.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity1.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Clears the bar explicitly, since the last tick before the end can leave a small nonzero
        // value.
        progressBar.setProgress(0);

        // Reproducir el silbato
        boolean pito = sharedPref.getBoolean("pito", true);
        // The whistle is on by default, like the voice setting.
        if (pito) {
            SoundPool.playWhistle(getApplicationContext());
        }

        boolean vo = sharedPref.getBoolean("voz", true);
        if (vo) {
            String voz = getResources().getString(R.string.pausa);
            String voz2 = ejercicioNext;

            ttsManager.initQueue(voz + voz2);
        }

        Intent nextActivity = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(nextActivity);
        overridePendingTransition(0, 0);
        // Finishing removes this exercise from the back stack, so returning from the pause screen
        // does not land here.
        finish();

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is created asynchronously after layout, so it can still be null in early
        // lifecycle calls.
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
        // Any tick that still arrives after destruction cancels the timer instead of touching
        // views, and onFinish will not navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load banner */
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so repeated loads never stack more than one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Helper method to determine the banner ad size */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels, converted to dp below. Example: 1080 px at density 2.75 gives 392 dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Before layout the container reports 0, so the full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive banner API takes its width in density-independent pixels.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // Shown only for users without the monthly flag, and only when a loaded ad is held.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }

    /**
     * Exit confirmation. Constructing it builds and shows the dialog at once, and its buttons act
     * on the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show around its edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves the activity paused. The user resumes with the resume
                    // button.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the class screen before this activity finishes, so the user lands
                    // there.
                    Intent intent = new Intent(getApplicationContext(), Clase21Activity.class);
                    startActivity(intent);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // This stops the timer of this activity.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // setCancelable(true) means back or an outside tap dismisses the dialog just like the
            // close and continue buttons.
            dialog.show();
        }
    }

}

/*
 * Runs a 40-second rest screen inside a workout sequence, showing the next exercise's title and
 * animation while a countdown updates a text label and a rotated progress bar. A countdown timer
 * writes the time left into shared fields. The pause, info, detail, share, close and back actions
 * only raise the isPaused flag, and the running timer cancels itself on its next tick. The play
 * button builds a new timer from the saved remaining time. When time runs out, or the user skips
 * forward or back, the screen may whistle or speak and then opens the adjacent workout screen,
 * while banner and interstitial ads are tied to the stored monthly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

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
import android.view.View.OnClickListener;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds all state for one rest period; the isPaused and isCanceled flags are read by both timers'
 * tick and finish callbacks, so any handler that sets them affects whichever timer is running at
 * that moment.
 */
public class Pause_4 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Set in onCreate; ejercicioName is the title shown, the text spoken when moving forward, and
     * is sent with the description, animation and video values to the detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Spoken when the user skips back to the previous screen.
     */
    String ejercicio0Name;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * Private preferences file that holds the subscription flags, separate from the default
     * preferences read through sharedPref for the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; it also sets the progress scale, so it must stay nonzero.
     */
    private int duration;
    private GifImageView gifImageView;

    private TTSManager ttsManager = null;
    /**
     * Set by every handler that stops the countdown and cleared only by the play button. The timer
     * does not stop at once: its next tick sees the flag and cancels itself.
     */
    private boolean isPaused = false;

    /**
     * Marks that the screen is leaving (skip buttons, exit dialog, destroy), so a timer that still
     * fires skips its finish actions instead of opening the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an active tick; the play button restarts the countdown from
     * this value. Starts at 0.
     */
    private long timeRemaining = 0;

    /**
     * Get Shared Preference Object of the preference file
     * @return Shared Preference Object
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Get Shared Preference Editor Object Using Shared Preference Object
     * @return Shared Preference Editor Object
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns the stored subscription status of the item, false if none is stored.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences preferences = getPreferenceObject();
        // Missing keys read as false, so a user with no stored status is treated as unsubscribed
        // and gets ads.
        return preferences.getBoolean(itemName, false);
    }

    /**
     * Stores the new subscription status of the item.
     */
    public void saveSubscribeItemValueToPref(String subsItemXml, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously before returning, so a read right after sees the new value.
        editor.putBoolean(subsItemXml, value).commit();
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = this.findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the countdown stops on its next tick and stays
                // stopped until the play button is pressed.
                isPaused = true;
                DialogInfoClases17 dialog = new DialogInfoClases17(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        ejer11 = this.findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = this.findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = this.findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = this.findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = this.findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        TextView titulo = this.findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer4 = this.findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = this.findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        // Captured as final locals so the anonymous listener below can send them.
        final String str0 = ejercicioName;
        final String str1 = ejercicioDesc;
        final String str2 = ejercicioGif;
        final String str3 = ejercicioVideo;
        final LinearLayout linearLayout = this.findViewById(R.id.info);
        linearLayout.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen receives the four values under the keys titulo, desc, gif and
                // video.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", str0);
                intent.putExtra("desc", str1);
                intent.putExtra("gif", str2);
                intent.putExtra("video", str3);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed device id are marked as test requests for all later ad loads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides the banner container's visibility here; the biyearly and
        // yearly flags are not read.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read its real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textView = this.findViewById(R.id.textPausa);
        textView.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed to 40, which gives 40000 ms for the first timer.
        String expDuration = "40";
        duration = Integer.parseInt(expDuration);

        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        // Rotated half a turn, so the falling progress value empties the bar from the opposite
        // end.
        progressBar.setRotation(180);
        this.textView = (TextView) this.findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Must run before any initQueue call made by the timer or the buttons.
        ttsManager.init(this);

        long durationTimeInMs = (long) (duration) * 1000;

        // Asks for a tick every 100 ms, so the seconds label changes promptly at each whole
        // second.
        countDownTimer = new CountDownTimer(durationTimeInMs, 100) {

            public void onTick(long millisUntilFinished) {

                // A paused or cancelled timer stops on its first tick after the flag is set and
                // leaves timeRemaining untouched, so the saved value matches the last time shown.
                if (isPaused) {
                    cancel();

                } else if (isCanceled) {
                    cancel();

                } else {
                    // Whole seconds, truncated: 39950 ms shows 39.
                    Pause_4.this.textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is the milliseconds per percent: 40 * 10 = 400, so 40000 ms
                    // gives 100, 20000 gives 50 and 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }

            }

            public void onFinish() {
                // Keeps a stopped timer from whistling or navigating if its finish callback still
                // runs.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound preferences default to true when unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String firstWord = ejercicioName;
                    ttsManager.initQueue(firstWord);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so going back from the next screen does not return to this rest period.
                finishAffinity();
            }

        }.start();

        ImageView buttonClose = this.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the dialog also pauses the countdown; choosing to continue only
                // dismisses it, so the play button is needed to resume.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_4.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = this.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String msg = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the app that receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonPlay = this.findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the resume prompt before the animation and timer restart.
                if (sharedPref.getBoolean("voz", true)) {
                    String firstWord = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(firstWord);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // A new timer is built from the last remaining time, because the cancelled one
                // cannot be resumed.
                long durationTimeInMs = timeRemaining;

                // Stops the current timer first; if play is pressed while the countdown is still
                // running, two timers would otherwise tick and both could open the next screen.
                countDownTimer.cancel();
                // Same tick and finish handling as the first timer. Progress still divides by the
                // full duration, so a restart from 20000 ms resumes the bar at 50.
                countDownTimer = new CountDownTimer(durationTimeInMs, 100) {

                    public void onTick(long millisUntilFinished) {

                        if (isPaused) {
                            cancel();

                        } else if (isCanceled) {
                            cancel();

                        } else {
                            Pause_4.this.textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String firstWord = ejercicioName;
                            ttsManager.initQueue(firstWord);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        ImageView buttonPause = this.findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Unlike the info and share actions, this pause is announced by voice when
                // enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String firstWord = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(firstWord);
                }
            }
        });

        ImageView buttonLeft = this.findViewById(R.id.left);
        buttonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel itself and skip its finish
                // actions, so it cannot open a second screen after this one.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String firstWord = ejercicio0Name;
                    ttsManager.initQueue(firstWord);
                }

                // Moves to the previous exercise screen; finish, not finishAffinity, closes only
                // this screen.
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = this.findViewById(R.id.right);
        buttonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String firstWord = ejercicioName;
                    ttsManager.initQueue(firstWord);
                }

                // Skips the rest period and opens the same screen the timer would open at zero.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

		        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Prepare the Interstitial Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the Interstitial Ad
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation when the screen becomes visible again, unless the user paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stop animation when the initializing activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

	@Override
    public void onBackPressed() {
        // Does not call the base method, so back never leaves directly; it shows the exit dialog
        // and pauses like the close button.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Null until the load callback delivers an ad, and again after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has loaded; otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Builds and shows the exit confirmation dialog from its constructor; callers do not keep the
     * created object.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back also closes the dialog, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonCancelar = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonOk = (Button) dialog.findViewById(R.id.buttonContinuar);

            dialogButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonCancelar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this screen and those below it with the same affinity, then starts
                    // the class screen as the place to land.
                    Pause_4.this.finishAffinity();

                    Intent intent = new Intent(getApplicationContext(), Clase17Activity.class);
                    startActivity(intent);

                    // The ad is skipped when the monthly flag is true; in every other case
                    // mostrarAnuncioInt tries to show it.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    }else {
                        //Show int ad
                        mostrarAnuncioInt();
                    }

                    // Stops any timer still pending so it cannot open the next workout screen
                    // after leaving.
                    isCanceled = true;
                }
            });

            buttonOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // Pauses the banner before the base call here and resumes it after the base call in
        // onResume, keeping the ad view in step with the activity.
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
        // Marks cancellation so a timer firing after destruction cancels on its next tick and
        // skips onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /** Begin loading the Banner Ad. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so a repeated call does not stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size from the ad view container. The adaptive ad size is a function
     * of the width of the ad container, the current device's screen metrics, and whether we're in
     * landscape or portrait mode.
     */
    private AdSize getAdSize() {
        // Determine the screen width (in dp) to use for ad sizing.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Container width in pixels; 0 if it has not been laid out yet.
        float widthPixels = adContainerView.getWidth();
        float density = outMetrics.density;

        // initial load when the width is still 0, it is taken as the screen width.
        widthPixels = (widthPixels == 0) ? outMetrics.widthPixels : widthPixels;

        // Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

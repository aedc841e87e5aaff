/*
 * Runs one timed exercise of a workout: it shows the exercise's name and animated image, counts
 * down 40 seconds, speaks cues through TTSManager when the "voz" preference allows, and opens a
 * pause screen when time runs out or the user skips. Pausing works through the shared isPaused and
 * isCanceled flags: each tick checks them and cancels its timer, while timeRemaining keeps the
 * last ticked value so the continue button can build a new timer from it. Subscription flags in
 * the MyPrfTRX preferences decide whether the banner container is shown and whether an
 * interstitial appears on exit. The banner is built only after layout, so adView stays null until
 * then.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {

    /**
     * Exercise texts, image source and video id, all filled in onCreate and passed to the detail
     * screen or spoken as cues.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, set from the same parsed value the timers use.
     */
    private int duration;
    /**
     * Set by every action that stops the exercise; the running timer sees it on its next tick and
     * cancels itself, and only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the activity is leaving (skip, exit or destroy), so a late onFinish cannot start
     * another pause screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; it starts at 0, so pressing continue
     * before any tick builds a timer with no time.
     */
    private long timeRemaining = 0;
    /**
     * Default app preferences, read for the "voz" voice cue and "pito" whistle switches, both on
     * when unset.
     */
    private SharedPreferences sharedPref;


    public final static String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; subscription flags live in this named file, not in the
        // default preferences held by sharedPref.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false for a key that was never saved, so a user with no stored purchase is
        // treated as unsubscribed and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously; its success result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // The info button pauses the exercise before opening the info dialog; resuming needs the
        // continue button.
        final ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno11(MainActivity7.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_19);
        ejercicioDesc = getResources().getString(R.string.trx_19);
        ejercicioGif = Gifs.trx_19;
        ejercicioVideo = "IOi_UpRf5a4";
        ejercicioNext = getResources().getString(R.string.trx_10);

        //Head
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // ejercicio
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // gifImg
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide
                .with(MainActivity7.this)
                .load(ejercicioGif)
                .into(gifImageView);
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        // img ejercicio
        ImageView ejer7 = (ImageView) findViewById(R.id.ejer7);
        ejer7.setImageResource(R.drawable.ic_tool_8);

        // Info
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opening the detail screen pauses the countdown first, so the exercise does not keep
        // running in the background while the user reads.
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String strDuration = "40";
        // Parses the fixed length: 40 seconds, which sets both the countdown span (40000 ms) and
        // the progress divisor below.
        final int seconds = Integer.parseInt(strDuration);
        duration = seconds;

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the container is hidden for monthly subscribers,
        // yet loadBanner still runs below.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resuming clears both flags before the new timer starts, since the first tick
                // would otherwise cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timeRemain = timeRemaining;
                // Resuming cancels the previous timer and builds a new one from the last remaining
                // time saved by a running tick.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemain, 100) { // Update every 100ms
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps remaining time to a percentage: with 40 seconds the divisor is
                            // 400, so 40000 ms gives 100, 20000 ms gives 50 and 399 ms gives 0.
                            int progress = (int) (millisUntilFinished / ((seconds * 10)));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Stop the countdown timer
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                // The "continue" cue is spoken only when the voice preference is on, which is its
                // default.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToConvert = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToConvert);
                }
            }
        });


        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Pausing only stops the animation and sets the flag; the timer cancels itself on its next
        // tick, leaving timeRemaining at the last shown value.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String textToConvert = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToConvert);
                }
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        // Skips back: both flags are set before leaving so the old timer cannot fire
        // onCountdownFinish, then Pause_7 opens with no transition animation and this screen
        // closes.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToConvert = getResources().getString(R.string.pausa) + ejercicioName ;
                    ttsManager.initQueue(textToConvert);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        // Skips forward to Pause_8, the same screen the timer reaches on its own, and announces
        // the next exercise's name.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToConvert = getResources().getString(R.string.pausa) + ejercicioNext ;
                    ttsManager.initQueue(textToConvert);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog object shows itself from its constructor; the exercise stays paused
                // until the continue button is pressed, even if the dialog is dismissed.
                MainActivity7.DialogCerrarRutina dialog = new MainActivity7.DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser, pausing the exercise
                // first.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                MainActivity7.this.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it drain from the other end as progress falls from 100
        // toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Created after the click handlers are set up, but before any of them can run, since
        // clicks are only delivered once onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms; with 100 ms ticks the text and bar update about ten times a
        // second, and the text shows whole seconds rounded down (39999 ms shows 39).
        long timeInMillis = seconds * 1000;
        countDownTimer = new CountDownTimer(timeInMillis, 100) { // Update every 100ms
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / ((seconds * 10)));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // Stop the countdown timer
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or skip must not open the pause
                // screen a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background; mInterstitialAd stays null until onAdLoaded,
        // and mostrarAnuncioInt shows nothing while it is null.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // Coming back to the screen restarts the animation only if the user had not paused,
        // keeping image and timer in step.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly: it opens the exit dialog and pauses, the same as the close
     * button.
     */
    @Override
    public void onBackPressed() {
        new MainActivity7.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit dialog; close and continue only dismiss it, while exit returns to
     * the workout list, may show an interstitial, and finishes this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    // The workout screen is started before the interstitial is shown, so the ad
                    // appears over the new screen.
                    Intent intent = new Intent(MainActivity7.this.getApplicationContext(), Clase6Nivel3Entreno11.class);
                    startActivity(intent);
                    // Only the monthly flag decides the ad here; for a monthly subscriber the
                    // nested checks do nothing, otherwise mostrarAnuncioInt runs.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marked canceled so the timer, which may still be running while the dialog is
                    // open, cannot fire onCountdownFinish after exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Runs only from a timer's onFinish when neither flag is set, so a skip or exit never reaches
     * it.
     */
    private void onCountdownFinish() {
        // Exercise time is over: whistle, announce the next exercise and move to the pause screen
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            // The whistle depends on the "pito" preference, which defaults to on.
            SoundPool.playWhistle(this.getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textToConvert = getResources().getString(R.string.pausa) + ejercicioNext ;
            ttsManager.initQueue(textToConvert);
        }
        // Time ending leads to the same Pause_8 screen as the forward skip button.
        startActivity(new Intent(this, Pause_8.class));
        overridePendingTransition(0, 0);
        finish();
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // adView is created only when the posted loadBanner runs, so each lifecycle hook checks
        // for null.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here stops any timer still ticking after the activity is gone, through
        // the check in onTick and onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clears the container first so repeated loads never stack two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Read after layout; a GONE container reports 0 and falls back to the screen width below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels for the adaptive size: 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only for users without the monthly flag, and only if one has
        // finished loading.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }
}

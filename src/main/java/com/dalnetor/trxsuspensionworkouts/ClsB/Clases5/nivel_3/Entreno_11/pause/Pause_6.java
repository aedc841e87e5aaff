/*
 * A timed rest screen between two exercises of a suspension workout. It shows the exercise named
 * by trx_12 with its gif, then counts down 35 seconds on a text label and a rotated progress bar.
 * When the countdown ends it plays a whistle and/or speaks the name, depending on the "pito" and
 * "voz" preferences, and opens MainActivity6. Every timer tick reads the shared flags isPaused and
 * isCanceled and writes timeRemaining, which the continue button uses to rebuild the timer. Other
 * buttons pause, skip back or forward, share, show details or open the close dialog. Ads are
 * hidden or skipped when the monthlyId flag in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_6 extends AppCompatActivity {
    private GifImageView gifImageView;
    /**
     * Rest length in seconds. It is used twice: multiplied by 1000 for the timer length and by 10
     * as the progress divisor, so both stay in step.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) toggles, both treated as
     * on when absent. Subscription flags live in the separate PREF_FILE instead.
     */
    private SharedPreferences sharedPref;

    /**
     * Spoken only when the previous button is pressed, while ejercicioName is spoken on finish, on
     * next, and when the timer ends after a resume.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private InterstitialAd mInterstitialAd;
    private TTSManager ttsManager=null;
    /**
     * Set by pause, info, detail, share, close and back, and cleared only by the continue button.
     * While it is true, the next tick cancels the timer.
     */
    private boolean isPaused = false;
    /**
     * Set by previous, next, the exit dialog button and onDestroy. Besides stopping ticks, it
     * keeps onFinish from navigating after the screen is being left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public final static String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Both helpers open PREF_FILE in private mode (0) through the application context, so every
     * screen of the app that uses this file name sees the same values.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns a result that is not used here; a missing key
        // reads back as false in the getter above.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // ******* Dialog Info Exercise ******
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                //Info
                new DialogInfoClases5Nivel3Entreno11(Pause_6.this);
            }
        });

        // ******* Load Name, Descri.., Gif y URL Exercise Video ********
        ejercicio0Name = getResources().getString(R.string.trx_13); // Show previous exercise
        // The same string resource supplies both the displayed name and the description passed to
        // the detail screen.
        ejercicioName = getResources().getString(R.string.trx_12); // Show curren exercise
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12; // gif
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "0ClPx1LCoBg"; // The code from the link from YouTube

        // ******** Show here current exercise Name ********
        TextView exerciseName = findViewById(R.id.titulo);
        exerciseName.setText(ejercicioName);

        // ******* Show here Gif Exercise ******
        gifImageView =  findViewById(R.id.gifImageView);
        // Glide loads the gif into the view; playback is later switched on and off through
        // startAnimation and stopAnimation.
        Glide.with(Pause_6.this).load(ejercicioGif).into(gifImageView);

        // ******* Highlight active exercise ******
        ImageView exercise = findViewById(R.id.ejer6);
        // Marks the sixth slot of the exercise strip as the active one by tinting it with
        // colorRojo.
        exercise.setImageResource(R.drawable.ic_ejercicios);
        exercise.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // ******* round №... ******
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // ******** Info for IR ACTIVITY ********
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout openinfo = findViewById(R.id.info);
        openinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Setting the flag is what stops the countdown, on its next tick. On return from
                // the detail screen, onStart leaves the gif stopped and the timer is not restarted
                // until continue is pressed.
                isPaused = true;

                // Open IR ACTIVITY
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // ******** BANNER ********
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initializes the ads SDK with an empty completion callback; the interstitial section
        // below calls initialize again.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //  Device ID for test ads
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The test device list must be set before any ad request below is built for it to apply.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide ads if user subscribed
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(this::loadBanner);

        TextView pause = findViewById(R.id.textPausa);
        pause.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a literal, so the rest always lasts 35 seconds here.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // The bar is turned upside down so that, as the progress value falls, it visually drains
        // from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 × 1000 = 35000 ms total, ticking every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Setting isPaused or isCanceled makes the timer cancel itself on its next tick,
                // within about 100 ms. timeRemaining keeps the last value it stored.
                if (!isPaused && !isCanceled) {
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));
                    // Divides by duration × 10 = 350. For example, 35000 ms gives 100, 17500 ms
                    // gives 50 and 349 ms gives 0, so the value falls from 100 to 0 over the rest.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Store the remaining time
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after pause or cancel, which would
                // otherwise start MainActivity6 a second time or from a screen that was already
                // left.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity6 cannot return to this rest screen.
                finishAffinity();

            }
        };
        countDownTimer.start();

        // ******* Close dialog ******
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // ******* Compartir ******
        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        // ******* Continue button ******
        ImageView button2 = findViewById(R.id.continuar);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ******** Voice ********
                if (sharedPref.getBoolean("voz", true)){
                    // Speaks the sn_weiter string as feedback for resuming.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);

                }
                // Continue exercise from where it stopped
                gifImageView.startAnimation();
                isPaused = false;
                // Both flags are cleared so that the new timer's ticks and finish are not blocked.
                isCanceled = false; // set the initial state

                // Continue timer from remaining time instead of starting over
                long remainingTime = timeRemaining;
                // The old timer is cancelled first so that two timers never tick and write
                // timeRemaining at the same time.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, built from the remaining time
                // instead of the full duration.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) { // check if the timers are paused
                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Store the remaining time
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // ******** Voice ********
                        if (sharedPref.getBoolean("voz", true)){
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // ******* pause button button ******
        ImageView pause1 = findViewById(R.id.pausa);
        pause1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag changes here; the running timer cancels itself on its next tick,
                // and timeRemaining keeps the value for continue.
                isPaused = true;
                // ******** Voice ********
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);

                }
            }
        });
        // ******* Previous left button ******
        ImageView previous = findViewById(R.id.left);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so that the countdown stops and its onFinish
                // cannot also start MainActivity6.
                isPaused = true;
                isCanceled = true;
                // ******** Voice ********
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Goes back to MainActivity5. finish, unlike the timer's finishAffinity, closes
                // only this activity.
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // ******* Next button ******
        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // ******** Voice ********
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Skips the rest of the pause and opens the same MainActivity6 that the countdown
                // would open.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // ******* Interstitial ******
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The interstitial is requested once, when the screen is created; mInterstitialAd stays
        // null until onAdLoaded runs and is reset to null on failure.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),adRequest,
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
        // Resume gif when activity starts
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pause gif when activity stops
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the monthlyId flag is false and an ad has finished loading.
     * Otherwise the method does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_6.this);
            }
        }

    }

    // ---------------------CUSTOM DIALOG-------------------------------
    // Dialog Menu do Cerrar Rutina
    private class DialogCerrarRutina {
        /**
         * The dialog is built, wired and shown entirely in the constructor; callers create an
         * instance and keep no reference to it.
         */
        DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so touching outside or pressing back dismisses it. As with the close
            // icon and continue button, isPaused stays true and the timer stays stopped until the
            // screen's continue button is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

      /* Controles del Dialog */
            ImageView dialogButtonClose = dialog.findViewById(R.id.buttonCerrar);
            Button dialogButtonExit = dialog.findViewById(R.id.buttonSalir);
            Button dialogButtonContinue = dialog.findViewById(R.id.buttonContinuar);

      /* Acciones de los Controles */
            dialogButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogButtonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this task's activities, opens Clase5Nivel3Entreno11, and then, for
                    // users without the monthlyId flag, tries to show the interstitial.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno11.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as left so that any pending tick cancels the timer and
                    // onFinish returns without navigating.
                    isCanceled = true;
                }
            });
            dialogButtonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    // ---------------------CUSTOM BANNER-------------------------------

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause, and in onResume it is resumed after
            // super.onResume.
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
        // A tick that still arrives after destruction sees isCanceled, cancels the timer, and
        // skips navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Sets the ad sizes and initiates the ad requests.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A fresh AdView is made on each call; removeAllViews clears any earlier one from the
        // container before it is added.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Width is in pixels. For example, 1080 px at density 2.75 gives an ad width of 392 dp
        // after the integer cast below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has not been measured yet
            // and reports 0.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

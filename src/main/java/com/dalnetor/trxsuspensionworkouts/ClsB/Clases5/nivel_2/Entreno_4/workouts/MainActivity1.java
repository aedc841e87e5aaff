/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and an animated GIF,
 * counts down 20 seconds on a text view and a progress bar, and when the count ends it can play a
 * whistle and speak the next exercise's name before moving to the Pause_2 screen. Pausing,
 * closing, skipping, sharing and opening the details all set the isPaused or isCanceled flags.
 * Each timer tick checks these flags, so the running countdown cancels itself and timeRemaining
 * keeps the last remaining time, which the continue button uses to start a new timer. Spoken cues
 * and the whistle depend on booleans in the default shared preferences, while a
 * monthly-subscription flag in a separate preference file hides the banner and stops the
 * interstitial from showing on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    /**
     * Default shared preferences, read for the "voz" (spoken cue) and "pito" (whistle) switches;
     * both default to true when the key is absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Length of the exercise in whole seconds; it sets the initial timer length and the divisor in
     * the progress calculation.
     */
    private int duration;

    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    /**
     * Set by every control that leaves or stops the exercise; the next timer tick sees it and
     * cancels the timer, and onFinish checks it so a stopped count never opens the next screen.
     */
    private boolean isPaused = false;
    /**
     * Marks a stop that should not resume on its own; both timers treat it like isPaused, and
     * onDestroy sets it so a timer still alive after destruction stops instead of advancing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    /**
     * Subscription flags live in the private PREF_FILE store, separate from the default
     * preferences that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so a user with no stored subscription is treated
     * as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String item) { return getPreferenceObject().getBoolean(item, false); }
    public void saveSubscribeItemValueToPref(String item, boolean value) { getPreferenceEditObject().putBoolean(item, value).commit(); }

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Constructing the dialog object is what shows it; the reference is not kept.
                new DialogInfoClases5Nivel2Entreno4(MainActivity1.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_17);
        ejercicioDesc = getResources().getString(R.string.trx_17);
        ejercicioGif = Gifs.trx_17;
        ejercicioVideo = "bbwHnc35guY";

        ejercicioNext = getResources().getString(R.string.trx_09);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies so the anonymous click listener below can capture them.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        ((ImageView) findViewById(R.id.ejer1)).setImageResource(R.drawable.ic_tool_8);

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the exercise under the extra keys titulo, desc, gif
                // and video.
                Intent nextIntent = new Intent(MainActivity1.this, DetailActCls.class);
                nextIntent.putExtra("titulo", title);
                nextIntent.putExtra("desc", desc);
                nextIntent.putExtra("gif", gifUrl);
                nextIntent.putExtra("video", videoId);
                startActivity(nextIntent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 20 seconds, so the first timer runs for 20000 ms.
        duration = Integer.parseInt("20");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The Mobile Ads SDK marks requests from the listed device id as test requests.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; when it is true the banner container is removed
        // from the layout, otherwise it is shown and filled by loadBanner.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Any earlier timer is cancelled first so two timers never both write
                // timeRemaining and the views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The new timer covers only the time left at the last unpaused tick. For example,
                // pausing at 12400 ms left restarts a 12400 ms countdown, and the progress then
                // carries on from 62.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The pause and cancel flags are checked on a tick, so a running
                        // timer stops within one 100 ms interval of the flag being set.
                        if (!isPaused && !isCanceled) {
                            // Integer division drops the fraction, so 14900 ms shows as 14.
                            textView.setText(String.valueOf(millisUntilFinished / 1000) );
                            // The divisor is duration * 10, which is 200 for 20 seconds, so 20000
                            // ms gives 100, 15000 ms gives 75 and 0 gives 0; the value falls
                            // linearly from 100 to 0 over the full exercise.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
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

                // The cue is spoken only when the "voz" preference is true, and it defaults to
                // true when the key is missing.
                boolean voice = sharedPref.getBoolean("voz", true);
                if (voice) {
                    String voiceText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voiceText);
                }
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                boolean voice = sharedPref.getBoolean("voz", true);
                if (voice) {
                    String voiceText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voiceText);
                }
                // The running timer keeps its last timeRemaining and cancels itself at its next
                // tick.
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
                // Unlike buttonClose, this also sets isCanceled, although the dialog's continue
                // button only dismisses it, so the count stays stopped until continuar clears both
                // flags.
                isCanceled = true;
            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags stop the running timer so it cannot reach onFinish and open Pause_2 a
                // second time.
                isPaused = true;
                isCanceled = true;
                boolean voice = sharedPref.getBoolean("voz", true);
                if (voice) {
                    String voiceText = getResources().getString(R.string.pausa);
                    // The spoken text is the pause phrase followed directly by the next exercise's
                    // name.
                    voiceText = voiceText + ejercicioNext;
                    ttsManager.initQueue(voiceText);
                }
                // This skip opens Pause_2 without calling finish(), unlike onCountdownFinish, so
                // this activity stays on the back stack.
                Intent nextintent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(nextintent);
                overridePendingTransition(0, 0);
            }
        });

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                // Only isPaused is set, so pressing continuar after dismissing the dialog resumes
                // from timeRemaining.
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The countdown stops while the share chooser is open and stays stopped when the
                // user returns, because onStart does not clear isPaused.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors it, so the falling progress value shrinks from the
        // opposite end.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        // The listeners registered above call ttsManager; it is created here, still inside
        // onCreate, before any click can be delivered.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // With duration 20 this is 20000 ms, ticking every 100 ms.
        long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This initial timer mirrors the one in the continue listener and differs only in starting
        // from the full duration instead of timeRemaining.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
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


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads in the background; mInterstitialAd stays null until it loads and
        // is reset to null on failure, so leaving before the load completes shows no ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // This restarts the GIF unless paused. isPaused is left as it is, so a countdown stopped
        // earlier stays stopped until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the countdown keeps running unless a flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back no longer leaves directly; it opens the exit dialog and pauses, and the activity
        // finishes only through the dialog's exit button or the end of the countdown.
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a timer's onFinish when neither flag is set.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // WHITLE
        if(sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }

        boolean voice = sharedPref.getBoolean("voz", true);
        if (voice) {
            String voiceText = getResources().getString(R.string.pausa);
            voiceText = voiceText + ejercicioNext;
            ttsManager.initQueue(voiceText);
        }

        Intent nextIntent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(nextIntent);
        overridePendingTransition(0, 0);
        // Finishing removes this exercise from the back stack, so returning from Pause_2 does not
        // land here.
        finish();
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so every lifecycle call on it is
        // guarded.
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
        // Any timer still running cancels at its next tick and cannot call onCountdownFinish on a
        // destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs only after adContainerView is laid out, so getAdSize can read its real width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a single AdView in it if this runs more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels; it is converted to density-independent units below because the
        // adaptive size API expects dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates toward zero; for example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the exit confirmation when constructed; the close button, the continue
     * button, back and a tap outside all just dismiss it and leave the flags unchanged.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogCloseButton = dialog.findViewById(R.id.buttonCerrar);
            Button dialogExitButton = dialog.findViewById(R.id.buttonSalir);
            Button dialogContinueButton = dialog.findViewById(R.id.buttonContinuar);

            dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialogExitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to the workout's class screen before finishing this one.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno4.class));
                    // The interstitial is requested only when the monthly flag is false;
                    // mostrarAnuncioInt checks the same flag again.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }
                    // Set before finish so a timer that still ticks cancels instead of advancing
                    // to Pause_2.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            dialogContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Shows nothing when the ad has not loaded or failed to load, so leaving never waits for
        // an ad.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }
}

/*
 * Runs a single timed exercise screen: it shows the exercise title and animated GIF, counts down
 * 40 seconds with a text readout and a progress bar, and then hands off to the next pause screen
 * with an optional whistle and spoken announcement. The click listeners and the countdown
 * callbacks share the isPaused, isCanceled and timeRemaining fields. Pausing only sets a flag, and
 * the running timer cancels itself on its next tick. Resuming replaces that timer with a new one
 * built from the saved remaining time. A monthly subscription flag read from preferences decides
 * whether the banner container is shown and whether an interstitial is shown when the user exits
 * the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds. It sets the timer's total milliseconds and is also the divisor
     * in the progress-percent formula.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * The click handlers set these two flags and the countdown callbacks read them. A timer keeps
     * running until one of its ticks sees a flag set, so a pause takes effect on the next tick
     * rather than at once.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time in milliseconds that a tick saw while running. The continue button uses
     * it as the length of the replacement timer.
     */
    private long timeRemaining = 0;
    String ejercicioNext;

    private InterstitialAd mInterstitialAd;
    /**
     * Mode 0 is the same value as Context.MODE_PRIVATE. Subscription flags live in this named
     * file, while the voice and whistle settings are read from the default shared preferences
     * instead.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a device with no saved subscription flag is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes the value synchronously before returning, unlike apply().
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog stops the GIF and sets isPaused, so the countdown stops on its
        // next tick until the user presses continue.
        ImageView info2 = (ImageView) findViewById(R.id.buttonInfoClases);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno11(MainActivity9.this);
            }
        });

        ejercicioName =  getResources().getString(R.string.trx_08);
        ejercicioDesc =  getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        ejercicioNext =  getResources().getString(R.string.trx_23);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView ejerName = (TextView) findViewById(R.id.titulo);
        ejerName.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // These final copies are what the detail-screen listener below captures, so it sends the
        // values set just above.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ImageView imagen = (ImageView) findViewById(R.id.ejer9);
        imagen.setImageResource(R.drawable.ic_tool_8);
        LinearLayout layout = (LinearLayout) findViewById(R.id.info);
        layout.setOnClickListener(new View.OnClickListener() {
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

        // Default preferences hold the "voz" (spoken cues) and "pito" (whistle) switches; both
        // default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Gives a duration of 40, so the exercise lasts 40 seconds and totalTime below becomes
        // 40000 ms.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(MainActivity9.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers to the monthly item get the banner container hidden; everyone else sees it.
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

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Cancels any existing timer first so two timers never update the same views, then
                // starts a fresh one for only the time left. Its tick and finish logic mirror the
                // initial timer created later in onCreate.
                countDownTimer = new CountDownTimer(timeRemaining, 100){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Update the TextView to display the remaining time in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Update the ProgressBar to represent the remaining time
                            int progress = (int) (millisUntilFinished / (duration * 10)); // percent of the total time
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Stop the countdown if isPaused or isCanceled is true
                        }
                    }
                    @Override
                    public void onFinish() {
                        // A timer that finishes while paused or canceled must not advance to the
                        // next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Call the onCountdownFinish() method when the countdown finishes
                        onCountdownFinish();
                    }
                }.start();
                // Speaks the resume cue only when voice prompts are enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa0 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa0);
                }
                // Only the flag is set here. The timer keeps firing until its next tick sees
                // isPaused and cancels itself, leaving timeRemaining at the last running value.
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the current timer stops and any finish callback is
                // ignored. The voice cue announces this exercise's own name, and Pause_9 is opened
                // in place of this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa0 = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;
                    ttsManager.initQueue(pausa0 + nombre);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                MainActivity9.this.finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipping forward does the same as the countdown finishing, but without the
                // whistle: it announces ejercicioNext and opens Pause_10.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa0 = getResources().getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue(pausa0 + nombre);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                MainActivity9.this.finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close dialog is built and shown by its constructor. The timer is paused so
                // the routine waits while the user decides.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite end, so a falling
        // progress value visibly drains it.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);
        // TTSManager is created before any click can happen, so the listeners above can use
        // ttsManager safely.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity9.this);
        // duration is int, so duration * 1000 is computed in int and then widened to long. With 40
        // seconds this is 40000 ms.
        long totalTime = duration * 1000; // Convert seconds to milliseconds
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // progressBar and textView are assigned just above, and must be, because every tick writes
        // to them.
        countDownTimer = new CountDownTimer(totalTime,100){
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the TextView to display the remaining time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Update the ProgressBar to represent the remaining time
                    int progress = (int) (millisUntilFinished / (duration * 10)); // percent of the total time
                    // millisUntilFinished / (duration * 10) turns milliseconds into a percent of
                    // the total. With duration 40 the divisor is 400, so 40000 ms gives 100, 20000
                    // gives 50 and 399 gives 0.
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // Stop the countdown if isPaused or isCanceled is true
                }
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Call the onCountdownFinish() method when the countdown finishes
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(MainActivity9.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is kept in mInterstitialAd for mostrarAnuncioInt. A failed load leaves it
        // null, and then nothing is shown.
        InterstitialAd.load(MainActivity9.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The animation restarts only if the exercise is not paused. Returning from the detail
        // screen or a dialog, which set isPaused, keeps the GIF still.
        super.onStart();
        // Start the animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        // The GIF stops whenever the activity is no longer visible.
        super.onStop();
        // Stop the animation
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the same confirmation dialog as the close button
        // and pauses the countdown.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Runs only from a timer's onFinish when neither flag is set. The whistle and the voice
     * announcement are each gated by their own preference.
     */
    private void onCountdownFinish() {
        // Code to be executed when the countdown finishes
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String pausa0 = getResources().getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(pausa0 + nombre);
        }
        // finish() follows so this exercise screen is not left on the back stack behind the pause
        // screen.
        startActivity(new Intent(this, Pause_10.class));
        overridePendingTransition(0, 0);
        MainActivity9.this.finish();
    }
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs, so each banner lifecycle call is guarded.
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
        // Destroy the AdView
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any tick or finish callback that still arrives after
        // destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Used only for its constructor's side effect: building and showing a confirmation dialog with
     * close, exit and continue actions.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses the dialog. The exercise then stays
            // paused until the user presses continue.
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
                    // Exiting opens the workout's overview screen, shows an interstitial to
                    // non-subscribers, cancels the countdown and finishes this activity.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno11.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Reached only when the monthly flag is false.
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
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * Called from a posted Runnable so the container has been laid out and getAdSize can read its
     * real width. The container is cleared first so it holds only this ad view.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(MainActivity9.this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner. It falls back to the full display width when the container reports zero.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated to an int. For example, 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity9.this, adWidth);
    }
    /**
     * Shows the interstitial only when the user has no monthly subscription and an ad has already
     * loaded; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

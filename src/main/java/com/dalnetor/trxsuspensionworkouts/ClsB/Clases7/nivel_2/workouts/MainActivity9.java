/*
 * Runs one timed exercise screen of a workout sequence: it shows the exercise GIF and title,
 * counts down 40 seconds on a text label and a progress bar, and when the countdown completes it
 * whistles, speaks the next exercise and replaces itself with the Pause_10 screen. The pause,
 * continue, previous, next, info, share and close controls share the isPaused and isCanceled flags
 * and the timeRemaining value with the countdown callbacks. Those callbacks cancel the timer on
 * their next tick once either flag is set, and continuing starts a new timer from the saved time.
 * Subscription flags in a private preference file decide whether the banner container is visible
 * and whether an interstitial appears on exit. The voice and whistle toggles come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.Clase7ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private preference file that holds the subscription booleans read by
     * getSubscribeItemValueFromPref; it is separate from the default preferences held in
     * sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Assigned near the end of onCreate, after the click listeners that use it are registered;
     * those listeners only run on later user input, so it is set by then.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it sets the start time of the first timer and is also the base
     * of the progress divisor, so changing it rescales both.
     */
    private int duration;
    /**
     * Set by every control that interrupts the exercise; timer callbacks read it on each tick and
     * cancel themselves, and onStart skips restarting the GIF while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed, so a tick or finish arriving afterwards neither
     * updates views nor navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the continue button starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Null until the load callback succeeds and reset to null on failure; mostrarAnuncioInt shows
     * it only when non-null.
     */
    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, and the application context is used rather than the
        // activity.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running countdown cancel itself
                // on its next tick while the info dialog is open; only the continue button
                // restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases7Nivel2(MainActivity9.this);
            }
        });

        // Name, description and next-exercise text all read the same string resource here;
        // ejercicioNext is what the voice announces before moving on.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_07);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Copied into locals so the anonymous listener below captures fixed values rather than
        // reading the fields.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;


        ImageView imageView2 = findViewById(R.id.ejer9);
        imageView2.setImageResource(R.drawable.ic_tool_8);


        LinearLayout layout = findViewById(R.id.info);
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

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40, so the first timer runs for 40,000 ms.
        duration = Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
            this,
            new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
            new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner container; loadBanner below is posted regardless
        // of this flag.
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

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Restarts from the milliseconds saved by the last unpaused tick; a fresh timer is
                // needed because the paused one cancelled itself.
                long millisInFuture = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same callbacks as the initial timer in onCreate: every 100 ms they update the
                // label and bar, record timeRemaining, and cancel on pause or cancel.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration * 10 is the number of milliseconds per progress unit: with
                            // 40 s, 40,000 ms / 400 gives 100 at the start and 20,000 / 400 gives
                            // 50 halfway.
                            int progress = (int) (millisUntilFinished / (duration * 10L));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        } else {
                            // Stops this timer instance; resuming always builds a new one from
                            // timeRemaining.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Covers flags set after the last tick, so a paused or abandoned screen
                        // does not advance to the next exercise.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // The voz preference defaults to true, so speech is on unless turned off.
                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speechText);
                }
            }
        });

        final ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speechText);
                }
                // The timer is not cancelled here; it cancels itself on its next tick after seeing
                // isPaused, which freezes timeRemaining at the last shown value.
                isPaused = true;
            }
        });

        final ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so the old timer neither updates views nor
                // fires onCountdownFinish, which would start a second navigation.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.pausa);
                    String origen = ejercicioName;
                    ttsManager.initQueue(speechText + origen);
                }

                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Zero animations make the swap to the pause screen instant, and finish removes
                // this exercise from the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        final ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.pausa);
                    String destino = ejercicioNext;
                    ttsManager.initQueue(speechText + destino);
                }

                // Next goes to the same pause screen as a completed countdown.
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        final ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it, so no further call is needed on the reference.
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, which flips the direction in which the bar empties as progress
        // falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // duration * 1000 is int arithmetic; 40 gives 40,000 ms before widening to long.
        long millisInFuture = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10L));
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
        // Preloads the interstitial at start so it can be ready when the user exits through the
        // close dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Leaves the GIF stopped if the user paused before the activity went to the background.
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
        // Back does not leave directly; it opens the same confirmation dialog as the close button
        // and pauses the countdown.
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Forces the bar to empty, since the last tick may have left a small nonzero value.
        progressBar.setProgress(0);

        // pito defaults to true, so the whistle plays unless disabled.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String speechText = getResources().getString(R.string.pausa);
            String destino = ejercicioNext;
            ttsManager.initQueue(speechText + destino);
        }

        // Advances to Pause_10, the same target as the right arrow.
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so each lifecycle hook checks it
        // first.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks cancellation so timer callbacks that arrive after destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Create a banner ad. */
    private void loadBanner() {

        // Each call builds a new AdView and replaces whatever the container held before.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Gets an adaptive ad size based on the adContainerView's width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            // If the ad hasn't been laid out, default to the full screen width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp as the adaptive size expects: 1080 px at density 2.625 gives 411
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Monthly subscribers see no ad, and nothing happens if the interstitial has not loaded
        // yet.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

    /**
     * Confirmation dialog that is built and shown entirely in its constructor; its buttons read
     * and write the outer activity's flags and preferences.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog alertDialog = new Dialog(context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back closes it like the continue button,
            // and the countdown stays paused in that case too.
            alertDialog.setCancelable(true);
            // Transparent window background so only the layout's own drawn shape is visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnClick = alertDialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = alertDialog.findViewById(R.id.buttonSalir);
            Button btnVolver = alertDialog.findViewById(R.id.buttonContinuar);

            btnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task before
                    // the class screen is started.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase7ActivityNivel_2.class));

                    // The interstitial is shown only when the monthly flag is false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Ensures any timer callback still pending ignores this screen as it goes
                    // away.
                    isCanceled = true;

                }
            });

            btnVolver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; the countdown stays paused until the continue button is
                    // pressed.
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }
}

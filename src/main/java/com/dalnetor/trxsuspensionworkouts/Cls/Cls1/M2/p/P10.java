/*
 * Runs one timed step of the M2 routine: it shows an exercise's name and animation, counts down 40
 * seconds on a text label and a progress bar, then plays a whistle and speaks the name (each if
 * its preference allows), opens M10 and closes the task stack below. The fields `isPaused`,
 * `isCanceled` and `timeRemaining` are shared by the timer callbacks and the buttons: pausing sets
 * a flag that makes the next tick cancel the timer, and continuing builds a fresh timer from the
 * last stored remaining time. The arrows jump to M9 or M10, and the exit dialog returns to
 * C1ActM2, possibly showing an interstitial ad first. A banner ad is loaded after layout, and its
 * container is hidden when the monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Log tag used only for the SDK version line in `onCreate`.
     */
    private static final String TAG = "MyActivity";

    /**
     * Name of the private preferences file that holds subscription flags, read through
     * `getPreferenceObject`.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Stays null until the interstitial load succeeds and is set back to null on failure, so
     * `mostrarAnuncioInt` can test it before showing.
     */
    private InterstitialAd mInterstitialAd;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is `MODE_PRIVATE`.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user counts as not subscribed until a true value has been
     * saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // `commit` writes synchronously on the calling thread before returning.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Set once in `onCreate`. `ejercicioName` (z52) is the exercise shown here, and
     * `ejercicio0Name` (z56) is spoken when the back arrow opens M9.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Both flags are checked on every tick and in `onFinish`: when either is true, a tick cancels
     * the timer and a finish does nothing. `isPaused` is cleared again by the continue button,
     * while `isCanceled` marks that this screen is being left or destroyed.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private TextView textView;
    private ProgressBar progressBar;

    /**
     * Exercise length in seconds. Besides setting the timer length, it scales the progress
     * formula.
     */
    private int duration;

    /**
     * Last remaining time in milliseconds seen by an active tick. It is the start value of the
     * timer that the continue button builds, and it is 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z56);
        ejercicioName = getResources().getString(R.string.z52);
        ejercicioDesc = getResources().getString(R.string.Desc_z52);
        ejercicioGif = Gifs.z52;
        // Passed unchanged to `DetailActCls` as the "video" extra.
        ejercicioVideo = "E0H8ps7zvb8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        // Local final copies captured by the info listener; they hold the values as of this point
        // in `onCreate`.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        // Pausing before opening the detail screen keeps the countdown stopped while it is open.
        // On return, `onStart` sees `isPaused` and leaves the animation stopped until the continue
        // button is pressed.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Marks ad requests from the listed device id as test requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription flag; `loadBanner` is still
        // posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting runs `loadBanner` after the container has been laid out, so `getAdSize` can read
        // its real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40 seconds, matching the "40" labels in DC1ActM2.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180° mirrors the bar, so it drains toward the opposite side as the progress
        // value falls.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 × 1000 = 40,000 ms.
        long totalTimeCountInMilliseconds = duration * 1000;

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DC1ActM2(P10.this);
            }
        });

        // Ticks are requested every 100 ms, so a pause takes effect on the first tick after the
        // flag is set.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 12,345 ms left shows "12".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by `duration * 10` (400 for 40 s) maps the full 40,000 ms to 100
                    // and 20,000 ms to 50, so the bar runs from 100 down toward 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Store current timer value
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer stopped by pause or by leaving the screen must not advance the routine.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle ("pito") and voice ("voz") settings default to on when they
                // have never been saved.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // `finishAffinity` also closes the activities below this one in the task, so back
                // from M10 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit confirmation and pauses. The countdown stays stopped even if the
                // user picks "continue" in that dialog.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser, after pausing the
                // countdown.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never update the
                // same views. The new one starts from `timeRemaining`, which is still 0 if no
                // active tick has stored a value.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Keeps the same 100-based scale as the first timer: 10,000 ms left
                            // gives 10000 / 400 = 25.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Store current timer value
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
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pausing only sets the flag and stops the animation. The running timer is cancelled by
        // its next tick, and `timeRemaining` keeps the value from the last active tick.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView atras = findViewById(R.id.left);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before navigating makes any callback from the current timer a
                // no-op once the next screen opens. `finish` closes only this activity, unlike the
                // `finishAffinity` used when the timer ends.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView adelante = findViewById(R.id.right);
        adelante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial asynchronously. If the user exits before loading succeeds,
        // `mInterstitialAd` is still null and no ad is shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // The animation restarts on return only when the user has not paused, so dialogs and other
        // screens that set `isPaused` leave it stopped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the activity is no longer visible, whatever the pause
        // state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back press shows the exit confirmation and pauses instead of closing the activity
        // directly.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can call the activity's `startActivity` and
     * `finish` and set its `isCanceled` flag. All of its work happens in the constructor.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView bt_close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving starts C1ActM2, offers the interstitial, then sets `isCanceled` so
                    // the stopped timer's callbacks stay inert before this activity finishes.
                    startActivity(new Intent(getApplicationContext(), C1ActM2.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; the countdown stays paused until the on-screen
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused or resumed together with the activity; `adView` is null until
        // `loadBanner` has run.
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
        // Marks the screen canceled so a timer callback that still arrives does nothing after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call, and clearing the container first keeps only one
        // banner inside it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // `getWidth` is 0 before layout, hence the screen-width fallback. Dividing by density
        // converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392 dp.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only when the monthly flag is not set and an ad has finished
        // loading; otherwise nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null){
                mInterstitialAd.show(this);
            }
        }
    }
}

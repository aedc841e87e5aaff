/*
 * Runs one timed exercise in a workout sequence. It shows the exercise's animation, counts down 40
 * seconds with a progress bar and optional spoken cues, and then opens Pause_9 and finishes
 * itself. Two flags, isPaused and isCanceled, are shared by the buttons, the lifecycle methods and
 * the timer callbacks. A running timer checks them on each tick and cancels itself once either is
 * set. timeRemaining holds the last tick's value so the continue button can build a new timer from
 * that point. A banner ad is loaded into a container that is hidden when a subscription flag in
 * the app's preference file is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity8 extends AppCompatActivity {
    /**
     * Default preferences hold the "voz" (speech) and "pito" (whistle) toggles, which default to
     * true; subscription flags live in the separate PREF_FILE store.
     */
    private SharedPreferences sharedPref;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;
    private TTSManager ttsManager = null;
    /**
     * Length of the exercise in seconds. It is also the divisor that scales remaining milliseconds
     * into progress.
     */
    private int duration;
    private GifImageView gifImageView;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    /**
     * Set by every button that interrupts the exercise. The running timer notices it on its next
     * tick and cancels itself.
     */
    private boolean isPaused = false;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Marks that the exercise is being left, so onFinish must not advance to Pause_9 a second
     * time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a tick. It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    /**
     * Opened with mode 0 (MODE_PRIVATE); it is read and written only through the two helpers
     * below.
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
     * Returns false when the key has never been saved, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String nameValue) {
        return getPreferenceObject().getBoolean(nameValue, false);
    }

    public void saveSubscribeItemValueToPref(String nameValue, boolean status) {
        // commit writes synchronously, so the flag is on disk before this returns.
        getPreferenceEditObject().putBoolean(nameValue, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // Only stops the animation and raises isPaused; the countdown stops itself on its next
        // tick, at most 100 ms later.
        findViewById(R.id.buttonInfoClases).setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            new DialogInfoClases5Nivel2Entreno9(MainActivity8.this);
        });

        Resources res = getResources();

        ejercicioName = res.getString(R.string.trx_06);
        // The description uses the same string resource as the name.
        ejercicioDesc = res.getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        ejercicioNext = res.getString(R.string.trx_07);
        // Hides the ejer11 to ejer15 icons in the shared layout.
        ejer11= findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12= findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13= findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14= findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15= findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView background = findViewById(R.id.image);
        background.setImageResource(R.drawable.clases_b_05);

        TextView nombreEjercicio = findViewById(R.id.titulo);
        nombreEjercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(MainActivity8.this).load(ejercicioGif).into(gifImageView);

        // Local copies so the info-button lambda captures fixed values for the DetailActCls
        // extras.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView iconWorkout8 = findViewById(R.id.ejer8);
        iconWorkout8.setImageResource(R.drawable.ic_tool_8);

        findViewById(R.id.info).setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent intent = new Intent(MainActivity8.this, DetailActCls.class);
            intent.putExtra("titulo", titulo);
            intent.putExtra("desc", desc);
            intent.putExtra("gif", gif);
            intent.putExtra("video", video);
            startActivity(intent);
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 40 seconds, which gives a 40,000 ms countdown below.
        String str = "40";
        duration = Integer.parseInt(str);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener does nothing, and the banner load below does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

        // Marks the listed device id as a test device for all ad requests made after this.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers only get the container hidden; loadBanner still runs for them.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Resume: the old timer cancelled itself while paused, so a new one is built from the
        // saved timeRemaining. Example: paused at 23,400 ms, the new timer counts down from 23,400
        // and its first tick shows "23" and progress 58.
        findViewById(R.id.continuar).setOnClickListener(view -> {
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            long timeRemainingMillis = timeRemaining;
            // Cancels the old timer in case it is still running, such as when continue is pressed
            // without pausing first, so two timers never update the views.
            countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timeRemainingMillis, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        String time = String.valueOf(millisUntilFinished / 1000);
                        textView.setText(time);

                        // For a 40 s exercise the divisor is 400, so 40,000 ms gives 100 and
                        // 20,000 ms gives 50. The bar falls linearly from 100 to 0.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        timeRemaining = millisUntilFinished;
                    } else {
                        // Cancelling here is the only place the countdown stops for a pause;
                        // nothing stops the timer directly.
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // Prevents a timer that was paused or left late in its run from still opening
                    // Pause_9.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            };
            countDownTimer.start();

            // Speech is queued after the timer restarts, so the spoken cue does not delay the
            // countdown.
            if (sharedPref.getBoolean("voz", true)) {
                String text = res.getString(R.string.sn_weiter);
                ttsManager.initQueue(text);
            }
        });

        // Pause does not save the time itself; timeRemaining already holds the last tick's value.
        findViewById(R.id.pausa).setOnClickListener(view -> {
            gifImageView.stopAnimation();
            if (sharedPref.getBoolean("voz", true)) {
                String text = res.getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            isPaused = true;
        });

        // Both flags are set before navigating, so any pending tick or finish on the old timer
        // does nothing. The exercise name is spoken and Pause_8 opens with no transition
        // animation.
        findViewById(R.id.left).setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz", true)) {
                String text = res.getString(R.string.pausa);
                String text2 = ejercicioName;
                ttsManager.initQueue(text + text2);
            }
            Intent intent = new Intent(MainActivity8.this, Pause_8.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        // Goes to the same Pause_9 as a finished countdown but skips the whistle, and the cue
        // speaks the next exercise's name.
        findViewById(R.id.right).setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz", true)) {
                String text = res.getString(R.string.pausa);
                String text2 = ejercicioNext;
                ttsManager.initQueue(text + text2);
            }
            Intent intent = new Intent(MainActivity8.this, Pause_9.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        findViewById(R.id.buttonClose).setOnClickListener(view -> {
            // The confirmation dialog is shown and the exercise paused; only its exit button
            // leaves the workout.
            new DialogCerrarRutina(MainActivity8.this);
            gifImageView.stopAnimation();
            isPaused = true;
        });

        findViewById(R.id.buttonShare).setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            final String appPackageName = "com.dalnetor.trxsuspensionworkouts";
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            // set href
            String link_url = "https://play.google.com/store/apps/details?id=" + appPackageName;
            // Shares the store link as plain text through the system chooser.
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, link_url);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the filled part shrinks from the opposite side as progress
        // falls.
        progressBar.setRotation(180.0f);
        textView = findViewById(R.id.timer);

        // Created before the first timer starts because every tick path that ends in
        // onCountdownFinish, and every button, queues speech through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // int arithmetic: 40 * 1000 = 40,000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    String time = String.valueOf(millisUntilFinished / 1000);
                    textView.setText(time);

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
        };
        countDownTimer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the info screen or the share chooser, the animation stays stopped
        // until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped whenever the screen is hidden; the countdown is not affected
        // here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Ticks arrive every 100 ms, so the last one can leave a small value such as 1; this
        // clears the bar fully.
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(this.getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            Resources res = getResources();
            String text = res.getString(R.string.pausa);
            String text2 = ejercicioNext;
            ttsManager.initQueue(text + text2);
        }
        // Opens Pause_9 without a transition and finishes, so back from there does not return to
        // this exercise.
        startActivity(new Intent(MainActivity8.this, Pause_9.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle call checks it.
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
        // Any timer still alive sees this flag on its next tick and cancels itself without calling
        // onCountdownFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private class DialogCerrarRutina {
        /**
         * The constructor builds and shows the dialog; the instance itself is not kept.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            // Closing or continuing only dismisses the dialog; the exercise stays paused until the
            // screen's continue button is pressed.
            buttonCerrar.setOnClickListener(v -> dialog.dismiss());
            buttonSalir.setOnClickListener(v -> {
                isCanceled = true;
                dialog.dismiss();
                // finishAffinity closes this task's activities before the workout's start screen,
                // Clase5Nivel2Entreno9, is opened.
                finishAffinity();
                startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class));
            });
            buttonContinuar.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * Builds a fresh AdView each call and replaces anything already in the container.
     */
    private void loadBanner() {
        // Create the ad view and place it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps repeated calls from stacking several banners in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Metrics supply the density and the fallback width.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. Example: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner with anchored orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise step. onCreate shows the exercise name, its GIF and a link to its detail
 * screen, then starts a 60-second countdown that updates a label and a rotated progress bar every
 * 100 ms. When the countdown ends, the activity plays a whistle and speaks the exercise name, each
 * only if enabled in the default preferences, then opens M10 and calls finishAffinity. The pause,
 * continue, info, detail, share, close and back actions all work through the shared isPaused and
 * isCanceled flags and timeRemaining: setting a flag makes the running timer cancel itself on its
 * next tick, and continue builds a fresh timer from timeRemaining. The left and right buttons jump
 * to M9 or M10, and both the banner and the exit interstitial are suppressed when PREF_FILE
 * records the monthly subscription.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity{

    /**
     * Set only by the interstitial load callback. It stays null until loading succeeds and is
     * reset to null on failure, and in either null case mostrarAnuncioInt shows nothing.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It also sets the progress divisor, which maps the remaining
     * milliseconds onto 0 to 100.
     */
    private int duration;
    /**
     * Default shared preferences, read for the "pito" key (checked before playing the whistle) and
     * the "voz" key (checked before any speech). The subscription flag is stored in PREF_FILE
     * instead.
     */
    private SharedPreferences sharedPref;

    /**
     * Exercise data sent to DetailActCls and spoken by TTS. ejercicio0Name is the name spoken when
     * moving back to M9.
     */
    String ejercicioGif;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicio0Name;

    private GifImageView gifImageView;
    private TTSManager ttsManager = null;

    /**
     * isPaused makes the timer stop at its next tick while timeRemaining is kept for a resume.
     * isCanceled marks the step as abandoned by navigation, exit or destroy. Either flag also
     * stops onFinish from navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time in ms, as seen by the last active tick; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    private AdView adView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false when the key was never stored, so users count as unsubscribed and see ads
        // by default.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView btnInfo = findViewById(R.id.buttonInfoClases);
        btnInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Opening the info dialog pauses the step: the GIF stops, and the countdown
                // cancels itself on its next tick. Only the continue button resumes it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno5(P10.this);
            }

        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView detail = findViewById(R.id.titulo);
        detail.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView graphic = findViewById(R.id.ejer10);
        graphic.setImageResource(R.drawable.ic_ejercicios);
        // Tints the icon with colorRojo; SRC_IN keeps the icon's shape and replaces its colours.
        graphic.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView titule = findViewById(R.id.image);
        titule.setImageResource(R.drawable.clases_05);

        LinearLayout btnAnimation = findViewById(R.id.info);
        btnAnimation.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Pausing before opening DetailActCls keeps the countdown from finishing while the
                // detail screen is in front.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", ejercicioName);
                intent.putExtra("desc", ejercicioDesc);
                intent.putExtra("gif", ejercicioGif);
                intent.putExtra("video", ejercicioVideo);
                startActivity(intent);
            }

        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The request configuration is set globally before either ad request is built, so these
        // test device ids apply to both the banner and the interstitial.
        MobileAds.setRequestConfiguration(configuration);

        // Banner: Get a reference to the ad view container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner area for subscribers, using the flag from PREF_FILE rather than from
        // the default preferences.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Banner: Since we're loading the banner based on the adContainerView size, we need to
        // wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // End Banner

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String secs = "60";
        // A fixed 60 seconds, parsed from a string; it feeds both mTime and the progress divisor.
        duration = Integer.parseInt(secs);

        progressBar = findViewById(R.id.progressBar);

        // The 180-degree rotation flips the bar, so as progress falls it shrinks from the opposite
        // end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // init receives this activity before any initQueue call made by the timers or the buttons.
        ttsManager.init(this);

        // duration * 1000 gives 60000 ms in total, ticked every 100 ms.
        long mTime = duration * 1000;

        countDownTimer = new CountDownTimer(mTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled){
                    // Integer division floors the value: 59950 ms shows 59, and the label reads 0
                    // during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // duration * 10 is 600, so 60000 ms gives 100, 30000 ms gives 50 and 599 ms
                    // gives 0. The result is a percentage of the full 60 s, so after a resume the
                    // bar continues from where it paused.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }else{
                    // timeRemaining is not touched on this branch, so it keeps the value from the
                    // last active tick for the continue button.
                    cancel(); // Detiene el CounterDownTimer
                }
            }

            @Override
            public void onFinish() {
                // A paused or canceled timer must not advance the routine. This also covers a
                // destroyed activity, because onDestroy sets isCanceled.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens M10 with no transition animation. finishAffinity then closes this activity
                // and those below it in the task that share its affinity.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();

        ImageView closeRutina = findViewById(R.id.buttonClose);
        closeRutina.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The back key opens the same dialog, so both ways out share one exit path.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView sharerut = findViewById(R.id.buttonShare);
        sharerut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser, after pausing the
                // step.
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareintent, "Share with"));
            }
        });



        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Resume path: it clears both flags, then replaces the old timer with one that
                // starts from timeRemaining. For example, if paused at 23400 ms, the new timer
                // runs for 23400 ms and first shows 23 and progress 39 (23400 / 600).
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long mTime = timeRemaining;

                // Cancelling explicitly covers an old timer that has not yet reached a tick and
                // cancelled itself. Without this, two timers would drive the same label and bar.
                countDownTimer.cancel();
                // These callbacks repeat the first timer's, so any change to the tick or finish
                // behaviour must be made in both places.
                countDownTimer = new CountDownTimer(mTime, 100){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }else{
                            cancel(); // Detiene el CounterDownTimer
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
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                // Pause only sets the flag; the running timer cancels itself on its next tick,
                // within about 100 ms.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Both flags are set so the current timer stops and its onFinish cannot also start
                // M10 after the jump.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Calls finish() rather than finishAffinity, so only this step is closed, unlike
                // when the countdown ends naturally.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Skipping ahead goes to the same target as a natural finish, but without the
                // whistle.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Interstitial Ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The interstitial is loaded once per step, in the background, and is only displayed if
        // the user leaves through the exit dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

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
        // End Interstitial Ad
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF whenever the activity becomes visible, unless the countdown is
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops while the activity is hidden; the countdown keeps running because
        // isPaused is not set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave directly: it opens the exit dialog and pauses the step, like
        // the close button.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can call finishAffinity, startActivity and
     * mostrarAnuncioInt and set isCanceled on the enclosing P10.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            // Closing or continuing from the dialog leaves the step paused, and the user must tap
            // the continue button to resume the countdown.
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit order: the dialog is dismissed, finishAffinity runs,
                    // Clase5Nivel1Entreno5 starts and the interstitial is shown from this
                    // activity. isCanceled is set last so the timer stays stopped and onFinish
                    // cannot navigate.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno5.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener() {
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
        if (adView != null) {
            // The banner is paused before the super call here and resumed after it in onResume,
            // mirroring the activity lifecycle.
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
        // Marks the step as canceled, so a timer still running after destruction stops on its next
        // tick and its onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Only called through the post in onCreate, after layout, so adContainerView has a real
        // width by the time getAdSize runs.
        adView.setAdUnitId(AD_UNIT_ID);

        // The container is cleared before adding, so it holds only this AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive banner ad size for this particular ad view */
    private AdSize getAdSize() {
        // Determine the screen width (in dp) to use for ad sizing.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a container 1080 px wide at density 2.625 gives 411 dp (411.4,
        // truncated by the cast).
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Shows the interstitial ad unless the user is subscribed
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Even for non-subscribers nothing is shown if the interstitial never loaded or failed
            // to load.
            if (mInterstitialAd != null) mInterstitialAd.show(P10.this);
        }
    }

}

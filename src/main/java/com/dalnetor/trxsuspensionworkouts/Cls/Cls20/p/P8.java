/*
 * Runs one timed exercise step of a workout class. It shows the exercise title and animated GIF,
 * counts down 40 seconds with a text readout and a progress bar, then whistles, speaks the
 * exercise name and moves on to M8. Pause, play, info, share, close and back all set isPaused, and
 * the timer's next tick turns that into cancel(). Play builds a fresh timer from timeRemaining,
 * the last ticked value. Skipping also sets isCanceled, so onFinish returns early, and opens M7 or
 * M8 instead. A monthly subscription flag hides the banner and suppresses the exit interstitial,
 * while the pito and voz preferences gate whistle and voice.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Set once in onCreate; ejercicio0Name is the name spoken when skipping back to M7, the others
     * describe this step and travel to DetailActCls.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    /**
     * Step length in seconds; it also scales the progress value in onTick, so it must stay
     * non-zero.
     */
    private int duration;

    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    /**
     * isPaused halts the count until play is pressed; isCanceled marks the step as abandoned by
     * skip, exit or destroy. Every onTick and onFinish reads both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;

    /**
     * Milliseconds left at the last tick that was applied; play restarts the count from here. It
     * stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    private CountDownTimer countDownTimer;

    // Member variables.
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static final String PREF_FILE = "MyPrfTRX";

    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flags, separate from the
     * default preferences used for pito and voz.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no record is treated as
     * unsubscribed and shown ads.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit() writes to storage synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z23);
        ejercicioName = getResources().getString(R.string.z40);
        ejercicioDesc = getResources().getString(R.string.Desc_z40);
        ejercicioGif = Gifs.z40;
        ejercicioVideo = "Mg-fZKe2OuA";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the Gifs.z40 source into the GIF view; onStart and the buttons then start
        // and stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageBar = (ImageView) findViewById(R.id.ejer8);
        imageBar.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps only the icon's shape and fills it with colorRojo.
        imageBar.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        ImageView clase = (ImageView) findViewById(R.id.image);
        clase.setImageResource(R.drawable.clases_20);

        // Final copies captured by the info listener, so it sends the values as they were set
        // above.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before opening the detail screen means the count holds there; onStart
                // will not restart the GIF, and the user must press play to continue.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P8.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Register test devices.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility changes here; the banner is still loaded by the post
        // below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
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

        //Counter
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 40 seconds, giving 40 * 1000 = 40000 ms below, well inside int range before widening to
        // long.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Half a turn, so the bar drains toward the opposite end from its unrotated direction.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000;

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            new DialogInfoClases20NoEquip(this);
        });

        // Ticks every 100 ms; the handlers below read the shared flags, so pausing only takes
        // effect on the next tick.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    //If pause or cancel are false then execute the methods

                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is millis / (40 * 10): 40000 gives 100 at the start, 20000 gives
                    // 50, and it falls toward 0 as time runs out.
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                    // Keep track of time remaining so we can pause later if needed
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled step stops this timer here; timeRemaining keeps the
                    // last applied value for play to resume from.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against moving on after a pause, skip, exit or destroy has already taken
                // over.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both pito and voz default to true when the user never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = ejercicioName;
                    ttsManager.initQueue(textoVoz);
                }

                //execute when the timer is completed
                progressBar.setProgress(0);
                Intent intent4 = new Intent(P8.this, M8.class);
                startActivity(intent4);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task with the
                // same affinity, so back from M8 does not return to earlier steps.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(view -> {
            // The dialog opens and the step pauses together; closing or continuing in the dialog
            // leaves it paused.
            DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P8.this);
            gifImageView.stopAnimation();
            isPaused = true;
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        });

        ImageView buttonPlay = findViewById(R.id.continuar);
        // Play both resumes after a pause and restarts from the last tick if pressed while
        // running.
        buttonPlay.setOnClickListener(view -> {

            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(textoVoz);
            }

            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            // Without this, a play press while running would leave the old timer ticking beside
            // the new one; both would reach onFinish and start M8 twice.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Example: paused at 23450 ms, the text showed 23 and progress 58; the new timer
            // starts from 23450, and since duration is unchanged the bar continues from 58.
            long millisRemaining = timeRemaining;

            // This timer replaces the canceled one and counts down only what was left. Its tick
            // and finish logic repeat the first timer's.
            countDownTimer = new CountDownTimer(millisRemaining, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        //If pause or cancel are false then execute the methods

                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                        // Keep track of time remaining so we can pause later if needed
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
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }

                    if (sharedPref.getBoolean("voz", true)) {
                        String textoVoz = ejercicioName;
                        ttsManager.initQueue(textoVoz);
                    }

                    //execute when the timer is completed
                    progressBar.setProgress(0);
                    Intent intent4 = new Intent(P8.this, M8.class);
                    startActivity(intent4);
                    overridePendingTransition(0, 0);
                    finishAffinity();
                }
            };
            countDownTimer.start();
        });

        ImageView pauseButton = findViewById(R.id.pausa);
        // Sets the flag without cancelling directly; the running timer stops itself on its next
        // tick.
        pauseButton.setOnClickListener(view -> {

            gifImageView.stopAnimation();
            isPaused = true;

            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(textoVoz);
            }
        });

        ImageView skipToPrevious = findViewById(R.id.left);
        skipToPrevious.setOnClickListener(view -> {

            // Setting both flags makes the running timer cancel on its next tick and makes
            // onFinish return early if it fires, so it cannot also open M8.
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = ejercicio0Name;
                ttsManager.initQueue(textoVoz);
            }

            Intent intent = new Intent(P8.this, M7.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // Unlike the finish path, only this activity closes here.
            finish();

        });

        ImageView skipToNext = findViewById(R.id.right);
        skipToNext.setOnClickListener(view -> {

            isPaused = true;
            // Same flags as skipping back, so the timer's own transition to M8 cannot run
            // alongside this one.
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = ejercicioName;
                ttsManager.initQueue(textoVoz);
            }

            Intent intent = new Intent(P8.this, M8.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial loads in the background; mostrarAnuncioInt shows it only if loading has
        // already succeeded.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id)
                , adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keep a reference to the loaded interstitial ad.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Clearing the reference on failure keeps mostrarAnuncioInt from showing
                        // anything.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen, a dialog or the share chooser leaves the step paused,
        // so the GIF stays still until play.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF always stops when the activity is hidden; the countdown is not affected here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the close dialog and pauses, and only Salir exits.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only to unsubscribed users and only when one has loaded;
        // otherwise exiting shows nothing.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P8.this);
            }
        }
    }

    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // No title bar and a transparent window background, so only the dialog_cerrar_rutina
            // layout is visible; cancelable lets a tap outside or back dismiss it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not unpause; the user resumes with play.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving opens the class screen and shows the interstitial if one is ready.
                    // isCanceled stops the countdown.
                    startActivity(new Intent(getApplicationContext(), Cl20Act.class));
                    // The ad is shown before finish(), while this activity is still available to
                    // host it.
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Behaves like the close icon: dismiss only, the step remains paused.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle call checks first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the step canceled so any tick still pending cancels the timer and onFinish cannot
        // start M8 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {
        // Each call builds a new AdView and removeAllViews drops any previous one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it is computed from the container's width once laid
        // out.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Screen metrics supply the density for converting pixels to dp, and the width used as a
        // fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The width is converted to dp as the adaptive size expects: 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation, which is portrait
        // here because onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise title, a GIF loaded
 * with Glide, and a 20-second countdown that drives a text counter and a progress bar, then ends
 * with an optional whistle and spoken cue. The flags isPaused, isCanceled and isFinished are
 * shared by the button handlers and both countdown timers: each timer checks them on every tick
 * and cancels itself once either of the first two is set, and the continue button builds a fresh
 * timer from timeRemaining. Banner and interstitial ads load alongside; the banner container is
 * hidden and the interstitial skipped when the stored monthly subscription flag is true. Leaving
 * goes either through a confirmation dialog or, via the left button, to a pause screen, and both
 * routes finish this activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Stays null until the load callback succeeds and is reset to null after a failed load, which
     * is why mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Private preferences file holding the subscription flags; the voice and whistle switches are
     * read from the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It also scales the progress value, because dividing remaining
     * milliseconds by duration * 10 maps the full run onto 0 to 100.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;


    /**
     * isPaused stops the running timer at its next tick. isCanceled does the same and is set on
     * every exit path. Once isFinished is true, the continue button does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left as of the last tick. The continue button restarts from this value, so it
     * stays 0 until the first tick has run.
     */
    private  long timeRemaining = 0;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String pref_key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(pref_key, false);
    }

    public void saveSubscribeItemValueToPref(String pref_key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(pref_key, value);
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonShowPopup = findViewById(R.id.buttonInfoClases);
        buttonShowPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running timer cancel itself on
                // its next tick while the info dialog is open; only the continue button restarts
                // it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno4(MainActivity15.this);
            }
        });
        // Title and description come from the same string resource; the GIF source and video id
        // are also passed to the detail screen below.
        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);
        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // These final copies let the anonymous click listener capture the values, since it can
        // only use effectively final locals.
        final String titu=ejercicioName;
        final String des=ejercicioDesc;
        final String g=ejercicioGif;
        final String v =ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 20, so each run lasts 20 seconds.
        duration = Integer.parseInt("20");

        //__________________________________________________________________Banner Ads
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored, and the banner and interstitial requests below do
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // This configuration applies to every later ad request in the process, including the
        // banner and the interstitial.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the flag; loadBanner still runs in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we load the ad.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView button = findViewById(R.id.continuar);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // After the countdown has ended, continue has no effect, so a finished exercise
                // cannot be restarted here.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last tick. For example, pausing at 12340 ms creates a new 12340
                // ms timer.
                long milisInFuture = timeRemaining;
                // Cancelling the previous timer keeps two timers from updating the same views and
                // timeRemaining.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(milisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A pause only takes effect at the next tick, up to 100 ms after the flag
                        // is set.
                        if ((isPaused) || (isCanceled)) {
                            cancel();
                        }else {
                            // Integer division truncates, so 12340 ms shows as "12".
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 20 the divisor is 200. So 20000 ms gives 100, and
                            // 12340 ms gives 61.
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        }
                    }
                    @Override
                    public void onFinish() {
                        // Skips the end cue if a pause or exit landed between the last tick and
                        // the finish.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // The voice setting defaults to on when it has never been stored.
                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(string);
                }
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
                // Only the flag is set here. The timer cancels on its next tick, and timeRemaining
                // keeps the point to resume from.
                isPaused = true;

            }
        });

        ImageView buttonL = findViewById(R.id.left);
        buttonL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Setting isCanceled as well makes sure the timer cannot reach onCountdownFinish
                // after this activity hands over to the pause screen.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.pausa);
                    String string2 = ejercicioName;
                    ttsManager.initQueue(string + string2);
                }

                Intent i= new Intent(MainActivity15.this, Pause_15.class);
                startActivity(i);
                // Passing 0, 0 suppresses the transition animation. finish then removes this
                // screen from the back stack.
                MainActivity15.this.overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView buttonR = findViewById(R.id.right);
        // This exercise screen never offers a forward button.
        buttonR.setVisibility(View.GONE);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opening the dialog also pauses the countdown. Choosing to stay in the dialog
                // does not resume it; the continue button must be pressed.
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                String rate = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,rate);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        progressBar =findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar so that it fills from the opposite end as it
        // drains.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        // The click handlers above use ttsManager only when tapped, which happens after onCreate
        // returns, so creating it here is early enough.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 20 × 1000 = 20000 ms, counted down in 100 ms ticks.
        long counterDown = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first run starts as soon as the screen is created, using the same tick and finish
        // logic as the continue button.
        countDownTimer = new CountDownTimer(counterDown, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((isPaused)||(isCanceled)) {
                    cancel();
                }else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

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


        //__________________________________________________________________INTERSTITIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous. The ad becomes available only once onAdLoaded stores it, and
        // an exit before then shows nothing.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {@Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;}
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;}
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or a dialog, which set isPaused, the GIF stays
        // stopped until continue is pressed.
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
        // Back does not leave directly; it pauses and asks for confirmation through the dialog.
        new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Marks the run finished so continue is ignored afterwards, then empties the bar, shows the
     * end text and plays the enabled cues.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // The whistle setting defaults to on when it has never been stored.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String string = getResources().getString(R.string.end);
            ttsManager.initQueue(string);
        }
    }

    /**
     * Shows the interstitial only to users without the monthly flag and only if one has finished
     * loading; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }

    }

    /*Called when leaving the activity*/
    @Override
    public void onPause() {
        // The banner's pause, resume and destroy follow the activity lifecycle. Each call is
        // guarded because adView exists only after the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /*Called when returning to the activity*/
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /*Called before the activity is destroyed*/
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running will cancel on its next tick, and its onFinish will skip the end
        // cue.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from a post on the container so the container has been laid out and its width is known.
     * removeAllViews keeps repeated calls from stacking banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units. For example, 1080 px
     * at density 2.625 gives 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //________________________________________________________________________(VENTANA EMERGENTE)
    private class DialogCerrarRutina {
        /**
         * All the work happens in the constructor, which builds and shows the dialog, so callers
         * only need new DialogCerrarRutina(...) and keep no reference.
         */
        private DialogCerrarRutina(@NonNull Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Back or a tap outside dismisses the dialog, as the close and continue buttons do.
            // None of these restart the countdown.
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit opens the workout screen and tries the interstitial for users without
                    // the monthly flag. It then sets isCanceled so the timer stops, and finishes
                    // this activity.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno4.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) ){
                            }
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

}

/*
 * Runs one timed exercise of a workout. It shows the exercise title, an image, an animated GIF and
 * a 45-second countdown with a text counter and a progress bar. When the countdown ends or the
 * user skips, it speaks the name of the next exercise and opens the pause screen. The pause,
 * continue, exit and info controls set the shared isPaused and isCanceled flags, which every
 * countdown tick reads. Banner and interstitial ads are loaded, with the banner hidden and the
 * exit interstitial shown only when no monthly subscription flag is stored in the private
 * preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Every countdown, the one built in onCreate and each rebuilt on "continue", reads and writes the
 * same fields, so pausing, resuming and cancelling all work through these flags rather than
 * through direct references to a running timer.
 */
public class MainActivity1 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the exercise in seconds. It sets both the initial countdown length (duration *
     * 1000 ms) and the divisor that scales the remaining milliseconds to the progress bar value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that stops the exercise. A running timer sees it on its next tick and
     * cancels itself, so setting the flag is enough to stop the count.
     */
    private boolean isPaused = false;
    /**
     * Set when the exercise is skipped, exited or destroyed. It also makes onFinish return early,
     * so a timer that is cancelled late never opens the pause screen a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences in sharedPref, which hold the voice and whistle settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Last remaining time seen by a tick while running. The "continue" button restarts a new timer
     * from this value, so it stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Stays null until the interstitial finishes loading, and is reset to null if loading fails.
     * mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPreferences sharedPref;
    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo,ejercicioNext ;
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item,boolean value)
    {
        // commit() writes synchronously and blocks until the value is on disk.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The info dialog is built only for its effect of showing itself; the reference is
                // not kept. isPaused is set first, so the countdown stops at its next tick while
                // the dialog is open.
                DialogInfoClases6Nivel3Entreno12 dialogInfo = new DialogInfoClases6Nivel3Entreno12(MainActivity1.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_11);
        // The description is read from the same string resource as the name.
        ejercicioDesc= getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        // Spoken together with the "pause" phrase when this exercise ends, so the user hears what
        // comes next.
        ejercicioNext = getResources().getString(R.string.trx_15);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);


        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        String videoPath = ejercicioGif;
        // Glide loads the GIF from the path in Gifs.trx_11 into the GIF view.
        Glide.with(this)
                .load(videoPath)
                .into(gifImageView);
        // These locals are effectively final, so the info-button listener below captures the
        // values that were current when the activity was created.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        ImageView imageViewEjer = findViewById(R.id.ejer1);
        imageViewEjer.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail screen with this exercise's title, description, GIF and video
                // id. The countdown is paused first, so time does not run out while that screen is
                // in front.
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The fixed length of 45 seconds is parsed from a string literal.
        duration = Integer.parseInt("45");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests from the listed test device id are served as test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription flag hides the banner area. Without the flag, the area
        // stays visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //botones

        //continuar
        ImageView imageViewC = findViewById(R.id.continuar);
        imageViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes by building a fresh timer from timeRemaining instead of restarting the
                // old one, because a paused timer has already cancelled itself in onTick.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long timeRemainingInMillis = timeRemaining;

                if (countDownTimer != null) {
                    // Cancels any earlier timer so that two timers never tick at once and both
                    // update the counter.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Scales remaining milliseconds to a 0 to 100 value. With duration 45,
                            // the divisor is 450, so 45000 ms gives 100 and 22500 ms gives 50.
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches zero after a pause or a cancel must not advance to
                        // the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // The voice cue is on by default, when the "voz" setting has never been saved.
                if(sharedPref.getBoolean("voz", true)){
                    String textoParaHablar =   getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoParaHablar);}

            }

        });

        //pausa
        ImageView imageViewP = findViewById(R.id.pausa);
        imageViewP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)){

                    String textoParaHablar =   getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoParaHablar);
                }
                // Only the flag stops the timer. The running timer cancels itself on its next tick
                // and leaves timeRemaining at the last value it showed.
                isPaused = true;

            }
        });

        //back

        ImageView imageViewL = findViewById(R.id.left);
        imageViewL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog is shown and the exercise is paused at the same time. The
                // dialog's "continue" button only dismisses it, and the exercise stays paused
                // until the user presses the continue control.
                new DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        //siguiente

        ImageView imageViewR = findViewById(R.id.right);
        imageViewR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set, so the running timer cancels itself on its next tick and its
                // onFinish, if reached, does nothing. Unlike onCountdownFinish, this path starts
                // the pause screen without calling finish(), so this activity stays on the back
                // stack.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String textoParaHablar = getResources().getString(R.string.pausa);
                    String texto = ejercicioNext;
                    ttsManager.initQueue(textoParaHablar + texto);}
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });

        //button close

        ImageView imageViewClose = findViewById(R.id.buttonClose);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        //button share

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //timer

        progressBar = findViewById(R.id.progressBar);
        // Rotating the progress bar by 180 degrees mirrors it, so the falling progress value
        // drains from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The speech manager is created here, after all the click listeners are set up but before
        // any can run. Its initQueue calls in those listeners therefore always find it
        // initialised.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Initial countdown length: 45 s gives 45000 ms.
        long timeRemainingInMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemainingInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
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
        // The exercise starts counting as soon as the activity is created; no user action is
        // needed.
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load a fullscreen ad from a background thread.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Stores the loaded ad. It is shown only from the exit dialog, through
                    // mostrarAnuncioInt.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad was loaded successfully.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Ad failed to load. Set our reference to null so we don't show it later.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when returning to the screen, unless the user had paused the exercise.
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

        // The back key behaves like the close button. It asks for confirmation and pauses, so
        // leaving needs an explicit choice in the dialog.
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only when a timer reaches zero with neither flag set. It resets the bar, plays the
     * whistle and speaks the next exercise when those settings allow, then replaces this activity
     * with the pause screen.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // The whistle is on by default, when the "pito" setting has never been saved.
        if(sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());}

        if(sharedPref.getBoolean("voz", true)){
            String textoParaHablar =   getResources().getString(R.string.pausa);
            String texto = ejercicioNext;
            // The two strings are joined with no separator in between, so any spacing must come
            // from the pause string resource.
            ttsManager.initQueue(textoParaHablar + texto);}

        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        // A transition of 0, 0 switches screens with no animation.
        overridePendingTransition(0, 0);
        // Finishing removes this exercise from the back stack, so going back from the pause screen
        // does not return to a finished timer.
        finish();
    }

    /**
     * Confirmation dialog for leaving the workout. The constructor builds and shows it, and
     * callers keep no reference to it.
     */
    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with back or an outside tap. That leaves
            // the exercise paused, just like the close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the whole task stack and then opens the workout's overview screen in
                    // a fresh start.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        // The exit interstitial is attempted only when no monthly subscription
                        // flag is stored.
                        mostrarAnuncioInt();

                    }
                    // Marks the timer as cancelled, so it cannot finish and open the pause screen
                    // after the user has left.
                    isCanceled = true;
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

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle call checks it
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
        if (adView != null) {
            adView.destroy();
        }
        // Without this, a timer still running after destruction could reach onFinish and launch
        // the pause screen.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new banner each time it is called and replaces whatever the container held. Its
     * width comes from getAdSize, so the container must already be laid out, which is why onCreate
     * posts the call.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The banner uses the constant unit id, while the interstitial takes its id from a string
        // resource.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width and height of the ad view.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size and return it. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the container width in pixels. It is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.625
        // gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void mostrarAnuncioInt(){
        // The subscription flag is checked here again, so this method cannot show an ad to a
        // subscriber even if another caller skips the check.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }
}

/*
 * Runs one timed exercise step of a workout. It shows the exercise animation, counts down a fixed
 * 40 seconds with a text readout and a progress bar, and gives spoken or whistle cues based on
 * user preferences. Pause, continue, cancel and finish share the isPaused, isCanceled and
 * isFinished flags. Pausing or cancelling only sets a flag, and the running timer stops itself on
 * its next tick; continue builds a new timer from the last saved remaining time. Subscription
 * flags in a private preference file decide whether the banner and the exit interstitial appear.
 * Back and the close button open a confirmation dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity15 extends AppCompatActivity {

    /**
     * Name of the preference file that holds the subscription flags. It is separate from the
     * default preferences that sharedPref reads for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;

    /**
     * Length of the countdown in seconds. The timer length and the progress scaling are both
     * derived from it.
     */
    private int duration;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An unknown key reads as false, so ads are shown until a subscription flag has been stored as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeKey){
        return getPreferenceObject().getBoolean(subscribeKey, false);
    }
    public void saveSubscribeItemValueToPref(String subscribeKey, boolean flag){
        // commit writes the value synchronously before returning, unlike apply.
        getPreferenceEditObject().putBoolean(subscribeKey, flag).commit();
    }

    private TextView textView;

    // Banner
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    //ProgresBar
    private ProgressBar progressBar;

    private GifImageView gifImageView;
    /**
     * Set by every control that interrupts the exercise. A running timer sees it on its next tick
     * and cancels itself, which keeps timeRemaining at the last unpaused value.
     */
    private boolean isPaused = false; //For pause
    /**
     * Set when leaving the screen. Like isPaused, it stops the timer, and it also stops onFinish
     * from running the end-of-exercise cues.
     */
    private boolean isCanceled = false; //For cancel
    /**
     * Once true, the continue button does nothing, so a finished countdown cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    private TTSManager ttsManager = null;
    /**
     * Milliseconds left, as saved by the last tick that ran while not paused. The continue button
     * resumes from this value.
     */
    private long timeRemaining = 0;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioName;
    ImageView ejer10,ejer8,ejer9,ejer11,ejer12,ejer13,ejer14,ejer15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated by rotation and the
        // running timer is not lost.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the exercise. The timer actually stops on its
                // next tick, when it sees isPaused.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno14 (MainActivity15.this);
            }
        });

        // Title, description, animation and video identifier of the exercise. They are shown here
        // and also passed to the detail screen.
        ejercicioName = this.getResources().getString(R.string.trx_08);
        ejercicioDesc = this.getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);
        // This step uses fewer exercise slots than the shared layout provides, so the unused slots
        // ejer11 to ejer15 are hidden.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);


        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView imgImagen = findViewById(R.id.image);
        int imgName = R.drawable.clases_b_06;
        imgImagen.setImageResource(imgName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses the exercise, then opens the detail screen with the exercise's title,
                // description, animation and video as the extras "titulo", "desc", "gif" and
                // "video".
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                Intent activityChangeIntent = new Intent(MainActivity15.this, DetailActCls.class);
                activityChangeIntent.putExtra("titulo", title);
                activityChangeIntent.putExtra("desc", desc);
                activityChangeIntent.putExtra("gif", gif);
                activityChangeIntent.putExtra("video", video);
                MainActivity15.this.startActivity(activityChangeIntent);
            }
        });

        ImageView ejer10 = findViewById(R.id.ejer10);
        // Sets the icon shown in the exercise slot for this step.
        ejer10.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

        // The whole countdown depends on this value. For example, 40 gives 40000 ms of timer and a
        // progress divisor of 400.
        duration = Integer.parseInt("40");


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(MainActivity15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}

        });

        // Registers test device IDs with the Mobile Ads SDK before any ad request is made in this
        // activity.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        // Banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag controls whether the banner container is visible.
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

        // Resumes a paused countdown. A new timer is built because the old one cancelled itself
        // when it saw the pause flag.
        ImageView continueButton = findViewById(R.id.continuar);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue is ignored after the countdown ends. This keeps the end cues from
                // repeating and stops a zero-length timer from being started.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long resumeCountdownValue = timeRemaining;
                // Cancels any timer that may still be running, so two timers can never tick
                // against the same fields.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(resumeCountdownValue, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining time onto 0 to 100. For example, 30000 ms / (40 *
                            // 10) = 75, and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voice cues are on unless the "voz" preference has been stored as false.
                if(sharedPref.getBoolean("voz", true)) {
                    String aString = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(aString);
                }
            }
        });

        // Pausing only sets the flag and announces it. The running timer notices the flag and
        // cancels itself on its next tick.
        ImageView pauseButton = findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)) {
                    String aString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(aString);
                }
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the old timer cancel itself, and its onFinish returns
                // early. The pause screen then replaces this activity without a transition
                // animation, and finish removes this activity from the back stack.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String aString = getResources().getString(R.string.pausa);
                    String sname = ejercicioName;
                    ttsManager.initQueue(aString+sname);
                }
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });
        ImageView right = findViewById(R.id.right);
        right.setVisibility(View.GONE);

        //Close
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Shows the exit confirmation dialog and pauses the exercise while it is open.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pauses the exercise and opens the system share chooser with a plain-text
                // message.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored and empties from the opposite side as
        // progress falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The TTS manager must exist before any voice cue. The click handlers and
        // onCountdownFinish all call it once onCreate has returned.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 40 seconds becomes 40000 ms; the 100 passed below is the tick interval in milliseconds.
        final long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Shows whole seconds, truncated. For example, 39950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // A countdown that was paused or cancelled must not play the end cues or mark the
                // step as finished.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads the interstitial when the screen is created so it may be ready when the user
        // exits. mInterstitialAd stays null until the load succeeds, and is set to null if the
        // load fails.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation when the screen becomes visible again, unless the user had paused
        // the exercise.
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
        new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only when a timer ends with neither flag set. It marks the step finished, empties the
     * bar and shows the end text, then plays the whistle if "pito" is on and speaks the end cue if
     * "voz" is on. Both preferences default to on.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        if(sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz", true)) {
            String aString = getResources().getString(R.string.end);
            ttsManager.initQueue(aString);
        }

    }

    private InterstitialAd mInterstitialAd;
    // Muestra anuncio interstial si no se compro monthly subscription
    private void mostrarAnuncioInt(){
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if(mInterstitialAd != null){
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is created only after layout, so adView may still be null here and in the
        // other lifecycle methods.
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
        // Marks the countdown cancelled, so a timer still scheduled stops on its next tick and
        // skips the end cues.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds and shows the exit confirmation dialog as soon as it is constructed, so callers only
     * need to create it. The close icon and continue button just dismiss it and leave the exercise
     * paused.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir =(Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar =(Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the workout's overview screen, offers the interstitial when the
                    // monthly flag is not set, stops the countdown, and closes both the dialog and
                    // this activity.
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno14.class);
                    startActivity(intent);

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    }else{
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
     * Runs after the container is laid out, so getAdSize can use the container's real width. Any
     * earlier view in the container is removed first.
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
     * Converts the container width from pixels to density-independent pixels for an adaptive
     * banner. For example, 1080 px at density 2.625 gives 411 dp.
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

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

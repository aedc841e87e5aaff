/*
 * Runs one timed exercise step. It shows the exercise title, image and animated GIF, counts down
 * 45 seconds on a text label and a progress bar, and opens the next rest screen when time runs
 * out. Every tick of the countdown reads the shared isPaused and isCanceled flags and stores the
 * time left in timeRemaining, so pausing stops the timer and the continue button can restart it
 * from where it stopped. The previous and next buttons, like the end of the countdown, cancel the
 * step, start a Pause activity and finish this one. A banner ad and an interstitial ad are loaded,
 * and the banner is hidden when the monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.Clase4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Text for the current exercise, set once in onCreate; ejercicioNext is the name spoken when
     * moving to the following step.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    /**
     * Name of the private preferences file that holds the subscription flags, one boolean per item
     * id.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /** The view to show the ad. */
    private AdView adView;

    /**
     * Stays null until the load callback in onCreate delivers an ad, and is set back to null if
     * loading fails.
     */
    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;

    /**
     * Default preferences; this class reads "voz" (spoken cues) and "pito" (whistle), and both
     * default to true when not stored.
     */
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    /**
     * Exercise length in seconds; both timers turn it into milliseconds and into the divisor for
     * the progress value.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that stops the exercise or leaves the screen; the next tick then
     * cancels the running timer.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the step, so a timer that is still alive neither updates views nor triggers
     * onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last time left seen by a running tick, in milliseconds; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false for any item id that was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String itemID) {
        return getPreferenceObject().getBoolean(itemID, false);
    }
    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean value) {
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is locked, so the activity is not rebuilt on rotation and the running timer
        // keeps going.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The countdown is paused and the animation stopped before the info dialog is
                // built, so the exercise does not run on behind it.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases4Nivel3Entreno1 dialog2 = new DialogInfoClases4Nivel3Entreno1(MainActivity9.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView foto = (ImageView) findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_b_04);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies of the exercise fields, captured by the click listener that opens the
        // detail screen.
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView iconoH = (ImageView) findViewById(R.id.ejer9);
        iconoH.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info1 = (LinearLayout) findViewById(R.id.info);
        info1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Default preferences hold the voice and whistle settings.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The step lasts 45 seconds.
        duration = Integer.parseInt("45");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization to finish.
        MobileAds.initialize(
                MainActivity9.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(
                            InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden for monthly subscribers, while loadBanner is still posted in
        // both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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

        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;
                // This local shadows the field, which is why the progress formula below names
                // MainActivity9.this.duration explicitly.
                long duration = timeRemaining;
                // Cancels any timer still alive, so a press while already running does not leave
                // two timers ticking.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Restarts from the stored time left with a 100 ms tick; for example, pausing at
                // 30,000 ms resumes at "30" with progress 30000 / 450 = 66.
                countDownTimer = new CountDownTimer(duration, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Both flags are checked on every tick, so a pause or cancel takes effect
                        // within one tick interval.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (MainActivity9.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The timer stops itself once a flag is set; timeRemaining keeps the
                            // value from the last tick that ran.
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Without this guard, a timer ending after the user left or paused would
                        // open the next screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Speech is on unless "voz" is stored as false.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonPau = (ImageView)findViewById(R.id.pausa);
        buttonPau.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Only the flag is set here; the running timer cancels itself on its next tick.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        ImageView buttonLeft = (ImageView)findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Both flags are set before leaving, so the old timer cannot fire
                // onCountdownFinish after the new screen starts.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.pausa);
                    String string = ejercicioName;
                    ttsManager.initQueue(text + string);
                }

                // Goes back to the rest screen before this exercise and announces the current
                // exercise again.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() removes this step from the back stack; overridePendingTransition(0, 0)
                // turns off the switch animation.
                finish();
            }
        });

        ImageView buttonRight = (ImageView)findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.pausa);
                    String string = ejercicioNext;
                    ttsManager.initQueue(text + string );
                }

                // Skips ahead to the following rest screen and announces the next exercise, the
                // same target onCountdownFinish uses.
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirmation dialog builds and shows itself in its constructor; the timer is
                // paused while it is open.
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){
                        gifImageView.stopAnimation();
                        isPaused = true;
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share with"));
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Created after the listeners are registered; they only run after onCreate returns, so
        // ttsManager is set by then.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Start the countdown timer
        final long duration = this.duration * 1000; // Convert seconds to milliseconds

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown of 45,000 ms with 100 ms ticks; the label shows whole seconds, so 44,999
        // ms shows "44".
        countDownTimer = new CountDownTimer(duration, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 45,000 / 1000 * 10 = 450, so the full time gives 100 and
                    // 22,500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration / 1000 * 10));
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

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded once per screen and shown only when the user leaves through
        // the exit dialog.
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
    protected void onStart(){
        // The animation stays stopped after returning from the info or detail screens, because
        // those set isPaused.
        super.onStart();
        // The animation runs only while the screen is visible. onStop halts it, and onStart
        // resumes it unless the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens the exit dialog and pauses instead of closing the
        // step.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds, wires and shows the exit dialog in its constructor; callers only create it. Closing
     * or continuing only dismisses it, so the exercise stays paused until the continue button is
     * pressed.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A tap outside or Back dismisses the dialog the same way as its close and continue
            // buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes every activity of this task before the workout
                    // overview screen is started.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno1.class));
                    // The interstitial is shown only when the monthly subscription flag is false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    }else{
                        //Mostrar Ad al salir...
                        mostrarAnuncioInt();
                    }
                    // Marks the step canceled, so the countdown neither ticks nor finishes after
                    // the exit.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Runs only from a timer whose flags were both clear, that is, when the full time ran out
     * without a pause or exit.
     */
    private void onCountdownFinish() {
        // Reset the progress bar
        progressBar.setProgress(0);


        // The whistle plays unless "pito" is stored as false.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)){
            String text = getResources().getString(R.string.pausa);
            String string = ejercicioNext;
            ttsManager.initQueue(text + string );
        }

        // Same target and spoken cue as the next button, with the whistle added.
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground; adView stays null until
        // loadBanner has run.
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
        // Also stops a timer that is still alive from touching views or opening the next screen
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Posted from onCreate so that it runs after the container has been laid out. Each call
     * replaces whatever the container holds with a new AdView.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The width is determined by the width of the container.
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

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels; for example, 1080 px at density 3.0 gives
        // a 360 dp banner.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Tag for the {@link MainActivity9} class. */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit used by the banner; the interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Shows nothing for monthly subscribers, or when no interstitial has loaded yet or loading
     * failed.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

}

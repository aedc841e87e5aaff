/*
 * Runs a 50-second countdown screen: it shows the exercise animation and title set in onCreate,
 * counts down with a text and a progress bar, and at zero optionally whistles and speaks the
 * exercise name before opening MainActivity8 and finishing the task's activities. The pause,
 * close, back, info, detail and share actions set isPaused and stop the animation, and the running
 * timer cancels itself on its next tick. The continue button builds a new timer from the last
 * saved timeRemaining. The left and right buttons set both flags and jump to MainActivity7 or
 * MainActivity8. Subscription flags in the MyPrfTRX file decide banner visibility and whether an
 * interstitial shows on exit, while the sound and voice switches come from the default
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_8 extends AppCompatActivity {

    // Log tag.
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Holds the adaptive banner; loadBanner clears its children and adds a fresh AdView each time
     * it runs.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs, which is why onPause, onResume and onDestroy check it first.
     */
    private AdView adView;


    /**
     * Private preference file holding subscription flags; the whistle and voice switches are read
     * from the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //Share Prefernces
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is the same value as MODE_PRIVATE, so both helpers open the same private file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    //Get Preference
    public boolean getSubscribeItemValueFromPref(String itemId)
    {
        // A missing key reads as false, so a user with no stored flag is treated as not subscribed
        // and gets ads.
        return getPreferenceObject().getBoolean(itemId,false );

    }
    //Save Preference
    public void saveSubscribeItemValueToPref(String itemId, boolean status)
    {
        // commit writes the change synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(itemId, status).commit();
    }


    ////App
    private TTSManager ttsManager = null;

    /**
     * ejercicio0Name is spoken only by the left button; ejercicioName is the screen title, the
     * text spoken on finish or on the right button, and the detail title.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Set by each pausing action; the active timer's next onTick sees it and cancels that timer,
     * and onFinish returns early while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit dialog, onDestroy) so a timer still running
     * cannot speak or open another activity.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time continue is pressed; the old one is cancelled first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; continue restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    /**
     * ejer11 to ejer15 are looked up and hidden in onCreate; the ejer8 view is tinted there
     * through a local variable.
     */
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * Assigned in onCreate; onStart, onStop and the pause paths use it, so it must be set before
     * any of them runs.
     */
    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView    textView;
    /**
     * Countdown length in seconds, also the divisor that scales remaining milliseconds to a 0-100
     * progress value.
     */
    private int duration;
    /**
     * Default preferences with the boolean switches pito, which gates the whistle, and voz, which
     * gates spoken text; both read with true as fallback.
     */
    private SharedPreferences sharedPref;



    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the animation when the activity returns to the foreground, but not if the user
        // had paused, so a paused countdown stays visually paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is hidden; this does not touch the timer or
        // isPaused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The dialog shows itself from its constructor, so the object is not kept. Setting
        // isPaused stops the countdown at its next tick; choosing Continuar in the dialog only
        // dismisses it, so the user must press the continue button to restart the timer.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Locks to portrait, so the layout and the banner width are computed only for that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        setContentView(R.layout.activity_clase_ejercicio);


        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pauses before showing the info dialog; the countdown stays stopped after the
                // dialog closes until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel2Entreno9(Pause_8.this);


            }
        });




        // Spoken only by the left button, which opens MainActivity7.
        ejercicio0Name = getResources().getString(R.string.trx_05);

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        // Identifier passed to DetailActCls as the video extra.
        ejercicioVideo = "k7OD8v9VTC8";



        // Hides the ejer11 to ejer15 views of the layout.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);


        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the animation named by the Gifs value into the GifImageView.
        Glide.with(Pause_8.this).load(ejercicioGif).into(gifImageView);

        ImageView imageView = (ImageView) findViewById(R.id.ejer8);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the drawable's shape and replaces its colour with colorRojo.
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView imgView = (ImageView) findViewById(R.id.image);
        imgView.setImageResource(R.drawable.clases_b_06);


        // Final copies are needed because the anonymous click listener below can only capture
        // effectively final locals.
        final String tituloEjercicio = ejercicioName;
        final String descEjercicio = ejercicioDesc;
        final String gifEjercicio = ejercicioGif;
        final String videoEjercicio = ejercicioVideo;

        LinearLayout imgBtn = (LinearLayout) findViewById(R.id.info);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Opens the detail screen with four string extras keyed titulo, desc, gif and
                // video; the countdown is paused first and stays paused when the user returns.
                Intent intent = new Intent(Pause_8.this, DetailActCls.class);

                intent.putExtra("titulo", tituloEjercicio );
                intent.putExtra("desc", descEjercicio);
                intent.putExtra("gif", gifEjercicio);
                intent.putExtra("video", videoEjercicio);

                startActivity(intent);


            }
        });






///////////////////////////////BANNER//////////////////////////////////////////////////////////////

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts Mobile Ads SDK initialisation; the completion callback does nothing, and the
        // loading below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device ids as test devices; the configuration is set before any ad
        // request in this class is built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers get the banner container hidden; everyone else sees it. Only the
        // monthly flag is checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);


        // Settings switches come from the default preferences, separate from the MyPrfTRX file.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Fixed 50-second countdown, parsed from a string into duration.
        String timer = "50"; //segundos
        duration = Integer.parseInt(timer);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar so it drains in the opposite direction as progress
        // drops.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);


        // The TTS manager is initialised once here and reused by each spoken prompt in this
        // activity.
        ttsManager = new TTSManager();
        ttsManager.init(Pause_8.this);




        // 50 s times 1000 gives 50000 ms; duration*1000 is int arithmetic, widened to long only
        // after multiplying.
        long totalTimerTime = duration * 1000; //MilliSeconds
        // Ticks every 100 ms; the timer built by the continue button repeats the same tick and
        // finish logic.
        countDownTimer = new CountDownTimer(totalTimerTime, 100){
            @Override
            public void onTick(long millisUntilFinished) {

                // Pause actions do not cancel the timer directly; it stops itself on the first
                // tick after a flag is set, so up to one more tick interval can pass.
                if (isPaused || isCanceled){
                    this.cancel();
                }else{
                    // Integer division truncates: 24999 ms shows as 24.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration*10, which is 500 for 50 s: 50000 ms gives 100, 25000
                    // gives 50, 400 gives 0.
                    int progressPer = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressPer);
                    // Only ticks that ran while not paused update timeRemaining, so it holds the
                    // value to resume from.
                    timeRemaining = millisUntilFinished;
                }

            }
            @Override
            public void onFinish() {
                // Guards against the countdown ending after a pause, a cancel or leaving the
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both switches default to true when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Speaks ejercicioName just before MainActivity8 opens.
                if (sharedPref.getBoolean("voz", true)) {
                    String myText1 = ejercicioName;
                    ttsManager.initQueue(myText1);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so MainActivity8 is not left with this pause screen behind it.
                finishAffinity();

            }
        }.start();

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the back button: shows the exit dialog and pauses the countdown.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });





        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Sharing pauses the workout; it stays paused after the chooser closes until
                // continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // createChooser lets the user pick the target app for the plain-text message.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);


            }
        });

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Speaks the sn_weiter string when voice is on, before restarting.
                if (sharedPref.getBoolean("voz", true)) {
                    String myText1 = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(myText1);
                }


                // Both flags must be cleared before start, or the new timer's first tick would
                // cancel it.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Resumes from the last saved tick: paused at 31400 ms restarts a 31.4 s timer,
                // and the progress formula still divides by the full 50 s value, so the bar
                // continues from 62.
                long totalTimerTime2 = timeRemaining;
                // Cancels the old timer so the old and new timers do not both update the views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalTimerTime2, 100){
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Same pause check and progress math as the first timer.
                        if (isPaused || isCanceled){
                            this.cancel();
                        }else{
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressPer = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressPer);
                            timeRemaining = millisUntilFinished;
                        }

                    }
                    @Override
                    public void onFinish() {
                        // Same finish path as the first timer: optional whistle and voice, reset
                        // bar, open MainActivity8 and finish the task's activities.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }


                        if (sharedPref.getBoolean("voz", true)) {
                            String myText1 = ejercicioName;
                            ttsManager.initQueue(myText1);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();




            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                gifImageView.stopAnimation();
                // Pauses without cancelling: the timer stops on its next tick and timeRemaining
                // keeps the value continue will resume from.
                isPaused = true;


                // Speaks sn_pause when voice is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String myText1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(myText1);
                }

            }
        });






        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags stops the timer and keeps onFinish from opening MainActivity8
                // after leaving.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String myText1 = ejercicio0Name;
                    ttsManager.initQueue(myText1);
                }


                // Goes to MainActivity7 with no transition animation, finishing only this
                // activity, unlike the timer's finishAffinity.
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();

            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skips the rest of the pause and goes straight to MainActivity8, the same target
                // the countdown would open.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String myText1 = ejercicioName;
                    ttsManager.initQueue(myText1);
                }


                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();

            }
        });


////////////////////////////////////////////////////////////////////////////////////////////


        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads an interstitial whose unit id comes from a string resource; the result is kept in
        // mInterstitialAd for mostrarAnuncioInt to show later.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field is reset to null, which mostrarAnuncioInt treats as
                        // nothing to show.
                        mInterstitialAd = null;
                    }
                });



////////////////////////////////////////////////////////////////////////////////////////////


    }


    /**
     * Builds and shows the exit confirmation dialog in its constructor; as an inner class its
     * buttons can call the activity's finishAffinity, startActivity and ad methods.
     */
    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background so only the custom layout's shape is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and Continuar both only dismiss; neither restarts the paused
            // countdown.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });




            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Ends this activity and those below it in the task, then opens
                    // Clase6Nivel2Entreno9 as the new screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{

                        // Users without the monthly flag get the interstitial, if one has loaded.
                        mostrarAnuncioInt();

                    }

                    // Marks the countdown cancelled so no pending tick or finish can navigate
                    // after exiting.
                    isCanceled = true;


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





    // INTERSTITIAL /////////////////////////////////////////////////////////////////////
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt(){

        // Shows nothing for monthly subscribers or when no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }

        }

    }



    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground; onResume resumes it.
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
        // Set so timer callbacks arriving after destruction neither update views nor start
        // MainActivity8.
        isCanceled = true;
        super.onDestroy();
    }





    /** Called to load the banner ad into the ad container. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);

        // The unit id is set before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing first keeps repeated calls from stacking banners in the container.
        adContainerView.addView(adView);

        // Calculate the ad size from the container or screen width.
        AdSize adSize = getAdSize();

        // Set the anchored adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is sent only after the size has been set on the view.
        adView.loadAd(adRequest);
    }



    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; 0 when read before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that dp width in the current orientation,
        // which is portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

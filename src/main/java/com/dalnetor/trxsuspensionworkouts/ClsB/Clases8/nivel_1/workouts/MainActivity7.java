/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise
 * animation, counts down thirty seconds, and then moves to the next rest screen. onCreate wires
 * every button, starts a CountDownTimer and loads banner and interstitial ads. The isPaused and
 * isCanceled flags are shared by all listeners and both timer instances. They make a running timer
 * cancel itself on its next tick and skip its finish step. timeRemaining carries the last ticked
 * value so the resume button can rebuild the timer from that point. Subscription flags read from a
 * private preferences file decide whether the ad banner and the interstitial are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    private static final String TAG = "MyActivity";
    /**
     * Set by pause, info, share, close and back actions. The next onTick of the live timer then
     * calls cancel() instead of updating the view, and onFinish returns without advancing.
     */
    private boolean isPaused = false;
    /**
     * Marks the screen as being left (previous, next, exit or destroy), so no timer callback may
     * navigate afterwards. The resume button clears it along with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    /**
     * Default app preferences holding the "voz" and "pito" switches. These are separate from the
     * PREF_FILE store used for subscription flags.
     */
    private SharedPreferences sharedPref;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    /**
     * Milliseconds left at the last processed tick, stored by either timer. Resume restarts from
     * this value, so at most about one 100 ms tick interval is lost per pause.
     */
    private long timeRemaining=0;

    //Pref
    public static final String PREF_FILE="MyPrfTRX";
    /**
     * Opens PREF_FILE in mode 0 (private) through the application context, so the lookup does not
     * depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Yields false when the key was never written, so a user with no stored subscription counts as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String desiredItem) {
        SharedPreferences myPref = getPreferenceObject();
        return myPref.getBoolean(desiredItem,false);
    }


    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String desiredItem, boolean value) {
        SharedPreferences.Editor myPrefEdit = getPreferenceEditObject();
        myPrefEdit.putBoolean(desiredItem, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection SourceLockedOrientationActivity
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Info
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases8Nivel1(MainActivity7.this);
            }
        });

        // Name, description and the spoken "next" text all come from the same string resource
        // here, so the pause announcements repeat this exercise's name.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_08);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        //Load the exercise animation
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies let the info listener below capture the values at creation time for the
        // detail screen's extras.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView ej7 = (ImageView) findViewById(R.id.ejer7);
        ej7.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener()
        {   public void onClick(View v)
        {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent myIntent = new Intent(MainActivity7.this, DetailActCls.class);
            myIntent.putExtra("titulo", title);
            myIntent.putExtra("desc", desc);
            myIntent.putExtra("gif", gif);
            myIntent.putExtra("video", video);
            startActivity(myIntent);
        }});

        // This layout is shared by routines with up to fifteen exercise icons; this routine hides
        // slots 11 to 15.
        ImageView ej11 = (ImageView) findViewById(R.id.ejer11);
        ej11.setVisibility(View.GONE);
        ImageView ej12 = (ImageView) findViewById(R.id.ejer12);
        ej12.setVisibility(View.GONE);
        ImageView ej13 = (ImageView) findViewById(R.id.ejer13);
        ej13.setVisibility(View.GONE);
        ImageView ej14 = (ImageView) findViewById(R.id.ejer14);
        ej14.setVisibility(View.GONE);
        ImageView ej15 = (ImageView) findViewById(R.id.ejer15);
        ej15.setVisibility(View.GONE);

        /* ************************************ */
        //Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Exercise length in seconds. Both the initial countdown (duration*1000 ms) and the
        // progress divisor (duration*10) derive from it.
        duration = Integer.parseInt("30");
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView =
                findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here: a subscriber gets a collapsed container, though
        // loadBanner is still posted below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        //Banner Ads
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Resume Button
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener()
        {   public void onClick(View v)
        {
            // Clearing both flags before building the new timer keeps its first onTick from
            // cancelling it straight away.
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            // Start the CountDownTimer
            long countdownTime = timeRemaining;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Rebuilt from timeRemaining rather than resumed, since a paused timer has already
            // cancelled itself. The previous instance is cancelled first so that only one timer
            // drives the views.
            countDownTimer = new CountDownTimer(countdownTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        // Update the TextView with the remaining time in seconds
                        textView.setText(String.valueOf(millisUntilFinished / 1000));

                        // Update the progress of the ProgressBar
                        int progress = (int) (millisUntilFinished / (duration*10));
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

            // Voice cues default to on when the "voz" preference was never set.
            if (sharedPref.getBoolean("voz",true)) {
                final String sw_weiter = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(sw_weiter);
            }

        }});

        //Pause Button
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener()
        {   public void onClick(View v)
        {
            gifImageView.stopAnimation();
            if (sharedPref.getBoolean("voz",true)) {
                final String sn_pause = getResources().getString(R.string.sn_pause);

                ttsManager.initQueue(sn_pause);
            }
            isPaused = true;

        }});

        //Previous Button
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener()
        {   public void onClick(View v)
        {
            // Setting both flags makes the timer still running in this instance stop without
            // calling onCountdownFinish, which would otherwise open Pause_8 as well.
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz",true)) {
                final String pausa = getResources().getString(R.string.pausa);
                final String name = ejercicioName;

                ttsManager.initQueue(pausa+name);
            }
            // Goes back to the preceding rest screen. Passing 0, 0 to overridePendingTransition
            // suppresses the animation, and finish() removes this screen from the back stack.
            Intent myIntent = new Intent(MainActivity7.this, Pause_7.class);
            startActivity(myIntent);
            overridePendingTransition( 0, 0);
            finish();
        }});

        //Next Button
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener()
        {   public void onClick(View v)
        {
            isPaused = true;
            isCanceled = true;
            // Announces the upcoming exercise (ejercicioNext) and then opens the same Pause_8
            // screen that a finished countdown opens.
            if (sharedPref.getBoolean("voz",true)) {
                final String pausa = getResources().getString(R.string.pausa);
                final String name = ejercicioNext;

                ttsManager.initQueue(pausa+name);
            }
            Intent myIntent = new Intent(MainActivity7.this, Pause_8.class);
            startActivity(myIntent);
            overridePendingTransition( 0, 0);
            finish();
        }});

        //Close
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Constructing the dialog shows it at once. Pausing leaves the timer cancelled, so
                // choosing to continue in the dialog still needs the resume button.
                new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Share
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share with"));
            }
        });

        //Timer Progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotation turns the bar around so that it visually empties in the opposite direction as
        // progress falls from 100 to 0.
        progressBar.setRotation(180);
        // Set up the TextView
        textView = findViewById(R.id.timer);

        /*
        Text to speech
         */
        ttsManager = new TTSManager();
        // Every listener that speaks runs after onCreate returns, so ttsManager is always
        // initialised before its first initQueue call.
        ttsManager.init(this);

        // Countdown length in milliseconds
        long countdownTime = duration*1000;
        // Start the CountDownTimer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countdownTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The same tick and finish logic as in the resume listener. Either timer honours
                // the shared flags and writes timeRemaining.
                if (!isPaused && !isCanceled) {
                    // Update the TextView with the remaining time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Update the progress of the ProgressBar
                    int progress = (int) (millisUntilFinished / (duration*10));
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

        /* ************************************ */

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // mInterstitialAd stays null until onAdLoaded runs. A load failure resets it to null, and
        // mostrarAnuncioInt then shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation when the screen becomes visible, unless paused; the countdown
        // stays as it was.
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
        // Back opens the exit dialog instead of leaving, and pauses the exercise the same way as
        // the close button.
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /* ************************************ */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Dismissing through the close icon or "continue" leaves isPaused set, so the
                    // countdown stays stopped until resume is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finishAffinity clears this task's activities before the routine's level
                    // screen is started fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase8ActivityNivel_1.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{
                        // Users without the monthly flag are offered the interstitial, which
                        // appears only if it has already loaded.
                        mostrarAnuncioInt();
                    }
                    // Ensures that no timer callback from this closing screen navigates after the
                    // exit.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    // This method will be called when the countdown timer finishes
    private void onCountdownFinish() {
        // Resets the bar explicitly, because the last tick can leave it at a small positive value.
        progressBar.setProgress(0);

        // Do something when the countdown timer finishes
        if (sharedPref.getBoolean("pito",true)) {
            // The whistle also defaults to on when "pito" was never stored.
            SoundPool.playWhistle(this.getApplicationContext());
        }

        if (sharedPref.getBoolean("voz",true)) {
            final String pausa = getResources().getString(R.string.pausa);
            final String name = ejercicioNext;

            ttsManager.initQueue(pausa+name);
        }

        // Reached only when a timer finishes with neither flag set. It leads to the following rest
        // screen and closes this one without a transition.
        Intent myIntent = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(myIntent);
        overridePendingTransition( 0, 0);
        finish();
    }

    @Override
    /** Called when leaving the activity */
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume. adView
        // is null until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    /** Called when returning to the activity */
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    /** Called before the activity is destroyed */
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Destroying the screen also sets isCanceled, so a timer that is still alive stops on its
        // next tick and skips onCountdownFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private void loadBanner() {
        // A new AdView is created each call, and removeAllViews keeps the container from holding
        // more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // This method is used to set the correct Adaptive Banner Ad size.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Width in pixels is converted to dp for the adaptive size. For example, a 1080 px
        // container at density 2.625 gives 411 dp. The screen width is used when the container has
        // not been measured yet and reports 0.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /* Interstitial Ad */
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt(){
        // Rechecks the monthly flag so that the ad is withheld even if a caller skipped that
        // check, and does nothing while no ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

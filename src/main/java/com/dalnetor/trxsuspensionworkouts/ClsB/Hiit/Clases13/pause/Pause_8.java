/*
 * Runs a 40-second rest countdown between two exercises of a workout, showing the upcoming
 * exercise's title, GIF and image, then opening the next exercise screen when the count reaches
 * zero. Two flags, isPaused and isCanceled, are the shared state that every button and lifecycle
 * callback writes. A running timer cancels itself on the first tick that sees either flag set, and
 * its finish handler then does nothing. Pausing leaves the last tick's remaining time in
 * timeRemaining, and the continue button builds a fresh timer from that value. Subscription flags
 * kept in a private preferences file decide whether the banner is visible and whether an
 * interstitial plays on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    //media seccion
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    /**
     * Written only by the interstitial load callbacks in onCreate and read by mostrarAnuncioInt,
     * which shows nothing while it is null.
     */
    private InterstitialAd mInterstitialAd;

    //progress
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Full rest length in seconds. Progress for every tick is scaled against it, including ticks
     * of timers restarted with less time left, so the bar resumes where it stopped.
     */
    private int duration;
    private SharedPreferences sharedPref;

    //tts manager
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close and back. Only the continue button clears it, so a
     * dismissed dialog leaves the countdown stopped.
     */
    private boolean isPaused = false;
    /**
     * Marks the screen as abandoned (navigation, exit or destroy). Unlike isPaused it also stops
     * any onFinish from launching the next exercise.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while both flags were clear. It starts at 0
     * and freezes at the moment of pausing.
     */
    private long timeRemaining = 0;

    //Admob
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the subscription flags are readable only by this app.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
    }
    /**
     * A SKU that was never stored reads as false, which counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String skuNo){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(skuNo, false);
    }
    public void saveSubscribeItemValueToPref(String skuNo,boolean value){
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(skuNo,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        //dialog info
        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The dialog is shown by its constructor; the countdown stays paused after it
                // closes until continue is pressed.
                gifImageView.stopAnimation();
                isPaused=true;
                new DialogInfoClases13(Pause_8.this);
            }
        });


        //get data
        ejercicio0Name = getResources().getString(R.string.trx_19);
        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);
        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";

        //title
        TextView nombreEjercicio = findViewById(R.id.titulo);
        nombreEjercicio.setText(ejercicioName);

        //gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //icon
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //img
        ImageView mImageView = findViewById(R.id.image);
        mImageView.setImageResource(R.drawable.clases_b_10);

        //exercise detail
        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        // Final copies so the anonymous click listener can capture them for the detail screen's
        // extras.
        final String titu = ejercicioName;
        final String des= ejercicioDesc;
        final String gif= ejercicioGif;
        final String video= ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Pausing before opening the detail screen keeps the countdown from finishing in
                // the background. When the user returns, the GIF and the timer
                // stay paused.
                gifImageView.stopAnimation();
                isPaused=true;
                Intent i = new Intent(Pause_8.this, DetailActCls.class);
                i.putExtra("titulo",titu);
                i.putExtra("desc",des);
                i.putExtra("gif",gif);
                i.putExtra("video",video);
                startActivity(i);
            }
        });

        //Admob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from devices listed in the test-device configuration receive test ads instead
        // of live ones.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        //Admob banner
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag controls banner visibility; a missing key leaves the banner
        // visible.
        boolean monthlyItemHasPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if(monthlyItemHasPurchased){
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

        //progressBar seccion

        //timer
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //pito
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //time
        duration = Integer.parseInt("40");

        //set progress
        progressBar = findViewById(R.id.progressBar);
        // Turns the bar around so its fill, which shrinks from 100 toward 0, drains from the
        // opposite side.
        progressBar.setRotation(180);

        //set textview
        textView = findViewById(R.id.timer);

        //tts manager
        ttsManager = new TTSManager();
        ttsManager.init(this);


        //init timer
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates; at 39950 ms the text shows 39, and it shows 0
                    // during the last second.
                    long s = (millisUntilFinished / 1000);
                    // The divisor is duration*10 = 400, so 40000 ms gives 100, 20000 gives 50 and
                    // 399 gives 0; the value is a percentage of the full 40 seconds.
                    int p = (int) (millisUntilFinished / (duration * 10));
                    textView.setText(String.valueOf(s));
                    progressBar.setProgress(p);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling on the first tick after a flag is set is how pause and navigation
                    // stop this timer; timeRemaining keeps the previous tick's value.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish arriving after pause or navigation, which would
                // otherwise open the next exercise a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle ("pito") and voice ("voz") settings default to on when the user
                // has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    //sound pool
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String e = ejercicioName;
                    ttsManager.initQueue(e);
                }

                progressBar.setProgress(0);

                Intent i = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity clears every activity in the task, so back from the next exercise
                // does not return to this rest screen.
                finishAffinity();

            }
        }.start();

        //btn close
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Pausing happens alongside the dialog, so the countdown cannot run out while the
                // user decides whether to leave.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });

        //btn compartir
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused=true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //boton continuar
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Announces resumption before restarting; the spoken text comes from the sn_weiter
                // resource.
                if (sharedPref.getBoolean("voz", true)) {
                    String e = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(e);
                }

                gifImageView.startAnimation();
                isPaused=false;
                isCanceled = false;

                // Snapshot of the last running tick, used as the new timer's full length. Progress
                // is still divided by duration*10, so 12000 ms left resumes the bar at 30.
                long time = timeRemaining;

                //init timer
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(time, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            long s = (millisUntilFinished / 1000);
                            int p = (int) (millisUntilFinished / (duration * 10));
                            textView.setText(String.valueOf(s));
                            progressBar.setProgress(p);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {

                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            //sound pool
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String e = ejercicioName;
                            ttsManager.initQueue(e);
                        }
                        progressBar.setProgress(0);

                        Intent i = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //btn pausa
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Setting the flag is enough: the running timer cancels itself on its next tick,
                // within about 100 ms.
                gifImageView.stopAnimation();
                isPaused=true;

                if (sharedPref.getBoolean("voz", true)) {
                    String e = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(e);
                }
            }
        });

        //buttonLeft
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the running timer cancel on its next tick and skip
                // onFinish, so it cannot also launch the next exercise after this navigation.
                isPaused=true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String e = ejercicio0Name;
                    ttsManager.initQueue(e);
                }

                // Goes back to the previous exercise screen; only this activity is finished here,
                // unlike the finishAffinity used when the rest ends normally.
                Intent i = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //buttonRight
        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                isPaused=true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String e = ejercicioName;
                    ttsManager.initQueue(e);
                }

                // Skips the rest of the countdown and opens the same screen that onFinish would
                // open.
                Intent i = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(i);
                overridePendingTransition(0, 0);

                finish();
            }
        });


        //anuncios interstitials
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The interstitial is requested up front so it may be ready when the user leaves through
        // the close dialog.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }

    //gif start on start view
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on every onStart, unless the countdown is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //gif stop when onstop view
    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the GIF when the screen is hidden does not touch isPaused, so the countdown
        // keeps running in the background.
        gifImageView.stopAnimation();
    }

    //dialog cerrar rutina
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it routes through the same confirmation dialog as the
        // close button and pauses the countdown.
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused=true;
    }

    /**
     * Builds and shows its dialog entirely in the constructor, so callers only create an instance.
     * As an inner class it can call the activity's finishAffinity, startActivity and preference
     * helpers.
     */
    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed by back or an outside touch, which leaves
            // the countdown paused like the two dismiss-only buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            final Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnCerrar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Dismissing does not clear isPaused; the user must press continue on the main
                    // screen to resume.
                    dialog.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the whole task and then opens the class overview screen, so the
                    // workout cannot be resumed with back.
                    finishAffinity();

                    Intent i = new Intent(getApplicationContext(), Clase13Activity.class);
                    startActivity(i);

                    boolean monthlyItemHasPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if(monthlyItemHasPurchased){
                        boolean biYearlyItemHasPurchased = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        if(biYearlyItemHasPurchased){
                            boolean yearlyItemHasPurchased = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                            if(yearlyItemHasPurchased){
                            }
                        }
                    } else {
                        // The interstitial is attempted only when the monthly flag is absent or
                        // false.
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as abandoned so a timer that is still ticking cancels
                    // itself and its onFinish does nothing.
                    isCanceled = true;
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {

        //Admob interstitials
        boolean monthlyItemHasPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Repeats the monthly check so this method shows nothing for subscribers even when called
        // from elsewhere.
        if(monthlyItemHasPurchased){
        } else {
            // Local copy of the field, so the null check and show use the same reference even if a
            // load callback replaces the field in between.
            InterstitialAd interstitialAd = mInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is only created once the posted loadBanner runs, so it can still be null during
        // early lifecycle calls.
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
        // Setting the flag here stops a timer that outlives the activity from opening the next
        // exercise.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container holds exactly one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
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

        // Width in pixels, which is known only after layout; this is why loadBanner is posted to
        // the container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive size picks a height suited to that width in the current orientation, which
        // is locked to portrait in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

/*
 * Runs a 45-second countdown in front of one exercise of a workout sequence, showing that
 * exercise's title and GIF, then opens the next exercise screen, MainActivity8, when the count
 * ends. onCreate wires everything: it builds a CountDownTimer whose ticks update a text and a
 * progress bar, plus buttons that pause, resume, skip back or forward, share, open details or ask
 * to quit. Pausing works through the shared isPaused and isCanceled flags. A tick that sees either
 * flag cancels its timer, and resume builds a fresh timer from the last recorded timeRemaining.
 * Banner and interstitial ads are loaded, and the banner is hidden when a stored monthly
 * subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    /**
     * Default shared preferences, read for the "pito" and "voz" booleans that gate the whistle and
     * spoken announcements; both default to true when absent.
     */
    private SharedPreferences sharedPref;
        private ProgressBar progressBar;
        private TextView textView;
        /**
         * Countdown length in seconds; it also sets the divisor for the progress value, so the bar
         * stays scaled if it changes.
         */
        private int duration;

    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share, close, skip and back actions. The running timer checks it on
     * each tick and cancels itself, and onStart uses it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Keeps a timer from updating views or firing onFinish after a skip, a quit or destruction;
     * only the continue button clears it, together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a live tick; the continue button starts its new timer from
     * this value, so resuming continues from about where the pause began.
     */
    private long timeRemaining = 0;




    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo ;

    private GifImageView gifImageView;


    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in the separate PREF_FILE store, opened in mode 0 (private), not in
     * the default preferences that hold "pito" and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a device with no stored subscription counts as
     * unsubscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }


    /**
     * commit writes synchronously, so a read right after it sees the new value.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        editor.commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.activity_clase_ejercicio);






        ((ImageView)findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Freezing the GIF and flagging the pause makes the next timer tick cancel the
                // countdown while the info dialog is open; the continue button resumes it.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel1Entreno11(Pause_8.this);
            }
        });




        // ejercicio0Name is spoken when stepping back to MainActivity7, ejercicioName when moving
        // forward to MainActivity8.
        ejercicio0Name = getResources().getString(R.string.trx_19);

        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);

        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";




        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        // Tints the marker for this step red in the row of exercise markers.
        ImageView ejerActual = (ImageView)findViewById(R.id.ejer8);
        ejerActual.setImageResource(R.drawable.ic_ejercicios);
        ejerActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);





        // Final copies so the anonymous click listener below can capture them as extras for
        // DetailActCls.
        final String  titulo = ejercicioName;
        final String  desc = ejercicioDesc;
        final String  gif = ejercicioGif;
        final String  video = ejercicioVideo;



        LinearLayout buttonInfo = findViewById(R.id.info);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);


            }
        });








        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set the test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);



        // Only the monthly flag decides visibility here; loadBanner still runs through the posted
        // Runnable below even when the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });






        ((TextView)findViewById(R.id.textPausa)).setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("45");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);



        ttsManager = new TTSManager();


        ttsManager.init(this);


        // 45 * 1000 = 45000 ms, ticked every 100 ms.
        long totalTimeMillis = duration * 1000;

        countDownTimer = new CountDownTimer(totalTimeMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Once either flag is set, the tick stops the timer instead of updating the
                // display; timeRemaining then keeps the last value written here.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 44999 ms shows 44 and the last second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Maps remaining time onto 0 to 100: with duration 45 the divisor is 450, so
                    // 45000 ms gives 100, 22500 ms gives 50 and 449 ms gives 0.
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);


                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or skip must not open the next screen
                // as well.
                if (isPaused || isCanceled) {
                    return;
                }


                if(sharedPref.getBoolean("pito", true)){
                    //  PLAY WHISTLE
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)){

                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity ends this activity and those below it in the task, so going back
                // from MainActivity8 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();





        ((ImageView)findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens first; the countdown then stops on its next tick through the
                // pause flag and stays stopped after the dialog closes until continue is pressed.
                new DialogCerrarRutina(Pause_8.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ((ImageView)findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });




        ((ImageView)findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(sharedPref.getBoolean("voz", true)){

                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it at once.
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Resumes from the saved value, e.g. 30000 ms when the pause came with 30 seconds
                // left.
                long totalTimeMillis = timeRemaining;

                // Stops the old timer in case it is still running, so two timers never drive the
                // same views.
                countDownTimer.cancel();
                // Repeats the first timer's tick and finish logic; a change to one must be
                // mirrored in the other.
                countDownTimer = new CountDownTimer(totalTimeMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);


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
                        if(sharedPref.getBoolean("pito", true)){
                            //  PLAY WHISTLE
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();

            }
        });


        ((ImageView)findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                // Only sets the flag; the timer itself stops on its next tick, within 100 ms.
                isPaused = true;




                if(sharedPref.getBoolean("voz", true)){

                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });


        ((ImageView)findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Setting both flags stops the current timer and keeps its onFinish from opening
                // another activity after this manual jump.
                isPaused = true;
                isCanceled = true;


                if(sharedPref.getBoolean("voz", true)){

                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish ends only this screen, unlike the timer path, which calls finishAffinity.
                finish();
            }
        });




        ((ImageView)findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                isPaused = true;
                isCanceled = true;


                if(sharedPref.getBoolean("voz", true)){

                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd for mostrarAnuncioInt when the user quits; a
        // failed load sets it to null so nothing is shown.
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
                        mInterstitialAd = null;
                    }
                });






    }
    @Override
    protected void onStart() {
        super.onStart();

        // On returning from another screen, the GIF restarts only when the countdown is not
        // paused, keeping the animation in step with the timer.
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

        // Back does not leave directly; it opens the quit dialog and pauses, like the close
        // button.
        new DialogCerrarRutina(Pause_8.this);

        gifImageView.stopAnimation();
        isPaused = true;


    }


    /**
     * Builds and shows the quit dialog as a side effect of construction; the instance itself is
     * not kept.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a touch outside dismisses it and the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView bSalir = dialog.findViewById(R.id.buttonCerrar);
            Button  closeApp = dialog.findViewById(R.id.buttonSalir);
            Button clcButton = dialog.findViewById(R.id.buttonContinuar);
            bSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            closeApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Quitting ends the whole task, starts Clase6Nivel1Entreno11 and, when the
                    // monthly flag is false, shows the interstitial; isCanceled then keeps any
                    // timer tick or finish from acting.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno11.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }

                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });


            clcButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }

    /**
     * Null until the load callback in onCreate delivers an ad.
     */
    private InterstitialAd mInterstitialAd;
    private void mostrarAnuncioInt() {

        // Rechecks the monthly flag and skips quietly when no ad has loaded yet.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null ) {
                mInterstitialAd.show(this);

            }
        }

    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence this check and those in
        // onResume and onDestroy.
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
        // A timer still ticking after destruction then cancels itself instead of updating views or
        // opening MainActivity8.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadBanner() {
        // A new AdView replaces any earlier one in the container each time this runs.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest2);
    }

    private AdSize getAdSize() {


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width of the laid-out container in pixels.
        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width before the container is laid out
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, as the adaptive size expects: 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

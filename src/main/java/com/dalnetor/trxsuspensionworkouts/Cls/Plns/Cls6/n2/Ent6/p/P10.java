/*
 * Runs one timed exercise step: it shows the exercise's title and GIF, counts down 40 seconds on a
 * text label and a progress bar, then plays a whistle and speaks a name if the default preferences
 * allow, and opens M10. Two flags, isPaused and isCanceled, are shared by all the buttons and both
 * timer callbacks. A set flag makes the next tick cancel the timer and makes onFinish return
 * early. Resuming builds a new timer from timeRemaining, the value stored by the last tick. Banner
 * and interstitial ads are shown only when the subscription flag in PREF_FILE is false. Back and
 * the close button open an exit dialog instead of leaving directly.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Stays null until the interstitial load succeeds and is set back to null on failure;
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;


    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the step in seconds. It sets the timer's total milliseconds and also serves as the
     * divisor that turns remaining milliseconds into progress.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private GifImageView gifImageView;
    /**
     * A set flag does not stop the timer at once; the next onTick sees it and calls cancel().
     * isCanceled marks the step as left for good, for example by the arrows, the exit dialog or
     * onDestroy.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Written only by onTick, so after a pause it holds the last ticked remainder, and the
     * continue button restarts from it.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. This file holds the subscription flag, separate from the default
     * preferences that hold "pito" and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An absent key reads as false, so a user with no stored value is treated as unsubscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    /**
     * Orientation is fixed to portrait before the layout is set, and the timer starts at the end
     * of setup, so it runs as soon as the screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        setRequestedOrientation(orientation);

        setContentView(R.layout.activity_clase_ejercicio);



        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses both the GIF and the countdown; the countdown resumes
        // only through the continue button.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno6 dialogInfoClase = new DialogInfoClases6Nivel2Entreno6(P10.this);
            }
        });



        // ejercicio0Name is what the left arrow speaks, while ejercicioName is spoken when moving
        // forward.
        ejercicio0Name = getResources().getString(R.string.z01);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";


        TextView textViewEjercicio = findViewById(R.id.titulo);
        textViewEjercicio.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);

        int resId = R.drawable.clases_06;
        imageView.setImageResource(resId);

        // These final copies let the anonymous click listener below capture the values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout tvEjercicioDetail = (LinearLayout) findViewById(R.id.info);
        tvEjercicioDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent launchNextActivity;
                launchNextActivity = new Intent(P10.this, DetailActCls.class);
                launchNextActivity.putExtra("titulo", titulo);
                launchNextActivity.putExtra("desc", desc);
                launchNextActivity.putExtra("gif", gif);
                launchNextActivity.putExtra("video", video);
                startActivity(launchNextActivity);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden for subscribers, but the banner is still requested through the
        // posted Runnable below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // If the container is GONE its width is 0, and getAdSize then falls back
                        // to the full screen width.
                        loadBanner();
                    }
                });




        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The step length is 40, the same figure the info dialog shows for every row.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the falling progress value shrink from the opposite
        // side.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);


        ttsManager  = new TTSManager();
        ttsManager.init(P10.this);



        // With duration 40, total is 40000 ms.
        long total = duration * 1000;
        countDownTimer = new CountDownTimer(total, 100) {
            public void onTick(long millisUntilFinished) {
                // Ticks update the display only while the step is running. Otherwise the timer
                // cancels itself here, which makes pausing take effect within one tick.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows as 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration*10, which is 400 for 40 s: 40000 ms gives 100, 20000
                    // ms gives 50 and 0 ms gives 0, a 0–100 scale.
                    final int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // This early return keeps a paused or abandoned step from also opening M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Play sound "whistle" SharedPref
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // The voice option defaults to on. The name spoken is this step's own exercise,
                // ejercicioName.
                if (sharedPref.getBoolean("voz", true)) {
                    String nextEjer = ejercicioName;
                    ttsManager.initQueue(nextEjer);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);

                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so M10 becomes the base of the flow rather than stacking on top of it.
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The exit dialog is shown and the step is paused, so the timer stops at
                        // the next tick while the user decides.
                        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        // A plain-text send intent, wrapped in a chooser so the user picks the
                        // target app; the step is paused before leaving.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    }
                }
        );


        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The spoken cue uses the sn_weiter string, and only when the voice option
                        // is on.
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(text);
                        }
                        gifImageView.startAnimation();
                        isPaused = false;
                        isCanceled = false;

                        // The old timer is cancelled before a new one is made, so two timers never
                        // update the same views.
                        countDownTimer.cancel();
                        // The new timer's total is timeRemaining, so a pause at 25300 ms resumes
                        // from 25300 ms rather than from 40 s.
                        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                            public void onTick(long millisUntilFinished) {
                                if (!isPaused && !isCanceled) {
                                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                                    // The divisor still uses the full duration, so the bar
                                    // continues from where it stopped instead of refilling.
                                    final int progress = (int) (millisUntilFinished / (duration * 10));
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
                                overridePendingTransition(0, 0);
                                finishAffinity();

                            }
                        }.start();

                    }
                }
        );

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Pausing only sets the flag; the running timer cancels itself on its next
                        // tick and keeps timeRemaining.
                        gifImageView.stopAnimation();
                        isPaused = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String pauseText = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(pauseText);
                        }
                    }
                }
        );

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // Both flags are set so the running timer cancels at its next tick and its
                        // onFinish cannot also open M10 after this screen is gone.
                        isPaused = true;
                        isCanceled = true;

                        if (sharedPref.getBoolean("voz", true)) {
                            String preEjercicioName = ejercicio0Name ;
                            ttsManager.initQueue(preEjercicioName);
                        }

                        // Unlike onFinish, the arrows use finish(), which closes only this
                        // activity.
                        Intent intent = new Intent(P10.this, M9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
        );

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Same shutdown as the left arrow, but it goes forward to M10 and speaks
                        // this step's name, as onFinish does.
                        isPaused = true;
                        isCanceled = true;

                        if (sharedPref.getBoolean("voz", true)) {
                            String nextEjer = ejercicioName;
                            ttsManager.initQueue(nextEjer);
                        }

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
        );




        //********************START**INTERSTITIAL**AdMob****************************************************
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad.
        AdRequest adRequestInt = new AdRequest.Builder().build();

        // The load runs for every user; the subscription check happens only when the ad is about
        // to be shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        //********************END**INTERSTITIAL**AdMob****************************************************

    }


    @Override
    protected void onStart() {
        super.onStart();

        // After returning from the detail screen or share chooser, the GIF restarts only if the
        // step was not paused, but the countdown stays stopped until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation(); // Anim GIF
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The GIF stops whenever the activity is hidden; the countdown is not touched here.
        gifImageView.stopAnimation(); // Anim GIF
    }

    /**
     * super is not called, so Back never leaves the screen directly; it pauses the step and asks
     * through the exit dialog.
     */
    @Override
    public void onBackPressed(){
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * An inner class so its listeners can reach the activity's flags, finishAffinity and
     * mostrarAnuncioInt. Like the info dialog, all its work happens in the constructor.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context mContext) {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView btnClose = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exiting clears the task, opens the Clase6Nivel2Entreno6 screen and then
                    // tries the interstitial. isCanceled keeps any late tick or finish from moving
                    // on to M10.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno6.class));

                    mostrarAnuncioInt();

                    isCanceled = true;
                }
            });


            // Continuing only closes the dialog. The step stays paused until the screen's continue
            // button is pressed.
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //*****************START*INTERSTITIAL**AdMob*****************
    // Soltar anuncio INTERSTICIAL (solo sin suscripción)
    private void mostrarAnuncioInt()
    {

        // The interstitial appears only for unsubscribed users and only if a load has finished;
        // otherwise nothing happens.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            if (mInterstitialAd != null) { // Soltar anuncio intersticial
                mInterstitialAd.show(P10.this);
            }
        }
    }
    //*****************END*INTERSTITIAL**AdMob*****************





    //*********************START*BANNER**AdMob****************************************************
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle call checks for
        // null first.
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
        // Setting isCanceled here makes any tick still pending after destruction cancel the timer
        // and skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }




    /** Method that loads a banner ad. */
    private void loadBanner() {
        // A new AdView is built on each call, and the container is emptied first so only one
        // banner is attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Method to retrieve adSize of the banner_ad_unit_id */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This width is in pixels and is 0 when the container is GONE or not yet laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converting to dp: for example 1080 px at density 2.75 gives 392.7, which truncates to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get the responsive adaptive banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //*********************END*BANNER**AdMob****************************************************
}

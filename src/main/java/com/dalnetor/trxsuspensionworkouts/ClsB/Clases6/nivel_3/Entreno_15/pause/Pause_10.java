/*
 * Runs a 45-second countdown that shows an exercise's name and GIF, drains a progress bar and a
 * seconds label, and when time runs out plays a whistle and speaks the name (each if enabled in
 * preferences) before opening MainActivity10 and closing the task below it. The flags isPaused and
 * isCanceled, together with timeRemaining, are shared between the timer callbacks and the button
 * listeners. Pausing actions only set a flag, the running timer cancels itself on its next tick,
 * and the continue button starts a new timer from the saved time. The left and right buttons leave
 * at once, to MainActivity9 or MainActivity10. A banner and an interstitial are set up for
 * non-subscribers, and the interstitial is shown only when leaving through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Banner ad unit passed to the AdView in loadBanner; the interstitial uses a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the preferences file holding subscription flags, separate from the default
     * preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Rest length in seconds; besides setting the start time it scales the progress bar, so it
     * must match the length the first timer starts from.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * Set by the info, detail, share, close, pause, back, left and right actions; the timer only
     * notices it on its next tick, and onStart reads it to decide on the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen (left, right, the exit button of the close dialog, onDestroy)
     * so a late onFinish returns without navigating; only continuar clears it.
     */
    private boolean isCanceled = false;
    /**
     * Project helper timer, replaced by a new instance each time continuar is pressed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value seen by a running tick; it stays 0 until the first tick, so resuming
     * before then starts a 0 ms timer.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    /**
     * Name spoken when the left button opens MainActivity9.
     */
    String ejercicio0Name;
    /**
     * Shown as the title and spoken when the countdown ends or the right button is used.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Missing keys read as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId/*SKU code*/) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId/*SKU code*/, boolean value) {
        SharedPreferences.Editor prefEditor = getPreferenceEditObject();
        prefEditor.putBoolean(itemId, value).commit();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation cannot recreate the activity and start a fresh
        // 45-second timer in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the exercise list pauses the countdown through isPaused; it stays stopped after
        // the dialog closes until continuar is pressed.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno15 dialogInfo = new  DialogInfoClases6Nivel3Entreno15(Pause_10.this);
            }
        });

        // Title, GIF and detail extras all describe the exercise in ejercicioName; ejercicio0Name
        // is used only by the left button.
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";
        TextView ejercicio = findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final ImageView img = findViewById(R.id.ejer10);
        img.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colours with colorRojo while keeping its transparency.
        img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView diaNr = findViewById(R.id.image);
        diaNr.setImageResource(R.drawable.clases_b_06);

        final String titulo = ejercicioName;
        final String desc= ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;


        LinearLayout info= findViewById(R.id.info);
        // Opens the detail screen for the shown exercise and pauses the countdown, like the info
        // button.
        info.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_10.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                Pause_10.this.startActivity(i);
            }
        });

        String TAG = "MyActivity";

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers only get the container hidden; loadBanner below is still posted in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {  //subscription
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers the banner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Default preferences hold the switches "pito" (whistle) and "voz" (spoken text), both
        // treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The countdown lasts 45 seconds; 45 * 1000 gives the 45000 ms starting time below.
        duration = Integer.parseInt("45");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite end, so it visibly drains
        // as progress falls.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();

        // The TTS engine is initialised before the timer starts, since onFinish and the buttons
        // queue speech on it.
        ttsManager.init(this);
        final long millis = duration*1000;
        // Ticks every 100 ms, so a pause flag takes effect within about one interval.
        countDownTimer = new CountDownTimer(millis, 100){
            @Override
            public void onTick(long millisUntilFinished) {
                // While running, each tick updates the label and bar and saves the time left; once
                // a flag is set the tick cancels this timer, leaving timeRemaining at the last
                // running value.
                if(!isPaused && !isCanceled)
                {
                    // Integer division truncates: 44999 ms shows "44", and the label reads "0"
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is millis / (duration * 10), a percentage of the full countdown:
                    // 45000 / 450 = 100, 22500 / 450 = 50, 449 / 450 = 0.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);

                    // Save the remaining time
                    timeRemaining = millisUntilFinished;

                    //Stop the timer
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A pause or cancel set before finish leaves the screen in place, with no sound
                // and no navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());}
                String ejercicio = ejercicioName;
                if(sharedPref.getBoolean("voz",true)) {ttsManager.initQueue(ejercicio);}
                progressBar.setProgress(0);
                // With the transition animation suppressed, finishAffinity closes this activity
                // and those below it in the task, so back from MainActivity10 does not return
                // here.
                Intent i = new Intent(Pause_10.this, MainActivity10.class);
                Pause_10.this.startActivity(i);
                Pause_10.this.overridePendingTransition(0, 0);
                Pause_10.this.finishAffinity();
            }
        }.start();

        ImageView buttonCerrarClase = findViewById(R.id.buttonClose);

        buttonCerrarClase.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // The confirm dialog shows itself from its constructor; pausing here keeps the
                // countdown stopped while it is open.
                DialogCerrarRutina   cuadroDialogo = new  DialogCerrarRutina (Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View view) {
                // Shares a plain-text link through the system chooser, pausing the countdown while
                // the user is away.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                Pause_10.this.startActivity(shareIntent);
            }
        });

        //Continuar
        final ImageView continuar = findViewById(R.id.continuar);

        // Resumes by speaking the continue phrase, restarting the GIF, clearing both flags and
        // replacing the timer with one that starts from timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz",true)){
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);}

                //Continuar timer
                gifImageView.startAnimation();
                isPaused=false;
                isCanceled=false;
                // Example: paused at 20300 ms, the new timer starts at 20300 and the bar continues
                // from 20300 / 450 = 45.
                final long millis = timeRemaining; // Retrieve the remaining time

                // The old timer is cancelled before its replacement is created; the new timer's
                // callbacks repeat those of the first, so any change must be made in both.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled)
                        {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);

                            // Save the remaining time
                            timeRemaining = millisUntilFinished;

                            //Stop the timer
                        } else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());}
                        if(sharedPref.getBoolean("voz",true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(Pause_10.this, MainActivity10.class);
                        Pause_10.this.startActivity(i);
                        Pause_10.this.overridePendingTransition(0, 0);
                        Pause_10.this.finishAffinity();
                    }
                }.start();


            }
        });

        // Stop
        final ImageView buttonPausa = findViewById(R.id.pausa);

        // Pausing only sets the flag and stops the GIF; the countdown halts at its next tick and
        // keeps timeRemaining for continuar.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz",true)){
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);}
            }
        });

        final ImageView left = findViewById(R.id.left);

        // Setting both flags stops the timer and blocks its onFinish, so only this handler
        // navigates; finish() closes just this activity, unlike finishAffinity on timeout.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(Pause_10.this, MainActivity9.class);
                Pause_10.this.startActivity(i);
                Pause_10.this.overridePendingTransition(0, 0);
                Pause_10.this.finish();
            }
        });

        final ImageView right = findViewById(R.id.right);

        // Leaves before the countdown ends and opens the same MainActivity10 screen as the
        // timeout, speaking ejercicioName.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent i = new Intent(Pause_10.this, MainActivity10.class);
                Pause_10.this.startActivity(i);
                Pause_10.this.overridePendingTransition(0, 0);
                Pause_10.this.finish();
            }
        });

        /*
          initialize the Google Mobile Ads SDK
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The interstitial is kept in mInterstitialAd once loaded and reset to null on failure;
        // mostrarAnuncioInt checks for null before showing it.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest2,  new InterstitialAdLoadCallback() {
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

    //gif onStart - onStop
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only if the countdown is not paused, so returning from the detail or
        // share screen leaves both stopped until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }
    //gif onBackPressed
    @Override
    public void onBackPressed() {
      // Back opens the leave-routine dialog instead of finishing, and pauses the countdown.
      DialogCerrarRutina  cuadroDialogo = new  DialogCerrarRutina (Pause_10.this);
      gifImageView.stopAnimation();
      isPaused = true;
    }
    /**
     * Shows the interstitial only for users without the monthly flag and only once it has loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt(){
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {  //subscription
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);}
        }
    }
    // Called when leaving the activity.
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and in
        // onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled, so a tick arriving after destruction cancels the timer and
        // onFinish does not navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call replaces any previous child of the container with a fresh AdView sized for its
     * current width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width and height of ad view.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        // Converts pixels to dp: a 1080 px width at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Inner class so its buttons can call the activity's methods and set isCanceled directly;
     * constructing it shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina (Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView ButtonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button ButtonSalir = dialog.findViewById(R.id.buttonSalir);
            Button ButtonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss; isPaused stays true, so the
            // countdown resumes only through the screen's continuar control.
            ButtonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ButtonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit dismisses the dialog, closes the task, starts the Clase6Nivel3Entreno15
                    // screen and, for users without the monthly flag, shows the interstitial if
                    // one has loaded.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno15.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else
                    {
                        mostrarAnuncioInt();
                    }
                    // Set so that any tick still arriving cancels the timer and onFinish cannot
                    // open MainActivity10 over the screen just started.
                    isCanceled = true;

                }
            });

            ButtonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

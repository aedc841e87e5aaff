/*
 * Runs one timed exercise of a workout sequence on a portrait screen. It shows the exercise name
 * and animation and counts down 40 seconds on a label and a progress bar. When the countdown ends,
 * it optionally plays a whistle and speaks the name, then replaces the whole task with M10. Two
 * shared flags, isPaused and isCanceled, are written by buttons and lifecycle methods and checked
 * by every timer callback. timeRemaining carries the last tick's milliseconds so the continue
 * button can start a fresh timer from there. Banner visibility and the interstitial shown on exit
 * both depend on a stored subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    /**
     * Reads the "MyPrfTRX" file, the same name as PREF_FILE. This is separate from the default
     * preferences held in sharedPref, where the "pito" and "voz" switches live.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor pref = getApplicationContext().getSharedPreferences("MyPrfTRX",MODE_PRIVATE).edit();
        return pref;
    }
    /**
     * A missing key reads as false, so a user with no stored subscription entry is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);}
    /**
     * commit() writes synchronously on the calling thread, so calling this from a click handler
     * blocks until the write finishes.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();}

    /**
     * Set once in onCreate. ejercicio0Name is the previous exercise, spoken when going back. The
     * other fields describe the current exercise and are passed to DetailActCls.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressBar progressBar;
    /**
     * Seconds. It sets the first timer's length and is also the divisor base for progress in every
     * timer, including the ones restarted after a pause.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Both flags are read by onTick and onFinish. isPaused makes the running timer cancel itself
     * at its next tick. isCanceled additionally marks that the screen is being left, so a late
     * onFinish must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a tick. It stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "MyActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        // Handle info button
        ImageView button2 = findViewById(R.id.buttonInfoClases);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Setting isPaused before the dialog opens means the timer cancels itself at its
                // next tick. Only the continue button restarts it.
                new DialogInfoClases6Nivel1Entreno16(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints the tenth step indicator red to mark this exercise's position in the sequence.
        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        // Snapshots of the current values, read later by the click listener when it builds the
        // DetailActCls intent extras.
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the keys "titulo", "desc", "gif" and "video". The gif and
                // video values are passed as stored strings.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });


        // Registers the listed device ids as test devices in the ads request configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Banner ad
        adContainerView = findViewById(R.id.ad_view_container);

        // Don't show banner ad if subscribed
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{ adContainerView.setVisibility(View.VISIBLE); }

        // Posting to the container delays loadBanner until after layout, so getAdSize can read a
        // measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        /////////////////////////////////////////////////////////////////// C U E N T A///////////////////////////////////////////////
        TextView textoPausa = (TextView)findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);
        // Initialize SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Exercise duration in seconds
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // A 180 degree rotation makes the bar drain from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Text to Speech
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // Create a new countdown timer
        countDownTimer = new CountDownTimer((long) duration*1000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Update the text view with the remaining time
                if (isPaused || isCanceled) {
                    // Stop the timer if the pause button is pressed
                    this.cancel();
                } else {
                    // Integer division truncates the remaining time, for example 39950 ms shows
                    // "39" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calculate progress based on remaining time in milliseconds
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Update the progress bar
                    progressBar.setProgress(progress);
                    // Save time
                    timeRemaining = millisUntilFinished;
                }

            }

            @Override
            public void onFinish() {
                // Leaving by back, forward, close dialog or destruction sets the flags, so a
                // finish that still fires does not play sounds or open M10 a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle sound
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext()); }
                // Text to speech name
                if(sharedPref.getBoolean("voz", true)){
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);}
                // Set the progress bar to 0%
                progressBar.setProgress(0);
                // Navigate to the M10 class
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the rest of its task, so M10 becomes the
                // bottom of the back stack. The back and forward buttons only call finish().
                finishAffinity();
            }
        };
        countDownTimer.start();
        /////////////////////////////////////////////////////////////////// BOTONES///////////////////////////////////////////////
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears over the screen while isPaused stops the timer. Choosing
                // continue in the dialog only dismisses it; the timer restarts through the
                // continue button.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a fixed plain text message through the system chooser. The timer is
                // paused first, so it does not run out while another app is open.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView button01 = findViewById(R.id.continuar);
        button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)){
                    String voiceText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voiceText);
                }
                // Resume the gif
                gifImageView.startAnimation();
                // Reset the isPaused flag
                isPaused = false;
                isCanceled = false;
                // Resume the timer from the previous time
                long timeRemaining1 = timeRemaining;
                // Cancelling the old instance first prevents two timers from driving the same
                // label and bar if continue is pressed while a timer is still running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining1, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            // Stop the timer if the pause button is pressed
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate progress based on remaining time in milliseconds
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Update the progress bar
                            progressBar.setProgress(progress);

                            // Save time
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    // Same finishing steps as the first timer's onFinish, including the flag guard
                    // and finishAffinity before M10.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext()); }
                        // Text to speech name
                        if(sharedPref.getBoolean("voz", true)){
                            String voiceText = ejercicioName;
                            ttsManager.initQueue(voiceText);}
                        // Set the progress bar to 0%
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        P10.this.startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        ImageView button02 = findViewById(R.id.pausa);
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the gif
                gifImageView.stopAnimation();
                // Only sets the flag and stops the animation. The countdown freezes at its next
                // tick, and timeRemaining keeps the value the continue button resumes from.
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)){
                    String voiceText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voiceText); }
            }
        });

        ImageView buttonBack = findViewById(R.id.left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting isCanceled as well keeps any pending finish from also opening M10 after
                // M9 starts.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String voiceText = ejercicio0Name;
                    ttsManager.initQueue(voiceText);
                }
                Intent intent = new Intent(P10.this, M9.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonFoward = findViewById(R.id.right);
        buttonFoward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);}
                // Skips the rest of the countdown and opens M10 with finish() only, unlike the
                // natural end of the timer.
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                finish();
            }
        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        AdRequest adRequest = new AdRequest.Builder().build();
        // On success the loaded ad is kept in mInterstitialAd. On failure it is set to null, so
        // mostrarAnuncioInt simply shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;}
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;}});
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts only if not paused. Returning from the detail screen, share
        // chooser or dialogs therefore leaves the GIF still until continue is pressed.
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
        // super is not called, so back never leaves directly. It opens the exit dialog and pauses
        // the timer instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks here and in
        // onResume and onDestroy.
        if (adView != null) { adView.pause(); }
        super.onPause();
    }
    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) { adView.resume(); }
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) { adView.destroy(); }
        // Marks the screen as cancelled so a timer callback arriving after destruction returns
        // without navigating.
        isCanceled = true;
        super.onDestroy();
    }
    /////////banner-adaptativo//////////////
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any earlier one so the
        // container holds a single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container width is 0, so the full screen width in pixels is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size; for example, 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * An inner, non-static class, so its listeners can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt, and set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView getbuttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button getbuttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button getbuttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            getbuttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            getbuttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Order: the task is closed, the class list is started, the interstitial is
                    // shown if allowed, and finally isCanceled blocks any pending timer finish
                    // from opening M10.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno16.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            getbuttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * Shows the interstitial only when the subscription flag is false and an ad has finished
     * loading. Otherwise it does nothing.
     */
    private void mostrarAnuncioInt () {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);}}
    }


}

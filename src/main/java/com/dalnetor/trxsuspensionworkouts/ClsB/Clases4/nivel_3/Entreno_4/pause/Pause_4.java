/*
 * Runs a ten-second "get ready" countdown before the next exercise of a suspension-training
 * routine. onCreate shows the exercise title and animated GIF, places a banner and an interstitial
 * ad, and starts a countdown whose ticks update a text timer and a progress bar. The flags
 * isPaused and isCanceled are shared by every button handler and by both timer callbacks: either
 * flag makes the next tick cancel the timer and makes onFinish do nothing. timeRemaining keeps the
 * last ticked value so the continue button can start a fresh timer from there. A countdown that
 * ends undisturbed may whistle and speak the exercise name, then opens MainActivity4 and finishes
 * the task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.Clase4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds the subscription flags; sound and voice settings live separately in the default
     * preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds, also used to scale progress: millisUntilFinished / (duration *
     * 10) gives a value falling from 100 toward 0.
     */
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * isPaused halts the countdown and GIF while staying on this screen; isCanceled marks that the
     * screen is being left, so pending timer callbacks must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick handled while running; the continue button restarts the
     * countdown from this value, so it stays 0 until such a tick has happened.
     */
    private long timeRemaining = 0;
    private TextView textView;

    /**
     * Title, description, GIF and video of the upcoming exercise; ejercicio0Name is the previous
     * exercise, spoken when the left arrow is used.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    String ejercicio0Name;

    private GifImageView gifImageView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String KEY_ITEM){
        // An absent key reads as false, so a device with no stored purchase is treated as
        // unsubscribed.
        return getPreferenceObject().getBoolean(KEY_ITEM, false);
    }
    public void saveSubscribeItemValueToPref(String KEY_ITEM, boolean VALUE){
        // commit writes synchronously; its success result is ignored.
        getPreferenceEditObject().putBoolean(KEY_ITEM, VALUE).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forzar portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and sets isPaused so the next timer tick cancels the countdown
                // while the info dialog is in use.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases4Nivel3Entreno4 dialog = new DialogInfoClases4Nivel3Entreno4(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_03);
        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        ejercicioVideo = "wh105gSfmVI";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
            
        ImageView icEjer = findViewById(R.id.ejer4);
        icEjer.setImageResource(R.drawable.ic_ejercicios);
        icEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);

        // Final copies let the anonymous click listener capture the current values.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout buttonSpecs = findViewById(R.id.info);
        buttonSpecs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses before opening the detail screen; onStart later leaves the GIF stopped
                // because isPaused is still set.
                isPaused = true;
                Intent intent = new Intent(Pause_4.this,DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner container; the banner is still created and loaded
        // by loadBanner either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView Prep = findViewById(R.id.textPausa);
        Prep.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 10, giving a 10000 ms countdown.
        duration = Integer.parseInt("10");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // A half-turn rotation makes the bar, whose value shrinks with the remaining time, drain
        // from the opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // initializes the TTS function
        ttsManager = new TTSManager();
        // TTS is initialised before the timer starts so onFinish and the buttons can queue speech.
        ttsManager.init(this);

        // Ticks every 100 ms over duration * 1000 ms; the whole block below repeats in the
        // continue handler for resumed countdowns.
        countDownTimer = new CountDownTimer(duration * 1000,100) {
            public void onTick(long millisUntilFinished) {
                // Pausing never cancels the timer directly; this branch cancels it on the first
                // tick after either flag is set, leaving timeRemaining at the last running value.
                if(!isPaused&&!isCanceled){
                    // Integer division rounds down, so 9999 ms shows "9" and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 10 the divisor is 100: 6400 ms left gives progress 64, 99 ms
                    // gives 0.
                    int mProgress = (int)(millisUntilFinished/(duration*10));
                    progressBar.setProgress(mProgress);
                    timeRemaining = millisUntilFinished;
                }else {
                    // canceled
                    cancel();
                }
            }
            @SuppressLint("NewApi")
            public void onFinish() {
                // Guards against the timer reaching its end after a pause or a navigation away.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to on when never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                // Closes this activity and every activity below it in the task, so Back from the
                // next exercise does not return to this countdown.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the leave-routine dialog and pauses; dismissing it does not clear
                // isPaused.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing first keeps the countdown from expiring while the share chooser is open.
                isPaused = true;

                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // the content is sent to the application the user selects
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume phrase only when voice prompts are enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling the old timer first keeps two timers from running when continue is
                // pressed without a prior pause, which would otherwise fire onFinish twice.
                countDownTimer.cancel();
                // Starts from the saved remaining time: paused at 6400 ms, the new timer runs 6.4
                // s and the bar resumes at 64.
                countDownTimer = new CountDownTimer(timeRemaining,100) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused&&!isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is unchanged, so progress keeps the same 0–100 scale as the
                            // first timer.
                            int mProgress = (int)(millisUntilFinished/(duration*10));
                            progressBar.setProgress(mProgress);
                            timeRemaining = millisUntilFinished;
                        }else {
                            // canceled
                            cancel();
                        }
                    }
                    @SuppressLint("NewApi")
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
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The running timer stops itself on its next tick; the GIF is stopped here
                // directly.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView imageViewL = (ImageView)findViewById(R.id.left);
        imageViewL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the still-running timer cancel itself and its onFinish
                // return early, so it cannot also open MainActivity4.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                // finish, unlike finishAffinity in onFinish, removes only this activity.
                finish();
            }
        });

        ImageView imageViewR = (ImageView)findViewById(R.id.right);
        imageViewR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest and moves straight to MainActivity4, announcing the exercise name
                // as onFinish would.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequestInt = new AdRequest.Builder().build();
        // The interstitial loads in the background; mInterstitialAd stays null until onAdLoaded
        // and is reset to null on failure.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt,
                new InterstitialAdLoadCallback() {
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
        // Restarts the GIF only when not paused, so returning from the detail screen or share
        // chooser keeps a paused screen still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped whenever the activity is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the leave-routine dialog instead of closing the screen, pausing the countdown
        // meanwhile.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Set only by the interstitial load callbacks; read by mostrarAnuncioInt.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Builds and shows the leave-routine dialog in its constructor; the object itself is not kept
     * by callers.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCloseDialog = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; the countdown stays paused until the screen's continue
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the task's activities, opens the routine's class screen, then may
                    // show the interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno4.class));
                    // The inner checks have empty bodies, so only the monthly flag decides: the
                    // else branch attempts the interstitial exactly when that flag is false.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){}}}
                            else{
                       mostrarAnuncioInt();
                    }
                    // Marks the screen as left so any remaining timer callback does nothing.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the close icon: dismisses without resuming the countdown.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //Interstitial
    private void mostrarAnuncioInt() {
        // Shows the interstitial only for non-monthly subscribers and only once it has loaded;
        // otherwise nothing happens.
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks in each lifecycle
        // method.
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
        // Ensures a timer that outlives the activity neither updates the views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Read after the view is added, by which point the posted call ensures the container has
        // been laid out.
        AdSize adSize = getAdSize();
        // Set the adSize.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics supplies both the density and the full screen width used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container width of 0 means it has not been measured, so the full screen width
            // stands in.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels: 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a rest countdown before the next exercise, showing that exercise's title, animated image
 * and photo alongside banner and interstitial ads. onCreate wires every part: a 55-second timer
 * ticks every 100 ms to update a seconds label and a progress bar, and when it finishes it
 * whistles, speaks the exercise name and opens MainActivity8 as a fresh task. The isPaused and
 * isCanceled flags are the shared state: click handlers set them, each tick cancels its own timer
 * once either is set, and the continue button builds a new timer from the last saved
 * timeRemaining. A monthly-subscription flag, read from a separate preferences file, hides the
 * banner container and stops the interstitial from showing.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    /**
     * Default app preferences holding the "pito" (whistle) and "voz" (voice) switches, both
     * treated as on when absent; this is a different store from PREF_FILE.
     */
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it also scales the progress bar, so both timers must use the
     * same value.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every pausing action (pause, info, share, close, back, exercise switch); only the
     * continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Once set, the timer cancels itself on its next tick and onFinish returns without navigating,
     * so a screen that has already moved on cannot also jump to MainActivity8.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;
    /**
     * Last millisUntilFinished seen by a running tick; the continue button restarts the countdown
     * from here.
     */
    private long timeRemaining = 0;
    /**
     * Strings shown in the title, sent to DetailActCls and spoken aloud; ejercicio0Name is spoken
     * only when going back to MainActivity7.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif,  ejercicioVideo, ejercicio0Name;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until the load callback delivers an ad, and becomes null again if loading fails.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the private preferences file that holds the subscription flags read by this screen.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    //Get Preference Data
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    //Get Preference Editor Object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - für privaten Modus
        return pref.edit();
    }

    ////Subs:Get value from preference
    public boolean getSubscribeItemValueFromPref(String subItemDefineKey) {
        return getPreferenceObject().getBoolean(subItemDefineKey, false);
    }

    //Subs:Save in preference
    public void saveSubscribeItemValueToPref(String subItemDefineKey, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(subItemDefineKey, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not rebuilt on rotation and the timer
        // is not restarted.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Razones
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the countdown, and closing it does not resume it; only
        // the continue button restarts the timer.
        buttonInfo.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            new DialogInfoClases6Nivel3Entreno12(Pause_8.this);
        });

        //Ejercicio anterior
        ejercicio0Name = getResources().getString(R.string.trx_05);

        //Ejercicio
        ejercicioName = getResources().getString(R.string.trx_06);
        // The description is read from the same string resource as the title.
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        //Título
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        //Set gif to GifImageView
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //ic_ejercicios
        ImageView ejer = findViewById(R.id.ejer8);
        ejer.setImageResource(R.drawable.ic_ejercicios);

        //Change color
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Fotos: foto
        ImageView foto = findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_b_06);

        //Fotos: info
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout verImage = findViewById(R.id.info);
        // Opening the detail screen pauses the countdown; onStart then leaves the GIF stopped on
        // return because isPaused is still true.
        verImage.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent myIntent = new Intent(Pause_8.this, DetailActCls.class);
            myIntent.putExtra("titulo", titulo);
            myIntent.putExtra("desc", desc);
            myIntent.putExtra("gif", gif);
            myIntent.putExtra("video", video);
            Pause_8.this.startActivity(myIntent);
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                initializationStatus -> {
                });


        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(new String[]{"ABCDEF012345"}))
                        .build());


        adContainerView = findViewById(R.id.ad_view_container);
        //Subs
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        loadBanner();
                    }
                });

        // TextView
        ((TextView)findViewById(R.id.textPausa)).setText(R.string.preparate);

        //Get default shared preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 55 seconds, so durationMillis below is 55000.
        duration = Integer.parseInt("55");

        //ProgressBar
        progressBar = findViewById(R.id.progressBar);

        //Timer
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //Text To Speach
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Countdown
        long durationMillis = duration * 1000;

        // Ticks every 100 ms; with 55000 ms the label starts at 55 and counts down through integer
        // division (54999 / 1000 gives 54).
        countDownTimer = new CountDownTimer(durationMillis, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    //ProgresBar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                } else {
                    // Pausing does not stop the timer directly; the next tick sees the flag and
                    // cancels it, so at most one more 100 ms tick runs.
                    cancel(); // Stoppe den CountDownTimer, wenn er angehalten oder abgebrochen wurde
                }
            }

            public void onFinish() {
                // Guards against a timer that reaches its end after a pause or switch, which would
                // otherwise navigate a second time.
                if (isPaused || isCanceled) {
                    return;
                }

                //Sound
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    // Announces the upcoming exercise just before its screen opens.
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                //Zum nächsten Ejercicio
                Intent intent = new Intent(
                        Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity clears this activity and every one below it in the task, so back
                // from MainActivity8 does not return to this countdown.
                finishAffinity();

            }
        };
        countDownTimer.start();

        //FAB btn_close
        ImageView btn_close = findViewById(R.id.buttonClose);
        btn_close.setOnClickListener(view -> {
            new DialogCerrarRutina(Pause_8.this);
            gifImageView.stopAnimation();
            isPaused = true;

        });

        //Share
        ImageView shareIconButton = findViewById(R.id.buttonShare);
        shareIconButton.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String appLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        });

        //Continue
        ImageView continuar = findViewById(R.id.continuar);
        // Resumes by cancelling the current timer and starting a new one that has the same tick
        // and finish behaviour, running for the saved remaining time.
        continuar.setOnClickListener(view -> {

            //Voz
            if (sharedPref.getBoolean("voz", true)) {
                String weiter = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(weiter);
            }

            gifImageView.startAnimation();

            isPaused = false;
            isCanceled = false;


            // The value is copied before cancel() so the new timer starts from the last recorded
            // tick, for example 31200 ms after a pause at 31 seconds.
            long remaining = timeRemaining;
            countDownTimer.cancel();
            countDownTimer = new CountDownTimer(remaining, 100) {

                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));

                        //ProgresBar
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        timeRemaining = millisUntilFinished;

                    } else {
                        cancel(); // Stoppe den CountDownTimer, wenn er angehalten oder abgebrochen wurde
                    }
                }

                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }

                    //Voz
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = ejercicioName;
                        ttsManager.initQueue(text);
                    }

                    //Zum nächsten Ejercicio
                    progressBar.setProgress(0);
                    Intent intent = new Intent(
                            Pause_8.this, MainActivity8.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finishAffinity();
                }
            }.start();


        });
        //FAB btn_pause
        ImageView pausa = findViewById(R.id.pausa);
        // Only sets the flag and stops the GIF; the running timer stops itself at its next tick
        // and timeRemaining keeps the last value for continue.
        pausa.setOnClickListener(view -> {

            gifImageView.stopAnimation();

            isPaused = true;

            //Voz
            if (sharedPref.getBoolean("voz", true)) {
                String pause = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(pause);
            }
        });

        //Left
        ImageView button_ejer_left = findViewById(R.id.left);
        // Setting both flags stops the running timer; finish() then removes only this activity,
        // leaving earlier activities in the task.
        button_ejer_left.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;


            //Voz
            if (sharedPref.getBoolean("voz", true)) {
                String ejercicio = ejercicio0Name;
                ttsManager.initQueue(ejercicio);
            }

            //Zurück zum vorherigen Ejercicio
            Intent intent = new Intent(
                    Pause_8.this, MainActivity7.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();

        });

        //Right
        ImageView button_ejer_right = findViewById(R.id.right);
        // Skips the remaining rest and opens the next exercise immediately, using the same target
        // as the timer's onFinish.
        button_ejer_right.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;


            //Voz
            if (sharedPref.getBoolean("voz", true)) {
                String ejercicio = ejercicioName;
                ttsManager.initQueue(ejercicio);
            }

            //Zum nächsten Ejercicio
            Intent intent = new Intent(
                    Pause_8.this, MainActivity8.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        //Ad: Create an ad request.
        MobileAds.initialize(
                this,
                initializationStatus -> {
                });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Preloads the interstitial shown when the user leaves the routine through the close
        // dialog; the load completes asynchronously.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when the screen returns while paused, for example from the detail or
        // share screens.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the activity is hidden; onStart restarts it only if not
        // paused.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the countdown while it
        // is shown.
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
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
        // Marks the countdown as cancelled, so a tick that still arrives after destruction cancels
        // the timer and onFinish does not start MainActivity8.
        isCanceled = true;
        super.onDestroy();
    }
//  ============================= START COSTUM METHODS ==================================

    /**
     * Loads a banner ad into the ad container.
     */
    private void loadBanner() {
        // Create the AdView.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Runs from the posted runnable, after layout, so the container width is normally known by
        // now.
        AdSize adSize = getAdSize();

        // Set the adSize for the AdView.
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in physical pixels; it is 0 if the view has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad API takes the width in density-independent pixels, for example 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Height is chosen by the ads library for the current orientation and this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //Close
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back closes the dialog; like the close
            // icon and continue button, this leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(view -> dialog.dismiss());

            salir.setOnClickListener(view -> {
                dialog.dismiss();
                // The task is cleared before Clase6Nivel3Entreno12 starts, so that screen becomes
                // the new root and the workout activities are gone.
                finishAffinity();

                Intent salir1 = new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class);
                Pause_8.this.startActivity(salir1);

                // Only the monthly flag decides the outcome: with it set, no ad is shown; without
                // it, the interstitial is offered.
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                        }
                    }
                }else{
                    mostrarAnuncioInt();
                }

                // Stops the paused timer from ever firing onFinish after the user has exited.
                isCanceled = true;

            });

            continuar.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }

    }
    /**
     * Shows the interstitial only to users without the monthly flag, and only if one has finished
     * loading; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        //Subs
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

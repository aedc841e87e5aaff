/*
 * Runs one timed exercise step of a suspension-training routine. It shows the exercise title and
 * animated GIF, counts down 40 seconds with a text readout and a progress bar, and then opens the
 * next pause screen. The countdown state lives in isPaused, isCanceled and timeRemaining: the
 * click handlers write these fields and each timer's onTick reads them, so pausing or leaving
 * makes the running timer cancel itself on its next tick, and continuing builds a fresh timer from
 * timeRemaining. Voice cues and a whistle follow the default preferences, and a subscription flag
 * in a separate preference file decides whether the banner container is shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts;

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

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity4 extends AppCompatActivity {

    /**
     * Used only to log the ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Default preferences, read for the "voz" (voice) and "pito" (whistle) flags. Both default to
     * true when unset; the field is assigned in onCreate before any handler can fire.
     */
    private SharedPreferences sharedPref;
    /**
     * Stays null until near the end of onCreate; the click handlers that use it can only run after
     * onCreate returns, by which time it is set.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioNext;
    /**
     * Exercise length in seconds (40). It sets the first timer's length and is also the divisor in
     * the progress formula.
     */
    private int duration;
    /**
     * Set true by pause, info, detail, share, close and back; only the continue button sets it
     * false again. onTick, onFinish and onStart all read it.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is being left (arrows, exit dialog, onDestroy), so any timer still
     * running stops and its onFinish does nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The last millisUntilFinished recorded by a running tick, used as the length of the timer
     * that the continue button creates. It stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    ImageView ejer10;
    ImageView ejer9;

    ImageView ejer8;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Mode 0 opens a private file named by PREF_FILE, kept apart from the default preferences that
     * hold the voice and whistle flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }


    /**
     * Returns false for a key that was never stored, so a user with no saved subscription flag
     * sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences preferences = getPreferenceObject();
        return preferences.getBoolean(key, false);
    }

    /**
     * commit writes synchronously; its boolean success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(key, value);
        edit.commit();
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so a rotation does not recreate the activity and restart the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);



        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stopping the GIF and setting isPaused freezes the screen: the running timer
                // cancels itself on its next tick, and only the continue button starts a new one.
                gifImageView.stopAnimation();
                isPaused = true;

                final DialogInfoClases6Nivel2Entreno9 dialogInfoClases = new DialogInfoClases6Nivel2Entreno9(MainActivity4.this);

            }
        });

        // Exercise data is fixed for this screen. The name feeds the title, the detail screen and
        // the voice cue of the left arrow.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        // Spoken when moving forward, either by the right arrow or when the countdown ends.
        ejercicioNext  = getResources().getString(R.string.trx_03);


        // Hides the slots ejer11 to ejer15 in the shared layout.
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

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies so the anonymous click listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;


                // Passes title, description, GIF and video id to the detail screen. isPaused was
                // set just before, so onStart does not restart the animation on return and the
                // timer stays stopped.
                Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc",des);
                intent.putExtra("gif",g);
                intent.putExtra("video",v);
                MainActivity4.this.startActivity(intent);

            }
        });



        // Get an instance of our preferences which
        // might be useful throughout the app
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // use 00:40 as the exercise duration in seconds
        duration = Integer.parseInt(
                "40"
        );

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers a test device id before any ad request is built.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // A subscribed user gets the container hidden; loadBanner is still posted in both cases,
        // so an ad view is created and loaded either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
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

        // Resume the timer from the remaining time
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resumes from a pause. It restarts the GIF, clears both flags and replaces the timer with
        // one of length timeRemaining.
        continuar.setOnClickListener(view -> {
            // Start GIF animation
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            // Start a new timer with the saved remaining time
            if (countDownTimer != null) {
                // Cancels any previous timer first, so two timers never tick at once and write the
                // same text, bar and timeRemaining.
                countDownTimer.cancel();
            }
            // Same 100 ms tick as the first timer, but its length is the remaining time instead of
            // duration.
            countDownTimer = new CountDownTimer(timeRemaining, 100) {

                public void onTick(long millisUntilFinished) {
                    // A timer that sees either flag stops updating and cancels itself, which is
                    // how pause and leave take effect.
                    if (!isPaused && !isCanceled) {
                        // Update the UI
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Same percentage formula as the first timer: it is based on duration, not
                        // on the shorter length of this timer, so the bar continues from where it
                        // stopped.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        // Save the remaining time
                        timeRemaining = millisUntilFinished;
                    } else {
                        cancel();

                    }
                }

                public void onFinish() {
                    // A timer that was paused or canceled must not advance to the pause screen.
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            }.start();
            // Voice cues are on unless "voz" has been stored as false.
            if (sharedPref.getBoolean("voz", true)) {

                String texto = getResources().getString(R.string.sn_weiter);

                ttsManager.initQueue(texto);
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Pause does not cancel the timer directly. Setting isPaused makes the next onTick call
        // cancel(), while timeRemaining keeps the last value for the continue button.
        pausa.setOnClickListener(view -> {
            // Pause both the GIF animation and the timer

            gifImageView.stopAnimation();

            if (sharedPref.getBoolean("voz", true)) {

                String texto = getResources().getString(R.string.sn_pause);

                ttsManager.initQueue(texto);
            }
            isPaused = true;
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        // Goes back to the pause screen Pause_4 and speaks the pause cue followed by the current
        // exercise name.
        left.setOnClickListener(view -> {

            isPaused = true;
            // Both flags are set so the running timer stops and its onFinish returns without
            // opening Pause_5 as well.
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {

                String texto = getResources().getString(R.string.pausa);

                String exerciseName = ejercicioName;

                ttsManager.initQueue(texto + exerciseName);
            }


            // overridePendingTransition(0, 0) removes the transition animation, and finish drops
            // this screen from the back stack.
            Intent intent = new Intent(MainActivity4.this, Pause_4.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();


        });

        ImageView right = (ImageView) findViewById(R.id.right);
        // Skips ahead as if the countdown had ended, opening Pause_5 and speaking the next
        // exercise name, but without the whistle.
        right.setOnClickListener(view -> {

            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {

                String texto = getResources().getString(R.string.pausa);

                String exerciseName = ejercicioNext;

                ttsManager.initQueue(texto + exerciseName);
            }


            Intent intent = new Intent(MainActivity4.this, Pause_5.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();

        });

        // Close button
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(view -> {

            // Constructing DialogCerrarRutina builds and shows the exit dialog; isPaused keeps the
            // countdown stopped while it is open.
            DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity4.this);

            gifImageView.stopAnimation();
            isPaused = true;


        });

        // Share button
        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;


            // Shares a fixed store link as plain text through the system chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it drains in the other direction as the
        // progress value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Set the initial timer values
        long millisInFuture = duration * 1000;
        // Your countdown interval
        long countDownInterval = 100;
        // Setup the timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown runs duration * 1000 = 40000 ms with a tick every 100 ms.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the UI
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 400, so with 30000 ms left progress is 30000
                    // / 400 = 75. It starts at 100 and falls toward 0, a percentage of the 40
                    // seconds.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the remaining time
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();

                }
            }

            @Override
            public void onFinish() {
                // Reaching the end while paused or canceled does nothing; only an uninterrupted
                // countdown moves on.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation is restarted on every onStart, except on a return from the detail screen
        // or the share chooser, or whenever the timer is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Stop the GIF animation when the activity is stopped
    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the timer keeps running unless a flag is set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back opens the exit dialog instead of leaving. super.onBackPressed is not called, so
        // back alone never closes this screen.
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity4.this);

        gifImageView.stopAnimation();
        isPaused = true;


    }

    /**
     * Runs when a countdown ends without pause or cancel. It plays the whistle and the voice cue
     * depending on preferences, then replaces this screen with Pause_5.
     */
    private void onCountdownFinish() {
        // Update the progress bar

        progressBar.setProgress(0);

        // The whistle is on unless "pito" has been stored as false.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {

            String texto = getResources().getString(R.string.pausa);

            String exerciseName = ejercicioNext;

            ttsManager.initQueue(texto + exerciseName);
        }
        Intent intent = new Intent(MainActivity4.this, Pause_5.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, matching the
        // activity lifecycle order.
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
        // Setting isCanceled stops a timer that outlives the activity: its next tick cancels it,
        // and onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Posted after layout so getAdSize can read the container width. removeAllViews keeps only
     * this one banner in the container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out yet, or if it is GONE for a
        // subscribed user.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 2 - Determine the adaptive ad height (width fixed)
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Exit confirmation. Its constructor builds and shows the dialog, and its buttons either
     * dismiss it or leave the routine.
     */
    private class DialogCerrarRutina {


        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);//do not use the builder
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back only dismisses the dialog, and the timer stays
            // paused until continue is pressed.
            dialog.setCancelable(true);
            //This allows the image to be round without a background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina); //layout that we wanna show

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // if button is clicked, close the custom dialog
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            // if button is clicked, leave the routine and go back to the workout screen
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks the screen as left, so a timer still scheduled cannot open a pause
                    // screen afterwards.
                    isCanceled = true;
                    dialog.dismiss();
                    // Finishes this activity and those below it in the task with the same
                    // affinity, then starts Clase6Nivel2Entreno9 so it is the screen the user
                    // lands on.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class);
                    startActivity(intent);

                }
            });

            // if button is clicked, close the custom dialog
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only closes the dialog; the countdown stays paused until the continue button
                    // is used.
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

}

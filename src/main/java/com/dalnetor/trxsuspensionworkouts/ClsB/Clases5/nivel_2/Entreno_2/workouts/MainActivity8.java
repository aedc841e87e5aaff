/*
 * Runs one timed exercise step of a workout sequence. It shows a looping demonstration animation
 * and counts 40 seconds down on a reversed progress bar and a seconds label, then moves on to a
 * pause screen. The fields isPaused, isCanceled and timeRemaining are shared between the button
 * handlers and the timer callbacks: handlers set the flags, the next tick cancels the timer, and
 * play rebuilds a timer from timeRemaining. Navigating away (finish, left, right or exit dialog)
 * can announce the target by text-to-speech and a whistle, depending on preferences. An adaptive
 * banner ad is loaded once the container is laid out, and the container is hidden when a
 * subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.workouts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity8 extends AppCompatActivity {
    /**
     * Exercise data filled in onCreate: the name is shown as the title and spoken by the left
     * button, the next name is spoken by the right button and on finish, and name, description,
     * animation and video go to the detail screen.
     */
    String ejercicioName; String ejercicioDesc; String ejercicioGif; String ejercicioVideo; String ejercicioNext;//Detail Workout
    private TTSManager ttsManager = null; //text to speech
    public static final String PREF_FILE = "MyPrfTRX"; //Obtener datos Sub
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar; private TextView textView;
    /**
     * duration is in seconds and drives both the timer length and the progress scale; sharedPref
     * is the default preference store, read for the "voz" and "pito" flags.
     */
    private int duration; private SharedPreferences sharedPref; private GifImageView gifImageView;//Timer
    /**
     * Shared timer state: isPaused stops ticks until play is pressed, isCanceled marks that the
     * activity is leaving, and timeRemaining holds the milliseconds left at the last unpaused tick
     * so play can resume from there.
     */
    private boolean isPaused = false; private long timeRemaining = 0; private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Subscription flags live in the separate PREF_FILE store, opened in private mode (0), not in
     * the default store that holds the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() { SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); return pref.edit(); }
    /**
     * Returns false when the item was never saved, so a missing flag counts as not subscribed and
     * the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) { SharedPreferences pref = getPreferenceObject(); return pref.getBoolean(itemName, false); }
    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) { SharedPreferences.Editor editor = getPreferenceEditObject(); editor.putBoolean(itemName, value).commit(); }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases;
        infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freezes the animation and sets isPaused, so the running timer cancels itself on
                // its next tick while the info dialog is open.
                gifImageView.stopAnimation(); isPaused = true;
                DialogInfoClases5Nivel2Entreno2 infoDialog = new DialogInfoClases5Nivel2Entreno2(MainActivity8.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo ="k7OD8v9VTC8";
        ejercicioNext = getResources().getString(R.string.trx_07);

        ImageView image;
        image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo;
        titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Detail Workout
        String title = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening the detail screen; onStart then sees isPaused and does not
                // restart the animation when the user returns.
                gifImageView.stopAnimation(); isPaused = true;
                Intent i = new Intent(MainActivity8.this, DetailActCls.class);
                i.putExtra("titulo",title);
                i.putExtra("desc",desc);
                i.putExtra("gif",gif);
                i.putExtra("video",video);
                startActivity(i);
            }
        });

        // Hide the equipment icons not used by this exercise
        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        // Voice and whistle preferences default to true when unset, as every read below passes
        // true as the fallback.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds; multiplied by 1000 below for the initial timer length, 40000 ms.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device as a test device for ad requests made by this process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly subscription flag hides the ad container; the banner is still created and
        // loaded into it by the posted runnable.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        ImageView play;
        play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume: clears both flags and replaces the stopped timer with a new one that
                // runs for the milliseconds saved at the last unpaused tick, e.g. 23400 ms left
                // gives a 23.4 s timer.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long initialDuration = timeRemaining;
                // Cancels the previous instance so two timers never update the views or trigger
                // onCountdownFinish together.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(initialDuration, 100) {
                    @Override
                    public void onTick(long timeLeft) {
                        if (!isPaused  && !isCanceled) {
                            textView.setText(String.valueOf(timeLeft / 1000));
                            // Maps time left to a 0–100 scale: with duration 40 the divisor is
                            // 400, so 20000 ms left gives 50 and 40000 ms gives 100.
                            int progress = (int) (timeLeft / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = timeLeft;
                        } else {
                            // Stop the timer if paused or canceled
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Prevents navigation if the timer ends after a pause, skip or exit has
                        // already been requested.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });
        ImageView pause;
        pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Setting only isPaused here makes the timer stop itself within one 100 ms tick;
                // the label and bar keep their last values.
                isPaused = true;
            }
        });
        ImageView left;
        left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set first so a tick or finish arriving before this activity is
                // gone does nothing and cannot open a second pause screen.
                isPaused = true;
                isCanceled = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.pausa);
                    String eje = ejercicioName;
                    // Announces the pause text followed by this exercise's name, since Pause_8 is
                    // the pause that leads back into this exercise.
                    String next = text + eje;
                    ttsManager.initQueue(next);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                // Zero transition animations make the switch to the pause screen instant; finish()
                // keeps this exercise off the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right;
        right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.pausa);
                    String eje = ejercicioNext;
                    // Same announcement and target as onCountdownFinish, so skipping forward
                    // behaves like letting the timer run out, minus the whistle.
                    String next = text + eje;
                    ttsManager.initQueue(next);
                }
                Intent intent =new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView buttonClose;
        buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity8.this);
                gifImageView.stopAnimation();
                // Pausing here means closing the dialog with continue or the close icon leaves the
                // workout paused until play is pressed.
                isPaused = true;
            }
        });

        //Share app
        ImageView buttonShare;
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation(); isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite side as the progress value falls
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Created before the timer starts so onCountdownFinish and the buttons can queue speech;
        // the listeners above only read these fields when clicked.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long initialDuration = duration * 1000; // in milliseconds
        countDownTimer = new CountDownTimer(initialDuration, 100) {
            @Override
            public void onTick(long timeLeft) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows as 39 and the last second
                    // shows 0.
                    textView.setText(String.valueOf(timeLeft / 1000));
                    int progress = (int) (timeLeft / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = timeLeft;
                } else {
                    // Stop the timer if paused or canceled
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
        };
        countDownTimer.start();
    }

    @Override
    protected void onStart() {
        // Restarts the animation only when not paused, so returning from the detail screen or info
        // dialog keeps it frozen.
        super.onStart(); if (!isPaused) gifImageView.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop(); gifImageView.stopAnimation();
    }

    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // Borderless dialog with a transparent window background, cancelable by back or
            // outside touch, which only dismisses it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar;
            Button buttonSalir, buttonContinuar;

            buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            buttonSalir = dialog.findViewById(R.id.buttonSalir);
            buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flags cancellation so the stopped timer cannot finish and open a pause
                    // screen, then finishAffinity closes this task's activities before the workout
                    // overview is started fresh.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno2.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the exit confirmation and pauses the animation
        // and timer.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Clears the bar explicitly because the last tick can leave a small nonzero value, e.g.
        // 350 ms left gives 0 only after truncation, but 700 ms gives 1.
        progressBar.setProgress(0);
        // Whistle and voice are independent; with both enabled the whistle plays and the pause
        // text plus the next exercise name is spoken.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String eje = ejercicioNext;
            String next = text + eje;
            ttsManager.initQueue(next);
        }
        // Finishing the timer leads to the same pause screen as the right button.
        Intent intent = new Intent(MainActivity8.this, Pause_9.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted runnable has run loadBanner, so each lifecycle call
        // checks it first.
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
        // Marks the timer as canceled so any callback still pending after destruction neither
        // updates views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so a repeated call replaces the banner instead of stacking a second
        // one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, because it depends on the container's
        // laid-out width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the container width, falling back to the screen width, to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; reads 0 if called before layout, which the posted runnable in onCreate
        // is meant to avoid.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives 392
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}

/*
 * Runs one timed exercise of a workout sequence: it shows the exercise GIF and title and counts
 * down 40 seconds in 100 ms ticks. When the count ends, it plays a whistle and speaks the exercise
 * name, each only if enabled in the default preferences, then opens M15 and finishes this activity
 * together with those below it that share its affinity. The isPaused and isCanceled flags are the
 * state every control works through. Info, share, close, pause and back set isPaused, and the
 * running timer cancels itself on its next tick; resume builds a fresh timer from timeRemaining.
 * The left and right buttons jump to M9 or M15, and a banner ad is loaded with its container
 * hidden when the subscription flag is saved.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Exercise length in whole seconds; it is also the base of the progress divisor, so it must
     * stay non-zero.
     */
    private int duration;
    /**
     * Default app preferences: "pito" gates the whistle and "voz" gates speech, and both read as
     * true when unset. These are separate from PREF_FILE.
     */
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by every control that pauses or leaves the screen and cleared only by the resume button;
     * while true, onStart leaves the GIF stopped and a running timer cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (skip buttons, the exit dialog's leave button,
     * onDestroy) so a late onFinish cannot advance the workout.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left as of the last tick that ran unpaused; the resume button starts its new
     * timer from this value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * Position markers: ejer10 is tinted as the current one and 11 to 15 are hidden.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    /**
     * ejercicio0Name is the name spoken when stepping left; the other four describe the current
     * exercise and are handed to the detail screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Private preferences file holding the subscription flag, kept apart from the default
     * preferences used for the sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE; using the application context keeps the handle independent
     * of this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key never saved, so a fresh install counts as unsubscribed and shows the
     * banner.
     */
    public boolean getSubscribeItemValueFromPref(String monthlyId) {
        return getPreferenceObject().getBoolean(monthlyId, false);
    }

    /**
     * commit() writes synchronously, blocking the calling thread until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String monthlyId, boolean value) {
        getPreferenceEditObject().putBoolean(monthlyId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Name of the exercise the left button leads to, spoken when that button is pressed.
        ejercicio0Name = this.getResources().getString(R.string.z40);

        ejercicioName = this.getResources().getString(R.string.z50);
        ejercicioDesc = this.getResources().getString(R.string.Desc_z50);
        ejercicioGif = Gifs.z50;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "ZCYXlIwMCVw";

        // Markers 11 to 15 are collapsed so only the first ten show.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour, marking position 10 as the
        // current exercise.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_07);

        // Final copies so the anonymous click listener can capture them.
        final String titulo0 = ejercicioName;
        final String desc0 = ejercicioDesc;
        final String gif0 = ejercicioGif;
        final String video0 = ejercicioVideo;

        LinearLayout botoninfo = findViewById(R.id.info);

        // Pausing before opening the detail screen keeps the countdown from running out behind it;
        // on return, onStart sees isPaused and leaves the GIF stopped.
        botoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc0);
                intent.putExtra("gif", gif0);
                intent.putExtra("video", video0);
                startActivity(intent);
            }
        });

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        // Closing the info dialog resumes nothing; the countdown stays paused until the resume
        // button is pressed.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases7NoEquip(P15.this);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get the container collapsed; loadBanner is still posted below, and getAdSize
        // copes with a zero container width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, when the container normally
        // has the real width that getAdSize reads.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPreparate = findViewById(R.id.textPausa);
        textPreparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Fixed at 40 seconds; duration * 1000L below turns it into 40000 ms for the timer.
        String durationString = "40";
        duration = Integer.parseInt(durationString);

        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees so the bar drains from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Set up here so speech is ready by the time it is queued on pause, resume, skip or
        // finish.
        ttsManager.init(this);

        long durationInMillis = duration * 1000L;

        // First run of the countdown, 40000 ms in 100 ms steps, started as soon as onCreate
        // reaches it with both flags still false.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Pausing or leaving does not stop the timer directly, so every 100 ms tick checks the flags
                // and cancels itself. A pause therefore takes effect within one tick, and
                // timeRemaining holds the value from the last running tick.
                if (!isPaused && !isCanceled) {

                    // Integer division shows whole seconds rounded down, e.g. 39950 ms shows 39.
                    textView.setText("" + millisUntilFinished / 1000);

                    // Maps time left onto 0 to 100: duration * 10 is 400, so 40000 ms gives 100
                    // and 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that runs out after a pause or a leave must not advance the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the current exercise's name at the moment the screen moves on.
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);
                }

                // The last tick comes before zero, so the bar is cleared explicitly here.
                progressBar.setProgress(0);

                Intent mainIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(mainIntent);

                P15.this.overridePendingTransition(0, 0);
                // With the transition set to none the switch is instant; finishAffinity also
                // finishes the activities below this one that share its affinity.
                P15.this.finishAffinity();

            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit dialog and pauses; the countdown stays paused even when that
                // dialog is dismissed without leaving.
                new DialogCerrarRutina(P15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pausing first keeps the timer from finishing while the share chooser is open.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonReanudar = findViewById(R.id.continuar);

        buttonReanudar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {

                    String voiceText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voiceText);

                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Continues from the last recorded time left: paused with 25400 ms left, the new
                // timer shows 25 and the bar 63 (25400 / 400, truncated).
                long durationInMillis = timeRemaining;

                // Cancels any timer still alive so two never tick at once, which would otherwise
                // happen if resume were pressed while not paused.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the first timer, so a change to one has to be made
                // in both.
                countDownTimer = new CountDownTimer(durationInMillis, 100) {

                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {

                            textView.setText("" + millisUntilFinished / 1000);

                            int progress = (int) (millisUntilFinished / (duration * 10));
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
                            String voiceText = ejercicioName;
                            ttsManager.initQueue(voiceText);
                        }

                        progressBar.setProgress(0);
                        Intent mainIntent = new Intent(P15.this, M15.class);
                        P15.this.startActivity(mainIntent);

                        P15.this.overridePendingTransition(0, 0);
                        P15.this.finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView buttonPausar= findViewById(R.id.pausa);

        buttonPausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the flag is set; the running timer sees it within 100 ms and cancels
                // itself, leaving timeRemaining at its last value.
                gifImageView.stopAnimation();

                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voiceText);
                }
            }
        });

        ImageView buttonRight = findViewById(R.id.right);

        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled is set as well so the old timer cannot reach onFinish and open M15 a
                // second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = ejercicioName;
                    ttsManager.initQueue(voiceText);
                }

                // Uses finish rather than finishAffinity, so only this activity closes here.
                Intent mainIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(mainIntent);

                P15.this.overridePendingTransition(0, 0);
                P15.this.finish();
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);

        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the old timer cannot later fire onFinish and open M15
                // after the jump to M9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String voiceText = ejercicio0Name;
                    ttsManager.initQueue(voiceText);
                }

                Intent mainIntent = new Intent(P15.this, M9.class);
                P15.this.startActivity(mainIntent);

                P15.this.overridePendingTransition(0, 0);
                P15.this.finish();
            }
        });
    }

    /**
     * Restarts the GIF when the screen becomes visible unless the user paused it; the countdown is
     * not restarted here.
     */
    @Override protected void onStart() {
        super.onStart();

        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stops only the GIF; the countdown keeps running while the screen is hidden unless a flag has
     * stopped it.
     */
    @Override protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back never closes the screen directly; it opens the exit dialog and
     * pauses the timer.
     */
    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(P15.this);

        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * Inner, non-static class so its buttons can set the activity's isCanceled and call finish and
     * startActivity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // isCanceled is set before finishing so the paused timer can never navigate later;
            // Cl7Act is then started from the finishing activity.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    isCanceled = true;

                    dialog.dismiss();
                    finish();

                    Intent mainIntent = new Intent(getApplicationContext(), Cl7Act.class);
                    startActivity(mainIntent);

                }
            });

            // Continue only dismisses; the countdown stays paused until the resume button.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes; both skip
     * while loadBanner has not yet created the view.
     */
    @Override
    public void onPause() {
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

    /**
     * Besides releasing the banner, isCanceled makes any still-running timer cancel itself on its
     * next tick and skip onFinish.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // A fresh AdView is created on each call, replacing whatever the container held; the field
        // lets the lifecycle methods pause, resume and destroy it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns a banner size fitted to the container's width, falling back to the screen width when
     * the container has none yet.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container has no width yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes width in dp, e.g. 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

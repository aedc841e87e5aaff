/*
 * Runs one timed exercise screen of a suspension-training session. It shows the exercise's title
 * and animated GIF, counts down 40 seconds on a text view and a reversed progress bar, then opens
 * the next rest screen. The pause, continue, info, share and close buttons flip the shared
 * isPaused and isCanceled flags, which every countdown tick checks. timeRemaining carries the time
 * left on a halted timer over to the new timer the continue button builds. Spoken cues through
 * TTSManager and a whistle follow the "voz" and "pito" default preferences, and a banner ad is
 * sized to its container once layout has run.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity4 extends AppCompatActivity {//ejercicio
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo,ejercicioNext;
    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Countdown length in seconds, set once in onCreate; it is also the divisor that turns
     * milliseconds left into a progress value.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Read by every tick: when true, the running timer cancels itself at its next tick, leaving
     * timeRemaining at the last value shown; only the continue button sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit dialog, onDestroy) so a timer that has not
     * yet stopped can neither update views nor run onCountdownFinish; cleared only by the continue
     * button.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; it starts at 0 and is what
     * the continue button restarts from.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    /**
     * Subscription flags live in the private "MyPrfTRX" file, separate from the default
     * preferences that hold "voz" and "pito".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref =
                getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so an unknown subscription counts as not
     * subscribed and the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key,
                                             boolean value) {
        // commit writes synchronously, so the value is on disk before this returns.
        getPreferenceEditObject().putBoolean(key, value).commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo =  findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and sets the pause flag, so the countdown halts at its next tick
                // and stays halted until the continue button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno5(MainActivity4.this);
            }
        });


        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);

        ImageView image =  findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // Final local copies are what the info listener below captures and sends as extras to
        // DetailActCls.
        final String title= ejercicioName;
        final String desc= ejercicioDesc;
        final String gif= ejercicioGif;
        final String video= ejercicioVideo;

        ImageView ejer =  findViewById(R.id.ejer4);
        ejer.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is fixed at 40 seconds here, so the first timer runs for 40 * 1000 = 40000
        // ms.
        String durationString = "40";
        duration = Integer.parseInt(durationString);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner is requested later without waiting for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly-subscription flag only hides the container; the posted loadBanner below
        // still runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView continuar =  findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the time saved by the last unpaused tick instead of restarting from
                // the full duration.
                long millisUntilFinished = timeRemaining; // Use the remaining time

                // Cancels the old timer so that two timers never update the same views or both
                // reach onFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Dividing by duration * 10 maps the remaining time onto 0 to 100;
                            // with 40 s, 40000 ms gives 100 and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Save the remaining time
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches its end after a pause or exit must not move the
                        // session on, so it returns without navigating.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voice cues default to on when the "voz" preference has never been set.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto1 =  getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto1);
                }
            }
        });


        ImageView stop =  findViewById(R.id.pausa);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String texto =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                isPaused = true;
            }
        });



        ImageView left =  findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops the old timer at its next tick and keeps its onFinish
                // from opening Pause_5 after this screen has already gone to Pause_4.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {

                    String texto0 =  getResources().getString(R.string.pausa);
                    String texto01 = ejercicioName;

                    // Announces the pause cue followed by this exercise's own name, since the left
                    // arrow goes back to the rest screen before it.
                    ttsManager.initQueue(texto0 + texto01);
                }

                Intent myIntent = new Intent(MainActivity4.this, Pause_4.class);
                MainActivity4.this.startActivity(myIntent);
                // Passing 0, 0 removes the transition animation, so the screen swaps instantly.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow skips ahead the same way the timer does at its end: it announces
                // ejercicioNext and opens Pause_5.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto0 =  getResources().getString(R.string.pausa);
                    String texto01 = ejercicioNext;
                    ttsManager.initQueue(texto0+texto01);
                }
                Intent myIntent = new Intent(MainActivity4.this, Pause_5.class);
                MainActivity4.this.startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back button: the dialog appears and the workout halts, but
                // nothing is finished unless the dialog's exit button is pressed.
                new DialogCerrarRutina(MainActivity4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }

        });



        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing pauses the countdown so that it does not run out while the chooser is
                // open.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so as progress falls it drains toward the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Created before onCreate returns, so ttsManager is already set by the time any click
        // listener above can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // The int product 40 * 1000 is widened to long only after multiplying.
        long millisInFuture = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Save the remaining time
                } else {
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
        }.start();

    }



    @Override
    protected void onStart() {
        super.onStart();
        // After the info or detail screen the pause flag is still set, so the GIF stays stopped
        // until continue restarts both the GIF and the timer.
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
        // Back does not leave the screen directly; it opens the exit dialog and pauses, the same
        // as the close button.
        new DialogCerrarRutina(MainActivity4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Builds and shows the exit dialog from its constructor; as an inner class, its buttons can
     * set the activity's flags and start activities.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // Closing or choosing to continue only dismisses the dialog; the caller has already
            // set isPaused, so the timer stays halted until the continue button is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the session canceled so a halted timer can never reach
                    // onCountdownFinish, then clears this task's activities and starts
                    // Clase5Nivel1Entreno5.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(),
                            Clase5Nivel1Entreno5.class));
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

    /**
     * Runs only from a timer's onFinish when neither flag is set. It empties the bar, plays the
     * optional whistle and announces the next exercise, then moves on to Pause_5 and finishes this
     * screen.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {

            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {

        String texto0 =  getResources().getString(R.string.pausa);
        String texto01 = ejercicioNext;
        ttsManager.initQueue(texto0+texto01);
        }

        Intent myIntent = new Intent(MainActivity4.this, Pause_5.class);
        MainActivity4.this.startActivity(myIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes; adView is
        // null until the posted loadBanner has run.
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
        // Flagging cancellation on destroy keeps a still-running timer from touching views or
        // navigating once the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad into the container. */
    private void loadBanner() {
        // A fresh AdView is created on each call, and removeAllViews keeps earlier banners from
        // stacking up in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner; for example, 1080 px at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth returns 0 until the container has been laid out, which is why loadBanner is
        // posted and why the full-screen fallback below exists.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

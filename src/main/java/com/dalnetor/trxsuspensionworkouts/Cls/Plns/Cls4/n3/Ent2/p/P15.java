/*
 * Runs one timed exercise step of a routine: it shows the exercise title and GIF, counts 40
 * seconds down on a label and a progress bar, then whistles and/or speaks and opens M15. Pausing
 * only sets isPaused; the running CountDownTimer sees the flag on its next tick, cancels itself
 * and leaves timeRemaining, which the continue button uses to start a fresh timer. isCanceled
 * marks the step abandoned so no later tick or finish navigates. Left and right skip to M9 or M15,
 * and a banner shows unless the stored subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    // Declare Our View variables
    private FrameLayout adContainerView;
    private AdView adView;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private TextView textView;
    /**
     * Step length in seconds, set once in onCreate; both tick handlers also use it as the divisor
     * when they compute progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close and back, and cleared only by continuar; while it is true,
     * ticks cancel the timer and onStart leaves the GIF still.
     */
    private boolean isPaused = false;
    /**
     * Marks the step as left; unlike isPaused it is also set in onDestroy, so a timer that
     * outlives the activity stops on its next tick without starting M15.
     */
    private boolean isCanceled = false;
    /**
     * The last millisUntilFinished a running tick saw; it stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;
    /** The countdown currently started; continuar cancels it before starting a new one. */
    private CountDownTimer countDownTimer;

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is Context.MODE_PRIVATE. This file is separate from the default preferences that
        // hold the pito and voz switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        SharedPreferences.Editor editor = pref.edit();

        return editor;
    }
    public boolean getSubscribeItemValueFromPref(String key)
    {
        // A missing key reads as false, so a user with no stored subscription sees ads.
        return  getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value)
    {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    String ejercicioName0;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor, so the unused local is all that is
                // needed; the timer stays paused after the dialog closes until continuar is
                // pressed.
                DialogInfoClases4Nivel3Entreno2 dialogInfoClases = new DialogInfoClases4Nivel3Entreno2(P15.this);
            }
        });

        //EJERCICIO================================================================================
        ejercicioName0 = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";
        // Copied into final locals so the click listener below captures these exact values for the
        // DetailActCls extras.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        TextView titulo01 = findViewById(R.id.titulo);
        titulo01.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageView10 = findViewById(R.id.ejer10);
        imageView10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the ejer10 icon red to mark this step; icons 11 to 15 are hidden below,
        // matching the ten rows filled by DialogInfoClases4Nivel3Entreno2.
        imageView10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView clases = findViewById(R.id.image);
        clases.setImageResource(R.drawable.clases_04);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo",titulo);
                i.putExtra("desc",desc);
                i.putExtra("gif",gif);
                i.putExtra("video",video);
                startActivity(i);
            }
        });

        //OCULTAR ICONOS=====================================================================================
        ImageView IMAGE11 = findViewById(R.id.ejer11);
        IMAGE11.setVisibility(View.GONE);

        ImageView IMAGE12 = findViewById(R.id.ejer12);
        IMAGE12.setVisibility(View.GONE);

        ImageView IMAGE13 = findViewById(R.id.ejer13);
        IMAGE13.setVisibility(View.GONE);

        ImageView IMAGE14 = findViewById(R.id.ejer14);
        IMAGE14.setVisibility(View.GONE);

        ImageView IMAGE15 = findViewById(R.id.ejer15);
        IMAGE15.setVisibility(View.GONE);

        //ADMOB=====================================================================
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Gather the Ad Container From the Activity
        adContainerView = findViewById(R.id.ad_view_container);
        // We only want to show Ads IF the Subscription is Free
        // IS this user Subscribed?
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // AD BANNER LABEL
        //  We wait until the Ad Container Exists THEN we can add our Banner
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Request an Ad
                loadBanner();
            }
        });
        //ADMOB=====================================================================

        //SONIDO===============================================================================================================================
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds, so the timer starts at 40 * 1000 = 40000 ms and ticks every 100 ms.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar shrinks from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialized before the timer starts, because onFinish and the buttons hand text to
        // ttsManager.
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows 39 and the label reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millis / (duration * 10) maps the time left to 0..100: with duration 40 the
                    // divisor is 400, so 40000 ms gives 100, 20000 gives 50 and 399 gives 0. It
                    // always uses the full duration, so a resumed timer keeps the same scale.
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                } else {
                    // This is how pause and exit actually stop the countdown: within about 100 ms
                    // of a flag being set the timer cancels itself, and timeRemaining keeps the
                    // last value shown.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit, which would
                // otherwise open M15 from a step already left.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound switches default to true when the user has never set them.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String str2 = ejercicioName;
                    ttsManager.initQueue(str2);
                }
                progressBar.setProgress(0);

                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one with the same affinity
                // in the task, so back from M15 does not return to earlier steps; the skip buttons
                // call only finish.
                finishAffinity();
            }
        };
        countDownTimer.start();

        //BOTONES===============================================================================================================================
        ImageView close = findViewById(R.id.buttonClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it; the timer is paused right after, and the
                // dialog's dismiss buttons leave it paused.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(
                                                                P15.this);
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
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(
                            R.string.sn_weiter);
                    ttsManager.initQueue(str);
                }

                gifImageView.startAnimation();
                isCanceled = false;
                isPaused = false;
                // The remaining time is copied before the old timer is cancelled, and a new timer
                // runs only that span: paused at 23400 ms, the new one counts 23400 down to 0.
                // Pressing continue while the timer is running restarts it from the last tick in
                // the same way.
                long timeRemainingCopy = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // This body repeats the first timer's onTick and onFinish, so a change to one must
                // be made in both.
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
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

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String str2 = ejercicioName;
                            ttsManager.initQueue(str2);
                        }
                        progressBar.setProgress(0);

                        Intent i = new Intent(P15.this, M15.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Nothing is cancelled here; the running timer stops itself on its next tick when
                // it sees isPaused.
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(
                            R.string.sn_pause);
                    ttsManager.initQueue(str);
                }
            }
        });

        ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set so the current timer can neither tick nor finish into M15
                // while M9 starts.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String str2 = ejercicioName0;
                    ttsManager.initQueue(str2);
                }
                Intent i = new Intent(P15.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String str2 = ejercicioName;
                    ttsManager.initQueue(str2);
                }
                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF frozen when the user returns to a paused step, in line with the stopped
        // timer.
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
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(
                P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its listeners can set isCanceled and call finish and
     * startActivity on this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context mCtx) {
            Context context=mCtx;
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set first so the paused timer cannot later finish into M15
                    // after C4N3E2 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N3E2.class));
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

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence this check and the ones below.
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
        // Marks the step as abandoned so a timer still scheduled after destruction cancels on its
        // next tick, without touching views or starting M15.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /** Creates the adaptive banner and starts loading it. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Reference the ad container
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

            AdSize adSize = getAdSize();

            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
          }

    /** Computes the anchored adaptive banner size for the container width. */
    private AdSize getAdSize() {
        // Determine the screen width (dp) to use to ask for a banner ad image
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container width in pixels; 0 means it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, we can't calculate width yet, so fall back to the full width of the screen
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp: a container 1080 px wide at density 2.625 asks for a 411 dp
        // banner (411.43, truncated).
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

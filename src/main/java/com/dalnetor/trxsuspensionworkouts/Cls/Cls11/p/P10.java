/*
 * Runs one timed exercise step of a workout class: it shows the exercise GIF, counts 40 seconds
 * down on a label and a rotated progress bar, then plays a whistle and speaks a name according to
 * the "pito" and "voz" settings and jumps to M10. The timer callbacks read the shared flags
 * isPaused and isCanceled. The pause, info, share and close-prompt actions set isPaused, and
 * leaving the screen sets isCanceled, after which the next tick cancels the timer instead of
 * updating it. Continuing builds a fresh timer from timeRemaining, the last value a tick recorded.
 * Banner and interstitial ads are requested here, but the banner container is hidden and the
 * interstitial skipped when the subscription flag in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Each countdown is this activity's own; leaving it by finish() or finishAffinity() ends the step,
 * and the next step is another activity (M9 or M10).
 */
public class P10 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds. It is also the divisor base for the progress value, so changing
     * it changes both the countdown and the bar scale.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by any action that should stop the countdown while the user may still resume; onStart
     * also reads it to decide whether the GIF restarts.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left, so a timer still running after navigation or destruction
     * neither updates the views nor starts M10.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last unpaused tick; "continuar" resumes from this value, so it must
     * be written only while the timer is running.
     */
    private long timeRemaining = 0;
    /**
     * Name of the previous exercise, spoken when the left arrow goes back to M9.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer exerciseTimer;

    /**
     * Subscription flags live in the named PREF_FILE store (mode 0, private), separate from the
     * default preferences that hold "pito" and "voz".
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
     * Returns false when the key was never saved, so users count as non-subscribers by default and
     * see ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so a read right after this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean val) {
        getPreferenceEditObject().putBoolean(key, val).commit();
    }

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Public because the subscription flag must be read from this same store wherever it is
     * checked.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Loaded up front so the left-arrow handler can speak the previous exercise without
        // another resource lookup.
        ejercicio0Name = getResources().getString(R.string.z18);

        ejercicioName = getResources().getString(R.string.z21);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        ejercicioDesc = getResources().getString(R.string.Desc_z21);
        ejercicioGif = Gifs.z21;
        // Passed unchanged to the detail screen as the "video" extra.
        ejercicioVideo = "MXCiTkb6AOU";

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercise icon red to mark this position in the class's exercise strip.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_11);

        // Final copies are taken so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the flag is set here; the running timer notices it on its next tick (at
                // most about 100 ms later) and cancels itself, keeping timeRemaining for a later
                // resume.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Ads SDK initialization is asynchronous and its completion callback is empty, so the
        // banner and interstitial requests below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed test device IDs so that requests from those devices are served as
        // test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get no visible banner; loadBanner is still posted below, but into a GONE
        // container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //sonido pito y voz
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duration is kept as a string and parsed, matching the "40" shown in the class info
        // dialog.
        String time = "40";

        //convert seconds into milliseconds
        duration = Integer.parseInt(time);
        // 40 seconds gives 40000 ms; the int product only overflows past about 2.1 million
        // seconds.
        long millisInFuture = duration * 1000;

        //showing progressbar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar draw from the opposite end, so it shrinks toward
        // that side as progress falls.
        progressBar.setRotation(180);

        //Timer textview
        textView = (TextView) findViewById(R.id.timer);

        //TTS
        ttsManager = new TTSManager();
        // The TTS engine is set up here, before any listener or timer callback can queue speech.
        ttsManager.init(this);

        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The timer is paused before the dialog opens; closing that dialog does not resume
                // it, so the user must tap "continuar".
                new DialogInfoClases11NoEquip(P10.this);
            }
        });

        //paramet: 1 - milisegundos futuros, 2 - milisegundos de intervalo del contador
        exerciseTimer = new CountDownTimer(millisInFuture, 100) {
            // Ticks every 100 ms. Example: at 39950 ms left the label shows 39950 / 1000 = 39, so
            // the display truncates toward zero.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration × 10 = 400 ms, mapping the time left onto 0–100:
                    // 20000 ms gives 50, 40000 ms gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            // Paused or cancelled timers return early, so a timer that reaches zero after the user
            // paused or left never plays sounds or starts M10.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String sonidoSpeak = ejercicioName;
                    ttsManager.initQueue(sonidoSpeak);
                }

                progressBar.setProgress(0);

                // finishAffinity() closes this activity and those below it in the task with the
                // same affinity, so back from M10 does not return to this step.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();


        //cerrar
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close prompt opens first and the countdown pauses; dismissing the prompt
                // leaves the timer paused.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //compartir
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opens the system share sheet with a plain-text store link; the timer stays
                // paused when the user returns.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sonido);
                }
                // Both flags are cleared before the new timer starts, because its first tick would
                // otherwise cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last ticked value: paused at 23400 ms, the new timer runs 23400
                // ms and the bar continues from 58 (23400 / 400).
                long millisInFuture = timeRemaining;

                // Cancels any earlier timer so two timers never tick at once; repeated taps on
                // "continuar" would otherwise stack countdowns.
                if (exerciseTimer != null) {
                    exerciseTimer.cancel();
                }
                // Same callbacks as the first timer, so it also checks the flags, records
                // timeRemaining and starts M10 on completion.
                exerciseTimer = new CountDownTimer(millisInFuture, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                            String sonidoSpeak = ejercicioName;
                            ttsManager.initQueue(sonidoSpeak);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        //pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the GIF and the flag stop here; the countdown halts on its next tick, and
                // resuming is done by "continuar".
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sonido);
                }

            }
        });

        //left
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer cancels on its next tick and can never
                // reach onFinish and open M10 after this navigation.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sonidoSpeak = ejercicio0Name;
                    ttsManager.initQueue(sonidoSpeak);
                }

                // Uses finish() rather than finishAffinity(), so only this step is removed from
                // the back stack.
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //right
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sonidoSpeak = ejercicioName;
                    ttsManager.initQueue(sonidoSpeak);
                }

                // Skips the rest of the countdown; this speaks the same name that onFinish speaks
                // when this step's timer completes.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // Repeats the SDK initialization before the interstitial load; the completion callback is
        // again empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //inter
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded in advance and kept in mInterstitialAd. It stays null until
        // loading succeeds or after it fails, which mostrarAnuncioInt checks.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }


    @Override
    protected void onStart() { // After onCreate
        super.onStart();
        // A paused screen that returns to the foreground keeps its GIF still, matching the stopped
        // timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() { // After onPause, before onDestroy
        super.onStop();
        // The GIF animation stops whenever the activity is no longer visible; the countdown itself
        // is not paused here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the countdown while it
        // is shown.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Cuadro cerrar rutina
    private class DialogCerrarRutina {

        /**
         * Inner class so the buttons can reach the activity's flags, finish() and
         * mostrarAnuncioInt(); as with the info dialog, the constructor builds and shows the
         * dialog.
         */
        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the class screen first, then shows the interstitial over it if one is
                    // available, and cancels this step's timer before finishing.
                    startActivity(new Intent(getApplicationContext(), Cl11Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();

        }

    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only for non-subscribers and only if one has loaded; otherwise
        // this does nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the null checks in the
        // lifecycle methods.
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
        // Marks the step cancelled so a timer still pending after destruction does not touch views
        // or start M10.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs from the post() above, after layout, so the container width is known; removeAllViews
     * keeps only one AdView in the container if this runs again.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels is preferred because the banner must fit inside it.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392 dp, the
        // width passed to the adaptive banner size.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

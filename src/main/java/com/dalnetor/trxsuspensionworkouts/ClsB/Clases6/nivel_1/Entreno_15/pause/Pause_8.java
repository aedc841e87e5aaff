/*
 * Runs a 45-second pause screen: it shows a title and an animated image for the next step, and
 * counts down with a text label and a reversed progress bar. When the count ends without
 * interruption, it plays a whistle and speaks the title, as the "pito" and "voz" preferences
 * allow, then opens MainActivity8 and clears the task. Pause, info, share, close and back set
 * isPaused; the next tick sees the flag and cancels the timer. Continue builds a fresh timer from
 * timeRemaining. A banner and a preloaded interstitial depend on a stored monthly subscription
 * flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * One screen in a sequence: the left button returns to MainActivity7 and the right button or the
 * end of the countdown moves to MainActivity8. isPaused, isCanceled and timeRemaining are shared
 * by every timer instance and click handler below.
 */
public class Pause_8 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    /**
     * Pause length in seconds, fixed at 45 in onCreate; the tick handlers divide by it to scale
     * progress.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private InterstitialAd mInterstitialAd;
    /**
     * Speaks the announcements; it must be initialised in onCreate before any handler queues text.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Set by any interruption; checked on each tick to stop the timer, and by onStart to keep the
     * animation stopped. Only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so a timer that is still running stops at its next tick and its
     * onFinish does not start another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by a tick, in milliseconds; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private FrameLayout adContainerView;
    private AdView adView;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Subscription flags live in their own private file, separate from the default preferences
     * that hold "pito" and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * An absent key reads as false, so a device with no stored purchase is treated as unsubscribed
     * and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously, so the flag can be read back at once.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Details Item
        ImageView imageView = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog halts the countdown as well as the animation; the user must
        // press continue to resume it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno15(Pause_8.this);
            }
        });

        // Details Item name
        ejercicio0Name = getResources().getString(R.string.trx_15);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";
        // Final local copies for the anonymous click listener below, which sends them as intent
        // extras.
        final String title = ejercicioName;
        final String description = ejercicioDesc ;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).
                load(ejercicioGif).
                into(gifImageView);

        ImageView imageViewEjer8 = findViewById(R.id.ejer8);
        imageViewEjer8.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        // Details Item

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        LinearLayout info = findViewById(R.id.info);
        // The detail screen receives title, description, image source and video id under the keys
        // "titulo", "desc", "gif" and "video"; DetailActCls must read the same keys.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from the listed device ids are served as test ads by the Mobile Ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the banner is still created and loaded below
        // either way, only its container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // An AdView with a MATCH_PARENT width.
        // You must get the AdView's width from the view tree layout,
        // which is only after the view has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // Pausa
        // preparate
        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        // Timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Seconds of pause
        String seconds = "45";
        // The string is parsed once; duration and durationMillis both derive from it, so changing
        // the pause length means changing only this value.
        int secondsInt = Integer.parseInt(seconds);
        duration = secondsInt;

        progressBar = findViewById(R.id.progressBar);
        // rotate progress bar
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // We take our Text to speech ready!
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 seconds gives 45000 ms; the timer ticks every 100 ms.
        final int durationMillis = secondsInt * 1000;
        // set the count down time here and simultaneously start the timer
        countDownTimer = new CountDownTimer(durationMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // display the currently elapsed remaining time in seconds
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 44999 ms shows "44" and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Divisor is duration*10 = 450, which scales remaining time to 0..100:
                    // 45000/450 = 100, 22500/450 = 50, 449/450 = 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // Almacenar el tiempo restante en timeRemaining
                } else {
                    // Pausing never stops the timer directly; it stops here, at most one 100 ms
                    // tick after the flag is set, and timeRemaining keeps the value from the
                    // previous tick.
                    cancel(); // Detener el temporizador si la bandera de parada es verdadera
                }
            }

            @Override

            public void onFinish() {
                // Guards the case where the count reaches zero while interrupted, so a paused or
                // abandoned screen does not announce or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // execute after run completion, here just play sound and reset progressBar
                //time's up
                // check mSharedPref if we allow pito

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String anounceText = ejercicioName;
                    ttsManager.initQueue(anounceText);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so back
                // from MainActivity8 does not return to this pause.
                finishAffinity();

            }
        }.start();

        // Timer - Close Item
        ImageView exitItem = findViewById(R.id.buttonClose);
        exitItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the close dialog also pauses, so the countdown cannot finish and
                // navigate while the dialog is open.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Timer - Share Item
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

        ImageView shareItem = findViewById(R.id.buttonShare);
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The shared text is a plain text store listing sent through the system chooser.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Timer - Continuar Item
        ImageView continuarItem = findViewById(R.id.continuar);
        continuarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String anounceText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(anounceText);
                }
                // start das gif nach pause
                gifImageView.startAnimation();

                // Reanudar el temporizador desde el tiempo restante almacenado en timeRemaining
                isPaused = false;
                isCanceled = false;

                // Read before cancelling, from the last tick of the previous timer; it also works
                // after several pause and continue cycles, because each new timer keeps updating
                // timeRemaining.
                final long remainingDuration = timeRemaining;
                // Cancelling first keeps two timers from driving the same label and bar at once.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingDuration, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // display the currently elapsed remaining time in seconds
                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Uses the full 45-second duration, not remainingDuration, so the bar
                            // resumes at the same level it had when paused; 20000 ms left still
                            // gives 44.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished; // Almacenar el tiempo restante en timeRemaining
                        } else {
                            cancel(); // Detener el temporizador si la bandera de parada es verdadera
                        }
                    }

                    @Override

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // execute after run completion, here just announce and reset progressBar

                        if (sharedPref.getBoolean("voz", true)) {
                            String anounceText = ejercicioName;
                            ttsManager.initQueue(anounceText);
                        }

                        progressBar.setProgress(0);

                        // Same exit path as the first timer: sound, announcement, bar reset, then
                        // MainActivity8 with the task cleared.
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();
            }
        });

        // Timer - Pause Item
        ImageView pauseItem = findViewById(R.id.pausa);
        pauseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Sets only the flag; the running timer stops at its next tick, and timeRemaining
                // keeps the resume point.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String anounceText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(anounceText);
                }
            }
        });

        // Bottom Bar - Left Item
        ImageView leftItem = findViewById(R.id.left);
        leftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the timer stops and its onFinish cannot
                // also launch MainActivity8.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Going back announces the earlier title held in ejercicio0Name.
                    String anounceText = ejercicio0Name;
                    ttsManager.initQueue(anounceText);
                }
                final Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish, unlike the timer's finishAffinity, so earlier activities in the
                // task stay.
                finish();
            }
        });

        // Bottom Bar - Right Item
        ImageView rightItem = findViewById(R.id.right);
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String anounceText = ejercicioName;
                    ttsManager.initQueue(anounceText);
                }
                final Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Interstitial Ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        // Loading starts at once, so an ad may be ready by the time the exit dialog's leave button
        // needs it.
        InterstitialAd.load(Pause_8.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
            // The gif animation restarts whenever the screen becomes visible again, unless isPaused
            // is set, as after returning from the detail screen. isPaused keeps its value, so the
            // timer stays stopped until continue is pressed.
            if (!isPaused) {
                gifImageView.startAnimation();
            }

    }

    @Override
    protected void onStop() {
        super.onStop();
            // Stopping here pairs with onStart, so the animation never runs while the screen is
            // hidden; isPaused is not changed.
            gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the same close dialog and pauses the countdown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows a dialog in its constructor; each call creates a new dialog, and callers
     * ignore the returned object.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelling by touch outside or by back only dismisses the dialog; the countdown
            // stays paused until continue is pressed.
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
                public void onClick(View view) {
                    dialog.dismiss();
                    // The task is cleared first; then Clase6Nivel1Entreno15 starts as the new
                    // screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno15.class));

                    // show the interstitial only when not subscribed monthly
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }

                    } else {
                        // Shows the interstitial over the newly started screen, and only if one
                        // has finished loading by then.
                        mostrarAnuncioInt();
                    }

                    // Marks the screen as abandoned, so the stopped timer cannot resume
                    // navigation.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the countdown itself resumes through the screen's
                    // continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so callers need not have checked it.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every ad lifecycle call is
        // guarded.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as cancelled, so a timer still running after destruction stops at its
        // next tick and does not open another screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier view in the container, so it holds just this AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Gets an adaptive size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Measured container width in pixels; this is why loadBanner is posted to run after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // With no measured width, the full screen width is used instead.
            adWidthPixels = widthPixels;
        }

        // The SDK takes width in density-independent pixels: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner with orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

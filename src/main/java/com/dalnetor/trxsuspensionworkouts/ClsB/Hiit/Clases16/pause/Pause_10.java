/*
 * Runs the 40-second rest screen that comes before the tenth exercise, then moves on to that
 * exercise's screen. One countdown timer drives the seconds label and a progress bar. The isPaused
 * and isCanceled flags are shared by every button handler and timer callback, and either one makes
 * the next tick cancel the timer and makes onFinish do nothing. Continue rebuilds the timer from
 * the last remaining time a tick recorded. Left and Right jump to the previous or the next
 * exercise screen. A banner ad is shown, and an interstitial is preloaded for non-subscribers. The
 * subscription flags live in their own preferences file, separate from the whistle and voice
 * settings.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when Left returns to the previous exercise. ejercicioName is the
     * upcoming exercise, used for the title and spoken on finish or on Right.
     */
    String ejercicio0Name, ejercicioName, ejercicioVideo, ejercicioDesc;
    String ejercicioGif;
    /**
     * Length of the rest in seconds. It also serves as the divisor in the progress calculation.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    /**
     * Both flags are read on every tick and in onFinish. Only Continue clears them again.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the millisecond value from the last tick that ran unpaused, and it becomes the length
     * of the timer Continue builds. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * This file holds the subscription flags. The whistle ("pito") and voice ("voz") switches live
     * in the default preferences held by sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, so a user with no saved subscription is
        // treated as unsubscribed and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Banner unit used by loadBanner. The interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;
    private AdView adView;

    private static final String TAG = "MyActivity";

    /**
     * Stays null until the load callback delivers an ad, and is set back to null if the load
     * fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog only pauses the countdown. Nothing resumes it when the dialog
        // closes.
        ImageView ibInfo = findViewById(R.id.buttonInfoClases);
        ibInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases16 infoClases16 = new DialogInfoClases16(Pause_10.this);
            }
        });

        // trx_07 is the exercise before this rest, matching slot 9 in the info dialog, and Left
        // announces it. trx_02 is the next exercise, matching slot 10.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageViewEjer = (ImageView) findViewById(R.id.ejer10);
        imageViewEjer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it fully red, marking the tenth step in the
        // progress strip.
        imageViewEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_10);

        // Copies taken here are what the detail screen receives, even if the fields change later.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // The extra keys "titulo", "desc", "gif" and "video" must match the ones
                // DetailActCls reads.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The empty callback means nothing here waits for initialization. The banner request is
        // posted independently.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers have the container hidden. loadBanner is still posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Default preferences, where "pito" and "voz" are both treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");

        // initialize progressbar and timer view
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees so that, as its value falls, it empties from the opposite
        // end.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // The speech engine is initialised here, before any callback or button queues text on it.
        ttsManager.init(this);

        // 40 × 1000 gives 40000 ms, and the timer ticks every 100 ms. The int multiplication
        // cannot overflow at this size.
        long maxtime = duration * 1000;

        // initialize counter
        countDownTimer = new CountDownTimer(maxtime, 100) {
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // update text view with the seconds left
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // update progress bar by dividing the time left by the total duration.
                    int progres = (int) (millisUntilFinished / (duration * 10));
                    // progres = millis / (duration × 10). With 40 s the divisor is 400, so 40000
                    // ms gives 100, 20000 ms gives 50 and 399 ms gives 0.
                    progressBar.setProgress(progres);
                    timeRemaining = millisUntilFinished;

                } else {
                    // Pausing never stops the timer directly. The first tick that sees a flag set
                    // cancels the timer, and timeRemaining keeps the value from the tick before.
                    cancel();
                }
            }

            public void onFinish() {
                // Without this guard, a timer that reaches its end after a pause or after leaving
                // the screen would still start MainActivity10.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String mNombre = ejercicioName;
                    // Announces the exercise that is about to start.
                    ttsManager.initQueue(mNombre);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finishAffinity also closes the activities below this one in the task that share
                // its affinity. Back from MainActivity10 therefore does not return to this rest
                // screen.
                finishAffinity();
            }

        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The countdown is paused behind the close confirmation, and it stays paused if
                // the user dismisses it.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_10.this); //1. Cerrar rutina
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView ibCompartir = findViewById(R.id.buttonShare);
        ibCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // The share chooser opens over a paused countdown.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView ibContinuar = findViewById(R.id.continuar);
        ibContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks the resume phrase when voice is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String mNombre = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mNombre);
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // initialize counter
                countDownTimer.cancel();
                // The old timer is cancelled first so two timers never tick together. The new one
                // runs for timeRemaining, so pausing at 23450 ms gives a 23450 ms timer whose
                // first tick shows 23450 / 400 = 58. The bar keeps its place because the formula
                // still divides by the full duration. Tapping Continue while the timer is running
                // also restarts it from the last tick.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            // update text view with the seconds left
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // update progress bar by dividing the time left by the total duration.
                            int progres = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progres);
                            timeRemaining = millisUntilFinished;

                        } else {
                            cancel();
                        }
                    }

                    // The end-of-rest behaviour must stay identical to the first timer's onFinish,
                    // because either timer can be the one that completes.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String mNombre = ejercicioName;
                            ttsManager.initQueue(mNombre);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }

                }.start();
            }
        });

        ImageView ibPausa = findViewById(R.id.pausa);
        ibPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag is set here. The running timer cancels itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mNombre = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mNombre);
                }

            }
        });

        ImageView ibLeft = findViewById(R.id.left);
        ibLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Both flags are set so that neither a leftover tick nor onFinish reacts after the
                // jump. finish() closes only this screen, unlike the finishAffinity used at the
                // natural end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mNombre = ejercicio0Name;
                    ttsManager.initQueue(mNombre);
                }
                // Goes back to the exercise before this rest, announced by ejercicio0Name.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView ibRight = findViewById(R.id.right);
        ibRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Skips the rest of the pause and opens the next exercise straight away.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mNombre = ejercicioName;
                    ttsManager.initQueue(mNombre);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is requested once, at creation. mostrarAnuncioInt can only show it
        // after the asynchronous callback has stored it.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen, the share chooser or a dialog leaves the GIF still
        // until Continue clears isPaused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF animation stops whenever the screen is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave immediately. It pauses the countdown and asks for confirmation
        // through the close dialog.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_10.this); //1. Cerrar rutina
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers never get the interstitial. Other users get it only if the load finished, so
        // a slow or failed load means no ad.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // The user has purchased the monthly item: no ad.
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    /**
     * An inner class so its listeners can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt. Constructing it builds and shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context mContext) {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView ibClose = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnSiguiente = dialog.findViewById(R.id.buttonContinuar);

            ibClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    dialog.dismiss();
                    // The class home screen is started after this finish call. The interstitial is
                    // then shown over it for non-subscribers.
                    finishAffinity();

                    Intent home = new Intent(getApplicationContext(), Clase16Activity.class);
                    startActivity(home);


                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Setting isCanceled makes sure the timer cannot navigate to MainActivity10
                    // once the user has chosen to leave.
                    isCanceled = true;
                }
            });
            btnSiguiente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog. The countdown stays paused until Continue is
                    // pressed on the screen.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The banner's pause, resume and destroy follow the activity's lifecycle. The null checks
        // cover lifecycle calls that arrive before the posted loadBanner has created the view.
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
        // A timer still scheduled after destruction then finds isCanceled set and does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width reads 0 when the container is not laid out, including when it is GONE for
        // subscribers. In that case the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height to suit this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

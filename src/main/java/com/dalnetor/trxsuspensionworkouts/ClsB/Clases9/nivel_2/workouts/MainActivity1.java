/*
 * Runs one timed exercise screen of a workout: it shows the exercise title and animated GIF,
 * counts down from duration seconds on a text view and a rotated progress bar, and hands off to
 * the Pause_2 screen when the count reaches zero or the forward button is pressed. The shared
 * flags isPaused and isCanceled gate every timer tick and finish callback, so the pause, info,
 * share, back and close actions stop the countdown by setting them, and the continue button
 * rebuilds the timer from timeRemaining. Spoken cues through TTSManager and a whistle depend on
 * the "voz" and "pito" default preferences, while subscription flags kept in a separate preference
 * file decide whether banner and interstitial ads appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.workouts;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.Clase9ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the first exercise of this level; its countdown, ad and dialog state all live in
 * the fields below and are touched only from UI callbacks.
 */
public class MainActivity1 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Exercise length in seconds; the countdown starts at duration * 1000 ms and the progress
     * formula divides by duration * 10, so it must be non-zero.
     */
    private int duration;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;

    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * When true, the next timer tick cancels the timer and onFinish does nothing; only the
     * continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left on purpose (forward, exit dialog, destroy) so that a pending
     * timer callback can never open Pause_2 a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecondsUntilFinished seen by a running tick; the continue button restarts the
     * countdown from this value, and it stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;

    /**
     * Default shared preferences holding the "voz" (spoken cues) and "pito" (whistle) toggles,
     * both read with true as the default.
     */
    private SharedPreferences sharedPref;

    /**
     * Separate preference file, opened in private mode (0), that stores only the subscription
     * flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never saved, so a user counts as unsubscribed until a flag
     * is written.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so a read right after this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon stops the animation and sets isPaused, which halts the countdown at its
        // next tick before the info dialog is built with this activity.
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases9Nivel2 dialog = new DialogInfoClases9Nivel2(MainActivity1.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_09);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final local copies let the click listener below capture the exercise data for the detail
        // screen.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        ImageView inicio_trx = (ImageView) findViewById(R.id.ejer1);
        inicio_trx.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opening the detail screen pauses the countdown first; the user resumes it with the
        // continue button when coming back.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity1.this);

        // Fixes the exercise at 30 seconds, so the countdown starts at 30000 ms.
        duration = Integer.parseInt("30");
        // The shared layout has slots for up to fifteen exercise icons; this routine hides slots 9
        // to 15.
        ImageView ejercicio9 = (ImageView) findViewById(R.id.ejer9);
        ejercicio9.setVisibility(View.GONE);

        ImageView ejercicio10 = (ImageView) findViewById(R.id.ejer10);
        ejercicio10.setVisibility(View.GONE);

        ImageView ejercicio11 = (ImageView) findViewById(R.id.ejer11);
        ejercicio11.setVisibility(View.GONE);

        ImageView ejercicio12 = (ImageView) findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);

        ImageView ejercicio13 = (ImageView) findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);

        ImageView ejercicio14 = (ImageView) findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);

        ImageView ejercicio15 = (ImageView) findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // The banner container is shown or hidden from the monthly subscription flag alone.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get no banner
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out, so its width is known
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Continue cancels any existing timer and builds a new one from timeRemaining, because a
        // timer cancelled on pause cannot simply be restarted.
        ImageView continuar_voz = (ImageView) findViewById(R.id.continuar);
        continuar_voz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the initial timer in onCreate; both copies must be
                // changed together.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // For duration 30 the divisor is 300, so 30000 ms gives progress 100,
                            // 15000 ms gives 50 and 299 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelling from inside the tick stops further ticks once the user
                            // pauses, leaving timeRemaining at the last shown value.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against a finish that fires after pause or exit, which would
                        // otherwise open Pause_2 unexpectedly.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                if (sharedPref.getBoolean("voz", true)) {
                    String text_1 = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, but click handlers only run after
                    // onCreate returns, so it is set by then.
                    ttsManager.initQueue(text_1);
                }
            }
        });

        ImageView pausa_voz = (ImageView) findViewById(R.id.pausa);
        pausa_voz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text_1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text_1);
                }
                // Only the flag changes here; the running timer cancels itself on its next tick,
                // at most 100 ms later.
                isPaused = true;
            }
        });

        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The exit confirmation dialog is built and shown by its constructor; the
                // reference is not kept.
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView forward = (ImageView) findViewById(R.id.right);
        forward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both flags are set so the current timer stops and its onFinish is ignored, since
                // this path starts Pause_2 itself.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String str = getResources().getString(R.string.pausa);
                    String nombre_ejer = ejercicioNext;
                    ttsManager.initQueue(str + nombre_ejer);
                }
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                // Unlike onCountdownFinish, this activity is not finished here, so it remains in
                // the back stack under Pause_2.
                startActivity(intent);
                // Passing 0, 0 removes the transition animation between the two screens.
                MainActivity1.this.overridePendingTransition(0, 0);
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown so the exercise does not run out while the chooser
                // is open.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Duration in seconds converted to the milliseconds the timer expects, 30 * 1000 = 30000.
        int timerDuration = duration * 1000;

        // countDownTimer is still null on a first creation; the cancel only matters if a timer
        // already exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, which keeps the progress bar smooth while the text shows whole
        // seconds (29999 / 1000 = 29).
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            @Override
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

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded up front so it may be ready when the user exits through the
        // dialog; the listener leaves mInterstitialAd null on failure.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the GIF when returning to the screen only if the user had not paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly; it pauses and asks for confirmation through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs when the countdown reaches zero unpaused: zeroes the bar, plays the whistle and
     * announces the next exercise if enabled, then replaces this screen with Pause_2.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String str = getResources().getString(R.string.pausa);
            String nombre_ejer = ejercicioNext;
            ttsManager.initQueue(str + nombre_ejer);
        }
        startActivity(new Intent(MainActivity1.this, Pause_2.class));
        MainActivity1.this.overridePendingTransition(0, 0);
        // Finishing here means pressing back on the pause screen does not return to a finished
        // exercise.
        finish();
    }

    /**
     * Exit confirmation built and shown entirely in its constructor; close and continue only
     * dismiss it, leaving the workout paused, while exit leaves the routine.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses the dialog just like the
            // continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar) ;
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir) ;
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar) ;

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities before the level screen is
                    // started as the only one left.
                    finishAffinity();
                    startActivity(new Intent(MainActivity1.this.getApplicationContext(), Clase9ActivityNivel_2.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Non-subscribers may see the interstitial, and only if one has loaded.
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown as cancelled so a late finish callback cannot start
                    // Pause_2 after the exit.
                    isCanceled = true;
                }
            });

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
     * The banner is paused before the superclass call and resumed after it, pairing with the
     * activity lifecycle.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any timer callback that still arrives after destruction a
        // no-op.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any earlier banner in the container, so calling this again never stacks two ad
     * views.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // 1. Create the AdSize to be applied to the banner view.
        AdSize adSize = getAdSize();
        // 2. Set the adSize (AdSize) of the banner view.
        adView.setAdSize(adSize);
        // 3. Create an ad request to load your ad view with.
        AdRequest adRequest = new AdRequest.Builder().build();
        // 4. Start loading the ad.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width to density-independent pixels for an adaptive banner, e.g. a 0
     * container width falls back to a 1080 px screen at density 2.75, giving (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is 0 if the container has not been laid out yet, which the fallback below
        // handles.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Checks the monthly flag again so a subscriber never sees the interstitial, and does nothing
     * if no ad has loaded.
     */
    private void mostrarAnuncioInt() {
        // Wrap the call in an if-statement that checks to see if your interstitial is real before calling show()
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }

}

/*
 * Runs one timed step of a workout. It shows the current exercise's name, looping GIF and an info
 * link, counts down with a progress bar, and gives whistle and spoken cues. onCreate wires
 * everything, and the timer callbacks and every control share isPaused, isCanceled and
 * timeRemaining. Controls that cover or leave the screen only raise flags, which the running timer
 * notices on its next tick before cancelling itself; continuar later rebuilds the timer from
 * timeRemaining. A banner is placed and an interstitial loaded, and the monthly subscription flag
 * in PREF_FILE hides the banner container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.p;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Countdown screen that opens M10 when 45 s run out. left goes back to M9 and right jumps straight
 * to M10. The running countdown is steered through isPaused, isCanceled, timeRemaining and
 * countDownTimer.
 */
public class P10 extends AppCompatActivity {

    /**
     * Spoken when left goes back to M9. ejercicioName is instead spoken on finish and on right.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in whole seconds. It is also the base of the progress divisor, so it must
     * stay nonzero, because 0 would make each tick divide by zero.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set by every control that covers or leaves the screen. The timer checks it on each tick and
     * cancels itself, and onFinish skips navigation while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (left, right, the exit dialog, onDestroy), so a timer
     * still ticking stops instead of opening M10 later.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last unpaused tick; continuar restarts from this value. It stays 0
     * if the user pauses before the first tick.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the subscription flags. It is separate from the default preferences read into
     * sharedPref for the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored purchase counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit writes synchronously and blocks until the file is saved.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases =  findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Closing this dialog does not resume the countdown. It stays paused until
                // continuar is pressed.
                new DialogInfoClases5Nivel1Entreno1(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView numeroEjer = findViewById(R.id.ejer10);
        numeroEjer.setImageResource(R.drawable.ic_ejercicios);
        // Tints the ejer10 step marker red to show this step's place in the sequence.
        numeroEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView clase = findViewById(R.id.image);
        clase.setImageResource(R.drawable.clases_05);

        // Effectively final copies taken at onCreate, captured by the anonymous info listener
        // below.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen reads name, description, GIF and video key from the extras
                // "titulo", "desc", "gif" and "video".
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests made from the listed device ids are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked. Hiding the container also hides any banner placed
        // inside it.
        boolean isMonthlyPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isMonthlyPurchased) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize normally sees the measured
        // container width rather than 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textoPausa = findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 45 parsed into duration gives the timer 45 * 1000 = 45000 ms, with a tick requested
        // every 100 ms.
        String secs = "45";
        duration = Integer.parseInt(secs);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it shrink from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);


        countDownTimer = new CountDownTimer((duration * 1000), 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    // Pausing never stops the timer directly. The first tick after a flag is
                    // raised cancels it here, so the display freezes at its last value.
                    this.cancel();
                } else {
                    // Whole seconds are truncated, so 44999 ms shows "44".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Scales remaining time to 0–100. With duration 45 the divisor is 450, so
                    // 45000 ms gives 100 and 22500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {

                // Guards against a finish that arrives after a pause or exit. Without it, M10
                // would open over whatever screen is showing.
                if (isPaused || isCanceled) {
                    return;
                }

                // "pito" and "voz" default to true, so whistle and voice stay on until turned off
                // in settings.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                        String textToRead = ejercicioName;
                        ttsManager.initQueue(textToRead);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and every activity below it in the task, so
                // back from M10 cannot return here. left and right use finish() and close only
                // this screen.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens and the flag is set in the same click handler, so no tick runs
                // in between.
                new DialogCerrarRutina(P10.this);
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
                if (sharedPref.getBoolean("voz", true)) {
                    String textToRead = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToRead);
                }
                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last tick's value. Any earlier timer is cancelled first, so
                // only one runs.
                long millisInFuture = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The replacement timer repeats the original callbacks, so any change to tick or
                // finish behaviour has to be made in both places.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToRead = ejercicioName;
                            ttsManager.initQueue(textToRead);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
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
                // Only the flag is set here. The timer cancels itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                        String textToRead = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(textToRead);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised before navigating, so the old timer cannot reach onFinish
                // and open M10 on top of M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToRead = ejercicio0Name;
                    ttsManager.initQueue(textToRead);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Raising both flags keeps the old timer from starting a second M10 after this
                // jump.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToRead = ejercicioName;
                    ttsManager.initQueue(textToRead);
                }

                Intent intent = new Intent(P10.this, M10.class);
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

        // The ad loads in the background. mInterstitialAd stays null until it loads and is reset
        // to null on failure, which mostrarAnuncioInt checks.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only when the countdown is not paused, so animation and timer
        // stay in step.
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
        // Opens the exit dialog without calling super, so back alone does not close this screen.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so pause and resume skip it before
        // then.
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
        // Marks the screen as gone, so a still-running timer cancels on its next tick instead of
        // opening M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clears the container before adding, so a repeated call still leaves exactly one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Determine the size of the ad based on the width of the ad container.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container width is 0, so full screen width is used instead. For
        // example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size whose height suits the given dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows the ad only when unsubscribed and an ad has loaded; otherwise the call does
        // nothing.
        boolean isMonthlyPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!isMonthlyPurchased) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * An inner class, so its buttons can reach the activity's finishAffinity, startActivity,
     * mostrarAnuncioInt and isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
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
                    // Closing or continuing only dismisses. The countdown stays paused until the
                    // screen's continuar button is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Ends the whole task and reopens Clase5Nivel1Entreno1. isCanceled, set below,
                    // keeps the paused timer from finishing afterwards.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno1.class));
                    //Mostrar anuncio intersticial
                    mostrarAnuncioInt();
                    isCanceled = true;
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
}

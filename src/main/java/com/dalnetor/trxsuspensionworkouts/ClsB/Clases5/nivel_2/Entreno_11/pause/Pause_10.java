/*
 * Runs the 40-second rest countdown before exercise trx_23 in portrait with that exercise's GIF,
 * then opens MainActivity10 and clears the task. Two shared flags drive it: isPaused and
 * isCanceled are set by the pause, info, share, close, back and navigation handlers, and a running
 * timer checks them on its next tick, cancels itself and skips its onFinish. timeRemaining,
 * refreshed on each tick, is the value the continue button restarts a fresh timer from. Left and
 * right leave early for MainActivity9 or MainActivity10. The banner and interstitial ads both
 * depend on a monthly subscription flag stored in the MyPrfTRX preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Title, description, GIF and video of the exercise that follows the rest; ejercicio0Name is
     * the previous exercise, spoken only when going back to MainActivity9.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private TTSManager ttsManager = null;

    /**
     * Default shared preferences holding the "pito" whistle and "voz" voice switches, both read
     * with default true; separate from the PREF_FILE store used for subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Private preferences file whose booleans are keyed by the SubsActivity subscription ids.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Setting isPaused does not stop the timer at once; the timer cancels itself on its next tick.
     * isCanceled is also set on navigation away and in onDestroy, so a late tick or onFinish from
     * an abandoned timer does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Countdown length in seconds, also the base of the progress divisor.
     */
    private int duration;

    /**
     * Milliseconds left at the last unpaused tick, and 0 until the first tick runs; continue
     * restarts from this value.
     */
    private long timeRemaining = 0;

    /**
     * Mode 0 is MODE_PRIVATE; the file is looked up again on each call rather than cached.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Any key never saved reads as false, so a missing subscription entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread and its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the exercise list pauses the countdown, and it stays paused after the dialog
        // closes until continue is tapped.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno11(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_08);

        ejercicioName = getResources().getString(R.string.trx_23);
        // The description extra uses the same string resource as the title.
        ejercicioDesc = getResources().getString(R.string.trx_23);
        ejercicioGif = Gifs.trx_23;
        ejercicioVideo = "jgL64QfouPQ";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints only the drawn pixels of the ejer10 icon red.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies freeze the values the info listener sends as extras.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        // Opening details pauses too; onStop then stops the GIF, and onStart will not restart it
        // while isPaused is true.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // publicidad
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization complete.
            }
        });
        // Registers the listed device id as a test device before any request is built, so that
        // device is served test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // A monthly subscription hides the banner container, but loadBanner is still posted in
        // either case.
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
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses a fixed "40", giving 40 seconds.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored as its progress falls from 100 toward
        // 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_10.this);

        // 40 * 1000 = 40000 ms, with 100 ms passed as the tick interval.
        long startTimeInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(startTimeInMillis, 100) {

            // Progress is millis / (duration * 10); with duration 40 the divisor is 400, so 40000
            // ms gives 100, 20000 gives 50 and anything under 400 gives 0. The seconds text
            // truncates, so 39950 ms reads 39. Once paused or canceled, the tick cancels its own
            // timer, and timeRemaining keeps the last shown value.
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int percent = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(percent);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            // The guard stops a timer that ends after a pause or navigation from opening the next
            // screen a second time. Otherwise it whistles and announces the next exercise as the
            // preferences allow, starts MainActivity10 without animation, and finishAffinity
            // closes this activity and those below it in the task.
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = ejercicioName;
                    ttsManager.initQueue(sayThis);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Close asks for confirmation and pauses the countdown; choosing to stay does not resume
        // it, so continue must be tapped.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses the countdown before the chooser opens.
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
            public void onClick(View view) {
                // Continue always cancels the current timer and starts a new one from
                // timeRemaining, so tapping it while running restarts from the last tick without
                // losing time. Both flags are cleared first so the new timer's ticks are not
                // cancelled.
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sayThis);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long startTimeInMillis = timeRemaining;
                countDownTimer.cancel();
                // The replacement timer repeats the original callbacks, and duration stays 40, so
                // the percent keeps its scale: resuming at 12000 ms shows 30.
                countDownTimer = new CountDownTimer(startTimeInMillis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int percent = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(percent);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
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
                            String sayThis = ejercicioName;
                            ttsManager.initQueue(sayThis);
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

        // Pause only sets the flag, so the timer stops on its next tick, up to one interval later.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sayThis);
                }
            }
        });

        // Both navigation buttons set both flags so the abandoned timer cancels itself and its
        // onFinish does nothing. finish() closes only this screen, unlike the finishAffinity used
        // when the countdown completes. Left announces the previous exercise and opens
        // MainActivity9.
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = ejercicio0Name;
                    ttsManager.initQueue(sayThis);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Right skips the rest of the countdown, announces the next exercise and opens
        // MainActivity10.
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = ejercicioName;
                    ttsManager.initQueue(sayThis);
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
        // The interstitial is requested on every creation regardless of subscription.
        // mInterstitialAd stays null until a load succeeds and is reset on failure, which is what
        // mostrarAnuncioInt checks.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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

    /**
     * The GIF restarts on return only if the countdown is not paused, keeping the animation in
     * step with the timer.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
     * Back does not leave directly; it opens the same exit confirmation as the close icon and
     * pauses.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Exit confirmation; as an inner class it calls the activity's finishAffinity, startActivity
     * and ad methods.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Exit clears the task and reopens Clase5Nivel2Entreno11. It shows the interstitial
            // only when the monthly flag is false, and marks the timer canceled so it cannot
            // launch MainActivity10. startActivity still works after finishAffinity because the
            // activity is only marked finishing at that point.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno11.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });
            // Staying only dismisses, and the countdown remains paused.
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
     * Does nothing for users with the monthly flag, or until an interstitial has loaded.
     */
    private void mostrarAnuncioInt(){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    private static final String TAG = "MyActivity";

    /**
     * Unit id for the banner only; the interstitial takes its id from a string resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * adView stays null until the posted loadBanner runs, hence the checks here and in onResume
     * and onDestroy.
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
     * Marking canceled keeps a still-running timer from launching MainActivity10 after this screen
     * is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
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
        // Runs after layout so getAdSize can read the container width; any earlier views in the
        // container are cleared before the new AdView is added.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banner widths are in dp, so the container width in pixels is divided by density:
     * 1080 px at density 2.75 gives 392. A zero width, meaning the container is not laid out yet,
     * falls back to the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise's title and animated
 * GIF, counts down 35 seconds with a text timer and progress bar, and speaks or whistles cues
 * depending on the "voz" and "pito" settings. When the count ends, or the user skips backward or
 * forward, it opens the matching pause screen and finishes itself. Pausing works through the
 * shared isPaused and isCanceled flags: the timer callbacks check them on each tick. Buttons that
 * open other screens or dialogs also stop the GIF and set isPaused. It also shows a banner ad and
 * may show an interstitial ad on exit, unless the monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity that owns the countdown. timeRemaining carries the last ticked value from the running
 * timer to the one created on resume.
 */
public class MainActivity9 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by every button that leaves or covers the screen. The running timer cancels itself on
     * its next tick when this is true, and onStart leaves the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good (skip, exit, destroy). It also makes onFinish
     * skip the transition, so only one pause screen is started.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick, in steps of about 100 ms. It starts at 0 and is only
     * updated by onTick.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    private GifImageView gifImageView;


    /**
     * Subscription flags live in the private file PREF_FILE (mode 0). The voice and whistle
     * settings are read from the default preferences in sharedPref, which is a different store.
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
     * Returns false when the key has never been written, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String pref_id) {
        return getPreferenceObject().getBoolean(pref_id, false);
    }


    /**
     * commit() writes synchronously before returning, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String pref_id, boolean value) {
        getPreferenceEditObject().putBoolean(pref_id, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so no rotation recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases12(MainActivity9.this);
            }
        });
        // The name and description both come from the same string resource. The next exercise's
        // name is used in the spoken cue for moving forward.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // Final local copies are captured by the click listener below and sent as the DetailActCls
        // extras.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity9.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);
            }
        });
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 35, the exercise length in seconds. It is used both for the start time (35000
        // ms) and as the progress divisor.
        duration = Integer.parseInt("35");
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device ID so ad requests from that device are served test ads.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility. loadBanner is still posted in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resume button. It cancels any existing timer and builds a new one from timeRemaining.
        // Pressing it while already running therefore restarts from the last tick instead of
        // adding a second timer.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timeToCountDown = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeToCountDown, 100) {
                    @Override
                    public void onTick(long l) {
                        // Pausing takes effect here, up to 100 ms after the flag is set. The timer
                        // cancels itself, and timeRemaining keeps the last shown value.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            // Scales to 0–100 percent of the full length. For example, 17500 ms /
                            // (35 * 10) = 50.
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against a finish that arrives after a pause or exit, so the next
                        // screen is not started twice.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn == true) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
            }
        });
        // Pause only sets the flag. The timer notices it on its next tick, so no timer reference
        // is touched here.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn == true) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        // Skip back: the flags stop the timer before Pause_9 opens. finish() removes this screen,
        // so back navigation does not return to it.
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn == true) {
                    String final_msg = getResources().getString(R.string.pausa);
                    String ejercicioAnterior = ejercicioName;
                    // The spoken cue is the "pausa" string followed directly by the exercise name,
                    // with no separator added in code.
                    final_msg = final_msg + ejercicioAnterior;
                    ttsManager.initQueue(final_msg);
                }
                Intent i = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right = (ImageView) findViewById(R.id.right);
        // Skip forward: the same steps as the natural end of the countdown, but with no whistle
        // and no progress reset.
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn == true) {
                    String final_msg = getResources().getString(R.string.pausa);
                    String ejercicioSiguiente = ejercicioNext;
                    final_msg = final_msg + ejercicioSiguiente;
                    ttsManager.initQueue(final_msg);
                }
                Intent i = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created and shown by its constructor. The GIF and timer are paused
                // behind it and stay paused until the resume button is pressed.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before the system share chooser covers the screen. Sharing does not
                // resume the countdown afterwards.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws it mirrored, so it shrinks from the opposite end
        // as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Created before the first timer starts, so the voice cues in the click handlers have an
        // initialized manager.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 35 * 1000 = 35000 ms. The 100 ms tick interval sets both the timer's refresh rate and
        // the pause delay.
        long timeToCountDown = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeToCountDown, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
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
                onCountdownFinish();
            }
        }.start();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loads the interstitial in the background. Until onAdLoaded runs, mInterstitialAd is null
        // and mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), interstitialRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // Clearing the field on failure keeps mostrarAnuncioInt from showing an ad
                        // left over from an earlier load.
                        mInterstitialAd = null;
                    }
                });
    }

    private static final String TAG = "MyActivity";

    // ADAPTIVE BANNER
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on return only if nothing paused the exercise. After the detail screen,
        // share sheet or a dialog it stays stopped until resume.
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
     * Back opens the exit dialog instead of closing the screen. super is not called, so the
     * activity stays open unless the dialog's exit button is pressed.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Natural end of the countdown, reached only from onFinish when neither flag is set. It resets
     * the bar, optionally whistles and announces the next exercise, then replaces this screen with
     * Pause_10.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        boolean sonidoOn = sharedPref.getBoolean("pito", true);
        if (sonidoOn == true) {
            SoundPool.playWhistle(getApplicationContext());
        }
        boolean vozOn = sharedPref.getBoolean("voz", true);
        if (vozOn == true) {
            String text = getResources().getString(R.string.pausa);
            text = text + ejercicioNext;
            ttsManager.initQueue(text);
        }
        startActivity(new Intent(MainActivity9.this, Pause_10.class));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer callback still pending after destruction cancel or return, instead of
        // starting the next screen or touching views.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each time and clears the container first, so repeated calls never
     * stack banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to density-independent pixels for an adaptive anchored banner.
     * For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 before layout. In that case the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is not set and a load has already
     * succeeded. Otherwise it silently does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }

    /**
     * Exit-confirmation dialog. The constructor does all the work, and the instance itself is
     * never kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog like the close and continue buttons do.
            // None of these clears isPaused, so the exercise stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonsalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonsalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class screen is started before the interstitial is shown, and this
                    // activity finishes right after.
                    startActivity(new Intent(getApplicationContext(), Clase12Activity.class));
                    // Only the monthly flag changes the outcome. The inner checks contain no
                    // statements, so a subscriber exits with no ad.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Stops the running timer on its next tick.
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
}

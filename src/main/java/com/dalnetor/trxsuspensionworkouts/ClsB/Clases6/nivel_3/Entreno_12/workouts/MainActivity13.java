/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and animated GIF,
 * counts down 45 seconds with a text readout and a progress bar, and on expiry whistles, announces
 * the next exercise by text-to-speech and opens Pause_14. Pausing sets isPaused, which makes the
 * running timer cancel itself on its next tick; resuming builds a fresh timer from timeRemaining.
 * The arrow buttons jump to Pause_13 or Pause_14 and finish this screen. A banner is always
 * requested, but its container is hidden when the monthly subscription flag in the PREF_FILE
 * preferences is set; an interstitial may be shown when the user leaves the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class MainActivity13 extends AppCompatActivity {

    /**
     * Animated from Glide-loaded content; it is stopped whenever the screen pauses and restarted
     * by the resume button or by onStart.
     */
    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null if the load
     * fails.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds. It sizes the first timer and scales every progress value.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every pausing action. A timer that sees it on a tick cancels itself, and onFinish
     * ignores completion while it is set.
     */
    private boolean isPaused = false;
    /**
     * Marks the screen as being left, through the arrows, the exit dialog or destruction, so that
     * a pending timer callback cannot start onCountdownFinish and open a second pause screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond count seen by onTick. It is the starting point for the timer built on
     * resume, and it stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches, both read with
     * a default of true. They are separate from the PREF_FILE store that holds subscription flags.
     */
    private SharedPreferences sharedPref;

    /*Nombre del ejercicio para TTS*/
    String ejercicioName;
    /**
     * These strings are filled once in onCreate before any listener reads them, and the info
     * listener copies them when it is created.
     */
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Subscription flags are read from and written to the named PREF_FILE store in private mode
     * (0), not the default preferences.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been saved, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref (String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit, so the write finishes synchronously before the call returns.
     */
    public void saveSubscribeItemValueToPref (String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused halts the countdown while the dialog is
                // open; the resume button restarts both.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno12(MainActivity13.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_12);
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = getResources().getString(R.string.trx_13);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        TextView titre = (TextView) findViewById(R.id.titulo);
        titre.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayout = findViewById(R.id.info);

        // Perform action on click
        linearLayout.setOnClickListener(new View.OnClickListener() {
            // These fields are initialised when the listener is created, which happens after the
            // exercise strings above are assigned.
            String g = ejercicioGif;
            String titu = ejercicioName;
            String des = ejercicioDesc;
            String v = ejercicioVideo;

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The exercise lasts 45 seconds; the timer below turns this into 45000 ms.
        duration = Integer.parseInt("45");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the given device ID as a test device for every later ad request in this process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the visibility of the container depends on the subscription; the posted loadBanner
        // call below runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        ImageView imageContinuar = findViewById(R.id.continuar);
        imageContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume: restarts the GIF, clears both flags first so the new timer's ticks are
                // not cancelled at once, and replaces any existing timer with one that runs from
                // timeRemaining.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisWithTimer = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The arguments give the start time and a 100 ms tick interval. The tick and
                // finish logic matches the first timer built at the end of onCreate.
                countDownTimer = new CountDownTimer(millisWithTimer, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Example with duration 45: 45000 / 450 gives 100 at the start, 22500
                            // / 450 gives 50 halfway, and the value falls toward 0.
                            final int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A tick that arrives while paused or canceled stops this timer.
                            // timeRemaining keeps the last value written on an active tick.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Returning here keeps a timer that ran out during a pause or an exit from
                        // moving on to the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                if (sharedPref.getBoolean("voz", true)){
                    String textString = getResources().getString(R.string.sn_weiter);
                    // Assigned later in onCreate; clicks can only arrive after onCreate returns,
                    // so it is set by then.
                    ttsManager.initQueue(textString);
                }
            }
        });

        ImageView imagePausa = findViewById(R.id.pausa);
        imagePausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)){
                    String textPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPause);
                }
                // The timer is not cancelled here directly; it cancels itself on its next tick
                // once it sees this flag.
                isPaused = true;
            }
        });

        ImageView imageLeft = findViewById(R.id.left);
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before starting the next activity stops any pending tick or
                // finish callback of this timer from also navigating.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String textPause = getResources().getString(R.string.pausa);
                    String ejercicioName1 = ejercicioName;
                    // The spoken text is the "pausa" string followed directly by the current
                    // exercise name.
                    ttsManager.initQueue(textPause + ejercicioName1);
                }
                Intent intent = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent);
                // Passing 0, 0 removes the transition animation, and finish takes this screen off
                // the back stack.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView imageRight = findViewById(R.id.right);
        imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String textPause = getResources().getString(R.string.pausa);
                    String ejercicioNext1 = ejercicioNext;
                    // Announces the next exercise, matching what onCountdownFinish says on normal
                    // completion.
                    ttsManager.initQueue(textPause + ejercicioNext1);
                }
                Intent intent = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView imageButtonClose = findViewById(R.id.buttonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imageButtonShare = findViewById(R.id.buttonShare);
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares this app's store listing as plain text through the system chooser.
                String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so that the bar is drawn mirrored as its progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Created and initialised here, after the listeners that use it have been registered.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity13.this);

        // 45 * 1000 = 45000 ms. It is computed in int before widening, which fits easily for this
        // duration.
        long millisWithTimer = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisWithTimer, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    final int progress = (int) (millisUntilFinished / (duration * 10));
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
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is only loaded here; mostrarAnuncioInt shows it later if it is ready.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // Keeps the GIF still when the activity comes back to the foreground while paused, for
        // example after returning from the detail screen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected  void  onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Exit confirmation dialog. The close icon and "continuar" only dismiss it, leaving the
     * routine paused until the resume button is pressed. "salir" leaves the routine.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new  ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView imageButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity finishes this task's activities, then Clase6Nivel3Entreno12
                    // is started fresh. The interstitial is shown only when the monthly flag is
                    // false.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Set after navigating so that this screen's timer cannot later trigger
                    // onCountdownFinish.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialog.dismiss(); }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed () {
        // Back does not leave directly; it opens the exit dialog and pauses the exercise.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Normal completion: it zeroes the bar, plays the whistle and speaks the next exercise if the
     * "pito" and "voz" switches allow, then replaces this screen with Pause_14 without animation.
     */
    private void onCountdownFinish () {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)){
            String textPause = getResources().getString(R.string.pausa);
            String ejercicioNext1 = ejercicioNext;
            ttsManager.initQueue(textPause + ejercicioNext1);
        }
        Intent intent = new Intent(this, Pause_14.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before calling super and resumed after it. It may still be null if
        // the posted loadBanner has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Flagged so that any timer callback that still arrives after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs only after the container has been laid out, posted from onCreate, so that getAdSize can
     * read its real width. Any earlier child views are removed before the new AdView is added.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for an anchored
     * adaptive banner. For example, 1080 px at density 2.625 gives (int) 411.4 = 411 dp.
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

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Does nothing for monthly subscribers or while no interstitial has loaded, so a failed or
     * slow load shows no ad.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

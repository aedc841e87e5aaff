/*
 * Runs one timed exercise screen. It shows the exercise title, an animated GIF and a 35-second
 * countdown whose number and progress bar refresh every 100 ms, with voice cues and a whistle
 * controlled by default preferences. The pause, close, back, info, share and detail controls stop
 * the GIF and set isPaused, while previous and exit set isCanceled as well. The running
 * CountDownTimer checks those flags on each tick and cancels itself, and the continue control
 * builds a fresh timer from timeRemaining. Reaching zero sets isFinished, after which continue
 * does nothing. A subscription flag in the "MyPrfTRX" preference file decides whether the banner
 * container is visible and whether the interstitial is shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The previous step is P15 and the next-step arrow is hidden, so this screen offers no forward
 * navigation.
 */
public class M15 extends AppCompatActivity {

    /**
     * Each banner AdView gets this unit in loadBanner, while the interstitial uses a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * getPreferenceObject repeats this literal rather than using the constant, so both must change
     * together.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;

    /**
     * Assigned near the end of onCreate, yet the click handlers that speak can still use it,
     * because clicks are only delivered after onCreate returns.
     */
    private TTSManager ttsManager = null;

    /**
     * Countdown length in seconds, also the base of the progress divisor in onTick.
     */
    private int duration;


    private GifImageView gifImageView;

    /**
     * Checked by both timers' onTick and onFinish and by onStart, so setting it stops the
     * countdown and keeps the GIF still.
     */
    private boolean isPaused = false;

    private FrameLayout adContainerView;

    private AdView adView;

    /**
     * Like isPaused, but set when the screen is being left (previous, exit dialog, onDestroy);
     * continue clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Once true, continue clicks are ignored, so a finished exercise cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left as of the last shown tick; continue starts its new timer from this value.
     */
    private long timeRemaining = (0);

    private TextView textView;

    private SharedPreferences sharedPref;

    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; this file holds subscription flags, separate from the
     * default preferences holding the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);

        return pref.edit();
    }

    /**
     * Returns false when nothing is stored, so ads stay on until a subscription flag is saved as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit writes synchronously, so the value is persisted before this method returns.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pauses the countdown and GIF before the info dialog opens; the dialog object is
                // not kept.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno22 dialogInfoClases = new DialogInfoClases6Nivel2Entreno22(M15.this);
            }
        });

        ejercicioName = getResources().getString(R.string.z77);
        ejercicioDesc = getResources().getString(R.string.Desc_z77);
        ejercicioGif = Gifs.z77;
        // Passed to the detail screen as the "video" extra.
        ejercicioVideo = "1uZfCPPS5Hk";


        // RUTINA
        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        LinearLayout info = findViewById(R.id.info);

        // Final copies are needed because the anonymous click listener captures them.
        final String titulo_ = ejercicioName;
        final String desc_ = ejercicioDesc;
        final String gif_ = ejercicioGif;
        final String video_ = ejercicioVideo;


        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(M15.this);

                isPaused = true;

                // Opens the detail screen with the name, description, GIF and video key as extras,
                // after pausing so the countdown stops on its next tick.
                Intent j = new Intent(M15.this, DetailActCls.class);
                j.putExtra("titulo", titulo_);
                j.putExtra("desc", desc_);
                j.putExtra("gif", gif_);
                j.putExtra("video", video_);

                startActivity(j);
            }
        });

        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setImageResource(R.drawable.ic_tool_8);


        // These default preferences hold the "voz" and "pito" switches, both read with a default
        // of true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String duration_str = "35";
        // Parsed once; 35 gives the first timer 35000 ms.
        duration = Integer.parseInt(duration_str);

// Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from devices with these IDs are served as test ads once the configuration
        // below is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // ENTRENAMIENTO BANNER
        adContainerView = findViewById(R.id.ad_view_container);
        // Check Subscription Prefrence and show ADS accordingly
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the container is collapsed for subscribers; the posted runnable below still
            // loads a banner into it.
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
                        // Runs after layout, so getAdSize can read the container's real width.
                        loadBanner();
                    }
                });


        ImageView continueButton = findViewById(R.id.continuar);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onCountdownFinish has run, resuming is blocked.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Cancels the old timer so two timers never update the text and bar at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from timeRemaining; for example, pausing when the last tick saw 20400 ms
                // builds a 20400 ms timer that first shows 20.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stopping is lazy: a flag set between ticks takes effect at the next
                        // tick, up to 100 ms later, and that tick's value is neither shown nor
                        // saved.
                        if ((isPaused) || (isCanceled)) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 35 the divisor is 350, so 35000 ms gives progress 100,
                            // 17500 ms gives 50 and anything under 350 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A finish that coincides with a pause or exit does not fire the whistle,
                        // the voice cue or isFinished.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Voice cues play unless "voz" was stored as false.
                if (sharedPref.getBoolean("voz", true)){
                    String reanudar = M15.this.getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(reanudar);
                }
            }
        });

        ImageView pauseButton = findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the flag; the timer cancels itself on its next tick, and timeRemaining
                // keeps the last ticked value for continue.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)){
                    String pausa = M15.this.getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(pausa);
                }

                isPaused = true;
            }
        });

        // PREVIO
        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the countdown stops before the screen is replaced.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    // The spoken text joins the pausa string and the exercise name directly.
                    String anterior= M15.this.getResources().getString(R.string.pausa);
                    String name= ejercicioName;

                    ttsManager.initQueue(anterior + name);
                }

                // Goes back to step P15 with no transition animation and finishes this activity so
                // it does not stay on the back stack.
                Intent j = new Intent(M15.this, P15.class);
                startActivity(j);
                overridePendingTransition(0,0);
                finish();

            }
        });

        // SIGUIENTE
        ImageView right =  (ImageView)findViewById(R.id.right);
        // Hidden because this screen has no next exercise.
        right.setVisibility(View.GONE);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The constructor builds and shows the dialog itself; the object is not kept.
                new DialogCerrarRutina(M15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                // Opens the system chooser so the user picks which app receives the shared text.
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Created before onCreate returns, so every speaking handler finds a ready manager.
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first run uses duration * 1000 ms with a 100 ms tick, sharing the flags and
        // onCountdownFinish with the timer built by continue.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((isPaused) || (isCanceled)) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = (millisUntilFinished);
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

        // The loaded ad is kept in mInterstitialAd and shown later by mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A null field makes mostrarAnuncioInt skip showing an ad.
                mInterstitialAd = null;
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the GIF when the screen becomes visible again. This is skipped if the countdown
        // is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the GIF stops while the screen is hidden; the countdown is not touched here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving and pauses the exercise like the
        // close button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish when neither flag is set; it empties the bar, shows the
     * end text, and plays the whistle and voice cue according to "pito" and "voz".
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);

        gifImageView.stopAnimation();

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(this.getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)){
            String end = M15.this.getResources().getString(R.string.end);

            ttsManager.initQueue(end);
        }
    }

    /**
     * Shows the interstitial only for non-subscribers and only after a load has succeeded;
     * otherwise nothing happens.
     */
    private void mostrarAnuncioInt() {
        // Check Subscription Prefrence and show ADS accordingly
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(M15.this);
            }
        }
    }

    /**
     * As an inner class, this exit confirmation, built and shown from its constructor, can reach
     * the activity's flags, finish and ad method from its buttons.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Being cancelable, it can be dismissed by back or an outside tap, which leaves the
            // exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Returns to the routine screen, shows the interstitial and marks the exercise
                    // canceled, so no timer callback finishes it after the activity closes.
                    Intent intent = new Intent(getApplicationContext(),  Clase6Nivel2Entreno22.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only dismisses; the exercise stays paused until the continue control is
                    // pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    // BANNERs
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and in
        // the methods below.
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
        if (adView != null) {
            adView.destroy();
        }
        // Makes any still-scheduled timer cancel on its next tick and blocks onCountdownFinish
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     *
     * <p>This method populates a {@link AdRequest} and loads a banner ad for the anchored adaptive
     * banner. Anchored adaptive ads are optimized to have the best size for a given device. They're
     * made to show at the top or bottom of the view.
     *
     * <p>An ad request can only load one ad at a time. Once the ad finishes loading, the next ad can
     * be loaded.
     */
    private void loadBanner() {

        // Create the adView
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means repeated calls never stack two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the screen width (less decorations) to use for the ad width.
     *
     * <p>If the ad hasn't been laid out, default to the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This width is zero before layout, which is why loadBanner is posted.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

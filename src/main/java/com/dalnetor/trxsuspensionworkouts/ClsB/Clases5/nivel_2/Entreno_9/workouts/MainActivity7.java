/*
 * Runs one timed exercise screen in a workout: it shows the exercise's title, image and animated
 * GIF, counts down 40 seconds with a number readout and a progress bar, then plays a whistle and a
 * spoken cue and opens Pause_8. The click handlers and the countdown share the isPaused and
 * isCanceled flags. A handler sets a flag, the next tick cancels the timer, and timeRemaining
 * keeps the last running value so the continue button can build a new timer from it. The left and
 * right arrows jump to Pause_7 or Pause_8 and finish this screen. A banner ad and an interstitial
 * ad are loaded here, and the interstitial is shown only when leaving through the close dialog
 * without a stored monthly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {

    /**
     * Used only by the log line that prints the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Milliseconds left as of the last tick handled while running. It starts at 0 and becomes the
     * length of the timer that the continue button builds.
     */
    private long timeRemaining = 0;

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * Text and media for the exercise on screen. ejercicioNext is the name spoken when moving
     * forward to the next pause screen.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    /**
     * Private preference file that holds the subscription flags. It is separate from the default
     * preferences in sharedPref, which hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView;

    private TTSManager ttsManager = null;

    /**
     * Length of the exercise in seconds. It is multiplied by 1000 for the timer and by 10 for the
     * progress divisor.
     */
    private int duration;

    /**
     * While either flag is set, ticks cancel the timer instead of updating it, and onFinish
     * returns without moving to the next screen.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is being left, so a timer that is still alive cannot start a second
     * navigation.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is held at a time. Each new one cancels the previous one first.
     */
    private CountDownTimer countDownTimer;

    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    // Banner
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     * mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is private mode. Each call fetches the preferences again through the application
     * context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on every call, so a caller must put and commit on the same returned
     * object, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with nothing stored counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously. Its boolean success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog stops the GIF and sets isPaused, so the countdown
                // cancels itself on its next tick. The user resumes with the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno9(MainActivity7.this);
            }
        });

        /**
         * Rutinas
         */
        ejercicioName = getResources().getString(R.string.trx_05);
        // The description uses the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);

        // Copied into final locals so the anonymous listener below can capture them as extras for
        // the detail screen.
        final String titu = this.ejercicioName;
        final String des = this.ejercicioDesc;
        final String g = this.ejercicioGif;
        final String v = this.ejercicioVideo;

        // Unused exercise slots in the shared layout are hidden.
        ejer11 = (ImageView) findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        this.gifImageView = (GifImageView) this.findViewById(R.id.gifImageView);
        // Glide loads the GIF source into the GifImageView. Later startAnimation and stopAnimation
        // calls follow the pause state.
        Glide.with(this)
                .load(ejercicioGif)
                .into(this.gifImageView);

        ImageView ejer7 = (ImageView) findViewById(R.id.ejer7);
        ejer7.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info2 = (LinearLayout) findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extras are keyed by the strings titulo, desc, gif and video, so the
                // receiving screen must use the same keys.
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        /**
         * Timer
         */
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed 40-second length, parsed from a string.
        String time = "40";
        duration = Integer.parseInt(time);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        this.adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides whether the container is shown. loadBanner is still posted
        // below either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        this.adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming clears both flags before the new timer is built, because its tick
                // handler cancels itself while either flag is set.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Starts from the last recorded tick. For example, pausing at 23450 ms left
                // resumes with a 23450 ms timer whose readout shows 23.
                long timeToResume = timeRemaining;

                // Start the timer again
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeToResume, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Once a flag is set, the next tick cancels this timer instead of touching
                        // the views or timeRemaining.
                        if (!isPaused && !isCanceled) {
                            // Update the timer text view
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate the progress and update the progress bar
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // Guards against a timer that ends after a pause or a navigation also
                        // opening the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Timer has finished
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Voice cues depend on the voz preference, which is treated as on when not set.
                if (sharedPref.getBoolean("voz", true)){
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
            }
        });

        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here. The countdown cancels itself on its next tick, and
                // timeRemaining keeps the value from the last running tick.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)){
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the timer
                isPaused = true;
                // isCanceled is set as well as isPaused, so the running timer cannot also open
                // Pause_8 after this screen has moved to Pause_7.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    String e = ejercicioName;
                    // Speaks the pause string followed directly by this exercise's name, with no
                    // separator added.
                    ttsManager.initQueue(pausa+e);
                }

                Intent i = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(i);
                // Passing zero animations makes the switch instant. finish then removes this
                // screen from the back stack.
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the timer
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    // Announces the next exercise, the same cue onCountdownFinish speaks.
                    String e = ejercicioNext;
                    ttsManager.initQueue(pausa+e);
                }
                Intent i = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView bc = (ImageView) findViewById(R.id.buttonClose);
        bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor. The GIF and countdown
                // stay paused behind it, and its dismiss buttons do not resume them.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Button buttonShare
        ImageView buttonShare;
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                shareTextUrl();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar fills from the opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // Created before onCreate returns, so it exists before any click handler above can use it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Initialize the timer
        long duracion = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the resume timer, but it starts from the full 40 × 1000 =
        // 40000 ms and ticks every 100 ms.
        countDownTimer = new CountDownTimer(duracion, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the timer text view
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calculate the progress and update the progress bar
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    // With a 40-second duration the divisor is 400, so 40000 ms gives 100, 20000
                    // gives 50 and 399 gives 0. Integer division drops the fraction.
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
                // Timer has finished
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        // Prepare interst
        AdRequest interstitialAdRequest;
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Loaded when the screen starts so it can be ready by the time the user exits through the
        // close dialog.
        interstitialAdRequest = new AdRequest.Builder().build();
        // Load an interstitial ad.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // The GIF restarts only when the screen is not paused, so coming back from the detail
        // screen leaves it stopped until the user resumes.
        if (!isPaused) {
            this.gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The GIF stops whenever the screen is hidden. The countdown is not touched here.
        this.gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. It opens the close dialog and pauses, like the
        // close button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        this.gifImageView.stopAnimation();
        this.isPaused = true;
    }

    /**
     * Called only from a timer's onFinish when neither flag is set. It clears the bar, plays the
     * whistle if the pito preference is on (the default), speaks the next exercise's name, and
     * opens Pause_8 like the right arrow.
     */
    private void onCountdownFinish() {
        // Timer has reached 0, let's start the next page
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)){
            String pausa = getResources().getString(R.string.pausa);
            String e = ejercicioNext;
            ttsManager.initQueue(pausa+e);
        }
        Intent i = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    private void shareTextUrl() {
        // Sends a fixed plain-text store URL through the system chooser. The caller has already
        // paused the countdown.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share with"));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner, if one was created, while the screen is in the background.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // isCanceled is set so a timer that is still alive cannot navigate after this screen is
        // destroyed.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the ad container view.
     */
    private void loadBanner() {
        // A new AdView is created on every call and replaces whatever the container held.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the view is added, from the container's laid-out width.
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
     * Determines the appropriate banner ad size for the screen.
     *
     * @return {@link AdSize} for the ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converted to density-independent units. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK returns an adaptive banner size for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows a confirmation dialog entirely in its constructor. The instance itself
     * keeps no state.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving starts Clase5Nivel2Entreno9 and shows the interstitial to users
                    // without the monthly flag.
                    Intent i = new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class);
                    startActivity(i);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // isCanceled stops a timer that is still alive from navigating after the exit.
                    // finish then removes this screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Shown as soon as it is built. The cancelable setting lets it be dismissed outside
            // the buttons too.
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when no monthly flag is stored and an ad has loaded. Otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }
}

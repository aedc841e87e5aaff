/*
 * Runs a single timed exercise screen: it shows the exercise title, an animated GIF loaded with
 * Glide, and a 40-second countdown whose progress bar and seconds label update on each tick. The
 * shared flags isPaused, isCanceled and isFinished link the timer callbacks to the pause,
 * continue, previous, close, info and share controls, because every running timer checks them on
 * each tick and cancels itself when they say so. Resuming builds a fresh timer from timeRemaining,
 * the last value a tick wrote. When the countdown ends it can play a whistle and speak an end
 * message, depending on the "pito" and "voz" settings. A banner and an interstitial ad are loaded
 * through the Google Mobile Ads SDK, and the interstitial is shown on exit only when the monthly
 * subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The next button is hidden here, and the previous button leads back to P15, so this screen ends
 * the sequence of exercise screens in this package.
 */
public class M15 extends AppCompatActivity {
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, set once in onCreate; tick handlers divide by duration * 10 to
     * turn the remaining milliseconds into a progress value from 100 down to 0.
     */
    private int duration;
    /**
     * Set by every control that interrupts the exercise; a running timer sees it on its next tick
     * and cancels itself, and onFinish then returns without finishing the exercise.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as abandoned by previous, exit or destroy; it stops timers the same way
     * isPaused does, but the continue handler clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Set only by onCountdownFinish, after which the continue button is ignored.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the latest tick; the continue handler starts its new timer from this
     * value.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null if loading fails.
     */
    private InterstitialAd mInterstitialAd;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    /**
     * Exercise details set once in onCreate; they are passed to the detail screen, and
     * ejercicioName is also spoken by the previous button.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Reads the private PREF_FILE store, which holds the subscription flags; the voice and whistle
     * settings are read from the default shared preferences instead.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, so the flag is stored before this method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pausing before the info dialog opens makes the timer cancel on its next tick;
                // the user restarts it with the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno7 customDialog = new DialogInfoClases5Nivel2Entreno7(M15.this);
            }
        });
        // Final local copies are needed because the anonymous info listener below captures them.
        final String titu, des, g, v;
        titu = ejercicioName = getResources().getString(R.string.z99);
        des = ejercicioDesc = getResources().getString(R.string.Desc_z99);
        g = ejercicioGif = Gifs.z99;
        v = ejercicioVideo = "eEH107-AsGI";

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref  = PreferenceManager.getDefaultSharedPreferences(M15.this);
                isPaused = true;
                // The detail screen receives the same title, description, GIF and video values
                // used here, under the keys titulo, desc, gif and video.
                Intent intent = new Intent(M15.this, DetailActCls.class);
                intent.putExtra("titulo",  titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_tool_8);
        sharedPref  = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed length of 40 seconds, so the initial timer runs for duration * 1000 = 40000 ms.
        duration = Integer.parseInt("40");
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is set before any ad request is built later in onCreate, so those
        // requests use it.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag comes from PREF_FILE; when it is true the banner container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            // Pro version, no ads
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container is attached and can report a width;
        // getAdSize still falls back to the screen width if it reads zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Resume countdown timer
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // After the countdown has ended, the continue button does nothing.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancelling the previous timer before replacing it keeps two timers from updating
                // the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down from the last ticked value with 100 ms ticks, using the same tick
                // and finish logic as the initial timer in onCreate.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // If the user clicked the "Pause" button or went back, stop the timer
                        if (isPaused || isCanceled) {
                            this.cancel();
                        } else {
                            // Update progress bar and text view
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 40 the divisor is 400: 40000 ms left gives 100, and
                            // 20000 ms gives 20000 / 400 = 50, half the bar.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        // A timer can reach its end after the user paused or left, so in that case
                        // the end actions are skipped.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Handle countdown finish
                        onCountdownFinish();
                    }
                }.start();
                // Voice prompts default to on when the voz key has never been saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String sound = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, but clicks only arrive after
                    // onCreate returns, so it is set by then.
                    ttsManager.initQueue(sound);
                }
            }});

        // Set up pause button
        ImageView pauseButton = (ImageView) findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String sound1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sound1);
                }
                // The flag only stops the countdown at its next tick; timeRemaining keeps the last
                // ticked value for the continue button.
                isPaused = true;
            }
        });

        // Set up previous button
        ImageView previousButton = (ImageView) findViewById(R.id.left);
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set so the running timer cancels on its next tick and a late
                // onFinish is ignored.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sound1 = getResources().getString(R.string.pausa);
                    String sound2 = ejercicioName;
                    ttsManager.initQueue(sound1 + sound2);
                }
                // Navigate to the previous activity
                Intent intent = new Intent(M15.this, P15.class);
                M15.this.startActivity(intent);
                // overridePendingTransition(0, 0) removes the switch animation, and finish drops
                // this screen from the back stack so back does not return to it.
                overridePendingTransition( 0, 0);
                finish();
            }
        });

        // Hide next button
        ImageView nextButton = (ImageView) findViewById(R.id.right);
        // No next screen is offered from here.
        nextButton.setVisibility(View.GONE);

        // Set up close button
        ImageView closeButton = (ImageView) findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Constructing DialogCerrarRutina shows the exit dialog at once, so the reference
                // is not needed afterwards.
                DialogCerrarRutina customDialog = new DialogCerrarRutina(M15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Set up share button
        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the reverse direction as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Initialize the text-to-speech manager
        ttsManager = new TTSManager();
        // The manager gets this activity as its context before any prompt is queued.
        ttsManager.init(this);

        // Start the countdown timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial run of 40000 ms with 100 ms ticks; its tick and finish logic must stay in step
        // with the copy in the continue handler.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // If the user clicked the "Pause" button or went back, stop the timer
                if (isPaused || isCanceled) {
                    this.cancel();
                } else {
                    // Update progress bar and text view
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress falls from 100 to 0 across the whole duration.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Handle countdown finish
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads in the background; mostrarAnuncioInt shows it only if loading has
        // finished by the time the user exits.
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
        // A paused exercise keeps its GIF still when the screen becomes visible again, for example
        // after returning from the detail screen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden, whether or not the exercise is paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Open the dialog
        DialogCerrarRutina customDialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }
    /**
     * Builds and shows the exit confirmation dialog in its constructor and keeps no state beyond
     * the dialog's listeners.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            // Create a new Dialog object
            final Dialog dialog = new Dialog(context);
            // Set the dialog's layout
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches dismiss the dialog, and the exercise stays paused.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // Find the buttons in the dialog's layout
            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Set the click listener for the cerrar button
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start the new activity
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss the dialog
                    dialog.dismiss();
                }
            });
            // Show the dialog
            dialog.show();
        }
    }

    private void onCountdownFinish() {
        // Set first so that later continue clicks are ignored.
        isFinished = true;
        // Reset progress bar and text view
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // The whistle defaults to on when the pito key has never been saved.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext()); // sonido final
        }
        if (sharedPref.getBoolean("voz", true)) {
            String sound = getResources().getString(R.string.end);
            ttsManager.initQueue(sound);
        }
    }
    private void mostrarAnuncioInt() {
        // Show an ad
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle hook checks it
        // first.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Any timer still scheduled sees this flag, cancels itself and skips onCountdownFinish, so
        // it does not update views after destruction.
        isCanceled = true;
        super.onDestroy();
    }
    /** Creates and loads a banner ad. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it reads zero when layout has not run yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.625 gives (int) 411.43 = 411.
        int adWidth = (int) (adWidthPixels / density);

        // Step 2 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

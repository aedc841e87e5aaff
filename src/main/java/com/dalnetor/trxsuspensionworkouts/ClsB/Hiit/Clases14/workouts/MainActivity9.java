/*
 * Runs one timed exercise: it shows the exercise title and GIF, counts 35 seconds down on a label
 * and a progress bar, and when time runs out plays a whistle, may speak the next exercise and
 * replaces itself with Pause_15. Pausing works through the isPaused and isCanceled flags, which
 * the running timer checks on every tick before cancelling itself, while timeRemaining keeps the
 * last ticked value so the continue button can start a fresh timer from there. The arrows, the
 * exit dialog and onDestroy set isCanceled so a leftover timer never navigates. Ads are hidden or
 * skipped when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the exercise. A running timer reads it on its next tick
     * and cancels itself, and onFinish ignores completion while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit dialog, onDestroy). Only the continue button
     * clears it, together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick. It starts at 0 and only a tick sets it, and it is the
     * start value the continue button passes to its new timer.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds. It is also the divisor that turns remaining milliseconds into
     * progress-bar units.
     */
    private int duration;
    private GifImageView gifImageView;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    /**
     * Holds only the subscription flags. The voice and whistle switches live in the default
     * preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String prefName) {
        // A missing key reads as false, so the user counts as not subscribed until the flag has
        // been stored.
        return getPreferenceObject().getBoolean(prefName, false);
    }

    public void saveSubscribeItemValueToPref(String prefName, boolean value) {
        // commit writes to disk synchronously, so the flag is saved before this method returns.
        getPreferenceEditObject().putBoolean(prefName, value).commit();
    }

    // The banner {@link AdView}, created in loadBanner().
    private AdView adView;

    // The container we place the banner into.
    private FrameLayout adContainerView;

    /**
     * Stays null until the load callback in onCreate delivers an ad, and is reset to null if
     * loading fails. mostrarAnuncioInt checks for that.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the views and click handlers, starts the first countdown from the full duration
        // and requests the interstitial. The handlers use ttsManager, textView and progressBar,
        // which are assigned further down, so they are only safe because clicks arrive after
        // onCreate returns.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog stops the GIF and sets isPaused, which cancels the timer
                // on its next tick. The timer only resumes through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases14 dialogInfoClases14 = new DialogInfoClases14(MainActivity9.this);
            }
        });

        ejercicioName = this.getResources().getString(R.string.trx_03);
        ejercicioDesc = this.getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        ejercicioNext = this.getResources().getString(R.string.trx_15);

        // Hides the exercise icons from ejer11 to ejer15.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView imagenEtapa;
        imagenEtapa = findViewById(R.id.image);
        imagenEtapa.setImageResource(R.drawable.clases_b_10);

        final String titu, des;
        final String g, v;

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // The anonymous click listener below can only capture final locals, so the field values
        // are copied into these finals.
        titu = ejercicioName;
        des = ejercicioDesc;
        g = ejercicioGif;
        v = ejercicioVideo;

        ImageView imageView;
        imageView = findViewById(R.id.ejer9);
        imageView.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayout;
        linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail screen with the four extras. Because isPaused is set first, the
                // countdown is frozen on return, and onStart will not restart the GIF.
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Voice ("voz") and whistle ("pito") switches are read from here, and both default to true
        // when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Saca el String del valor en segundos
        String txtDuration = "35";
        // Parsing "35" gives 35 seconds, which becomes 35000 ms for the first timer.
        duration = Integer.parseInt(txtDuration);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ID as a test device for ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get the banner container hidden, but the banner is still built by the posted
        // loadBanner call below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView bContinuar = findViewById(R.id.continuar);
        bContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resumes the exercise. Both flags are cleared before the new timer starts,
                // because a timer that sees either flag cancels itself on its first tick.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Start the timer. Pass in the timeRemaining variable in millis to start
                if (countDownTimer != null) {
                    // Cancels any earlier timer so that only one countdown updates the label and
                    // the saved timeRemaining.
                    countDownTimer.cancel();
                }
                // Restarts from the last ticked value with a 100 ms interval. For example, pausing
                // at 21400 ms resumes with 21400 ms left, not the full 35000.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long timeRemaining) {

                        // Checking the flags here is what stops the timer after a pause or exit,
                        // because the handlers only set flags and never call cancel themselves.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {

                            // Display time
                            textView.setText(String.valueOf(timeRemaining / 1000));
                            // Scales remaining time to 0–100 against the full duration. With
                            // duration 35 the divisor is 350, so 35000 ms gives 100 and 17500 ms
                            // gives 50.
                            int progress = (int) (timeRemaining / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save the current timeRemaining in a global so the timer can be reloaded
                            MainActivity9.this.timeRemaining = timeRemaining;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Without this guard, a timer that reaches zero after the user paused or
                        // left would still open the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // If shared pref for voice is true then speak
                if (sharedPref.getBoolean("voz", true)) {

                    // Speaks the resume phrase when the voice switch is on or was never set.
                    String sp = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sp);
                }
            }
        });

        ImageView bPause = findViewById(R.id.pausa);
        bPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing only stops the GIF and sets the flag. The timer cancels itself on its
                // next tick and keeps its last timeRemaining for the continue button.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {

                    String sp = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sp);
                }

                // Set paused to true
                isPaused = true;
            }
        });

        ImageView leftBoton;
        leftBoton = (ImageView) findViewById(R.id.left);
        leftBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so the running timer cancels itself and its
                // onFinish does nothing once this activity is gone.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String sp = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(sp);
                }

                // Jumps back to Pause_9 with no transition animation. finish removes this screen,
                // so Back does not return to it.
                Intent pause = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(pause);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        ImageView rightBoton;
        rightBoton = (ImageView) findViewById(R.id.right);
        rightBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips ahead: it announces ejercicioNext and goes to Pause_15, the same target as
                // a normal finish.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String sp = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(sp);
                }

                Intent pause = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(pause);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Constructing the dialog is what shows it. The countdown is paused while it is
                // open.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing pauses the exercise like the other interruptions and sends the store
                // link as plain text through the system chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Initialise the ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite end as progress falls from
        // 100 toward 0.
        progressBar.setRotation(180);

        // Initialise the TextView
        textView = findViewById(R.id.timer);

        // Instantiate TTSManager (Text To Speech)
        ttsManager = new TTSManager();
        // Initialised after the click handlers are registered, but before any of them can run.
        ttsManager.init(this);

        // 35 × 1000 = 35000 ms. The int product is widened to long, with no risk of overflow at
        // this size.
        long durationMillis = duration * 1000;

        // Start the timer. Pass in the duration in milliseconds to start
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs the first countdown from the full length. Its tick and finish logic matches the
        // continue button's timer, so changes to one must be made to the other.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long timeRemaining) {

                if (isPaused || isCanceled) {
                    cancel();
                } else {

                    // Display time
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    int progress = (int) (timeRemaining / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the current timeRemaining in a global so the timer can be reloaded
                    MainActivity9.this.timeRemaining = timeRemaining;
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

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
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
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when coming back to the screen, unless the user had paused it. In that
        // case only the continue button restarts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the GIF while hidden does not touch the countdown, which keeps running unless a
        // flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back opens the exit confirmation instead of leaving, and pauses the countdown while it
        // is shown.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish after the flags were found clear. It resets the bar,
     * plays the whistle and announces the next exercise according to the switches, then replaces
     * this screen with Pause_15.
     */
    private void onCountdownFinish() {

        // Reset progress to 0
        progressBar.setProgress(0);

        // Play the whistle sound
        if (sharedPref.getBoolean("pito", true)) {
            // The whistle defaults to on when the "pito" preference was never set.
            SoundPool.playWhistle(getApplicationContext());
        }

        // If shared pref for voice is true then speak
        if (sharedPref.getBoolean("voz", true)) {

            String sp = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(sp);
        }
        Intent pause = new Intent(MainActivity9.this, Pause_15.class);
        startActivity(pause);
        overridePendingTransition(0, 0);
        // finish removes this screen so Back from the pause screen does not return to a finished
        // exercise.
        finish();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Lets the banner stop its work while the activity is not in the foreground. adView is
        // null until the posted loadBanner has run.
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
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Destroys the banner so it does not outlive the activity.
            adView.destroy();
        }
        // Makes any timer still scheduled cancel on its next tick and skip onFinish, so a
        // destroyed screen never starts Pause_15.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each time and swaps it into the container with removeAllViews, so
     * repeated calls never stack banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner sized to the container width in dp.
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
            // Falls back to the full screen width when layout has not happened yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An exit confirmation that shows itself as soon as it is constructed. It uses the outer
     * activity's flags, preferences and finish.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets Back or a tap outside dismiss the dialog. The countdown stays
            // paused afterwards until continue is tapped.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonVolver = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Exit opens the class screen, shows the interstitial to users without the
                    // monthly flag, marks the timer cancelled and closes this activity.
                    startActivity(new Intent(getApplicationContext(), Clase14Activity.class));

                    // Los suscriptores no ven el anuncio intersticial
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        // Mostrar anuncio tipo seco
                        mostrarAnuncioInt();
                    }

                    // Set before finish so the paused timer cannot start the pause screen after
                    // the user chose to leave.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            // Only dismisses the dialog. The exercise stays paused until the continue button is
            // pressed.
            buttonVolver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Shows the loaded interstitial only to users without the monthly flag, and only if an ad has
     * finished loading. Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

/*
 * Runs a 25-second rest countdown between two exercises of a workout, showing the upcoming
 * exercise's title and animated GIF, then moves on to MainActivity2 when time runs out. onCreate
 * wires everything: it builds a countdown whose ticks update a text timer and progress bar, and
 * whose finish plays a whistle and speaks the exercise name according to sound preferences before
 * navigating. The isPaused and isCanceled flags are shared by the timers, button handlers and
 * lifecycle methods: setting either makes the running timer cancel itself on its next tick and
 * skip its finish action, while the continue button rebuilds a timer from the saved remaining
 * time. Subscription flags read from a private preference file decide whether the banner container
 * is shown and whether an interstitial ad is displayed when the routine is abandoned.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_2 extends AppCompatActivity {


    /**
     * Name of the private preference file holding subscription flags keyed by product id; separate
     * from the default preferences that hold the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Speech helper; created and initialized in onCreate before the timer is started or any button
     * can queue text.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by every action that halts the countdown (pause, info, details, share, close, back,
     * navigation); a timer tick that sees it cancels the timer, and only the continue button
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen (left/right navigation, quitting from the dialog, onDestroy) so
     * a timer callback still in flight does not start MainActivity2.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; the continue button
     * restarts from this value, so if no such tick has run yet it is still 0.
     */
    private long timeRemaining = 0;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    private GifImageView gifImageView;
    String ejercicioVideo;

    /**
     * Name of the previous exercise, spoken when the left arrow returns to MainActivity1.
     */
    String ejercicio0Name;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    /**
     * Interstitial loaded at the end of onCreate; stays null until the load succeeds and is set
     * back to null on failure.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Created by loadBanner after layout, so the lifecycle methods check it for null.
     */
    private AdView adView;
    private FrameLayout adContainerView;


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
     * Returns whether the given subscription product is recorded as owned; a key that was never
     * written reads as false.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit() writes synchronously; its success result is ignored.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // The info, details, close, share and back handlers follow one pattern: stop the GIF and
        // set isPaused, which halts the countdown at its next tick until continue is pressed.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases15(Pause_2.this);
            }
        });


        // ejercicioName is shown as the title and announced when moving on to MainActivity2,
        // ejercicio0Name is announced when going back; the description reuses the same string
        // resource as the title.
        ejercicio0Name = getResources().getString(R.string.trx_10);
        ejercicioName = getResources().getString(R.string.trx_17);
        ejercicioDesc = getResources().getString(R.string.trx_17);
        ejercicioGif = Gifs.trx_17;
        ejercicioVideo = "bbwHnc35guY";

        // Hides the ejer8 through ejer15 views of the shared layout.
        ejer8 = findViewById(R.id.ejer8);
        ejer8.setVisibility(View.GONE);

        ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);

        ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);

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

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        ImageView ejercicios = findViewById(R.id.ejer2);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the drawable's shape but replaces its colors with colorRojo.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);


        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);


        // Final copies so the anonymous click listener below can capture them for the detail
        // screen's extras.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info1 = findViewById(R.id.info);
        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent;
                // Opens the exercise detail screen with title, description, GIF and video id as
                // extras; the timer is already halted by the line above.
                intent = new Intent(Pause_2.this,  DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; MobileAds is initialized again near the end of
        // onCreate before the interstitial load.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Registers the listed device id as a test device for the ad requests that follow.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // The container is hidden for monthly subscribers; only the monthly flag is checked
            // here.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout so getAdSize can read a real container
        // width; it is posted whether or not the container was hidden above.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Load preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Get duration
        String time = "25";
        // Countdown length in seconds; every tick also uses it as the base of the progress value.
        duration = Integer.parseInt(time);

        progressBar = findViewById(R.id.progressBar);

        // Rotated half a turn so the bar fills and drains from the opposite end to its default
        // direction.
        progressBar.setRotation(180);

        // Get TextView
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 25 s × 1000 = 25000 ms, with a tick every 100 ms.
        long durationInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that finds either flag set cancels this timer instead of updating, which
                // is how pause takes effect; timeRemaining keeps the last unpaused value.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millisUntilFinished / 250 maps 25000 ms to 100 and 0 ms to 0, e.g. 12500 ms
                    // left gives progress 50 and the text "12".
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer finishing after a pause or exit skips the sound, speech and navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Check sound preferences
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, unlike the left and right buttons, which call only finish().
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the quit dialog; whichever dialog button is used, the countdown stays
                // halted until continue is pressed.
                new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Plain-text share through the system chooser; the timer is halted first because
                // this leaves the screen.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume path: announce continuation, restart the GIF, clear both flags, then
                // replace the old timer with one covering only timeRemaining.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();

                // Restart the timer with the remaining time
                isPaused = false;
                isCanceled = false;
                long remainingTimeInMillis = timeRemaining;
                // Cancelling the previous timer first keeps two timers from ticking at once if
                // continue is pressed while a countdown is still running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTimeInMillis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 25 here, so the bar resumes from where it stopped
                            // instead of refilling: 10000 ms left still gives 40.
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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the current timer cancels itself and its onFinish does
                // nothing after this screen is left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finish() closes only this activity, so earlier screens stay on the back stack.
                finish();
            }
        });


        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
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

        // The interstitial unit id comes from a string resource, separate from the banner's
        // AD_UNIT_ID.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only when the routine is not paused, so it stays frozen while
        // the timer is halted.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    protected void onStop() {
        super.onStop();
        // isPaused is not set here, so the countdown keeps running while the screen is hidden.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the quit dialog and halts the timer instead of calling super, so the activity
        // is not closed directly.
        new DialogCerrarRutina(Pause_2.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the quit confirmation inside its constructor; the created instance is not
     * kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it like the close and
            // continue buttons, leaving the timer paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this task's activities of the same affinity, then opens
                    // Clase15Activity.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase15Activity.class));

                    // The interstitial is requested only when the monthly flag is false; when it
                    // is true, the nested checks of the other plans lead to no action.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }

                    // Marks the routine cancelled so any pending timer callback skips its
                    // navigation.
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

    /**
     * Shows the interstitial only for users without the monthly flag and only if one has finished
     * loading; otherwise nothing happens.
     */
    private void mostrarAnuncioInt() {
        // COMPRAR O SUSCRIBIR
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Banner lifecycle is forwarded to the AdView so it pauses and resumes with the activity.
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
        // Setting isCanceled lets a timer that outlives the activity skip its finish navigation.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A fresh AdView replaces anything already in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; 0 when not yet laid out, in which case the full screen width
        // is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size API, e.g. 1080 px at density 2.75 gives 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

/*
 * Runs one timed exercise screen: it shows the exercise title and GIF and counts down 50 seconds
 * with a text readout and a progress bar. When the countdown ends it can whistle and speak,
 * depending on the default preferences "pito" and "voz", and then starts M2 and calls
 * finishAffinity. Pause, info, share, close and back set isPaused, and the running timer cancels
 * itself on its next tick while timeRemaining keeps the last value; the continue button replaces
 * the timer with a new one started from that value. Left and right set both flags and jump to M1
 * or M2. A banner loads after layout and an interstitial is preloaded for the exit dialog; a
 * stored monthly-subscription flag hides the banner container and stops the interstitial from
 * showing.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P2 extends AppCompatActivity {

    /**
     * Unit id for the banner built in loadBanner; the interstitial takes its unit id from a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    /**
     * Stays null until the load callback succeeds and is set back to null on failure, so
     * mostrarAnuncioInt must check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private TTSManager ttsManager = null;
    /**
     * While true, any running timer cancels itself on its next tick and onFinish returns without
     * navigating; only the continue button sets it back to false, and onStart reads it to decide
     * whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (left, right, exit dialog, onDestroy) and cleared by continue;
     * it has the same effect on the timer as isPaused.
     */
    private boolean isCanceled = false;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it is also the divisor that turns remaining milliseconds into
     * the progress value.
     */
    private int duration;
    /**
     * The last millisUntilFinished written by a tick while the timer was running; continue starts
     * a new timer from it, and it holds 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * Replaced by a new instance on each continue, so this field always points at the latest
     * timer.
     */
    private CountDownTimer countDownTimer;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Set once in onCreate and read later by the click listeners and timer callbacks.
     */
    String ejercicioDesc, ejercicioName, ejercicio0Name, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private mode; this file is separate from the default preferences that hold "pito"
     * and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so ads are shown unless the flag was saved as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String SKU) {
        return getPreferenceObject().getBoolean(SKU, false);
    }

    public void saveSubscribeItemValueToPref(String SKU, boolean value) {
        // commit writes synchronously, so a read right after it sees the new value.
        getPreferenceEditObject().putBoolean(SKU, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        /*cls 24 p1-p2*/
        ejercicio0Name = getResources().getString(R.string.z37);
        ejercicioName = getResources().getString(R.string.z40);
        ejercicioDesc = getResources().getString(R.string.Desc_z40);
        ejercicioGif = Gifs.z40;
        ejercicioVideo = "Mg-fZKe2OuA";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ((ImageView) findViewById(R.id.ejer2)).setImageResource(R.drawable.ic_ejercicios);
        ((ImageView) findViewById(R.id.ejer2)).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_24);

        // Final copies so the anonymous info listener can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer and the GIF stay paused after returning; only the continue button
                // resumes counting.
                isPaused = true;
                // Passes the exercise's title, description, GIF and video id to DetailActCls under
                // these keys.
                Intent a = new Intent(P2.this, DetailActCls.class);
                a.putExtra("titulo", titulo);
                a.putExtra("desc", desc);
                a.putExtra("gif", gif);
                a.putExtra("video", video);
                startActivity(a);
            }
        });

        /*BANNERS*/
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(P2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed device id as a test device for later ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // hide ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the container is hidden; the posted loadBanner below still runs.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        /*fin banners*/

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        /*---timer---*/
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 50 seconds, so millisInFuture below becomes 50 * 1000 = 50000.
        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored and drains in the opposite direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        /*Write tts*/
        ttsManager = new TTSManager();
        // Spoken cues are later queued on this manager through initQueue.
        ttsManager.init(this);

        /*--- timer--*/
        final int millisInFuture = duration * 1000;

        /*info*/
        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses before the info dialog opens; the countdown resumes only through the
                // continue button.
                new DialogInfoClases24NoEquip(P2.this);
            }
        });

        /* inicio timer */
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 50 * 10 = 500, so 50000 ms gives 100 and 25000 ms gives 50;
                    // the text uses integer seconds, so 49999 ms shows 49.
                    int progress1 = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress1);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Tells this timer to cancel instead of updating the views; timeRemaining
                    // keeps the value from the last running tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Keeps a finish reached while paused or after leaving from whistling, speaking or
                // navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound preferences count as on when they have never been stored.
                if (sharedPref.getBoolean("pito", true)) {
                    /* Play sound whistle*/
                    SoundPool.playWhistle(getApplicationContext());
                }
                /*escribir en voice*/
                if (sharedPref.getBoolean("voz", true)) {
                    String textEjerc = ejercicioName;
                    ttsManager.initQueue(textEjerc);
                }
                progressBar.setProgress(0);
                Intent a = new Intent(P2.this, M2.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so back from M2 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();
        /*FIN timer*/

        /*dialog close*/
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit confirmation and pauses the timer and GIF behind it.
                new DialogCerrarRutina(P2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        /* share */
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // Opens the system chooser so the user picks the app that receives the plain-text
                // share.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        /*CONTINUAR*/
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*escribir en voice*/
                if (sharedPref.getBoolean("voz", true)) {
                    String textContinuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textContinuar);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Copies the remaining time before the old timer is cancelled, because the new
                // timer starts from this value.
                long remainingTime = timeRemaining;
                // Cancels the old timer so that two timers never both write the views or both
                // reach onFinish.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but it runs for remainingTime;
                // progress is still divided by the full duration, so the bar continues where it
                // stopped (20000 ms left gives 40).
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress1 = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress1);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            /* Play sound whistle*/
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        /*escribir en voice*/
                        if (sharedPref.getBoolean("voz", true)) {
                            String textEjerc = ejercicioName;
                            ttsManager.initQueue(textEjerc);
                        }
                        progressBar.setProgress(0);
                        Intent a = new Intent(P2.this, M2.class);
                        startActivity(a);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });
        /*PAUSA*/
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The running timer cancels itself on its next tick; timeRemaining keeps the point
                // where it stopped.
                isPaused = true;
                /*escribir en voice*/
                if (sharedPref.getBoolean("voz", true)) {
                    String textPausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPausa);
                }
            }
        });

        //ejercicio anterior
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set so the timer's callbacks stop and cannot start M2 after this
                // activity has moved to M1.
                isCanceled = true;
                /*escribir en voice*/
                if (sharedPref.getBoolean("voz", true)) {
                    String textEjerc = ejercicio0Name;
                    ttsManager.initQueue(textEjerc);
                }
                Intent a = new Intent(P2.this, M1.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the timer's end, which calls
                // finishAffinity.
                finish();
            }
        });
        //ejercicio siguiente
        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Same flag handling as the left button, so the timer cannot navigate a second
                // time.
                isCanceled = true;
                /*escribir en voice*/
                if (sharedPref.getBoolean("voz", true)) {
                    String textEjerc = ejercicioName;
                    ttsManager.initQueue(textEjerc);
                }
                Intent a = new Intent(P2.this, M2.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /*INTERSTITIAL*/
        MobileAds.initialize(P2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result arrives asynchronously; mInterstitialAd stays null until onAdLoaded
        // runs.
        InterstitialAd.load(P2.this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        /*FIN*/
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when the screen is not paused, so returning from info or share
        // leaves it stopped until continue.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible; onStart decides whether it
        // starts again.
        gifImageView.stopAnimation();
    }

    //==============================================================================================
    //DIALOG CERRAR RUTINA
    private class DialogCerrarRutina {
        /**
         * The constructor builds and shows the dialog at once and keeps no reference to it.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside touch dismisses the dialog; as with its close and continue
            // buttons, the timer stays paused until the screen's own continue button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit path: starts Cl24Act, shows the interstitial if it is allowed and
                    // loaded, then marks the screen cancelled and finishes it.
                    startActivity(new Intent(getApplicationContext(), Cl24Act.class));
                    mostrarAnuncioInt();
                    // Marks the screen cancelled so any remaining timer callbacks neither update
                    // the screen nor navigate.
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
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation and pauses the screen instead of leaving at once.
        new DialogCerrarRutina(P2.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //==============================================================================================
    //INTERSTITIAL METHOD
    private void mostrarAnuncioInt() {
        // Subscribed users never get the interstitial; for other users it is skipped when it has
        // not loaded or failed to load.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P2.this);
            }
        }
    }

    //==============================================================================================
    //BANNERS METHODS
    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so every lifecycle call checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen cancelled so a timer still ticking after destruction does not whistle,
        // speak or start another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Begin to load the banner.
     */
    private void loadBanner() {
        // Each call builds a new AdView, and removeAllViews drops any earlier child before the new
        // one is added.
        adView = new AdView(P2.this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();
        // Step 3 - Set the ad size and then load the banner.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units; for example, 1080 px at density 3.0 gives
        // 360.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for that width in the current orientation, with
        // the height chosen by the ads SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(P2.this, adWidth);
    }

}

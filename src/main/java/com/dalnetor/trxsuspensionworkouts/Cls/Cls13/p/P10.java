/*
 * Runs one timed exercise step of a routine: it shows the step's title and GIF and counts down 40
 * seconds, then moves on to the M10 screen when the countdown ends. Pausing works through two
 * shared flags, isPaused and isCanceled. The pause, info, share, close and back actions set
 * isPaused, and the left, right and exit paths also set isCanceled. The running CountDownTimer
 * checks both flags on each 100 ms tick and cancels itself, while timeRemaining keeps the last
 * ticked value so the continue button can start a fresh timer from there. Whistle and spoken cues
 * follow the default-preference switches "pito" and "voz". An adaptive banner loads after layout
 * and an interstitial is offered on exit; for subscribed users, as recorded in PREF_FILE, the
 * banner is hidden and the interstitial is skipped.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in whole seconds; it is also the base of the progress divisor, so it must be
     * set before the first tick.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every pause or exit path and cleared only by the continue button; ticks and onFinish
     * both check it.
     */
    private boolean isPaused = false;
    /**
     * Marks a permanent stop (left, right, exit dialog, onDestroy) so a pending onFinish does not
     * launch M10 after the screen has been left.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick taken while running; stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * Holds whichever timer is current so the continue button can cancel it before starting a
     * replacement.
     */
    private CountDownTimer countDownTimer;

    /**
     * Private preferences file holding subscription flags, separate from the default preferences
     * read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private InterstitialAd mInterstitialAd;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Missing keys read as false, so a user counts as unsubscribed until a true value has been
     * saved.
     */
    public boolean getSubscribeItemValueFromPref(String skuId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(skuId, false);
    }

    public void saveSubscribeItemValueToPref(String skuId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously and returns only once the value has been stored.
        editor.putBoolean(skuId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        setContentView(R.layout.activity_clase_ejercicio);

        // Used only by the left button, which speaks it while opening M9.
        ejercicio0Name = getResources().getString(R.string.z93);

        ejercicioName = getResources().getString(R.string.z100);
        ejercicioDesc = getResources().getString(R.string.Desc_z100);
        ejercicioGif = Gifs.z100;
        // Passed to DetailActCls as the "video" extra along with the title, description and GIF.
        ejercicioVideo = "v_vhmbfQRcE";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

// actualizar varios datos
        
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_13);

        // Captured as final locals so the info listener passes exactly the values assigned above.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout buttonInfo;
        buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and sets isPaused, so the timer cancels itself on its next tick;
                // after returning, the continue button is needed to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P10.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);
            }
        });

// ------------------------------------------- ADS --------------------------------------------------------

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored; the banner and interstitial requests below do not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This will register the devices to receive test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        // Applied globally before any ad request is built, so requests from the listed devices are
        // served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the banner for subscribed users.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only visibility changes here; loadBanner is posted in both branches.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Start loading the ad once the container has been laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Deferred through post so it runs after layout, when
                        // adContainerView.getWidth() can give getAdSize the real width.
                        loadBanner();
                    }
                });

// ---------------------------------------------------------------------------------------------------------

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // Default preferences hold the "pito" and "voz" switches, and both count as on when
        // absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotated so the bar drains from the opposite side as progress falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, computed in int and then widened to long.
        final long millisInFuture = duration * 1000;

        ImageView buttonInfoClases;
        buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor; after it closes the timer stays
                // paused until continue is tapped.
                new DialogInfoClases13NoEquip(P10.this);

            }
        });

        // Ticks every 100 ms; the text shows whole seconds rounded down, so 39950 ms displays as
        // 39.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Maps the remaining time onto 0..100: the divisor is 40 * 10 = 400, so 40000
                    // ms gives 100, 20000 gives 50 and 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Recorded only while running, so a pause freezes it at the last shown value
                    // for the continue button.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancels on the first tick after a flag is set, so a pause takes effect
                    // within about 100 ms rather than at once.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a timer that ends after a pause or an exit from still advancing to M10.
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

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // With zero animations, the switch to M10 happens without a transition.
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, unlike the left and right buttons, which call finish.
                finishAffinity();
            }
        }.start();


        ImageView closeDialogCerrar;
        closeDialogCerrar = findViewById(R.id.buttonClose);
        closeDialogCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog decides whether to leave; closing it through its own buttons leaves
                // the timer paused.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                shareIntent.setType("text/plain");
                // The chooser lets the user pick the target app; the timer is still paused when
                // they return.
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView control;
        control = findViewById(R.id.continuar);
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // The flags are cleared before the new timer starts; otherwise its first tick
                // would see isPaused and cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Any earlier timer is cancelled first. This new one continues from the
                // last recorded remaining time, using the same tick and progress arithmetic.
                long timeRemainingClone = timeRemaining;

                // Cancelling first stops the old timer if continue is tapped while it is still
                // running, so two timers do not both update the text, the bar and timeRemaining.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starts from the last recorded remaining time: a pause at 23400 ms resumes with
                // 23 shown and the bar at 58 (23400 / 400 = 58).
                countDownTimer = new CountDownTimer(timeRemainingClone, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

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

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                }.start();
            }
        });

        
        ImageView pausa;
        pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer notices on its next tick and
                // cancels itself, leaving timeRemaining for continue.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left;
        left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Both flags are set so the running timer stops at its next tick and any onFinish
                // returns without also opening M10.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Opens M9 with no transition; finish closes only this activity.
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();
            }
        });

        ImageView right;
        right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Same destination as the timer's end, but reached at once and closed with finish
                // instead of finishAffinity.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();
            }
        });


// -------------------------------------------------------------------------------------------

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded once per screen; mInterstitialAd stays null until loading succeeds and is reset
        // to null on failure, and mostrarAnuncioInt checks for that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart(){
        super.onStart();

        // Restarts the GIF when the screen becomes visible again unless the user has paused; the
        // timer is not touched here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        // Only the animation stops; the timer keeps ticking while the screen is hidden unless a
        // flag has been set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Replaces the default back action: super is not called, so the activity stays open and
        // the exit dialog decides.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;

        return;
    }

    /**
     * Shows the interstitial only for unsubscribed users and only if one has loaded; otherwise it
     * does nothing.
     */
    private void mostrarAnuncioInt(){
        boolean subscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!subscribed) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }

    }

/**
 * A private inner class, so its buttons can reach the activity's flags, startActivity and finish;
 * creating it shows the dialog.
 */
private class DialogCerrarRutina {
    private DialogCerrarRutina(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cerrar_rutina);

        ImageView buttonCerrar;
        Button buttonSalir;
        Button buttonContinuar;

        buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
        buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cl13Act is started, then the interstitial is offered, then isCanceled is set so
                // no pending onFinish opens M10 once this activity finishes.
                startActivity(new Intent(getApplicationContext(), Cl13Act.class));

                mostrarAnuncioInt();

                isCanceled = true;
                dialog.dismiss();
                finish();

            }
        });

        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; the timer stays paused until the activity's continue button is
                // tapped.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

// ----------------------------------------------------------------------------------------

    private static final String TAG = "MyActivity";

    // Called when leaving the app.
    @Override
    public void onPause() {
        // adView is null until loadBanner has run after layout, hence the null checks here and in
        // the methods below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the app.

    @Override
    public void onResume() {


        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Set so that a timer still running after destruction cancels on its next tick and its
        // onFinish does not start M10.
        isCanceled = true;
        super.onDestroy();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private AdView adView;

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so that it holds only the new AdView if loadBanner runs again.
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
     * Converts the container width to dp for the adaptive banner: a 1080 px container at density
     * 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the container width (or the screen width if not laid out yet) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();
        // The width is 0 before layout, so the full screen width is used instead.
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

/*
 * Runs the 35-second countdown shown between exercise 9 and exercise 10 of this routine, and when
 * it ends hands off to MainActivity10. onCreate wires every control to two shared flags, isPaused
 * and isCanceled, and to timeRemaining. The running timer checks the flags on every tick and
 * cancels itself once either is set, and its onFinish starts MainActivity10 only if neither is.
 * The continue button builds a new timer from timeRemaining. The arrow buttons and the exit dialog
 * set isCanceled before leaving, so an old timer cannot navigate afterwards. A banner and an
 * interstitial ad are loaded alongside; the banner container is hidden and the interstitial
 * skipped when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Uses two preference stores: the default shared preferences for the "pito" and "voz" sound flags,
 * and the PREF_FILE store for subscription flags.
 */
public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * The total countdown in seconds, set once in onCreate. Resumed timers also divide by it, so
     * the progress scale stays the same after a pause.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the timer and GIF but can be undone by the continue button; isCanceled means
     * the screen is being left, and both make onFinish return without navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The milliseconds left at the last tick that ran while not paused; it is the starting length
     * of the timer that continue builds.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Holds the interstitial only after a successful load; it stays null until then and is set
     * back to null on failure.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the application context is used so the store does not
     * depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A sku that has never been saved reads as false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemSku, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean value) {
        SharedPreferences.Editor  prefEditor = getPreferenceEditObject();
        prefEditor.putBoolean(itemSku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced before the layout is set, so the screen is always built in one
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infobutton = findViewById(R.id.buttonInfoClases);
        infobutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marking paused makes the next timer tick cancel the countdown, so it stays
                // stopped while the info dialog is open until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno1 dialogInfoExcersise = new DialogInfoClases5Nivel3Entreno1(Pause_10.this);
            }
        });

        // ejercicio0Name is spoken when going back to MainActivity9, and ejercicioName when moving
        // on to MainActivity10.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView ejercicioTitulo = findViewById(R.id.titulo);
        ejercicioTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // The GIF of the exercise coming next is shown during the countdown.
        Glide.with(Pause_10.this).load(ejercicioGif).into(gifImageView);

        // ejer10 is tinted with colorRojo (SRC_IN keeps the icon's shape and replaces its colour),
        // marking the tenth position in the layout's row of icons.
        ImageView iconoRojo = findViewById(R.id.ejer10);
        iconoRojo.setImageResource(R.drawable.ic_ejercicios);
        iconoRojo.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing before starting DetailActCls means the countdown does not run out behind
                // it, and onStart then keeps the GIF stopped on return.
                Pause_10.this.gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //AD
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides banner visibility.
        boolean isPremium = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isPremium) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width. It is still called when the container is GONE; that container's width is
        // 0 and the screen width is used instead.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView texto = findViewById(R.id.textPausa);
        texto.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses the fixed text "35", so duration is 35 and the countdown lasts 35000 ms.
        duration = Integer.parseInt("35");
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar drain in the opposite direction to its default fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The multiplication is done in int and then widened; 35 * 1000 = 35000 fits easily.
        final long timerDuration = duration * 1000;
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are only checked here and in onFinish, so pausing takes effect on the
                // next tick rather than at once.
                if (isPaused || isCanceled) {
                    cancel(); // cancel the timer if paused or canceled
                } else {
                    // Integer division floors the seconds: 34999 ms shows "34", and the label
                    // reads "0" during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration * 10 = 350, mapping 35000 ms to 100, 17500 ms to 50 and
                    // anything under 350 ms to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer cancelled by a pause or by navigation must not whistle, speak or open
                // the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound flags default to true, so the whistle and the spoken name happen
                // unless the user has stored false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and the activities below it in the task with
                // the same affinity, so back from MainActivity10 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The exit dialog is shown first, then the countdown is paused and stays paused
                // whichever dialog button is pressed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView brnWeiter = findViewById(R.id.continuar);
        brnWeiter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Copied before cancel so the new timer starts from the last ticked value; e.g.
                // pausing at 20400 ms resumes a 20400 ms countdown with progress 58.
                final long newDuration = timeRemaining;
                // The old timer is cancelled explicitly before being replaced, so two timers never
                // run at once.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(newDuration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel(); // cancel the timer if paused or canceled
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by the original duration, not newDuration, so the bar
                            // continues from where it stopped instead of jumping back to full.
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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        // Pausing only sets the flag; the timer cancels itself on its next tick, and timeRemaining
        // keeps the value to resume from.
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView leftBtn = findViewById(R.id.left);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before leaving so the running timer cancels on its next tick
                // and its onFinish does nothing.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses finish rather than finishAffinity, so only this screen is closed when going
                // back to MainActivity9.
                finish();
            }
        });

        ImageView rightBtn = findViewById(R.id.right);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Skipping ahead opens the same MainActivity10 that the end of the countdown would
                // open, but closes only this screen.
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

        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        // The load runs asynchronously; until the callback runs, mInterstitialAd is null and
        // mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this, adUnitId, adRequest,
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
    protected void onStart() {
        super.onStart();

        // The GIF restarts only if nothing has paused the screen, so returning from the detail or
        // share screens leaves it stopped until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the GIF whenever the activity is no longer visible; the countdown itself keeps
        // running unless isPaused is set.
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave at once; it opens the same exit confirmation as the close icon and
     * pauses the countdown.
     */
    public void onBackPressed() {

        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its buttons can call this activity's finishAffinity,
     * startActivity and ad helpers and set its isCanceled flag.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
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
            }
            );

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the activity finishes so its window is not
                    // still attached to a finishing activity.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno1.class));
                    // Only the outer monthly check has an effect: when the monthly flag is false
                    // the interstitial is offered, otherwise nothing further happens.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Set after navigating so the countdown, already paused by the caller, cannot
                    // fire onFinish and open MainActivity10.
                    isCanceled = true;
                }
            }
            );

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }
            );

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner has run on the posted runnable, hence the checks here
        // and in onResume and onDestroy.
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

    // Called before activity destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left so a timer still ticking after destruction cancels itself and
        // does not navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any previous ad view in the container and sizes the banner before starting the
     * background load.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels and is 0 before layout or while the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp after truncation; the
        // adaptive banner size is computed for that width.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has already loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        }
        else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

}

/*
 * Runs the timed rest between two exercises and previews the exercise that follows. A 60 second
 * countdown drives a digit label and a progress bar; when it ends it plays a whistle and speaks
 * the next exercise's name, depending on the "pito" and "voz" settings, then opens MainActivity10
 * and clears the task. The fields isPaused and isCanceled are the shared stop signals: the info,
 * detail, share, pause, close and back actions set them, every tick checks them, and the continue
 * button clears them and starts a fresh timer from the last recorded remaining time. Arrow buttons
 * jump straight to the previous or next exercise screen. Unless the stored monthly flag is true, a
 * banner is shown and a preloaded interstitial is offered when the user quits the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Subscription flags live in this named private file, separate from the default preferences
     * that hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so the user counts as not subscribed until a true
     * value is stored.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously on the calling thread; its success result is ignored.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private static final String TAG = "MyActivity";

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the previous exercise, spoken when the left arrow goes back to it.
     */
    String ejercicio0Name;

    private InterstitialAd mInterstitialAd;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private int duration;
    private TextView textView;
    /**
     * Set by every action that interrupts the rest; only the continue button clears it, and
     * onStart reads it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen by arrows, exit or destroy, so any timer still running stops at
     * its next tick and never navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;

    /**
     * Milliseconds left as of the last unpaused tick; continue restarts the countdown from this
     * value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno5 dialogInf = new
                        DialogInfoClases6Nivel2Entreno5(Pause_10.this);
            }
        });

        // Only spoken on the left arrow; the next exercise's strings below fill the screen.
        ejercicio0Name = getResources().getString(R.string.trx_07);

        // Title and description come from the same string resource, so the detail screen receives
        // identical title and description text.
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        LinearLayout info = findViewById(R.id.info);

        // Snapshots of the fields taken here are what the detail listener passes, even if the
        // fields change later.
        String title = ejercicioName;
        String description = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The configuration applies to ad requests made after this call, which includes the banner
        // and interstitial requests below.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility here. The banner is still created and requested
        // by the posted task even when the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView
                .post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duracion tiempo de descanso
        String dur1 = "60";
        // The rest length is 60 seconds; every timing value below derives from it.
        duration = Integer.parseInt(dur1);

        progressBar =  findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as the value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 60 × 1000 gives 60,000 ms, updated every 100 ms.
        long millisInFuture = (duration * 1000);
        long countDownInterval = 100;

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing does not stop the timer directly: the next tick sees a flag and cancels
                // it, so a pause lands at most one 100 ms interval later, and timeRemaining keeps
                // the value from the last unpaused tick.
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Remaining milliseconds divided by duration × 10 gives percent remaining:
                    // 60,000 / 600 = 100 at start, 45,000 / 600 = 75, 599 / 600 = 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or an exit, which would
                // otherwise announce and navigate anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle and voice settings default to on when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this,
                        MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and the activities beneath it in the task, so
                // back from MainActivity10 does not return to this rest.
                finishAffinity();

            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);


        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close pauses the rest and asks for confirmation; only the continue button
                // restarts the countdown afterwards.
                DialogCerrarRutina dialogCerrarRutina = new
                        DialogCerrarRutina(Pause_10.this);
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
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        // Resumes the rest by replacing the timer rather than restarting the old one.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String go = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(go);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The new countdown starts from the last recorded value; for example, pausing at
                // 42,350 ms restarts a 42,350 ms timer that shows 42 and sets the bar to 70.
                // Pressing continue while already running restarts from the last tick, losing
                // under 100 ms.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // The old timer is cancelled before being replaced so two timers never update the
                // views or navigate together.
                countDownTimer.cancel();
                // This body repeats the one created in onCreate; a change to the tick or finish
                // behavior must be made in both.
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else{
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

                        Intent intent = new Intent(Pause_10.this,
                                MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the other interrupts, this only sets the flag; the running timer stops
                // itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String stop = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(stop);
                }
            }
        });

        ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer stops and its finish can no longer start
                // MainActivity10 after this navigation.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this,
                        MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish, unlike the timer's finishAffinity, leaves activities beneath this
                // one in the task.
                finish();
            }
        });
        ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_10.this,
                        MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The interstitial is preloaded and arrives asynchronously; until it loads, or if loading
        // fails, mInterstitialAd stays null and the exit path shows nothing.
        AdRequest adRequestInt = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequestInt,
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
        // After returning from the detail, share or info screens the GIF stays still, because
        // those actions set isPaused, until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the exit confirmation, which also pauses; super is not called, so
        // the default back handling never runs.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Being an inner class, its listeners act on the enclosing activity: finishing it, launching
     * the workout overview and reading the subscription flags.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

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
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Exit closes the popup, finishes this task's activities, opens the workout
                    // overview, and offers the interstitial only when the monthly flag is false.
                    // isCanceled then keeps the stopped timer from navigating.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Continuing here only closes the popup; the countdown remains paused until
                    // the screen's continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Banner unit id, separate from the interstitial id read from resources.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the screen cancelled makes any timer still ticking stop at its next tick instead
        // of opening MainActivity10 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an adaptive
     * banner; for example 1080 px at density 2.75 gives 392. A container not yet laid out, or
     * hidden, reports 0, and the full screen width is used instead.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The ad appears only for users without the monthly flag and only when the preload has
        // finished; otherwise nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }
}

/*
 * Runs a 40-second rest countdown before the next exercise of a suspension-training workout,
 * showing that exercise's name and animated gif with a shrinking progress bar. When the countdown
 * ends it can whistle and speak the exercise name, then opens MainActivity14 and closes this
 * screen and those below it in the task. Click handlers and timer callbacks share the isPaused and
 * isCanceled flags: handlers set them, and the running timer cancels itself on its next tick. The
 * continue button then builds a new timer from timeRemaining. Left and right arrows jump to the
 * previous or next workout screen, and the close button or back key opens an exit dialog. A banner
 * ad is shown unless the monthly subscription flag is stored, and an interstitial may be shown on
 * exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_14 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when going back with the left arrow; ejercicioName is the title, is
     * spoken on finishing or skipping forward, and is passed to the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;
    /**
     * Must be initialised in onCreate before any initQueue call from the timer or the buttons.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Both flags are read by every timer callback, so setting either one stops the countdown at
     * the next tick and blocks onFinish from navigating; isCanceled also marks that the screen is
     * being left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by an unpaused tick; it stays 0 until the first tick runs, and the
     * continue button restarts from this value.
     */
    private long timeRemaining = 0;
    /**
     * Rest length in seconds, also the divisor base for the progress percentage in both timers.
     */
    private int duration;
    private GifImageView gifImageView;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is private mode; this file is separate from the default preferences held in
     * sharedPref, which store the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a user with no saved purchase is treated as
     * non-subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String premium_user) {
        return getPreferenceObject().getBoolean(premium_user, false);
    }

    /**
     * commit writes synchronously, so the value is on disk before this call returns.
     */
    public void saveSubscribeItemValueToPref(String id, boolean data) {
        getPreferenceEditObject().putBoolean(id, data).commit();
    }


    private static final String TAG = "MyActivity";
    private InterstitialAd mInterstitialAd;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locking to portrait avoids the activity being recreated on rotation, which would rebuild
        // the 40-second timer from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops the gif and raises isPaused; the countdown halts at its next tick and
                // stays stopped until the continue button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                    DialogInfoClases6Nivel2Entreno6 dialogInfoClase =new DialogInfoClases6Nivel2Entreno6(Pause_14.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_20);
        ejercicioName = getResources().getString(R.string.trx_07);
        // The description reuses the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView textViewTitulo = (TextView) findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ic_ejercicio = (ImageView) findViewById(R.id.ejer14);
        ic_ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ic_ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView level = (ImageView) findViewById(R.id.image);
        level.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_14.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; it changes the container's visibility, and
        // loadBanner below still runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView preparate = (TextView) findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds, giving durationMs = 40000.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);

        // Flips the bar so it is drawn from the opposite end as the progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long durationMs = duration * 1000L;

        // Created with a 100 ms interval argument, so the label and bar are refreshed many times
        // per displayed second.
        countDownTimer = new CountDownTimer(durationMs, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value, so 39999 ms shows "39" and the label
                    // reaches "0" during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // remaining time as a percentage of the full duration
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // The divisor is 40 × 10 = 400, so 40000 ms gives 100, 20000 ms gives 50 and
                    // 399 ms gives 0.
                    progressBar.setProgress(progress);
                    // Stored only while running, so after a pause it keeps the last value reached
                    // before the flag was noticed.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer from inside its own tick; nothing restarts it except the
                    // continue button.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard a timer still running after a pause or a navigation would
                // open MainActivity14 a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the "pito" and "voz" settings default to true when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // the next exercise does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button leaves the countdown paused behind the dialog; dismissing the
                // dialog does not resume it.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_14.this
                );
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing also pauses the countdown, and onStart keeps the gif still on return
                // because isPaused stays true.
                Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
                intent1.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent1.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent1, "Share with"));
            }
        });

        ImageView cont = (ImageView) findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is copied before cancelling the old timer so the new one
                // counts only what was left. The bar still divides by the full duration, so a
                // pause at 25000 ms resumes the bar at 62, not at 100. Pressing continue while not
                // paused also restarts from the last tick value.
                long remainingTime = timeRemaining;
                countDownTimer.cancel();
                // Same tick and finish rules as the first timer, so pausing and leaving behave
                // identically after a resume.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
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
                            String message = ejercicioName;
                            ttsManager.initQueue(message);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView button = (ImageView) findViewById(R.id.pausa);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pause does not call cancel itself; it relies on the timer noticing isPaused at
                // its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isCanceled as well ensures this screen's timer cannot later open
                // MainActivity14 after moving to MainActivity13.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicio0Name;
                    ttsManager.initQueue(message);
                }
                Intent intent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer's finish, only this activity is closed here.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the rest of the countdown and opens the next exercise screen at once.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads in the background; mInterstitialAd stays null until loading
        // succeeds and is set back to null on failure, which mostrarAnuncioInt checks before
        // showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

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
        // Keeps the gif still when returning from the detail, share or info screens while paused,
        // matching the stopped countdown.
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
        // Back opens the exit confirmation instead of leaving, and pauses the countdown like the
        // close button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this
        );
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds, wires and shows the exit dialog entirely in its constructor; callers do not keep the
     * instance.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialogCerrar = new Dialog(context);
            dialogCerrar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key can dismiss it; isPaused stays true afterwards and the
            // countdown waits for the continue button.
            dialogCerrar.setCancelable(true);
            dialogCerrar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCerrar.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialogCerrar.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialogCerrar.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialogCerrar.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Leaving returns to the workout overview screen, and only a user without the
                    // monthly flag reaches the interstitial call.
                    Pause_14.this.startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno6.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Raised before finish so any timer callback still pending does nothing once
                    // the activity is gone.
                    isCanceled = true;
                    dialogCerrar.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrar.dismiss();
                }
            });
            dialogCerrar.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_14.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in these
        // lifecycle methods.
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
        // Makes any timer still pending ignore its ticks and skip navigation after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call, and clearing the container first keeps only one
        // banner inside it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp, for example 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs a 50-second rest countdown between two exercises of a workout, showing the next exercise's
 * title and animation, a whole-seconds timer and a draining progress bar. When the countdown ends
 * it plays a whistle, speaks the exercise name and opens MainActivity2; the arrow buttons jump
 * early to MainActivity1 or MainActivity2. Every click listener, the timer and the lifecycle
 * callbacks coordinate through the isPaused, isCanceled and timeRemaining fields. Pausing only
 * sets a flag, which the timer reads on its next tick to cancel itself, and continuing builds a
 * new timer from the saved remaining time. A banner and an interstitial ad are loaded, and both
 * are shown only when the monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_2 extends AppCompatActivity {

    /**
     * Banner unit id given to each AdView that loadBanner creates; the interstitial uses a
     * separate id read from resources.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds the subscription flags, which are kept apart from the default preferences where the
     * whistle and voice settings live.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; onTick also uses it as the divisor that scales remaining
     * milliseconds to progress.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * isPaused halts the countdown until continue is pressed, while isCanceled marks that this
     * screen is being left, so a later onFinish must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time reported by a tick, in milliseconds; continue restarts the countdown
     * from it, and it is 0 before the first tick.
     */
    private long timeRemaining = 0;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(
            String id) {
        SharedPreferences pref = getPreferenceObject();
        // A subscription id that was never saved reads as false, which this screen treats as not
        // subscribed.
        return pref.getBoolean(id, false);
    }

    public void saveSubscribeItemValueToPref(
            String id, boolean status) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(id, status);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    @Override
    protected void onCreate(Bundle saveInstanceState) {

        super.onCreate(saveInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running timer cancel itself on
                // its next tick; only the continue button restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno9(Pause_2.this);
            }
        });


        // Name of the previous exercise, spoken when the left arrow returns to MainActivity1.
        ejercicio0Name = getResources().getString(R.string.trx_11);

        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        // Video id passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "1vX7DHlMyOo";


        ((ImageView) findViewById(R.id.ejer11)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer12)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer13)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer14)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer15)).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // The GIF reference from Gifs is loaded into the view by Glide.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imageViewEjercicio = (ImageView) findViewById(R.id.ejer2);
        imageViewEjercicio.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies that the detail-screen listener below captures.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);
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
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, and a true value hides just the banner container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed rest length of 50 seconds.
        duration = Integer.parseInt("50");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it drains toward the opposite edge.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 × 1000 = 50000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        long INTERVAL = 100;

        countDownTimer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled state stops the timer from inside its own tick, and the
                // last timeRemaining value is kept for resuming.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 49999 ms shows 49.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress goes from 100 down to 0 over the whole duration
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // With duration 50 the divisor is 500, so 25000 ms left gives 50 and anything
                    // under 500 ms gives 0.
                    progressBar.setProgress(progress);
                    // Saved on every tick so that continue can resume from this point.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a timer that finishes after pausing or leaving from opening the next
                // exercise.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and voice default to on when the settings were never saved.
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
                // Passing 0, 0 turns off the transition animation, and finishAffinity then closes
                // this task's activity stack, so back will not return to the rest screen.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor builds and shows the dialog itself, so the reference is not used
                // again.
                Pause_2.DialogCerrarRutina dialog = new Pause_2.DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before sharing, so the countdown is still stopped when the user returns
                // from the chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces that the workout is resuming, then clears both flags so the new
                // timer's ticks are not cancelled at once.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last tick's value; if no tick ran yet this is 0.
                long millisInFuture = timeRemaining;
                long INTERVAL = 100;
                // Cancelling first keeps two timers from writing to the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, INTERVAL) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Using the full duration keeps the scale continuous: a resume at
                            // 30000 ms shows 60 rather than starting again at 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard and next-exercise steps as the first timer's onFinish.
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

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag, and the timer stops at its next tick, within 100 ms.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer, so it cannot also open MainActivity2
                // after leaving.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Unlike onFinish, this uses finish(), so only this screen is removed from the
                // back stack.
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and goes straight to the next exercise.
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

        // The interstitial loads in the background; mInterstitialAd stays null until onAdLoaded
        // runs, so mostrarAnuncioInt shows nothing before then.
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnit = getResources().getString(R.string.interstitial_ad_unit_id);

        InterstitialAd.load(this, adUnit, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the reference null, so no ad is shown.
                        mInterstitialAd = null;
                    }
                });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF unless paused. The countdown stays paused until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops here; the countdown keeps running in the background unless it was
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it pauses and asks for confirmation through the close
        // dialog.
        Pause_2.DialogCerrarRutina dialog = new Pause_2.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Set by the load callback in onCreate and read by mostrarAnuncioInt.
     */
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Shows the ad only to users without the monthly flag, and only once a load has finished.
        if (!getSubscribeItemValueFromPref(
                SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    /**
     * Confirmation dialog for leaving the workout, created and shown entirely in its constructor.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context activityContext) {

            final Dialog dialog = new Dialog(activityContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back, outside touch, the close icon or continue leaves isPaused true,
            // so the countdown stays stopped until the screen's continue button is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears this task's stack, then opens the workout overview screen.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class));
                    // Only the monthly check changes anything: without it the interstitial is
                    // offered, and the nested biyearly and yearly checks run no statements.
                    if (!getSubscribeItemValueFromPref(
                            SubsActivity.monthlyId)) {
                        mostrarAnuncioInt();
                    } else {
                        if (!getSubscribeItemValueFromPref(
                                SubsActivity.biyearlyId)) {
                        } else {
                            if (!getSubscribeItemValueFromPref(
                                    SubsActivity.yearlyId)) {
                            }
                        }
                    }
                    // Marks the screen as left, so a pending onFinish returns early.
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

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; onResume resumes it only after the
        // activity has resumed.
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
        // Setting isCanceled makes any timer callback that arrives after destruction do nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {
        // Each call creates a new AdView, and removeAllViews keeps the container holding only that
        // one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size is set before loadAd, as the ads SDK expects.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Computes an adaptive banner size from the container width in density-independent pixels.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs the 40-second rest countdown before the next exercise in a workout sequence and shows that
 * exercise's name, animation and details link. A CountDownTimer updates a text view and a progress
 * bar. When it finishes, it optionally whistles and speaks the exercise name, then opens
 * MainActivity10 and clears this task's stack. The timer callbacks and every button listener share
 * isPaused, isCanceled and timeRemaining. Pausing makes the next tick cancel the timer, and
 * continuar builds a new timer from the remaining time. Banner and interstitial ads load unless
 * the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.Clase4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Unit id for the banner built in loadBanner; the interstitial takes its unit id from a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * This private file (mode 0) holds the subscription flags, and is separate from the default
     * preferences that hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;
    private AdView adView;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the rest in seconds, used both to build the timer length and as the divisor that
     * turns the remaining milliseconds into a progress value.
     */
    private int duration;

    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously before returning, and its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Set by every control that halts the countdown; the running timer then cancels itself on its
     * next tick and ignores onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is being left, so that late timer callbacks cannot start another
     * activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value seen by a running tick; continuar restarts the countdown from it.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is the exercise spoken when stepping back with left; ejercicioName is spoken
     * when moving forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown, and closing the dialog does not
                // resume it; only continuar restarts the timer.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases4Nivel2Entreno1 dialogo = new DialogInfoClases4Nivel2Entreno1(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        // Passed as the "video" extra when the info row opens DetailActCls.
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints only the icon's own pixels with colorRojo, marking ejer10 as the current
        // step.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        // These final locals give the anonymous listener the values as they stand after the
        // assignments above.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent myIntent = new Intent(Pause_10.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo2);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                Pause_10.this.startActivity(myIntent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from device ids in this list are served as test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; the posted loadBanner call
        // below runs in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView textView2 = findViewById(R.id.textPausa);
        textView2.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds, the same value the info dialog shows for each exercise.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite end as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTS manager is initialised before the timer starts so that onFinish and the buttons
        // can queue speech.
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millis) {
                // Integer division floors the shown seconds, e.g. 39950 ms shows 39. Progress is
                // millis / 400, e.g. 39950 / 400 = 99, so the bar falls from 100 towards 0.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millis / 1000));
                    int progress = (int) ((millis) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millis;
                } else {
                    // A paused or cancelled state stops this timer, and timeRemaining keeps the
                    // last running value for continuar.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer that ends after a pause or after leaving the screen
                // would still start the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so the whistle and voice play unless the user has
                // stored false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = Pause_10.this.ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Zeroed explicitly because the last tick can leave a small positive value.
                progressBar.setProgress(0);
                final Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                // Passing (0, 0) removes the transition animation, so the next exercise replaces
                // this screen without a visible animation.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the same-affinity activities below it,
                // so back from MainActivity10 does not return to this rest screen.
                finishAffinity();
            }

        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the quit dialog pauses the countdown; choosing continue there only
                // dismisses the dialog and leaves the timer paused.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Plain-text share of the store listing through the system chooser; the countdown
                // stays paused while it is open.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces resuming, then clears both flags before the new timer starts so that
                // its ticks are not cancelled straight away.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // The old timer is cancelled before it is replaced, so two timers never drive the
                // same views.
                countDownTimer.cancel();
                // This timer's callbacks repeat the first timer's, and changes to one need to be
                // made in the other too.
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millis) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millis / 1000));
                            // Progress still divides by the full duration, e.g. resuming at 25000
                            // ms shows 25000 / 400 = 62.
                            int progress = (int) ((millis) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millis;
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
                            final String text = Pause_10.this.ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        final Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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
            public void onClick(View v) {
                // Stops the animation and sets isPaused, which ends the timer on its next tick;
                // speech announces the pause when voice is on.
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
                // Both flags are set so the old timer stays inert while this screen is still being
                // finished.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = Pause_10.this.ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Steps back to the previous exercise screen. finish() closes only this activity,
                // unlike the finishAffinity used on timer completion.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and goes to the same next screen that onFinish
                // opens, without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = Pause_10.this.ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAd stays null until this load succeeds and is reset to null on failure, so
        // mostrarAnuncioInt shows nothing until an ad has arrived.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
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
        // Restarts the animation on return, e.g. from DetailActCls or the share chooser, only if
        // the countdown is not paused.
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
        // Back asks for confirmation through DialogCerrarRutina instead of leaving, and pauses the
        // countdown meanwhile.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity, and destroyed with it; each call
        // checks for null because loadBanner runs only after the layout pass.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen cancelled so that timer callbacks arriving after destruction do not
        // navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Inner class, so its listeners call the activity's finishAffinity, startActivity, preferences
     * and interstitial directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonQuit = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinue = dialog.findViewById(R.id.buttonContinuar);

            // if button is clicked, close the custom dialog
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // leave the routine and go back to the class overview
            buttonQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving clears this task's activities and reopens the Clase4Nivel2Entreno1
                    // overview.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel2Entreno1.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Runs when the monthly flag is false; an interstitial is shown only if
                        // one has already loaded.
                        mostrarAnuncioInt();
                    }
                    // Keeps the paused timer's callbacks inert after quitting.
                    isCanceled = true;
                }
            });

            // if button is clicked, close the custom dialog
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds a new AdView on each call and clears the container first, so only one banner is ever
     * attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to dp for an adaptive anchored banner, e.g. 1080 px at density
     * 2.75 gives 392 dp.
     */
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

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Checks the monthly flag again and does nothing while mInterstitialAd is still null.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }
}

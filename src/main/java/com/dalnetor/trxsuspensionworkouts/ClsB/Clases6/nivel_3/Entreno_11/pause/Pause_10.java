/*
 * Runs a 40-second countdown screen for one exercise, showing its title, GIF and an info link, and
 * then opens MainActivity10. onCreate sets up the views, the ad banner and the interstitial, and
 * starts the first timer. The tick handler updates the timer text, the progress bar and
 * timeRemaining; the finish handler plays the whistle, speaks the exercise name and moves on. The
 * isPaused and isCanceled flags are shared by every button, both dialogs and the timers. Any
 * pausing action sets isPaused, the next tick cancels the timer, and only the continue button
 * builds a new timer from timeRemaining.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Holds the subscription flags. It is separate from the default shared preferences that hold
     * the whistle and voice settings read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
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
     * Returns false for a key that was never saved, so a user counts as unsubscribed until the
     * flag is written as true.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeKey, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the value is stored by the time this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String subscribeKey, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeKey, value).commit();
    }

    private static final String TAG = "MyActivity";
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null if loading
     * fails; mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner only after the container is laid out, so the lifecycle methods may run
     * while it is still null; each of them checks for that.
     */
    private AdView adView;

    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It is also the divisor in the progress formula, so changing it
     * rescales the bar as well.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown and the GIF until the continue button clears it. isCanceled
     * marks that the screen is being left, so late timer callbacks do nothing.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * It starts at 0 and only the tick handlers write it. After a pause it holds the value from
     * the last tick that ran, which the continue button resumes from.
     */
    private long timeRemaining = 0;  // Variable to store remaining time
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait means turning the device does not recreate the activity and restart
        // the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Every overlay opened from this screen first stops the GIF and sets isPaused. The
        // countdown then stops on its next tick and stays stopped after the overlay closes, until
        // the continue button is tapped.
        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno11(Pause_10.this);
            }
        });

        // ejercicio0Name is spoken when going back to MainActivity9. ejercicioName is the title
        // shown here and is spoken when moving on to MainActivity10.
        ejercicio0Name = getResources().getString(R.string.trx_08);
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);
        ejercicioGif = Gifs.trx_23;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "jgL64QfouPQ";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView img = findViewById(R.id.ejer10);
        img.setImageResource(R.drawable.ic_ejercicios);
        img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView img0 = findViewById(R.id.image);
        img0.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous info listener can capture them.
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
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Devices listed here receive test ads from the Mobile Ads SDK instead of live ones.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Users with the monthly flag get a hidden container, but loadBanner below still creates
        // and loads a banner in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, the number of seconds counted down.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // With the bar rotated 180 degrees, it shrinks toward the opposite end as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // TTS is set up here, before any timer can finish and queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Start the countdown
        long remainingTime = duration * 1000L; // Convert duration to milliseconds
        // Uses a 100 ms tick interval. Progress is millisUntilFinished / (duration * 10): with 40
        // s, 40000 ms gives 100, 20000 ms gives 50 and the last ticks give 0, so the bar runs on a
        // 0 to 100 scale.
        countDownTimer = new CountDownTimer(remainingTime, 100) {
            // Pausing never stops the timer directly. The first tick after isPaused or isCanceled
            // is set cancels it, leaving timeRemaining at the previous tick's value.
            public void onTick(long millisUntilFinished) {
                // Update the timer only if the activity is not paused or canceled
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds, so 39950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;  // Update remaining time
                } else {
                    // Cancel the timer if the activity is paused or canceled
                    cancel();
                }
            }

            public void onFinish() {
                // A finish that arrives after a pause, or after the screen was left, is ignored so
                // MainActivity10 is not opened from a stopped or closing screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle and the voice default to on when the user has never changed the
                // setting.
                boolean isPitoEnabled = sharedPref.getBoolean("pito", true);
                if (isPitoEnabled) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                if (isVoiceEnabled) {
                    String message2 = ejercicioName;
                    // Speaks this screen's exercise name as the countdown ends.
                    ttsManager.initQueue(message2);

                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity10 does not return here; the left and right arrows use finish()
                // instead.
                finishAffinity();
            }
        }.start();

        final ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor, so mDialog is not used after this.
                DialogCerrarRutina mDialog = new Pause_10.DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing pauses the countdown like the other overlays before opening a chooser
                // for a plain-text message.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read once per tap. The new timer's finish handler reuses this value instead of
                // reading the preference again.
                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                if (isVoiceEnabled) {
                    String message2 = Pause_10.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message2);
                }

                // The previous timer is cancelled first. This starts a new timer from
                // timeRemaining instead of resuming the old one.
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Continue the countdown from where it left off
                long remainingTime = timeRemaining;
                // isPaused was just cleared, so without this cancel a timer not yet stopped by a
                // tick would keep running beside the new one. That happens, for example, when
                // continue is tapped without pausing first.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer. Progress keeps its scale, since
                // 18000 ms still gives 45. If no tick ran before the pause, timeRemaining is still
                // 0 and this timer starts from 0.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Update the timer only if the activity is not paused or canceled
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;  // Update remaining time
                        } else {
                            // Cancel the timer if the activity is paused or canceled
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean isPitoEnabled = sharedPref.getBoolean("pito", true);
                        if (isPitoEnabled) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (isVoiceEnabled) {
                            String message2 = ejercicioName;
                            ttsManager.initQueue(message2);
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

        final ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here; the running timer stops on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                if (isVoiceEnabled) {
                    String message2 = Pause_10.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message2);

                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer stops on its next tick and any finish
                // call is ignored while this screen closes.
                isPaused = true;
                isCanceled = true;

                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                if (isVoiceEnabled) {
                    // Speaks ejercicio0Name (trx_08) when going back to MainActivity9.
                    String message2 = ejercicio0Name;
                    ttsManager.initQueue(message2);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Only this activity is closed, unlike the timer's finishAffinity, so the back
                // stack below it stays.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                boolean isVoiceEnabled = sharedPref.getBoolean("voz", true);
                if (isVoiceEnabled) {
                    String message2 = ejercicioName;
                    ttsManager.initQueue(message2);
                }

                // Skips the rest of the countdown and opens the same screen the timer opens when
                // it finishes.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialization completes asynchronously, and the empty listener means nothing here waits
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // The interstitial loads in the background while the countdown runs; it is
                    // shown only from the exit dialog through mostrarAnuncioInt.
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
        // A paused screen keeps its GIF stopped when returning from the detail screen or the share
        // chooser; only the continue button restarts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the activity is hidden, and onStart decides whether to restart
        // it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the countdown just as
        // the close button does.
        DialogCerrarRutina mDialog = new Pause_10.DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirmation dialog for leaving the workout. Its constructor builds and shows it, and its
     * buttons act on the outer activity's flags and ads.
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

                    // The dialog is dismissed before finishAffinity so its window is not left
                    // attached to a finishing activity. The workout's Clase6Nivel3Entreno11 screen
                    // is opened next.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno11.class));
                    // Only users without the monthly subscription flag reach the interstitial.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        //Muestro anuncio intersticial
                        mostrarAnuncioInt();
                    }

                    // Marks the screen as left so any pending timer callback does nothing.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused set, so the countdown stays stopped until the
                    // continue button is tapped.
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is unset and an ad has loaded. An exit
     * before loading completes shows no ad.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    // Method to pause the activity
    @Override
    public void onPause() {
        // Call the pause method for the AdView
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Method to resume the activity
    @Override
    public void onResume() {
        super.onResume();
        // Call the resume method for the AdView
        if (adView != null) {
            adView.resume();
        }
    }

    // Call the destroy() method of the adView object and call the onDestroy method of the super class
    @Override
    public void onDestroy() {
        // Call the destroy method for the AdView
        if (adView != null) {
            adView.destroy();
        }
        // Timer callbacks that still arrive after this either cancel on the tick or return early
        // in finish, without touching views or starting activities.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called from the post in onCreate so the container already has its laid-out width. Earlier
     * children are removed before the new banner is added, so repeated calls leave one banner.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels, and dividing by density gives dp: 1080 px at density 3.0 gives a
        // 360 dp banner width.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A GONE container, as for subscribers, reports 0, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

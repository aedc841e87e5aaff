/*
 * Runs a 45-second rest countdown before an exercise, showing the upcoming exercise's title and
 * animated picture, then opens MainActivity12 when time runs out. onCreate wires every control and
 * starts a CountDownTimer whose ticks update a seconds counter and a progress bar and record
 * timeRemaining. The isPaused and isCanceled flags are shared by the timer and every click
 * handler: a set flag makes the running timer cancel itself on its next tick and keeps onFinish
 * from navigating, and resuming builds a new timer from timeRemaining. Ads come as a banner sized
 * to its container after layout and an interstitial loaded up front, shown only when a user
 * without the monthly subscription flag quits the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_12 extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    /**
     * Name of the preferences file holding the subscription flags, opened with mode 0 (private to
     * the app).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(Pause_12.PREF_FILE, 0);
    }
    /**
     * Each call opens the same file and returns a fresh editor, so every save is its own
     * independent edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Pause_12.PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so a user with no stored subscription is
     * treated as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        return getPreferenceObject().getBoolean(itemKey, false);
    }
    /**
     * commit() writes synchronously and returns only once the value is stored.
     */
    public void saveSubscribeItemValueToPref(String itemKey, boolean value) {
        getPreferenceEditObject().putBoolean(itemKey, value).commit();
    }

    /**
     * Stays null until the load callback delivers an ad and is reset to null if loading fails;
     * mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * ejercicio0Name is spoken when the user steps back to MainActivity11; the other four fields
     * describe the upcoming exercise and feed the title, the detail screen and the voice cue.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds; both timers use it for the total and as the divisor of the progress
     * formula.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close and back, and cleared only by the continuar button; while
     * true the running timer stops itself on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (left, right, quitting, destroy) so that a timer still running
     * cannot finish and launch the exercise afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an unpaused tick; the continuar handler starts its new
     * timer from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        final ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog freezes the animation and the countdown; only the
                // continuar button restarts them.
                gifImageView.stopAnimation();
                isPaused = true;

                //dialog
                new DialogInfoClases5Nivel1Entreno11(Pause_12.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_21);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the animated exercise image into the GifImageView; onStart and onStop start
        // and stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer = findViewById(R.id.ejer12);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints every visible pixel in the red color.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Captured now into effectively final locals so the anonymous click listener below can use
        // them.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Going to the detail screen leaves the countdown paused; on return onStart sees
                // isPaused and keeps the animation stopped until continuar is pressed.
                Intent intent = new Intent(Pause_12.this, DetailActCls.class);

                // Puedes pasar los datos a través del Intent si es necesario
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                // Inicia el nuevo Activity
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from devices whose IDs are listed here are served as test requests.
        List<String> testDeviceIds =
                Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility; the banner is still loaded into the container
        // either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Read values from SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 45 seconds of rest, giving 45 000 ms for the timer below.
        duration = Integer.parseInt("45");

        // Initialize components
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees so the bar is drawn flipped while its value falls toward zero.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Initialize TTS manager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Start the countdown timer
        long durationInMillis = duration * 1000;
        // Ticks every 100 ms so pausing takes effect almost at once, though the text shows only
        // whole seconds.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update textView and progressBar
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration*10 to get percent left: 45 000/450 = 100 at the start,
                    // 22 500/450 = 50 halfway, 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside a tick stops further ticks, so timeRemaining keeps
                    // the value from the last unpaused tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Checked again here because the flags can be set between the last tick and the
                // finish.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so whistle and voice stay on unless switched
                // off in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    // Play a whistle sound when the countdown finishes
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announce the next exercise
                    String exerciseName = ejercicioName;
                    ttsManager.initQueue(exerciseName);
                }
                // Reset the progressBar
                progressBar.setProgress(0);

                // Start the exercise activity
                Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task, so Back
                // from MainActivity12 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quit dialog also pauses the countdown; its Continuar button and the close
                // icon only dismiss it, so the user must press continuar to resume.
                new DialogCerrarRutina(Pause_12.this);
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

                // Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user
                // picks the app to share with; the countdown stays paused meanwhile.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        ImageView imageView = findViewById(R.id.continuar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the resume by voice before clearing both flags, which lets ticks
                // update the screen again.
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Restart the countdown timer from the remaining time
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before a new one is built so two timers never tick
                // together. Example: paused with 30 000 ms left, the new timer runs 30 000 ms and
                // its first tick shows 29 and progress 29 900/450 = 66, continuing the bar from
                // where it stopped because the divisor still uses the full duration.
                long durationInMillis = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Update textView and progressBar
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
                            // Play a whistle sound when the countdown finishes
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Announce the next exercise
                        if (sharedPref.getBoolean("voz", true)) {
                            String exerciseName = ejercicioName;
                            ttsManager.initQueue(exerciseName);
                        }

                        // Reset the progressBar
                        progressBar.setProgress(0);

                        // Start the exercise activity
                        Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Only sets the flag; the running timer notices within about 100 ms and cancels itself,
        // freezing timeRemaining.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer cancels on its next tick and its
                // onFinish returns early; finish() closes only this screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                final Intent intent = new Intent(Pause_12.this, MainActivity11.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the pause and opens the exercise at once, stopping this
                // countdown the same way as the left button.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                final Intent intent = new Intent(Pause_12.this, MainActivity12.class);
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
        // The interstitial is requested while the screen opens so it is ready if the user quits;
        // the callbacks only store or clear the reference.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // A paused screen keeps its animation stopped when it comes back into view, matching the
        // frozen countdown.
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
        // Back does not leave the screen; it opens the quit dialog and pauses the countdown, like
        // the close button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Creating an instance builds and shows the dialog at once; no reference is kept, and each
     * button handles its own outcome.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a tap outside dismisses it like Continuar, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finishAffinity clears this task's activities before Clase5Nivel1Entreno11 is
                    // opened.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno11.class));

                    // With the monthly flag set no interstitial is shown; otherwise
                    // mostrarAnuncioInt tries to show one.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {        // check the monthly subscription.
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {        // check the 6 months subscription.
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);        // check the yearly subscription.
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as abandoned so no pending onFinish can still open the
                    // exercise.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }
    /**
     * Rechecks the monthly flag and shows nothing when no ad has loaded or the load failed.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {        // check the monthly subscription.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    @Override
    public void onPause() {
        // The banner is paused and resumed in step with the activity's own lifecycle.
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
        // Releases the banner and sets isCanceled so any timer still alive cannot navigate after
        // the screen is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Runs after layout via post so the container width is known; any earlier content in the
     * container is replaced by a fresh AdView.
     */
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Container width in pixels, which is 0 if it has not been laid out yet; the full screen
        // width is used then.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }
}

/*
 * Runs one timed exercise step: it shows an animated GIF and a 40-second countdown in a text view
 * and progress bar, and when the countdown ends it whistles, announces the next exercise by voice
 * and opens Pause_7. The buttons and the timer callbacks share two flags, isPaused and isCanceled.
 * Pause, info, share and exit only set isPaused, and the running timer cancels itself on its next
 * tick. Play builds a new timer from timeRemaining, the last value a tick stored. The skip buttons
 * set both flags before leaving, so a late tick or finish cannot open a second screen. A banner ad
 * is shown and loaded unless a stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts;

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

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity6 extends AppCompatActivity {
    ImageView ejer10;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    private GifImageView gifImageView;
    /**
     * Created in onCreate before the first timer starts, so every button handler and
     * onCountdownFinish can queue speech through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, details, share, exit and back. Cleared only by the play button, which
     * also starts a new timer.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (skip, exit confirmed, destroy). Like isPaused, it makes
     * the next tick cancel the timer and onFinish return early.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private TextView textView;
    /**
     * Countdown length in seconds, also used as the divisor base for the progress value.
     */
    private int duration;
    private ProgressBar progressBar;
    /**
     * Milliseconds left at the last unpaused tick. The play button reads it as the length of the
     * resumed countdown.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    /**
     * Text, GIF, video id and next-exercise name for this step. The details screen receives the
     * first four, and the voice announcements use the name and the next name.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    /**
     * Opens the same private preferences file (mode 0) that holds the subscription flags. It is
     * separate from the default preferences used for voice and whistle.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A key that was never stored reads as false, so the banner is shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, and its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * The ad unit set on every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixing portrait keeps the activity from being recreated on rotation, which would start a
        // fresh 40-second timer.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog pauses the step. The timer stops on its next tick and stays
        // stopped until play is pressed.
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno9(MainActivity6.this);
            }
        });

        ejercicioName = this.getResources().getString(R.string.trx_04);
        ejercicioDesc = this.getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";
        ejercicioNext = this.getResources().getString(R.string.trx_05);

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView myImageView = findViewById(R.id.image);
        myImageView.setImageResource(R.drawable.clases_b_06);

        TextView tv = findViewById(R.id.titulo);
        tv.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies are needed because the anonymous click listener below captures them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView ejer6 = (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_tool_8);

        // Tapping the info area pauses and opens the details screen. Because isPaused stays true,
        // onStart will not restart the GIF on return.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity6.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches. Both default
        // to true when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String durationString = "40";
        duration = Integer.parseInt(durationString);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for SDK initialization before
        // the banner load.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
        // Ad requests from devices with these IDs are treated by the Mobile Ads SDK as test
        // requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription key is checked. When it is true the container is hidden,
        // but loadBanner still runs below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Resumes by replacing the timer with a new one whose length is timeRemaining. The
        // previous timer is cancelled first, so only one instance is ever running.
        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume from the time left when the countdown was paused
                long timerDuration = timeRemaining;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the first timer. Ticks arrive every 100 ms, and
                // each unpaused tick refreshes timeRemaining.
                countDownTimer = new CountDownTimer(timerDuration, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Actualiza textView con la cuenta regresiva si no está en pausa
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor is duration*10 = 400, so 40000 ms gives 100, 20000 ms
                            // gives 50 and 399 ms gives 0. This is relative to the full 40 seconds
                            // even after a resume.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The buttons set isPaused or isCanceled, and the running timer stops
                            // itself here on its next tick so onFinish does not run.
                            cancel(); // Detener la cuenta regresiva si está en pausa
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Call onCountdownFinish method when timer ends
                        onCountdownFinish();
                    }
                }.start();
                // The play announcement is queued after the timer has started.
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag after speaking. The timer then stops on its next tick, at
        // most about 100 ms later, with timeRemaining from the tick before.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }
                isPaused = true;
            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        // Goes back to the previous pause screen and announces this exercise's name.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set before finish() so that the timer's next tick cancels it
                // instead of reaching onCountdownFinish.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.pausa);
                    String name = ejercicioName;
                    ttsManager.initQueue(s + name);
                }

                // overridePendingTransition(0, 0) removes the switch animation. finish() keeps
                // this screen off the back stack.
                Intent i = new Intent(MainActivity6.this, Pause_6.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips ahead to the same screen that the natural end of the countdown opens, announcing
        // the next exercise.
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.pausa);
                    String name = ejercicioNext;
                    ttsManager.initQueue(s + name);
                }

                Intent i = new Intent(MainActivity6.this, Pause_7.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // The dialog decides whether to leave. The step stays paused either way until play is
        // pressed.
        ImageView buttonExit = (ImageView) findViewById(R.id.buttonClose);
        buttonExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Sharing pauses the step first, so the countdown does not run out while the chooser is
        // open.
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so the drain runs in the opposite
        // direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms. Unlike the resume path, this first run ignores timeRemaining.
        long timerDuration = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            public void onTick(long millisUntilFinished) {
                // Actualiza textView con la cuenta regresiva si no está en pausa
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Same mapping as the resumed timer: milliseconds divided by 400, from 100 at
                    // the start down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Every pause, info, exit or skip path relies on this self-cancel.
                    cancel(); // Detener la cuenta regresiva si está en pausa
                }
            }
            // If the flags were set between the last tick and the end of the countdown, this guard
            // keeps the screen from navigating.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Call onCountdownFinish method when timer ends
                onCountdownFinish();
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Iniciar la reproducción del GIF
        if (!isPaused) {
            // Skipped while paused, so a screen coming back after a pause keeps its GIF still
            // until play is pressed.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // The GIF is stopped unconditionally, but the countdown is not, so an unpaused timer keeps
        // running while the activity is not visible.
        super.onStop();
        // Detener la reproducción del GIF cuando la actividad se detiene
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back never finishes the activity directly. It shows the exit dialog
     * and pauses.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation as soon as it is constructed, so callers only create
     * it with new.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or an outside tap dismisses it like the close button, leaving
            // the step paused.
            dialog.setCancelable(true);

            // getting the reference to dialog's window
            final Window window = dialog.getWindow();
            // A transparent window background lets the dialog layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // telling the dialog which layout has to be inflated
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Confirming exit marks the step cancelled, closes this task's activities with
            // finishAffinity, then opens the workout's overview screen.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));
                }
            });

            // Continue only dismisses. Since isPaused is still true, the user must press play to
            // resume the countdown.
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
     * Runs only from an unpaused, uncancelled onFinish. The progress bar is set to 0 because the
     * last tick may have left it above zero.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // The whistle plays only when "pito" is true or absent, and the voice at 419 follows the
        // same rule with "voz".
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String s = getResources().getString(R.string.pausa);
            String name = ejercicioNext;
            ttsManager.initQueue(s + name);
        }

        // Cambiar a otra actividad cuando el contador haya terminado
        Intent i = new Intent(MainActivity6.this, Pause_7.class);
        // This is the same destination and transition as the right-skip button, and finish()
        // removes this step.
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and
        // below.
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
        // This makes a timer still pending after destruction cancel itself on its next tick,
        // instead of starting Pause_7.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {
        // A new AdView replaces anything already in the container. removeAllViews keeps at most
        // one banner attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing by it turns pixels into dp.
        float density = outMetrics.density;
        // getWidth is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size that fits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

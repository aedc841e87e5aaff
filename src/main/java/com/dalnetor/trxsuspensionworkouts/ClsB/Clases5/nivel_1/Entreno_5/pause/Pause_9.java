/*
 * Runs a 60-second countdown screen that shows the exercise after the current one (its title, an
 * animated GIF and a detail link) and then opens MainActivity9 automatically. A custom
 * CountDownTimer ticks every 100 ms and updates the seconds label and progress bar. Every pause
 * source (the pause button, back press, info, detail, share and close buttons) only sets isPaused,
 * and the next tick cancels the timer. The continue button builds a new timer from the last
 * recorded timeRemaining. isCanceled marks navigation away so a late finish does nothing. A banner
 * ad is loaded into its container, which is hidden for monthly subscribers, and the "pito" and
 * "voz" preferences gate the whistle and the spoken cues.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set to true by every pause source and read by the timer callbacks; setting it does not stop
     * the timer directly, since the running timer cancels itself on its next tick, at most about
     * 100 ms later.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left/right buttons, exit dialog, onDestroy) so that a timer
     * still running cannot start a second navigation from onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by onTick; the continue button uses it as the starting length
     * of the replacement timer.
     */
    private long timeRemaining = 0;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the subscription flags live in PREF_FILE, separate from the
     * default preferences that hold the sound toggles.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so ads stay visible until a subscription flag
     * is stored as true.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit() writes synchronously and blocks until the value is on disk.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation never recreates the activity and restarts the countdown.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the GIF and the timer flag are stopped here; nothing resumes them when the
                // dialog closes, so the user has to press the continue button.
                gifImageView.stopAnimation(); // Anhalten der Gif-Animation
                isPaused = true; // Pausieren des Workout-Timers

                DialogInfoClases5Nivel1Entreno5 dialog = new DialogInfoClases5Nivel1Entreno5(Pause_9.this);
            }
        });


        // ejercicio0Name is spoken when going back with the left button, while ejercicioName is
        // the title, the TTS text on finish and the detail title; the description reuses the same
        // string resource as the name.
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";


        final TextView titulo = (TextView) findViewById(R.id.titulo);

        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        final ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colours with colorRojo while keeping its alpha shape.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Copied into effectively final locals so the anonymous click listener below can capture
        // them.
        String title, desc, gif, video;

        title = ejercicioName;
        desc = ejercicioDesc;
        gif = ejercicioGif;
        video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);

        // Opens the detail screen after pausing; because isPaused stays true, onStart will not
        // restart the GIF when the user returns here.
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation(); // Anhalten der Gif-Animation
                isPaused = true; // Pausieren des Workout-Timers

                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Test device IDs are applied for all later ad requests, including the one made in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly-subscription flag hides the ad container; otherwise it is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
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

        final TextView textPausa = (TextView) findViewById(R.id.textPausa);

        textPausa.setText(R.string.preparate);

        // Default preferences hold the "pito" (whistle) and "voz" (voice) toggles, and both
        // default to enabled when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Countdown length in seconds; the progress formula below depends on it.
        duration = Integer.parseInt("60");

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees puts the filled part at the opposite end from the default, so the
        // bar shrinks from the other side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);



        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);

        // 60 * 1000 = 60,000 ms for the whole countdown.
        long timerCount = duration * 1000;

        countDownTimer = new CountDownTimer(timerCount, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The timer stops itself from inside the callback; timeRemaining keeps the value
                // from the last unpaused tick.
                if (isPaused || isCanceled) {
                    this.cancel();
                } else {
                    // Integer division truncates, so 59,950 ms shows "59" and the last second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining milliseconds onto 0..100: duration * 10 is 600, so 60,000
                    // ms gives 100, 30,000 gives 50 and 599 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }


            }

            @Override
            public void onFinish() {
                // Ignores a finish that arrives after the user paused or left, so the next screen
                // is not opened twice or behind the user's back.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Announces the exercise that is about to start.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);


                // Opens the exercise screen without a transition animation; finishAffinity then
                // closes this activity together with the activities below it in the same task.
                Intent j = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(j);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        // Shows the exit confirmation and freezes the countdown while it is open.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);

                gifImageView.stopAnimation(); // Anhalten der Gif-Animation
                isPaused = true; // Pausieren des Workout-Timers
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation(); // Anhalten der Gif-Animation
                isPaused = true; // Pausieren des Workout-Timers

                // Plain-text share through the system chooser; the timer stays paused afterwards.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);

        // Resumes the countdown by replacing the timer: the old one is cancelled and a new one
        // starts from timeRemaining. For example, a pause at 42,300 ms restarts at 42,300 ms, so
        // the label shows 42 and the progress is 70.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation(); // Starten der Gif-Animation
                isPaused = false; // Fortsetzen des Workout-Timers

                // Clearing isCanceled as well lets the new timer finish normally.
                isCanceled = false;

                countDownTimer.cancel();
                // The onTick and onFinish bodies repeat those of the first timer, so a change to
                // either timer must be made in both.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            this.cancel();
                        }else{
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);


                        Intent j = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(j);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Pausing only sets the flag; the running timer cancels itself on its next tick, and the
        // continue button is the only way to start a new one.
        ImageView pausa = findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                gifImageView.stopAnimation(); // Anhalten der Gif-Animation
                isPaused = true; // Pausieren des Workout-Timers

                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Goes back to MainActivity8, speaking the previous exercise name; unlike a timer finish,
        // only this activity is finished.
        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausieren des Workout-Timers
                // Both flags are set so that the timer cannot reach onFinish and open
                // MainActivity9 after this navigation.
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent j = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(j);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Skips the rest of the countdown and opens MainActivity9 at once, the same target as the
        // timer's finish, but with finish() instead of finishAffinity().
        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Pausieren des Workout-Timers
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent j = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(j);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }

    /**
     * The GIF is restarted only while the timer is not paused, so returning from the detail or
     * share screens leaves it frozen.
     */
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Replaces the default back navigation with the exit confirmation dialog and pauses the
     * countdown.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);

        gifImageView.stopAnimation(); // Anhalten der Gif-Animation
        isPaused = true; // Pausieren des Workout-Timers
    }

    /**
     * The constructor builds, wires and shows the dialog itself; callers do not keep the instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context contexto) {
            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back or by tapping outside only closes the dialog; the countdown stays
            // paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Marks the screen as cancelled, closes this activity and opens the
            // Clase5Nivel1Entreno5 screen.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno5.class));
                }
            });

            // Only closes the dialog; the countdown resumes only when the main continue button is
            // pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Set before teardown so that any timer callback still pending cannot play the whistle,
        // speak or navigate.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause().
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Creates a fresh AdView on each call and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /** Determine the adaptive banner ad size for this device. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the container is not laid out yet, fall back to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive banner API takes dp, so pixels are divided by density; for example, 1,080
        // px at density 2.75 gives 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }


}

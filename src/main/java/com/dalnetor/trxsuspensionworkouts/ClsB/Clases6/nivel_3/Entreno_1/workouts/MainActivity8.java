/*
 * Runs one timed exercise step of a workout: it shows the exercise title, image and animated demo,
 * counts 40 seconds down on a progress bar and a text field, and then moves on to a pause screen.
 * onCreate wires every control. The pause-related listeners set the shared isPaused/isCanceled
 * flags, and the running timer checks them on each tick and cancels itself. Pressing continue
 * builds a fresh timer from the timeRemaining saved by the last tick. On finishing or skipping, it
 * may play a whistle and speak through TTS, starts Pause_9 (Pause_8 for the left button) and
 * finishes itself; a banner is loaded after layout, with its container hidden when the stored
 * monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity8 extends AppCompatActivity {

    /**
     * Rotated 180 degrees in onCreate; its progress is millisUntilFinished / (duration * 10), so
     * the full 40000 ms gives 100 and the end gives 0.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * Stays null until near the end of onCreate; every initQueue call in the listeners depends on
     * it having been created by then.
     */
    private TTSManager ttsManager = null;
    /**
     * Read by every timer tick; once true, the running timer cancels itself within one 100 ms
     * tick, and only the continue button sets it back to false.
     */
    private boolean isPaused = false; // Flag to track the pause state
    /**
     * Set whenever the screen is being left (skip buttons, exit dialog, destroy) so a late tick or
     * onFinish cannot start another screen.
     */
    private boolean isCanceled = false;
    /**
     * The project's own helper timer; only one is kept, and it is replaced each time the countdown
     * resumes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts at 0 and is overwritten on each unpaused tick with the milliseconds left, which is
     * the value the continue button resumes from.
     */
    private long timeRemaining = 0;
    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;

    /**
     * Exercise data filled in onCreate; ejercicioNext is the name spoken when advancing to the
     * following step.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    // SUBSCRIPCION
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * These helpers use the private "MyPrfTRX" file, which is separate from the default
     * preferences that hold the voice and whistle toggles.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);}
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);return pref.edit();}
    /**
     * A missing key reads as false, so the banner container is shown unless the flag was saved as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);}
    public void saveSubscribeItemValueToPref(String pref, boolean value) {
        // commit writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(pref, value).commit();}

    // BANNER
    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // Stops the demo and pauses the countdown before creating the info dialog; the timer stays
        // stopped until the continue button is pressed.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno1 dialogInfoClases6Nivel3Entreno1 = new DialogInfoClases6Nivel3Entreno1(MainActivity8.this);
            }
        });

        // The name and the description both come from the same string resource; the next
        // exercise's name comes from trx_07.
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        ejercicioNext = getResources().getString(R.string.trx_07);
        ImageView imageView1 = findViewById(R.id.image);
        imageView1.setImageResource(R.drawable.clases_b_06);

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Snapshots of the exercise data, captured by the info listener and passed as extras to
        // the detail screen.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_tool_8);

        // Pauses first, so the countdown stops while the detail screen covers this one.
        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent=new Intent(MainActivity8.this,DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // The default preferences hold the "voz" (speech) and "pito" (whistle) toggles, both of
        // which are on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Step length in seconds; it sets the first timer to 40000 ms and scales the progress bar
        // in both onTick implementations.
        duration=Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The test device list is applied before any ad request is built in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView continuar=findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resume the countdown with the remaining time
                long timeRemainingMillis = timeRemaining;
                // Without this cancel, pressing continue while the countdown runs would leave two
                // timers ticking, since the old one only stops itself when a flag is set.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Both flags are checked on every tick, which is how pause, skip and exit
                        // stop this timer without holding a reference to it.
                        if (!isPaused && !isCanceled) {
                            // Update UI with the millisUntilFinished to display the timer
                            textView.setText(String.valueOf(millisUntilFinished / 1000)); // Display seconds remaining
                            // Calculate and update the progress for the ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save the remaining time so the countdown can be resumed
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Stop the timer when paused or canceled
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Stops a timer that reaches its end after a pause or skip from launching
                        // the next screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Speaks the resume phrase when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejer);
                }
            }
        });

        // Only sets the flag; the timer cancels on its next tick, and timeRemaining keeps the
        // value from the last unpaused tick.
        ImageView pausa=findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejer);
                }
                isPaused = true; // Set the pause flag
            }
        });

        // Steps back to Pause_8. Setting the flags before leaving makes the current timer cancel
        // and its onFinish return, so Pause_9 isn't opened as well.
        ImageView left=findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String ejercicioPause= ejercicioName;
                    ttsManager.initQueue(pausa+ejercicioPause);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // no animation
                finish();
            }
        });

        // Skips forward to Pause_9, announcing the next exercise, just as a finished countdown
        // does.
        ImageView right=findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String ejercicioPause= ejercicioNext;
                    ttsManager.initQueue(pausa+ejercicioPause);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // no animation
                finish();
            }
        });

        // Opens the exit dialog and pauses the countdown while it is shown.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Pauses the countdown, then shares the store link as plain text through the system
        // chooser.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // TTS is set up after the listeners are attached but before the first timer starts.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long duracion=duration*1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown uses the same tick and finish logic as the one built on resume,
        // ticking every 100 ms.
        countDownTimer = new CountDownTimer(duracion, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update UI with the millisUntilFinished to display the timer
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Display seconds remaining
                    // Calculate and update the progress for the ProgressBar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the remaining time so the countdown can be resumed
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Reached only when the full time ran out with no pause or cancel in between.
                onCountdownFinish();
            }
        };
        countDownTimer.start();

    }
    /**
     * The demo animation restarts whenever the activity becomes visible, unless the countdown
     * is paused.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Code to be executed when the activity starts
        if (!isPaused) {
            gifImageView.startAnimation(); // Start the animation
        }
    }

    /**
     * Only the animation stops here; the flags are left alone, so a running countdown keeps
     * ticking while the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Code to be executed when the activity stops
        gifImageView.stopAnimation(); // Stop the animation
    }


    /**
     * Shows the exit dialog and pauses instead of calling super, so back never closes the screen
     * directly.
     */
    @Override
    public void onBackPressed() {
        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Empties the bar, plays the whistle and speaks "pause + next exercise" if those toggles are
     * on, then replaces this screen with Pause_9 without animation.
     */
    private void onCountdownFinish() {
        // Set the progress of the ProgressBar to 0 (complete)
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String ejercicioPause= ejercicioNext;
            ttsManager.initQueue(pausa+ejercicioPause);
        }
        Intent intent = new Intent(MainActivity8.this, Pause_9.class);
        startActivity(intent);
        overridePendingTransition(0, 0); // no animation
        finish();
    }

    /**
     * Its constructor builds and shows the exit dialog. The close and continue buttons only
     * dismiss it, which leaves isPaused true, so the user still has to press continue to restart
     * the countdown.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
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
                    // Marks the step as canceled, clears this task's activities with
                    // finishAffinity, then opens the routine's overview screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno1.class));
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

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad view is null until the posted loadBanner has run, so each lifecycle hook checks
        // for null first.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Keeps any tick or finish callback that is still pending from opening another screen
        // after destruction.
        isCanceled = true;
        super.onDestroy();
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

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for an adaptive anchored banner; for example,
     * 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout hasn't happened yet, so the full display width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Shows a 40-second rest countdown before the next exercise of a workout sequence, with a looping
 * GIF preview of that exercise and an adaptive banner ad that is hidden for subscribers. onCreate
 * wires every control and starts a CountDownTimer. Its tick callback keeps the text, the progress
 * bar and timeRemaining in step. Pause, info, share, close and back-press only set isPaused, and
 * the running timer cancels itself on its next tick. Resume rebuilds a timer from timeRemaining.
 * Finishing the countdown, or the skip and back arrows, replaces this screen with the next or
 * previous exercise screen.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Each of the two timers (the initial one and any one rebuilt by resume) reaches the next screen
 * through identical onFinish logic, so a change to the hand-off has to be made in both places.
 */
public class Pause_9 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds subscription flags; it is separate from the
     * default preferences that hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Filled once in onCreate from string resources and constants. ejercicioName is spoken when
     * moving forward and ejercicio0Name when moving back.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in whole seconds; the timer length and the progress divisor both derive from it.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the timer and the GIF until resume clears it. isCanceled also marks the
     * screen as being left, so a pending onFinish will not navigate.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; resume restarts the countdown from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a fresh editor on the same private file; changes apply only when the caller
     * commits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences sharedPreferences;
        sharedPreferences = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return sharedPreferences.edit();
    }

    /**
     * Missing keys read as false, so a device with no stored flag is treated as not subscribed and
     * shows ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit writes synchronously and blocks until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable Landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused before the dialog opens makes the running
                // timer cancel itself on its next tick. Nothing clears the flag when the dialog
                // closes, so the user must press resume.
                gifImageView.stopAnimation();
                //top info
                isPaused = true;
                DialogInfoClases16 dialogInfoClases = new DialogInfoClases16(Pause_9.this);
            }
        });

        // The previous exercise's name is only used for the voice prompt of the back arrow.
        ejercicio0Name = getResources().getString(R.string.trx_21);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //top imagen
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF asynchronously into the view; onStart and the resume button later
        // start its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //top imagen
        ImageView ejer = findViewById(R.id.ejer9);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // Set an image
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        //Info Activity
        //Values to pass
        String titulo2 = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout info2 = findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opening the detail screen pauses the rest timer, and it stays paused after the
                // user returns.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //AddTestDevice
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Registers the listed device IDs so that ad requests from them are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Create an ad.
        adContainerView = findViewById(R.id.ad_view_container);

        //verificar subs
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //ocultar ads
            adContainerView.setVisibility(View.GONE);
        }else {
            //muestra ads
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The banner loads whether or not the user is subscribed; only the
                        // container's visibility, set just above, differs. Posting defers the load
                        // until after layout, so getAdSize can read a real container width.
                        loadBanner();
                    }
                });

        //preparate
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //duration rest
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_9.this);
        // Fixed rest of 40 s, giving a 40000 ms countdown with a tick every 100 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction from its
        // default fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled flag is checked on each tick; the timer then cancels itself
                // and leaves the display and timeRemaining at their last values.
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Percentage of the full rest still remaining: with duration 40 the divisor is
                    // 400, so 40000 ms gives 100, 20000 ms gives 50 and 399 ms gives 0. Integer
                    // division also makes the seconds text show 39 at 39999 ms.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against navigating if the timer finishes after a pause, skip, back or
                // destroy has set a flag.
                if (isPaused || isCanceled) {
                    return;
                }
                //activar pito o voz si es true del pref
                if (sharedPref.getBoolean("pito", true))
                {
                    // Both cues default to on when the user has never changed the "pito" or "voz"
                    // setting.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true))
                {
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen and the activities beneath it in the task, so
                // the next exercise screen becomes the only one left.
                finishAffinity();
            }
        }.start();

        //cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor; the returned object is
                // not used afterwards.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //buttonShare
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing pauses the rest just like the pause button, and the user must press
                // resume afterwards.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ "com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        //continuar
        ImageView resume = findViewById(R.id.continuar);
        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true))
                {
                    String sonido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sonido);
                }

                // Clearing both flags before building the new timer lets its ticks update the view
                // again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer may not have ticked since the pause and may still be running.
                // Cancelling it here leaves only one timer driving the view.
                countDownTimer.cancel();
                // Starts from the saved remainder, not from the full duration. Pressing resume
                // again while it runs restarts from the last tick's value.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divided by the full duration, so the bar continues from the
                            // same percentage it showed before the pause.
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
                        if (sharedPref.getBoolean("pito", true))
                        {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true))
                        {
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        //pausa
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here; the timer stops itself within one 100 ms tick, and
                // timeRemaining keeps the last value shown.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true))
                {
                    String sonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sonido);
                }
            }
        });

        //back ejercicio
        ImageView back = findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled as well as isPaused makes sure the old timer neither ticks
                // nor navigates after this screen hands off.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true))
                {
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish this uses finish(), so activities below this one in the task
                // remain.
                finish();
            }
        });

        //skip ejercicio
        ImageView forward = findViewById(R.id.right);
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip arrow goes to the same next screen as a completed countdown, without
                // the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true))
                {
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    /**
     * Inner class so its buttons can set the activity's isCanceled flag and finish the activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside or pressing back dismisses the dialog, leaving the workout paused
            // as the caller left it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //close
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the screen canceled before finishing stops the running timer's
                    // onFinish from opening the next exercise.
                    isCanceled = true;
                    dialog.dismiss();
                    // finish() followed by startActivity leaves this screen and opens the class
                    // overview screen.
                    finish();
                    Intent intent5 = new Intent(getApplicationContext(), Clase16Activity.class);
                    startActivity(intent5);
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only closes the dialog; the countdown resumes only when the
                    // resume button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, but starts the GIF only if not paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped whenever the screen is hidden; onStart restarts it only if the user
        // had not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it pauses and asks for confirmation through the close
        // dialog.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks for
        // null first.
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
        // Flags the screen as canceled so a timer still running after destruction neither updates
        // views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view and starts loading an ad into it. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one banner in it if loadBanner is ever called
        // more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the adaptive banner size.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels. It is zero if the container has not been laid out yet, or if it is GONE
        // for a subscriber.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The full display width stands in when the container has no measured width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, as the adaptive size call expects: 1080
        // px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner with AdSize
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

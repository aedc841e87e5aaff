/*
 * Runs a 35-second rest countdown between two exercises of a suspension routine, then whistles,
 * speaks the next exercise's name and moves on to MainActivity15. One CountDownTimer at a time
 * drives a text label and a progress bar, and the shared flags isPaused and isCanceled stop it:
 * each tick checks them and cancels itself, and onFinish returns early if either is set. Resuming
 * builds a fresh timer from timeRemaining, the last value a tick saved. An anchored adaptive
 * banner is shown unless a subscription flag is stored in the "MyPrfTRX" preferences. Menus, the
 * close dialog and the share action pause the timer without resuming it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Every screen action either pauses the countdown or leaves it. Only the continue button restarts
 * it.
 */
public class Pause_15 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An id that was never saved reads as false, so ads stay visible by default.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeId) {
        return getPreferenceObject().getBoolean(subscribeId, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeId, boolean value) {
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(subscribeId, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the rest in seconds. It also scales the progress bar in onTick.
     */
    private int duration;
    /**
     * Set by pause, info, share, close and back. It is cleared only by the continue button.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen so that a still-running timer neither ticks on nor launches the
     * next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick. It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    /**
     * Name spoken when the left button goes back to MainActivity7. ejercicioName is the one
     * announced when moving forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locked to portrait so a rotation does not recreate the activity and restart the
        // countdown from 35.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            // Pausing first stops the countdown on its next tick while the info dialog is open.
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases3Nivel1(Pause_15.this);

            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        ( (TextView) findViewById(R.id.titulo) ).setText(ejercicioName);

        ///////// INICIA GIF
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        //////// FIN GIF

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // Only ejer8 is tinted with colorRojo among the exercise icons, and ejer9–15 are hidden
        // below.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_03);

        // Final copies so the anonymous click listener can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer is paused before the detail screen opens. Returning does not restart
                // it, nor the gif.
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);

                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);

            }

        });

        ((ImageView) findViewById(R.id.ejer9)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer10)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer11)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer12)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer13)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer14)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ejer15)).setVisibility(View.GONE);




        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty. Banner loading is started separately through
        // adContainerView.post.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A subscription stored under SubsActivity.monthlyId hides the banner area.
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Inicia Timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed to 35 seconds, so totalTime below is 35 * 1000 = 35000 ms.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its fill direction, so the falling progress drains
        // from the other side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Initialised before the timer starts so speech is ready when onFinish or a button queues
        // text.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long totalTime = duration * 1000;
        // Ticks every 100 ms. The tick only notices a pause flag, so stopping takes up to one
        // tick.
        countDownTimer = new CountDownTimer(totalTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millisUntilFinished / (35 * 10) maps 35000 ms to 100 and 17500 ms to 50, so
                    // the bar runs 100 down to 0. The label uses integer division, so 34999 ms
                    // shows "34".
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the time remaining in milliseconds
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancel the timer if it is paused or canceled
                    cancel();
                }
            }
            // The early return keeps a timer that was paused or cancelled late from whistling or
            // launching the next screen.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the "pito" and "voz" settings default to true when they were never stored.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class );
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                // finishAffinity closes this activity and the others below it in the same task, so
                // back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();
        // Termina Timer

        final ImageView close =  (ImageView) findViewById(R.id.buttonClose);
        // The dialog is created before the pause flag is set. Both happen in the same click, so
        // the next tick still sees the pause.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare =  (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Sharing pauses the countdown, and it stays paused after the chooser closes until
                // continue is pressed.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            // Resuming cannot restart the old timer, so a new one is built from timeRemaining. For
            // example, paused at 20300 ms, it resumes with 20300 ms and the bar at 58.
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long remainingTime = timeRemaining;
                // Cancelling first keeps two timers from ticking and both reaching onFinish.
                countDownTimer.cancel();
                // This onTick and onFinish repeat the first timer's logic. A change to one must be
                // copied to the other.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save the time remaining in milliseconds
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancel the timer if it is paused or canceled
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class );
                        startActivity(intent);
                        overridePendingTransition(0, 0); //0 for no animation
                        finishAffinity();
                    }
                }.start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            // Only the flag is set, and the running timer cancels itself on its next tick, within
            // 100 ms.
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });

        final ImageView left =  (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes any tick still pending cancel the timer and any late
                // onFinish return without opening MainActivity15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                // finish() closes only this screen, unlike the finishAffinity used when the
                // countdown ends.
                finish();
            }
        });

        final ImageView right =  (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            // Skips the remaining rest and opens the same MainActivity15 that onFinish would, but
            // without the whistle.
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity15.class );
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                finish();
            }
        });

    }

    // Method to start the animation
    @Override
    protected void onStart() {
        super.onStart();
        // Coming back while paused, for example from the detail screen, leaves the gif still so it
        // matches the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Method to stop the animation
    @Override
    protected void onStop() {
        super.onStop();
        // Always stopped when the screen leaves view. onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once. It asks through the close dialog and pauses meanwhile.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can set the activity's isCanceled and call finish().
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before finish() so a pending tick or onFinish cannot start
                    // MainActivity15 after the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase3ActivityNivel_1.class );
                    startActivity(intent);
                }
            });

            // Only dismisses. The countdown stays paused until the continue button is pressed.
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
     * Runs from the post() in onCreate, so adView is null until then and the lifecycle methods
     * check for that.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Computes the banner width in density-independent pixels from the container's measured width.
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
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080 px wide container at density 2.75 gives an adWidth of 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // The null check covers a pause that happens before loadBanner has run.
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
        // Setting the flag makes a timer still running after destruction cancel itself and skip
        // onFinish instead of starting MainActivity15.
        isCanceled = true;
        super.onDestroy();
    }


}

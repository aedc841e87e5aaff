/*
 * Runs one timed exercise screen: it shows the exercise title, an animated GIF and a banner ad,
 * and counts down 40 seconds on a text view and a progress bar. A 100 ms CountDownTimer drives the
 * display, and the shared flags isPaused and isCanceled decide whether each tick updates the
 * screen or stops the timer. Pausing keeps the last remaining time in timeRemaining, and the
 * continue button builds a new timer from it. When the countdown ends, or the next button is
 * pressed, the screen opens Pause_7 and finishes; the previous button opens Pause_6 instead.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity6 extends AppCompatActivity {

    /**
     * Length of the countdown in seconds. It is set to 40 in onCreate and is used both for the
     * total milliseconds and as the progress divisor.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by pause, info, share, close and back. Any running timer checks it on its next tick and
     * cancels itself, so the timer is stopped lazily rather than at the click.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is leaving or being destroyed, so that a late onFinish does not start
     * another screen. Only the continue button clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. The continue button uses it as the new
     * timer's total; it stays 0 until such a tick has run.
     */
    private long timeRemaining = 0;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Separate preferences file that holds only the subscription flag. The voice and whistle
     * settings are read from the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();}
    public boolean getSubscribeItemValueFromPref(String key){ return this.getPreferenceObject().getBoolean(key,false);}
    /**
     * commit() writes synchronously and discards its boolean result.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value){ this.getPreferenceEditObject().putBoolean(key,value).commit();}

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Fixed to portrait, so the layout and the banner width are never recomputed for
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops the GIF and marks the timer paused before the info dialog opens. Only the
                // continue button resumes it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno6(MainActivity6.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        ImageView trophee= (ImageView)findViewById(R.id.image);
        trophee.setImageResource(R.drawable.clases_b_05);
        TextView tituloView= (TextView)findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);

        // Glide is used to load GIF
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies that the anonymous click listener below captures for the detail screen's
        // extras.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView trophee6= (ImageView)findViewById(R.id.ejer6);
        trophee6.setImageResource(R.drawable.ic_tool_8);



        LinearLayout btninfo=(LinearLayout)this.findViewById(R.id.info);
        btninfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity6.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);

                startActivity(intent);
            }
        });

        // Default preferences that hold the "voz" (voice) and "pito" (whistle) switches. Both read
        // as true when the key is absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds, which gives totalTimeInMillis = 40000 further down.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device id as a test device for ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A missing key reads as false, so the banner container is shown unless the monthly
        // subscription flag has been saved as true.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        ImageView btncontinuar=(ImageView)this.findViewById(R.id.continuar);
        btncontinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Resumes from the saved timeRemaining. Clearing both flags first matters, because
                // the new timer's ticks would cancel it straight away if either flag were still
                // set.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Reset cancellation flag

                // Cancels any earlier timer, so that a second tap does not leave two timers
                // updating the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining milliseconds onto 0 to 100. For example 40000 /
                            // (40 * 10) = 100 at the start, 20000 / 400 = 50 halfway, and 399 /
                            // 400 = 0 near the end.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Save remaining time for resuming
                        } else {
                            // The timer stops itself on the first tick after a pause or cancel.
                            // timeRemaining keeps the value from the tick before.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches its end while paused or cancelled does nothing, so
                        // the screen moves on only from a countdown that is still running.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                if (sharedPref.getBoolean("voz", true)) {
                    final String strtext = getResources().getString(R.string.sn_weiter);
                    // ttsManager is created later in onCreate, but click listeners run only after
                    // onCreate returns, so it is already set here.
                    ttsManager.initQueue(strtext);
                }

            }
        });

        ImageView btnpausa=(ImageView)this.findViewById(R.id.pausa);
        btnpausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Pause does not cancel the timer; setting isPaused lets the next onTick cancel it
                // while the remaining time stays saved.
                gifImageView.stopAnimation();


                if (sharedPref.getBoolean("voz", true)) {
                    final String strtext = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(strtext);
                }

                isPaused = true;

            }
        });

        ImageView btnleft=(ImageView)this.findViewById(R.id.left);
        btnleft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Both flags are set so that this screen's timer neither updates the views nor
                // fires onFinish after finish().
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String strtext = getResources().getString(R.string.pausa);
                    final String strtext2 = ejercicioName;
                    // Speaks the pause text followed by the current exercise's name, because
                    // Pause_6 leads back toward this exercise's side of the routine.
                    ttsManager.initQueue (strtext + strtext2);
                }

                // No transition animation, and this activity is finished, so the back stack does
                // not grow with each step.
                Intent intent = new Intent(MainActivity6.this, Pause_6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();



            }
        });

        ImageView btnright=(ImageView)this.findViewById(R.id.right);
        btnright.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String strtext = getResources().getString(R.string.pausa);
                    final String strtext2 = ejercicioNext;
                    // Announces the next exercise, the same way the countdown ending does in
                    // onCountdownFinish.
                    ttsManager.initQueue (strtext + strtext2);
                }

                Intent intent = new Intent(MainActivity6.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();



            }
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is built in its own constructor, and its Exit button is the only path
                // that sets isCanceled there.
                new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees makes it shrink from the other side as the progress value
        // falls from 100 to 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Computed in int arithmetic before widening to long: 40 * 1000 = 40000 ms.
        long totalTimeInMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First run of the countdown, with ticks requested every 100 ms. Its callbacks match the
        // ones the continue button builds.
        countDownTimer = new CountDownTimer(totalTimeInMillis, 100){
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Save remaining time for resuming
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };

        countDownTimer.start();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail, share or info screens, isPaused stays true, so the GIF
        // stays still until the continue button is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is hidden. onStart restarts it only if the timer is
        // not paused.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it pauses and asks through the close dialog
        // instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Method to handle the countdown finish
    private void onCountdownFinish() {
        // Sets the bar to 0, because the last tick may have shown a small non-zero value before
        // the end.
        progressBar.setProgress(0);

        // The whistle plays when the "pito" setting is on or has never been set.
        if (sharedPref.getBoolean("pito", true)) {

            SoundPool.playWhistle(getApplicationContext());

        }

        if (sharedPref.getBoolean("voz", true)) {
            final String strtext = getResources().getString(R.string.pausa);
            final String strtext2 = ejercicioNext;
            ttsManager.initQueue (strtext + strtext2);
        }

        // Same target as the next button, so a finished countdown and a skip both lead to Pause_7.
        Intent intent = new Intent(MainActivity6.this, Pause_7.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    /**
     * Confirmation dialog for leaving the routine. It is shown as soon as it is constructed, and
     * the caller keeps no reference to it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back or by tapping outside acts like Continue: it closes the dialog
            // and leaves the timer paused.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks any pending onFinish before the activity stack is closed.
                    isCanceled = true;

                    dialog.dismiss();
                    // Finishes this activity and those below it in the same task, then starts the
                    // routine's overview screen as the new entry.
                    finishAffinity();
                    Intent activityIntent = new Intent(getApplicationContext(), Clase5Nivel2Entreno6.class);
                    startActivity(activityIntent);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only dismisses the dialog. The timer stays paused until the screen's
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is created only in loadBanner after layout, so it can still be null here. This
        // holds in onResume and onDestroy too.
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
        // Marks the screen as cancelled so that a timer still pending cannot start Pause_7 after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Called from a post() on the container, so its width is already measured when getAdSize reads
     * it.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clears the container so that it holds only this AdView.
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
     * Returns an anchored adaptive banner size whose width in dp is the container's width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels, which is 0 if the container has not been measured.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at a density of 2.75 gives (int) 392.7 = 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

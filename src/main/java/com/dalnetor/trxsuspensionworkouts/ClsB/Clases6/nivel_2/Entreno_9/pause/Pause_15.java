/*
 * Runs a 50-second countdown screen that shows exercise trx_08 before MainActivity15 starts. One
 * CountDownTimer updates a seconds label and a progress bar every 100 ms and saves the
 * milliseconds left in timeRemaining. The pause, info, share and close actions set isPaused, and
 * the left, right, exit and destroy paths set isCanceled. On its next tick the timer sees either
 * flag and cancels itself. Continue replaces the timer with a new one built from timeRemaining.
 * When the countdown finishes it optionally whistles and speaks, then opens MainActivity15. A
 * banner ad is loaded into a container that is hidden when the monthly subscription flag is stored
 * as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Name of the private preferences file (mode 0) that holds subscription flags. It is separate
     * from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so without a stored subscription flag the ad container stays
     * visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    /**
     * Shared by every handler: pausing actions stop its animation, continue and onStart restart
     * it.
     */
    private GifImageView gifImageView;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;


    /**
     * Fixed once in onCreate. ejercicio0Name is spoken when moving back, and ejercicioName is
     * spoken on finish and on moving forward.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private int duration;

    private TTSManager ttsManager =  null;

    /**
     * Read by both timers on every tick. isPaused is cleared only by continue. isCanceled is also
     * cleared by continue, and is set by the left, right, exit and destroy paths.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last running tick. Continue builds its new timer from this
     * value.
     */
    private long timeRemaining = 0;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown; closing the dialog does not resume
                // it, only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno9(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        // The description uses the same string as the title.
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        //ejercicio11
        ejer11 = findViewById(R.id.ejer11);
        // The shared layout has fifteen progress dots; this workout has ten, so dots 11 to 15 are
        // hidden.
        ejer11.setVisibility(View.GONE);
        //ejercicio12
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        //ejercicio13
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        //ejercicio14
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        //ejercicio15
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //ejercicio10
        ImageView dotEjercicio10 = findViewById(R.id.ejer10);
        // Dot 10 is tinted red to mark the current position in the workout.
        dotEjercicio10.setImageResource(R.drawable.ic_ejercicios);
        dotEjercicio10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageDot = findViewById(R.id.image);
        imageDot.setImageResource(R.drawable.clases_b_06);

        // Final copies taken now are what the info listener sends, even if the fields change
        // later.
        final String title2 = ejercicioName;
        final String desc2 =ejercicioDesc;
        final String gif =ejercicioGif;
        final String video =ejercicioVideo;
        LinearLayout layoutInfo = findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses first, so the countdown does not run out while the detail screen is open;
                // on return, onStart leaves the GIF stopped.
                Intent intentInfo = new Intent(Pause_15.this, DetailActCls.class);
                intentInfo.putExtra("titulo", title2);
                intentInfo.putExtra("desc", desc2);
                intentInfo.putExtra("gif", gif);
                intentInfo.putExtra("video", video);

                startActivity(intentInfo);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and the banner load below is not held back until
        // initialization ends.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag; the posted loadBanner
        // still runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The BannerAd requires the width of its parent container to
        // properly initialize.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, so getAdSize can read the container's real width.
                        loadBanner();
                    }
                });


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Countdown length in seconds; both timers and the progress formula use it.
        duration = Integer.parseInt("50");

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar, so its decreasing fill drains from the opposite
        // side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 × 1000 = 50000 ms for the first timer.
        long duracion = duration * 1000;
        countDownTimer = new CountDownTimer(duracion, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds, rounded down: 49950 ms shows "49".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing ms by duration × 10 gives percent left: 50000 / 500 = 100 at the
                    // start, 12500 / 500 = 25 near the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause or cancel stops the timer on its next tick, at most 100 ms later,
                    // and timeRemaining keeps the last running value.
                    cancel();
                }
            }
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, so no navigation
                // happens then.
                if (isPaused || isCanceled) {
                    return;
                }
                String msg = ejercicioName;
                // "pito" and "voz" default to true, so the whistle and the voice are on unless
                // those preferences were stored as false.
                if(sharedPref.getBoolean("pito", true)==true){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)==true){
                    // Announces the upcoming exercise by name.
                    ttsManager.initQueue(msg);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent( Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity removes this activity and those below it with the same affinity,
                // so back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog's continue button only dismisses it, so the countdown stays
                // paused until the continue control here is pressed.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView btnCont = findViewById(R.id.continuar);
        btnCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)==true){
                    String msg = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(msg);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Starts again from the last saved time. The old timer is cancelled first; if
                // continue is pressed while it is still running, two timers would otherwise both
                // update the views and both open MainActivity15.
                long duracion = timeRemaining;
                countDownTimer.cancel();
                // Same logic as the first timer; a change to either body must be made in both.
                countDownTimer = new CountDownTimer(duracion, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 50, so the percent scale matches the first timer:
                            // 20000 ms left gives 40.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)==true){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)==true) {
                            String msg = ejercicioName;
                            ttsManager.initQueue(msg);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent( Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the GIF change here; the timer cancels itself on its next
                // tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)==true){
                    String msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }
            }
        });

        ImageView btnLeft = findViewById(R.id.left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so a pending tick cancels the timer and onFinish cannot
                // navigate after leaving.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)==true){
                    String msg = ejercicio0Name;
                    ttsManager.initQueue(msg);
                }
                // Goes back to MainActivity9 and closes only this activity, unlike the
                // finishAffinity used when the countdown ends.
                Intent intent = new Intent( Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView btnRight = findViewById(R.id.right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)==true){
                    String msg = ejercicioName;
                    ttsManager.initQueue(msg);
                }

                // Skips the rest of the countdown and opens the same screen as a finished
                // countdown, but closes only this activity.
                Intent intent = new Intent( Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from another screen with the countdown paused, the GIF stays stopped to
        // match.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Always stops the GIF while hidden; onStart decides whether it restarts.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it opens the exit dialog and pauses.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Non-static so its handlers can set isCanceled and call finish and startActivity on the
     * activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back press or an outside touch leaves the activity paused, the same as
            // the close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isCanceled makes the timer's guards ignore it before this activity
                    // closes and the workout's Clase6Nivel2Entreno9 screen opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno9.class));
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
    // Start ads.
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until the posted loadBanner runs, so each lifecycle method checks it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and in onResume it is resumed after
        // super.onResume.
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a timer still running cancel itself on its next tick, and its
        // onFinish does not open MainActivity15.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to call when the Banner Ad is to be shown. */
    private void loadBanner() {
        // Creates a new AdView each call and replaces whatever the container held.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adSize for the AdView.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 is 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size that fits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a 10-second "get ready" countdown before the exercise named by R.string.trx_06 and then
 * opens MainActivity15 for it. State is shared between the timer callbacks and the click handlers
 * through two flags: isPaused stops the ticks and blocks the finish action, and isCanceled does
 * the same for good when the user navigates away. Pausing cancels the timer from inside its own
 * tick, and resuming replaces it with a new timer that starts from the last recorded remaining
 * time. A banner ad is loaded once layout has run, and it is hidden when the stored subscription
 * flag is set. Back and the close icon ask for confirmation through an inner dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.Clase5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.DialogInfoClases5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Set by every handler that stops the countdown. The next tick cancels the timer, and onFinish
     * skips navigation while this is true.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (arrows, exit, onDestroy), so a timer still running can
     * no longer start MainActivity15 a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Name of the preferences file that holds subscription flags. It is separate from the default
     * preferences that hold the sound settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It is also the divisor base for progress, so the bar's scale
     * stays the same after a resume.
     */
    private int duration;
    /**
     * Last millisUntilFinished seen by a running tick. The continue button restarts from this
     * value, so it is at most one 100 ms tick stale.
     */
    private long timeRemaining = 0;

    /**
     * Default app preferences; "pito" (whistle) and "voz" (voice) are read with a default of true,
     * so both play unless turned off.
     */
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    /**
     * ejercicio0Name is the exercise announced when going back; ejercicioName is the one this
     * pause leads into.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Mode 0 is MODE_PRIVATE, so the file is only readable by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so users count as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String pref_key){
        return getPreferenceObject().getBoolean(pref_key, false);
    }
    /**
     * commit writes synchronously and blocks the caller until the value is saved.
     */
    public void saveSubscribeItemValueToPref(String pref_key, boolean value){
        getPreferenceEditObject().putBoolean(pref_key, value).commit();
    }

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed to portrait so rotation does not recreate the Activity and restart the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown. It only resumes through the
                // continue button, not when the dialog closes.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno3(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        // Video id passed unchanged to DetailActCls.
        ejercicioVideo = "k7OD8v9VTC8";

        final TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
        .load(ejercicioGif).into(gifImageView);

        final ImageView ejercicio8 = findViewById(R.id.ejer8);
        ejercicio8.setImageResource(R.drawable.ic_ejercicios);
        // Tints the eighth exercise marker red with SRC_IN, so the icon's shape keeps only the
        // tint color.
        ejercicio8.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies so the anonymous listener below can capture them.
        final String titulo = ejercicioName, desc = ejercicioDesc, gif = ejercicioGif, video = ejercicioVideo;
        LinearLayout layoutInfo = findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening the detail screen pauses first, so the countdown cannot finish and
                // navigate away while the detail screen is in front.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intento = new Intent(Pause_15.this, DetailActCls.class);
                intento.putExtra("titulo", titulo);
                intento.putExtra("desc", desc);
                intento.putExtra("gif", gif);
                intento.putExtra("video", video);
                Pause_15.this.startActivity(intento);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization callback is empty; the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device id are served as test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription. loadBanner is still posted
        // either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        final TextView textPause = findViewById((R.id.textPausa));
        textPause.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is fixed at "10" and is not read from sharedPref.
        String duracion = "10";
        duration = Integer.parseInt(duracion);

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees draws the bar mirrored, so the filled part shrinks from the
        // opposite side as the progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // The TTS engine is initialized before any timer callback or button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10000 ms total with ticks every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing has no direct timer call; the flag is checked here and the timer cancels
                // itself on the next tick.
                if (!isPaused && !isCanceled) {

                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divisor is duration*10 = 100, so the value runs from 100 down to 0. Example:
                    // 7500 ms left gives text "7" and progress 75.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, which would
                // otherwise open the next exercise anyway.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice are each optional; the voice announces the exercise that is
                // about to start.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String textST = ejercicioName;
                    ttsManager.initQueue(textST);
                }
                progressBar.setProgress(0);
                // finishAffinity closes every activity of this task with the same affinity, not
                // only this one, before MainActivity15 takes over. This differs from the arrow
                // buttons, which call finish.
                Intent intento = new Intent(Pause_15.this, MainActivity15.class);
                Pause_15.this.startActivity(intento);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the flag is set. Either order works because ticks
                // only run later on the main thread.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share01 = findViewById(R.id.buttonShare);
        share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the countdown because the chooser covers the screen.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the "continue" phrase before the timer restarts.
                if(sharedPref.getBoolean("voz", true)) {
                    String textST = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textST);
                }
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled first; otherwise it could keep ticking and overwrite
                // timeRemaining alongside the new one.
                countDownTimer.cancel();
                // Restarts from the stored remaining time. Example: paused at 4300 ms, the new
                // timer runs 4300 ms and the bar resumes at 43 because the divisor still uses
                // duration.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {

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
                        // Same guard and same finish steps as the first timer; a change to one
                        // should be mirrored in the other.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String textST = ejercicioName;
                            ttsManager.initQueue(textST);
                        }
                        progressBar.setProgress(0);
                        Intent intento = new Intent(Pause_15.this, MainActivity15.class);
                        Pause_15.this.startActivity(intento);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag and animation change here; the timer stops on its next tick.
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String textST = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textST);
                }
            }
        });

        ImageView backEjer = findViewById(R.id.left);
        backEjer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set so the running timer can neither tick nor finish once this
                // screen is left.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String textST = ejercicio0Name;
                    ttsManager.initQueue(textST);
                }
                // Back goes to MainActivity7 and announces ejercicio0Name, its exercise.
                Intent intento = new Intent(Pause_15.this, MainActivity7.class);
                Pause_15.this.startActivity(intento);
                overridePendingTransition(0,0);
                Pause_15.this.finish();
            }
        });

        ImageView nextEjer = findViewById(R.id.right);
        nextEjer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead opens the same MainActivity15 that the finished countdown would
                // open. The flags stop the timer from opening it a second time.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String textST = ejercicioName;
                    ttsManager.initQueue(textST);
                }
                Intent intento = new Intent(Pause_15.this, MainActivity15.class);
                Pause_15.this.startActivity(intento);
                overridePendingTransition(0,0);
                Pause_15.this.finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The animation is restarted on return only if the user had not paused; otherwise the
        // paused state is kept.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the animation while hidden is separate from isPaused, so the countdown itself
        // keeps running in the background.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it pauses and asks for confirmation through the dialog.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Inner class so its buttons can set isCanceled and finish the enclosing Activity directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Close icon and "continue" only dismiss it; isPaused stays true, so the countdown
            // stays stopped until the continue control is tapped.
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

                    // The flag is set before finishing so a finish arriving later cannot open
                    // MainActivity15 after the user chose to exit.
                    isCanceled = true;
                    dialog.dismiss();
                    // Returns to the workout screen Clase5Nivel2Entreno3 instead of the previous
                    // exercise.
                    Pause_15.this.finish();
                    Pause_15.this.startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno3.class));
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

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks in each lifecycle
        // method.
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
        // Marks the timer as cancelled so a finish arriving after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding, so a repeated call never leaves two banners in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for an anchored
     * adaptive banner. Example: 1080 px at density 2.625 gives 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 when layout has not run yet; the fallback below then uses the full screen
        // width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the width is rounded down, never up past the container.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

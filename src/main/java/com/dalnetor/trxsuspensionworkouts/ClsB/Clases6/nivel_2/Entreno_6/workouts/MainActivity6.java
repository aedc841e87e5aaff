/*
 * Runs one timed exercise of a suspension-training session. It shows the exercise title and an
 * animated GIF, counts down 40 seconds with a text readout and a progress bar, and then moves on
 * to a rest screen. Pause, continue, previous, skip, close and back all act through the shared
 * isPaused and isCanceled flags, which every timer built here checks on each tick and at finish,
 * so stopping a countdown means setting a flag rather than cancelling the timer directly.
 * Continuing builds a fresh timer from timeRemaining, the last value a tick stored. Spoken cues
 * and a whistle depend on the 'voz' and 'pito' default preferences, and a banner ad is shown
 * unless a subscription flag is set in a separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity6 extends AppCompatActivity {
    /**
     * Exercise data filled once in onCreate; ejercicioNext is the name spoken when moving forward
     * to the following rest screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    /**
     * Default shared preferences, read for the 'voz' (spoken cues) and 'pito' (whistle) switches,
     * both treated as on when unset.
     */
    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it is also the base of the progress divisor, so changing it
     * rescales the bar as well.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, detail, share, close and back; every timer checks it on each tick and
     * cancels itself, so a pause takes effect within one tick interval.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen for good (previous, skip, the exit dialog, destroy) so a
     * still-live timer neither updates views nor calls onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that updated the UI; the continue button restarts from
     * this value. Stays 0 until the first such tick runs.
     */
    private long timeRemaining = 0;
    /**
     * Separate preference file holding subscription flags, distinct from the default preferences
     * used for voice and whistle.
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
     * Returns false when the key was never written, so a device with no stored subscription is
     * treated as not subscribed and sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.putBoolean(key,value).commit();
    }

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the info dialog freezes the animation and marks the countdown paused;
                // only the continue button restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno6(MainActivity6.this);
            }
        });

        //Name, Desc, Gif, Video
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        //Titulo
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Initializing GifImageView with Glide
        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Copies captured by the detail-screen listener below, which passes them as extras keyed
        // titulo, desc, gif and video.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        //Ejercicio
        ImageView imageViewEje = findViewById(R.id.ejer6);
        imageViewEje.setImageResource(R.drawable.ic_tool_8);
        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity6.this, DetailActCls.class);
                //Datos a enviar
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                // start your next activity
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 40 seconds, giving an initial timer of 40000 ms.
        duration = Integer.parseInt("40");

        //Banner Google Ads
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(MainActivity6.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Registers the listed test device ids with the ads SDK before any banner request is made.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container for monthly subscribers; the default false keeps it visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //OnClickListener continuar
        ImageView buttonContinue = findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                // Resume the countdown with a new timer from the remaining time
                isPaused = false;
                isCanceled = false;

                // Resumes from the last stored tick value: paused with 12345 ms left, the new
                // timer runs 12345 ms, its first tick shows 12 and sets progress 12345 / 400 = 30.
                long timerDuration = timeRemaining;
                // Cancel any earlier timer so two timers never write the same views and
                // timeRemaining at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timerDuration, 100) {
                    public void onTick(long millisUntilFinished) {
                        // A timer created before a later pause sees the flag here and stops
                        // itself, which is how pause takes effect.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Update UI
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        // A timer that runs out after a pause or exit must not advance the
                        // workout, so it returns without calling onCountdownFinish.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String sprchtxtContinue = getResources().getString(R.string.sn_weiter);
                    // ttsManager is assigned later in onCreate, but clicks only arrive after
                    // onCreate returns, so it is set by the time this runs.
                    ttsManager.initQueue(sprchtxtContinue);
                }
            }
        });

        //OnClickListener pausa
        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause the countdown; the running timer cancels itself on its next tick
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String sprchtxtPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sprchtxtPause);
                }
                isPaused = true;
            }
        });

        //OnClickListener previous
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stop the countdown and jump to another activity
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sprchtxtContinue = getResources().getString(R.string.pausa);
                    // Announces the pause string plus this exercise's name before going back to
                    // Pause_6.
                    ttsManager.initQueue(sprchtxtContinue + ejercicioName);
                }

                Intent intent = new Intent(MainActivity6.this, Pause_6.class);
                startActivity(intent);
                // Zero animations make the swap to the rest screen immediate; finish removes this
                // screen so back does not return to it.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //OnClickListener skip
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stop the countdown and jump to another activity
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sprchtxtContinue = getResources().getString(R.string.pausa);
                    // Skipping announces the next exercise and lands on Pause_7, the same screen
                    // the natural end of the countdown reaches.
                    ttsManager.initQueue(sprchtxtContinue + ejercicioNext);
                }

                Intent intent = new Intent(MainActivity6.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows itself when constructed; the countdown stays paused whether it
                // is dismissed or not, until continue is pressed.
                new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses, then hands a plain-text store link to the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar visibly empties from the opposite side as the value
        // falls.
        progressBar.setRotation(180);

        //Inicializamos el textView
        textView = findViewById(R.id.timer);

        // Initialize the TTSManager
        ttsManager = new TTSManager();
        // Must exist before any voice cue; the click listeners registered above rely on it being
        // non-null when they run.
        ttsManager.init(this);

        //Creamos el CountDownTimer para 40 segundos con intervalos de 100 ms
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Stored and started in one expression; the continue button later replaces this instance
        // with a new one.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Update UI
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 40 the divisor is 400, so 40000 ms maps to 100, 20000 ms to 50
                    // and anything under 400 ms to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start animating the gif
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop animating the gif
        gifImageView.stopAnimation();
    }

    //Atras
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses the same way the close
        // button does.
        new DialogCerrarRutina(MainActivity6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Action on countdown finish
    private void onCountdownFinish() {
        // Clears the bar, since the last tick may have left a nonzero value.
        progressBar.setProgress(0);
        //Sounds whistle
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        //Voz countdown finish
        if (sharedPref.getBoolean("voz", true)) {
            String sprchtxtPause = getResources().getString(R.string.pausa);
            ttsManager.initQueue(sprchtxtPause + ejercicioNext);
        }

        // The natural end leads to the same Pause_7 screen as skip, after the whistle and the
        // next-exercise announcement.
        Intent intent = new Intent(MainActivity6.this, Pause_7.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    //Dialog para cerrar la rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialogCerrarEntrenamiento = new Dialog(context);
            dialogCerrarEntrenamiento.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back just closes it, like the close icon
            // and the continue button.
            dialogCerrarEntrenamiento.setCancelable(true);
            dialogCerrarEntrenamiento.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCerrarEntrenamiento.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarDialog = dialogCerrarEntrenamiento.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialogCerrarEntrenamiento.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialogCerrarEntrenamiento.findViewById(R.id.buttonContinuar);

            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCerrarEntrenamiento.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel flag first so the paused timer cannot finish the exercise;
                    // finishAffinity closes this task's activities, then Clase6Nivel2Entreno6 is
                    // started.
                    isCanceled = true;
                    dialogCerrarEntrenamiento.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno6.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; the countdown resumes through the screen's continue button.
                    dialogCerrarEntrenamiento.dismiss();
                }
            });

            dialogCerrarEntrenamiento.show();
        }
    }

//Google ads load banner
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    //pause resume destroy
    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: pause before super here, resume after super,
        // destroy before super.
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
        // Makes any remaining timer stop at its next tick after the screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so repeated loads never stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Size comes from the container width, which is why loadBanner is posted to run after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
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
        // Width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to density-independent units: a 1080 px container at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The ads SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

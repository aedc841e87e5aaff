/*
 * Runs a 55-second "get ready" pause before the next exercise in a workout sequence, showing that
 * exercise's title and GIF, a seconds countdown and a progress bar driven by a CountDownTimer. The
 * fields isPaused and isCanceled are shared by every control: pause, info, share, close, back and
 * the arrows only set them, and the running timer cancels itself on its next tick, while the
 * continue button builds a new timer from timeRemaining. When a timer ends unpaused it optionally
 * whistles and speaks the exercise name, per the "pito" and "voz" preferences, then opens
 * MainActivity9 and clears the task. A banner ad is loaded after layout and its container is
 * hidden when the stored monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Countdown length in seconds, set to 55 in onCreate; the progress formula divides by duration
     * * 10, so it must stay non-zero.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager tts = null;
    private SharedPreferences sharedPref;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced by the continue button, so each listener must go through this field rather than a
     * captured timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last live tick; it seeds the timer the continue button creates
     * and stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    /**
     * ejercicioName is announced on finish and by the right arrow, ejercicio0Name by the left
     * arrow before opening MainActivity8.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private GifImageView gifImageView;

    //Shared Preference storing the subscription state (ads disabled for full version)
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 equals Context.MODE_PRIVATE, so this reads the same file the editor below writes.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String id) {
        // Returns false for an id that was never stored, so ads show by default.
        return getPreferenceObject().getBoolean(id, false);
    }

    public void saveSubscribeItemValueToPref(String id, boolean value) {
        // commit writes synchronously and returns whether it succeeded; the result is not used
        // here.
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    //ADS
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //DIALOG INFO CLASES
        ImageView btnInfoClases = findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog only pauses; the countdown resumes solely through the
                // continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno5(Pause_9.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicioImageView = findViewById(R.id.ejer9);
        ejercicioImageView.setImageResource(R.drawable.ic_ejercicios);
        ejercicioImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        //Lanzar Gif en pantalla completa
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout infoLayout = findViewById(R.id.info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //ADS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers device ids that receive test ads instead of live ones.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        //test if subscribed
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE); }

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

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsed from a fixed string, giving 55 seconds.
        duration = Integer.parseInt("55");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the filled part shrinks from the opposite end
        // as progress drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        tts = new TTSManager();
        tts.init(this);

        //Start Timer
        long milliInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(milliInFuture, 100) {

            public void onTick(long millisUntilFinished) {
                // Pause, exit and arrow actions only set the flags, and the running timer cancels
                // itself on its next tick, up to 100 ms later. timeRemaining is updated only on
                // live ticks, so it keeps the last value shown before the pause.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is millisUntilFinished / 550: 55000 ms gives 100, 27500 ms gives 50
                    // and 900 ms gives 1, so the bar falls from 100 toward 0.
                    int current = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(current);

                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that finishes after a pause, arrow, exit or destroy does nothing, so
                // only an uninterrupted countdown advances to the exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicio = ejercicioName;
                    tts.initQueue(ejercicio);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity9 does not return to this pause.
                finishAffinity();
            }
        }.start();

        //SHARE
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //DIALOG CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's Continuar only dismisses it, so after choosing it the countdown and
                // GIF stay halted until the screen's continue button is pressed.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //CONTINUAR
        ImageView buttonW = findViewById(R.id.continuar);
        buttonW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes from timeRemaining; after a pause that is the value from the last live
                // tick, up to 100 ms before the pause flag was set.
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    tts.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                //Continue if Continu button clicked
                long milliInFuture = timeRemaining;
                // Cancelling first keeps two timers from ticking together, for example when
                // continue is pressed while the countdown is still running.
                countDownTimer.cancel();
                // Same tick and finish rules as the first timer, so a resumed countdown ends the
                // same way.
                countDownTimer = new CountDownTimer(milliInFuture, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by the full duration, so the bar resumes at the same
                            // fraction it showed before the pause: 30000 ms left gives 54.
                            int current = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(current);

                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            final String ejercicio = ejercicioName;
                            tts.initQueue(ejercicio);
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

        //PAUSA
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set; the timer stops itself within 100 ms and timeRemaining
                // keeps its last live value.
                isPaused = true;
                //voice
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    tts.initQueue(text);
                }
            }
        });

        //LEFT
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set so the running timer cancels and its onFinish returns early,
                // preventing a second jump to MainActivity9.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicio = ejercicio0Name;
                    tts.initQueue(ejercicio);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used when the
                // countdown completes.
                finish();
            }
        });

        //RIGHT
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Setting both flags before navigating keeps the old timer from launching
                // MainActivity9 a second time.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicio = ejercicioName;
                    tts.initQueue(ejercicio);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    //GIF
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF runs only while the activity is visible. onStop halts it, and returning to the
        // screen restarts it unless the countdown is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //Dialog Cerrar
    private class DialogCerrarRutina {

        /**
         * Builds and shows a modal exit dialog; every button dismisses it and only Salir leaves
         * the routine.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so touching outside or pressing back dismisses it like Continuar,
            // leaving the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            //buttonCerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            //buttonSalir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marking canceled stops the timer, whose onFinish then returns early, before
                    // this activity closes and Clase6Nivel3Entreno5 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno5.class);
                    startActivity(intent);
                }
            });

            //buttonContinuar
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //BACK
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses the countdown and GIF.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //ADS
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so each ad lifecycle call checks
        // for it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled lets a still-running timer cancel itself on its next tick and skip
        // onFinish navigation after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // A new AdView is created on each call; removeAllViews below keeps the container holding
        // only the latest one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size is computed after adding the view, from the container width measured once layout
        // has run.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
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

        // Container width in pixels; it is 0 if the container has not been laid out yet, for
        // example when it is hidden with GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to density-independent units: 1080 px at density 3.0 gives an ad
        // width of 360.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

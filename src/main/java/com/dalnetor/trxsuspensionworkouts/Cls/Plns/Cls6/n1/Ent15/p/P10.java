/*
 * Runs the get-ready countdown for one exercise position of the workout. It shows that exercise's
 * title and GIF and counts down 45 seconds on a text label and a rotated progress bar, then plays
 * a whistle and/or speaks the exercise name and hands off to M10. The fields isPaused, isCanceled
 * and timeRemaining are shared by the timer callbacks and every button handler. Pausing only sets
 * a flag, which the timer obeys by cancelling itself on its next tick. Resuming builds a new timer
 * from timeRemaining, and leaving sets isCanceled so a late onFinish cannot navigate. Banner and
 * interstitial ads are loaded through the Google Mobile Ads SDK and are suppressed when the
 * monthly subscription flag is stored in PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Private preferences file that holds subscription flags. It is separate from the default
     * preferences that hold the "pito" and "voz" sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It sets the timer length and also scales the progress value in
     * onTick.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every action that halts or leaves the step. While it is true, onTick cancels the
     * running timer and onFinish does nothing. Only the continuar button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the step or the activity is destroyed, so that a finishing timer
     * cannot start M10 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen while the timer was running; continuar restarts the countdown
     * from this value. It starts at 0 and is written only by onTick.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is spoken when stepping back to M9; ejercicioName is shown as the title and
     * spoken when moving on to M10.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private GifImageView gifImageView;

    //Configuración anuncios Admob
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    /**
     * Stays null until the load callback succeeds and is reset to null on failure;
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Uses the application context so that every activity reads the same private file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * A missing key reads as false, which counts as not subscribed, so ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String pref_key) {
        return getPreferenceObject().getBoolean(pref_key, false);
    }
    public void saveSubscribeItemValueToPref(String pref_key, boolean value) {
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(pref_key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView btnInfoClases = findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Freezes the GIF and sets the pause flag before opening the list, so the
                // countdown stops on its next tick. It stays stopped until continuar is pressed,
                // even after the dialog closes.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno15(P10.this);
            }
        });

        //Datos Ejercicio a mostrar
        ejercicio0Name = getResources().getString(R.string.z01);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints the dot with id ejer10 red so the progress row marks this position.
        ImageView dot = findViewById(R.id.ejer10);
        dot.setImageResource(R.drawable.ic_ejercicios);
        dot.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous click listener can capture them.
        final String titulo1 = ejercicioName;
        final String descripcion = ejercicioDesc;
        final String gif0 = ejercicioGif;
        final String video0 = ejercicioVideo;

        LinearLayout info =  findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Passes the current exercise to DetailActCls under the extras keys titulo, desc,
                // gif and video, after pausing the countdown.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", descripcion);
                intent.putExtra("gif", gif0);
                intent.putExtra("video", video0);
                startActivity(intent);
            }
        });

        // Logs the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialization; the completion listener does nothing, and the same call is
        // repeated further down before the interstitial load.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription flag; loadBanner is still
        // posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container is laid out, so its width can be used for the ad width.
        adContainerView.post(new Runnable() {
            // Posting defers loadBanner until after layout, so getAdSize can read the measured
            // container width.
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView textViewEx = findViewById(R.id.textPausa);
        // Labels this screen as the get-ready phase.
        textViewEx.setText(R.string.preparate);
        //Cronómetro contador
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The countdown length is a fixed string parsed to 45 seconds.
        String time = "45";
        duration = Integer.parseInt(time);

        progressBar = findViewById(R.id.progressBar);
        // Rotated by 180 degrees so the bar drains from the opposite side as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // TTSManager is initialised here, before any timer or button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 * 1000 = 45000 ms, computed in int arithmetic before widening to long.
        long durationInMillis = duration * 1000;

        // A 100 ms interval keeps the bar moving smoothly; the label shows whole seconds
        // truncated, so 44999 ms displays 44.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time to 0..100: the divisor is 45 * 10 = 450, so 45000 ms
                    // gives 100, 22500 ms gives 50 and 449 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    //Captura duracion actual en milisegundos
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or cancelled timer stops itself here, which is why resuming has to
                    // create a new timer.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the step was paused or left just as the countdown ended, it is not advanced.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound switches default to true, so the whistle and the spoken name play
                // unless they are turned off in settings.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task, unlike
                // the left and right buttons, which call only finish().
                finishAffinity();
            }
        }.start();

        //Botones
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit confirmation and pauses the step; the countdown resumes only
                // through continuar.
                new P10.DialogCerrarRutina(P10.this);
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
                // Shares a plain-text store link through the system chooser after pausing the
                // step.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the step by speaking the resume phrase, restarting the GIF, clearing
                // both flags and replacing the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String voicetext = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voicetext);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Crea un nuevo contador con el tiempo remanente
                long remainingTimeInMillis = timeRemaining;
                // Cancelling first means a press while the timer is still running replaces it
                // instead of leaving two timers ticking.
                countDownTimer.cancel();
                // Same callbacks as the first timer. Any change to tick or finish handling must be
                // made in both places.
                countDownTimer = new CountDownTimer(remainingTimeInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            //Captura duracion actual en milisegundos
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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the flag and freezes the GIF; the running timer cancels itself on its
                // next tick and timeRemaining keeps its last value.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String voicetext = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voicetext);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer and blocks its onFinish. The activity
                // then announces the previous exercise, opens M9 and finishes only itself.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown: it stops the timer, announces this exercise and
                // opens M10 as onFinish would, but finishes only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Anuncios intersticiales carga
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested once per onCreate; the loaded reference is kept for when
        // the user exits the routine.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // After returning from the info screen, the detail screen or share, the GIF stays frozen
        // while the step is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible; onStart restarts it only if
        // the step is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always opens the exit confirmation and pauses the step
        // instead of leaving.
        new P10.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Inner, non-static class, so its listeners can call this activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir =  dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar =  dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the routine closes this task's activities, opens
                    // Clase6Nivel1Entreno15 and tries the interstitial. isCanceled then keeps any
                    // late timer finish from opening M10.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno15.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the countdown stays paused until the on-screen
                    // continuar button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the user is not subscribed and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        // No mostrar anuncio si el usuario está suscrito
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Verifica que el objeto mInterstitialAd no sea nulo antes de mostrar el anuncio
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // Keeps the banner's activity in step with this activity's lifecycle; adView is null until
        // loadBanner has run.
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
        // Marks the step as cancelled so no timer callback that arrives after destruction can
        // navigate.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a new AdView and replaces whatever the container held, so the
        // container only ever holds one banner.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp for an anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Until the container has been measured, its width reads 0, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // We are using adaptive banner sizes:
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs the 35-second rest screen that comes before one exercise of a workout, showing that
 * exercise's GIF and a countdown, then moving on to MainActivity10 when time runs out. A custom
 * CountDownTimer updates the timer text, a progress bar and timeRemaining on each tick, and two
 * shared flags, isPaused and isCanceled, control it: buttons set them, the next tick cancels the
 * timer, and onFinish checks them before navigating. Pressing continue replaces the timer with a
 * new one started from timeRemaining. Monthly subscribers, read from the MyPrfTRX preferences,
 * have the banner container hidden and get no interstitial when they quit. Whistle and voice cues
 * follow the "pito" and "voz" default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Left and right buttons jump to MainActivity9 and MainActivity10 directly, skipping the
 * countdown.
 */
public class Pause_10 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    private TextView textView;
    private ProgressBar progressBar;
    private int duration;

    private GifImageView gifImageView;

    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by every button that leaves or freezes the screen; the running timer's next tick sees it
     * and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Unlike isPaused, only navigation, quitting and onDestroy set this, marking that this screen
     * must never go on to the next exercise on its own.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Last tick's remaining milliseconds, the only source continue uses to rebuild the timer after
     * a pause.
     */
    private long timeRemaining = 0;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;


    /**
     * Mode 0 is Context.MODE_PRIVATE; this file holds only subscription flags, while the sound
     * settings live in the default preferences.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the application context, so the returned preferences do not depend on this activity
     * staying alive.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread and returns only after the flag is
     * stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is fixed before the layout is inflated, which avoids a rotation recreating the
        // activity and restarting the countdown from 35.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);


        // Opening the exercise list pauses the countdown; it resumes only through the continue
        // button.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno6(Pause_10.this);
            }
        });


        // Información del ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Mostrar la imagen del ejercicio
        gifImageView =  findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Botones
        ImageView buttonEjer = findViewById(R.id.ejer10);
        buttonEjer.setImageResource(R.drawable.ic_ejercicios);
        buttonEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies are needed because the anonymous listener below captures them.
        final String titulo3 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo3);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        // Inicialización del anuncio del banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; loadBanner is still posted below whatever this
        // decides.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // Texto pausa
        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);


        // Inicia el CountDownTimer en cada actividad
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar drain in the opposite direction as progress drops
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // duration is an int, so 35 * 1000 = 35000 ms is computed in int before widening to long.
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;
        // A 100 ms interval gives ten ticks per second, keeping the seconds text and bar updates
        // smooth.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works by letting the next tick notice the flags and cancel;
                // timeRemaining then keeps the value of the last unpaused tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 (350) maps the remaining time onto 0 to 100: 35000
                    // ms gives 100, 17500 ms gives 50.
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause, cancel or navigation, so the
                // screen never advances twice or while paused.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // The voice cue announces the upcoming exercise by name just before switching to
                // its screen.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Quitar la transición
                // finishAffinity closes this task's activity stack, so back from MainActivity10
                // does not return to the finished rest screen.
                finishAffinity();  // Cerrar todas las actividades lanzadas
            }
        }.start();

        // Listener para el botón cerrar
        ImageView close = findViewById(R.id.buttonClose);
        // The dialog is created first, then the countdown is paused; choosing continue in that
        // dialog only dismisses it, so the user must still press the play button.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Listener para compartir
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Listener para el botón continuar
        ImageView continuar = findViewById(R.id.continuar);
        // Resuming always builds a fresh timer instead of restarting the old one; the old one is
        // cancelled first so two timers never drive the same views.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_continue = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_continue);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is copied before cancel, since the new timer counts only what
                // was left, e.g. 20400 ms shows "20" at once.
                long millisRemaining = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisRemaining, countDownInterval) {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar continues from
                            // where it stopped rather than refilling to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // Quitar la transición
                        finishAffinity();  // Cerrar todas las actividades lanzadas
                    }
                }.start();
            }
        });

        // Listener para el botón pausa
        ImageView pausa = findViewById(R.id.pausa);
        // Pausing only stops the GIF and sets the flag; the timer itself stops on its next tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
            }
        });


        // Botón atrás rutina
        ImageView buttonLeft = findViewById(R.id.left);
        // Setting both flags stops the running timer and keeps its onFinish from also opening
        // MainActivity10.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // finish() here, not finishAffinity, so earlier activities in the stack stay open.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Quitar la transición
                finish();
            }
        });

        // Botón siguiente rutina
        ImageView buttonRight = findViewById(R.id.right);
        // Skips the rest of the countdown and opens the same exercise screen the timer would have
        // opened.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Quitar la transición
                finish();
            }
        });

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; mInterstitialAd stays null until onAdLoaded runs, and a failed
        // load resets it to null.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * A screen paused by a button keeps its GIF stopped when it comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Stopping the GIF when hidden saves work; the countdown is not paused by this.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves directly; it pauses and asks through the quit dialog.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirmation dialog for leaving the workout; it uses the outer activity's preferences, ad
     * and flags.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView imageView = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Quitting closes the whole task, returns to the workout overview
            // Clase5Nivel3Entreno6, and may show an interstitial.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity only marks the activities to finish, so the startActivity and
                    // ad display below still run from this instance.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class);
                    startActivity(intent);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Reached only for users without the monthly flag.
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown as cancelled so that a timer still running does not open
                    // the next exercise after quitting.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    /**
     * Does nothing if the ad has not finished loading, so a quick quit may show no ad.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    @Override
    public void onPause() {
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

    /** Called when leaving the activity. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running stops at its next tick and skips navigation once the activity is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }


    // Sección donde defino las variables del Banner
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * A new AdView is created on each call and any previous child of the container is removed
     * first, so only one banner is ever attached.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, based on the container
     * width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been measured.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.75 gives 392 dp, truncated toward
        // zero.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

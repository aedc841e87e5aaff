/*
 * Runs the 55-second rest screen that comes before the exercise named by trx_08 in this workout.
 * On create it fills the title and animation, sets the banner's visibility from a subscription
 * flag, and starts a countdown. When the countdown finishes it whistles, speaks the next exercise
 * name and replaces the task with MainActivity10. The fields isPaused and isCanceled are shared by
 * the timer callbacks and every button. Any control that leaves or interrupts the screen sets
 * isPaused, and leaving sets isCanceled as well. The next tick then cancels the timer, and
 * onFinish returns without navigating. Resuming rebuilds the timer from timeRemaining, the last
 * value a live tick stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.pause;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.DialogInfoClases5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Two preference stores are used: PREF_FILE holds subscription booleans, and the default
 * preferences hold the "pito" whistle and "voz" voice switches, which both default to true.
 */
public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // Constants -----------------------------------------------------------------------------------
    public static final String PREF_FILE = "MyPrfTRX";
    // State objects -------------------------------------------------------------------------------
    private SharedPreferences sharedPref;
    /**
     * Container for the adaptive banner; it is hidden when the monthly subscription flag is set.
     */
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in seconds. It is used both to build the timer and as the divisor that scales
     * ticks into progress values.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by any button that interrupts or leaves the screen, and cleared only by the continue
     * button. While it is true, ticks cancel the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good, by the arrows, exit or onDestroy, so a late
     * timer callback cannot start another activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. Continue restarts the countdown from
     * this value.
     */
    private long timeRemaining = 0;
    //UNITS
    String ejercicio0Name;
    /**
     * Name of the exercise that follows this rest. It is spoken on finish and on forward, and
     * shown as the title.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    // preference objects-----------------------------------------------------------------------------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens a fresh editor on each call; callers must commit it themselves.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored subscription is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String valueName) {
        return getPreferenceObject().getBoolean(valueName, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk before this method returns.
     */
    public void saveSubscribeItemValueToPref(String valueName, boolean isActivate) {
        getPreferenceEditObject().putBoolean(valueName, isActivate).commit();
    }

    // Activity Lifecycle methods ------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation does not recreate the activity and restart the countdown
        // from 55.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // boton description

        ImageView buttonDescription = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the exercise list pauses the countdown. It stays paused after the dialog closes,
        // until continue is pressed.
        buttonDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno5 dialogo1 = new DialogInfoClases5Nivel2Entreno5(Pause_10.this);
            }
        });
        // TITULO
        //EJERCICIO AHORA
        ejercicio0Name = getResources().getString(R.string.trx_07);
        // Title and description both come from trx_08, so the detail screen receives the same text
        // twice.
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        // Final copies are needed because the anonymous click listener below captures them.
        final String titulo;
        final String desc;
        final String gif;
        final String video;
        titulo = ejercicioName;
        desc = ejercicioDesc;
        gif = ejercicioGif;
        video = ejercicioVideo;
        TextView titulo1;
        titulo1 = (TextView) findViewById(R.id.titulo);
        titulo1.setText(ejercicioName);
        // Assigned here before any listener or onStart can use it; onStart runs after onCreate and
        // calls startAnimation on it.
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the exercise icon red, marking the exercises position in the workout strip.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView backImage = (ImageView) findViewById(R.id.image);
        backImage.setImageResource(R.drawable.clases_b_05);
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Tapping the info area pauses the countdown and opens DetailActCls, passing the title,
        // description, gif and video under fixed extra keys.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_10.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        // Add ON de AdmobBanner

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization completes asynchronously, and the empty callback ignores its status; ads
        // are requested later, regardless of the result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // AdMob test device ids
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            // Registers test device IDs with the ad SDK before any banner or interstitial request
            // is built, so the configuration covers both.
            RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides banner visibility. The banner is still loaded below even
        // when its container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility (View.GONE);
            // let the user use the app
        } else {
            // display adView
            adContainerView.setVisibility (View.VISIBLE);
            // show the ads
        }

        // Fin ON de AdmobBanner


        // LOAD DE ADMOB BANNER
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Loading is posted so that it runs after layout. By then adContainerView has a
                // measured width, which getAdSize prefers over the full screen width.
                loadBanner();
            }
        });
        // TEXT CUENTA ATV
        TextView textPausa;

        textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // inicio de SoundPool y Countdown Timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //UNITS
        duration = Integer.parseInt("55");
        // The default preferences are read here so the timer callbacks and buttons can check
        // "pito" and "voz".
        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar fills and drains from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_10.this);
        // This is int arithmetic widened to long: 55 * 1000 = 55000 ms. A duration above about 2.1
        // million seconds would overflow before the widening.
        long totalTimeCountInMilliseconds = duration * 1000;

        // Built with the full 55000 ms and a 100 ms interval, then started immediately.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 100) {
            @Override
            public void onTick(long milliseconds) {
                // The seconds label uses integer division, so 54999 ms shows "54".
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(milliseconds / 1000));
                    // Dividing by duration * 10 = 550 maps the remaining time onto 0 to 100. At
                    // 55000 ms the value is 100; at 27500 ms it is 50; at 549 ms it is 0.
                    int progress = (int) (milliseconds / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = milliseconds;
                } else {
                    // Pausing is detected here, on the first tick after the flag is set. The timer
                    // cancels itself, and timeRemaining keeps the last unpaused value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after a pause or exit, which would otherwise launch the
                // exercise screen from behind a dialog or after leaving.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are separate switches; either can be off while the screen
                // still advances.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text=ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // finishAffinity clears this task, so back from MainActivity10 does not return to
                // this rest screen.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog is opened and the countdown paused. Closing the dialog with its
                // continue button leaves the timer paused until the screen's continue icon is
                // used.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // boton share
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                    // Pauses the countdown, then offers a plain-text link through the system share
                    // chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Boton continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resumes by discarding the old timer and building a new one from timeRemaining. Progress
        // still divides by the full duration, so resuming at 20000 ms shows 36.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text=getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resume the timer with the remaining time
                long timeRemaining = Pause_10.this.timeRemaining;

                // Cancels the old timer first, so that a timer still running, for example when
                // continue is pressed without a pause, does not tick alongside the new one.
                countDownTimer.cancel();
                // This body duplicates the original timer, except that it writes timeRemaining
                // through Pause_10.this, because the local timeRemaining shadows the field.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long milliseconds) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(milliseconds / 1000));
                            int progress = (int) (milliseconds / (duration * 10));
                            progressBar.setProgress(progress);
                            Pause_10.this.timeRemaining = milliseconds;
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
                            String text=ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        // Pause only sets the flag and stops the animation. The timer stops itself on its next
        // tick.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pause the timer
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text=getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        // boton back
        ImageView buttonBack = (ImageView) findViewById(R.id.left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set before leaving, so a tick or onFinish still pending cannot
                // navigate a second time.
                isCanceled = true;
                // announce the previous exercise name
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Back speaks ejercicio0Name (trx_07) and opens MainActivity9. It uses finish
                // rather than finishAffinity, so earlier activities in the task stay in place.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // boton forward to next unit
        ImageView buttonForward = (ImageView) findViewById(R.id.right);
        // Forward skips the rest of the countdown and goes straight to MainActivity10, speaking
        // the same name that onFinish would.
        buttonForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                // announce the next exercise name
                if (sharedPref.getBoolean("voz", true)) {
                    String text=ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // cargando un anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        // An interstitial is preloaded at creation so it is ready if the user exits through the
        // close dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                                 // The loaded ad is kept in mInterstitialAd until
                                                 // mostrarAnuncioInt shows it; nothing else reads the
                                                 // field.
                                                 mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                // On a failed load the field is cleared to null, so
                                                // mostrarAnuncioInt shows nothing.
                                                mInterstitialAd = null;
                    }
                });
    }
    
    //GIF IMAGES
    private GifImageView gifImageView;
    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the animation only if the user has not paused. Returning from the detail screen
        // or share chooser keeps it still until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the animation here does not affect the timer; the countdown is halted only by
        // isPaused or isCanceled.
        gifImageView.stopAnimation();
    }

    //BACK FUNCTION
    @Override
    public void onBackPressed() {

        // The system back key never leaves directly; it opens the exit dialog and pauses, like the
        // close icon does.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    // Clase para Dialogo NCERRAR CLASE
    private class DialogCerrarRutina {

        /**
         * Inner, non-static class, so its buttons can call the activity's finishAffinity,
         * startActivity and ad methods.
         */
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar;
            Button buttonSalir;
            Button buttonContinuar;
            buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //salta a la clase rutinas
                    dialog.dismiss();
                    // This order clears the task, starts the workout overview and, for
                    // unsubscribed users, shows the interstitial over it. isCanceled is then set
                    // so any remaining timer callback does nothing.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno5.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // SHOW INTERSTITIAL ADS FROM ADMOB
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;
                }
            });
            // Dialog's continue only dismisses it; the countdown stays paused until the screen's
            // continue icon is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    // Fin de Clase para Dialogo NCERRAR CLASE

    // admob banner

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle callback checks
        // it first.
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
        // Setting isCanceled before teardown makes any tick after destruction cancel the timer and
        // keeps onFinish from starting an activity.
        isCanceled = true;
        super.onDestroy();
    }
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;

    /**
     * A new AdView replaces any children of the container, so the container holds one banner at a
     * time.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Computes the banner width in dp from the container width, or from the screen width if the
     * container is not yet measured.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // A container width of 0 means layout has not run yet. The display width is then used as a
        // fallback.
        if (adContainerView.getWidth() != 0) {
            widthPixels = adContainerView.getWidth();
        }

        // Pixels are converted to dp and truncated: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Checks the subscription flag again on its own, and shows nothing while the interstitial is
     * still loading or has failed to load.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }
}

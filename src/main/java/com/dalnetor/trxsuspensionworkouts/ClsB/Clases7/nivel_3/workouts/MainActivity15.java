/*
 * Runs a single timed exercise screen: it shows the exercise GIF, counts down a fixed 50-second
 * interval with a seconds readout and a progress bar, and gives a whistle and spoken cues when
 * preferences allow. The flags isPaused, isCanceled and isFinished are the shared state that the
 * buttons, lifecycle callbacks and timer callbacks all check. Pausing only sets a flag; the
 * running timer then cancels itself on its next tick and leaves timeRemaining behind for the
 * continue button to build a new timer from. Leaving goes through a confirmation dialog or a jump
 * to the pause screen. A banner and an exit interstitial are shown only when the stored monthly
 * subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts;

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

import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Owns the countdown, the pause flags and the ad objects for the one exercise configured in
 * onCreate.
 */
public class MainActivity15 extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();

        // Returning from the detail screen, the share chooser or a dialog keeps the GIF still,
        // because those paths set isPaused before leaving.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the GIF whenever the screen is hidden; onStart restarts it only if the exercise is
        // not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Creating the dialog object shows it. Back is routed here instead of to the superclass,
        // so the screen does not close directly, and the exercise stays paused until the continue
        // image is tapped.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    /**
     * Set by the pause, info, share, close, back and left actions. A running timer checks it on
     * each tick and cancels itself, and onFinish ignores completion while it is true.
     */
    private boolean isPaused = false;
    /**
     * Marks the run as abandoned (left button, exit dialog, onDestroy) so no later timer callback
     * updates views or calls onCountdownFinish.
     */
    private boolean isCanceled = false;
    /**
     * Becomes true once the countdown completes; the continue button then returns early, so a
     * finished exercise cannot restart.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Last milliseconds-until-finish value seen by an unpaused tick; the continue button builds
     * its replacement timer from it.
     */
    private long timeRemaining = 0;
    private TTSManager  m_ttsManager = null;
    /**
     * Exercise length in seconds; it is also the divisor that scales milliseconds into the 0–100
     * progress value.
     */
    private int duration;
    private SharedPreferences sharedPref;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioGif;

    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in their own preference file opened with mode 0 (private), separate
     * from the default preferences read into sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String purchase) {

        // A missing key reads as false, so a user with no stored purchase is treated as
        // unsubscribed and sees ads.
        return getPreferenceObject().getBoolean(purchase, false);
    }

    public void saveSubscribeItemValueToPref(String purchase, boolean value) {
        // commit() writes synchronously, so the value is stored before this method returns.
        getPreferenceEditObject().putBoolean(purchase, value).commit();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means rotation does not recreate the activity; a recreation would
        // run onCreate again and start a fresh full-length countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageButtonDesc = findViewById(R.id.buttonInfoClases);
        imageButtonDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before showing the info dialog; the timer sees isPaused on its next tick
                // and cancels.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases7Nivel3 dialogInfoClases7Nivel3 = new DialogInfoClases7Nivel3(MainActivity15.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView tvName = findViewById(R.id.titulo);
        tvName.setText(ejercicioName);

        ImageView myImageView=findViewById(R.id.image);
        myImageView.setImageResource(R.drawable.clases_b_07);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies let the anonymous click listener below pass the exercise data as extras to
        // the detail screen.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                // The detail activity covers this one, so the exercise is left paused and onStart
                // will not restart the GIF on return.
                isPaused = true;

                Intent i = new Intent(MainActivity15.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);

            }
        });

        ImageView imageEquip;
        imageEquip=findViewById(R.id.ejer15);
        imageEquip.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a fixed string, so duration is always 50 and the full countdown is 50 * 1000
        // = 50000 ms.
        String sValue = "50";
        duration = Integer.parseInt(sValue);

        // AdMob

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a test device ID list with the ads SDK before any ad request is built.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides visibility; the container is GONE for those subscribers.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read a real container
        // width. It is posted whether or not the container was hidden.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView imageButton = (ImageView) findViewById(R.id.continuar);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After completion the tap is ignored; otherwise it would start a new timer from
                // the last saved timeRemaining.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Restablecer el valor de isCanceled a false
                // Cancels any timer still held, so two timers never update the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from the last ticked value rather than the full duration. Its callbacks
                // mirror the first timer created in onCreate, so the two must be changed together.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long milliSecUntilFinish) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(milliSecUntilFinish / 1000));

                            // Maps milliseconds onto 0–100. With duration 50 the divisor is 500,
                            // so 50000 ms gives 100, 25000 ms gives 50, and 400 ms gives 0 after
                            // integer division.
                            int progress = (int) (milliSecUntilFinish / (10 * duration));
                            progressBar.setProgress(progress);
                            // Saved only on unpaused ticks, so a later resume continues from the
                            // last value shown.
                            timeRemaining = milliSecUntilFinish;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // The keys "voz" and "pito" default to true, so spoken cues and the whistle are on
                // until a preference turns them off.
                if (sharedPref.getBoolean("voz", true)) {
                    String sText = getResources().getString(R.string.sn_weiter);
                    m_ttsManager.initQueue(sText);
                }


            }
        });

        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is not cancelled here; the flag set below makes its next tick call
                // cancel().
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String sText = getResources().getString(R.string.sn_pause);
                    m_ttsManager.initQueue(sText);
                }

                isPaused = true;
            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set, so the current timer cancels on its next tick and can never
                // reach onCountdownFinish after this activity finishes.
                isPaused = true;
                isCanceled = true; // Establecer isCanceled en true

                if (sharedPref.getBoolean("voz", true)) {
                    String sText = getResources().getString(R.string.pausa);
                    String exName = ejercicioName;
                    // Speaks the pausa string with the exercise name appended directly, with no
                    // separator added.
                    m_ttsManager.initQueue(sText + exName);
                }

                Intent lanzamos = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(lanzamos);
                // Aplicar transición
                overridePendingTransition(0, 0);
                // Finishing removes this screen, so back from the pause screen does not return to
                // this countdown.
                finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        // The right arrow is hidden on this screen, leaving the left arrow as the only navigation
        // button.
        buttonRight.setVisibility(View.GONE);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);

                gifImageView.stopAnimation();
                // Because this pauses, dismissing the dialog with its continue button leaves the
                // exercise paused.
                isPaused = true;
            }
        });

        ImageView imageButtonShare = findViewById(R.id.buttonShare);
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Sends a fixed plain-text message through the system share chooser; the exercise
                // stays paused afterwards.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // The bar is flipped 180 degrees below, so as progress falls from 100 to 0 it shrinks
        // toward the opposite side.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Invertir la dirección del progreso
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        m_ttsManager = new TTSManager();
        // The speech manager must exist before any button speaks; the buttons are wired earlier
        // but can only fire after onCreate returns.
        m_ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts as soon as the screen is created, with the full duration. The text shows whole
        // seconds left; for example, 49999 ms shows 49.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long milliSecUntilFinish) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(milliSecUntilFinish / 1000));

                    int progress = (int) (milliSecUntilFinish / (10 * duration));
                    progressBar.setProgress(progress);
                    timeRemaining = milliSecUntilFinish;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        // AdMob

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Request for the interstitial loaded next. The callback stores the ad or clears it, so
        // mostrarAnuncioInt can test for null.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Cargamos el anuncio intersticial
        InterstitialAd.load(MainActivity15.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // El anuncio intersticial se ha cargado. Puedes mostrarlo en cualquier momento.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Hubo un error al cargar el anuncio intersticial.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Constructing the class builds and shows the exit confirmation dialog; the instance holds no
     * state and callers never use the reference.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it like the close icon, leaving the
            // exercise paused.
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
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task, then the
                    // level list is started as a fresh screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase7ActivityNivel_3.class));

                    // Only a false monthly flag leads to the interstitial; when it is true, no ad
                    // is shown whatever the other flags hold.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        // Mostrar el anuncio intersticial antes de finalizar la Activity
                        mostrarAnuncioInt();
                    }

                    // Stops any timer callback from touching views after the activity is gone.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cerrar el diálogo y continuar
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Reached only from an onFinish with neither flag set. It zeroes the bar, shows the end text
     * and stops the GIF, then plays the whistle and speaks the end string according to the two
     * preference toggles.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);

        gifImageView.stopAnimation();

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true))
        {
            String sText=getResources().getString(R.string.end);
            m_ttsManager.initQueue(sText);
        }
    }


    // AdMob o Google Ad Manager
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner and null until the posted runnable runs, which is why the lifecycle
     * methods check it.
     */
    private AdView adView;
    /**
     * Holds a loaded interstitial, or null while loading or after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner so it pauses and resumes with the activity.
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

    /** La llamada anticipada a destroy() es un ejemplo de buena limpieza */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes a timer still ticking after destruction cancel itself and never call
        // onCountdownFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /** Carga el anuncio de banner en un FrameLayout */
    private void loadBanner() {
        // Creamos un anuncio.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so repeated calls leave a single banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Empieza a cargar el anuncio en segundo plano.
        adView.loadAd(adRequest);
    }

    /** Determina el tamaño del anuncio. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out yet; the screen width is then used
        // instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.75 gives
        // (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private void mostrarAnuncioInt() {
        // Mostrar el anuncio intersticial antes de finalizar la aplicación.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            // Shows nothing when the interstitial is still loading or failed to load, so exit
            // never waits on an ad.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }
}

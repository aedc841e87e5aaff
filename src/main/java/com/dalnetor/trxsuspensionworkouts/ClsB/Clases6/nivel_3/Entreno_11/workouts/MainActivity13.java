/*
 * Runs one timed exercise screen of a suspension-training routine. onCreate fills in the
 * exercise's text and animated image and starts a 40-second countdown that updates a number and a
 * progress bar. The shared isPaused and isCanceled flags are how every button, the back key, the
 * dialog and onDestroy stop that countdown: a running timer checks them on each tick and cancels
 * itself. The continue button builds a new timer from the saved timeRemaining. When time runs out,
 * or an arrow is tapped, the screen may speak a cue, opens a pause screen and finishes itself.
 * Banner and interstitial ads are shown only when the stored monthly-subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity13 extends AppCompatActivity {

    /**
     * Ad unit given to the AdView built in loadBanner; the interstitial takes its unit from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of a separate preferences file that holds the subscription flags; the voice and whistle
     * settings are read from the default shared preferences in sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds, set to 40 in onCreate; the timers use it both for their start
     * value in milliseconds and as the divisor of the progress scale.
     */
    private int duration;
    /**
     * Set by the pause, info, close, share and back actions; a running timer sees it on its next
     * tick and cancels itself, and onStart reads it to keep the animation stopped.
     */
    private boolean isPaused = false;

    /**
     * Set whenever the screen is left (arrows, exit in the dialog, onDestroy) and cleared only by
     * the continue button; onFinish checks it with isPaused so a leftover timer cannot open a
     * pause screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished stored by a running tick, so pausing loses at most the 100 ms
     * between ticks; the continue button restarts the countdown from this value.
     */
    private long timeRemaining = 0;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    String ejercicioNext;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private  SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    /**
     * Gives false for a key that was never saved, so a user with no stored flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String Value){
        return getPreferenceObject().getBoolean(Value, false);
    }
    /**
     * commit writes synchronously, so the flag is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String Value, boolean bool){
        getPreferenceEditObject().putBoolean(Value,bool).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageView = findViewById(R.id.buttonInfoClases);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here makes the countdown cancel itself on its next tick while the info
                // dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno11(MainActivity13.this);
            }
        });

        // The same string resource fills both the name and the description passed to the detail
        // screen.
        ejercicioName = getResources().getString(R.string.trx_24);
        ejercicioDesc = getResources().getString(R.string.trx_24);
        ejercicioGif = Gifs.trx_24;
        ejercicioVideo = "PpHk_idgmws";

        // Name of the following exercise; it is spoken when leaving to the next pause screen,
        // either by the right arrow or when the countdown ends.
        ejercicioNext = getResources().getString(R.string.trx_07);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(MainActivity13.this).load(ejercicioGif).into(gifImageView);

        // Effectively final copies, so the click listener below can capture them for the detail
        // screen's extras.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        ImageView imageEjer = (ImageView) findViewById(R.id.ejer13);
        imageEjer.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(MainActivity13.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                startActivity(myIntent);
            }
        });

        // Default preferences, read for the "voz" (spoken cues) and "pito" (whistle) switches;
        // both count as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String entreno = "40";
        // 40 seconds; the first timer starts at 40 * 1000 = 40000 ms.
        duration = Integer.parseInt(entreno);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks this device id for test ads before any ad request below is built.
        String testDeviceId = "ABCDEF012345";
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceId)).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner for monthly subscribers; only the monthly flag is checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView boton8 = (ImageView)   findViewById(R.id.continuar);
        boton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The continue button is the only place isCanceled goes back to false, so it can
                // resume the countdown even after a leave action.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Crear un nuevo CountDownTimer con el tiempo restante
                long duration = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Earlier timers have cancelled themselves by now, so this new one restarts from
                // the saved remaining time with the same 100 ms tick request and the same rules as
                // the first timer.
                countDownTimer = new CountDownTimer(duration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps remaining milliseconds to a 100..0 scale: with duration 40 the
                            // divisor is 400, so 40000 ms gives 100, 20000 ms gives 50 and 399 ms
                            // gives 0.
                            int progress = (int) (millisUntilFinished / (MainActivity13.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Pausing does not stop the timer directly; the first tick after a
                            // flag is set ends it here.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops a timer that reaches its end right after a pause or leave from
                        // opening the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                // Spoken only when the voice switch is on; initQueue receives the resume cue text.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView boton9 = (ImageView)   findViewById(R.id.pausa);
        boton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops only the animation and sets the flag; the number and bar keep their last
                // values until continue is tapped.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        ImageView boton6 = (ImageView)   findViewById(R.id.left);
        boton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the running timer neither ticks into hidden
                // views nor finishes into a second pause screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    String ejercicio = ejercicioName;
                    // The cue is the pause text joined with the current exercise's name, with no
                    // separator added.
                    ttsManager.initQueue(pausa + ejercicio);
                }

                // The left arrow opens Pause_13; the right arrow and the countdown end both open
                // Pause_14.
                Intent intent = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish removes this screen from the back stack, so back on the pause screen does
                // not return here.
                finish();
            }
        });
        ImageView boton7 = (ImageView)   findViewById(R.id.right);
        boton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String pausa = getResources().getString(R.string.pausa);
                    String ejercicio = ejercicioNext;
                    ttsManager.initQueue(pausa + ejercicio);
                }
                Intent intent = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView boton5 = (ImageView)   findViewById(R.id.buttonClose);
        boton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the exit confirmation; the countdown stays stopped after the dialog closes
                // until continue is tapped.
                new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)   findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar half a turn draws its filled part from the opposite end, so it shrinks
        // that way as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Inicializar TTS
        ttsManager = new TTSManager();
        // Ready before any click can arrive, since listeners run only after onCreate returns.
        ttsManager.init(this);

        // Crear CountDownTimer
        long duration = this.duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (MainActivity13.this.duration * 10));
                    progressBar.setProgress(progress);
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
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        // Ads interstitial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial in the background; mostrarAnuncioInt can only show it once
        // onAdLoaded has stored it.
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
                        // Clearing the reference on failure makes mostrarAnuncioInt skip showing.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation on return only if the user had not paused, so a paused exercise
        // stays frozen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }
    //Boton return de android
    public void onBackPressed() {
        // The back key never leaves directly; it opens the same exit dialog as the close button
        // and pauses the countdown.
        new DialogCerrarRutina(MainActivity13.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Runs only from an onFinish that passed the pause and cancel guard.
     */
    private void onCountdownFinish() {
        // Clears the bar, since the last tick may leave it at a small value rather than 0.
        progressBar.setProgress(0);
        // The whistle and the spoken cue each follow their own switch, so either, both or neither
        // may play.
        if (sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)){
            String pausa = getResources().getString(R.string.pausa);
            String ejercicio = ejercicioNext;
            ttsManager.initQueue(pausa + ejercicio);
        }

        // Goes to the same screen as the right arrow, then finishes with no transition animation.
        startActivity(new Intent(MainActivity13.this, Pause_14.class));
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, hence the checks here and below.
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
        // Stops any timer still running from opening a pause screen after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Load the banner ad.
     **/
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so only this banner view is inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it depends on the container width, which is why
        // loading waits for layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width in pixels, or 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: for example, 1080 px at density 2.75 gives
        // 392 (the cast drops the fraction).
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height that fits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Ads interstitial
    private void mostrarAnuncioInt() {
        // Shows nothing for monthly subscribers or while no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    /**
     * Creating an instance builds and shows the exit dialog; nothing keeps the object afterwards.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(final Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back closes the dialog; isPaused stays true either way.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView ImageViewDialogClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            ImageViewDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the dialog leaves the countdown paused; the continue button restarts
                    // it.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This starts the routine screen. Setting isCanceled stops the pending
                    // timer so it cannot finish later and open a pause screen.
                    Intent myIntent = new Intent(getApplicationContext(), Clase6Nivel3Entreno11.class);
                    startActivity(myIntent);
                    // Monthly subscribers get no interstitial; everyone else goes through
                    // mostrarAnuncioInt.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; the exercise resumes when the screen's continue button is
                    // tapped.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

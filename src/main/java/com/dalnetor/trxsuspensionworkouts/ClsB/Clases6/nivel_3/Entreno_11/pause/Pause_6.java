/*
 * Shows a 40-second rest countdown before the next exercise of a workout, with the coming
 * exercise's title and animated GIF, a progress bar, optional whistle and spoken cues, and ads
 * that are hidden or skipped when the stored monthly subscription flag is set. A custom
 * CountDownTimer drives the screen. The isPaused and isCanceled flags, shared by every control,
 * make a running timer cancel itself on its next tick, and timeRemaining lets the continue button
 * build a new timer from where the old one stopped. A timer that finishes unpaused opens
 * MainActivity6 and clears the task; the left and right buttons jump at once to MainActivity5 or
 * MainActivity6, and back or close open a dialog that can quit to Clase6Nivel3Entreno11.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Rest screen placed between two exercises; all of its state lives in the fields below and is read
 * by anonymous listeners and timer callbacks created in onCreate.
 */
public class Pause_6 extends AppCompatActivity {
    /**
     * Stays null until InterstitialAd.load reports success, and is set back to null on failure, so
     * mostrarAnuncioInt must check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Rest length in seconds; it sets the timer length and also scales every progress value
     * computed in onTick.
     */
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share, close and back actions; a running timer checks it on each
     * tick and cancels itself, so pausing takes effect within one tick.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (skip, quit or destroy) so that neither a tick nor onFinish
     * touches views or starts another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a live tick; the continue button starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;
    /**
     * ejercicio0Name holds the previous exercise's title and is spoken by the left button; the
     * other strings describe the exercise that follows this pause.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;


    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flags, separate from the
     * default preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored purchase counts as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key_name) {
        return getPreferenceObject().getBoolean(key_name, false);
    }

    public void saveSubscribeItemValueToPref(String key_name, boolean value) {
        // commit writes synchronously before returning; its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(key_name, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, which also keeps rotation from recreating the activity
        // while the countdown runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and pauses the countdown before the info dialog appears; only the
                // continue button resumes it.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases6Nivel3Entreno11 dialogInfoClases6Nivel3Entreno11 =
                        new DialogInfoClases6Nivel3Entreno11(Pause_6.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_13);
        ejercicioName= getResources().getString(R.string.trx_12);
        ejercicioDesc= getResources().getString(R.string.trx_12);
        ejercicioGif= Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";

        TextView titulo = (TextView)  findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView= (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer6= (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        ejer6.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)  findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies are taken so the anonymous click listener below can capture them.
        final String title= ejercicioName;
        final String description= ejercicioDesc;
        final String gif= ejercicioGif;
        final String video= ejercicioVideo;
        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses the countdown and opens the detail screen, passing title, description,
                // GIF and video ID under the keys titulo, desc, gif and video.
                Intent intent= new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(
                                Arrays.asList(
                                        "ABCDEF012345"))  // Pass in an array of test device hashed IDs
                        .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility of the banner depends on the monthly flag.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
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

        TextView textPausa= (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The default preferences hold the "pito" (whistle) and "voz" (voice) switches read by the
        // timer callbacks and buttons, and both default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_6.this);
        // time in seconds
        duration = Integer.parseInt("40");

        // progress bar of the pause timer
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // transform progressbar
        progressBar.setRotation(180);

        // display time in seconds
        textView = findViewById(R.id.timer);

        // initialize text to speech
        ttsManager = new TTSManager();
        // The TTS engine is set up now so it can be used by later calls to initQueue from the
        // buttons and onFinish.
        ttsManager.init(this);

        // With duration 40 this gives 40000 ms; the timer below ticks every 100 ms.
        long timerLength = duration * 1000;
        // create countdown timer
        countDownTimer = new CountDownTimer(timerLength, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that finds the screen paused or canceled cancels this timer instead of
                // updating it, so pausing works by stopping the timer rather than freezing it.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time onto 0 to 100 of the full length: 40000 / (40 * 10)
                    // = 100 at the start, 20000 / 400 = 50 halfway, and the text shows 39 for
                    // 39999 ms because of integer division.
                    int current_pos = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(current_pos);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that is paused or canceled may still reach onFinish, so this guard stops
                // it from playing sounds or navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // play sound
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // say sb
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // reset progressBar
                progressBar.setProgress(0);

                // goto exercise screen
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                // overridePendingTransition(0, 0) removes the switch animation, and finishAffinity
                // then closes this activity together with those below it in the task, so back from
                // the exercise screen does not return here.
                startActivity(intent);
                overridePendingTransition(0, 0);
                // end activity
                finishAffinity();

            }

        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon opens the same confirmation dialog as the back key and pauses the
                // countdown while it is shown.
                DialogCerrarRutina alerta = new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses the countdown and sends a plain-text link through the system chooser; the
                // countdown stays paused after sharing until continue is pressed.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // say sb
                if (sharedPref.getBoolean("voz", true)) {
                    // Resuming speaks a cue, restarts the GIF and clears both flags before a new
                    // timer is built, since the paused timer has already cancelled itself.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // create countdown timer
                long millisInFuture = timeRemaining; // time left on the pause
                // Cancelling the old timer first keeps two timers from driving the text, the bar
                // and the navigation at the same time.
                countDownTimer.cancel();
                // Counts down from timeRemaining with the same tick and finish logic as the first
                // timer.
                countDownTimer = new CountDownTimer(millisInFuture, 100) { // Tick Duration
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar continues from
                            // where it stopped: 25000 ms left gives 25000 / 400 = 62.
                            int current_pos = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(current_pos);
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
                        // say sb
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        // reset progressBar
                        progressBar.setProgress(0);

                        // goto exercise screen
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);
                        // end activity
                        finishAffinity();
                    }

                }.start();

            }
        });



        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and pauses the countdown, with an optional spoken cue; the timer
                // cancels itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                // say sb
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop timer
                isPaused = true;
                // Setting both flags makes the running timer cancel on its next tick and return
                // early from onFinish, so only this jump back to MainActivity5 takes place.
                isCanceled = true;
                // say sb
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // start exercise
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // end activity
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop timer
                isPaused = true;
                // Skips the rest of the pause and goes to MainActivity6 at once; it calls finish
                // rather than finishAffinity, so only this activity is closed.
                isCanceled = true;
                // say sb
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // start exercise
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // end activity
                finish();
            }
        });

        // Anuncios Interstitial
        // initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads an interstitial asynchronously; it can only be shown if the load has completed
        // before the user quits through the dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // the mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Animation follows visibility. onStop halts it, and onStart restarts it unless the
        // countdown is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF always stops when the screen is hidden; onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it pauses the countdown and asks for
        // confirmation through the dialog.
        DialogCerrarRutina alerta = new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the quit confirmation entirely in its constructor, so callers create an
     * instance and keep no reference to it.
     */
    private class DialogCerrarRutina {
        @SuppressLint("ResourceType")
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets a tap outside or the back key dismiss it; like the close and
            // continue buttons, that leaves the countdown paused until continue is pressed.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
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
                    // Clears the current task and then opens the routine's overview screen, so the
                    // quit lands there with nothing behind it.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno11.class);
                    startActivity(intent);

                    // The interstitial is offered only when the monthly flag is false, and
                    // mostrarAnuncioInt repeats that check before showing.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)== true){
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown canceled so a timer that is still running cannot start
                    // the exercise screen after quitting.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; the countdown stays paused until the continue icon
                    // is tapped.
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has actually loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // Banner Anuncio
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and is resumed after super.onResume below, as
        // the paired lifecycle calls.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marking the countdown canceled keeps any later tick or onFinish from touching views or
        // starting activities after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps at most one AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read here, after the post in onCreate, so the container has usually been
        // measured.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets an ad size to be used to load a banner ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int adWidth = 0;
        // The container width is in pixels and is divided by density to get dp, for example 1080
        // px at density 2.75 gives 392 dp.
        float widthTrans = adContainerView.getWidth();
        if (widthTrans == 0){
            // A width of 0 means the container is not laid out yet, so the full screen width is
            // used instead.
            adWidth = (int) (outMetrics.widthPixels / density);
        }else {
            adWidth= (int) (widthTrans / density);
        }

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

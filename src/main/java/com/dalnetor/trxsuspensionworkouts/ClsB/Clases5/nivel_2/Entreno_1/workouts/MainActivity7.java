/*
 * Runs one timed exercise screen of a suspension-training workout. It shows the exercise title,
 * header image and animated GIF, then counts down 40 seconds with a number and a progress bar;
 * when time runs out it can play a whistle and a spoken cue, then opens Pause_8. A helper
 * CountDownTimer drives the countdown, and its tick and finish callbacks read the shared isPaused
 * and isCanceled flags. Pausing only sets a flag, so the next tick cancels the timer and leaves
 * timeRemaining for the continue button to restart from. Banner and interstitial ads load unless a
 * monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // Preferences
    private SharedPreferences sharedPref;
    // Timer
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It also drives the progress formula millisUntilFinished /
     * (duration * 10), so with 40 the bar starts at 40000 / 400 = 100.
     */
    private int duration;
    // Text To Speech
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, detail, share and close actions. The next timer tick sees it and
     * cancels the timer, and onStart then leaves the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (left, right, exit, onDestroy). It stops the timer like
     * isPaused and also makes onFinish skip navigation.
     */
    private boolean isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick; the continue button restarts from this
     * value. It stays 0 until the first running tick.
     */
    private long timeRemaining = 0;
    // Gifs
    private GifImageView gifImageView;
    /**
     * Separate preferences file for subscription flags, distinct from the default preferences
     * loaded into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Stays null until the interstitial load callback succeeds and is set back to null on failure,
     * so mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    // videos
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    // ads
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, which is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String noads) {
        return getPreferenceObject().getBoolean(noads, false);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String noads, boolean value) {
        getPreferenceEditObject().putBoolean(noads, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //abrir información rutina
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Stops the GIF and sets isPaused, so the countdown cancels itself on its next tick while
        // the info dialog is open. Only the constructor is called; the local reference is not used
        // afterward.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno1 dialogInfoClases5Nivel2Entreno1 = new DialogInfoClases5Nivel2Entreno1(MainActivity7.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        // Final copies let the anonymous detail-screen listener below capture these values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        // Name of the following exercise, spoken before moving on to Pause_8 by the right button
        // and by onCountdownFinish.
        ejercicioNext = getResources().getString(R.string.trx_06);

        ImageView header = findViewById(R.id.image);
        header.setImageResource(R.drawable.clases_b_05);

        TextView titulo_ejercicio = (TextView) this.findViewById(R.id.titulo);
        titulo_ejercicio.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        //load GIF
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imagen8 = this.findViewById(R.id.ejer7);
        imagen8.setImageResource(R.drawable.ic_tool_8);

        //abrir información del video
        LinearLayout actividad = findViewById(R.id.info);
        // Pauses before opening the detail screen. When the user returns, onStart sees isPaused
        // and keeps the GIF still until continue is pressed.
        actividad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // get preferences stored
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration in seconds
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container visibility depends on the monthly flag; the posted loadBanner below
        // runs in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        // continuar con la rutina
        ImageView continuar = findViewById(R.id.continuar);
        // Resumes from timeRemaining. Both flags are cleared first, so the new timer's ticks are
        // not cancelled straight away.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // Cancelling the old timer matters when continue is pressed while it is still
                // running. The flags are already false then, so without this two timers would tick
                // and update the UI together.
                countDownTimer.cancel();
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            //display the seconds remaining format for display
                            int seconds = (int) (millisUntilFinished / 1000);
                            textView.setText(String.valueOf(seconds));
                            // progressbar
                            int value = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(value);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The timer cancels itself from inside its own tick. timeRemaining
                            // keeps the last running value, at most one 100 ms interval old.
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Keeps a paused or cancelled timer from reaching onFinish and jumping to
                        // the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(string);
                }
            }
        });

        //pausa
        ImageView buttonPausa = findViewById(R.id.pausa);
        // Only sets the flag; the timer stops on its next tick, within 100 ms, and the GIF stops
        // at once.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
                isPaused = true;
            }
        });

        //izquierda
        ImageView bt_left = findViewById(R.id.left);
        // Setting both flags makes the running timer cancel and its onFinish do nothing. finish()
        // removes this screen, so back from Pause_7 does not return here. The spoken cue joins the
        // two strings with no separator.
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String p = getResources().getString(R.string.pausa);
                    String string = ejercicioName;
                    ttsManager.initQueue(p + string);
                }

                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                // Zero animations make the switch to the pause screen instant.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //derecha
        ImageView bt_right = findViewById(R.id.right);
        // Same exit path as the left button, but opens Pause_8 and speaks the following exercise's
        // name, matching what onCountdownFinish does.
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String p = getResources().getString(R.string.pausa);
                    String string = ejercicioNext;
                    ttsManager.initQueue(p + string);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //boton cerrar
        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //buttonShare
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Pauses the countdown, then sends the plain-text store link through the system chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // timer etc
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored as its value falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // TTS is set up before any click listener can run, because clicks are only dispatched
        // after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // set timer
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        // First timer of the screen. Its callbacks must stay identical to those of the timer
        // rebuilt by the continue button.
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    //display the seconds remaining format for display
                    int seconds = (int) (millisUntilFinished / 1000);
                    textView.setText(String.valueOf(seconds));
                    // progressbar
                    int value = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(value);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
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

        //interstitial
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously. The result is only used when the user leaves through the close
        // dialog's exit button.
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
                        // Handle the error

                        mInterstitialAd = null;

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning to a paused screen, such as coming back from the
        // detail activity.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It pauses and asks through the close dialog, and the timer
        // stays stopped if the dialog is dismissed.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from an onFinish that passed the pause and cancel check.
     */
    private void onCountdownFinish() {
        // reset progress bar
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            // play whistle
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            // play text to speech
            String p = getResources().getString(R.string.pausa);
            String string = ejercicioNext;
            ttsManager.initQueue(p + string);
        }
        // finish it
        Intent intent = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Builds and shows the close-routine dialog inside its constructor. Callers set isPaused
     * themselves, and dismissing the dialog leaves the countdown paused until continue is pressed.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a touch outside also dismisses it without leaving the
            // routine.
            dialog.setCancelable(true);

            //transparent background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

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
                    // Clears this activity and the activities below it with the same affinity,
                    // then starts the workout overview fresh.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class);
                    startActivity(intent);

                    //anuncio
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                //ads desactivados
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Makes sure any remaining tick cancels the timer and onFinish does not open a
                    // pause screen after the exit.
                    isCanceled = true;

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

    //habilitando los anuncios en el nivel
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, keeping ad
        // activity inside the visible period.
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
        // A timer still scheduled after destruction cancels on its next tick and skips navigation,
        // instead of touching this finished screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called through adContainerView.post, so the container is usually laid out and its width is
     * known. removeAllViews keeps the container at a single AdView.
     */
    private void loadBanner() {
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Example: a 1080 px wide container at density 2.75 gives (int)(1080 / 2.75) = 392 dp for the
     * adaptive banner.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    //Mostrar anuncio interestitial
    private void mostrarAnuncioInt() {


        // Shows nothing when the monthly flag is set or no interstitial has loaded yet; it never
        // waits for a load.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

/*
 * Runs a ten-second get-ready countdown before the next exercise, showing its name, animated GIF,
 * timer text and a progress bar, then opens MainActivity2 when the time runs out. Two flags,
 * isPaused and isCanceled, are shared by every button, the lifecycle callbacks and the timer:
 * setting either one makes the running timer cancel itself on its next tick and makes onFinish do
 * nothing. Resuming builds a fresh timer from timeRemaining, the value stored by the last unpaused
 * tick. Side buttons jump to MainActivity1 or MainActivity2, and an exit dialog returns to
 * Clase5Nivel3Entreno4. A banner and an interstitial ad are loaded; the banner is hidden and the
 * interstitial skipped when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.DialogInfoClases5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_2 extends AppCompatActivity {

    /**
     * Resource text and media for the exercise on screen; ejercicio0Name is spoken only when the
     * left button jumps back.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Set by the pause, info, detail, share, close and back actions; while it is true the timer
     * cancels itself on its next tick, and onStart leaves the GIF stopped.
     */
    private boolean isPaused = false;

    /**
     * Set when the screen is being left (side buttons, exit dialog, onDestroy), so that no timer's
     * onFinish launches MainActivity2 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while unpaused; the continue button restarts
     * the countdown from this value.
     */
    private long timeRemaining = 0;
    /**
     * Countdown length in seconds, also used to turn tick values into progress, so it must not be
     * 0 or the progress division throws.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;

    /**
     * Subscription flags are kept in the PREF_FILE store opened in mode 0 (MODE_PRIVATE). This is
     * separate from the default preferences that hold the whistle and voice settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a device with no saved purchase counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, and its success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";

    // Gifs
    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        // Opening the info dialog stops the GIF and sets isPaused, so the countdown halts on its
        // next tick until the continue button is pressed.
        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno4(Pause_2.this);
            }
        });

        // Nombre Ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_17);
        // Name and description both read R.string.trx_09, so the detail screen receives the same
        // text as title and desc.
        ejercicioName = getResources().getString(R.string.trx_09);
        ejercicioDesc = getResources().getString(R.string.trx_09);
        ejercicioGif = Gifs.trx_09;
        ejercicioVideo = "YzOvnvRDBLQ";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Gif
        gifImageView = findViewById(R.id.gifImageView);

        // Glide loads the GIF reference from Gifs into the GifImageView; starting and stopping its
        // animation follows the pause state handled below.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Icon
        ImageView ejer = findViewById(R.id.ejer2);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        // Icon
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Detalles
        final LinearLayout layoutinfo = findViewById(R.id.info);
        // Final copies let the anonymous listener capture the values; they are read once here, so
        // later changes to the fields do not reach the detail screen.
        final String finalTitulo = ejercicioName;
        final String finalDesc = ejercicioDesc;
        final String finalGif = ejercicioGif;
        final String finalVideo = ejercicioVideo;
        layoutinfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Intent
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);
                intent.putExtra("titulo", finalTitulo);
                intent.putExtra("desc", finalDesc);
                intent.putExtra("gif", finalGif);
                intent.putExtra("video", finalVideo);
                startActivity(intent);
            }
        });

        // Anuncios
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty; nothing here waits for initialization before ads are
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices listed in the request configuration receive test ads instead of live ones.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked to hide the banner container; the biyearly and yearly
        // flags are not read here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView text = findViewById(R.id.textPausa);

        text.setText(R.string.preparate);

        // Default preferences hold the sound settings: "pito" for the whistle and "voz" for spoken
        // cues, both treated as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsing the fixed string gives 10 seconds.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain the other way as the remaining time falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // The TTS manager is set up before any timer callback or button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds times 1000 gives 10000 ms, counted down in 100 ms ticks.
        long miliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(miliseconds , 100) {
            @Override
            public void onTick(long l) {

                // Pausing works through this check, so up to one tick interval (100 ms) passes
                // before the timer stops, and the display keeps the last values it was given.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds are truncated, e.g. 9950 ms shows 9.
                    textView.setText(String.valueOf(l / 1000));
                    // Progress is the remaining time as a percentage of duration: with duration 10
                    // the divisor is 100, so 10000 ms gives 100 and 4300 ms gives 43.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    // Stored only on unpaused ticks, so resuming starts from the last value that
                    // was shown.
                    timeRemaining = l;
                }
            }

            public void onFinish() {
                // A timer that finishes after a pause or cancel must not advance the workout.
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

                // Intent
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so back from MainActivity2 does not return here.
                finishAffinity();
            }
        }.start();

        final ImageView boton_salir = findViewById(R.id.buttonClose);
        boton_salir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Constructing DialogCerrarRutina shows the exit dialog, and the reference is not
                // used after that. Stopping the GIF and setting isPaused halts the countdown while
                // the dialog is open.
                final DialogCerrarRutina dialog1 = new DialogCerrarRutina(Pause_2.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView boton_share = findViewById(R.id.buttonShare);
        boton_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing pauses the countdown like the other overlays, then offers plain text
                // through the system chooser.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A spoken cue announces the resume before the new timer starts.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Both flags are cleared before the new timer starts; if either stayed set, the
                // new timer would cancel itself on its first tick.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // timeRemaining is read before the old timer is cancelled. That timer may still be
                // running if continue is pressed without a pause first, and two timers would both
                // update the views and both call onFinish.
                long miliseconds = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(miliseconds ,100) {
                    @Override
                    public void onTick(long l) {

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
                        }
                    }

                    // This finish moves on to MainActivity2 like the first countdown does.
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

                        // Intent
                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Pausing stops the GIF and lets the timer cancel itself on its next tick;
                // timeRemaining keeps the value needed to resume.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer cancels and its onFinish cannot open
                // MainActivity2 once this screen has moved to MainActivity1.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Intent
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() rather than finishAffinity(), so only this screen is closed.
                finish();
            }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown and goes straight to MainActivity2, announcing
                // the same name onFinish would.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Intent
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // A loaded interstitial is kept in mInterstitialAd; a failed load sets it to null, so
        // mostrarAnuncioInt then shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    @Override
    protected void onStart() {
        super.onStart();
        // A paused screen that comes back to the foreground keeps its GIF still. The timer is not
        // restarted here either; only the continue button does that.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation is stopped; the countdown keeps running in the background unless
        // isPaused is set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back shows the exit dialog and pauses instead of
        // leaving the screen.
        final DialogCerrarRutina dialog1 = new DialogCerrarRutina(Pause_2.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only when the monthly flag is unset and a load has succeeded;
        // otherwise nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }

    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle callback checks it
        // first.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the screen canceled keeps any tick or finish still pending from the timer from
        // acting after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a single AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size for the container width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested even when the container is GONE for subscribers; it just stays
        // out of view.
        adView.loadAd(adRequest);
    }

    /** Gets the adaptive banner ad size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels and is 0 if the container has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to density-independent units and truncated, e.g. 1080 px at density
        // 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, /* context */ adWidth);
    }

    /**
     * Constructing an instance builds and shows the exit-confirmation dialog; callers only create
     * it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a touch outside dismisses it without exiting, and the countdown stays
            // paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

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
                    // This activity and those below it sharing its affinity are finished before
                    // Clase5Nivel3Entreno4 is started, so the routine screens are not left in the
                    // back stack.
                    finishAffinity();

                    Context context = getApplicationContext();
                    Intent i = new Intent(context, Clase5Nivel3Entreno4.class);
                    startActivity(i);

                    // The interstitial is shown only when the monthly flag is unset; the nested
                    // biyearly and yearly checks lead to no action.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // This keeps the timer callbacks from opening MainActivity2 after the routine
                    // has been exited.
                    isCanceled = true;
                }
            });

            // Only dismisses the dialog; the countdown stays paused until the continuar image on
            // the main screen is tapped.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }
}

/*
 * Runs one timed exercise screen of a workout: it shows the exercise title, an animated GIF and a
 * 40-second countdown, then hands off to a pause screen. A timer ticks every 100 ms, updates the
 * seconds label and a progress bar, and stores the time left in timeRemaining. The isPaused and
 * isCanceled flags are set by the info, detail, pause, share, next and close actions, and they
 * make the timer stop itself. The continue button then builds a new timer from timeRemaining. When
 * the countdown ends uninterrupted, onCountdownFinish plays a whistle and speaks the next exercise
 * according to stored settings, opens Pause_2 and closes this screen. A subscription flag in a
 * private preferences file decides whether the banner container is shown and whether an
 * interstitial appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for a single exercise; every timer, listener and ad callback runs on its main thread
 * and shares the fields below.
 */
public class MainActivity1 extends AppCompatActivity {
    /**
     * Icon slots from the shared layout; this screen hides ejer11 to ejer15 and sets an icon on
     * the view with id ejer1.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    /**
     * Texts for the current exercise, set once in onCreate and passed on to the detail screen and
     * to speech.
     */
    String ejercicioName, ejercicioGif, ejercicioNext, ejercicioDesc, ejercicioVideo;

    private FrameLayout adContainerView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it both sets the first timer's length and scales the progress
     * bar value.
     */
    private int duration;
    /**
     * Set by any action that leaves or covers the exercise; the timers read it on every tick and
     * stop once it is true.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused but also set by next, exit and onDestroy, so a timer stopped this way never
     * runs onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time in milliseconds seen by a running tick; the continue button starts its
     * new timer from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) settings, a different
     * store from PREF_FILE.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of the private preferences file that holds the subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;

    /**
     * Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key was never saved, so a user with no stored flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit(), which writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen, wires every button, creates the speech helper, starts the first
        // countdown and requests an interstitial, in that order.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        /** Info Button click */
        ImageView ImageInfo = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog freezes the GIF and pauses the countdown; nothing resumes it
        // except the continue button.
        ImageInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel2Entreno7(MainActivity1.this);

            }
        });

        ejercicioName = (getResources().getString(R.string.trx_11));
        // The description uses the same string resource as the name.
        ejercicioDesc = (getResources().getString(R.string.trx_11));

        ejercicioGif = (Gifs.trx_11);

        // Video identifier handed to the detail screen as its "video" extra.
        ejercicioVideo = ("Fk57kheTfgQ");
        ejercicioNext = (getResources().getString(R.string.trx_15));

        // Hides the icon slots this exercise does not use.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView tituloView = findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF path from Gifs into the view that onStart and onStop later animate
        // and freeze.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture the values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView weight = findViewById(R.id.ejer1);
        weight.setImageResource(R.drawable.ic_tool_8);

        // Opening the detail screen pauses the countdown so it does not run out while the user is
        // away.
        LinearLayout buttonDetail = findViewById(R.id.info);
        buttonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, so the first timer runs 40 × 1000 = 40000 ms.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device as a test device for ad requests made by this app process.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        /** Elimina los anuncios si tiene una suscripción*/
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

        /** Continue Button click */
        ImageView ImageContinuar = findViewById(R.id.continuar);
        // Resumes after any pause: clears both flags, cancels a timer still held, and starts a
        // fresh one for timeRemaining.
        ImageContinuar.setOnClickListener(v -> {
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The new timer's first value is the remaining time, so both label and bar continue
            // where the old timer stopped.
            countDownTimer = new CountDownTimer(timeRemaining, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) { // Comprobar si el contador está activo y no se ha cancelado
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    } else {
                        // This is the only way a timer stops itself early. The pause and cancel
                        // flags take effect at its next 100 ms tick.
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
            }.start();

            /** acceso Voz activado o no */
            if (sharedPref.getBoolean("voz", true)) {
                String sonido = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(sonido);
            }

        });

        /** Pause Button click */
        ImageView ImagePausa = findViewById(R.id.pausa);
        // Only the flag is set here; the running timer cancels itself at its next tick and leaves
        // timeRemaining at the last shown value.
        ImagePausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();

                /** acceso Voz activado o no */
                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sonido);
                }

                isPaused = true;
            }
        });

        /** Close Button click */
        ImageView ImageLeft = findViewById(R.id.left);
        // Shows the close dialog and stops the countdown for good; continue can still start a new
        // timer, because it clears isCanceled.
        ImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
                isCanceled = true;
            }
        });

        /** Next Button click */
        ImageView ImageRight = findViewById(R.id.right);
        // Skips the rest of this exercise: the countdown is canceled, the next exercise is
        // announced and Pause_2 opens, without calling finish(), so this screen stays on the back
        // stack.
        ImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                /** acceso Voz activado o no */
                if (sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.pausa);
                    String ej = ejercicioNext;
                    ttsManager.initQueue(sonido + ej);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Passing 0, 0 turns off the transition animation.
                overridePendingTransition(0, 0);
            }
        });

        /** Close Button click */
        ImageView ImageClose = findViewById(R.id.buttonClose);
        // Unlike the left button, this sets only isPaused, so the countdown can still reach
        // onCountdownFinish if the user later resumes.
        ImageClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        /** Share Button click */
        ImageView ImageShare = findViewById(R.id.buttonShare);
        // Sharing pauses the exercise, and the user is offered a chooser of apps to send a
        // plain-text message.
        ImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees, so as the value drops the filled part shrinks from the opposite
        // end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        /** Inicializa un objeto TTS para leer en voz alta texto*/
        ttsManager = new TTSManager();
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Progress is millisUntilFinished / 400 for duration 40: 40000 ms gives 100, 20000 ms
        // gives 50; the label uses integer division, so 39900 ms shows 39.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) { // Comprobar si el contador está activo y no se ha cancelado
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                // A timer stopped by a flag must not advance the workout, so only an uninterrupted
                // countdown reaches onCountdownFinish.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        /** Acceso a anuncios Intersticial **/
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background; mInterstitialAd stays null until onAdLoaded
        // runs, or becomes null on failure, and mostrarAnuncioInt checks that.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
     * Restarts the GIF on return only if the exercise was not paused, so a paused screen stays
     * frozen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back shows the close dialog instead of leaving, and pauses the countdown while it is open.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Ends the exercise: empties the bar, plays the whistle if "pito" is on, announces the next
     * exercise if "voz" is on, then moves to Pause_2.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        /** Silbato activado o no */
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        /** acceso Voz activado o no */
        if (sharedPref.getBoolean("voz", true)) {
            String sonido = getResources().getString(R.string.pausa);
            String ej = ejercicioNext;
            ttsManager.initQueue(sonido + ej);
        }

        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);

        // Removes this exercise from the back stack, so back from the pause screen does not return
        // here.
        finish();

    }

    /**
     * Anuncios(Banner) gratis o con anuncios*
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Ad unit used by the banner; the interstitial takes its unit from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The banner is paused before the activity pauses and resumed after it resumes.
     */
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes any timer still running cancel itself at its next tick instead of
        // touching this destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     * <p>
     * This method loads a banner ad. It relies on the GMA Mobile Ads SDK to fill in the request
     * parameters for us.
     * <p>
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // The container is emptied before adding, so a repeated load never stacks two banners.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container's measured width, which is why loadBanner is posted to
        // run after layout.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container not yet measured reports 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size expects: 1080 px at density 2.625
        // gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * diálogo Cerrar rutina
     */
    private class DialogCerrarRutina {

        /**
         * Builds and shows a confirm-exit dialog as soon as it is constructed; callers only create
         * it and keep no reference.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // The dialog offers three choices; the close icon and the continue button only dismiss
            // it, leaving the countdown paused.
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            /** Close Button click */
            buttonClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            /** Exit Button click */
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Exit opens the workout overview. isCanceled keeps its timer stopped.
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class);
                    startActivity(intent);

                    /** Elimina los anuncios si tiene una suscripción*/
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        //realiza un anuncio a pantalla completa
                        mostrarAnuncioInt();
                    }
                    // Set before finish() so any timer still ticking stops instead of reaching
                    // onCountdownFinish.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            /** Continue Button click */
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Anuncios Intersticial
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only for unsubscribed users and only if a load has finished;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        /** Elimina los anuncios si tiene una suscripción*/
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //sin anuncios
        } else {
            //muestra el anuncio si está cargado
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

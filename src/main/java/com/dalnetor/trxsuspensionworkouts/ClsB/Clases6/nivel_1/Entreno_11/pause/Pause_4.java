/*
 * Runs a 45-second countdown screen between the exercise screens MainActivity3 and MainActivity4.
 * It shows the coming exercise's name and animated GIF, a progress bar, and voice and whistle
 * cues, plus banner and interstitial ads when the monthly subscription flag is unset. onCreate
 * loads the exercise data, starts a CountDownTimer and attaches click handlers to pause, resume,
 * step back, skip forward, share, open info, or open the close dialog. Handlers and timer
 * callbacks coordinate only through the shared isPaused and isCanceled flags and timeRemaining: a
 * handler sets a flag, the next tick cancels the timer, and resume rebuilds a timer from
 * timeRemaining. If the countdown ends unpaused, it plays the cues, opens MainActivity4 and
 * finishes the task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity that owns all countdown state for one screen instance. It is left when the timer
 * finishes, a navigation arrow is used, or the close dialog's exit button is pressed.
 */
public class Pause_4 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when the back arrow leads to MainActivity3. The other four fields
     * describe the exercise this screen leads into; they are spoken or passed on to DetailActCls.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Set asynchronously by the load callback at the end of onCreate and reset to null on failure,
     * so mostrarAnuncioInt must null-check it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Full countdown length in seconds. Both timers divide by it to compute progress, so it must
     * keep the original length even after a resume.
     */
    private int duration;

    /**
     * Created and initialised in onCreate before the timer starts, because onFinish and the
     * handlers speak through initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) toggles. Both are read
     * with default true, so cues play until they are switched off.
     */
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private static final String TAG = "MyActivity";

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Handlers set these flags and the timer callbacks read them. Once either flag is true, the
     * next onTick cancels its own timer and onFinish returns without navigating. Only the continue
     * button clears both flags.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Last millisUntilFinished recorded by an unpaused tick, and the value the continue button
     * restarts from. It stays 0 until the first such tick has run.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * Separate preference file for subscription flags, apart from the default preferences that
     * hold the sound settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a product key that was never stored, so ads are shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit writes synchronously on the calling thread, so the flag is stored before this method
     * returns.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation never recreates the activity and never
        // restarts the countdown from 45.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Stops the GIF and sets isPaused before opening the info dialog, so the running timer
        // cancels itself on its next tick and keeps timeRemaining for resume.
        final ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno11 infoE = new DialogInfoClases6Nivel1Entreno11(Pause_4.this);
            }
        });

        // Name of the preceding exercise, announced when the previous arrow returns to
        // MainActivity3.
        ejercicio0Name = getResources().getString(R.string.trx_03);

        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        ejercicioVideo = "wh105gSfmVI";

        final TextView textViewTitulo = (TextView) findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer4Icon = findViewById(R.id.ejer4);

        ejer4Icon.setImageResource(R.drawable.ic_ejercicios);

        ejer4Icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        final ImageView iconrest = findViewById(R.id.image);

        iconrest.setImageResource(R.drawable.clases_b_06);

        // Final locals capture the exercise values for the listener; DetailActCls receives them as
        // the "titulo", "desc", "gif" and "video" extras.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        final LinearLayout info_ejer = (LinearLayout) findViewById(R.id.info);
        info_ejer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent ejercicios = new Intent(Pause_4.this, DetailActCls.class);
                ejercicios.putExtra("titulo", titulo);
                ejercicios.putExtra("desc", desc);
                ejercicios.putExtra("gif", gif);
                ejercicios.putExtra("video", video);
                startActivity(ejercicios);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and ad requests below are made without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applies a test-device list to the global request configuration, which then affects every
        // later banner and interstitial request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag only controls whether the banner container is visible; loadBanner is
        // posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Step 1 - Create an AdView and set the ad unit ID on it.

        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers loading until after layout, when adContainerView usually
                        // has a measured width for getAdSize to use.
                        loadBanner();
                    }
                });

        final TextView subTitle = (TextView) findViewById(R.id.textPausa);
        subTitle.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed to 45 seconds; parsing the literal gives the same value every time.
        duration = Integer.parseInt("45");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Rotating the bar 180 degrees makes it empty toward the opposite end as progress falls.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 * 1000 gives a 45000 ms countdown, and 100 is the tick interval argument. The timer
        // is started at once, so the countdown begins as soon as the screen is created.
        countDownTimer = new CountDownTimer((duration * 1000), 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds rounded down; for example, 44999 ms
                    // displays as 44.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps remaining time onto a 0–100 scale by dividing by 45 * 10 = 450. For
                    // example, 45000 ms gives 100, 22500 ms gives 50, and 449 ms gives 0.
                    int progress = (int)(millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or cancelled state stops the timer from inside its own tick.
                    // timeRemaining keeps the last unpaused value for the continue button.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Prevents a paused or departing screen from playing cues or opening MainActivity4
                // when the timer ends.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    CharSequence currentContent = ejercicioName;
                    ttsManager.initQueue(currentContent);
                }
                progressBar.setProgress(0);
                // A natural finish goes forward to MainActivity4 with no transition animation,
                // which matches the next arrow.
                Intent ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(ejercicios);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so going
                // back does not return to the countdown.
                finishAffinity();

            }
        }.start();

        final ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the close dialog and pauses. None of the dialog's buttons clears isPaused,
                // so only the continue button restarts the countdown.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Pauses, then offers a plain-text share through the system chooser.
        final ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Resume path: speaks a cue if voice is enabled, restarts the GIF, clears both flags and
        // replaces the timer with one starting from timeRemaining.
        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    CharSequence template = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(template);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // This local shadows the duration field, so the new timer's progress code must
                // refer to Pause_4.this.duration explicitly.
                long duration = timeRemaining;

                // Resume the countdown from the time left when it was paused
                countDownTimer.cancel();
                // The old timer is cancelled just before the replacement is built, so only the new
                // timer goes on to update the views.
                countDownTimer = new CountDownTimer((duration), 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Progress stays relative to the full 45 seconds, not to the resumed
                            // span. For example, 20000 ms left gives 20000 / 450 = 44.
                            int progress = (int)(millisUntilFinished / (Pause_4.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    // Same end-of-countdown behaviour as the first timer, including the early
                    // return when paused or cancelled.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            CharSequence currentContent = ejercicioName;
                            ttsManager.initQueue(currentContent);
                        }
                        progressBar.setProgress(0);
                        Intent ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(ejercicios);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Stops the GIF and sets isPaused. The timer cancels itself on its next tick, and the
        // voice cue is spoken only if "voz" is enabled.
        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    CharSequence template = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(template);
                }
            }
        });

        // Sets both flags so the running timer cancels itself and cannot also navigate. Unlike a
        // natural finish, this calls finish() and closes only this activity.
        final ImageView previous = (ImageView) findViewById(R.id.left);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    CharSequence currentContent = ejercicio0Name;
                    ttsManager.initQueue(currentContent);
                }
                Intent ejercicios = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(ejercicios);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Skips the rest of the countdown and goes to the same MainActivity4 as a natural finish,
        // but closes only this activity.
        final ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    CharSequence currentContent = ejercicioName;
                    ttsManager.initQueue(currentContent);
                }
                Intent ejercicios = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(ejercicios);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Inicializar el SDK de Google Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Carga el anuncio intersticial de unidad de bloque de anuncios
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded once per screen, using the ad unit id from a string resource.
        // Its result only arrives in the callbacks below.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // El objeto "mInterstitialAd" representa el anuncio intersticial cargado
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // respuesta de error de Handle
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts here unless isPaused is set. The countdown state is left as it was.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Only the GIF is stopped. The flags stay unchanged, so leaving the screen does not pause the
     * countdown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Does not call the superclass, so the back key never closes the screen directly; it pauses
     * and asks through the close dialog instead.
     */
    public void onBackPressed() {
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Helper whose constructor builds, wires and shows the confirmation dialog. The object itself
     * holds no state.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside touch dismisses the dialog just like the close and
            // continue buttons, leaving the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit path: closes the task's activities, reopens the workout's overview activity,
            // may show the interstitial, and marks the screen as cancelled.
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    finishAffinity();
                    Intent ejercicios = new Intent(getApplicationContext(), Clase6Nivel1Entreno11.class);
                    startActivity(ejercicios);

                    // When the monthly flag is unset, the interstitial is requested after the new
                    // activity has been started.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Setting isCanceled makes every later tick or finish of the timer do nothing.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is unset and the load callback has stored
     * an ad.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Pausa el AdView al salir de la Actividad. */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass pause. adView stays null until loadBanner runs,
        // hence the check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Reanuda un AdView después de pausarlo. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Llamado cuando se está destruyendo el Actividad */
    @Override
    public void onDestroy() {
        // Releases the banner and sets isCanceled, so a timer callback that runs after destruction
        // neither navigates nor speaks.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on each call and clears the container first, so the container holds a
     * single banner.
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
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width when the container has not been measured yet and
        // reports 0.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

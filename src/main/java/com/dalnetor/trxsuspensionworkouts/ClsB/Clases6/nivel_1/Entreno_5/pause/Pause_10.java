/*
 * Rest screen shown between exercises 9 and 10 of a workout. It displays the upcoming exercise
 * (trx_08) and counts down 60 seconds with a text and a progress bar. At zero it optionally
 * whistles and speaks the exercise name, then opens MainActivity10 and clears this task stack. The
 * fields isPaused, isCanceled and timeRemaining are shared between the running timer and every
 * button: any button that covers or leaves the screen sets isPaused, and the next timer tick then
 * cancels the timer, keeping the last remaining time so that the continue button can start a fresh
 * timer from it. A banner and an interstitial ad are loaded, and a stored monthly-subscription
 * flag hides the banner and skips the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Used only by the banner in loadBanner; the interstitial takes its unit id from a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;
    /**
     * ejercicio0Name is the previous exercise, spoken when going back; ejercicioName is the
     * upcoming one, used for the title, the detail screen and speech at the end.
     */
    String ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioName, ejercicio0Name;
    private TTSManager ttsManager = null;
    private TextView textView;
    /**
     * Rest length in seconds; it sets the timer length and also scales the progress value in every
     * onTick.
     */
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Read by each tick and by onStart; true means the next tick cancels the active timer and
     * onStart leaves the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen or on destroy, so neither timer navigates afterwards; only the
     * continue button clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a tick, so the continue button can start its new timer from
     * that point; it stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    /**
     * Subscription flags live in this named file, which is separate from the default preferences
     * that hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a user with no saved subscription gets
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit() writes synchronously and blocks the caller until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait, which also fixes which orientation getAdSize asks the ad
        // size for.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown; the dialog itself never resumes
                // it, so the continue button is needed afterwards.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno5(Pause_10.this);
            }
        });

        // The previous exercise's name is kept only for the left button's spoken announcement.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        // The description uses the same string as the name; the detail screen receives both.
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        // Glide loads the GIF asynchronously; start and stop calls on this view pause and resume
        // the animation throughout the activity.
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Tints the tenth progress marker red to show the current position in the workout.
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls reads these four extras; the timer stays paused when the user comes
                // back from it.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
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

        // Registers the listed test device ids, so ad requests from those devices are treated as
        // test requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag only hides the container; the banner is still created and requested
        // below through post().
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container has been laid out, so getAdSize can
                                // read a real width instead of 0.
                                loadBanner();
                            }
                        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Default preferences hold "pito" (whistle) and "voz" (speech), both treated as on when
        // unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String secs = ("60");
        // 60 seconds; e.g. millisInFuture below becomes 60 × 1000 = 60,000 ms.
        duration = Integer.parseInt(secs);
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180° flips the bar so it drains in the opposite direction to its default
        // fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long millisInFuture = duration * 1000;
        // A 100 ms tick keeps the seconds text and the bar close to the real remaining time.
        long interval = 100;

        countDownTimer = new CountDownTimer(millisInFuture, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing does not suspend this timer: the first tick after isPaused or isCanceled
                // is set cancels it, and the continue button later replaces it.
                if (!isPaused && !isCanceled) { // Check whether the app is paused or canceled
                    // Integer division truncates, so 59,950 ms shows "59" and the last 999 ms show
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // millis / (duration × 10) gives the percentage remaining: 60,000 / 600 = 100
                    // at start, 30,000 / 600 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the timer reaches zero after a pause, a cancel or destruction, nothing
                // happens, so the screen does not move on by itself.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    // Announces the exercise about to start, which is the same name shown in the
                    // title.
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so going
                // back from MainActivity10 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The confirmation dialog opens and the timer pauses; choosing to stay in the
                // dialog does not restart it.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // Configurar el onClickListener para el botón de compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown like the other buttons that leave the screen.
                isPaused = true;
                // Crear el intent implícito para compartir
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Agregar la URL como texto a compartir
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                // Iniciar la actividad de selección de aplicaciones para compartir
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Configurar el onClickListener para el botón de continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            // Continuing is announced by voice only when the "voz" switch is on.
            if (sharedPref.getBoolean("voz", true)) {
                String mensaje = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(mensaje);
            }

            gifImageView.startAnimation();
            // Both flags are cleared, so even a screen that was canceled can be resumed by this
            // button.
            isPaused = false; // Reanudar la ejecución del temporizador
            isCanceled = false; // Reanudar la ejecución del temporizador

            // Reanudar el temporizador desde donde se quedó
            long timeLeft = timeRemaining;
            // The new timer starts from the saved remaining time.
            countDownTimer.cancel();
            // The replacement timer runs from the saved remaining time but keeps duration at 60,
            // so the bar stays on the original scale: 25,000 ms left gives 25,000 / 600 = 41.
            countDownTimer = new CountDownTimer(timeLeft, 100) {
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) { // Check whether the app is paused or canceled
                        textView.setText(String.valueOf(millisUntilFinished/1000));
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                        } else {
                        cancel();
                    }
                }

                // Same end-of-rest handling as the first timer: whistle, speak the name, then open
                // MainActivity10 and clear the stack.
                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }
                    if (sharedPref.getBoolean("voz", true)) {
                        String mensaje = ejercicioName;
                        ttsManager.initQueue(mensaje);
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

        // Configurar el onClickListener para el botón de pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View view) {
                    // The running timer cancels itself on its next tick; timeRemaining keeps the
                    // value from the tick before, for continuing later.
                    gifImageView.stopAnimation();
                    isPaused = true; // Pausar la ejecución del temporizador

                    if (sharedPref.getBoolean("voz", true)) {
                        String mensaje = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(mensaje);
                    }
                }
            });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer and keeps its onFinish from also
                // opening MainActivity10.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }

                // Goes back to exercise 9. finish() only closes this activity, leaving the ones
                // below it in place.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Skips the rest and goes straight to exercise 10, announcing its name first.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Inicializar el MobileAds SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Configurar la solicitud de AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();

        // Cargar el anuncio intersticial
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            // The loaded ad is kept for mostrarAnuncioInt; a failed load leaves it null, so
            // nothing is shown.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        // The GIF restarts on every return to the screen, unless the timer stays paused from
        // the info or detail buttons.
        super.onStart();
        // Comenzar a reproducir el GIF cuando la actividad está visible
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * onStop does not set isPaused, so hiding the screen stops the GIF but not the countdown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Detener la reproducción del GIF cuando la actividad ya no está visible
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the same exit confirmation as the close button instead of leaving directly.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused and resumed along with the activity, and only once loadBanner has
        // created it.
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
        // Marks the screen as canceled so a timer tick or finish arriving after destruction
        // neither updates views nor starts MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a new AdView and replaces anything already in the container with it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner: 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Shows the interstitial only for users without the monthly flag and only when an ad has
     * finished loading.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }

    /**
     * An inner, non-static class, so it can call the activity's finishAffinity, startActivity and
     * subscription helpers and set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(@NonNull Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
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

                    // Exiting dismisses the dialog, closes the workout stack, reopens the workout
                    // overview, shows an interstitial for users without the monthly flag, and then
                    // marks the timer as canceled.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }

            });
            // Staying only closes the dialog; the countdown stays paused until the screen's own
            // continue button is pressed.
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

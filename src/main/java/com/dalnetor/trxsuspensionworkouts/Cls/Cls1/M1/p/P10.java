/*
 * Runs one timed exercise step of a class workout. It shows the step's name and animated image,
 * counts down 40 seconds with a text readout and a progress bar, and on completion plays a
 * whistle, queues speech and opens M10; the arrow buttons jump to M9 or M10 at once. Info, share,
 * pause, close and back all set isPaused, which makes the running timer cancel itself on its next
 * tick, and continue then builds a new timer from timeRemaining. isCanceled keeps a finishing
 * timer from navigating once the step has been left. The subscription flag in the MyPrfTRX
 * preference file decides whether the banner container is visible and whether the interstitial
 * appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;

    /**
     * This file holds the subscription flags. It is separate from the default preferences, which
     * hold the pito and voz switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName, ejercicioGif, ejercicioDesc, ejercicioVideo, ejercicio0Name;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Step length in seconds. It also scales the progress bar, because each tick divides by
     * duration * 10.
     */
    private int duration;
    /**
     * Every action that interrupts or leaves the step sets this flag. A running timer checks it on
     * each tick and cancels itself, so pausing takes effect at the next tick rather than
     * immediately.
     */
    private boolean isPaused = false;
    /**
     * Set by the arrows, the exit dialog and onDestroy. Both this flag and isPaused make onFinish
     * return early; continue clears both.
     */
    private boolean isCanceled = false;
    /**
     * Last remaining time, in milliseconds, seen by an unpaused tick, and the starting point when
     * continue is pressed. It starts at 0 and is written only while a timer runs unpaused.
     */
    private long timeRemaining = 0;
    /**
     * Only the latest timer is referenced here; continue cancels it before replacing it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Mode 0 is private access to the MyPrfTRX file.
     */
    private SharedPreferences getPreferenceObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a device with no stored flag is treated as unsubscribed and
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean success result is
     * discarded.
     */
    public void saveSubscribeItemValueToPref(String value, boolean flag) {
        getPreferenceEditObject().putBoolean(value, flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // ejercicio0Name is spoken when moving back to M9. ejercicioName is spoken when moving
        // forward, either by the right arrow or on completion.
        ejercicio0Name = getResources().getString(R.string.z40);
        ejercicioName = getResources().getString(R.string.z50);
        ejercicioDesc = getResources().getString(R.string.Desc_z50);

        // The video string is only forwarded to DetailActCls through the info intent.
        ejercicioGif = Gifs.z50;
        ejercicioVideo = "ZCYXlIwMCVw";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces its colours with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN );

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        // These final copies let the anonymous click listener below capture the values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details pauses the step. The timer stops on its next tick and resumes
                // only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intentInfoClase = new Intent(P10.this, DetailActCls.class);
                intentInfoClase.putExtra("titulo", titulo);
                intentInfoClase.putExtra("desc", desc);
                intentInfoClase.putExtra("gif", gif);
                intentInfoClase.putExtra("video", video);
                startActivity(intentInfoClase);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container); // Obtén el contenedor
        // Verificar si la suscripción está activa
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Si la suscripción está activa, ocultamos el contenedor del anuncio
            adContainerView.setVisibility(View.GONE);
        } else {
            // Si la suscripción no está activa, mostramos el contenedor del anuncio
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read a non-zero width. The banner is created and loaded whatever the subscription flag
        // is; only the container's visibility differs.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // The default preferences hold the pito and voz flags read later. Both are treated as true
        // when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsing the literal gives 40, so time below is 40 * 1000L = 40000 ms, computed in long
        // arithmetic.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so its fill is anchored at the opposite end
        // from the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // TTS is initialised before the timer starts, so the buttons and onFinish can queue
        // speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long time = duration * 1000L;

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The constructor shows the dialog itself. After it closes, the step stays paused
                // until continue is pressed.
                DC1ActM1 dialogoClases = new DC1ActM1(P10.this);
            }
        });

        // The first timer gets the full 40000 ms and an interval argument of 100, and is started
        // immediately.
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long l) {
                // Cancelling from inside the tick is how pause stops this timer. timeRemaining
                // keeps the value from the previous tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Actualizar el texto del contador y el progreso de la barra de progreso
                    textView.setText(String.valueOf(l / 1000));
                    // With duration 40 the divisor is 400, so 40000 ms gives 100, 20000 ms gives
                    // 50 and 399 ms gives 0. Progress therefore runs from 100 down to 0 over the
                    // step.
                    int progress = (int) (l / (duration * 10)); // Divide el tiempo restante por el total para obtener el progreso
                    progressBar.setProgress(progress);
                    // Stored on every unpaused tick so continue can resume from here. The readout
                    // above truncates, so 39950 ms shows 39.
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // A timer that finishes after the step was paused or left must not whistle, speak
                // or open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Acción cuando el cronómetro termina
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String nextExercise = ejercicioName;
                    ttsManager.initQueue(nextExercise);
                }

                // Reset to 0 because the last tick may have left a small value on the bar.
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity. The arrow buttons, by contrast, call only finish.
                finishAffinity();
            }
        }.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows from its constructor, and the step is paused whichever button
                // is chosen. The dialog's continue button only dismisses it and does not resume
                // the timer.
                DialogCerrarRutina dialogoSalirTime = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the step like the other interrupting actions, and it resumes only
                // through continue.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String textoWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoWeiter);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, so its first tick is not
                // cancelled.
                isPaused = false;
                isCanceled = false;

                // Resumes from the value captured by the last unpaused tick rather than from the
                // full duration. Pressing continue while the timer is already running also
                // restarts it from that value.
                long millisInFuture = timeRemaining;
                // The old timer is cancelled explicitly. If it has not yet seen the pause flag,
                // this stops it from ticking or finishing alongside the new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Uses the same tick and finish logic as the first timer, so a change to one needs
                // the same change here.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Actualizar el texto del contador y el progreso de la barra de progreso
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10)); // Divide el tiempo restante por el total para obtener el progreso
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                            String nextExercise = ejercicioName;
                            ttsManager.initQueue(nextExercise);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only sets the flag. The timer cancels itself on its next tick, and
                // timeRemaining keeps the last value for continue.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoPause);
                }
            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Both flags are set before leaving, so the current timer cancels on its next
                 // tick and its onFinish, if reached, does nothing.
                 isPaused = true;
                 isCanceled = true;
                 if (sharedPref.getBoolean("voz", true)) {
                     String previousExercise = ejercicio0Name;
                     ttsManager.initQueue(previousExercise);

                 }
                 // Going back to M9 calls only finish, unlike completion, which uses
                 // finishAffinity.
                 Intent intent = new Intent(P10.this, M9.class);
                 startActivity(intent);
                 overridePendingTransition(0, 0);
                 finish();
             }
         });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String nextExercise = ejercicioName;
                    ttsManager.initQueue(nextExercise);
                }
                // Skipping forward opens the same M10 that completion opens, without the whistle
                // and with finish instead of finishAffinity.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // Inicialización del SDK de anuncios móviles
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Carga del anuncio intersticial en segundo plano
        AdRequest adRequest = new AdRequest.Builder().build();
        // A successful load is kept in mInterstitialAd for mostrarAnuncioInt. A failed load sets
        // it to null, so nothing is shown on exit.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The animation follows visibility: it starts in onStart unless paused and stops in onStop.
        // Pause also stops it, and continue restarts it.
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
        // super.onBackPressed is not called, so back never leaves directly. The exit dialog
        // decides, and the step is paused either way.
        DialogCerrarRutina dialogoSalirTime = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity's own onPause and resumed after its onResume.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled keeps a timer still counting after destruction from whistling or
        // opening M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Crea el anuncio adaptativo con el AdUnitId que corresponda
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();

        adContainerView.addView(adView);
        // Aquí estamos llamando al tamaño de anuncio adaptativo
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Llama a un AdRequest para iniciar un anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determina el tamaño de anuncio adaptativo
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width is read after layout because loadBanner runs from a posted Runnable. A width
        // of zero falls back to the screen width.
        float adWidthPixels = adContainerView.getWidth();
        // Si Adwidthpixels es 0, se debera utilizar el ancho de la pantalla como respaldo
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.625 gives
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is an inner, non-static class so its buttons can call startActivity, finish and
     * mostrarAnuncioInt and set isCanceled on the enclosing step.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit opens C1ActM1, offers the interstitial, and marks the step canceled
                    // before finishing, so the paused timer can never open M10 afterwards.
                    startActivity(new Intent(getApplicationContext(), C1ActM1.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only closes the dialog. The step stays paused until the on-screen
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        //Muestra el anuncio intersticial si está listo y la suscripcion no está activa
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
            }
        }
    }
}

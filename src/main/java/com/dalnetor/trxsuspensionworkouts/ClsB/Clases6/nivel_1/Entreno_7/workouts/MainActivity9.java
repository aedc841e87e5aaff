/*
 * A timed exercise screen for one workout step: it shows the exercise GIF and title and runs a
 * 35-second countdown that updates a seconds label and a progress bar every 100 ms. When the
 * countdown ends, or the user skips forward or back, it can whistle and speak a prompt, then
 * replaces itself with one of two rest screens. The timer callbacks and the click handlers share
 * isPaused, isCanceled and timeRemaining. Pausing only sets a flag that the running timer checks
 * on its next tick, and continuing builds a new timer from the last recorded remaining time.
 * Banner and interstitial ads are loaded, and the banner container and the exit interstitial are
 * suppressed when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Name of the private preferences file holding subscription flags; voice and whistle settings
     * are read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in whole seconds; it sets the first timer's length and is the divisor in
     * the progress calculation.
     */
    private int duration;
    String ejercicioName, ejercicioDesc, ejercicioNext, ejercicioVideo, ejercicioGif;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by every action that leaves or interrupts the exercise; a running timer sees it on its
     * next tick and cancels itself, so it stops within about 100 ms.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as abandoned (skip, exit or destroy) so that neither a pending tick nor
     * onFinish moves to the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; the continue button restarts from this
     * value. It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Reads a subscription flag from the private file and returns false when the key was never
     * written.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, so the flag is stored before this
        // returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info, details, close and share buttons all stop the GIF and set isPaused, so the
        // countdown halts and stays halted until the continue button is pressed.
        ImageView buttonInfoClases = (ImageView) this.findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;;
                DialogInfoClases6Nivel1Entreno7 dialogInfoClases6Nivel1Entreno7 = new DialogInfoClases6Nivel1Entreno7(MainActivity9.this);

            }
        });

        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";
        ejercicioNext = getResources().getString(R.string.trx_22);

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Load the GIF using Glide
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture the exercise data.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        // This local variable shadows the ejer9 field, which therefore stays unassigned here.
        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener (new View.OnClickListener() {
            // Opens the detail screen with the exercise's title, description, GIF and video id.
            // Because isPaused is set first, onStart keeps the GIF stopped when the user returns.
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity9.this, DetailActCls.class);
                i.putExtra("titulo",titu);
                i.putExtra("desc",des);
                i.putExtra("gif",g);
                i.putExtra("video",v);
                startActivity(i);
            }
        });


        // Obtener la instancia de SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duración fija del cronómetro en segundos
        String duracionStr = "35";
        // Gives 35 seconds, so the first timer below runs for 35000 ms.
        duration = Integer.parseInt(duracionStr);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for SDK initialization before
        // ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription flag hides the banner container. The banner is still
        // created by the posted loadBanner call, only not shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView continuar = (ImageView) this.findViewById(R.id.continuar);
        continuar.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // Resumes from the last recorded remaining time. Any previous timer is cancelled
                // first, so two timers never update the same views. Pressing continue without
                // pausing simply restarts from the last tick's value.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Obtener el tiempo restante del cron??metro
                long timeRemaining = MainActivity9.this.timeRemaining;

                // Crear una nueva instancia de CountDownTimer con el tiempo restante
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Repeats the first timer's tick and finish logic, but its length is timeRemaining
                // rather than the full duration.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Verificar si el cron??metro est?? pausado
                        if (!isPaused && !isCanceled) {
                            // Actualizar el TextView con los segundos restantes
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar el progreso del ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualizar el tiempo restante
                            MainActivity9.this.timeRemaining = millisUntilFinished;
                        } else {
                            // Detener el cron??metro si est?? pausado
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // A timer that finishes while paused or cancelled must not advance, or the
                        // next screen would open after the user left or paused.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };


                countDownTimer.start();

                // Voice prompts are on unless the default preferences hold "voz" set to false.
                // ttsManager is assigned later in onCreate, before any click can be delivered.
                if(sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_weiter);
                    // Reproduce el texto con Text-to-Speech
                    ttsManager.initQueue(txt);
                }
            }
        });
        ImageView pausa = (ImageView) this.findViewById(R.id.pausa);
        pausa.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Verificar las preferencias antes de reproducir el texto
                if(sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_pause);
                    // Reproduce el texto con Text-to-Speech
                    ttsManager.initQueue(txt);
                }
                // Only the flag changes here; the running timer cancels itself on its next tick,
                // and timeRemaining keeps the value from the last unpaused tick.
                isPaused = true;
            }
        });

        ImageView left = (ImageView) this.findViewById(R.id.left);
        left.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // Going back sets both flags so the current timer cannot finish into Pause_15. It
                // announces the current exercise name, then replaces this screen with Pause_9 with
                // no transition animation.
                isPaused = true;
                isCanceled = true;
                // Verificar las preferencias antes de reproducir el texto
                if(sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.pausa);
                    // Reproduce el texto con Text-to-Speech
                    ttsManager.initQueue(txt + ejercicioName);
                }
                // Crear un intent para cambiar a la actividad Pause_9
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finalizar la actividad actual
                finish();
            }
        });
        ImageView right = (ImageView) this.findViewById(R.id.right);
        right.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // Skipping forward does the same as a normal finish except for the whistle: it
                // announces the next exercise and replaces this screen with Pause_15.
                isPaused = true;
                isCanceled = true;
                // Verificar las preferencias antes de reproducir el texto
                if(sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.pausa);
                    // Reproduce el texto con Text-to-Speech
                    ttsManager.initQueue(txt + ejercicioNext);
                }
                // Crear un intent para cambiar a la actividad Pause_15
                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finalizar la actividad actual
                finish();
            }
        });

        ImageView buttonClose = (ImageView) this.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // The exit dialog shows itself when constructed. Dismissing it does not restart
                // the timer; only the continue button does.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;;
            }
        });
        ImageView buttonShare = (ImageView) this.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Get a reference to the ProgressBar and TextView elements
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn rotated by 180 degrees, so as progress falls it shrinks from the
        // opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Initialize Text-to-Speech
        ttsManager = new TTSManager();
        // Created after the listeners above are registered, but within onCreate, before any of
        // them can run.
        ttsManager.init(this);

        // Start the countdown timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown: 35000 ms with a tick every 100 ms. Each tick either updates the label,
        // bar and timeRemaining, or cancels the timer when paused or cancelled.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // Verificar si el cron??metro est?? pausado
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView con los segundos restantes
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar el progreso del ProgressBar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    MainActivity9.this.timeRemaining = millisUntilFinished;
                } else {
                    // Detener el cron??metro si est?? pausado
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };

        countDownTimer.start();

        // Inicializar SDK de Google AdMods
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Crear un objeto AdRequest para solicitar un anuncio intersticial
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests the interstitial shown on exit. The field stays null until a load succeeds and
        // is set back to null on failure, which is what mostrarAnuncioInt checks.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on returning to the screen only when the exercise was not paused, so
        // the animation matches the timer state.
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
        // Back does not leave directly; it pauses the timer and asks for confirmation through the
        // exit dialog.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from an unpaused, uncancelled onFinish. It clears the bar, whistles unless "pito"
     * is false, speaks the pause prompt plus the next exercise name unless "voz" is false, and
     * replaces this screen with Pause_15.
     */
    private void onCountdownFinish() {
        // Restablecer el progreso del ProgressBar a 0
        progressBar.setProgress(0);
        // Verificar las preferencias antes de reproducir el sonido
        if(sharedPref.getBoolean("pito", true)) {
            // Reproducir el sonido de silbato
            SoundPool.playWhistle(getApplicationContext());
        }
        // Verificar las preferencias antes de reproducir el texto
        if(sharedPref.getBoolean("voz", true)) {
            String txt = getResources().getString(R.string.pausa);
            // Reproduce el texto con Text-to-Speech
            ttsManager.initQueue(txt + ejercicioNext);
        }
        // Cambiar a la actividad Pause_15
        Intent intent = new Intent(this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Builds and shows the exit confirmation dialog from its constructor. Its close and continue
     * buttons only dismiss it, while the exit button leaves the workout.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap can also dismiss the dialog, again leaving the timer paused.
            dialog.setCancelable(true);
            //noinspection ConstantConditions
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
                public void onClick(View view2) {
                    // Opens the workout overview screen. The interstitial is requested only when
                    // the monthly flag is absent, and isCanceled is set before finish so that no
                    // pending timer callback can advance.
                    Intent intent1 = new Intent(getApplicationContext(), Clase6Nivel1Entreno7.class);
                    startActivity(intent1);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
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
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Forwards the lifecycle to the banner, if one was created, so it stops refreshing while the
     * screen is in the background.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling here makes a timer still ticking after destruction stop itself instead of
        // opening the next screen.
        isCanceled = true;
        super.onDestroy();
    }
    /** Load a banner ad. */
    private void loadBanner() {
        // A new AdView is created on each call and the container is emptied first, so at most one
        // banner sits in it.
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
     * Converts the available width from pixels to dp for an adaptive banner. For example, a
     * 1080-pixel-wide container at density 2.75 gives 392 dp after truncation.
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

        // Use the device's screen width to create the AdSize
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Crear una variable de tipo Interstitial
    private InterstitialAd mInterstitialAd;
    /**
     * Shows the interstitial only when no monthly subscription flag is stored and a load has
     * succeeded; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

/*
 * Runs the rest countdown shown before the next exercise in a workout sequence. It shows the
 * upcoming exercise's title and GIF, then counts 45 seconds down in a text view and a rotated
 * progress bar. At the end it plays a whistle and speaks the exercise name, each if enabled in the
 * default preferences, and opens MainActivity14. The shared flags isPaused and isCanceled link the
 * timer to the buttons: pausing handlers set isPaused so the next tick cancels the timer, continue
 * builds a new timer from timeRemaining, and left or right cancel and navigate. Banner and
 * interstitial ads are loaded, and the subscription flag in the MyPrfTRX preferences hides the
 * banner container and skips the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_14  extends AppCompatActivity {
    /**
     * ejercicioName is the upcoming exercise, spoken when the countdown ends or the right button
     * is pressed; ejercicio0Name is spoken when the left button goes back to MainActivity13.
     */
    String ejercicioName,ejercicioDesc,ejercicioVideo,ejercicio0Name;
    String ejercicioGif;
    /**
     * Holds the subscription flags; the "pito" and "voz" switches are read instead from the
     * default preferences kept in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; it is also the divisor that turns remaining milliseconds into
     * the progress value.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, detail, share, close and back handlers; the running timer cancels
     * itself on its next tick when it sees this, and onStart keeps the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving by left, right, exit or destruction, so a timer still running never reaches
     * the navigation in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button starts its new
     * timer from this value, so it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored subscription flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its success result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so rotation cannot recreate the activity and start a second
        // timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info button only pauses the GIF and the countdown before creating the dialog;
        // resuming needs the continue button.
        ImageView buttonInfoClases6N1E6 = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases6N1E6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno6 info = new DialogInfoClases6Nivel1Entreno6(Pause_14.this);
            }
        });

        // Both titles come from string resources, so the spoken and displayed names follow the
        // device language.
        ejercicio0Name = Pause_14.this.getResources().getString(R.string.trx_20);
        ejercicioName = Pause_14.this.getResources().getString(R.string.trx_07);
        ejercicioDesc = Pause_14.this.getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);

// Carga el archivo GIF con Glide
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Tints the ejer14 position marker red to show where this pause sits in the sequence.
        ImageView posActual = findViewById(R.id.ejer14);
        posActual.setImageResource(R.drawable.ic_ejercicios);
        posActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView ima = findViewById(R.id.image);
        ima.setImageResource(R.drawable.clases_b_06);

        // Copies into effectively final locals because the anonymous click listener below can only
        // capture such variables.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the title, description, GIF and video identifier
                // through these extras.
                Intent intent = new Intent(Pause_14.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for the SDK to finish initializing
        // before ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed test device receive test ads instead of live ones.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers only get the container hidden; loadBanner is still posted below.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so the container's width read in getAdSize
        // has been measured.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Rest length in seconds, parsed from text; 45 gives a 45000 ms timer.
        String timer1 = "45";
        duration = Integer.parseInt(timer1);

        progressBar = findViewById(R.id.progressBar);

        // Establecer el ángulo de inicio en 180 grados
        progressBar.setRotation(180);


        // Obtener referencia al TextView
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_14.this);


        // Configurar el contador para que cuente hacia atrás durante "duration" segundos
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // Método que se llama cada intervalo de tiempo
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView con los segundos restantes
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar el progreso de la barra
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Recorded only on unpaused ticks, so a pause loses at most the time since the
                    // last tick.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si se ha pausado o cancelado, cancelar la cuenta regresiva
                    cancel();
                }
            }

            // Método que se llama cuando finaliza la cuenta regresiva
            @Override
            public void onFinish() {
                // Guards against a timer that ends after a pause or cancel, which would otherwise
                // still play the whistle and navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproducir el sonido del pito
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String s = ejercicioName;
                    ttsManager.initQueue(s);
                }

                // Restablecer el progreso de la barra
                progressBar.setProgress(0);

                // Navegar al ejercicio siguiente
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Pausing happens alongside showing the exit dialog; dismissing the dialog does not resume
        // the countdown.
        ImageView closeButton = (ImageView) findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogCerrarRutina cerrar = new DialogCerrarRutina(Pause_14.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing pauses the countdown; on return onStart leaves the GIF stopped because
                // isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Agregar el código para el botón de continuar
        ImageView continuarButton = (ImageView) findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Asegurarse de que la cuenta regresiva se reinicie desde el tiempo que le quedó
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Reiniciar la cuenta regresiva
                // Configurar el contador para que cuente hacia atrás durante timeRemaining milisegundos
                long timeRemaining1 = timeRemaining;
                // Cancelling first stops an old timer that is still running when continue is
                // pressed without a pause, so two timers cannot both reach onFinish and open
                // MainActivity14 twice.
                countDownTimer.cancel();
                // Example: paused with 30200 ms left, the new timer runs 30200 ms and, since
                // progress still divides by the full duration, the bar continues from 67 instead
                // of restarting at 100. Its body matches the first timer, so a change in one must
                // be made in both.
                countDownTimer = new CountDownTimer(timeRemaining1, 100) {
                    // Método que se llama cada intervalo de tiempo
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualizar el TextView con los segundos restantes
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar el progreso de la barra
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Si se ha pausado o cancelado, cancelar la cuenta regresiva
                            cancel();
                        }
                    }

                    // Método que se llama cuando finaliza la cuenta regresiva
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String s = ejercicioName;
                            ttsManager.initQueue(s);
                        }

                        // Restablecer el progreso de la barra
                        progressBar.setProgress(0);

                        // Navegar al ejercicio siguiente
                        Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausaButton = (ImageView) findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the timer stops itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }
            }
        });

        // Agregar el código para el botón de izquierda
        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;
                // Anunciar el ejercicio por voz
                if (sharedPref.getBoolean("voz", true)) {
                    String s = ejercicio0Name;
                    ttsManager.initQueue(s);
                }
                /// Navegar a Izquierda
                Intent intent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the countdown's end, finish ends only this activity.
                finish();
            }
        });

// Agregar el código para el botón de derecha
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;
                // Anunciar el ejercicio por voz
                if (sharedPref.getBoolean("voz", true)) {
                    String s = ejercicioName;
                    ttsManager.initQueue(s);
                }

                // Navegar a la siguiente actividad
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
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

        // Request an interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads in the background; mInterstitialAd stays null until onAdLoaded runs, and
        // mostrarAnuncioInt shows nothing while it is null.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // Restarts the GIF when returning to the screen unless the user paused, so paused state
        // survives leaving for the detail or share screens.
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
        DialogCerrarRutina cerrar = new DialogCerrarRutina(Pause_14.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt(){
        // Show the ad if it's ready
        if (!this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_14.this);
            }
        }
    }

    /**
     * Building an instance shows the exit confirmation; as an inner class it can start activities
     * and set isCanceled on the enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a touch outside also dismisses it; every way of dismissing
            // leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button continua = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit returns to the workout's overview screen, shows the interstitial to
            // non-subscribers, cancels the countdown and finishes this activity.
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno6.class);
                    startActivity(intent);
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }

                    }else{
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown canceled so a timer that is still running does not
                    // navigate after this activity finishes.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            continua.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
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
        // Releases the banner and marks the countdown canceled, so a timer still running stops on
        // its next tick and never starts MainActivity14 after destruction.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads the adaptive banner ad into its container. */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews clears any earlier one from the
        // container before adding it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels is converted to density-independent pixels below: 1080 px at
        // density 2.75 gives 392 dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at the computed
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

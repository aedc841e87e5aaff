/*
 * Runs one timed exercise (z64) inside a sequence of workout screens. onCreate sets up the header,
 * the GIF and a 40-second CountDownTimer. When the timer ends it plays a whistle and/or speaks a
 * name, then replaces itself with M10. The shared isPaused/isCanceled flags tie everything
 * together: pause, info, share, detail, back and close set them, every timer tick checks them and
 * cancels itself, and Continue rebuilds a new timer from timeRemaining. A close dialog can leave
 * for the workout overview and show an interstitial. Banner and interstitial ads are skipped or
 * hidden when the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private GifImageView gifImageView;
    /**
     * Set in onCreate before any listener can fire. Every spoken cue goes through initQueue on
     * this instance.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private int duration;
    private static final String TAG = "MyActivity";
    /**
     * True stops the running timer on its next tick (within about 100 ms) and makes onFinish
     * return early. It also keeps onStart from restarting the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen (left/right, exit, onDestroy), so a timer still ticking
     * after navigation cancels itself instead of launching M10.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated on every unpaused tick. Continue uses it as the length of the new timer, so it holds
     * the remaining time at the last tick before a pause.
     */
    private long timeRemaining = 0;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Preferences file holding the subscription boolean. It is separate from the default
     * preferences that hold the "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private InterstitialAd mInterstitialAd;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved state is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(KEY_NAME, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk before this method returns.
     */
    public void saveSubscribeItemValueToPref(String KEY_NAME, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY_NAME, value).commit();
    }

    /**
     * ejercicio0Name is the name spoken when moving to M9. ejercicioName is spoken both at the end
     * of the timer and when moving to M10.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Locking to portrait avoids the recreation on rotation that would otherwise rebuild this
        // activity and start a fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the GIF and setting isPaused together makes the info dialog act as a
                // pause. Only the Continue button resumes the timer.
                gifImageView.stopAnimation();

                isPaused = true;

                new DialogInfoClases6Nivel2Entreno16(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // Passed unchanged to DetailActCls under the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";

        TextView ejerName = (TextView) findViewById(R.id.titulo);
        ejerName.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // GifImageView's own start/stopAnimation calls, used throughout this class, control
        // playback of what Glide loads here.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejerImage = findViewById(R.id.ejer10);
        ejerImage.setImageResource(R.drawable.ic_ejercicios);
        ejerImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),PorterDuff.Mode.SRC_IN);

        ImageView nivelImage = findViewById(R.id.image);
        nivelImage.setImageResource(R.drawable.clases_06);

        /****************************************************************
         * Preferencias y duración del ejercicio
         *****************************************************************/
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Exercise length in seconds, matching the "40" shown in the info dialog. The timer below
        // runs for 40 × 1000 = 40000 ms and ticks every 100 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // The 180° rotation flips the bar's drawing direction while its progress value falls
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        /**************************************************************************************
         * Empezamos el temporizador de cuenta atras
         **************************************************************************************/
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            // The paused check lives inside the tick because this timer has no separate pause
            // method. Pausing works by letting the next tick call cancel().
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {

                    // Mostramos el tiempo restante en el textView del temporizador
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizamos la barra de progreso circular disminuyendo su valor
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Progress is millisUntilFinished / (duration × 10), a percentage of the full
                    // 40 s. For example, 40000 / 400 = 100, 20000 / 400 = 50 and 399 / 400 = 0.
                    progressBar.setProgress(progress);

                    // Guardamos el tiempo restante
                    timeRemaining = millisUntilFinished;

                } else {
                    // Si está pausado o se ha cerrado la actividad o se ha pulsado cerrar rutina, cancelar el temporizador
                    cancel();
                }
            }

            public void onFinish() {
                // Guards the case where the timer reaches zero between a pause or navigation and
                // the next tick. Without it a paused or abandoned screen would still jump to M10.
                if (isPaused || isCanceled) {
                    return;
                }

                // Comprobamos pito u voz
                if (sharedPref.getBoolean("pito", true)) {
                    // Pitido si está activado
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Both settings default to true when absent, so a fresh install gets both whistle
                // and voice.
                if (sharedPref.getBoolean("voz", true)) {
                    // Texto para ser pronunciado
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);

                }

                progressBar.setProgress(0);
                // Cuando finalice el temporizador, iniciar la actividad siguiente
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Sin animación de transición
                // finishAffinity finishes this activity and the activities below it in the same
                // task with the same affinity. M10, started just before, becomes the way forward
                // and Back cannot return here.
                finishAffinity(); // Finalizar la actividad actual para que no se pueda volver atrás
            }
        }.start();

        /**********************************************************
         * Dialogo al cerrar la rutina
         *********************************************************/
        ImageView buttonCerrarRutina = findViewById(R.id.buttonClose);

        buttonCerrarRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only pauses the timer. Its Continue button just dismisses, so the
                // timer stays stopped until the screen's own Continue button is pressed.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonCompartir = findViewById(R.id.buttonShare);

        buttonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;

                // Comparte la aplicación
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // Sharing pauses the workout the same way the info button does, because the
                // chooser covers the screen.
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spoken even when the timer was not paused, in which case pressing Continue just
                // restarts the timer from the last tick.
                if (sharedPref.getBoolean("voz", true)) {
                    // Texto para ser pronunciado
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                // Both flags are cleared before the new timer starts. Otherwise its first tick
                // would see them set and cancel immediately.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // For example, pausing at 23400 ms left gives a new 23400 ms timer, so the text
                // resumes at 23 and the bar at 58.
                long tiempoRestante = timeRemaining; // tiempo restante en milisegundos

                // Cancels any timer still running, so two timers never tick into the same views or
                // both launch M10.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(tiempoRestante, 100) {

                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            // Mostramos el tiempo restante en el textView del temporizador
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizamos la barra de progreso
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Still divided by the full duration rather than tiempoRestante, so
                            // the bar continues from its paused level instead of jumping back to
                            // full.
                            progressBar.setProgress(progress);

                            // Guardamos el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Si está pausado o se ha cerrado la actividad, cancelar el temporizador
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Same completion logic as the first timer. Any change to the finish
                        // behaviour has to be made in both places.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // Pitido si está activado
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            // Texto para ser pronunciado
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }
                        progressBar.setProgress(0);

                        // Cuando finalice el temporizador, iniciar la actividad siguiente
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // Sin animación de transición
                        finishAffinity(); // Finalizar la actividad actual para que no se pueda volver atrás
                    }
                }.start();
            }
        });

        ImageView buttonParar = findViewById(R.id.pausa);

        buttonParar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                // Pausing does not cancel the timer here. It only sets the flag, and the running
                // timer cancels itself on its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Texto para ser pronunciado
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }

            }

        });

        /**************************************************************************************
         * Ejercicios izquierda y derecha
         *************************************************************************************/
        ImageView buttonEjercicioLeft = findViewById(R.id.left);

        buttonEjercicioLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Setting isCanceled keeps the abandoned timer from reaching onFinish and starting
                // M10 after this screen has moved on.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Texto para ser pronunciado
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);

                }

                // Ir a la actividad anterior
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Sin animación de transición
                // Unlike the timer's finishAffinity, finish() here closes only this activity,
                // leaving earlier activities in the task untouched.
                finish(); // Finalizar la actividad actual para que no se pueda volver atrás
            }
        });

        ImageView buttonEjercicioRight = findViewById(R.id.right);

        buttonEjercicioRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Texto para ser pronunciado
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);

                }

                // Ir a la actividad siguiente
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Sin animación de transición
                finish(); // Finalizar la actividad actual para que no se pueda volver atrás
            }
        });

        // Detalle ejercicio
        String titu = ejercicioName;
        // The values are copied into locals so the click listener below can capture them.
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        LinearLayout titulo = findViewById(R.id.info);
        titulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                isPaused = true;

                // Opening the detail screen pauses this timer. When the user comes back, onStart
                // sees isPaused and leaves the GIF stopped until Continue is pressed.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);

            }

        });

        /****************************************************************
         * Banner de Anuncios
         ***************************************************************/
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization. The banner and
        // interstitial requests below are issued right away.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the visibility of the container depends on the subscription flag. The posted
        // loadBanner below runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else { adContainerView.setVisibility(View.VISIBLE);}

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // post() runs after the container has been laid out, so getAdSize
                                // can read a non-zero width. Otherwise it falls back to the screen
                                // width.
                                loadBanner();
                            }
                        });

        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously. mInterstitialAd stays null until onAdLoaded fires, so an
        // exit before then shows no interstitial.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd=interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Resetting to null makes mostrarAnuncioInt skip the show call instead of
                        // showing a failed ad.
                        mInterstitialAd=null;
                    }
                });

    }

    @Override
    protected void onStart() {

        super.onStart();

        // Keeps a paused workout frozen when the user returns from the info, share or detail
        // screens.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {

        super.onStop();

        gifImageView.stopAnimation();

    }

    /**********************************************************
     * Dialog al pulsar atras
     *********************************************************/
    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour, so back never finishes the activity directly. It
        // pauses and asks through the close dialog.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused=true;

    }

    // Dialog cerrar rutina
    private class DialogCerrarRutina {
        /**
         * Inner (non-static) class, so its listeners can call the activity's finishAffinity,
         * startActivity and mostrarAnuncioInt and set isCanceled.
         */
        private DialogCerrarRutina (final Context context) {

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
                    // Both buttonCerrar and buttonContinuar only dismiss. The workout stays paused
                    // until the screen's Continue button is used.
                    dialog.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Closes this screen and the same-affinity activities below it before opening
                    // the workout overview, so Back from the overview does not return into the
                    // sequence.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno16.class));

                    // Called with this activity as the host even though finishAffinity has already
                    // been requested.
                    mostrarAnuncioInt();

                    // Ensures the paused timer, if still scheduled, cancels on its next tick and
                    // never reaches M10.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();

        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the check in each lifecycle
        // method.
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
        // Covers destruction by the system as well as by buttons, so no pending timer callback
        // navigates from a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new AdView, so repeated calls leave exactly one
        // banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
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

        // Returns 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels. For example, 1080 px at density 2.75
        // gives 392 dp, with the fraction truncated.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an anchored adaptive banner height for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {

        // Subscribers get no interstitial. Otherwise the ad is shown only if loading has already
        // succeeded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

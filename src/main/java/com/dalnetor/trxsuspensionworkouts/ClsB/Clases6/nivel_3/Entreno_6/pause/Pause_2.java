/*
 * Runs a 40-second "get ready" countdown before the next exercise of a suspension-training
 * workout, showing the exercise gif, its title, a seconds counter and a progress bar, then plays a
 * whistle and/or speaks the exercise name and opens MainActivity2. The countdown is driven by a
 * CountDownTimer whose callbacks read two shared flags, isPaused and isCanceled: every
 * interrupting control only sets a flag, and the running timer cancels itself on its next tick.
 * The continue button clears the flags and builds a new timer from the saved timeRemaining. The
 * previous and next buttons jump directly to MainActivity1 or MainActivity2, and close or back
 * opens an exit dialog. A banner ad and an interstitial are loaded here, and subscription flags
 * read from the PREF_FILE preferences decide whether they are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_2 extends AppCompatActivity {

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Created and initialised in onCreate; every spoken cue goes through initQueue and only when
     * the "voz" preference is on.
     */
    private TTSManager ttsManager = null;

    /**
     * Countdown length in seconds (40, set in onCreate); used both to build the first timer (times
     * 1000 ms) and as the progress divisor in every timer, including resumed ones.
     */
    private int duration;
    /**
     * Set to true by every control that interrupts or leaves the screen (info, detail, close,
     * share, pause, previous, next, back); only the continue button sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set by previous, next, the exit dialog's leave button and onDestroy; the continue button
     * clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value seen by a tick that ran while not paused or canceled; it stays 0
     * until the first such tick.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is spoken when going back to the previous exercise, ejercicioName when the
     * countdown ends or when skipping forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) switches; each read
     * passes true as the default, so a missing key means the cue is played.
     */
    private SharedPreferences sharedPref;

    /**
     * Separate preferences file that holds the subscription flags, read through
     * getPreferenceObject.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //anuncios
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null until loadBanner runs, which is why onPause, onResume and onDestroy check it
     * first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    //Banner productiva
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().
                getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never saved, so a user with no stored subscription is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false);
    }

    /**
     * commit writes synchronously; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(itemId, value);
        edit.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the layout and banner width are always computed for
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Pongo el contenido
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Parar la animación del Gif
                gifImageView.stopAnimation();

                // Only stops the countdown; the timer cancels itself at its next tick, at most 100
                // ms later.
                isPaused = true;

                new DialogInfoClases6Nivel3Entreno6(Pause_2.this);
            }
        });

        //Descripción del ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";

        final TextView tituloEjercicio = (TextView)findViewById(R.id.titulo);
        tituloEjercicio.setText(ejercicioName);

        // Add the following lines to create an object for the gifImageView and load the gif  listed in the string url.
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ej = findViewById(R.id.ejer2);
        ej.setImageResource(R.drawable.ic_ejercicios);
        ej.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous click listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout irInfo = (LinearLayout) findViewById(R.id.info);
        irInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v0) {

                //Parar la animación del Gif
                gifImageView.stopAnimation();

                isPaused = true;

                // DetailActCls receives title, description, gif and video id under the keys
                // "titulo", "desc", "gif" and "video".
                Intent myIntent = new Intent(Pause_2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu);
                myIntent.putExtra("desc", des);
                myIntent.putExtra("gif", g);
                myIntent.putExtra("video", v);
                startActivity(myIntent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        //banner
        // Gather a reference to our ad container and check our subscription
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the container; the post below runs either way, so the banner
        // is still created inside it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Texto sobre el GIF
        final TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración del ejercicio en segundos
        String time = "40";
        duration = Integer.parseInt(time);

        //progresar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite end as progress
        // decreases.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Crear el temporizador con esa duración
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {


                //Comprobar si está pausado o cancelado
                if (isPaused || isCanceled) {

                    cancel();

                } else {

                    // Integer division truncates, for example 39950 ms shows as 39.
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));

                    // Scales to 0–100: the divisor is 40 × 10 = 400, so 40000 ms gives 100 and
                    // 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    //Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that still reaches its end after a pause or cancel does nothing, so only
                // an uninterrupted countdown opens the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                //Cogemos el valor segun la opciones de nuestras preferencias
                if (sharedPref.getBoolean("pito", true)) {
                    // Whistle, then the exercise name, each only when its preference is on.
                    SoundPool.playWhistle(getApplicationContext());

                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);

                //Al ejercicio siguiente
                final Intent myIntent;
                myIntent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(myIntent);

                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it in the task, so
                // going back from the next screen does not return to this countdown.
                Pause_2.this.finishAffinity();
            }
        }.start();

        //      Boton de Cerrar             //
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the dialog also pauses the countdown, and it stays paused even if the
                // dialog is dismissed.
                new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //      Boton de compartir           //
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 //Parar la animación del Gif
                gifImageView.stopAnimation();

                // Pauses first so the countdown does not run out and switch screens while the
                // share chooser is open.
                isPaused = true;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share with"));

            }
        });

        //Botón de continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes the gif and rebuilds the countdown from where the last running tick left
                // it.
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Copied before the old timer is cancelled and the new one starts writing
                // timeRemaining again.
                long remaining = timeRemaining;
                // Cancelling the old timer keeps two timers from ticking and finishing at the same
                // time.
                countDownTimer.cancel();
                // The new timer still divides by the full duration, so the bar picks up at the
                // same fraction: 25000 ms remaining gives 25000 / 400 = 62.
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        //Comprobar si está pausado o cancelado
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {

                            long seconds = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(seconds));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            //Guardar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: a pause or cancel during the resumed
                        // countdown blocks the move to the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());

                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);

                        //Al ejercicio siguiente
                        final Intent myIntent;
                        myIntent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(myIntent);

                        overridePendingTransition(0, 0);
                        Pause_2.this.finishAffinity();
                    }
                }.start();
            }
        });

        //Botón de pausa
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            //Parar la animación del Gif
            gifImageView.stopAnimation();

            //Enviar el valor del booleano
            isPaused = true;
            if (sharedPref.getBoolean("voz", true)) {
                String sn_pause = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(sn_pause);
            }
            }
        });

        //Botón de anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set before leaving so the current timer stops ticking and its
                // onFinish cannot also launch MainActivity2.
                isPaused = true;
                isCanceled = true;

                //Cogemos el valor segun la opciones de nuestras preferencias
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);

                }

                //Al ejercicio anterior
                final Intent myIntent;
                // Goes to the previous exercise; finish closes only this activity, unlike the
                // finishAffinity used when the countdown ends.
                myIntent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(myIntent);

                overridePendingTransition(0, 0);
                Pause_2.this.finish();
            }
        });

        //Botón de siguiente
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Cogemos el valor segun la opciones de nuestras preferencias
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);

                }

                //Al ejercicio siguiente
                final Intent myIntent;
                // Skips the rest of the countdown and opens the same next screen that onFinish
                // would open.
                myIntent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(myIntent);

                overridePendingTransition(0, 0);
                Pause_2.this.finish();
            }
        });


        //Anuncio Intersticial
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

    }  //cierra el método onCreate

    //Iniciar la animación del GIF
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the gif only when not paused, so coming back from the detail screen or the
        // share chooser leaves both the animation and the countdown stopped until continue is
        // tapped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Para detener la animación
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the exit dialog and pauses the countdown; the default back behaviour
        // is not called.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Clase del diálogo
    private class DialogCerrarRutina {
        /**
         * The dialog is built and shown from the constructor, so creating the object is all a
         * caller needs to do; the transparent window background lets the layout draw its own
         * shape.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog; neither clears
            // isPaused, so the countdown resumes only through the screen's continue button.
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Closes this task's stack and returns to the routine's overview screen
                    // (Clase6Nivel3Entreno6).
                    Pause_2.this.finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class));

                    // Revisar si está subscrito para mostrar un anuncio
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        // No anuncio
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                        //Mostrar anuncio
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Makes sure any timer still pending skips navigation in its onFinish.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Checks the monthly flag again and shows the interstitial only when one has finished loading.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // No anuncio
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }

    @Override
    public void onPause() {
        // Forwards the activity lifecycle to the banner so it pauses and resumes with the screen.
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled here means a timer that outlives the activity cannot start the next
        // screen from its onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A new AdView is created on each call; removeAllViews keeps earlier banners from stacking in
     * the container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an adaptive anchored banner: a 1080 px
     * container at density 2.625 gives (int)(1080 / 2.625) = 411 dp.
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

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}//cierre de la clase principal

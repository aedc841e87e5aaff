/*
 * Runs a 55-second "get ready" countdown before the next exercise, showing that exercise's name
 * and GIF. At the end it whistles, speaks the exercise name and opens MainActivity10, clearing the
 * task. The isPaused and isCanceled flags are shared by every button, dialog and lifecycle method.
 * Each timer tick cancels the timer once either flag is set, and the play button builds a fresh
 * timer from timeRemaining, the last value a tick saved. Banner and interstitial ads depend on a
 * monthly subscription flag kept in the "MyPrfTRX" preferences, while the whistle and voice
 * switches come from the default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {
    /**
     * Ad unit used only by the banner; the interstitial takes its unit id from a string resource
     * instead.
     */
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * ejercicio0Name is spoken by the left button, and ejercicioName by the right button and the
     * end of the countdown; the rest are passed to the detail screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE; this store holds the subscription flags and is separate from the
     * default preferences used for the whistle and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored subscription is treated as
     * unsubscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread and returns once the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    private static final String TAG = "MyActivity";

    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Length of the countdown in seconds; the progress formula also divides by it.
     */
    private int duration;
    /**
     * Shared pause state read by every timer tick and onFinish. isPaused stops the timer until
     * play is pressed, and isCanceled marks that the screen is being left.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the play button restarts the timer
     * from this value, so a pause loses at most one 100 ms tick.
     */
    private long timeRemaining = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        /////////////////////////////BOTON INFO EJERCICIOS//////////////////////////////
        //Al pulsar el boton +
        ImageView imageView = (ImageView) findViewById(R.id.buttonInfoClases);
        // The info button pauses the screen before opening the exercise list dialog; closing that
        // dialog does not resume it, so play must be pressed.
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        new DialogInfoClases6Nivel3Entreno12(Pause_10.this);

                    }
                });

        ////////////////////////////INFO DE EJERCICIOS//////////////////////////////////
        ejercicio0Name = getResources().getString(R.string.trx_07);
        // This name is shown as the title and spoken by onFinish and the right button.
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        ////////////////////////////NOMBRE EJERCICIO//////////////////////////////////
        TextView tituloView = (TextView) findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);

        ////////////////////////////GIF//////////////////////////////////
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

// Load image resource with glide
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        /////////////////////////////EJERCICIOS COMPLETOS BOTON PAUSA///////////////////////////////
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ///////////////////////////IMAGEN CLASE /////////////////////////////
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        ////////////////////////////INFO DE EJERCICIOS//////////////////////////////////
        // Variables para el paso de informacion
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        // Pauses, then opens DetailActCls with the title, description, GIF and video extras under
        // the keys that screen reads.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        //Initlaize AdMob
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        // Starts the ads SDK; the empty callback means nothing here waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Ad requests from the listed device ids are served as test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
//Line space visibility
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ////////////////////////////TEXTO PAUSE//////////////////////////////////
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        /////////////////////////////CRONOMETRO///////////////////////////////////
        ////SHARED PREFERENCES/////
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ///PROGRESSBAR/////////////
        duration = Integer.parseInt("55");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar's filled part is drawn from the opposite side as it
        // drains.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        //Inicializar TTS
        ttsManager = new TTSManager();
        // Set up before the timer starts, so onFinish and the buttons can queue speech.
        ttsManager.init(this);

        //////Progresso
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;
        // The helper timer reports every 100 ms; this first instance covers the full 55000 ms.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long milliseconds) {
                // Once either flag is set, the next tick cancels this instance instead of just
                // skipping the update, so resuming always needs a new timer.
                if(!isPaused && !isCanceled){
                    // Integer division truncates, so 54999 ms shows as 54.
                    textView.setText(String.valueOf(milliseconds / 1000));

                    // Gives a value from 100 down to 0: with duration 55, 55000 ms gives 55000 /
                    // 550 = 100, and 27500 ms gives 50.
                    int progress = (int) (milliseconds / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = milliseconds; // guardar el timer actual
                } else {
                    cancel();
                    return;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit, which would
                // otherwise start the next exercise anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                //if other the progress is Finished Reset the progress to zero
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());

                }

                String stringName = "voz";
                if (sharedPref.getBoolean(stringName, true)) {

                    String texto2 = ejercicioName;
                    ttsManager.initQueue(texto2);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity10 does not return here.
                finishAffinity();
            }
        }.start();

        /////////////////////////////BOTON CERRAR///////////////////////////////
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new DialogCerrarRutina(Pause_10.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                });

        /////////////////////////////BOTON COMPARTIR///////////////////////////////
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        gifImageView.stopAnimation();
                        isPaused = true;
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        Pause_10.this.startActivity(Intent.createChooser(intent, "Share with"));


                    }
                });

        ///////////////////////////ON CLICK BUTTON CONTINUAR///////////////////////////////
        //Al pulsar el boton play
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Also works while the timer is running: the running timer is cancelled and replaced from
        // the last saved tick.
        continuar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /////////////////////////////VOZ///////////////////////////////
                        String stringName = "voz";
                        if (sharedPref.getBoolean(stringName, true)) {
                            String texto = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(texto);
                        }
                        gifImageView.startAnimation();
                        isPaused = false;
                        // Both flags are cleared before the new timer starts, or its first tick
                        // would cancel it at once.
                        isCanceled = false;

                        //resume del timer
                        countDownTimer.cancel();
                        // Its callbacks repeat the first timer's, so any change to the tick or
                        // finish logic must be made in both.
                        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                            @Override
                            public void onTick(long milliseconds) {
                                if(!isPaused && !isCanceled){
                                    textView.setText(String.valueOf(milliseconds / 1000));

                                    int progress = (int) (milliseconds / (duration * 10));
                                    progressBar.setProgress(progress);
                                    timeRemaining = milliseconds; // guardar el timer actual
                                } else {
                                    cancel();
                                    return;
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

                                // Reuses the stringName local from the enclosing click handler,
                                // which is the "voz" voice switch.
                                if (sharedPref.getBoolean(stringName, true)) {
                                    String texto2 = ejercicioName;
                                    ttsManager.initQueue(texto2);
                                }

                                //if other the progress is Finished Reset the progress to zero
                                progressBar.setProgress(0);
                                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finishAffinity();
                            }
                        }.start();

                    }
                });


        ///////////////////////////ON CLICK BUTTON PAUSA///////////////////////////////
        //Al pulsar el boton pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag; the timer stops itself at its next tick, and the GIF stops
        // at once.
        pausa.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        gifImageView.stopAnimation();
                        isPaused = true;

                        /////////////////////////////VOZ///////////////////////////////
                        String stringName = "voz";
                        if (sharedPref.getBoolean(stringName, true)) {
                            String texto = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(texto);
                        }

                    }
                });


        /////////////////////////////BUTTON LEFT//////////////////////////////////////////////
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Setting both flags makes the running timer cancel at its next tick and
                        // turns any pending onFinish into a no-op, so it cannot also open
                        // MainActivity10.
                        isPaused = true;
                        isCanceled = true;

                        /////////////////////////////VOZ///////////////////////////////
                        String stringName = "voz";
                        if (sharedPref.getBoolean(stringName, true)) {

                            String texto = ejercicio0Name;
                            ttsManager.initQueue(texto);
                        }

                        Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Only this activity is finished, unlike onFinish, so the activities below
                        // it stay in the task.
                        finish();
                    }
                });

        /////////////////////////////BUTTON RIGHT//////////////////////////////////////////////
        ImageView right = (ImageView) findViewById(R.id.right);
        // Skips the rest of the countdown and goes straight to MainActivity10 without the whistle.
        right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        isPaused = true;
                        isCanceled = true;

                        /////////////////////////////VOZ///////////////////////////////
                        String stringName = "voz";
                        if (sharedPref.getBoolean(stringName, true)) {

                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        //ADMOB INTERSTITIAL-------------------------------------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The interstitial loads asynchronously; until onAdLoaded runs, mInterstitialAd stays null
        // and mostrarAnuncioInt shows nothing.
        AdRequest adRequest = new AdRequest.Builder().build();
//Ad Interstitial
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
        //FIN ANUNCIOS-------------------------------------------------
    }

    //OnStart

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail, share or info screens the GIF stays still while paused,
        // matching the stopped timer until play is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //OnStop
    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    //OnBack pulsado
    @Override
    public void onBackPressed() {

        // Back is replaced by the exit dialog and never finishes the activity directly; the screen
        // is paused while the dialog is open.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    //Ventana Emergente-------------------------------------------------------------------------------------
    private class DialogCerrarRutina {
        /**
         * Declared as an inner, non-static class so its buttons can call the activity's
         * finishAffinity, startActivity and ad methods and set isCanceled.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears this task and then starts the workout's class screen, so the exercise
                    // screens cannot be reached with back.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class));

                    //Callar si no hai anuncios activos
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();


                    }
                    // Stops any running timer at its next tick and keeps a late onFinish from
                    // opening MainActivity10 after the exit.
                    isCanceled = true;

                }
            });

            // Only dismisses; the screen stays paused until the play button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }


    @Override
    public void onPause() {

        // adView is null until the posted loadBanner has run, hence the null checks in these
        // lifecycle methods.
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
        // Makes any timer callback that still arrives after destruction return without touching
        // the views or starting activities.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // A new AdView replaces whatever the container held, so calling this again never leaves
        // two banners stacked.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, since the request needs a size to fill.
        AdSize adSize = getAdSize();
        // Set the ad size.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    /**
     * Gets the ad size below.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Read in pixels; the width is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size: a 1080 px container at density 2.75
        // gives 1080 / 2.75 = 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //// ANUNCIOS INTERSTICIALes////////////-------------------------------------------------
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only for unsubscribed users and only once it has loaded; otherwise
     * nothing happens.
     */
    private void mostrarAnuncioInt() {
        //Callar si no hai anuncios activos
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }

        }
    }
    //FIN ANUNCIOS

}

/*
 * Runs one timed exercise step of a workout: it shows the exercise image, title and animated GIF,
 * counts down 35 seconds on a progress bar and a text label, and then moves on to the next rest
 * screen. The countdown is steered by two flags. Pausing only sets isPaused, and the running timer
 * cancels itself at its next tick, keeping the last value in timeRemaining. The continue button
 * then builds a fresh timer from that value. The left arrow opens Pause_7, while the right arrow
 * or the end of the timer opens Pause_8, each finishing this activity; voice prompts and the
 * whistle depend on default-preferences flags, and ads depend on a subscription flag in a separate
 * preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity
{
    /**
     * Exercise length in seconds, set to 35 in onCreate; every onTick also uses it as the base of
     * the progress divisor, even after a resume.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes the running timer cancel itself at its next tick; isCanceled also marks that
     * the screen is leaving, so onFinish must not navigate. Both flags are cleared only by the
     * continue button.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused or canceled; the continue
     * button restarts from this value.
     */
    private long timeRemaining = 0;

    /**
     * Set once in onCreate; ejercicioNext is the name spoken when moving forward to Pause_8.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    //Gif
    private com.felipecsl.gifimageview.library.GifImageView gifImageView;

    //Anuncios
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Null until the load callback succeeds and reset to null on failure, so mostrarAnuncioInt
     * checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Holds the subscription booleans; the "voz" and "pito" settings live instead in the default
     * preferences held by sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never stored, so a missing subscription entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String str) {
        return getPreferenceObject().getBoolean(str, false);
    }
    /**
     * commit() writes synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String str, boolean z) {
        getPreferenceEditObject().putBoolean(str, z).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Forzar Modo Vertical
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT );

        //Inflar el Xml
        setContentView(R.layout.activity_clase_ejercicio);

        //Dialogo-info
        ImageView info = findViewById(R.id.buttonInfoClases);
        // Stopping the GIF and setting isPaused freezes the countdown at its next tick; it resumes
        // only through the continue button, not by closing the info dialog.
        info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Pause Gif
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel1Entreno11(MainActivity7.this);
            }
        });

        //Info del Entreno
        //ejercicio
        ejercicioName = getResources().getString(R.string.trx_19);
        ejercicioDesc = getResources().getString(R.string.trx_19);

        //vid y gif
        ejercicioGif = Gifs.trx_19;
        ejercicioVideo = "IOi_UpRf5a4";
        ejercicioNext = getResources().getString(R.string.trx_10);

        //Imagen superior
        ImageView imageView = (ImageView) findViewById (R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);
        //Nombre del ejercicio a mostrar superior
        TextView nombre = (TextView) findViewById (R.id.titulo);
        nombre.setText(ejercicioName);

        //Gif entreno actual
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        //Boton de descripcion y video
        final String titu = ejercicioName;
        // Copied into final locals so the anonymous click listener below can capture them.
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        //Icono
        ImageView ejercicioImg = (ImageView) findViewById (R.id.ejer7);
        ejercicioImg.setImageResource(R.drawable.ic_tool_8);

        LinearLayout infoLayout = findViewById(R.id.info);
        // Pausing before opening the detail screen keeps the countdown from running out while the
        // user is away, and onStart will not restart the GIF on return because isPaused is still
        // true.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Pause Gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Default preferences, read for "voz" (voice prompts) and "pito" (whistle), both treated
        // as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String segs = "35";

        // The parsed 35 gives 35000 ms for the first timer below and a progress divisor of 35 * 10
        // = 350.
        duration = Integer.parseInt(segs); // Duración en segundos //parseInt String a Int

        //Anuncios si no suscrito

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        //Required for Test Ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly key is checked; a missing key reads as false, so the banner container
        // stays visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run () {
                loadBanner();
            }
        });

        //*******************EMPIEZA EL CONTADOR*******************

        //Boton continuar
        ImageView continuar = (ImageView) findViewById (R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // timeRemaining is the last running tick before the pause, e.g. 20400 ms, so the
                // new timer counts down from there while progress is still scaled against the full
                // 35 seconds.
                long durationMs = timeRemaining; // Duración en milisegundos
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationMs, 100) {

                    public void onTick(long millisUntilFinished)
                    {
                        if (!isPaused && !isCanceled)
                        {

                            long secondsRemaining = millisUntilFinished/1000;  //calcula el tiempo restante en segundos.
                            textView.setText(String.valueOf(secondsRemaining)); //actualiza textView.
                            // Same scale as the first timer: resumed at 20400 ms, the bar shows
                            // 20400 / 350 = 58.
                            int progressValue = (int) (millisUntilFinished / (duration * 10) );
                            progressBar.setProgress(progressValue); // actualiza el progressBar.

                            timeRemaining = millisUntilFinished;
                        }
                        else
                        {
                            // Once a flag is set the timer stops itself here, leaving
                            // timeRemaining at the last running value for the next resume.
                            cancel();
                        }
                    }

                    public void onFinish()
                    {
                        // Keeps a timer that ends after a pause, an arrow press or destruction
                        // from also opening Pause_8.
                        if (isPaused || isCanceled)
                        {
                            return;
                        }
                        onCountdownFinish();
                    }

                }.start();

                if(sharedPref.getBoolean("voz", true))
                {
                    String startTXT = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(startTXT);
                }

            }
        });

        //Boton pausa
        ImageView pause = (ImageView) findViewById (R.id.pausa);
        // Pause only stops the GIF, optionally speaks, and sets the flag; the running timer sees
        // isPaused at its next tick, at most about 100 ms later, and cancels itself.
        pause.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gifImageView.stopAnimation();

                if(sharedPref.getBoolean("voz", true))
                {
                    String pausedTXT = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausedTXT);
                }
                isPaused=true;


            }
        });

        //Boton anterior
        ImageView izquierda = (ImageView) findViewById (R.id.left);
        // Both flags are set before leaving so the current timer cancels itself and its onFinish
        // cannot open Pause_8 as well.
        izquierda.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true))
                {
                    String pauseTXT = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;
                    // The spoken "pausa" text and the exercise name are joined with no separator
                    // added.
                    ttsManager.initQueue(pauseTXT + nombre);
                }

                // finish() after startActivity removes this step from the back stack;
                // overridePendingTransition(0, 0) switches screens without animation.
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //Boton siguiente
        ImageView derecha = (ImageView) findViewById (R.id.right);
        // Works like the previous button but announces the next exercise and opens Pause_8, the
        // same screen the timer end leads to.
        derecha.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true))
                {
                    String pauseTXT = getResources().getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue(pauseTXT + nombre);
                }

                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        //Dialogo-Close
        ImageView btnClose = (ImageView) findViewById (R.id.buttonClose);
        // Choosing to stay in the dialog does not unpause, so the user resumes with the continue
        // button.
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new MainActivity7.DialogCerrarRutina(MainActivity7.this);

                //Pause Gif
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView btnShare = (ImageView) findViewById (R.id.buttonShare);
        // Pauses, then offers the store link as plain text through the system chooser.
        btnShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Pause Gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //ProgressBar y TextView
        progressBar = findViewById(R.id.progressBar);
        // Drawn rotated by 180 degrees, which mirrors the direction in which the falling progress
        // value empties the bar.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        // Inicializar el TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 * 1000 = 35000 ms, with a tick interval of 100 ms.
        long durationMs = duration * 1000; // Duración en milisegundos
        countDownTimer = new CountDownTimer(durationMs, 100) {

            public void onTick(long millisUntilFinished)
            {
                // Each running tick updates the label, the bar and timeRemaining; at 34950 ms the
                // label shows 34 because the division truncates.
                if (!isPaused && !isCanceled)
                {

                    long secondsRemaining = millisUntilFinished/1000;  //calcula el tiempo restante en segundos.
                    textView.setText(String.valueOf(secondsRemaining)); //actualiza textView.
                    // Integer division by duration * 10 maps milliseconds onto a 0 to 100 scale:
                    // 35000 / 350 = 100 at the start, 17500 / 350 = 50 halfway.
                    int progressValue = (int) (millisUntilFinished / (duration * 10) );
                    progressBar.setProgress(progressValue); // actualiza el progressBar.

                    timeRemaining = millisUntilFinished;
                }
                else
                {
                    // A tick that finds either flag set stops this timer instead of updating the
                    // views.
                    cancel();
                }
            }

            public void onFinish()
            {
                // Only an uninterrupted countdown reaches onCountdownFinish.
                if (isPaused || isCanceled)
                {
                    return;
                }
                onCountdownFinish();
            }

        }.start();


        //Anuncios
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial loads in the background whatever the subscription state; it is shown
        // only when the user leaves through the close dialog.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,  new InterstitialAdLoadCallback() {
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

        // Restarts the animation unless paused. The countdown flags are untouched, so a pause set
        // before leaving, e.g. for the detail screen, still holds.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pairs with onStart, which restarts the GIF only when the screen is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it opens the close dialog
        // and pauses, as the close button does.
        new MainActivity7.DialogCerrarRutina(this);

        //Pause Gif
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Método que se invoca cuando el temporizador finaliza
    private void onCountdownFinish() {
        // Reached only from a timer's onFinish with neither flag set; it ends the step as the
        // right arrow does, plus the optional whistle.
        progressBar.setProgress(0); // Reiniciar el progressBar a su estado inicial

        if(sharedPref.getBoolean("pito", true))
        {
            // Reproducir el silbato utilizando el método estático playWhistle de SoundPool
            SoundPool.playWhistle(getApplicationContext());
        }

        if(sharedPref.getBoolean("voz", true))
        {
            String pauseTXT = getResources().getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(pauseTXT + nombre);
        }

        // Paso a la siguiente actividad
        Intent intent = new Intent(MainActivity7.this, Pause_8.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs from the posted runnable, hence the null checks
        // in these lifecycle methods.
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
        // Setting isCanceled makes any timer still running cancel itself at its next tick and
        // keeps its onFinish from opening Pause_8 once this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs through adContainerView.post, so the container already has its laid-out width when
     * getAdSize reads it.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removes any earlier banner so the container holds only the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize () {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout has not happened yet, so the full display width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: a 1080 px container at density 3.0 gives
        // an ad width of 360.
        int adWidth = (int) (adWidthPixels / density);

        // Return the anchored adaptive ad size for the container width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt()
    {
        // Only the monthly key suppresses the interstitial; otherwise it appears only if one has
        // finished loading.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //No hacer nada.
        }
        else
        {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);

            }

        }

    }

    //DialogCerrarRutina
    private class DialogCerrarRutina
    {
        /**
         * Builds and shows a cancelable dialog with no title and a transparent background as soon
         * as it is constructed, so callers just create an instance. None of its buttons clears
         * isPaused, so after closing or staying, the countdown stays stopped until the continue
         * button is pressed.
         */
        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The next screen is started before the ad and before finish(), so it is
                    // already queued when this activity closes.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno11.class));

                    // The outer monthly check alone decides whether mostrarAnuncioInt runs; the
                    // inner checks lead to no action.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    }
                    else
                    {
                        mostrarAnuncioInt();
                    }

                    // Stops the countdown on its next tick.
                    isCanceled = true;
                    dialog.dismiss();
                    // Finishing after dismissing the dialog avoids leaving its window attached to
                    // a finished activity.
                    finish();

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing leaves the step paused; the countdown resumes only through the
                    // continue button.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

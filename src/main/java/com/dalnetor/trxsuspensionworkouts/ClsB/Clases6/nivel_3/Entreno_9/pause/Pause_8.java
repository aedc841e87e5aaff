/*
 * Runs a 50-second pause countdown inside a suspension-training routine: it shows the name, GIF
 * and series marker of the exercise that follows, then opens MainActivity8 when the time runs out.
 * onCreate wires the views and starts a CountDownTimer. Click handlers share the isPaused,
 * isCanceled and timeRemaining fields with the timer callbacks: pausing sets a flag that makes the
 * next tick cancel the timer, and resuming builds a new timer from the last stored remaining time.
 * On an untouched finish it plays a whistle and speaks the exercise name, depending on default
 * preferences. Subscription flags from a private preference file decide whether the banner
 * container is visible and whether an interstitial appears when the routine is closed.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8  extends AppCompatActivity   {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView  ;
    private AdView adView ;

    /**
     * ejercicioName is the title shown here, the text spoken on finish or on the next arrow, and
     * the detail-screen title; ejercicio0Name is spoken only when going back to MainActivity7.
     */
    String ejercicioName,ejercicioGif,ejercicioDesc,ejercicioVideo,ejercicio0Name;

    /**
     * Stays null until the load callback delivers an ad and is reset to null on failure, so
     * mostrarAnuncioInt must null-check it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Default preferences holding the "pito" (whistle) and "voz" (voice) switches, both read with
     * true as the fallback; this is a different store from PREF_FILE.
     */
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    /**
     * When true, the next timer tick cancels the countdown and onStart leaves the GIF stopped;
     * only the continuar button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is left or closed, so a still-running timer's onFinish returns
     * without starting another activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds reported by the last onTick that ran unpaused; the continuar handler starts its
     * new timer from this value.
     */
    private long timeRemaining = 0;
    private TTSManager ttsManager = null;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    //preferences
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {

        return  getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false when the key was never saved, so a device with no stored subscription gets the
     * banner and interstitial.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pres = getPreferenceObject();
        boolean value = pres.getBoolean(productId, false);
        return value;
    }
    public void saveSubscribeItemValueToPref(String productId,boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(productId, value);
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.commit();
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait lock means rotating the device does not recreate the activity and restart the
        // countdown from 50 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        //DIALOG INFO
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing here only stops the GIF and raises the flag; the timer itself is
                // cancelled on its next tick, at most 100 ms later.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno9(Pause_8.this);
            }
        });

        //NOMBRE
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        //GIF
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        //SERIE
        ejer11 = (ImageView)findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView)findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView)findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView)findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView)findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);
        TextView nombre = (TextView) findViewById(R.id.titulo);
        nombre.setText(ejercicioName);

        //GIF
        gifImageView =  (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        //Serie actual
        ImageView serieActual = (ImageView)findViewById(R.id.ejer8);
        serieActual.setImageResource(R.drawable.ic_ejercicios);
        serieActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        //Foto
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous click listener can capture them and pass them as extras to
        // DetailActCls.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        //dialog decripcion ejercicio
        final LinearLayout informacion = (LinearLayout) findViewById(R.id.info);
        informacion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_8.this,
                        DetailActCls.class); intent.putExtra("titulo", titulo); intent.putExtra("desc", desc);
                intent.putExtra("gif", gif); intent.putExtra("video", video); startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //PRUEBAS
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The monthly flag only hides the container; loadBanner is still posted below either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //MONTH
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting delays loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //PAUSA
        final TextView textPausa = (TextView) this.findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duration is in seconds; 50 becomes 50000 ms below, and duration * 10 = 500 is the
        // divisor that maps milliseconds onto progress.
        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so the shrinking progress value drains from the
        // opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long timeInMilliseconds = duration * 1000;

        // Ticks every 100 ms, so timeRemaining is never more than about a tenth of a second stale
        // when paused.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            @Override
            public void onTick(long milliseconds) { if (isPaused || isCanceled) {cancel();} else {
                textView.setText(String.valueOf(milliseconds / 1000));
                // Example: 50000 ms / 500 = 100 at the start, 25000 ms gives 50, and the value
                // falls to 0 as the time runs out; the text shows whole seconds, so 49900 ms
                // displays 49.
                int progress = (int) (milliseconds / (duration * 10));
                progressBar.setProgress(progress);
                timeRemaining = milliseconds;
            }}
            @Override
            public void onFinish() {
                // onFinish can still arrive after a pause or exit, and this guard stops it from
                // sounding or navigating then.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());}
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_8.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);} progressBar.setProgress(0);
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back in MainActivity8 does not return to this pause screen.
                finishAffinity();}}.start();

        //CONTINUAR ENTRENANDO cerrar rutina

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the close dialog also pauses the countdown; dismissing the dialog does
                // not resume it.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });



        //SHARE
        ImageView share = (ImageView)  findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The pause is set before the chooser opens, so the countdown does not expire
                // while the user is in another app.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage= "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });



        //CONTINUAR PAUSADO
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {


            @Override

            public void onClick(View view) {
//VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume phrase from resources rather than the exercise name.
                    String ejercicioName = Pause_8.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicioName);}
                //GIF
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timeInMilliseconds = timeRemaining;
//PROGRESS BAR
                countDownTimer.cancel();
                // Same callbacks as the first timer, and duration is unchanged, so the progress
                // scale carries on: resuming with 20000 ms left shows progress 40 and the text 19
                // after the first tick.
                countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
                    @Override
                    public void onTick(long milliseconds) { if (isPaused || isCanceled) {cancel();} else {
                        textView.setText(String.valueOf(milliseconds / 1000));
                        int progress = (int) (milliseconds / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = milliseconds;
                    }}
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());}
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = Pause_8.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }}.start();}});

        //PAUSA
        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Unlike the continuar button, this only raises the flag; the timer object is left
                // to cancel itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_8.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicioName);}
            }
        });

        //PREVIOS EJERCICIO
        //NEXT BACK
        ImageView backEjercicio = (ImageView) findViewById(R.id.left);
        backEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are raised so the running timer cancels on its next tick and its
                // onFinish cannot also open MainActivity8; finish() rather than finishAffinity
                // keeps earlier activities in the stack.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_8.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);}
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        //NEXT
        ImageView nextEjercicio = (ImageView) findViewById(R.id.right);
        nextEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead raises the same flags as the back arrow, so only this handler
                // opens MainActivity8 and the abandoned timer stays silent.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_8.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);}
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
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
                        // Clearing the reference on failure makes mostrarAnuncioInt skip the
                        // interstitial.
                        mInterstitialAd = null;
                    }
                });



    }
    /****************** GIF RUN ****************************/
    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or the share chooser, isPaused is still true, so
        // the GIF stays stopped until continuar is pressed.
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
     * Back does not leave the screen directly; it opens the close dialog and pauses, like the
     * close button.
     */
    @Override public void onBackPressed() {
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**************************** RUN ANUNCIO **********************/
    private void mostrarAnuncioInt() {
        // Subscribers (MONTH) get no interstitial
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // No interstitial is shown if loading has not finished or has failed.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }
    /******************** DIALOG CERRAR RUTINA *************************/
    private class DialogCerrarRutina {
        /**
         * Inner class, so its listeners call the activity's finishAffinity, startActivity and
         * preference helpers directly; setCancelable lets back or an outside tap dismiss it while
         * the countdown stays paused.
         */
        private DialogCerrarRutina(Context context) { final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            cerrar.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.dismiss();}});
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // All activities of this workout in the task are closed and the routine
                    // overview Clase6Nivel3Entreno9 is started in their place.
                    finishAffinity(); startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));
                    // An interstitial is shown only when the monthly flag is false; when it is
                    // true, no branch shows one.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        //MONTH
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            //BIYEARLY
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                //YEARLY
                            } } } else {mostrarAnuncioInt();}
                    // Marks the screen as left so any pending timer callback returns without
                    // navigating.
                    isCanceled = true;
                }});
            // Only closes the dialog; the countdown stays paused until the on-screen continuar
            // button is pressed.
            continuar.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { dialog.dismiss(); }});
            dialog.show();
        }}
    //FIN DIALOG CERRAR

    /******************* ANUNCIO BANNER ADAPTABLE **************/
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and onResume mirrors this after
        // super.onResume.
        if (adView != null) {adView.pause();} super.onPause();}
    @Override
    public void onResume() {
        super.onResume(); if (adView != null) {adView.resume();}
    }
    @Override
    public void onDestroy() {
        // Raising isCanceled on destroy stops a timer that outlives the activity from starting
        // MainActivity8.
        if (adView != null) {adView.destroy();} isCanceled = true; super.onDestroy();
    }
    /**
     * A new AdView replaces whatever the container held, sized for the current width by getAdSize.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this); adView.setAdUnitId(AD_UNIT_ID);
        // Replace ad container with new ad view.
        adContainerView.removeAllViews(); adContainerView.addView(adView);
        // Calculate the width and height of ad view
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build(); adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Example: a 1080-pixel-wide container at density 2.625 gives an adaptive width of 411 dp;
        // if layout has not happened, the width is 0 and the screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
// If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {adWidthPixels = outMetrics.widthPixels;}
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);}
    //FIN ANUNCIO BANNER

}

/*
 * Runs the 45-second rest screen that comes before one exercise in a workout sequence. It shows
 * the upcoming exercise's name and GIF and counts down with text, a circular progress bar and
 * optional voice, then opens MainActivity10 when time runs out. Two flags, isPaused and
 * isCanceled, are shared by every click handler and every timer instance: handlers set them, and
 * the timer's onTick and onFinish check them to stop ticking and to skip the hand-off. The
 * continue button replaces the timer with one starting from timeRemaining. Banner and interstitial
 * ads load unless the monthly subscription flag is stored as true.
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Pause length in whole seconds. It also scales the progress bar, so changing it alters both
     * the timer length and the progress arithmetic.
     */
    private int duration;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that freezes the countdown or leaves the screen; only the continue
     * button clears it. While it is true, the next timer tick cancels the timer and onFinish
     * returns without navigating.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned when the user moves to another exercise, leaves the
     * routine, or the Activity is destroyed. It has the same effect on the timer as isPaused, and
     * the continue button also clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while the screen was neither paused nor
     * canceled. It starts at 0 and becomes the starting length of any timer built by the continue
     * button.
     */
    private long timeRemaining = 0;
    /**
     * Name of the preference file that holds the subscription flags. It is separate from the
     * default preferences read into sharedPref for the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Stays null until the interstitial finishes loading, and is set back to null if loading
     * fails. mostrarAnuncioInt shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    /* TODO SHARED PREFERENCES */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Each call fetches the SharedPreferences object again
        // rather than caching it.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * An absent key reads as false, so a user with no stored subscription is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        /*TODO BOTÓN INFORMACIÓN*/
        ImageView botonInfo =  findViewById(R.id.buttonInfoClases);
        botonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the dialog opens makes the timer cancel on its next tick. Closing
                // the info dialog does not resume the countdown; the continue button must be
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno11 dialogInfoPausa = new DialogInfoClases6Nivel1Entreno11(Pause_10.this);
            }
        });

        /*TODO NOMBRE EJERCICIO - GIF - DESCRIPCION - VIDEO */
        ejercicio0Name = getResources().getString(R.string.trx_08);
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);;
        ejercicioGif = Gifs.trx_23;
        // This identifier is used only as the "video" extra sent to DetailActCls.
        ejercicioVideo = "jgL64QfouPQ";

        TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView =  findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        /*TODO ICONO */
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces its colours with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN); // cambiar color imagen en codigo

        /*TODO ICONO ACTIVIDAD*/
        ImageView imagen =  findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        /*TODO INFO DE EJERCICIO A SOBRESCRIBIR EN DETAIL_ACT */
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;

        LinearLayout info =  findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The receiving screen has to read the same four keys: titulo, desc, gif and
                // video.
                Intent detailAct = new Intent(Pause_10.this, DetailActCls.class);

                detailAct.putExtra("titulo", titulo1);
                detailAct.putExtra("desc", desc1);
                detailAct.putExtra("gif", gif1);
                detailAct.putExtra("video", video1);

                startActivity(detailAct);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The listed device ID registers a device that receives test ads instead of live ones.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides the banner's visibility here; the biyearly and yearly
        // flags are not read.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView tituloPausa =  findViewById(R.id.textPausa);
        tituloPausa.setText(R.string.preparate);

        //TODO SONIDO CUENTA ATRÁS*/
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        /*TODO TIEMPO DE PAUSA EN NUMERO */
        duration = Integer.parseInt("45");

        /*TODO -> CIRCULAR PROGRESSBAR CONTADOR */
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees reverses the direction in which the circular bar's filled part
        // drains.
        progressBar.setRotation(180);

        /*TODO -> VALOR DEL CONTADOR */
        textView = (TextView) findViewById(R.id.timer);

        /*TODO -> VALOR CONTADOR VOZ */
        ttsManager = new TTSManager();
        ttsManager.init(this);

        /*TODO -> CUENTA ATRÁS DEL CONTADOR*/
        final long COUNTDOWNINTERVAL = 100;
        // 45 seconds × 1000 gives 45000 ms. The int product is widened to long, and ticks are
        // requested every 100 ms.
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, COUNTDOWNINTERVAL) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors, so 44950 ms shows as 44, and the text reaches 0
                    // during the last second.
                    textView.setText("" + l / 1000);
                    // Dividing by duration × 10 turns milliseconds into a percentage of the full
                    // pause. With duration 45 the divisor is 450, so 45000 ms gives 100, 22500 ms
                    // gives 50, and 449 ms gives 0.
                    progressBar.setProgress((int) (l / (duration * 10)));
                    timeRemaining = l;
                } else {
                    // A paused or canceled tick stops this timer without touching timeRemaining,
                    // which keeps the value from the last active tick for the continue button.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that was halted by pausing or leaving from still
                // opening MainActivity10 after the user has chosen another screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both "pito" and "voz" default to true, so the whistle and the spoken exercise
                // name play unless the user stored false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
                }

                progressBar.setProgress(0);
                Intent entrenoCls = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(entrenoCls);
                overridePendingTransition(0, 0);
                // finishAffinity closes this Activity and those below it in the task that share
                // its affinity, so going back from the exercise screen does not return here.
                finishAffinity();
            }
        }.start();

        /*TODO BOTÓN CERRAR, COMPARTIR, SALTAR, ANTERIOR, SIGUIENTE, PAUSA */
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constructing the dialog shows it, and the flag set next makes the timer stop on
                // its next tick while the dialog is open.
                final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                // Continue always builds a fresh timer, even if the countdown was never paused:
                // the running timer is canceled and a new one starts from timeRemaining. If
                // pressed before any tick has run, timeRemaining is still 0 and the new timer is
                // constructed with 0 ms.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, COUNTDOWNINTERVAL) {

                    @Override
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + l / 1000);
                            // The divisor still uses the full duration, so resuming at 30000 ms
                            // shows 66 (30000 / 450). The bar continues from where it stopped
                            // instead of restarting at 100.
                            progressBar.setProgress((int) (l / (duration * 10)));
                            timeRemaining = l;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This onFinish repeats the first timer's logic, so its target,
                        // MainActivity10, has to be changed in both places together.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String title = ejercicioName;
                            ttsManager.initQueue(title);
                        }

                        progressBar.setProgress(0);
                        Intent ejercicioAct = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(ejercicioAct);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flags change here; the running timer cancels itself at its next tick,
                // and timeRemaining keeps the last value it recorded.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView saltar = (ImageView) findViewById(R.id.left);
        saltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the current timer cancel itself and makes its onFinish
                // return, so only this handler's navigation happens. finish() is used rather than
                // finishAffinity(), so screens below this one stay in the task.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicio0Name;
                    ttsManager.initQueue(title);
                }

                // Ejercicio anterior
                Intent detailAct = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(detailAct);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView nextEj = (ImageView) findViewById(R.id.right);
        nextEj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead opens the same MainActivity10 that the countdown opens when it
                // ends, without waiting for the remaining time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
                }

                // Siguiente ejercicio
                Intent detailAct = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(detailAct);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //TODO ANUNCIO INTERSTICIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        /*TODO REQUEST - INTERSTITIAL */
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested as soon as the screen is created. It is shown only from
        // the close-routine dialog's exit button, and only if it has loaded by then.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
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
        // The GIF restarts on return only when the countdown is not paused, so a screen that was
        // paused before going to the background stays still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /* TODO -> BOTÓN ATRÁS = DIALOG CERRAR RUTINA */
    @Override
    public void onBackPressed() {
        // The back button never leaves directly; it opens the close-routine dialog and pauses the
        // countdown.
        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /* TODO -> DIALOG CERRAR RUTINA */
    private class DialogCerrarRutina {

        /**
         * Building an instance shows the dialog. The exit button ends the routine, while the close
         * and continue buttons only dismiss the dialog and leave the countdown paused.
         */
        private DialogCerrarRutina(Context context) {

            /*TODO DIALOG (cerrar rutina) */
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView botonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            /*TODO BOTÓN CERRAR*/
            botonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss(); //cerrar dialog
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // finishAffinity clears this screen and those below it that share its
                    // affinity, and Clase6Nivel1Entreno11 is started in their place.
                    finishAffinity();

                    Intent makeActivity = new Intent(getApplicationContext(), Clase6Nivel1Entreno11.class);
                    startActivity(makeActivity);

                    // Only the monthly flag has an effect: when it is true nothing else happens,
                    // whatever the nested biyearly and yearly reads return. When it is false, the
                    // interstitial is offered.
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }

                    // Marking the countdown canceled keeps any later tick or onFinish of the timer
                    // from navigating.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss(); //cerrar dialog
                }
            });

            dialog.show();
        }
    }

    /* TODO -> ANUNCIO INTERSTITIAL */
    private void mostrarAnuncioInt() {

        // The check is repeated here, so this method never shows the interstitial to a monthly
        // subscriber, and it does nothing while no ad has loaded.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    // Pause the banner ad while the Activity is paused.
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs from the posted runnable, so each lifecycle
        // method checks it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Resume ads and impressions when the Activity returns.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Destroy the banner ad when leaving the Activity.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Any later tick or onFinish of the timer now cancels or returns instead of updating views
        // or starting MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Assigned in onCreate before the runnable is posted. loadBanner and getAdSize both read it.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Load the banner ad.
     */
    // Begin boilerplate code that is required to load a banner ad.
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // removeAllViews lets a call replace any previous banner instead of stacking a second one
        // in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels and reads 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banner sizes are given in dp: a 1080 px container at density 2.75 gives 392 dp
        // (1080 / 2.75 = 392.7, truncated by the int cast).
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // End boilerplate code to load a banner ad.
}

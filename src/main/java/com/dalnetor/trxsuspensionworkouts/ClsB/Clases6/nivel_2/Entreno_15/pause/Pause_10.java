/*
 * Runs a 40-second countdown before the tenth exercise, showing that exercise's name and GIF with
 * a timer text and a progress bar. When the timer finishes it optionally whistles and speaks the
 * exercise name, according to the "pito" and "voz" settings, then opens MainActivity10 and clears
 * the task. Pause, info, share, close and back only set isPaused; the next tick then cancels the
 * timer and keeps timeRemaining, and the continue button starts a fresh timer from that value.
 * Previous and next also set isCanceled and jump to MainActivity9 or MainActivity10. The banner
 * container is hidden, and the exit interstitial is not shown, when the monthly subscription flag
 * stored in MyPrfTRX is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    /**
     * ejercicio0Name is spoken when the left arrow goes back. ejercicioName is the upcoming
     * exercise shown here and spoken on finish or next. The remaining strings feed the detail
     * screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private TTSManager ttsManager = null;
    private GifImageView gifImageView;

    /**
     * isPaused makes the timer cancel itself on its next tick and stops onStart from restarting
     * the GIF. isCanceled also blocks onFinish, so leaving by prev, next, exit or destroy never
     * triggers a second navigation.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated on every running tick and used as the start value of the timer built by the continue
     * button. It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    /**
     * Default preferences that hold the user settings pito and voz. This is a different store from
     * PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Length in seconds. It also scales progress as ms / (duration * 10), which maps the full
     * 40000 ms to 100.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private access. Each call fetches the same named preferences file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Missing keys read as false, so a user with no stored subscription flag is treated as a
     * non-subscriber and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit() writes synchronously, so the flag is stored by the time this returns.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    private FrameLayout adContainerView;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking portrait avoids a rotation recreating the activity, which would run onCreate
        // again and restart the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);


        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused lets the running timer cancel itself on
                // its next tick. The countdown resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno15(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_01);

        ejercicioName = getResources().getString(R.string.trx_03);

        ejercicioDesc = getResources().getString(R.string.trx_03);

        ejercicioGif = Gifs.trx_03;

        ejercicioVideo = "71elshiqis0";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour with red, marking the exercises
        // icon.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView icono = findViewById(R.id.image);
        icono.setImageResource(R.drawable.clases_b_06);

        // These locals are captured by the info-panel listener and passed to DetailActCls as the
        // titulo, desc, gif and video extras.
        String titulo_ejercicio = ejercicioName;
        String descripcion_ejercicio = ejercicioDesc;
        String gif_ejercicio = ejercicioGif;
        String video_ejercicio = ejercicioVideo;
        LinearLayout infoLayout = findViewById(R.id.info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);

                intent.putExtra("titulo", titulo_ejercicio);
                intent.putExtra("desc", descripcion_ejercicio);
                intent.putExtra("gif", gif_ejercicio);
                intent.putExtra("video", video_ejercicio);

                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed test devices are treated by the ads SDK as test requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Hide the banner for subscribers.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();

            }
        });

        TextView textpausa = findViewById(R.id.textPausa);
        textpausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill and drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The timer runs 40 × 1000 = 40000 ms with a 100 ms tick. At 39950 ms the text shows 39
        // and progress is 39950 / 400 = 99.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing does not stop the timer directly: the next tick sees the flag and
                // cancels. timeRemaining therefore holds the last running value, at most one tick
                // old.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or an exit, which would
                // otherwise open the exercise screen anyway.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }


                if (sharedPref.getBoolean("voz", true)) {

                    String nombre = ejercicioName;
                    ttsManager.initQueue(nombre);

                }

                progressBar.setProgress(0);

                // finishAffinity closes this screen and the activities below it with the same
                // affinity, so going back from the exercise screen does not return here.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exit confirmation also pauses the countdown, so dismissing the
                // dialog leaves the timer stopped until continue is pressed.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses like the info button. The chooser lets the user pick the
                // receiving app.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks the resume prompt before restarting, subject to the same voz setting as
                // the other announcements.
                if (sharedPref.getBoolean("voz", true)) {

                    String nombre = Pause_10.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(nombre);

                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;
                // The old timer is canceled before it is replaced, so two timers never write into
                // the same views. For example, paused at 23400 ms, the new timer resumes showing
                // 23 with progress 58.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }


                        if (sharedPref.getBoolean("voz", true)) {
                            String nombre = ejercicioName;
                            ttsManager.initQueue(nombre);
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

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only flags the pause. The timer cancels on its next tick and is rebuilt by the
                // continue button.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String nombre = Pause_10.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(nombre);

                }
            }
        });

        ImageView prev = findViewById(R.id.left);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the old timer cancels and cannot run
                // onFinish after the new screen opens. Unlike the finish path, this uses finish(),
                // so earlier activities stay on the stack.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String nombre = ejercicio0Name;
                    ttsManager.initQueue(nombre);

                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit pattern as prev, but it skips the rest and announces the upcoming
                // exercise.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String nombre = ejercicioName;
                    ttsManager.initQueue(nombre);

                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //ANUNCIOS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads an interstitial in the background. mInterstitialAd stays null until onAdLoaded,
        // and mostrarAnuncioInt shows nothing in that case.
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
        // The GIF resumes only when not paused, so returning from the detail screen or the share
        // chooser keeps the animation stopped until continue is pressed.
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
        // Back never leaves directly. It opens the exit confirmation and pauses, exactly like the
        // close icon.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class so its buttons can call this activity's finishAffinity, startActivity and ad
     * helpers. Constructing it shows the dialog immediately.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context c) {

            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView boton_cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button boton_salir = dialog.findViewById(R.id.buttonSalir);
            Button boton_continuar = dialog.findViewById(R.id.buttonContinuar);

            boton_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            boton_salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Leaving clears this task's stack and reopens Clase6Nivel2Entreno15. The
                    // interstitial is requested only when the monthly flag is false.
                    finishAffinity();
                        startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));
                        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                                if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                                }
                            }
                        }else{
                            mostrarAnuncioInt();
                        }


                    // Marks the countdown canceled, so a pending finish callback cannot open
                    // MainActivity10 after the exit.
                    isCanceled = true;

                }
            });

            boton_continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing does not resume the countdown; isPaused stays true until the
                    // screen's own continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial over this activity only when the monthly flag is false and a load has
     * already succeeded.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        }else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity. adView is null until the posted
        // loadBanner has run, hence the checks.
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
        // Marks the countdown canceled, so a timer still scheduled after destruction cannot
        // whistle, speak or start MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Replaces any previous content of the container with a fresh AdView sized to the container's
     * width. The ad unit and size are set before loadAd.
     */
    private void loadBanner() {

        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size on the AdView.
        adView.setAdSize(adSize);


        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container's width in pixels, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive banner, truncating: for example, 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

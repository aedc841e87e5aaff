/*
 * Runs a timed rest screen before the next exercise of a suspension-training routine. It shows
 * that exercise's title and animated image and counts down 40 seconds on a label and a progress
 * bar. At the end it may whistle and speak the exercise name, then opens MainActivity12 and clears
 * the task's activities. Every button handler and both timers share the isPaused, isCanceled and
 * timeRemaining fields: a pause only sets a flag, the next tick cancels the timer, and the
 * continue button builds a fresh timer from the last saved remaining time. Side buttons jump to
 * the next or previous exercise screen, while Close or Back open a confirmation dialog that can
 * leave the routine, showing a preloaded interstitial when the monthly flag is not set; a banner
 * is loaded once its container is laid out.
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Lifecycle callbacks and the listeners created in onCreate all act on the same timer state, so a
 * new control that stops or restarts the countdown has to set isPaused or isCanceled the same way
 * the existing ones do.
 */
public class Pause_12 extends AppCompatActivity {

    /**
     * Stays null until the load started in onCreate succeeds, and goes back to null on a failed
     * load; mostrarAnuncioInt shows nothing while it is null.
     */
    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;
    private TextView textView;
    /**
     * Countdown length in seconds, also the base of the progress divisor, so progress starts at
     * 100 and falls to 0 whatever the duration.
     */
    private int duration;
    /**
     * Default preferences, read for the pito key that gates the whistle and the voz key that gates
     * spoken text; both count as on when absent.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;


    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the countdown; the timer does not stop at once but
     * cancels itself on its next tick, and only the continue button clears this flag again.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (next or previous exercise, leaving the routine, destroy),
     * so a late tick cancels and onFinish returns without navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished recorded by an active tick; continue restarts from it, so about one
     * tick interval can be given back on resume.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    /**
     * Private preferences file holding the subscription flags, separate from the default
     * preferences read through sharedPref.
     */
    public final static String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never stored, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit writes synchronously, so the flag is stored by the time this returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }




    /**
     * Current exercise data, set once in onCreate and shared by the title, the detail-screen
     * extras and the spoken announcements.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Spoken when moving back to the previous exercise screen.
     */
    String ejercicio0Name;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restringir a modo vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //boton info
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        // Stops the animation and sets isPaused, so the running timer cancels itself on its next
        // tick.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno15(Pause_12.this);
            }
        });


        ejercicio0Name = getResources().getString(R.string.trx_22);

        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        //imagen icono ejer
        ImageView ejer = (ImageView)findViewById(R.id.ejer12);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        //cambiar color
        ejer.setColorFilter( ContextCompat.getColor( getApplicationContext(), R.color.colorRojo ), PorterDuff.Mode.SRC_IN );


        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);



        // Local copies captured by the click listener below, which passes all four values as
        // extras to DetailActCls.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        //boton info -> DetailAct
        LinearLayout Info = (LinearLayout)findViewById(R.id.info);
        // Pauses before leaving; onStart then keeps the animation stopped on return because
        // isPaused is still set.
        Info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true; // establecer isPaused como verdadero
                startActivity(
                        new Intent(Pause_12.this, DetailActCls.class)
                                .putExtra("titulo", titulo)
                                .putExtra("desc", desc)
                                .putExtra("gif", gif)
                                .putExtra("video", video)
                );
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        //test de anuncios
        RequestConfiguration.Builder configurationBuilder = new RequestConfiguration.Builder();
        // Registers the listed device as a test device for all later ad requests made through
        // MobileAds.
        configurationBuilder.setTestDeviceIds(Arrays.asList("ABCDEF012345"));
        RequestConfiguration requestConfiguration = configurationBuilder.build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        // Ad container, hidden for subscribers.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility here; the posted loadBanner task runs either
        // way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        //pausa descanso informacion
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The parsed 40 gives a startTime of 40000 ms and a progress divisor of 400.
        String time = "40";
        duration = Integer.parseInt(time);

        //progressbar
        progressBar = findViewById(R.id.progressBar);
        // The bar is drawn turned half a turn, so its fill sits at the opposite end from the
        // default.
        progressBar.setRotation(180);

        //texto timer
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialised before the timer starts because every later announcement goes through
        // initQueue on this one instance.
        ttsManager.init(this);


        // duration * 1000 is computed as an int and then widened; 40 gives 40000.
        final long startTime = duration * 1000;
        // Inicializa el contador regresivo
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                // Actualiza el contador y la barra de progreso
                if (!isPaused && !isCanceled) {
                    // Whole seconds left, truncated: 39950 ms shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Scales to 100..0: at 20000 ms, 20000 / (40 * 10) = 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guarda el tiempo restante en la variable
                    timeRemaining = millisUntilFinished;
                } else {
                    // This is where a pause takes effect: the timer stops and timeRemaining keeps
                    // the value from the previous tick.
                    cancel(); // Pausa el contador
                }
            }
            public void onFinish() {
                // Skips the whistle, speech and navigation if the timer ends after a pause or
                // cancel.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Llama al método initQueue() del objeto para leer el nombre del ejercicio
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent callIntent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(callIntent);
                //Sin animación
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen together with the activities below it in the
                // task, so Back on the exercise screen does not return to this rest screen.
                finishAffinity();

            }
        }.start();


        //boton cerrar rutina
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog's own continue button only dismisses it, so after this the countdown
                // stays stopped until the screen's continue button is pressed.
                new DialogCerrarRutina(Pause_12.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //boton compartir app
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the count so the rest time does not run out while the chooser is
                // open.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });




        //boton continuar play
        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Llama al método initQueue() del objeto para leer el aviso de continuar
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Captured before cancelling so the new timer picks up where the last recorded
                // tick left off; with duration unchanged, progress resumes at the same value.
                final long remainingMillis = timeRemaining;

                // Inicializa el contador regresivo con el tiempo restante
                countDownTimer.cancel();
                // The old timer is cancelled first so two timers never write the shared fields at
                // once, for example when continue is pressed while the count is still running.
                countDownTimer = new CountDownTimer(remainingMillis, 100) {

                    // Repeats the first timer's tick and finish logic; a change to either has to
                    // be copied to the other.
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualiza el contador y la barra de progreso
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guarda el tiempo restante en la variable
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Pausa el contador
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Llama al método initQueue() del objeto para leer el nombre del ejercicio
                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent callIntent = new Intent(Pause_12.this, MainActivity12.class);
                        startActivity(callIntent);
                        //Sin animación
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        //boton play/pausa
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        // Only sets the flag; the real stop happens in the running timer's next onTick.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true; // establecer isPaused como verdadero

                // Llama al método initQueue() del objeto para leer el aviso de pausa
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        //siguiente ejercicio
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        // Skips the rest of the pause: isCanceled neutralises the timer, and finish closes only
        // this screen as MainActivity12 opens.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Llama al método initQueue() del objeto para leer el nombre del ejercicio
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent callIntent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(callIntent);
                //Sin animación
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //ejercicio anterior
        ImageView buttonleft = (ImageView) findViewById(R.id.left);
        // Mirrors the next button but announces ejercicio0Name and opens MainActivity11.
        buttonleft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Llama al método initQueue() del objeto para leer el nombre del ejercicio
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent callIntent = new Intent(Pause_12.this, MainActivity11.class);
                startActivity(callIntent);
                //Sin animación
                overridePendingTransition(0, 0);
                finish();
            }
        });




    //ads
    MobileAds.initialize(
            this,
            new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

    // Request an ad
    AdRequest adRequest = new AdRequest.Builder().build();
    // Loads in the background; the callback stores the ad for mostrarAnuncioInt, which is called
    // only when leaving through the dialog.
    InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The mInterstitialAd reference will be null until an ad is loaded.
            mInterstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            mInterstitialAd = null;
        }
    });
}




    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation when the screen becomes visible again, unless a pause is in
        // effect.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation; the countdown keeps running while the screen is hidden unless
        // a flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the same confirmation dialog as the close button
        // and pauses the count.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }




    //dialog cerrar ejercicios
    private class DialogCerrarRutina {
        /**
         * Builds and shows the dialog inside the constructor, so creating an instance is all a
         * caller does and nothing keeps a reference to it.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background so only the dialog layout's own shape is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            //boton cerrar dialog
            ImageView buttonCerrarDialog = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            //boton cerrar rutina, iniciar Main
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            //boton continuar rutina, cerrar dialog
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);


            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // finishAffinity clears this task's activities before the routine's start screen
            // opens; an interstitial is attempted only when the monthly flag is false, and
            // isCanceled keeps the paused timer from acting afterwards.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));
                    //Si no está suscrito mostrar publi
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //intertstitial
    private void mostrarAnuncioInt() {
        // Shows nothing while the monthly flag is set or while no interstitial has loaded.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_12.this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    /** Called when returning to the activity. */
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer callback that arrives after destruction cancel or return without
        // navigating.
        isCanceled = true;
        super.onDestroy();
    }



        /**
         * Called from the task posted in onCreate, after layout, so getAdSize can read a real
         * container width; existing children are removed before the new view is added.
         */
        private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // We are using an Adaptive size. AdSize can also be defined statically.

        // Start loading the ad in the background.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to density-independent units for an anchored adaptive banner,
     * falling back to the full screen width while the container still measures zero.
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

        // Truncates to whole units: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Here, an Anchored Adaptive Banner ad is created. Anchored Adaptive Banner are highly
        // recommended. You may also use Inline Adaptive ads using
        // AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(), or Inline ads with a defined
        // height and programmatically changeable width using AdSize.getInlineAdaptiveBannerAdSize(width,
        // maxHeight).
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }





}

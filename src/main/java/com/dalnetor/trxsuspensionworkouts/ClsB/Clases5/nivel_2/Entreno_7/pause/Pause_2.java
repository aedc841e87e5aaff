/*
 * Runs the timed rest screen shown before the next exercise of a workout: it shows the upcoming
 * exercise's title and animated GIF and counts down 35 seconds on a text label and a progress bar.
 * When the countdown ends it may blow a whistle and speak the exercise name, depending on the
 * "pito" and "voz" preferences, then opens MainActivity2 and finishes this activity together with
 * those below it in the task. The pause, info, share and close controls set isPaused, which makes
 * the running timer cancel itself on its next tick; the continue button builds a fresh timer from
 * timeRemaining. A banner and an interstitial ad are loaded, and whether they appear depends on a
 * subscription flag kept in the MyPrfTRX preference file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_2 extends AppCompatActivity {

    /**
     * Countdown length in whole seconds; it also scales the progress value, so both timers must
     * read the same number for the bar to stay on a 0 to 100 scale.
     */
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the rest; the timer checks it on each tick and in
     * onFinish, so setting it stops the countdown without holding a timer reference.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves through the arrows, the exit dialog or onDestroy, so a timer still
     * pending cannot start MainActivity2 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from this
     * value, so ticks skipped while paused never overwrite it.
     */
    private long timeRemaining = 0;



    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicio0Name;
    private GifImageView gifImageView;

    String ejercicioVideo;

    /**
     * Filled only by the load callback at the end of onCreate and set to null when loading fails,
     * so callers must check it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Name of the preference file that holds the subscription flags, separate from the default
     * preferences used for sound and voice settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Opens the subscription preference file in mode 0, the private mode, through the application
     * context so the handle does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no saved subscription is
     * treated as unsubscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String whatOption) {
        SharedPreferences settings = getPreferenceObject();
        return settings.getBoolean(whatOption, false);
    }

    /**
     * Uses commit, which writes synchronously on the calling thread before returning; its success
     * result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String whatOption, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(whatOption, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and restart the
        // countdown.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);



        // Asigna un onClickListener al ImageView
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);

        // Opens the information dialog and pauses the countdown; closing the dialog does not
        // resume it, only the continue button does.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno7 dialogInfoClases5Nivel2Entreno = new DialogInfoClases5Nivel2Entreno7(Pause_2.this);

            }

        });

       // The upcoming exercise is fixed here: ejercicioName is what the voice speaks when the rest
       // ends or the right arrow is pressed, while ejercicio0Name is spoken when going back with
       // the left arrow.
       ejercicio0Name = getResources().getString(R.string.trx_11);
       ejercicioName = getResources().getString(R.string.trx_15);
       ejercicioDesc = getResources().getString(R.string.trx_15);
       ejercicioGif = Gifs.trx_15;
       ejercicioVideo = "1vX7DHlMyOo";

       String titulo = ejercicioName;
       String desc = ejercicioDesc;
       String gif = ejercicioGif;
       String video = ejercicioVideo;




        // Hides the exercise indicators above the ones this workout uses, since the shared layout
        // has more slots than this routine.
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

        TextView titulo_text = (TextView) findViewById(R.id.titulo);
        titulo_text.setText(titulo);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        // Glide loads the GIF from the value in Gifs.trx_15 into the animated view; onStart and
        // the pause controls later start and stop that animation.
        Glide.with(this)
                .load(gif)
                .into(gifImageView);


        ImageView ejer2 = (ImageView) findViewById(R.id.ejer2);
        ejer2.setImageResource(R.drawable.ic_ejercicios);
        ejer2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opens the detail screen with the title, description, GIF and video id captured above;
        // the countdown stays paused after returning because onStart skips restarting the
        // animation while isPaused is true.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_2.this,
                        DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });




        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion callback; the banner and interstitial
        // requests below do not wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);



        // A true monthly flag hides the banner container; the banner is still loaded into it
        // below, but stays out of view.
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //hide ADs
            adContainerView.setVisibility(View.GONE);

        } else {
            //show ADs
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

        TextView textPausa_text = (TextView) findViewById(R.id.textPausa);
        textPausa_text.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String getPreSeconds = "35";
        // The rest length is a fixed 35 seconds, parsed from a string literal.
        duration = Integer.parseInt(getPreSeconds);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes a falling progress value shrink from the opposite
        // side.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Calcula la duración total en milisegundos
        long durationInMillis = duration * 1000;

        // Crea un nuevo temporizador con la duración total
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            // Ticks every 100 ms; a pause is noticed within one tick, at which point the timer
            // cancels itself and leaves timeRemaining at the last unpaused value.
            @Override
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled) {
                    // Si el temporizador está en pausa o cancelado, salir del método onTick
                    cancel();
                } else {
                    // Actualiza los textos y la barra de progreso con los valores correspondientes
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the time left onto 0 to 100: with 35 seconds the divisor is 350, so
                    // 35000 ms gives 100, 17500 ms gives 50 and 349 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualiza el valor del temporizador
                    timeRemaining = millisUntilFinished;
                }

            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, which would
                // otherwise start the next exercise while the user is paused or gone.
                if (isPaused || isCanceled) {
                    return;
                }


                // Both sound preferences default to true, so the whistle and the spoken name play
                // unless the user turned them off.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)){
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }

                progressBar.setProgress(0);
                // Moves on to the next exercise screen without an animation and finishes this
                // activity and those below it in the task, so back does not return to the rest
                // screen.
                Intent intent = new Intent(Pause_2.this,MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }

        };
        countDownTimer.start();

        ImageView cerrar_button = (ImageView) findViewById(R.id.buttonClose);
        cerrar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close dialog lets the user exit or keep going; the countdown is paused while
                // it is open and stays paused after it closes.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share_button = (ImageView) findViewById(R.id.buttonShare);
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a plain-text store link through the system chooser; the rest stays paused
                // afterwards.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));


            }
        });

        ImageView continuar_button = (ImageView) findViewById(R.id.continuar);
        continuar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Announces the resume by voice when the voz preference is on.
                if (sharedPref.getBoolean("voz",true)){
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last recorded remaining time; pressing continue without pausing
                // first also restarts from that value, after cancelling the old timer so two
                // timers never run at once.
                long durationInMillis = timeRemaining;

                // Crea un nuevo temporizador con el tiempo restante
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationInMillis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            // Si el temporizador está en pausa o cancelado, salir del método onTick
                            cancel();
                        } else {
                            // Actualiza los textos y la barra de progreso con los valores correspondientes
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Uses the full duration, not the remaining time, as the divisor, so
                            // after a resume the bar picks up where it stopped instead of
                            // refilling to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualiza el valor del temporizador
                            timeRemaining = millisUntilFinished;
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Same finish path as the first timer: checks the flags, plays the
                        // optional cues, then opens MainActivity2 and finishes this activity and
                        // those below it in the task.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz",true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_2.this,MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }

                };
                countDownTimer.start();

            }
        });

        ImageView pausa_button = (ImageView) findViewById(R.id.pausa);
        pausa_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag and stops the GIF; the timer notices the flag on its
                // next tick and cancels itself.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz",true)){
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }


            }
        });

        ImageView left_button = (ImageView) findViewById(R.id.left);
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer neither ticks nor finishes after this
                // activity closes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)){
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }

                // Goes back to the previous exercise screen and finishes only this activity,
                // unlike the timer's finish, which also clears the activities below it.
                Intent intent = new Intent(Pause_2.this,MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right_button = (ImageView) findViewById(R.id.right);
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the remaining rest and jumps straight to the next exercise, speaking its
                // name first when voice is enabled.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)){
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }


                Intent intent = new Intent(Pause_2.this,MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();

        // Preloads the interstitial for the exit path; if it has not arrived or failed to load,
        // mostrarAnuncioInt simply shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen, the share chooser or the background only restarts the
        // GIF when the rest was not paused, keeping the animation in step with the countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is hidden; the countdown itself keeps running unless a
        // flag was set.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of leaving, and pauses the rest while the user
        // decides.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows its dialog entirely in the constructor, so creating an instance is all the
     * callers do.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back only dismisses it, like the close
            // icon and the continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView cerrarImageView = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            cerrarImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Leaves the workout: finishes this activity and those below it in the task, opens the
            // routine overview screen, shows the interstitial to unsubscribed users and marks the
            // timer as cancelled.
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class));

                    if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        //hide ADs
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        //show ADs
                        mostrarAnuncioInt();
                    }
                    // Stops any timer callback that still fires after the exit from opening the
                    // next exercise.
                    isCanceled = true;
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }


    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //show ADs
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }


    @Override
    public void onPause() {
        // The banner is created after layout, so it can still be null if the activity pauses or is
        // destroyed before loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Resumed. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here keeps a still-scheduled timer from starting MainActivity2 after
        // this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels, which is 0 when it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size, e.g. 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called through a posted runnable so the container already has its laid-out width; it
     * replaces any earlier banner view before loading a new one.
     */
    private void loadBanner() {


        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request runs in the background and the banner fills in when it arrives; the
        // lifecycle methods above pause, resume and destroy it.
        adView.loadAd(adRequest);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}

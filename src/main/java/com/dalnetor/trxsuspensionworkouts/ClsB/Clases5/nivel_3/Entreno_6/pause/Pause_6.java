/*
 * Runs a 35-second get-ready countdown before an exercise, showing its title and animated GIF,
 * then opens the next exercise screen when time runs out. onCreate wires every control and starts
 * a CountDownTimer. The pause, info, share, close and back actions set isPaused, so the next tick
 * cancels the timer and leaves the last remaining time in timeRemaining; Continue then builds a
 * fresh timer from that value. The arrows set isCanceled and jump to MainActivity5 or
 * MainActivity6. The banner container is hidden, and the interstitial is not shown, when the
 * monthly subscription flag in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Anonymous listeners and both timers share the flags and timer fields below, so every control
 * coordinates through them rather than through method calls.
 */
public class Pause_6 extends AppCompatActivity {

    private GifImageView gifImageView;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private int duration;
    private TextView textView;
    /**
     * Set by pause, info, share, close and back; any running timer cancels itself on its next tick
     * while this is true, and Continue clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (arrows, exit dialog, onDestroy) so a timer that is still
     * pending never navigates away by itself.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time Continue is pressed; the old one is cancelled first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds from the last tick that ran unpaused; Continue uses it as the length
     * of the resumed countdown.
     */
    private long timeRemaining = 0;

    /**
     * Stays null until the interstitial finishes loading, and again after a failed load;
     * mostrarAnuncioInt checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, which runs after layout, so lifecycle callbacks must
     * null-check it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    //-------
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is the private file mode; subscription flags live in this file, apart from the
     * default preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String value, boolean status) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(value, status).commit();
    }
    //-------



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        //******************** Rutina info class ********************//

        ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);

        // Set click listener for button
        buttonInfoClases.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                // Pausing before the info dialog opens keeps the countdown from expiring while the
                // user reads it.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel3Entreno6( Pause_6.this );

            }
        });


        //******************** Ejercicio info class ********************//

        ejercicio0Name =  getResources().getString(R.string.trx_20);
        // The description passed to the detail screen uses the same string resource as the title.
        ejercicioName =  getResources().getString(R.string.trx_11);
        ejercicioDesc =  getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        TextView ejercicioNamee = findViewById(R.id.titulo);

        ejercicioNamee.setText(ejercicioName);

        gifImageView = findViewById( R.id.gifImageView );

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer6 = findViewById( R.id.ejer6 );
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo.
        ejer6.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById( R.id.image );
        image.setImageResource(R.drawable.clases_b_05);



        // Info del ejercicio
        final String titulo;
        final String desc;
        final String gif;
        final String video;
        titulo = ejercicioName;
        desc = ejercicioDesc;
        gif = ejercicioGif;
        video = ejercicioVideo;


        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing here means the countdown cannot run out while the detail screen is open.
                isPaused = true;
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });


        //******************** BANNER ********************//

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device id are treated as test requests by the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers don't see the banner
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }
        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //******************** TIMER ********************//

        TextView Preparate = findViewById(R.id.textPausa);
        Preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_6.this);
        // Countdown length in seconds; it is also the divisor base for the progress value in every
        // tick.
        duration = Integer.parseInt("35");
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill and drain from the opposite side.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // TTS is set up before the timer starts because onFinish and several buttons queue speech
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 * 1000 = 35000 ms; the timer is asked to tick every 100 ms.
        long milliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(milliseconds, 100) {
//***************************************************************************************

            @Override
            public void onTick(long millis) {
                // A paused or canceled state stops the timer on its next tick, so setting a flag
                // is enough to halt it.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds: 12345 ms remaining displays as 12.
                    textView.setText(String.valueOf(millis / 1000));
                    // The divisor is duration * 10 = 350, so 35000 ms gives 100 and 17500 ms gives
                    // 50, a percentage of the full 35 seconds.
                    int progress = (int)(millis / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millis;
                } else {
                    // timeRemaining keeps the value from the previous tick, which becomes the
                    // resume point.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer cancelled by a flag must not play sounds or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and spoken name both default to on when the preference was never
                // set.
                if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so back does not return to the finished pause.
                finishAffinity();
            }
//***************************************************************************************
        }.start();


        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);

        // Set click listener for Close button
        buttonClose.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                // The dialog builds and shows itself in its constructor, so the instance is not
                // kept.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina( Pause_6.this );

                gifImageView.stopAnimation();

                isPaused = true;

            }
        });


        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);

        // Set click listener for button
        buttonShare.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });




        //******************** CONTINUAR LA RUTINA ********************//
        ImageView continuar = (ImageView)findViewById(R.id.continuar);

        // Set click listener for button
        continuar.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String Continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(Continuar);
                }

                // Clearing both flags lets the new timer's ticks update the views again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last stored value instead of the full 35 seconds.
                long milliseconds = timeRemaining;
                // The old timer is cancelled first so two timers never drive the same views or
                // both navigate.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(milliseconds, 100) {
//******************************************************************************

                    @Override
                    public void onTick(long millis) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millis / 1000));
                            // Still divided by the full duration, so the bar continues from where
                            // it stopped: 20000 ms gives 57.
                            int progress = (int)(millis / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millis;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
//******************************************************************************

                }.start();

            }
        });



        //******************** PAUSA ********************//

        ImageView pause = (ImageView)findViewById(R.id.pausa);

        // Set click listener for button
        pause.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                // The running timer stops on its next tick; timeRemaining holds the point to
                // resume from.
                gifImageView.stopAnimation();
                isPaused = true;


                if (sharedPref.getBoolean("voz", true)) {
                    String Pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(Pause);
                }

            }


        });



        //******************** FLECHA PARA TRAS ********************//
        ImageView left = (ImageView)findViewById(R.id.left);

        // Set click listener for button
        left.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                isPaused = true;

                // isCanceled stops the pending timer from also launching MainActivity6 after this
                // screen has left.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio0 = ejercicio0Name;
                    ttsManager.initQueue(ejercicio0);
                }


                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer's end, the arrows call finish, so only this activity closes.
                finish();

            }


        });



        //******************** FLECHA PARA DELANTE ********************//
        ImageView right = (ImageView)findViewById(R.id.right);

        // Set click listener for button
        right.setOnClickListener( new View.OnClickListener() {
            public void onClick (View v) {

                isPaused = true;

                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }


                // Skips the rest of the countdown and goes straight to the exercise the timer
                // would have opened.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();



            }


        });




        //******************** inter ********************//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }});

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded in the background; the callback stores the ad, or null on failure, for
        // mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // The animation restarts here unless paused. A timer paused before leaving, for example to
        // open the detail screen, stays paused until Continue is pressed.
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

        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina( Pause_6.this );

        gifImageView.stopAnimation();

        isPaused = true;

    }


    /**
     * Confirms leaving the routine; opening it always pauses the countdown first, from the close
     * button or from back.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog( context );
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets back or an outside tap dismiss it; the countdown stays paused either
            // way.
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // Set your button click listeners
            final ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                };
            });

            buttonSalir.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears this activity's task stack, then opens Clase5Nivel3Entreno6.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class));

                    // Only the monthly flag selects the branch; other users see the interstitial
                    // if one has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }

                        }

                    } else {
                        mostrarAnuncioInt();
                    }


                    // Stops any timer still pending so it cannot open the next exercise after
                    // leaving.
                    isCanceled = true;

                }
            });

            // Dismissing does not resume the countdown; it stays paused until the screen's
            // Continue control is tapped.
            buttonContinuar.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                };
            });



            dialog.show();

        }


    }


    /**
     * Checks the monthly flag again and does nothing when no interstitial has loaded yet.
     */
    private void mostrarAnuncioInt(){


        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }





    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner pauses with the activity and resumes in onResume, if it exists yet.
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the state as canceled so a timer still pending after destruction neither touches
        // views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }




    /** Method to load a banner ad */
    private void loadBanner() {
        // A new AdView is created on each call, and the container is cleared first so it only ever
        // holds one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Method to get adaptive banner ad size */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the container's laid-out width, which is why loadBanner is posted to run after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width when the container has not been measured yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes dp: 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




}

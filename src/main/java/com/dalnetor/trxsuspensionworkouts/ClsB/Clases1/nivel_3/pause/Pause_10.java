package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Pause screen shown before exercise trx_08. It counts down 40 seconds and then opens
 * MainActivity10; the left arrow returns to MainActivity9. A banner is shown unless the monthly
 * subscription flag is set.
 */
public class Pause_10 extends AppCompatActivity {

    /**
     * Banner unit used by loadBanner. The interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // key and sharepreference filename for subscription
    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;
    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private int duration;

    // Determines whether the countdown timer should be paused
    private boolean isPaused = false;

    // Determines whether the countdown timer should be stop
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    // Keeps track of the time remaining until the countdown timer finishes
    private long timeRemaining = 0;
    private InterstitialAd mInterstitialAd;

    private AdView adView;

    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";


    /**
     * Mode 0 is MODE_PRIVATE. Subscription flags live in PREF_FILE, separate from the default
     * preferences that hold "pito" and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Get the states of subscribed items from preference
     *
     * @param key - pref key
     * @return - true, for subscribed
     * false, for not subscribed
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag counts as not subscribed.
        SharedPreferences preferences = getPreferenceObject();
        return preferences.getBoolean(key, false);
    }

    /**
     * Save subscription fo user for future reference
     *
     * @param key   - product id
     * @param value - true, for subscribed
     *              false, for not subscribed
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is inflated, so the screen is never built in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases=(ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isPaused makes the running timer cancel itself on its next tick.
                // timeRemaining keeps the last value for the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases1Nivel3 dialogClases= new DialogInfoClases1Nivel3(Pause_10.this);
            }
        });

        // ejercicio0Name is announced when going back. ejercicioName is announced when moving on
        // to the next exercise.
        ejercicio0Name=getResources().getString(R.string.trx_07);

        ejercicioName=getResources().getString(R.string.trx_08);
        // The description sent to DetailActCls uses the same string resource as the title.
        ejercicioDesc=getResources().getString(R.string.trx_08);
        ejercicioGif= Gifs.trx_08;
        ejercicioVideo="puC1GZkIyxA";

        TextView tit=(TextView)findViewById(R.id.titulo);
        tit.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // The tenth step indicator, ejer10, is tinted red to mark the current position in the
        // routine.
        ImageView ejer10=(ImageView)findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image=(ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_01);

        LinearLayout info=(LinearLayout)findViewById(R.id.info);

        // Values are captured here for the detail-screen listener.
        String titu=ejercicioName;
        String des=ejercicioDesc;
        String g=ejercicioGif;
        String v=ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent i =new Intent(Pause_10.this, DetailActCls.class);
                i.putExtra("titulo",titu);
                i.putExtra("desc",des);
                i.putExtra("gif",g);
                i.putExtra("video",v);
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only monthlyId is checked. loadBanner is posted either way; GONE only hides the
        // container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        TextView textPausa =  findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The duration is in seconds: 40 gives millisInFuture = 40000.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The 180° rotation makes the bar drain in the opposite visual direction.
        progressBar.setRotation(180);

        // Set the time to be displayed in the TextView

        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Set the duration and interval of the countdown timer
        long millisInFuture = duration * 1000;
        // Ticks come every 100 ms. The label shows whole seconds by integer division, for example
        // 39950 ms shows "39".
        long countDownInterval = 100;

        // Create and start the countdown timer
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Check if the timer is paused
                if (!isPaused && !isCanceled) {

                    // Update the TextView with the remaining time
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Update the progress of the progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);



                    // Update the time remaining

                    timeRemaining = millisUntilFinished;
                }else {
                    // A paused or cancelled timer is never restarted. Resuming builds a new timer
                    // from timeRemaining, which can lag the true remainder by up to one 100 ms
                    // tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                // Play the whistle sound only if the corresponding setting is enabled
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Play the voice message only if the corresponding setting is enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Set the progress of the ProgressBar to 0 when the countdown timer finishes
                progressBar.setProgress(0);

                // Navigate to the next exercise
                Intent i = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity clears this task's activities, so going back from MainActivity10
                // does not return to the pause screen.
                finishAffinity();
            }
        };

        countDownTimer.start();


        ImageView buttonClose=(ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog shows itself in its constructor, and the countdown is paused
                // alongside it.
                DialogCerrarRutina dialogCerrarRutina= new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare=findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonPlay=findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play the voice message only if the corresponding setting is enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                // Both flags are cleared, so the new timer runs until the next pause, close,
                // share, info or arrow press.
                isPaused = false;
                isCanceled= false;

                // Resume the countdown from the remaining time
                long timeLeft = timeRemaining;
                // Progress is still divided by the full duration, so the bar resumes from the
                // level where it stopped.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeLeft, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Check if the timer is paused
                        if (!isPaused && !isCanceled) {



                            // Update the TextView with the remaining time
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Update the progress of the progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Update the time remaining
                            timeRemaining = millisUntilFinished;
                        }else {
                            cancel();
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
                        // Play the voice message only if the corresponding setting is enabled
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        // Set the progress of the ProgressBar to 0 when the countdown timer finishes
                        progressBar.setProgress(0);

                        // Navigate to the next exercise
                        Intent i = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();

            }
        });

        ImageView buttonStop=findViewById(R.id.pausa);
        buttonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                isPaused = true;

                // Play the voice message only if the corresponding setting is enabled
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView buttonLeft=(ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stop the countdown timer when leaving this screen
                isPaused = true;
                isCanceled= true;

                // Play the voice message only if the corresponding setting is enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Navigate to the previous exercise
                final Intent i = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Plain finish() is used here, unlike finishAffinity in onFinish.
                finish();

            }
        });

        ImageView buttonRight=(ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stop the countdown timer when leaving this screen
                isPaused = true;
                isCanceled= true;

                // Play the voice message only if the corresponding setting is enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Navigate to the next exercise
                final Intent i = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // An interstitial is loaded each time this screen is created. mInterstitialAd stays null
        // until onAdLoaded, and mostrarAnuncioInt skips showing while it is null.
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
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    } // Termina onCreate

    /**
     * Restarting the GIF does not touch isPaused, so a paused countdown stays paused after the
     * screen returns.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Start the GIF animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();// Detener la animación del GIF
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {

        // super is not called, so Back never leaves directly. It opens the close-routine dialog
        // and pauses the countdown.
        DialogCerrarRutina dialogCerrarRutina= new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    @Override
    public void onPause() {
        // adView is null until loadBanner has run after layout, so each lifecycle forward is
        // guarded.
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
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);


        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /** Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width */

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Muestra anuncios */

    private void mostrarAnuncioInt(){

        // Monthly subscribers never see the interstitial. Everyone else sees it only once one has
        // loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }

        }

    }

    /**
     * Non-static inner class, because its buttons call this activity's methods and set its flags.
     * The dialog is shown from the constructor.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog= new Dialog(context);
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
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit clears this task's activities and opens Clase1ActivityNivel_3. Only
                    // users without the monthly flag reach the interstitial.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase1ActivityNivel_3.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        mostrarAnuncioInt();
                    }

                    // Setting isCanceled stops the countdown on its next tick, so it does not go
                    // on to open MainActivity10.
                    isCanceled= true;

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

}

/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and looping animation,
 * then counts down 45 seconds on a text timer and a progress bar, with optional voice and whistle
 * cues. When the countdown ends, or the right arrow is pressed, it opens Pause_14; the left arrow
 * opens Pause_13. Either way this screen finishes. The button handlers and the timer callbacks
 * share the isPaused, isCanceled and timeRemaining fields. A paused timer stops itself, and the
 * play button later builds a new one from the saved remaining time. Banner and interstitial ads
 * are loaded unless the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one exercise. Every countdown timer it creates reads the two flags on each
 * callback, so setting a flag is how any handler stops the running timer.
 */
public class MainActivity13 extends AppCompatActivity {

    /**
     * Exercise length in seconds. It sets the first timer's total milliseconds and is also the
     * divisor for the progress percentage.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, info, share, close and back. The running timer cancels itself at its next tick
     * when this is true, and onStart keeps the animation stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so a timer that still calls onFinish returns without opening
     * the next pause screen a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused. The play button uses it as the
     * length of the new timer.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;

    /**
     * Texts for the current exercise; ejercicioNext is only spoken when moving forward.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    /**
     * Opens the PREF_FILE store in private mode (0). Subscription flags live there, apart from the
     * default preferences that hold the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so ads are shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        return getPreferenceObject().getBoolean(subscribeItem, false);
    }
    /**
     * commit() writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String subscribeItem, boolean value) {
        getPreferenceEditObject().putBoolean(subscribeItem, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener (new View.OnClickListener() {

            public void onClick(View v) {

                // The info dialog shows itself from its constructor. Pausing here lets the running
                // timer stop at its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno1 dialogInfoClases5Nivel3Entreno1 = new DialogInfoClases5Nivel3Entreno1(MainActivity13.this);

            }

        });


        // Title, description, animation and video id for this exercise, plus the name of the
        // exercise that follows it.
        ejercicioName = this.getResources().getString(R.string.trx_12);
        ejercicioDesc = this.getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = this.getResources().getString(R.string.trx_13);

        ImageView imagenFondo = (ImageView) findViewById(R.id.image);
        imagenFondo.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName );

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Local copies of the fields that the info listener below puts into the extras for
        // DetailActCls.
        String pasarTitulo = ejercicioName;
        String pasarDesc = ejercicioDesc;
        String pasarGif = ejercicioGif;
        String pasarVideo = ejercicioVideo;

        ImageView tool= (ImageView)findViewById(R.id.ejer13);
        tool.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info= (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);
                intent.putExtra("titulo", pasarTitulo);
                intent.putExtra("desc", pasarDesc);
                intent.putExtra("gif", pasarGif);
                intent.putExtra("video", pasarVideo);
                startActivity(intent);
            }

        });

        // Default preferences hold the "voz" and "pito" switches. Both read as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Sets the exercise length to 45 seconds.
        duration  = Integer.parseInt("45");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner area when the monthly subscription flag is stored as true.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        buttonPlay.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;
                // Stops the old timer before it is replaced, so two timers never update the same
                // views.
                countDownTimer.cancel();
                // Resumes from the time saved at the last tick, not from the full duration.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration*10 is 1% of the total in milliseconds. With 45 s that is
                            // 450, so 45000 ms gives 100, 22500 gives 50, and values under 450
                            // give 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                String texto;

                // Speaks the resume cue only when the voice setting is on.
                if(sharedPref.getBoolean("voz", true))
                {
                    texto = MainActivity13.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

            }

        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                gifImageView.stopAnimation();

                String texto;

                if(sharedPref.getBoolean("voz", true))
                {
                    texto = MainActivity13.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }

                // The flag is set after the cue is queued. The timer itself stops at its next
                // tick, and timeRemaining keeps the value from the tick before.
                isPaused = true;

            }

        });

        ImageView butonRight = (ImageView) findViewById(R.id.right);
        butonRight.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so that the timer being abandoned can neither tick again nor
                // run onCountdownFinish after this screen is gone.
                isPaused = true;
                isCanceled = true;
                String texto;
                if(sharedPref.getBoolean("voz", true))
                {
                    texto = MainActivity13.this.getResources().getString(R.string.pausa);
                    texto += ejercicioNext;
                    ttsManager.initQueue(texto);
                }

                // Skips ahead to the pause before the next exercise. The zero transition replaces
                // this screen without animation, and finish() removes it from the back stack.
                Intent intent = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }



        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                String texto;
                if(sharedPref.getBoolean("voz", true))
                {
                    texto = MainActivity13.this.getResources().getString(R.string.pausa);
                    texto += ejercicioName;
                    ttsManager.initQueue(texto);
                }

                // Goes back to the pause screen before this exercise and announces this exercise's
                // name instead of the next one.
                Intent intent = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }

        });


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener (new View.OnClickListener() {

            public void onClick(View v) {

                // The dialog shows itself in its constructor, so the reference is not used
                // afterwards.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }

        });


        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener (new View.OnClickListener() {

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

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so its fill is drawn from the opposite end as
        // it empties.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // Created before the first timer starts, because onCountdownFinish and the button handlers
        // call initQueue on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 45 seconds becomes 45000 ms for the first timer.
        int durationInMilliseconds = duration * 1000;


        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 44999 ms shows as 44, and the final partial
                    // second shows as 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));

                    // remaining time as a percentage of the full duration
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer stopped by pause or by leaving the screen must not advance to the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();


            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // mInterstitialAd stays null until the load succeeds, and is set back to null on failure.
        // mostrarAnuncioInt relies on that null check.
        AdRequest adRequestInt = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),adRequestInt,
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

    }

    @Override
    protected void onStart() {
        // Restarts the animation on each return to the foreground, except while the countdown is
        // paused.
        super.onStart(); // Always call the superclass method first

        // The animation restarts on every return to the foreground, unless the countdown
        // is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop(); // Always call the superclass method first

        // Stops the animation whenever the screen is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen. It pauses the workout and asks whether to quit.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only when a timer ends without being paused or canceled. It empties the bar, plays the
     * whistle and voice cues as enabled, then moves to Pause_14 and closes this screen.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        if(sharedPref.getBoolean("pito", true))
        {
            SoundPool.playWhistle(getApplicationContext());
        }

        String texto;
        if(sharedPref.getBoolean("voz", true))
        {
            texto = MainActivity13.this.getResources().getString(R.string.pausa);
            // The spoken text is the "pausa" string followed directly by the next exercise's name.
            texto += ejercicioNext;
            ttsManager.initQueue(texto);
        }

        Intent intent = new Intent(MainActivity13.this, Pause_14.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }



    /**
     * Quit-confirmation dialog. The constructor builds it, wires its three buttons and shows it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses it like the close icon. In every case isPaused
            // stays true, so the countdown resumes only through the play button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener (new View.OnClickListener() {

                public void onClick(View v) {

                    dialog.dismiss();
                }

            });

            // Only dismisses the dialog; it does not restart the timer or the animation.
            buttonContinuar.setOnClickListener (new View.OnClickListener() {

                public void onClick(View v) {

                    dialog.dismiss();
                }

            });

            buttonSalir.setOnClickListener (new View.OnClickListener() {

                public void onClick(View v) {

                    dialog.dismiss();
                    // Closes every activity in this task before opening the level's routine
                    // screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno1.class));

                    // The interstitial is attempted only when the monthly flag is false. The
                    // nested reads have no effect on the outcome.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown as canceled, so any remaining callback of the timer does
                    // nothing.
                    isCanceled = true;

                }

            });



            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so these lifecycle calls check for
        // it first.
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

    /** Called prior to activity destruction */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Ensures a timer still running after destruction cancels at its next tick and never opens
        // a pause screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh banner sized to the container and requests an ad. removeAllViews keeps
     * repeated calls from stacking banners.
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

        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the container's width in dp, for the current
     * orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container reports width 0, so the full screen width in pixels is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity13.this);
            }
        }

    }

}

package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Timed screen for exercise 10 of plan 7, level 1. A 65-second countdown starts in onCreate, and
 * when it ends M10 opens and this task is cleared. Pause and resume use the isPaused and
 * isCanceled flags plus timeRemaining. Left goes to M9, right to M10.
 */
public class P10 extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    public static final String PREF_FILE ="MyPrfTRX";

    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    private int duration;

    // This is the gif image view object
    private GifImageView gifImageView;

    // Flag variables to check if the countdown is paused or canceled
    private boolean isPaused = false;
    /**
     * Set when leaving this screen so a running timer stops at its next tick. Only continuar
     * clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick, in ms; continuar restarts from it. It stays
     * 0 until the first tick.
     */
    private long timeRemaining = 0;

    private TTSManager ttsManager = null;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private static final String TAG ="MyActivity";

    private AdView adView;
    private static final String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;

    /**
     * Mode 0 equals MODE_PRIVATE, so this and getPreferenceEditObject open the same PREF_FILE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE,
                        MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored subscription flag sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns once the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the gif and the countdown
                gifImageView.stopAnimation();
                // Pausing before the dialog opens keeps the countdown from running out underneath
                // it. Only continuar resumes.
                isPaused = true;
                new DialogInfoClases7Nivel1(P10.this);
            }
        });

        // ejercicio0Name is the previous exercise, spoken when going back to M9. ejercicioName is
        // this one, spoken on timeout or when going forward.
        ejercicio0Name = getResources().getString(R.string.z88);
        ejercicioName = getResources().getString(R.string.z63);
        ejercicioDesc = getResources().getString(R.string.Desc_z63);
        ejercicioGif = Gifs.z63;
        ejercicioVideo = "W-whbDygCLM";

        TextView ejerName = findViewById(R.id.titulo);
        ejerName.setText(ejercicioName);

        // get the gif image view object
        gifImageView = findViewById(R.id.gifImageView);
        // load gif into imageview
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_07);

        // These values are captured now, so later changes to the fields do not reach the
        // DetailActCls extras.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoEjercicio = findViewById(R.id.info);
        infoEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the gif and the countdown
                gifImageView.stopAnimation();
                // Without the pause the countdown keeps running behind DetailActCls, and onFinish
                // would open M10 over it.
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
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

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers (monthlyId true) get the banner container hidden; everyone else sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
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

        TextView textPausa =findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Initialize SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 65 seconds. This is also the base of the progress percentage below.
        duration = Integer.parseInt("65");

        // Initialize ProgressBar
        progressBar =findViewById(R.id.progressBar);
        // Flip the ProgressBar horizontally
        progressBar.setRotation(180);

        // Initialize TextView
        textView =findViewById(R.id.timer);

        // Initialize Text To Speech Engine
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 65 * 1000 = 65000 ms, computed in int before widening to long.
        long milisec_ = duration * 1000;

        // Start CountDownTimer
        countDownTimer = new CountDownTimer(milisec_, 100) {
            // Ticks come every 100 ms, so a pause takes effect at most one tick later. That tick
            // cancels this timer instead of updating, and continuar starts a fresh one from
            // timeRemaining.
            public void onTick(long millisUntilFinished) {
                // Check if the countdown is currently paused or not
                if (!isPaused && !isCanceled) {
                    // Update TextView with countdown time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Update ProgressBar based on remaining time percentage
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    // millis / (duration * 10) is the percent of the full duration left: 65000 /
                    // 650 = 100, 32500 / 650 = 50, 649 / 650 = 0. The text truncates, so 64999 ms
                    // shows "64".
                    progressBar.setProgress(progress);

                    // Update time remaining
                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancel the current timer; it is restarted with the remaining time on continue
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are on when the "pito" and "voz" settings were never saved.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)){
                    String string = ejercicioName;

                    ttsManager.initQueue(string);
                }

                // Set ProgressBar progress to 0
                progressBar.setProgress(0);
                // Start the activity
                Intent intent = new Intent( P10.this, M10.class);
                // M10 opens with no transition animation. finishAffinity then closes this activity
                // and those below it in the task, so Back cannot return to finished exercise
                // screens.
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Buttons
        ImageView salir = findViewById(R.id.buttonClose);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                // Pause the gif and the countdown
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shared = findViewById(R.id.buttonShare);
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the gif and the countdown
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)){
                    String string = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(string);
                }

                // Start or resume the gif animation
                gifImageView.startAnimation();
                // Resume the countdown
                isPaused = false;
                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it at once.
                isCanceled = false;

                // Use the time remaining from the previous run of the timer
                long milisec_ = timeRemaining;

                // Start a new CountDownTimer with the remaining time
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(milisec_, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Check if the countdown is currently paused
                        if (!isPaused && !isCanceled) {
                            // Update TextView with countdown time in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Update ProgressBar based on remaining time percentage
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            // The percentage still uses the full duration, not timeRemaining, so
                            // the bar continues from where it stopped instead of refilling.
                            progressBar.setProgress(progress);

                            // Update time remaining
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancel the current timer; it is restarted with the remaining time on continue
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)){
                            String string = ejercicioName;
                            ttsManager.initQueue(string);
                        }

                        // Set ProgressBar progress to 0
                        progressBar.setProgress(0);
                        // Start the activity
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Set onClickListener for pausa button
        ImageView pausa =findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the gif animation
                gifImageView.stopAnimation();

                // Set isPaused flag to true, indicating that the countdown is paused
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String string = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(string);
                }
            }
        });

        ImageView regresar = findViewById(R.id.left);
        regresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the countdown
                isPaused = true;
                // The flags make the still-running timer cancel itself at its next tick. Without
                // them it would outlive finish() and its onFinish could still open M10.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String string = ejercicio0Name;
                    ttsManager.initQueue(string);
                }

                Intent intent = new Intent( P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen; the rest of the task stays.
                finish();
            }
        });
        ImageView siguiente = findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the countdown
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)){
                    String string = ejercicioName;
                    ttsManager.initQueue(string);
                }

                Intent intent = new Intent( P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Inicialización del SDK de Google Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override

            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });

        // Solicitud de un objeto AdRequest
        AdRequest adRequest1 = new AdRequest.Builder().build();

        // The interstitial is loaded up front so it may be ready when the user exits through
        // DialogCerrarRutina. mInterstitialAd stays null until onAdLoaded, and again after a
        // failed load.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest1,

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
        // Start or resume the gif animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // Only the GIF stops here. The countdown keeps running in the background, and its onFinish
        // can still open M10.
        super.onStop();
        // Pause or Stop the gif animation
        gifImageView.stopAnimation();
    }

    // Override the onBackPressed method
    @Override
    public void onBackPressed() {
        // Ask before leaving and pause the gif and the countdown
        new DialogCerrarRutina(P10.this);
        // Back never leaves directly. It asks through DialogCerrarRutina and pauses first.
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Dialog a Cerrar Rutina */
    private class DialogCerrarRutina {

        /**
         * Confirm dialog for leaving the routine. Closing it with X or buttonContinuar leaves the
         * countdown paused; only continuar restarts it.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog myDialog = new Dialog(context);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setCancelable(true);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageViewClose = myDialog.findViewById(R.id.buttonCerrar);
            Button button02 = myDialog.findViewById(R.id.buttonSalir);
            Button button01 = myDialog.findViewById(R.id.buttonContinuar);

            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            button02.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    myDialog.dismiss();
                    // Exit clears the whole task, opens the level 1 list C7ActN1 and then shows
                    // the interstitial when allowed. isCanceled stops any timer that is still
                    // ticking.
                    finishAffinity();
                    startActivity( new Intent( getApplicationContext(), C7ActN1.class ) );
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            button01.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    myDialog.dismiss();
                }
            });

            myDialog.show();

        }

    }

    /** Called when leaving the activity */

    @Override

    public void onPause() {

        // adView stays null until loadBanner runs from the posted Runnable, so pause, resume and
        // destroy all check for it.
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

    /** Load an adaptive anchored banner on the bottom of the screen. */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        // The container is cleared first so a repeated call never stacks two banners.
        adContainerView.removeAllViews();

        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the container width in pixels, which is 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only to non-subscribers, and only once one has finished
        // loading; otherwise nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

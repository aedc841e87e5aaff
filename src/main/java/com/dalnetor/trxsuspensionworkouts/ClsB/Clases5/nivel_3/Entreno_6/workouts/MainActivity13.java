package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity13 extends AppCompatActivity {
    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private int duration;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    public static final String PREF_FILE="MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        SharedPreferences settings;
        // Subscription flags live in the private "MyPrfTRX" file. The "voz" and "pito" settings
        // are read from the default shared preferences instead, so the two stores are separate.
        settings= getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return settings;
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences.Editor editor;
        editor=getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo,ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttoninfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opening the info dialog pauses the timer, and it stays paused until continuar is
                // pressed.
                DialogInfoClases5Nivel3Entreno6 dialogInfo = new DialogInfoClases5Nivel3Entreno6(MainActivity13.this);
            }
        });

        ejercicioName    = getResources().getString(R.string.trx_20);
        ejercicioDesc    = getResources().getString(R.string.trx_20);
        ejercicioGif     = Gifs.trx_20;
        ejercicioVideo   = "66fminpAxmw";

       ejercicioNext     = getResources().getString(R.string.trx_07);


        ImageView mImageView = (ImageView) findViewById(R.id.image);
        mImageView.setImageResource(R.drawable.clases_b_05);



        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);



        // These final copies are what the click listener captures, so it sends the values as they
        // were set here.
        final String titulo01     = ejercicioName;
        final String desc01       = ejercicioDesc;
        final String gif01        = ejercicioGif;
        final String youtube01    = ejercicioVideo;

        ImageView mSuspenV   = (ImageView) findViewById(R.id.ejer13);
        mSuspenV.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The timer is paused before the detail screen opens and is not resumed on return.
                // The user must press continuar.
                Intent information = new Intent(MainActivity13.this, DetailActCls.class);
                information.putExtra("titulo", titulo01);
                information.putExtra("desc", desc01);
                information.putExtra("gif", gif01);
                information.putExtra("video", youtube01);
                startActivity(information);
            }

        });

        // Holds the voice ("voz") and whistle ("pito") toggles, which are read on every use so
        // changes take effect without a restart.
        sharedPref         = PreferenceManager.getDefaultSharedPreferences(this);
       // Length of the exercise in seconds. The first timer runs duration * 1000 = 45000 ms,
       // ticking every 100 ms.
       duration           = Integer.parseInt("45");


        //adMod anuncios...........................................................................................................................
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The test device list must be set before any ad request is built, or it does not apply to
        // that request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag controls whether the banner container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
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

        ImageView mButtonContinuar             = (ImageView) findViewById(R.id.continuar);
        mButtonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last ticked value, not from the full duration. The timer stops
                // by cancelling itself on a tick, so every pause path must set isPaused or
                // isCanceled.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            // Maps the remaining time onto a 0 to 100 scale: with duration 45 the
                            // divisor is 450, so 45000 ms gives 100 and 22500 ms gives 50. It must
                            // match the divisor in the first timer.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Saved only while running, so the continuar button restarts from the
                            // last tick shown.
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
                };
                countDownTimer.start();

                if (sharedPref.getBoolean( "voz",true))
                {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });


        ImageView mButtonPause             = (ImageView) findViewById(R.id.pausa);
        mButtonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean( "voz",true))
                {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });


        //Pausa intent
        ImageView mButtonLeft             = (ImageView) findViewById(R.id.left);
        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // isCanceled is needed as well as isPaused. Without it the running timer could
                // still reach onCountdownFinish and open Pause_14 after this screen has moved on.
                isCanceled = true;

                if (sharedPref.getBoolean( "voz",true))
                {
                    String pausa01     = getResources().getString(R.string.pausa);
                    String pausa02     = ejercicioName;
                    // Going back announces the current exercise name. The right button and natural
                    // finish announce ejercicioNext instead.
                    ttsManager.initQueue(pausa01 + pausa02);
                }

                Intent pausa = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(pausa);
                // A zero transition makes the switch to the pause screen happen without animation.
                overridePendingTransition(0, 0);
                // Finishing this activity keeps Back from returning to an abandoned exercise.
                finish();
            }
        });

        //Pausa intent
        ImageView mButtonRight             = (ImageView) findViewById(R.id.right);
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean( "voz",true))
                {
                    String pausa01     = getResources().getString(R.string.pausa);
                    String pausa02     = ejercicioNext;
                    ttsManager.initQueue(pausa01 + pausa02);
                }

                Intent pausa = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(pausa);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView mButtonClose             = (ImageView) findViewById(R.id.buttonClose);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity13.this );
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView mButtonShare             = (ImageView) findViewById(R.id.buttonShare);
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick a target app instead of relying on a default
                // handler.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar, so it fills from the opposite side as progress
        // falls.
        progressBar.setRotation(180);


        textView = findViewById(R.id.timer);

        // Created after the click listeners are attached. Those listeners call ttsManager only
        // when clicked, which happens after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Pausing does not stop the timer directly. The flag is seen here on the next
                // tick, up to 100 ms later, and the timer cancels itself without calling onFinish
                // through this branch.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 44999 ms shows 44 and the last second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Same scaling as the resume timer: remaining ms divided by duration*10, for
                    // example 9000 ms / 450 = 20.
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
        };
        countDownTimer.start();

        //INTERSTITIAL.......
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // [START load_ad]
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stays null until a load succeeds, and a failed load resets it to null,
                        // so the show call is skipped in both cases.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        // [END load_ad]
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF animation restarts here unless paused, never the countdown.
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
        new DialogCerrarRutina(MainActivity13.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    //dialog salir...................
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            // The window feature has to be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by Back or an outside touch leaves the timer paused. Only continuar
            // restarts it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogButtonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dialogButtonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button dialogButtonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // if button is clicked, close the custom dialog
            dialogButtonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogButtonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class);
                    startActivity(intent);

                    // The interstitial is attempted only when the monthly flag is false.
                    if  (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if  (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    // Stops the countdown so it cannot later finish and open the pause screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    return;
                }
            });
            dialogButtonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Runs when the countdown ends unpaused. The whistle and voice each follow their own
     * default-preference flag, and both default to on.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        if (sharedPref.getBoolean( "pito",true))
        {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean( "voz",true))
        {
            String pausa01     = getResources().getString(R.string.pausa);
            String pausa02     = ejercicioNext;
            ttsManager.initQueue(pausa01 + pausa02);
        }

        // Natural completion always goes forward to Pause_14, the same target as the right button.
        Intent pausa = new Intent(MainActivity13.this, Pause_14.class);
        startActivity(pausa);

        overridePendingTransition(0, 0);
        finish();
    }

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** The ad view is the view of the banner ad. */
    private AdView adView;

    /** A helper variable for the container layout for the adView. */
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, hence the checks here and in onResume
        // and onDestroy.
        if (adView != null) {
            // The ad is paused before super.onPause, resumed after super.onResume, and destroyed
            // before super.onDestroy.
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
        isCanceled = true;
        super.onDestroy();
    }

    /** Load the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The container is cleared first so a repeated call leaves only one banner.
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = (new AdRequest.Builder()).build();



        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size and return it. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, for example 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // If the ad hasn't been laid out, default to the full screen width.
        if (adContainerView.getWidth() != 0) {
            // Once the container has been laid out, its real width replaces the full screen width.
            adWidth = (int) (adContainerView.getWidth() / density);
        }
        // Return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //ad Interstitial

    private InterstitialAd mInterstitialAd;



    private void mostrarAnuncioInt(){
        // Mostrar Aquí el anuncio
        if  (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // If the interstitial has not loaded or failed to load, nothing is shown and exiting
            // continues without an ad.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

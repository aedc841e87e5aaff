/*
 * Runs one timed exercise screen of a workout chain: it shows the exercise name and animation,
 * then counts down 40 seconds on a text view and a progress bar. When the countdown ends
 * uninterrupted, it optionally whistles and speaks the name, depending on the "pito" and "voz"
 * preferences, and starts M10. The left and right buttons jump straight to M9 or M10. The timers,
 * buttons and lifecycle methods coordinate only through the isPaused and isCanceled flags and
 * timeRemaining. A timer checks the flags on every tick and cancels itself, and Continue builds a
 * new timer from the saved remaining time. A banner and an interstitial ad are loaded, and they
 * are shown only when the subscription flag stored in PREF_FILE is false or missing.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * The exercise length in seconds, set in onCreate. Both timers divide by duration * 10 to turn
     * milliseconds into progress.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, share and close buttons and by back, and cleared only by Continue.
     * While it is true, the next tick cancels the timer and onStart leaves the animation stopped.
     */
    private boolean isPaused = false;
    /**
     * Set by the left and right buttons, by the exit button in the close dialog and by onDestroy,
     * so a timer still running cannot navigate after the user has left this screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The milliseconds left at the last tick that ran while neither flag was set. Continue
     * restarts the countdown from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
/////obtener valor subscribe////
    public static final String PREF_FILE = "MyPrfTRX";
/////////helper preference manager for item SharedPreferences/////////////

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags, separate from
        // the default preferences used for sound and voice.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a missing subscription flag counts as not
     * subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }

    public void saveSubscribeItemValueToPref(String key,boolean value){
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(key,value).commit();
    }
    ///////parte 1 preliminares nombres/////////
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * The name of the exercise before this one; it is spoken when the left button moves back to
     * M9.
     */
    String ejercicio0Name;

    /********************************** Pantalla ejercicio ****************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so the activity is not recreated on rotation, which
        // would start a second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Stopping the animation and setting isPaused lets the running timer cancel itself
                // on its next tick, within 100 ms, while timeRemaining keeps the last value.
                gifImageView.stopAnimation();
                isPaused = true;
                // Constructing the dialog is enough to show it; the reference is not used
                // afterwards.
                DialogInfoClases5Nivel2Entreno11 infoRutina = new DialogInfoClases5Nivel2Entreno11(P10.this);

            }
        });
        // ejercicioName is shown as the title and spoken when moving on to M10; ejercicio0Name is
        // spoken only when going back.
        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        ejercicioVideo = "BCW8kgr8D9c";

        TextView tituloEjercicio = (TextView) findViewById(R.id.titulo);
        tituloEjercicio.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(P10.this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colours with red while keeping its alpha, which highlights
        // the ejer10 marker.
        ejer.setColorFilter(ContextCompat.getColor( getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN );

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // These final copies are captured by the info listener with the values they hold during
        // onCreate.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        LinearLayout infoButton = (LinearLayout) findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the title, description, image URL and video id under the
                // extras "titulo", "desc", "gif" and "video".
                Intent intent = new Intent(P10.this,  DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });
        /***********//////////////BANNER ADS////////////////////********************/
        //Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers test device ids through a request configuration before the banner and
        // interstitial requests made later in this activity.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag only hides the container. loadBanner is still posted below and
        // loads an ad into the hidden view.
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

        // Show the "get ready" text
        final TextView tv = (TextView) findViewById(R.id.textPausa);
        tv.setText(R.string.preparate);


        // Get the user's preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Exercise duration in seconds
        String duretionStr = "40";
        // Parsing the constant gives 40, so the countdown below lasts 40 * 1000 = 40000 ms with a
        // tick every 100 ms.
        duration = Integer.parseInt(duretionStr);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws its filled part from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Initialize the TTSManager.
        ttsManager = new TTSManager();
        // TTSManager is initialised before the timer starts, so every initQueue call made later
        // finds it ready.
        ttsManager.init(this);

        // Start the timer
        long mills = (duration)*1000;
        countDownTimer = new CountDownTimer(mills, 100) {
            // This is called every time the timer updates.
            public void onTick(long millisUntilFinished) {
                // A tick that sees either flag cancels the timer without updating timeRemaining,
                // so a resumed countdown continues from the last unpaused tick.
                if(!isPaused && !isCanceled) {
                    // Update the TextView with the remaining time.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Turns the remaining time into a percentage of the full duration: 40000 / (40
                    // * 10) = 100 at the start, 20000 / 400 = 50 halfway and 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            public void onFinish() {
                // The flags are checked again because they may have changed after the last tick. A
                // paused or cancelled screen must not whistle or start M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Play the sound using the SoundPool class
                if(sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz",true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Move on to the next screen
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // M10 does not return here.
                finishAffinity();

            }
        }.start();

////////////////////////////////////////
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The close dialog shows itself as it is constructed. The timer keeps counting
                // until its next tick sees isPaused.
                DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The share sheet sends a fixed text link through the system chooser titled "Share
                // with"; the exercise stays paused until Continue is pressed.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(
                        Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Continue resumes whether or not the screen was paused. It cancels the current
                // timer, which may already have cancelled itself, and starts a new one from
                // timeRemaining.
                if(sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timeRem = timeRemaining;
                countDownTimer.cancel();
                // The new timer keeps the full duration for its progress math. For example,
                // resuming at 25000 ms shows 25000 / 400 = 62, not 100.
                countDownTimer = new CountDownTimer(timeRem, 100) {
                    // This is called every time the timer updates.
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            // Update the TextView with the remaining time.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else {
                            this.cancel();
                        }
                    }
                    public void onFinish() {
                        // This timer ends exactly like the first one: with both flags clear it
                        // whistles, speaks the name and moves to M10.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        // Move on to the next screen
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                gifImageView.stopAnimation();
                // Pausing leaves timeRemaining untouched, so a later Continue resumes from the
                // last shown second.
                isPaused = true;

                if(sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Both flags are set so that the old timer stops on its next tick and its onFinish
                // can never start M10 as well. finish is used instead of finishAffinity, so
                // earlier activities stay on the stack.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();

            }
        });


        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                // Skipping ahead sets the same flags as going back. The next screen is M10, the
                // same one that an uninterrupted countdown opens.
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        });

        //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Request a interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an interstitial ad.
        InterstitialAd.load(P10.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        super.onStart();
        // Returning from another screen restarts the animation only when the exercise is not
        // paused; otherwise it waits for Continue.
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
    public void onBackPressed() {//Keyback
        DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its buttons can call this activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Exit closes this task's activities, starts Clase5Nivel2Entreno11, shows the
                    // interstitial if one is loaded and sets isCanceled, so the timer can no
                    // longer open M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno11.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /** Shows the interstitial ad when the user has no subscription. */
    private void mostrarAnuncioInt() {
        // The ad is shown only when the subscription flag is false or missing and a load has
        // already succeeded; otherwise exiting shows nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                // Show the ad.
                mInterstitialAd.show(P10.this);
            }
        }
    }
// Declare and define instance of AdView.
    private AdView adView;
    // Banner ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;
    // Container that holds the banner ad.
    private FrameLayout adContainerView;


    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // keeping it inactive while the screen is hidden.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any timer still running cancel itself on its next tick and skip
        // onFinish, so a destroyed screen never starts M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means that a repeated call leaves one AdView in it, not
        // several.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get adaptive ad size and set it to the AdView.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Gets adaptive ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels, which is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the adaptive banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

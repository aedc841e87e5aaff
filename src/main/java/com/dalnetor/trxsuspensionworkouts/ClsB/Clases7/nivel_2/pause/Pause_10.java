/*
 * Runs a rest screen between two exercises: a countdown starts at 60 seconds, and when it reaches
 * zero the next workout screen opens. Click handlers and the timer callbacks share two flags.
 * isPaused freezes the countdown, and isCanceled stops it from ever navigating. timeRemaining
 * records the last tick so that continue can rebuild the timer from that point. A whistle and
 * spoken text are played according to the default preferences "pito" and "voz". A banner ad and an
 * interstitial are loaded unless a monthly subscription flag is set in the private preference
 * file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.Clase7ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The layout, the timer logic and the ad logic all live in onCreate; lifecycle overrides only
 * manage the animation and the banner.
 */
public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Opens the private MyPrfTRX file each call; writes go through this editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
        return editor;
    }

    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref;
    }

    /**
     * Missing keys read as false, so an unknown subscription id counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    public void saveSubscribeItemValueToPref(String id, boolean value) {
        // commit writes synchronously and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    /**
     * Holds the subscription flags, separate from the default preferences that hold the sound and
     * voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Spoken when moving back to the previous screen, while ejercicioName is used for the title
     * and when moving forward.
     */
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioName;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Total countdown in seconds; also the divisor that keeps the progress bar on a 0 to 100
     * scale.
     */
    private int duration;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by every pause-like action; the timer cancels itself on its next tick once this is true.
     */
    private boolean isPaused = false;
    /**
     * Set only when leaving the screen, so a still-running timer's onFinish cannot open the next
     * screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left at the last live tick; continue restarts the timer from this value.
     */
    private long timeRemaining = 0;

    private InterstitialAd mInterstitialAd;

    // Your ad unit id. Replace with your actual ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until loadBanner runs, which is why the lifecycle methods check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks orientation to portrait, which also keeps a rotation from recreating the activity
        // and restarting the countdown.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Freezes the animation and the countdown before the info dialog appears; only the
                // continue button resumes them.
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor, so no reference is kept.
                new DialogInfoClases7Nivel2(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        // Only passed on as the video extra to the detail screen.
        ejercicioVideo = "zo6UENcKIsg";


        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_07);


        ////////// Click to detail //////////

        final String titu = ejercicioName;
        // Final copies so the anonymous listener below can capture them.
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_10.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", gif);
                i.putExtra("video", video);

                // The countdown stays paused while the detail screen is open, and onStart will not
                // restart the animation because isPaused is true.
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(  this,  new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete( InitializationStatus initializationStatus) {}
        });
        // Applied through setRequestConfiguration before any banner or interstitial request is
        // built later in this method.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A subscribed user gets the container hidden; the banner load below is still posted
        // either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        ///////////// CRONOMETRO ///////////////////
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_10.this);
        // Parsed into whole seconds, so 60 becomes a 60000 ms countdown.
        String text = "60";
        duration =  Integer.parseInt(text);

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar drain from the opposite side as progress drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialized before the timer starts so onFinish can speak.
        ttsManager.init(this);

        long durationTime = duration * 1000;
        // Ticks every 100 ms over durationTime, which is 60 * 1000 = 60000 ms.
        countDownTimer = new CountDownTimer(durationTime, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division shows whole seconds, for example 59950 ms displays 59.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration*10, which is 600 here, so 60000 ms gives 100 and
                    // 30000 ms gives 50, mapping the time onto 0 to 100.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stopping here leaves timeRemaining at its last live value, which continue
                    // relies on.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Keeps a paused or abandoned countdown from playing sounds or navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both settings default to true when the user has never changed them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String textoAVOZ = ejercicioName;
                    ttsManager.initQueue(textoAVOZ);
                }
                progressBar.setProgress( 0 );

                Intent myIntent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                // Clears this screen and the activities below it with the same affinity, so back
                // from the next workout does not return here.
                finishAffinity();
            }
        }.start();

        ///////////// CERRAR RUTINA ///////////////
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the confirmation; the countdown pauses, and nothing else changes
                // until the user picks an option.
                new DialogCerrarRutina(Pause_10.this);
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

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // The countdown stays paused after sharing and needs the continue button to
                // resume.
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ///////////// CONTINUAR ///////////////

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String textoAVOZ = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoAVOZ);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer may already have cancelled itself on a paused tick; cancelling
                // again makes sure two timers never run at once.
                countDownTimer.cancel();
                // Restarts from timeRemaining; duration is unchanged, so progress stays on the
                // same 0 to 100 scale as the first timer.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: if paused or cancelled in the meantime,
                        // finishing does nothing.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String textoAVOZ = ejercicioName;
                            ttsManager.initQueue(textoAVOZ);
                        }
                        progressBar.setProgress( 0 );

                        Intent myIntent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(myIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ///////////// PAUSAR ///////////////
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only sets the flag; the running timer notices it on its next tick and cancels
                // itself.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoAVOZ = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoAVOZ);
                }
            }
        });

        ///////////// ATRAS ///////////////
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Both flags are set before leaving so neither timer callback can also open
                // MainActivity10.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoAVOZ = ejercicio0Name;
                    ttsManager.initQueue(textoAVOZ);
                }
                Intent myIntent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                // Uses finish rather than finishAffinity, so only this screen is removed.
                finish();
            }
        });


        ///////////// SIGUIENTE ///////////////
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Same as going back: stop the countdown for good, then jump straight to the next
                // workout.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textoAVOZ = ejercicioName;
                    ttsManager.initQueue(textoAVOZ);
                }
                Intent myIntent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        /////////// INTERSTITIAL ////////
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad starts loading now so it is ready by the time the user exits through the close
        // dialog.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure the field is null, and mostrarAnuncioInt then skips showing anything.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the animation only when not paused, so returning from the detail or share
        // screens keeps it frozen.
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
        // Back does not leave directly; it pauses and asks for confirmation through the close
        // dialog.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }



    /**
     * Non-static inner class, so its handlers reach the activity's flags, preferences and
     * navigation.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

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
                    // Ends the workout stack first, then opens the class screen as the new entry
                    // point.
                    finishAffinity();
                    Intent myIntent = new Intent(getApplicationContext(), Clase7ActivityNivel_2.class);
                    startActivity(myIntent);
                    // The interstitial is only requested when the monthly flag is false, and
                    // mostrarAnuncioInt checks that flag again.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown as abandoned so a pending onFinish cannot open the next
                    // workout.
                    isCanceled = true;


                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; isPaused stays true, so the countdown and animation
                    // wait for the main continue button.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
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
        // Stops any remaining timer callback from navigating after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Determine the adaptive ad size and load the ad. */
    private void loadBanner() {

            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clears any earlier banner so repeated calls never stack ads in the container.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Computed here, after layout, so the container's real width is available.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

    }

    /** Determine the adaptive ad size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per density-independent pixel, used to convert the width into dp.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                /* context= */ this, adWidth);
    }

    private void mostrarAnuncioInt() {

        // Shows nothing for monthly subscribers or when the ad has not loaded, so calling it is
        // harmless in both cases.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

}

/*
 * Runs a ten-second "get ready" countdown before one exercise of a workout, then moves on to the
 * next exercise screen. onCreate fills in the exercise title and animated image, wires every
 * button, and starts a CountDownTimer whose ticks update a text counter and a rotated progress
 * bar. When the timer ends it can whistle and speak the exercise name, then it opens MainActivity4
 * and clears the task. The buttons, the exit dialog and the timer callbacks share the isPaused and
 * isCanceled flags: setting either makes the timer stop at its next tick and keeps onFinish from
 * navigating, while timeRemaining lets the continue button rebuild the timer where it stopped.
 * Banner and interstitial ads are requested alongside, and a stored subscription flag decides
 * whether the banner container is visible and whether the interstitial appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    /**
     * The pause, info, share, close and back actions set this flag. The running timer checks it on
     * each tick and stops itself, and only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is leaving (skipping, exiting or destroyed), so a timer callback that
     * still arrives neither updates the views nor starts the next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; it is also the divisor that scales remaining milliseconds to
     * progress.
     */
    private int duration;
    /**
     * Last remaining time in milliseconds recorded by onTick. It stays 0 until the first tick and
     * is the starting length of the timer that the continue button rebuilds.
     */
    private long timeRemaining = 0;
    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;
    /**
     * ejercicioName is the title shown here and the text spoken when the countdown ends or the
     * right arrow is used; ejercicio0Name is spoken when the left arrow goes back.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;



    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Opens the PREF_FILE store in private mode (0) on the application context; the subscription
     * flags are read from this store.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }


    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * Returns false when the key was never saved, so a user with no stored subscription is treated
     * as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }


    /**
     * commit writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo;
        // This icon and the info row both stop the gif and set isPaused before covering the
        // countdown, so the timer halts on its next tick and resumes only through the continue
        // button.
        buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused=true;
                new DialogInfoClases6Nivel1Entreno4(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_03);
        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        // These four values are copied into final locals below, which the info row's listener
        // sends to DetailActCls as the titulo, desc, gif and video extras.
        ejercicioVideo="wh105gSfmVI";

        TextView ejercicio;
        ejercicio = (TextView) findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView imageEjercicio;
        imageEjercicio = (ImageView) findViewById(R.id.ejer4);
        imageEjercicio.setImageResource(R.drawable.ic_ejercicios);
        imageEjercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageEntreno;
        imageEntreno = (ImageView) findViewById(R.id.image);
        imageEntreno.setImageResource(R.drawable.clases_b_06);


        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout buttonInfo2;
        buttonInfo2 = (LinearLayout) findViewById(R.id.info);
        buttonInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused=true;
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log for Mobile Ads SDK Version
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Get banner ad container from layout
        adContainerView = findViewById(R.id.ad_view_container);

        // Test device ids are registered with the SDK here, before the banner and interstitial
        // requests made later in this method.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Comprobación subscripción para banner y anuncios
        if( getSubscribeItemValueFromPref( SubsActivity.monthlyId ) ){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Post in the parent's message queue to make sure the parent
        // lays out its children before we call loadBanner()
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        // The default preferences hold the sound settings: "pito" for the whistle and "voz" for
        // spoken cues, both treated as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_4.this);

        // Duration in seconds
        String timeString = "10";
        duration = Integer.parseInt(timeString);

        progressBar = findViewById(R.id.progressBar);

        // Rotate the counter
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // init the Text to speech manager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds gives 10000 ms, and ticks are requested every 100 ms.
        long millisInFuture = duration*1000;


        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            @Override
            public void onTick(long l) {
                if(!isPaused && !isCanceled){
                    textView.setText(String.valueOf(l / 1000));
                    // Dividing the remaining milliseconds by duration*10 scales the countdown to
                    // 0..100: with 10 s, l = 10000 gives 100 and l = 4500 gives 45. The text uses
                    // integer division, so 4500 ms shows 4.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    // Record current time in case of pause
                    timeRemaining = l;
                }else {
                    // A pause or cancel takes effect here rather than where the flag is set. Up to
                    // one tick interval can pass first, and timeRemaining keeps the value from the
                    // last unpaused tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returning here keeps a paused or abandoned countdown from whistling, speaking or
                // opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Play whistle
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Speak if enabled
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those beneath it in the task with the
                // same affinity, so back from MainActivity4 does not return to the countdown.
                finishAffinity();

            }
        };

        countDownTimer.start();


        ImageView buttonClose;
        buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog only pauses the countdown; dismissing it without exiting leaves
                // the countdown stopped until continue is pressed.
                new DialogCerrarRutina( Pause_4.this );
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });

        ImageView buttonShare;
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused=true;
                // Sharing also pauses the countdown while the chooser covers the screen.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView go;
        go = (ImageView) findViewById(R.id.continuar);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speak if enabled
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeak);
                }
                gifImageView.startAnimation();
                isPaused=false;
                isCanceled=false;

                // Resuming builds a fresh timer from timeRemaining and cancels the old one first,
                // so two timers do not drive the same views. Its tick and finish logic repeat the
                // original timer's, so a change to one must be made in both. Example: paused at
                // 6300 ms, the new timer runs 6300 ms and first shows 6 with progress 63.
                long millisInFuture = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long l) {
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            // Record current time in case of pause
                            timeRemaining = l;
                        }else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Speak if enabled
                        if(sharedPref.getBoolean("voz",true)){
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();
            }
        });

        ImageView pause;
        pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag; the timer stops itself at its next tick.
                gifImageView.stopAnimation();
                isPaused=true;
                // Speak if enabled
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });


        ImageView left;
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before navigating, so the current timer stops and its
                // onFinish returns early instead of opening a second screen.
                isPaused = true;
                isCanceled = true;
                // Speak if enabled
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }
                // Going back opens the previous exercise screen, MainActivity3, and finishes only
                // this activity, unlike the automatic end, which uses finishAffinity.
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();

            }
        });
        ImageView right;
        right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                // Speak if enabled
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }
                // Skipping forward opens the same MainActivity4 that the countdown would have
                // reached.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });



        // Anuncios intersticiales

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd for mostrarAnuncioInt. On failure it is reset
        // to null, and the exit path then leaves without showing an ad.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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


    /**
     * Builds and shows the exit confirmation dialog from its constructor. Instances are not kept,
     * and each opening creates a new Dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            Button button;

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);



            ImageView cerrar;
            cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            // The close icon and the continue button only dismiss the dialog, leaving isPaused as
            // the caller set it.
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Button close;
            close = (Button) dialog.findViewById(R.id.buttonSalir);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears this task and opens the workout's Clase6Nivel1Entreno4 screen. An
                    // unsubscribed user is then shown the interstitial if one has loaded. Setting
                    // isCanceled blocks any late timer callback from starting MainActivity4.
                    Pause_4.this.finishAffinity();
                    Pause_4.this.startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno4.class));

                    if( getSubscribeItemValueFromPref( SubsActivity.monthlyId ) ){
                        // Usuario mensual
                        if( getSubscribeItemValueFromPref( SubsActivity.biyearlyId ) ){
                            getSubscribeItemValueFromPref( SubsActivity.yearlyId );
                        }
                    }else{
                        // Mostrar anuncio
                        mostrarAnuncioInt();
                    }

                    // Cancelar countdown
                    isCanceled = true;

                }
            });

            button = (Button) dialog.findViewById(R.id.buttonContinuar);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the gif only when not paused, so returning from the detail screen or the share
        // chooser leaves the animation stopped until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Stop animation
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of leaving, and pauses the countdown while the dialog
        // is shown.
        new DialogCerrarRutina( Pause_4.this );
        gifImageView.stopAnimation();
        isPaused=true;
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only when the monthly flag is not stored and an ad has
        // finished loading; otherwise nothing happens.
        if( getSubscribeItemValueFromPref( SubsActivity.monthlyId ) ){
            // Usuario mensual
        }else{
            // Mostrar anuncio
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run from the posted task, which is why these
        // lifecycle methods check for null.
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
        // Marks the screen canceled so a timer callback arriving after destruction neither touches
        // views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container before adding leaves the new AdView as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // loadBanner runs through the post above, after layout, so the container width used for
        // sizing is normally known.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }


    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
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

        // Converts pixels to density-independent units for the adaptive size; for example, a 1080
        // px wide container at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // We return the optimally sized banner ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

/*
 * Runs one timed exercise screen in a HIIT class: it shows the exercise title, images and animated
 * GIF, counts down a fixed length while updating a progress bar and timer text, and announces
 * events by text-to-speech and a whistle when the user's settings allow. The countdown is steered
 * by shared flags: the pause, info, share, close, back and lifecycle handlers set isPaused,
 * isCanceled or isFinished, and each timer tick checks them and stops itself, while timeRemaining
 * records where the continue button restarts. Subscription flags from a separate preference file
 * decide whether the banner is visible and whether the interstitial loaded in onCreate is shown
 * when the user quits through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity15 extends AppCompatActivity {
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Holds the subscription booleans keyed by the SubsActivity ids; the voice and whistle
     * settings live in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX"; //preference file name
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds; it is also the divisor in the progress calculation, so it must
     * stay non-zero.
     */
    private int duration;
    /**
     * Set by every handler that interrupts the exercise; a running timer cancels itself on its
     * next tick once this is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed, so a late tick or finish callback does nothing.
     */
    private boolean isCanceled = false;
    /**
     * Set only by onCountdownFinish; it stops the continue button from restarting a completed
     * exercise.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick, used as the length of the timer the continue button
     * creates.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until the load callback in onCreate succeeds, and reset to null when loading fails.
     */
    private InterstitialAd mInterstitialAd;




    /**
     * Mode 0 is private mode, so only this app reads the subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key never saved, so an unknown subscription counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String Tipo) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(Tipo, false);
    }

    public void saveSubscribeItemValueToPref(String Tipo, boolean val) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously and returns only after the value is stored.
        editor.putBoolean(Tipo, val).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        final ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The info dialog only raises the pause flag; the timer stops on its next tick and
                // resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases12(MainActivity15.this);
            }
        });



        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_10);
        gifImageView = findViewById (R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);




        // Final copies so the anonymous click listener below can capture them.
        final String title =  ejercicioName;
        final String desc =  ejercicioDesc;
        final String gifUrl =  ejercicioGif;
        final String videoId =  ejercicioVideo;
        LinearLayout infoEjerc = (LinearLayout) findViewById(R.id.info);
        infoEjerc .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;
                // The detail screen receives the title, description, GIF address and video id as
                // extras under these four keys.
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);

            }
        });


        ImageView imageEj = (ImageView) findViewById(R.id.ejer15);
        imageEj.setImageResource(R.drawable.ic_tool_8);





        // Default preferences hold the "voz" (voice) and "pito" (whistle) settings; each is read
        // with a default of true, so both are on until the user turns them off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsed as 35 seconds; the first timer below runs for 1000 * 35 = 35000 ms.
        duration = Integer.parseInt("35");




        // Registre el ID del dispositivo de prueba y habilite los anuncios
        // Pruébelos en un dispositivo físico para obtener anuncios de prueba.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices before any ad request is made.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);



        // Cargue el anuncio de banner (online / físico)
        adContainerView = findViewById(R.id.ad_view_container);
        // Sin anuncios de banner para usuarios de suscripción mensual
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Haga que el anuncio de banner responda. Vuelva a cargar utilizando un nuevo tamaño de contenedor.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting delays loading until after layout, so getAdSize can read the
                        // container's real width.
                        loadBanner();
                    }
                });



        final ImageView imageContinuar = (ImageView) findViewById(R.id.continuar);
        imageContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the countdown has ended, continue does nothing, so a finished exercise
                // cannot restart.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // This local duration is in milliseconds and shadows the field; the new timer
                // resumes from the last value a tick recorded.
                final long duration = timeRemaining;
                final long interval = 100;
                // Cancels the old timer before replacing it so two timers never drive the same
                // views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duration, interval) {
                    public void onTick(long millisUntilFinished) {
                        // A pause or cancel is noticed here: the timer cancels itself and leaves
                        // the views and timeRemaining at the last tick.
                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Uses the field duration in seconds, not the local milliseconds, so the
                        // scale stays that of the full exercise: with 17500 ms left, 17500 / (35 *
                        // 10) = 50.
                        int progress = (int) (millisUntilFinished / (MainActivity15.this.duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    }
                    public void onFinish() {
                        // Guards the case where the end is reached after a pause or cancel was
                        // requested.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    // Announces the resume only when the voice setting is on.
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });



        final ImageView imageButtonPausa = (ImageView) findViewById(R.id.pausa);
        imageButtonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
                // Only the flag is set here; the running timer stops itself on its next tick.
                isPaused = true;
            }
        });



        final ImageView imageButtonBack = (ImageView) findViewById(R.id.left);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised so neither a tick nor a finish callback acts after
                // leaving.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak1 = getResources().getString(R.string.pausa);
                    String textToSpeak2 = ejercicioName;
                    String textToSpeak = textToSpeak1 + textToSpeak2;
                    ttsManager.initQueue(textToSpeak);
                }
                // Opens the pause screen for this exercise, with transitions disabled, and
                // finishes this screen so it is not kept underneath.
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();



            }
        });



        final ImageView imageNext = (ImageView) findViewById(R.id.right);
        // The forward arrow is hidden on this screen.
        imageNext.setVisibility(View.GONE);








        final ImageView imageButtonClose = (ImageView) findViewById(R.id.buttonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quit confirmation and pauses; choosing to continue in the dialog
                // leaves the exercise paused until the continue button is pressed.
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });



        final ImageView imageButtonShare = (ImageView) findViewById(R.id.buttonShare);
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the exercise so it does not run on while the chooser is open.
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
        // Rotating by 180 degrees makes the bar drain toward the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // The speech manager is created before onCreate returns, so it exists before any click
        // handler above can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 1000 * 35 = 35000 ms total, ticking every 100 ms; progress starts at 35000 / 350 = 100
        // and falls to 0.
        final long totalProgressTime = 1000 * (duration);
        final long interval = 100;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalProgressTime, interval) {
            public void onTick(long millisUntilFinished) {
                // Same self-cancelling check as in the continue handler's timer.
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                int progress = (int) (millisUntilFinished / (MainActivity15.this.duration * 10));
                progressBar.setProgress(progress);
                // Stored on every tick so the continue button can restart from the latest point.
                timeRemaining = millisUntilFinished;
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Reached only when the full length ran out with no pause or cancel.
                onCountdownFinish();
            }
        };
        countDownTimer.start();





        // Google AdMob inicializa el SDK móvil
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads one interstitial per activity; the ad unit id comes from string resources, unlike
        // the banner's constant.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // `interstitialAd` es una referencia al objeto InterstitialAd.
                        // Se puede usar para cargar y mostrar el anuncio.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the reference makes mostrarAnuncioInt skip showing when no ad
                        // is available.
                        mInterstitialAd = null;
                    }
                });








    }




    @Override
    protected void onStart() {
        super.onStart();
        // The GIF runs only while the activity is visible. Pause and info handlers also stop it,
        // and onStart restarts it unless isPaused is set.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; isPaused is left unchanged, so the countdown keeps
        // running while the screen is hidden.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the quit dialog and pauses, like the close
        // button.
        new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }




    private void onCountdownFinish() {
        // Set first so the continue button is already blocked when the end is announced.
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // Whistle plays only when the "pito" setting is on.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textToSpeak = getResources().getString(R.string.end);
            ttsManager.initQueue(textToSpeak);
        }
    }




    //---------------------------------------------------------
    private class DialogCerrarRutina {
        /**
         * The dialog is built and shown inside the constructor; callers only create the object and
         * keep no reference.
         */
        private DialogCerrarRutina(Context activity) {
            final Dialog dialog;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside touch dismisses it and leaves the exercise paused.
            dialog.setCancelable(true); //Close dialog on back press or outside touch
            // A transparent window background lets the dialog layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses only; the exercise stays paused.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quitting opens the class list, shows the interstitial to users without the
                    // monthly flag, then marks the timer canceled and finishes this screen.
                    startActivity(new Intent(getApplicationContext(), Clase12Activity.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the timer canceled so a pending callback does nothing before finish
                    // takes effect.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the close icon: dismisses and leaves the exercise paused.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }





    //---------------------------------------------------------
    //1 Anuncio Intersticial
    private void mostrarAnuncioInt(){
        // Repeats the monthly check so any caller honors the no-ads rule; nothing shows if no
        // interstitial was loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            //Sin anuncios para suscriptores
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }





    @Override
    public void onPause() {
        // Pauses banner work before the activity pauses; the null check covers the time before the
        // posted load has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner after the activity resumes, mirroring onPause.
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroys the banner with the activity.
            adView.destroy();
        }
        // Raising the flag here makes any callback arriving after destruction return at once.
        isCanceled = true;
        super.onDestroy();
    }




    private void loadBanner() {
        // Cree un nuevo AdView con el motor de renderizado GMA
        adView = new AdView(this);

        // Pruebas de anuncios / Anuncios reales
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so a repeated call does not stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);

        // Solicite el cargado del anuncio.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }


    // Determinar el tamaño del anuncio en función de la configuración del dispositivo.
    private AdSize getAdSize() {
        // Determine el ancho de la pantalla en píxeles
        Display display = getWindowManager().getDefaultDisplay();
        // Screen width in pixels and density come from the default display's metrics.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        /* Asegúrese de que FrameLayout esté disponible con un ancho válido. En el caso de que su
         * El ancho inicial es 0, entonces tome el ancho del dispositivo de fotogramas flexibles.
         */
        float adWidthPixels = adContainerView.getWidth();
        // A container not yet laid out reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp: for example 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an adaptive anchored banner for that dp width in the current orientation; its
        // height is chosen by the ads library.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

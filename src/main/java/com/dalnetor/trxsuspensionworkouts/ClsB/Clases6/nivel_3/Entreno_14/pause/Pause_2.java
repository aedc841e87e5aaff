package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_2 extends AppCompatActivity{

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private int duration;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    private GifImageView gifImageView;

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. This file holds the subscription flags, separate from the
        // default preferences used for sound settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String item) {
        // A missing key reads as false, so users with no stored value are treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously before returning.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the layout is not recreated by rotation mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

//////////////////////// INFO

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses the countdown while the info dialog is open. The countdown resumes only
                // through the play button.
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno14(Pause_2.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_11);
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        ejercicioVideo = "1vX7DHlMyOo";

        ImageView ejercicio11 = (ImageView) findViewById(R.id.ejer11);
        ejercicio11.setVisibility(View.GONE);

        ImageView ejercicio12 = (ImageView) findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);

        ImageView ejercicio13 = (ImageView) findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);

        ImageView ejercicio14 = (ImageView) findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);

        ImageView ejercicio15 = (ImageView) findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);

        TextView textViewTitulo = (TextView) findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imageView = (ImageView) findViewById(R.id.ejer2);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Local copies captured by the click listener with the values set above.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayoutInfoEjer = (LinearLayout) findViewById(R.id.info);
        linearLayoutInfoEjer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses the countdown while the exercise details are shown. The countdown resumes
                // only through the play button.
                isPaused = true;
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


//////////////////// ADMOB
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Find the ad_view_container FrameLayout.
        adContainerView = findViewById(R.id.ad_view_container);

        // Check if the user is subscribed to the monthly subscription
        boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSubscribed) {
            // Ocultar el banner si el cliente está suscrito
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Post a Runnable to the ad_view_container to load the ad
        // once the ad_view_container has been given a size.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

/////////////////////////////////////////////////// CONTENIDO

        TextView textPauza = (TextView) findViewById(R.id.textPausa);
        textPauza.setText(R.string.preparate);

        // Inicializar sharedpreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración de la pausa en segundos
        duration = Integer.parseInt("50");


        //Inicializar progressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the fill is drawn mirrored as it drains toward 0.
        progressBar.setRotation(180);

        //Inicializar text view
        textView = findViewById(R.id.timer);

        //Inicializar TTS manejador
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Creando un contador
        long durationInMillis = duration * 1000;
        // Ticks every 100 ms, so a pause or cancel takes effect within about a tenth of a second.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause, exit, info, share and navigation only set flags, and the timer checks
                // them on each tick. While either flag is set, the timer is cancelled here rather
                // than updated, so onFinish does not open the next screen. The last value stays in
                // timeRemaining for the play button.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Actualiza la barra de progreso
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guarda la duración restante
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                //Pitar cuando acabe
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Leer ejercicio
                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Proximo entrenamiento
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                // Disables the transition so the switch to the next exercise appears instant.
                overridePendingTransition(0, 0);
                // Finishes this screen and the activities below it with the same affinity, so back
                // from MainActivity2 cannot return to the pause or earlier screens.
                finishAffinity();
            }
        }.start();

////////////////// BOTON SALIR
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

////////////////// BOTON SHARE
        ImageView imageViewShare = (ImageView) findViewById(R.id.buttonShare);
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });
////////////////// BOTON PLAY
        ImageView imageViewPlay = (ImageView) findViewById(R.id.continuar);
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                // Both flags must be cleared before the new timer starts, or its first tick would
                // see them set and cancel it at once.
                isPaused = false;
                isCanceled = false;

                //Creando un contador
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Actualiza la barra de progreso
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guarda la duración restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        //Leer ejercicio
                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        // Proximo entrenamiento
                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

//////////////// BOTON PAUSA
        ImageView imageViewPausa = (ImageView) findViewById(R.id.pausa);
        imageViewPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
//////////////////////// ANTERIOR
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the timer still running for this screen
                // stops on its next tick. Without this it would later fire onFinish and open
                // MainActivity2 again.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Only this screen is finished here, unlike the end of the countdown, so the
                // activities below it stay on the stack.
                finish();
            }
        });
//////////////////////// SIGUIENTE
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

/////////////////// ADS INT
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Request an interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives asynchronously. An early exit may find no ad ready yet.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd){
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF animates only while the screen is visible, and onStop halts it.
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
        // Does not call super, so back opens the exit dialog instead of leaving, and the countdown
        // stays paused.
        new DialogCerrarRutina(this); /// on back pressed
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the dialog in its constructor. As an inner class it can call the activity's
     * preference, ad and finish methods.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing the dialog by tapping outside or pressing back leaves isPaused set, so
            // the countdown stays stopped until play is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeButton = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button acceptButton = (Button)dialog.findViewById(R.id.buttonSalir);
            Button continuarButton = (Button)dialog.findViewById(R.id.buttonContinuar);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears this task's screens before opening the routine overview. The
                    // interstitial is offered only when the monthly flag is not set, and
                    // isCanceled stops the pending countdown.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno14.class));
                    boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                    if (isSubscribed) {
                        boolean isSubscribedYearly = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        if (isSubscribedYearly) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });
            continuarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!isSubscribed) {
            // Stays null until the load callback succeeds or after a failed load, in which case no
            // interstitial is shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses. adView stays null until loadBanner
        // runs, hence the checks.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity. */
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
            // The banner is released before the activity is torn down.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so repeated loads do not stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs one timed exercise step: it shows the exercise title and GIF, then counts down 40 seconds
 * on a progress bar. When the count ends, it plays a whistle and speaks a cue, depending on the
 * "pito" and "voz" settings, then moves on to M10. The isPaused and isCanceled flags are shared
 * state that each timer's onTick and onFinish read. The pause, info, detail, share, close and back
 * actions set them, and Continuar rebuilds the timer from timeRemaining. Ads are hidden or
 * withheld when the monthly subscription flag is stored in MyPrfTRX.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Subscription flags live in this named preference file, kept apart from the default
     * preferences that hold "pito" and "voz".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private SharedPreferences sharedPref;
    /**
     * A pause is only a flag. A running timer cancels itself on its next tick, within 100 ms, and
     * keeps the last timeRemaining so Continuar can resume from it.
     */
    private boolean isPaused = false;
    /**
     * Marks that the step is being left. Every onTick and onFinish checks it, so no tick or
     * navigation follows after leaving.
     */
    private boolean isCanceled = false;
    /**
     * Continuar replaces this reference with a new timer, so it always points to the latest one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written on every tick and stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0; // Tiempo restante para el contador de cuenta regresiva

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. Using the application context makes the lookup independent of
        // this activity's state.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false for a key that was never saved, so a user with no stored flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemValue) {
        return getPreferenceObject().getBoolean(itemValue, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Filled once in onCreate. ejercicio0Name is announced when moving back to M9, and
     * ejercicioName on moving forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*******BLOQUEO ROTACION PANTALLA*******/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog does not resume anything, so after closing it the user must
                // press Continuar to restart the countdown.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel3Entreno6(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z01);

        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";


        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        // This must be assigned in onCreate because onStart, which runs afterwards, starts its
        // animation.
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView im10 = findViewById(R.id.ejer10);
        im10.setImageResource(R.drawable.ic_ejercicios);
        // The SRC_IN mode keeps the icon's shape and replaces its colors with the red resource.
        im10.setColorFilter(ContextCompat.getColor(

                getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN
        );

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Copying into locals gives the anonymous listener effectively final values to capture.
        String desc = ejercicioDesc;
        String titulo = ejercicioName;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        LinearLayout llDescripcion = findViewById(R.id.info);
        llDescripcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the detail screen leaves this activity underneath, paused. Because
                // isPaused is true, onStart does not restart the GIF on return.
                Intent i = new Intent(P10.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);

            }
        });


//INICIA BANNERADAPTIVE//

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously, and its completion callback is left empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration applies to requests made afterwards, so it is set before the posted
        // loadBanner runs.
        MobileAds.setRequestConfiguration(configuration);

        //BUSCA EL LUGAR DE LA VISTA DONDE INYECTAR BANNERAD
        adContainerView = findViewById(R.id.ad_view_container);

        // This only changes visibility. The posted loadBanner below still creates and requests the
        // banner in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Ocultar el FrameLayout si has suscrito
            adContainerView.setVisibility(View.GONE);
        } else {
            // Mostrar el FrameLayout si no has suscrito
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // The default preferences hold "pito" and "voz", and both default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //PASAMOS EL TIEMPO DEL EJERCICIO EN SEGUNDOS A LA VARIABLE DURATION
        duration = Integer.parseInt("40");
        // The progress formula below divides by duration, so the value set just above drives both
        // the timer length and the bar scale.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as progress drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // TTS is initialized before any initQueue call, since the first speech comes from the
        // timer or a button.
        ttsManager.init(this);
        // For example, 40 * 1000 gives 40000 ms, ticking every 100 ms.
        final long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // The timer stops itself here on the first tick after a pause, leaving
                // timeRemaining at the last value recorded.
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }
                // Integer division floors the value, so 39950 ms displays "39".
                textView.setText("" + millisUntilFinished / 1000);
                // The divisor, duration * 10 = 400, turns milliseconds into percent remaining:
                // 40000 → 100, 20000 → 50, 399 → 0.
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);
                // Guardar el tiempo restante
                timeRemaining = millisUntilFinished;

            }

            public void onFinish() {
                // This guard stops a pause or exit in the final interval from still triggering the
                // whistle and navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);
                // finishAffinity also closes the activities below this one in the task with the
                // same affinity, so back from M10 cannot return here.
                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();

            }

        }.start();

        //ver DIALOG SALIR DE RUTINA
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is only confirmed inside DialogCerrarRutina. Until then the step stays
                // paused.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
//BOTON COMPARTIR

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing leaves the step paused when the user returns.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                P10.this.startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        //CONTINUAR
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces the resume before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak =
                            getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(toSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is read before cancelling. For example, a pause at 23400 ms
                // gives a new 23400 ms timer, and the bar resumes at 23400/400 = 58.
                long remainingTime = timeRemaining;
                // Cancelling the old instance keeps only one timer updating the views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }
                        textView.setText("" + millisUntilFinished / 1000);
                        // The divisor still uses the full duration, so the bar continues from
                        // where it stopped instead of refilling.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        // Actualizar el tiempo restante
                        timeRemaining = millisUntilFinished;

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
                        }

                        progressBar.setProgress(0);
                        Intent i = new Intent(P10.this, M10.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }

                }.start();

            }
        });
        //PAUSAR
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The running timer stops on its next tick because of this flag.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak =
                            getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }

            }
        });
//ATRAS
        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isCanceled as well ensures the timer neither ticks nor finishes into M10
                // after moving to M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicio0Name;
                    ttsManager.initQueue(toSpeak);
                }

                Intent i = new Intent(P10.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the finishAffinity used when the timer
                // runs out.
                finish();
            }
        });

//ADELANTE
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }

                // This reaches the same destination as a finished countdown, but without the
                // whistle.
                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // INTERSTITIAL AD//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest2 = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource. The result arrives later in one of the two
        // callbacks.
        InterstitialAd.load(this, this.getResources().getString(R.string.interstitial_ad_unit_id), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes mostrarAnuncioInt skip showing.
                        mInterstitialAd = null;
                    }
                });


    }//END ONCREATE


//ONSTART//

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when not paused, so returning from the details, share or info
        // screens keeps the animation and the timer consistent.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //ONSTOP//
    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here. The countdown is unaffected by onStop.
        gifImageView.stopAnimation();
    }

    //SALIR DEL EJERCICIO
//DIALOG SALIR
    private class DialogCerrarRutina {
        /**
         * An inner class lets its buttons call finishAffinity and mostrarAnuncioInt and set
         * isCanceled on the enclosing activity.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the dialog leaves the step paused. Resuming needs the screen's
                    // Continuar button.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Exit order: close the dialog, finish this task stack, open
                    // Clase6Nivel3Entreno6, try the interstitial, then stop the timer through
                    // isCanceled.
                    finishAffinity();
                    Intent i = new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class);
                    startActivity(i);

                    mostrarAnuncioInt();
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the close icon: the dialog is dismissed and the countdown stays
                    // paused.
                    dialog.dismiss();

                }
            });


            dialog.show();
        }
    }

    //DIALOG SALIR DE LA RUTINA
    @Override
    public void onBackPressed() {

        // Back does not leave directly. It opens the exit confirmation and pauses the step.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //INTERSTITIAL AD//

    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {

        // Subscribers never see the interstitial, and other users see it only if one finished
        // loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }

        }
    }

    //BANNER ADAPTIVE//

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    // Determine the screen width (less decorations) to use for the ad width.
// If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width reads 0 before layout, or when the container is GONE for subscribers. The
        // fallback then uses the full screen width.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // This converts pixels to dp, for example 1080 / 2.625 ≈ 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK chooses the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first prevents banners from stacking if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag means a timer still running stops on its next tick and cannot open M10
        // after destruction.
        isCanceled = true;
        super.onDestroy();
    }
}

/*
 * Counts down 45 seconds while showing one exercise's title and GIF, then opens MainActivity10 by
 * itself, with an optional whistle and spoken name. onCreate wires everything: the GIF load,
 * banner and interstitial ads, a CountDownTimer whose ticks update a seconds label and a rotated
 * progress bar, and handlers for info, pause, continue, close, share and moving back or forward.
 * The fields isPaused and isCanceled are the shared state: the handlers that halt or leave the
 * screen set them, the next tick then cancels the timer, and onFinish returns early while either
 * is set. Continuar clears both flags and restarts counting from timeRemaining, the value saved by
 * the last running tick.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_10 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken only when going back to MainActivity9. ejercicioName is the title
     * and is spoken on finish or forward, while name, description, GIF and video are passed to
     * DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioGif, ejercicioDesc, ejercicioVideo;

    /**
     * Default preferences hold the "pito" and "voz" switches, read with a default of true, so both
     * whistle and voice are on until they are stored as false.
     */
    private SharedPreferences sharedPref;
    //TTS object
    private TTSManager ttsManager = null;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Only Continuar sets this back to false, so every pause source keeps the countdown stopped
     * until that button is pressed.
     */
    private boolean isPaused = false;//cheange it true for pause
    /**
     * Set when the screen is left (previous, next, Salir, onDestroy), so a timer still ticking
     * cancels itself and its onFinish does nothing.
     */
    private boolean isCanceled = false;//cheange it true for pause
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left at the last running tick. Ticks skip this update once a flag is set, so
     * after a pause it keeps the value Continuar resumes from.
     */
    private long timeRemaining = 0;
    /**
     * Whole seconds. It is used both for the first timer length and as the scale of the progress
     * formula.
     */
    private int duration;

    private GifImageView gifImageView;

    /**
     * Stays null until the load callback delivers an ad, and becomes null again if loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    // This file contains our application's SharedPreferences.
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Used only for the banner in loadBanner. The interstitial takes its unit id from a string
     * resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    /**
     * Mode 0 is MODE_PRIVATE. This file is separate from the default preferences that hold "pito"
     * and "voz".
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription entry counts as not
     * subscribed and ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {

        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // APAGAR ROTACIÓN PANTALLA
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The content view must be set before the findViewById calls that follow.
        setContentView(R.layout.activity_clase_ejercicio);

        //Info
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isPaused does not stop the timer directly; the next onTick sees the flag
                // and cancels it. The dialog object is not used further because its constructor
                // already shows it.
                gifImageView.stopAnimation();
                isPaused = true;

                final DialogInfoClases4Nivel1Entreno1 dialog = new DialogInfoClases4Nivel1Entreno1(Pause_10.this);
            }

        });

        // These values decide which exercise this screen belongs to. ejercicioDesc uses the same
        // string resource as the name.
        ejercicio0Name = getString(R.string.trx_07);
        ejercicioName = getString(R.string.trx_08);
        ejercicioDesc = getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        // Begin Nombre del ejercicio
        TextView titulo = (TextView) findViewById(R.id.titulo);

        // Titulo
        titulo.setText(ejercicioName);

        // Gif que muestra el ejercicio
        gifImageView = findViewById(R.id.gifImageView);

        // The GIF is only loaded here. onStart and onStop start and stop its animation.
        Glide
                .with(Pause_10.this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Icono Ejercicios
        final ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo.
        ejer10.setColorFilter(
                ContextCompat.getColor(
                        getApplicationContext(),
                        R.color.colorRojo
                ),
                PorterDuff.Mode.SRC_IN
        );

        // Imagen de Fondo
        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        // Información
        final String detailTitle = ejercicioName;
        // The values are copied into finals so the click listener can capture them as they are at
        // this point.
        final String detailDesc = ejercicioDesc;
        final String detailGif = ejercicioGif;
        final String detailVideo = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The countdown is paused before opening the detail screen, so it cannot run out
                // and jump to MainActivity10 meanwhile; onStart then leaves the GIF stopped on
                // return.
                gifImageView.stopAnimation();
                isPaused = true;

                // Ir a Información
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", detailTitle);
                intent.putExtra("desc", detailDesc);
                intent.putExtra("gif", detailGif);
                intent.putExtra("video", detailVideo);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the ad requests below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the devices listed here are served as test requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Get a reference to the container for the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);

        // Comprueba si está suscrito.
        Boolean subscribeProduct1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // Only the monthly subscription flag is checked here, and it controls only the container's
        // visibility.
        if (subscribeProduct1 == true) {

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

        // Título
        final TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 45 seconds, so the timer below runs for 45 000 ms and ticks every 100 ms.
        duration = Integer.parseInt("45") ;

        // Obtener Progessbar y Rotarlo
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Progress falls as time runs out, so the 180-degree rotation makes the bar shrink from
        // the opposite side.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        //TextToSpech
        ttsManager = new TTSManager();
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {

                //Empezar crono
                if ((isPaused || isCanceled)) {
                    // The flags are checked on every tick, so a pause takes effect within about
                    // 100 ms, and timeRemaining keeps the value from the previous tick.
                    cancel();
                } else {

                    // Integer division truncates, so 44 999 ms shows as 44.
                    textView.setText("" + millisUntilFinished / 1000);

                    // The divisor is duration * 10 = 450, which gives a 0 to 100 scale: 45 000 ms
                    // gives 100, 22 500 ms gives 50, and 449 ms gives 0.
                    int progress = ((int) (millisUntilFinished / (duration * 10)));

                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // This guard keeps a timer that reaches its end after a pause or exit from playing
                // sounds or opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Pito
                if (sharedPref.getBoolean("pito", true) == true) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Voz
                if (sharedPref.getBoolean("voz", true) == true) {

                    String stringName = ejercicioName;
                    // Announces the exercise that MainActivity10 is about to run.
                    ttsManager.initQueue(stringName);
                }

                // Reinicia el progressbar
                progressBar.setProgress(0);

                // Ir a tiempo
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);

                // Saltar la animación
                startActivity(intent);
                // Passing 0, 0 removes the transition animation for the startActivity call just
                // made.
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from MainActivity10 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // Cerrar
        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mostrar DialogCerrarRutina
                new DialogCerrarRutina(Pause_10.this);

                // The dialog is shown and the countdown is halted through isPaused. Both dialog
                // buttons leave it halted or end the screen.
                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        // Compartir App
        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                // The countdown pauses before the share chooser opens, so the timer cannot jump
                // ahead while the user is sharing.
                isPaused = true;

                // Compartir app
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts"
                );
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        // Resumes after any pause by replacing the timer and not restarting the old one.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true) == true) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled before it is replaced. If Continuar is pressed while
                // counting, two timers would otherwise update the same views and both would open
                // MainActivity10.
                countDownTimer.cancel();
                // The new timer starts from the saved timeRemaining, and duration is unchanged, so
                // progress stays on the same scale. For example, resuming at 20 000 ms shows 20
                // 000 / 450 = 44.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        if ((isPaused || isCanceled)) {
                            cancel();
                        } else {

                            textView.setText("" + millisUntilFinished / 1000);


                            int progress = ((int) (millisUntilFinished / (duration * 10)));


                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // Same exit path as the first timer, guarded by the same flags.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true) == true) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        // Voz
                        if (sharedPref.getBoolean("voz", true) == true) {
                            String stringName = ejercicioName;
                            ttsManager.initQueue(stringName);
                        }

                        progressBar.setProgress(0);


                        // Ir a tiempo
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);

                        // Saltar la animación
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        // Pausa
        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag stops the countdown; timeRemaining is left for Continuar.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true) == true) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }

            }
        });

        // Izquierda
        final ImageView left = (ImageView) findViewById(R.id.left);
        // Goes back to MainActivity9 and speaks the previous exercise's name. finish() closes only
        // this activity, unlike the finishAffinity used on timer end.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                // Voz
                if (sharedPref.getBoolean("voz", true) == true) {
                    String stringName = ejercicio0Name;
                    ttsManager.initQueue(stringName);
                }

                // Ir a tiempo
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);

                // Saltar la animación
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Derecha
        final ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set so the running timer cancels on its next tick and its
                // onFinish cannot start MainActivity10 a second time.
                isPaused = true;
                isCanceled = true;

                // Voz
                if (sharedPref.getBoolean("voz", true) == true) {
                    String stringName = ejercicioName;
                    ttsManager.initQueue(stringName);
                }

                // Ir a tiempo
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);

                // Saltar la animación
                startActivity(intent);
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

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is only stored here. It is shown only through mostrarAnuncioInt, which
        // only the close dialog's Salir button calls.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // The animation restarts whenever the screen becomes visible, but not after returning from
        // DetailActCls while paused. Both stay paused until Continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, so the GIF never animates while the screen is hidden.
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back never leaves directly; it opens the close dialog and pauses,
     * just like the close button.
     */
    @Override
    public void onBackPressed() {
        // Mostrar DialogCerrarRutina
        new DialogCerrarRutina(Pause_10.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in onPause,
        // onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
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
        // A timer still pending after destruction then cancels on its next tick, and its onFinish
        // returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads the banner ad.
     */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated loads from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 3 - Determine the ad size to request and load the ad.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request and load the adaptive banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Gets the ad size to load.
     */
    private AdSize getAdSize() {

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive size: a 1080 px width at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {

        Boolean subscribeProduct1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if (subscribeProduct1 != true) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }//fin de mostrarAnuncioInt

    // -------------------------------------------------------------------------------------------------------------------- //
    // Cerrar Rutina
    private class DialogCerrarRutina {
        /**
         * An inner class, so its handlers call the activity's finishAffinity, startActivity,
         * preference and ad methods directly. The constructor shows the dialog itself.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // Fondo transparente
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);

            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Dismisses first, closes this activity and the ones below it, opens
            // Clase4Nivel1Entreno1, and shows the interstitial when not subscribed monthly.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finishAffinity();

                    // Ir a tiempo
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel1Entreno1.class));

                    // Comprueba si está suscrito.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        //AD
                        mostrarAnuncioInt();
                    }

                    // Stops the paused countdown for good, so a later tick cannot reach onFinish
                    // and open MainActivity10.
                    isCanceled = true;
                }

            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog. isPaused stays true, so the countdown resumes
                    // only with the screen's own Continuar button.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}//FIN DEL PROGRAMA

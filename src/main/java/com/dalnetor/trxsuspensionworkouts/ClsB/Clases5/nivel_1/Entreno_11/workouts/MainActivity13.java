/*
 * Runs one timed exercise screen. It shows an animated exercise image, a 35-second countdown with
 * a seconds label and a progress bar, and optional spoken and whistle cues. The pause, info, share
 * and close controls stop the timer by setting shared flags, and the continue button rebuilds the
 * countdown from the last saved remaining time. When time runs out or the user skips, the screen
 * moves to a pause screen and finishes, and the back arrow goes to a different one. A banner ad
 * and an interstitial ad are loaded, and a stored monthly subscription flag hides the banner
 * container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity13 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds subscription flags; the voice and whistle
     * toggles live in the default preferences held in sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Set by the info, detail, pause, close, share and back handlers and cleared only by the
     * continue button; timer ticks cancel the countdown while it is true, and onStart leaves the
     * animation stopped.
     */
    private boolean isPaused = false;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds; it sets the countdown length and the divisor that turns
     * remaining milliseconds into a progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set when leaving the screen (skip, exit, destroy) so a late tick or finish callback does
     * nothing and cannot open a second pause screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time reported by a tick, in milliseconds; the continue button restarts from
     * it, so a resume can repeat up to one 100 ms interval.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored flag is treated as unsubscribed and
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String item_id){
        return getPreferenceObject().getBoolean(item_id, false);
    }

    /**
     * commit writes synchronously and returns a success flag, which is discarded here.
     */
    public void saveSubscribeItemValueToPref(String item_id, boolean value){
        getPreferenceEditObject().putBoolean(item_id, value).commit();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so a rotation cannot recreate the activity and restart the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stopping the animation and raising isPaused makes the next tick cancel the
                // timer; only the continue button restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel1Entreno11 dialogInfoClases5Nivel1Entreno11 = new DialogInfoClases5Nivel1Entreno11(MainActivity13.this);
            }
        });


        ejercicioName = getResources().getString(R.string.trx_24);
        ejercicioDesc = getResources().getString(R.string.trx_24);
        ejercicioGif = Gifs.trx_24;
        ejercicioVideo = "PpHk_idgmws";
        // Name of the following exercise, spoken when the user skips forward or the countdown
        // ends.
        ejercicioNext = getResources().getString(R.string.trx_07);

        // ---------- EJERCICIO SIMPLE --------------------------------------------------------------------------------
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        // --------------------------------------------------------------------------------------------------------------

        //GIF EJERCICIO
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // Final copies so the anonymous click listener below can capture the values.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;


        ((ImageView) findViewById(R.id.ejer13)).setImageResource(R.drawable.ic_tool_8);

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // This activity is not finished, so returning from the detail screen lands here
                // still paused, and onStart keeps the animation stopped.
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);

                // Pasar los datos actuales como extras en el Intent
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);
            }
        });


        // Default preferences hold the "voz" (voice) and "pito" (whistle) toggles, both read with
        // a default of true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Yields 35 seconds, which becomes 35000 ms for the countdown and a progress divisor of
        // 350.
        duration = Integer.parseInt("35");

        // ----- MOSTRAR ANUNCIO BANNER -----
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization result is ignored; the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test-device configuration must be set before any ad request so it applies to the
        // banner and the interstitial.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription; the banner load posted
        // below runs either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Posting defers loadBanner until the container is laid out, so getAdSize can read a real
        // width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // ----------------------------------



        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reanudar la animación
                gifImageView.startAnimation();

                // Reanudar el temporizador desde el tiempo restante
                isPaused = false;
                isCanceled = false;
                // timeRemaining is written only by ticks, so if no tick has run yet it is still 0
                // and the new countdown ends immediately.
                long milliseconds = timeRemaining;
                // Cancelling first keeps two countdowns from ticking against the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 100 ms ticks keep the progress bar smooth while the label changes once per
                // second.
                countDownTimer = new CountDownTimer(milliseconds, 100) {

                    public void onTick(long millisUntilFinished) {
                        // Pausing never stops the timer directly; this check cancels it on the
                        // first tick after a flag is set.
                        if (!isPaused && !isCanceled) {
                            // Actualizar el TextView y la barra de progreso con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Example with 35 s: 17500 ms left gives 17500 / 350 = 50, and 35000
                            // ms gives 100, so the value falls linearly to 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guardar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Detener el temporizador cuando está en pausa o cancelado
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // A cancelled or paused countdown must not navigate, or a screen the user
                        // already left would open another pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                if (sharedPref.getBoolean("voz", true)) {
                    // ---- VOZ ----------
                    Resources resources = getResources();
                    String str = resources.getString(R.string.sn_weiter);

                    // ttsManager is created later in onCreate, but clicks arrive only after
                    // onCreate returns, so it is set by then.
                    ttsManager.initQueue(str);
                    // -------------------
                }
            }
        });


        // ------------------------------------ 4. PAUSA ---------------------------------------------------------------------

        ImageView imageButton = (ImageView) findViewById(R.id.pausa);
        // Pause only raises the flag; the timer stops on its next tick and timeRemaining keeps
        // that tick's value for the continue button.
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    // ---- VOZ ----------
                    Resources resources = getResources();
                    String str = resources.getString(R.string.sn_pause);

                    ttsManager.initQueue(str);
                    // -------------------
                }

                // Pausar el temporizador
                isPaused = true;
            }
        });


        // -------------------------------- 5. ANTERIOR -----------------------------------------------------------------------

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are raised before navigating so any pending tick or finish callback
                // of the old timer is inert.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // ---- VOZ ----------
                    Resources resources = getResources();
                    String str = resources.getString(R.string.pausa);

                    // Speaks the pause phrase followed by the current exercise name before going
                    // back.
                    ttsManager.initQueue(str + ejercicioName);
                    // -------------------
                }

                Intent intent;
                intent = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent);
                // Zero animations make the switch instant, and finish removes this screen so back
                // does not return to it.
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // -------------------------------- 6. SIGUIENTE -----------------------------------------------------------------------

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same destination and spoken next-exercise name as a natural finish, reached
                // without the whistle.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // ---- VOZ ----------
                    Resources resources = getResources();
                    String str = resources.getString(R.string.pausa);

                    ttsManager.initQueue(str + ejercicioNext);
                    // -------------------
                }

                Intent intent;
                intent = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // ------------------------------------ 7. CERRAR ----------------------------------------------------------------

        ImageView imageButtonClose = (ImageView) findViewById(R.id.buttonClose);
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor, so the instance is not
                // kept.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity13.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // ------------------------------------ 8. COMPARTIR ----------------------------------------------------------------

        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // A plain-text send intent with the store page text, offered through a chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, (shareBody));
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // ------------------------------------ 9. TEMPORIZADOR ----------------------------------------------------------------

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar so it drains from the opposite side as progress
        // falls.
        progressBar.setRotation(180); // Rotar 180°

        textView = findViewById(R.id.timer);

        // ---- INICIAR VOZ ------
        ttsManager = new TTSManager();
        // Created before the first countdown starts so every later voice cue has a manager to
        // queue text on.
        ttsManager.init(MainActivity13.this);
        // -----------------------

        long milliseconds = duration*1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the continue button's timer, starting from the full
        // duration.
        countDownTimer = new CountDownTimer(milliseconds, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView y la barra de progreso con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Detener el temporizador cuando está en pausa o cancelado
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };

        countDownTimer.start();


        // ----------------------- ANUNCIO INTERSTICIAL -------------------------------

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequestInt = new AdRequest.Builder().build();

        // Loading is asynchronous; mInterstitialAd stays null until loaded and is reset to null on
        // failure, and mostrarAnuncioInt skips a null ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt,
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
        // Keeps the animation stopped when returning from the detail screen or a dialog while
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation(); // iniciar la animación cuando la actividad vuelva a estar visible
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the screen is hidden, even while the countdown keeps
        // running.
        gifImageView.stopAnimation(); // detener la animación cuando la actividad ya no sea visible
    }

    /**
     * Exit confirmation used by the close button and the back key; every path out dismisses it,
     * and the countdown stays paused until the continue button is pressed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it like the close icon
            // does.
            dialog.setCancelable(true);
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(back);
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // ----- BOTON CERRAR -----------
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            // ------  BOTON SALIR ----------
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);

            // ----- BOTON CONTINUAR -------
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // ------------------------------------------------------------------------------------------------
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit sequence: open the workout overview, show the interstitial for
                    // unsubscribed users, mark the timer cancelled so its finish callback stays
                    // inert, then close the dialog and this screen.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno11.class));

                    if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            //-------------------------------------------------------------------------------------------------------

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it opens the exit dialog
        // and pauses like the close button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity13.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a countdown whose flags were both clear at finish; it zeroes the bar,
     * plays the whistle and voice cues if enabled, then moves to the next pause screen.
     */
    private void onCountdownFinish() {
        // Poner la barra de progreso a 0
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            // ----------- SONIDO PITO FINAL --------
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            Resources resources = getResources();
            String str = resources.getString(R.string.pausa);
            ttsManager.initQueue(str+ejercicioNext);
        }

        startActivity(new Intent(MainActivity13.this, Pause_14.class));
        overridePendingTransition(0, 0);
        finish();
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------
    //                                             ANUNCIOS
    // ---------------------------------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------


    private static final String TAG = "MyActivity";

    // Please enter your Banner ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created in loadBanner; onPause, onResume and onDestroy check it for null because the posted
     * load may not have run yet.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    // ---------- BANNER Anuncio ---------------

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner so it stops refreshing while the screen is in the
        // background.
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
        // Marks the timer cancelled so a finish arriving after destruction cannot start another
        // screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad view is created fresh each call, and clearing the container first keeps views
        // from stacking if this runs again.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the Ad Size.
        AdSize adSize = getAdSize();

        // Specify the ad view's size.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /** Method to determine the ad size. */
    private AdSize getAdSize() {
        // Get a display.
        Display display = getWindowManager().getDefaultDisplay();

        // Get display metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Example: a 1080 px wide container at density 2.75 gives 1080 / 2.75 = 392 dp, the width
        // used to size the banner.
        display.getMetrics(displayMetrics);

        // Get the density scale from the display metrics.
        float density = displayMetrics.density;

        // Get the ad container width in pixels.
        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width if the container has not been laid out yet
        if (adWidthPixels == 0) {
            // Screen width is used when the container still reports 0 px.
            adWidthPixels = displayMetrics.widthPixels;
        }
        // The cast truncates, so a fractional dp width rounds down.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner whose height fits that width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
    // -----------------------------------------



    // ------------ INTERSTICIAL Anuncio -------
    private InterstitialAd mInterstitialAd;
    // ----------------------------------------

    private void mostrarAnuncioInt() {
        // Re-checks the subscription at show time and shows the ad only if one finished loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity13.this);
            }
        }
    }
    // ---------------------------------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------
    //                                             ANUNCIOS
    // ---------------------------------------------------------------------------------------------------------------------

}

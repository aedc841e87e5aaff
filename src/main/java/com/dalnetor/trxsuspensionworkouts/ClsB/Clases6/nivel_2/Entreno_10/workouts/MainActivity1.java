/*
 * Runs one timed exercise step of a workout. It shows the exercise title and animated GIF, then
 * counts down 20 seconds on a text label and a progress bar; at zero it plays a whistle and speaks
 * the next exercise, opens Pause_2 and finishes. The start, pause, next, close, info, share and
 * back controls work only through the shared isPaused and isCanceled flags and timeRemaining: a
 * tick that sees either flag cancels the timer, and start rebuilds the timer from the last
 * remembered time. Voice and whistle follow the "voz" and "pito" default preferences, while a
 * monthly-subscription boolean in MyPrfTRX hides the banner and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.workouts;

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
import android.view.View.OnClickListener;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.DialogInfoClases6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {

    /**
     * Created and initialised near the end of onCreate; every voice cue in this class goes through
     * its initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Data for the current step: name, description, GIF source and video id are passed to the
     * detail screen, and ejercicioNext is appended to the spoken pause announcement.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    /**
     * Step length in seconds, set to 20 in onCreate; it is multiplied by 1000 for the timer length
     * and by 10 as the progress divisor.
     */
    private int duration;
    /**
     * Set by the pause, info, share, close, back, left and next handlers and cleared only by the
     * start button; each tick and onFinish check it together with isCanceled.
     */
    private boolean isPaused = false;
    /**
     * Set when the step is left (left, next, exit from the dialog, onDestroy) so a timer still
     * running cannot reach onCountdownFinish; only the start button clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished recorded by a running tick; the start button builds its new timer
     * from this value, and it stays 0 until the first tick.
     */
    private long timeRemaining = 0;

    //---------- Anuncios --------------//
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until the load callback delivers an ad, and set back to null when loading fails, so
     * mostrarAnuncioInt can test it before showing.
     */
    private InterstitialAd mInterstitialAd;

    //----- Guardar datos del Usuario, mostrar y quitar publicidad ----//
    private SharedPreferences sharedPref;
    /**
     * Separate from the default preferences that hold the voz and pito switches; it stores
     * subscription booleans keyed by product id.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any product id that has never been stored.
     */
    public boolean getSubscribeItemValueFromPref(String proID) {
        return getPreferenceObject().getBoolean(proID, false);
    }

    /**
     * commit writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String proID, boolean status) {
        getPreferenceEditObject().putBoolean(proID, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        //----------- Info ejercicios Rutina -----//
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Stops the GIF and sets isPaused, so the running timer cancels itself on its next tick;
        // resuming requires the start button.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno10(MainActivity1.this);
            }
        });


        //------------------- Ejercicio actual ------------------------//
        //Lista ejercicio
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif  = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        //Proximo ejercicio
        ejercicioNext = getResources().getString(R.string.trx_15);
        //Imagen rutina
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);
        ////Nombre rutina
        TextView mTitle = (TextView) findViewById(R.id.titulo);
        mTitle.setText(ejercicioName);

        ////// GIFS //////////////
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF source into the view; playback is then controlled with
        // startAnimation and stopAnimation in the handlers and lifecycle methods.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ///////Info Ejercicios/////////
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        ImageView inf1=(ImageView)findViewById(R.id.ejer1);
        inf1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opens DetailActCls with the title, description, GIF and video extras, after pausing so
        // the countdown does not run while the detail screen is shown.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(MainActivity1.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);
            }
        });

        ///////////////////////////////////////////////PREFERENCIAS VOZ- PITO ///////////////////////////////

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //////////////////////////////// BARRA DE PROGRESO //////////////////////////////////////////////
        //////Counter descanso////

        duration =  Integer.parseInt("20");

        //////////////// ANUNCIOS //////////////////////
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing in this activity waits for initialization
        // before requesting ads.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
                });

        // The test-device configuration applies to ad requests built after this call, including
        // the banner and interstitial below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers to the monthly product get the banner container hidden; the banner load is
        // still posted below either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of falling back to the screen width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //////////////////////////////// BARRA DE PROGRESO //////////////////////////////////////////////
        //////Counter descanso////
        // Boton continuar
        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
        //Inicia el gif
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Cancelling the previous instance keeps two timers from writing to the same label
                // and progress bar.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from the remembered time rather than the full duration; for example, a
                // pause taken when 12,340 ms remained gives a new 12,340 ms timer, shown as 12
                // seconds.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The pause and other handlers only change flags, so a running timer stops
                        // here on its next tick, roughly 100 ms later, with timeRemaining holding
                        // the last value.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining time to a 0 to 100 scale: with duration 20 the
                            // divisor is 200, so 20,000 ms gives 100, 10,000 ms gives 50 and 150
                            // ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10)); // actualiza la barra de progreso
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // pausa externa o cancelacion interna
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that ends while paused or after the step was left must not open
                        // the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish(); // cuando el contador llega a 0
                    }
                };
                countDownTimer.start();
        //Voz continuar start
                if (sharedPref.getBoolean("voz", true) == true) {
                    String sWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sWeiter);
                }
            }
        });

        // Boton pausa
        ImageView buttonPause = findViewById(R.id.pausa);
        // Only the flag is set here; the timer itself stops on its next tick, and the spoken pause
        // cue is queued first.
        buttonPause.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
        //Voz pausa start
                if (sharedPref.getBoolean("voz", true) == true) {
                    String sPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sPause);
                }
                isPaused = true;
            }
        });

        //////////////////Cerrar rutina//////////////////

        ImageView left = findViewById(R.id.left);
        // Besides showing the exit dialog, this sets isCanceled, so the countdown stays stopped
        // even if the user chooses to continue, until the start button clears both flags.
        left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
                isCanceled = true;

            }
        });

        /////////////////// Pausa 2 ////////////////////

        ImageView buttonNext = findViewById(R.id.right);
        // Skips straight to Pause_2 without waiting for zero; unlike onCountdownFinish it does not
        // finish this activity, but both flags keep its timer from ever advancing again.
        buttonNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true; // cancel the timer
        //VOZ PAUSA RUTINA INICIA
                if (sharedPref.getBoolean("voz", true) == true) {

                    String sPause = getResources().getString(R.string.pausa);
                    String ejNext = ejercicioNext;
                    ttsManager.initQueue(sPause + ejNext);
                }
                Intent intent = new Intent( MainActivity1.this, Pause_2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        /////////////// Close //////////////////

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Unlike the left button, this sets only isPaused, so closing the dialog and pressing
        // start resumes normally.
        buttonClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        /////////////// Share rutine //////////////////

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Pauses the step and sends the store listing link as plain text through a system chooser.
        buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ////////////////////// PROGRESO BAR ////////////////////////////////

        //Set up progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so the shrinking fill drains from the opposite
        // side as progress falls from 100 to 0.
        progressBar.setRotation(180);

// Set up text view
        textView = findViewById(R.id.timer);

        // Initialised before onCreate returns, so it exists before any click handler above can run
        // and call initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

// Set up countdown timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first run uses the full length: 20 seconds × 1000 = 20,000 ms, with ticks requested
        // every 100 ms; it starts as soon as the screen is created, without pressing start.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10)); // actualiza la barra de progreso
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // pausa externa o cancelacion interna
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish(); // cuando el contador llega a 0
            }
        };
        countDownTimer.start();

        //////////////// ANUNCIOS //////////////////////

        // AdMob sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The interstitial is preloaded here so it is ready to show if the user later exits
        // through the close dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    //inicia el gif cuando el usuario regresa a la activity
    @Override
    protected void onStart()
    {
        super.onStart();
        // Returning from the detail screen or another activity restarts the GIF only if the step
        // was not paused, keeping the animation in step with the countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    //pausa el gif cuando la activity se detiene
    @Override
    protected void onStop()
    {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //detiene el gif y pregunta si cerrar la rutina
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the exit dialog and pauses; super is not
        // called, so back never finishes the activity directly.
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //mover al siguiente ejercicio cuando el contador llega a 0
    private void onCountdownFinish() {
    // Cerrar la rutina y pasar al siguiente ejercicio
        progressBar.setProgress(0); // Reset progress
    //PITO
        if (sharedPref.getBoolean("pito", true) == true) {
            // Whistle cue, on by default when the "pito" preference is unset.
            SoundPool.playWhistle(getApplicationContext());
        }
    //VOZ PAUSA RUTINA INICIA
        if (sharedPref.getBoolean("voz", true) == true) {

            String sPause = getResources().getString(R.string.pausa);
            String ejNext = ejercicioNext;
            ttsManager.initQueue(sPause + ejNext);
        }
        // Opens the pause screen with no transition animation, then finish removes this step from
        // the back stack so back from the pause does not return here.
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0,0);

        finish(); // Finalizar la activity actual
    }

    //Clase para Dialogo Finalizar nivel INICIA
    private class DialogCerrarRutina {

        /**
         * Building the dialog also shows it, so callers only need to construct this class.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets back or an outside tap dismiss it like the continue button; the
            // flags set by the caller stay as they are.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Opens the routine screen; isCanceled keeps the timer from reaching onCountdownFinish
            // later.
            buttonSalir.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the routine screen before finishing, so leaving lands on the workout
                    // overview.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno10.class));
                    // The interstitial is attempted only when the monthly flag is false;
                    // mostrarAnuncioInt checks that flag again and shows nothing if no ad has
                    // loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }/*---End of Dialog---*/
    }
    ///////////////////////////////////////////////ON RESUME ///////////////////////////////

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, following
        // the AdView lifecycle.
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
     * Setting isCanceled here means a timer still ticking after destruction cancels itself and its
     * onFinish returns without starting Pause_2.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Clearing the container first keeps only one AdView in it if this runs more than once.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Computes the anchored adaptive banner size from the container width in density-independent
     * pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp by dividing by density; for example, 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Mostrar anuncios
    private void mostrarAnuncioInt(){

        // Shows the preloaded interstitial only for non-subscribers and only when a load has
        // succeeded; otherwise it does nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }

    }
}

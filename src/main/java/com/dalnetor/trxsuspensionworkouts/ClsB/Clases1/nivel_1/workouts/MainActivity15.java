/*
 * Runs one timed exercise screen: it shows the exercise name, an animated image and a 35-second
 * countdown with a progress bar and spoken cues, plus a banner and an interstitial ad for users
 * without the monthly subscription flag. The timer callbacks, the buttons and the lifecycle
 * methods share the isPaused, isCanceled and isFinished flags. A paused or cancelled timer cancels
 * itself on its next tick and ignores its finish, while resuming builds a new timer from the last
 * stored remaining time. The left button hands off to the Pause_15 screen and closes this one, and
 * the exit dialog returns to the level list.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Stops the workout and moves to the pause screen. Setting both flags makes the running timer
     * cancel itself at its next tick and skip its finish handling, so no end cues fire after this
     * screen is gone. The spoken text is the pause string followed directly by the exercise name,
     * and it is queued only while the "voz" preference is true or absent.
     */
    public class ResetClickListener implements View.OnClickListener {
        public void onClick(View v) {
            MainActivity15.this.isPaused = true;
            MainActivity15.this.isCanceled = true;
            if (MainActivity15.this.sharedPref.getBoolean("voz", true)) {
                String speechText = MainActivity15.this.getResources().getString(R.string.pausa);
                String out = speechText + MainActivity15.this.ejercicioName;
                MainActivity15.this.ttsManager.initQueue(out);
            }
            Intent intent = new Intent(MainActivity15.this, Pause_15.class);
            MainActivity15.this.startActivity(intent);
            // Passing 0 for both animations switches screens without a transition, and finish
            // removes this screen so back does not return to the stopped timer.
            MainActivity15.this.overridePendingTransition(0, 0);
            MainActivity15.this.finish();
        }
    }

    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * The four exercise fields are set once in onCreate and forwarded as extras to the detail
     * screen by InfoClickListener.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioGif;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;


    /**
     * isPaused and isCanceled are read by every timer tick and finish; isFinished only blocks the
     * resume button once the countdown has completed.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, as stored by the last tick that ran unpaused; resume restarts from this
     * value, and it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    private int duration;


    /**
     * Subscription flags live in this named preference file, separate from the default preferences
     * that hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        // commit writes synchronously, and its success result is not checked.
        editor.commit();
    }


    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Opens the exercise detail screen with the name, description, animation and video values as
     * extras. The countdown is paused, and because isPaused stays true, onStart will not restart
     * the animation on return.
     */
    class InfoClickListener implements View.OnClickListener {
        InfoClickListener() {
        }

        public void onClick(View v) {
            MainActivity15.this.gifImageView.stopAnimation();
            MainActivity15.this.sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
            MainActivity15.this.isPaused = true;
            Intent in = new Intent(MainActivity15.this, DetailActCls.class);
            in.putExtra("titulo", MainActivity15.this.ejercicioName);
            in.putExtra("desc", ejercicioDesc);
            in.putExtra("gif", MainActivity15.this.ejercicioGif);
            in.putExtra("video", ejercicioVideo);
            startActivity(in);
        }
    }


    private InterstitialAd mInterstitialAd;

    /**
     * Builds the screen, starts the countdown at once and begins loading both ads. The timer and
     * the TTS manager are created before any click listener that uses them can run, since clicks
     * are handled only after onCreate returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        findViewById(R.id.buttonInfoClases).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                MainActivity15.this.isPaused = true;
                // The info dialog only pauses the countdown; the user must press resume to
                // continue it.
                new DialogInfoClases1Nivel1(MainActivity15.this);
            }
        });


////////////////////////////////EJERCICIO//////////////////////////////////

        //nombre, descripcion, video, gif de cada rutina.
        ejercicioName = getResources().getString(R.string.trx_14);
        // The description uses the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";

        //Estableciendo el nombre en el titulo
        TextView nombreTextView = findViewById(R.id.titulo);
        nombreTextView.setText(ejercicioName);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_01);


        //estableciendo el gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the animation source into the view; start and stop calls elsewhere control
        // its playback.
        Glide.with(MainActivity15.this).load(ejercicioGif).into(gifImageView);


        //accion boton info_detail
        LinearLayout button1 = findViewById(R.id.info);
        button1.setOnClickListener(new InfoClickListener());

        //imagen del ejercicio
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setImageResource(R.drawable.ic_tool_8);




//////////////////////////CONTADOR//////////////////////


        // Initialize shared preferences and the duration
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Length of the countdown in seconds: 35 here, which becomes 35000 ms for the timer and
        // sets the progress divisor to 350.
        duration = Integer.parseInt("35");

        ///////////////******************admob*******************************
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        // Only the monthly flag decides whether the banner container is shown; the banner is still
        // loaded into it either way.
        adContainerView = findViewById(R.id.ad_view_container);

        //muestra oculta adcontainerView
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {adContainerView.setVisibility(View.GONE);}
        else {adContainerView.setVisibility(View.VISIBLE);}

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container is laid out, so getAdSize can read its real
                        // width.
                        loadBanner();
                    }
                });
        //*****************************************************************

        //botones del contador

        ImageView resumeButton = findViewById(R.id.continuar);
        // Resume returns early after the countdown has ended. Otherwise it clears both flags and
        // replaces the cancelled timer with a new one that counts down from timeRemaining, using
        // the same tick logic as the first timer.
        resumeButton.setOnClickListener(new View.OnClickListener() { //Pausa (Play) contador
            public void onClick(View v) {
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Same progress formula as the first timer: with 35 s the divisor is
                            // 350, so 35000 ms gives 100, 17500 ms gives 50 and 0 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speechText);
                }
            }
        });
        ImageView pauseButton = findViewById(R.id.pausa);
        // Pause only sets the flag; the timer stops on its next tick, which cancels it and leaves
        // timeRemaining at the last value shown.
        pauseButton.setOnClickListener(new View.OnClickListener() { //PausaButton(||)
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speechText);
                }
                isPaused = true;
            }
        });
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new ResetClickListener()); //Reinicio y enviar al pause_15
        ImageView right = findViewById(R.id.right);
        // The right button is hidden on this screen; only the left button, which leads to
        // Pause_15, stays active.
        right.setVisibility(View.GONE);


        //cierre desplegable para salir todo //botones de tematica y ayuda
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the exit confirmation and pauses the countdown behind it; closing the
                // dialog or choosing continue leaves it paused.
                new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as progress falls
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        // Every speech cue on this screen goes through this manager, so it must be set up before
        // any timer finish or button press can queue text.
        ttsManager.init(this);


        // Start the countdown timer.
        long milliseconds = duration * 1000;

        // First timer, for the full 35000 ms. Each unpaused tick updates the seconds label, using
        // integer division so 34999 ms shows 34. It also updates the progress and stores the
        // remaining time, while a tick under either flag cancels the timer instead. onFinish is
        // skipped under either flag, so the end cues only fire on an uninterrupted finish.
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();






        ////////////////////////////CIERRE DE CONTADOR/////////////////////////

        // [START load_interstitial_ad]
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background. mostrarAnuncioInt can only show it after
        // onAdLoaded has stored it, and a failed load leaves the field null so nothing is shown.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    mInterstitialAd = null;
                }
        });


    } //Cierre oncreate



    ///////////////////////////////////////métodos del contador.
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation only if the countdown is running, so coming back from the detail
        // screen or a dialog while paused keeps the image still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    //PAUSAR FINAL
    public void onBackPressed() {
        // Back does not leave directly; like the close button, it opens the exit confirmation and
        // pauses the countdown.
        new MainActivity15.DialogCerrarRutina(this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Marks the countdown as ended so resume is ignored, empties the bar and shows the end text.
     * It then triggers SoundPool.playWhistle and speaks the end text, each only while its
     * preference is true or absent.
     */
    private void onCountdownFinish() {
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}

        if (sharedPref.getBoolean("voz", true)) {
            String speechText = getResources().getString(R.string.end);
            ttsManager.initQueue(speechText);
        }
    }

    //Dialogo de salida
    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit dialog as soon as it is constructed; callers keep no reference
         * to it.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            // It must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a touch outside dismisses it like the close icon, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            // Fully transparent, so only the dialog layout's own shapes are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Exit: finishAffinity closes this screen and those below it in the task before the
            // level screen is started. For users without the monthly flag, the interstitial is
            // then shown if one has loaded. isCanceled makes any timer still running stop at its
            // next tick.
            btnSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase1ActivityNivel_1.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { ///PRO MENSUAL
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) { ///PRO 6 MESES
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) { ///PRO ANUAL

                            } else { ///PRO 6 MESES
                            }
                        } else { ///PRO MES
                        }}
                    else { ///SINPRO
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;
                }
            });

            // Continue only dismisses the dialog; the countdown stays paused until resume is
            // pressed.
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    ////////////////////////////////ADMOB//////////////////////////

    @Override
    public void onPause() {
        // The banner exists only after loadBanner has run, so each lifecycle forward checks for
        // null.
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
        // Marks the timer cancelled, so a timer still running stops at its next tick and never
        // runs the finish cues after the screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh banner, replaces anything already in the container and starts the load with
     * a size fitted to the container width.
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

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it is 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating: 1080 px at density 2.625 gives
        // 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Method to handle showing the interstitial ad
    private void mostrarAnuncioInt() {
        // Shows the interstitial only when the monthly flag is false and an ad has loaded. With
        // the monthly flag set, every branch does nothing, whatever the other two flags hold.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { // PRO mensual
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) { // PRO 6 meses
                if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) { // PRO anual
                    // User has an annual subscription, do nothing
                } else { // PRO 6 meses
                    // User has a 6 months subscription, do nothing
                }
            } else { // PRO monthly
                // User has a monthly subscription, do nothing
            }
        } else { // Not subscribed to PRO
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


}

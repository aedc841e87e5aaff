/*
 * Runs the 60-second rest screen shown before exercise trx_08 of this workout. It counts down on a
 * progress bar and a timer label, then moves on to MainActivity10, with an optional whistle and
 * the exercise name spoken aloud. The countdown is controlled by the isPaused and isCanceled
 * flags: pausing actions set them, the next tick sees them and cancels the timer, and the continue
 * button builds a new timer from timeRemaining, the last value a tick stored. The left and right
 * buttons jump to MainActivity9 or MainActivity10, and the close dialog can leave the workout. A
 * banner and an interstitial are loaded with the Mobile Ads SDK; the banner container is hidden,
 * and the interstitial is not shown, when a monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    // Define TAG for logging purposes
    private static final String TAG = "MyActivity";
    /**
     * Created in onCreate; every spoken cue goes through initQueue on this manager.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Default app preferences, read for the "pito" and "voz" flags that gate the whistle and the
     * spoken cues; both read as true when unset.
     */
    private SharedPreferences sharedPref;
    // Decharar la duración en segundos
    private int duration;

    /**
     * ejercicio0Name is spoken when moving left to MainActivity9, and ejercicioName when moving
     * forward. Name, description, GIF and video are passed to the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    /**
     * isPaused makes the next tick cancel the timer and stops onFinish from navigating; continue
     * clears it. isCanceled has the same effect but is set when this screen is being left, so a
     * running timer never starts a second navigation.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; stays 0 until the first such
     * tick.
     */
    private long timeRemaining = 0;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    // declarar InterstitialAd
    private InterstitialAd mInterstitialAd;

    // Shared Preferenece
    public static final String PREF_FILE= "MyPrfTRX"; //PREFERENCE FILE NAME

    //shared preference user method
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);

    }
    // declare preference editor user method
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
        return editor;
    }

    // declare getSubscribeItemValueFromPref user method
    public boolean getSubscribeItemValueFromPref(String key){
        // access the SharedPreference object and get the stored data.
        SharedPreferences sharedPrefLocal = getPreferenceObject(); //create a local object
        // An absent key reads as false, so a user with no stored subscription is treated as
        // unsubscribed and sees ads.
        return sharedPrefLocal.getBoolean(key, false);//getting boolean or default value
    }
    // declare saveSubscribeItemValueToPref method

    public void saveSubscribeItemValueToPref(String key, boolean b) {
        // commit writes synchronously and returns whether the write succeeded; that result is not
        // used here.
        getPreferenceEditObject().putBoolean(key, b).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fijar la orientación de la pantalla vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView button = findViewById(R.id.buttonInfoClases);
        // Listener
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog builds and shows itself in its constructor. Setting isPaused stops
                // the countdown at its next tick, so time does not run while the list is open.
                new DialogInfoClases6Nivel2Entreno12(Pause_10.this);
            }
        });

        // Names the previous exercise, which is announced when the left button goes back to
        // MainActivity9.
        ejercicio0Name = getResources().getString(R.string.trx_07);


        ejercicioName = getResources().getString(R.string.trx_08);

        ejercicioDesc = getResources().getString(R.string.trx_08);

        ejercicioGif = Gifs.trx_08;

        // Video identifier passed unchanged to DetailActCls under the "video" key.
        ejercicioVideo = "puC1GZkIyxA";

        //Cambiar el título del ejercicio, nombre
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Carga un archivo GIF en el {ImageView}
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Change image color
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its color with red.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // These effectively final locals are captured by the listener below and hold the values as
        // of onCreate.
        String titles = ejercicioName;
        String descip = ejercicioDesc;
        String gifs = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout linear = findViewById(R.id.info);
        // Listener
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titles);
                intent.putExtra("desc",descip);
                intent.putExtra("gif",gifs);
                intent.putExtra("video",video);
                // When the user returns from the detail screen, the countdown stays paused until
                // continue is pressed, because onStart only restarts the GIF.
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies the listed test device id to every ad request made after this call.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // True only when the monthly key is stored as true in PREF_FILE; other plans are not
        // checked here.
        boolean x = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if (x) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Cambiar el texto
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        /**
         *Obtener referencia a SharedPreferences
         **/

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The rest length is fixed here: 60 gives millisInFuture 60000 and a progress divisor of
        // 600.
        String seconds = "60";

        // Get the duration in seconds
        duration = Integer.parseInt(seconds);

        // Initialize the progress bar
        progressBar = findViewById(R.id.progressBar);
        // Flips the bar so that, as the value falls, it empties toward the opposite end.
        progressBar.setRotation(180);

        // Initialize the text view
        textView = findViewById (R.id.timer);

        // Initialize the TTS manager
        ttsManager = new TTSManager();
        // Must run before any initQueue call from the timer or the buttons.
        ttsManager.init(Pause_10.this);

        // The multiplication is done in int before widening to long: 60 * 1000 = 60000 fits, but a
        // duration above about 2,147,483 seconds would overflow.
        long millisInFuture = duration * 1000; // duración en milisegundos

        // Create a new timer that counts down every 100 milliseconds
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            public void onTick(long millisUntilFinished) {

                // Once either flag is set, the tick cancels this timer instead of updating it,
                // leaving timeRemaining at the last shown value.
                if (!isPaused && !isCanceled) {
                    // Update the text view with the remaining time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Update the progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();

                }

            }

            public void onFinish() {
                // Ignores a finish delivered after pausing or leaving; without this it would open
                // MainActivity10 anyway.
                if (isPaused || isCanceled) {
                    return;
                }

                Boolean pitoVal = sharedPref.getBoolean("pito", true);

                if(pitoVal) {

                    // Play a sound
                    SoundPool.playWhistle(getApplicationContext());

                }

                Boolean vozVal = sharedPref.getBoolean("voz", true);

                if (vozVal) {

                    String texto = ejercicioName;

                    // Announces the name of the exercise that comes next.
                    ttsManager.initQueue(texto);

                }

                // Reset the progress bar
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // Closes this activity and those below it in the task after launching
                // MainActivity10, so back cannot return to the rest screen.
                // overridePendingTransition(0, 0) removes the switch animation.
                finishAffinity();

            }

        };

        countDownTimer.start();

        ImageView salir = findViewById(R.id.buttonClose);
        // Listener
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exit dialog and pauses. The dialog's own continue button only
                // dismisses it, so the countdown stays stopped until this screen's continue button
                // is pressed.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);
        // Listener
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Obtiene una referencia al botón de pulsar
        ImageView continuar = findViewById(R.id.continuar);
        // Listener
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The voice flag is read once here and captured, so the new timer's finish decides
                // whether to announce the exercise by this value, even if the setting changes in
                // the meantime.
                Boolean vozVal2 = sharedPref.getBoolean("voz", true);

                if (vozVal2) {

                    String texto = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(texto);

                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Create a new timer that counts down every 100 milliseconds
                long milliseconds2 = timeRemaining;

                // Canceling the old timer before replacing it keeps two timers from ticking at
                // once if continue is pressed while the countdown is still running. Example:
                // paused at 42,300 ms, the new timer runs 42,300 ms and its first label shows 42.
                countDownTimer.cancel();
                // Repeats the first timer's tick and finish logic. Progress still divides by the
                // full duration, so the bar resumes at the same percentage instead of refilling to
                // 100.
                countDownTimer = new CountDownTimer(milliseconds2, 100) {

                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            // Update the text view with the remaining time in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Update the progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        } else {

                            cancel();

                        }

                    } // End onTick

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        Boolean pitoVal = sharedPref.getBoolean("pito", true);

                        if(pitoVal) {

                            // Play a sound
                            SoundPool.playWhistle(getApplicationContext());

                        }

                        if (vozVal2) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }

                        // Reset the progress bar
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        finishAffinity();

                    } // End onFinish

                }; // End CountDownTimer

                countDownTimer.start();

            }
        });

        // Obtiene una referencia al botón de pulsar
        ImageView pausa = findViewById(R.id.pausa);
        // Listener
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Only sets the flag; the timer is canceled at its next tick, about 100 ms later
                // at most.
                Boolean vozVal = sharedPref.getBoolean("voz", true);

                if (vozVal) {

                    String texto = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(texto);
                }

            }
        });

        // Obtiene una referencia al botón de pulsar
        ImageView izquierda = findViewById(R.id.left);
        // Listener
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags stops the current timer and blocks its onFinish, so only this
                // button's navigation happens.
                isPaused = true;
                isCanceled = true;

                Boolean vozVal2 = sharedPref.getBoolean("voz", true);

                if (vozVal2) {

                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);

                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // finish closes only this activity, unlike the timer's finishAffinity.
                finish();

            }
        });

        // Obtiene una referencia al botón de pulsar
        ImageView derecha = findViewById(R.id.right);
        // Listener
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Boolean vozVal2 = sharedPref.getBoolean("voz", true);

                if (vozVal2) {

                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);

                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // As with the left button, only this activity is closed.
                finish();

            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // request a new ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from a string resource; the result arrives asynchronously
        // in mInterstitialAd.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The GIF restarts here unless paused. The countdown stays paused until the continue
        // button is pressed.
        if (!isPaused) {
            // Runs on first show and after returning from the detail, share or other screens. The
            // GIF resumes only if not paused, and the countdown is never restarted here.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the screen is not visible; onStart restarts it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it opens the exit dialog and pauses the
        // countdown.
        new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null check in each
        // lifecycle method.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A tick arriving after destruction then cancels the timer, and onFinish does not
        // navigate.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // mostrar anuncio
    private void mostrarAnuncioInt() {

        // checking if suscrition
        boolean x = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // Shows the interstitial only to unsubscribed users, and only if one has finished loading.
        if (!x) {

            if (mInterstitialAd != null) {

                mInterstitialAd.show(Pause_10.this);

            }

        }
    }

    /**
     * An inner class, so its listeners can call the activity's finishAffinity, startActivity and
     * preference methods directly.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(Context context) {

            Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(true);
            dialog
                    .getWindow()
                    .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button exit = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // startActivity on the next line is still this activity's method; the Intent
                    // uses the application context only to name the target class.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno12.class));

                    // checking if suscrition
                    boolean x = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

                    // Unsubscribed users get the interstitial; mostrarAnuncioInt repeats the same
                    // monthly check.
                    if (!x) {

                        // mostrar anuncio intersticial
                        mostrarAnuncioInt();

                    } else {

                        boolean x2 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        if (x2) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }

                    }

                    // Set after the navigation, so a queued tick cancels the timer and onFinish
                    // cannot open MainActivity10 on top of the workout screen.
                    isCanceled = true;

                }

            });


            // Only dismisses the dialog; isPaused stays true, so the countdown does not resume.
            continuar.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }));

            dialog.show();
        }
    }//class

}

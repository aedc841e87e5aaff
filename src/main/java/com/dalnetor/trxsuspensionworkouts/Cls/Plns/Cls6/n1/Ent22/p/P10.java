/*
 * Runs one timed step of a workout sequence: it shows a fixed exercise's name and GIF, counts down
 * 40 seconds with a progress bar and then opens M10. The flags isPaused and isCanceled are shared
 * by every control: setting either makes the running timer cancel itself at its next tick and
 * keeps its onFinish from navigating, and continuar rebuilds a timer from timeRemaining. The left
 * and right arrows jump to M9 or M10, and close and back ask for confirmation in
 * DialogCerrarRutina. The whistle and spoken cues follow the default-preference booleans "pito"
 * and "voz". A banner is loaded after layout, and an interstitial is loaded at create but shown
 * only when the user exits through the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Used only by loadBanner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    //ADMOB
    private FrameLayout adContainerView;
    /**
     * Null until the load callback succeeds, and reset to null if loading fails; mostrarAnuncioInt
     * checks this before showing.
     */
    private  InterstitialAd mInterstitialAd;
    /**
     * Holds the subscription flags, separate from the default preferences in sharedPref that hold
     * "pito" and "voz".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so ads are shown unless the flag has been stored as true.
        return getPreferenceObject().getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread; its boolean result is not used.
        getPreferenceEditObject().putBoolean(key,value).commit();
    }


    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    String ejercicioName;
    /**
     * Name of the previous exercise, spoken when the left arrow goes back to M9.
     */
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private TTSManager ttsManager = null;
    /**
     * Both flags are checked on every tick and in onFinish; whichever is set, the current timer
     * stops within about 100 ms and does not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value reported by a tick; stays 0 until the first tick, and continuar
     * resumes from it.
     */
    private long timeRemaining = 0;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the step in seconds; the progress formula below also depends on it.
     */
    private int duration;
    private SharedPreferences sharedPref;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops the GIF and pauses the timer; closing the info dialog does not resume it,
                // only continuar does.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel1Entreno22(P10.this);

            }
        });
            // This screen is fixed to exercise z78, with z70 as the previous step; these values
            // also feed the info intent and the spoken cues.
            ejercicio0Name = getResources().getString(R.string.z70);
            ejercicioName = getResources().getString(R.string.z78);
            ejercicioDesc = getResources().getString(R.string.Desc_z78);
            ejercicioGif = Gifs.z78;
            ejercicioVideo = "P4JLDGwpY1w";

        final TextView txtview01 = (TextView) findViewById(R.id.titulo);
        txtview01.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif)
                .into(gifImageView);
        // Colors the tenth step indicator red to mark the current position in the sequence.
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);
        // Info Ejercicio
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // The four extra keys must match the ones DetailActCls reads; the timer is paused
                // first so it does not run on while the detail screen is open.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //AdMob Inicio
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag; loadBanner is still
        // posted either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        final TextView txtviewPausa = (TextView) findViewById(R.id.textPausa);
        txtviewPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, so timeEntreno is 40000 ms.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the draining bar runs in the opposite direction.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(P10.this);
        //CUENTA ATRAS
        long timeEntreno = duration * 1000;

        // Ticks every 100 ms; the label shows whole seconds rounded down, for example 39999 ms
        // gives "39".
        countDownTimer = new CountDownTimer(timeEntreno, 100) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText("" + millisUntilFinished / 1000);
                    // With duration 40 the divisor is 400, which maps the remaining time onto 0 to
                    // 100: 40000 ms gives 100, 20000 gives 50 and 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            // Runs only for a natural finish; it plays the cues, clears the bar, then opens M10
            // and calls finishAffinity, which also finishes the activities below this one in the
            // task, so back cannot return here.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // Zero animation ids make the switch to the next step instant.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the confirmation dialog and pauses; everything runs on the UI thread, so
                // setting isPaused after creating the dialog has the same effect.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Compartir
        ImageView buttonS = findViewById(R.id.buttonShare);
        buttonS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                // Opens a chooser to share a plain-text link to the app; the timer is paused
                // first.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both flags and replaces the timer with a new one for timeRemaining; for
                // example, pausing at 23500 ms resumes a 23500 ms timer with the bar at 58.
                // Cancelling the old timer first keeps two timers from ticking, so pressing this
                // while running just restarts from the last tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long timeEntreno1 = timeRemaining;

                countDownTimer.cancel();
                // Same body as the first timer; any change to onTick or onFinish must be made in
                // both.
                countDownTimer = new CountDownTimer(timeEntreno1, 100) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops the GIF and sets the flag; the timer cancels itself at its next tick
                // and timeRemaining keeps the last value for continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        ImageView left = (ImageView)findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags keeps the abandoned timer from firing onFinish after
                // navigation; finish() closes only this activity, unlike finishAffinity in
                // onFinish.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);

                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right = (ImageView)findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Skips the remaining time and gives the same spoken cue as a natural finish
                    // before opening M10.
                    ttsManager.initQueue(ejercicioName);

                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // Inicializado AdMob App
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; the callback stores the result or null in mInterstitialAd.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
                    {
                        mInterstitialAd = null;
                    }

                });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the GIF only when not paused, so returning from the detail or share screens
        // keeps it still until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops only the animation; the countdown keeps running, so leaving the app without
        // pausing still lets onFinish open M10.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {

        // Replaces the default back behavior with the confirmation dialog and pauses the step.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    private void mostrarAnuncioInt() {

        // Subscribers never see the interstitial, and nothing is shown if it has not loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }

        }

    }

    @Override
    public void onPause() {

        // adView stays null until loadBanner has run, hence the checks here and in onResume and
        // onDestroy.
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

        // Stops a timer still running when the activity is destroyed, so its onFinish does not
        // start M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate, after the container is laid out, so getAdSize can read its
     * real width.
     */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Get the ad size with screen width.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is attached and is set before loadAd, as the ads SDK
        // requires.
        AdSize adSize = getAdSize();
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

        // Converts pixels to dp; for example, a 1080 px container at density 2.75 gives 392 dp. A
        // zero width falls back to the screen width just above.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class, so its buttons can call finishAffinity, mostrarAnuncioInt and set
     * isCanceled on this P10.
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
            //Cerrar cierra el dialogo
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    dialog.dismiss();
                }
            });
            //Salir vuelve a la clase y muestra el anuncio
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){

                    // Exit clears this task, returns to Clase6Nivel1Entreno22, shows the
                    // interstitial if allowed and sets isCanceled so the timer's onFinish cannot
                    // open M10.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno22.class));

                    mostrarAnuncioInt();

                    isCanceled = true;

                }
            });
            //Continuar Cierra dialogo
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    // Only dismisses the dialog; the step stays paused until the on-screen
                    // continuar is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

/*
 * Runs a 40-second "get ready" countdown before an exercise, showing whole seconds left as text
 * and the share of time left on a progress bar. When the count ends it can whistle and speak the
 * exercise name, depending on preferences, then opens MainActivity14 and clears the task. The
 * timer callbacks and the buttons share two flags: isPaused and isCanceled. Pause-type buttons set
 * isPaused so the next tick cancels the timer, and the continue button rebuilds a timer from
 * timeRemaining. Banner and interstitial ads are loaded in onCreate, and the monthly subscription
 * flag decides whether they are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import android.app.Dialog;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_14 extends AppCompatActivity  {

    /**
     * Log tag, used only for the ads SDK version message.
     */
    private static final String TAG = "MyActivity";

    /**
     * Set only by the interstitial load callback. It stays null while the load is pending and is
     * reset to null on failure, so mostrarAnuncioInt can skip showing without further checks.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Banner ad unit id handed to the AdView created in loadBanner; the interstitial uses a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds, set to 40 in onCreate. Both timers also divide by duration * 10
     * to turn remaining milliseconds into progress.
     */
    private int duration;

    String ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif, ejercicio0Name;

    private GifImageView gifImageView;
    /**
     * Set by any control that halts the exercise. A tick that sees it true cancels the running
     * timer, and onFinish returns without navigating.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit dialog, onDestroy) so a timer still alive
     * cannot start MainActivity14 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last accepted tick; the continue button starts its new timer from
     * this value. It stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    /**
     * Opens the app's own preference file in private mode (0). It is separate from the default
     * preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,
                0);
        return pref.edit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * A key that was never stored reads as false, so the user counts as not subscribed until a
     * true value has been saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, so the value is on disk once this
        // returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClase = findViewById(R.id.buttonInfoClases);
        buttonInfoClase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Stopping the GIF and setting isPaused halts the countdown at the next tick; only
                // the continue button restarts it.
                gifImageView.stopAnimation(); isPaused = true;

                new DialogInfoClases16(Pause_14.this) ;

            }

        });

        // ejercicio0Name is spoken when going back to the previous exercise. ejercicioName is
        // shown as the title and spoken when moving on.
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_25);
        ejercicioDesc = getResources().getString(R.string.trx_25);
        ejercicioGif = Gifs.trx_25;
        ejercicioVideo = "UH_BNBmGvnc";

        // Final local copies are what the anonymous listeners below capture.
        final String fTitulo = ejercicioName;

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(fTitulo);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ico = findViewById(R.id.ejer14);
        ico.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but fills it with the red color resource.
        ico.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        // INFO EJERCICIO
        LinearLayout buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation(); isPaused = true;

                // Passes the title, description, GIF and video id as extras. The description extra
                // carries the same string resource as the title.
                Intent intent = new Intent(Pause_14.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);
            }

        });

        // ADDS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //ADDS BANNER
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Registers these ids as test devices in the global SDK configuration before any banner or
        // interstitial request is made.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container); //ADDS DE BANNER

        // Only the monthly flag is checked here. The banner is still loaded into the container in
        // both cases; only its visibility changes.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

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

        TextView textViewPausa = findViewById(R.id.textPausa);
        textViewPausa.setText(R.string.preparate);

        // Default preferences hold the "pito" (whistle) and "voz" (voice) switches. Both read as
        // true when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_14.this);

        // Parses the literal "40" into 40 seconds.
        duration = Integer.parseInt("40");

        // TIMER BARRA
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction on screen.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 × 1000 = 40000 ms, ticking every 100 ms.
        final long DURATION_IN_MILLIS = duration * 1000L;
        countDownTimer = new CountDownTimer(DURATION_IN_MILLIS, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows 39. Progress is remaining /
                    // (40 × 10): 40000 gives 100 and 20000 gives 50, so the value is a percentage
                    // of the full duration.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                    timeRemaining = millisUntilFinished; // Actualiza el tiempo restante
                } else {
                    // A paused or canceled state does not freeze the display. timeRemaining keeps
                    // its last accepted value, and the timer is canceled instead.
                    cancel(); // Detiene el temporizador si se pausa
                }
            }
            @Override
            public void onFinish() {
                // Guard so a finish that arrives after pausing or leaving neither plays sounds nor
                // navigates.
                if (isPaused || isCanceled) {
                    return;
                }
                //sound
                boolean pito_status = sharedPref.getBoolean("pito", true);
                if (pito_status){ SoundPool.playWhistle(getApplicationContext()); }

                //sound
                boolean voz_status = sharedPref.getBoolean("voz", true);
                // Speaks the upcoming exercise's name through the TTS queue, unless voice is
                // turned off.
                if (voz_status){ String speak = ejercicioName; ttsManager.initQueue(speak); }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so Back from
                // MainActivity14 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog builds and shows itself in its constructor. The pause flag set next
                // keeps the countdown stopped while the dialog is open and after it is dismissed.
                new DialogCerrarRutina();

                gifImageView.stopAnimation(); isPaused = true;

            }

        });

        ImageView buttonShared = findViewById(R.id.buttonShare);
        buttonShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation(); isPaused = true;

                // Sends the store listing link as plain text through the system chooser, pausing
                // the countdown first.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // CONTINUAR EJERCICIO
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Resumes by rebuilding the timer from timeRemaining. Example: paused at 23500 ms,
                // the new timer runs 23500 ms and its first progress is 23500 / 400 = 58. Because
                // duration is unchanged, the bar continues from the same fraction.
                boolean voz_status = sharedPref.getBoolean("voz", true);
                if (voz_status){ String speak = getResources().getString(R.string.sn_weiter); ttsManager.initQueue(speak); }

                gifImageView.startAnimation(); isPaused = false; isCanceled = false;

                // Continúa el temporizador durante el tiempo restante
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                            timeRemaining = millisUntilFinished; // Actualiza el tiempo restante
                        } else {
                            // Same pause rule as the first timer: a tick while paused or canceled
                            // cancels this instance.
                            cancel(); // Detiene el temporizador si se pausa
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer's finish, followed by the same whistle,
                        // name, navigation and task-clearing steps.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pito_status = sharedPref.getBoolean("pito", true);
                        if (pito_status){ SoundPool.playWhistle(getApplicationContext()); }
                        //sound
                        boolean voz_status = sharedPref.getBoolean("voz", true);
                        if (voz_status){ String speak = ejercicioName; ttsManager.initQueue(speak); }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();

            }

        });

        // Pausar EJERCICIO
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Pauses the GIF and the countdown, and announces the pause by voice when enabled.
                // timeRemaining keeps the point to resume from.
                gifImageView.stopAnimation(); isPaused = true;

                boolean voz_status = sharedPref.getBoolean("voz", true);
                if (voz_status){ String sn_pause = getResources().getString(R.string.sn_pause); ttsManager.initQueue(sn_pause); }

            }

        });

        // IZQ
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both flags are set before navigating so the running timer neither ticks on nor
                // opens MainActivity14 when it finishes.
                isPaused = true; isCanceled = true;

                //sound
                boolean voz_status = sharedPref.getBoolean("voz", true);
                if (voz_status){ String speak = ejercicio0Name; ttsManager.initQueue(speak); }

                Intent intent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the natural finish, this uses finish(), so only this screen is removed
                // from the back stack.
                finish();

            }

        });

        // DER
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Skips the rest of the pause and goes straight to MainActivity14, speaking the
                // exercise name first.
                isPaused = true; isCanceled = true;

                //sound
                boolean voz_status = sharedPref.getBoolean("voz", true);
                if (voz_status){ String speak = ejercicioName; ttsManager.initQueue(speak); }

                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }

        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Requests an interstitial using the ad unit id from resources. The result lands in
        // mInterstitialAd and is used only when leaving through the exit dialog.
        InterstitialAd.load(Pause_14.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Restarts the GIF whenever the screen becomes visible, unless the countdown is still
        // paused.
        if (!isPaused) {
            // Existing comment applies; otherwise a paused screen would show a moving GIF while
            // its countdown is stopped.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is hidden; onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    // BACKBUTTON

    @Override
    public void onBackPressed() {

        // Back does not leave directly. It opens the exit dialog and pauses, just like the close
        // button.
        new DialogCerrarRutina();

        gifImageView.stopAnimation(); isPaused = true;

    }
    // DIALOG CERRAR
    private class DialogCerrarRutina{

        /**
         * Builds and shows the exit dialog in the constructor, so creating an instance is enough.
         * The close and continue buttons only dismiss it and leave isPaused true, so the countdown
         * stays stopped until the screen's continue button is used.
         */
        private DialogCerrarRutina(){
            final Dialog dialog = new Dialog(Pause_14.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // CERRAR
            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }

            });

            // SALIR
            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Opens the class screen. isCanceled, set below, keeps the paused timer
                    // from later opening MainActivity14.
                    Intent intent = new Intent(getApplicationContext(), Clase16Activity.class);
                    startActivity(intent);

                    // Monthly subscribers leave without an ad. Everyone else gets
                    // mostrarAnuncioInt, which shows the interstitial only if it has loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }}

                    } else {

                        mostrarAnuncioInt();

                    }

                    isCanceled = true;

                    dialog.dismiss();
                    // Ends this screen after the class screen has been started and the ad, if any,
                    // has been requested to show.
                    finish();
                }

            });

            // CONTINUAR
            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }

            });

            dialog.show();

        }
    }

    /**
     * Shows the preloaded interstitial only for non-monthly users and only once it has loaded. A
     * pending or failed load silently shows nothing.
     */
    private void mostrarAnuncioInt(){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {

            if (mInterstitialAd != null) {

                mInterstitialAd.show(Pause_14.this);

            }
        }
    }

    @Override
    public void onPause() {
        // The banner exists only after loadBanner has run, hence the null checks here and in
        // onResume and onDestroy.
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
        // Marks the screen canceled so a timer callback arriving after destruction exits early
        // instead of starting a new activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView in it, even if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner. Example: 1080 px at density 2.75 gives 392 dp. If the container is not laid out yet,
     * the full screen width is used.
     */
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

        int adWidth = (int) (adWidthPixels / density);

        // Apply the ad size to the adaptive ad.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}

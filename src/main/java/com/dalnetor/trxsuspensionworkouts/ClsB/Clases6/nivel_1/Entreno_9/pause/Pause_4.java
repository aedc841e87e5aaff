/*
 * Runs a 55-second rest countdown before the next exercise while showing that exercise's name and
 * GIF. When the countdown ends it whistles, queues the name on TTSManager according to the "pito"
 * and "voz" preferences, and opens MainActivity4. Buttons and lifecycle callbacks steer the
 * countdown through the shared isPaused and isCanceled flags: a running timer cancels itself on
 * its next tick when either is set, and onFinish then does nothing. Continue builds a new timer
 * from timeRemaining, which each running tick updates. Close and back open an exit dialog, and a
 * subscription flag in "MyPrfTRX" decides whether the banner and interstitial appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.DialogInfoClases6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    /**
     * Private preferences file read for subscription flags; it is separate from the default
     * preferences that hold the "pito" and "voz" switches.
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
     * Returns false for a key that was never written, so a missing subscription flag counts as not
     * subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }
    /**
     * commit() writes synchronously and returns only after the value is stored, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String item,boolean value){
        getPreferenceEditObject().putBoolean(item,value).commit();
    }

    /**********************************************************************************************/

    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    /**
     * Created and initialised in onCreate; every spoken cue in this screen (pause, continue and
     * exercise names) goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * ejercicio0Name is announced when going back to MainActivity3 and ejercicioName when moving
     * on to MainActivity4; name, description, GIF and video are also passed to the detail screen.
     */
    String ejercicio0Name,ejercicioName,ejercicioDesc,ejercicioVideo,ejercicioGif;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by the pause, info, share, close and back actions and cleared only by the continue
     * button; running timers read it on every tick.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (arrows, exit dialog, onDestroy) so a timer still alive neither
     * keeps updating the views nor navigates when it ends.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; continue restarts the countdown
     * from this value. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * Countdown length in seconds; it is also the base of the progress divisor duration*10.
     */
    private int duration;
    /**
     * Default preferences whose "pito" and "voz" switches gate the whistle and the spoken cues,
     * each treated as on when absent.
     */
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locked to portrait on the shared exercise layout, whose extra exercise icons ejer11 to
        // ejer15 are hidden below.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses both the GIF and the countdown; neither resumes until the
        // continue button is pressed.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno9(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        TextView textViewC = findViewById(R.id.titulo);
        textViewC.setText(ejercicioName);

        gifImageView = (GifImageView)findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        LinearLayout info = findViewById(R.id.info);
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif =  ejercicioGif;
        final String video =  ejercicioVideo;
        // The detail screen receives the four values as "titulo", "desc", "gif" and "video"
        // extras. The countdown is paused first so it cannot finish and navigate away while that
        // screen is on top.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intentYT = new Intent(Pause_4.this,DetailActCls.class);
                intentYT.putExtra("titulo",titu);
                intentYT.putExtra("desc",des);
                intentYT.putExtra("gif",gif);
                intentYT.putExtra("video",video);
                startActivity(intentYT);
            }
        });

        /**************** ANUNCIO BANNER *******************************************/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

            // Ad requests from the listed device id are served as test ads.
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                            .build();
            MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; when it is true the banner container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the layout pass, so adContainerView has a measured
        // width when getAdSize reads it.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() { loadBanner(); }
                });

        /**************************************************************************************/

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 55 seconds, so the timer below runs 55000 ms with a tick every 100 ms.
        duration = Integer.parseInt("55");
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // duration * 1000 is computed as an int and then widened to long; at 55 it is 55000, far
        // below overflow.
        final long totalTime = duration * 1000;
        countDownTimer = new CountDownTimer(totalTime, 100) {
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, the tick cancels this timer instead of updating the
                // views. Pausing therefore takes effect within one 100 ms tick, and timeRemaining
                // keeps the last running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates the seconds shown: 54950 ms displays 54.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Percentage of the full duration: duration*10 is 550, so 55000 ms gives 100,
                    // 27500 gives 50 and 549 gives 0.
                    int progress = (int)(millisUntilFinished/(duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // Guard so a timer whose flags were set after its last tick neither whistles nor
                // opens the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }
                progressBar.setProgress(0);
                Intent intentB = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intentB);
                // Zero enter and exit animations make the switch to the next exercise immediate.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the screens behind it are not kept on the back stack.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor. The countdown stays paused even
                // after the dialog is dismissed, until continue is pressed.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing before the chooser keeps the countdown from finishing while the share
                // target is in front.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Works whether or not the countdown is paused; pressing it while running restarts
                // from the last tick's value, repeating at most about 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Example: paused at 31400 ms, the new timer runs 31.4 s and the bar resumes at
                // 31400/550 = 57.
                long totalTime = timeRemaining;

                // The old timer is cancelled before being replaced, so it cannot keep ticking
                // alongside the new one when continue is pressed while running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Still divided by the full duration rather than the remaining time,
                            // so the bar continues from where it stopped instead of refilling to
                            // 100.
                            int progress = (int)(millisUntilFinished/(duration*10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    // This mirrors the first timer's onFinish. Keep the navigation in step with
                    // that copy.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejer = ejercicioName;
                            ttsManager.initQueue(ejer);
                        }
                        progressBar.setProgress(0);
                        Intent intentB = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intentB);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the flag is set here; the running timer notices it on its next tick and
                // cancels itself, leaving timeRemaining for continue.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
            }
        });

        ImageView buttonRatras = findViewById(R.id.left);
        buttonRatras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the running timer stops and its onFinish cannot open
                // MainActivity4 after this screen has moved back.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicio0Name;
                    ttsManager.initQueue(ejer);
                }
                Intent intentB = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intentB);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used when the
                // countdown ends.
                finish();
            }
        });

        ImageView buttonAdelante = findViewById(R.id.right);
        buttonAdelante.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }
                // Skips the rest of the countdown and opens the same MainActivity4 that onFinish
                // would, without the whistle.
                Intent intentB = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intentB);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /**************** ANUNCIO INTERSTICIAL **************************************************/

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // The interstitial loads in the background at creation. mInterstitialAd stays null until
        // it loads and is set back to null on failure; mostrarAnuncioInt then shows nothing.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF follows visibility here unless paused. The countdown is governed by isPaused
        // alone.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * Only the GIF is stopped while the activity is not visible; no flag is set, so the countdown
     * keeps running and can still navigate on finish.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly: it opens the exit dialog and pauses exactly like the close
     * button.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Exit confirmation, built and shown entirely in its constructor, so callers only construct
     * it. Its close and continue buttons just dismiss it and leave the countdown paused; its exit
     * button leaves the workout.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable, a tap outside or back also dismisses it, again with the countdown
            // still paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir  = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar  = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this task's stack of workout screens, then opens Clase6Nivel1Entreno9
                    // from the application context.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno9.class));

                    // Only the monthly flag decides the interstitial: without it,
                    // mostrarAnuncioInt is called.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Set last so a timer still alive stops on its next tick and never opens
                    // MainActivity4 after the exit.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**************** ANUNCIO INTERSTICIAL **************************************************/

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only when one has loaded; while it is still loading or after a failed
     * load, nothing happens.
     */
    private void mostrarAnuncioInt() {
        // Only non-subscribers see the interstitial
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**************** ANUNCIO BANNER *******************************************/

    @Override
    public void onPause() {
        // Banner pause, resume and destroy follow the activity lifecycle; adView is null until
        // loadBanner has run, hence the checks.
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
        // Stops any timer still alive after destruction on its next tick and blocks its onFinish
        // navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call, replaces whatever the container held, then requests an ad
     * at the adaptive size.
     */
    private void loadBanner() {
        // Create the AdView programmatically.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp for an adaptive anchored banner; for example,
     * 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs a 30-second rest countdown before the next exercise in a suspension-training workout,
 * showing that exercise's title and animated GIF with a progress bar and a seconds readout. The
 * countdown lives in a CountDownTimer built in onCreate; pausing only sets isPaused, which makes
 * the next tick cancel the timer, and the resume button builds a fresh timer from the saved
 * timeRemaining. When a timer finishes un-paused, it optionally whistles and speaks the exercise
 * name, then opens MainActivity6 and clears the task stack. Skip arrows, a close dialog and the
 * back key all leave the screen early. A banner ad and an interstitial are loaded unless a
 * subscription flag is stored in the MyPrfTRX preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_6 extends AppCompatActivity {


    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It sets the timer's millisecond length and is also the divisor
     * that turns remaining milliseconds into a progress value.
     */
    private int duration;
    /**
     * Default preferences, read for the "pito" (whistle) and "voz" (voice) switches. Both default
     * to true when unset.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by the interstitial load callback and stays null until an ad arrives or when loading
     * fails, so callers must null-check it.
     */
    private InterstitialAd mInterstitialAd;


    ImageView ejer8;
    ImageView ejer9;

    ImageView ejer10;
    ImageView ejer11;

    ImageView ejer12;
    ImageView ejer13;

    ImageView ejer14;
    ImageView ejer15;


    private com.felipecsl.gifimageview.library.GifImageView gifImageView;

    /**
     * Name of the separate preference file that holds subscription flags. It is kept apart from
     * the default preferences used for sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * The upcoming exercise's details, shown on this screen, spoken at the end, and passed to
     * DetailActCls from the info panel.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Spoken when the left arrow returns to MainActivity5, in place of the upcoming exercise's
     * name.
     */
    String ejercicio0Name;

    private TTSManager ttsManager = null;
    /**
     * True while the user has paused or left the screen. Any running timer cancels itself on its
     * next tick while this is set, and onStart will not restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good, through skip, exit or destroy, so a pending tick
     * or finish does nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;


    /**
     * Last remaining time in milliseconds recorded by onTick. The resume button restarts the
     * countdown from this value. It stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";


    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the subscription file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never written, so a user without a stored flag is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean status) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, status);
        // commit() writes synchronously, so the flag is on disk before this method returns.
        editor.commit();
    }



    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView)findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opening the info dialog pauses both the GIF and the countdown. The user resumes
                // with the continuar button.
                gifImageView.stopAnimation();
                isPaused = true;


                new DialogInfoClases5Nivel3Entreno7(Pause_6.this);



            }

        });


        ejercicio0Name = getResources().getString(R.string.trx_18);
        ejercicioName = getResources().getString(R.string.trx_13);
        ejercicioDesc = getResources().getString(R.string.trx_13);
        ejercicioGif = Gifs.trx_13;
        ejercicioVideo = "q9oUsnOHtME";


        // Hides the last five progress indicators, leaving the earlier ejer slots visible for this
        // workout's length.
        ejer11 = (ImageView)findViewById(R.id.ejer11);
        ejer12 = (ImageView)findViewById(R.id.ejer12);
        ejer13 = (ImageView)findViewById(R.id.ejer13);
        ejer14 = (ImageView)findViewById(R.id.ejer14);
        ejer15 = (ImageView)findViewById(R.id.ejer15);

        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);



        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        ImageView ejer = (ImageView) findViewById(R.id.ejer6);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView) findViewById (R.id.image)).setImageResource(R.drawable.clases_b_05);


        // Final copies that the anonymous click listener below can capture.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Pausing before leaving means the countdown is not running on return, and onStart
                // will not restart the GIF while isPaused is set.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);


            }

        });



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits on initialization before the banner
        // or interstitial requests are made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides whether the banner container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting delays loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }
        );



        ((TextView) findViewById (R.id.textPausa)).setText(R.string.preparate);




        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("30"); // 30 s
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes its fill start from the opposite end as it drains.
        progressBar.setRotation(180);


        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager ();
        // The TTS engine starts here, before the timer, so that later initQueue calls have an
        // initialized manager.
        ttsManager.init(Pause_6.this);


        long durationInMillis = (long) duration * 1000L;
        // Created with 30 000 ms and 100 as its interval argument. onTick receives the
        // milliseconds still left.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long remainingTime) {
                // Pausing works by letting the next tick stop the timer. timeRemaining keeps the
                // last value recorded before the pause.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 14 999 ms shows as "14".
                    textView.setText(String.valueOf(remainingTime / 1000));
                    // remaining time as a percentage of the full duration
                    int progress = (int) (remainingTime / (duration * 10));
                    // With duration 30 the divisor is 300: 30 000 ms gives 100, 15 000 ms gives 50
                    // and 299 ms gives 0.
                    progressBar.setProgress(progress);
                    timeRemaining = remainingTime;
                }

            }

            @Override
            public void onFinish() {
                // Guards against a finish arriving after the user paused, skipped or closed, which
                // would otherwise open the next screen a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Clears this activity and everything below it in the task, so back from
                // MainActivity6 does not return to the rest screen.
                finishAffinity();
            }
        };
        countDownTimer.start();



        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The dialog is shown first; the countdown then stops on its next tick because
                // isPaused is set.
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing also pauses, so the countdown does not finish while the chooser or
                // target app is in front.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });



        ((ImageView) findViewById (R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Resume path: it speaks the resume word, restarts the GIF and clears both flags
                // before building a new timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter  = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long durationInMillis = timeRemaining;
                // Cancels the previous timer so that, if resume is pressed while it is still
                // running, only one timer updates the views.
                countDownTimer.cancel();
                // Same behaviour as the timer in onCreate, but it runs only for the saved
                // remainder. For example, pausing at 12 400 ms restarts from 12 400, and the bar
                // resumes at 41.
                countDownTimer = new CountDownTimer(durationInMillis, 100) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long remainingTime) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(remainingTime / 1000));
                            int progress = (int) (remainingTime / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = remainingTime;
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String name = ejercicioName;
                            ttsManager.initQueue(name);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();


            }
        });

        ((ImageView) findViewById (R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only sets the flag. The running timer cancels itself at its next tick, at most
                // one interval later.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause  = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }

            }
        });


        ((ImageView) findViewById (R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Setting both flags stops the current timer and blocks its onFinish. finish() is
                // used here rather than finishAffinity, so only this screen is removed.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicio0Name;
                    ttsManager.initQueue(name);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ((ImageView) findViewById (R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Skips the rest and jumps straight to MainActivity6, the same target the
                // countdown reaches naturally, but without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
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
        AdRequest adReques = new AdRequest.Builder().build();

        // Preloads the interstitial used when the workout is exited. The field holds the ad or
        // null, depending on the outcome.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adReques, new InterstitialAdLoadCallback() {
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
        // Returning from the detail screen or share chooser keeps the GIF stopped when the user
        // paused before leaving.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible. onStart decides whether to
        // restart it.
        gifImageView.stopAnimation();
    }




    /**
     * Confirmation dialog for leaving the workout. The constructor builds and shows the dialog at
     * once, so creating an instance is the whole call.
     */
    private class DialogCerrarRutina
    {

        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means tapping outside or pressing back dismisses it. Like the close and
            // continue buttons, that leaves the countdown paused until continuar is pressed.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show instead of
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir= dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar= dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    // Clears the task and opens the workout's overview screen,
                    // Clase5Nivel3Entreno7.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno7.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    }else{
                        // Shown only when the monthly flag is absent. mostrarAnuncioInt checks
                        // that flag again and also skips the ad if none loaded.
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as abandoned so a pending timer callback cannot open the
                    // next exercise afterwards.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }



    @Override
    public void onBackPressed() {


        // Back does not leave directly. It asks for confirmation and pauses like the close button.
        new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }


    /**
     * Shows the preloaded interstitial only for users without the monthly flag and only if one has
     * loaded. Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_6.this);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner's pause and resume follow the activity's lifecycle. The adView null checks
        // cover the time before the posted loadBanner has run.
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
        // Ensures any timer callback arriving after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a fresh AdView each call. Clearing the container first keeps it from holding more
     * than one banner.
     */
    private void loadBanner() {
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
     * Adaptive banner sizes take a width in dp. For example, a 1080-pixel container at density
     * 2.75 gives (int)(1080 / 2.75) = 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

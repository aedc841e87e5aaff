/*
 * Runs one timed exercise of a workout: it shows the exercise title, an animated GIF and a
 * 35-second countdown with a progress bar, and gives optional spoken cues and a whistle. A
 * CountDownTimer ticks every 100 ms, writing the seconds left and the progress and saving
 * timeRemaining. The isPaused and isCanceled flags are set by the info, detail, pause, share,
 * close and navigation handlers, and the next tick then cancels the timer. The resume button
 * builds a fresh timer from timeRemaining. When the countdown ends, or the right arrow is tapped,
 * the screen opens Pause_10 and finishes; the left arrow opens Pause_9. Banner and interstitial
 * ads are loaded, and the banner container is hidden when the stored monthly subscription flag is
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity9 extends AppCompatActivity {
    /**
     * Exercise data fixed in onCreate; ejercicioNext is the name spoken when moving on to the next
     * pause screen.
     */
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioName;
    String ejercicioNext;
    String ejercicioVideo;

    final private static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Subscription flags live in this named preferences file, apart from the default preferences
     * that hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;

    /**
     * Countdown length in seconds; the progress formula also divides by it, so it must not be
     * zero.
     */
    private int duration;
    /**
     * Both flags are read by every timer tick and onFinish, so setting either one stops the
     * countdown at the next tick without calling cancel directly.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick, kept so the resume button can restart from that point;
     * it stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    private TextView textView;
    private TTSManager ttsManager = null;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A key that was never saved reads as false, so a missing subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Wires every control before the first timer starts, because the tick callbacks write to
     * textView and progressBar, which are only assigned near the end.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_clase_ejercicio);

            ImageView buttonInfoClases = this.findViewById(R.id.buttonInfoClases);
            buttonInfoClases.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opening the info dialog pauses the workout; only the resume button clears
                    // isPaused again.
                    gifImageView.stopAnimation();
                    isPaused = true;

                    new DialogInfoClases6Nivel3Entreno15(MainActivity9.this);

                }
            });

            ejercicioName = getResources().getString(R.string.trx_01);
            ejercicioDesc = getResources().getString(R.string.trx_01);
            ejercicioGif = Gifs.trx_01;
            ejercicioVideo = "zo6UENcKIsg";
            ejercicioNext = getResources().getString(R.string.trx_03);

            ImageView image = this.findViewById(R.id.image);
            image.setImageResource(R.drawable.clases_b_06);

            TextView titulo = this.findViewById(R.id.titulo);
            titulo.setText(ejercicioName);

            gifImageView = (GifImageView) findViewById(R.id.gifImageView);
            Glide.with(this).load(ejercicioGif).into(gifImageView);

            // Final copies so the click listener can pass them to the detail screen as intent
            // extras.
            final String titulo1 = ejercicioName;
            final String desc = ejercicioDesc;
            final String gif = ejercicioGif;
            final String video = ejercicioVideo;

            ImageView ejer9 = this.findViewById(R.id.ejer9);
            ejer9.setImageResource(R.drawable.ic_tool_8);

            LinearLayout info = this.findViewById(R.id.info);
            info.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    gifImageView.stopAnimation();
                    isPaused = true;
                    // The detail screen receives the title, description, GIF and video id under
                    // the keys "titulo", "desc", "gif" and "video".
                    Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                    intent.putExtra("titulo", titulo1);
                    intent.putExtra("desc", desc);
                    intent.putExtra("gif", gif);
                    intent.putExtra("video", video);
                    startActivity(intent);
                }
            });
            // Default preferences hold the voice and whistle switches, and both count as on when
            // unset.
            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // Parsed from a fixed string, so duration is always 35 here.
            String durationString = "35";
            duration = Integer.parseInt(durationString);

            Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            // The completion listener is empty, so nothing waits for the SDK to finish
            // initializing.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();

            // The test-device configuration only affects ad requests made after this call.
            MobileAds.setRequestConfiguration(configuration);
            adContainerView = findViewById(R.id.ad_view_container);
            // Only the monthly flag decides visibility; loadBanner is still posted either way.
            if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                adContainerView.setVisibility(View.VISIBLE);
            } else {
                adContainerView.setVisibility(View.GONE);
            }
            // post defers loadBanner until the view is attached and usually laid out, so getAdSize
            // can read the container's real width.
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    });

            ImageView continuar = (ImageView) findViewById(R.id.continuar);
            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Resume clears both flags before the new timer starts, so its first tick is
                    // not cancelled at once.
                    gifImageView.startAnimation();

                    isPaused = false;
                    isCanceled = false;

                        // Cancelling any earlier timer keeps two timers from updating the same
                        // views and timeRemaining.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Restarts from the saved time: paused at 20400 ms, the text shows 20 and
                        // the progress is 20400 / 350 = 58.
                        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                            public void onTick(long millisUntilFinished) {
                                if (isPaused || isCanceled) {
                                    cancel();
                                } else {
                                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                                    // remaining time as a percentage of the full duration
                                    int progress = (int) (millisUntilFinished / (duration * 10));
                                    progressBar.setProgress(progress);
                                    timeRemaining = millisUntilFinished;
                                }
                            }

                            public void onFinish() {
                                if (isPaused || isCanceled) {
                                    return;
                                }
                                onCountdownFinish();
                            }
                        }.start();
                    // Voice cues are skipped only when "voz" has been saved as false.
                    if (sharedPref.getBoolean("voz", true )) {
                        String sn_weiter = MainActivity9.this.getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(sn_weiter);
                    }
                }
            });

            ImageView pausa = (ImageView) findViewById(R.id.pausa);
            pausa.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    // The spoken cue is queued before isPaused is set; the timer stops at its next
                    // tick, within about 100 ms.
                    if (sharedPref.getBoolean("voz", true )) {
                        String sn_pause = MainActivity9.this.getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(sn_pause);
                    }
                    isPaused = true;
                }
            });

            ImageView left = (ImageView) findViewById(R.id.left);
            left.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting both flags keeps the old timer from firing onCountdownFinish after
                    // this screen has moved on.
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true )) {
                        String pausa = MainActivity9.this.getResources().getString(R.string.pausa);
                        ttsManager.initQueue(pausa + ejercicioName);
                    }
                    // The left arrow goes back to Pause_9; the transition is switched off and
                    // finish removes this screen from the back stack.
                    Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            // The right arrow skips ahead exactly as the end of the countdown does, also opening
            // Pause_10 and announcing ejercicioNext.
            ImageView right = (ImageView) findViewById(R.id.right);
            right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true )) {
                        String pausa = MainActivity9.this.getResources().getString(R.string.pausa);
                        ttsManager.initQueue(pausa + ejercicioNext);
                    }
                    Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            ImageView close = (ImageView) findViewById(R.id.buttonClose);
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        // The confirm dialog is shown first and the workout is then paused;
                        // closing the dialog does not resume it.
                        new DialogCerrarRutina(MainActivity9.this );

                    gifImageView.stopAnimation();
                    isPaused = true;
                }
            });

            ImageView share = (ImageView) findViewById(R.id.buttonShare);
            share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    isPaused = true;

                    // Sharing pauses the workout and opens the system chooser with a plain-text
                    // store link.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String linkApp = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                    intent.putExtra(Intent.EXTRA_TEXT, linkApp);
                    startActivity(Intent.createChooser(intent, "Share with"));
                }
            });

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Rotating the bar 180 degrees makes it shrink from the opposite end as the progress
            // falls.
            progressBar.setRotation(180);
            textView = (TextView) findViewById(R.id.timer);
            // The TTS manager is created before the timer and before any handler that queues
            // speech can run.
            ttsManager = new TTSManager();
            ttsManager.init(this);
            // With duration 35 this is 35000 ms, so the first progress value is 35000 / 350 = 100
            // and the last is near 0.
            long durationMillis = duration * 1000;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The first timer of the screen starts at once; the later timers come only from the
            // resume button.
            countDownTimer = new CountDownTimer(durationMillis, 100) {
                public void onTick(long millisUntilFinished) {
                    if (isPaused || isCanceled) {
                        cancel();
                    } else {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                        timeRemaining = millisUntilFinished;
                    }
                }
                // A paused or cancelled timer returns here, so only an uninterrupted countdown
                // advances the workout.
                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }
                    onCountdownFinish();
                }
            }.start();
             MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            } );
            AdRequest adRequest = new AdRequest.Builder().build();
            // One interstitial is requested per screen; mInterstitialAd stays null until the load
            // succeeds and is set back to null on failure.
            InterstitialAd.load(
                    this,
                    getResources().getString(R.string.interstitial_ad_unit_id),
                    adRequest,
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
        // The animation restarts only when the workout is not paused, so returning from the detail
        // screen or a dialog leaves the GIF still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden, but the timer keeps running unless a flag
        // is set.
        gifImageView.stopAnimation();
    }


    /**
     * Back shows the exit dialog and pauses instead of leaving the screen directly.
     */
    @Override
    public void onBackPressed() {
            new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * The constructor builds and shows the dialog; the instance itself is not kept.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside dismisses the dialog, and the workout stays paused until
            // resume is tapped.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar;
            cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button exit;
            exit = (Button) dialog.findViewById(R.id.buttonSalir);

            Button continuar;
            continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog, so the workout stays
            // paused.
            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Opens the workout screen; setting isCanceled stops the timer at its next tick.
            exit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno15.class));

                    // Each branch calls mostrarAnuncioInt, which shows an ad only when the monthly
                    // flag is false and an interstitial has loaded.
                    if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        mostrarAnuncioInt() ;
                    } else if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        mostrarAnuncioInt() ;
                    } else if(!getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                        mostrarAnuncioInt() ;
                    }

                    isCanceled = true;
                    dialog.dismiss();
                    // finish closes the exercise screen after the workout screen has been started.
                    finish();
                }

            });

            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Reached only from onFinish when neither flag is set: it empties the bar, plays the whistle
     * if "pito" is on, announces the next exercise and moves to Pause_10.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz",true )) {
            String pausa = MainActivity9.this.getResources().getString(R.string.pausa);
            ttsManager.initQueue(pausa + ejercicioNext);
        }
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }



    @Override
    public void onPause() {
        // The banner is paused and resumed with the screen; it stays null until the posted
        // loadBanner has run.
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
        // Setting isCanceled makes a timer that is still running cancel itself at its next tick
        // and skip onFinish, so a destroyed screen does not start Pause_10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call makes a new AdView and clears the container first, so only one banner is ever
     * attached.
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

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The division below turns pixels into dp, e.g. 1080 px at density 3.0 gives 360.
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out or is GONE, and then the full
        // screen width is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The dp width picks the adaptive anchored banner height for the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The interstitial is shown only when the monthly flag is false and a load has succeeded;
     * otherwise the call does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

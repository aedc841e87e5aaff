/*
 * Runs one timed exercise of a workout sequence. It shows the exercise title and animated GIF,
 * counts down a fixed 35 seconds on a text label and a rotated progress bar, and when the time
 * runs out it whistles, speaks the next exercise and opens Pause_10. The click handlers, lifecycle
 * callbacks and timers share the flags isPaused and isCanceled. A running timer cancels itself on
 * its next tick once either flag is set, and timeRemaining lets the play button restart from where
 * it stopped. The banner container is hidden, and the interstitial is not shown, when the monthly
 * subscription flag stored in the MyPrfTRX preferences is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

//ANUNCIOS TODOS ACTIVITYS
public class MainActivity9 extends AppCompatActivity
{

    /**
     * Filled in onCreate. ejercicioNext is the name spoken when the screen moves on to Pause_10,
     * either by the right arrow or at the end of the countdown.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    // Timer
    private int duration;
    /**
     * progressBar and textView are assigned near the end of onCreate, after the click handlers
     * that use them are registered. That order works only because clicks and ticks arrive after
     * onCreate returns.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    private SharedPreferences sharedPref;

    /**
     * Created in onCreate after the handlers that call it are registered, for the same reason as
     * the views above.
     */
    private TTSManager ttsManager = null;

    /**
     * isPaused is set by the info, detail, pause, close, share and arrow handlers and by back, and
     * only the play button clears it. isCanceled marks that the screen is leaving, and both flags
     * make a ticking timer stop itself.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused. It is 0 until the first such
     * tick, and the play button builds its new timer from this value.
     */
    private long timeRemaining = 0;

    //ANUNCIOS
    private InterstitialAd mInterstitialAd;
    /**
     * Used only by loadBanner. The interstitial reads its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
//    SUBS
    public static final String PREF_FILE = "MyPrfTRX";

    //METODOS SUSCRIPCIONES
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a missing entry counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItemKey, false);
    }
    public void saveSubscribeItemValueToPref(String subscribeItemKey, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeItemKey, value);
        // commit writes synchronously before returning, so a read right after sees the new value.
        editor.commit();
    }
//    FIN SUBS

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fixing portrait keeps the timer and layout from being rebuilt by a rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses both the GIF and the countdown. The user resumes
                // with the play button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno12(MainActivity9.this);
            }
        });

        // Name and description both come from the same string resource.
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(MainActivity9.this)
                .load(ejercicioGif)
                .into(gifImageView);

        //iraInfo
        final String finalTitu = ejercicioName;
        final String finalDes = ejercicioDesc;
        final String finalG = ejercicioGif;
        final String finalV = ejercicioVideo;

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise under the extras keys titulo, desc, gif and
                // video.
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu);
                intent.putExtra("desc",finalDes);
                intent.putExtra("gif",finalG);
                intent.putExtra("video",finalV);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity9.this);
        // The countdown length in seconds, so the first timer runs 35 * 1000 = 35000 ms.
        duration = Integer.parseInt("35");

        //ANUNCIOS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Ad requests from devices in this list are served test ads by the Mobile Ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is loaded after layout so that the container width is known.

        //SUBS
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // The container stays in the layout in both branches. Only its visibility depends on
            // the monthly subscription flag, and loadBanner still runs below.
            adContainerView = findViewById(R.id.ad_view_container);
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView = findViewById(R.id.ad_view_container);
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Play resets both flags, so a screen that was paused by a dialog or the detail
                // view can continue.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume counting down from the stored remaining time
                if (countDownTimer != null) {
                    // The old timer is cancelled first so two timers never tick into the same
                    // label and bar.
                    countDownTimer.cancel();
                }
                // Starts from the stored timeRemaining. For example, pausing at 20400 ms left
                // makes the new timer run about 20.4 s, ticking every 100 ms.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long timeRemaining) {
                        // The flags are checked on every tick because pausing never cancels the
                        // timer directly. The timer notices the flag here and stops itself.
                        if (!isPaused && isCanceled == false) {
                            textView.setText(String.valueOf(timeRemaining / 1000));
                            // Maps the remaining milliseconds onto 0 to 100 with duration 35:
                            // 35000 / 350 = 100, and 17500 / 350 = 50. The label shows whole
                            // seconds, so 20400 ms shows 20.
                            int progress = (int) (timeRemaining / (duration * 10));
                            progressBar.setProgress(progress);

                            // Store the time remaining so the play button can resume from here
                            MainActivity9.this.timeRemaining = timeRemaining;
                        } else {
                            // Stop the timer when paused or canceled
                            this.cancel();
                        }
                    }

                    public void onFinish() {
                        // A timer that ends after a pause or after leaving must not whistle or
                        // open the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // Voice prompts default to on when the "voz" preference was never saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = MainActivity9.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag. The running timer cancels itself on its next tick,
                // and timeRemaining keeps the value from the tick before.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = MainActivity9.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        ImageView backRut = findViewById(R.id.left);
        backRut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so the running timer cannot fire
                // onCountdownFinish after this screen finishes.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = MainActivity9.this.getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(pause);
                }
                // The left arrow goes back to Pause_9 and announces the current exercise. The
                // right arrow below goes on to Pause_10 and announces ejercicioNext.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Passing 0, 0 turns off the transition animation between the two screens.
                MainActivity9.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView nextRut = findViewById(R.id.right);
        nextRut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the left arrow, but it targets the following pause screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = MainActivity9.this.getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(pause);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                MainActivity9.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        //DIALOG
        // Click salir
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close behaves exactly like the back key. It shows the exit dialog and pauses the
                // countdown.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Click share
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser, and pauses the
                // workout while the user is away.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Initialize ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar draw mirrored, so it drains from the opposite end as
        // progress falls.
        progressBar.setRotation(180);

        // Initialize TextView
        textView = findViewById(R.id.timer);

        // Initialize TTS
        ttsManager = new TTSManager();
        // init receives this activity as its context.
        ttsManager.init(this);


        // Initialize CountDownTimer. Total time is duration seconds, progress counting down every 100ms
        long millisInFuture = duration * 1000;
        // countDownTimer is still null on first creation, so this guard only matters if the block
        // runs with a timer already set.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown starts as soon as onCreate runs. Its tick and finish logic match the
        // play button's timer.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long timeRemaining) {
                if (!isPaused && isCanceled == false) {
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    int progress = (int) (timeRemaining / (duration * 10));
                    progressBar.setProgress(progress);

                    // Store the time remaining so the play button can resume from here
                    MainActivity9.this.timeRemaining = timeRemaining;
                } else {
                    // Stop the timer when paused or canceled
                    this.cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        ////ANUNCIO
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {}
        });
        // This one request object is used only for the interstitial load. loadBanner builds its
        // own.
        AdRequest adRequest = new AdRequest.Builder().build();
        //        INTERS
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    // mInterstitialAd stays null until this callback runs, and mostrarAnuncioInt
                    // checks for that before showing.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }


                    // A failed load leaves no ad to show, so exiting simply skips the
                    // interstitial.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    } // onCreate

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF animates only while the activity is visible. It is restarted here unless the
        // timer is paused.
        if (!isPaused) {
            // The GIF is left stopped when the countdown is paused, so the animation and the timer
            // stay in step after returning from another screen.
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is hidden, whether or not the timer is paused.
        gifImageView.stopAnimation();
    }

    //    BACBRESS
    @Override
    public void onBackPressed() {
        // Replaces the default back action. The screen stays open behind the exit dialog, and the
        // countdown is paused.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Runs only from a timer's onFinish when neither flag is set. It clears the bar, plays the
     * whistle and speaks the next exercise if the "pito" and "voz" preferences allow (both default
     * to true), then replaces this screen with Pause_10.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
//        sonar pito
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String pause = MainActivity9.this.getResources().getString(R.string.pausa)  + ejercicioNext;
            ttsManager.initQueue(pause);
        }
        // Navigate to the next pause activity
        startActivity(new Intent(this, Pause_10.class));
        // finish removes this exercise from the back stack, so back from Pause_10 does not return
        // to a finished countdown.
        MainActivity9.this.overridePendingTransition(0, 0);
        finish();
    }

    //ANUNCIOS
    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground, and onResume resumes it.
        // adView is null until loadBanner has run.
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
        // Setting isCanceled makes any timer still ticking cancel itself and skip
        // onCountdownFinish after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner()
    {
        // A new AdView is created on each call. removeAllViews keeps only one banner in the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Remove any previous AdView.
        adContainerView.removeAllViews();
        // Add the new AdView to the AdContainerView.
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Converts the available width from pixels to density-independent units for the adaptive
        // banner. For example, 1080 px at density 2.75 gives (int) 392.7 = 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // The width is still 0 if the container has not been laid out yet. In that case the full
        // screen width in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
//    FIN ANUNCIOS

    //CLASES DIALOG
    private class DialogCerrarRutina
    {
        /**
         * Builds and shows a titleless dialog with a transparent window background. The X icon and
         * the continue button only dismiss it, which leaves the countdown paused until play is
         * pressed.
         */
        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or an outside tap also dismisses it, with the same paused
            // result as continue.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //Object
            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
//            SALIR
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exiting finishes this activity and every activity below it in the same task,
                    // then starts Clase6Nivel1Entreno12 fresh.
                    dialog.dismiss();
                    MainActivity9.this.finishAffinity();
                    startActivity(new Intent(getApplicationContext(),Clase6Nivel1Entreno12.class));
//                    INTERST
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the screen as leaving so a timer still ticking cannot open Pause_10
                    // after the exit.
                    isCanceled = true;
                }
            });
//            CONTINUAR
            continuar.setOnClickListener( new View.OnClickListener() {
                public void onClick(View view) {
                    // Continue only closes the dialog. isPaused stays true, so the user must press
                    // play to restart the countdown.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    private void mostrarAnuncioInt() {
        // Subscribers see no interstitial ads
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Nothing is shown if the interstitial has not finished loading or failed to load.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

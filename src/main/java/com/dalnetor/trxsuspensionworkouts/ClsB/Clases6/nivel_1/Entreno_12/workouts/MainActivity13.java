/*
 * Runs one timed exercise screen: it shows the exercise title and animated GIF, counts down 35
 * seconds on a text label and a progress bar, speaks cues and blows a whistle, then moves on to
 * the next screen. Every timer tick reads the shared isPaused and isCanceled flags; a set flag
 * makes the timer cancel itself, and timeRemaining lets Continue restart from where it stopped.
 * Buttons pause, resume, skip back or forward, open details, share, or show a quit dialog. Banner
 * and interstitial ads are shown unless the stored monthly subscription flag is true. onCreate
 * wires the listeners, creates the speech manager, starts the first timer and loads the
 * interstitial, and the banner loads once the layout is done.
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity13 extends AppCompatActivity {
    private ProgressBar progressBar;


    private TextView textView;
    /**
     * Stays null until near the end of onCreate; click listeners use it only after onCreate has
     * returned, by which time it exists.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by every action that halts or leaves the exercise and cleared only by Continue; each
     * tick cancels the timer when it is set, and onFinish then skips navigation.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as abandoned; unlike isPaused it is also set in onDestroy, so a timer
     * still running after the screen closes stops at its next tick.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Length of the exercise in seconds; it also scales the progress value, with 35 giving a
     * divisor of 350 ms per progress step.
     */
    private int duration;
    /**
     * Remaining milliseconds as of the last tick; Continue builds a new timer from this value, so
     * a pause loses at most one 100 ms tick.
     */
    private long timeRemaining = 0;
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;
    /**
     * SharedPreferences
     */
    private SharedPreferences sharedPref;

    /**
     * Subscription flags are kept in their own private-mode file (mode 0), separate from the
     * default preferences that hold the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens the file and returns a fresh editor, so the caller has to commit the change
     * itself.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return sp.edit();
    }

    /**
     * To get status of subscribe item
     *
     * @param id item id
     * @return true if purchased
     */
    public boolean getSubscribeItemValueFromPref(final String id) {
        // A missing key reads as false, so a user with no stored flag counts as not subscribed and
        // sees ads.
        final SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(id, false);
    }

    /**
     * Save subscribe item status
     *
     * @param id    Monthly id
     * @param value true / false
     */
    public void saveSubscribeItemValueToPref(final String id, final boolean value) {
        // commit writes synchronously before returning, so a read right afterwards sees the new
        // value.
        getPreferenceEditObject().putBoolean(id, value).commit();

    }

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    private AdView adView;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait lock prevents rotation from recreating the activity, which would run onCreate
        // again and start a fresh full-length timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imagebuttonInfoClases = findViewById(R.id.buttonInfoClases);
        imagebuttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Halts the GIF and sets isPaused, so the timer cancels at its next tick; only
                // Continue restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno12(MainActivity13.this);
            }
        });

        // Name and description read the same string; ejercicioNext names the following exercise
        // for the spoken cue on finish or skip forward.
        ejercicioName = getResources().getString(R.string.trx_12);
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = getResources().getString(R.string.trx_13);

       final ImageView buttonImage = findViewById(R.id.image);
       final TextView title = findViewById(R.id.titulo);

       buttonImage.setImageResource(R.drawable.clases_b_06);
        title.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        final String title1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView buttonEjer = findViewById(R.id.ejer13);
        buttonEjer.setImageResource(R.drawable.ic_tool_8);

        LinearLayout imageinfo = findViewById(R.id.info);
        imageinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the title, description, GIF and video id under the
                // keys titulo, desc, gif and video.
                final Intent intent = new Intent(MainActivity13.this, DetailActCls.class);
                intent.putExtra("titulo", title1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 35 seconds, giving a 35000 ms countdown below.
        duration = Integer.parseInt("35");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test device list is applied globally before this screen makes any ad request.
        final List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Show/ hide ads according to the status
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        ImageView buttonContinue = findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resuming restarts the GIF and clears both flags before building the new timer,
                // so its first tick does not cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick logic as the first timer, but it starts from timeRemaining; for
                // example, a pause at 20400 ms restarts showing 20 with progress 20400 / 350 = 58.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            // Remaining time in units of duration × 10 ms: at 35000 ms this gives
                            // 100 and at 17500 ms it gives 50, so the value falls toward 0 as time
                            // runs out.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Voice cues default to on when the "voz" key has never been stored.
                if (sharedPref.getBoolean("voz", true)) {
                    final String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer notices isPaused within one 100 ms tick and cancels, leaving
                // timeRemaining at its last value for Continue.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {

                    final String pause = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the running timer cancels and can never
                // call onCountdownFinish, which would start a second pause screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String pausa = getResources().getString(R.string.pausa);
                    String nombre = ejercicioName;
                    ttsManager.initQueue((pausa)+ nombre);
                }
                // The zero transition disables the screen animation, and finish drops this screen
                // from the back stack, so back from the pause screen does not return here.
                Intent i = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(i);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left button but announces the next exercise and opens Pause_14, the
                // same target the countdown reaches on its own.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String pausa = getResources().getString(R.string.pausa);
                    String nombre = ejercicioNext;
                    ttsManager.initQueue((pausa) + nombre);
                }
                Intent i = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(i);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView buttonclose = findViewById(R.id.buttonClose);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                DialogCerrarRutina dialogQuit = new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the exercise before handing plain text to the system share chooser.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar is drawn mirrored as its progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        //Text To Speech Manager
        ttsManager = new TTSManager();
        // Initialised with this activity as its context before any cue can be queued.
        ttsManager.init(MainActivity13.this);

        // 35 seconds × 1000 gives 35000 ms; this int product widens to long on assignment.
        long milliSecondForFinish = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; each tick updates the seconds label, the bar and timeRemaining
        // unless a flag is set.
        countDownTimer = new CountDownTimer(milliSecondForFinish, 100) {
            @Override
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

            @Override
            public void onFinish() {
                // A timer that was paused or cancelled must not move on, so only an uninterrupted
                // countdown reaches onCountdownFinish.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();


        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is stored for mostrarAnuncioInt, which shows it only when the user quits
        // through the dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    protected void onStart() {
        super.onStart();
        // After a return from the detail or info screens isPaused is still true, so the GIF stays
        // still until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    public void onBackPressed() {
        // Back opens the quit confirmation instead of closing the screen, and pauses the exercise
        // while it is shown.
        DialogCerrarRutina dialogQuit = new DialogCerrarRutina(MainActivity13.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only when the countdown ends with neither flag set, so it runs at most once per
     * timer.
     */
    private void onCountdownFinish() {
        // Sets the bar to empty whatever value the last tick left on it.
        progressBar.setProgress(0);
        // The whistle defaults to on when "pito" has never been stored.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {

                final String pausa = getResources().getString(R.string.pausa);
                String nombre = ejercicioNext;
                ttsManager.initQueue((pausa)+  nombre);

        }
        // Continues to the same screen as the right button, then finishes this one without
        // animation.
        Intent intent = new Intent(MainActivity13.this, Pause_14.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so each lifecycle call checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops any timer still ticking, and makes its onFinish return without starting another
        // activity.
        isCanceled = true;
        super.onDestroy();
    }

    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            // A title-less, cancelable dialog with a transparent window background, so only the
            // custom layout is visible.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnDismiss = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            btnDismiss.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // finishAffinity closes this task's activities, and then the routine's overview screen
            // is started.
            btnSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno12.class));
                    //Aqui empiezan los anuncios
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Non-subscribers get the interstitial if one has loaded;
                        // mostrarAnuncioInt checks the monthly flag again.
                        mostrarAnuncioInt();
                    }
                    //Aqui termina los anuncios
                    isCanceled = true;
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only closes the dialog; the exercise stays paused until the Continue button
                    // is pressed.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    private void loadBanner() {
        //banner de anuncios
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed here because the container now has its laid-out width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels, and 0 if the view has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Does nothing for monthly subscribers, or when no interstitial has loaded yet or loading
        // failed.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

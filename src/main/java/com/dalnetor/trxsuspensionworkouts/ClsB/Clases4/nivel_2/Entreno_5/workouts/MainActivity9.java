/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise GIF and title,
 * counts down 45 seconds in a text view and progress bar, and can speak cues through TTSManager or
 * play a whistle, depending on default-preference switches. When the countdown ends, or the right
 * arrow is tapped, it opens Pause_10; the left arrow opens Pause_9. The pause, continue, info,
 * share and close buttons all coordinate through the shared isPaused and isCanceled flags and
 * timeRemaining, which the timer callbacks read on every tick. Banner and interstitial ads depend
 * on a subscription flag kept in a separate preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds one active countdown at a time in countDownTimer; each new one cancels the previous one
 * before it is created.
 */
public class MainActivity9 extends AppCompatActivity {

    /**
     * Subscription flags live in this private preferences file, not in the default preferences
     * that hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    /**
     * Exercise length in seconds; it is also the divisor base for the progress calculation in both
     * timers.
     */
    private int duration;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every button that leaves or interrupts the exercise; the next timer tick sees it and
     * calls cancel() from inside the callback.
     */
    private boolean isPaused = false;
    /**
     * Separate from isPaused so leaving the screen or destroying it also stops onFinish from
     * moving on to the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value seen by a running tick; continuar starts its new timer from this
     * value, so a resume picks up where the last tick left off.
     */
    private long timeRemaining = 0;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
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
     * Returns false when the key was never stored, so ads show unless a true flag was saved.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously; its boolean result is not checked here.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and resets the
        // timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog stops the GIF and pauses the countdown; the user resumes it with
        // the continue button.
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno5(MainActivity9.this);

            };
        });


        // The title, the next exercise name and the GIF source are fixed for this screen;
        // ejercicioNext is spoken when moving on to Pause_10.
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_04);

        TextView textName = findViewById(R.id.titulo);
        textName.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        String url = ejercicioGif;
        // Glide loads the GIF into the view; the start and stop animation calls below control its
        // playback.
        Glide.with(this).load(url).into(gifImageView);

        // Final copies let the anonymous click listener below read the values when it builds the
        // detail intent.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;


        ImageView img9 = findViewById(R.id.ejer9);
        img9.setImageResource(R.drawable.ic_tool_8);


        // Opens the detail screen with the exercise data as the extras "titulo", "desc", "gif" and
        // "video", pausing the countdown first so it does not run out behind the detail screen.
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Voice and whistle switches come from default preferences; both are treated as on when
        // never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String defaultDurationStr = "45";
        // 45 seconds, so the first timer below runs for 45000 ms.
        duration = Integer.parseInt(defaultDurationStr);

        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Devices listed here get test ads instead of live ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Find the view group that we want to contain our banner ad
        adContainerView = findViewById(R.id.ad_view_container);

        //verificar suscripción
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribed users have the banner container hidden, but loadBanner still runs from
            // the post below.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Posting defers loading until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // Resume handler: it builds a fresh timer from timeRemaining, because a timer cancelled by
        // a paused tick is not restarted.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resume from the time remaining saved by the last tick
                long timeRemaining = MainActivity9.this.timeRemaining;

                // Resume the countdown timer with the remaining time

                if (countDownTimer != null) {
                    // Cancels any earlier timer so two timers never tick into the same views.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Update the text view here with the remaining time
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 45 the divisor is 450, so 45000 ms gives 100, 22500 ms
                            // gives 50 and 0 ms gives 0: progress runs from 100 down to 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Store the time remaining so the timer can be resumed
                            MainActivity9.this.timeRemaining = millisUntilFinished;
                        } else {

                            // Canceled or paused, stop the countdown timer
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Pausing or cancelling after the last tick must not advance to the next
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();


                // ttsManager is created later in onCreate, but clicks only arrive after onCreate
                // returns, so it is set by then.
                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoVoz);
                }
            }
        });

        // Pause only raises the flag; the running timer stops itself on its next tick, within
        // about 100 ms, and timeRemaining keeps the last value for continuar.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String textoVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoVoz);
                }
                isPaused = true;


            }
        });

        ImageView left = findViewById(R.id.left);
        // Going back cancels this exercise, announces its own name after the pause phrase, and
        // replaces this screen with Pause_9.
        left.setOnClickListener(pauseButtonClick -> {
            // Detiene el temporizador
            isPaused = true;
            isCanceled = true;


            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = getResources().getString(R.string.pausa);
                String nombre = ejercicioName;
                ttsManager.initQueue(textoVoz + nombre);
            }

            // Abre la pausa anterior
            Intent intent = new Intent(MainActivity9.this, Pause_9.class);
            startActivity(intent);
            // A transition of 0, 0 switches screens without animation.
            MainActivity9.this.overridePendingTransition(0, 0);
            // Finishing removes this exercise from the back stack, so back from the pause screen
            // does not return here.
            MainActivity9.this.finish();
        });

        // Skipping behaves like a natural finish but without the whistle: it announces the next
        // exercise and opens Pause_10.
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(skipButtonClick -> {
            // Detiene el temporizador
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String textoVoz = getResources().getString(R.string.pausa);
                String nombre = ejercicioNext;
                ttsManager.initQueue(textoVoz + nombre);
            }

            // Abre la siguiente pausa
            Intent intent = new Intent(MainActivity9.this, Pause_10.class);
            startActivity(intent);
            MainActivity9.this.overridePendingTransition(0, 0);
            MainActivity9.this.finish();

        });


        // Shows the exit confirmation and pauses, the same as the back key does.
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Pauses the workout, then offers a plain-text share through the system chooser.
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        // Initialize the views
        progressBar = findViewById(R.id.progressBar);
        // A 180-degree rotation mirrors the bar, so the shrinking progress value drains from the
        // opposite side.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // init receives this activity as its context; initQueue calls elsewhere depend on this
        // setup.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Seconds to milliseconds: 45 * 1000 = 45000; ticks fire every 100 ms.
        long timerDuration = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial countdown that starts as soon as the screen is created; the text shows whole
        // seconds truncated, so 44999 ms displays "44".
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the text view here with the remaining time
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Store the time remaining so the timer can be resumed
                    timeRemaining = millisUntilFinished;
                } else {
                    // Canceled or paused, stop the countdown timer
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

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial loads in the background; mInterstitialAd stays null until onAdLoaded,
        // and is set back to null on failure, so mostrarAnuncioInt can test it before showing.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivity9.this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    /**
     * The GIF restarts on return only if the user had not paused, so coming back from the info or
     * detail screen leaves it stopped until continue is tapped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Overrides the default back behaviour: instead of closing, it shows the exit confirmation and
     * pauses the exercise.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows a transparent, untitled confirmation dialog as a side effect of
     * construction; the instance itself is not kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog myDialog = new Dialog(context);

            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setCancelable(true);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = (ImageView) myDialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) myDialog.findViewById(R.id.buttonSalir);
            Button cont = (Button) myDialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            // Exit clears this task's activities with finishAffinity, then starts
            // Clase4Nivel2Entreno5.
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    myDialog.dismiss();
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase4Nivel2Entreno5.class);
                    startActivity(intent);
                    // The interstitial is attempted only when the monthly subscription flag is
                    // false.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) ;
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Prevents a pending onFinish from opening Pause_10 after the user chose to
                    // leave.
                    isCanceled = true;
                }
            });

            cont.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            myDialog.show();
        }
    }

    // Called when the countdown reaches zero: moves on to the next pause screen
    private void onCountdownFinish() {
        // Reset the progress bar
        progressBar.setProgress(0);

        // Whistle and voice play before the screen switch; the TTS queue receives the pause phrase
        // followed by the next exercise name.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textoVoz = getResources().getString(R.string.pausa);
            String nombre = ejercicioNext;
            ttsManager.initQueue(textoVoz + nombre);
        }

        // Natural completion always leads to Pause_10, the same target as the right arrow.
        Intent intent = new Intent(MainActivity9.this, Pause_10.class);
        startActivity(intent);
        MainActivity9.this.overridePendingTransition(0, 0);
        MainActivity9.this.finish();

    }

    /**
     * adView is null until the posted loadBanner runs, hence the null checks here and in onResume
     * and onDestroy.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after it's been paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops a timer that is still running from opening the next screen after the activity is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    // [START load_ad]
    /**
     * Begins preparing the banner ad for display.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Every call creates a new AdView and removeAllViews drops any previous one, so the
        // container holds exactly one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    // [END load_ad]

    // [START get_ad_size]
    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 after truncation,
        // which is the width the adaptive banner size expects.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // [END get_ad_size]

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Container that holds the banner ad
    private FrameLayout adContainerView;
    // The tag for the debug log
    private static final String TAG = "MyActivity";
    // The banner ad view
    private AdView adView;

    //Interstitial Ad
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only for non-subscribers and only if one finished loading; otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        //verificar suscripción
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            } else {

            }

        }
    }

}

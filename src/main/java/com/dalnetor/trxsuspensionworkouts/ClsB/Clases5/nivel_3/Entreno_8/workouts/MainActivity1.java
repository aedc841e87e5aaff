/*
 * Runs one timed exercise screen of a workout: it shows the exercise title and animated GIF,
 * counts 35 seconds down on a text view and a rotated progress bar, and then opens the Pause_2
 * screen. Two CountDownTimer instances share the isPaused, isCanceled and timeRemaining fields:
 * the pause, info, share, close and back actions set isPaused so the next tick cancels the running
 * timer, and the continue button builds a new timer from timeRemaining. Spoken cues and a whistle
 * depend on the "voz" and "pito" flags in the default preferences. Subscription flags in the
 * MyPrfTRX file decide whether the banner container is shown and whether an interstitial appears
 * when the user quits the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private FrameLayout adContainerView;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in whole seconds; it sets the first timer's length and also scales the
     * progress calculation in every tick.
     */
    private int duration;
    /**
     * Checked on every tick: once true, the next tick cancels the timer and onFinish returns
     * without moving on, so setting this flag is how every control pauses the countdown.
     */
    private boolean isPaused = false;
    /**
     * Set when the user skips ahead, quits or the activity is destroyed; it stops the timer the
     * same way isPaused does, but only the continue button clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button starts its new
     * timer from this value.
     */
    private long timeRemaining = 0;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails;
     * mostrarAnuncioInt shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPreferences sharedPref;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    /**
     * Name of the preferences file that holds the subscription flags; it is separate from the
     * default preferences that hold the "voz" and "pito" flags.
     */
    public final static String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is opened for this app only.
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
     * Returns false when the key was never saved, so a user with no stored subscription is treated
     * as not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(final String KEY_FEATURE_FULL_VERSION) {
        return getPreferenceObject().getBoolean(KEY_FEATURE_FULL_VERSION, false);
    }

    /**
     * commit() writes synchronously on the calling thread and blocks until the write finishes.
     */
    public void saveSubscribeItemValueToPref(String KEY_FEATURE_FULL_VERSION, boolean value) {
        getPreferenceEditObject().putBoolean(KEY_FEATURE_FULL_VERSION, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info dialog pauses the countdown but does not resume it; the user has to press the
        // continue button.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno8(MainActivity1.this);
            }
        });

        // Name and description both come from the same string resource; ejercicioNext is appended
        // to the spoken pause message when the exercise ends or is skipped.
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies let the click listener below read these values when it builds the
        // detail-screen intent.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        final ImageView ejer1 = findViewById(R.id.ejer1);
        ejer1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout layoutInfo = findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Hides the slots from ejer9 to ejer15; only ejer1 gets an image in this screen.
        final ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);

        final ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);

        final ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        final ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        final ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        final ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        final ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is a fixed string that is parsed here, so duration is always 35 and the
        // first timer runs for 35000 ms.
        String storedDuration = "35";
        duration = Integer.parseInt(storedDuration);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the ad
        // requests further down.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a list of test device IDs with the Mobile Ads SDK before any ad request is
        // built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; when it is true the banner container is hidden,
        // although loadBanner still runs after layout.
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

        // Resume handler: it clears both flags and replaces any existing timer with one that
        // counts down from the last saved timeRemaining.
        ImageView buttonWeiter = findViewById(R.id.continuar);
        buttonWeiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // Cancelling first keeps two timers from ticking at once when the user presses
                // continue while the countdown is still running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Integer division shows whole seconds, rounded down: 34999 ms is
                            // shown as 34.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // With duration 35, the divisor is 350, so 35000 ms gives a progress
                            // of 100 and 17500 ms gives 50; this maps the full duration onto 0 to
                            // 100 for any duration.
                            int totalDuration = duration * 10;
                            int progress = (int) (millisUntilFinished / totalDuration);

                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The timer stops itself on the first tick after a pause or skip, so
                            // timeRemaining keeps the value from the last unpaused tick.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Without this check, a timer that runs out while paused or after a skip
                        // would still open the pause screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // The spoken cue defaults to on when the "voz" key was never saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Pause only sets the flag and stops the GIF; the timer object is cancelled on its next
        // tick.
        ImageView buttonStop = findViewById(R.id.pausa);
        buttonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Back arrow, close button and the system back action all open the same quit dialog and
        // pause the countdown, so the timer stays stopped if the user chooses to continue.
        ImageView buttonIzquierda = findViewById(R.id.left);
        buttonIzquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonDerecha = findViewById(R.id.right);
        buttonDerecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting isCanceled as well as isPaused keeps onFinish from also opening the
                // pause screen; this activity is not finished here, unlike in onCountdownFinish.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textString = getResources().getString(R.string.pausa);
                    String textStringNext = ejercicioNext;
                    ttsManager.initQueue(textString + textStringNext);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // A transition of 0, 0 switches to the pause screen without animation.
                overridePendingTransition(0, 0);
            }
        });

        final ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Sharing pauses the countdown; the user resumes it with the continue button after
        // returning.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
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

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated because its progress falls from 100 to 0 as time runs out, so it
        // appears to empty from the other end.
        progressBar.setRotation(180); // Rotate 180 degrees

        textView = findViewById(R.id.timer);

        // The TTS manager is created before the timer starts and before any click can arrive; the
        // click handlers above use it through the field.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 seconds times 1000 gives 35000 ms; the 100 ms interval below lets the progress bar
        // update about ten times a second.
        long durationInMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The initial timer has the same tick and finish logic as the one built by the continue
        // button, so a change to one usually belongs in both.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int totalDuration = duration * 10;
                    int progress = (int) (millisUntilFinished / totalDuration);

                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded in the background at screen creation so it can be ready if
        // the user later quits through the dialog.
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
        // The GIF animates only while the activity is visible. onStop halts it, and onStart
        // restarts it unless the countdown is paused.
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
     * The back action opens the quit dialog instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish when the countdown was neither paused nor cancelled; it
     * plays the optional whistle and spoken cue, opens the pause screen and finishes this activity
     * so back navigation does not return to a completed exercise.
     */
    private void onCountdownFinish() {
        // Sets the bar to zero explicitly, as the last tick may have left it slightly above zero.
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textString = getResources().getString(R.string.pausa);
            String textStringNext = ejercicioNext;
            ttsManager.initQueue(textString + textStringNext);
        }
        Intent intent = new Intent(this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * The banner is paused before the superclass call and resumed after it in onResume, keeping it
     * active only while the activity is in the foreground.
     */
    @Override
    public void onPause() {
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled so a timer still running after the activity is
        // destroyed stops on its next tick and never opens the pause screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A new AdView is created on each call and added to the cleared container, so the container
     * holds one banner at a time.
     */
    private void loadBanner() {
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

    /**
     * Example: a container 1080 px wide on a screen with density 3.0 gives a 360 dp adaptive
     * banner width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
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

    /**
     * Builds and shows the quit dialog as soon as it is constructed; callers only create it and
     * keep no reference.
     */
    private class DialogCerrarRutina  {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means a tap outside or the back action closes the dialog like the close
            // button; the countdown stays paused because callers set isPaused when they open it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Quit: finishAffinity closes this task's activities, and the routine's overview
            // screen is then started in a fresh stack.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno8.class));

                    // Only the monthly flag decides whether the ad is shown; the nested checks for
                    // the other plans take no action when true.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                // subscribed: no ad is shown
                            }
                        }
                    } else {
                        //mostrar anuncio
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown as cancelled so no timer tick or finish callback
                    // navigates away after the user quits.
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



    //Code for the interstitial Ad
    private void mostrarAnuncioInt() {
        // Checks the monthly flag again and skips the ad silently when no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

/*
 * Runs one timed exercise screen of a workout: it shows the exercise GIF and name, counts 40
 * seconds down on a text view and a progress bar, and then opens a following pause screen. Two
 * flags, isPaused and isCanceled, are shared by every button handler and by the timer callbacks;
 * handlers set them, and each tick or finish checks them to stop the timer or skip navigation.
 * Pausing leaves the last remaining time in timeRemaining, and the Continue handler builds a new
 * timer from that value. Voice and whistle cues depend on default preferences, while subscription
 * flags in a separate preferences file decide whether ads are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity3 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created and initialised near the end of onCreate, so every button handler that queues speech
     * depends on onCreate having run to that point.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds; the timers use it both for the total in milliseconds and for the
     * divisor that turns remaining milliseconds into a 0 to 100 progress value.
     */
    private int duration;
    /**
     * Set by every handler that interrupts the exercise and cleared only by Continue; the next
     * timer tick sees it and cancels the timer, and onStart checks it before restarting the GIF.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left, so a pending tick or onFinish neither updates views nor
     * opens the next screen after navigation or destruction.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining milliseconds seen by an unpaused tick; Continue restarts from this value, so
     * it stays 0 until the first tick records a value.
     */
    private long timeRemaining = 0;

    /**
     * Stays null until the interstitial load succeeds and is reset to null on failure;
     * mostrarAnuncioInt shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;

    private AdView adView;
    private FrameLayout adContainerView;


    String ejercicioGif, ejercicioVideo;
    String ejercicioName, ejercicioDesc, ejercicioNext;

    private GifImageView gifImageView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";

    /**
     * Subscription flags live in the PREF_FILE store, kept apart from the default preferences that
     * hold the "voz" and "pito" settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any id never saved, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String skuId)
    {
        return getPreferenceObject().getBoolean(skuId, false);
    }

    public void saveSubscribeItemValueToPref(String sku, boolean bIsPurchased) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(sku, bIsPurchased);
        // commit writes synchronously, so the flag is on disk before the method returns.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so rotation never recreates the activity and restarts the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageView = findViewById(R.id.buttonInfoClases);

        // Opening the info dialog stops the GIF and pauses the countdown; only the Continue button
        // restarts the timer afterwards.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno5(MainActivity3.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_02);
        // The description reads the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_02);

        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";

        // Name of the exercise announced when moving forward, used by the Right handler and by
        // onCountdownFinish.
        ejercicioNext = getResources().getString(R.string.trx_01);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(MainActivity3.this).load(ejercicioGif).into(gifImageView);

        // Final copies are captured by the anonymous click listener below, which passes them as
        // extras to the detail screen.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((ImageView) findViewById(R.id.ejer3)).setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity3.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Get shared preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Exercise duration in seconds
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; a subscriber gets a GONE container, but
        // loadBanner is still posted and creates the banner inside it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        // Initialize the Continue listener
        final ImageView Continue = (ImageView) findViewById(R.id.continuar);
        // Resumes a paused exercise: clears both flags, cancels any earlier timer and starts a
        // fresh one from timeRemaining, so the countdown continues where the last tick left it.
        Continue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                long timeLeft = timeRemaining;

                // Cancelling the old timer first keeps two timers from updating the same views at
                // once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks every 100 ms and duplicates the callbacks of the timer built in onCreate;
                // any change to tick or finish handling must be made in both places.
                countDownTimer = new CountDownTimer(timeLeft, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Example with duration 40: the divisor is 400, so 40000 ms gives 100,
                            // 20000 ms gives 50 and 399 ms gives 0.
                            int percentage = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(percentage);

                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // A timer that runs out after a pause or cancel has been requested must not
                    // navigate, so the flags are checked again here.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                if (sharedPref.getBoolean("voz", true)) {
                    final String textoEjercicio = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoEjercicio);
                }
            }
        });

        // Initialize the Pause listener
        final ImageView Pause = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag; the running timer notices it on its next tick and cancels
        // itself, leaving timeRemaining at the last shown value.
        Pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    final String textoEjercicio = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoEjercicio);
                }
                isPaused = true;
            }
        });

        // Initialize the Left listener
        final ImageView Left = (ImageView) findViewById(R.id.left);
        // Sets both flags before leaving, so the running timer neither updates views nor fires
        // onCountdownFinish once this activity is finishing, then opens Pause_3 without a
        // transition animation.
        Left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String textoEjercicio1 = getResources().getString(R.string.pausa);
                    final String textoEjercicio2 = ejercicioName;
                    ttsManager.initQueue(textoEjercicio1 + textoEjercicio2);
                }
                Intent intent = new Intent(MainActivity3.this, Pause_3.class);
                startActivity(intent);
                MainActivity3.this.overridePendingTransition(0,0);
                MainActivity3.this.finish();
            }
        });

        // Initialize the Right listener
        final ImageView Right = (ImageView) findViewById(R.id.right);
        // Same sequence as Left, but it announces the next exercise and opens Pause_4, the screen
        // onCountdownFinish also opens.
        Right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String textoEjercicio3 = getResources().getString(R.string.pausa);
                    final String textoEjercicio4 = ejercicioNext;
                    ttsManager.initQueue(textoEjercicio3 + textoEjercicio4);
                }
                Intent intent = new Intent(MainActivity3.this, Pause_4.class);
                startActivity(intent);
                MainActivity3.this.overridePendingTransition(0,0);
                MainActivity3.this.finish();
            }
        });

        // Close shows the exit dialog and pauses the countdown, the same steps onBackPressed
        // takes.
        ImageView imageView2 = findViewById(R.id.buttonClose);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity3.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Initialize the share listener
        final ImageView Share = (ImageView) findViewById(R.id.buttonShare);
        // Sharing pauses the exercise first, since the chooser covers the screen while the timer
        // would otherwise keep running.
        Share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                final Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });


        // Initialize progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar's fill direction is reversed as the progress value drops
        // from 100 towards 0.
        progressBar.setRotation(180f);

        // Initialize countdown timer text view
        textView = findViewById(R.id.timer);


        // Initialize TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(this);


        // First run of the countdown: duration 40 gives 40000 ms, counted in 100 ms ticks.
        long timeLeft = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeLeft, 100) {

            public void onTick(long millisUntilFinished) {
                // Each tick either cancels the timer because of a pause or cancel flag, or shows
                // whole seconds left (39999 ms shows 39), updates the bar and records the
                // remaining time.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int percentage = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(percentage);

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

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded once per screen; the result is kept in mInterstitialAd for the exit dialog and is
        // null if loading fails.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Restarts the GIF when the screen becomes visible again, unless the user had paused the
        // exercise.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Building an instance shows the exit dialog at once; no reference needs to be kept, because
     * the listeners hold the Dialog itself.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or back dismisses it like the close icon, leaving the
            // exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Exiting dismisses the dialog, closes this task's activities with finishAffinity,
            // opens Clase5Nivel1Entreno5 and, for users without the monthly flag, shows the
            // interstitial; every branch also sets isCanceled so the timer does nothing further.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                isCanceled = true;
                            } else {
                                isCanceled = true;
                            }
                        } else {
                            isCanceled = true;
                        }
                    } else {
                        // Non-subscribers see the interstitial ad
                        mostrarAnuncioInt();
                        isCanceled = true;
                    }
                }
            });

            // Continuing only closes the dialog; the exercise stays paused until the Continue
            // button on the screen is pressed.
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
     * Runs only when the timer ends without a pause or cancel: it empties the bar, plays the
     * whistle if "pito" is on, announces the next exercise if "voz" is on, and moves to Pause_4.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            final String textoEjercicio1 = getResources().getString(R.string.pausa);
            final String textoEjercicio2 = ejercicioNext;
            ttsManager.initQueue(textoEjercicio1 + textoEjercicio2);
        }
        // The transition animation is suppressed and this activity finished, so going back from
        // the pause screen does not return to a finished countdown.
        startActivity(new Intent(MainActivity3.this, Pause_4.class));
        this.overridePendingTransition(0,0);
        MainActivity3.this.finish();
    }

    /**
     * Back never leaves directly; it shows the exit dialog and pauses, so leaving always goes
     * through the dialog's exit button.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity3.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in all three
        // lifecycle methods.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag guards against a timer callback arriving after destruction and starting
        // Pause_4.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A new AdView replaces whatever the container held, so a repeated call never stacks
        // banners.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the container is attached and laid out, which is why
        // loadBanner is run through post.
        AdSize adSize = getAdSize();

        // Use an adaptive anchored banner size.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Width is in pixels; it is 0 when the container has not been laid out or is GONE, as for
        // monthly subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Fallback to the full screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size uses this width in dp for the current orientation; the SDK
        // chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Repeats the monthly check made by the caller and then shows the interstitial only if one has
     * loaded; otherwise nothing is shown.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity3.this);
            }
        }
    }
}

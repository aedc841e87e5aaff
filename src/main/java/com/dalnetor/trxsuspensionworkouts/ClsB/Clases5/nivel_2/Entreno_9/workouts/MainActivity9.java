/*
 * Runs one timed exercise of a suspension-training workout. It shows the exercise title and GIF
 * and counts down 40 seconds with a progress bar and seconds text, then plays a whistle, speaks
 * the next exercise and opens the following pause screen. The flags isPaused and isCanceled are
 * shared by every click handler and by each timer instance: a tick that sees either flag cancels
 * its own timer, and timeRemaining keeps the last unpaused value so the continue button can build
 * a new timer from there. A banner and an interstitial ad are loaded, and both are suppressed when
 * the monthly subscription flag is stored in the PREF_FILE preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file holding subscription flags; it is separate from the
     * default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    ImageView ejer11, ejer12, ejer13, ejer14, ejer15, ejer8, ejer9, ejer10;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds; it sets the timer start and the divisor of the progress formula.
     */
    private int duration;
    /**
     * Set by pause, info, share, close, back and the arrows, and cleared only by the continue
     * button; running timers cancel themselves on the next tick once it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left; like isPaused, it stops ticks and blocks onFinish from
     * navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds recorded on the last unpaused tick; it is 0 until the first such tick
     * and is the starting length for the timer built by the continue button.
     */
    private long timeRemaining = 0;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioNext, ejercicioVideo;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String value) {
        // An absent key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String value, boolean bln) {
        // commit writes synchronously, so the flag is on disk before the call returns.
        getPreferenceEditObject().putBoolean(value, bln).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoclase = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog also pauses the countdown and stops the GIF; the dialog object
        // needs no reference because it is driven by its own constructor.
        infoclase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno9 dialog = new DialogInfoClases5Nivel2Entreno9(MainActivity9.this);
            }
        });

        // Contenido actual y siguiente
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif).into(gifImageView);
        // Crear variables finales con los valores
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        ImageView imageTool = findViewById(R.id.ejer9);
        imageTool.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearInfo = findViewById(R.id.info);
        linearInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before leaving for the detail screen stops the timer on its next tick,
                // so the exercise does not run out while the user is away.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                // Pasar las variables finales como extras al Intent
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        // Default preferences hold the user settings "voz" (spoken cues) and "pito" (whistle);
        // both default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String tiempo10 = "40";
        // 40 seconds; for example, the initial timer length below becomes 40 * 1000 = 40000 ms.
        duration = Integer.parseInt(tiempo10);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration config = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(new String[]{"ABCDEF012345"}))
                .build();
        MobileAds.setRequestConfiguration(config);

        adContainerView = findViewById(R.id.ad_view_container);
        String idMonthly = SubsActivity.monthlyId;
        // A stored monthly subscription hides the banner container, but the banner load below is
        // posted in either case.
        if (getSubscribeItemValueFromPref(idMonthly)) {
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


        // Resumes after a pause: the old timer is cancelled and a new one starts from
        // timeRemaining, with the same tick and finish rules as the initial timer.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long timeRemainingInMillis = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingInMillis, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Same scaling as the initial timer: with duration 40 the divisor is
                            // 400, so 40000 ms gives 100 and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A pause or cancel is only noticed here, on the next tick, so the
                            // recorded timeRemaining is the last value seen before the flag was
                            // set.
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Guards against the timer ending while paused or cancelled, which would
                        // otherwise leave the screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                if (sharedPref.getBoolean("voz", true)) {
                    String nachricht = "";
                    nachricht = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(nachricht);
                }
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Pausing only sets the flag; the running timer stops itself on its next tick, and
                // the continue button is the only path that clears the flag.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String nachricht = "";
                    nachricht = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(nachricht);
                }
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        // Goes back to the previous pause screen (Pause_9) and announces the current exercise
        // name; both flags are set first so the running timer cannot also navigate.
        left.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String ejerci = ejercicioName;
                    ttsManager.initQueue(pausa + ejerci);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishing removes this exercise from the back stack, and the zero transition
                // makes the switch without animation.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        // Skips ahead to the same pause screen used when the countdown ends, announcing the next
        // exercise.
        right.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String ejerci = ejercicioNext;
                    ttsManager.initQueue(pausa + ejerci);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Constructing the dialog shows it; pausing here means dismissing it with close or
                // continue leaves the timer stopped until the continue button is pressed.
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Sharing pauses the exercise because the chooser takes the user away from this
                // screen.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite side, so it shrinks in that
        // direction as the progress value drops toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);


        // Created after the click handlers but before any of them can run, since clicks are
        // delivered only after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Initial countdown of duration seconds in milliseconds; the cancel below keeps at most
        // one timer referenced by countDownTimer.
        long timeRemainingInMillis = (duration) * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemainingInMillis, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows "39" and the text reaches "0"
                    // during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress as remaining time over duration*10: with duration 40, 40000 ms
                    // gives 100, 10000 ms gives 25, and it falls to 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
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

        AdRequest adRequest = new AdRequest.Builder().build();
        String interAdd1 = getResources().getString(R.string.interstitial_ad_unit_id);
        // The interstitial is loaded now so it can be shown when the user exits through the close
        // dialog; a failed load leaves mInterstitialAd null, and mostrarAnuncioInt then shows
        // nothing.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, interAdd1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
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
        // Restarts the GIF when the screen returns to the foreground only if the exercise was not
        // paused, so coming back from the info, detail or share screens keeps it frozen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the same confirmation dialog as the close button
        // and pauses the exercise.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shared end-of-exercise step: clears the bar, plays the whistle and spoken cue if enabled,
     * then replaces this screen with the Pause_15 screen.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String ejerci = ejercicioNext;
            ttsManager.initQueue(pausa + ejerci);
        }
        startActivity(new Intent(this, Pause_15.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // The banner is created later in a posted runnable, so adView can still be null during the
        // early lifecycle calls.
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

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes any timer still ticking cancel itself and keeps its onFinish from
        // starting a new screen after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad. This method loads the ad in an adaptive banner view.
     */
    private void loadBanner() {
        // A fresh AdView is created on each call, and removeAllViews ensures the container holds
        // only this one.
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
     * Determine the adaptive ad size from the ad container view.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Read after layout, because loadBanner runs from adContainerView.post; a width of 0 means
        // the view has not been measured, so the screen width is used.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units for the adaptive size, for example 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        String idMonthly = SubsActivity.monthlyId;
        // The interstitial is shown only to users without the monthly flag and only if a load
        // succeeded.
        if (!getSubscribeItemValueFromPref(idMonthly)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Builds and shows the exit confirmation in its constructor: close and continue only dismiss
     * it, while exit opens the class screen, shows the interstitial for non-subscribers and
     * finishes this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//deleting default tittle given
            // Cancelable, so back or a tap outside dismisses it like the close icon, leaving the
            // exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // 1. Definiere 'final' UI-Komponenten-Variablen
            final ImageView closeIcon;
            final Button exitButton;
            final Button continueButton;

            // 2. Initialisiere die Variablen mit den Ansichten aus dem Dialog-Layout
            closeIcon = dialog.findViewById(R.id.buttonCerrar);
            exitButton = dialog.findViewById(R.id.buttonSalir);
            continueButton = dialog.findViewById(R.id.buttonContinuar);

            // 3. Setze den Listener für das Schließen-Symbol
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Schließt nur den Dialog
                    dialog.dismiss();
                }
            });

            // 4. Setze den Listener für die Schaltfläche "SALIR"
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the class screen before finishing this one, so leaving the dialog
                    // returns the user there rather than to whatever lies below on the stack.
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class);
                    startActivity(intent);
                    String idMonthly = SubsActivity.monthlyId;
                    if (getSubscribeItemValueFromPref(idMonthly)) {
                        String idbiyearly = SubsActivity.biyearlyId;
                        if (getSubscribeItemValueFromPref(idbiyearly)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Non-subscribers see the interstitial here, on exit from the exercise, if
                        // one was loaded in onCreate.
                        mostrarAnuncioInt();
                    }
                    // Marks the exercise as cancelled before finishing, so a timer tick that
                    // arrives afterwards neither updates the views nor navigates.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            // 5. Setze den Listener für die Schaltfläche "CONTINUAR"
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Schließt nur den Dialog und kehrt zum Workout zurück
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

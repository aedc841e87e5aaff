/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise title, an
 * animated gif and a 35-second countdown with a progress bar, and when the countdown ends it
 * whistles, speaks the next exercise and moves on to Pause_2. Pausing works through flags: buttons
 * only set isPaused or isCanceled, and the running timer checks them on its next tick and cancels
 * itself. timeRemaining keeps the last ticked value so the continue button can build a fresh timer
 * from there. Subscription flags in the PREF_FILE store decide whether the banner is shown and
 * whether an interstitial appears on leaving, while the sound and voice switches come from the
 * default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Banner unit used only by loadBanner; the interstitial takes its unit from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Serves both as the countdown length and as the scale that turns remaining milliseconds into
     * a progress value.
     */
    private int duration; // duration in seconds
    private SharedPreferences sharedPref;
    /**
     * Store for subscription flags only; the whistle and voice switches are read from the default
     * preferences held in sharedPref, a different file.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;

    /**
     * Set by every button that interrupts the exercise; the timer does not stop at once but
     * cancels itself on its next tick when it sees this flag.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as left for good (skipped, abandoned or destroyed) so a pending onFinish
     * does not open Pause_2 a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Written on every tick, so after a pause it holds the milliseconds that were left at the last
     * tick before the timer cancelled itself.
     */
    private long timeRemaining = 0; // to store the time remaining when the timer is paused

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context makes the store independent of this
     * activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for an id that has never been saved, so a user with no stored purchase is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }
    public void saveSubscribeItemValueToPref(String id, boolean status) {
        // commit writes synchronously; its boolean success result is not checked.
        getPreferenceEditObject().putBoolean(id, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation cannot recreate the activity and restart the
        // timer from the full duration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imgInfo = findViewById(R.id.buttonInfoClases);
        imgInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Freezes the gif and marks the timer paused before the info dialog opens, so the
                // countdown stops on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno2(MainActivity1.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture them and pass them to the
        // detail screen.
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ImageView imgTool_1 = findViewById(R.id.ejer1);
        imgTool_1.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Only the first tool icon is used for this exercise; the other five slots in the shared
        // layout are removed from the layout flow.
        ImageView imgTool_1_1 = findViewById(R.id.ejer11);
        imgTool_1_1.setVisibility(View.GONE);
        ImageView imgTool_1_2 = findViewById(R.id.ejer12);
        imgTool_1_2.setVisibility(View.GONE);
        ImageView imgTool_1_3 = findViewById(R.id.ejer13);
        imgTool_1_3.setVisibility(View.GONE);
        ImageView imgTool_1_4 = findViewById(R.id.ejer14);
        imgTool_1_4.setVisibility(View.GONE);
        ImageView imgTool_1_5 = findViewById(R.id.ejer15);
        imgTool_1_5.setVisibility(View.GONE);

        // Set the SharedPreferences instance
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Exercise length of 35 seconds; the initial timer gets 35 * 1000 = 35000 ms.
        duration = Integer.parseInt("35");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // A monthly subscriber gets the container hidden; the banner is still requested by the
        // posted loadBanner call below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Set up the countdown timer with the remaining time
                long timeRemaining = MainActivity1.this.timeRemaining;
                // Cancels any earlier timer object so two timers never tick at once after repeated
                // taps on continue.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Pause or skip pressed since the last tick: the timer stops itself here,
                        // leaving timeRemaining at its last stored value for a later resume.
                        if (isPaused || isCanceled) {
                            // If the timer has been paused or cancelled, stop it
                            cancel();
                            return;
                        }

                        // Update the progress bar and the text view with the remaining time
                        long seconds = millisUntilFinished / 1000;
                        textView.setText(String.valueOf(seconds));
                        // Maps remaining time onto 0 to 100: with duration 35 the divisor is 350,
                        // so 35000 ms gives 100, 17500 ms gives 50 and 349 ms gives 0.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        // Store the remaining time so that it can be resumed later
                        MainActivity1.this.timeRemaining = millisUntilFinished;
                    }

                    public void onFinish() {
                        // Guards against a timer that reaches its end while paused or after
                        // skipping, so only an uninterrupted countdown advances the workout.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Actions to perform when the timer finishes
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();

                // Voice prompts are on unless the user stored false under "voz".
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only sets the flag; the countdown keeps its value and is cancelled by its own
                // next tick.
                isPaused = true;
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog instance is not stored; its constructor builds and shows itself, and
                // the timer is paused while it is open.
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops the running timer and makes sure its onFinish cannot
                // also start Pause_2.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String siguienteEjercicio = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(siguienteEjercicio+ejercicioNext);
                }

                // Unlike onCountdownFinish, this path does not call finish, so this activity stays
                // in the back stack under Pause_2.
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Zero animations make the switch to the pause screen instant.
                overridePendingTransition(0, 0);
            }
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

// Set up the progress bar and the text view
        progressBar = findViewById(R.id.progressBar);
        // A half-turn rotation makes the bar drain from the opposite end, mirrored, as the
        // countdown shrinks.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created after the listeners are attached but before the user can tap any of them, so
        // initQueue in those listeners finds a live manager.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity1.this);

// Set up the countdown timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // progressBar and textView are assigned above because onTick writes to them as soon as
        // this timer starts.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    // If the timer has been paused or cancelled, stop it
                    cancel();
                    return;
                }

                // Update the progress bar and the text view with the remaining time
                long seconds = millisUntilFinished / 1000;
                textView.setText(String.valueOf(seconds));
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);

                // Store the remaining time so that it can be resumed later
                timeRemaining = millisUntilFinished;
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Actions to perform when the timer finishes
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, and mostrarAnuncioInt then shows
                        // nothing.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen or a dialog keeps the gif frozen if the user had
        // paused, matching the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the gif whenever the screen is hidden; the timer itself is not touched here.
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it opens the close dialog
        // and pauses instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Resets the bar, because the last tick leaves it at a small value, not at zero.
        progressBar.setProgress(0);
        // Whistle is on unless "pito" has been stored as false.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String siguienteEjercicio = getResources().getString(R.string.pausa);
            ttsManager.initQueue(siguienteEjercicio+ejercicioNext);
        }
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // Finishing removes this exercise from the back stack, so Back from Pause_2 does not
        // return to an ended countdown.
        finish();
    }
    /**
     * Wrapper whose constructor builds, wires and shows the abandon-workout dialog; it is an inner
     * class so its buttons can reach the activity's flags and ad methods.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside or pressing Back only dismisses the dialog and leaves the timer
            // paused; the user resumes with the continue button.
            dialog.setCancelable(true);
            // Transparent window background lets the rounded card of the dialog layout show
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears every activity of this task, including this one, before the workout
                    // overview is started as the only screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno2.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Users without the monthly flag may see the interstitial, if one has
                        // finished loading.
                        mostrarAnuncioInt();
                    }
                    // Marks the exercise abandoned so a timer end arriving during shutdown cannot
                    // open Pause_2.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Closes the dialog only; the exercise stays paused until continue is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks in all
        // three lifecycle methods.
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
        // Setting the flag before destruction keeps any onFinish that still arrives from
        // navigating away from a dead activity.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the banner view and load an ad into it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new view so a repeated call does not stack
        // banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container may report 0 width when it is hidden or not yet laid out, so the full
        // screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: a width of 1080 px at density 3.0 gives an
        // adaptive banner 360 wide.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private InterstitialAd mInterstitialAd;
    /**
     * Checks the monthly flag again so a caller cannot show an ad to a subscriber, and quietly
     * does nothing while no interstitial is loaded.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

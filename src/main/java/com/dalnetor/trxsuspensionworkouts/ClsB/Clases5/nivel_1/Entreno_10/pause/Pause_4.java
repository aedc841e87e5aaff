/*
 * Runs a ten-second "get ready" countdown between two workout steps. It shows an exercise title
 * and an animated GIF, and drives a text label and a rotated progress bar from a CountDownTimer.
 * At zero it can whistle and speak the exercise name, then opens MainActivity4 and calls
 * finishAffinity. Every click handler and timer callback shares the isPaused and isCanceled flags:
 * pausing makes the next tick cancel the timer, and continuing builds a new timer from
 * timeRemaining. The screen also loads an adaptive banner and an interstitial ad, and shows the
 * interstitial on exit only when the monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.pause;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    /**
     * Spoken when the left button moves back to MainActivity3, while ejercicioName is the title
     * and is spoken when moving forward to MainActivity4.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;

    /**
     * Created and initialised in onCreate, then used by every handler that speaks when the "voz"
     * preference is on.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;

    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It sets the timer's total milliseconds and also the divisor
     * that turns remaining milliseconds into progress.
     */
    private int duration;

    /**
     * Set by the info, detail, share, pause, close and back actions and cleared only by the
     * continue button. While true, the next tick cancels the timer and onFinish returns without
     * navigating.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so callbacks from a timer that is still running do nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Remaining milliseconds from the last tick that ran unpaused; the continue button uses it as
     * the length of the replacement timer.
     */
    private long timeRemaining = 0;

    //ANUNCIOS
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Null until the interstitial load succeeds, and set back to null if loading fails;
     * mostrarAnuncioInt shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;

    /**
     * Subscription flags live in their own private preference file (PREF_FILE), separate from the
     * default preferences that hold the "pito" and "voz" settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref=getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been stored, so ads are shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String productID) {
        return getPreferenceObject().getBoolean(productID, false);
    }
    /**
     * Uses commit, so the write finishes before the method returns.
     */
    public void saveSubscribeItemValueToPref(String productID, boolean value) {
        getPreferenceEditObject().putBoolean(productID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and sets the pause flag, so the timer cancels itself on its next
                // tick; closing the info dialog does not resume it, and only the continue button
                // does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno10(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(Pause_4.this).load(ejercicioGif).into(gifImageView);

        ImageView imageEjercicioAct = findViewById(R.id.ejer4);
        imageEjercicioAct.setImageResource(R.drawable.ic_ejercicios);
        ImageView ejercicioActImage = findViewById(R.id.image);
        imageEjercicioAct.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ejercicioActImage.setImageResource(R.drawable.clases_b_05);

        // Final copies are needed because the anonymous click listener below captures them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout infoLay = findViewById(R.id.info);
        infoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the monthly flag; the banner load posted
        // below runs in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPrep = findViewById(R.id.textPausa);
        textPrep.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The countdown is fixed at 10 seconds.
        this.duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar drain in the opposite direction as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds times 1000 gives 10000 ms for the timer; ticks are requested every 100 ms.
        int duration1 = duration * 1000;

        countDownTimer = new CountDownTimer(duration1, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9500 ms shows as 9.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    // Divides by duration*10 to get the percentage of the full countdown:
                    // 10000/100 = 100 at the start and 5000/100 = 50 halfway.
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause or cancel stops the timer here instead of in the click handler, and
                    // timeRemaining keeps the value from the previous tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against navigating after the user has paused or left the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are both on unless the user turned them off in the default
                // preferences.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicioName;
                    ttsManager.initQueue(titulo);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so the
                // next screen starts without this stack.
                finishAffinity();
            }
        };

        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only opens the confirmation dialog and pauses; the exit itself happens
                // in the dialog.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttoShare = findViewById(R.id.buttonShare);
        buttoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown, so it does not run out while the share chooser is
                // open.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the resume before restarting the GIF and the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();

                // Both flags are cleared first, so the new timer's ticks are not cancelled
                // straight away.
                isPaused = false;
                isCanceled = false;
                long timerTiempo = timeRemaining;

                // The old timer is cancelled before it is replaced, so it cannot also reach
                // onFinish and start MainActivity4 a second time.
                countDownTimer.cancel();
                // The replacement timer has the same tick logic but starts from timeRemaining, and
                // its progress still divides by the original duration. For example, resuming at
                // 4000 ms continues the bar from 40.
                countDownTimer = new CountDownTimer(timerTiempo, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String titulo = ejercicioName;
                            ttsManager.initQueue(titulo);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the running timer stops at its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // isCanceled is set as well, so the abandoned timer's onFinish cannot navigate
                // after this screen has moved on.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicio0Name;
                    ttsManager.initQueue(titulo);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the timer's finishAffinity.
                finish();
            }
        });

        ImageView ButtonRight = findViewById(R.id.right);
        ButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Skipping forward marks the timer cancelled in the same way and goes straight to
                // the screen the countdown would have opened.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicioName;
                    ttsManager.initQueue(titulo);
                }

                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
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

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The GIF restarts on return only if nothing has paused the screen, so coming back from
        // the detail screen leaves it stopped until the continue button is pressed.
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
        // Replaces the default back behaviour with the exit confirmation and does not call super,
        // so back alone never leaves the screen.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * All of the dialog's work happens in the constructor, which builds, wires and shows the
     * dialog; callers do not keep the instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing the dialog in any way leaves the countdown paused; resuming needs the
            // screen's continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes the workout stack and opens Clase5Nivel1Entreno10 as the exit
                    // destination.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno10.class));

                    // The interstitial is attempted only when the monthly flag is false;
                    // mostrarAnuncioInt checks that flag again and also checks that an ad has
                    // loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }

                    // Marks the timer cancelled so its remaining callbacks do nothing after the
                    // exit.
                    isCanceled = true;
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Shows the interstitial only for users without the monthly flag and only once an ad has
     * loaded; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs, so the lifecycle forwards below check for null.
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
        // Setting the flag makes any later timer callback a no-op: onTick cancels the timer and
        // onFinish returns.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a fresh AdView and removes whatever the container held before.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view has been added, using the container width that the
        // posted call made available.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner. For example, 1080 px at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The container may report 0 if it has not been measured yet; the full screen width is
        // used in that case.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

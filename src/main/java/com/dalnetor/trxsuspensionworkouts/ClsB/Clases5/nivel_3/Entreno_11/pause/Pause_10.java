/*
 * Runs a 35-second rest countdown between the ninth and tenth exercises of a workout, then opens
 * MainActivity10. onCreate fills the screen, starts loading the banner and the interstitial, and
 * starts a countdown whose ticks update a text and a progress bar and save the remaining
 * milliseconds in timeRemaining. The isPaused and isCanceled flags are the shared state: info,
 * share, pause, close and back set isPaused, which makes the next tick cancel the timer, and
 * Continue builds a new timer from timeRemaining. Left and right jump to MainActivity9 or
 * MainActivity10 and set both flags so the old timer neither ticks nor finishes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Subscription flags live in the PREF_FILE store, while the whistle and voice toggles ("pito",
 * "voz") are read from the default shared preferences, and both toggles count as on when unset.
 */
public class Pause_10 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before any listener can use it; every spoken cue in this
     * activity goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    /**
     * ejercicio0Name is spoken only when going back with the left control; ejercicioName is spoken
     * at the end of the countdown and when skipping forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private static final String TAG = "MyActivity";
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Unit id for the adaptive banner built in loadBanner; the interstitial takes its id from the
     * interstitial_ad_unit_id string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the PREF_FILE store through the application context; the subscription helpers below
     * read and write it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never written, so a device with no stored subscription is
     * treated as unsubscribed and is shown ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit writes synchronously on the calling thread, and its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; both tick handlers also use it as the base of the progress
     * divisor.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Raised by every control that covers or leaves the countdown and lowered only by Continue;
     * ticks, onFinish and onStart all check it.
     */
    private boolean isPaused = false;
    /**
     * Raised only when leaving for good (left, right, exit in the close dialog, onDestroy), so a
     * timer still running cannot open the next screen.
     */
    private boolean isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while neither flag was set; Continue restarts
     * the countdown from this value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Vertica

        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raising isPaused makes the next tick cancel the timer, so the countdown stays
                // stopped after the dialog closes until Continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno11(Pause_10.this);
            }
        });

        // These two names match slots 9 and 10 of the list in DialogInfoClases5Nivel3Entreno11,
        // the exercises before and after this rest.
        ejercicio0Name = getResources().getString(R.string.trx_08);
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);
        ejercicioGif = Gifs.trx_23;
        // Passed unchanged to DetailActCls under the "video" extra.
        ejercicioVideo = "jgL64QfouPQ";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's pixels with colorRojo and keeps its shape, marking this
        // rest's position among the exercise icons.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies so the anonymous info listener can capture them.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls has to read the same four extra keys: "titulo", "desc", "gif" and
                // "video".
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }

        });

        //AdMobCont********************************
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device id are treated by the Mobile Ads SDK as test requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked to decide whether the container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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



        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The "pito" and "voz" toggles are read from this store, not from PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String tiempo = "35";
        // 35 seconds, which makes the first timer's total 35 * 1000 = 35000 ms.
        duration = Integer.parseInt(tiempo);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar flipped, so it shrinks from the opposite side as
        // progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Built with 35000 ms and an interval argument of 100, and started as soon as it is
        // created; each tick updates the text, the bar and timeRemaining.
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // A tick that sees either flag cancels the timer instead of drawing, so a pause
                // takes effect within one tick and leaves timeRemaining at the last value shown.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds, e.g. 34999 ms shows 34.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 = 350 maps the remaining time to 0..100: 35000
                    // gives 100, 17500 gives 50, and 349 or less gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // guardar el tiempo restante
                } else {
                    cancel();
                }
            }
            public void onFinish() {

                // Without this guard, a finish that arrives after a pause or cancel would still
                // play the cues and move on to the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioFinMensaje = ejercicioName;
                    ttsManager.initQueue(ejercicioFinMensaje);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so MainActivity10 starts with those screens gone;
                // overridePendingTransition(0, 0) removes the switch animation.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses like the back key does; leaving happens only through the dialog's exit
                // button.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses first, then offers a plain-text message through the system chooser;
                // onStart keeps the animation stopped when the user returns.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        final ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String MensajeWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(MensajeWeiter);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer exists, or its first tick would
                // cancel it at once.
                isPaused = false;
                isCanceled = false;
                long currentTimeRemaining = timeRemaining; // obtener el tiempo restante actual

                // The old timer is cancelled explicitly, because pressing Continue while it is
                // still running would otherwise leave two timers driving the same views.
                countDownTimer.cancel();
                // Starts from the saved timeRemaining, not from duration: paused at 12400 ms it
                // resumes from 12 seconds, and the bar resumes at 12400 / 350 = 35 because the
                // divisor still uses the full duration.
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(currentTimeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Keeps timeRemaining current so that a later pause and Continue
                            // resume from the right point again.
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    // Same end handling as the first timer, so a change to one belongs in both.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioFinMensaje = ejercicioName;
                            ttsManager.initQueue(ejercicioFinMensaje);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        final ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only raises the flag; the timer cancels itself on its next tick, and Continue is
                // the way to resume.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String MensajePause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(MensajePause);
                }
            }
        });

        final ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags makes the running timer cancel on its next tick and makes its
                // onFinish do nothing, so MainActivity9 is the only destination; finish() closes
                // just this screen, unlike the finishAffinity of a natural finish.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioPause = ejercicio0Name;
                    ttsManager.initQueue(ejercicioPause);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        final ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the left control, but it speaks the upcoming exercise and opens
                // MainActivity10 directly, without waiting for the countdown.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioInicioMensaje = ejercicioName;
                    ttsManager.initQueue(ejercicioInicioMensaje);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //AdMob**********************************************************************
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs in the background; mInterstitialAd stays null until the callback stores an
        // ad, and only an ad loaded here can be shown by mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Cleared on failure so mostrarAnuncioInt shows nothing.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A paused animation stays stopped when the activity comes back into view, e.g. on return
        // from DetailActCls or the share chooser.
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
        // Replaces the default back behaviour with the close-routine dialog and pauses the
        // countdown behind it.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * As an inner class it uses the enclosing activity's finishAffinity, startActivity,
     * subscription helpers and isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView actionClose = dialog.findViewById(R.id.buttonCerrar);
            Button actionExit = dialog.findViewById(R.id.buttonSalir);
            Button actionContinue = dialog.findViewById(R.id.buttonContinuar);

            actionClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            actionExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes this activity and the affine ones below it, then opens
                    // Clase5Nivel3Entreno11 in their place.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno11.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        // Without a monthly subscription, the interstitial is shown if one has
                        // loaded.
                        mostrarAnuncioInt();
                    }
                    // Keeps a timer that is still running from finishing and opening
                    // MainActivity10 after the user has chosen to leave.
                    isCanceled = true;
                }
            });

            actionContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //AdMob**********************************************************************
    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so subscribers see no interstitial from any caller, and
        // nothing is shown before the load callback has stored an ad.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so these lifecycle calls are
        // skipped before that.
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
        // Lets a timer that outlives this activity stop on its next tick instead of starting
        // MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Each call builds a new AdView and clears the container first, so the container holds at
        // most one banner.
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
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Uses the full screen width when the container has not been measured yet and reports 0.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units and truncates, e.g. 1080 px at density 2.75
        // gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / density);
        // Asks the SDK for the anchored adaptive banner size that fits that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




}

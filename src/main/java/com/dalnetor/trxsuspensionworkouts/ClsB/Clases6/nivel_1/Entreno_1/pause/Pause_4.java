/*
 * Shows a countdown screen for one exercise: its title, its animated GIF and a 45-second countdown
 * on a text timer and a progress bar, then whistles or speaks the exercise name and opens
 * MainActivity4. The timer callbacks, the button listeners and the lifecycle methods all share the
 * isPaused and isCanceled flags. Any pausing action sets a flag, and the running timer cancels
 * itself on its next tick. Resume builds a new timer from the last remaining time saved in
 * timeRemaining. Users without the monthly subscription flag see an adaptive banner, and the exit
 * dialog shows an interstitial if one has loaded.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_4 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;

    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Read by every timer callback: isPaused stops the countdown but allows a resume, while
     * isCanceled marks that the screen is being left, so a late onFinish must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that was not paused. Resume starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;

    /**
     * The text shown and passed on for the current exercise; ejercicio0Name is the text spoken
     * when going back.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicio0Name, ejercicioVideo;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in the private file PREF_FILE, separate from the default preferences
     * that hold the "pito" and "voz" sound settings read later.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a user with no stored flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation does not recreate the activity and restart the countdown
        // from 45 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info dialog pauses the GIF and the countdown; the countdown only restarts when the
        // resume button is pressed.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno1(Pause_4.this);
            }
        });

        //SIGUIENTE
        ejercicio0Name = getResources().getString(R.string.trx_02);

        //ACTUAL
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF source named by ejercicioGif into the GifImageView, whose start and
        // stop calls elsewhere control the animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and paints it fully in the red colour resource.
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Copied into locals that the anonymous listener below captures and passes as extras to
        // DetailActCls.
        String titulo1 = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen opens on top of this one; isPaused stays true, so onStart will
                // not restart the GIF when the user returns.
                Intent intent1 = new Intent(Pause_4.this, DetailActCls.class);
                intent1.putExtra("titulo", titulo1);
                intent1.putExtra("desc", desc);
                intent1.putExtra("gif", gif);
                intent1.putExtra("video", video);
                startActivity(intent1);
            }
        });

        //SI HAY O NO ANUNCIOS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Users with the monthly flag get the banner container hidden; every other user sees it.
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

        TextView salida = findViewById(R.id.textPausa);
        salida.setText(R.string.preparate);

        // Default preferences supply "pito" (whistle) and "voz" (voice), both read with a default
        // of true, so sound is on until the user turns it off.
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 45 seconds gives millis = 45 * 1000 = 45000 for the first timer.
        duration = Integer.parseInt("45");
        progressBar = findViewById(R.id.progressBar);
        // The bar is turned upside down, so it fills and empties from the opposite end to its
        // normal direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        int millis = duration * 1000;
        // Ticks every 100 ms. Each tick checks the shared flags first, so a pause is handled by
        // cancelling from inside the callback instead of from the button.
        countDownTimer = new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    this.cancel();
                } else {
                    // Whole seconds, truncated: 44999 ms shows "44", and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 = 450, so 45000 ms gives 100, 22500 ms gives 50 and 449 ms
                    // gives 0: the bar drains from 100 toward 0.
                    int percentage = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(percentage);
                    // Saved only on ticks that were not paused, so it holds the time at which the
                    // pause took effect.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Without this guard, a timer that finished while paused or after leaving the
                // screen would still whistle and open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String resultString = ejercicioName;
                    // Announces the exercise name as the next screen starts.
                    ttsManager.initQueue(resultString);
                }
                progressBar.setProgress(0);
                Intent i = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Closes this activity and the activities below it in the task, so MainActivity4
                // is the only screen left and back does not return to this countdown.
                Pause_4.this.finishAffinity();
            }
        }.start();

        final ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina;
                // The dialog builds and shows itself in its constructor; the reference is not used
                // afterwards.
                dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses before leaving for the share chooser, because onStart only restarts the
                // GIF when isPaused is false.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView resumeButton1 = findViewById(R.id.continuar);
        resumeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resume clears both flags before starting the replacement timer, so its callbacks
                // are not cancelled immediately.
                if (sharedPref.getBoolean("voz", true)) {
                    String resultString = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(resultString);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Taken before the cancel below. The new timer runs only the remaining time, so
                // after a pause at 30000 ms it counts 30000 ms down to zero.
                long sttime = timeRemaining;

                // Cancels the old timer, which may still be running if no tick has seen the pause
                // yet, so two timers never drive the bar at once.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(sttime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            this.cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration stays 45, so the percentage is still relative to the full
                            // 45 seconds, not the resumed length: 30000 ms still shows 66.
                            int percentage = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(percentage);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // Same finish steps as the first timer: whistle and voice if enabled, then
                    // MainActivity4 with the rest of the task closed.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String resultString = ejercicioName;
                            ttsManager.initQueue(resultString);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        Pause_4.this.finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sets only the flag; the running timer sees it on its next tick, cancels itself,
                // and keeps the last timeRemaining for resume.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String resultString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(resultString);
                }
            }
        });

        ImageView backbutton = findViewById(R.id.left);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags makes the running timer cancel on its next tick and makes its
                // onFinish return early, so it cannot open MainActivity4 after this navigation.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String resultString = ejercicio0Name;
                    ttsManager.initQueue(resultString);
                }

                // Back goes to MainActivity3 and closes only this activity, unlike the timer's
                // finishAffinity.
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView nextbutton = findViewById(R.id.right);
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the rest of the countdown: the same flags as the back button stop the
                // timer, then MainActivity4 opens at once.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String resultString = ejercicioName;
                    ttsManager.initQueue(resultString);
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
        // Preloads the interstitial now; the callback stores it in mInterstitialAd, which
        // mostrarAnuncioInt later checks before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Left null on failure, so the exit dialog simply shows no interstitial.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // After the info, detail or share screens isPaused is still true, so the GIF stays still
        // until resume is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the screen is not visible; the countdown is not affected here.
        gifImageView.stopAnimation();
    }

    /**
     * The system back action opens the exit dialog and pauses, instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina;
        dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so the banner lifecycle calls below
        // are guarded.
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
        // Makes the timer cancel on its next tick and keeps its onFinish from starting
        // MainActivity4 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Exit confirmation dialog built and shown by its constructor. Closing or continuing only
     * dismisses it and leaves the countdown paused.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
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

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes this task's stack of activities first, then opens
                    // Clase6Nivel1Entreno1 so the user goes back to that screen.
                    Pause_4.this.finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno1.class));

                    // The nested checks for the other subscription ids perform no action; only the
                    // monthly flag decides whether mostrarAnuncioInt is called.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }

                        }

                    } else {
                        mostrarAnuncioInt();
                    }

                    // Set after navigating, so any timer still running stops on its next tick and
                    // its onFinish does nothing.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    //VER ANUNCIOS
    private InterstitialAd mInterstitialAd;
    /**
     * Shows the preloaded interstitial only when the user lacks the monthly flag and the load
     * callback has stored an ad.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Usuario suscrito
        } else {
            // Usuario no suscrito (mostrar anuncio)
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }
    //FIN ANUNCIOS

    //BANNER
    /** The ad view to load the banner ad. */
    private AdView adView;

    /** This FrameLayout contains the banner ad. */
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** Determine the size and load the ad. */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        // A fresh AdView replaces anything already in the container, so only one banner is ever
        // attached.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why loadBanner is posted to run after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determines the size of the ad based on the screen width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels and is 0 when the container has not been laid out or was set to
        // GONE for subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback uses the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp for the adaptive size: 1080 px at density 3.0 gives 360 dp, truncated to an
        // int.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

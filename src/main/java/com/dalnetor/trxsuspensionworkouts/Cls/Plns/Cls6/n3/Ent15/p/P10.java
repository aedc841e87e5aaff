/*
 * Runs one timed step of a workout: a 45-second countdown with a progress bar, an animated
 * exercise image, and controls to pause, continue, move forward to M10, go back to M9 or leave the
 * routine. Pausing, opening the info or detail screen, sharing, and the exit dialog all set
 * isPaused, and the running timer cancels itself on its next tick, keeping the last remaining time
 * in timeRemaining. Continuing starts a fresh timer from that value. An unpaused finish gives
 * optional whistle and voice cues and opens M10. A subscription flag hides the banner and
 * suppresses the exit interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The fields below are shared between the listeners set up in onCreate, the two timer bodies and
 * the lifecycle methods.
 */
public class P10 extends AppCompatActivity {

    /**
     * Default shared preferences. The keys "voz" and "pito" switch the voice and whistle cues and
     * default to true when unset.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Countdown length in seconds; it also scales the progress calculation in both timers.
     */
    private int duration;
    /**
     * Each timer checks these flags on every tick and cancels itself, so a pause takes effect
     * within one 100 ms tick.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (back, forward, exit, destroy). Only the continue button clears
     * it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from this
     * value. It stays 0 until such a tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Null until the interstitial load succeeds, and set back to null if loading fails;
     * mostrarAnuncioInt checks for null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created by loadBanner, so it is null before that posted call runs; the lifecycle methods
     * guard against this.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The same file name that getPreferenceObject and getPreferenceEditObject open for the
     * subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;

    /**
     * ejercicio0Name is spoken when going back. ejercicioName is the title, the detail-screen
     * title and the cue spoken when moving forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the value is stored; its boolean result is
        // ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false for a key that was never stored, so a user counts as not subscribed by
        // default.
        return getPreferenceObject().getBoolean(key, false);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Opened through the application context, so the preferences do not hold on to this
        // activity.
        return getApplicationContext().getSharedPreferences("MyPrfTRX", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so rotating the device does not recreate the activity and restart
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses both the animation and the countdown. The dialog never resumes them, so
                // the user continues with the continue control.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno15(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z01);

        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);

        // The same string serves as the Glide load source here and as the "gif" extra for the
        // detail screen.
        ejercicioGif = Gifs.z38;

        ejercicioVideo = "8XToAM3I8YE";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        String url = ejercicioGif;
        Glide.with(this).load(url).into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it entirely in colorRojo, marking the current
        // section.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous info listener can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the ad loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests sent from the listed test device receive test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // loadBanner is posted in both branches; the flag only decides whether the container is
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posted so that it runs after layout, when the container has a real width for getAdSize.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String tiempo = "45";
        // Parses to 45, so the first timer runs 45000 ms with an interval of 100 ms.
        duration = Integer.parseInt(tiempo);

        progressBar = findViewById(R.id.progressBar);

        // Rotated 180 degrees so the bar drains from the opposite side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Must be initialized before any initQueue call made by the cues below.
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long remainingTime) {
                // When paused or canceled, the timer stops itself instead of updating, so
                // timeRemaining keeps the last unpaused value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 44999 ms shows 44, and 999 ms shows 0.
                    textView.setText(String.valueOf(remainingTime / 1000));

                    // Maps the remaining milliseconds onto 0 to 100. With duration 45, 45000 / 450
                    // gives 100 and 22500 / 450 gives 50.
                    int progress = (int) (remainingTime / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = remainingTime;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Skips the cues and navigation when the step was paused or the screen was left
                // before the end.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it with the same affinity,
                // so M10 starts without this step behind it. Zero transitions make the switch
                // instant.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exit dialog pauses the countdown. The dialog's continue and close
                // buttons only dismiss it, so the step stays paused until the continue control is
                // used.
                final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares plain text through the system chooser. Pausing first keeps the countdown
                // from running while the chooser is open.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks a resume cue, restarts the animation and clears both flags before the new
                // timer is built, because that timer's ticks check them.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is canceled first so that two timers never drive the same views;
                // this matters when continue is pressed while the countdown is still running.
                countDownTimer.cancel();
                // Starts from timeRemaining rather than duration, so the remaining time carries
                // over. Progress still divides by the full duration, keeping the bar on the same
                // scale.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long remainingTime) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(remainingTime / 1000));

                            int progress = (int) (remainingTime / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = remainingTime;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView stop = findViewById(R.id.pausa);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only sets the flag; the running timer cancels itself on its next tick, and
                // continue later resumes from timeRemaining.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving so that this screen's timer callbacks cannot
                // also open M10 after moving to M9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, not finishAffinity, so only this activity closes.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward speaks ejercicioName, the same cue the countdown's end gives
                // before opening M10.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested once per screen, and mInterstitialAd is filled later by
        // the callback.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Ad unit ID for the interstitial ad.
        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        InterstitialAd.load(
                this,
                adUnitId,
                adRequest,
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
        // Restarts the animation only when not paused, so returning from another screen leaves a
        // paused step still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden; the countdown is affected only if
        // isPaused was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: it opens the exit dialog and pauses the step.
        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can call finishAffinity, startActivity and
     * mostrarAnuncioInt and set isCanceled on the activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this activity and those below it with the same affinity, then starts
                    // Clase6Nivel3Entreno15 and shows the interstitial if one is allowed.
                    // isCanceled makes any later timer callback do nothing.
                    dialog.dismiss();
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel3Entreno15.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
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

    private void mostrarAnuncioInt() {
        // No ad for monthly subscribers, or when no interstitial has loaded yet or loading failed.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // Null guard, because the banner exists only once the posted loadBanner has run.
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
        // Set so that a timer callback arriving after destroy neither updates views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Builds a fresh AdView on each call, and the container is cleared before adding it, so
        // repeated calls never stack banners.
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

        // getWidth returns 0 before the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 gives 392, with the fraction truncated.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size for the current orientation, whose height the SDK
        // picks for this dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs one timed exercise step. It shows the exercise title and GIF and counts down 45 seconds on
 * a label and a progress bar. When the countdown ends it optionally whistles and speaks, opens M10
 * and calls finishAffinity. Two shared flags steer every timer callback: while isPaused or
 * isCanceled is set, the next tick cancels its timer and onFinish returns without navigating,
 * which is how pause, left/right, the exit dialog and onDestroy stop it. Resuming builds a new
 * timer from timeRemaining. A banner sized to the container width and an interstitial are
 * requested on creation; the interstitial appears only when leaving through the exit dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Default preferences holding the "pito" and "voz" switches; both read as true when unset,
     * "pito" gating SoundPool.playWhistle and "voz" gating every ttsManager.initQueue call.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;
    /**
     * Setting either isPaused or isCanceled makes the next onTick cancel the running timer and
     * makes onFinish return early; only continuar clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick; continuar restarts from this value, and it
     * stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    /**
     * In seconds; used both for the total length and as the progress divisor in every onTick.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Filled in onCreate; ejercicio0Name is spoken when going back to M9, ejercicioName when
     * moving on to M10.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Separate preferences file for the subscription flag, kept apart from the default preferences
     * in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is looked up again on each call rather than cached.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns only after the value is saved.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Sets up the views, starts the 45-second countdown at once and begins loading both ads; the
     * countdown never waits for ads or speech to be ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        // Opening the exercise list pauses through the flag alone: the timer stops at its next
        // tick and resumes only via continuar.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno1(P10.this);
            }
        });

        // z32 and z64 are the ninth and tenth entries in DialogInfoClases6Nivel1Entreno1's list;
        // z32 is spoken on the way back to M9, z64 on the way forward to M10.
        ejercicio0Name = getResources().getString(R.string.z32);

        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer10 = (ImageView)findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView miniatura = (ImageView)findViewById(R.id.image);
        miniatura.setImageResource(R.drawable.clases_06);

        // The anonymous listener needs these final copies; they are captured now, so later changes
        // to the fields would not reach DetailActCls.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extra keys "titulo", "desc", "gif" and "video" must match what DetailActCls
                // reads; like the other buttons, this pauses the countdown.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });
                Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
                // The completion callback is empty, so nothing after this waits for initialization
                // to finish.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // Applies to ad requests made after setRequestConfiguration, including the banner
                // and interstitial below.
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                                .build();
                MobileAds.setRequestConfiguration(configuration);

                adContainerView = findViewById(R.id.ad_view_container);
                // The subscription flag only decides the container's visibility here; loadBanner
                // is posted in both cases.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    adContainerView.setVisibility(View.GONE);
                } else {
                    adContainerView.setVisibility(View.VISIBLE);
                }
                // Start loading the ad in the background.

                adContainerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers this until after layout, so getAdSize can read the
                        // container's real width.
                        loadBanner();
                    }
                });


                TextView textpause = findViewById(R.id.textPausa);
                textpause.setText(R.string.preparate);

                sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                // 45 seconds, so totalMillis below is 45 * 1000 = 45000.
                duration = Integer.parseInt("45");
                progressBar = findViewById(R.id.progressBar);
                // The 180-degree rotation flips the bar, so it drains toward the opposite side as
                // progress falls.
                progressBar.setRotation(180);
                textView = findViewById(R.id.timer);
                ttsManager = new TTSManager();
                // Initialized here, before any initQueue call, because onFinish and the buttons
                // speak through it.
                ttsManager.init(this);

                long totalMillis = duration * 1000;
                countDownTimer = new CountDownTimer(totalMillis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A paused or canceled screen stops its own timer here rather than in the
                        // button handlers; until that tick arrives the display simply stops
                        // updating.
                        if (!isPaused && !isCanceled) {
                            // Integer division truncates: 44950 ms left shows "44".
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Dividing by duration * 10 maps the run onto 0..100: 45000 / 450 =
                            // 100 at the start, 22500 / 450 = 50 halfway.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else {cancel();}
                    }

                    @Override
                    public void onFinish() {
                        // Guards against advancing after pause, navigation or destruction, even if
                        // the timer still reaches its end.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }

                        // Opens M10 with no transition. finishAffinity also finishes the
                        // activities below this one in the task that share its affinity, so back
                        // from M10 cannot return here.
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                // Counting starts right away, before the ads or speech are ready.
                countDownTimer.start();

                ImageView buttonClose = findViewById(R.id.buttonClose);
                buttonClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Close shows the exit confirmation and pauses the timer; the dialog
                        // decides whether the routine is actually left.
                        new DialogCerrarRutina(P10.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                });

                ImageView buttonShare = findViewById(R.id.buttonShare);
                buttonShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        // Shares a plain-text store link through the system chooser, pausing the
                        // countdown first.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share with"));
                    }
                });

                ImageView continuar = findViewById(R.id.continuar);
                continuar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Announces resumption when "voz" is on, before the timer is rebuilt.
                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(textToSpeak);
                        }
                        // Both flags must be cleared before restarting, because the new timer's
                        // onTick cancels itself whenever either one is set.
                        gifImageView.startAnimation();
                        isPaused = false;
                        isCanceled = false;

                        long remaining = timeRemaining;
                        // The old timer is canceled first so only one timer drives textView and
                        // progressBar, even when continuar is pressed while it is still running.
                        countDownTimer.cancel();
                        // Same tick and finish logic as the first timer, but starting from the
                        // saved time; progress still divides by duration * 10, so 20000 ms left
                        // gives 20000 / 450 = 44.
                        countDownTimer = new CountDownTimer(remaining, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!isPaused && !isCanceled) {
                                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                                    int progress = (int) (millisUntilFinished / (duration * 10));
                                    progressBar.setProgress(progress);
                                    timeRemaining = millisUntilFinished;
                                }else {cancel();}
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
                                    String textToSpeak = ejercicioName;
                                    ttsManager.initQueue(textToSpeak);
                                }
                                progressBar.setProgress(0);
                                Intent intent = new Intent(P10.this, M10.class);
                                startActivity(intent);
                                P10.this.overridePendingTransition(0, 0);

                                finishAffinity();
                            }
                        };
                        countDownTimer.start();
                    }
                });

                // Pause only sets the flag and announces it; the timer stops at its next tick, and
                // timeRemaining keeps the value from the last running tick.
                ImageView pausa = findViewById(R.id.pausa);
                pausa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(textToSpeak);
                        }
                    }
                });

                // Both flags are set so the timer cancels itself and onFinish cannot also open
                // M10. finish() closes only this screen, unlike the finishAffinity used when the
                // countdown completes.
                ImageView left = findViewById(R.id.left);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicio0Name;
                            ttsManager.initQueue(textToSpeak);
                        }

                        Intent intent = new Intent(P10.this, M9.class);
                        startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        finish();
                    }
                });
                // Skips ahead to M10 without waiting for the countdown, stopping the timer the
                // same way as left.
                ImageView right = findViewById(R.id.right);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        finish();
                    }
                });

                // Interstitial ads
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // Loaded once per creation. mInterstitialAd stays null until the load succeeds and
                // is reset to null on failure, which is what mostrarAnuncioInt checks.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on every return to this screen unless paused, and the timer stays paused
        // until continuar is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    /**
     * The GIF stops whenever the screen is hidden, but the countdown keeps running, because
     * isPaused is not set here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves directly: super is not called, so it only opens the exit dialog and
     * pauses.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * adView is null until the posted loadBanner runs, hence the null checks in these lifecycle
     * forwards.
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left, so any timer callback still scheduled cancels itself or
        // returns instead of opening M10 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView, replaces whatever the container held, and sets its size before loadAd,
     * since the request needs a size.
     */
    private void loadBanner() {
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
     * Converts the container width from pixels to dp for an anchored adaptive banner in the
     * current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container that has not been laid out reports width 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the subscription flag is false and an ad has loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt(){
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /**
     * Exit confirmation. It is an inner class so its buttons can reach P10's finishAffinity,
     * startActivity, mostrarAnuncioInt and isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Leaving finishes the affinity's activities, reopens Clase6Nivel1Entreno1 and shows
            // the interstitial if allowed. It also sets isCanceled, so the paused timer can never
            // advance to M10.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    P10.this.finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno1.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // Closing the dialog here does not resume anything; the countdown stays paused until
            // the screen's continuar button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}

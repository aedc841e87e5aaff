/*
 * Runs one timed exercise step of a workout. A 40-second countdown drives a text counter and a
 * progress bar, and when it ends it plays a whistle and speaks the exercise name, each if enabled
 * in default preferences, then replaces the task with the next screen, M10. Pause, continue, back,
 * next and exit controls all work through two shared flags, isPaused and isCanceled. Any tick or
 * finish callback that sees either flag stops without acting. Continuing builds a fresh timer from
 * the last saved remaining time. A subscription flag in a separate preference file hides the
 * banner and suppresses the interstitial ad shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Its lifecycle hooks only start and stop the GIF and forward pause, resume and destroy to the
 * banner; all timer setup happens in onCreate.
 */
public class P10 extends AppCompatActivity {
    /**
     * Used only by loadBanner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Default preferences holding the "pito" and "voz" toggles, distinct from the PREF_FILE store
     * used for the subscription flag.
     */
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that halts the step. The timer's next tick sees it and cancels, and
     * only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so a pending tick or finish cannot start another navigation.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Seconds, fixed at 40. It is also the divisor base for progress, so it must stay the full
     * length even after a resume.
     */
    private int duration;
    /**
     * Milliseconds left at the last unpaused tick. It starts at 0, so continuing before any tick
     * builds a zero-length timer that goes straight to onFinish.
     */
    private long timeRemaining = 0;

    private InterstitialAd mInterstitialAd;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so users without a saved subscription see ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonC = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses both the animation and, through the flag, the countdown before the info
                // dialog opens; nothing here resumes them.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno11 cuadroDialogo = new DialogInfoClases6Nivel2Entreno11(P10.this);
            }
        });

        // The previous exercise's name, spoken when the back button returns to M9.
        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        // Passed unchanged to the detail screen as its "video" extra.
        ejercicioVideo = "BCW8kgr8D9c";

        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercise icon with SRC_IN so only its shape takes the red color.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous click listener can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoButton = (LinearLayout) findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent infoPage = new Intent(P10.this, DetailActCls.class);
                infoPage.putExtra("titulo", titulo);
                infoPage.putExtra("desc", desc);
                infoPage.putExtra("gif", gif);
                infoPage.putExtra("video", video);
                startActivity(infoPage);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device as a test device for every later ad request in this process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription. loadBanner is posted either
        // way, and when the container is GONE its width is 0, so getAdSize falls back to the
        // screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the queued layout pass has run, so getAdSize can usually
        // read the container's real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 40. Example: 40 × 1000 = 40000 ms for the timer below, ticking every 100 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors its fill direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // init needs this activity as context before any initQueue call below.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long durationMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Converts to a 0–100 scale. Example: 40 × 10 = 400, so 40000 ms gives 100 and
                    // 20000 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    progressBar.setProgress(progress);

                    // Saved only on live ticks, so after a pause it holds the value from the last
                    // tick before the flag was set.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The first tick after a pause or cancel calls cancel() instead of updating,
                    // freezing the display at its last values.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against the timer finishing after the user paused, exited or navigated
                // away.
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
                // No transition animation, and finishAffinity clears this step and the tasks below
                // it, so M10 stands alone.
                Intent exercicePage = new Intent(P10.this, M10.class);
                startActivity(exercicePage);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView exit = (ImageView) findViewById(R.id.buttonClose);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina cuadroDialogo = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces the resume through the same speech queue before the countdown
                // restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resume the countdown from the time left at the pause
                long durationMillis = timeRemaining;
                // Cancels the old timer before replacing the reference, so two timers never run
                // together.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Still divides by the full duration. Example: resuming at 20000 ms
                            // gives 20000 / 400 = 50, so the bar continues from where it stopped.
                            int progress = (int) (millisUntilFinished / (duration * 10));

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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent exercicePage = new Intent(P10.this, M10.class);
                        startActivity(exercicePage);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets only isPaused. The running timer cancels itself on its next tick, about 100
                // ms later.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled is set as well as isPaused, so neither the current timer's ticks nor
                // its finish act after M9 starts.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Uses finish(), unlike the timer's finishAffinity, so only this step leaves the
                // back stack.
                Intent back = new Intent(P10.this, M9.class);
                startActivity(back);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown. It ends at the same M10 screen and speaks the
                // same text as a normal finish, but without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent next = new Intent(P10.this, M10.class);
                startActivity(next);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Second initialization call; the interstitial load below follows it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
        // Asynchronous; mInterstitialAd stays null until loading succeeds and is reset to null on
        // failure. mostrarAnuncioInt checks for this.
        InterstitialAd.load(P10.this, adUnitId, adRequest,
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
        // Leaves the GIF still when returning from another screen while paused, matching the
        // stopped countdown.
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
     * Inner class, so its buttons call this activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and set its isCanceled flag. The caller sets isPaused, so closing or
     * continuing leaves the step paused until the continue button is pressed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the routine clears the task, opens the routine screen and shows an
                    // interstitial if one has loaded. isCanceled then stops any pending timer
                    // callback.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno11.class));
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

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of finishing, pausing the step the same way as the
        // close icon.
        DialogCerrarRutina cuadroDialogo = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only when the user has no stored monthly subscription and an ad has
     * finished loading.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the checks in these lifecycle
        // hooks.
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
        // A tick or finish arriving during teardown then does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so it only ever holds this one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner size needs the width in dp. Example: a 1080 px container at density 2.75
     * gives (int)(1080 / 2.75) = 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The container reports 0 before layout or when hidden, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

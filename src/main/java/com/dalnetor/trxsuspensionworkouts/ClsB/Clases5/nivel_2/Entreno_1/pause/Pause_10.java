/*
 * Runs a 40-second countdown screen before the next exercise. It shows that exercise's title and
 * GIF, a seconds counter and a reversed progress bar. When time runs out it may whistle, speaks
 * the exercise name and opens MainActivity10 with finishAffinity. Pausing works through flags:
 * buttons, dialogs and onDestroy set isPaused or isCanceled, and the running CountDownTimer checks
 * them on each 100 ms tick and cancels itself. The continue button builds a new timer from
 * timeRemaining. A banner is shown unless a subscription flag in MyPrfTRX is set, and an
 * interstitial is preloaded for the moment the user leaves the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * Shows whole seconds left, written by each running tick.
     */
    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It is also the divisor that turns milliseconds left into a
     * progress value.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by the info, detail, share, close, pause, back and next actions and by the back key.
     * Only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving (back, next, the exit button in the close dialog, onDestroy) so that no
     * timer callback navigates afterwards. Cleared only by the continue button.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick. It stays 0 until a tick has run, and it is
     * the starting length of the timer built on continue.
     */
    private long timeRemaining = 0;
    /**
     * Name of the previous exercise, spoken when the back arrow returns to MainActivity9.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Preferences file holding the subscription flags. It is separate from the default preferences
     * that hold "pito" and "voz".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so without a stored flag the user counts as unsubscribed
        // and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes to disk synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so rotation does not recreate the activity and restart the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exercise list freezes the GIF and the countdown. The timer cancels
                // on its next tick once isPaused is set.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno1 dialogInfo = new DialogInfoClases5Nivel2Entreno1(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(Pause_10.this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marks the tenth step indicator in red as the current position in the routine.
        final ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        final ImageView fotoCarga = findViewById(R.id.image);
        fotoCarga.setImageResource(R.drawable.clases_b_05);

        // Final local copies give the listener below the values as they were at creation.
        final String tituloEvent = ejercicioName;
        final String descEvent = ejercicioDesc;
        final String gifEvent = ejercicioGif;
        final String videoEvent = ejercicioVideo;

        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing before the detail screen opens keeps the countdown from finishing and
                // navigating while that screen is on top.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_10.this, DetailActCls.class);
                // DetailActCls reads these extras under the keys titulo, desc, gif and video.
                i.putExtra("titulo", tituloEvent);
                i.putExtra("desc", descEvent);
                i.putExtra("gif", gifEvent);
                i.putExtra("video", videoEvent);
                startActivity(i);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the monthly flag. The post below runs
        // loadBanner either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Whistle and voice settings live in the default preferences, not in PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final String tiempo = "40";
        duration = Integer.parseInt(tiempo);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar shrink toward the opposite end as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 s × 1000 = 40000 ms, computed in int and then widened to long.
        long durationMillis = duration * 1000;
        // The second argument is the tick interval of 100 ms, which bounds how late a pause takes
        // effect.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    // Cancelling from inside the tick is the only way a pause takes effect.
                    cancel();
                } else {
                    // Integer division truncates, so 39950 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Milliseconds left divided by duration × 10 = 400 gives remaining percent:
                    // 40000 gives 100, 20000 gives 50, 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Only ticks of a running timer record the time, so a resume continues from
                    // the last value shown.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A finish that arrives after a pause or cancel must not whistle or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" (whistle) and "voz" (voice) default to true, so both are on until the
                // user stores false.
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back from MainActivity10 does not return to this pause.
                finishAffinity();
            }
        };
        countDownTimer.start();

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button asks for confirmation and pauses the countdown while the dialog
                // is open.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_10.this);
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
                // Shares the app's store address as plain text through the system chooser and
                // pauses the countdown first.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        final ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue speaks the localized "continue" phrase when voice is on. It then
                // restarts the GIF and clears both flags so the new timer's callbacks act.
                if (sharedPref.getBoolean("voz", true)) {
                    final String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is read before the old timer is cancelled. A paused timer has
                // already stopped updating it, so it holds the last shown value.
                long remaining = timeRemaining;
                // Cancelling the old timer keeps two timers from running and finishing twice.
                countDownTimer.cancel();
                // The new timer runs only the rest. Paused at 23400 ms, it runs 23400 ms and the
                // bar resumes at 23400 / 400 = 58.
                countDownTimer = new CountDownTimer(remaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor is still the full duration, so the bar continues from
                            // where it stopped instead of refilling to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        final ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause stops the GIF and sets the flag. The timer stops on its next tick, and the
                // spoken "pause" confirms it when voice is on.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
            }
        });

        final ImageView buttonBack = findViewById(R.id.left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels itself and its onFinish cannot
                // also open MainActivity10.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Back goes to the previous exercise screen. finish closes only this activity.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonNext = findViewById(R.id.right);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next skips the rest of the pause and goes straight to the upcoming exercise,
                // speaking its name first.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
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

        // The interstitial unit id comes from string resources. mInterstitialAd holds the ad only
        // after a successful load and is null on failure, so mostrarAnuncioInt shows nothing until
        // a load succeeds.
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
        // The gif restarts whenever the screen becomes visible, unless isPaused is set.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here. The countdown flags are untouched, so the timer is not
        // paused by leaving the screen.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key opens the close confirmation instead of leaving, and pauses the countdown
        // meanwhile.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume. adView is
        // null until the posted loadBanner has run.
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
        // isCanceled makes any timer callback arriving after destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh banner and replaces whatever the container held, then requests an ad sized by
     * getAdSize.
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

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width is 0 if layout has not happened yet. The screen width then stands in.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The interstitial is shown only when the monthly flag is false and an ad has finished
        // loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Constructing this shows a confirmation dialog. Its exit button uses the enclosing activity
     * to finish it and reopen the workout's overview screen.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                    // Exit finishes the activities, starts Clase5Nivel2Entreno1 and shows the
                    // interstitial only to users without the monthly flag.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    // Marking the screen cancelled keeps the already paused timer from navigating
                    // if it is ever resumed.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continue only dismisses the dialog. isPaused stays set, so the countdown
                    // stays frozen until the screen's own continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

/*
 * Runs one timed exercise screen in a workout sequence: a 55 second countdown with a GIF, a
 * progress bar and optional whistle and spoken cues, after which it moves on to the M10 screen.
 * onCreate reads the exercise's strings and GIF, starts a CountDownTimer that ticks every 100 ms,
 * and attaches buttons that pause, resume, step back to M9, skip to M10, share, show info or open
 * an exit dialog. The buttons and timers communicate only through the fields isPaused, isCanceled
 * and timeRemaining. Pausing sets a flag that the timer checks on its next tick, and resuming
 * builds a new timer from timeRemaining. Banner and interstitial ads load alongside; the banner is
 * hidden and the interstitial is skipped when a stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds; it is also the divisor that turns the remaining milliseconds
     * into the progress value.
     */
    private int duration;
    /**
     * isPaused and isCanceled are read by the running timer on each tick. Setting either
     * makes the timer cancel itself on its next tick, up to 100 ms later.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced on each resume; the resume handler cancels the old instance before assigning a new
     * one, so only the latest timer keeps ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last running tick; resuming restarts the countdown from this value,
     * so time spent paused is not counted.
     */
    private long timeRemaining = 0;
    /**
     * Text and assets of the current exercise; ejercicio0Name is the name spoken when going back
     * to M9.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Name of the preference file that holds subscription flags; the helper methods below repeat
     * the same literal instead of using this constant.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;


    /**
     * Subscription flags live in this private file, apart from the default preferences that hold
     * the whistle and voice settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", Context.MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPrfTRX", Context.MODE_PRIVATE).edit();
        return editor;
    }
    /**
     * Returns false for a key that was never stored, so a user counts as unsubscribed until true
     * is saved.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItem, false);
    }
    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, value).commit();
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked to portrait, so rotation never recreates the activity and
        // never starts a second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog pauses the countdown; closing the dialog does not resume it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno12(P10.this);
            }
        });




        // z32 and z64 match rows 9 and 10 of the info dialog: the previous exercise and this one.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Ejercicio
        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the shape of the ejer10 icon and replaces its colour with red.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);

        // Final copies, so the anonymous click listener below can capture them.
        final String titulo = ejercicioName,
                desc = ejercicioDesc,
                gif = ejercicioGif,
                video = ejercicioVideo;

        LinearLayout infoBoton = findViewById(R.id.info);
        infoBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before DetailActCls opens keeps the countdown from running out and
                // jumping to M10 while the detail screen is showing.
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


        //ADMOB
        //BANNER -------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only visibility depends on the subscription; the banner load below runs in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting delays loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //BANNER -------------------


        //text
        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsed from a fixed literal, so every run of this screen lasts 55 seconds.
        duration = Integer.parseInt("55");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar drains from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);
        // 55 * 1000 = 55000 ms, computed in int arithmetic far below overflow.
        final long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 54999 ms shows as 54.
                    textView.setText("" + millisUntilFinished / 1000);
                    // Remaining time as a percentage of duration: millisUntilFinished / (55 * 10)
                    // gives 100 at 55000 ms, 50 at 27500 ms and 0 in the last half second.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Updated only on running ticks, so after a pause it keeps the last value from
                    // before the flag was seen.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A paused or canceled countdown must not whistle or advance, so the screen stays
                // as it is.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle ("pito") and voice ("voz") settings both default to on when they
                // were never saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioTTS = ejercicioName;
                    // Speaks ejercicioName, the same text the right arrow speaks when it skips to
                    // M10.
                    ttsManager.initQueue(ejercicioTTS);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back from M10 does not return here; the arrow buttons use plain finish
                // instead.
                finishAffinity();

            }
        }.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exit dialog pauses the countdown, and choosing to continue in it
                // only dismisses the dialog.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming replaces the timer rather than restarting it, because a canceled timer
                // is not reused here.
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                // The flags are cleared before the new timer starts; otherwise its first tick
                // would see them set and cancel it at once.
                isPaused = false;
                isCanceled = false;

                // Example: paused with 30450 ms left, the new timer runs for 30450 ms and its
                // first progress value is 30450 / 550 = 55.
                final long millisInFuture = timeRemaining;
                // Cancelling the old timer first keeps two timers from writing to the same views
                // if continue is pressed while the countdown is already running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            // The divisor still uses the full duration, not the resumed length, so
                            // the bar continues from where it stopped.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioTTS = ejercicioName;
                            ttsManager.initQueue(ejercicioTTS);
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

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set; the timer cancels itself on its next tick, and
                // timeRemaining keeps the value needed to resume.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }

            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags stop the running timer on its next tick and make onFinish return
                // before it can launch M10 after this navigation.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the previous exercise's name while moving back to M9.
                    String ejercicioTTS = ejercicio0Name;
                    ttsManager.initQueue(ejercicioTTS);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish closes only this screen, unlike the timer's finishAffinity.
                finish();
            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioTTS = ejercicioName;
                    ttsManager.initQueue(ejercicioTTS);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //ANUNCIO INTERSTICIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });


        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Loads asynchronously; mInterstitialAd stays null until onAdLoaded runs and is set back
        // to null on failure, and mostrarAnuncioInt depends on that.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest2,
                new InterstitialAdLoadCallback() {
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also runs on return from DetailActCls or the share chooser; the animation restarts only
        // when the countdown is not paused, so the GIF stays in step with the timer.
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
     * Back never leaves the screen directly: like the close button, it opens the exit confirmation
     * and pauses the countdown.
     */
    public void onBackPressed() {
        // operacion anulada
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * An inner class, so its buttons can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and can set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina (final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            // set values for custom dialog components - text, image and button
            final ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button exitButton = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button cancelButton = (Button) dialog.findViewById(R.id.buttonContinuar);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

           exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this task's activities, opens Clase6Nivel3Entreno12 and then tries
                    // the interstitial; setting isCanceled means no later tick or onFinish acts.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // buttonContinuar only dismisses the dialog; resuming the countdown still needs the
            // continue button.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     *   ANUNCIO
     */
    private static final String TAG = "MyActivity";
    // BANNER -------------------------
    private AdView adView;
    /**
     * Emptied and refilled by loadBanner with a new AdView each time it runs.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so lifecycle calls made before then
        // skip it.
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
        // Stops a timer that is still ticking after the activity is destroyed, on its next tick.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // removeAllViews drops any earlier AdView, so the container holds only this one.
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

        // getWidth returns 0 before layout; in that case the full screen width in pixels is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * ANUNCIO INTERSTICIAL
     */

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only to non-subscribers and only after a successful load; otherwise
     * it does nothing.
     */
    private void mostrarAnuncioInt() {
        boolean isSub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSub) {
            // Subscriber, do nothing
        } else {
            // Not subscribed
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

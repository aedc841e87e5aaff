/*
 * Runs one timed exercise step of a workout. It shows the exercise title and GIF, counts down
 * forty seconds with a number and a progress bar, then plays the whistle and speaks the exercise
 * name as the settings allow, opens M6 and closes the task below. Pause, info, share, close and
 * back all set isPaused, and the running timer then cancels itself on its next tick while
 * timeRemaining keeps the last value. The continue button builds a new timer from that value.
 * isCanceled marks the step as left, so a late onFinish does nothing. When the stored monthly
 * subscription flag is true, the banner container is hidden and the interstitial is not shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P6 extends AppCompatActivity {
    private static final String TAG = "MyActivity";

    /**
     * Set by the interstitial load callback in onCreate and cleared when loading fails;
     * mostrarAnuncioInt shows it only when it is non-null and the user is not subscribed.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Name spoken when the back arrow returns to M5; ejercicioName is spoken both when this step's
     * timer finishes and when skipping forward to M6.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * The shared layout has more exercise markers than this workout uses; onCreate hides ejer11
     * through ejer15.
     */
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Step length in seconds, and also the base of the divisor in the progress formula of both
     * timers.
     */
    private int duration;

    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused is cleared only by the continue button, so any other path that sets it leaves the
     * step frozen until continue is pressed.
     */
    private boolean isPaused = false;
    /**
     * Set by the arrows, the exit dialog and onDestroy, and cleared by continue; while true, the
     * timer cancels on its next tick and onFinish returns at once.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left at the last tick that ran unpaused, so a resume starts from this value and
     * loses at most one 100 ms tick interval.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * Private preferences file for subscription flags, separate from the default preferences that
     * hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private mode; the application context is used, so every screen that opens the same
     * name shares one store.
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
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon freezes the GIF and the timer, then opens the workout info dialog; the
        // step does not resume on its own afterwards.
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno23(P6.this);
            }
        });

        // These values are fixed for this step and feed the title, the GIF, the detail screen and
        // the spoken prompts.
        ejercicio0Name = getResources().getString(R.string.z39);
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        ejer11 = (ImageView)findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView)findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView)findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView)findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView)findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // SRC_IN makes colorRojo replace the icon's own colors while keeping its shape.
        ImageView ejer6 = (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        ejer6.setColorFilter((ContextCompat.getColor(getApplicationContext(),R.color.colorRojo) ), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Captured as final locals so the click listener below sends the values as they stand now.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // The info row pauses the step and opens the detail screen with title, desc, gif and video
        // extras; on return onStart keeps the GIF still because isPaused remains true.
        LinearLayout buttonInfoLayout = (LinearLayout) findViewById(R.id.info);
        buttonInfoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P6.this, DetailActCls.class);
                i.putExtra("titulo", titulo2);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }});

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the ad requests below are made without waiting for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Set once, before the banner and interstitial requests below are built, so it applies to
        // both.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; the posted runnable still creates
        // and loads a banner inside it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posted so loadBanner runs after layout, when getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Default preferences hold the user settings read on this screen, pito for the whistle and
        // voz for spoken prompts, and each counts as on when missing.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Forty seconds, which makes totalTime below 40000 ms.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the draining bar is drawn from the opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // A single speech manager is created here and reused by every prompt on this screen.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        final long totalTime = (long) duration * 1000;

        // Ticks every 100 ms. With duration 40 the divisor is 400, so 40000 ms left gives progress
        // 100, 20000 ms gives 50 and 399 ms gives 0.
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing does not stop the timer directly: the next tick sees a flag and cancels,
                // and timeRemaining keeps the previous tick's value.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Drops a finish that arrives after the user paused, skipped or left the screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNombre = ejercicioName;
                    ttsManager.initQueue(ejercicioNombre);
                }
                progressBar.setProgress(0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from M6 does not lead into this finished step.
                Intent i = new Intent(P6.this, M6.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close icon shows the exit confirmation and pauses; choosing to stay does not
                // resume the step.
                new DialogCerrarRutina(P6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing pauses first, because the chooser covers the screen, and the step stays
                // paused until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Continue speaks the resume prompt, restarts the GIF and clears both flags before
                // the new timer starts, so its first tick is not cancelled by a stale flag.
                if (sharedPref.getBoolean("voz", true)) {
                    String continueText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continueText);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Resumes from the last recorded tick: a pause at 23450 ms left gives a new 23450
                // ms timer, and since progress still divides by duration*10 the bar carries on
                // from 58.
                final long totalTime = timeRemaining;

                // Cancelling here stops a previous timer that has not yet reached a tick that saw
                // the pause, which with the flags now cleared could otherwise keep updating the
                // views or fire its own onFinish.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer; a change to one must be mirrored
                // in the other.
                countDownTimer = new CountDownTimer(totalTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                            String ejercicioNombre = ejercicioName;
                            ttsManager.initQueue(ejercicioNombre);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(P6.this, M6.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pause only stops the GIF and sets the flag; the timer ends itself on its next tick.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
            }
        });

        // Both arrows set both flags so no tick or finish of the running timer acts after leaving,
        // then replace this screen with finish(), unlike the timed finish, which uses
        // finishAffinity.
        ImageView backRutina = (ImageView) findViewById(R.id.left);
        backRutina.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNombre = ejercicio0Name;
                    ttsManager.initQueue(ejercicioNombre);
                }

                Intent i = new Intent(P6.this, M5.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView nextRutina = (ImageView) findViewById(R.id.right);
        nextRutina.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNombre = ejercicioName;
                    ttsManager.initQueue(ejercicioNombre);
                }

                Intent i = new Intent(P6.this, M6.class);
                startActivity(i);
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

        // Requested on every creation of this screen, but shown only from the exit dialog through
        // mostrarAnuncioInt.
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
                        // With the reference cleared, mostrarAnuncioInt has nothing to show.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from another activity restarts the GIF only when the step is not paused, so
        // it stays still after info, share or close.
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
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows the interstitial only to users who are not subscribed; if none has loaded yet, nothing
     * is shown.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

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
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call puts a new AdView into the container in place of any earlier view and sizes it
     * with getAdSize.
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
     * Converts the container width to density-independent pixels for an anchored adaptive banner:
     * 1080 px at density 2.75 gives 392 dp after truncation. A width of 0, as before layout, falls
     * back to the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Exit confirmation: creating an instance builds and shows the dialog at once. Closing it with
     * the cross, the continue button or the back key leaves the step paused.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background shows the layout's own shape without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Exit closes the tasks below, opens the workout overview, tries the interstitial and
            // sets isCanceled, so the stopped timer cannot run onFinish.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(),
                            Clase6Nivel1Entreno23.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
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
}

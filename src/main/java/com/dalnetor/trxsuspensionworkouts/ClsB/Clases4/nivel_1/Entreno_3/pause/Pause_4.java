/*
 * Runs a ten-second "get ready" countdown before one exercise in a workout sequence, showing that
 * exercise's GIF and title and a draining progress bar. When the count ends it can blow a whistle
 * and speak the exercise name, depending on settings, then opens MainActivity4 and closes the rest
 * of the task. The pause, continue, skip, info, share and exit controls never touch the timer
 * directly; they set the shared isPaused and isCanceled flags, which the timer callbacks check on
 * every tick. Continue replaces the timer with a new one built from timeRemaining. A banner ad and
 * an interstitial ad are shown only when the monthly subscription flag is not stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.Clase4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.DialogInfoClases4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Each timer created here reads and writes the activity's fields, so every control that changes
 * isPaused, isCanceled or timeRemaining also changes what the running countdown does next.
 */
public class Pause_4 extends AppCompatActivity {

    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;


    /**
     * Opens the app-private PREF_FILE store, which holds the subscription flags; these are kept
     * apart from the default preferences in sharedPref, which hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref;
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    /**
     * A key that has never been saved reads as false, so the user counts as not subscribed and ads
     * are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously, so a read straight after the save already sees the
     * new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * ejercicio0Name is spoken when stepping back to the previous exercise; ejercicioName is shown
     * as the title and spoken when moving forward.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc,ejercicioGif, ejercicioVideo;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private int duration;
    /**
     * Pause, info, share, exit and back set this flag; only the continue button clears it, so
     * after the info screen or the exit dialog the countdown stays frozen until the user taps
     * continue.
     */
    private boolean isPaused = false;
    /**
     * Marks a countdown that must never finish here, because the user skipped away or the activity
     * is being destroyed; onFinish then returns without a sound or navigation.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private TextView textView;
    /**
     * Last remaining time seen by a tick; continue restarts from this value, and it stays 0 until
     * the first tick records one.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so a rotation does not recreate the activity and start a
        // second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here freezes the countdown while the info dialog is open; closing the
                // dialog does not resume it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno3(Pause_4.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Find the GifImageView by ID
        gifImageView = findViewById(R.id.gifImageView);
        // Load the GIF using Glide
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_04);

        LinearLayout info = findViewById(R.id.info);

        // These locals capture the exercise data for the detail screen, which reads them under the
        // extra keys "titulo", "desc", "gif" and "video".
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription hides the banner container; any other state shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){adContainerView.setVisibility(View.GONE);
        } else {adContainerView.setVisibility(View.VISIBLE);}
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // the container's real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The default preferences hold the "pito" (whistle) and "voz" (voice) switches, and both
        // count as on when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("10"); // your value here
        progressBar = findViewById(R.id.progressBar);
        // The bar value falls from full to empty during the countdown, so rotating it makes the
        // bar visually drain in the opposite direction.
        progressBar.setRotation(180); // This line rotates the ProgressBar by 180 degrees

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_4.this);

        // 10 seconds times 1000 gives 10,000 ms, with the timer asked to tick every 100 ms.
        long durationInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                // A pause does not stop the timer at once: the next tick sees the flag and cancels
                // it, leaving timeRemaining at the last value written before the pause.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9,950 ms shows "9" and 950 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 10 the divisor is 100, so 7,500 ms gives a progress of 75 and
                    // the bar runs from 100 down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // This guard keeps a paused or skipped countdown from whistling, speaking or
                // changing screen, even if a finish callback still arrives.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)){SoundPool.playWhistle(getApplicationContext());}
                if(sharedPref.getBoolean("voz", true)){
                    String ttsText = ejercicioName;
                    ttsManager.initQueue(ttsText);
                }
                progressBar.setProgress(0);

                // Moves on to the exercise screen and clears every activity in the task, so Back
                // from there cannot return to this pause screen.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();

            }
        }.start();

        ImageView buttonCloseRutina = findViewById(R.id.buttonClose);
        buttonCloseRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog shows first, then the timer is paused; closing the dialog leaves
                // it paused until continue is tapped.
                new Pause_4.DialogCerrarRutina(Pause_4.this);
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
                // Shares a plain-text store link through the system chooser, pausing the countdown
                // first so it does not run out while the user is away.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks a resume cue whenever voice is on, even if the countdown was not paused.
                if (sharedPref.getBoolean("voz", true)){
                    String ttsTextWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ttsTextWeiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The value is copied before cancel() so that the new timer starts from the last
                // recorded time. Example: paused at 4,300 ms, the new timer runs 4,300 ms, and its
                // first tick shows "4" and a progress of about 43.
                long timeRemainingCopy = timeRemaining;
                // The old timer is cancelled so that two timers never update the same views or
                // both trigger navigation.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor is still the full duration, not the shortened timer, so
                            // the bar carries on from where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){SoundPool.playWhistle(getApplicationContext());}
                        if(sharedPref.getBoolean("voz", true)) {
                            String ttsText = ejercicioName;
                            ttsManager.initQueue(ttsText);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity(); // Closes all activities of this task
                    }
                }.start();
            }
        });


        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flags change here; the timer cancels itself on its next tick, and
                // continue is the only way to restart it.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String ttsTextPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ttsTextPause);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes any pending tick cancel the timer and makes onFinish do
                // nothing, so the old countdown cannot open MainActivity4 after this screen has
                // gone back to MainActivity3.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String ttsText0 = ejercicio0Name;
                    ttsManager.initQueue(ttsText0);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finish() closes only this screen, unlike the natural end of the countdown, which
                // clears the whole task.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown and opens the same next screen as a natural
                // finish, speaking the upcoming exercise name; the flags stop the old timer from
                // opening that screen a second time.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String ttsText = ejercicioName;
                    ttsManager.initQueue(ttsText);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The interstitial is loaded in advance and kept in mInterstitialAd; if loading fails the
        // field stays null and mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest2,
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
        // Start the GIF animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stop the GIF animation
        gifImageView.stopAnimation();
    }
    /**
     * Back does not leave the screen; it opens the same exit dialog as the close button and pauses
     * the countdown.
     */
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        if (adView != null) {adView.pause();}
        super.onPause();
    }
    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {adView.resume();}
    }
    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        // Setting isCanceled here stops any tick or finish that arrives after destruction from
        // updating views or starting the next screen.
        if (adView != null) {adView.destroy();}
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Each call builds a fresh AdView and first removes anything already in the container, so the
     * container holds at most one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width comes from the container, which has been laid out by the time the posted
        // loadBanner runs.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {adWidthPixels = outMetrics.widthPixels;}
        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392 dp once the fraction is dropped.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the preloaded interstitial only when the monthly flag is not set and a load has
     * succeeded; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if(mInterstitialAd != null){
                mInterstitialAd.show(this);
            }
        }
    }
    /**
     * Building an instance creates and shows the dialog at once, so callers keep no reference to
     * it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be closed with Back or an outside tap; like the close
            // and continue buttons, this leaves the countdown paused.
            dialog.setCancelable(true);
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
                    // Clears the task and returns to the Clase4Nivel1Entreno3 screen, so the
                    // workout sequence ends instead of going back to an earlier exercise.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel1Entreno3.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // The interstitial is shown only in the non-monthly branch, so monthly
                        // subscribers leave without an ad.
                        mostrarAnuncioInt();
                    }
                    // Setting isCanceled keeps a countdown restarted before exit from finishing
                    // and opening MainActivity4 after the user has left the workout.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

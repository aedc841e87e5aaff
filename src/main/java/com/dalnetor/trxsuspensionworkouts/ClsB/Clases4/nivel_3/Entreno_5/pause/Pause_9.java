/*
 * Runs one timed rest screen between exercises: a countdown of 50 seconds with a progress bar, an
 * animated exercise preview and a banner ad. Once the countdown ends without being paused or
 * cancelled, it plays a whistle, may speak the next exercise's name, and replaces the task's
 * activities with MainActivity9. The click handlers and the timer share two flags, isPaused and
 * isCanceled. Each running timer reads them on every tick and cancels itself when either is set.
 * The last tick's value is kept in timeRemaining, so the continue button can start a fresh timer
 * from that point.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The pause screen between the MainActivity8 and MainActivity9 exercise screens. Its state lives
 * only in fields and is not saved across recreation.
 */
public class Pause_9 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; every spoken cue goes through initQueue.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;

    /**
     * Set by every control that interrupts the countdown, and cleared only by the continue button.
     * On its next tick a running timer cancels itself, and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (left, right, exit dialog, onDestroy), so a timer still
     * queued cannot navigate a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still left at the last tick that was not paused. It starts at 0 and is only
     * written inside onTick, so it is 0 until the first tick arrives.
     */
    private long timeRemaining = 0;

    /**
     * A separate store from the default preferences read in onCreate. It holds only the
     * subscription flag; the whistle and voice options live in the default store.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been written, so ads show unless a subscription was
     * stored.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks the caller until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private GifImageView gifImageView;
    /**
     * Name of the previous exercise, spoken when the user goes back with the left arrow.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Stops the preview and pauses the countdown before the info dialog opens. Resuming needs
        // the continue button.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno5(Pause_9.this);
            }
        });

        // The name and the description read the same string resource, so the detail screen gets
        // identical title and description.
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        // Opens the detail screen with the keys titulo, desc, gif and video, pausing the countdown
        // first so it does not run out while the user is away.
        LinearLayout layoutinfo = findViewById(R.id.info);
        layoutinfo.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Only devices in this list get test ads; the configuration does not depend on the
        // initialisation callback, which is empty.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build()
        );

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the visibility depends on the subscription flag. loadBanner is still posted below
        // in both cases.
        boolean subscrValue = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (subscrValue){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loading until after the first layout pass, so getAdSize can read the
        // container's measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }
        );

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Default preferences hold the whistle ("pito") and voice ("voz") options, both true when
        // unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The rest length is fixed at 50 seconds; duration is also the divisor for the progress
        // percentage in both timers.
        duration = Integer.parseInt("50");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar shrink from the opposite side as the value falls
        // toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // For example, 50 s gives a 50,000 ms countdown.
        int milliseconds = duration * 1000;
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag check runs on each tick, so pausing takes effect at the next tick
                // rather than immediately.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time to 0–100. For example, 25,000 / (50 × 10) = 50, and
                    // 50,000 / 500 = 100.
                    int currentProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(currentProgress);

                    // Saved only while running, so after a pause it keeps the last value shown and
                    // the continue button resumes from there.
                    timeRemaining = millisUntilFinished;

                } else {
                    // This cancels the timer instead of just skipping the tick, so onFinish is not
                    // reached after a pause.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after the user has paused or left, which would
                // otherwise open MainActivity9 twice or over another screen.
                if (isPaused || isCanceled) {
                    return;
                }
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Moves on to the next exercise. finishAffinity then closes this activity and the
                // ones below it with the same affinity, so Back does not return to this pause.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the exit dialog also pauses the countdown. Dismissing the dialog leaves
                // it paused until the continue button is pressed.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses before the share chooser opens; the shared text is a fixed store link.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView btnContinuar = findViewById(R.id.continuar);
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read once per click. The onFinish of the new timer reuses this captured value
                // instead of rereading the preference.
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels any timer still running, so pressing continue while the countdown runs
                // does not leave two timers ticking.
                countDownTimer.cancel();
                // Restarts from the last ticked value. For example, pausing at 31,400 ms gives a
                // new 31,400 ms timer, whose progress still divides by the full duration and so
                // resumes near 62.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int currentProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(currentProgress);

                            timeRemaining = millisUntilFinished;
                        }  else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pito = sharedPref.getBoolean("pito", true);
                        if (pito) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (voz) {
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition( 0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pausing only sets the flag and stops the preview; the timer cancels itself on its next
        // tick and timeRemaining keeps its value.
        ImageView btnPausa = findViewById(R.id.pausa);
        btnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView btnLeft = findViewById(R.id.left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the old timer stops and cannot start MainActivity9 after
                // this screen has moved back.
                isPaused = true;
                isCanceled = true;

                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                // Uses finish, not finishAffinity, so only this screen is removed before the
                // previous exercise's screen opens.
                finish();
            }
        });

        ImageView btnRight = findViewById(R.id.right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the pause; the flags keep the timer from starting
                // MainActivity9 a second time.
                isPaused = true;
                isCanceled = true;

                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the preview still when returning to a screen the user had paused.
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
    public void onBackPressed(){
        // Back does not leave directly: it opens the exit dialog and pauses, as the close button
        // does.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its buttons can set the activity's isCanceled and finish it. The
     * constructor builds and shows the dialog in one step.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog also closes on Back or an outside touch. Either way the
            // countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView bCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button bSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            bCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            bSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before finishing so any queued tick or onFinish of the paused timer does
                    // nothing.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Returns to the workout screen. finish is called first, but the activity only
                    // closes after this handler returns.
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno5.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing only closes the dialog. It does not resume the countdown, which
                    // needs the on-screen continue button.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * A new AdView is created on each call; removeAllViews clears the container first so only one
     * banner is attached.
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

        // Width in pixels, read after layout because the call is posted from onCreate.
        float adWidthPixels = adContainerView.getWidth();

        // A container not yet measured reports 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units as the adaptive size needs. For example,
        // 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and in
        // onResume and onDestroy.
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
        // Stops a timer that is still ticking from acting after the activity is destroyed; its
        // next tick cancels it.
        isCanceled = true;
        super.onDestroy();
    }
}

/*
 * Runs a ten-second get-ready countdown before one exercise of a workout session, shows that
 * exercise's name and GIF, and then moves on to M15. The countdown's state lives in isPaused,
 * isCanceled and timeRemaining: each control that interrupts or leaves the screen sets the flags,
 * and the running timer stops on its next tick. The continue button builds a new timer from
 * timeRemaining. When the countdown ends it may whistle and speak the exercise name, following
 * user preferences. An adaptive banner ad loads into a container that is hidden for monthly
 * subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private TTSManager ttsManager = null;
    private FrameLayout adContainerView;
    private AdView adView;
    private SharedPreferences sharedPref;

    private TextView textView;
    private ProgressBar progressBar;
    private int duration;

    private GifImageView gifImageView;

    /**
     * Set by the controls that open something over the countdown or leave it. The timer cancels
     * itself when it sees this flag, onFinish returns early, and onStart leaves the GIF still
     * while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good: side arrows, the exit dialog's leave button and
     * onDestroy. Only continue clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick. The continue button starts its new timer from this
     * value.
     */
    private long timeRemaining = 0;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    // Get Preference object data
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags, which are kept
        // apart from the default preferences that store the whistle and voice settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get Preference edit object data
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Get saved subscribe item value from preference
    public boolean getSubscribeItemValueFromPref(String key_name) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key_name, false);
    }

    // Save user subscribe item value in preference
    public void saveSubscribeItemValueToPref(String key_name, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously and returns only after the write, unlike apply().
        editor.putBoolean(key_name, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown; only the continue button restarts
                // it, not closing the dialog.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno4(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(P15.this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejerciciosImage = findViewById(R.id.ejer8);

        ejerciciosImage.setImageResource(R.drawable.ic_ejercicios);
        ejerciciosImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imgImage = findViewById(R.id.image);

        int subPlnImagenRes = R.drawable.clases_06;

        imgImage.setImageResource(subPlnImagenRes);

        // Final locals so the anonymous listener below can capture them.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout layaoutVideo = findViewById(R.id.info);

        layaoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the exercise's title, description, GIF and video
                // strings as extras under these four keys.
                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo1);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                P15.this.startActivity(myIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and loadBanner is posted below without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device ids as test devices for the ad requests made after this call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            // Only the container's visibility depends on the subscription flag; loadBanner is
            // posted in either case.
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        {
            // Preparate
            TextView textPausa = findViewById(R.id.textPausa);
            textPausa.setText(R.string.preparate);

            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            duration = Integer.parseInt("10");

            // Circle Progress Timer
            progressBar = findViewById(R.id.progressBar);

            // Set rotation to 180 degrees
            progressBar.setRotation(180);
            textView = findViewById(R.id.timer);

            // Initialize TTSManager
            ttsManager = new TTSManager();
            ttsManager.init(P15.this);

            // For ten seconds this gives 10000 ms, and the timer ticks every 100 ms.
            long millisInFuture = duration * 1000;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(millisInFuture, 100) {
                public void onTick(long millisUntilFinished) {
                    // Pausing or leaving only sets flags; the timer calls cancel() on its next
                    // tick, up to 100 ms later.
                    if (isPaused || isCanceled) {
                        cancel();
                    } else {
                        // Integer division drops the fraction, so 7350 ms left shows 7. On the
                        // next line, duration * 10 is 100 for ten seconds, so the same 7350 ms
                        // gives a progress of 73 on a 0..100 scale.
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    }
                }

                public void onFinish() {
                    // A paused or canceled countdown must not whistle, speak or navigate.
                    if (isPaused || isCanceled) {
                        return;
                    }

                    // Whistle sound
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }

                    if (sharedPref.getBoolean("voz", true)) {
                        String ejercicioName1 = ejercicioName;
                        ttsManager.initQueue(ejercicioName1);
                    }

                    progressBar.setProgress(0);
                    Intent myIntent = new Intent(P15.this, M15.class);
                    P15.this.startActivity(myIntent);

                    overridePendingTransition(0, 0);
                    // finishAffinity finishes this activity together with the activities below it
                    // in the task that share its affinity.
                    finishAffinity();

                }
            }.start();
        }

        {
            ImageView close = findViewById(R.id.buttonClose);

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Creating the exit dialog shows it at once. Its buttons act only on a later
                    // click, so setting the flags after it is still in time.
                    new DialogCerrarRutina(
                            P15.this);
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

                    // Shares a fixed text through the system chooser. The countdown stays paused
                    // after the chooser returns.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String textShare = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                    share.putExtra(Intent.EXTRA_TEXT, textShare);

                    startActivity(Intent.createChooser(share, "Share with"));

                }
            });

            ImageView continuar = findViewById(R.id.continuar);

            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (sharedPref.getBoolean("voz", true)) {
                        String weiter = getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(weiter);
                    }

                    // Clearing both flags lets the new timer tick and lets its onFinish navigate.
                    gifImageView.startAnimation();
                    isPaused = false;
                    isCanceled = false;

                    // Resumes from the time saved by the last tick. For example, 7350 ms left when
                    // paused gives a new 7350 ms timer. duration stays 10, so the progress bar
                    // keeps the scale of the full ten seconds and continues from 73.
                    long millisInFuture = timeRemaining;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // This timer repeats the first timer's tick and finish logic, so a change to
                    // one must be copied to the other.
                    countDownTimer = new CountDownTimer(millisInFuture, 100) {
                        public void onTick(long millisUntilFinished) {
                            if (isPaused || isCanceled) {
                                cancel();
                            } else {
                                textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                                String ejercicioName1 = ejercicioName;
                                ttsManager.initQueue(ejercicioName1);
                            }

                            progressBar.setProgress(0);
                            Intent myIntent = new Intent(P15.this, M15.class);
                            P15.this.startActivity(myIntent);

                            overridePendingTransition(0, 0);
                            finishAffinity();

                        }
                    }.start();

                }
            });

            ImageView left = findViewById(R.id.left);

            left.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both flags are set so the running timer stops and its onFinish cannot start
                    // M15 after this jump to M7. The voice announces the name held in
                    // ejercicio0Name, not ejercicioName.
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String ejercicioName1 = ejercicio0Name;
                        ttsManager.initQueue(ejercicioName1);
                    }
                    Intent myIntent = new Intent(P15.this, M7.class);
                    P15.this.startActivity(myIntent);
                    overridePendingTransition(0, 0);
                    // finish() closes only this screen, unlike the finishAffinity used when the
                    // countdown ends.
                    finish();
                }
            });

            ImageView right = findViewById(R.id.right);

            right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Skips the rest of the countdown and goes straight to M15, without the
                    // whistle.
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String ejercicioName1 = ejercicioName;
                        ttsManager.initQueue(ejercicioName1);
                    }
                    Intent myIntent = new Intent(P15.this, M15.class);
                    P15.this.startActivity(myIntent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs again after returning from the detail or share screens. Those screens set isPaused,
        // so the GIF stays still until continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the GIF whenever the screen is hidden; onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back opens the exit dialog and pauses instead of
        // closing the screen.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the countdown canceled stops a timer still running after the activity is gone
        // and keeps its onFinish from starting M15.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared first so a repeated call leaves only one banner in it.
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
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float densityPDR = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392, because 392.7 is
        // truncated.
        int adWidth = (int) (adWidthPixels / densityPDR);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its buttons can set the activity's isCanceled and call finish. Creating
     * it shows the exit dialog at once.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            super();
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cancelar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finishing so the countdown stops on its next tick
                    // and never reaches M15. The app then opens Clase6Nivel1Entreno4.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno4.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The countdown stays paused until the activity's own
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

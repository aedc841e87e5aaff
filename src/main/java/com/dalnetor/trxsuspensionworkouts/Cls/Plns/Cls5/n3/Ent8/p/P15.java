/*
 * Runs one timed exercise screen of a guided workout. It shows the exercise title and GIF, counts
 * down 25 seconds on a text label and a progress bar, and on expiry optionally plays a whistle and
 * speaks the name before jumping to M15. isPaused and isCanceled are the state that every control
 * writes and both timers read. Pause, info, share and close set isPaused so the next tick cancels
 * the timer, while timeRemaining keeps the last tick's value for continuar to restart from. Back
 * and next set both flags and navigate at once, and an adaptive banner is loaded once the layout
 * is done.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Full countdown length in seconds; it is also the divisor for the progress bar, even after a
     * resume.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    /**
     * Pausing works through this flag rather than a direct cancel: the running timer checks it on
     * each tick and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (back, next, the exit dialog, onDestroy), so a timer that is
     * still ticking cannot finish and open the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; it stays 0 until the first tick arrives, and
     * continuar restarts from this value.
     */
    private long timeRemaining = 0;

    /**
     * Spoken when the back button returns to M7.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    /**
     * File that holds the subscription flag, separate from the default preferences that hold the
     * sound and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false for a key never stored, so the banner shows until a subscription is
        // recorded.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so turning the device does not recreate the activity, which would run
        // onCreate again and start a fresh 25-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // block orientation
        setContentView(R.layout.activity_clase_ejercicio);

        // info
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown without a spoken cue; the user resumes with continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno8(P15.this);
            }
        });

        // exercise0
        ejercicio0Name = getResources().getString(R.string.z102);

        // exercise1
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        // set title, gif
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        String gif = ejercicioGif;
        Glide.with(this).load(gif).into(gifImageView);

        // ejercicios icons
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // Tints the eighth exercise icon red to mark the current position; icons 9 to 15 are
        // hidden below because this session has eight exercises.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        // info ejercicio
        String titulo_ = ejercicioName;
        String desc_ = ejercicioDesc;
        String gif_ = ejercicioGif;
        String video_ = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo_);
                myIntent.putExtra("desc", desc_);
                myIntent.putExtra("gif", gif_);
                myIntent.putExtra("video", video_);
                // The detail screen opens on top; onStart will not restart the GIF on return
                // because isPaused stays true.
                startActivity(myIntent);
            }
        });

        // invisible excerises
        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing waits for initialization before loadBanner
        // runs.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Banner begin
        adContainerView = findViewById(R.id.ad_view_container);
        // A GONE container is not measured, so its width stays 0 and getAdSize falls back to the
        // screen width; the banner is still loaded into it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we load the ad.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the container so it runs after the first layout pass, when the
                        // container width is known.
                        loadBanner();
                    }
                });
        // Banner end

        // pausa
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // speek and timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsed from a literal, so the value is always 25.
        duration = Integer.parseInt("25");    // segundos
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors the direction in which it fills.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // Initialized before any initQueue call from the timers or buttons can happen.
        ttsManager.init(this);

        // countdown timer
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause is noticed on the next tick, within about 100 ms; the timer cancels
                // itself, and timeRemaining keeps the previous tick's value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 24,950 ms shows 24.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration × 10 is 250, so 25,000 ms gives 100 and 12,500 ms gives 50:
                    // progress runs from 100 down to 0 over the countdown.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Stops a finish that arrives after a pause or after leaving the screen from
                // opening M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings count as on when they were never saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // go next
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one that share its
                // affinity, so going back from M15 does not return here.
                finishAffinity();
            }
        }.start();

        // home
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses: choosing continue in the dialog leaves the countdown stopped until
                // continuar is pressed.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sends plain text through the system chooser; the countdown stays paused when the
                // user comes back.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // countdown timer
                long millisInFuture = timeRemaining;
                // Cancels the old timer even if it was never paused, so two timers never update
                // the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divided by the full duration, so resuming at 10,000 ms shows
                            // 40, not 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                        // speak
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        // go next
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Speaks the pause cue only when voice is enabled; the countdown stops on its next
                // tick either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        // back
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels on its next tick and can never
                // finish into M15 after this screen has left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Uses plain finish, unlike the timer's finishAffinity, so the activities below
                // stay in the task.
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        // next
        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps a paused screen frozen after returning from the detail or share screens; lifecycle
        // changes do not touch the countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops while the screen is hidden; the countdown keeps running unless it was
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // dialog cerrar
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // close dialog
    private class DialogCerrarRutina {
        /**
         * Inner class so its buttons can set isCanceled and call finish on the activity;
         * constructing it shows the dialog.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // exit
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
                    // Set before finishing so a pending tick or finish cannot start M15.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno8.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; isPaused stays true, so the countdown restarts only
                    // through continuar.
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so lifecycle calls made before
        // then skip it.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer still running return early instead of navigating after the activity is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears earlier children so a repeated load leaves a single banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Width is 0 before the container is laid out or while it is GONE; the screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp: 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

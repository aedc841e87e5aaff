/*
 * Runs one timed exercise screen of a suspension-training workout: it shows the exercise title and
 * animated GIF, counts down 40 seconds on a text label and a progress bar, and then opens the
 * Pause_7 screen. Two flags, isPaused and isCanceled, are shared by every click handler and by the
 * countdown callbacks. Setting either flag makes the running timer cancel itself on its next tick,
 * and only the Continue button builds a new timer from the saved timeRemaining. Spoken cues
 * through TTSManager and a whistle through SoundPool depend on the "voz" and "pito" default
 * preferences. A stored subscription flag decides whether the banner container is shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity6 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the subscription flags; it is separate from
     * the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;

    /**
     * Set by every handler that interrupts the exercise; once true, the active timer cancels
     * itself on its next tick, and only the Continue handler clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (back, next, exit dialog, destroy), so that a timer still
     * firing neither updates the UI nor runs onCountdownFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the Continue handler uses it as the length of
     * the replacement timer.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app reads the file; a missing key reads as
     * false in getSubscribeItemValueFromPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the layout and banner width are always computed for
        // that orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and raises isPaused, which halts the countdown on its next tick;
                // the info dialog is built and shown by its constructor, so the returned object is
                // not used.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno9 mostrarInfo = new DialogInfoClases6Nivel2Entreno9(MainActivity6.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";

        ejercicioNext = getResources().getString(R.string.trx_05);

        // The ejer11 to ejer15 views in the shared layout are hidden on this screen; ejer6 gets
        // its icon below.
        ejer11 = findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // These final copies are what the anonymous info listener captures and passes to
        // DetailActCls as the "titulo", "desc", "gif" and "video" extras.
        final String titu = ejercicioName, des = ejercicioDesc, g = ejercicioGif, v = ejercicioVideo;

        ImageView ejer6 = findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_tool_8);
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent detailActCls = new Intent(MainActivity6.this, DetailActCls.class);
                detailActCls.putExtra("titulo", titu);
                detailActCls.putExtra("desc", des);
                detailActCls.putExtra("gif", g);
                detailActCls.putExtra("video", v);
                MainActivity6.this.startActivity(detailActCls);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String duracionValue;
            // Fixed exercise length in seconds. It feeds both the 40000 ms timer length and the
            // divisor duration*10 used for progress.
            duracionValue = "40";
        duration = Integer.parseInt(duracionValue);

        //Banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers (monthlyId flag true in PREF_FILE) get the ad container hidden; everyone
        // else sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //Banner
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Continuar
        ImageView continuarImageView = findViewById(R.id.continuar);
        continuarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // When resuming, use the saved time remaining value to continue the countdown
                long duracion = timeRemaining;
                // Update UI with time remaining
                long dur = 100;
                // The old timer is cancelled first so that two timers cannot both update the UI or
                // both call onCountdownFinish, which would open Pause_7 twice.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duracion, dur) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration*10 is 400 for 40 s, which scales milliseconds to 0..100:
                            // 20000 ms gives 50 and 40000 ms gives 100.
                            int progress = (int)(millisUntilFinished/(duration*10));
                            progressBar.setProgress(progress);
                            // Update the saved time remaining value
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Call function to perform task
                        onCountdownFinish();
                    }
                }.start();
                // Voice cues default to on when the "voz" preference has never been saved.
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Pausa
        ImageView PausaImageView = findViewById(R.id.pausa);
        PausaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops the GIF and raises isPaused; the timer cancels itself on its next
                // tick, and timeRemaining keeps the value from the last tick before the pause.
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        //Back
        ImageView backImageView = findViewById(R.id.left);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are raised before leaving so the still-running timer neither ticks
                // the UI nor fires onCountdownFinish after finish().
                isPaused = true;
                isCanceled = true;
                //TTS
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.pausa);
                    String next = ejercicioName;
                    ttsManager.initQueue(text + next);
                }
                // The back arrow goes to Pause_6, while the next arrow and the natural end of the
                // countdown go to Pause_7; overridePendingTransition(0, 0) suppresses the switch
                // animation.
                Intent intent = new Intent(MainActivity6.this, Pause_6.class);
                MainActivity6.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Next
        ImageView nextImageView = findViewById(R.id.right);
        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                //TTS
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.pausa);
                    String next = ejercicioNext;
                    ttsManager.initQueue(text + next);
                }
                Intent intent = new Intent(MainActivity6.this, Pause_7.class);
                MainActivity6.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Buttons
        ImageView buttonCloseImageView = findViewById(R.id.buttonClose);
        buttonCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor; pausing here means that closing it
                // with Cerrar or Continuar leaves the countdown stopped until Continue is tapped.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShareImageView = findViewById(R.id.buttonShare);
        buttonShareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The shared text is the store listing address of the app, sent through a chooser
                // with a plain-text ACTION_SEND intent.
                String txt1 = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, txt1);
                MainActivity6.this.startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so as progress falls from 100 toward 0 it
        // empties from the other end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // TTSManager is created here, inside onCreate and before the first timer starts, so every
        // handler and callback that calls initQueue finds it already set.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The first run uses the full length: 40 s times 1000 gives 40000 ms, with 100 passed as
        // the tick interval.
        long duracion = duration * 1000;
        long dur = 100;

        // countDownTimer is always null on a fresh onCreate, so this cancel only matters if the
        // block is reused.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duracion, dur) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int)(millisUntilFinished/(duration*10));
                    progressBar.setProgress(progress);
                    // Update the saved time remaining value
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or exit must not advance the workout,
                // so it returns without calling onCountdownFinish.
                if (isPaused || isCanceled) {
                    return;
                }
                // Call function to perform task
                onCountdownFinish();
            }
        }.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the screen becomes visible, unless the user had paused, so coming
        // back from the detail or share screen keeps a paused exercise still.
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
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds, wires and shows a title-less dialog with a transparent background, all in its
     * constructor; no instance state is kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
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
                    // Exit path: isCanceled stops the timer, finishAffinity closes this task's
                    // activities, and the workout overview Clase6Nivel2Entreno9 is then started
                    // fresh.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    MainActivity6.this.startActivity(new Intent(MainActivity6.this.getApplicationContext(), Clase6Nivel2Entreno9.class));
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

    /**
     * Runs only when an unpaused, uncancelled timer reaches its end: it zeroes the bar, optionally
     * whistles and announces the next exercise, then replaces this screen with Pause_7.
     */
    private void onCountdownFinish() {
        // Update UI when countdown finishes
        progressBar.setProgress(0);
        // The whistle also defaults to on when the "pito" preference is unset.
        if(sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        //TTS
        if(sharedPref.getBoolean("voz", true)){
            String text = getResources().getString(R.string.pausa);
            String next = ejercicioNext;
            ttsManager.initQueue(text + next);
        }

        MainActivity6.this.startActivity(new Intent(MainActivity6.this, Pause_7.class));
        overridePendingTransition(0, 0);
        finish();
    }


    //Banner
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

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
        // Marks the countdown as cancelled so any callback still delivered after destruction
        // returns without touching views or starting Pause_7.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier child so that repeated calls never stack two AdViews in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width to dp for the anchored adaptive size; for example, a 1080 px
     * container at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

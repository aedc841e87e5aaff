/*
 * Runs one timed exercise screen of a workout sequence: it shows the exercise title and animated
 * GIF, counts down from 40 seconds with a number, a progress bar and optional spoken cues, and
 * then opens the next pause screen. The click handlers and timer callbacks share three fields:
 * isPaused, isCanceled and timeRemaining. A running timer stops itself on its next tick once
 * either flag is set, and the resume button builds a fresh timer from the last recorded
 * timeRemaining. The left and right arrows, and the natural end of the countdown, start another
 * activity and finish this one. A banner ad is loaded after layout unless the stored monthly
 * subscription flag is true, and the ad view follows the activity's pause, resume and destroy
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity4 extends AppCompatActivity{
    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    /**
     * Exercise length in seconds. It is used both to build the first timer (seconds times 1000)
     * and to scale ticks into progress values.
     */
    private int duration;

    /**
     * isPaused stops the countdown while the screen stays open and can be undone by the resume
     * button; isCanceled marks that the screen is leaving, so no timer callback may act any more.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as last reported by a tick that ran while neither flag was set; it stays
     * at 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private GifImageView gifImageView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Opens the app's named preference file in mode 0, which is Context.MODE_PRIVATE; the
     * subscription flags are read from here, not from the default preferences used for the voice
     * and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item){
        // A missing key reads as false, so a user with no stored subscription is treated as
        // unsubscribed and sees the banner.
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value){
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(item,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Mantenemos el activity en vertical.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Opening the info dialog freezes the GIF and sets isPaused, so the running timer
            // cancels itself on its next tick; only the resume button restarts it.
            gifImageView.stopAnimation();
            isPaused = true;

            new DialogInfoClases6Nivel3Entreno1(MainActivity4.this);
        }
    });

        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);

        ImageView backID = findViewById(R.id.image);
        backID.setImageResource(R.drawable.clases_b_06);

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        //create instance of GifImageView from its id
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //AQUI SE CARGAN LOS DATOS EN LA CLASE DetailActCls PARA SU POSTERIOR USO
        final String titulo=ejercicioName;
        final String desc=ejercicioDesc;
        final String gif=ejercicioGif;
        final String video=ejercicioVideo;

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_tool_8);

        //AL PRESIONAR INFO PASAMOS LOS DATOS A DetailActCls PARA SU POSTERIOR USO
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent=new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 40 seconds, so the first timer below starts at 40000 ms.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The test device list is registered with the SDK before loadBanner runs, so later ad
        // requests use this configuration.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the ad container when the monthly subscription flag is true. loadBanner is still
        // posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {

                        loadBanner();

                    }
                });

        ImageView startPauseButton = findViewById(R.id.continuar);

        // Resumes the countdown from the remaining time
        startPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Starts a new timer from the last recorded time. Pressing this before any tick
                // was recorded gives a timer of 0 ms, and pressing it while running cancels the
                // old timer so only one keeps ticking.
                long timeRemaining_ = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining_, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            // Integer division drops the fraction, so 39999 ms shows as 39.
                            textView.setText(String.valueOf((millisUntilFinished) / 1000));

                            // The divisor is duration * 10 = 400, so 40000 ms gives 100, 20000 ms
                            // gives 50 and 399 ms gives 0; the value falls linearly with the time
                            // left.
                            int progress = (int) ((millisUntilFinished) / (duration * 10));

                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // The flags are checked again here because pause or navigation may have
                        // happened after the last tick; without the check a paused screen could
                        // still move on to the next pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // The "voz" setting defaults to true, so speech plays unless the user has turned
                // it off.
                if (sharedPref.getBoolean("voz", true)) {
                    String text_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text_weiter);
                }
            }
        });

        ImageView stop = findViewById(R.id.pausa);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String text_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text_pause);
                }
                // Pause only sets the flag and does not cancel the timer; the timer stops itself
                // on its next tick, and timeRemaining keeps the value needed to resume.
                isPaused = true;

            }
        });


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting both flags stops the running timer and keeps its onFinish from also
                // opening Pause_5 after this manual jump.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String nameGym = ejercicioName;
                    // Speaks the pause text followed by the current exercise's name.
                    ttsManager.initQueue(text + nameGym);
                }

                Intent intent = new Intent(MainActivity4.this, Pause_4.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // desactiva la animación de transición
                finish(); // finaliza la actividad actual
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    // The right arrow announces the following exercise, the same text the natural
                    // end of the countdown speaks.
                    String nameGym = ejercicioNext;
                    ttsManager.initQueue(text + nameGym);
                }

                Intent intent = new Intent(MainActivity4.this, Pause_5.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // desactiva la animación de transición
                finish(); // finaliza la actividad actual
            }
        });

        ImageView close_act = findViewById(R.id.buttonClose);

        close_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks whether to leave the routine. Setting isPaused also stops the
                // countdown while it is open, and nothing here clears the flag.
                new DialogCerrarRutina(MainActivity4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                // Plain-text share of the store listing link through the system chooser.
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar drain from the opposite side as progress falls
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // The TTS manager is created after the listeners above are set, but before any of them can
        // run, because clicks are only handled after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity4.this);

        long timeRemaining_ = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown of the screen. It uses the same tick and finish rules as the timer built
        // by the resume button.
        countDownTimer = new CountDownTimer(timeRemaining_, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf((millisUntilFinished) / 1000));

                    int progress = (int) ((millisUntilFinished) / (duration * 10));

                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from another screen, the GIF restarts only if the user had not paused,
        // so an explicit pause survives an onStop/onStart cycle.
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
        // Ask for confirmation instead of leaving the routine directly
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    private void onCountdownFinish() {
        // Sets the bar to 0 because the last tick can leave a small value, such as 1 at about 400
        // to 799 ms.
        progressBar.setProgress(0);

        // The "pito" setting defaults to true, so the whistle plays unless the user has turned it
        // off.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String nameGym = ejercicioNext;
            ttsManager.initQueue(text + nameGym);
        }

        // The countdown ending takes the same path as the right arrow: Pause_5 opens with no
        // transition animation and this activity finishes.
        Intent intent = new Intent(MainActivity4.this, Pause_5.class);
        startActivity(intent);

        overridePendingTransition(0, 0); // desactiva la animación de transición
        finish(); // finaliza la actividad actual
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so the new AdView is its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the ad size and ID on the AdView.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. This is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, as the adaptive banner call expects; for
        // example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so these lifecycle forwards skip it
        // before that.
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
        // Setting isCanceled here means a timer still scheduled after destruction cancels itself
        // on its next tick, and its onFinish neither speaks nor starts Pause_5.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Leave-routine confirmation. Building an instance shows the dialog at once, and callers keep
     * no reference to it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so a tap outside the dialog or Back dismisses it like the close and
            // continue buttons. isPaused stays set, so the user must press resume to restart the
            // countdown.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting isCanceled before leaving makes any pending timer callback stop
                    // without starting a pause screen.
                    isCanceled = true;
                    dialog.dismiss();
                    // finishAffinity closes this activity and the ones below it in the same task,
                    // then the routine's start screen Clase6Nivel3Entreno1 is launched from the
                    // application context.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno1.class));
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

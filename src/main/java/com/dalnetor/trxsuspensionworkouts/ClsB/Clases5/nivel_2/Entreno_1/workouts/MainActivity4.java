/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise title, a looping
 * demonstration and a 40-second countdown that updates a seconds label and a rotated progress bar
 * on each 100 ms tick. Pausing works by setting flags: buttons and dialogs set isPaused or
 * isCanceled, the next tick sees the flag and cancels the timer, and timeRemaining keeps the last
 * ticked value so the resume button can start a fresh timer from that point. When the countdown
 * ends or the right arrow is pressed, the screen can whistle and speak the next exercise, then
 * replaces itself with Pause_5; the left arrow opens Pause_4 instead. A banner ad is shown or
 * hidden according to a stored subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/** Main activity. */

public class MainActivity4 extends AppCompatActivity {
    /**
     * Texts for the current exercise and the name of the next one. They are set in onCreate and
     * read by the detail screen, the spoken announcements and onCountdownFinish.
     */
    String ejercicioName;String ejercicioDesc;String ejercicioGif;String ejercicioVideo;String ejercicioNext;
    //============================= Pub ================================
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds subscription flags. This file is separate
     * from the default preferences in sharedPref, which hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false when the key has never been stored, so a device that has no recorded
     * subscription is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemSku, false);
    }
    /**
     * Uses commit, which writes synchronously, so the flag is on disk before the method returns.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean purchased){
        SharedPreferences.Editor prefEdit = getPreferenceEditObject();
        prefEdit.putBoolean(itemSku, purchased);
        prefEdit.commit();
    }
    //================================================================
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private int duration;
    private TextView textView;
    /**
     * A paused timer and a cancelled timer are both stopped on their next tick. isCanceled also
     * marks that this screen is being left, so the onFinish checks ignore a late finish.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    //================================================================
    private long timeRemaining = 0;
    //======================= Pub ====================================
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    //================================================================
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog only sets the pause flag. The running timer then stops itself on
                // its next tick, keeping timeRemaining for resume.
                gifImageView.stopAnimation();isPaused = true;
                new DialogInfoClases5Nivel2Entreno1(MainActivity4.this);
            }
        });

        // The description is read from the same string resource as the name, so the detail screen
        // receives that text for both fields.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05); // <= ejercicio cambiar nombre foto
        TextView txt_ejer = findViewById(R.id.titulo);
        txt_ejer.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // These values are copied into local variables so the click listener below can capture
        // them when it puts them into the detail screen's Intent extras.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_tool_8); // <= Tool cambiar nombre foto
        LinearLayout info_hiit = findViewById(R.id.info);
        info_hiit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Length of the exercise in seconds. It drives the initial timer length (durationMillis)
        // and the progress scale used in every tick.
        duration = Integer.parseInt("40");

        //============================= Pub ================================
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        MobileAds.setRequestConfiguration( new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // The monthly subscription key from SubsActivity decides ad visibility. Even when the
        // container is hidden, the banner is still created by the post below.
        boolean free = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (free) { adContainerView.setVisibility(View.GONE);}
        else {adContainerView.setVisibility(View.VISIBLE);}
        // The banner is built inside post so that it runs after layout. By then the container has
        // a measured width that getAdSize can use.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {loadBanner();}});
        //=================================================================

        ImageView btnContinuar = findViewById(R.id.continuar);
        // Resumes from the value the last tick saved. Any existing timer is cancelled first so
        // that two timers never tick at once.
        btnContinuar.setOnClickListener(v -> {
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;
                long remainingTime = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A new timer is created because the stopped one cannot continue. Its length is
                // whatever remained, for example 23400 ms if the pause came at 23.4 s.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Reanudar la actualización del texto y barra de progreso
                        if (!isPaused && !isCanceled) { // Verificar tanto pausa como cancelación
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining time onto 0 to 100. With duration 40 the divisor
                            // is 400, so 40000 ms gives 100, 20000 ms gives 50 and 399 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The pause or cancel flag is checked on each tick, so the timer stops
                            // within about 100 ms of a flag being set.
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // Stops a finish that arrives after a pause or exit from moving on to the
                        // next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
            // Voice prompts are on by default when the "voz" preference is missing.
            if (sharedPref.getBoolean("voz", true)) {
                String sn_unpause = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(sn_unpause);
            }
        });

    ImageView btnPausar = findViewById(R.id.pausa);
    // Only stops the animation and sets the flag. The countdown halts on its next tick, and
    // timeRemaining then holds the resume point.
    btnPausar.setOnClickListener(v -> {
        gifImageView.stopAnimation();
        if (sharedPref.getBoolean("voz", true)) {
            String sn_pause = getResources().getString(R.string.sn_pause);
            ttsManager.initQueue(sn_pause);}
        isPaused = true;
    });

        ImageView btnLeft = findViewById(R.id.left);
        // Both flags are set before navigating, so the timer stops and onFinish cannot start a
        // second transition. The spoken text joins the pause phrase with the current exercise
        // name.
        btnLeft.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true; // Marcar la bandera de cancelación
            if (sharedPref.getBoolean("voz", true)) {
                String sn_pause = getResources().getString(R.string.pausa);
                String sn_exercise = ejercicioName;
                ttsManager.initQueue(sn_pause+sn_exercise);}
            Intent intent = new Intent(MainActivity4.this, Pause_4.class);
            startActivity(intent);
            // Zero animations make the change to the pause screen instant. finish removes this
            // screen so the back stack does not keep it.
            overridePendingTransition(0, 0);
            finish();
        });

        ImageView btnRight = findViewById(R.id.right);
        // Skips ahead in the same way that a natural finish does, but without the whistle. It
        // announces the next exercise and opens Pause_5.
        btnRight.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true; // Marcar la bandera de cancelación
            if (sharedPref.getBoolean("voz", true)) {
                String sn_pause = getResources().getString(R.string.pausa);
                String sn_exercise = ejercicioNext;
                ttsManager.initQueue(sn_pause+sn_exercise);}
            Intent intent = new Intent(MainActivity4.this, Pause_5.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        ImageView salir = findViewById(R.id.buttonClose);
        salir.setOnClickListener(v -> {
            // The dialog shows itself in its constructor, so the object does not need to be kept.
            DialogCerrarRutina dialog = new DialogCerrarRutina(this);
            gifImageView.stopAnimation();
            isPaused = true;
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(v -> {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(intent, "Share with"));
        });

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees so that it empties in the opposite direction as progress
        // falls from 100 toward 0.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        // The TTS manager is created before the timer starts. Every later handler that speaks
        // through it can only run after onCreate has finished.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // The value is cast to long before multiplying, so the product is computed in long. 40
        // gives 40000 ms.
        final long durationMillis = (long) duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This is the first run of the countdown. It uses the same tick and finish logic as the
        // resume timer in btnContinuar.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            // Task Run in every 100 milliseconds
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Verificar tanto pausa como cancelación
                if (!isPaused && !isCanceled) {
                    // show time in second
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // set current progress in progress bar
                    @SuppressLint("DefaultLocale") int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // This value is what btnContinuar resumes from, so it always lags the real
                    // time by less than one tick.
                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                } else {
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
        // The animation restarts when the screen returns only if the user had not paused. A paused
        // exercise stays frozen until resume is pressed.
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
     * Confirms leaving the routine. Both the close button and the back button open it, and each of
     * them pauses the workout first.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir_sub = dialog.findViewById(R.id.buttonSalir);
            Button seguir = dialog.findViewById(R.id.buttonContinuar);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {dialog.dismiss();}
            });
            salir_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the screen as cancelled before leaving, so the ticking timer stops and
                    // its finish is ignored.
                    isCanceled = true;
                    dialog.dismiss();
                    // Clears this task's stack of activities and then opens the routine's overview
                    // screen as a fresh start.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno1.class));}
            });
            seguir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {dialog.dismiss();}
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @SuppressLint("SetTextI18n")
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());}
            if (sharedPref.getBoolean("voz", true)) {
                String sn_pause = getResources().getString(R.string.pausa);
                String sn_exercise = ejercicioNext;
                ttsManager.initQueue(sn_pause+sn_exercise);}
        // A completed exercise always leads to Pause_5, the same target as the right arrow.
        Intent intent = new Intent(MainActivity4.this, Pause_5.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    //============================= Pub ================================
    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner so it stops activity while hidden. The null check
        // covers the case where loadBanner has not run yet.
        if (adView != null) {adView.pause();}
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {adView.resume();}
    }

    @Override
    public void onDestroy() {
        if (adView != null) {adView.destroy();}
        // Set on destroy so that any tick still pending after the screen is gone cancels the timer
        // instead of touching views.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and replaces whatever the container held before, so the
     * container never holds more than one banner.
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
        // Before layout the container width is 0, so the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;}
        // Converts pixels to density-independent units, which the adaptive banner size expects.
        // For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //=================================================================
}

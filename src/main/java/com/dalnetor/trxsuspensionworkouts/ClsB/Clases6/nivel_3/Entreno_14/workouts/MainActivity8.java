/*
 * Runs one timed exercise of a suspension-training routine. It shows the exercise picture, title
 * and animated GIF, counts down 40 seconds on a text label and a progress bar, then whistles,
 * announces the next exercise by text-to-speech and opens the Pause_9 screen. The countdown uses
 * CountDownTimer objects that share the isPaused, isCanceled and timeRemaining fields with the
 * button handlers. Pausing only raises a flag, the next tick cancels the timer, and the continue
 * button builds a new timer from the last remaining time. The left and right buttons leave early
 * for Pause_8 or Pause_9, a closing dialog can quit the routine, and a banner ad goes into a
 * container that is hidden when a stored subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file that holds subscription flags; the sound and voice
     * switches are read from the default preferences in sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TTSManager ttsManager=null;
    /**
     * Set by every handler that interrupts or leaves the exercise; the running timer checks it on
     * each tick and cancels itself, which is how pausing actually stops the countdown.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left; unlike isPaused it is also set in onDestroy, and
     * onFinish returns early on either flag so a stopped timer never navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the continue button restarts from this value.
     * It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Exercise length in seconds; it also sets the divisor used to turn remaining milliseconds
     * into a percentage.
     */
    private int duration;
    /**
     * Default shared preferences; "voz" (speech) and "pito" (whistle) are both treated as on when
     * never saved.
     */
    private SharedPreferences sharedPref;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** Preference Object */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /** Preference Editor Object */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /** get paid item's persisted value from preference. */
    public boolean getSubscribeItemValueFromPref(String sku) {
        // Returns false for any sku never saved, so a fresh install counts as not subscribed.
        return getPreferenceObject().getBoolean(sku, false);
    }
    /** save paid item's details into preference  */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    private GifImageView gifImageView;
    private TextView textView;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * Data for the current exercise, passed to the detail screen and spoken when leaving;
     * ejercicioNext is the name announced for the following exercise.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the GIF and raising isPaused before the dialog opens makes the
                // countdown cancel itself on its next tick; nothing restarts it afterwards, the
                // user must tap continue.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno14(MainActivity8.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        ejercicioNext = getResources().getString(R.string.trx_07);

        // This routine has only 10 exercises, so the markers 11 to 15 are hidden
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView ejerImg = findViewById(R.id.image);
        int pos1 = R.drawable.clases_b_06;
        ejerImg.setImageResource(pos1);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8View = findViewById(R.id.ejer8);
        int pos8 = R.drawable.ic_tool_8;
        ejer8View.setImageResource(pos8);

        LinearLayout button_info = findViewById(R.id.info);
        button_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Passes the current exercise's title, description, GIF and video id as extras;
                // isPaused is still true on return, so onStart leaves the GIF stopped.
                Intent detailEjercicio = new Intent(MainActivity8.this, DetailActCls.class);
                detailEjercicio.putExtra("titulo", ejercicioName);
                detailEjercicio.putExtra("desc", ejercicioDesc);
                detailEjercicio.putExtra("gif", ejercicioGif);
                detailEjercicio.putExtra("video", ejercicioVideo);
                startActivity(detailEjercicio);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity8.this);
        String str_duration = "40";
        // The exercise always lasts 40 seconds; the value is parsed from a fixed string.
        duration = Integer.parseInt(str_duration);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization result is ignored; the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription check reads the MyPrfTRX file, not sharedPref; a true flag hides the
        // container, while loadBanner is still posted below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {adContainerView.setVisibility(View.VISIBLE);}

        // Posting defers the banner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView button_continuar = findViewById(R.id.continuar);
        button_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from where the previous timer stopped, not from the full duration.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;


                // Cancels any timer still alive so two timers never update the label and the bar
                // at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Same tick logic as the first timer built at the end of onCreate; the two
                        // copies must be changed together.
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
                        onCountdownFinish();
                    }

                }.start();

                // Spoken cue only when the voice setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String contenido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(contenido);
                }
            }
        });

        ImageView button_pausa = findViewById(R.id.pausa);
        button_pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String contenido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(contenido);
                }
                // Only the flag stops the countdown, at its next tick, about 100 ms later at most.
                isPaused = true;
            }
        });

        ImageView button_left = findViewById(R.id.left);
        button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised before leaving so the running timer neither keeps ticking
                // nor fires onCountdownFinish after finish.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    // Announces the current exercise name after the pausa string.
                    ttsManager.initQueue(pausa + ejercicioName);
                }
                // Opens Pause_8 with no transition animation and finishes this screen, so back
                // does not return here.
                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView button_right = findViewById(R.id.right);
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    // Skipping forward announces and opens the same screen as a finished
                    // countdown, Pause_9.
                    ttsManager.initQueue(pausa + ejercicioNext);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView button_close = findViewById(R.id.buttonClose);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quit confirmation and freezes the countdown while it is shown.
                new DialogCerrarRutina(MainActivity8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the exercise like the other buttons that open another screen.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn mirrored as it drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before the first timer and before any button can be tapped, since every spoken
        // cue calls initQueue on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds become 40000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds, for example 39950 ms displays 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Worked example: duration 40 gives a divisor of 400, so 40000 ms left shows
                    // 100, 20000 shows 50 and 399 shows 0, the percentage of time still to go.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer ends here at the first tick after a flag was raised, so
                    // timeRemaining keeps the value from the previous tick for the continue
                    // button.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guard so a timer that reaches zero after a pause or after leaving does not
                // whistle or move to the next screen.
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
        // A screen left paused, for example after opening the detail screen, keeps its GIF still
        // when it comes back.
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
        // Back does not leave directly; it opens the same confirmation as the close button and
        // pauses.
        new MainActivity8.DialogCerrarRutina(MainActivity8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from onFinish of a timer that was neither paused nor canceled. The bar is
     * zeroed because the last tick can leave a small value, such as 1 for 450 ms left.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            ttsManager.initQueue(pausa + ejercicioNext);
        }
        Intent intent = new Intent(MainActivity8.this, Pause_9.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onPause() {
        // The null check is needed because adView exists only after the posted loadBanner has run.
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
        // Stops any running timer at its next tick, so it cannot open Pause_9 after this screen is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears any earlier one from the
        // container.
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
        // Worked example: a container 1080 px wide at density 2.75 gives 392 dp; a width of 0 (not
        // yet laid out, or hidden as GONE) falls back to the full screen width.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Confirmation dialog built and shown entirely by its constructor; instances are not kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or a tap outside also dismisses it, leaving the exercise
            // paused just like the close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled stops the timer; finishAffinity closes the activities of this
                    // task before Clase6Nivel3Entreno14 is started.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno14.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; the countdown stays paused until the continue button on the
                    // screen is tapped.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}

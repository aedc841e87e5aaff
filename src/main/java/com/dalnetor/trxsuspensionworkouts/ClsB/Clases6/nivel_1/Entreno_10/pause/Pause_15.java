/*
 * Runs a 10-second get-ready countdown that hands off to MainActivity15, with MainActivity7 as the
 * previous step. A CountDownTimer ticking every 100 ms updates the seconds text, the progress bar
 * and timeRemaining; at the end it whistles and speaks per the preferences, then opens
 * MainActivity15. Pausing is cooperative: actions set isPaused, the next tick cancels the timer,
 * and the continue button starts a fresh timer from timeRemaining. isCanceled keeps leftover
 * callbacks from navigating after a skip, an exit or destruction. A width-adapted banner ad is
 * shown unless the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.DialogInfoClases6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Subscription flags live in this file. The "pito" and "voz" sound settings are read from the
     * default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * This is the countdown length in seconds. It is also the base for the progress percentage,
     * including after a resume.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Both flags are read by every timer callback. Once either is true, the next onTick cancels
     * its timer and onFinish returns without navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * This holds the milliseconds left at the last unpaused tick. The continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private AdView adView;
    private FrameLayout adContainerView;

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
     * @param itemValue
     *            return true or false if item is subscribed or not
     * */
    public boolean getSubscribeItemValueFromPref(String itemValue) {
        // The default is false, so an item with no stored flag counts as not subscribed and the ad
        // container stays visible.
        return getPreferenceObject().getBoolean(itemValue, false);
    }

    /**
     * @param itemName
     *            -> sku id user subscribed
     * @param value
     *            -> subscription state, subscribed- true , otherwise false
     * */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Pressing info pauses before the dialog opens. The dialog's close does not resume
                // the countdown; only the continuar button does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno10 cuadroDialogoInfoClases = new DialogInfoClases6Nivel1Entreno10(Pause_15.this);
            }
        });

        // ejercicio0Name is the previous exercise, which the left button speaks. ejercicioName is
        // the next one, spoken on finish and by the right button. The description reuses that same
        // name string.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN recolours every opaque pixel of the icon with colorRojo.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);

        // These final copies exist so the click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // After the detail screen opens, onStop stops the gif. On return, onStart leaves
                // it stopped because isPaused is still true.
                final Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs in the background with an empty listener, so nothing waits for it
        // before loadBanner is called.
        MobileAds.initialize(Pause_15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from devices whose id is in this list receive test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription id is checked to decide whether the banner is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        // These are the default preferences, not PREF_FILE. "pito" and "voz" both default to true,
        // so the whistle and the voice are on until they are turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String number = "10";
        // The string "10" parses to 10 seconds, which becomes millisInFuture = 10 000 below.
        duration = Integer.parseInt(number);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain in the opposite direction as progress falls
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long millisInFuture = duration * 1000;

        // A 100 ms interval moves the bar about one percent per tick over a 10-second count.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 7 900 ms shows "7", and the final second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This is a percentage of the full duration: 7 500 / (10 × 10) = 75. After a
                    // resume, the base is still duration, not the shorter restart length.
                    int progressBarInt = (int) (millisUntilFinished / (duration * 10));                // transformamos a %
                    progressBar.setProgress(progressBarInt);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The pause takes effect here, at most about one tick after isPaused is set,
                    // and timeRemaining keeps its last value.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that was paused or cancelled ends silently, so only a countdown that ran
                // uninterrupted moves on.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Pressing close opens the exit confirmation and pauses the countdown. The dialog
                // itself never restarts the timer.
                DialogCerrarRutina cuadroDialogoCerrar = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                gifImageView.stopAnimation();
                // Sharing pauses first, so the countdown does not run out while the chooser is
                // open.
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
            @Override
            public void onClick(final View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(toSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // If the countdown was never paused, this restarts it from the value of the last
                // tick.
                long millisInFuture = timeRemaining;

                // The old timer is cancelled before it is replaced, so two timers never update the
                // same views.
                countDownTimer.cancel();
                // This block repeats the first timer's tick and finish logic, so any change must
                // be made in both places.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressBarInt = (int) (millisUntilFinished / (duration * 10));                // transformamos a %
                            progressBar.setProgress(progressBarInt);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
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
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                gifImageView.stopAnimation();
                // Pressing pause only sets the flag. The running timer stops itself on its next
                // tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Setting isCanceled as well means the old timer neither ticks nor finishes.
                // finish(), unlike finishAffinity, leaves the activities below in place.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String toSpeak = ejercicio0Name;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }
                // This skips the rest of the countdown and opens the next exercise directly, after
                // speaking its name.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen that returns while paused keeps its gif still until the continuar button is
        // pressed.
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
        // super is not called, so back never leaves directly. Only the dialog's exit button
        // leaves.
        DialogCerrarRutina cuadroDialogoCerrar = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView exists only after the posted loadBanner has run, hence the null checks here and
        // in onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // This stops a timer that is still running from opening MainActivity15 after the screen is
        // gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // A new AdView is created on each call. removeAllViews keeps the container holding only
        // this one.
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

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels. A GONE container reports 0, so for subscribers the fallback
        // below uses the screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp and truncated, for example 1080 / 2.625 = 411.4, which
        // becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }

    /**
     * This is a non-static inner class, so its buttons can set the outer isCanceled and finish
     * this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context){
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isCanceled keeps the paused timer from navigating later, then the
                    // screen closes and Clase6Nivel1Entreno10 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno10.class));
                }
            });
            // Like the close icon, this only dismisses. The countdown stays paused until the
            // screen's continuar button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}

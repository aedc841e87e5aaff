/*
 * Runs a ten-second rest countdown before the exercise named by R.string.trx_06, then hands over
 * to MainActivity15. onCreate wires the views, starts a CountDownTimer whose ticks update a
 * seconds label and a progress bar, and installs controls that share two flags, isPaused and
 * isCanceled. Pause, info, detail, share, close and back set isPaused so the running timer cancels
 * itself; the continue button clears both flags and starts a fresh timer from timeRemaining, the
 * last value a tick stored. The arrows, the exit dialog and onDestroy set isCanceled, so a timer
 * still alive never runs its finish step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.DialogInfoClases6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    String ejercicio0Name;
    /**
     * Private preferences file that holds the subscription flag; the whistle and voice switches
     * live in the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;

    private GifImageView gifImageView;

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
     * Returns false for a key never stored, so the ad container is shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Each timer checks these flags on every tick and cancels itself, so setting either flag
     * stops the count within about 100 ms.
     */
    private boolean isPaused = false;
    /**
     * Set only when the screen is being left (arrows, exit dialog, onDestroy); the continue button
     * is the one place that clears it.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance on every continue press; only the latest timer is referenced.
     */
    private CountDownTimer countDownTimer;
    /**
     * Seconds of rest; used both for the first timer's length and as the progress divisor.
     */
    private int duration;
    /**
     * Last millisecond value a tick recorded; the continue button starts the next timer from it.
     */
    private long timeRemaining = 0;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, so rotation does not recreate the activity and restart the countdown
        // from ten.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the count; closing it does not resume, only the
                // continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno10 infoClases6Nivel2Entreno10 = new DialogInfoClases6Nivel2Entreno10(Pause_15.this);

            }
        });

        // Spoken when the left arrow leads to MainActivity7.
        ejercicio0Name = getResources().getString(R.string.trx_05);

        ejercicioName = getResources().getString(R.string.trx_06);

        //desc
        ejercicioDesc = getResources().getString(R.string.trx_06);

        ejercicioGif = Gifs.trx_06;

        ejercicioVideo = "k7OD8v9VTC8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Gif Ejercicio
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // SRC_IN keeps the icon's shape but paints it entirely in colorRojo.
        ImageView ejercicio = (ImageView) findViewById(R.id.ejer8);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //image des
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final locals let the anonymous listener send the values as they stand at this point.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout cardInfo = (LinearLayout) findViewById(R.id.info);
        cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Returning from DetailActCls runs onStart, which leaves the GIF still because
                // isPaused is set.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; banner loading does not wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device IDs are served as test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription hides the container; loadBanner still runs below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){adContainerView.setVisibility(View.GONE);}else{adContainerView.setVisibility(View.VISIBLE);}
        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String time = "10";
        duration = Integer.parseInt(time);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated by 180 degrees so the bar displays mirrored as it drains.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Empezar
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the label: l = 7350 shows "7".
                    textView.setText(String.valueOf(l / 1000));
                    // Progress is the percentage left of the full duration: with duration 10 the
                    // divisor is 100, so 7350 gives 73 and 10000 gives 100.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // A paused or canceled timer that still reaches its finish must not whistle, speak
                // or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so whistle and voice play unless switched off.
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Same finish as the timer built in the continue listener; keep both in step.
                final Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();

        //Cerrar rutina
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and this icon both open the exit dialog and pause the count.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Plain-text share through a chooser; the count stays paused after returning.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced so two timers never write to
                // the same views.
                countDownTimer.cancel();
                // The divisor still uses the full duration, so the bar resumes at the same
                // fraction: timeRemaining 4200 gives 42.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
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

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        final Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing stops the GIF and sets the flag; the timer notices on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);}
            }
        });


        ImageView leftArrow = (ImageView) findViewById(R.id.left);
        leftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both flags are set so the timer cancels and skips its finish; finish() closes
                // only this activity, unlike the timer's finishAffinity.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);}
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView rightArrow = (ImageView) findViewById(R.id.right);
        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Skips the rest and goes straight to the same screen the timer would open.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);}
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
        // Restarts the GIF only when the count is running, so coming back from a paused side
        // screen keeps it still.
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
        // super.onBackPressed is not called, so back never closes this screen directly; it opens
        // the exit dialog instead.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }
    //Dialogo Cerrar
    private class DialogCerrarRutina {
        /**
         * An inner, non-static class so its listeners can set isCanceled and finish the activity.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Closing the dialog leaves the count paused; the activity's continue button resumes
            // it.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isCanceled stops the timer from navigating after this activity finishes and
                    // Clase6Nivel2Entreno10 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno10.class);
                    startActivity(intent);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks here and
        // below.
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
        // Any timer still running cancels itself on its next tick and skips its finish step.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view and an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps a repeat call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; 0 when the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

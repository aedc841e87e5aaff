/*
 * Shows a 40-second rest screen before the next exercise, with the upcoming exercise's name and
 * GIF, a countdown number and a progress bar. A CountDownTimer ticks every 100 ms and writes the
 * remaining time into the shared timeRemaining field. The flags isPaused and isCanceled are read
 * by each tick and by onFinish: if either is set, the timer cancels itself and finishing does
 * nothing. Pause, info, share and close set isPaused. Continue builds a new timer from
 * timeRemaining. On a normal finish it can whistle and speak the exercise name, opens
 * MainActivity15 and calls finishAffinity. The previous and next buttons jump to MainActivity9 or
 * MainActivity15 directly. A banner ad is loaded into a container that is hidden when the stored
 * monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It sets the timer's total time and also the divisor for the
     * progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;

    /**
     * Spoken when the previous button leads back to MainActivity9.
     */
    String ejercicio0Name;
    /**
     * The upcoming exercise. It is shown as the title, spoken on finish or next, and passed to the
     * detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * isPaused is set by pause, info, share, close and back. isCanceled is set by previous, next,
     * exit and onDestroy. Either one makes the next tick cancel the timer and makes onFinish
     * return early. Continue clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick, and the start value for the timer that
     * continue creates. It stays 0 until the first tick.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Separate from the default preferences used for "pito" and "voz". This named file holds the
     * subscription flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. The application context is used so the call does not depend on
        // this activity instance.
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    //Get Preference Object-end

    //Get Editor Object-start
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false for a key that was never stored, so a user with no saved flag sees the ad
        // container.
        return getPreferenceObject().getBoolean(key, false);
    }
    //Get Boolean Value from Pref-end


    //Save Boolean Value to Preference-start
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread and returns a success boolean, which
        // is not used here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locks to portrait, so this screen is not rebuilt by rotation, which would also build a
        // second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running timer cancel itself on
                // its next tick. Closing the info dialog does not restart it; only the continue
                // button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno2(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Marker ten is tinted red with SRC_IN, so only the icon's opaque pixels take the color.
        // This marks the current position in the strip.
        ImageView numero = findViewById(R.id.ejer10);
        numero.setImageResource(R.drawable.ic_ejercicios);
        numero.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_05);

        // Copied into locals captured by the info click listener below.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Markers 11–15 are hidden because this routine has ten exercises.
        ImageView numero11 = findViewById(R.id.ejer11);
        numero11.setVisibility(View.GONE);

        ImageView numero12 = findViewById(R.id.ejer12);
        numero12.setVisibility(View.GONE);

        ImageView numero13 = findViewById(R.id.ejer13);
        numero13.setVisibility(View.GONE);

        ImageView numero14 = findViewById(R.id.ejer14);
        numero14.setVisibility(View.GONE);

        ImageView numero15 = findViewById(R.id.ejer15);
        numero15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The SDK is initialized with an empty completion callback. loadBanner does not wait for
        // this callback.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag. loadBanner is still posted and runs
        // in both cases.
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


        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        // Default preferences hold the "pito" (whistle) and "voz" (voice) switches read by the
        // timer and buttons.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar, so it drains from the opposite side as the time
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // init is given this activity, and the same instance serves every spoken prompt on this
        // screen.
        ttsManager.init(this);

        // 40 seconds times 1000 gives 40000 ms for the first timer.
        long totalTime = (long) duration * 1000;

        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // El temporizador no está pausado ni cancelado
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration*10 is 400, so 40000 ms gives 100, 20000 ms gives 50 and 399 ms
                    // gives 0. This scales the remaining time to 0–100 of the full 40 s.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar la cuenta regresiva cuando el temporizador está pausado o cancelado
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A pause or leave that happens between the last tick and finishing still blocks
                // the whistle, the voice and the navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to on when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // A transition of 0,0 removes the animation. finishAffinity then closes every
                // activity in this task beneath the new one as well.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Cerrar todas las actividades anteriores
                finishAffinity();
            }
        }.start();


        // Cerrar el entreno
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows itself from its constructor. Pausing here keeps the countdown
                // from finishing while the dialog is open.
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Share con Intent
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends plain text through the system chooser. The timer stays paused when the
                // user comes back.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        // Resumes after pause, info, share or close, and also works if the timer was never paused.
        ImageView buttoncontinuar = findViewById(R.id.continuar);
        buttoncontinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Starts a fresh countdown from the last ticked value. This one ends like the
                // first.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Captured before cancelling, because ticks write timeRemaining. If no tick has
                // run yet, the value is 0.
                long timeRemainingCopy = timeRemaining;

                // The old timer is cancelled first, so only one timer drives the text, bar and
                // navigation.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // El temporizador no está pausado ni cancelado
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar continues from
                            // the point it stopped instead of refilling. For example, 12000 ms
                            // left gives 30.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar la cuenta regresiva cuando el temporizador está pausado o cancelado
                            cancel();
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Cerrar todas las actividades anteriores
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pause only sets the flag and stops the GIF. The timer cancels itself on its next tick,
        // within about 100 ms.
        ImageView buttonpausa = findViewById(R.id.pausa);
        buttonpausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView buttonprevious = findViewById(R.id.left);
        buttonprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set, so a pending tick or finish on this screen does nothing
                // after leaving.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the normal finish, this uses finish(), which closes only this screen.
                finish();

            }
        });


        ImageView buttonnext = findViewById(R.id.right);
        buttonnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest and opens the same next screen that the countdown would open, but
                // ends with finish() instead of finishAffinity().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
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
        // The GIF restarts on return only when not paused, so a paused screen stays still after
        // the app comes back to the foreground.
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
        // Back does not leave directly. It shows the exit confirmation and pauses, just like the
        // close button.
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }



    /**
     * Inner class, so its listeners can set isCanceled and call finish and startActivity on the
     * enclosing activity.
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
                    dialog.dismiss();//cerrar
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before finishing, so a timer callback that arrives late cannot open the
                    // next exercise.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Leaves the workout and opens Clase5Nivel3Entreno2 from the application
                    // context.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno2.class));
                }
            });

            // Only dismisses the dialog. The countdown stays paused until the continue button on
            // the screen is tapped.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();//cerrar
                }
            });

            dialog.show();

        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), and it is resumed after super.onResume() below.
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
        // Setting the flag during destroy makes any later tick cancel the timer and any later
        // finish return without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load a banner ad */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier child is cleared, so the container never holds more than one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to the width of the adContainerView.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Method to provide an adaptive banner ad size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 before layout. In that case it falls back to the full screen width in
        // pixels.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, as the adaptive size call expects. For example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a 40-second rest countdown before the next exercise, with a looping GIF, a banner ad and
 * buttons to pause, resume, skip back or forward, share, open details or quit. onCreate wires the
 * controls, and they talk to the running timer only through the isPaused and isCanceled flags:
 * each tick checks them and cancels the timer once either is set, while timeRemaining keeps the
 * last ticked value so resume can build a new timer from it. A countdown that ends unpaused can
 * whistle and speak the next exercise name, then opens MainActivity9. Whistle and voice follow the
 * "pito" and "voz" switches in default preferences, and ad visibility follows a subscription flag
 * in the separate PREF_FILE store.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Countdown length in seconds; it is also the divisor base for the progress bar value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;
    /**
     * Set by every control that halts the countdown; the timer only stops on its next tick, and
     * only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good, so a late tick cancels the timer and onFinish
     * does not open the next screen a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the continue button starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Name spoken when stepping back to the previous exercise, while ejercicioName is spoken for
     * the next one.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;



    private SharedPreferences getPreferenceObject() {

        // Mode 0 is private mode, so this store is separate from the default preferences that hold
        // the "pito" and "voz" switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }



    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();

    }



    // Get Boolean from preference

    public boolean getSubscribeItemValueFromPref(String defKey) {

        SharedPreferences pref = getPreferenceObject();

        // A key that was never saved reads as false, so ads show until a subscription is recorded.
        return pref.getBoolean(defKey, false);

    }



    // Save Boolean value to preference

    public void saveSubscribeItemValueToPref(String defKey, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();

        // commit writes synchronously, so a read right after this call sees the new value.
        editor.putBoolean(defKey, value).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not rebuilt by rotation mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageView = findViewById(R.id.buttonInfoClases);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                // Pausing here makes the next tick cancel the timer; it stays paused after the
                // dialog until the continue button is tapped.
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno6(Pause_9.this);
            }
        });

        ejercicio0Name = this.getResources().getString(R.string.trx_02);
        ejercicioName = this.getResources().getString(R.string.trx_01);
        // The description takes the same string resource as the title.
        ejercicioDesc = this.getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView tituloEjer = (TextView) findViewById(R.id.titulo);
        tituloEjer.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF into the view; onStart and onStop then start and stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicioIcon = (ImageView) findViewById(R.id.ejer9);
        ejercicioIcon.setImageResource(R.drawable.ic_ejercicios);
        // Tints the exercise icon with SRC_IN, so only its shape is kept and it is filled with the
        // red color.
        ejercicioIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Copied into locals so the anonymous click listener below can capture them.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                // Pausing before opening the detail screen keeps the countdown from finishing in
                // the background; onStart will not restart the GIF on return while paused.
                isPaused = true;
                // Create an Intent to open DetailActCls when the LinearLayout is clicked
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);

                // Pass the exercise data
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                // Start the DetailActCls
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; banner loading does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get a hidden container; the banner is still loaded after layout in both
        // cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView pausaText = (TextView)findViewById (R.id.textPausa);
        pausaText.setText(R.string.preparate);

        // Sound and voice switches come from default preferences and both default to on when
        // unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 40, so the full countdown is 40000 ms with a tick every 100 ms.
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it flipped, so it empties from the other side.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);

        // Inicializa la cuenta regresiva utilizando el duration
        long totalDurationInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(totalDurationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause or cancel is only noticed here, so the timer keeps running for up to one
                // 100 ms tick after a flag is set.
                if (!isPaused && !isCanceled) {
                    // Método que se llama en cada "tick" de la cuenta regresiva
                    long secondsRemaining = millisUntilFinished / 1000;
                    // Integer division truncates, so 39950 ms left shows 39.
                    textView.setText(String.valueOf(secondsRemaining));

                    // Calcula el progreso del progressBar en función del tiempo restante
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // The divisor is duration * 10 = 400, so 40000 ms gives 100, 20000 ms gives 50
                    // and values fall toward 0.
                    progressBar.setProgress(progress);

                    // Guarda el tiempo restante para poder reanudar tras una pausa
                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancela la cuenta regresiva si isPaused o isCanceled es verdadero
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer that was stopped by a flag must not move on to the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Al terminar: silbato, anuncio del ejercicio y paso al siguiente
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext()); }
                if (sharedPref.getBoolean("voz",true)) {
                    String repText = ejercicioName;
                    ttsManager.initQueue(repText); }
                // Clears the bar before leaving, because the last tick may have left it above 0.
                progressBar.setProgress(0);

                Intent i= new Intent(Pause_9.this, MainActivity9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // the next exercise does not return here.
                Pause_9.this.finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the quit dialog and pauses; dismissing the dialog keeps the pause in
                // place.
                new DialogCerrarRutina(Pause_9.this);

                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        ImageView shared = (ImageView) findViewById(R.id.buttonShare);
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // A chooser is shown so the user picks the app that receives the plain-text link.
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView playImageButton = (ImageView) findViewById(R.id.continuar);
        playImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Anade este código para que suene inmediatamente
                if (sharedPref.getBoolean("voz",true)) {
                    String repText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(repText);
                }

                // Resuming clears both flags before the new timer is built, so its first tick is
                // not cancelled at once.
                gifImageView.startAnimation();

                isPaused = false;

                isCanceled = false;

                // Reinicia la cuenta regresiva con el tiempo restante
                long totalDurationInMillis = timeRemaining;
                // The old timer is cancelled first so two timers never update the same views if
                // continue is tapped while already running.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but the length is the saved
                // remainder while the progress math still uses the full duration, so the bar
                // resumes at its earlier level.
                countDownTimer = new CountDownTimer(totalDurationInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Método que se llama en cada "tick" de la cuenta regresiva
                            long secondsRemaining = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(secondsRemaining));

                            // Calcula el progreso del progressBar en función del tiempo restante
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guarda el tiempo restante para poder reanudar tras una pausa
                            timeRemaining = millisUntilFinished;

                        } else {
                            // Cancela la cuenta regresiva si isPaused o isCanceled es verdadero
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against moving on if the screen was paused or left just as this
                        // timer ran out.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext()); }
                        if (sharedPref.getBoolean("voz",true)) {
                            String repText = ejercicioName;
                            ttsManager.initQueue(repText);
                        }
                        progressBar.setProgress(0);

                        // Both timers end by opening the same next screen.
                        Intent i= new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        Pause_9.this.finishAffinity();

                    }
                };
                countDownTimer.start();

            }
        });

        ImageView pausaImageButton = (ImageView) findViewById(R.id.pausa);
        pausaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                // Only the flag is set here; the next tick cancels the timer and keeps
                // timeRemaining at its last value.
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String repText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(repText);
                }
            }
        });

        ImageView imageButton = (ImageView) findViewById(R.id.left);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set so the running timer stops and its onFinish cannot also open
                // the next screen.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String ejer0 = ejercicio0Name;
                    // Speaks the previous exercise name before going back to MainActivity8.
                    ttsManager.initQueue(ejer0);
                }
                Intent i= new Intent(Pause_9.this, MainActivity8.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Plain finish is used here, unlike the countdown end, so only this activity
                // closes.
                Pause_9.this.finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Skipping forward stops this countdown the same way as going back, then opens the
                // same screen the countdown would.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }
                Intent i= new Intent(Pause_9.this, MainActivity9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                Pause_9.this.finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The GIF animates only while the screen is visible. It restarts here unless the
        // countdown is paused.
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

        // super is not called, so back never leaves directly; it opens the quit dialog and pauses
        // like the close button.
        new DialogCerrarRutina(Pause_9.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }

    /**
     * Builds and shows the quit dialog as soon as it is constructed; the instance itself is not
     * kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside dismisses it like the close icon, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; the countdown stays paused until the continue button is
                    // tapped.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Canceled first so a pending tick stops the timer and onFinish cannot open
                    // the next exercise after leaving.
                    isCanceled = true;
                    dialog.dismiss();
                    Pause_9.this.finish();

                    // Returns to the workout screen for this level after closing the countdown.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno6.class));

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses without resuming; isPaused stays true.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner runs after layout, so lifecycle calls before that skip
        // the ad.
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
        // Marks the countdown canceled so a tick arriving after destruction cancels the timer and
        // onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call, and the container is emptied first so only one banner
        // is attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size is computed after the view is attached, from the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        float density = outMetrics.density;

        // Measured in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size needs density-independent pixels, so a 1080 px container at density
        // 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

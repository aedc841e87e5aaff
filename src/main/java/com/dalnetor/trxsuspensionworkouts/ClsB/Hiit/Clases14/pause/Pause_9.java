/*
 * Runs a 40-second rest countdown before an exercise in a training sequence, with the exercise's
 * title, animated GIF and a details link on screen. A custom countdown timer ticks every 100 ms
 * and updates the seconds text and a progress bar. When it ends it can play a whistle and speak
 * the exercise name, then opens MainActivity9. The buttons pause, resume, skip back to
 * MainActivity8, skip ahead, share, or open a close dialog. They work by setting the shared
 * isPaused and isCanceled flags, which every timer callback checks. A banner ad is loaded into a
 * container that is hidden when the stored subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    /**
     * The exercise strings are handed to the details screen as extras and spoken by
     * text-to-speech; ejercicio0Name is spoken only when stepping back.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    ImageView ejer8, ejer9,ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    /**
     * Length of the countdown in seconds; it also scales the progress bar, so resumed timers still
     * measure against the full length.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Setting these flags does not stop a timer directly; each tick checks them and calls cancel()
     * itself, so setting either one stops the countdown within about 100 ms.
     */
    private boolean isPaused = false, isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Last remaining-millisecond value seen by an unpaused tick; Continue restarts from it, and it
     * stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private com.felipecsl.gifimageview.library.GifImageView gifImageView;

    //Anuncio
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private AdView adView;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so the app acts as unsubscribed until the flag
     * is saved.
     */
    public boolean getSubscribeItemValueFromPref(String ItemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(ItemName, false);
    }

    public void saveSubscribeItemValueToPref(String ItemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(ItemName, value);
        // commit() writes to disk synchronously, and its boolean result is ignored here.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing before the info dialog is created means the countdown cannot finish and
                // navigate away while the dialog is shown.
                isPaused = true;
                DialogInfoClases14  customDialogClases14 = new DialogInfoClases14(Pause_9.this);
            }
        });

        //Ejercicio 0
          ejercicio0Name = getResources().getString(R.string.trx_13);

        // Ejercicio de la clase
        ejercicioName= getResources().getString(R.string.trx_03);
        // The description reuses the title string resource, so the details screen gets the same
        // text for both.
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";

        //clase
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints every opaque pixel of the icon red, which marks this position in the
        // sequence.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        // Final copies let the anonymous click listener below capture the values.
        final String titulo_i=ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout Info = ((LinearLayout) findViewById(R.id.info));
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The timer stays paused after returning from the details screen; only the
                // Continue button restarts it.
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo",titulo_i );
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });


        /* ANUNCIO */

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Cree una identificación de dispositivo de prueba y dispositivos de simulador (emuladores).
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The test-device list is applied before any ad request is built in loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Ocultar Anuncio si es sub
        boolean isMonthlyAlreadyPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only the container's visibility depends on the flag; the banner load posted below runs
        // in both cases.
        if (isMonthlyAlreadyPurchased == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Espere hasta que el diseño de los contenedores de los anuncios esté prepararo y luego
        // carguemos y visualizemos el banner.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers the load until after layout, so getAdSize can read the
                        // container's real width.
                        loadBanner();
                    }
                });
        //FIN ANUNCIO

        //Cambiar la palabra preparate
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
            textPausa.setText(R.string.preparate);

        // Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Setting the timer value to the ProgressBar and TextView
        int time = 40;
        // 40 seconds becomes 40000 ms below, and the bar's scaling factor is 40 * 10 = 400.
        duration = time;

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation mirrors the bar, so it drains from the other side as progress
        // falls toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // TTS is initialised here before any initQueue call, which can come from a button or
        // onFinish.
        ttsManager.init(Pause_9.this);

        // The L suffix makes the multiplication long: 40 * 1000L = 40000.
        long durationInMillis = duration * 1000L;

        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled timer stops itself on its next tick; Continue builds a
                // fresh timer instead of restarting this one.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Countdown
                    textView.setText("" + millisUntilFinished / 1000);

                    // Progress Bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // progress = millis / 400, so 40000 gives 100, 20000 gives 50 and 399 gives 0;
                    // text shows millis / 1000, so 39999 reads "39".
                    progressBar.setProgress(progress);

                    // Only unpaused ticks record the time, so the stored value is the moment just
                    // before the pause.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard keeps a finish that fires after a pause, skip or exit from playing
                // sounds or opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to on when the key has never been set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Instance of text to speech
                if (sharedPref.getBoolean("voz", true)) {
                    String next = ejercicioName;
                    ttsManager.initQueue(next);
                }

                // The last tick can leave the bar above zero, so it is cleared before leaving.
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so Back cannot return to earlier steps.
                finishAffinity();
            }
        }.start();


        // Button Cerrar
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing keeps the countdown from finishing while the close dialog is open;
                // closing the dialog does not resume it.
                DialogCerrarRutina customDialog = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Buttom share
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The plain-text share opens a chooser and also pauses the timer and the GIF.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Button continuar
        ImageView button_continuar = (ImageView) findViewById(R.id.continuar);
        button_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter);
                }
                // The flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it at once.
                gifImageView.startAnimation();
                isPaused = false; // Reset the paused flag
                isCanceled = false; // Reset the canceled flag
                long remainingMillis = timeRemaining; // Get the remaining milliseconds
                // The old timer is canceled before the field is replaced, so two countdowns never
                // drive the same views.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but it starts from the saved
                // time; with 18000 ms left the bar resumes at 18000 / 400 = 45.
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(remainingMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Cuenta atrás
                            textView.setText("" + millisUntilFinished / 1000);

                            // Barra de progreso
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
                        if (sharedPref.getBoolean("voz", true)) {
                            String next = ejercicioName;
                            ttsManager.initQueue(next);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Button para pausa
        ImageView button_pausa = (ImageView) findViewById(R.id.pausa);
        button_pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The pause only sets the flag; the running timer notices it on its next tick and
                // cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
            }
        });

        // Button left
        ImageView button_left = (ImageView) findViewById(R.id.left);
        button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting both flags stops the running timer on its next tick and blocks its
                // onFinish from also opening MainActivity9.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String next = ejercicio0Name;
                    ttsManager.initQueue(next);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, unlike the timer's finishAffinity.
                finish();
            }
        });
        // Button right
        ImageView button_right = (ImageView) findViewById(R.id.right);
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Instance of text to speech
                if (sharedPref.getBoolean("voz", true)) {
                    String next = ejercicioName;
                    ttsManager.initQueue(next);
                }
                // Skipping ahead opens the same next screen the countdown would, but without the
                // whistle.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    /**
     * The GIF runs only while the screen is visible; the pause actions stop it too, and only
     * continue or a new onStart while unpaused restarts it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Restarting the GIF is skipped while paused, so coming back to a paused screen keeps it
        // still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    // Call when activity is back pressed
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it opens the confirmation
        // dialog and pauses instead.
        DialogCerrarRutina customDialog = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Open Dialog Cerrar rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            // The Dialog is built and shown entirely in this constructor, so creating an instance
            // is enough to display it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing with Back or an outside tap leaves the timer paused, the same as the
            // close and continue buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the timer canceled keeps its callbacks from acting before this
                    // screen finishes and the class screen starts.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase14Activity.class));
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

    //Anuncio
    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause; the null check covers the time
        // before loadBanner has run.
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
        // The flag makes any timer still running cancel on its next tick and skip navigation once
        // the activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    // Solicite y cargue un anuncio de banner.
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a second load from stacking another AdView beside the
        // old one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determina el tamaño del banner en píxeles basado en el ancho de visualización.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels and may be 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp for the adaptive size; for example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

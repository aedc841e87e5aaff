/*
 * Runs a ten-second get-ready countdown before the next exercise. onCreate shows that exercise's
 * name and GIF and ticks a seconds number and a rotated progress bar. At the end it plays a
 * whistle and speaks the name, each only if enabled, then opens MainActivity15. All handlers share
 * two flags: isPaused makes the next tick cancel the timer, continue rebuilds the timer from
 * timeRemaining, and isCanceled keeps onFinish from navigating after the user leaves. A banner is
 * loaded after layout, and its container is hidden when the stored monthly subscription flag is
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.DialogInfoClases5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The activity is locked to portrait; its state lives in instance fields that the listeners
 * registered in onCreate read and write.
 */
public class Pause_15 extends AppCompatActivity {

    private TextView textView, tituloEjercicio;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Round length in seconds, also used as the progress divisor: ms / (duration * 10) maps the
     * full 10000 ms round to 100.
     */
    private int duration;
    //Voz
    private TTSManager ttsManager = null;
    //De onFinish() a continuar
    private boolean isPaused = false;
    //De left y right
    private boolean isCanceled = false;
    /**
     * Replaced by a fresh instance each time continue is pressed; the previous instance is
     * cancelled first, and only the newest one is kept here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished recorded by a tick that ran while not paused; continue
     * restarts from it, so resuming can repeat up to one 100 ms tick.
     */
    private long timeRemaining = 0;
//Descripcion Ejercicio
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    //Pref to know if the user is pro
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. This file is separate from the default preferences that hold the
     * whistle and voice flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees the banner container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    //add-in to save the logged data to pref
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean success result is
        // ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
//BANNER
    private static final String TAG = "MyActivity";
    //Ad Unit ID
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why onPause, onResume
     * and onDestroy check it for null.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    //END - BANNER

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here makes the next tick cancel the countdown; it resumes only when the
                // continue button is pressed. The info dialog shows itself on construction.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno10(Pause_15.this);
            }
        });

//Descripcion Ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06); // AGREGAR DESCRIPCION DEL EJERCICIO!
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        tituloEjercicio = findViewById(R.id.titulo);
        tituloEjercicio.setText(ejercicioName);
//Gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
//TIEMPO
        ImageView imageEj8 = findViewById(R.id.ejer8);
        imageEj8.setImageResource(R.drawable.ic_ejercicios);
        imageEj8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);
//IMAGEN INFERIOR
        ImageView imageEjercicio = findViewById(R.id.image);
        imageEjercicio.setImageResource(R.drawable.clases_b_05);
//ALERTA INFO
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout infoBox = findViewById(R.id.info);
        infoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen opens on top of this one. When the user returns, isPaused is
                // still true, so onStart leaves the GIF still and the timer stays stopped until
                // continue is pressed.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        /* END - EJERCICIO */
//BANNER
        //Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The test-device list applies to every ad request made after setRequestConfiguration.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Reads the subscription flag from PREF_FILE, not from the default preferences.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        //user has monthly subscription
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //Since we're loading the banner based on the adContainerView size, we need to wait until this
        //view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
//TEMPORIZADOR
        TextView preparateTv = findViewById(R.id.textPausa);
        preparateTv.setText(R.string.preparate);
        // Access the saved data on the SharedPreferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duration of the round in seconds.
        duration = Integer.parseInt("10");
        // Initialize the progress bar and text view.
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees reverses the direction in which the bar drains as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        //Voz
        ttsManager = new TTSManager();
        // TTSManager is initialized with this activity before any handler calls initQueue.
        ttsManager.init(this);
        // Calculate the total duration of the round in milliseconds.
        long totalDuration = duration * 1000;
        // Start the timer with a countdown of the specified duration.
        countDownTimer = new CountDownTimer(totalDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the text view with the time remaining in seconds.
                if (isPaused || isCanceled) {
                    // A paused or cancelled state is only noticed here, on the next tick.
                    // timeRemaining is not updated, so it keeps the value from the last running
                    // tick.
                    cancel();
                } else {
                    // Integer division floors the value: 9950 ms shows 9, so "0" is displayed for
                    // the whole last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Update the progress bar with the percentage of time remaining.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Save the remaining time to be resumed later.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // If either flag is set when the timer finishes, no sound, speech or navigation
                // happens, so a screen the user has already left does not open MainActivity15
                // again.
                if (isPaused || isCanceled) {
                    return;
                }
                // Play the whistle sound.
                Boolean getSonido = sharedPref.getBoolean("pito", true);
                if (getSonido) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Voz coach
                Boolean getVoz = sharedPref.getBoolean("voz", true);
                if (getVoz) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Reset the progress bar.
                progressBar.setProgress(0);

                // overridePendingTransition(0, 0) suppresses the switch animation.
                // finishAffinity() closes this activity and those below it in the task that share
                // its affinity, so Back from MainActivity15 does not return here.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
// CERRAR
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog shows itself. Its continue button only dismisses it, so the
                // countdown stays stopped until the screen's own continue button is pressed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
// COMPARTIR
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 /* GIF */
                gifImageView.stopAnimation();
                // The countdown is paused before the share chooser covers the screen.
                isPaused = true;
                /* END - GIF */
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
// WEITER
        ImageView weiter = findViewById(R.id.continuar);
        weiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voz coach
                Boolean getVoz = sharedPref.getBoolean("voz", true);
                if (getVoz) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                /* GIF */
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                /* END - GIF */
                countDownTimer.cancel();
                // The new total is the remaining time, but progress still divides by the full
                // duration, so the bar resumes at the same value: 4300 ms left gives 43.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Update the text view with the time remaining in seconds.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Update the progress bar with the percentage of time remaining.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Save the remaining time to be resumed later.
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    @Override
                    public void onFinish() {
                        // This finish logic mirrors the first timer's onFinish; the two must be
                        // kept in step.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Same whistle and voice checks as the first timer, each true when unset.
                        Boolean getSonido = sharedPref.getBoolean("pito", true);
                        if (getSonido) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Voz coach
                        Boolean getVoz = sharedPref.getBoolean("voz", true);
                        if (getVoz) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        // Reset the progress bar.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });
// PAUSA
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* GIF */
                gifImageView.stopAnimation();
                isPaused = true;
                /* END - GIF */
                // Voz coach
                Boolean getVoz = sharedPref.getBoolean("voz", true);
                if (getVoz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
// ATRAS (IZQUIERDA)
        ImageView atras = findViewById(R.id.left);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause the timer.
                isPaused = true;
                isCanceled = true;
                // Voz coach
                Boolean getVoz = sharedPref.getBoolean("voz", true);
                if (getVoz) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Uses finish() rather than finishAffinity(), so only this activity closes before
                // MainActivity7 appears.
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
// ADELANTE (DERECHA)
        ImageView adelante = findViewById(R.id.right);
        adelante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause the timer.
                isPaused = true;
                isCanceled = true;
                // Voz coach
                Boolean getVoz = sharedPref.getBoolean("voz", true);
                if (getVoz) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Skips the rest of the countdown and opens the same screen that onFinish would.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    /* GIF */
    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or share chooser, the GIF stays still while the
        // countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the flags are not touched.
        gifImageView.stopAnimation();
    }
    /* END - GIF */

    /* SALIR / BAJAR APP */
    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the GIF and countdown
        // while it is open.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /* END - SALIR / BAJAR APP */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialogo = new Dialog(context);
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogo.setCancelable(true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogo.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView cerrarDialogo = dialogo.findViewById(R.id.buttonCerrar);
            Button salir = dialogo.findViewById(R.id.buttonSalir);
            Button continuar = dialogo.findViewById(R.id.buttonContinuar);
            //Botones
            cerrarDialogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogo.dismiss();
                }
            });
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finish() so any later tick or onFinish of the
                    // countdown cannot open MainActivity15.
                    isCanceled = true;
                    dialogo.dismiss();
                    finish();
                    // finish() does not return from this method, so this startActivity still runs
                    // and opens Clase5Nivel3Entreno10 in place of the finished activity.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno10.class));
                }
            });
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogo.dismiss();
                }
            });
            dialogo.show();
        }
    }
    /* BANNER */
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), and in onResume it is resumed after
        // super.onResume().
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
        // Also marks the countdown cancelled, so timer callbacks arriving after destruction do not
        // navigate.
        isCanceled = true;
        super.onDestroy();
    }
    /** Determine the size of the banner and load it. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a second call replaces the banner instead of stacking
        // another view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why loadBanner is run from post()
        // after layout.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    /** Determine the size based on device screen size. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Example: a 1080 px container on a screen with density 2.625 gives an ad width of 411 dp
        // after the int cast truncates 411.43.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container not yet laid out reports 0, so the full screen width in pixels is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner for this width in the current orientation;
        // the SDK picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /* END - BANNER */
}

/*
 * Runs one timed exercise screen of a workout. It shows the exercise's title, GIF and tool image,
 * counts down 40 seconds with a text timer and progress bar, and then hands control to the Pause_7
 * screen. The countdown is steered by the shared flags isPaused and isCanceled and by
 * timeRemaining: pausing actions set isPaused so the next tick cancels the timer, and the continue
 * button builds a fresh timer from timeRemaining. Voice prompts through TTSManager and a whistle
 * through SoundPool are gated by the default preferences "voz" and "pito". A banner ad is loaded
 * after layout into a container that is hidden when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for a single exercise. It leaves either sideways to Pause_6 or Pause_7, or back out to
 * Clase5Nivel2Entreno9, and it finishes itself on each path.
 */
public class MainActivity6 extends AppCompatActivity {

    /**
     * Exercise length in seconds, set to 40 in onCreate. It sets the timer length (duration * 1000
     * ms) and is also the divisor base that turns remaining milliseconds into a progress value.
     */
    private int duration;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why onPause, onResume
     * and onDestroy check for null first.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //Verifica si la suscripcion está activa
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Subscription flags live in their own preference file opened with mode 0 (private). This is
     * separate from the default preferences that hold the "voz" and "pito" switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a device with no saved purchase flag shows
     * the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String purchaseValueName) {
        return getPreferenceObject().getBoolean(purchaseValueName, false);
    }
    public void saveSubscribeItemValueToPref(String purchaseValueName, boolean purchaseValue) {
        // commit writes synchronously and blocks until the value is persisted.
        getPreferenceEditObject().putBoolean(purchaseValueName, purchaseValue).commit();
    }
    ///////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the layout and ad width are always measured in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.activity_clase_ejercicio);

        // Info dialog
        ImageView infobtn = findViewById(R.id.buttonInfoClases);
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping the GIF and setting isPaused makes the running timer cancel itself on
                // its next tick. Only the continue button starts it again.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno9(MainActivity6.this);
            }
        });

        // info for DetailActCls.class --> item 7
        // Ejercicio actual
        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        // The video identifier is passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "YydaGr2-88o";
        // Ejercicio siguiente
        ejercicioNext = getResources().getString(R.string.trx_05);


        // Desactivar vistas innecesarias
        ejer11 = findViewById(R.id.ejer11);
        // Hides the ejer11 to ejer15 images, which this exercise does not use.
        ejer11.setVisibility(View.GONE);

        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);


        // Item '01') Encabezado
        // Item '02') Imagen de cabecera
        ImageView fotoEncabecera = findViewById(R.id.image);
        fotoEncabecera.setImageResource(R.drawable.clases_b_05);

        // Item '03') Titulo de la rutina
        TextView Titulo = findViewById(R.id.titulo); // Titulo de los ejercicios
        Titulo.setText(ejercicioName);

        // Item '04') Gif
        gifImageView= findViewById(R.id.gifImageView);
        // Glide loads the GIF reference held in ejercicioGif into the animated view.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Item '05') Descripcion
        // Info for DetailActCls.class
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;


        // Item '06') Imagen tools
        ImageView ejercicioToolsImg = findViewById(R.id.ejer6);
        ejercicioToolsImg.setImageResource(R.drawable.ic_tool_8);


        // Item '07') Texto info c/Intent
        LinearLayout infoBoton = findViewById(R.id.info);
        infoBoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the detail screen pauses the countdown the same way the info button
                // does. After returning, onStart keeps the GIF still because isPaused is true.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intentDetail = new Intent(MainActivity6.this, DetailActCls.class);
                // To pass any data to next activity
                intentDetail.putExtra("titulo",titu);
                intentDetail.putExtra("desc",des);
                intentDetail.putExtra("gif",g);
                intentDetail.putExtra("video",v);
                // start your next activity
                startActivity(intentDetail);


            }
        });


        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches. Every read
        // here defaults them to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // Time duration of excercise
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers test device identifiers with the ads SDK before any banner is requested.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored true value for SubsActivity.monthlyId hides the ad area; otherwise it is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        final ImageView boton = findViewById(R.id.continuar);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the exercise. Both flags must be cleared first, or the new timer's first
                // tick would see them set and cancel itself.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Whereabouts you set it to true previously, set it to false
                long millisUntilFinished = timeRemaining; // Start from where left off
                // Cancels any older timer, so that two timers never tick at once and write to the
                // same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The new timer runs only for the time left at the last recorded tick, with a tick
                // interval of 100.
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Converts remaining time to a 0–100 value. With duration 40 the
                            // divisor is 400, so 40000 ms gives 100, 30000 ms gives 75 and 399 ms
                            // gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Track the time remaining
                        } else {
                            // A paused or cancelled tick stops this timer. timeRemaining keeps the
                            // last value recorded, which continue then uses.
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Guards against navigation when the timer ends after a pause, a jump to
                        // another screen or destruction.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Announces the resume only when voice prompts are enabled; they default to on.
                if (sharedPref.getBoolean("voz", true)) {
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }
            }
        });

        final ImageView boton2 = findViewById(R.id.pausa);
        boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing does not cancel the timer here; the next tick sees isPaused and cancels
                // it.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String textoPasuar = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoPasuar);
                }
                isPaused = true;
            }
        });
        final ImageView boton3 = findViewById(R.id.left);
        boton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the timer before leaving. The screen then opens Pause_6
                // with no transition animation and finishes itself, so it does not remain in the
                // back stack.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoPasuar = getResources().getString(R.string.pausa);
                    String textoPasuarActiv = ejercicioName;
                    ttsManager.initQueue(textoPasuar + textoPasuarActiv);
                }
                Intent intent = new Intent(MainActivity6.this, Pause_6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        final ImageView boton4 = findViewById(R.id.right);
        boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the left button, but the voice prompt names the next exercise and
                // the target is Pause_7. This matches what happens when the countdown ends.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoPasuar = getResources().getString(R.string.pausa);
                    String textoPasuarActiv = ejercicioNext;
                    ttsManager.initQueue(textoPasuar + textoPasuarActiv);
                }
                Intent intent = new Intent(MainActivity6.this, Pause_7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Cerrar Actividad
        final ImageView cerrarBtn = findViewById(R.id.buttonClose);
        cerrarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the close confirmation and pauses. Dismissing the dialog leaves the
                // exercise paused until continue is pressed.
                new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Boton compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a plain-text message through the system chooser.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        // Barra de progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it fills from the opposite end as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // The click listeners above use ttsManager only when clicked, which happens after this
        // assignment has run.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown of the full 40000 ms, with the same tick and finish logic as the one
        // built by the continue button.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Track the time remaining
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };

        // The countdown starts as soon as the screen is created, with no user action needed.
        countDownTimer.start();

    }

    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Shared by every listener, both timers and the lifecycle methods. isPaused marks a user
     * pause, and isCanceled marks that the screen is leaving.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Stays 0 until the first tick records a value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only if the user had not paused. For example, after coming
        // back from the detail screen it stays still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Only the animation stops here; the countdown keeps ticking while the screen is not
        // visible.
        gifImageView.stopAnimation();
    }

    // --> Encabezado
    // Item '01') Nombre ejercicio actual rutina
    String ejercicioName;
    // Item '02') Descripcion ejercicio actual rutina
    String ejercicioDesc;
    // Item '03') Video Ejercicio actual rutina
    String ejercicioVideo;
    // Item '04') GIF Ejercicio actual rutina
    String ejercicioGif;
    // Item '05') Nombre ejercicio siguiente rutina
    String ejercicioNext;
    // Item '06') Static imagenes de ejercicios de aparatos
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;


    // Metodo para atrás de Android
    @Override
    public void onBackPressed() {
        // The back key asks for confirmation through the dialog instead of finishing, and it
        // pauses the exercise meanwhile.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Building an instance shows the dialog at once; no reference to it is kept.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because the dialog is cancelable, back or an outside tap dismisses it with the same
            // effect as the close icon.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarDialog = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalirDialog = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuarDialog = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalirDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled stops any pending timer callbacks. finishAffinity then closes
                    // this task's activities before Clase5Nivel2Entreno9 is started.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class));
                }
            });

            buttonContinuarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Runs only when a countdown ends unpaused and uncancelled. It empties the bar, optionally
     * plays the whistle and announces the next exercise, then moves to Pause_7.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext()); // Play the whistle sound
        }
        if (sharedPref.getBoolean("voz", true)) {
            String textoPasuar = getResources().getString(R.string.pausa);
            String textoPasuarActiv = ejercicioNext;
            ttsManager.initQueue(textoPasuar + textoPasuarActiv);
        }
        Intent intent = new Intent(MainActivity6.this, Pause_7.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner while the screen is not in the foreground.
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
        // Marks the screen as cancelled so that any timer still running cancels on its next tick
        // and its onFinish skips navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so it only ever holds the newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container's laid-out width, which is why loadBanner is posted to
        // run after layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container width in pixels, which is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

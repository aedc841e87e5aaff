/*
 * Runs one timed step of a workout sequence on a portrait screen. It shows the exercise name and
 * GIF and counts down 40 seconds on a label and a progress bar; at the end it may whistle and
 * speak the name, depending on the default preferences, and then opens the next step, M15. The
 * countdown is a chain of CountDownTimer objects that share isPaused, isCanceled and
 * timeRemaining: any pause source sets a flag, the next tick cancels the timer while the last
 * remaining time is kept, and the continue button starts a fresh timer from that value. The left
 * and right arrows jump to M9 or M15 at once, and the close or back dialog can leave for the
 * workout overview. A bottom banner ad is sized from the laid-out container.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Started and stopped together with the pause state, so the animation freezes whenever the
     * countdown is paused.
     */
    private GifImageView gifImageView;

    /**
     * Spoken when the countdown finishes and when the right arrow is pressed.
     */
    String ejercicioName;
    /**
     * Name of the previous exercise, spoken only when the left arrow leads back to M9.
     */
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Created in onCreate; every voice prompt goes through initQueue and only when the "voz"
     * preference is true (default true).
     */
    private TTSManager ttsManager = null;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

//monet
    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Reads PREF_FILE with mode 0 (MODE_PRIVATE); this file is separate from the default
     * preferences that hold the sound and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();

    }

    /**
     * A missing key reads as false, so a user with no stored subscription keeps the banner
     * container visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean flag) {
        getPreferenceEditObject().putBoolean(key, flag).commit();
    }
//fin monet

    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle method checks for
     * null first.
     */
    private AdView adView;

    /**
     * Both flags are read inside onTick, so setting either one stops the countdown on the
     * next tick, up to 100 ms later, not at once.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time Continue is pressed, after the old one is cancelled.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set on each 100 ms tick, so a resumed countdown starts from the last tick's value and can
     * repeat up to one tick.
     */
    private long timeRemaining = 0;

    /**
     * Default preferences, read for "pito" (whistle) and "voz" (voice); both default to true.
     */
    private SharedPreferences sharedPref;
    /**
     * Length in seconds; it also sets the progress scale, as the divisor in duration * 10.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not rebuilt on rotation, which would restart the
        // timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown, and dismissing it does not resume
                // it; only Continue does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno2 dialogInfoClases5Nivel3Entreno2 = new DialogInfoClases5Nivel3Entreno2(P15.this);
            }
        });


        //nombre ejercicio para pasar con botones
        ejercicio0Name = getResources().getString(R.string.z32);

        //nombre ejercicio para info
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";

        //nombre ejercicio
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Muestra el GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //marca el ejercicio actual
        ImageView ejercicios = findViewById(R.id.ejer10);
        // ejer10 is the tenth step indicator; SRC_IN recolours the icon red while keeping its
        // shape from the alpha channel.
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        int color = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        ejercicios.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        //imagen CLASE
        ImageView imageNivel = findViewById(R.id.image);
        imageNivel.setImageResource(R.drawable.clases_05);

        //bindea < INFO

        final String title = ejercicioName;
        // The anonymous listener below captures these final locals.
        final String desc =  ejercicioDesc;
        final String gif =  ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening DetailActCls; on return onStart sees isPaused and leaves
                // the GIF frozen until Continue.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent detalEjer = new Intent(P15.this, DetailActCls.class);
                detalEjer.putExtra("titulo", title);
                detalEjer.putExtra("desc", desc);
                detalEjer.putExtra("gif", gif);
                detalEjer.putExtra("video", video);
                startActivity(detalEjer);
            }
        });

        //borra ejercicios vacios
ImageView ejer11 = findViewById(R.id.ejer11);
// The layout has fifteen step indicators, and this workout uses ten.
ejer11.setVisibility(View.GONE);
ImageView ejer12 = findViewById(R.id.ejer12);
ejer12.setVisibility(View.GONE);
ImageView ejer13 = findViewById(R.id.ejer13);
ejer13.setVisibility(View.GONE);
ImageView ejer14 = findViewById(R.id.ejer14);
ejer14.setVisibility(View.GONE);
ImageView ejer15 = findViewById(R.id.ejer15);
ejer15.setVisibility(View.GONE);

//INICIO GOOGLE BANNER
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(P15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applied through setRequestConfiguration before any ad request is built.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);


        //GONE si tiene premium

        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            // The monthly subscription flag changes only the container's visibility; the post
            // below runs loadBanner in both cases.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE); }


        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



//TEXTO PREPARATE EL SIGUIENTE MOVIMIENTO
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);



//Configuraci n del temporizador
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Obtiene la duracion configurada en el temporizador
        int tiempoSharedPref = 0;
        // The length comes from the fixed string "40", not from sharedPref, so every run lasts 40
        // seconds.
        String tiempoSharedPrefStr = "40";
        tiempoSharedPref = Integer.parseInt(tiempoSharedPrefStr); // Convierte el valor a un entero

        duration = tiempoSharedPref;

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors it, so it fills and drains from the opposite end.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // Configura el temporizador con la duracion configurada
        long timerDuration = (long) duration * 1000;

        // Starts at 40000 ms and ticks every 100 ms. Example tick: 25430 ms left shows "25"
        // (integer division by 1000) and progress 25430 / (40 * 10) = 63, so progress runs from
        // 100 down to 0 over the step.
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Si el temporizador está pausado o cancelado, cancela el temporizador
                if(isPaused||isCanceled) {
                    // The timer is cancelled from inside its own tick, and timeRemaining keeps the
                    // previous tick's value for Continue to resume from.
                    cancel();
                } else {
                    // Actualiza la barra de progreso
                    // TextView que muestra la cuenta regresiva
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Calcula el progreso como una fracción de la duración total
                    int progress = (int) (millisUntilFinished/ (duration * 10));

                    // Actualiza el progreso del ProgressBar
                    progressBar.setProgress(progress);


                    // Almacena el tiempo restante actual
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // If a flag was set just before the end, the timer must not advance the workout or
                // play sounds.
                if (isPaused || isCanceled) {
                    return;
                }
                // Cuando la cuenta regresiva termina, actualiza la barra de progreso y crea un Intent
                if(sharedPref.getBoolean("pito", true)){ SoundPool.playWhistle(getApplicationContext());}
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text); }

                // Empties the bar explicitly, because the last tick may have left a small non-zero
                // value.
                progressBar.setProgress(0);

                // M15 is the next step in the sequence.
                Intent nextIntent = new Intent(P15.this, M15.class);
                startActivity(nextIntent);

                // Zero resources disable the transition animation, so the steps change without a
                // visible slide.
                overridePendingTransition(0,0);

                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from M15 does not return to earlier steps.
                finishAffinity();
            }
        };
        // The countdown starts as soon as the screen is created; nothing waits for the TTS engine
        // to be ready.
        countDownTimer.start();





//boton cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor, and the pause flag is set right
                // after, before the next tick.
                new DialogCerrarRutina (P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


// boton share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown, and it stays paused after the chooser closes.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


                // CONTINUAR
                ImageView continuar = findViewById(R.id.continuar);
                // Resumes the countdown and also restarts it if it was running, since the current
                // timer is always cancelled and rebuilt.
                continuar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Voz
                        if (sharedPref.getBoolean("voz", true)) {
                            String msgWeiter = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(msgWeiter);}

                        // Both flags are cleared before the new timer starts, otherwise its first
                        // tick would cancel it at once.
                        gifImageView.startAnimation();
                        isPaused = false;
                        isCanceled = false;

                        // Continuar con la cuenta regresiva
                        long remainingTime = timeRemaining;

                        // Continuar con la cuenta regresiva
                        countDownTimer.cancel();
                        // Progress still divides by the full duration, so the bar continues where
                        // it stopped: paused at 12300 ms, it resumes showing "12" at progress 30.
                        countDownTimer = new CountDownTimer(remainingTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Si el temporizador está pausado o cancelado, cancela el temporizador
                                if (isPaused||isCanceled) {
                                    cancel();
                                } else {
                                    // Actualiza la barra de progreso
                                    // TextView que muestra la cuenta regresiva
                                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                                    // Calcula el progreso como una fracción de la duración total
                                    int progress = (int) (millisUntilFinished/ (duration * 10));

                                    // Actualiza el progreso del ProgressBar
                                    progressBar.setProgress(progress);

                                    // Almacena el tiempo restante actual
                                    timeRemaining = millisUntilFinished;
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Same guard as the first timer, so a pause or exit near the end
                                // does not open M15.
                                if (isPaused || isCanceled) {
                                    return;
                                }
                                if(sharedPref.getBoolean("pito", true)){ SoundPool.playWhistle(getApplicationContext());}
                                if (sharedPref.getBoolean("voz", true)) {
                                String text = ejercicioName;
                                       ttsManager.initQueue(text);
                                }

                                // Cuando la cuenta regresiva termina, actualiza la barra de progreso y crea un Intent

                                progressBar.setProgress(0);

                                // Crear el Intento y iniciar la siguiente actividad_detalle
                                Intent nextIntent = new Intent(P15.this, M15.class);
                                startActivity(nextIntent);
                                overridePendingTransition(0,0);
                                // Clears this step and the earlier ones from the task, as at the
                                // end of the first timer.
                                finishAffinity();
                            }
                        };
                        countDownTimer.start();


                    }
                });
                //PAUSA
                ImageView pausa = findViewById(R.id.pausa);
                // Only raises the flag; the countdown stops at the next tick, up to 100 ms later.
                pausa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        // Voz
                        if (sharedPref.getBoolean("voz", true)) {
                            String msgPausa = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(msgPausa);}

                    }
                });

        //left
        ImageView buttonLeft = findViewById(R.id.left);
        // Setting both flags stops the running timer before navigation; finish() removes only this
        // activity, so M9 takes its place.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el temporizador
                isPaused = true;
                isCanceled =true;
                // Voz

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // M9 is the previous step; the spoken name is the previous exercise's name.
                Intent previousLink = new Intent(P15.this, M9.class);
                startActivity(previousLink);
                overridePendingTransition(0,0);
                finish();

            }
        });

        //right
        ImageView buttonRight = findViewById(R.id.right);
        // Skips ahead early: no whistle plays, only the current name is spoken, and M15 opens.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled =true;

                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent nextLink = new Intent(P15.this, M15.class);
                startActivity(nextLink);
                overridePendingTransition(0,0);
                finish();
            }
        });
    }
//fin inicio






    //_________________________________________________________________________________________________________________
    private class DialogCerrarRutina {
        /**
         * An inner class, so its buttons can set isCanceled and finish the enclosing activity
         * directly.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // Close and Continue only dismiss the dialog; the countdown stays paused until the
            // Continue icon on the screen is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled makes any pending tick cancel the timer and blocks onFinish; the
                    // activity then finishes and opens the workout overview.
                    isCanceled =true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno2.class));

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
//___________________________________________________________________________________________________________




    @Override
    protected void onStart() {
        super.onStart();

        // If the countdown is paused, for example after returning from DetailActCls, the GIF stays
        // frozen to match it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops; isPaused is not set here, so this method does not stop the
        // countdown.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen and super is not called; it shows the exit dialog and
        // pauses instead.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    //inicio ADS

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run.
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
        // A tick still scheduled after destruction sees this flag, cancels its timer and skips
        // onFinish.
        isCanceled = true;
        super.onDestroy();
    }




    /**
     * Each call creates a new AdView and clears the container first, so only one banner is ever
     * attached.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously; the banner appears in the container once an ad arrives.
        adView.loadAd(adRequest);
    }


    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics fills outMetrics in place with the density and screen width used below.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width is in pixels, and reads 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

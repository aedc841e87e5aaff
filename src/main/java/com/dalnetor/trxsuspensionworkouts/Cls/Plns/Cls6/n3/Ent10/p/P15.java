/*
 * Runs the ten-second countdown before one exercise of a workout, showing its GIF, spoken cues and
 * a banner ad. A timer updates a text view and a rotated progress bar on each tick. On completion
 * it whistles and speaks the exercise name as preferences allow, then opens M15 and finishes the
 * task's activities. Most click handlers set the isPaused and isCanceled flags that each tick
 * reads, and timeRemaining holds the point from which continuar restarts. Left and right jump
 * straight to M7 or M15, and close or back offer a dialog that returns to Clase6Nivel3Entreno10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.DialogInfoClases6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("deprecation")
public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // Your ad unit id. Replace with your actual ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // Ad references in the app.
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Names the preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref. It is a different store from the default preferences in
     * sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Countdown length in seconds. Both timers multiply it by 1000 to get milliseconds and by 10
     * to get the progress divisor.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    /**
     * Default shared preferences, where the "pito" key gates the whistle and "voz" gates speech.
     * Both keys default to true when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * The name is spoken when the timer completes and shown as the title; all four values are
     * passed to DetailActCls by the info row.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name spoken when the left arrow leads back to M7.
     */
    String ejercicio0Name;

    private TTSManager ttsManager = null;

    //Creamos una variable para poder pausar o reanudar el cronometro
    private boolean isPaused = false;

    //Creamos una variable para poder detener el cronometro
    private boolean isCanceled = false;
    /**
     * Replaced by continuar with a new instance, so code that stops the timer must go through this
     * field rather than a saved copy.
     */
    private CountDownTimer countDownTimer;

    //Definimos una variable que sera usada para almacenar el tiempo actual cuando se ejecuta la accion de
    //pausar para el cronometro
    //El cronometro empieza en 0, si se llega a inicializar en otro tiempo, podrá cambiar el comportamiento
    //al reanudar un cronometro pausado
    private long timeRemaining = 0;

    /**
     * Mode 0 opens the file private to the app. Both helpers reopen it on every call rather than
     * caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so an unknown subscription state leaves ads
     * visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously, so the calling thread waits for the disk write.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SetTextI18n")
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rotation would recreate the activity and run onCreate again, starting a fresh
        // ten-second timer; locking to portrait avoids that.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and pauses the timer before showing the exercise list. Closing
                // that dialog does not resume anything, so the user must tap continuar.
                gifImageView.stopAnimation();

                isPaused = true;

                new DialogInfoClases6Nivel3Entreno10(P15.this);
            }
        });

        // z102 names the exercise reached by the left arrow, and z37 names this one; its
        // description and GIF use the same key.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (findViewById(R.id.gifImageView));

        Glide
            .with(this)
            .load(ejercicioGif)
            .into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageEjer = findViewById(R.id.image);
        imageEjer.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous click listener can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout informacion = findViewById(R.id.info);
        informacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opens the detail screen on top. This activity stays behind it with the timer
                // paused.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration
                        .Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        adContainerView = findViewById(R.id.ad_view_container);

        // A set monthly subscription flag hides the container, but loadBanner is still posted
        // below in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Tiempo de preparacion del cronometro

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // With duration 10, the first timer runs 10000 ms and the progress divisor is 100.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);

        // Rotating by 180 degrees makes the bar fill and drain from the opposite end to its
        // default.
        progressBar.setRotation(180.0f);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);


        // Ten seconds with a tick every 100 ms. The buttons never cancel this timer directly,
        // except continuar. They set isPaused or isCanceled, and the next onTick cancels it. So
        // timeRemaining keeps the value from the last unpaused tick, which can be up to 100 ms old.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 10000 ms shows 10, 9999 ms shows 9, and the
                    // last second shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Each progress point is duration * 10 ms, which is 100 ms for a 10 s run. For
                    // example, 7300 ms gives 7300 / 100 = 73.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // guardamos el tiempo para reanudar
                } else {
                    cancel(); // Cancelamos el contador
                }
            }

            @Override
            public void onFinish() {
                // The flags are rechecked here so that a paused or abandoned screen never
                // whistles, speaks or opens M15.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    String name = ejercicioName;
                    ttsManager.initQueue(name);

                }

                progressBar.setProgress(0);

                // Moves on to M15 with no transition animation. finishAffinity() closes this
                // activity together with the ones below it in the task, whereas the arrows close
                // only this activity with finish().
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the confirm dialog and freezes the timer. Continue in that dialog only
                // dismisses it, so the countdown stays paused until continuar.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;


            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Shares plain text through the system chooser, with the timer already paused.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Agregar el enlace al contenido que deseas compartir
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(tts);
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Stops the previous timer before starting a new one from timeRemaining. Any
                // change to the tick or finish logic must be made in both this timer and the first
                // one.
                countDownTimer.cancel();
                // When continuar is tapped while nothing is paused, timeRemaining is at most one
                // tick old, so the restart moves the countdown back by less than 100 ms.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // guardamos el tiempo para reanudar
                        } else {
                            cancel(); // Cancelamos el contador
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
                            String name = ejercicioName;
                            ttsManager.initQueue(name);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();


            }
        });


        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                // Only sets the flag. The running timer cancels itself on its next tick and leaves
                // timeRemaining at the last value it displayed.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(tts);
                }


            }
        });


        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set so that the timer's pending tick and finish do nothing after
                // this screen hands over to M7.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicio0Name;
                    ttsManager.initQueue(tts);
                }


                // finish() closes only this screen and leaves the earlier activities in the back
                // stack.
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String tts = ejercicioName;
                    ttsManager.initQueue(tts);
                }


                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Returning from DetailActCls or the share chooser leaves isPaused true, so the GIF stays
        // still until continuar restarts it.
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
     * Back is redirected to the confirm dialog. The activity is not finished here, only paused.
     */
    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;


    }

    /**
     * Confirm dialog shown by the close button and by back. As an inner class it can set
     * isCanceled and finish this activity from Salir.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isCanceled keeps the paused timer from ever completing before this activity
                    // finishes and Clase6Nivel3Entreno10 opens.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno10.class));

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

    /**
     * The ad is paused before the superclass call, mirroring onResume, which resumes it after.
     */
    @Override
    public void onPause() {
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any tick or finish delivered after destruction a no-op, so a destroyed screen
        // cannot open M15.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Empties the container so that it holds only the new AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use to load ads. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 if read before layout, which is why loadBanner is run
        // through post().
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size call. For example,
        // 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}

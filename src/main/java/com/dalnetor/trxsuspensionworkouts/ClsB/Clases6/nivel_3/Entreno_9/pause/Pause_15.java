/*
 * Runs the rest screen before the next exercise of a fixed workout. It shows the upcoming
 * exercise's name and gif and counts 50 seconds down on a label and a progress bar. When the count
 * ends, it plays a whistle and speaks the exercise name (each only if enabled in default
 * preferences) and hands over to MainActivity15. Side buttons jump straight to MainActivity9 or
 * MainActivity15, while pause, play, info, share, back and close all work through the shared
 * isPaused and isCanceled flags and timeRemaining, which the timer callbacks read. A banner ad is
 * loaded after layout, and its container is hidden when the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Reads the named app-private file (mode 0), which holds the subscription flag. sharedPref
     * below is a different store: the default preferences file with the sound and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a missing key, so the ad container stays visible until the flag has been
     * saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Countdown length in seconds. Both timers also use it to scale the progress bar, so changing
     * it changes both the start value and that scale.
     */
    private int duration;

    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * ejercicio0Name is spoken when going back with the left button. ejercicioName is the title
     * and is spoken when the countdown ends or the right button is pressed.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * On every tick the timers check isPaused and isCanceled and cancel themselves. timeRemaining
     * keeps the last ticked value so that play can start a new timer from there.
     */
    private boolean isPaused = false;
    private long timeRemaining = 0;
    private boolean isCanceled = false; // variable global para indicar si se ha presionado el botón izquierdo o derecho
    private CountDownTimer countDownTimer;

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The stopped gif and isPaused are not undone when the info dialog closes; the
                // countdown resumes only through the play button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno9(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        // Hides progress markers 11 to 15; marker 10 gets a red tint further down.
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        final TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        // Inicia el gif al cargar la actividad
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        int colorId= R.color.colorRojo;
        // SRC_IN keeps the icon's alpha and replaces its colors with the tint color.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorId), PorterDuff.Mode.SRC_IN);

        ImageView imageLastEjer = findViewById(R.id.image);
        imageLastEjer.setImageResource(R.drawable.clases_b_06);

        final LinearLayout linearInfo = findViewById(R.id.info);
        // Copied into locals so the anonymous listener captures these values when it is created.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        linearInfo.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Pause_15.this, DetailActCls.class);
                i.putExtra ("titulo", titulo);
                i.putExtra ("desc", desc);
                i.putExtra ("gif", gif);
                i.putExtra ("video", video);
                // Because isPaused is now true, onStart does not restart the gif on return from
                // the detail screen.
                startActivity(i);
            }
        });
        /////////////////////////Publicidad//////////////////////////
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed test device are served as test ads.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Get the ad view.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the flag; loadBanner below is posted in both
        // branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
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

        ////////////////////////Cuenta atrás/////////////////////////
        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);
        // Obtenemos las preferencias compartidas
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 50 seconds, so the timer below runs 50,000 ms with a tick every 100 ms.
        String durationString = "50";
        duration = Integer.parseInt(durationString);
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so it drains in the opposite direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Creamos el objeto TTSManager y lo inicializamos
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // duration * 1000 is computed as an int (50,000 here) and then widened to long.
        long timeInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(timeInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 12,900 ms remaining shows 12.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time onto 0 to 100: millis / (50 * 10) = millis / 500.
                    // For example, 50,000 ms gives 100 and 37,400 ms gives 74.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // actualizamos el tiempo restante

                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that ends after a pause or cancel must not play sounds or navigate.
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
                Intent i = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog's continue button only dismisses it, so the countdown stays halted
                // until play is pressed.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Play works whether or not a pause came first: it clears both flags and restarts
                // from the last ticked value. If voice is on, it first announces the resume.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // indicar que no se ha cancelado
                long timeInMillis = timeRemaining; // el tiempo restante
                // The old timer may not have seen isPaused yet, so it is cancelled before being
                // replaced. Otherwise two timers would update the label, and both could navigate
                // on finish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still the full 50 s, so resumed progress keeps the same
                            // scale: 20,000 ms left gives 40.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // actualizamos el tiempo restante

                        } else {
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
                        Intent i = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Speaks the pause phrase if voice is on; the timer itself is not cancelled here.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView leftButton = findViewById(R.id.left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before leaving so the still-running timer cancels on its next
                // tick and its onFinish cannot start MainActivity15 after the jump.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Uses finish rather than finishAffinity, so only this activity is closed.
                Intent i = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView rightButton = findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    //Reanuda la animación del gif al mostrarse la actividad
    @Override
    protected void onStart() {
        super.onStart();
        // After pause, info, details or share, isPaused stays true, so returning here leaves the
        // gif stopped until play is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //Detiene la animación del gif al ocultarse la actividad
    @Override
    protected void onStop() {
        super.onStop();
        // Only the gif stops and the flags are untouched. The countdown keeps running while the
        // activity is hidden and can still navigate when it ends.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called, so the activity stays open and
        // the close dialog decides.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run.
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
        // Marks the countdown cancelled, so a timer outliving this activity stops on its next tick
        // and skips onFinish's navigation.
        isCanceled = true;
        super.onDestroy();
    }
    /** Determine the ad size and load a new ad. */
    private void loadBanner() {
        // Each call makes a new AdView and empties the container first, so the container holds at
        // most one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adView size to the ideal ad size.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /** Determines the size of the adaptive banner ad. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
// If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Función para mostrar el cuadro de dialogo
    private class DialogCerrarRutina {
        /**
         * An inner, non-static class, so its listeners can set the outer activity's isCanceled and
         * call its finish and startActivity.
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

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting isCanceled stops the countdown from navigating after exit; then this
                    // activity finishes and Clase6Nivel3Entreno9 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));

                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only dismisses the dialog; isPaused remains true, so the user must press
                    // play to resume.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}

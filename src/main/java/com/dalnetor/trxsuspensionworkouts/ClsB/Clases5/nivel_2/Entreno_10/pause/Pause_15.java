/*
 * Runs a ten-second get-ready countdown before the trx_06 exercise, showing its title and GIF, a
 * seconds label and a reversed progress bar; at zero it calls the whistle and voice helpers and
 * opens MainActivity15. Buttons and lifecycle methods never stop the timer directly but set
 * isPaused or isCanceled, which make it cancel itself on its next tick and make onFinish return
 * early. The continue button rebuilds the timer from timeRemaining, the last value a tick saved.
 * The info dialog, detail screen, share sheet, pause button and close dialog all pause first. A
 * banner ad is requested after layout and its container is hidden for monthly subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Each exit path (timer end, left and right arrows, Salir in the close dialog) starts another
 * screen and finishes this one.
 */
public class Pause_15 extends AppCompatActivity {

    /**
     * ejercicioName is both the title shown and the text spoken when moving on; ejercicio0Name is
     * spoken only by the left arrow.
     */
    String ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif, ejercicio0Name;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;

    private FrameLayout adContainerView;
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it also sets the progress scale, since duration*1000 ms divided
     * by duration*10 always starts the bar at 100, whatever the duration.
     */
    private int duration;

    /**
     * Named store for subscription flags, separate from the default preferences that hold the
     * whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    private TTSManager ttsManager = null;

    /**
     * Every tick reads these flags and the timer cancels itself once either is set, so it stops
     * within one 100 ms tick. A cancelled timer never reaches onFinish, so it never navigates.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The continue button builds its new timer from this value, so it must be refreshed on every
     * unpaused tick.
     */
    private long timeRemaining = 0;

    /**
     * Both helpers open PREF_FILE in private mode (0) through the application context, so they
     * read the same values as any other code that uses that name.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * A key never saved reads as false, so a user with no stored flag counts as a non-subscriber
     * and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String value){
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String value, boolean set){
        // commit() writes synchronously before returning; its boolean success result is not
        // checked.
        getPreferenceEditObject().putBoolean(value, set).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the activity and restart the
        // countdown from ten.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Closing the info dialog only dismisses it and does not clear this flag, so the
                // countdown stays stopped until the continue button is pressed.
                isPaused = true;

                new DialogInfoClases5Nivel2Entreno10(Pause_15.this);
            }
        });


        {

            // trx_05 names the previous exercise for the left arrow, while trx_06 serves as both
            // the title and the description of this screen's exercise.
            ejercicio0Name = getResources().getString(R.string.trx_05);
            ejercicioName = getResources().getString(R.string.trx_06);
            ejercicioDesc = getResources().getString(R.string.trx_06);
            ejercicioGif = Gifs.trx_06;
            ejercicioVideo = "k7OD8v9VTC8";
            // Final copies so the anonymous click listener below can capture them.
            final String titulo = ejercicioName;
            final String desc = ejercicioDesc;
            final String gif = ejercicioGif;
            final String video = ejercicioVideo;

            TextView ejeTitulo = findViewById(R.id.titulo);
            ejeTitulo.setText(ejercicioName);

            gifImageView = findViewById(R.id.gifImageView);
            Glide.with(this).load(ejercicioGif).into(gifImageView);

            ImageView ejer8 = findViewById(R.id.ejer8);
            ejer8.setImageResource(R.drawable.ic_ejercicios);
            // SRC_IN keeps the icon's shape but paints each of its opaque pixels in colorRojo.
            ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

            ImageView ejeImage = findViewById(R.id.image);
            ejeImage.setImageResource(R.drawable.clases_b_05);

            LinearLayout info = findViewById(R.id.info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    // Pausing before DetailActCls opens keeps the countdown from finishing and
                    // navigating away behind it, and because isPaused stays true, onStart leaves
                    // the GIF frozen on return.
                    isPaused = true;

                    Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                    intent.putExtra("titulo", titulo);
                    intent.putExtra("desc", desc);
                    intent.putExtra("gif", gif);
                    intent.putExtra("video", video);
                    startActivity(intent);
                }
            });
        }


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization before the banner
        // is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers see no ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            // Only the monthlyId flag is checked, so no other subscription key affects whether the
            // banner shows.
            adContainerView.setVisibility(View.GONE);
        } else{ adContainerView.setVisibility(View.VISIBLE); }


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
        // ************* FIN DE ADDMOB ************* //


        // mostrar el texto
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a constant string, so the pause is always 10 s: the timer below runs 10 ×
        // 1000 = 10000 ms with a tick every 100 ms.
        duration = Integer.parseInt("10");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Rotated 180 degrees, so as the value falls from 100 the bar empties from the mirrored
        // side.
        progressBar.setRotation(180);

        this.textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Created before the timer starts, since onFinish and most buttons queue speech through
        // it.
        ttsManager.init(this);


        countDownTimer = new CountDownTimer((duration)*1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled) {
                    cancel();
                } else {

                    // Mostrar el tiempo fuera del CountDown
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                // Example: at 7300 ms left the label shows 7300 / 1000 = 7, and integer division
                // shows 0 through the final second, while the bar gets 7300 / (10 × 10) = 73.
                int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);

                    // For example, pausing at 4200 ms makes the continue button start a 4200 ms
                    // timer whose first progress value is 42.
                    timeRemaining = millisUntilFinished;

                }

            }

            @Override
            public void onFinish() {
                // Covers flags set after the last tick, so a timer that has been paused, left or
                // destroyed never navigates.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both settings are read from the default preferences with true as the default, so
                // the whistle and the voice stay on until turned off.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext()); // REPRODUCIR PITO
                }

                if (sharedPref.getBoolean("voz",true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text); // REPRODUCIR VOZ
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from MainActivity15 cannot return to this pause.
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog shows itself from its constructor, and the routine is paused right
                // after, while the dialog is already on screen.
                DialogCerrarRutina  dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);;
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing before the chooser opens keeps the countdown from finishing behind the
                // share sheet.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text); // REPRODUCIR VOZ
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Both flags are cleared first, or the new timer would cancel itself on its first
                // tick.
                long newDuration = timeRemaining;

                // This explicit cancel is needed because the flags were just cleared: an old timer
                // that has not ticked since the pause would see them false and keep running
                // alongside the new one.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(newDuration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {

                            // Mostrar el tiempo fuera del CountDown
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            //Obtener tiempo restante en milisegundos y sus segundos
                            // Establecer el progreso de progressBar
                            int progress = (int) (millisUntilFinished / (duration*10));
                            // The divisor still uses the full duration rather than newDuration, so
                            // the bar resumes where it stopped instead of jumping back to full.
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        }

                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext()); // REPRODUCIR PITO
                        }

                        if (sharedPref.getBoolean("voz",true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text); // REPRODUCIR VOZ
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


        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag is set: the running timer cancels itself on its next tick, and
                // timeRemaining keeps the last value for the continue button.
                isPaused = true;


                if (sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text); // REPRODUCIR VOZ
                }

            }
        });


        // PREVIOUS EXERCISE
        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                // isCanceled is set as well as isPaused, so no onFinish of this screen can also
                // open MainActivity15 after it has left.
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text); // REPRODUCIR VOZ
                }

                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // A plain finish, unlike the finishAffinity in onFinish, so screens below this one
                // in the task stay in place.
                finish();

            }
        });

        // NEXT EXERCISE
        ImageView right = (ImageView)findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz",true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text); // REPRODUCIR VOZ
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
        // The GIF restarts only when not paused, so returning from the detail screen or share
        // sheet keeps the image still until the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isPaused is not touched here, so leaving the screen stops only the animation, not the
        // countdown.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Abrir DialogCerrarRutina al presionar el botón de retroceso
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
        // super.onBackPressed is not called, so the back key never leaves directly; it opens the
        // confirmation dialog and pauses.
        gifImageView.stopAnimation(); // Detener la animación si es necesario
        isPaused = true; // Pausar la rutina si es necesario
    }

    /**
     * Confirmation opened by the close icon and the back key, both of which pause the routine
     * first; the close icon and Continuar only dismiss the dialog, leaving the routine paused
     * until the continue button.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(final Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before finishing, so no timer that is still running can reach onFinish
                    // and open MainActivity15 after the exit.
                    isCanceled = true;
                    // Cerrar el contexto actual (la actividad en donde se muestra el diálogo)
                    dialog.dismiss();
                    finish();
                    // Iniciar la actividad Clase5Nivel2Entreno10
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno10.class));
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
        // adView stays null until loadBanner runs from the posted runnable, so each lifecycle call
        // checks it first.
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
        // Any timer still running cancels on its next tick and its onFinish returns, so a
        // destroyed activity never opens MainActivity15.
        isCanceled = true;
        super.onDestroy();
    }


    /** Method to load a banner ad. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd and depends on the container's width, which is why
        // loadBanner only runs after layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size; for example, a 1080 px width at
        // density 2.625 gives 1080 / 2.625 = 411.4, which the cast truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

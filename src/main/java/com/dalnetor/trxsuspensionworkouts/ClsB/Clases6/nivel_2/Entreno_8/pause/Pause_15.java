/*
 * Runs the 35-second rest screen between two exercises of a routine: it shows the upcoming
 * exercise's title and GIF, counts down with a number and a reversed progress bar, and at zero
 * optionally whistles, speaks the next exercise name and opens the next exercise screen. Pausing
 * works through shared flags rather than stopping the timer directly: isPaused or isCanceled make
 * the next tick cancel the timer, timeRemaining keeps the last tick's value, and the continue
 * button builds a fresh timer from it. isCanceled also makes onFinish skip navigation once the
 * user leaves by the arrows, the close dialog or destruction. A banner ad is loaded after layout,
 * with its container hidden when the monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Ad unit applied to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Private preferences file holding subscription flags; it is separate from the default
     * preferences later read into sharedPref for the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences sharedPref;
    private static final String TAG = "MyActivity";
    /**
     * ejercicioName is shown as the title and spoken when the rest ends or the next arrow is used;
     * ejercicio0Name is spoken only when going back with the left arrow.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    private GifImageView gifImageView;
    private TextView textView;

    private ProgressBar progressBar;
    /**
     * Rest length in seconds; it also serves as the scale for the progress bar, including after a
     * resume.
     */
    private int duration;

    private TTSManager ttsManager = null;

    /**
     * Set by the pause, info, share and close actions and by back; only the continue button clears
     * it, so closing any dialog leaves the countdown stopped.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an unpaused tick; the continue button restarts from this
     * value, and it stays 0 until the first tick runs.
     */
    private long timeRemaining = 0;

    // Make a banner ad
    private FrameLayout adContainerView;
    private AdView adView;

    //SharedPreferences Suscription
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
    //SharedPreferences Suscription
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    //SharedPreferences Suscription
    public boolean getSubscribeItemValueFromPref(String prefItemName) {
        SharedPreferences preferences = getPreferenceObject();
        // A missing key reads as false, so a device with no stored subscription is treated as the
        // free version and shows the ad container.
        return preferences.getBoolean(prefItemName, false);
    }

    //SharePrefs Suscription
    public void saveSubscribeItemValueToPref(String prefItemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so the flag is on disk before the method returns.
        editor.putBoolean(prefItemName, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced so a rotation does not recreate the activity and start a second
        // 35-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the routine dialog pauses the countdown as well as the animation; it
                // resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno8(Pause_15.this);
            }
        });


        // Name of the exercise before this rest, used only by the left arrow's voice prompt.
        ejercicio0Name = getResources().getString(R.string.trx_05); /**--Cambiar por Nombre Ejercicio 1--*/
        ejercicioName = getResources().getString(R.string.trx_06); /**--Cambiar por Nombre Ejercicio--*/
        ejercicioDesc = getResources().getString(R.string.trx_06); /**--Cambiar por descripción Ejer--*/
        ejercicioGif = Gifs.trx_06;                             /**--Cambiar por Gif Ejercicio--*/
        ejercicioVideo = "k7OD8v9VTC8";                         /**--Cambiar por Video Ejercicio--*/

        // Cambiar Título Ejercicios
        final TextView mEjName = findViewById(R.id.titulo);
        mEjName.setText(ejercicioName);

        // Gif Ejercicios
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Indicador Posición Rutina
        ImageView ejerPos8 = findViewById(R.id.ejer8);
        // Marks position 8 of the routine strip in red to show where this rest sits.
        ejerPos8.setImageResource(R.drawable.ic_ejercicios);  /**--Cambiar por ic_pausa posición en la rutina--*/
        ejerPos8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        /**Cambiar imagen/icono flecha*/
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06); /*--Cambiar por icono ejercicio--*/

        /** Información Ejercicio*/
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;

        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent iinfo = new Intent(Pause_15.this, DetailActCls.class);
                iinfo.putExtra("titulo", titulo);
                iinfo.putExtra("desc", desc);
                iinfo.putExtra("gif", gif);
                iinfo.putExtra("video", video);
                startActivity(iinfo);
            }
        });

        // Esconde los indicadores Ejercicios según su posición en la rutina.
        ImageView ejerPos9 = findViewById(R.id.ejer9);
        // The strip has fifteen position icons; those after position 8 are removed because this
        // routine is shorter.
        ejerPos9.setVisibility(View.GONE);
        ImageView ejerPos10 = findViewById(R.id.ejer10);
        ejerPos10.setVisibility(View.GONE);
        ImageView ejerPos11 = findViewById(R.id.ejer11);
        ejerPos11.setVisibility(View.GONE);
        ImageView ejerPos12 = findViewById(R.id.ejer12);
        ejerPos12.setVisibility(View.GONE);
        ImageView ejerPos13 = findViewById(R.id.ejer13);
        ejerPos13.setVisibility(View.GONE);
        ImageView ejerPos14 = findViewById(R.id.ejer14);
        ejerPos14.setVisibility(View.GONE);
        ImageView ejerPos15 = findViewById(R.id.ejer15);
        ejerPos15.setVisibility(View.GONE);

        //Pinchar para cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close dialog is shown first, then the countdown is paused so it cannot
                // finish and navigate while the dialog is open.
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
                // Shares the app's store page as plain text through the system chooser, with the
                // countdown paused meanwhile.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This configuration applies to ad requests made after it, which includes the banner,
        // because loadBanner is only posted to run later.
        RequestConfiguration requestConfiguration  = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Make a banner ad
        adContainerView = findViewById(R.id.ad_view_container);

        // Only visibility changes here; loadBanner below is posted in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            //Pro Version
            adContainerView.setVisibility(View.GONE);
        }else{
            //LITE Version
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so adContainerView.getWidth
        // can return the real width used by getAdSize.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Preparar sonido pitido y Voz
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Obtener la duración de la pausa de entrenamiento
        duration = Integer.parseInt("35"); // Countdown fijo

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain toward the opposite end as progress falls
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Inicializar el objeto TTSManager
        ttsManager = new TTSManager();
        // The TTS engine is started early so it is ready when the countdown ends or a navigation
        // button speaks.
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {

                // Pause and cancel never stop the timer directly; the first tick that sees either
                // flag cancels it, so the countdown halts within about 100 ms and timeRemaining
                // keeps the last running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 34999 ms shows 34 and the final second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is remaining milliseconds divided by duration times 10, giving 0 to
                    // 100: 35000 / 350 = 100 at the start and 17500 / 350 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancela el temporizador
                    this.cancel();
                }
            }
            public void onFinish() {
                // The guard stops a timer that was paused or left behind from opening the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);

                // Ir a la siguiente actividad después de completar la countdown
                Intent intent = new Intent(Pause_15.this, MainActivity15.class); /**--Cambiar por MainActivity siguiente Entreno--*/
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // the next exercise does not return through the rest screens.
                finishAffinity();
            }
        }.start();

        //continuar
        final ImageView continuar = findViewById(R.id.continuar);
        // Continue is the only control that clears both flags, resuming the countdown and the GIF
        // after any pause.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String nameCont = getResources().getString(R.string.sn_weiter); /**--Cambiar por Nombre Qué empieza--*/
                    ttsManager.initQueue(nameCont);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling before building a new timer keeps two timers from updating the same
                // views when continue is tapped while already running.
                countDownTimer.cancel();
                // The new timer starts from timeRemaining but still divides by the full duration,
                // so the bar resumes where it stopped; for example, pausing at 20000 ms resumes at
                // 20000 / 350 = 57.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualiza el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancela el temporizador
                            this.cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = Pause_15.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);

                        // Ir a la siguiente actividad después de completar´la countdown
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class); /**--Cambiar por MainActivity siguiente Entreno--*/
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        // Pausing only sets the flag and stops the GIF; the running timer cancels itself on its
        // next tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                //Texto a voz
                if (sharedPref.getBoolean("voz", true)) {
                    String namePausa = getResources().getString(R.string.sn_pause); /**--Cambiar por Nombre Qué empieza--*/
                    ttsManager.initQueue(namePausa);
                }
            }
        });

        // Implement back and next buttons
        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isCanceled makes any pending onFinish return early, so it cannot also open
                // MainActivity15 after this click navigates.
                isPaused = true; // Set the isPaused flag to true
                isCanceled = true;
                //Texto a voz
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio0Name = Pause_15.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class); /**--Cambiar por MainActivity Anterior--*/
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the end of the countdown, only this activity is finished, leaving the
                // rest of the task in place.
                finish();
            }
        });
        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true; // Set the isPaused flag to true
                isCanceled = true;
                //Texto a voz
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = Pause_15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                // The next arrow goes to the same screen the finished countdown would open, but at
                // once.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class); /**--Cambiar por MainActivity siguiente--*/
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the activity becomes visible again, unless the user had paused it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the GIF while hidden avoids animating off screen; the countdown keeps running
        // unless a flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it shows the close confirmation and pauses until the user
        // chooses.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation(); /**--Cambiar por idgifImagen--*/
        isPaused = true;
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity; adView stays null until loadBanner
        // has run.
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
        // Setting isCanceled here makes a timer still scheduled after destruction skip its
        // onFinish navigation.
        isCanceled = true;
        super.onDestroy();
    }



    // ads banner
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for an adaptive banner; for example, 1080 px
     * at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The returned size matches the current orientation, which onCreate keeps in portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //DialogCerrarRutina
    private class DialogCerrarRutina {

        /**
         * Inner class so its buttons can set isCanceled and finish the enclosing activity;
         * constructing it shows the dialog at once.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // set the custom dialog components
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss; the countdown stays paused
            // until the screen's own continue button is tapped.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before leaving so the paused timer can never reach
                    // onFinish and open the next exercise after exit.
                    isCanceled = true; // indica que se ha cancelado el temporizador
                    dialog.dismiss();
                    finish();
                    // The exit returns the user to the routine's overview screen, started from the
                    // application context after this activity is finished.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno8.class)); /**--setValue Class Info Rutina--*/
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}

package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Rest screen before the exercise shown in MainActivity9. It counts down 55 seconds and then opens
 * MainActivity9 by itself. The arrows jump back to MainActivity8 or forward to MainActivity9 at
 * once.
 */
public class Pause_9 extends AppCompatActivity {

    //********************************** AD_MOB *********************************
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    private int duration;

    private TTSManager ttsManager = null;

    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    String ejercicio0Name;

    //************************* Shared Preferences  **************************

    // These four methods are used for the subscription state.
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. This file is separate from the default preferences read into
        // sharedPref.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, which means not subscribed, so ads are
        // shown.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously. Its boolean result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //************************ fin Shared Preferences  ***********************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //pantalla orientada
        setContentView(R.layout.activity_clase_ejercicio);

        //Ejercicio Info Button
        ImageView infoButton = findViewById(R.id.buttonInfoClases);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog leaves the timer paused. Counting starts again only from the continue
                // button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases1Nivel2(Pause_9.this);
            }
        });

        //block de ejercicios para clases, se debe seleccionar el nivel, pagina y ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        //carga titulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Cargar gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        //Cargar imagena de ejercicios
        ImageView dumbbellsImageView = findViewById(R.id.ejer9);
        dumbbellsImageView.setImageResource(R.drawable.ic_ejercicios);
        int rojo = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        dumbbellsImageView.setColorFilter(rojo, PorterDuff.Mode.SRC_IN);

        //cambia image de icon respectivo de page
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_01);

        //dialogo informacion
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout infoLayout = findViewById(R.id.info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //ads code ***************************************************************************************

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Since this is a test device, create a new RequestConfiguration.Builder and set the
        // setTestDeviceIds property. It's best practice to add to the array the emulator's string
        // "ABCDEF012345" so you can view test ads on the emulator.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        //Oculta anuncios si es premium

        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // This is posted so it runs after layout, when adContainerView has a width. When the
        // container is GONE its width stays 0, and getAdSize falls back to the screen width.
        adContainerView.post(new Runnable() { @Override public void run() { loadBanner(); }});

        //**************************************************************************************** ***

        //pone preparate en vista
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // get the saved values from preference
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String defValue = "55";

        // Countdown length in seconds. The timer below runs 55 * 1000 = 55000 ms with a 100 ms
        // tick.
        duration = Integer.parseInt(defValue); //sets the duration of the timer

        progressBar = findViewById(R.id.progressBar);
        // The rotation flips the bar so it empties from the opposite side.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Create a new CountDownTimer object that counts down from the given duration.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // The onTick() method is called every time the timer ticks.
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly. The pause, info, share and close
                // handlers only set flags, and the timer cancels itself on its next tick, within
                // about 100 ms.
                if (isPaused || isCanceled){cancel();
                    // If the timer is paused or canceled, cancel the CountDownTimer.

                } else {
                    // Otherwise, update the text view and the progress bar with the remaining time.

                    long totalSec = millisUntilFinished / 1000;
                    // Integer division truncates, so 54999 ms is shown as 54.
                    textView.setText(String.valueOf(totalSec));
                    // Progress runs from 100 down to 0 over the countdown. With duration 55 the
                    // divisor is 550, so 55000 ms gives 100 and 27500 ms gives 50. Any change to
                    // duration must keep this divisor in step with the timer length.
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                    // Saved on every tick so the continue button can restart from this point.
                    // Nothing is saved once a pause is seen, so the value is the last tick before
                    // the pause.
                    timeRemaining = millisUntilFinished; //guarda el tiempo donde se pauso
                }
            }

            // The onFinish() method is called when the timer finishes.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound switches default to on when the user has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());}

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName; //Nombre del ejercicio proximo

                    ttsManager.initQueue(text);}

                // Set the progress bar progress to 0 when the timer finishes.
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this,MainActivity9.class);
                startActivity(intent);

                // Passing 0,0 right after startActivity turns off the transition animation between
                // screens.
                overridePendingTransition(0,0);

                // finishAffinity also closes the activities below this one in the task, so going
                // back from MainActivity9 does not return to this pause screen.
                finishAffinity();
            }

        }.

                start();

// Add a click listener to the close button.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing or continuing the dialog does not restart the countdown. Only the
                // on-screen continue button does that.
                new DialogCerrarRutina(Pause_9.this);

                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        // Add a click listener to the continue button.
        ImageView continueButton = findViewById(R.id.continuar);
        // Each press starts a new CountDownTimer from timeRemaining and clears both flags. The
        // timer that was paused has already cancelled itself.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(text);}
                // Start the gifImageView.
                gifImageView.startAnimation();

                // Reset the isPaused flag to false.
                isPaused = false;
                isCanceled = false;

                // Create a new CountDownTimer object that counts down from the remaining time.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    // The onTick() method is called every time the timer ticks.
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                            // If the timer is paused or canceled, cancel the CountDownTimer.

                        } else {
                            // Otherwise, update the text view and the progress bar with the remaining time.

                            long totalSec = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(totalSec));
                            progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));

                            timeRemaining = millisUntilFinished;

                        }
                    }
                    // The onFinish() method is called when the timer finishes.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());}

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName; //Nombre del ejercicio proximo
                            ttsManager.initQueue(text);
                        }

                        // Set the progress bar progress to 0 when the timer finishes.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this,MainActivity9.class);
                        startActivity(intent);

                        overridePendingTransition(0,0);

                        finishAffinity();

                    }
                }.

                        start();

            }
        });

// Add a click listener to the pause button.
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the gifImageView.
                gifImageView.stopAnimation();

                // Set the isPaused flag to true.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(text);}
            }
        });

        //Boton de ejercicio anterior
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set so the running timer cancels on its next tick instead of
                // reaching onFinish and opening MainActivity9 after this screen has moved on.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String exNext = ejercicio0Name; //Ejer anterior
                    ttsManager.initQueue(exNext);}

                Intent intent = new Intent(Pause_9.this,MainActivity8.class);
                startActivity(intent);

                overridePendingTransition(0,0);
                finish();
            }
        });

        //boton siguiente ejercicio
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Both flags are set for the same reason as the previous-exercise button. Only
                // finish is used here, so the activities below stay in the task.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String exNext = ejercicioName; //Ejer siguiente
                    ttsManager.initQueue(exNext);}

                Intent intent = new Intent(Pause_9.this,MainActivity9.class);
                startActivity(intent);

                overridePendingTransition(0,0);
                finish();

            }
        });

    }

    @Override
    protected void onStart() { super.onStart(); if (!isPaused) gifImageView.startAnimation(); }
    @Override
    protected void onStop() { super.onStop(); gifImageView.stopAnimation(); }

    @Override
    public void onBackPressed() {

        // Back does not leave the screen. It asks for confirmation and pauses the countdown and
        // the gif while the dialog is open.
        new DialogCerrarRutina(Pause_9.this);

        gifImageView.stopAnimation();

        isPaused = true;

    }

    //Dialog para cerrar rutina
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can also be dismissed by back or an outside tap. Like the close and
            // continue buttons, this leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The flag makes the running timer cancel itself on its next tick rather than
                    // later opening MainActivity9 over the class screen.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase1ActivityNivel_2.class);
                    startActivity(intent);

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }



//ads code *********************************************************************************************

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so pause, resume and destroy can all
        // arrive before it exists.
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

    /** Called when leaving the activity. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call. removeAllViews keeps only one banner in the
        // container.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive banner API takes its width in dp. For example, 1080 px at density 2.75
        // gives 392 dp, after the cast truncates.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

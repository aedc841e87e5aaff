/*
 * Runs a 50-second rest countdown between two exercises of a workout, then moves on to the next
 * exercise screen on its own. The rest is driven by a CountDownTimer that ticks every 100 ms and
 * updates the seconds label and a reversed progress bar. Pausing never stops the timer directly:
 * handlers set the shared isPaused or isCanceled flags, and the next tick cancels the timer.
 * Resuming builds a new timer from the saved timeRemaining. The screen also shows the next
 * exercise's GIF, offers info, share, close and skip buttons, and shows an adaptive banner ad
 * unless a subscription flag is stored in preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.Clase4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Name of the private preferences file that stores the subscription flags read when deciding
     * whether to show ads.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a missing subscription flag counts as
     * "not subscribed" and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit writes synchronously and blocks until the value is on disk, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String key,boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private GifImageView gifImageView;

    // Home Timer

    private SharedPreferences sharedPref;
    /**
     * isPaused stops the countdown and the GIF but can be undone with the continuar button.
     * isCanceled marks that the screen is being left, so a pending onFinish must not launch the
     * next activity.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private int duration;
    /**
     * Holds the milliseconds left as of the last unpaused tick. Resuming restarts from this value,
     * so a pause can cost at most one 100 ms tick.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicio0Name;
    String ejercicioVideo;

    private static final String TAG = "MyActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //buttonInfo
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Opening the exercise list pauses the rest, and closing that dialog does not resume it;
        // the countdown stays stopped until continuar is pressed.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el GIF
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases4Nivel2Entreno2 dialog = new DialogInfoClases4Nivel2Entreno2(Pause_15.this);
            }
        });

        //VARIABLES

        ejercicio0Name = getResources().getString(R.string.trx_07);
        // ejercicio0Name is the exercise spoken when going back with the left arrow. ejercicioName
        // is shown as the title and spoken when the rest ends or the right arrow is used.
        ejercicioName=getResources().getString(R.string.trx_08);
        ejercicioDesc=getResources().getString(R.string.trx_08);
        ejercicioGif= Gifs.trx_08;
        ejercicioVideo="puC1GZkIyxA";

        //Titulo Ejercicio
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GifImageView
        gifImageView = findViewById(R.id.gifImageView);
        // The GIF is loaded once here. Later code only starts and stops its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //imagenes superiores
        ImageView ejer10=findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it fully in the red color, marking this
        // position in the row of exercise icons.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        //Info ejercicio
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String gifUrl = ejercicioGif;
        String videoId = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        // The extras passed to DetailActCls are captured once in local copies, so they hold the
        // values set above even if the fields change later.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el GIF
                gifImageView.stopAnimation();
                isPaused = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        //OCULTAR img'S SI ES NECESARIO
        ImageView ejer11=findViewById(R.id.ejer11);
        // The icon row has room for fifteen exercises, but this workout uses only the first ten,
        // so icons 11 to 15 are removed from the layout.
        ejer11.setVisibility(View.GONE);

        ImageView ejer12=findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ImageView ejer13=findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ImageView ejer14=findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ImageView ejer15=findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(new String[]{"ABCDEF012345"})).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // An active monthly subscription only hides the ad container, so no ad space is visible to
        // subscribers.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            //suscripcion activa
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Imagenes Pausa
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

// Home Timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is in seconds. Every progress calculation below divides by it, so it must stay
        // above 0.
        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes the shrinking progress value look as if it drains
        // from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long durationInMillis = duration * 1000;
        // Ticks every 100 ms, so both the label and the bar update several times per displayed
        // second.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked only here, so a pause takes effect on the next tick, at
                // most 100 ms later, by cancelling this timer from inside its own callback.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This gives a 0 to 100 percentage: millis divided by duration times 10. For
                    // example, with 25000 ms left of 50 s, 25000 / 500 = 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // Call cancel method here
                }
            }
            @Override
            public void onFinish() {
                // This guard keeps a finished timer from starting the next exercise after the user
                // has paused, skipped or left the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and voice settings both default to true when the user has never
                // changed them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String textoSpeak = ejercicioName;
                    ttsManager.initQueue(textoSpeak);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and every activity below it in the task, so
                // back navigation from the next exercise cannot return to this rest screen.
                finishAffinity(); // Close this activity and those below it in the task
            }
        };
        countDownTimer.start();

        // Button Close
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown from its constructor. Pausing right after means that
                // choosing continue in the dialog leaves the rest stopped until continuar is
                // pressed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Button Share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The share chooser opens over this screen and the rest is paused first, so the
                // countdown does not run out while the user is sharing.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Descanso_2 Continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String textoSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoSpeak);
                }

                // Iniciar el GIF
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it again.
                isPaused = false;
                isCanceled = false; // Reset the isCanceled flag
                // timeRemaining is copied before the old timer is cancelled, so the new timer
                // starts from the last tick's value.
                long timeRemainingCopy = timeRemaining;
                // Cancelling the old timer first keeps two timers from ticking at once and both
                // calling onFinish.
                countDownTimer.cancel();
                // This timer repeats the callbacks of the first timer, so any change to tick or
                // finish behaviour must be made in both places.
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Call cancel method here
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
                            String textoSpeak = ejercicioName;
                            ttsManager.initQueue(textoSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity(); // Close this activity and those below it in the task
                    }
                };
                countDownTimer.start();
            }
        });

        // Pause sets only isPaused and leaves isCanceled alone, so continuar can still resume from
        // the saved time.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el GIF
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoSpeak);
                }
            }
        });

        // Rutina Left
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer cancels itself and its onFinish cannot
                // also start MainActivity15.
                isPaused = true;
                isCanceled = true; // Set the isCanceled flag to true
                if (sharedPref.getBoolean("voz", true)) {
                    String textoSpeak = ejercicio0Name;
                    ttsManager.initQueue(textoSpeak);
                }
                // Going back uses finish rather than finishAffinity, so only this rest screen is
                // removed from the back stack.
                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Rutina Right
        ImageView right = findViewById(R.id.right);
        // Skips the rest of the pause and goes straight to the next exercise that the countdown
        // would have opened.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true; // Set the isCanceled flag to true
                if (sharedPref.getBoolean("voz", true)) {
                    String textoSpeak = ejercicioName;
                    ttsManager.initQueue(textoSpeak);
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
        // Start the animation when the activity is started
        if (!isPaused) {
            // The animation restarts only when the screen returns visible and was not paused by
            // the user.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // Stopping on onStop saves work while the screen is hidden. onStart decides whether to
        // restart the animation.
        super.onStop();
        // Stop the animation when the activity is no longer visible to the user
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks through the close dialog and pauses the countdown
        // meanwhile.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //ADS

        /** Called when leaving the activity. */
        @Override
        public void onPause() {
            // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
            // first.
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
            // Setting isCanceled when the screen is destroyed stops a running timer at its next
            // tick, so it cannot launch the next exercise from a destroyed activity.
            isCanceled = true;
            super.onDestroy();
        }

        /** Loads a banner ad. */
        private void loadBanner() {
            // Create a new ad view.
            adView = new AdView(this);
            // The container is cleared before the view is added, so a repeated call holds one
            // banner instead of stacking several.
            adView.setAdUnitId(AD_UNIT_ID);
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

        /** Gets an ad size based on the ad container width. */
        private AdSize getAdSize() {
            // Determine the screen width (less decorations) to use for the ad
            // width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            // This is the container's width in pixels after layout, which is why loadBanner is
            // posted to run after layout.
            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                // If the container still has no width, the full screen width in pixels is used
                // instead.
                adWidthPixels = outMetrics.widthPixels;
            }
            // The adaptive size API takes a width in dp, so pixels are divided by density. For
            // example, 1080 px at density 2.625 gives 411 dp.
            int adWidth = (int) (adWidthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        }


    //ALERT DIALOG
    private class DialogCerrarRutina {
        /**
         * Like the info dialog, it is shown by its constructor. As an inner class it can set the
         * activity's isCanceled flag and finish it.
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
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Leaving the workout marks the rest as cancelled, closes this screen and opens
            // Clase4Nivel2Entreno2.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before finish so that the still-running timer cannot reach onFinish and
                    // start the next exercise.
                    isCanceled = true; // Set the isCanceled flag to true
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel2Entreno2.class));
                }
            });

            // Continue only closes the dialog. The countdown stays paused until the screen's
            // continuar button rebuilds the timer.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}

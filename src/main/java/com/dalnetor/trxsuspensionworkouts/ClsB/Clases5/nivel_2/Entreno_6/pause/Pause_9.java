/*
 * Runs a 40-second rest countdown before an exercise, with a looping GIF, an optional ad banner
 * and voice or whistle cues. onCreate sets up the views and starts a CountDownTimer that ticks
 * every 100 ms, updating the seconds text and the progress bar. When the timer finishes, it opens
 * MainActivity9 and clears the task's earlier activities. The isPaused and isCanceled flags are
 * shared with every button. Setting either flag makes the next tick cancel the timer, and the
 * continue button starts a fresh timer from timeRemaining.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {
    private
    ProgressBar progressBar;
    /**
     * Countdown length in seconds. It sets the starting milliseconds and is also the divisor that
     * scales each tick to a progress value.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate. Every voice cue is queued through initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Many actions set this to true (info, detail, share, close, back, pause and both navigation
     * arrows), and only the continue button clears it. While it is true, the next tick cancels the
     * timer and onFinish does nothing.
     */
    private boolean isPaused=false;
    /**
     * Set when the screen is being left (arrows, the dialog's exit button, onDestroy). It makes a
     * running timer cancel itself and keeps onFinish from opening the next exercise.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished recorded by a tick that ran unpaused. The continue button restarts
     * from this value, so it trails the real pause point by at most one 100 ms tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * ejercicio0Name is spoken when going back. ejercicioName is spoken when the countdown ends or
     * on skipping forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Private preference file that holds the subscription flags. The pito and voz switches are
     * read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /*ESCRIBIR DATO EN SHAREDPREFERENCES , CATEGORIAS PREMIUM */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }
    /**
     * Returns false for a key that was never stored, so a user with no saved flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subsItemName) {
        return getPreferenceObject().getBoolean(subsItemName, false);
    }
    /**
     * commit() writes to disk synchronously and blocks the calling thread until the write is done.
     */
    public void saveSubscribeItemValueToPref(String subsItemName, boolean val) {
        getPreferenceEditObject().putBoolean(subsItemName, val).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation cannot recreate the activity and restart the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        /**INFO**/
        ImageView info = findViewById(R.id.buttonInfoClases);
        // Stops the GIF and flags a pause before the info dialog opens, so the countdown halts on
        // its next tick instead of running out behind the dialog.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno6(Pause_9.this);
            }
        });

        /*TEXTOS*/
        ejercicio0Name = getResources().getString(R.string.trx_02);
        // The title and the description are read from the same string resource, and the GIF
        // address comes from Gifs.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        TextView titulo=findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        /* Gif.......................................................................................*/
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        /*TIPO EJERCICIO*/
        ImageView ejercicio=findViewById(R.id.ejer9);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        /*COLOR*/
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        /*ENLACE DETAIL Activity*/
        final String title=ejercicioName;
        final String desc=ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;
        LinearLayout buttonAnatomia = findViewById(R.id.info);
        // Pauses the countdown and opens DetailActCls with the extras titulo, desc, gif and video.
        // isPaused stays true on return, so onStart leaves the GIF still and the user has to press
        // continue.
        buttonAnatomia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(Pause_9.this,
                        DetailActCls.class);
                myIntent.putExtra("titulo", title);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gifUrl);
                myIntent.putExtra("video", videoId);
                Pause_9.this.startActivity(myIntent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty. The banner load below does not wait for initialisation
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers keyed by SubsActivity.monthlyId only get the container hidden. The posted
        // loadBanner call below still runs for them.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Hide the ad container for subscribers
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }
        );

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        // Get the shared preferences object
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parse the duration value
        duration = Integer.parseInt("40");

        // Find the ProgressBar view in the layout
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar's fill is drawn mirrored as it shrinks.
        progressBar.setRotation(180);

        // Find the timer text view in the layout
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Create a new CountDownTimer instance
        final long millisInFuture = duration * 1000;
        // A 100 ms interval gives about ten ticks per second. This bounds how late a pause takes
        // effect.
        final long countDownInterval = 100;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            // Shows whole seconds by integer division, so 39500 ms reads as 39.
            public void onTick(long millisUntilFinished) {
                // Check if the timer is paused or canceled
                if (!isPaused && !isCanceled){
                    // Update the text view with the remaining time
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calculate the progress value for the progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Set the progress value for the progress bar
                    progressBar.setProgress(progress);
                    // Track timeRemaining
                    timeRemaining = millisUntilFinished;
                }else {
                    // The timer stops itself from inside the tick, so pausing needs no other
                    // reference to it. timeRemaining keeps the last value shown.
                    cancel();
                }

            }

            public void onFinish() {
                // A pause or exit can land between the last tick and the finish. The guard stops
                // that case from opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // called when the countdown timer reaches 0
                // play the sound if the 'pito' preference is set to true
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // speak the exercise name if the 'voz' preference is set to true
                if (sharedPref.getBoolean("voz", true)) {
                    String spokenText = ejercicioName;
                    ttsManager.initQueue(spokenText);
                }

                progressBar.setProgress(0);
                // Launch the next exercise after the countdown timer is finished
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the earlier activities in this task, so pressing back
                // from the next exercise does not return to this pause screen.
                finishAffinity();
           }
        }.start();

        /**CERRAR ALERT.....................................................................................*/
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina alert = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                // Closing the dialog with the X or its continue button does not clear this flag.
                // The countdown stays stopped until the continue arrow is pressed.
                isPaused = true;
            }
        });
        /*COMPARTIR APP .....................................................................................*/
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text store link through the system chooser, after pausing the
                // countdown.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        /*CONTINUAR ........................................................................................*/
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // speak the resume prompt if the 'voz' preference is set to true
                if (sharedPref.getBoolean("voz", true)) {
                    String spokenText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(spokenText);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from timeRemaining. For example, after pausing at 25000 ms the new timer
                // runs 25 seconds, and the progress still uses duration 40, so it restarts at
                // 25000 / 400 = 62.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;
                // Cancels the old timer first, because continue can be pressed while it is still
                // running, and two timers would both drive the views and both fire onFinish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    public void onTick(long millisUntilFinished) {
                        // Check if the timer is paused or canceled
                        if (!isPaused && !isCanceled){
                            // Update the text view with the remaining time
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate the progress value for the progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Set the progress value for the progress bar
                            progressBar.setProgress(progress);
                            // Track timeRemaining
                            timeRemaining = millisUntilFinished;
                        }else {
                            cancel();
                        }

                    }
                    // Same ending as the first timer: it checks the flags, plays the optional
                    // whistle and voice, then opens MainActivity9 and clears the task's earlier
                    // activities.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // called when the countdown timer reaches 0
                        if (sharedPref.getBoolean("voz", true)) {
                            String spokenText = ejercicioName;
                            ttsManager.initQueue(spokenText);
                        }

                        progressBar.setProgress(0);
                        // Launch the next exercise after the countdown timer is finished
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        /*PAUSA .............................................................................................*/
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only sets the flag. The running timer notices it on its next tick, within about
                // 100 ms, and cancels itself.
                isPaused = true;
                // speak the pause prompt if the 'voz' preference is set to true
                if (sharedPref.getBoolean("voz", true)) {
                    String spokenText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(spokenText);
                }
            }
        });
        /*INICIO...............................................................................................*/
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the timer cancels on its next tick and a pending onFinish
                // returns instead of also launching a screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String spokenText = ejercicio0Name;
                    ttsManager.initQueue(spokenText);
                }
                // Go back to the previous exercise
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses plain finish, unlike the timer's finishAffinity, so the earlier activities
                // stay in the back stack.
                finish();
            }
        });
        /*SIGUIENTE.................................................................................................*/
        ImageView buttonSiguiente = findViewById(R.id.right);
        buttonSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String spokenText = ejercicioName;
                    ttsManager.initQueue(spokenText);
                }
                // Skip to the next exercise
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Start animation when the activity is visible to the user
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop animation when the activity is not visible to the user
        gifImageView.stopAnimation();
    }
    /*On back presionado alert ..................................................................................*/
    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly. It shows the exit dialog and pauses
        // the countdown.
        DialogCerrarRutina alert = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Building an instance shows the dialog, so callers just construct it. As an inner class it
     * can set isCanceled and finish this activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it like the X, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar= (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button BtnNao = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button BtnSim = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            // The exit button sets isCanceled so the timer cannot open the next exercise, closes
            // this screen and opens Clase5Nivel2Entreno6.
            BtnNao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(),Clase5Nivel2Entreno6.class));
                }
            });

            // Only dismisses the dialog. The countdown is resumed separately with the continue
            // arrow.
            BtnSim.setOnClickListener(new View.OnClickListener() {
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
        // adView stays null until the posted loadBanner call runs, hence the null checks in these
        // lifecycle methods.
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
        // Marking the screen canceled makes a still-running timer cancel on its next tick and
        // return early if it finishes, so nothing launches after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call, and clearing the container first leaves only this one
        // in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less window borders) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width in pixels, or zero if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

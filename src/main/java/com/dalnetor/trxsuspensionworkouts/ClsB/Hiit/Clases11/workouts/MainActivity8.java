/*
 * Runs one timed exercise step of a workout: it shows the exercise animation and title, counts
 * down 40 seconds on a text label and progress bar, then whistles and speaks if enabled and
 * replaces itself with the following pause screen. The button handlers, lifecycle methods and
 * countdown callbacks share the isPaused and isCanceled flags and the timeRemaining field. The
 * timer never stops from the outside; it cancels itself on its next tick once a flag is set, and
 * the continue button starts a fresh timer from timeRemaining. A banner ad is sized to its
 * container after layout, and the container is hidden when the subscription flag is stored. The
 * back key and the close button open a confirmation dialog instead of leaving.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity8 extends AppCompatActivity {

    String ejercicioName;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    String ejercicioDesc;
//AQUI////////////Para anuncios
private static final String TAG = "MyActivity";

    /**
     * The ad unit ID of the banner shown in this activity.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The AdView to show ads.
    private AdView adView;

    // The views for the ad and its container.
    private FrameLayout adContainerView;

//AQUI////////////Para anuncios

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences that hold the "voz" (speech) and "pito" (whistle) switches; the
     * subscription flag lives in the separate PREF_FILE store instead.
     */
    private SharedPreferences sharedPref;
    /**
     * Stays null until late in onCreate; the listeners that use it can only fire after onCreate
     * returns, when it is already set.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Step length in seconds; it sets both the starting timer value and the divisor that scales
     * milliseconds to progress.
     */
    private int duration;
    private GifImageView gifImageView;
    /**
     * Set by every control that interrupts the step; a running timer sees it on its next tick and
     * cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Set when the activity is leaving (arrows, exit dialog, destroy) so that a late onFinish does
     * not start another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick; the continue button restarts the countdown from this
     * value.
     */
    private long timeRemaining = 0;


    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    //Shared Pref código
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    //Shared Pref
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the info dialog pauses both the animation and the countdown; only the
                // continue button resumes them.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases11(MainActivity8.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        ejercicioNext = getResources().getString(R.string.trx_07);

//Oculta los iconos de los ejercicios 11 a 15
        ejer11 = findViewById(R.id.ejer11);
        // This step's layout shows only the icons for steps up to ten, so the icons for steps 11
        // to 15 are removed from the layout with GONE.
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_10);


        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);


        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

//Icono del ejercicio 8

        ImageView ejer8 = findViewById(R.id.ejer8);
        // Gives this step's slot in the row of step icons its distinct drawable.
        ejer8.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The detail screen opens on top of this one, so the countdown is paused rather
                // than canceled and can be resumed on return.
                isPaused = true;
                Intent intent = new Intent(MainActivity8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                MainActivity8.this.startActivity(intent);
            }
        });

        //Activar sonido
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds; the first timer below runs for duration * 1000 = 40000 ms.
        duration = Integer.parseInt("40");


//AQUI///ANUNCIOS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is left empty; the banner request is made separately from
        // loadBanner.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);


        // Hide the ad container for subscribed users.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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
//AQUI///ANUNCIOS
        ImageView button = findViewById(R.id.continuar);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Read before the old timer is canceled; the new timer picks up from the last
                // recorded tick.
                long remaining = timeRemaining;


                // Cancel any earlier timer so that two timers never update the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Pausing only takes effect on the next tick (within 100 ms); the timer
                        // stops itself here.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // duration * 10 = 400 for 40 seconds, so 40000 ms gives 100, 20000 ms
                            // gives 50 and under 400 ms gives 0.
                            int progress = (int) (millisUntilFinished / (MainActivity8.this.duration * 10));
                            progressBar.setProgress(progress);

                            // Only updated while running, so after a pause it holds the last value
                            // shown to the user.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer can still reach onFinish after a pause or exit; returning here
                        // keeps it from opening the pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Speech defaults to on when the "voz" key has never been saved.
                if(sharedPref.getBoolean("voz", true)) {

                    String continuar = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(continuar);
                }
            }
        });



        ImageView button1 = findViewById(R.id.pausa);

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                // The countdown stops on its next tick (within 100 ms) and timeRemaining keeps the
                // value to resume from.
                isPaused = true;
            }
        });



        //Boton ATRAS

        ImageView imageButton = findViewById(R.id.left);

        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Canceling as well as pausing keeps the current timer from calling
                // onCountdownFinish before finish() takes effect.
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                String pausa = getResources().getString(R.string.pausa);
                String next = ejercicioName;
                // Announces the pause together with this step's own exercise name, since going
                // back leads to the pause screen before this exercise.
                ttsManager.initQueue(pausa + next);
            }

                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                // A transition of 0,0 swaps screens without animation, and finish() removes this
                // step from the back stack.
                overridePendingTransition(0,0);
                finish();

            }
        });

        //Boton Siguiente

        ImageView imageButton1 = findViewById(R.id.right);

        imageButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                String pausa = getResources().getString(R.string.pausa);
                String next = ejercicioNext;
                // Same announcement as at the natural end of the countdown, naming the next
                // exercise.
                ttsManager.initQueue(pausa + next);
                }

                Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();


            }
        });

//BOTON CERRAR
        ImageView imageButton4 = findViewById(R.id.buttonClose);

        imageButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows at once; pausing here stops the countdown while the user
                // decides, and the dismiss buttons do not resume it.
                new DialogCerrarRutina(MainActivity8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

//BOTON COMPARTIR
        ImageView imageButton5 = findViewById(R.id.buttonShare);

        imageButton5.setOnClickListener(new View.OnClickListener() {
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as the progress
        // value falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        // Initialized before the first timer starts so that speech requests made later have a
        // manager to queue them.
        ttsManager.init(this);

        long duration2 = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First run of the countdown: 40000 ms in 100 ms ticks, with the same pause, progress and
        // timeRemaining handling as the continue button's timer.
        countDownTimer = new CountDownTimer(duration2, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int progress = (int) (millisUntilFinished / (MainActivity8.this.duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to a step that the user paused leaves the animation frozen until continue is
        // pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }



    //BOTON ATRAS

    @Override
    public void onBackPressed() {
        // Overrides the default back action, so the step is never left without the confirmation
        // dialog.
        new DialogCerrarRutina(MainActivity8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
//BOTON ATRAS



    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit confirmation at once; creating an instance is all a caller
         * needs to do.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape of the dialog's own layout show
            // instead of the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogButton = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Set before leaving so the paused timer cannot call onCountdownFinish
                    // afterward.
                    isCanceled = true;
                    dialog.dismiss();
                    // finishAffinity closes this activity and the ones below it in the task, and
                    // the class list screen is then started on its own.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase11Activity.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only closes the dialog; the countdown stays paused until the continue button
                    // is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    private void onCountdownFinish() {
        // Ticks stop before zero, so the bar is cleared here explicitly.
        progressBar.setProgress(0);
        // The whistle defaults to on when "pito" has never been saved.
        if(sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if(sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String next = ejercicioNext;
            ttsManager.initQueue(pausa + next);
        }

        // Pause_9 is the rest screen that comes before the next exercise, the same target as the
        // next arrow.
        startActivity(new Intent(this, Pause_9.class));
        overridePendingTransition(0,0);

        // Finishing keeps this step off the back stack once the workout has moved on.
        finish();

    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle hook checks it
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
        // Flags the timer so that a tick or onFinish arriving after destruction cancels it or
        // returns instead of opening another screen.
        isCanceled = true;
        super.onDestroy();
    }

//AQUI//////ANUNCIOS

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // The ad view is created in code and replaces whatever the container held before.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd, and it depends on the container width measured
        // after layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading happens in the background; no listener is attached, so a failed load simply
        // leaves the container empty.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has no width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
//AQUI///ANUNCIOS
}

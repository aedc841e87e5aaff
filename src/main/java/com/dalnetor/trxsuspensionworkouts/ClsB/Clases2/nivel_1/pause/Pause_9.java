/*
 * Runs a 60-second rest countdown before the next exercise in a level-1 class sequence, showing
 * the upcoming exercise's title and GIF, a progress bar and a seconds label. onCreate does all the
 * setup: it fills the views, places an adaptive banner ad, starts a CountDownTimer and attaches
 * handlers to the info, detail, close, share, continue, pause, left and right controls. The
 * handlers and timer callbacks share the isPaused, isCanceled and timeRemaining fields. Pausing
 * makes the running timer cancel itself on its next tick, and continuing builds a fresh timer from
 * the saved remaining time. When a timer finishes unpaused it can whistle and speak the exercise
 * name, then opens MainActivity9 and finishes this task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, so each lifecycle method below checks for null before
     * touching it.
     */
    private AdView adView;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * Set by every control that leaves or interrupts the countdown. Only Continuar clears it, so
     * the timer stays stopped until then.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is being left through the left or right buttons, the dialog's exit
     * button or onDestroy. It makes any later onFinish return without navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the millisecond value of the last tick that ran unpaused, and is the starting length
     * of the timer Continuar builds.
     */
    private long timeRemaining = 0;
    /**
     * Length of the rest in seconds. It also scales the progress value, so the bar stays on one
     * scale across restarts.
     */
    private int duration;

    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicioGif;

    /**
     * Mode 0 is Context.MODE_PRIVATE. Subscription flags live in this file, separate from the
     * default preferences that hold the sound and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String productName) {
        // Returns false when the product key has never been stored, so ads show by default.
        return getPreferenceObject().getBoolean(productName, false);
    }


    public void saveSubscribeItemValueToPref(String product_name, boolean isPurchased) {
        // commit writes synchronously and blocks until the value is on disk.
        getPreferenceEditObject().putBoolean(product_name, isPurchased).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only raises the flag. The running timer notices it at its next tick and cancels
                // itself. The dialog shows itself from its constructor.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases2Nivel1(Pause_9.this);
            }
        });

        //DATOS

        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";


        //Nivel

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);


        //GifImageView

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        //Ejercicio

        ImageView ejercicio = findViewById(R.id.ejer9);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);
        ImageView imagenClase = findViewById(R.id.image);
        imagenClase.setImageResource(R.drawable.clases_b_02);

        //Ejercicio0

        {
            // Copies the values into finals so the click listener can capture them. They are fixed
            // at this point.
            final String titulo = ejercicioName;
            final String desc = ejercicioDesc;
            final String gif = ejercicioGif;
            final String video = ejercicioVideo;


            LinearLayout ejercicio0layout = findViewById(R.id.info);

            ejercicio0layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    // isPaused stays true after the detail screen closes, so onStart will not
                    // restart the GIF and the countdown stays stopped until Continuar.
                    isPaused = true;

                    Intent detailedIntent = new Intent(Pause_9.this, DetailActCls.class);
                    detailedIntent.putExtra("titulo", titulo);
                    detailedIntent.putExtra("desc", desc);
                    detailedIntent.putExtra("gif", gif);
                    detailedIntent.putExtra("video", video);
                    startActivity(detailedIntent);
                }
            });
        }


        //Ejercicio11

        ImageView ejercicio11 = findViewById(R.id.ejer11);
        // This indicator and the four below it are hidden on this screen.
        ejercicio11.setVisibility(View.GONE);

        //Ejercicio12

        ImageView ejercicio12 = findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);

        //Ejercicio13

        ImageView ejercicio13 = findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);

        //Ejercicio14

        ImageView ejercicio14 = findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);

        //Ejercicio15

        ImageView ejercicio15 = findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);

        //Banner

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device IDs for test ads before any ad request is made.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored true under monthlyId hides the banner container. A false or missing value shows
        // it. The post below runs in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);

        // Initialize shared preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 60 seconds.
        duration = Integer.parseInt("60");

        // Initialize views
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors the direction in which it fills and empties.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Initialize TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Initialize timer
        long durationInMillis = duration * 1000;
        // 60 seconds gives a 60000 ms timer ticking every 100 ms.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick either updates the display or, once a flag is set, cancels this timer.
                // A pause therefore takes effect within one tick, and timeRemaining keeps the last
                // running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 59950 ms shows as 59.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 60 × 10 = 600, so 60000 ms gives 100, 30000 ms gives 50 and
                    // the last ticks give 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancel the timer
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a timer that ends after a pause, a skip, the dialog's exit or onDestroy
                // from opening the next screen a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                // Play sound if enabled
                if (sharedPref.getBoolean("pito", true)) {
                    // The "pito" switch defaults to true, so the whistle plays unless the user
                    // turned it off.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Speak text if enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    // The "voz" switch also defaults to true. The upcoming exercise name goes to
                    // the TTS manager just before the screen changes.
                    ttsManager.initQueue(text);
                }

                // Reset progress bar
                progressBar.setProgress(0);

                // Start next activity
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                // Passing 0 and 0 disables the transition animation, so the rest screen swaps
                // straight to the exercise.
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so back from MainActivity9 does not return here.
                finishAffinity();
            }

        }.start();

        //Cerrar rutina

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the flag is set. If the dialog is dismissed, the
                // countdown stays paused until Continuar is pressed.
                new Pause_9.DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Share

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses first, then opens the system chooser for a plain-text ACTION_SEND
                // carrying the store page text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //Continuar

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;

                // Speak text if enabled
                if (sharedPref.getBoolean("voz", true)) {
                    text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Restarts the GIF that the pause, info, close, share and detail actions stopped.
                gifImageView.startAnimation();

                // Reset flags and resume from the remaining time
                isPaused = false;
                isCanceled = false;
                // timeRemaining is 0 until the first tick records a value. After a pause with
                // 42300 ms left, the new timer lasts 42300 ms.
                long durationInMillis = timeRemaining;

                // Cancels the old timer before replacing it so two timers cannot both tick and
                // both open MainActivity9.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationInMillis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by duration × 10 rather than by the shorter length, so
                            // the bar carries on from where it stopped. For example, 42300 / 600
                            // gives 70.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancel the timer
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Has the same guard and finishing steps as the first timer, so a resumed
                        // rest ends exactly like an uninterrupted one.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Speak text
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        // Reset progress bar
                        progressBar.setProgress(0);

                        // Start next activity
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }


        });

        //Pausa

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                gifImageView.stopAnimation();
                // Only the flag changes here. The timer cancels itself on its next tick, and
                // timeRemaining holds the point Continuar resumes from.
                isPaused = true;
                // Speak text if enabled
                if (sharedPref.getBoolean("voz", true)) {
                    text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Left

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Setting both flags stops the running timer at its next tick and makes any later
                // onFinish return, so only this handler navigates.
                isCanceled = true;

                // Speak text if enabled
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces ejercicio0Name, not the upcoming exercise, because this button
                    // goes to MainActivity8.
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Start the activity
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishes only this activity, unlike the timer's finishAffinity.
                finish();
            }
        });

        //Right

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // Speak text if enabled
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Start the activity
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
        // Keeps the GIF still when the user returns from the detail, share or info screens while
        // the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back opens the close dialog instead of leaving. It also pauses
        // the countdown like the close button.
        new Pause_9.DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    // Pop-up Cerrar rutina
    private class DialogCerrarRutina {

        /**
         * Builds and shows the dialog in the constructor. As an inner class it reads and sets the
         * activity's isCanceled and calls its finish and startActivity.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets back or an outside tap dismiss the dialog, which leaves the
            // countdown paused like the two dismiss buttons.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing leaves isPaused true, so the countdown resumes only through the
                    // Continuar button.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finishing so that a timer that has not yet
                    // cancelled itself cannot open MainActivity9. Then the class screen opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase2ActivityNivel_1.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and onResume resumes it after super.onResume.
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
        // Flags the screen as canceled so a timer still running after destruction returns from
        // onFinish instead of starting MainActivity9.
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {
        // Create the ad view and place it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set only after the view is in the container, using the container's current
        // width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The width is 0 when the container has not been laid out or is GONE, and the screen width
        // is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // This converts pixels to dp, the unit the adaptive banner expects. For example, 1080 px
        // at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner sized for the current orientation at the computed
        // width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

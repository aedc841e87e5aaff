/*
 * Runs a rest screen that counts down 55 seconds before the next exercise, showing that exercise's
 * title and animated GIF. When the countdown ends it plays a whistle and speaks the exercise name,
 * each only if its preference is on, then opens MainActivity9. The pause, info, share and close
 * buttons and the back key all set isPaused, so the next timer tick cancels the countdown while
 * timeRemaining keeps the last value. Only the continue button clears the flags and starts a fresh
 * timer from that value. A banner ad is loaded once its container is laid out, and the container
 * is hidden for subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds the banner; its width is read in getAdSize, and loadBanner replaces its children with
     * the new AdView.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * check for null before using it.
     */
    private AdView adView;



    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it sets the timer's starting milliseconds and the divisor of
     * the progress value.
     */
    private int duration;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * Set by every control that leaves or interrupts the screen; a tick that sees it cancels the
     * running timer, and onFinish ignores it, so the screen does not move on by itself.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is leaving for good (back, next, exit dialog or destroy); the continue
     * button clears it again together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from it,
     * and it is 0 until the first such tick.
     */
    private long timeRemaining = 0;


    /**
     * Name of the previous exercise, spoken when the left arrow returns to MainActivity8.
     */
    String ejercicio0Name;
    /**
     * Name of the upcoming exercise: shown as the title, spoken when the countdown ends, and
     * spoken by the right arrow.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;


    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the "MyPrfTRX" file is private to this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item) {
        // A key that was never saved reads as false, so the ad container is shown until a true
        // value is stored.
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes the value before returning and returns whether it succeeded; that result
        // is dropped here.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation never recreates the activity and restarts the countdown
        // from the full 55 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer stops itself at its next tick.
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno12(Pause_9.this);
            }
        });


        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        // Passed on unchanged to the detail screen as its "video" extra.
        ejercicioVideo = "s-ImSgX1Fl4";


        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF into the same view that stopAnimation and startAnimation later
        // control.
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);



        // Final copies are needed because the click listener below is an anonymous class.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The countdown and the GIF stay stopped after returning from the detail screen.
                // Only the continue button restarts them.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //ADS
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);
        // The key comes from SubsActivity, and a missing entry reads as false through
        // getSubscribeItemValueFromPref.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribed: hide the banner container
            adContainerView.setVisibility(View.GONE);
        } else {
            // loadBanner is posted in both branches; the subscription flag only changes whether
            // its container is visible.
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

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        //- TIMER -----------------------------------------------------------------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 55, so the timer below starts at 55 * 1000 = 55000 milliseconds.
        duration = Integer.parseInt("55");

        // Set up the ProgressBar and TextView
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        // Start the countdown timer

        ttsManager = new TTSManager();
        // Initialised before any listener or timer callback can call initQueue on it.
        ttsManager.init(this);

        // Ticks come every 100 ms and report the milliseconds left, so the text and the bar update
        // ten times a second.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 54999 ms shows 54 and the last second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Scales the remaining time to 0–100: with duration 55 the divisor is 550, so
                    // 55000 ms gives 100 and 27500 ms gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only on unpaused ticks, so after a pause it holds the time from the
                    // tick before the flag was seen.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Guards against the end callback arriving after a pause, navigation or destroy,
                // which would otherwise open the next exercise from a screen that has been left.
                if (isPaused || isCanceled) {
                    return;
                }
                // Check if the whistle preference is true
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Check if the voice preference is true
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String initialString = ejercicioName;
                    ttsManager.initQueue(initialString);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this screen together with the activities below it in the
                // task that share its affinity, so back from the next exercise does not return
                // here.
                finishAffinity();
            }
        };
        countDownTimer.start();


        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The constructor builds and shows the dialog itself, so keeping the reference is
                // not needed to display it.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                // Stays set after the dialog closes, so the countdown only resumes through the
                // continue button.
                isPaused = true;
            }
        });


        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });


        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Check if the voice preference is true
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String initialString = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(initialString);
                }
                gifImageView.startAnimation();
                isPaused = false;
                // Clearing isCanceled as well lets the countdown resume after an exit attempt that
                // did not finish the screen.
                isCanceled = false;

                // Resume the countdown from the remaining time
                long timeLeft = timeRemaining;
                // The old timer is cancelled first so two timers never update the same bar and
                // both reach onFinish.
                countDownTimer.cancel();
                // Built from timeRemaining rather than the full duration: after pausing at 30000
                // ms the new timer runs 30 more seconds.
                countDownTimer = new CountDownTimer(timeLeft, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by duration * 10, not by timeLeft, so the bar
                            // continues from where it stopped instead of refilling to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pito = sharedPref.getBoolean("pito", true);
                        if (pito) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String initialString = ejercicioName;
                            ttsManager.initQueue(initialString);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                };
                // Only this replacement timer is reachable through countDownTimer afterwards;
                // earlier ones have stopped themselves or been cancelled.
                countDownTimer.start();
            }
        });


        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing does not cancel the timer directly; it stops at its next tick, at most
                // about 100 ms later.
                isPaused = true;
                // Check if the voice preference is true
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String initialString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(initialString);
                }
            }
        });


        ImageView itemBack = (ImageView) findViewById(R.id.left);
        itemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Both flags are set before leaving so the running timer stops ticking and cannot
                // reach onFinish later.
                isCanceled = true;
                // Check if the voice preference is true
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String initialString = ejercicio0Name;
                    ttsManager.initQueue(initialString);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish, only this activity is finished, leaving any earlier screens in
                // the back stack.
                finish();
            }
        });

        ImageView itemNext = (ImageView) findViewById(R.id.right);
        itemNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                // Check if the voice preference is true
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String initialString = ejercicioName;
                    ttsManager.initQueue(initialString);
                }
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
        // The animation restarts whenever the screen becomes visible, unless isPaused is true.
        if (!isPaused) {
            // onStart also runs on the first launch, after onCreate has started the timer.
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

        // super is not called, so the back key never closes the screen directly and always goes
        // through the exit dialog.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Builds and shows the exit confirmation inside its constructor, and reaches the activity's
     * fields and methods through the enclosing instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses the dialog like the close icon, leaving
            // the screen paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not clear isPaused, so the countdown stays stopped until
                    // continue is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before finish so any timer still running cannot open MainActivity9 after
                    // the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // The activity is still valid here because finish only requests closing, so it
                    // can still start the workout overview.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno12.class));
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







    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the ad view while the activity is in the background; the null check covers
            // leaving before loadBanner has run.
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
        // Set in case a timer is still running, so its later callbacks do nothing after the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }



    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so it holds only the newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request to load the ad.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();




        adView.loadAd(adRequest);

    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width.
        if (adContainerView.getWidth() != 0) {
            // Once laid out, the container's own width replaces the full display width.
            widthPixels = adContainerView.getWidth();
        }

        // Converts pixels to density-independent units: 1080 px at density 3.0 gives an ad width
        // of 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }





}

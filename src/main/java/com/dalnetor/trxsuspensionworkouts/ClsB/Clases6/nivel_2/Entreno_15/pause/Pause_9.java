/*
 * Runs a 40-second rest countdown before the next exercise of a suspension-training sequence,
 * showing the exercise's animated gif, a seconds counter and a progress bar, then opening the next
 * exercise screen when time runs out. onCreate loads the exercise text and gif, sets up an
 * adaptive banner ad unless the stored subscription flag is set, starts the timer and wires every
 * button. The timer callbacks and all handlers share two flags: pause-like actions set isPaused,
 * which makes the running timer cancel itself on its next tick, while leaving the screen also sets
 * isCanceled so that onFinish does nothing. The continue button replaces the timer with a new one
 * that starts from the last remaining time recorded by onTick. Whistle and speech cues depend on
 * the "pito" and "voz" default preferences, both on unless set to false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {
    private TextView textView;
    public static final String PREF_FILE = "MyPrfTRX";
    private int duration;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    /**
     * Previous exercise's name, spoken only when the left button goes back to MainActivity8.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, info, detail, share, close and back; only the continue button clears it, so
     * the countdown stays stopped until then.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen; it makes a live timer cancel itself and keeps onFinish from
     * starting another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; starts at 0 and is the starting
     * point for the timer the continue button builds.
     */
    private long timeRemaining = 0;

    // Preferences Object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the editor below opens the same file, so reads and
        // writes share one store.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Preferences Editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Getting boolean value from preferences
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag counts as unsubscribed and
        // sees the ad container.
        return getPreferenceObject().getBoolean(key, false);
    }

    // Saving boolean value to preferences
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously before returning, so a read right after sees the new value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated by rotation and the running timer
        // is not rebuilt from scratch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Freezes the gif and stops the countdown at its next tick; nothing here resumes
                // it, that takes the continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel2Entreno15(Pause_9.this);


            }
        });


        // The previous exercise's name comes from trx_02, while title, description and speech at
        // the end use trx_01.
        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide fetches the gif source held in Gifs.trx_01 and draws it into the GifImageView that
        // the pause and continue handlers stop and start.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);



        final ImageView ejer9= findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);

        int colorRojo = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        // SRC_IN keeps the icon's shape and replaces its colors with colorRojo.
        ejer9.setColorFilter(colorRojo, PorterDuff.Mode.SRC_IN);

        ImageView fondoImg = findViewById(R.id.image);
        fondoImg.setImageResource(R.drawable.clases_b_06);

        // Final copies let the anonymous click listener below capture these values.
        final String titu=ejercicioName;
        final String des=ejercicioDesc;
        final String gif=ejercicioGif;
        final String video=ejercicioVideo;

        LinearLayout contenedor = findViewById(R.id.info);
        contenedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen gets title, description, gif and video id as extras; the
                // countdown here stays paused while it is open.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc",des);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);



            }
        });

        //Admob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request does not wait for initialization
        // to finish.
        MobileAds.initialize(Pause_9.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Test device ids are registered before any ad request is built in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility depends on the subscription flag; a stored true hides the container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribed
            adContainerView.setVisibility(View.GONE);
        } else {
            // Not subscribed
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container's queue runs loadBanner after layout, so getAdSize can read the
        // container's real width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        //admob

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        // Sound and speech switches live in the default preferences, apart from the PREF_FILE
        // store used for the subscription flag.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // Rest length in seconds; it also scales the progress bar, including for timers built
        // later by continue.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turned 180 degrees so the bar fills and drains from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);


        ttsManager = new TTSManager();
        // Set up once here; every later initQueue call in the timer and handlers uses this
        // instance.
        ttsManager.init(this);


// Define the countdown timer with a duration and a tick interval of 100 ms
        long millisecondsDuration = duration * 1000;
        // 40 s gives 40000 ms, with onTick every 100 ms.
        countDownTimer = new CountDownTimer(millisecondsDuration, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly; the next tick sees a flag and cancels,
                // so a pause takes effect within about 100 ms.
                if (!isPaused && !isCanceled) {
                    // Whole seconds, truncated: 39999 ms shows 39, 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration*10, i.e. 400 for 40 s, giving 0 to 100: 40000 ms gives
                    // 100, 20000 ms gives 50, 399 ms gives 0.
                    int progress = (int)(millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only on active ticks, so the ticks that trigger cancel leave the last
                    // good value for continue.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer may still finish after a pause or cancel; this guard keeps it from
                // playing cues or changing screens.
                if (isPaused || isCanceled) {
                    return;
                }
                // Missing key counts as true, so the whistle plays unless turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String finalText = ejercicioName;
                    // Call the initQueue method with the final text
                    ttsManager.initQueue(finalText);
                }
                progressBar.setProgress(0);

                // No animation, and finishAffinity also closes the activities below this one that
                // share its task affinity, so back does not return to the rest screen.
                Intent intent= new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finishAffinity();
            }
        };

// Start the countdown timer
        countDownTimer.start();




        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog stays open while the countdown stops at its next tick because
                // isPaused is set right after.
                new DialogCerrarRutina(Pause_9.this);


                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Compartir

        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;




                // Plain-text share of the store listing through the system chooser; the countdown
                // stays paused afterwards.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }});



        //Continuar/replay
        ImageView continua = findViewById(R.id.continuar);
        continua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Speaks the resume phrase before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String valorPause=getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(valorPause);

                }



                // Clearing isCanceled matters too, since it may have been set by a dialog or
                // navigation that did not end the screen.
                gifImageView.startAnimation();
isPaused = false;
                isCanceled=false;

                // Resume the countdown from the remaining time, ticking every 100 ms
                long millisecondsDuration = timeRemaining;
                // The old timer is cancelled first so two timers never tick at once; this also
                // covers continue pressed without a pause.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisecondsDuration, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still scaled by the full duration, so the bar picks up where it
                            // stopped instead of refilling.
                            int progress = (int)(millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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

                        String finalText = ejercicioName;
                        // Call the initQueue method with the final text
                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(finalText);
                        }

                        // Same end steps as the first timer: cues, empty bar, then MainActivity9
                        // with affinity cleared.
                        progressBar.setProgress(0);

                        Intent intent= new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                };

// Start the countdown timer
                countDownTimer.start();





            }});

        //Pausa

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Gif and countdown stop; timeRemaining keeps the value continue will resume from.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String valorPause=getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(valorPause);

                }



            }});





        //Left


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both flags are set before leaving so the running timer cancels itself and its
                // onFinish cannot open MainActivity9 as well.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String finalText = ejercicio0Name;

                    // Call the initQueue method with the final text
                    ttsManager.initQueue(finalText);

                }


                // Goes back to the previous exercise; plain finish() closes only this screen,
                // unlike the timer end.
                Intent intent= new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();

            }});

        //Right

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Skips the rest of the countdown and goes straight to the next exercise, stopping
                // the timer the same way as the left button.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String valorPause=ejercicioName;

                    // Call the initQueue method with the final text
                    ttsManager.initQueue(valorPause);

                }


                Intent intent= new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();

            }});


    }

    protected void onStart() {
        super.onStart();
        // Restarts the gif on return only when not paused, so returning from detail or share
        // leaves it frozen along with the countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The gif stops whenever the screen is hidden; onStart decides whether it restarts.
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of closing the screen, and pauses the countdown
        // meanwhile.
        new DialogCerrarRutina(Pause_9.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit dialog inside its constructor; no reference is kept, so callers
     * just create it.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog1 = new Dialog(context);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside touch also dismisses it, and like the close icon and continue
            // button that leaves the countdown paused.
            dialog1.setCancelable(true);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog1.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog1.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog1.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled keeps any tick or finish of the timer from acting after the
                    // screen closes; then the workout screen Clase6Nivel2Entreno15 opens.
                    isCanceled = true;
                    dialog1.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the timer resumes only through the continue button
                    // on the main screen.
                    dialog1.dismiss();

                }
            });

            dialog1.show();

        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so lifecycle calls before that are
        // skipped.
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
        // Marks the timer cancelled so a tick after destruction stops it and onFinish opens no
        // screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView each call; removeAllViews drops anything already in the container before it
        // is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        //remove old views not needed
        adContainerView.removeAllViews();
        // put the adView
        adContainerView.addView(adView);

        //determine best AdSize
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }



    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; 0 means it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp for the adaptive size: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

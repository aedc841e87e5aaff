/*
 * Runs one timed exercise screen of a suspension-training workout: it shows the exercise's title
 * and animated GIF, counts down 40 seconds on a progress bar and a seconds label, and then moves
 * to the Pause_7 screen. The countdown, the GIF and spoken cues are driven by the isPaused and
 * isCanceled flags, which every button handler sets; the timer checks them on each tick and
 * cancels itself when either is set. Resuming builds a fresh timer from timeRemaining. Voice and
 * whistle cues are read from default shared preferences, while the subscription flag that hides
 * the banner ad comes from the PREF_FILE store.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity6 extends AppCompatActivity {

    /**
     * Countdown length in seconds, parsed in onCreate; it also scales the progress value in both
     * timers.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, info, share, close and back; a running timer cancels itself on the next tick
     * once this is true, and onStart skips the GIF while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen; it stops a pending timer from ticking or navigating after the
     * activity has moved on.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last accepted tick; the continue button restarts the countdown from
     * this value rather than from the full duration.
     */
    private long timeRemaining = 0;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;

    /**
     * Store that holds subscription flags, separate from the default preferences that hold the
     * voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
    }

    /**
     * Returns false when the key was never saved, so a user counts as non-premium until the flag
     * is written.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItem, false);
    }
    /**
     * commit writes synchronously, so the flag is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String subscribeItem, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject().putBoolean(subscribeItem, value);
        editor.commit();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // [START declare_ad_view]
    /** The BANNER view. */
    private AdView adView;
    // [END declare_ad_view]
    // [START ad_container_variable]
    /** The container that holds the Banner. */
    private FrameLayout adContainerView;
    // [END ad_container_variable]
    private static final String TAG = "MyActivity";

    /**
     * Texts and media for the current exercise; the next-exercise name is spoken when leaving for
     * the following pause screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ///////////

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses both the GIF and the countdown; nothing here resumes
        // them, so the user must press continue afterwards.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno14(MainActivity6.this);
            }
        });

        ///

        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";
        ejercicioNext = getResources().getString(R.string.trx_05);

        ///

        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ///
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ///
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ///
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ///
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Copied into locals so the anonymous click listener below can capture them as effectively
        // final values.
        String title = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView ejer6 = (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opens the detail screen with the exercise's title, description, GIF and video id as
        // extras, and pauses the workout first so the timer stops while the user is away.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity6.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                MainActivity6.this.startActivity(intent);
            }

        });

    ///////////


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // With "40" the first timer runs for 40 × 1000 = 40000 ms.
        String tiempo = "40";

        duration = Integer.parseInt(tiempo);

        // [START initialize_sdk]
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; the banner is loaded separately through the posted
        // runnable below, not from this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // [END initialize_sdk]

        // Updating the test devices.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration must be set before ads are requested, which loadBanner does later from
        // the posted runnable.
        MobileAds.setRequestConfiguration(requestConfiguration);


        // [START find_ad_view]
        // Find the ad view in the layout.
        adContainerView = findViewById(R.id.ad_view_container);
        // [END find_ad_view]

        boolean isPremium = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Check if the premium
        if (isPremium) {
            // Premium users get a hidden container, but the posted loadBanner call below still
            // runs in both cases.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // [START embed_ad_view]
        // Start loading the ad in the background.
        adContainerView.post(new Runnable() {
            // Posting defers the load until after the container has been laid out, so getAdSize
            // can usually read a real width instead of 0.
            @Override
            public void run() {
                loadBanner();
            }
        });
        // [END embed_ad_view]

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        // Resumes a paused workout: restarts the GIF, clears both flags and replaces any old timer
        // with one that runs for the remaining time only.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // For example, pausing at 23456 ms left and pressing continue starts a 23456 ms
                // timer, so the seconds label picks up at 23.
                long remainingTime = timeRemaining;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the first timer in onCreate; any change to one
                // should be mirrored in the other.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Maps the remaining time to 100 at the start and 0 at the end for a
                            // 40 s duration: 40000 / 400 = 100, and 20000 / 400 = 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // A paused or canceled timer must not navigate, or the screen would jump
                        // to the next pause while the user is away.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // The voice cue defaults to on when the "voz" key has never been saved; ttsManager
                // is created later in onCreate, but clicks can only arrive after onCreate returns.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        // Pausing only stops the GIF and sets the flag; the timer itself stops on its next tick,
        // within about 100 ms.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving so the still-running timer cancels itself and
                // its onFinish returns early.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String nameWorkoutString = ejercicioName;
                    ttsManager.initQueue(text + nameWorkoutString);
                }

                // Goes back to the Pause_6 screen with no transition animation and finishes this
                // screen so it is not left on the back stack.
                Intent intent = new Intent(MainActivity6.this, Pause_6.class);
                MainActivity6.this.startActivity(intent);

                MainActivity6.this.overridePendingTransition(0, 0);
                MainActivity6.this.finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        // Skips ahead to the same Pause_7 screen that a finished countdown opens, announcing the
        // next exercise's name.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String nameWorkoutString = ejercicioNext;
                    ttsManager.initQueue(text + nameWorkoutString);
                }
                Intent intent = new Intent(MainActivity6.this, Pause_7.class);
                MainActivity6.this.startActivity(intent);

                MainActivity6.this.overridePendingTransition(0, 0);
                MainActivity6.this.finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // The dialog builds and shows itself in its constructor, so the returned object is not
        // needed afterwards.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(MainActivity6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareMessage = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                MainActivity6.this.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it shrink from the opposite end as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // Created before the first timer starts, so onCountdownFinish can speak even when the
        // countdown ends without any button press.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // Iniciar el temporizador
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so the label and bar update about ten times a second and
        // timeRemaining is never more than about 100 ms stale.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds rounded down, for example 39999 ms shows 39.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // Returns without moving on when the user paused or left; only an uninterrupted
                // countdown reaches onCountdownFinish.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    }

    // Iniciar Gif cuando la actividad inicia.
    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning to a paused workout, such as after the detail or
        // share screens.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Detener Gif cuando la actividad se detiene.
    @Override
    protected void onStop() {
        super.onStop();
        // Stopped on every stop; onStart decides whether to restart it.
        gifImageView.stopAnimation();
    }

    //ON BACKPRESSED
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it pauses the workout and asks for confirmation through
        // the exit dialog.
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(MainActivity6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Boton Salir Dialog - NECESARIO-.
    private class DialogCerrarRutina {
        /**
         * Builds, wires and shows an exit dialog whose three buttons either close it or end the
         * whole workout.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside only dismisses the dialog; like the close and
            // continue buttons, this leaves the workout paused until the continue button on the
            // screen is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonFinalizar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonFinalizar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Ending the workout sets isCanceled so no pending timer callback navigates after the
            // task is cleared.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCanceled = true;
                    dialog.dismiss();
                    // finishAffinity closes this screen and the related ones below it before the
                    // routine's overview screen is started fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno14.class));
                }
            });

            // Only dismisses the dialog; isPaused stays true, so the timer does not resume from
            // here.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Called only from an uninterrupted onFinish; it empties the bar, plays the cues and replaces
     * this screen with Pause_7.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // The whistle defaults to on when the "pito" key has never been saved.
        if (sharedPref.getBoolean("pito", true)) {
        SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String nameWorkoutString = ejercicioNext;
            ttsManager.initQueue(text + nameWorkoutString);
        }

        // Finishing after the start keeps the pause screen from returning here on back, and the
        // zero transition makes the switch instant.
        Intent intent = new Intent(this, Pause_7.class);
        startActivity(intent);

        MainActivity6.this.overridePendingTransition(0, 0);
        MainActivity6.this.finish();
    }

    //ADMOB
    // [START ad_lifecycle_methods]
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the checks in each lifecycle
        // method.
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
        // Marks the countdown as canceled so a timer still alive after destruction neither updates
        // views nor starts another screen.
        isCanceled = true;
        super.onDestroy();
    }
    // [END ad_lifecycle_methods]

    //ADMOB
    // [START load_ad]
    /** Creates the banner ad view, adds it to the container and starts loading an ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier ad view so repeated loads never stack banners in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    // [END load_ad]

    //ADMOB BANNER
    // [START ad_size]
    /** Determine the size of the ad based on the anchored adaptive BANNER for the
     * current orientation. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels in that case.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Return the size of the anchored adaptive BANNER.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // [END ad_size]
    //ADMOB END
}

/*
 * Runs one timed exercise screen of a suspension-training workout: it shows the exercise GIF and
 * title, counts down 40 seconds on a text timer and a progress bar, then opens the next pause
 * screen. Two flags, isPaused and isCanceled, are shared by the button handlers and the timer
 * callbacks. The pause and navigation handlers only set these flags, and the running timer cancels
 * itself on its next tick when either is true. Continue builds a fresh timer from timeRemaining,
 * the last value a tick recorded. Voice prompts and a whistle follow flags in the default
 * preferences, and a banner ad is shown unless a stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity4 extends AppCompatActivity {

    /**
     * Name of the preference file that holds subscription flags. It is separate from the default
     * preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds, set to 40 in onCreate. It is also the divisor base for the
     * progress value, so 40 gives duration * 10 = 400.
     */
    private int duration;
    /**
     * True while the exercise is halted by pause, info, share, close or back. Any timer tick that
     * sees it cancels the countdown, and only the Continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen for good (left, right, exit from the dialog, onDestroy). It
     * keeps onFinish from starting the next screen after the activity has already moved on.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. Continue uses it as the length of the
     * replacement timer, so resuming picks up where the countdown stopped.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    /**
     * Default shared preferences. They are read for the "voz" (voice) and "pito" (whistle) keys,
     * and both default to true when the key is absent.
     */
    private SharedPreferences sharedPref;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file is reopened on each call rather than cached in a
     * field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the product id was never stored, so ads are shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String proID) {
        SharedPreferences prefs = getPreferenceObject();
        return prefs.getBoolean(proID, false);
    }

    /**
     * commit() writes synchronously, so a read that follows on the same thread sees the new value.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(productId, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused halts both the animation and the countdown
                // while the info dialog is open. Resuming needs the Continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno5(MainActivity4.this);
            }
        });


        // Title and description both come from R.string.trx_01. ejercicioNext is the name spoken
        // when moving forward to the next exercise.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);

        ImageView imagenfondo = (ImageView) findViewById(R.id.image);
        imagenfondo.setImageResource(R.drawable.clases_b_06);
        final TextView myTitle = (TextView) findViewById(R.id.titulo);
        myTitle.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);
        // Final copies are captured by the info click listener below, which forwards them as
        // extras to the detail screen.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_tool_8);

        final LinearLayout ejerInfo = (LinearLayout) findViewById(R.id.info);
        ejerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent act = new Intent(MainActivity4.this, DetailActCls.class);
                act.putExtra("titulo", titu);
                act.putExtra("desc", des);
                act.putExtra("gif", g);
                act.putExtra("video", v);
                startActivity(act);
            }
        });


        // This reads a different store from getPreferenceObject, so voice and whistle settings are
        // not kept with the subscription flags.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duracion
        duration = Integer.parseInt("40");



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices for every ad request made after this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription check only changes visibility. loadBanner is still posted below either
        // way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribed: hide the ads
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
                });


        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming restarts the GIF and clears both flags before the new timer exists, so
                // its first tick is not cancelled at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Aqui contador, si boolean pause es igual a true, el ontick cancela el contador
                if (countDownTimer != null) {
                    // The old timer is cancelled first so that two timers cannot tick at the same
                    // time and both write timeRemaining or both reach onFinish.
                    countDownTimer.cancel();
                }
                // The new timer runs only for the recorded remainder. For example, pausing at
                // 23,400 ms gives a 23,400 ms timer that still ticks every 100 ms.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long miliSegundos) {
                        if(isPaused || isCanceled){
                            cancel();
                        } else {

                            textView.setText(String.valueOf(miliSegundos / 1000));
                            // The value is the share of time left on a 0 to 100 scale. With
                            // duration 40 the divisor is 400, so 40,000 ms gives 100 and 20,000 ms
                            // gives 50.
                            int progress = (int) (miliSegundos / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = miliSegundos;
                        }
                    }

                    public void onFinish() {
                        // A timer that was stopped by a flag must not advance to the next screen,
                        // even if it still reaches its finish callback.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Llama a metodo onCountdownFinish
                        onCountdownFinish();
                    }

                }.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });


        // Aqui boolean PAUSE = true, y el contador llamado arriba sea cancela
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only sets the flag. The countdown itself stops at the next 100 ms tick,
                // when onTick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Aqui boolean PAUSE = true, y el contador llamado arriba sea cancela
        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so neither a pending tick nor onFinish can
                // act on this finishing activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String ejer = ejercicioName;
                    // The spoken prompt joins the pause string with the current exercise name.
                    // Going back returns to the pause screen that comes before this exercise.
                    ttsManager.initQueue(text + ejer);
                }
                // overridePendingTransition(0, 0) switches off the transition animation. finish()
                // removes this screen, so Back from the pause screen does not return here.
                Intent act = new Intent(MainActivity4.this, Pause_4.class);
                startActivity(act);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Aqui boolean PAUSE = true, y el contador llamado arriba sea cancela
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    // Skipping forward announces the next exercise, the same as onCountdownFinish
                    // does, and opens the same Pause_5 screen.
                    String ejer = ejercicioNext;
                    ttsManager.initQueue(text + ejer);
                }

                Intent act = new Intent(MainActivity4.this, Pause_5.class);
                startActivity(act);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog object shows itself in its constructor. isPaused stays true after it
                // closes, so the countdown stays stopped until Continue.
                new DialogCerrarRutina(MainActivity4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it shrink from the opposite side as the progress
        // value falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // The TTS manager is created after the click listeners are attached. Those listeners can
        // only use it once a click arrives, which is after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown runs for the full duration, 40 * 1000 = 40,000 ms, with 100 ms
        // ticks. The text shows whole seconds, so 39,950 ms displays as 39.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // Los intervalos son de 100 milisegundos
            public void onTick(long miliSegundos) {
                // The pause flags are checked when a tick arrives. A pause therefore takes
                // effect up to one 100 ms interval later.
                if(isPaused || isCanceled){
                    cancel();
                } else {
                    // Each tick that is not paused stores its remaining time, which is what lets
                    // Continue resume from that point.
                    textView.setText(String.valueOf(miliSegundos / 1000));
                    int progress = (int) (miliSegundos / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = miliSegundos;
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Llama a metodo onCountdownFinish
                onCountdownFinish();
            }

        }.start();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts here unless paused. The countdown stays stopped while isPaused is true,
        // until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here. The countdown keeps running in the background unless a
        // flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit-confirmation dialog in place of calling super, so the activity does
        // not close on Back.
        new DialogCerrarRutina(MainActivity4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A builder object that exists only to construct and show the close-routine dialog. No
     * reference to it is kept after construction.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the custom layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalirDesactivado = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuarDesactivado = (Button) dialog.findViewById(R.id.buttonContinuar);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalirDesactivado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isCanceled stops the timer from starting the next screen.
                    // finishAffinity then closes this task's activities before the workout's
                    // overview screen is started.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno5.class));
                }
            });

            buttonContinuarDesactivado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing does not resume the workout, because isPaused is still true and
                    // the timer has cancelled itself.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Reached only from onFinish when neither flag is set. It zeroes the bar, plays the optional
     * whistle and voice prompt, then replaces this screen with Pause_5.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String ejer = ejercicioNext;
            ttsManager.initQueue(text + ejer);
        }
        Intent act = new Intent(MainActivity4.this, Pause_5.class);
        startActivity(act);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Called when leaving the activity.
     */
    public void onPause() {
        // The banner is paused before super.onPause. It may still be null if the posted loadBanner
        // call has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the timer canceled here means a countdown still running after destruction cannot
        // reach onCountdownFinish and open another screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the ad container.
     */
    private void loadBanner() {
        // A new AdView is made on each call, and any earlier child of the container is removed
        // before it is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The ad size must be set before loadAd, and it depends on the container width measured
        // after layout.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Determine the adaptive ad size from the ad container width and return the corresponding
     * AdSize object.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full display width is
        // used in its place.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.625
        // gives 411 dp, which is the width the adaptive banner size is computed for.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a rest countdown before the next exercise: it shows the next exercise's name and GIF,
 * counts down ten seconds on a label and a progress bar, and then optionally whistles and speaks
 * the exercise name before opening MainActivity15 and finishing the task stack below it. The timer
 * and the buttons share isPaused, isCanceled and timeRemaining: pausing sets isPaused so the next
 * tick cancels the timer, and continue builds a new timer from timeRemaining. Left and right skip
 * to MainActivity7 or MainActivity15, while close and back open an exit dialog. An adaptive banner
 * is shown unless a subscription flag is stored in preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Default preferences hold the "pito" (whistle) and "voz" (voice) toggles; both read as true
     * when never set.
     */
    private SharedPreferences sharedPref;
    /**
     * Length of the rest in seconds; also the divisor base for the progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * ejercicio0Name is spoken when going back with the left button; ejercicioName is the title
     * and is spoken when moving forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Subscription flags live in this separate file, not in the default preferences read into
     * sharedPref; mode 0 is MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so the banner is shown until a true flag has been saved under
     * that product id.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // A reference to the ads to prevent them from being garbage collected.
    private AdView adView;

    // A hook into the XML layout for the AdView.
    private FrameLayout adContainerView;

    /**
     * isPaused stops the countdown at its next tick; isCanceled marks that the screen is being
     * left. Either one keeps onFinish from starting the next activity.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; continue restarts the countdown from this
     * value.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown, and nothing in that dialog resumes
                // it, so the user must press continue.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno3 dialogInfo = new DialogInfoClases6Nivel1Entreno3(Pause_15.this);
            }
        });

        // The previous exercise is trx_05 and the next one is trx_06; the description reuses the
        // same resource as the name.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView ejercicioNameTextView = findViewById(R.id.titulo);
        ejercicioNameTextView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView iconLevel = findViewById(R.id.ejer8);
        iconLevel.setImageResource(R.drawable.ic_ejercicios);
        iconLevel.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        LinearLayout information = findViewById(R.id.info);
        // Effectively final copies so the anonymous listener below can capture them.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens on top of this one; onStart does not clear isPaused, so
                // the countdown is still paused on return.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and the banner load does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Check for subscription
        String subscribeID = SubsActivity.monthlyId;
        if (getSubscribeItemValueFromPref(subscribeID)){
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

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The rest length is fixed at ten seconds and is not read from sharedPref.
        String ajustes = "10";
        duration = Integer.parseInt(ajustes);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws its fill from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // TTS Activate
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds gives 10,000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick seen while paused or canceled cancels this timer from inside its own
                // callback, leaving the label and timeRemaining at their last values.
                if (!isPaused && !isCanceled) {
                    // Integer division rounds down, so 9,950 ms shows "9".
                    String secondsString = String.valueOf(millisUntilFinished / 1000);
                    textView.setText(secondsString);

                    // With duration 10 the divisor is 100, so 10,000 ms gives 100 and 4,550 ms
                    // gives 45, mapping the countdown onto 0 to 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Pause or finish action
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Keeps a timer that finishes after a pause or after leaving the screen from
                // opening the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                // The same target as the right button, so finishing the rest and skipping it lead
                // to the same screen.
                Intent myIntent = new Intent(Pause_15.this, MainActivity15.class);
                Pause_15.this.startActivity(myIntent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog close rutina
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_15.this);
                // Pause gif and turn on isPaused boolean
                gifImageView.stopAnimation();
                // The exit dialog's continue and close buttons only dismiss it, so the countdown
                // stays paused until the continue button on this screen is pressed.
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause gif and turn on isPaused boolean
                gifImageView.stopAnimation();
                // Sharing pauses the countdown like the other overlays, and it is not resumed when
                // the chooser closes.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinue = findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TTS Continue
                if (sharedPref.getBoolean("voz", true)) {
                    String textoInicio = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoInicio);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, so its first tick is not
                // taken as a pause.
                isPaused = false;
                isCanceled = false;

                // Resumes from the last recorded value: paused at 6,300 ms, the new timer runs
                // 6,300 ms.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // The old timer is cancelled so two timers never update the label at once; it may
                // already have cancelled itself on a paused tick.
                countDownTimer.cancel();
                // This body repeats the first timer's body, so any change to tick or finish
                // behavior must be made in both.
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            String secondsString = String.valueOf(millisUntilFinished / 1000);
                            textView.setText(secondsString);

                            // Progress still divides by the full duration, so the bar continues
                            // from where it stopped instead of refilling to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        } else {
                            // Pause or finish action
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
                        if (sharedPref.getBoolean("voz", true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }
                        progressBar.setProgress(0);
                        Intent myIntent = new Intent(Pause_15.this, MainActivity15.class);
                        Pause_15.this.startActivity(myIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TTS Pause
                // Pause Animation
                gifImageView.stopAnimation();
                // The timer stops at its next tick, within 100 ms; that tick does not update
                // timeRemaining, so the value from the tick before is kept.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textoPausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoPausa);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Setting both flags makes the running timer cancel itself and keeps its onFinish
                // from launching a second activity.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent myIntent = new Intent(Pause_15.this, MainActivity7.class);
                Pause_15.this.startActivity(myIntent);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the finishAffinity call used when the
                // timer ends.
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent myIntent = new Intent(Pause_15.this, MainActivity15.class);
                Pause_15.this.startActivity(myIntent);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the finishAffinity call used when the
                // timer ends.
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        // The animation follows visibility unless paused; isPaused is not changed here, so a paused
        // countdown stays paused.
        super.onStart();
        // Start the Gif animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the Gif animation
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Dialog close rutina
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(this);
        // Pause gif and turn on isPaused boolean
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its listeners can set the outer isCanceled and call the
     * activity's finish and startActivity.
     */
    private class DialogCerrarRutina {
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

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set first so a pending tick or onFinish cannot open the next
                    // exercise while leaving.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // startActivity still works after finish, because finish only schedules this
                    // activity's teardown.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno3.class));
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

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs from the posted runnable, hence the checks here
        // and in onResume and onDestroy.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left, so any timer callback that runs afterwards neither updates
        // views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated load replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp as the SDK expects: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

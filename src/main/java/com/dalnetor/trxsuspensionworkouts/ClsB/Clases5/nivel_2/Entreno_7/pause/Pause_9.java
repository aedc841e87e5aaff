/*
 * Runs a 35-second rest countdown before the trx_14 exercise of this workout, showing that
 * exercise's animated GIF, a progress bar, the whole seconds left and a banner ad unless the
 * monthly subscription flag is stored. The timer callbacks, the control buttons and the exit
 * dialog share state only through the isPaused and isCanceled flags and timeRemaining. Controls
 * set the flags, the running timer checks them on every tick and cancels itself, and continuar
 * builds a fresh timer from timeRemaining. A timer that finishes unpaused may whistle and speak
 * the exercise name, depending on the "pito" and "voz" preferences, then opens MainActivity9 and
 * calls finishAffinity. The arrow buttons jump straight to MainActivity8 or MainActivity9, and the
 * exit dialog's Salir button goes back to Clase5Nivel2Entreno7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. The timer takes duration * 1000 ms, and the progress formula
     * divides by duration * 10.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;

    /**
     * Name of the preceding exercise, spoken when the left arrow jumps back to MainActivity8.
     */
    String ejercicio0Name;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    private boolean isPaused = false; // flag variable to track pause/resume status
    /**
     * Set by the arrows, by Salir in the exit dialog and by onDestroy. Only continuar clears it,
     * and it stops a timer just as isPaused does.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated only by ticks that run unpaused. Continuar uses it as the length of the replacement
     * timer.
     */
    private long timeRemaining = 0; // variable to track remaining time

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the subscription flags. It is separate from the default preferences that hold the
     * "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String iapItemName)
    {
        // A key that was never stored reads as false, so an unknown item counts as not subscribed.
        return getPreferenceObject().getBoolean(iapItemName, false);
    }

    public void saveSubscribeItemValueToPref(String iapItemName, boolean isPresent)
    {
        // commit writes synchronously. Its success result is ignored here.
        getPreferenceEditObject().putBoolean(iapItemName, isPresent).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoSession = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Stops the GIF and sets isPaused before opening the info dialog. The countdown
                // then cancels itself on its next tick and stays stopped until continuar is
                // pressed.
                DialogInfoClases5Nivel2Entreno7 dialog = new DialogInfoClases5Nivel2Entreno7(Pause_9.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_21);

        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";

        // Hides the markers ejer11 to ejer15. ejer9 is restyled below as this screen's icon.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView exerciseIcon = (ImageView) findViewById(R.id.ejer9);
        exerciseIcon.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN paints the red colour over the icon's opaque pixels and keeps its transparency.
        exerciseIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        // Final copies are taken here so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String file = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Because isPaused is now true, onStart leaves the GIF stopped when the user comes
                // back from DetailActCls, and the countdown stays halted.
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", file);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so loading the banner does not wait for initialization
        // to finish.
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

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription flag hides the ad container. The banner is still posted
        // for loading below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textView0 = (TextView) findViewById(R.id.textPausa);
        textView0.setText(R.string.preparate);

        // The default preferences supply the "pito" whistle and "voz" voice switches, and both
        // default to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String tiempo = "35";

        // "35" parses to 35, so the first timer runs for 35000 ms.
        duration = Integer.parseInt(tiempo);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it shrink from the opposite end as the value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_9.this);

        // Runs 35000 ms with a tick every 100 ms. Stopping relies on the flags, because this
        // callback ends the timer itself.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                // No control except continuar stops the timer directly. Each one only sets a
                // flag, and the timer stops itself on its next tick, up to 100 ms later.
                // timeRemaining changes only while running, so it holds the last value shown
                // before the pause.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 34999 ms shows "34" and the final second
                    // shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    // With duration 35 the divisor is 350, so 35000 ms gives 100 and 17500 ms
                    // gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // store remaining time
                } else {
                    // if paused or canceled, cancel the timer
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or canceled timer must not advance. Without this check a stopped timer
                // that still finishes would open MainActivity9.
                if (isPaused || isCanceled) {
                    return;
                }

                boolean bsound = sharedPref.getBoolean("pito", true);
                if (bsound) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                boolean bvoz = sharedPref.getBoolean("voz", true);
                if (bvoz) {
                    String text = ejercicioName;
                    // Announces the exercise that is about to start.
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // After the next screen starts with no transition animation, finishAffinity
                // finishes this activity and the activities below it in the task that share its
                // affinity.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close shows the exit dialog and pauses the countdown. Only the dialog's Salir
                // button leaves this screen.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShareSession = (ImageView) findViewById(R.id.buttonShare);
        buttonShareSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses the countdown, then offers the store link as plain text through the
                // system chooser.
                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                intentShareFile.setType("text/plain");
                intentShareFile.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intentShareFile, "Share with"));
            }
        });

        ImageView buttonReanudar = (ImageView) findViewById(R.id.continuar);
        buttonReanudar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start the timer and set isPaused to false

                boolean bvoz2 = sharedPref.getBoolean("voz", true);
                // Announces the resume when the voice setting is on.
                if (bvoz2) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();

                // Both flags are cleared first, otherwise the new timer's first tick would cancel
                // it at once.
                isPaused = false;
                isCanceled = false;
                // The old timer is canceled so only one timer can reach onFinish. This matters
                // when continuar is pressed while the countdown is still running.
                countDownTimer.cancel();
                // Restarts from the last value shown. For example, a pause at 20300 ms starts a
                // 20300 ms timer that shows "20" with progress 58.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + millisUntilFinished / 1000);
                            // The divisor still uses the full duration, so the bar continues from
                            // where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished; // store remaining time
                        } else {
                            // if paused or canceled, cancel the timer
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Follows the same rules as the first timer's onFinish: skip when stopped,
                        // otherwise whistle, speak and move to MainActivity9.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean bsound = sharedPref.getBoolean("pito", true);
                        if (bsound) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This only sets the flag. The running timer cancels itself on its next tick, and
                // timeRemaining keeps the last value shown.
                gifImageView.stopAnimation();

                isPaused = true;

                boolean bvoz3 = sharedPref.getBoolean("voz", true);
                if (bvoz3) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags stops the running timer, so its onFinish cannot also open
                // MainActivity9 after this jump.
                isPaused = true;
                isCanceled = true;

                boolean bvoz3 = sharedPref.getBoolean("voz", true);
                if (bvoz3) {
                    // Speaks the previous exercise's name, which matches the destination
                    // MainActivity8.
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Unlike the timer's finishAffinity, finish closes only this screen.
                finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                boolean bvoz3 = sharedPref.getBoolean("voz", true);
                if (bvoz3) {
                    // Skips the rest of the pause and announces the upcoming exercise before
                    // opening MainActivity9 directly.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Move to foreground, so resume animation.
        if (!isPaused) {
            // isPaused keeps the GIF stopped if the user had paused before the app left the
            // foreground.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // App will move to background, so stop animation.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog instead of closing the screen, and pauses the countdown like
        // the close button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * The constructor builds, wires and shows the dialog. The object itself holds no state.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by back or an outside tap, like Cerrar and Continuar, leaves isPaused
            // set, so the countdown waits for the continuar button.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            Button buttonSalir;
            Button buttonContinuar;
            ImageView buttonCerrar;

            buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled stops the timer, then this screen finishes and the workout's
                    // overview activity opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only closes the dialog. The timer and GIF stay paused until continuar
                    // is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, and that is deferred until after layout.
        if (adView != null) {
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
        // Marks the screen canceled so a timer still running after destruction stops on its next
        // tick and never starts MainActivity9.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads and shows a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The shown unit id is passed to the SDK unchanged.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call leaves one banner, not several.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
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

        // Measured container width in pixels. It is still 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp, because the
        // cast truncates.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

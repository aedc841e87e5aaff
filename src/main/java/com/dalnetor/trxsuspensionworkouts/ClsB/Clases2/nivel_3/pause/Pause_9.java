/*
 * Shows a timed rest screen before one workout exercise: it loads the exercise title and
 * animation, runs a 35-second countdown that drives a text timer and a progress bar, and when the
 * countdown ends it optionally plays a whistle, speaks the exercise name and opens MainActivity9.
 * The two flags isPaused and isCanceled are shared by all the buttons and by both timer bodies.
 * Setting either flag makes a running timer cancel itself on its next tick. Resuming builds a new
 * timer from the last remaining time that was recorded. Arrow buttons open MainActivity8 or
 * MainActivity9 straight away, close and back open a confirm dialog, and a banner ad is loaded
 * into a container that a stored subscription flag hides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;
    private ImageView continuar;
    private ImageView buttonInfoClases;
    private ProgressBar progressBar;
    private ImageView buttonShare;
    private TextView textView;
    private ImageView left;
    private ImageView right;
    /**
     * Countdown length in seconds, set to 35 in onCreate; it is also the divisor in the progress
     * formula, so it must not be zero.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager =null;
    private ImageView pausar;
    /**
     * True stops the countdown at its next tick; only the continuar button clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is being left (arrows, exit dialog, onDestroy) so that a timer still
     * running never fires the navigation in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last value a running tick received, which the code treats as milliseconds left; continuar
     * restarts from it, so it keeps its value while paused.
     */
    private long timeRemaining = 0;
    private ImageView buttonClose;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Separate preferences file holding subscription flags, distinct from the default preferences
     * read for "pito" and "voz".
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
     * Returns false for any key never saved, so ads are shown unless a true value was stored.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously and blocks until the value is on disk.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    String ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioName, ejercicio0Name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog only pauses; nothing here resumes the timer, so the user
                // has to press continuar afterwards.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases2Nivel3(Pause_9.this);
            }
        });

        // ejercicio0Name is spoken when the left arrow is pressed, ejercicioName when moving
        // forward; the description reuses the same string as the name.
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marks position ejer9 in the progress row in red, and the ejer11 to ejer15 markers below
        // are hidden.
        ImageView ejercicioActual = findViewById(R.id.ejer9);
        ejercicioActual.setImageResource(R.drawable.ic_ejercicios);
        ejercicioActual.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView dibujo = findViewById(R.id.image);
        dibujo.setImageResource(R.drawable.clases_b_02);

        // These locals are captured by the info listener, so the detail screen gets the values as
        // they are at this point.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        ImageView ejer11 = findViewById(R.id.ejer11);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ImageView ejer15 = findViewById(R.id.ejer15);

        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; loadBanner is still posted in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until after layout, so the container has a measured width for
        // getAdSize.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 35 seconds for this screen.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // The bar is drawn rotated 180 degrees, so it shrinks from the opposite side as progress
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // The field starts as null, so this always creates and initialises a new speech helper for
        // this activity.
        if (ttsManager == null) {
            ttsManager = new TTSManager();
            ttsManager.init(this);
        }

        // Gives 35 * 1000 = 35000 ms. The multiplication is done in int and then widened.
        long startTime = duration * 1000;

        // Ticks every 100 ms, so the second count and the bar update smoothly.
        countDownTimer = new CountDownTimer(startTime, 100) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(l / 1000));
                    // Maps remaining time onto 0 to 100: 35000 / (35 * 10) = 100 at the start, and
                    // 17500 / 350 = 50 halfway. The text shows 17500 / 1000 = 17.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                } else {
                    // The timer stops itself on the first tick after a flag is set, and
                    // timeRemaining keeps the last running value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guard so that a timer ending after pause or cancel does not whistle, speak or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound preferences default to true when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one in the task, so back
                // from MainActivity9 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses like back does; the dialog's own continue button does not resume the
                // countdown.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Plain-text share of the store link through the system chooser.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The remaining time is read before cancel, and the new timer starts from it.
                // Because duration stays 35, the progress stays relative to the full length:
                // resuming at 17500 ms redraws the bar at 50.
                long timeRem = timeRemaining;
                // Cancelling first prevents two timers from ticking together if continuar is
                // pressed while the old one is still running.
                countDownTimer.cancel();
                // Same body as the first timer; a change to the tick or finish logic has to be
                // made in both places.
                countDownTimer = new CountDownTimer(timeRem, 100) {
                    @Override
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing only sets the flag; the timer cancels itself on its next tick, and the
                // value last recorded in timeRemaining is kept for resuming.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = Pause_9.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so that the abandoned timer neither updates views nor
                // navigates; finish closes only this screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and opens the same screen that onFinish would
                // open.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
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
        // The animation restarts whenever the screen becomes visible, unless the countdown is
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops when the screen is hidden; the countdown keeps running unless a
        // pause flag was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it pauses and asks through the
        // dialog instead.
        new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation from its constructor; callers keep no reference to
     * it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses it like the continue button does, leaving isPaused
            // true, so the countdown stays stopped until continuar is pressed.
            dialog.setCancelable(true);
            // A transparent window lets the dialog layout's own background shape show.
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
                    // isCanceled is set before leaving so that a timer still pending does not also
                    // open MainActivity9.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase2ActivityNivel_3.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; the countdown stays paused.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused along with the activity and resumed in onResume; adView is null
        // until loadBanner has run.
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
        // Keeps a timer that is still running from navigating after this activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a new AdView, and removeAllViews drops any earlier one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container that is GONE or not yet laid out reports width 0, so the full screen width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size for the current orientation at that
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs a ten-second rest countdown before the next exercise, showing that exercise's title,
 * animation and a draining progress bar. onCreate wires everything. A custom CountDownTimer ticks
 * every 100 ms and writes the seconds left, the progress and timeRemaining. The isPaused and
 * isCanceled flags are shared by every click handler and lifecycle method; while either is set,
 * the running timer cancels itself at its next tick. Continuing builds a new timer from
 * timeRemaining. An unpaused finish plays an optional whistle and speaks the exercise name, then
 * opens MainActivity15; the arrow buttons jump forward or back immediately.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.DialogInfoClases5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Name of the exercise before this pause; it is spoken when the left arrow returns to that
     * exercise.
     */
    String ejercicio0Name;
    /**
     * Name of the exercise after the pause. It is shown as the title, sent to the detail screen,
     * and spoken when the count ends or the right arrow is tapped.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Default preferences that hold the "pito" and "voz" switches. Both are read with true as the
     * default, so a missing key counts as on.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It is also the divisor that scales remaining milliseconds to a
     * 0–100 progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by every handler that leaves or interrupts the countdown. The timer checks it on each
     * tick and cancels itself, so a pause takes effect within about 100 ms.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (arrows, exit dialog, onDestroy). Like isPaused, it
     * stops the timer and keeps onFinish from opening another screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the continue button restarts from this value.
     * It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    /*Google Ads*/
    private static final String TAG = "MyActivity";
    /**
     * Separate preference file for subscription state, distinct from the default preferences read
     * into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }

    public boolean getSubscribeItemValueFromPref(String value)
    {
        // A missing key reads as false, so a user with nothing stored is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String value, boolean flag)
    {
        // commit() writes synchronously and blocks the calling thread until the value is saved.
        getPreferenceEditObject().putBoolean(value, flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking portrait keeps rotation from recreating the activity. A recreation would run
        // onCreate again and start a fresh ten-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog pauses the animation and countdown. Closing it does not resume
                // them; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel3Entreno3 dialog = new DialogInfoClases5Nivel3Entreno3(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        // The description sent to the detail screen uses the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and paints its visible pixels with colorRojo.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);

        image.setImageResource(R.drawable.clases_b_05);

        // Values captured now for the detail-screen listener, which sends these copies when
        // tapped.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info; info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen pauses before the detail screen opens. Because isPaused stays true,
                // onStart will not restart the animation on return.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        /*Google Ads*/

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices listed as test devices receive test ads from the ads SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag is read from PREF_FILE under SubsActivity.monthlyId; when it is
        // true, the banner container is hidden.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // post() defers loadBanner until after the container's layout pass, so getAdSize can read
        // the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa;

        textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses a constant, so duration is 10 seconds and the first timer runs 10000 ms.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // A 180° rotation flips the bar, so it drains from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(Pause_15.this);

        long millis = duration * 1000;

        //pop_countdowntimer_with_a_progress_and_timer
        countDownTimer = new CountDownTimer(millis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly. The next tick sees the flag and cancels,
                // and timeRemaining keeps the value from the last unpaused tick.
                if(isPaused || isCanceled){
                    cancel();
                } else {
                    // Integer division sets the label: 9999 ms shows 9, and the label reads 0
                    // during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
                    // With duration 10, 7350 ms left gives 7350 / 100 = 73. Progress therefore
                    // runs from 100 down toward 0 on a bar whose max is 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard is needed because the timer can finish before a tick sees the flag.
                // Without it, a paused or abandoned screen would still play sounds and navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // The next exercise's name is spoken as it starts.
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = ejercicioName;
                    ttsManager.initQueue(msg);
                }

                progressBar.setProgress(0);

                Intent rIntent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(rIntent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity. Back from MainActivity15 therefore does not return to this pause.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exit dialog pauses the countdown. The dialog's continue button only
                // closes it, so the count stays paused until this screen's continue button is
                // tapped.
                DialogCerrarRutina dialogSalir = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String mensaje = ("https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mensaje);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Botón continuar

        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming clears both flags and cancels the current timer, which may still be
                // running if continue is tapped without a pause. It then starts a new timer with
                // the same tick and finish logic as the first one.
                if (sharedPref.getBoolean("voz", true)) {

                    String msg = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(msg);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Example: a pause at 7350 ms left makes the new timer run 7350 ms, and the bar
                // resumes at 73.
                long millis = timeRemaining;

                //pop_countdowntimer_with_a_progress_and_timer
                countDownTimer.cancel();
                // The old timer is cancelled just above, so only this one ticks. Without that
                // cancel, tapping continue while running would leave two timers, and each would
                // open MainActivity15 on finish.
                countDownTimer = new CountDownTimer(millis, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(isPaused || isCanceled){
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000L));
                            // The divisor is still the full duration, not the remaining time, so
                            // the bar continues from where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                            String msg = ejercicioName;
                            ttsManager.initQueue(msg);
                        }

                        progressBar.setProgress(0);

                        Intent rIntent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(rIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        ImageView pausa = findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the timer cancels itself at its next tick, and
                // timeRemaining holds the point at which to resume.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {

                    String msg = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(msg);
                }
            }
        });

        ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer cancels and its onFinish cannot also
                // start an activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = ejercicio0Name;
                    ttsManager.initQueue(msg);
                }
                Intent lIntent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(lIntent);
                overridePendingTransition(0,0);
                // Plain finish() keeps earlier activities on the back stack, unlike the
                // finishAffinity used when the count ends.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = ejercicioName;
                    ttsManager.initQueue(msg);
                }

                // Skips the rest of the pause and opens the next exercise right away.
                Intent rIntent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(rIntent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts only when not paused. It stays still on return from the detail
        // screen, the share chooser or a dialog.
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
        // Back opens the exit confirmation instead of leaving, and it pauses the countdown like
        // the close icon.
        DialogCerrarRutina dialogSalir = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can set isCanceled and call finish and
     * startActivity on the enclosing activity. Constructing it shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context mContext) {

            final Dialog dialog = new Dialog(mContext);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir     = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so a tick still pending cancels the
                    // timer and onFinish does not navigate.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno3.class));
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

    /*Google Ads*/

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each ad lifecycle call checks
        // for null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as cancelled, so a timer that outlives the activity stops at its next
        // tick instead of navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads an adaptive banner into the ad container. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means only one AdView sits in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size and load the ad.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The screen density converts pixels to dp below.
        float density = outMetrics.density;
        // getWidth is in pixels and returns 0 before the view has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Returns a banner size whose height the SDK chooses for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /*Google Ads*/

}

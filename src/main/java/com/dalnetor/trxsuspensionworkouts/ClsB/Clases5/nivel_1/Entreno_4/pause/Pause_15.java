/*
 * Runs a 10-second "get ready" screen before an exercise. It shows that exercise's name and gif,
 * counts down on a text view and a progress bar, and then whistles, speaks the name and opens
 * MainActivity15 while clearing the task. The countdown and every button coordinate through two
 * flags. isPaused is set by pause, info, share, close and back, and is cleared only by the
 * continuar button. isCanceled is set whenever the screen is being left. A running timer checks
 * both flags on every tick and at finish. continuar rebuilds the timer from timeRemaining, the
 * last value a tick stored. A banner ad is loaded after layout, and its container is hidden when
 * the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Countdown length in seconds. It is used as duration * 1000 for the timer length and as
     * duration * 10 as the divisor that maps milliseconds onto progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    /**
     * While true, any running timer cancels itself at its next tick and its onFinish returns
     * early. Only the continuar button sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (left, right, exit or destroy), so that no timer can
     * still open MainActivity15 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the most recent tick. continuar starts its new timer from this value.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * This named preferences file holds the subscription flags. The whistle and voice settings are
     * read from the default preferences obtained in onCreate instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, the same mode the editor helper below opens the file with.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        // Returns false when the key has never been stored, so the ad container stays visible
        // until a true value is saved.
        return pref.getBoolean(key,false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so a read made right after this call already sees the new
        // value.
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait. A rotation would recreate the activity and start a fresh 10-second
        // timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoRt = findViewById(R.id.buttonInfoClases);
        buttonInfoRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Setting isPaused stops the countdown at its next tick while the dialog is open.
                // Closing the dialog does not resume it; only continuar does.
                new DialogInfoClases5Nivel1Entreno4(Pause_15.this);
            }
        });

        // trx_19 and trx_10 match rows 7 and 8 of the info dialog. The left button speaks row 7's
        // name and the timer and right button speak row 8's name.
        ejercicio0Name = getResources().getString(R.string.trx_19);
        ejercicioName = getResources().getString(R.string.trx_10);
        ejercicioDesc = getResources().getString(R.string.trx_10);
        ejercicioGif = Gifs.trx_10;
        ejercicioVideo = "X4llxIUyG6s";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // SRC_IN replaces the icon's colours with colorRojo while keeping its transparency, so the
        // icon shows as a solid red shape.
        ImageView ejercicio = findViewById(R.id.ejer8);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final local copies freeze the values set above for the listener that sends them to
        // DetailActCls.
        final String titulo0 = ejercicioName;
        final String descripcion0 = ejercicioDesc;
        final String gif0 = ejercicioGif;
        final String video0 = ejercicioVideo;

        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The timer stops while the detail screen is open and stays stopped after
                // returning, until continuar is pressed.
                isPaused = true;

                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", descripcion0);
                intent.putExtra("gif", gif0);
                intent.putExtra("video", video0);

                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Pre-register the test device ID using the request configuration.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the flag. The banner is still built and
        // requested below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 10 seconds gives a timer of 10 * 1000 = 10000 ms that ticks every 100 ms.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill and drain from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This timer is not stopped directly by the buttons, except continuar. It cancels
                // itself at the next tick after isPaused or isCanceled is set, which keeps onFinish
                // from opening MainActivity15.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 4999 ms remaining shows "4".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 10 the divisor is 100. For example, 10000 ms gives a progress
                    // of 100 and 4500 ms gives 45.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true when the user has never set them.
                if (sharedPref.getBoolean("pito", true))
                {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true))
                {
                    String string = ejercicioName;
                    ttsManager.initQueue(string);
                }
                progressBar.setProgress(0);

                Intent intent1 = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent1);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and the ones below it in the task, so going
                // back from MainActivity15 cannot return to this pause.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPaused stays true after this dialog is dismissed, so the countdown remains
                // stopped until the on-screen continuar is pressed.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown the same way as the pause button, but without the
                // spoken cue.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing continuar without a prior pause still replaces the running timer with
                // one that starts from the last stored tick.
                if (sharedPref.getBoolean("voz", true))
                {
                    String string = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(string);
                }
                gifImageView.startAnimation();
                isPaused = false;
                // isCanceled is cleared together with isPaused, so the new timer is not cancelled
                // by either flag.
                isCanceled = false;

                // The old timer is cancelled explicitly before it is replaced, so two timers never
                // update the views or both reach onFinish.
                countDownTimer.cancel();
                // The new timer's length is the time left when the countdown stopped. For example,
                // pausing at 6300 ms gives a 6300 ms timer that resumes the bar at 63.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar continues from
                            // where it stopped instead of filling up again.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // From here, the finish path repeats the first timer's steps, so a change
                        // to one should be made to the other as well.
                        if (sharedPref.getBoolean("pito", true))
                        {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true))
                        {
                            String string = ejercicioName;
                            ttsManager.initQueue(string);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The gif stops at once. The timer stops at its next tick, at most 100 ms later.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String string = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so that the running timer cannot open MainActivity15 after
                // MainActivity7 has started.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String string = ejercicio0Name;
                    ttsManager.initQueue(string);
                }
                Intent intent1 = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent1);
                overridePendingTransition(0,0);
                // finish is used here instead of finishAffinity, so the activities below this one
                // stay in the task.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause. It opens the same screen the timer would open, but
                // keeps the lower activities by using finish.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String string = ejercicioName;
                    ttsManager.initQueue(string);
                }
                Intent intent1 = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent1);
                overridePendingTransition(0,0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the gif, unless paused, each time the activity becomes visible again, after
        // onStop stopped it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the gif here, paired with the restart in onStart, keeps the animation from
        // running while the screen is not visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never leaves directly. Leaving goes through the
        // dialog's exit button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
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
        // Setting isCanceled makes a timer that is still running cancel itself at its next tick
        // and return from onFinish. This keeps MainActivity15 from opening after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The ad size has to be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 when the container has not been laid out, or when it is GONE because the
        // subscription flag hid it.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.625 gives (int) 411.43 = 411
        // dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @SuppressWarnings("FieldCanBeLocal")
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button exit = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finish, so the countdown, which is only stopped by
                    // flags, cannot open MainActivity15 after exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // startActivity still works after finish, because the activity stays valid
                    // until it is destroyed.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno4.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button only dismisses the dialog. isPaused stays true, so the countdown
                    // does not resume until the on-screen continuar is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

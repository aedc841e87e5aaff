/*
 * Runs a 25-second rest countdown before the next exercise, showing that exercise's name and GIF,
 * a seconds counter and a draining progress bar; when it finishes, it plays a whistle and speaks
 * the name if those are enabled, then opens MainActivity15. A CountDownTimer checks the shared
 * isPaused and isCanceled flags on each tick and cancels itself once either is set. The info,
 * detail, share, pause, close and back actions set isPaused, and only the continue button clears
 * it, replacing the timer with one seeded from timeRemaining. Arrow buttons jump straight to
 * MainActivity7 or MainActivity15, and an adaptive banner is loaded into a container that is
 * hidden when the subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Cleared only by the continue button. While true, the next tick cancels the running timer and
     * onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is being left for good (arrow buttons, exit dialog, onDestroy), so a
     * timer still running can't open another screen.
     */
    private boolean isCanceled  = false;
    private CountDownTimer countDownTimer;
    private TextView textView;
    /**
     * Last milliseconds-left value seen by a running tick. The continue button uses it as the
     * length of the replacement timer.
     */
    private long timeRemaining = 0;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private android.widget.ProgressBar progressBar;
    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;
    /**
     * This file holds only the subscription flag; the whistle and voice options are read from the
     * default preferences held in sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private int duration;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get the editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Get boolean value
    public boolean getSubscribeItemValueFromPref(String itemId) {
        // A missing key yields false, so a device with nothing stored counts as not subscribed and
        // shows the ad container.
        return getPreferenceObject().getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit writes synchronously before returning, unlike apply.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait avoids the recreation a rotation would cause, which would rerun
        // onCreate and start the countdown again from the full 25 seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);

        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public  void onClick(View v) {
                // Setting isPaused halts the countdown at its next tick. Closing the info dialog
                // doesn't undo this; only the continue button restarts the timer.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno8(Pause_15.this);
            }
        });

        // ejercicio0Name is spoken when stepping back to MainActivity7. ejercicioName, also used
        // for the description, is the name shown here and spoken when moving on to MainActivity15.
        ejercicio0Name = getResources().getString( R.string.trx_05);
        ejercicioName = getResources().getString( R.string.trx_06);
        ejercicioDesc = getResources().getString( R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView nombreClase = (TextView) findViewById(R.id.titulo);
        nombreClase.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // SRC_IN recolors only the opaque pixels of the eighth indicator icon red. Indicators nine
        // to fifteen are hidden further down.
        ImageView imageView8 = (ImageView) findViewById(R.id.ejer8);
        imageView8.setImageResource(R.drawable.ic_ejercicios);
        imageView8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        // Final locals captured by the detail listener; they fix the values as set at this point.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout openDetailActBtn = (LinearLayout) findViewById(R.id.info);
        openDetailActBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // DetailActCls receives the four values as extras under these exact keys.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);

            }
        });

        ImageView imageView9 = (ImageView) findViewById(R.id.ejer9);
        imageView9.setVisibility(View.GONE);
        ImageView imageView10 = (ImageView) findViewById(R.id.ejer10);
        imageView10.setVisibility(View.GONE);
        ImageView imageView11 = (ImageView) findViewById(R.id.ejer11);
        imageView11.setVisibility(View.GONE);
        ImageView imageView12 = (ImageView) findViewById(R.id.ejer12);
        imageView12.setVisibility(View.GONE);
        ImageView imageView13 = (ImageView) findViewById(R.id.ejer13);
        imageView13.setVisibility(View.GONE);
        ImageView imageView14 = (ImageView) findViewById(R.id.ejer14);
        imageView14.setVisibility(View.GONE);
        ImageView imageView15 = (ImageView) findViewById(R.id.ejer15);
        imageView15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from devices in this list are served test ads by the Mobile Ads SDK.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag. The banner load below
        // is queued in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // post runs loadBanner after the container has been attached and laid out, so getAdSize
        // normally reads its real width rather than 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The rest length is fixed at 25 seconds. A non-numeric string here would throw
        // NumberFormatException in onCreate.
        String dura = "25";

        duration = Integer.parseInt(dura);

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite side as its progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 25 * 1000 = 25000 ms, computed in int and then widened to long.
        final long totalTimeInMilis = duration * 1000;

        countDownTimer = new CountDownTimer(totalTimeInMilis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 250, so 25000 ms left gives 100, 12500 gives 50 and
                    // anything under 250 gives 0. The bar therefore runs 100 to 0 over the full
                    // rest, and a resumed timer keeps the same scale.
                    int mProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(mProgress);

                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancelling from inside the tick stops this timer while timeRemaining keeps
                    // the last running value, so a later continue resumes from there.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or exit must not navigate.
                if (isPaused || isCanceled) {
                    return;
                }

                // "pito" and "voz" both default to true, so the whistle and speech are on unless
                // false has been stored.
                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());

                }

                if (sharedPref.getBoolean("voz", true)) {

                    String pause = ejercicioName;
                    ttsManager.initQueue(pause);

                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                Pause_15.this.overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so back from MainActivity15 doesn't return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public  void onClick(View v) {

                // Dismissing the exit dialog through close or continue leaves isPaused set, so the
                // countdown stays halted until the continue button is pressed.
                new DialogCerrarRutina(Pause_15.this);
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

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // createChooser shows the app picker each time, even if the user has set a default
                // handler for ACTION_SEND.
                startActivity(Intent.createChooser(share, "Share with"));

            }
        });

        ImageView weiter = (ImageView) findViewById(R.id.continuar);
        weiter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString( R.string.sn_weiter);
                    ttsManager.initQueue(text);

                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is read before the old timer is cancelled and replaced, so
                // only one timer ticks at a time.
                long remainingTime = timeRemaining;

                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but its length is only what was
                // left. For example, resuming at 10000 ms shows 10 and a bar at 40, then counts
                // down from there.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int mProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(mProgress);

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

                        if (sharedPref.getBoolean("voz", true)) {
                            String pause = ejercicioName;
                            ttsManager.initQueue(pause);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        Pause_15.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();

            }
        });

        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag changes here; the timer cancels itself on its next tick, within
                // about 100 ms.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String pause = getResources().getString( R.string.sn_pause);
                    ttsManager.initQueue(pause);

                }

            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both flags are set so no tick or onFinish of the running timer acts after
                // leaving. finish, unlike finishAffinity in onFinish, leaves earlier activities in
                // the back stack.
                isPaused = true;
                isCanceled  = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String next = ejercicio0Name;
                    ttsManager.initQueue(next);

                }

                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                Pause_15.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled  = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String next = ejercicioName;
                    ttsManager.initQueue(next);

                }

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                Pause_15.this.overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen or share chooser leaves the GIF frozen, because
        // isPaused is still set until continue is pressed.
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

        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle forward checks
        // it first.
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
        // Marking the screen canceled makes a timer that is still running stop on its next tick
        // instead of opening MainActivity15 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Non-static inner class, so its listeners can set isCanceled and call finish and
     * startActivity on the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isCanceled is set before finishing so the halted timer can never navigate.
                    // startActivity still works after finish because the activity isn't destroyed
                    // until later.
                    isCanceled  = true;

                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno8.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing here doesn't resume the countdown or the GIF.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }

    }

    //Banner ADS
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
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

        // Converting the pixel width to dp, e.g. 1080 px at density 2.75 gives 392 dp. If the
        // container hasn't been laid out yet, the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a ten-second rest countdown before the next exercise, showing that exercise's name and GIF,
 * a progress bar and the seconds left. A CountDownTimer ticks every 100 ms and reads the shared
 * flags isPaused and isCanceled on each tick and at finish, so any control that sets them halts it
 * at the next tick. timeRemaining lets the continue button start a fresh timer from where the old
 * one stopped. At the end it may whistle and speak the exercise name, then opens MainActivity15
 * and finishes the affinity; the arrows jump to MainActivity7 or MainActivity15 at once. A banner
 * ad loads after layout unless a stored subscription flag hides its container.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    /**
     * Private preferences file holding the subscription flag; the whistle and voice toggles are
     * read from default preferences through sharedPref instead.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private SharedPreferences sharedPref;
    private ProgressBar mProgressBar;
    /**
     * Rest length in seconds; it also scales the progress bar, since progress is milliseconds left
     * divided by duration*10.
     */
    private int duration;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;

    // variables para la pausa
    private boolean isPaused = false;
    /**
     * Set only when the screen is being left (arrows, exit button, onDestroy); continue clears it
     * together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; the continue button starts
     * its new timer from this value.
     */
    private long timeRemaining = 0;

    // variables del cuadro de dialogo
    String ejercicioGif;
    String ejercicioName;
    String ejercicioDesc;
    /**
     * ejercicio0Name is spoken when the left arrow leaves, while ejercicioName is spoken at finish
     * and on the right arrow.
     */
    String ejercicio0Name;
    String ejercicioVideo;

    // A.d.s
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is MODE_PRIVATE; each call looks the file up again instead of caching it.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key never saved, so the ad container shows until a subscription has been
     * stored as true.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }

    /**
     * commit() writes synchronously and returns only after the write has finished.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fixed portrait orientation means rotating the device does not recreate the activity
        // and restart the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog never resumes anything, so the countdown stays halted until the
                // continue button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno3(Pause_15.this);
            }
        });

        // variables del cuadro de dialogo
        ejercicio0Name = this.getResources().getString(R.string.trx_05);
        ejercicioName = this.getResources().getString(R.string.trx_06);
        ejercicioDesc = this.getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imgEjer8 = findViewById(R.id.ejer8);
        imgEjer8.setImageResource(R.drawable.ic_ejercicios);
        imgEjer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        // Final copies so the anonymous listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout mInfoButton = findViewById(R.id.info);
        mInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the extras "titulo", "desc", "gif" and "video"; on return
                // the rest is still paused.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // A.d.s
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks one device ID as a test device for ad requests; it is set before the banner's
        // request is built in loadBanner.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription key is checked; when it is true the container is GONE and
        // takes no space.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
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

        // Keys "pito" and "voz" gate the whistle and the spoken text and default to true when
        // never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from a string literal, so duration is 10 here.
        String valorConfigurado = "10";
        duration = Integer.parseInt(valorConfigurado);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it shrink toward the opposite side as time runs
        // out.
        mProgressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // init must run before any initQueue call from the timer or the buttons.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 s × 1000 = 10,000 ms, with a tick every 100 ms.
        long durationMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing cannot stop the timer from outside; the flag is seen at the next tick,
                // about 100 ms later at most, where the timer cancels itself and timeRemaining
                // keeps the last unpaused value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {

                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Converts time left to a percentage: with duration 10 the divisor is 100, so
                    // 10,000 ms gives 100 and 7,350 ms gives 73, while the label shows 7 from the
                    // integer division by 1000.
                    int progress = (int)(millisUntilFinished / (duration * 10));
                    mProgressBar.setProgress(progress);

                    // actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Keeps a finish that arrives after a pause or exit from opening the next exercise
                // anyway.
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
                mProgressBar.setProgress(0);

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);

                startActivity(intent);
                overridePendingTransition(0, 0);

                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so back from the next exercise does not return to this rest.
                finishAffinity();
            }
        }.start();

        ImageView mCloseButton = findViewById(R.id.buttonClose);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor shows the dialog, so the reference goes unused.
                DialogCerrarRutina mDialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView mShareButton = findViewById(R.id.buttonShare);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The rest is paused first so it does not run out while the chooser or another app
                // is in front.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView mContinueButton = findViewById(R.id.continuar);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks a short cue when the voice toggle is on, before the countdown resumes.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                // reanuda la cuenta regresiva con el tiempo restante
                isPaused = false;
                isCanceled = false;

                // usa el tiempo restante en lugar de la duración original
                long durationMillis = timeRemaining;

                // Cancelling the old timer first means that a press while it still runs does not
                // leave two timers both reaching onFinish and opening the next screen twice.
                countDownTimer.cancel();
                // Same callbacks as the first timer; progress still divides by duration*10, so
                // resuming at 4,200 ms shows 42 instead of starting again at 100.
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int)(millisUntilFinished / (duration * 10));
                            mProgressBar.setProgress(progress);

                            // actualiza el tiempo restante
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        mProgressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);

                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView mPausaButton = findViewById(R.id.pausa);
        mPausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView mLeftButton = findViewById(R.id.left);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags stop the running timer at its next tick and keep its finish from
                // firing; finish() rather than finishAffinity closes only this screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity7.class);

                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView mRightButton = findViewById(R.id.right);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and opens the screen the finish would open,
                // without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);

                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or a dialog the GIF stays still while paused,
        // matching the halted countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped whenever the screen is not visible; onStart decides whether to
        // restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it pauses and asks through DialogCerrarRutina.
        DialogCerrarRutina mDialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can set the activity's isCanceled and call finish and
     * startActivity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing so a tick or finish still pending does
                    // nothing.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Opens Clase4Nivel3Entreno3 after this screen has been told to finish.
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno3.class));
                }
            });

            // Dismissing does not resume the countdown; it stays paused until the screen's
            // continue button.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so every lifecycle call checks it
        // first.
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
        // Marks the screen canceled so a timer callback still pending after destruction neither
        // updates views nor opens the next exercise.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load the banner ad. */
    private void loadBanner() {
        // Builds a new AdView on each call, and the container is cleared first so only one banner
        // stays attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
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

        // Converts pixels to dp: a 1080 px container at density 2.625 gives 411 dp (411.4
        // truncated), the width the adaptive banner size is computed for.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs a 40-second rest countdown before the next exercise of this workout, showing that
 * exercise's title and animated GIF, and a banner ad. onCreate builds the screen and starts a
 * timer that ticks every 100 ms. On each tick the timer shows the whole seconds left and sets the
 * progress bar. When it finishes, it plays the whistle and speaks the exercise name if those
 * settings are on, then opens MainActivity9. Every handler shares the isPaused and isCanceled
 * flags: pausing actions set isPaused so the next tick cancels the timer, and the resume button
 * starts a fresh timer from timeRemaining. The left and right buttons jump straight to
 * MainActivity8 or MainActivity9, and the close dialog can leave for Clase6Nivel3Entreno1.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    /**
     * Name of the preferences file that holds the subscription flags, opened with mode 0 (private)
     * by the helpers below.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // Log tag.
    private static final String TAG = "MyActivity";

    // The BaseAdView is a UI element common to AdView and AdManagerAdView.
    private AdView adView;

    // Container that holds the banner ad.
    private FrameLayout adContainerView;

    /**
     * Banner ad unit given to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private GifImageView gifImageView;
    /**
     * ejercicio0Name is spoken when the left button goes back. ejercicioName is the title and is
     * spoken when the next exercise starts. The description, GIF and video values are passed to
     * DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Each call returns a new editor, so a value is stored only once the caller commits it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns false for an item that was never stored, so a missing subscription flag counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit() writes to storage synchronously on the calling thread, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it also sets the progress divisor (duration * 10) in both
     * timers.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by the info, detail, close, share, pause, back and skip actions, and cleared only by the
     * resume button. While it is true, each tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is leaving (skip buttons, the exit choice in the close dialog,
     * onDestroy), so a late tick or finish cannot navigate a second time. The resume button clears
     * it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; the resume button restarts the countdown from
     * this value.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the GIF and the countdown. Nothing here resumes them, so
        // the resume button must be tapped afterwards.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno1(Pause_9.this);
            }
        });

        // The left button uses the trx_06 name. The trx_07 name is both the title and the spoken
        // cue, and it doubles as the description.
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = ejercicioName;
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF into the view. Playback is then started and stopped by onStart,
        // onStop and the buttons.
        Glide.with(Pause_9.this).load(ejercicioGif).into(gifImageView);

        ImageView imageView =(ImageView)findViewById(R.id.ejer9);
        imageView.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with the red tint.
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies let the anonymous listener capture the current values.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        // Tapping the info area pauses the countdown and opens DetailActCls with the title,
        // description, GIF and video id as extras. The countdown stays paused on return.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // Banner ad.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization result is ignored; the banner is requested later from loadBanner in
        // any case.
        MobileAds.initialize(Pause_9.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration is set before the posted loadBanner runs, so the banner request uses
        // it.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored true value for SubsActivity.monthlyId hides the ad container; otherwise the
        // container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation mirrors the direction in which the bar fills as its value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer or any button queues a spoken cue.
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, with a tick every 100 ms.
        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds, so 12950 ms shows 12.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 = 400, so 40000 ms gives 100, 20000 ms gives 50 and anything
                    // under 400 ms gives 0. The bar shows the percentage of time left.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only on unpaused ticks, so a pause keeps the value from just before
                    // it.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The first tick after a pause or skip stops this timer, and timeRemaining
                    // keeps its last saved value.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A paused or departed screen must not play cues or open the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on when the pito or voz setting has never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent nextActivityIntent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(nextActivityIntent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from MainActivity9 does not return here. The transition
                // animation is turned off just before.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the confirm dialog and pauses. Dismissing the dialog leaves the countdown
                // paused until resume is tapped.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses first because the chooser covers the screen. The countdown is still
                // paused when the user returns.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonResume = (ImageView)findViewById(R.id.continuar);

        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Restarts from the last saved time. A pause at 23400 ms resumes showing 23.
                long millisInFuture = timeRemaining;
                // Cancelling the old timer before replacing it means only one timer drives the
                // screen.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor is still the full duration, so the bar continues from
                            // where it stopped instead of refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same finish steps as the first timer: optional cues, then MainActivity9
                        // and finishAffinity.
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
                        Intent nextActivityIntent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(nextActivityIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = (ImageView)findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only sets the flag; the running timer cancels itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running timer stops on its next tick
                // and its onFinish cannot also open MainActivity9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent nextActivityIntent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(nextActivityIntent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, unlike the finishAffinity call used when the
                // countdown ends.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause: speaks the upcoming exercise name and opens
                // MainActivity9 at once, stopping the timer the same way the left button does.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent nextActivityIntent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(nextActivityIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF animates only while the activity is visible. It restarts on every onStart, unless
        // the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops when the screen is hidden; the countdown keeps running unless it is
        // paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never leaves directly. It opens the confirm dialog and
        // pauses, like the close button.
        new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirm dialog for leaving the routine. The close icon and continue button only dismiss it
     * and leave the countdown paused. The exit button cancels the screen, finishes it and opens
     * Clase6Nivel3Entreno1.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or an outside tap dismiss the dialog too, which also
            // leaves the countdown paused.
            dialog.setCancelable(true);
            // The transparent window background lets only the dialog layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button irInicio = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            irInicio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set first, so a pending tick cancels the timer and onFinish
                    // cannot open MainActivity9 after the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(Pause_9.this.getApplicationContext(), Clase6Nivel3Entreno1.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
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
        // adView stays null until loadBanner has run, so this check and the ones in onResume and
        // onDestroy are needed.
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
        // Marks the screen as gone, so a timer still ticking after destruction cancels itself and
        // cannot start MainActivity9.
        isCanceled = true;
        super.onDestroy();
    }

    /** Show a banner ad in the ad container view. */
    private void loadBanner() {

        // Each call creates a new AdView and empties the container first, so only one banner is
        // attached at a time.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the container's width in dp. A 1080 px
     * container at density 2.75 gives 392.7, which the int cast cuts to 392 dp.
     */
    private AdSize getAdSize() {
        // Get current display to set ad width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Convert the ad width to dp.
        int widthDp = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
    }
}

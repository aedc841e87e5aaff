/*
 * Runs a 50-second rest countdown that previews the next exercise, then opens MainActivity15.
 * `onCreate` wires up the title and GIF, the progress dots, the info and detail screens, an
 * adaptive banner, the timer and the control buttons. The `isPaused` and `isCanceled` flags are
 * shared by every handler and by both timer instances. Handlers only set these flags; the running
 * timer checks them on each tick and cancels itself, and `onFinish` skips navigation when either
 * is set. `timeRemaining` holds the last ticked value, so Continue can rebuild the timer from
 * where it stopped.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it is set once in `onCreate`, and both timers use it to scale
     * progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the countdown, and read by the timer callbacks and
     * `onStart`; only the Continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit dialog, `onDestroy`), so a timer that is
     * still alive neither updates views nor navigates when it finishes.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; Continue starts its replacement timer from this
     * value.
     */
    private long timeRemaining = 0;

    /**
     * `ejercicio0Name` is the exercise announced when going back with the left arrow; the other
     * strings describe the upcoming exercise and feed the title, the GIF and the detail screen.
     */
    String ejercicioDesc, ejercicioName, ejercicioGif, ejercicio0Name, ejercicioVideo;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private GifImageView gifImageView;

    /**
     * Preferences file that holds subscription flags, separate from the default preferences that
     * hold the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is `Context.MODE_PRIVATE`.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * `commit` writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // The info button pauses the countdown and stops the GIF before opening the routine list;
        // closing that dialog does not resume, so the user must press Continue.
        ImageView buttoninfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno9(Pause_15.this);
            }
        });

        // These keys match row 10 of `DialogInfoClases5Nivel2Entreno9`, and `ejercicio0Name`
        // matches row 9, the exercise before it.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        // Only ten dots are used, so dots 11 to 15 are hidden.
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

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Dot 10 gets the exercise icon tinted red to mark the current position in the routine.
        ImageView ejerCurrent = (ImageView) findViewById(R.id.ejer10);
        ejerCurrent.setImageResource(R.drawable.ic_ejercicios);
        ejerCurrent.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView phaseImage = (ImageView) findViewById(R.id.image);
        phaseImage.setImageResource(R.drawable.clases_b_05);

        // These final locals capture the values at this point for the detail-screen listener
        // below.
        final String titu, des, g, v;

        titu = ejercicioName;
        des = ejercicioDesc;
        g = ejercicioGif;
        v = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // DetailActCls receives title, description, GIF key and video id under these four
                // extra keys.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Ad requests from devices in this list are served as test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // The monthly subscription flag in PREF_FILE hides the container; `loadBanner` is still
        // posted in both cases, only the visibility differs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        final TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 50 seconds gives `millisInFuture` = 50,000 ms, ticking every 100 ms.
        String segundos = "50";
        duration = Integer.parseInt(segundos);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it fills from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        // First timer: it updates the seconds label and bar while running and moves on to
        // MainActivity15 when it ends undisturbed.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration × 10 = 500, so the value runs from 100 down to 0;
                    // for example, 25,000 ms left gives 50, while the label shows 25.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                timeRemaining = millisUntilFinished;
                } else {
                    // Pausing only sets a flag; the first tick after it cancels the timer, and
                    // `timeRemaining` keeps the value from the tick before.
                    cancel();
                }
            }
            public void onFinish() {
                // A timer that ends after a pause or cancel must not play cues or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // `finishAffinity` closes this activity and those below it in the task, so going
                // back from MainActivity15 does not return here.
                finishAffinity();
            }
        }.start();



        //BOTON de cerrar
        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit confirmation and pauses the countdown while it is shown.
                new DialogCerrarRutina(Pause_15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //BOTON de enviar app
        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Resumes after any pause: it announces the resume phrase, restarts the GIF, clears both
        // flags and replaces the timer.
        final ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(toSpeak);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long remainingTime = timeRemaining;

                // Cancelling first keeps the old timer from ticking alongside the new one if it
                // has not cancelled itself yet.
                countDownTimer.cancel();
                // Same callbacks as the first timer, starting from the saved time; for example,
                // paused at 32,400 ms, it resumes showing 32 with progress 32400 / 500 = 64.
                countDownTimer = new CountDownTimer(remainingTime, countDownInterval) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView buttonPausa = findViewById(R.id.pausa);
        // Pause sets only the flag; the running timer stops itself on its next tick, at most 100
        // ms later.
        buttonPausa.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;

            if (sharedPref.getBoolean("voz", true)) {
                String toSpeak = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(toSpeak);
            }
        });

        final ImageView left = findViewById(R.id.left);
        // Returns to the previous exercise: both flags stop this timer, and its name is spoken
        // before MainActivity9 opens.
        left.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String toSpeak = ejercicio0Name;
                ttsManager.initQueue(toSpeak);
            }

            Intent i = new Intent(Pause_15.this, MainActivity9.class);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();

        });

        final ImageView right = findViewById(R.id.right);
        // Skips the rest of the pause: same destination as the timer's end, but `finish` closes
        // only this screen.
        right.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String toSpeak = ejercicioName;
                ttsManager.initQueue(toSpeak);
            }

            Intent i = new Intent(Pause_15.this, MainActivity15.class);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen that comes back while paused keeps its GIF still until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped whenever the screen is no longer visible; `onStart` restarts it only
        // when not paused.
        gifImageView.stopAnimation();
    }

    /**
     * Created only for its side effect: the constructor shows the dialog and no reference is kept.
     * Close and Continue only dismiss it, leaving the countdown paused.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the cancel flag before finishing keeps the paused timer from acting
                    // if it ticks again.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    //---------- Salir y volver clases
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno9.class));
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
    public void onBackPressed() {

        // Back does not leave directly; it asks through the exit dialog and pauses meanwhile.
        new DialogCerrarRutina(this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Ad refresh is paused with the activity and resumed in `onResume`; `adView` is null until
        // `loadBanner` runs.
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
        // Marks the screen canceled, so any timer callback that still fires after destruction
        // skips view updates and navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in `onCreate`, after layout, so `adContainerView` has a real width for
     * `getAdSize`; old children are removed before the new AdView is added.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adSize on the AdView.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width in pixels to dp for an anchored adaptive banner, falling back
     * to the screen width when the container has no width yet.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp; for example, 1080 px at density 2.625 gives 411
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

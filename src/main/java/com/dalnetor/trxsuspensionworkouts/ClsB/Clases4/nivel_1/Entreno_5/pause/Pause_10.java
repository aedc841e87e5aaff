/*
 * Runs a 60-second rest screen before the exercise named by trx_08. It counts down with a text
 * label and a progress bar, then whistles and speaks the next exercise name according to the
 * "pito" and "voz" preferences, and opens MainActivity10. The flags isPaused and isCanceled are
 * shared between the button handlers and the timer callbacks. Any pause makes the running timer
 * cancel itself on its next tick, and the continue icon builds a new timer from timeRemaining. The
 * screen also shows a banner and preloads an interstitial ad, hiding the banner and skipping the
 * interstitial when the monthly subscription flag saved in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * ejercicio0Name is the previous exercise, spoken when going back to MainActivity9. The other
     * four are passed as extras to DetailActCls.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Seconds of rest; it sets both the timer length and the scale of the progress formula.
     */
    private int duration ;
    private SharedPreferences sharedPref;
    private TextView textView;
    private GifImageView gifImageView;

    /**
     * Read by every timer callback. Setting either flag makes a running timer cancel itself within
     * one 100 ms tick and makes onFinish do nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; it is the starting point for
     * the timer built by the continue icon.
     */
    private long timeRemaining = 0L;

    /**
     * Subscription flags live in this file, opened with mode 0 (MODE_PRIVATE). Keys are the
     * SubsActivity ids.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(
                Pause_10.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences(Pause_10.PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key never saved reads as false, so a fresh install is treated as not subscribed and sees
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String currentSubitem) {

        SharedPreferences pref = getPreferenceObject();

        return pref.getBoolean(currentSubitem, false);
    }

    public void saveSubscribeItemValueToPref(String currentSubitem,
                                             boolean b) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(currentSubitem, b);
        // commit writes synchronously on the calling thread; its success result is not checked.
        editor.commit();
    }

    @SuppressLint("SetTextI18n")
    @Override


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locking to portrait avoids a rotation restart, which would rebuild the screen and start
        // a new 60-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon pauses before opening the exercise list. The timer stops itself on its
        // next tick, and the user resumes it with the continue icon.
        ImageView imageView = findViewById(R.id.buttonInfoClases);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno5(Pause_10.this);
            }
        });

        // Both names come from string resources: trx_07 is spoken when going back to
        // MainActivity9, and trx_08 is spoken when moving on to MainActivity10.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageViewEjercicio = (ImageView) findViewById(R.id.ejer10);
        imageViewEjercicio.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjercicio.setColorFilter(ContextCompat
                .getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);


        ImageView imageViewPic = findViewById(R.id.image);
        imageViewPic.setImageResource(R.drawable.clases_b_04);

        // Final copies captured by the info listener, so the detail screen gets the values as they
        // are at this point.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        // Opens the exercise detail screen and pauses the countdown. Extras are read by key, so
        // renaming "titulo", "desc", "gif" or "video" means changing the receiver as well.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent0 = new Intent(Pause_10.this, DetailActCls.class);
                intent0.putExtra("titulo", titulo2);
                intent0.putExtra("desc", desc2);
                intent0.putExtra("gif", gif2);
                intent0.putExtra("video", video2);
                startActivity(intent0);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only visibility depends on the subscription flag; the post below requests a banner in
        // both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loading until the container has been laid out, so getAdSize can read its
        // real width rather than 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is fixed at 60 seconds.
        duration = Integer.parseInt("60");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar empty toward the opposite end as progress falls.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        // TTS is set up before the timer starts, because onFinish and the buttons queue speech
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this); // inicializar

        // 60 × 1000 = 60000 ms, ticking every 100 ms.
        long totalWorkoutTime = duration * 1000;
        countDownTimer = new CountDownTimer (totalWorkoutTime, 100){

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText("" + millisUntilFinished / 1000);
                    // millis / (duration × 10) maps the remaining time to 100 down to 0. For
                    // example, 45000 / 600 = 75. The label uses integer division, so 45999 ms
                    // shows "45".
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Once paused or canceled, the timer stops itself here; timeRemaining keeps
                    // the value from the last running tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause, a skip or onDestroy must not whistle
                // or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                String text0;
                // Both preferences default to true, so the whistle and voice are on until the user
                // turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    text0 = ejercicioName;
                    ttsManager.initQueue(text0);
                }
                    progressBar.setProgress(0);
                    Intent next = new Intent(Pause_10.this, MainActivity10.class);
                    startActivity(next);
                    overridePendingTransition(0, 0);
                    // finishAffinity closes this screen and the activities below it in the task,
                    // so going back from MainActivity10 does not return to this rest screen.
                    finishAffinity();
            }
        }.start();

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing asks for confirmation first; the countdown is paused while the dialog is
                // open.
                DialogCerrarRutina dialogCerrarRutina=new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView imageViewShare = (ImageView) findViewById(R.id.buttonShare);
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser, pausing the countdown
                // first.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent,"Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // The old timer is canceled before a new one starts with the saved remainder, so two
        // timers never drive the label at once. Pressing it while running restarts from the last
        // recorded tick.
        continuar.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long remainingTime = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + millisUntilFinished / 1000);
                            // The scale still uses the full duration, so a resume at 30000 ms
                            // starts the bar at 50, not at 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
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
                        String text0;
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                                text0 = ejercicioName;
                                ttsManager.initQueue(text0);
                            }
                            progressBar.setProgress(0);
                            // Same end-of-rest path as the first timer: whistle, voice, then
                            // MainActivity10 with finishAffinity.
                            Intent inicio = new Intent(Pause_10.this, MainActivity10.class);
                            startActivity(inicio);
                            overridePendingTransition(0, 0);
                            finishAffinity();
                    }
                }.start();
            }
        });

        ImageView para = (ImageView) findViewById(R.id.pausa);
        // Pausing only sets the flag and stops the GIF; the timer cancels itself on its next tick.
        para.setOnClickListener(new View.OnClickListener(){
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

        ImageView prevButton = (ImageView) findViewById(R.id.left);
        prevButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // isCanceled is set before leaving, so a pending tick or onFinish cannot launch a
                // second screen.
                isPaused = true;
                isCanceled = true;
                String text0;
                if (sharedPref.getBoolean("voz", true)) {
                    text0 = ejercicio0Name;
                    ttsManager.initQueue(text0);
                }
                Intent next = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(next);
                overridePendingTransition(0, 0);
                // Unlike the end of the countdown, finish closes only this activity and leaves the
                // stack below in place.
                finish();
            }
        });


        ImageView nextButton = (ImageView) findViewById(R.id.right);
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause and goes straight to MainActivity10, announcing its
                // name.
                isPaused = true;
                isCanceled = true;
                String text0;
                if (sharedPref.getBoolean("voz", true)) {
                    text0 = ejercicioName;
                    ttsManager.initQueue(text0);
                }
                Intent next = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(next);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is kept in mInterstitialAd only after it loads and is null on failure.
        // mostrarAnuncioInt checks for null, so leaving before the load completes shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Returning from the detail screen or another app restarts the GIF only if the user had not
     * paused, so the animation matches the timer state.
     */
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * The back key opens the same confirmation as the close icon instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina=new DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its buttons can call this activity's finishAffinity,
     * startActivity and subscription methods.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);

            //asignamos la ventana

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //le damos la opcion de cenrar la ventana emergente

            dialog.setCancelable(true);

            //Le damos el color de fondo
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            //le damos el tipo de diseño o layout al dialog

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //llamando a los componentes principales

            final ImageView imageview = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finishAffinity();
                    // The task is cleared and the workout's start screen, Clase4Nivel1Entreno5, is
                    // opened. An interstitial is shown only when the monthly flag is false.
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel1Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        // have monthly subscribe
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            // have biyearly subscribe
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // show interstitial ad
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown canceled so a late onFinish cannot open MainActivity10
                    // after the user has left.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continuing only closes the dialog; the countdown stays paused until the
                    // continue icon is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show(); }

    }

    @Override
    public void onPause() {
        // adView is null until loadBanner runs from the posted runnable, hence the checks in each
        // lifecycle callback.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Ensures that a timer still scheduled after destruction does nothing when it finishes.
        isCanceled = true;
        super.onDestroy();
    }

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd mInterstitialAd;

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated loads from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size is set before loadAd, as AdView requires.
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

        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp by dividing by the density. For example, 1080
        // px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only for non-subscribers and only if one has finished loading;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

}

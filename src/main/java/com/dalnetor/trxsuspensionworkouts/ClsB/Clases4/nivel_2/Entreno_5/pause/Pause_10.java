/*
 * Runs a 55 second rest countdown before the next exercise, showing that exercise's name and GIF,
 * then opens MainActivity10. A timer ticks every 100 ms, updating a seconds text and a progress
 * bar and saving timeRemaining. Every handler and timer shares the fields isPaused and isCanceled:
 * pausing actions set isPaused, the next tick cancels the timer, and the continue button starts a
 * new timer from timeRemaining. Voice and whistle cues follow the voz and pito preferences. A
 * boolean flag in a private preference file hides the banner and holds back the interstitial
 * offered on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Back press is overridden to ask for confirmation, so the screen is left for good only through
 * the timer's end, the arrow buttons or the exit dialog.
 */
public class Pause_10 extends AppCompatActivity {

    @SuppressLint("StaticFieldLeak") private ProgressBar progressBar;
    /**
     * Rest length in seconds, also used as the base of the progress scale, so changing it rescales
     * the bar with it.
     */
    private int duration;
    private SharedPreferences sharedPref;
    @SuppressLint("StaticFieldLeak") private TextView textView;
    /**
     * Created and initialised in onCreate before either timer can call initQueue on it.
     */
    private TTSManager mTTS = null;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Set by every action that leaves the countdown idle, and read on each tick and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is abandoned (arrow buttons, exit, destroy), so a timer that is still
     * running neither updates views nor navigates.
     */
    private boolean isCanceled = false;
    /**
     * Reassigned when continue is pressed, after the old instance is cancelled.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from this
     * value.
     */
    private long timeRemaining = 0;

    @SuppressLint("StaticFieldLeak") private GifImageView gifImageView;

    /**
     * Name of the exercise before this one, spoken when the left arrow goes back to it.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Null until the interstitial finishes loading, and set back to null if loading fails.
     */
    private InterstitialAd mInterstitialAd;

    //MyPrfTRX***********************************************************************
    public static final String PREF_FILE = "MyPrfTRX";

    //obtenemos un objeto SharedPreferences para saber si está suscrita ó no
    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is MODE_PRIVATE, so these subscription flags are stored for this app only.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    //obtenemos un objeto SharedPreferences para editar y guardar si está suscrita ó no
    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        // Returns a new editor on each call, and its changes take effect only once committed.
        return pref.edit();
    }

    // obtenemos el valor de los productos suscritos
    public boolean getSubscribeItemValueFromPref(String item)
    {
        // A missing key reads as false, so a product counts as unsubscribed until a true value has
        // been saved.
        return getPreferenceObject().getBoolean(item, false);
    }

    //guardamos en el objeto SharedPreferences si está suscrita
    public void saveSubscribeItemValueToPref(String item, boolean isSubscribe){
        // commit writes synchronously on the calling thread and reports whether the write
        // succeeded.
        getPreferenceEditObject().putBoolean(item, isSubscribe).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the activity and start a
        // second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Stops the GIF and marks the countdown paused before the info dialog opens; the
                // timer halts on its next tick and resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno5(Pause_10.this);
            }
        });
        // Strings for the previous (trx_07) and the upcoming (trx_08) exercise; the description
        // reuses the name resource.
        ejercicio0Name          = getResources().getString(R.string.trx_07);
        ejercicioName           = getResources().getString(R.string.trx_08);
        ejercicioDesc           = getResources().getString(R.string.trx_08);
        ejercicioGif            = Gifs.trx_08;
        // Video identifier, passed unchanged to the detail activity under the video extra.
        ejercicioVideo          = "puC1GZkIyxA";

        TextView ejercicio      = findViewById(R.id.titulo);
        gifImageView    = findViewById(R.id.gifImageView);

        ejercicio.setText(ejercicioName);

        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imgEjer = findViewById(R.id.ejer10);

        imgEjer.setImageResource(R.drawable.ic_ejercicios);
        // Tints the icon with colorRojo; SRC_IN keeps the icon's alpha shape and replaces its
        // colours.
        imgEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView fondo = findViewById(R.id.image);

        fondo.setImageResource(R.drawable.clases_b_04);

        // Copied into final locals so the anonymous click listener below can capture them.
        final String titulo          = ejercicioName;
        final String desc            = ejercicioDesc;
        final String gif             = ejercicioGif;
        final String video           = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extra keys titulo, desc, gif and video must match the keys DetailActCls
                // reads.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Applies this request configuration to every ad request made afterwards in the process.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here, and the post below loads a banner whether or not
        // the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width.
        adContainerView.post(new Runnable() {
            @Override public void run() {
                loadBanner();
            }
        });

        TextView pausa            = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref   = PreferenceManager.getDefaultSharedPreferences(this);
        // The rest length is fixed at 55 seconds, and sharedPref is used only for the voz and pito
        // switches.
        String time  = "55";
        duration     = Integer.parseInt(time);

        progressBar  = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the falling progress value empties the bar from the opposite
        // end.
        progressBar.setRotation(180);
        textView     = findViewById(R.id.timer);

        mTTS = new TTSManager();
        mTTS.init(this);

        // 55 * 1000 = 55000 ms, computed in int arithmetic before it is widened to long.
        final long duration_ms = duration * 1000;

        countDownTimer = new CountDownTimer(duration_ms, 100){
            @SuppressLint("SetTextI18n")
            public void onTick(final long ms_until_finished){
                // Views update only while both flags are clear; once a handler sets one, the next
                // tick cancels instead, leaving timeRemaining at the last running value.
                if (!isPaused && !isCanceled) {

                    // Integer division shows whole seconds rounded down, for example 54999 ms
                    // displays 54.
                    textView.setText(String.valueOf(ms_until_finished/1000));

                    // Dividing the ms left by duration*10 gives a 0 to 100 scale: 55000 / 550 =
                    // 100 at the start, 27500 / 550 = 50 halfway, and 0 at the end.
                    final int progress = (int) (ms_until_finished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante cuando se pausa el temporizador
                    timeRemaining = ms_until_finished;

                } else {
                    // Cancelar el temporizador cuando se pausa
                    cancel();
                }
            }
            public void onFinish(){
                // A timer that reaches its end while paused or abandoned must not whistle or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both preferences default to true, so the whistle and the voice stay on unless
                // they have been stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Pause_10.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicioName;
                    mTTS.initQueue(name);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition (0, 0);
                // finishAffinity closes this activity and the activities below it in the task with
                // the same affinity, so back from the exercise screen does not return here.
                finishAffinity();
            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Shows the exit confirmation; the reference is not kept, because the dialog shows
                // itself from its constructor.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Plain-text share through the system chooser; after returning, the timer stays
                // paused until continue is pressed.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage= "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    mTTS.initQueue(text);
                }

                // Restarts the GIF that the pausing actions stopped.
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Needed because the flags were just cleared: a timer that had not yet cancelled
                // itself on a paused tick would otherwise keep running alongside the new one.
                countDownTimer.cancel();
                // The new timer starts from the saved timeRemaining, while progress still divides
                // by the full duration, so the bar carries on from where it stopped instead of
                // refilling, for example 20000 ms left gives 20000 / 550 = 36.
                countDownTimer = new CountDownTimer(timeRemaining, 100){
                    @SuppressLint("SetTextI18n")
                    public void onTick(final long ms_until_finished) {
                        if (!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(ms_until_finished/1000));

                            final int progress = (int) (ms_until_finished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guardar el tiempo restante cuando se pausa el temporizador
                            timeRemaining = ms_until_finished;

                        } else {
                            // Cancelar el temporizador cuando se pausa
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Same end-of-rest steps as the first timer, so any change to one copy
                        // must be made in the other too.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(Pause_10.this.getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            final String name = ejercicioName;
                            mTTS.initQueue(name);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition (0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here, and the timer cancels itself on its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    mTTS.initQueue(text);
                }

            }
        });

        ImageView leftButton = findViewById(R.id.left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Setting both flags stops the running timer at its next tick and makes its
                // onFinish do nothing once this screen is replaced.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicio0Name;
                    mTTS.initQueue(name);
                }
                // Goes back to the previous exercise screen and speaks that exercise's name;
                // finish rather than finishAffinity closes only this activity.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView rightButton = findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Skips the rest: same target as the timer's end, reached at once.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicioName;
                    mTTS.initQueue(name);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition (0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is requested during onCreate, so it can be loaded by the time the exit
        // dialog offers it.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On return the GIF restarts only if nothing paused the countdown, which keeps the picture
        // and the timer in step.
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
    public void onBackPressed()
    {
        // Shows the exit confirmation instead of leaving; super is not called, so the activity is
        // not finished here.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // adView is null until the posted loadBanner has run, hence the check; the banner
            // pauses and resumes with the activity.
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
        // Marks the screen as abandoned, so a timer still alive after destruction neither updates
        // views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner()
    {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so repeated loads do not stack banner views.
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

        // A container that is not yet laid out, or is hidden, reports width 0, so the full screen
        // width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size needs the width in dp for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only to users without the monthly flag, and only if a loaded ad
        // is held.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    /**
     * An inner class, so its handlers can call this activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and can set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar     = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Closing leaves the screen paused, so the user must press continue to resume
                    // the timer.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    dialog.dismiss();
                    // Leaving the workout closes this task's activities, opens
                    // Clase4Nivel2Entreno5 and may then show the interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel2Entreno5.class));
                    // Only the monthly flag decides the branch, and the interstitial is offered
                    // only when that flag is missing.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Set so the paused timer's pending tick or finish cannot navigate after the
                    // exit.
                    isCanceled = true;

                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Shown from the constructor, so creating an instance is all a caller needs to do.
            dialog.show();
        }
    }
}

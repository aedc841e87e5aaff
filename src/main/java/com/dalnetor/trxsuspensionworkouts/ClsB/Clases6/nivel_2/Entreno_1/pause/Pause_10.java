/*
 * Runs a 40-second rest countdown before the next exercise of this workout, showing that
 * exercise's name and animation, then opens MainActivity10. onCreate wires everything: a custom
 * CountDownTimer updates the numeric label and a rotated progress bar and records the remaining
 * milliseconds. The pause, continue, skip, info, share and close controls coordinate only through
 * the shared isPaused and isCanceled flags, which make a running timer cancel itself at its next
 * tick. Continuing builds a fresh timer from the saved remaining time. A banner and an
 * interstitial ad are loaded, and a monthly subscription flag stored in MyPrfTRX hides the banner
 * and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity  {

    /**
     * Text-to-speech helper created in onCreate. It announces the next exercise, pause and
     * continue only when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;

    /**
     * Countdown length in seconds, 40 here. It is also the base of the progress divisor used in
     * onTick.
     */
    private int duration;

    private TextView textView;
    /**
     * Default shared preferences, read for the "pito" whistle and "voz" voice switches. This is a
     * different store from PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * isPaused makes the current timer stop at its next tick and blocks onFinish. isCanceled does
     * the same and is set when the screen is being left by skipping, exiting or onDestroy. Only
     * the continue control clears both flags.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused. The continue control builds its
     * replacement timer from this value.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * ejercicio0Name is spoken when going back to MainActivity9. The other fields describe the
     * exercise that follows this rest and are sent to the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Name of the preferences file holding the subscription flags, which the helpers below read
     * and write.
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
     * Returns the stored flag for key, or false when it is absent, so an unset subscription counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes the flag synchronously before returning.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    // Reklame
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    /**
     * Null until the load callback delivers an ad, and reset to null if loading fails.
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView btnInfo = findViewById(R.id.buttonInfoClases);
        // The info icon pauses the countdown and animation before opening the exercise list.
        // Closing that dialog does not clear isPaused, so the user resumes with the continue
        // control.
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno1(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 =  findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with red, marking ejer10 among
        // the progress icons.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous listener below can capture them. They are sent as the
        // titulo, desc, gif and video extras.
        final String tituloNr4= ejercicioName;
        final String descNr4= ejercicioDesc;
        final String gifNr4= ejercicioGif;
        final String videoNr4= ejercicioVideo;

        LinearLayout info =  findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing before opening the detail screen keeps the countdown from finishing and
                // opening the next exercise while the detail screen is on top.
                isPaused = true;
                Intent detailIntent = new Intent (Pause_10.this, DetailActCls.class);
                detailIntent.putExtra("titulo",tituloNr4);
                detailIntent.putExtra("desc",descNr4);
                detailIntent.putExtra("gif",gifNr4);
                detailIntent.putExtra("video",videoNr4);
                startActivity (detailIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // [START set_test_device]
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // [END set_test_device]

        adContainerView = findViewById(R.id.ad_view_container);
        // With the monthly flag set the banner container is hidden. Otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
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

        duration = Integer.parseInt("40");

        progressBar =  findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as progress falls.
        progressBar.setRotation(180);

        textView =  findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds becomes 40000 ms, and the timer is given 100 ms as its tick interval.
        long durationMs = duration * 1000;
        countDownTimer = new CountDownTimer(durationMs, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // A pause or cancel takes effect only here. The timer stops itself on the next
                // tick, so timeRemaining keeps the value from the tick before.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 39999 ms is shown as 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps remaining time onto 0 to 100. The divisor is 40 * 10 = 400, so 40000 ms
                    // gives 100, 20000 ms gives 50 and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer stopped by a pause or an exit must not advance the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                String textoPito = "pito";
                boolean checkPito = true;
                // Both switches default to true, so the whistle and speech play until the user
                // turns them off.
                if (sharedPref.getBoolean(textoPito, checkPito)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                String textoVoz = "voz";
                boolean checkVoz = true;
                if (sharedPref.getBoolean(textoVoz, checkVoz)) {
                    String ejercicioText = ejercicioName;
                    ttsManager.initQueue(ejercicioText);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent (Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it with the same
                // affinity, so back from MainActivity10 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog opens while the countdown is stopped. Its own continue button
                // only dismisses it, so the timer stays stopped until the screen's continue
                // control is pressed.
                new Pause_10.DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView ShareInRutina = findViewById(R.id.buttonShare);
        ShareInRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses first so the countdown cannot finish behind the chooser. The
                // chooser then sends a plain-text link to the app.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String textoVoz2 = "voz";
                boolean checkVoz2 = true;
                if (sharedPref.getBoolean(textoVoz2, checkVoz2)) {
                    String weiter = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The local copy shadows the field. The new timer runs for exactly what was left
                // and writes back through Pause_10.this.
                long timeRemaining = Pause_10.this.timeRemaining;
                // Cancelling the old timer keeps two timers from driving the same label and bar.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The same scale is based on the full duration, so the bar continues
                            // from where it stopped. For example, 12000 ms left gives 30.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            Pause_10.this.timeRemaining = millisUntilFinished;
                        }

                    }

                    @Override
                    public void onFinish() {
                        // This finish handler does the same as the first timer's: whistle, spoken
                        // name, then MainActivity10 with the task below cleared.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        String textoPito = "pito";
                        boolean checkPito = true;
                        if (sharedPref.getBoolean(textoPito, checkPito)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioText = ejercicioName;
                            ttsManager.initQueue(ejercicioText);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent (Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here. The running timer notices it at its next tick and
                // stops, and timeRemaining holds the point to resume from.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pauseText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pauseText);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cannot reach onFinish. The previous
                // exercise's name is announced and MainActivity9 opens. Only this activity is
                // finished, unlike the timer's own finish.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String p = ejercicio0Name;
                    ttsManager.initQueue(p);
                }
                Intent intent = new Intent (Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest at once, announcing the same exercise the countdown would have
                // announced and opening the same next screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String p = ejercicioName;
                    ttsManager.initQueue(p);
                }
                Intent intent = new Intent (Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest2 = new AdRequest.Builder().build();

        // The interstitial is loaded up front so it is ready to show when the user leaves the
        // routine.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest2,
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

    @Override
    protected void onStart(){
        super.onStart();
        // Restarts the animation when the screen becomes visible, unless the user had paused, so a
        // paused screen stays still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The animation stops whenever the screen is no longer visible, even if the countdown is
        // running.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It opens the exit confirmation and pauses, exactly like
        // the close control.
        new Pause_10.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirmation dialog for leaving the routine, built and shown from its constructor. As an
     * inner class it calls the activity's finishAffinity, startActivity and preference helpers.
     */
    private class DialogCerrarRutina{

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog (context);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrarDialogExit = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            cerrarDialogExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears the workout activities and reopens Clase6Nivel2Entreno1. When the
                    // monthly flag is false, the loaded interstitial is shown.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno1.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
                    {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                        {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        mostrarAnuncioInt();
                    }

                    // Marks the timer cancelled so a pending tick or finish cannot open the next
                    // exercise after leaving.
                    isCanceled = true;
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

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, which is why these lifecycle methods
        // check for null.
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

    // Called when leaving the activity
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled stops a timer that is still running from navigating after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any existing child of the container with a new AdView sized to the container's
     * width.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner, so 1080 px at
     * density 3.0 gives 360. A width of 0 means layout has not happened yet, so the screen width
     * is used instead.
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

        int adWidth = (int) (adWidthPixels / density);

        // Here, an ad request will be loaded for the screen's width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void mostrarAnuncioInt() {
        // Checks the monthly flag again. If no interstitial has loaded, nothing is shown.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}

/*
 * Runs a ten-second rest countdown between two exercises of a suspension workout, then opens the
 * next exercise screen. onCreate fills the header from string resources and a GIF, starts the
 * countdown, and sets click handlers that change the shared isPaused and isCanceled flags, which
 * both timers' callbacks read. Pausing only stops display updates, while resuming builds a fresh
 * timer from timeRemaining, the last value an active tick recorded. A banner and an interstitial
 * are loaded through Google Mobile Ads, and the close dialog shows the interstitial only when the
 * stored monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.Clase5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.DialogInfoClases5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Pause_4 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    /**
     * Rest length in seconds. It sets the timer length and is also the base of the progress
     * divisor in both onTick bodies.
     */
    private int duration;
    private android.content.SharedPreferences sharedPref;
    /**
     * Set by the info, detail, share, pause, close and back actions, and cleared only by the
     * resume button. While true, ticks stop updating the screen and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left through the arrows, the exit button or onDestroy, so a countdown
     * still pending cannot also open the next screen. Resume clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a tick that ran while neither flag was set. Resume restarts
     * from this value, and it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags and is separate from
     * the default preferences that hold the whistle and voice settings.
     */
    private android.content.SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        android.content.SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String itemId) {
        // A key that was never stored reads as false, so a missing flag counts as not subscribed
        // and ads are shown.
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        // commit() writes synchronously on the calling thread instead of queueing the write as
        // apply() would.
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog freezes the GIF and sets the pause flag, so the
                // countdown stops updating until resume is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno3(Pause_4.this); //mostrar dialog info
            }
        });

        ejercicio0Name = getResources ().getString(R.string.trx_02); // ejercicio anterior
        ejercicioName = getResources ().getString(R.string.trx_01); // ejercicio actual
        ejercicioDesc = getResources ().getString(R.string.trx_01); // ejercicio desc
        ejercicioGif = Gifs.trx_01; // ejercicio gif
        ejercicioVideo = "zo6UENcKIsg"; // ejercicio video ytb

        TextView titulo = findViewById(R.id.titulo);

        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer4);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView rutina = findViewById(R.id.image);
        rutina.setImageResource(R.drawable.clases_b_05);

        // Final local copies for the anonymous listener below. They hold the values assigned just
        // above.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById (R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Extras travel under plain string keys, so renaming a key here means the detail
                // screen must read the new name.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // When the monthly flag is true the container is hidden. The banner is still loaded into
        // it by the posted runnable below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loading until after layout, so getAdSize can read a real container width
        // instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_4.this);
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as the remaining
        // time shrinks.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 10 seconds becomes 10,000 ms, and the timer is asked to tick every 100 ms.
        final long duration2 = TimeUnit.SECONDS.toMillis(duration);
        countDownTimer = new CountDownTimer(duration2, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only an active countdown updates the label, the bar and timeRemaining. Otherwise
                // cancel() is called on this timer, which leaves timeRemaining at the last shown
                // value.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 100, so 7,300 ms left gives progress 73 and
                    // the label shows 7,300 / 1000 = 7. A full 10,000 ms gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A pause or exit that happened before the end suppresses the whistle, the speech
                // and the navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both settings default to true, so the whistle and the spoken exercise name play
                // unless the user turned them off.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class); //SIGUIENTE ENTRENAMIENTO
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from the next exercise does not return to this rest
                // screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor. The countdown is frozen while it
                // is open, and only resume restarts it.
                new DialogCerrarRutina(Pause_4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonResume = findViewById(R.id.continuar);
        buttonResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources ().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Clearing both flags first lets the new timer's ticks and finish act again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last recorded remaining time, for example 4,200 ms if the pause
                // came at 4.2 s.
                long duration3 = timeRemaining;
                // The old timer is cancelled before the replacement starts, so two timers never
                // drive the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(duration3, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Progress stays relative to the full ten seconds, so resuming at
                            // 4,200 ms shows 42 instead of jumping back to 100.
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
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String toSpeak = ejercicioName;
                            ttsManager.initQueue(toSpeak);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class); //SIGUIENTE ENTRENAMIENTO
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag and stops the GIF. The running timer stops itself on
                // its next tick through the else branch.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources ().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the countdown on this screen neither
                // updates nor navigates again after finish().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    // Going back announces the previous exercise, which is the one named by
                    // ejercicio0Name.
                    String toSpeak = ejercicio0Name;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the pause and opens the same next screen the countdown would
                // open. Unlike onFinish it uses finish(), not finishAffinity, and plays no
                // whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String toSpeak = ejercicioName;
                    ttsManager.initQueue(toSpeak);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously. The ad is stored on success and cleared on failure, so
        // mostrarAnuncioInt shows nothing if the user exits before loading completes.
        InterstitialAd.load(Pause_4.this,getResources ().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) { mInterstitialAd = null; }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen or the share chooser keeps the GIF frozen while the
        // countdown is paused. It restarts only through the resume button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped whenever the screen is no longer visible, independent of the
        // pause flag.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the countdown the same
        // way the close button does.
        new DialogCerrarRutina(Pause_4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner. adView is null until the posted loadBanner runs,
        // hence the checks here and in onResume and onDestroy.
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
        // Marks the countdown as cancelled so a timer callback arriving after destruction does not
        // start another screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView each time and clears the container first, so the container never holds
     * more than one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size whose width is measured in density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determina la ampliacion del banner a partir de la dimension del anuncio.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.625 gives (int) 411.43 = 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Subscribers get no interstitial. Other users see one only if the earlier load succeeded
        // and left mInterstitialAd non-null.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            }
        }
    }

    /**
     * Building an instance shows the exit confirmation. No reference to the dialog is kept, so
     * each button closes it itself.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets a tap outside or back dismiss the dialog. Like the close and
            // continue buttons, that leaves the countdown paused.
            dialog.setCancelable(true);
            // The transparent window background lets the rounded shapes of the custom layout show
            // instead of the default dialog frame.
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
                    dialog.dismiss();
                    // The activity stack is cleared first, then the level's session screen is
                    // started from the application context.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno3.class));
                    // Only the monthly flag decides here. When it is false the interstitial is
                    // shown over the newly started screen.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Set last so that a countdown on this screen ending after exit cannot also
                    // open the next exercise.
                    isCanceled = true;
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
}

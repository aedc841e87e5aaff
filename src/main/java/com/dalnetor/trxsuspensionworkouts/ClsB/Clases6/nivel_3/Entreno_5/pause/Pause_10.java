/*
 * Runs the 55-second rest screen before the next exercise of this workout: it shows that
 * exercise's title and gif, counts down with a text timer and a progress bar, and at zero
 * whistles, speaks the exercise name and opens MainActivity10. Pause, info, detail, share, close
 * and back all set isPaused, while left, right, the exit dialog and onDestroy set isCanceled; the
 * running CountDownTimer reads both flags on each tick. Continuar is the only way to resume, and
 * it does so by replacing the timer with one started from timeRemaining. Banner and interstitial
 * ads appear unless the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"ImplicitArrayToString", "deprecation"})
public class Pause_10 extends AppCompatActivity {

    // Tag used only for the log line that records the ads SDK version.
    private static final String TAG = "MyActivity";
    // Unit id used by loadBanner for the banner; the interstitial reads its id from a string
    // resource instead.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;
    private AdView adView;

    // ejercicio0Name is spoken when going back with left; ejercicioName is the upcoming exercise,
    // shown as the title and spoken on finish or on right.
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioVideo, ejercicioGif;

    private GifImageView gifImageView;
    private ProgressBar progressBar;

    // Length of the rest in seconds; it also sets the progress scale, because the tick handlers
    // divide milliseconds by duration * 10.
    private int duration;
    // Default preferences holding the "pito" and "voz" switches, separate from the PREF_FILE store
    // used for subscription flags.
    private SharedPreferences sharedPref;
    private TextView textView;

    private TTSManager ttsManager = null;

    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    // Preference file that holds the subscription booleans; mode 0 passed with it is MODE_PRIVATE.
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }
    // Returns false for a key that was never stored, so a user with no saved subscription gets the
    // ad path.
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences subscribePref = getPreferenceObject();
        return subscribePref.getBoolean(key, false);
    }
    // commit() writes synchronously before returning, unlike apply().
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait so that rotation does not recreate the activity and start a
        // second countdown.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel3Entreno5(Pause_10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_07);

        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView Image = findViewById(R.id.image);
        Image.setImageResource(R.drawable.clases_b_06);

        // Final copies let the anonymous listener below capture the values.
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the detail screen holds the countdown. On return the gif and the timer
                // wait for Continuar.
                Intent i = new Intent(Pause_10.this, DetailActCls.class);
                i.putExtra("titulo", titulo1);
                i.putExtra("desc", desc1);
                i.putExtra("gif", gif1);
                i.putExtra("video", video1);
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Ad requests coming from the listed device ids receive test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The banner container is hidden for monthly subscribers; the other subscription ids are
        // not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {

                                loadBanner();
                            }
                        });

        TextView text = (TextView) findViewById(R.id.textPausa);
        text.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Sets the rest to 55 seconds, which gives the first timer 55000 ms.
        duration = Integer.parseInt("55");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // The TTS manager has to be set up before the timer starts, because its onFinish and the
        // controls queue speech through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Counts down 55000 ms with a callback every 100 ms. With duration 55 the divisor is 550,
        // so 55000 ms gives progress 100, 27500 gives 50 and anything under 550 gives 0, while the
        // text shows 54950 / 1000 = 54.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                // No control except Continuar stops the timer directly. Each one sets a flag, and
                // the timer cancels itself on its next tick, within 100 ms. timeRemaining keeps
                // the last value seen so that Continuar can restart from it.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(l / 1000));
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // If a flag was set but no tick has run since to cancel the timer, this return
                // keeps a paused or cancelled screen from moving on.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both switches default to true, so the whistle and the voice play unless the user
                // has stored false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones beneath it in the task, so
                // going back from MainActivity10 cannot land on this rest screen.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Opens the exit confirmation and holds the countdown while it is shown.
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DialogCerrarRutina(Pause_10.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opens a chooser to share a plain-text store link built from the package id; the
                // countdown stays held afterwards.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String appID = "com.dalnetor.trxsuspensionworkouts";
                String shareBody = "https://play.google.com/store/apps/details?id="+appID;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView weiter = (ImageView) findViewById(R.id.continuar);
        weiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resumes after any hold: it announces the resume, restarts the gif, clears both
                // flags and replaces the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Reinicie el contador desde el tiempo restante cuando se presiona el botón Continuar
                long pausedTimeRemaining = timeRemaining;
                // The old timer is cancelled first because it may still be running if Continuar is
                // pressed without a pause; otherwise two timers would tick and both could open
                // MainActivity10.
                countDownTimer.cancel();
                // The progress still divides by duration * 10, so the bar keeps the full 55-second
                // scale; 20000 ms left gives 20000 / 550 = 36.
                countDownTimer = new CountDownTimer(pausedTimeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Update timeRemaining here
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
                            String text= ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        // Holds the countdown and the gif and speaks the pause prompt; only Continuar undoes this.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Returns to the previous exercise screen. isCanceled stops this timer on its next tick,
        // and finish() closes only this activity.
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text= ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Skips the rest of the pause and opens the next exercise at once; setting the flags keeps
        // the timer's onFinish from opening MainActivity10 a second time.
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text= ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The callback below only stores the loaded ad; it is shown later by mostrarAnuncioInt
        // when the user leaves through the exit dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, including from DetailActCls, but isPaused is left
        // unchanged. The gif therefore stays still while the countdown stays held.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Stops only the animation; neither flag changes, so the countdown keeps running while the
    // screen is not visible unless something else held it.
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    // Back opens the exit confirmation instead of calling super, so the back button never closes
    // this screen directly.
    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(Pause_10.this);

        gifImageView.stopAnimation();
        isPaused = true;

    }

    // Pauses and resumes the banner together with the activity; adView stays null until loadBanner
    // has run.
    @Override
    public void onPause() {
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

    // Setting isCanceled makes a timer that is still running stop on its next tick instead of
    // starting MainActivity10 after this activity is gone.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    // Creates a new AdView on every call and clears the container first, so the container never
    // holds more than one banner.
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

    // Turns the container width from pixels into dp for an adaptive anchored banner; for example
    // 1080 px at density 2.625 gives (int) 411.4 = 411 dp.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Null until onAdLoaded runs, and reset to null when loading fails.
    private InterstitialAd mInterstitialAd;

    // Shows the interstitial only when no monthly subscription is stored and an ad has finished
    // loading; otherwise it does nothing.
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        } else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    // Holds 0 until the first tick writes it.
    private long timeRemaining = 0;//tiempo restante del contador, para continuar tras la pausa

    // Exit confirmation dialog; like the info dialog, it is built and shown entirely by its
    // constructor.
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            //inicializar el cuadro de dialogo
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close and Continuar buttons of this dialog only dismiss it, so isPaused stays
            // true and the countdown waits for the main Continuar control.
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Clears this task's activities before opening the workout's overview screen,
                    // so none of the exercise screens stay behind it.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno5.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                           if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                           }
                        }
                    } else{
                        mostrarAnuncioInt();
                    }

                    // Set last so that a timer still running stops on its next tick and cannot
                    // open MainActivity10 after the exit.
                    isCanceled = true;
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
}

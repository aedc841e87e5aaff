/*
 * Runs a 45-second countdown before the next exercise in a workout sequence, showing that
 * exercise's name and GIF, then opens MainActivity10 when the count reaches zero. A CountDownTimer
 * updates the seconds text and the progress bar, and all buttons share the isPaused and isCanceled
 * flags, which the timer reads on every tick and at finish. Because of this, pausing stops the
 * timer only on its next tick, and resuming builds a new timer from timeRemaining. The arrow
 * buttons jump to MainActivity9 or MainActivity10, and leaving the workout goes through
 * DialogCerrarRutina. A banner ad and an interstitial ad load in onCreate, and the banner
 * container is hidden when a stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_10 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when the user steps back, and the other four values are passed to
     * DetailActCls from the info area.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * The countdown length in seconds; it also serves as the divisor in the progress calculation.
     */
    private int duration;

    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;

    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    /**
     * Set by the pause, info, share and close actions and cleared only by continuar; the timer
     * callbacks and onStart check it before doing anything.
     */
    private boolean isPaused = false;

    /**
     * Set whenever the screen is being left (left, right, the exit button, onDestroy), so a timer
     * still running neither updates views nor navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * The milliseconds left at the last tick before a pause; continuar starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * The subscription flags live in this file, separate from the default shared preferences that
     * hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private InterstitialAd mInterstitialAd;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor; the countdown stays paused after
                // the dialog closes until continuar is pressed.
                DialogInfoClases5Nivel1Entreno11 dialogInfoClases = new DialogInfoClases5Nivel1Entreno11(Pause_10.this);
            }
        });

        // Previous exercise
        ejercicio0Name = getResources().getString(R.string.trx_08);

        // Current exercise
        ejercicioName = getResources().getString(R.string.trx_23);
        ejercicioDesc = getResources().getString(R.string.trx_23);
        // This Gifs key is used for the GIF on this screen and is also passed to DetailActCls.
        ejercicioGif = Gifs.trx_23;
        ejercicioVideo = "jgL64QfouPQ";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // These final copies capture the current values for the info listener below.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        final LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The four extras go under the keys "titulo", "desc", "gif" and "video".
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG,"Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(Pause_10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the test device ids for ad requests
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked to hide the banner container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner after the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // With 45 seconds, the first timer runs 45000 ms and ticks every 100 ms.
        duration = Integer.parseInt("45");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so it empties from the opposite side.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        countDownTimer = new CountDownTimer((duration * 1000), 100){
            @Override
            public void onTick(long millisUntilFinished) {
                // Setting isPaused does not stop the timer by itself; the next tick cancels it, so
                // timeRemaining keeps the value from the last unpaused tick, at most about 100 ms
                // old.
                if(isPaused || isCanceled){
                    cancel();
                }else{
                    // Integer division shows whole seconds, so 44950 ms is shown as "44".
                    textView.setText("" + millisUntilFinished / 1000);
                    // This processes the progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // The progress value is the milliseconds left over duration*10, giving a
                    // percentage of the full length: 45000/450 = 100 at the start, 22500/450 = 50
                    // halfway, falling to 0.
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard keeps a finish that arrives after a pause or a departure from playing
                // sounds or opening MainActivity10 again.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true, so the whistle and the speech play unless
                // they have been turned off.
                if(sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                if(sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so
                // pressing back in MainActivity10 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close dialog opens first, then the GIF and the countdown are frozen while it
                // is up.
                new DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mensaje);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so that two timers never tick
                // and finish at the same time.
                countDownTimer.cancel();
                // The new timer starts from timeRemaining, but progress still divides by the full
                // duration, so the bar carries on from where it stopped: 30000 ms left gives
                // 30000/450 = 66.
                countDownTimer = new CountDownTimer(timeRemaining, 100){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            // This processes the progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This is the same guard as in the first timer, so a finish after a later
                        // pause or departure does nothing.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                        if(sharedPref.getBoolean("voz", true)) {
                            String mensaje = ejercicioName;
                            ttsManager.initQueue(mensaje);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pause only sets the flag; the running timer cancels itself on its next tick.
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the current timer cancel on its next tick and return
                // early from onFinish; finish() closes only this activity, unlike the
                // finishAffinity used when the countdown completes.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right skips the rest of the countdown and goes straight to MainActivity10,
                // announcing the same exercise name as a normal finish.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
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

        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is kept in mInterstitialAd, and a failure stores null, so
        // mostrarAnuncioInt can show only an ad that actually loaded.
        InterstitialAd.load(Pause_10.this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
        // The GIF restarts only when the screen is not paused, so coming back from the detail
        // screen or the share sheet leaves it frozen until continuar is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the activity is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the close dialog and pauses instead of finishing the activity.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * DialogCerrarRutina is an inner class so its listeners can call this activity's
     * finishAffinity, startActivity and preference helpers and set its flags.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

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
                    dialog.dismiss();
                    // Exiting clears this task and opens Clase5Nivel1Entreno11; an interstitial is
                    // offered only when the monthly flag is false, and isCanceled stops any timer
                    // left running.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno11.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only dismisses the dialog; isPaused is still true, so the countdown
                    // stays stopped until the continuar button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // An interstitial appears only when the monthly flag is false and an ad has finished
        // loading; otherwise nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {}
        else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_10.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle call checks for
        // null first.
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
        // isCanceled is set so that a timer outliving the activity does not start MainActivity10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view and put it in its container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Each call replaces whatever the container holds with a newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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
        // The container's width in pixels is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // This converts pixels to density-independent units: 1080 px at density 2.625 is 411.43,
        // which the cast truncates to 411.
        int adWidth = (int) (adWidthPixels / density);
        // Anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

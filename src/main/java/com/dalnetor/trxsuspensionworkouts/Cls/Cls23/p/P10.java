/*
 * Runs one timed step of a workout: it shows the exercise name and gif, then counts down 50
 * seconds with a rotating progress bar and a seconds label. When the count ends it may whistle and
 * speak, then it moves to M10 and clears the task. Pause, info, share and close only set isPaused.
 * Each timer tick reads isPaused and isCanceled and cancels itself, saving the last remaining time
 * in timeRemaining, which the continue button uses to build a new timer. The arrows jump straight
 * to M9 or M10. Subscription flags in the "MyPrfTRX" preferences decide whether the banner is
 * shown and whether the interstitial appears when leaving through the exit dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Used only by loadBanner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    /**
     * Null until the load callback succeeds and reset to null on failure; mostrarAnuncioInt checks
     * it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the previous step (R.string.z88), spoken when the back arrow leads to M9.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds the subscription flags. It is separate from the default preferences in sharedPref,
     * which hold the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a device with no stored flag counts as not subscribed and
     * gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeID)
    {
        SharedPreferences sharePref = getPreferenceObject();
        return sharePref.getBoolean(subscribeID, false);
    }
    public void saveSubscribeItemValueToPref(String subscribeID, boolean value)
    {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes to disk on the calling thread before returning.
        editor.putBoolean(subscribeID, value).commit();
    }

    private ProgressBar progressBar;
    /**
     * In seconds; it sets both the countdown length and the divisor in the progress formula.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false; // Keep track of whether the timer has been canceled
    private long timeRemaining = 0; // Timeremaining
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With portrait locked, rotation cannot recreate the activity, which would run onCreate
        // again and restart the countdown from 50.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The previous and current exercise names; the arrows and the countdown's end speak them
        // through TTS.
        ejercicio0Name = getResources().getString(R.string.z88);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView mTitle= (TextView) findViewById(R.id.titulo);
        mTitle.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colors with red and keeps its alpha shape.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        ImageView mImage= (ImageView) findViewById(R.id.image);
        mImage.setImageResource(R.drawable.clases_23);

        // Copied into finals so the anonymous listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        final LinearLayout info = (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Coming back runs onStart, which leaves the gif stopped. Both stay stopped
                // until the continue button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls gets the title, description, gif and video id as extras under these
                // four keys.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // SDK version
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // mobileAds
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // test ad set
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Set before any ad is requested in this method, so the banner and interstitial loads
        // below use this configuration.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers have the banner container hidden; the check reads the "MyPrfTRX"
        // flag, defaulting to false.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // adaptative banner
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //textos
        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses the literal, giving 50 seconds and so 50000 ms below.
        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // A half turn flips the bar, so its fill starts from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // Initialized here, before any timer or button callback calls initQueue.
        ttsManager.init(this);

        //segundos a milisegundos
        long timeInMilliseconds = duration * 1000;

        //info clases
        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases23NoEquip(P10.this);
            }
        });

        //cuentaatras
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly; this tick cancels it and leaves
                // timeRemaining at the previous tick's value for the continue button.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    //mostrar segundos y rotar vara
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Gives the share of the full duration left, for example 25000 / (50 × 10) =
                    // 50, and at the start 50000 / 500 = 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // If a flag was set between the last tick and the end, the step ends without sound
                // or navigation.
                if (isPaused || isCanceled) {return;}
                // Both settings default to true, so sound and speech are on until stored as false.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}
                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicioName;
                    ttsManager.initQueue(name);}
                progressBar.setProgress(0);
                //cambiar clase
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from M10 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The exit dialog opens while the flag pauses the timer on its next tick; only its
                // exit button actually leaves.
                new P10.DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }});

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Plain-text share of the store link through the system chooser; onStart keeps the
                // gif stopped on return because isPaused stays true.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));}
        });

        //cuentatras
        ImageView seguir = (ImageView) findViewById(R.id.continuar);
        seguir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    // The spoken "continue" cue is queued before the timer restarts.
                    ttsManager.initQueue(text);}
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling first keeps two timers from ticking at once after repeated presses.
                if (countDownTimer != null) {countDownTimer.cancel();}
                // Resumes from the saved time, for example a pause at 32400 ms counts about 32 s
                // more. Progress still divides by the full duration, so the bar picks up where it
                // stopped.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            //mostrar segundos y rotar vara
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {return;}
                        if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}
                        if (sharedPref.getBoolean("voz", true)) {
                            final String name = ejercicioName;
                            ttsManager.initQueue(name);
                        }

                        progressBar.setProgress(0);
                        //cambiar activity
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        // Only sets the flag and speaks; the running timer cancels itself on its next tick.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);}
            }
        });

        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both flags make the running timer cancel on its next tick, and make a late
                // onFinish return early, so it cannot also open M10.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicio0Name;
                    ttsManager.initQueue(name);}
                //cambiar clase
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the countdown's end, finish closes only this activity.
                finish();
            }
        });

        ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String name = ejercicioName;
                    ttsManager.initQueue(name);}
                //cambiar clase
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Skips the rest of the countdown; the timer is stopped by the flags set above,
                // not by cancel.
                finish();
            }
        });

        //Ad mob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loaded ahead of time so an ad can be ready when the exit dialog is confirmed; the
        // callback stores the ad or clears it.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }});
    } //fin activity

    @Override
    protected void onStart() {super.onStart();if (!isPaused) gifImageView.startAnimation();}
    @Override
    protected void onStop() {super.onStop();gifImageView.stopAnimation();}
    @Override
    public void onBackPressed() {new DialogCerrarRutina(this); gifImageView.stopAnimation(); isPaused = true;}

    //cuadro salir
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //botones
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Starts the routine screen, shows the interstitial if one is ready, sets
                    // isCanceled so the timer stops on its next tick, then closes this activity.
                    startActivity(new Intent(getApplicationContext(), Cl23Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }});
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only closes the dialog; the countdown stays paused until the on-screen
                    // continue button is pressed.
                    dialog.dismiss();
                }});
            dialog.show();
    }} //fin cuadro

    /**
     * Subscribers skip the ad, and a missing ad is skipped without error.
     */
    private void mostrarAnuncioInt(){if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){}else{if(mInterstitialAd !=null){mInterstitialAd.show(P10.this);}} //ad
    }

    @Override
    public void onPause() {if (adView != null) {adView.pause();} super.onPause();}
    @Override
    public void onResume() {super.onResume();if (adView != null) {adView.resume();}}
    @Override
    public void onDestroy() {if (adView != null) {adView.destroy();} isCanceled = true; super.onDestroy();}

    //BANNER ADAPTATIVO
    private void loadBanner() {adView = new AdView(this);adView.setAdUnitId(AD_UNIT_ID);adContainerView.removeAllViews();adContainerView.addView(adView);
        AdSize adSize = getAdSize();adView.setAdSize(adSize);AdRequest adRequest =new AdRequest.Builder().build();adView.loadAd(adRequest);
    }
    /**
     * Width in dp = pixels / density, e.g. 1080 px at density 2.625 gives 411.
     */
    private AdSize getAdSize() {Display display = getWindowManager().getDefaultDisplay();DisplayMetrics outMetrics = new DisplayMetrics();display.getMetrics(outMetrics);float density = outMetrics.density;
        // Before layout the container width is 0, so the full screen width is used; the cast to
        // int truncates the dp value.
        float adWidthPixels = adContainerView.getWidth();if (adWidthPixels == 0) {adWidthPixels = outMetrics.widthPixels;}int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the current orientation at that width in
        // dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);}
} //fin

/*
 * Screen for one timed exercise in a workout sequence. It shows the exercise name and animation,
 * then counts down 35 seconds on a progress bar and a seconds label. When the countdown ends it
 * can play a whistle and speak the exercise name, then opens M10. Pause, info, share, close and
 * back only set flags that each timer checks on every tick. The continue icon resumes by starting
 * a fresh timer from the stored remaining time. The previous and next arrows jump straight to M9
 * or M10. A banner ad is hidden for monthly subscribers, and an interstitial can be shown when the
 * user exits through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    String ejercicioName, ejercicioDesc, ejercicioVideo;
    String ejercicioGif;
    /**
     * Name of the preceding exercise. The previous arrow speaks it before opening M9.
     */
    String ejercicio0Name;
    private GifImageView gifImageView;
    /**
     * Countdown length in seconds. It also scales the progress value in each onTick.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any timer starts, so onFinish and the buttons can
     * queue speech.
     */
    private TTSManager ttsManager = null;
    /**
     * Each timer checks these flags on every tick and cancels itself
     * once either is set, so a pause takes effect within one 100 ms tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. The continue icon starts its new timer
     * from this value.
     */
    private long timeRemaining = 0;
    //Anuncios
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    //prf
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // anuncio intersticial
    private InterstitialAd mInterstitialAd;


    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so users with no saved flag count as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * commit() writes synchronously and returns a success boolean, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog pauses the running timer at its next tick. Closing the dialog
        // does not resume it; only the continue icon does.
        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno11(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "BCW8kgr8D9c";

        TextView ejercicio = findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints the ejer10 marker red with SRC_IN, which keeps the icon's shape and replaces its
        // colour.
        ImageView que_ejercicio = (ImageView) findViewById(R.id.ejer10);
        que_ejercicio.setImageResource(R.drawable.ic_ejercicios);
        que_ejercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView foto = findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_05);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The timer is already paused when DetailActCls opens. When the user comes back,
                // onStart leaves the animation stopped because isPaused is still true.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Anuncios
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed test device ids receive test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription flag read from PREF_FILE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner after the container has been laid out, so getAdSize can read its
        // real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Fin Anuncios

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 35 seconds, so millisInFuture becomes 35000 ms.
        duration = Integer.parseInt("35");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it shrink from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000L;
        long countDownInterval = 100; // 0.1 second
        // Worked example with duration 35: at 35000 ms left the bar gets 35000 / 350 = 100, at
        // 17500 ms it gets 50, and the label shows 17. Once a flag is set, the next tick cancels
        // this timer, and timeRemaining keeps the value from the last unpaused tick.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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

            // The guard stops navigation if the timer ends after a pause, a cancel or onDestroy.
            // The "pito" and "voz" switches both default to true when unset.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity is called after startActivity, so M10 is already queued when this
                // activity and the ones below it in the task are finished.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rutina dialog opens first and the timer is paused after it. The timer stops
                // at its next tick either way.
                new DialogCerrarRutina(P10.this);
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
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets both flags, then replaces the timer. The old timer is cancelled
                // explicitly: with the flags now false, an old timer that had not yet cancelled
                // itself would keep running, and two timers would both reach onFinish and open M10
                // twice.
                if (sharedPref.getBoolean("voz", true)) {
                    final Resources res = getResources();
                    final String mensaje = res.getString(R.string.sn_weiter);
                    ttsManager.initQueue(mensaje);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // resume timer
                long countDownInterval = 100; // 0.1 second
                // Resume creates a fresh timer from timeRemaining.
                countDownTimer.cancel();
                // Uses the same tick and finish logic as the first timer, but starts from
                // timeRemaining. The progress formula still divides by the full duration, so the
                // bar continues from where it stopped.
                countDownTimer = new CountDownTimer(timeRemaining, countDownInterval) {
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
                            String mensaje = ejercicioName;
                            ttsManager.initQueue(mensaje);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        ImageView pulsePausa = findViewById(R.id.pausa);
        pulsePausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the flag and stops the animation. The timer cancels itself within one
                // 100 ms tick, and timeRemaining keeps the value from the last unpaused tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final Resources res = getResources();
                    final String mensaje = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
            }
        });


        ImageView previous = findViewById(R.id.left);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the running timer cancel on its next tick and return
                // early from onFinish, so it cannot open M10 after M9 has started. finish() closes
                // only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }
                Intent activity_clase_ejercicio = new Intent(P10.this, M9.class);
                startActivity(activity_clase_ejercicio);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leads to the same M10 screen as the natural end of the countdown, but skips the
                // whistle. It speaks ejercicioName, the same text onFinish uses.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                Intent activity_clase_ejercicio = new Intent(P10.this, M10.class);
                startActivity(activity_clase_ejercicio);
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
        // Loads asynchronously with the unit id from resources, not AD_UNIT_ID. The result arrives
        // later in one of the two callbacks.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // anuncio cargado correctamente
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        // anuncio fallido
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation only when the exercise is not paused. This keeps a paused screen
        // still after returning from another activity or the share chooser.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Back does the same as the close icon: it pauses and asks for confirmation instead of leaving
     * directly.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * The ad is shown only when the user is not subscribed and a loaded interstitial is available.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // comprobar que el anuncio está completamente cargado
            if (mInterstitialAd != null){
                mInterstitialAd.show(P10.this);
            }
        }
    }

    // Anuncios
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes any live timer cancel on its next tick and skip navigation in onFinish after the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads the banner ads. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width and height of the ad view.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the size of the banner ad. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }


    /**
     * Inner class, so its listeners can call the activity's finishAffinity, startActivity,
     * mostrarAnuncioInt and isCanceled directly. Like the info dialog, it displays itself from its
     * constructor.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // if button is clicked, close the custom dialog
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exits the exercise sequence to Clase5Nivel3Entreno11. Setting isCanceled
                    // ensures the already paused timer can never navigate afterwards.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno11.class));
                    mostrarAnuncioInt(); // anuncio intersticial al salir
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The timer stays paused until the continue icon is
                    // pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}

/*
 * Runs one timed exercise step: it shows the exercise's GIF and name, counts down 40 seconds on a
 * text view and a progress bar, then plays a whistle and/or speaks and moves on to M10. Pause,
 * info, share and close set isPaused, and the running timer cancels itself on its next tick.
 * Continue builds a new timer from timeRemaining. The left and right arrows jump straight to M9 or
 * M10. Back and close open a confirmation dialog whose exit button returns to C4N2E6 and may show
 * an interstitial ad. Subscription status, read from PREF_FILE, hides the banner container and
 * suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Used only by loadBanner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //MyPrf
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences holding the "pito" (whistle) and "voz" (voice) toggles; both
     * default to true when absent. This is separate from PREF_FILE, which holds the subscription
     * flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Stays null until onAdLoaded fires, and goes back to null on a load failure.
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;

    private TTSManager ttsManager = null;

    /**
     * isPaused is checked by the timer ticks, which then cancel the timer. isCanceled marks that
     * this screen is being left, so a late onFinish does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Updated only on unpaused ticks, so it stays 0 until the first tick. Continue restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0L;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    private TextView textView;
    /**
     * Length of the step in seconds. It sets both the timer length and the divisor that scales the
     * progress bar.
     */
    private int duration;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    // MyPrf
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a user with no saved flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Cuadro de diálogo Info
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused freezes the step. The timer cancels itself
                // on its next tick, and only the continue button restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno6(P10.this);
            }
        });

        // ejercicio0Name (z32) and ejercicioName (z64) match rows 9 and 10 of the info dialog's
        // list. The first is spoken when moving back to M9; the second is spoken when finishing or
        // moving forward to M10.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // Opaque id passed on unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        //Abrir Activity DetailActCls con datos del ejercicio
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The timer is already paused when the detail screen opens, so it stays paused
                // after returning until continue is pressed.
                Intent instructionsIntent = new Intent(P10.this, DetailActCls.class);
                instructionsIntent.putExtra("titulo", titu);
                instructionsIntent.putExtra("desc", des);
                instructionsIntent.putExtra("gif", g);
                instructionsIntent.putExtra("video", v);
                startActivity(instructionsIntent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The empty completion listener means nothing here waits for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {});
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly subscription flag is read from PREF_FILE. For subscribers only the container
        // is hidden; loadBanner still runs.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else  adContainerView.setVisibility(View.VISIBLE);

        // post defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Leer SharedPrefs
        TextView textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // 40 seconds, matching the value shown for every row in the info dialog.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws its shrinking progress from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);

        //Llamar al método para crear TtsManager
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);

        //Temporizador
        countDownTimer = new CountDownTimer(duration * 1000L, 100) {
            public void onTick(long millisUntilFinished) {
                // A pause is noticed only on the next tick, up to about 100 ms later, and the
                // timer then cancels itself instead of updating the views.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 39950 ms shows "39".
                    textView.setText("" + millisUntilFinished / 1000L);
                    // Maps the remaining time to 0..100: 40000/(40*10) = 100 at the start, and
                    // 20000/400 = 50 halfway through.
                    int progress = (int) (millisUntilFinished/(duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // Guards against a finish that arrives after a pause or after the screen was left.
                if (isPaused || isCanceled) return;
                if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from M10 does not return here.
                finishAffinity();

            }
        }.start();


        //Teclas
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog object is what shows it; the reference itself is not
                // used again.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The timer is paused before the share chooser opens, so time does not run while
                // the user is away.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never update the
                // views at once.
                countDownTimer.cancel();

                // Resumes from timeRemaining. For example, pausing at 23400 ms resumes with "23"
                // shown and progress 23400/400 = 58. Progress still divides by the full duration,
                // so the bar continues from where it stopped.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000L);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) return;
                        if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String message = ejercicioName;
                            ttsManager.initQueue(message);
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

        // Only the flag and the animation change here; the running timer cancels itself on its
        // next tick.
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }
            }
        });

        ImageView buttonIzquierdo = (ImageView) findViewById(R.id.left);
        buttonIzquierdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so that any pending timer callback does nothing. Only this
                // activity is finished, unlike the finishAffinity call when the timer ends.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicio0Name;
                    ttsManager.initQueue(message);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        ImageView buttonDerecho = (ImageView) findViewById(R.id.right);
        buttonDerecho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //Inicialización del anuncio
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Solicitud de anuncio
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load completes asynchronously and stores its result in mInterstitialAd. An exit
        // before then shows no interstitial.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    //GIF Image View Control
    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail or share screens keeps the GIF still while the step is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation; the timer is paused solely through isPaused.
        gifImageView.stopAnimation();
    }

    //Backpressed Control
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it pauses the step and
        // asks for confirmation.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Cuadro de diálogo Cerrar rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context c) {

            final Dialog dialog = new Dialog(c);
            dialog.setCancelable(true);
            // requestWindowFeature must come before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close and continue buttons only dismiss the dialog; the step stays
                    // paused until the activity's continue button is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Closes this task's stack and opens C4N2E6. The interstitial is shown only if
                    // it is loaded and the user is not subscribed. isCanceled then makes any later
                    // timer callback of this screen do nothing.
                    finishAffinity();
                    Intent entreno = new Intent(getApplicationContext(), C4N2E6.class);
                    startActivity(entreno);
                    mostrarAnuncioInt();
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

    // Anuncio de Banner
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume.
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
        // Ensures that a timer still running after destroy does not start M10 from its onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first ensures it holds only the newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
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

        // Width in pixels. It is 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Anuncio Intersticial
    private void mostrarAnuncioInt(){
        // Subscribers never see the interstitial; for others it appears only when one has already
        // loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

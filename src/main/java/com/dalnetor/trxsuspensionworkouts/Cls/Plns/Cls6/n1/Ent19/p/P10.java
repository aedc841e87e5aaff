/*
 * Runs one timed step of a workout. onCreate fills the screen with the exercise's name, GIF and
 * image, then starts a 40-second countdown that drives a text counter and a flipped progress bar.
 * When the countdown finishes it plays a whistle and speech according to the default preferences
 * and jumps to M10. The flags isPaused and isCanceled are the shared state behind all controls.
 * Pause, info, share, close and back set isPaused, the timer's next tick then cancels itself, and
 * the continue button builds a new timer from timeRemaining. The arrow buttons move to M9 or M10,
 * while the close dialog can leave for Clase6Nivel1Entreno19 and show an interstitial ad to
 * non-subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Banner unit used by loadBanner. The interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds, set to 40 in onCreate. It is also the base of the progress
     * divisor, duration * 10.
     */
    private int duration;
    private ProgressBar progressBar;
    /**
     * Read once in onCreate. ejercicio0Name is spoken when going back to M9; ejercicioName is
     * spoken on finish or on next.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;
    /**
     * Set only by the load callback. It is null until an ad loads or after a failure, and
     * mostrarAnuncioInt checks for that.
     */
    private InterstitialAd mInterstitialAd;
    private TextView textView;
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner runs, which is why every lifecycle method checks it before
     * use.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Holds the subscription flag and is opened with mode 0 (private). It is separate from the
     * default preferences that hold "pito" and "voz".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;

    /**
     * When true, the running timer cancels itself at its next tick and onFinish does nothing. Only
     * the continue button clears it.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * The millisUntilFinished value of the last tick that ran unpaused; continue restarts from it.
     * It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;


    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * Returns false when the key is absent, so a user with no stored flag is treated as a
     * non-subscriber and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    public void saveSubscribeItemValueToPref(String id, boolean value) {
        // commit writes synchronously and returns only when the write is done.
        getPreferenceEditObject().putBoolean(id, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed. A rotation would recreate the activity, and onCreate would start a
        // fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView btnOpenPopup = (ImageView) findViewById(R.id.buttonInfoClases);
        btnOpenPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses both the GIF and the timer. The dialog's close
                // button does not unpause them.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel1Entreno19(P10.this);

            }
        });

        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc= getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        ejercicioVideo = "BCW8kgr8D9c";
        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);


        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ej = (ImageView) findViewById(R.id.ejer10);
        ej.setImageResource(R.drawable.ic_ejercicios);
        ej.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView img = (ImageView)findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);


        // Copies captured by the listener below, so DetailActCls receives the values as they were
        // during onCreate.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);

                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);

            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize( this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        final boolean value;
        // The subscription flag is read once here, so a later change shows only when the activity
        // is recreated.
        value = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (value) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after layout, so getAdSize can read the container's
        // measured width. A GONE container is not laid out, keeps width 0, and falls back to the
        // screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        String preparate = getResources().getString(R.string.preparate);
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(preparate);

        // "pito" and "voz" are read from here, and both default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String seconds = "40";
        // duration is in seconds, so 40 gives millisInFuture = 40 * 1000 = 40000 ms.
        duration = Integer.parseInt(seconds);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it drains in the opposite direction as progress falls
        // toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // int arithmetic, 40 * 1000 = 40000 ms, which fits easily.
        long millisInFuture = duration * 1000;


        // Ticks every 100 ms. The counter text changes only once per second because of integer
        // division.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // While paused or canceled, a tick cancels the timer instead of updating the
                // views. timeRemaining keeps the last good value for continue.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds, so 39950 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time onto 0–100: 40000 / 400 = 100, 20000 / 400 = 50, 399
                    // / 400 = 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador actual si el usuario ha hecho clic en uno de los botones de navegación
                    cancel();
                }
            }
            public void onFinish() {
                // Guards against a pause or a navigation that landed after the last tick, so the
                // screen does not jump to M10 anyway.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = ejercicioName;
                    ttsManager.initQueue(speechText);
                }

                progressBar.setProgress(0);

                // M10 is started before this activity stack is finished, with the transition
                // animation suppressed.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                finishAffinity(); //cierra todas las actividades que haya abiertas
            }
        }.start();


        //-----------------------boton cerrar----------------------
        ImageView btClose = (ImageView) findViewById(R.id.buttonClose);
        // Close opens the confirm dialog and pauses. Only the dialog's exit button leaves; its
        // other buttons just dismiss, leaving the timer paused.
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //-----------------------boton compartir----------------------
        ImageView btShare = (ImageView) findViewById(R.id.buttonShare);
        // Sharing pauses too, and the timer stays paused after returning from the chooser until
        // continue is pressed.
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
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

        //-----------------------boton continuar----------------------
        ImageView btContinuar = (ImageView) findViewById(R.id.continuar);
        btContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speechText);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Calcular el tiempo restante
                long millisInFuture = timeRemaining;

                // The old timer is cancelled before it is replaced, so two timers never drive the
                // same views. Pressing continue without pausing first just restarts from the last
                // tick's value.
                countDownTimer.cancel();
                // Same tick and finish logic as the timer in onCreate, so any change to either
                // behaviour must be made in both places.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }else {
                            // Cancelar el temporizador actual si el usuario ha hecho clic en uno de los botones de navegación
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
                            String speechText = ejercicioName;
                            ttsManager.initQueue(speechText);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        finishAffinity(); //cierra todas las actividades que haya abiertas
                    }
                }.start();
            }
        });

        //-----------------------boton pausa----------------------
        ImageView btPause = (ImageView)  findViewById(R.id.pausa);
        // The timer stops at its next tick, at most 100 ms later. The GIF stops at once.
        btPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speechText);
                }

            }
        });
        //-----------------------boton anterior ----------------------
        ImageView btPrevious = (ImageView)  findViewById(R.id.left);
        // Setting both flags makes the running timer cancel and its onFinish return. finish()
        // closes only this activity, unlike the finishAffinity used on completion.
        btPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = ejercicio0Name;
                    ttsManager.initQueue(speechText);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

        });
        //-----------------------boton siguiente----------------------
        ImageView btNext = (ImageView)  findViewById(R.id.right);
        // Announces the current exercise name, the same text spoken when the timer finishes on its
        // own.
        btNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speechText = ejercicioName;
                    ttsManager.initQueue(speechText);
                }

                Intent intent = new Intent(P10.this, M10.class);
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

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously, and the result only fills mInterstitialAd. Nothing is shown until
        // the exit button calls mostrarAnuncioInt.
        InterstitialAd.load(
                this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // The GIF restarts whenever the activity becomes visible, unless isPaused is set. The
        // timer state is unaffected.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops here; isPaused is not set, so the timer state is left alone.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its listeners can call P10's finishAffinity, startActivity
     * and mostrarAnuncioInt and set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView)  dialog.findViewById(R.id.buttonCerrar);
            Button btSalir = (Button)  dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order on exit: dismiss the dialog, finish the task's activities, open
                    // Clase6Nivel1Entreno19, try the interstitial, then mark canceled. isPaused
                    // was already set when the dialog opened, so the timer is stopped.
                    dialog.dismiss();
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno19.class);
                    startActivity(intent);

                    mostrarAnuncioInt();

                    isCanceled = true;
                }

            });

            // Only dismisses. The user must still press the screen's continue button to resume the
            // timer.
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Re-reads the subscription flag at call time, unlike the banner check in onCreate.
        boolean value = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Subscribers see no interstitial
        if (!value && mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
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
        // Makes any tick still pending cancel the timer and makes onFinish return, so a destroyed
        // screen never starts M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared first, so it holds only this banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp. For example, 1080 px at density 2.75 gives
     * 392 dp after the int cast truncates 392.7.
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

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise step: it shows the title and animated image and counts down 40 seconds
 * on a progress bar. At zero it optionally whistles and speaks, starts M10 and calls
 * finishAffinity. Pause, info, share, close and back set isPaused, which each 100 ms tick checks.
 * The continue button clears the flags and builds a fresh timer from timeRemaining. The arrows set
 * both flags and jump to M9 or M10. A banner loads once the ad container is laid out and is hidden
 * for subscribers. The exit dialog returns to Clase6Nivel2Entreno22 and may show a preloaded
 * interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why the lifecycle
     * overrides check it before use.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * ejercicioName is the title, is spoken on finish and on the right arrow, and is sent to the
     * detail screen; ejercicio0Name is spoken only by the left arrow.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicio0Name, ejercicioVideo;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Length in seconds, used both to build the first timer and to scale every tick's progress
     * value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    /**
     * isPaused is set by every interruption and read by both timer callbacks and onStart.
     * isCanceled is set by navigation, exit and onDestroy. Only the continue button clears both
     * flags.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that was shown; it stays 0 until the first tick and is
     * the starting length for the timer built by continue.
     */
    private long timeRemaining = 0;

    /**
     * This file holds the subscription flags, while the whistle and voice switches are read from
     * the default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //***************** PREFERENCES **************************
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item) {
        // An absent key reads as false, so a user with no saved subscription value is treated as
        // not subscribed and gets ads.
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is set, so the screen is built only for portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the animation and raising isPaused makes the countdown stop at its next
                // tick; nothing resumes it when the dialog closes.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno22(P10.this);
            }
        });

        // Datos *****************
        ejercicio0Name = getResources().getString(R.string.z70);
        ejercicioName = getResources().getString(R.string.z78);
        ejercicioDesc = getResources().getString(R.string.Desc_z78);
        ejercicioGif = Gifs.z78;
        ejercicioVideo = "P4JLDGwpY1w";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicioIcono = findViewById(R.id.ejer10);
        ejercicioIcono.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with colorRojo.
        ejercicioIcono.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        // Final copies let the anonymous listener capture the values as they stand at creation
        // time.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On return from the detail screen, onStart leaves the animation stopped, and the
                // countdown stays paused until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Devices with the listed ids get test ads for requests made after this configuration is
        // set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription check runs only here, so a subscription bought while this screen is
        // open takes effect the next time the activity is created.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        TextView textPausa = findViewById(R.id.textPausa);
        // The pause label shows the preparate string from the start, whatever the timer state.
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds gives millisInFuture = 40 * 1000 = 40000, with a tick every 100 ms.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so as the value drops it empties from the opposite end
        // to the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is initialised before the timer starts, so later initQueue calls in callbacks and
        // buttons use an already-started manager.
        ttsManager.init(this);

        // The product is computed in int and then widened to long; 40 * 1000 fits easily.
        long millisInFuture = duration * 1000;
        // Create a new CountDownTimer
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Check if the timer is paused or canceled inside onTick() method
                if (isPaused || isCanceled) {
                    // Because onFinish checks the same flags, a paused or canceled timer never
                    // navigates even if it still reaches its end.
                    cancel(); // cancel the timer and do not start the next activity when canceled
                } else {
                    // Update the text view with the remaining time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Calculate the percentage of time remaining
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Update the progress bar with the percentage value
                    progressBar.setProgress(progress);
                    // Store the remaining time in a variable
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both the whistle and the voice default to on when the user has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                // Reset the progress bar to zero
                progressBar.setProgress(0);
                // Start the next activity when the timer finishes
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the ones below it with the same
                // affinity, so back from M10 does not return to this step.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the close button and the back override open this dialog. Closing it with X
                // or continue leaves isPaused true, so only the on-screen continue button restarts
                // the countdown.
                new DialogCerrarRutina(P10.this);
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
                // Sharing pauses first because the chooser covers the screen. Coming back does not
                // resume, since onStart sees isPaused.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String palabra = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(palabra);
                }
                // Clearing both flags before the new timer starts is needed: its first tick would
                // otherwise cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Create a new CountDownTimer with the remaining time
                countDownTimer.cancel();
                // The timer restarts from the last shown value, but progress is still scaled by
                // the full duration, so the bar resumes where it stopped. For example, 25300 ms
                // left gives 25300 / 400 = 63.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Check if the timer is paused or canceled inside onTick() method
                        if (isPaused || isCanceled) {
                            cancel(); // cancel the timer and do not start the next activity when canceled
                        } else {
                            // Update the text view with the remaining time in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate the percentage of time remaining
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // Update the progress bar with the percentage value
                            progressBar.setProgress(progress);
                            // Store the remaining time in a variable
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This body mirrors the first timer's onFinish, so a change to the finish
                        // behaviour must be made in both places.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String speech = ejercicioName;
                            ttsManager.initQueue(speech);
                        }
                        // Reset the progress bar to zero
                        progressBar.setProgress(0);
                        // Start the next activity when the timer finishes
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag is set here; the running timer stops at its next tick within 100
                // ms and leaves timeRemaining at the last shown value.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String palabra = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(palabra);
                }
            }
        });

        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags before leaving stops this timer's ticks and blocks its
                // onFinish. finish() is used here instead of finishAffinity, so earlier activities
                // in the stack remain.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicio0Name;
                    ttsManager.initQueue(speech);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right arrow opens the same M10 target as the timer's finish and speaks the
                // same name, but it keeps the earlier stack by using finish().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //****************** INTERSTITIAL *****************************
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested once per creation. mInterstitialAd stays null until
        // loading succeeds and is reset to null on failure, which mostrarAnuncioInt relies on.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation runs whenever the activity is visible, unless isPaused is set.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the countdown keeps ticking while the activity is hidden
        // unless isPaused was set.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly: it always opens the exit dialog and
        // pauses.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. Others see it only if loading already succeeded;
        // otherwise nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);

            }
        }
    }

    @Override
    public void onPause() {
        // Pausing, resuming and destroying are forwarded to the banner only after loadBanner has
        // created it.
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
        // Setting isCanceled here makes any tick or finish still arriving after destruction skip
        // its work.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Se carga el banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children first means a repeated call leaves exactly one banner in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determina el tamaño del banner adaptativo.
     */
    private AdSize getAdSize() {
        // Determina el ancho de la view.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels and is 0 before layout, which is why the method falls back to the
        // screen width.
        float adWidthPixels = adContainerView.getWidth();

        // Si el contenedor aun no tiene ancho, se usa el ancho de la pantalla.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size. For example, 1080 px at density 2.75
        // gives 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // devuelve el tamano del banner adaptativo.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners can reach finishAffinity, startActivity, mostrarAnuncioInt
     * and isCanceled on the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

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
                    // The stack is cleared first, then the class list is opened, and the
                    // interstitial is shown last, on top of it. isCanceled ensures the paused
                    // timer can never navigate afterwards.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno22.class));
                    mostrarAnuncioInt();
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

/*
 * Runs a 55-second rest countdown that shows the next exercise's name and animated GIF, then moves
 * on to MainActivity8. The countdown, the pause, resume and skip buttons, the close dialog and the
 * lifecycle methods all share the isPaused, isCanceled and timeRemaining fields. Any non-running
 * state makes the next tick cancel the timer and makes onFinish return without navigating.
 * Resuming builds a new timer from the last stored remaining time. A banner and an interstitial
 * from the Google Mobile Ads library are set up alongside, and users with the monthly subscription
 * flag get no visible banner and no interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Name of the private preferences file that holds the subscription flags; the sound and voice
     * switches come from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;

    private GifImageView gifImageView;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Length of the rest period in seconds; it sets the timer length and is also the divisor that
     * turns remaining milliseconds into progress.
     */
    private int duration;

    /**
     * isPaused is set by the pause, info, share, close and back actions; isCanceled is set when
     * leaving the screen. Either one stops the ticks and blocks onFinish.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by a running tick, in milliseconds; resume starts its new timer
     * from this value. It stays 0 until the first tick stores a value.
     */
    private long timeRemaining = 0;

    // The Ad
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Stays null until the interstitial load callback delivers an ad, and is reset to null if
     * loading fails.
     */
    private InterstitialAd mInterstitialAd;

    // Datos ejercicios
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Opens PREF_FILE with mode 0, which is private to the app; each call opens it again rather
     * than caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A subscription counts as inactive unless its key was stored as true, so a missing key reads
     * as false.
     */
    public boolean getSubscribeItemValueFromPref(String subsId) {
        return getPreferenceObject().getBoolean(subsId, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before the
     * method returns.
     */
    public  void saveSubscribeItemValueToPref(String subsId, boolean value) {
        getPreferenceEditObject().putBoolean(subsId, value).commit();
    }

    // FIN

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused together freeze the screen; the next tick
                // then cancels the timer, which keeps its last remaining time.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno14(Pause_8.this);
            }
        });

        // The previous exercise's name is spoken when going back, and the current name is used for
        // the title, the detail screen and the spoken cue when moving forward.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        // INICIO BARRA
        ejer11 = findViewById(R.id.ejer11);
        // Hides markers ejer11 to ejer15 in the strip at the top, then tints ejer8 in the red
        // color resource.
        ejer11.setVisibility(View.GONE);

        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //INICIO GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies of the exercise data so the anonymous click listener can capture them.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the detail screen pauses the rest period first. onStart leaves the GIF
                // stopped while isPaused is true, so on return the rest stays frozen until
                // continuar is tapped.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_8.this, DetailActCls.class);

                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }

        });

        // INICIO ANUNCIOS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs asynchronously, and the empty callback means nothing here waits for
        // it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set the test devices that receive test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(new String[]{"ABCDEF012345"})).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The banner container is hidden when the monthly flag is set, but loadBanner is still
        // posted. post() runs it after layout, so the container's width can be read.
        adContainerView = findViewById(R.id.ad_view_container);

        //inicio
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //fin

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

        // FIN ANUNCIOS

        // INICIO CRONOMETRO
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The "pito" and "voz" switches are read from the default shared preferences, and both
        // default to on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses to 55, which gives millisInFuture = 55 * 1000 = 55000 ms.
        duration = Integer.parseInt("55");

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar shrink from the opposite side as the progress
        // value drops.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // The timer ticks every 100 ms, so the seconds text and the bar update ten times a second.
        long countDownInterval = 100;
        long millisInFuture = duration * 1000;

        // Each tick either updates the display or cancels the timer, depending on the two flags,
        // so pausing takes effect within one 100 ms tick.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Comprueba si el temporizador está en pausa
                if (!isPaused && !isCanceled) {

                    // Actualiza el texto y la barra de progreso
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millisUntilFinished / (duration * 10) maps the rest onto 0 to 100: with 55 s
                    // the divisor is 550, so 55000 ms gives 100, 27500 ms gives 50 and 549 ms
                    // gives 0. The seconds text uses integer division, so 54999 ms shows 54.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);


                    // Almacena el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancela el temporizador si está en pausa
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that ends after a pause, skip or close must not start the next exercise
                // a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken exercise name are each controlled by their own
                // preference.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // Goes on to the exercise screen with no transition animation. finishAffinity then
                // closes this activity together with the activities below it in the same task.
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // FIN

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close button shows the confirmation dialog and pauses. Dismissing the dialog
                // does not resume; only the continuar button does.
                new DialogCerrarRutina(Pause_8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing pauses the rest period and sends the store page address as plain text
                // through the system chooser.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String extraText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, extraText);

                String shareTitle = "Share with";
                startActivity(Intent.createChooser(intent, shareTitle));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Spoken cues are skipped when "voz" is off.
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Inicia la animación si no está activa
                gifImageView.startAnimation();
                // Reinicia el temporizador al último valor restante
                isPaused = false;
                // Both flags are cleared before the new timer starts, so its first tick is not
                // cancelled straight away.
                isCanceled = false;
                long countDownInterval = 100;
                // The new timer lasts only the stored remaining time. For example, pausing at
                // 30400 ms resumes with a 30400 ms timer, and the bar continues from 55.
                long millisInFuture = timeRemaining;
                // The old timer is cancelled before the field is replaced, so only one timer
                // drives the display.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Comprueba si el temporizador está en pausa
                        if (!isPaused && !isCanceled) {
                            // Actualiza el texto y la barra de progreso
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar carries on from
                            // the fraction reached before the pause rather than refilling.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Almacena el tiempo restante
                            timeRemaining = millisUntilFinished;

                        } else {
                            // Cancela el temporizador si está en pausa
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
                            final String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        // Pausing stops the GIF and sets isPaused, which cancels the running timer on its next
        // tick; timeRemaining keeps its value for resuming.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags keeps the running timer from navigating after this screen
                // starts the previous exercise.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Goes back to MainActivity7. finish() closes only this activity, unlike the
                // finishAffinity call used when the timer runs out.
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skipping ahead sets the same flags as going back, so the timer cannot launch
                // MainActivity8 a second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // FIN CRONOMETRO

        //ANUNCIO INT
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from a string resource, while the banner uses AD_UNIT_ID.
        String interstitialAdUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        InterstitialAd.load(this,interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the reference on failure means mostrarAnuncioInt shows nothing
                        // instead of showing an earlier ad.
                        mInterstitialAd = null;
                    }
                });
        //fin anuncio int
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Inicia la animación si no está activa
        if (!isPaused) {
            // The GIF is only restarted when not paused, so returning from the detail screen or
            // the share chooser keeps the frozen state.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // The animation is stopped whenever the activity leaves the screen; onStart decides
        // whether to restart it.
        super.onStop();
        // Detiene la animación
        gifImageView.stopAnimation();
    }

    /**
     * Confirmation dialog for leaving the workout. It is shown by the close button and by the back
     * button, and each use creates and shows a new dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            // The dialog uses no title bar and a transparent window background, so only the custom
            // layout's own shape shows.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true); // Setear esto en TRUE para que se pueda cerrar con el botón de back, de lo contrario FALSE
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);

            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // The close icon and the continue button only dismiss the dialog, and the rest stays
            // paused until continuar is tapped.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // The activity stack is closed and the workout overview is started in its
                    // place.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno14.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Users without the monthly flag get the interstitial, if one has loaded.
                        mostrarAnuncioInt();
                    }

                    // Marks the timer as cancelled so a later tick or finish cannot open the next
                    // exercise after leaving.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave right away: it shows the close dialog and pauses the rest period.
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {

        // Both checks are needed: monthly subscribers never see the ad, and nothing is shown
        // before an ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // The banner is only created once loadBanner has run after layout, so the adView field can
        // still be null here and in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled on destroy stops any timer still running from navigating away from a
        // destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * A new AdView replaces whatever the container held, and its size is set before loadAd, which
     * requests the ad in the background.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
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
     * The adaptive banner width is computed in density-independent pixels from the container's
     * width.
     */
    private AdSize getAdSize() {
        // Determine the width to use for the ad.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width is 0 before layout and also when the container is hidden for
        // subscribers; in both cases the full screen width is used.
        float widthPixels = adContainerView.getWidth();

        // If the container hasn't been laid out yet, use the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by the density, and the cast drops the fraction: 1080 px at density
        // 2.75 gives 392.7, so adWidth is 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

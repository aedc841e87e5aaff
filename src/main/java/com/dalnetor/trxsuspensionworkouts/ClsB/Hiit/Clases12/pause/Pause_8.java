/*
 * Runs a 40-second rest countdown before an exercise in a workout sequence. The screen shows the
 * upcoming exercise's title and animation, and when time runs out it opens the next exercise
 * screen. onCreate wires every view and starts a CountDownTimer. The buttons never stop that timer
 * directly: they set the shared isPaused and isCanceled flags, which both the tick and finish
 * callbacks read. The continue button replaces the timer with a new one that starts from the last
 * saved timeRemaining. A banner and an interstitial ad are loaded, and a stored
 * monthly-subscription flag hides the banner container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_8 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Rest length in seconds; it is both the timer's start (times 1000) and the divisor that
     * scales ticks into progress.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private AdView adView;
    private FrameLayout adContainerView;
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * Set by every control that interrupts the countdown and cleared only by the continue button.
     * While it is true, a tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (previous/next, exit dialog, destroy), so a finishing
     * timer must not also open the next exercise.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time, in ms, reported by a live tick. It stays at 0 until the first such
     * tick, and the continue button restarts from it.
     */
    private long timeRemaining = 0;
    private TTSManager ttsManager = null;
    /**
     * Default preferences, holding the "pito" (whistle) and "voz" (speech) toggles. These are
     * separate from the PREF_FILE store that holds the subscription flags.
     */
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    /**
     * Stays null until an interstitial has loaded, and is set back to null if loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is MODE_PRIVATE. The application context is used so that the same file is reached
     * regardless of which activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored subscription is treated as a
     * non-subscriber and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, and its success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is fixed to portrait, so rotation never recreates the activity and restarts
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoAjustes = findViewById(R.id.buttonInfoClases);
        buttonInfoAjustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog freezes the animation and the countdown. Nothing here
                // clears isPaused when the dialog closes, so the user must press continue.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases12(Pause_8.this);

            }
        });
        // Name of the previous exercise. Only the left button speaks it.
        ejercicio0Name = getResources().getString(R.string.trx_15);
        ejercicioName = getResources().getString(R.string.trx_02);
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        // Passed unchanged to the detail screen as its "video" extra.
        ejercicioVideo = "S8EtXsz4uhk";

        TextView tituloWorkout = findViewById(R.id.titulo);
        tituloWorkout.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageViewEjercicio = findViewById(R.id.ejer8);
        imageViewEjercicio.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjercicio.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_10);

        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Like the other interrupting controls, this leaves isPaused set, so returning
                // from the detail screen shows the countdown still stopped.
                isPaused = true;

                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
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

        // Applied globally through MobileAds.setRequestConfiguration, so it affects both the
        // banner and the interstitial requests below.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Subscription only decides visibility. loadBanner still runs, and when the container is
        // GONE its width is 0, so getAdSize falls back to the screen width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Verifica si el usuario tiene una suscripción activa
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // El usuario es suscriptor, ocultar el contenedor de anuncios
            adContainerView.setVisibility(View.GONE);
        } else {
            // El usuario no es suscriptor, mostrar el contenedor de anuncios
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post so the container has been laid out and getWidth returns a
                // real size.
                loadBanner();
            }
        });

        TextView textViewPause = findViewById(R.id.textPausa);
        textViewPause.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Gives 40 s, so the timer below starts at 40 × 1000 = 40000 ms and ticks every 100 ms.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated so that its decreasing value drains from the opposite side.
        progressBar.setRotation(180); // Rota la barra de progreso 180 grados
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long milisegundos = duration * 1000;

        // Crea el temporizador de cuenta regresiva
        countDownTimer = new CountDownTimer(milisegundos, 100) {

            public void onTick(long millisUntilFinished) {

                // Pausing never stops this timer from outside. The flags are read here, so the
                // timer cancels itself on the first tick after a button sets them, at most one 100
                // ms interval later. timeRemaining keeps the last value it reported, and the
                // continue button resumes from that value.
                if (!isPaused && !isCanceled) {

                    // Actualiza el TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualiza la barra de progreso
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Progress is millisUntilFinished / (duration × 10), a 0–100 scale. For
                    // example, 40000 / 400 = 100 at the start and 12345 / 400 = 30 near the end.
                    // The text shows whole seconds: 12345 / 1000 = 12.
                    progressBar.setProgress(progress);

                    // Guarda el tiempo restante en la variable miembro
                    timeRemaining = millisUntilFinished;
                } else {

                    // Si se pausó o canceló la actividad, cancela el temporizador
                    cancel();
                }
            }

            public void onFinish() {
                // A timer paused or canceled just before its end must not whistle, speak or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both sound options default to true when the user has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    // Reproduce el sonido de pitido
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Reproduce el audio del ejercicio actual
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Restablece la barra de progreso y abre MainActivity8
                progressBar.setProgress(0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // the next exercise does not return to this rest screen.
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(Pause_8.this);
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

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String googlePlayLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, googlePlayLink);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }

        });

        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Speech is queued before the restart so the spoken cue is heard as the countdown
                // resumes.
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_weiter_trainieren = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter_trainieren);
                }

                gifImageView.startAnimation();

                // Reanuda el temporizador desde la posición guardada
                isPaused = false;
                // Both flags are cleared, because a timer created while either is set would cancel
                // itself on its first tick.
                isCanceled = false;

                // Establece el tiempo restante en el temporizador
                long millisUntilFinished = timeRemaining;

                // Crea el temporizador de cuenta regresiva
                countDownTimer.cancel();
                // The old timer is canceled first so that only one timer can update the views. The
                // new one starts from timeRemaining. For example, a pause at 15000 ms resumes at
                // 15000 with progress 15000 / 400 = 37.
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {

                    public void onTick(long millisUntilFinished) {

                        if (!isPaused && !isCanceled) {

                            // Actualiza el TextView con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualiza la barra de progreso
                            int progreso = (int) (millisUntilFinished / (duration * 10));
                            // The scale still divides by the full duration, not by the shortened
                            // start, so the bar continues from where it stopped instead of
                            // refilling.
                            progressBar.setProgress(progreso);

                            // Guarda el tiempo restante en la variable miembro
                            timeRemaining = millisUntilFinished;
                        } else {

                            // Si se pausó o canceló la actividad, cancela el temporizador
                            cancel();
                        }

                    }

                    public void onFinish() {
                        // The same guard as the first timer, so a pause or a navigation made after
                        // resuming still blocks the automatic advance.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // Reproduce el sonido de pitido
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        // Restablece la barra de progreso y abre MainActivity8
                        progressBar.setProgress(0);
                        // This is the same end-of-rest sequence as the first timer: whistle, speak
                        // the exercise name, open MainActivity8 and clear the task.
                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        ImageView pausarTime = findViewById(R.id.pausa);
        pausarTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set. The running timer cancels itself on its next tick, and
                // timeRemaining keeps the value to resume from.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
            }

        });

        ImageView leftButton = findViewById(R.id.left);
        leftButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Setting both flags makes the still-running timer cancel on its next tick and
                // keeps its onFinish from opening MainActivity8 after this screen has moved back.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejer0Name = ejercicio0Name;
                    ttsManager.initQueue(ejer0Name);
                }

                // Only this activity is finished, unlike the automatic advance, which clears the
                // whole task.
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

        });

        ImageView rightButton = findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Skips the rest of the countdown. The flags stop the old timer from navigating a
                // second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejerName = ejercicioName;
                    ttsManager.initQueue(ejerName);
                }

                // Goes to the same screen the timer would open, just without waiting.
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

        });

        //Secciones INTERSTICIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested during onCreate so that it may be ready if the user exits
        // through the close dialog. Its unit id comes from a string resource, not from AD_UNIT_ID.
        AdRequest adRequest = new AdRequest.Builder().build(); //Customize this if needed

        //Call the "getResources()" function so that the code can recognize our resources file and load the ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error (loadAdError contains the error information)
                        // The mInterstitialAd reference will be null.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Iniciar el GIF ImageView cuando se coloca en primer plano
        if (!isPaused) {
            // The animation is resumed on return to the foreground only when the countdown is
            // running; while paused, only the continue button restarts it.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // The animation is stopped whenever the screen is not visible. The countdown is not
        // touched here.
        super.onStop();

        // Detener el GIF ImageView cuando se coloca en segundo plano
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave immediately. It pauses the countdown and asks for confirmation
        // through the close dialog.
        new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirmation dialog for leaving the workout. Constructing it builds and shows the dialog, so
     * callers only need `new`.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            // It must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses it, with the same result as the continue
            // button: the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogButton = dialog.findViewById(R.id.buttonCerrar);
            Button buttonS = dialog.findViewById(R.id.buttonSalir);
            Button buttonC = dialog.findViewById(R.id.buttonContinuar);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The task is cleared and the class screen started before the interstitial is
                    // shown, so the ad appears over the new screen's flow.
                    dialog.dismiss();
                    finishAffinity();
                    Intent intentStart = new Intent(getApplicationContext(), Clase12Activity.class);
                    startActivity(intentStart);

                    //Mostrar los anuncios...
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Only users without the monthly flag reach this call. For monthly
                        // subscribers no interstitial is shown.
                        mostrarAnuncioInt();
                    }

                    // Set so that a timer still in flight cannot open the next exercise after the
                    // user has chosen to leave.
                    isCanceled = true;
                }
            });

            buttonC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog. isPaused remains true, so the countdown resumes
                    // only via the on-screen continue button.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {

        // The subscription is checked again here, so the method suppresses the ad on its own
        // whoever calls it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // No hace falta mostrar un anuncio, ya que el usuario tiene una suscripción
        } else {
            // If the ad has not finished loading, or failed to load, nothing is shown and the exit
            // proceeds without an ad.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle call checks it.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops any live timer on its next tick and prevents its onFinish from starting an
        // activity after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method used for loading the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A fresh AdView is created on each call. removeAllViews ensures the container holds only
        // this one.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels and is 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive banner size takes a width in dp, so the pixel width is divided by density.
        // For example, 1080 px / 2.75 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The height is chosen by the ads library for the current orientation, which is always
        // portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

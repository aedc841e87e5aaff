/*
 * Runs one timed exercise screen of a suspension-training workout. A fixed 50-second countdown
 * drives a numeric label and a progress bar, alongside an animated GIF, spoken cues, a whistle,
 * and banner and interstitial ads. onCreate wires the buttons, starts the countdown and loads the
 * ads. Pausing only sets flags, so the running timer cancels itself on its next tick, and
 * continuar builds a fresh timer from the saved remaining time. The isPaused and isCanceled flags
 * and timeRemaining are shared by all handlers and both timers, and when time runs out or an arrow
 * is pressed the screen speaks a cue, opens a pause screen and finishes itself.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before the first timer starts; every spoken cue goes
     * through initQueue and only when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Stays null until the load callback succeeds and is reset to null on failure, so
     * mostrarAnuncioInt can test it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Default preferences holding the "voz" and "pito" toggles, both read with a default of true;
     * subscription flags live in the separate PREF_FILE store instead.
     */
    private SharedPreferences sharedPref;


    private GifImageView gifImageView;

    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Countdown length in seconds; it sets the start time and is also the divisor that maps
     * remaining milliseconds onto the progress bar.
     */
    private int duration;
    /**
     * Set by info, detail, share, close, back, pause and both arrows; only the continuar handler
     * clears it, so every other path leaves the countdown stopped.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is being left or destroyed, so a timer that still ticks cancels
     * itself and its onFinish does not navigate again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by a running tick; continuar restarts from this value, so a pause
     * freezes the countdown where the last tick left it.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    private TextView textView;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;

    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    //////////////////////// Subscription
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is only readable by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Missing keys read as false, so a subscription that was never saved counts as not subscribed
     * and ads stay on.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its success result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttoninfo = findViewById(R.id.buttonInfoClases);
        buttoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and sets the pause flag so the timer cancels on its next tick
                // while the info dialog is open; only continuar restarts both.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno2(MainActivity9.this);

            }
        });

        // Name and description both come from the same string resource; ejercicioNext names the
        // following exercise for the spoken cue.
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);
        TextView tituloText = findViewById(R.id.titulo);
        tituloText.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView); // Obtiene el GifImageView del layout
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // These locals hold the values assigned above and are what the detail listener below
        // copies into the intent extras.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView imageViewEjercicio = findViewById(R.id.ejer9);
        imageViewEjercicio.setImageResource(R.drawable.ic_tool_8);

        LinearLayout Info = findViewById(R.id.info);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses before opening the detail screen; onStart will not restart the GIF on
                // return because isPaused is still set.
                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        ImageView imageViewEjercicio11 = findViewById(R.id.ejer11);
        // Hides the icon slots ejer11 to ejer15 in the shared layout; ejer9 was given its icon
        // just above.
        imageViewEjercicio11.setVisibility(View.GONE);

        ImageView imageViewEjercicio12 = findViewById(R.id.ejer12);
        imageViewEjercicio12.setVisibility(View.GONE);

        ImageView imageViewEjercicio13 = findViewById(R.id.ejer13);
        imageViewEjercicio13.setVisibility(View.GONE);

        ImageView imageViewEjercicio14 = findViewById(R.id.ejer14);
        imageViewEjercicio14.setVisibility(View.GONE);

        ImageView imageViewEjercicio15 = findViewById(R.id.ejer15);
        imageViewEjercicio15.setVisibility(View.GONE);


        // The same preferences object is read later by every handler that checks "voz" or "pito".
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración fija del ejercicio en segundos
        duration = Integer.parseInt("50");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device as a test device for all ad requests made after this call.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here to decide whether the banner
        // container is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container is laid out, so getAdSize can read a
                                // real width.
                                loadBanner();
                            }
                        });

        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes the GIF and clears both flags before building the new timer, otherwise
                // its first tick would see the old flags and cancel it.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Crear un nuevo CountDownTimer con el tiempo restante
                long timeRemainingCopy = timeRemaining;
                // Cancels any earlier timer so only one timer writes timeRemaining and can reach
                // onFinish; pressing continuar while running restarts from the last tick.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starts from the saved remaining time and ticks every 100 ms, exactly like the
                // initial timer in onCreate.
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    public void onTick(long millisUntilFinished) {
                        // The same flag check as the first timer: a pause or cancel makes the next
                        // tick cancel this timer, leaving timeRemaining at its last running value.
                        if (!isPaused && !isCanceled) {
                            // Actualizar el texto del TextView con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar la barra de progreso
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);

                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // A timer that finishes after a pause or navigation must not open the next
                        // screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    // Speaks the resume cue only when the "voz" toggle is on.
                    ttsManager.initQueue(message);
                }
            }
        });


        ImageView pausaButton = findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause only stops the GIF, speaks a cue and sets the flag; the timer stops itself
                // within one 100 ms tick and keeps timeRemaining for continuar.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }

                isPaused = true;
            }
        });


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the current timer and disarms its onFinish before this
                // activity finishes.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.pausa);
                    String ejercicioNameCopy = ejercicioName;
                    // The left arrow announces the current exercise name after the pausa prefix;
                    // the right arrow and natural finish announce the next one.
                    ttsManager.initQueue(message + ejercicioNameCopy);
                }

                // Left leads to Pause_9, while the right arrow and the end of the countdown both
                // lead to Pause_15.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Desactivar la animación de inicio de la siguiente Activity
                // Removes this exercise from the back stack so the pause screen replaces it.
                finish();
            }
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.pausa);
                    String ejercicioNextCopy = ejercicioNext;
                    ttsManager.initQueue(message + ejercicioNextCopy);
                }

                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Desactivar la animación de inicio de la siguiente Activity
                finish();
            }
        });


        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit confirmation and pauses; the dialog's close and continuar buttons
                // only dismiss it, so the countdown stays paused.
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses before the chooser so the countdown does not run while another app is in
                // front.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sendMessage = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sendMessage);
                // The chooser lists apps that accept plain text; on return the screen stays paused
                // until continuar.
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });


        // Inicializar la barra de progreso y el TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar drains toward the opposite edge from its normal fill
        // direction.
        progressBar.setRotation(180);
        // progressBar and textView must be found before the timer starts, since its first tick
        // writes to both.
        textView = findViewById(R.id.timer);

        // Iniciar el TTS
        ttsManager = new TTSManager();
        // Initialised before any timer can finish, because onCountdownFinish may queue speech.
        ttsManager.init(this);

        // Iniciar el cronómetro
        long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts the countdown immediately; the label shows whole seconds truncated, so 49900 ms
        // displays 49 and the last second displays 0.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualizar el texto del TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar la barra de progreso
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Inicializacion hecha
            }
        });

        // Cargar anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded on entry but shown only from the exit dialog, through
        // mostrarAnuncioInt.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // This also runs when returning from the detail or share screens. The GIF restarts unless
        // the countdown is paused; then both wait for continuar.
        if (!isPaused) {
            gifImageView.startAnimation(); // Comienza la animación del GIF
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation(); // Detiene la animación del GIF
    }


    @Override // dialogo salir de la rutina
    public void onBackPressed() {
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Clears the bar because the last tick can leave a small value such as 0 only after
     * truncation, or a leftover above it.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // Reproducir el silbato al terminar el cronómetro
        if (sharedPref.getBoolean("pito", true)) {
            // The whistle plays only when the "pito" preference is on; it defaults to on.
            SoundPool.playWhistle(getApplicationContext());
        }

        // Decir el mensaje en voz alta al terminar el tiempo
        if (sharedPref.getBoolean("voz", true)) {
            String message = getResources().getString(R.string.pausa);
            String ejercicioNextCopy = ejercicioNext;
            ttsManager.initQueue(message + ejercicioNextCopy);
        }

        // Abrir la siguiente actividad
        Intent intent = new Intent(this, Pause_15.class);
        startActivity(intent);

        overridePendingTransition(0, 0); // Desactivar la animación de inicio de la siguiente Activity
        finish(); // Cerrar la actividad actual
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the activity's own pause and resumed after its own
            // resume.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // After destruction any further tick cancels the timer and onFinish returns early, so no
        // screen is launched from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView in it even if loadBanner runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size depends on the container width measured after layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp, for example 1080 px at density 2.625 gives
     * 411 dp after truncation.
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
            // Falls back to the full screen width in pixels when the container still reports zero
            // width.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the loaded interstitial only when the monthly flag is false and a load has succeeded.
     */
    private void mostrarAnuncioInt() {
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    // clase de cancelar rutina
    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit dialog in its constructor; callers keep no reference to the
         * instance.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout supply its own visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonclose = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonsalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttoncontinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing here leaves the exercise paused; the user resumes with continuar
                    // on the main screen.
                    dialog.dismiss();
                }
            });
            buttonsalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it with the same
                    // affinity in the task, and then the workout screen is started fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno2.class));

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    } else {
                        // An interstitial is shown only when the monthly flag is false and
                        // mostrarAnuncioInt finds one loaded.
                        mostrarAnuncioInt();
                    }

                    // Disarms any timer still ticking so it cannot open a pause screen after the
                    // user has left.
                    isCanceled = true;
                }
            });
            buttoncontinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


}

/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and GIF, counts 45
 * seconds down in 100 ms ticks onto a text view and a progress bar, and at zero whistles, speaks
 * the next exercise and replaces itself with Pause_14. Click handlers pause by setting the shared
 * flags isPaused and isCanceled, which each tick reads. timeRemaining keeps the last tick so the
 * continue button can start a new timer from there. The arrows jump to the previous or next pause
 * screen, close and back open an exit dialog, and ads are skipped when the monthly subscription
 * flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.DialogInfoClases5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity13 extends AppCompatActivity {
    /**
     * Name of the private preference file that holds the subscription flags. The "voz" and "pito"
     * settings are read from the default preferences instead, so these are two separate stores.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences, read for the "voz" switch that gates text-to-speech and the "pito"
     * switch that gates the whistle. Both default to true when absent.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds. It also scales the progress bar, since progress is
     * millisUntilFinished divided by duration*10, which maps the full time to 100.
     */
    private int duration;
    /**
     * Set by every control that interrupts the exercise. The running timer checks it on each tick
     * and cancels itself, and onFinish returns early while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit dialog, onDestroy) so a timer still running
     * cannot call onCountdownFinish and open another pause screen.
     */
    private boolean isCanceled = false; // Indica si el temporizador ha sido cancelado
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button restarts from this
     * value. It stays 0 until the first tick.
     */
    private long timeRemaining = 0; // Guarda el tiempo restante
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the following exercise, spoken by the right arrow and at the end of the countdown.
     */
    String ejercicioNext;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    /**
     * Container for the banner; its laid-out width sets the adaptive banner width.
     */
    private FrameLayout adContainerView;

    /**
     * Opens the private subscription file on each call; no reference is kept in a field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false for an id never stored, so a missing flag counts as not subscribed and ads
     * stay on.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit writes the value to disk before returning, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }




    /**
     * Builds the whole screen in one pass: it binds views, wires every button, sets up ads and
     * TTS, and starts the first countdown. The click handlers use ttsManager, progressBar and
     * textView, which are assigned further down. This works because no click can be delivered
     * until onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog stops the GIF and sets isPaused so the timer stops.
                // Nothing here clears the flag, so the user must press continue to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno5(MainActivity13.this); // Mostrar el diálogo de información

            }
        });

        ejercicioName = getResources().getString(R.string.trx_12);
        ejercicioDesc = getResources().getString(R.string.trx_12);
        ejercicioGif = Gifs.trx_12;
        ejercicioVideo = "0ClPx1LCoBg";
        ejercicioNext = getResources().getString(R.string.trx_13);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        TextView ejercicio = findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        final String title;
        title = ejercicioName;
        final String desc;
        desc = ejercicioDesc;
        final String gif;
        gif = ejercicioGif;
        final String video;
        video = ejercicioVideo;

        ImageView e01 = findViewById(R.id.ejer13);
        e01.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the detail screen pauses the countdown the same way. The exercise title,
                // description, GIF and video id are passed as extras.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity13.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        //Settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duración del ejercicio (en segundos)
        String defaultValue = "45";
        // The length is fixed at 45 seconds, parsed from a string; 45 gives 45000 ms for the timer
        // below.
        duration = Integer.parseInt(defaultValue);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);


        // Only the monthly flag decides banner visibility here; a missing flag shows the banner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        // Manejar clic del botón continuar
        ImageView continuarButton = findViewById(R.id.continuar);
        // Resumes by discarding any old timer and starting a new one from timeRemaining, not from
        // the full duration. Example: if the exercise was paused with 30200 ms left, the new timer
        // runs 30.2 s and the display continues from 30.
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Iniciar el temporizador nuevamente con el tiempo restante
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Restablecer isCanceled
                long timeToContinue = timeRemaining; // Usar el tiempo restante en lugar de la duración total
                // Cancelling first keeps two timers from ticking the same views and both reaching
                // onCountdownFinish, which would start Pause_14 twice.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeToContinue, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Same pause check as the first timer. The flags are read fresh on each
                        // tick because they are fields, not captured copies.
                        if (isPaused || isCanceled) { // Comprobar si está pausado o cancelado
                            cancel(); // Cancelar el temporizador actual si está pausado o cancelado
                        } else {
                            // Integer division truncates: 44950 ms shows 44, and the last second
                            // shows 0.
                            int segundos = (int) (millisUntilFinished / 1000);
                            textView.setText(String.valueOf(segundos));
                            // With duration 45 the divisor is 450, so 45000 ms gives 100, 22500 ms
                            // gives 50, and anything under 450 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Only unpaused ticks store the time, so the value kept is the last
                            // one shown before the pause.
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // If the timer was paused or the screen left, reaching zero must not
                        // whistle or navigate.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                //Voz

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume cue only while the "voz" switch is on.
                    String selectedTts = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(selectedTts);
                }
            }
        });

        ImageView pausaButton = findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Pause announces itself before setting isPaused. The value in timeRemaining from
                // the last tick is what continue will use.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String selectedTts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(selectedTts);
                }
                isPaused = true;

            }
        });

            ImageView pausaExerciseButtonLeft = findViewById(R.id.left);
        pausaExerciseButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets both flags before finishing so the abandoned timer neither updates views
                // nor navigates. The spoken text is the pause word followed by this exercise's
                // name, and Pause_13 then replaces this screen without a transition animation.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String selectedTts = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(selectedTts);
                }
                Intent intent = new Intent(MainActivity13.this, Pause_13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

            ImageView pausaExerciseButtonRight = findViewById(R.id.right);
        pausaExerciseButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the left arrow, but it targets Pause_14 and names the next exercise,
                // matching what happens when the countdown ends by itself.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String selectedTts = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(selectedTts);
                }
                Intent intent = new Intent(MainActivity13.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //DialogCerrarWorkout
        ImageView closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor. isPaused stops the countdown while
                // it is open.
                final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity13.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Share
        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Tick progress values run from 100 down to 0; rotating the bar 180 degrees reverses the
        // side it empties from.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // Inicializar el TTSManager
        ttsManager = new TTSManager();
        // Every spoken cue, from the handlers and from onCountdownFinish, goes through this one
        // instance.
        ttsManager.init(this);

        // Inicia el temporizador con la duración del ejercicio
        long millisInFuture = duration * 1000; // Convertir la duración a milisegundos
        // Ticks every 100 ms, so the text and bar refresh ten times a second while the shown
        // number still changes once per second.
        long countDownInterval = 100; // Intervalo de conteo regresivo en milisegundos (en este caso, cada 100ms)
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is never cancelled directly by the pausing buttons. They only set
                // the flags, so the timer stops on its next tick, within about 100 ms.
                if (isPaused || isCanceled) { // Comprobar si está pausado o cancelado
                    cancel(); // Cancelar el temporizador actual si está pausado o cancelado
                } else {
                    int segundos = (int) (millisUntilFinished / 1000);
                    textView.setText(String.valueOf(segundos));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    
        //Interstitial
    
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Request for the interstitial. The load runs asynchronously and fills mInterstitialAd
        // only through the callback, so the ad may not be ready yet when the exit dialog is used.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }
    
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on every start, unless isPaused is true. The countdown itself is
        // not resumed here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the GIF here pairs with onStart, which restarts it only when the exercise is
        // not paused.
        gifImageView.stopAnimation();
    }

    //Volver atrás con el teléfono
    @Override
    public void onBackPressed() {
        // The back key shows the exit confirmation instead of leaving. Without the super call, the
        // activity is not finished here.
        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity13.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation. All the work happens in the constructor, and the
     * dialog is reached afterwards only through its own listeners.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back only dismisses the dialog. Like the
            // close and continue buttons, that leaves isPaused true.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView btnCerrarDialog = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            btnCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit path. finishAffinity finishes this activity and those below it in the
                    // task with the same affinity, then the workout overview is started fresh. The
                    // interstitial is attempted only when the monthly flag is false, and
                    // isCanceled then keeps any pending timer from navigating.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                        }}}else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;
                }
            });

            Button btnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue in the dialog only closes it; the countdown resumes only from the
                    // continue button on the screen.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }

    /**
     * End of a full countdown. It empties the bar, plays the whistle and speaks the next exercise
     * when their switches are on, then replaces this screen with Pause_14 without animation. It is
     * reached only through onFinish when neither flag is set.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // Verificar si pito está activado
            if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(getApplicationContext());
            }
            if (sharedPref.getBoolean("voz", true)) {
                String selectedTts = getResources().getString(R.string.pausa) + ejercicioNext;
                ttsManager.initQueue(selectedTts);
            }

        Intent intent = new Intent(this, Pause_14.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
                finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes. adView
        // stays null until loadBanner runs, which is why each lifecycle method checks it.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled on destroy keeps a timer still pending from opening Pause_14 from an
        // activity that is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs after layout so getAdSize can read the container's real width. Any earlier child is
     * removed so only one banner sits in the container.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size to use. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth returns 0 before the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive size: for example, 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Interstitial
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the loaded interstitial unless the monthly flag is true. A null reference, whether no
     * load has finished yet or the load failed, shows nothing.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity13.this);
            }
        }}
}

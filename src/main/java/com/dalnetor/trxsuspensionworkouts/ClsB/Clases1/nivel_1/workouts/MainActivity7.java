/*
 * Runs one timed exercise screen of a workout sequence: it shows the exercise GIF, counts down 35
 * seconds with a text counter and a progress bar, and then hands over to the next pause screen.
 * Every interrupting path (pause, info, detail, share, close dialog, back press, left and right
 * navigation) sets isPaused or isCanceled, and the running CountDownTimer cancels itself on its
 * next tick when it sees either flag. The continue button rebuilds the timer from timeRemaining,
 * which only active ticks update. Voice prompts and the whistle depend on the "voz" and "pito"
 * default preferences, while the banner container and the interstitial depend on the monthly
 * subscription flag read from the PREF_FILE store.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {

    //Clases Info
    String titulo;
    String desc;
    String gif;
    String video;

    /**
     * Set once in onCreate; ejercicioName is spoken when leaving backward, and ejercicioNext is
     * spoken when leaving forward or when the countdown ends.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    //GIF
    private GifImageView gifImageView;

    //Progress Bar
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Countdown length in whole seconds; it also sets the divisor of the progress computation.
     */
    private int duration;
    /**
     * Milliseconds left as of the last active tick; the continue button restarts from this value,
     * so it stays fixed while the countdown is paused.
     */
    private long timeRemaining;
    /**
     * Handlers never cancel the timer directly: they set this flag and the timer stops itself on
     * its next tick.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left; like isPaused it stops the timer at its next tick, and
     * it also keeps onFinish from navigating.
     */
    private boolean isCanceled = false;
    /**
     * Holds the live timer; the continue button cancels the previous one before replacing it, so
     * two timers don't update the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default shared preferences with the voice ("voz") and whistle ("pito") toggles, both read
     * with a default of true.
     */
    private SharedPreferences sharedPref;
    /**
     * Created near the end of onCreate, after the listeners that use it are registered; they call
     * it only when clicked.
     */
    private TTSManager ttsManager = null;

    /**
     * Name of a separate preference file that holds the subscription flags, apart from the default
     * preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {

        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, so the flag is persisted when this method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {

        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog freezes the GIF and, through isPaused, the countdown.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases1Nivel1(MainActivity7.this);

            }
        });

        // Data for this screen: the current exercise's name, GIF and video id, plus the next
        // exercise's name for the forward voice prompts.
        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);


        ImageView image = findViewById(R.id.image);
        int resourceId = R.drawable.clases_b_01;

        image.setImageResource(resourceId);

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        //Animacion GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Ejercicios Info
        titulo = ejercicioName;
        desc = ejercicioDesc;
        gif = ejercicioGif;
        video = ejercicioVideo;


        ImageView ejercicio_02 = findViewById(R.id.ejer7);
        resourceId = R.drawable.ic_tool_8;
        ejercicio_02.setImageResource(resourceId);

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for the detail screen pauses the countdown; on return onStart leaves the
                // GIF stopped because isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                // DetailActCls receives the exercise's title, description, GIF and video id as
                // extras.
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        //***CONTADOR DE TIEMPO***//

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The exercise lasts 35 seconds; the parsed int keeps duration in seconds, and the timer
        // converts it to milliseconds.
        String durationString = "35";
        duration = Integer.parseInt(durationString);

        // Initialize the Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(MainActivity7.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Ocultar el banner a los suscriptores
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Monthly subscribers get the banner container hidden; loadBanner still runs after
            // layout either way.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //Boton Continuar
        ImageView btn_continuar = findViewById(R.id.continuar);
        btn_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resume: restart the GIF, clear both flags, and build a new timer that starts
                // from the stored remaining time instead of the full duration.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Copied before cancelling; ticks of the new timer then overwrite timeRemaining.
                long currentTimeRemaining = timeRemaining;
                // Cancelling first matters when continue is pressed while a timer is still
                // running, since otherwise two timers would drive the counter and the bar.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(currentTimeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            // Actualizar el TextView del contador
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualizar la progress bar
                            int progress = (int) (millisUntilFinished / (duration *10));
                            // Remaining time as a share of duration on a 0 to 100 scale: with
                            // duration 35, 17,500 ms left gives 17500 / 350 = 50.
                            progressBar.setProgress(progress);

                            // Only active ticks store the time, so a paused timer leaves the last
                            // shown value for the continue button.
                            timeRemaining = millisUntilFinished;
                        }else {
                            cancel(); // detener el temporizador si isPaused o isCanceled son verdaderos
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer already flagged to stop must not open the next screen when it
                        // reaches zero.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                // Iniciar el contador
                countDownTimer.start();

                // The voice prompt is on by default when the preference is absent.
                if (sharedPref.getBoolean("voz", true)) {
                    String phrase = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(phrase);
                }

            }
        });

        //Boton Pausar
        ImageView btn_pause = findViewById(R.id.pausa);
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause only stops the GIF and sets isPaused; the timer cancels itself on its next
                // tick, and timeRemaining keeps the value to resume from.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String phrase = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(phrase);
                }
                isPaused = true;

            }
        });

        ImageView btn_atras = findViewById(R.id.left);
        btn_atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back sets both flags so the timer stops and onFinish cannot navigate; the
                // prompt names the current exercise, then Pause_7 opens with no transition
                // animation and this screen finishes.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String ejercicioNamePause = ejercicioName;
                    String phrase = text  + ejercicioNamePause;
                    ttsManager.initQueue(phrase);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_7.class);
                startActivity(intent);
                MainActivity7.this.overridePendingTransition(0,0);
                finish();

            }
        });

        ImageView btn_adelante = findViewById(R.id.right);
        btn_adelante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going forward works like going back, but it announces the next exercise and
                // opens Pause_8, the same screen a finished countdown opens.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    String ejercicioNamePause = ejercicioNext;
                    String phrase = text  + ejercicioNamePause;
                    ttsManager.initQueue(phrase);
                }
                Intent intent = new Intent(MainActivity7.this, Pause_8.class);
                startActivity(intent);
                MainActivity7.this.overridePendingTransition(0,0);
                finish();

            }
        });



        //***BOTON CERRAR***//
        ImageView buttonCerrarRutina = findViewById(R.id.buttonClose);
        buttonCerrarRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abrir la nueva vista
                new DialogCerrarRutina(MainActivity7.this);
                // The close dialog is shown and the exercise is paused; dismissing the dialog does
                // not clear isPaused, so the countdown stays stopped until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        //***BOTON COMPARTIR***//
        ImageView buttonClaseShare = findViewById(R.id.buttonShare);
        buttonClaseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses the exercise like the info button, then offers a plain-text store
                // link through the system chooser.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        // Inicializar la progress bar y el TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain toward the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // TTS is set up here, before the initial countdown starts.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Iniciar el contador
        int currentDuration = duration * 1000; // Convertir a milisegundos

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Initial countdown of duration * 1000 ms with a 100 ms tick; the counter text uses
        // integer division, so 34,950 ms shows as 34.
        countDownTimer = new CountDownTimer(currentDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                    // Actualizar el TextView del contador
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualizar la progress bar
                    int progress = (int) (millisUntilFinished / (duration *10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }else {
                    // The pause, navigation and dialog handlers only set isPaused or isCanceled,
                    // and each timer stops itself on its next tick, up to 100 ms later.
                    cancel(); // detener el temporizador si isPaused o isCanceled son verdaderos
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };

        // Iniciar el contador
        countDownTimer.start();

        // INTERSTITIAL
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(MainActivity7.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The interstitial is requested once per screen; the callback stores it, or null on
        // failure, so mostrarAnuncioInt can check whether one is available.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
        // Inicializar el GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden; onStop does not touch the countdown flags.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Abrir la nueva vista
        new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * Constructing an instance builds and shows the close-confirmation dialog; the object itself
     * is not kept.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so a back press or an outside tap dismisses it like the close icon and
            // leaves the exercise paused.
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
                    // Exit closes every activity in the task, starts the class list, shows the
                    // interstitial when the monthly flag is not set, and cancels the timer.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase1ActivityNivel_1.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {

                        mostrarAnuncioInt();
                    }

                    // isCanceled also makes any pending tick or onFinish stop without navigating.
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Continuar only dismisses the dialog; the countdown stays paused until the
                    // continue button on the screen is pressed.
                    dialog.dismiss();

                }
            });

            dialog.show();

        }

    }

    /**
     * Reached only from an onFinish with neither flag set: it empties the bar, plays the whistle
     * and speaks the next exercise as the preferences allow, then swaps to Pause_8 without
     * animation.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa);
            String ejercicioNamePause = ejercicioNext;
            String phrase = text  + ejercicioNamePause;
            ttsManager.initQueue(phrase);
        }

        Intent intent = new Intent(this, Pause_8.class);
        startActivity(intent);
        MainActivity7.this.overridePendingTransition(0,0);
        finish();
    }


    //!BANNER ADS!//
    private static final String TAG = "MyActivity";

    // Banner Ad
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Hosts the banner; loadBanner replaces its children with a new AdView on each call.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so pausing and resuming the banner
        // is skipped before then.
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
        // Setting isCanceled makes a timer that is still running after destruction stop on its
        // next tick instead of opening the pause screen.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves the new AdView as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Use the container width, or the screen width if the container is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 before layout and then falls back to the screen width; the result is in
        // dp, for example 1080 px at density 2.75 gives 392.
        float adWidthPixels = adContainerView.getWidth();

        int adWidth = (int) ((adWidthPixels == 0 ? outMetrics.widthPixels : adWidthPixels) / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    //!INTERTICIAL!//
    private InterstitialAd mInterstitialAd;

    /**
     * Shows the loaded interstitial unless the monthly flag is set; nothing is shown if loading
     * failed or has not finished.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        }else {

            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }

}

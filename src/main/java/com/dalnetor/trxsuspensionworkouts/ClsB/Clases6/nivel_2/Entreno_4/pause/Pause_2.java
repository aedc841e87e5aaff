/*
 * Runs a ten-second rest countdown ahead of the next exercise. It shows that exercise's title and
 * animated GIF, a numeric timer, a reversed progress bar, a banner area that subscribers do not
 * see, and a preloaded interstitial ad. onCreate wires everything: a custom CountDownTimer updates
 * the views every 100 ms. When it finishes, it optionally whistles and speaks the exercise name,
 * then opens MainActivity2 and clears the task. Click handlers and lifecycle callbacks share
 * isPaused, isCanceled and timeRemaining. Pausing lets the next tick cancel the timer, and
 * Continue builds a fresh timer from the last stored remaining time.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Ten-second rest screen that runs before MainActivity2. When the countdown ends it announces the
 * next exercise and opens MainActivity2. The pause, continue, previous, next, close, info and
 * share controls all steer the countdown through the isPaused and isCanceled flags, which the
 * timer reads on each tick.
 */
public class Pause_2 extends AppCompatActivity {

    /**
     * Started and stopped together with the pause state, so the animation stays frozen while the
     * countdown is halted.
     */
    private GifImageView gifImageView;

    /**
     * Names the private preferences file that holds the subscription flags. The sound and voice
     * settings are read from the default shared preferences instead, through sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * Returns false for a key that was never written, so a fresh install counts as not subscribed:
     * it sees the banner and may get the interstitial.
     */
    public boolean getSubscribeItemValueFromPref(String name) {
        return getPreferenceObject().getBoolean(name, false);
    }

    /**
     * commit() writes synchronously on the calling thread and returns whether the write succeeded;
     * the result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String name, boolean value) {
        getPreferenceEditObject().putBoolean(name, value).commit();
    }

    @Override
    protected void onStart() {
        // The GIF restarts only when the countdown is running. Returning from the info, share or
        // detail screens while paused keeps the frame still until Continue is pressed.
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {// cuando entra en segundo plano
        super.onStop();
        // Only the animation stops here; the countdown itself is left to the flags.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly: it opens the close-routine confirmation dialog
        // and pauses the countdown, as the close button does.
        @SuppressLint("NewApi") DialogCerrarRutina dialogCerrarRutina= new DialogCerrarRutina(Pause_2.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // The interstitial appears only when the monthly flag is false and a load has already
        // succeeded. mInterstitialAd stays null before the load callback fires and after a failed
        // load.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }

    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private int duration;

    /**
     * Created and initialised in onCreate; each announcement goes through initQueue.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by pause, info, detail, share, close and back, and by previous and next. Only the
     * Continue button sets it back to false.
     */
    private boolean isPaused = false; // Variable para indicar si la cuenta regresiva se ha pausado
    /**
     * Set by previous and next, by the exit button in the close dialog, and in onDestroy. Like
     * isPaused, only Continue clears it.
     */
    private boolean isCanceled = false; // Variable para indicar si el temporizador se ha cancelado
    private CountDownTimer countDownTimer;
    /**
     * Written on every running tick. It stays 0 until the first tick arrives, and Continue starts
     * its new timer from this value.
     */
    private long timeRemaining = 0; // Variable para almacenar el tiempo restante en milisegundos

    /**
     * ejercicio0Name is the previous exercise, spoken when going back to MainActivity1.
     * ejercicioName is the upcoming one, shown as the title and spoken on finish or next.
     */
    String ejercicio0Name, ejercicioName, ejercicioGif, ejercicioVideo, ejercicioDesc;

    private InterstitialAd mInterstitialAd;

    //--------------------------------------------------------BANNER
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Ad unit used only by the banner; the interstitial reads its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed to portrait so the screen is not recreated by rotation, which would rebuild the
        // timer from the full ten seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases= findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown and GIF before the info dialog opens. Closing that dialog
                // does not resume them; the Continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                @SuppressLint("NewApi") DialogInfoClases6Nivel2Entreno4 dialogInfoClases6Nivel2Entreno4= new DialogInfoClases6Nivel2Entreno4(Pause_2.this);

            }
        });

        // Fixed data for this rest step: the previous exercise's name, the next exercise's title
        // and description strings, its GIF from Gifs, and a video id handed to the detail screen.
        ejercicio0Name = getResources().getString(R.string.trx_17);
        ejercicioName = getResources().getString(R.string.trx_09);
        ejercicioDesc = getResources().getString(R.string.trx_09);
        ejercicioGif = Gifs.trx_09;
        ejercicioVideo = "YzOvnvRDBLQ";

        TextView titulo= findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(Pause_2.this).load(ejercicioGif).into(gifImageView);

        ImageView ejer2= findViewById(R.id.ejer2);
        ejer2.setImageResource(R.drawable.ic_ejercicios);
        ejer2.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image= findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Local copies that the anonymous click listener below can capture.
        String nameEjercicio = ejercicioName;
        String descEjercicio = ejercicioDesc;
        String gifEjercicio = ejercicioGif;
        String video = ejercicioVideo;
        LinearLayout layoutInfo = findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the detail screen pauses the countdown first, so the rest time does not
                // run out while the user reads.
                gifImageView.stopAnimation();
                isPaused = true;

                // Inicia la nueva actividad
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);

                // Pasa los datos a la actividad DetailActCls usando Intent Extras
                intent.putExtra("titulo", nameEjercicio);
                intent.putExtra("desc", descEjercicio);
                intent.putExtra("gif", gifEjercicio);
                intent.putExtra("video", video);

                // Inicia la actividad DetailActCls
                startActivity(intent);
            }
        });

//--------------------------------------------------------BANNER
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialises the Mobile Ads SDK; the empty callback means nothing waits for
        // initialisation to complete.
        MobileAds.initialize(Pause_2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Configurar IDs de dispositivo de prueba
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

// Subscribers get the container hidden. The banner is still built by loadBanner either way, since
// the post below runs regardless.
if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
    adContainerView.setVisibility(View.GONE);
}else {
    adContainerView.setVisibility(View.VISIBLE);
}
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                () -> {
                    // Runs after the container has been laid out, so getAdSize can read its real
                    // width instead of 0.
                    loadBanner();
                });

        @SuppressLint("ResourceAsColor") TextView textPausa= findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

//--------------------------------------------------------------------------CONTADOR
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The rest length in seconds; every timer derives from duration, which is 10 here.
        String secondStr = "10";
        duration = Integer.parseInt(secondStr);

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so as the value falls the bar drains from the opposite side.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 s × 1000 = 10000 ms in total, with a tick every 100 ms.
        long millisInFuture = (long) duration * 1000;
        long countDownInterval = 100;

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example tick at 7350 ms: the text shows 7350 / 1000 = 7, and the progress is
                // 7350 / (10 × 10) = 73. At the start, 10000 ms gives 100.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Almacena el tiempo restante en milisegundos
                    timeRemaining = millisUntilFinished;
                } else {
                    // Once either flag is set, the next tick stops the timer. timeRemaining keeps
                    // the last value from the running state for Continue to resume from.
                    cancel(); // Cancela la cuenta regresiva si está pausada o cancelada
                }
            }

            @Override
            public void onFinish() {
                // Keeps a timer that still reaches its end after a pause, cancel or destroy from
                // whistling, speaking or opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both settings default to true when never stored, so the whistle and the voice
                // are on unless turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Pause_2.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                progressBar.setProgress(0);

                Intent nextActivity = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(nextActivity);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from MainActivity2 does not return to this rest screen.
                finishAffinity();
            }
        }.start();

//--------------------------------------------------------------------------CERRAR RUTINA
        ImageView buttonCloseEjercicio= findViewById(R.id.buttonClose);
        buttonCloseEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as back: show the confirmation dialog and pause.
                @SuppressLint("NewApi")DialogCerrarRutina dialogCerrarRutina= new DialogCerrarRutina(Pause_2.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        //SHARED COMPARTIR BOTON SUPERIOR PANTALLA PRINCIPAL
        ImageView buttonShare= (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before the share chooser opens, so the rest time is kept while the user
                // is away.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });


//--------------------------------------------------------------------------CONTINUAR
        ImageView buttonCont= findViewById(R.id.continuar);

        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice feedback that the countdown resumes, controlled by the same "voz" setting.
                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(message);
                }
                // Reanudar la cuenta regresiva
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is captured before the old timer is cancelled and the new one
                // is built.
                long remainingTime = timeRemaining;

                // The old timer is cancelled first so that two timers never update the views at
                // once. If Continue is pressed while the countdown is running, the timer is simply
                // replaced by one starting from the last recorded time.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, countDownInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Same scale as the first timer, because the divisor is still duration
                            // × 10. Example: resuming at 4200 ms shows 4 and sets the progress to
                            // 42.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Almacena el tiempo restante en milisegundos
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Cancela la cuenta regresiva si está pausada o cancelada
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: a paused or cancelled run never
                        // navigates.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(Pause_2.this.getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String message = ejercicioName;
                            ttsManager.initQueue(message);
                        }

                        progressBar.setProgress(0);
                        Intent nextActivity = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(nextActivity);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
//--------------------------------------------------------------------------PAUSAR
        ImageView buttonPauseEjercicio= findViewById(R.id.pausa);

        buttonPauseEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only raises the flag; the running timer stops itself on its next tick, within
                // about 100 ms.
                gifImageView.stopAnimation();
                isPaused = true; // Marca la cuenta regresiva como pausada

                if (sharedPref.getBoolean("voz", true)) {
                    String message = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(message);
                }
            }
        });
//--------------------------------------------------------------------------ANTERIOR
        ImageView buttonprev= (ImageView) findViewById(R.id.left);
        buttonprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raising both flags stops the current timer and makes its onFinish a no-op.
                // finish() then closes only this activity, unlike the finishAffinity used when the
                // countdown completes.
                isPaused = true; // Marca la cuenta regresiva como pausada
                isCanceled = true; // Marca el temporizador como cancelado

                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicio0Name;
                    ttsManager.initQueue(message);
                }
                Intent nextActivity = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(nextActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });
//--------------------------------------------------------------------------SIGUIENTE
        ImageView buttonNextEjercicio= findViewById(R.id.right);

        buttonNextEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown: it announces the next exercise and opens
                // MainActivity2 at once, without the whistle.
                isPaused = true; // Marca la cuenta regresiva como pausada
                isCanceled = true; // Marca el temporizador como cancelado
                if (sharedPref.getBoolean("voz", true)) {
                    String message = ejercicioName;
                    ttsManager.initQueue(message);
                }
                Intent nextActivity = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(nextActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //INTERSTITIAL AD
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Loads the interstitial asynchronously; mostrarAnuncioInt can show it only after
        // onAdLoaded has stored the reference.
        AdRequest adRequest= new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd= interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Cleared on failure so that mostrarAnuncioInt shows nothing.
                        mInterstitialAd = null;
                    }
                });
    }

//--------------------------------------------------------DIALOG CERRAR RUTINA
    private class DialogCerrarRutina{
        /**
         * Builds and shows the dialog inside the constructor; callers create the object and drop
         * the reference.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog= new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside dismisses the dialog. Every dismissal except Exit leaves
            // isPaused true, so the countdown stays halted until the Continue button.
            dialog.setCancelable(true);

            // A transparent window background lets the rounded shape of the dialog layout show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrarDialog= (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir= (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar= (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit dismisses the dialog, clears the task and opens the workout overview
                    // screen Clase6Nivel2Entreno4. The interstitial is attempted only when the
                    // monthly flag is false; when it is true nothing further happens.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(Pause_2.this.getApplicationContext(), Clase6Nivel2Entreno4.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    }else{
                        mostrarAnuncioInt();
                    }
                    // Marks the timer as cancelled so that a pending finish cannot open
                    // MainActivity2 after the user has left.
                    isCanceled = true; // Marca el temporizador como cancelado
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

    //BANNER--------------------------------------------------------------------------------
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, so its refreshes stop while the screen is not
        // in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the post in onCreate has run loadBanner, hence the guard here and
        // in onPause and onDestroy.
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // If the timer still delivers onFinish after the activity is destroyed, this flag keeps
        // that callback from launching MainActivity2.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // A new AdView is made on each call. removeAllViews clears any earlier one so the
        // container holds exactly one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Computes an anchored adaptive banner whose width, in dp, matches the container or the
     * screen.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        // The width is 0 before layout, so the full screen width is used instead. Example: 1080 px
        // at density 2.625 gives 1080 / 2.625 ≈ 411 dp.
        if (adContainerView.getWidth() == 0) {
            // If the ad hasn't been laid out, default to the full screen width.
            adWidth = (int) (widthPixels / density);
        } else {
            adWidth = (int) (adContainerView.getWidth() / density);
        }

        // Anchored Adaptive Banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //FIN BANNER-----------------------------------------------------------------------------


}

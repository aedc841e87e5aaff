/*
 * Runs one timed exercise screen of a workout. It shows the exercise's animated image and counts
 * down 35 seconds with a text readout and a progress bar. When the count ends it plays a whistle,
 * speaks the next exercise and opens Pause_2 before closing itself. The flags isPaused and
 * isCanceled are set by the pause, info, share, skip and close controls and read by every timer
 * tick, which stops the timer when either is set; the start button rebuilds a timer from the
 * remaining time. A private preference file holds subscription flags that hide the banner and
 * suppress the interstitial, while the default preferences hold the voice and whistle toggles.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {

    /**
     * Readout of whole seconds left; it is assigned in onCreate before the first timer starts,
     * since every tick writes to it.
     */
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the exercise in seconds, used both for the timer length (duration * 1000 ms) and
     * as the progress divisor (duration * 10).
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Read on every tick and in onFinish; if either this or isCanceled is true, the running timer
     * cancels itself on its next tick and skips the finish step.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; the start button builds its
     * new timer from this value, so it stays 0 until such a tick has happened.
     */
    private long timeRemaining = 0;
    /**
     * Default preferences holding the "voz" speech and "pito" whistle toggles, both treated as on
     * when the key is absent.
     */
    private SharedPreferences sharedPref;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    private GifImageView gifImageView;

    //Admob
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until the load callback delivers an ad, and reset to null when loading fails;
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Private file for subscription flags, kept apart from the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context keeps the lookup independent of this
     * activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        //Dialog info Clases
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the info dialog pauses the countdown, and as with the other pausing
                // controls only the start button clears isPaused again.
                new DialogInfoClases5Nivel1Entreno7(MainActivity1.this);
            }
        });

        //Rellenar textos
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        //ImageView
        ejer11 = findViewById(R.id.ejer11);
        // Hides ejer11 through ejer15 so those slots of the shared layout are not shown on this
        // screen.
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        //Información clase
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Poner imágenes
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Ejercicios imágenes
        //Ejercicios imagen 1
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        ImageView ejer1 = findViewById(R.id.ejer1);
        ejer1.setImageResource(R.drawable.ic_tool_8);
        LinearLayout infoEjerClase = findViewById(R.id.info);
        infoEjerClase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);

            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String duration_string = "35";
        // Parsed from a fixed string, giving 35 seconds; changing it alters both the timer length
        // and the progress scale.
        duration = Integer.parseInt(duration_string);

        //AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //ID Teléfono prueba
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        //Banner AdMob
        adContainerView = findViewById(R.id.ad_view_container);

        //Comprobar suscripción
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }//Fin else suscripción

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //Fin banner Admob

        //Botón Start
        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                //Iniciamos el contador
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The new timer counts down from timeRemaining, but progress is still scaled by
                // the full duration: resuming at 20000 ms shows 20000 / 350 = 57.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {

                        // When paused or cancelled, the timer cancels itself instead of updating,
                        // leaving timeRemaining at the last running value.
                        if (!isPaused && !isCanceled) {
                            // Integer division truncates, so 17900 ms shows 17.
                            textView.setText("" + millisUntilFinished / 1000);
                            // Maps remaining time onto 0 to 100: with duration 35 the divisor is
                            // 350, so 35000 ms gives 100, 17500 ms gives 50 and 0 ms gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            //start
                            timeRemaining = millisUntilFinished;

                        } else {
                            //pause
                            this.cancel();
                        }

                    }

                    public void onFinish() {
                        // This guard keeps a pause or exit that landed after the last tick from
                        // still opening the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                // The key defaults to true, so spoken cues are on until the user turns them off.
                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String text = res.getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

            }//Fin onClick
        });

        //Botón Pausa
        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // Only the flag is set here; the timer notices it on its next tick and cancels
                // itself there.
                isPaused = true;

            }
        });

        //Dialog pregunta cerrar rutina botón left
        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Unlike the x button and the back key, this also sets isCanceled; start resets
                // both flags, so choosing Continue in the dialog leaves the timer stopped until
                // start is pressed.
                new DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();

                isPaused = true;
                isCanceled = true;
            }
        });

        //Dialog pregunta cerrar rutina con botón salir
        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Skips the rest of this exercise: both flags stop the countdown, the same
                // pause-and-next announcement as onCountdownFinish is spoken, and Pause_2 opens
                // without a transition. No whistle plays and this activity is not finished here.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String textPause = res.getString(R.string.pausa);
                    String text = ejercicioNext;

                    ttsManager.initQueue(textPause + text);
                }

                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        //Dialog pregunta cerrar rutina con botón x
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity1.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                //Compartir
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String message = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //Barra progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the filled part is drawn from the opposite end as progress
        // falls.
        progressBar.setRotation(180);

        //Display del tiempo
        textView = findViewById(R.id.timer);

        //Text to speech
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity1.this);

        //Iniciamos el contador
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first run covers the full duration, 35 × 1000 = 35000 ms, ticking every 100 ms;
        // later runs come from the start button.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {

                if (!isPaused && !isCanceled) {
                    textView.setText("" + l / 1000);
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);

                    //start
                    timeRemaining = l;

                } else {
                    //pause
                    this.cancel();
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

        countDownTimer.start();

        //Ads interstitial
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded once per screen; the ad is only shown later, from the closing dialog's exit
        // button.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }//Fin onCreate

    @Override
    protected void onStart() {
        super.onStart();

        // The animation restarts only when the workout is not paused, so returning from the detail
        // or share screen keeps the image still until start is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    //Dialog boton atrás
    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour: nothing is closed here and the dialog decides
        // whether to leave. Only isPaused is set, so timeRemaining is kept for resuming.
        new DialogCerrarRutina(MainActivity1.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }

    /**
     * Called only from a timer's onFinish when neither flag is set; finish() at the end removes
     * this screen so Pause_2 takes its place.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // The whistle and the voice each follow their own toggle, and both are on by default.
        if (sharedPref.getBoolean("pito", true)) {

            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {

            Resources res = getResources();
            String textPause = res.getString(R.string.pausa);
            String text = ejercicioNext;

            ttsManager.initQueue(textPause + text);
        }

        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Builds and shows the dialog entirely in its constructor, so callers create it with new and
     * drop the reference. Continue and the close icon only dismiss it, leaving the flags as the
     * caller set them.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the class overview screen; isCanceled is set before finish() so any
                    // timer callback still pending does nothing.
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel1Entreno7.class);
                    startActivity(intent);

                    // The nested branch holds no statements, so only the else path acts: users
                    // without the monthly flag are offered the interstitial.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                                //Do nothing
                            }
                        }
                    } else {

                        //AdMob interstitial
                        mostrarAnuncioInt();

                    }//Fin else suscripción

                    isCanceled = true;
                    dialog.dismiss();
                    finish();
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
    }//Fin mensaje cerrar la rutina

    //AdMob Banner
    @Override
    public void onPause() {
        // The banner is paused before the superclass call here, and resumed after it in onResume.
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
        // Setting isCanceled makes any tick or finish delivered after this point stop without
        // navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any earlier banner in the container; it runs after layout because of the post in
     * onCreate.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // An unmeasured container reports width 0, and the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;

        }
        // Converts pixels to dp: for example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner sized for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Fin AdMob Banner

    //Ads interstitial int
    private void mostrarAnuncioInt() {

        //Comprobar si el usuario tiene suscripción
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
        }
        else {
            //Mostrar solo si existe intIntersticial
            if(mInterstitialAd != null) {
                // Shown only when an ad has loaded and the monthly flag is false; nothing appears
                // if loading failed or is still pending.
                mInterstitialAd.show(this);
            }

        }//Fin else suscripción
    }
    //Fin Ads interstitial

}//Fin principal

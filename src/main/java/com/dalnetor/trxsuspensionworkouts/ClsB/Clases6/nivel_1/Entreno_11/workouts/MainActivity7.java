/*
 * Runs one timed exercise screen of a workout. It shows the exercise image, title and animated
 * GIF, counts down 35 seconds with a text label and a progress bar, and speaks cues through
 * text-to-speech when the "voz" preference is on. The isPaused and isCanceled flags are shared by
 * every button handler and by both countdown timers: handlers set them, and each timer tick checks
 * them and cancels its own timer, while timeRemaining keeps the last ticked value so the continue
 * button can start a fresh timer from there. When the countdown ends without being paused or
 * canceled, or the user taps next or back, the screen opens Pause_8 or Pause_7 and finishes. A
 * banner ad and an interstitial ad are loaded, and a subscription flag read from the MyPrfTRX
 * preferences hides the banner and skips the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds all screen state in fields, because the countdown callbacks and the click listeners read
 * and write the same values.
 */
public class MainActivity7 extends AppCompatActivity {

    /**
     * Exercise data set once in onCreate. The name is spoken when leaving backward, and it is also
     * passed with the description, GIF and video id as extras to the detail screen.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the following exercise, appended to the spoken pause text whenever the screen moves
     * on to Pause_8.
     */
    String ejercicioNext;

    /**
     * File that holds the subscription flags. It is separate from the default preferences in
     * sharedPref, which hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences read for the "voz" and "pito" switches; each switch counts as on when
     * its key is absent.
     */
    private SharedPreferences sharedPref;

    // Timer
    private int duration;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    // Variables para controlar el estado de pausa y reanudación
    private boolean isPaused = false;
    /**
     * Set when the screen is leaving (back, next, exit dialog, destroy). Only the continue button
     * clears it, and onFinish checks it so a timer that runs out after leaving does not open
     * Pause_8 again.
     */
    private boolean isCanceled = false;
    /**
     * The timer currently in use. Each new one cancels the previous one so that two timers never
     * write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick. It starts at 0 and becomes the length of the
     * timer that the continue button creates.
     */
    private long timeRemaining = 0;

    // Anuncios
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    // Ads
    private InterstitialAd mInterstitialAd;

    /**
     * Subscription store opened with mode 0, which is private to the app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE , 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit(); }
    /**
     * Returns false when the key was never written, so a user counts as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
// Key must match the one that is used to write the value
        return getPreferenceObject().getBoolean(itemName, false);
    }
    /**
     * Uses commit(), which writes synchronously before returning; its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //evitar que cambie de rotacion la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Establecer la vista
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView infoButton = findViewById(R.id.buttonInfoClases);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses both the GIF and the countdown. The dialog object
                // is built and not kept, and the timer stays stopped until continuar is tapped.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno11 infoDialog = new DialogInfoClases6Nivel1Entreno11(MainActivity7.this);
            }
        });

        // Datos del ejercicio
        ejercicioName = getResources().getString(R.string.trx_19);
        ejercicioDesc = getResources().getString(R.string.trx_19);
        ejercicioGif = Gifs.trx_19;
        ejercicioVideo = "IOi_UpRf5a4";
        ejercicioNext = getResources().getString(R.string.trx_10);

        // Establecer el contenido
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        // Cargar GIF
        gifImageView = findViewById(R.id.gifImageView);
        // Glide decodes the GIF source into the GifImageView; onStart and onStop then start and
        // stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Local copies that the detail click listener below captures.
        String titulo_param = ejercicioName;
        String desc_param = ejercicioDesc;
        String gif_param = ejercicioGif;
        String video_param = ejercicioVideo;

        ImageView ejerciciolist = findViewById(R.id.ejer7);
        ejerciciolist.setImageResource(R.drawable.ic_tool_8);

        LinearLayout ejercicioLayout = findViewById(R.id.info);
        ejercicioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Because the screen is paused before it leaves, the countdown is still stopped
                // when the user comes back from the detail screen, and onStart keeps the GIF still
                // until continuar is tapped.
                isPaused = true; // Establecer el estado de pausa
                Intent detalleIntent = new Intent(MainActivity7.this, DetailActCls.class);
                detalleIntent.putExtra("titulo", titulo_param);
                detalleIntent.putExtra("desc", desc_param);
                detalleIntent.putExtra("gif", gif_param);
                detalleIntent.putExtra("video", video_param);
                startActivity(detalleIntent);
            }
        });


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Recoger duracion del timer
        duration = Integer.parseInt("35");

        // Mobile Ads SDK Version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from the listed device ids are served as test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The banner container is hidden when the monthly subscription flag is true and shown
        // otherwise.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A canceled timer is not restarted, so resuming builds a new timer from
                // timeRemaining. Both flags are cleared first so that the new timer's ticks are
                // not cancelled at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long timeLeft = timeRemaining; // Utilizar el tiempo restante guardado
                // Cancels any previous timer so it cannot tick alongside the new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeLeft, 100) {
                    @Override
                    public void onTick(long millis) {
                        if (!isPaused && !isCanceled) {
                            // Integer division truncates, so 34999 ms shows as 34.
                            int seconds = (int) (millis / 1000);
                            textView.setText(String.valueOf(seconds));
                            // Progress is the remaining milliseconds divided by duration*10. With
                            // 35 s this gives 35000/350 = 100 at the start, 17500/350 = 50
                            // halfway, and it falls toward 0 at the end.
                            int progress = (int) (millis / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millis; // Actualizar el tiempo restante
                        } else {
                            // A tick that arrives after a pause or cancel stops this timer, which
                            // leaves timeRemaining at the last unpaused value.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ignores a finish that arrives after the user paused or left.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voz
                Boolean check = sharedPref.getBoolean("voz", true);
                if (check){
                    String text = getResources().getString(R.string.sn_weiter);
                    // ttsManager is created later in onCreate, before any click can reach this
                    // line.
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                Boolean check = sharedPref.getBoolean("voz", true);
                if (check){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // The running timer sees this flag on its next tick and cancels itself; continuar
                // resumes from timeRemaining.
                isPaused = true;
            }
        });

        ImageView atras = findViewById(R.id.left);
        atras.setOnClickListener(v -> {
            // Both flags are set before finishing so that any pending tick or finish of the timer
            // does nothing.
            isPaused = true;
            isCanceled = true;
            Boolean check = sharedPref.getBoolean("voz", true);
            if (check){
                String texto =  getResources().getString(R.string.pausa);
                String textNom = ejercicioName ;
                String text = texto + textNom;
                ttsManager.initQueue(text);
            }
            // Back goes to Pause_7. overridePendingTransition(0,0) switches off the transition
            // animation for the swap.
            Intent intent = new Intent(MainActivity7.this, Pause_7.class);
            MainActivity7.this.startActivity(intent);
            overridePendingTransition(0,0);
            finish();
        });

        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(v -> {
            isPaused = true;
            // Same as back, but it speaks the next exercise's name and goes to Pause_8, the same
            // screen a finished countdown opens.
            isCanceled = true;
            Boolean check = sharedPref.getBoolean("voz", true);
            if (check){
                String texto =  getResources().getString(R.string.pausa);
                String textNom = ejercicioNext ;
                String text = texto + textNom;
                ttsManager.initQueue(text);
            }
            Intent intent = new Intent(MainActivity7.this, Pause_8.class);
            MainActivity7.this.startActivity(intent);
            overridePendingTransition(0,0);
            finish();
        });

        ImageView classroomexit = findViewById(R.id.buttonClose);
        classroomexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the exit confirmation and pauses. Choosing continue in that dialog only
                // dismisses it, so the countdown stays paused.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true; // Establecer el estado de pausa
            }
        });

        ImageView clasesshare = findViewById(R.id.buttonShare);
        clasesshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses and opens the system chooser to share a plain-text store link.
                Intent sharedIntent = new Intent(Intent.ACTION_SEND);
                sharedIntent.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharedIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharedIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn rotated by 180 degrees, so it shrinks from the opposite side as
        // progress falls.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        // Created before the countdown starts. Every initQueue call comes from a click or from
        // onCountdownFinish, and both happen after this line.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Pasar los milisegundos al perimer valor del temprizador e iniciar countdown
        long milisegundos = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first countdown. Its tick and finish logic is the same as the timer the continue
        // button builds.
        countDownTimer = new CountDownTimer(milisegundos, 100) {
            @Override
            public void onTick(long millis) {
                if (!isPaused && !isCanceled) {
                    int seconds = (int) (millis / 1000);
                    textView.setText(String.valueOf(seconds));
                    int progress = (int) (millis / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millis; // Guardar el tiempo restante
                } else {
                    cancel();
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


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Prepare an ad request.
        AdRequest adRequestint = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequestint,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // When loading fails the reference is cleared, so mostrarAnuncioInt shows
                        // nothing.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Cargar el gif
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detener el gif
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the exit confirmation. super is not called, so
        // back alone never closes the screen.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true; // Establecer el estado de pausa
    }
    /**
     * Builds and shows the exit confirmation inside its constructor; callers create it and do not
     * keep the reference.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                    (Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving opens the workout's class screen, and then the interstitial is shown
                    // if the monthly flag is false.
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno11.class);
                    MainActivity7.this.startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // isCanceled is set before finishing so that the timer's finish cannot open
                    // Pause_8 after the user has left.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            // Only dismisses the dialog. The countdown stays paused until the continuar image is
            // tapped.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * Reached only when a timer ends while neither flag is set. It resets the bar, whistles if
     * "pito" is on, speaks the pause text plus the next exercise when "voz" is on, then opens
     * Pause_8 without animation and finishes.
     */
    private void onCountdownFinish() {

        progressBar.setProgress(0);

        Boolean check = sharedPref.getBoolean("pito", true);
        if (check){
            SoundPool.playWhistle(getApplicationContext());
        }
        // Voz
        Boolean check_ = sharedPref.getBoolean("voz", true);
        if (check_){
            String texto =  getResources().getString(R.string.pausa);
            String textNom = ejercicioNext ;
            String text = texto + textNom;
            ttsManager.initQueue(text);
        }
        Intent intent = new Intent(MainActivity7.this, Pause_8.class);
        MainActivity7.this.startActivity(intent);
        overridePendingTransition(0,0);
        finish();

    }


    // Banner

    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background. The null check covers the
        // case where loadBanner has not run yet.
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
        // Marking the screen as canceled means that a timer still pending when the activity is
        // destroyed does nothing when it ends.
        isCanceled = true;
        super.onDestroy();
    }


    /** Load a banner ad. */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is built on each call and takes the unit id.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Existing views are removed first, so a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp, used below to turn the container width into dp.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that has not been laid out reports width 0, so the full screen width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banner sizes take dp. For example, 1080 px at density 2.75 gives 392.7, which
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // quitar anuncios
    private void mostrarAnuncioInt() {

        // Shows the interstitial only if the monthly flag is false and an ad has finished loading;
        // otherwise nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            // Show the ad if it's ready.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }

    }

}

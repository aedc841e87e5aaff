/*
 * Runs one timed exercise screen: it shows the exercise title and animation and counts down 40
 * seconds on a text label and a progress bar. When the countdown ends it can play a whistle and
 * speak through TTS, depending on the default-preference keys "pito" and "voz". It then starts M10
 * and calls finishAffinity. The pause, info, share, close and back handlers set isPaused, and the
 * next timer tick cancels the timer. The continue button builds a new timer from timeRemaining.
 * The arrow buttons jump to M9 or M10. A banner ad and an interstitial ad are loaded too, and the
 * banner container is hidden when the subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p;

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
import androidx.annotation.Nullable;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Four members carry state between the button handlers and whichever CountDownTimer is running:
 * the two flags, timeRemaining and countDownTimer.
 */
public class P10 extends AppCompatActivity {

    //ADS
    private static final String TAG = "MyActivity";
    /**
     * Used only by loadBanner; the interstitial takes its unit id from
     * R.string.interstitial_ad_unit_id instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags and is separate from
     * the default preferences that sharedPref reads.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences.Editor getPreferenceEditObject() {

        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key has never been saved, so a user with no stored flag is treated as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemPrefKey) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemPrefKey, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is not checked
     * here.
     */
    public void saveSubscribeItemValueToPref(String itemPrefKey, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemPrefKey, value).commit();
    }

    /**
     * These are the app's default shared preferences. Each time they are read, the keys "pito" and
     * "voz" default to true.
     */
    private SharedPreferences sharedPref; //Voz y timbre activos service
    /**
     * Created and initialised in onCreate. Every spoken prompt on this screen goes through
     * initQueue.
     */
    private TTSManager ttsManager = null; //Voz gimnasio service
    /**
     * Seconds, set to 40 in onCreate. Both timers also use it as the divisor when they turn the
     * remaining milliseconds into a progress value.
     */
    private int duration;
    /**
     * The running timer is kept in countDownTimer. Each tick also checks these two flags and
     * cancels its own timer when either is set.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the pause, info, share, close and back handlers and by the arrow buttons; only the
     * continue button clears it. onStart also reads it to decide whether to restart the animation.
     */
    private boolean isPaused = false;
    /**
     * Set by the arrow buttons, onDestroy and the exit dialog, and cleared only by continue. It
     * makes onFinish return early, so the screen does not move on to M10.
     */
    private boolean isCanceled = false;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Holds the millisecond value seen by the last unpaused tick. It stays 0 until the first such
     * tick, and the continue button restarts the countdown from it.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView; //Referencia al GifImageView para manejar el estado del Gif

    /**
     * ejercicioName is spoken when the countdown ends and on the right arrow. ejercicio0Name is
     * spoken only when the left arrow goes back to M9.
     */
    String
            ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    //INTERSTICIAL
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Solo vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Has to come before every findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_clase_ejercicio);

        //BOTON INFO
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        // Freezes the animation and sets isPaused, so the next tick cancels the timer. Closing the
        // info dialog resumes nothing; only the continue button restarts the countdown.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //detener gif
                gifImageView.stopAnimation();
                isPaused = true;

                // The instance is never used; its constructor builds and shows the dialog.
                DialogInfoClases4Nivel2Entreno1 dialogInfoClases4Nivel2Entreno1 = new DialogInfoClases4Nivel2Entreno1(P10.this);

            }
        });

        //EJERCICIO
        ejercicio0Name = getResources().getString(R.string.z32);

        // z64 is this screen's exercise and sits at row 10 of the info dialog, the same number as
        // ejer10. The z32 taken just above is row 9, the entry just before it.
        ejercicioName = getResources().getString(R.string.z64);

        ejercicioDesc = getResources().getString(R.string.Desc_z64);

        ejercicioGif = Gifs.z64;

        // Passed unchanged to DetailActCls as the "video" extra; nothing on this screen reads it.
        ejercicioVideo = "kJTcAzsC1Go";

        ((TextView)findViewById(R.id.titulo)).setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        //Numero del ejer
        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo, which marks this
        // exercise's number icon.
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_04);

        // Datos del ejercicio para la pantalla de detalle
        String titulo = ejercicioName;

        String desc = ejercicioDesc;

        String gif = ejercicioGif;

        String video = ejercicioVideo;

        // The locals titulo, desc, gif and video are effectively final, which the anonymous
        // listener below needs in order to capture them.
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //detener gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);

                // Extras are looked up by key, so renaming any of these four strings means
                // changing the code that reads them as well.
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);

            }
        });

        //BANNER ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so ad loading below goes ahead without waiting for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // This configuration applies globally, to every ad request made after this call.
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the visibility depends on the subscription flag; the post below schedules
        // loadBanner whether or not the container is visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting runs loadBanner after the container has been laid out, so getAdSize normally
        // reads its real width rather than 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Mensaje preparate
        ((TextView)findViewById(R.id.textPausa)).setText(R.string.preparate);
        //Voz y timbre
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The countdown length in seconds; the main timer runs for duration * 1000 ms.
        duration = Integer.parseInt("40"); // duración en segundos
        //Bar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill and empty from the opposite end.
        progressBar.setRotation(180); // rota la progress bar 180 grados
        //Timer
        textView = findViewById(R.id.timer);
        //Voz gimnasio
        ttsManager = new TTSManager();
        // Initialised before the timer starts, so the prompt spoken when the countdown ends can be
        // queued.
        ttsManager.init(this);

        //TIMER start
        long timerDuration = duration * 1000;
        // Runs for duration * 1000 = 40000 ms with a tick every 100 ms. The timer is kept in
        // countDownTimer; see isPaused for how it stops.
        countDownTimer = new CountDownTimer(timerDuration, 100) {//Se ejecuta cada .1 segundos

            @Override
            public void onTick(long millisUntilFinished) {//Ejecuta cada tick time

                // The label shows truncated whole seconds: 39999 ms shows 39, and the final second
                // shows 0. Progress is the remaining share as a whole percentage: with 30000 ms
                // left, 30000 / (40 * 10) = 75.
                if (!isPaused && !isCanceled) {
                    // Ejecutar código cuando el temporizador no está pausado
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    // Detener el temporizador
                    cancel();
                }

            }

            @Override
            public void onFinish() { //Ejecuta cuando termina la cuenta
                // A timer that was stopped by a pause or a cancel never plays sounds or moves on
                // to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                //Timbre
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays unless "pito" has been saved as false.
                    SoundPool.playWhistle(getApplicationContext());
                }

                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of this screen's exercise, z64, as the next screen opens.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                //Bar
                progressBar.setProgress(0);

                //PROXIMO EJER
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                // Passing 0, 0 shows no transition animation when switching to M10.
                overridePendingTransition(0, 0);

                // Closes this activity and the ones beneath it that share its affinity, so
                // pressing back in M10 does not return here.
                finishAffinity();

            }
        };
        // The countdown starts as soon as onCreate reaches this line, before any button is
        // pressed.
        countDownTimer.start();

        // -------------------------
        // BUTTON CERRAR
        // --------------------------
        //ir a menu modal
        ImageView salir = (ImageView) findViewById(R.id.buttonClose);
        // Opens the exit dialog and pauses. Closing that dialog by any path but its exit button
        // leaves the timer stopped until continue is pressed.
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new P10.DialogCerrarRutina(P10.this);
                //detener gif
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        //share
        ImageView buttonShare = findViewById(R.id.buttonShare);

        // Pauses before the share chooser opens, so the countdown does not run out while another
        // app is in front.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //detener gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String appLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, appLink);

                // The chooser lets the user pick a target app for the plain-text ACTION_SEND.
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        //button continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resets both flags, cancels any earlier timer and starts a fresh timer for
        // timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Voz
                if (sharedPref.getBoolean("voz", true)) {//solo voz
                    // Announces that the workout is continuing, unless "voz" is false.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                //Gif activo service
                gifImageView.startAnimation();
                isPaused = false;
                // Reiniciar CountDownTimer con el tiempo restante
                isCanceled = false;

                // If the pause came with 23500 ms left, the new timer runs for 23500 ms. Progress
                // is still divided by duration * 10 = 400, so the bar resumes at 58 (23500 / 400 =
                // 58.75, truncated).
                long newTimerDuration = timeRemaining;
                // Cancels the old timer so that only one timer ticks; a timer still running when
                // continue is pressed would otherwise go on updating the views and finish a second
                // time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Has the same body as the timer in the first countdown, so a change to one has to
                // be copied to the other.
                countDownTimer = new CountDownTimer(newTimerDuration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Ejecutar código cuando el temporizador no está pausado
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Detener el temporizador
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Returns early for the same reason as the first timer's onFinish: a
                        // stopped countdown must not move on to the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        //Timbre
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        // Clears the bar before M10 starts.
                        progressBar.setProgress(0);

                        //PROXIMO EJER
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        // Closes this activity and the ones beneath it with the same affinity, as
                        // the first countdown does.
                        finishAffinity();

                    }
                };
                countDownTimer.start();
            }
        });

        //BUTTON PAUSE
        ImageView buttonPause = findViewById(R.id.pausa);

        // Does not cancel the timer itself; setting isPaused makes the next tick, at most about
        // 100 ms later, cancel it.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Detener gif
                gifImageView.stopAnimation();
                isPaused = true;

                //Voz
                if (sharedPref.getBoolean("voz", true)) {//solo voz
                    // The spoken pause prompt is queued only when "voz" is on; the pause itself
                    // happens either way.
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //BUTTON IZQUIERDO
        ImageView izq = (ImageView) findViewById(R.id.left);
        izq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isCanceled as well means that even a late onFinish returns before it can
                // start M10.
                isPaused = true;
                isCanceled = true;

                //VOZ////////////////////////////////////////////////////////////
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the previous exercise's name as M9 opens.
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                //Activity/Layout
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // finish() closes only this activity, unlike the finishAffinity called when the
                // countdown ends.
                finish(); // Cerrar la actividad actual

            }
        });
        //BUTTON DERECHO
        ImageView der = (ImageView) findViewById(R.id.right);
        der.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both flags are set so the running timer cancels on its next tick and its
                // onFinish cannot also start M10.
                isPaused = true;
                isCanceled = true;

                //VOZ////////////////////////////////////////////////////////////
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks this screen's exercise name as M10 opens.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                //Activity/Layout
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // Closes only this activity, so activities beneath it stay in the back stack.
                finish(); // Cerrar la actividad actual

            }
        });

        //INTERSTITIAL
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loads asynchronously. mInterstitialAd is non-null only after a successful load, and
        // mostrarAnuncioInt checks for that before showing.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

    } //end onCreate

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from DetailActCls or the share chooser while paused leaves the animation
        // frozen; it resumes only on the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden; onStart decides whether to resume it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Shows the exit dialog instead of the default back behaviour. super is never called, so
        // the back key alone never closes this screen.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        //detener gif
        gifImageView.stopAnimation();
        isPaused = true;

    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and in
        // onResume and onDestroy.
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
        // A timer still running cancels on its next tick and its onFinish returns, so a destroyed
        // screen never starts M10.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Each call creates a fresh AdView. removeAllViews clears any earlier one so that the
        // container never holds two.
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

        // The container's width in pixels: for example, 1080 px at density 2.75 gives an ad width
        // of 392 dp (392.7, truncated).
        float adWidthPixels = adContainerView.getWidth();

        // Before layout the width reads as 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shown only to users without the subscription flag, and only once an ad has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    //Close Modal
    private class DialogCerrarRutina {

        /**
         * As an inner class it reaches the outer activity's finishAffinity, startActivity,
         * mostrarAnuncioInt and isCanceled.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // This button and the continue button below only dismiss the dialog; isPaused stays
            // true, so the countdown resumes only from the screen's continue button.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // finishAffinity closes this screen and those beneath it before C4N2E1 is
                    // started. isCanceled is then set so that the stopped timer's onFinish cannot
                    // start M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), C4N2E1.class));
                    //INTERSTICIAL
                    mostrarAnuncioInt();
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Shown at once. The caller stops the animation and sets isPaused only after this
            // constructor returns.
            dialog.show();
        }
    }

}

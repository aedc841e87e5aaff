/*
 * Runs one timed exercise step: it shows exercise z43 with its animation and counts 40 seconds
 * down on a label and a progress bar. When time runs out, it calls the whistle and speech helpers
 * as the preferences allow, then moves on to M10. The flags isPaused and isCanceled coordinate all
 * of this: pause, info, class list, share, close and back set isPaused, and the running timer
 * cancels itself on its next tick. The continue button then starts a fresh timer from
 * timeRemaining. Left and right set both flags and jump to M9 or M10, and ads appear only while
 * the monthly subscription flag is false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    /**
     * Purchase flags are read from this file by getSubscribeItemValueFromPref. The sound and voice
     * switches are read from the default preferences in sharedPref instead.
     */
    public static final String PREF_FILE= "MyPrfTRX";//SHAREDPREFERENCE NAME
    private static final String TAG = "MyActivity";
    /**
     * The banner unit id is given to each AdView that loadBanner creates. The interstitial takes
     * its id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * This stays null until the load callback in onCreate delivers an ad, and is reset to null if
     * loading fails. mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Exercise length in whole seconds. The timers run for duration * 1000 ms, and the progress
     * formula divides by duration * 10.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Shared pause state, read by every timer tick and by onStart. Each interrupting button and
     * back set it to true, and only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Marks the step as abandoned by left, right, the exit dialog or onDestroy. Like isPaused, it
     * stops the timer on its next tick and blocks onFinish, and only continue clears it.
     */
    private boolean isCanceled = false;
    /**
     * Holds the last remaining time recorded by a tick, in ms. Continue restarts from here, so the
     * count resumes from the last value shown.
     */
    private long timeRemaining=0;
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;

    //VARIABLES PARA ENVIAR LA INFO DEL EJERCICIO
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any id never saved, so a fresh install counts as unsubscribed and shows
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        return getPreferenceObject().getBoolean(itemId,false);
    }

    /**
     * commit() writes synchronously and returns only once the value is stored.
     */
    public void saveSubscribeItemValueToPref(String itemId,boolean isSubscribe){
        getPreferenceEditObject().putBoolean(itemId,isSubscribe).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // z42 names the previous exercise and is spoken only when going left to M9. z43 is the
        // current exercise: it is shown as the title and spoken on right or when time runs out.
        ejercicio0Name = getResources().getString(R.string.z42);
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        // A fixed identifier that is only forwarded to DetailActCls as the "video" extra.
        ejercicioVideo = "4h8Kr1iYGqs";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // The current-step icon is tinted with colorRojo using SRC_IN, which keeps the icon's
        // shape and replaces its colours.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_01);


        // These final copies fix the values that the info listener sends, independent of any later
        // change to the fields.
        final String titulo1=ejercicioName;
        final String desc1=ejercicioDesc;
        final String gif1=ejercicioGif;
        final String video1=ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the animation and sets isPaused so the timer halts on its next tick while
                // the detail screen is open. Because isPaused stays set, onStart will not restart
                // the animation on return.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent b = new Intent(P10.this, DetailActCls.class);
                b.putExtra("titulo", titulo1);
                b.putExtra("desc", desc1);
                b.putExtra("gif", gif1);
                b.putExtra("video", video1);
                startActivity(b);
            }
        });

        //INICIALIZAR ADS Y MOSTRAR U OCULTAR EL LAYOUT
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests coming from devices in this list are served as test ads, as set by the Mobile
        // Ads request configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        //ADS SOLO SI NO HAY SUSCRIPCIÓN MENSUAL
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Loading ads in the Adaptive Banner Ad container.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The length is kept as a string and parsed, giving a duration of 40 and 40 000 ms below.
        String time = "40";
        duration = Integer.parseInt(time);

        //INICIAR ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //INICIAR TEXT TO SPEECH
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // The product is computed in int and then widened to long; a duration of 40 gives 40 000.
        long milliseconds = duration * 1000;

        //MOSTRAR CUADRO DE EJERCICIOS DE LA CLASE
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Pauses the step and opens DC1ActM5, which lists all fifteen exercises. The timer stays
        // stopped until continue is pressed.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DC1ActM5(P10.this);
            }
        });

        //EMPEZAR NUEVO COUNTDOWNTIMER
        countDownTimer = new CountDownTimer (milliseconds, 100){
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // Integer division, so 39 950 ms shows "39", and the label reaches "0" during
                    // the last second.
                    textView.setText(String.valueOf(l / 1000));
                    // Calcula el progreso el progressBar
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guarda el tiempo restante
                    timeRemaining = l;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after pause, cancel or destruction, so no
                // sound plays and M10 is not opened from an abandoned step.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so sound and voice are on until the user turns
                // them off.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)){
                    final String text=ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity. overridePendingTransition(0,0) must follow startActivity, and it
                // makes the switch instant.
                Intent b = new Intent(P10.this, M10.class);
                startActivity(b);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        //MOSTRAR DIÁLOGO PARA CERRAR LA RUTINA
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Shows the exit dialog and pauses the step. Because clicks run one at a time on the main
        // thread, isPaused is already set before any dialog button can be pressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView btShare=(ImageView)findViewById(R.id.buttonShare);
        btShare.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses like the other interruptions, then offers a chooser for a
                // plain-text intent carrying the app's store page link.
                isPaused = true;
                Intent share= new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                String playStoreUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(android.content.Intent.EXTRA_TEXT, playStoreUrl);
                startActivity(Intent.createChooser(share,"Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume phrase if voice is on and clears both flags. It then replaces
                // the timer, cancelling the old one first so that only one instance ticks and can
                // reach onFinish.
                if (sharedPref.getBoolean("voz",true)){
                    final String text=getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Establece el estado de vuelta a "no pausado" y "no cancelado"
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Continúa desde el tiempo restante en timer
                long milliseconds = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(milliseconds, 100) {
                    // Same tick and finish logic as the first timer. A change to one must be
                    // mirrored in the other, since both write timeRemaining and both lead to M10.
                    @Override
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            // Calcula el progreso el progressBar
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guarda el tiempo restante
                            timeRemaining = l;
                        } else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)){
                            final String text=ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent b = new Intent(P10.this, M10.class);
                        startActivity(b);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only stops the animation and sets isPaused. The timer notices on its next tick
                // and cancels itself, leaving timeRemaining for continue.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)){
                    final String text=getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the current timer stops and its onFinish
                // cannot also open M10. finish() closes only this activity, unlike the
                // finishAffinity used at the natural end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    final String text=ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent b = new Intent(P10.this, M9.class);
                startActivity(b);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as left, but goes on to M10 early. It announces ejercicioName, the same
                // text the timer speaks at the end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    final String text=ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent b = new Intent(P10.this, M10.class);
                startActivity(b);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is loaded in advance so that mostrarAnuncioInt can show it without
        // waiting. If loading has not finished or has failed, nothing is shown.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    //MÉTODOS DE CICLO DE VIDA DE GIF
    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from DetailActCls, the share chooser or any stop, the animation stays frozen
        // while isPaused is set. Only the continue button restarts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stopped on every stop, whatever the pause state, so the animation never runs while the
        // activity is not visible.
        gifImageView.stopAnimation();
    }

    //MOSTRAR DIÁLOGO PARA CERRAR LA RUTINA Y PAUSAR
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the same exit dialog as the close button and
        // pauses the step.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, which is why each lifecycle hook checks it
        // before passing the call on.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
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
        // Set so that a timer still ticking after destruction cancels itself, and its onFinish
        // returns without opening M10.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load the banner ads. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // Each call builds a new AdView and clears the container first, so the container holds at
        // most one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Gets an adaptive ad size based on the adContainerView width. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width is converted to dp below: for example, 1080 px at density 3.0 gives 360 dp. A
        // width of 0 means layout has not happened yet, so the screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * In the exit dialog, the close icon and continue only dismiss, which leaves the step paused
     * until continue is pressed on the main screen. Exit opens C1ActM5, offers the interstitial,
     * marks the step cancelled and finishes.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            //CÓDIGO PARA PERSONALIZAR EL CUADRO DE DIÁLOGO
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView bt_cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button bt_salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button bt_continuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            bt_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            bt_salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // C1ActM5 is started before the interstitial is shown, and isCanceled is set
                    // before finish so the paused timer can never later advance to M10.
                    startActivity(new Intent(getApplicationContext(), C1ActM5.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            bt_continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    private void mostrarAnuncioInt() {
        // Shows the ad only to non-subscribers and only once an ad has finished loading; otherwise
        // it does nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //ANUNCIOS INTERSTICIALES
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
}

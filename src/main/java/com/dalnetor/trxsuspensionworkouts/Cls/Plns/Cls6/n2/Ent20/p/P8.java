/*
 * Runs one timed step of a suspension workout: it shows the exercise title and animated GIF,
 * counts down 40 seconds with a text timer and progress bar, then plays an optional whistle and
 * spoken cue and moves on to M8. The flags isPaused and isCanceled are shared by the timer
 * callbacks, the buttons, the close dialog and the lifecycle methods, and they decide whether a
 * tick updates the screen or whether finishing navigates. Each tick stores the remaining time in
 * timeRemaining, and the resume button builds a replacement timer from that value. A boolean in
 * the PREF_FILE preferences, stored under SubsActivity.monthlyId, decides whether the banner
 * container is shown and whether the interstitial is displayed on exit. The banner loads after
 * layout through a posted runnable, and the interstitial loads at the end of onCreate.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P8 extends AppCompatActivity {

    /**
     * Builds a fresh editor on the private PREF_FILE preferences (mode 0 is Context.MODE_PRIVATE)
     * on each call, so callers must commit or apply for a write to persist.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();

        return editor;
    }

    /**
     * Reads the same file the editor above writes, so a value saved by
     * saveSubscribeItemValueToPref is seen here once committed.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * A key that was never stored yields false, so a missing subscription entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * File used by the subscription helpers; it is separate from the default preferences that
     * sharedPref reads.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Assigned only by the load callback at the end of onCreate; it stays null until a load
     * succeeds and is reset to null on failure.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";


    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it also scales progress through the divisor duration * 10.
     */
    private int duration;
    private TextView textView;
    /**
     * Set by every button that interrupts the step; timer ticks check it and cancel themselves,
     * and onStart checks it before restarting the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the step, so a timer callback still pending cannot start the next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen while the timer ran; the resume button builds its new timer
     * from it, and it stays 0 until the first tick records a value.
     */
    private long timeRemaining = 0;

    //VARIABLES GLOBALES
    String ejercicio0Name;
    /**
     * ejercicioName is spoken on finishing or skipping forward, while ejercicio0Name is spoken
     * when going back.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * Its animation is started and stopped by onStart, onStop and the buttons, independently of
     * the timer.
     */
    private GifImageView gifImageView;

    @SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Locks portrait before the layout is inflated.
        setRequestedOrientation(orientation);

        //INFLAR PLANTILLA
        setContentView(R.layout.activity_clase_ejercicio);

// Agregar un OnClickListener al ImageView
        ImageView infoClasesButton = (ImageView) findViewById(R.id.buttonInfoClases);
        // Only raises isPaused; the running timer sees the flag on its next tick and cancels
        // itself.
        infoClasesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Cuando se presiona el ImageView, al pausa
                isPaused = true;
                // Built for its side effect of opening the dialog; no reference is kept.
                new DialogInfoClases6Nivel2Entreno20(P8.this);
            }
        });

        //DATOS DEL ENTRENAMIENTO
        ejercicio0Name = getResources().getString(R.string.z53);
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        // Hides the slots ejer11 through ejer15.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE); //NO MUESTRA IMAGEN
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE); //NO MUESTRA IMAGEN
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE); //NO MUESTRA IMAGEN
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE); //NO MUESTRA IMAGEN
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE); //NO MUESTRA IMAGEN

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIF
        this.gifImageView = (GifImageView) this.findViewById(R.id.gifImageView);
        // Glide loads the value held in ejercicioGif asynchronously into the GIF view.
        Glide.with(this).load(ejercicioGif).into(this.gifImageView);

        //IMAGEN EJERCICIO
        ImageView image8 = findViewById(R.id.ejer8);
        image8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo, marking this
        // step's slot.
        image8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        //////////////////////////////////////
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        LinearLayout infoEjercicio = findViewById(R.id.info);
        infoEjercicio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Cuando se presiona el ImageView, al pausa
                isPaused = true;

                // The four extras use the keys titulo, desc, gif and video, which the receiving
                // activity has to read under the same names.
                Intent i = new Intent(P8.this, DetailActCls.class);
                i.putExtra("titulo", titulo1);
                i.putExtra("desc", desc1);
                i.putExtra("gif", gif1);
                i.putExtra("video", video1);
                startActivity(i);

            }
        });

///////////////////////////////////////////////////
/// ADMOB
///////////////////////////////////////////////////
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs asynchronously; the empty callback means nothing here waits for it
        // to complete.
        MobileAds.initialize(P8.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from devices in this list are served test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        //revisar si se debe o no eliminar la funcion ADS
        Boolean yearBool = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (yearBool) { adContainerView.setVisibility(View.GONE); }
        else { adContainerView.setVisibility(View.VISIBLE); }

        // Posting defers loading until after layout, so getAdSize can read the container's real
        // width instead of falling back to the full screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
///////////////////////////////
///////////////////////////////////////////////////
//FIN ADMOB
///////////////////////////////////////////////////

        //TEXTO DE PAUSA, POR DEFECTO/////////////////
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);
////////////////////////////////////////////////////

        // get preferences ///////////////////////////////////////
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Always 40, so the timer below starts at 40000 ms.
        duration = Integer.parseInt("40");
//////////////////////////////////////////////////////////////
        // bar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A 180 degree rotation mirrors the bar, so it empties toward the opposite end as progress
        // falls.
        progressBar.setRotation(180);
        //contador
        textView = (TextView) findViewById(R.id.timer);
        //voz
        ttsManager = new TTSManager();
        // Must run before any initQueue call made by the timer or the buttons.
        ttsManager.init(P8.this);

        // Crear el temporizador
        long mSegundos = (duration * 1000);
        // 40 seconds becomes 40000 ms; 100 is passed as the second argument.
        countDownTimer = new CountDownTimer( (mSegundos), (100) ) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // While paused or leaving, the timer cancels itself instead of updating, and
                // timeRemaining keeps the value from the previous tick.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 40 the divisor is 400: 40000 ms gives 100, 20000 gives 50, and
                    // 399 gives 0. The text shows whole seconds, so 39999 ms displays 39.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Precision is limited to the last tick before a pause.
                    timeRemaining = millisUntilFinished;

                } else {
                    // Detener la cuenta regresiva
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                // Stops a finish that arrives after a pause or exit from navigating anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on when the switch has never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEj = ejercicioName;
                    ttsManager.initQueue(nombreEj);
                }
                progressBar.setProgress(0);

                //SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(P8.this, M8.class);
                startActivity(intent);

                // Passing zero for both animations makes steps appear to swap in place.
                overridePendingTransition(0, 0);

                // Closes this activity and the ones below it with the same affinity, so back
                // cannot return to earlier steps.
                finishAffinity();

            }
        }.start();

        ImageView close = findViewById(R.id.buttonClose);
        // Opens the exit confirmation and pauses; the timer stops on its next tick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abrir el diálogo de cierre
                DialogCerrarRutina dialog = new DialogCerrarRutina(P8.this);
                gifImageView.stopAnimation();
                // Cuando se presiona el ImageView, al pausa
                isPaused = true;

            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        // Pauses, then offers a text/plain message through a chooser.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Cuando se presiona el ImageView, al pausa
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //BOTONES DE MOVIMIENTO
        ImageView play = findViewById(R.id.continuar);
        // Resume: speaks a cue, restarts the GIF, clears both flags and replaces the timer with
        // one that starts from timeRemaining.
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn);
                }

                gifImageView.startAnimation();
                // Reanudar la cuenta regresiva
                isPaused = false;
                isCanceled = false;

                // Crear el temporizador
                long tiempoRestante = timeRemaining;
                // The previous timer is cancelled first; otherwise pressing resume while it still
                // ran would leave two timers writing to the same views and both reaching onFinish.
                countDownTimer.cancel();
                // Its callbacks repeat the first timer's, so a change to one must be copied to the
                // other.
                countDownTimer = new CountDownTimer( (tiempoRestante), (100) ) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 40, so the scale does not change: 10000 ms
                            // remaining gives 25.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;

                        } else {
                            // Detener la cuenta regresiva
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
                            String nombreEj = ejercicioName;
                            ttsManager.initQueue(nombreEj);
                        }
                        progressBar.setProgress(0);

                        //ENTRENAMIENTO SIGUIENTE ACTIVIDAD
                        Intent intent = new Intent(P8.this, M8.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        finishAffinity();

                    }
                }.start();

            }
        });


        ImageView pause = findViewById(R.id.pausa);
        // Only sets the flag; the running timer cancels itself on its next tick, and the remaining
        // time stays in timeRemaining for resume.
        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Cuando se presiona el ImageView, al pausa
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn);
                }
            }
        });


        ImageView left = findViewById(R.id.left);
        // Raises both flags so no pending tick or finish acts, speaks ejercicio0Name and opens M7.
        // finish() closes only this activity, unlike finishAffinity on completion.
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEj = ejercicio0Name;
                    ttsManager.initQueue(nombreEj);
                }

                //ENTRENAMIENTO ANTERIOR ACTIVIDAD
                Intent intent = new Intent(P8.this, M7.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        // Same as going back, but opens M8 and speaks ejercicioName.
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEj = ejercicioName;
                    ttsManager.initQueue(nombreEj);
                }

                //ENTRENAMIENTO SIGUIENTE ACTIVIDAD
                Intent intent = new Intent(P8.this, M8.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                finish();
            }
        });

///////////////////////////////////////////////////
//ANUNCIO FULLSCREEN DE ADMOB
///////////////////////////////////////////////////
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The unit id comes from resources, and the result arrives asynchronously in one of the
        // two callbacks below.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Cleared on failure so mostrarAnuncioInt skips showing.
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart(){
        super.onStart();

        // The animation restarts on every return to the foreground, unless isPaused is set.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop(){
        super.onStop();

        // Stopped whenever the activity is hidden; onStart restarts it only when not paused, so a
        // pause survives leaving and returning.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed() {

        // Back opens the confirmation dialog and pauses instead of calling super, so it never
        // leaves the step directly.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /**
     * Its constructor builds and shows the dialog. As an inner class it changes P8's fields and
     * calls its methods directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {


            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back also dismisses it; every dismissal except Salir leaves isPaused
            // set, and the play button is needed to resume.
            dialog.setCancelable(true);
            // The transparent window lets the layout's own background shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Cerrar ventana emergente
                    dialog.dismiss();
                }
            });

            // Exit closes the step stack, opens Clase6Nivel2Entreno20 and may show the
            // interstitial, then sets isCanceled so the timer cannot open M8 afterwards.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Salir
                    dialog.dismiss();
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel2Entreno20.class);
                    startActivity(intent);

                    //FULLSCREEN DE ADMOB
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // Only dismisses the dialog; the countdown stays paused until the play button builds a
            // new timer.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Cerrar ventana emergente
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

///////////////////////////////////////////////////
//ANUNCIO FULLSCREEN DE ADMOB
///////////////////////////////////////////////////
    private void mostrarAnuncioInt(){
        // Shows the interstitial only when the subscription flag is false and an ad has finished
        // loading.
        Boolean monthlyBool = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!monthlyBool) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P8.this);
            }
        }
    }

///////////////////////////////////////////////////
//ANUNCIO DE ADMOB
///////////////////////////////////////////////////
    @Override
    public void onPause() {
        // Pauses the banner before super.onPause, and does nothing if loadBanner has not yet run.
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
        // Frees the banner; isCanceled stops any later timer callback from starting the next
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a new AdView that replaces whatever the container held. The size must be
     * set before loadAd.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width and height of ad container using the getAdSize() method.
        AdSize adSize = getAdSize();

        // Set the ad view's ad size to the ad size.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels, and 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
///////////////////////////////////////////////////
///////////////////////////////////////////////////
//FIN ADMOB BANNER
///////////////////////////////////////////////////
///////////////////////////////////////////////////
}

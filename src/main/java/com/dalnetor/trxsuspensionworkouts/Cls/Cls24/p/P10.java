/*
 * Runs one timed exercise of a routine on a portrait screen: it shows the exercise name and
 * animated gif, counts down 50 seconds with a number and a reversed progress bar, then optionally
 * whistles and speaks a name and moves on to M10. Pausing is cooperative: most buttons and dialogs
 * only set isPaused or isCanceled, the running CountDownTimer cancels itself on its next tick, and
 * timeRemaining keeps the last running value so the continue button can start a fresh timer from
 * there. The previous and next buttons jump to M9 or M10 at once. A stored subscription flag
 * decides whether the banner container is visible and whether the interstitial is shown on exit,
 * and the banner's lifecycle calls follow the activity's own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Banner unit id used by loadBanner; the interstitial takes its unit id from a string resource
     * instead.
     */
    private final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //Bloque
    /**
     * Set once in onCreate: ejercicioName is the title and is spoken when the timer ends or next
     * is pressed, and ejercicio0Name is spoken when going back.
     */
    String ejercicioDesc, ejercicioVideo, ejercicioGif, ejercicioName, ejercicio0Name;
    private SharedPreferences sharedPref;
    /**
     * Length of the exercise in seconds; it also sets the progress scale, see onTick.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Setting either flag makes the running timer cancel itself at its next tick (every 100 ms)
     * and makes onFinish return early, so the screen never moves on by itself while paused or
     * closed.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Last millisUntilFinished seen by a running tick; the continue button restarts from it.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private CountDownTimer countDownTimer;

    /**
     * Subscription flags live in this private file (mode 0), apart from the default preferences
     * that hold the whistle and voice switches read through sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a subscription that was never saved counts as no
     * subscription and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String SubID) {
        return getPreferenceObject().getBoolean(SubID, false);
    }
    public void saveSubscribeItemValueToPref(String SubID, boolean value) {
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        getPreferenceEditObject().putBoolean(SubID, value).commit();
    }

    /////admob banner
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner, so it stays null until the posted layout callback runs; the lifecycle
     * methods below check for that.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotating the device does not recreate the activity and restart
        // the countdown from the full duration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ////TEXTO EJERCICIOS
        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z80);
        ejercicioDesc = getResources().getString(R.string.Desc_z80);
        ejercicioGif = Gifs.z80;
        // Passed unchanged to the detail screen, together with the title, description and gif.
        ejercicioVideo = "ua4CCDebjy0";

        //Publicar titulo ejercicio
        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        //Gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Kept in a field because onStart, onStop and every pause handler start or stop its
        // animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Icono header
        ImageView circuloEjer = (ImageView) findViewById(R.id.ejer10);
        circuloEjer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the drawable's shape and replaces its colors with the red tint.
        circuloEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageHeader = (ImageView)findViewById(R.id.image);
        imageHeader.setImageResource(R.drawable.clases_24);

        //Variables compartir
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;
        //Variable efecto clic
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.info);
        //Clic header
        linearLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Pausar animacion////////////////////////77
                gifImageView.stopAnimation();
                // Only pauses: the timer stops at its next tick and nothing restarts it on return,
                // so the user has to press continue.
                isPaused = true;

                //Intento para enviar info a la nueva actividad
                Intent intent = new Intent(P10.this, DetailActCls.class);
                // titulo, desc, gifUrl and videoId are final copies so this anonymous listener can
                // capture them; the detail screen reads them back under these four extra keys.
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                //Poner en marcha actividad
                startActivity(intent);
            }
        });

        //////////ADMOB
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Register test devices. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);

        //Si suscripcion adcontainer off
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only visibility depends on the subscription; the posted loadBanner call below runs
            // in both branches.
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
                        // Posted to the container's queue so it runs after layout, when getWidth
                        // returns the real width that getAdSize uses.
                        loadBanner();
                    }
                });

        ////////////////////CUENTA ATRÁS
        //Descanso PREPARATE
        final TextView textDescanso = (TextView) findViewById(R.id.textPausa);
        // The pause label starts with the get-ready text, and nothing in this class changes it
        // afterwards.
        textDescanso.setText(R.string.preparate);
        //Preferencias de sonido y voz
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //Recibir duracion clase
        String s = "50";
        // Fixed at 50 seconds, parsed from a literal string; millisInFuture below becomes 50 *
        // 1000 = 50000.
        duration = Integer.parseInt(s);
        //Barra progreso inversa
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the opposite direction as the progress value
        // falls.
        progressBar.setRotation(180);
        //Texto contador
        textView = (TextView) findViewById(R.id.timer);
        //Texto a audio
        ttsManager = new TTSManager();
        // init receives the activity as its context before any initQueue call in the handlers
        // below.
        ttsManager.init(this);
        //Duracion de rutina
        final long millisInFuture = duration * 1000;

        //Boton info clases
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Pausar animacion////////////////////////77
                gifImageView.stopAnimation();
                isPaused = true;

                // The dialog shows itself from its constructor; closing it does not resume the
                // timer, which stays paused until continue is pressed.
                new DialogInfoClases24NoEquip(P10.this);
            }

        });

        //Tiempo entrenando
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            // Runs every 100 ms. With duration 50 and 37450 ms left, the text shows 37 (integer
            // division by 1000) and the progress is 37450 / 500 = 74, so the value falls from 100
            // at the start to 0.
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled){
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished/(duration*10));
                    progressBar.setProgress(progress);
                    // Store the remaining time
                    timeRemaining = millisUntilFinished;
                }else{
                    // A paused or canceled timer stops itself here rather than being stopped by
                    // the handlers, which leaves timeRemaining at the last running tick.
                    cancel(); //Cancels the CountDownTimer.
                }
            }

            public void onFinish() {
                // Guards the move on: without it, a timer finishing during a pause or after the
                // screen is closed would still open the next activity.
                if (isPaused || isCanceled) {
                    return;
                }
                //Sonido fin silbato
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle and the voice each default to on when their preference has never
                    // been set.
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Leer nombre ejercicio siguiente
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                //Poner progreso barra a 0
                progressBar.setProgress(0);
                //Abrir siguiente actividad segura
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        //Windows Diea cerrar tiempo vid
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button and back both go through this confirmation dialog and pause the
                // workout; only the dialog's exit button leaves the screen.
                new DialogCerrarRutina(P10.this);
                //Pausar animacion////////////////////////77
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        //Windows Diea compartir ejercicio
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Pausar animacion////////////////////////77
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares plain text through the system chooser; the workout stays paused after the
                // user returns.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Continuar
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Leer continuar
                if (sharedPref.getBoolean("voz", true)){
                    // Speech is queued before the timer is rebuilt, and only when the voice
                    // preference is on (default true).
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                //Recuperar ultimo tiempo segundos
                final long millisInFuture = timeRemaining;
                // The old timer is canceled before the field is replaced, so only one keeps
                // ticking; pressing again restarts from the latest timeRemaining.
                countDownTimer.cancel();

                //Tiempo entrenando
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    // Same tick and finish logic as the first timer in onCreate; both copies must
                    // be changed together.
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Store the remaining time
                            timeRemaining = millisUntilFinished;
                        }else{
                            cancel(); //Cancels the CountDownTimer.
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        //Sonido fin silbato
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        //Leer nombre ejercicio siguiente
                        if (sharedPref.getBoolean("voz", true)){
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        //Poner progreso barra a 0
                        progressBar.setProgress(0);
                        //Abrir siguiente actividad segura
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        //Pausar
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Pausar animacion////////////////////////77
                gifImageView.stopAnimation();
                // The voice says the pause text at once, while the pause itself takes effect at
                // the next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        //Anterior
        ImageView buttonAnterior = (ImageView) findViewById(R.id.left);
        buttonAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Parar cuanta atras
                isPaused = true;
                // Both flags are set before leaving, so the timer neither updates views nor opens
                // M10 after this screen is closed.
                isCanceled = true;
                //Leer nombre ejercicio anterior
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                //Abrir actividad anterior
                Intent intent = new Intent(P10.this, M9.class);
                // Goes back to M9 and closes only this activity with finish().
                startActivity(intent);
                overridePendingTransition(0, 0); //Poner transicion 0 entre actividades
                finish(); //Cerrar la actividad
            }
        });
        //Siguiente
        ImageView buttonNext = (ImageView) findViewById(R.id.right);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Parar cuanta atras
                isPaused = true;
                isCanceled = true;
                //Leer nombre ejercicio siguiente
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                //Abrir siguiente actividad segura
                Intent intent = new Intent(P10.this, M10.class);
                // Skips straight to M10 without waiting for the countdown to end.
                startActivity(intent);
                overridePendingTransition(0, 0); //Poner transicion 0 entre actividades
                finish(); //Cerrar la actividad
            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loaded once when the screen opens; mInterstitialAd stays null until onAdLoaded runs and
        // is set back to null when the load fails.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    //Start watch Animation
    @Override
    protected void onStart() {
        // After returning from another screen, the gif animates again only if the workout isn't
        // paused, so a paused screen stays still.
        super.onStart();
        //Iniciar animacion watch
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //Stop watch Animation
    @Override
    protected void onStop() {
        // Stops the gif whenever the screen is hidden; the timer itself is left as it is.
        super.onStop();
        //Stop animacion
        gifImageView.stopAnimation();
    }

    //mostrar cuadro dialogo al salir
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the close dialog and pauses the workout.
        new DialogCerrarRutina(this);
        //Pausar animacion////////////////////////77
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Ventana dialogo cerrar rutina
    private class DialogCerrarRutina {
        //Crear dialogo cerrar rutina
        private DialogCerrarRutina(Context ctx) {
            // Inner class so its buttons can reach the activity's flags, startActivity, finish and
            // mostrarAnuncioInt.
            final Dialog dialog = new Dialog(ctx);
            //Sin titulo superior del dialogo
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //Poder cerrar con atras
            dialog.setCancelable(true);
            //Fondo transparente
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //Asignar xml
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //Boton X cerrar ventana
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            //Boton cerrar rutina
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            //Boton continuar rutina
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            //////////////////////CERRAR//////////////////////////////////////////
            //Clic x cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //////////////////////CERRAR RUTINA/////////////////////////////////////////
            //Clic salir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Volver a la lista de la clase
                    startActivity(new Intent(getApplicationContext(), Cl24Act.class));
                    // Opens the class list, tries the interstitial, then marks the timer canceled
                    // and finishes this screen, so the timer cannot open M10 afterwards.
                    mostrarAnuncioInt();
                    //Stop actividad en curso
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            //////////////////////CONTINUAR//////////////////////////////////////////
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only dismisses the dialog; the workout stays paused until the
                    // screen's own continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //Anuncio intersticial//////////////////////////////////////////////////////////////////////////////
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt(){
        // Subscribers never see the interstitial; everyone else sees it only if a load has already
        // succeeded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    //////////admob
    @Override
    public void onPause() {
        // The banner's lifecycle follows the activity's; the null checks cover the time before
        // loadBanner has run.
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
        // Marks the timer canceled so that a tick or finish arriving after destruction does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Create the adaptive banner and start loading it. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Replace the container content with the ad view
        adContainerView.removeAllViews();
        // The container's previous content is removed first, so this AdView is the only one shown.
        adContainerView.addView(adView);
        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Step 4 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size from the container width. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Container width in pixels, which is 0 if the container hasn't been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size: a 1080 px container at density 2.75 gives
        // (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

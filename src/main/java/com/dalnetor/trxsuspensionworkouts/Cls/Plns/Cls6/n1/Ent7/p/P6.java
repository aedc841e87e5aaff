/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise title and animated
 * image, counts down 40 seconds with a progress bar, and on reaching zero plays a whistle and
 * speech, then opens M6. Buttons pause the count, resume it from the last remaining time, skip
 * back to M5 or forward to M6, share, open details, or exit through a confirmation dialog. The
 * timer callbacks and the click handlers share the isPaused, isCanceled and timeRemaining fields:
 * the handlers set the flags, and the timer reads them on its next tick. A banner ad is hidden
 * when the stored subscription flag is true, and a loaded interstitial is shown on exit only for
 * users without that flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Each countdown callback runs through the isPaused and isCanceled flags, so a flag set by a click
 * handler takes effect at the timer's next 100 ms tick rather than at once.
 */
public class P6 extends AppCompatActivity {

    // ID de su unidad de anuncio AdMob
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // Etiqueta registro aplicación
    private static final String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why the lifecycle
     * methods below check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Holds the loaded interstitial, or null while loading or after a load failure;
     * mostrarAnuncioInt shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;

    private TTSManager ttsManager = null;

    /**
     * Default preferences holding the "pito" and "voz" switches, separate from the subscription
     * file PREF_FILE.
     */
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    /**
     * Set by pause, info, share, detail, close and skip actions; it stops the running timer at its
     * next tick and keeps onStart from restarting the animation.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen for good (skip, exit dialog, destroy), so a pending onFinish
     * returns early and does not open M6 a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by a tick, in milliseconds; continuar builds the new timer from it,
     * and it is still 0 if continuar is pressed before any tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Countdown length in seconds, also used as the divisor base for the progress percentage.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;

    //Shared Preference File
    public static final String PREF_FILE = "MyPrfTRX";

    //Metodos para obtener y guardar el valor de la suscripcion
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never saved, so users count as not subscribed until the flag
     * is stored as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    String ejercicio0Name;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //INFO
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        // Pausing first means the countdown stops at its next tick while the info dialog is up;
        // only the continuar button resumes it.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno7 (P6.this);
            }
        });

        //EJERCICIO 0
        ejercicio0Name = getResources().getString(R.string.z39);

        //EJERCICIO 7
        ejercicioName = getResources().getString(R.string.z43);
        ejercicioDesc = getResources().getString(R.string.Desc_z43);
        ejercicioGif = Gifs.z43;
        ejercicioVideo = "4h8Kr1iYGqs";

        // Only ejer11 to ejer15 are looked up here, and each is hidden with GONE, so it takes no
        // space in the layout.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView textViewEjercicio = findViewById(R.id.titulo);
        textViewEjercicio.setText(ejercicioName);

        // Inicializa el GifImageView
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Barra Horizontal
        ImageView ejer6 = (ImageView) findViewById(R.id.ejer6);
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape (its alpha) but paints it entirely in the red color.
        ejer6.setColorFilter(ContextCompat.getColor(this.getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Imagen superior
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Copied into final locals so the anonymous listener below captures these exact values for
        // the detail screen's extras.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info_ejercicio = (LinearLayout) findViewById(R.id.info);
        info_ejercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Passes the title, description, image and video strings under the keys "titulo",
                // "desc", "gif" and "video", which DetailActCls reads under those names.
                Intent intent = new Intent(P6.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //INICIALIZAR ANUNCIOS

        // Registra la version del SDK de anuncios
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ids as test devices for every ad request made after this
        // call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Encuentra el contenedor de anuncios
        adContainerView = findViewById(R.id.ad_view_container);

        //Si el usuario se ha suscrito a la version PRO, el banner publicitario no se muestra
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // GONE removes the container from layout, although loadBanner is still posted below
            // and builds an AdView inside it.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Activa los anuncios persistentes
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the view's queue delays the call until after the current layout pass,
                // so getAdSize can usually read a measured container width.
                loadBanner();
            }
        });

        //TEXTO PREPARACION
        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        //INICIO
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds becomes 40 * 1000 = 40000 ms below, updated every 100 ms.
        duration = Integer.parseInt("40"); // Duracion del contador en segundos
        progressBar = findViewById(R.id.progressBar); // Obtener referencia a la barra de progreso
        // Rotating 180 degrees mirrors the bar, so it fills and drains from the opposite side to
        // its default.
        progressBar.setRotation(180); // Barra de progreso da el giro
        textView = findViewById(R.id.timer); // Referencia al TextView para mostrar el segundero

        ttsManager = new TTSManager(); //Cargar voz
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) { // Duracion del timer (duration) y intervalo de actualizacion (tiempo cambio del segundero en milisegundos)
            public void onTick(long millisUntilFinished) {
                // Cuando se pausa el contador, se detiene la actualización
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39950 ms shows "39" and the label reaches "0"
                    // only in the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration * 10 turns milliseconds into a 0 to 100 value: with
                    // duration 40, 40000 / 400 = 100, 20000 / 400 = 50, and 399 / 400 = 0.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Porcentaje del tiempo total que queda
                    progressBar.setProgress(progress); // Colocar barra de progreso a esa posicion
                    // Guarda el tiempo restante actual en la variable timeRemaining
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick stops this timer; continuar later replaces
                    // it with a new one built from timeRemaining.
                    cancel(); // Cancelar el CountDownTimer si se ha pausado o cancelado
                }
            }

            public void onFinish() {
                // Guards against a finish arriving after the screen was paused, skipped or
                // destroyed, which would otherwise whistle and open M6.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true, so sound and speech are on unless the
                // user stored false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext()); // Reproducir pitido
                }

                if (sharedPref.getBoolean("voz", true)) {
                    //Texto a voz
                    String printText = ejercicioName;
                    ttsManager.initQueue(printText);
                }

                // Forces the bar to empty, since the last tick may have left it at a small
                // positive value.
                progressBar.setProgress(0); // Colocar la barra de progreso a 0
                Intent siguiente = new Intent(P6.this, M6.class); // Ir a la sigte. actividad
                startActivity(siguiente);
                P6.this.overridePendingTransition(0, 0);  // Establecer el efecto de transición sin animación
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the back button from M6 does not return here; the manual skip
                // buttons use finish instead.
                P6.this.finishAffinity();
            }
        }.start(); // Iniciar el contador

        //CERRAR
        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it right away, so the reference is not needed
                // afterwards.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //COMPARTIR
        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // An ACTION_SEND with text/plain, wrapped in a chooser so the user picks the
                // target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //CONTINUAR
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    //Texto a voz
                    String printText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(printText);
                }

                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels the old timer in case it was still running, so two timers never tick
                // together.
                countDownTimer.cancel();
                // The new timer runs only the remaining time, but progress still divides by the
                // full duration, so the bar resumes where it stopped: 18000 ms left gives 45.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Cuando se pausa el contador, se detiene la actualización
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10)); // Porcentaje del tiempo total que queda
                            progressBar.setProgress(progress); // Colocar barra de progreso a esa posicion
                            // Guarda el tiempo restante actual en la variable timeRemaining
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Cancelar el CountDownTimer si se ha pausado o cancelado
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext()); // Reproducir pitido
                        }
                        //Texto a voz
                        if (sharedPref.getBoolean("voz", true)) {
                            String printText = ejercicioName;
                            ttsManager.initQueue(printText);
                        }

                        progressBar.setProgress(0); // Colocar la barra de progreso a 0
                        Intent siguiente = new Intent(P6.this, M6.class);
                        startActivity(siguiente);
                        P6.this.overridePendingTransition(0, 0);  // Establecer el efecto de transición sin animación
                        P6.this.finishAffinity();
                    }
                }.start(); // Iniciar el contador
            }
        });

        //PAUSAR
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here; the running timer notices it at its next tick, at
                // most about 100 ms later, and cancels itself.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    //Texto a voz
                    String printText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(printText);
                }
            }
        });

        //RETROCEDER
        ImageView retroceder = (ImageView) findViewById(R.id.left);
        retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel on its next tick, and onFinish
                // returns early if it fires before this activity is gone.
                isPaused = true;
                isCanceled = true; // variable para evitar que siga el cronometro

                if (sharedPref.getBoolean("voz", true)) {
                    //Texto a voz
                    String printText = ejercicio0Name;
                    ttsManager.initQueue(printText);
                }

                // Going back opens M5 as a new activity and finishes this one instead of popping
                // the back stack.
                Intent intent = new Intent(P6.this, M5.class);
                startActivity(intent);
                P6.this.overridePendingTransition(0, 0);  // Establecer el efecto de transición sin animación
                finish();
            }
        });

        //AVANZAR
        ImageView avanzar = (ImageView) findViewById(R.id.right);
        avanzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true; // variable para evitar que siga el cronometro

                if (sharedPref.getBoolean("voz", true)) {
                    //Texto a voz
                    String printText = ejercicioName;
                    ttsManager.initQueue(printText);
                }

                // Skipping forward speaks the same name as the automatic finish, so both routes to
                // M6 announce it the same way.
                Intent siguiente = new Intent(P6.this, M6.class);
                startActivity(siguiente);
                P6.this.overridePendingTransition(0, 0);  // Establecer el efecto de transición sin animación
                finish();
            }
        });

        // Inicializa el SDK móvil Google AdMob.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        //Carga el anuncio intersticial (interstitial_ad_unit_id)
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),adRequest, new InterstitialAdLoadCallback() {
                    // The load runs asynchronously; until one of these callbacks fires,
                    // mInterstitialAd stays null and exiting shows no interstitial.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field on failure keeps a stale ad from being shown.
                        mInterstitialAd = null;
                    }
                });

    }

    // Inicia la animación del GifImageView
    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the animation stopped when the user returns, for example from the detail screen,
        // while the countdown is still paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Detiene la animación del GifImageView
    @Override
    protected void onStop() {
        super.onStop();
        // Always stops the animation when the screen is hidden, whatever the pause state.
        gifImageView.stopAnimation();
    }

    //Boton salir
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Muestra el anuncio intersticial (si el usuario no esta suscrito a la version PRO)
    private void mostrarAnuncioInt() {
        // Subscribed users get no interstitial; the others see one only if it has finished
        // loading.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    //ANUNCIOS PERSISTENTES

    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause and resumed after its resume.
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
        // Marks the screen cancelled so a timer still scheduled does not tick into destroyed views
        // or start M6.
        isCanceled = true;
        super.onDestroy();
    }

    //Carga el banner
    private void loadBanner() {
        // Crea anuncio de banner
        adView = new AdView(this);
        // The banner uses this fixed unit id, while the interstitial reads its id from string
        // resources.
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first means only one AdView is ever inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Obtiene el tamano de anuncio.
        AdSize adSize = getAdSize();
        // The size is fixed before loadAd, which the ads library needs for a banner.
        adView.setAdSize(adSize);

        // Cargue el anuncio de banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Determine el tamano de anuncio
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container was not measured yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels: 1080 px at density 2.625 gives (int)
        // 411.4 = 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an adaptive banner of that width for the current orientation; the library
        // chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //DIALOGO CERRAR LA RUTINA
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets back or a tap outside close the dialog, with the same effect as the
            // two dismiss buttons: the timer stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Closing and continuing only dismiss the dialog, so the countdown resumes only
            // through the continuar button on the screen.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears this activity and those below it with the same affinity, then starts
                    // the Clase6Nivel1Entreno7 screen from the application context.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno7.class));
                    // Shows the interstitial after leaving the workout, if the user has no
                    // subscription flag and an ad has loaded.
                    mostrarAnuncioInt();
                    isCanceled = true; // variable para evitar que siga el cronometro
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Shown from the constructor, so each `new DialogCerrarRutina` opens a fresh dialog.
            dialog.show();
        }
    }

}

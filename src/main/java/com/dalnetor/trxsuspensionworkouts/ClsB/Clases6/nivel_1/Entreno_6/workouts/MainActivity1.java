/*
 * Runs one timed exercise of a workout: it shows the exercise title, an animated GIF and a
 * 35-second countdown with a progress bar and voice prompts, plus banner and interstitial ads
 * unless the monthly subscription flag is stored. The fields isPaused and isCanceled are the
 * shared state between the buttons, the close dialog, the lifecycle methods and the timer: a
 * handler sets them, and the running timer cancels itself on its next tick. The last remaining
 * time is kept in timeRemaining so the start button can rebuild a timer from that point. When the
 * countdown ends, onCountdownFinish whistles, speaks the next exercise and replaces this screen
 * with Pause_2; the close dialog can instead open the routine screen Clase6Nivel1Entreno6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Built and initialised near the end of onCreate; click handlers that speak run only after
     * that, so they see a non-null instance.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds, used both to build the first timer's millisecond span and as the
     * divisor for the progress value.
     */
    private int duration;
    private TextView textView;
    /**
     * Set by every handler that interrupts the exercise; cleared only by the start button.
     */
    private boolean isPaused = false; // Variable para verificar si el temporizador está en pausa
    private boolean isCanceled = false; // Variable para verificar si el temporizador está cancelado
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a tick, so it lags the real remaining time by at most one
     * tick; the start button resumes from it.
     */
    private long timeRemaining = 0; // Variable para almacenar el tiempo restante
    String ejercicioGif;// nombre del gif
    String ejercicioDesc;// descripcion del ejercicio
    String ejercicioName;//nombre del ejercicio
    String ejercicioNext;//nombre del ejercicio siguiente
    String ejercicioVideo;
    /**
     * Default preferences holding the "voz" (voice) and "pito" (whistle) switches, both read with
     * true as the default; subscription flags live in PREF_FILE instead.
     */
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An item never stored reads as false, so ads stay visible until a subscription flag is
     * written as true.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is discarded here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Igualmente forzamos el Activity en modo vertical


        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog only sets isPaused; the timer stops itself on its next tick and
        // stays stopped until the start button is pressed.
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;// Pausar el temporizador
                new DialogInfoClases6Nivel1Entreno6(MainActivity1.this);
            }
        });

        // Name and description read the same string resource, so the detail screen receives the
        // name as its description.
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_02);

        ImageView imagenHeader;
        imagenHeader = findViewById(R.id.image);
        imagenHeader.setImageResource(R.drawable.clases_b_06);
        // textview
        TextView textview;
        textview = findViewById(R.id.titulo);
        textview.setText(ejercicioName);
        // set gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // Final copies so the anonymous click listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        ImageView ej1;
        ej1 = findViewById(R.id.ejer1);
        ej1.setImageResource(R.drawable.ic_tool_8);


        LinearLayout info1 = findViewById(R.id.info);
        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;// Pausar el temporizador
                // The detail screen reads these four extras by the keys titulo, desc, gif and
                // video.
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        sharedPref =  PreferenceManager.getDefaultSharedPreferences(this);
        //ajustes de duracion
        final String durat = "35";
        // Parsing the fixed "35" gives 35 seconds.
        duration = (Integer.parseInt(durat));

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the listed test device id are served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);
        // Visibility depends only on the monthly flag; the banner below is requested either way.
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

        // The start button doubles as resume: it clears both flags and rebuilds a timer from
        // timeRemaining, e.g. paused with 12300 ms left gives a new timer of 12300 ms.
        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false; // Reanudar el temporizador
                isCanceled = false;
                // Obtener el tiempo restante del temporizador previamente pausado
                long timeRemainingCopy = timeRemaining;
                // Cancelling the previous timer first keeps at most one timer writing to the text
                // view and progress bar.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemainingCopy, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Si el temporizador está en pausa, salir del bucle
                        if (isPaused || isCanceled ) {
                            cancel();
                            return;
                        }

                        // Actualizar la interfaz de usuario con el tiempo restante
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Divides by duration*10 to turn milliseconds into a 0–100 value: with 35
                        // s the divisor is 350, so 35000 ms gives 100 and 17500 ms gives 50.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        // Guardar el tiempo restante del temporizador actual
                        timeRemaining = millisUntilFinished;
                    }

                    public void onFinish() {
                        // A timer that reaches its end after the user paused or left must not
                        // advance to the pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // The resume prompt is spoken only when the voice switch is on, which is the
                // default.
                if (sharedPref.getBoolean("voz", true)) {
                    String say = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(say);
                }
            }
        });

        ImageView stop = (ImageView) findViewById(R.id.pausa);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String say = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(say);
                }
                // The timer keeps running until its next tick reads this flag.
                isPaused = true; // Pausar el temporizador
            }
        });
        ImageView left= (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor; the local reference is
                // never used.
                DialogCerrarRutina dialogcerrar = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;// Pausar el temporizador
                // Setting isCanceled as well as isPaused means a late onFinish also does nothing;
                // pressing Continue in the dialog only dismisses it, so the user must press start
                // to resume.
                isCanceled = true;// Parar el temporizador
            }
        });
        ImageView forward = (ImageView) findViewById(R.id.right);
        // Skips ahead to the pause screen without the whistle and without finish(), so this
        // activity stays on the back stack with its timer stopped.
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelar temporizador
                isPaused = true;// Pausar el temporizador
                isCanceled = true;// Parar el temporizador
                if (sharedPref.getBoolean("voz", true)) {// SONIDO DE VOZ
                    String say = getResources().getString( R.string.pausa);
                    // The next exercise name is appended directly, with no separator added here.
                    say += ejercicioNext;
                    ttsManager.initQueue(say);
                }
                // Iniciar la actividad PAUSA
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Desactivar animación
                overridePendingTransition(0, 0);
            }
        });
        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the left arrow, this sets only isPaused, so resuming is possible after
                // Continue.
                DialogCerrarRutina dialogcerrar = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;// Pausar el temporizador

            }
        });
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;// Pausar el temporizador
                // Opens the system chooser with a plain-text message.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String codeTxt = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, codeTxt);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Get a reference to the ProgressBar and TextView in the layout
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so the falling progress value shrinks from the
        // opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Create an instance of the TTSManager class
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity1.this);

        // 35 * 1000 = 35000 ms, computed in int and widened to long.
        final long millisInFuture = duration*1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first timer starts as soon as the screen is created, with 100 as the tick interval,
        // the same as the resumed timer.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // Si el temporizador está en pausa, salir del bucle
                if (isPaused || isCanceled ) {
                    cancel();
                    return;
                }

                // Actualizar la interfaz de usuario con el tiempo restante
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);
                // Guardar el tiempo restante del temporizador actual
                timeRemaining = millisUntilFinished;
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        // Inicializa el SDK de AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Crea una solicitud de anuncio de pantalla completa
        AdRequest adRequest = new AdRequest.Builder().build();

        // mInterstitialAd stays null until loading succeeds and is reset to null on failure;
        // mostrarAnuncioInt checks for that null.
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

    /**
     * The animation restarts whenever the activity becomes visible, unless isPaused is set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Coming back after a pause leaves the GIF still until the start button is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the countdown keeps running while the activity is not
        // visible unless a flag was set.
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave the screen; it shows the close dialog and pauses.
     */
    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogcerrar = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;// Pausar el temporizador
    }

    /**
     * Called only from a timer's onFinish after both flags were checked, so it runs once per
     * uninterrupted countdown.
     */
    private void onCountdownFinish() {
        // Set the progress bar to 0 when the countdown is finished
        progressBar.setProgress(0);
        //pito
        if (sharedPref.getBoolean("pito", true)) {
            // Whistle plays only when "pito" is on, which is the default.
            SoundPool.playWhistle(getApplicationContext());
        }
        //Voz
        if (sharedPref.getBoolean("voz", true)) {// SONIDO DE VOZ
            String say = getResources().getString(R.string.pausa);
            say += ejercicioNext;
            ttsManager.initQueue(say);
        }
        // Iniciar la actividad PAUSA
        Intent intent = new Intent(this, Pause_2.class);//dir. proxima clase
        startActivity(intent);
        //desactivar animacion entre clases
        overridePendingTransition (0, 0);
        // finish() removes this exercise from the back stack, so backing out of Pause_2 does not
        // return to a finished timer.
        finish();
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the checks here and below.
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
        // Any timer still scheduled sees this flag, cancels on its next tick, and its onFinish
        // returns without starting Pause_2.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The banner uses this constant unit id, while the interstitial reads its id from a string
        // resource.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated load never stacks two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an adaptive banner, e.g. 1080 px at
     * density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void mostrarAnuncioInt(){
        // The interstitial shows only when the monthly flag is false and an ad has finished
        // loading.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    /**
     * Confirmation dialog for leaving the exercise; everything happens in the constructor, which
     * wires three buttons and shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets a tap outside or back close it, leaving the timer paused as
            // the caller set it.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // Closing through the close icon or through Continue only dismisses; the caller's
            // flags stay set.
            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();// Cerrar el dialog
                }
            });
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the routine screen. isCanceled below stops this exercise's timer on its
                    // next tick.
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno6.class);
                    startActivity(intent);

                    // Only the monthly flag decides whether the interstitial is shown.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else {
                        mostrarAnuncioInt();
                    }
                    isCanceled = true;// Parar el temporizador
                    dialog.dismiss();
                    // finish() ends this exercise so the routine screen opened above is what
                    // remains.
                    finish();
                }
            });
            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();// Cerrar el dialog
                }
            });
            dialog.show();
        }
    }
}

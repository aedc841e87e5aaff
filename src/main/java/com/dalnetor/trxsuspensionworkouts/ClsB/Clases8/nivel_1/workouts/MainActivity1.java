/*
 * Runs one timed exercise screen of a suspension-training level. It shows the exercise title, an
 * animated GIF loaded with Glide, and a 30-second countdown drawn on a progress bar and a seconds
 * label. It speaks cues through TTSManager when the "voz" preference allows. onCreate wires the
 * buttons and starts the first countdown, and the shared isPaused, isCanceled and timeRemaining
 * fields let the pause and continue buttons stop one timer and start another from where it left
 * off. When a countdown ends, onCountdownFinish plays a whistle, announces the next exercise and
 * replaces this screen with Pause_2, while subscription flags decide whether the banner container
 * is visible and whether the interstitial is shown when the user quits through DialogCerrarRutina.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private AdView adView;
    /**
     * Banner unit id passed to the AdView in loadBanner; the interstitial takes its unit id from a
     * string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;

    /**
     * Assigned by the load callback in onCreate and set to null on a failed load, so it stays null
     * until a load succeeds; mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Preferences file holding the subscription booleans; the voice and whistle switches are read
     * from the default preferences through sharedPref instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    /**
     * Exercise length in seconds; the countdown total is duration * 1000 ms, and the progress
     * percentage divides the remaining ms by duration * 10.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Set by each control that interrupts the exercise; a running timer cancels itself on its next
     * tick once this is true, and onStart then leaves the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when skipping to the pause screen, quitting or destroying; like isPaused it stops ticks,
     * and it also makes onFinish return without advancing.
     */
    private boolean isCanceled = false;
    /**
     * Both places that create a timer cancel the previous instance first, so a new timer replaces
     * the old one instead of running beside it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by a running tick, in ms; the continue button builds its new timer
     * from this value, so it is the resume point after a pause.
     */
    private long timeRemaining = 0;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    private GifImageView gifImageView;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context opens the same named store whichever
     * screen calls it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously and blocks the caller until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FORZAR ORIENTACION
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // asignar el layout a usar
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stops the GIF and marks the screen paused before building the info dialog; the
                // timer itself stops on its next tick because of isPaused.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases8Nivel1 dialogInfoClases8Nivel1 = new DialogInfoClases8Nivel1(MainActivity1.this);
            }
        });

        // Title, description and next-exercise text all come from the same string resource;
        // ejercicioNext is what the voice announces after the pause cue.
        ejercicioName  = getResources().getString(R.string.trx_01);
        ejercicioDesc  = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo  = "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_08);

        TextView textoTitulo = findViewById(R.id.titulo);
        textoTitulo.setText(ejercicioName);

        // Obtener una referencia al GifImageView
        gifImageView = findViewById(R.id.gifImageView);

// Cargar y mostrar el GIF desde la URL usando Glide
        String gifUrl = ejercicioGif;
        // Glide loads the GIF address from Gifs.trx_01 into the GifImageView asynchronously, so
        // the image may appear after onCreate returns.
        Glide.with(this)
                .load(gifUrl)
                .into(gifImageView);

        //Obtener Ejercicio
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

            ImageView imagen = (ImageView) findViewById(R.id.ejer1);
            imagen.setImageResource(R.drawable.ic_tool_8);

        final LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pauses the exercise first so the countdown stops while the detail screen is
                // open, then sends the local copies captured above as extras.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);

            }
        });


        // Default preferences hold the "voz" (spoken cues) and "pito" (whistle) switches; every
        // read here passes true as the default, so an absent key counts as on.
        sharedPref =  PreferenceManager.getDefaultSharedPreferences(this);
        // The exercise length is fixed at 30 seconds, parsed from a string into duration.
        String progresoPreferencia = "30";
        duration = Integer.parseInt(progresoPreferencia);

        // Hides the ejer11 to ejer15 markers of the shared layout.
        ImageView N5 = (ImageView) findViewById(R.id.ejer11);
        N5.setVisibility(View.GONE);

        ImageView N6 = (ImageView) findViewById(R.id.ejer12);
        N6.setVisibility(View.GONE);

        ImageView N7 = (ImageView) findViewById(R.id.ejer13);
        N7.setVisibility(View.GONE);

        ImageView N8 = (ImageView) findViewById(R.id.ejer14);
        N8.setVisibility(View.GONE);

        ImageView N9 = (ImageView) findViewById(R.id.ejer15);
        N9.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Configura la lista de dispositivos de prueba
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // VERIFICAR OCULTAR O MOSTRAR BANNER SI COMPRO O NO LA SUBSCRIPCION
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Start loading the ad in the background.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // ----------
        // CONTINUAR
        // ----------
        ImageView continuar = (ImageView) findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Resumes by replacing any old timer with a fresh one that counts down from
                // timeRemaining, using the same tick and finish logic as the first timer.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Example: paused with 12,400 ms left, the new timer starts from 12,400 ms, so its
                // label shows 12 and its bar sits near 41 (12,400 / 300).
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        // A tick after a pause or cancel stops this timer instead of updating it,
                        // so timeRemaining keeps the last value shown.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressPercent = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressPercent);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Skipped when paused or canceled, so a stopped timer never moves on to
                        // the pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }

                };
                countDownTimer.start();

                // Sonido continuar
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        // ------
        // Pausa
        // ------
        final ImageView pausa = findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pausing only stops the GIF, speaks the cue and raises isPaused; the running
                // timer cancels itself on its next tick, within about 100 ms.
                gifImageView.stopAnimation();
                // Sonido Pause
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Animacion Pause
                isPaused = true;
            }
        });
        // -----------------
        // Cerrar Actividad
        // -----------------
        final ImageView left = findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // DialogCerrarRutina builds and shows its dialog in its constructor, so creating
                // it is enough; the exercise is paused while it is open.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // ------------------------
        // Proximo ejercicio
        // ------------------------
        final ImageView right = findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Setting both flags makes the running timer cancel and never finish. Unlike
                // onCountdownFinish, this handler does not finish the activity, so it stays on the
                // back stack under Pause_2.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true )) {
                    String weiter = getResources().getString(R.string.pausa);
                    String ejerNext = ejercicioNext;
                    // The spoken text is the pause string followed directly by the next exercise
                    // name, with no separator added.
                    ttsManager.initQueue(weiter + ejerNext);
                }
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);
                // Passing zero for both animations makes the switch to the pause screen instant.
                overridePendingTransition(0,0);
            }
        });

        //--------------------
        //Boton Cerrar
        //--------------------
        final ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the same quit confirmation as the left arrow and the back button.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // --------
        // Compartir
        // --------
        final ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends the app's store page as plain text through the system share chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        //-----------------------
        //Logica
        //-----------------------

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it empty from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The click handlers read ttsManager only when clicked, which happens after onCreate has
        // assigned it here.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Inicia el temporizador para hacer girar la barra de progreso
        long duracionTotal = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duracionTotal, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualiza el estado de la barra de progreso
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progressPercent = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressPercent);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        };
        countDownTimer.start();

        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The interstitial is loaded once per screen and kept in mInterstitialAd; it is only shown
        // from the quit dialog through mostrarAnuncioInt.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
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
    @Override
    protected void onStart() {
        // The GIF restarts on return only if the user had not paused; the timer is not restarted
        // here, only by the continue button.
        super.onStart();
        // Reanudar la animación del GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pausar la animación del GIF
        gifImageView.stopAnimation();
    }
    // -------------------------
    // Al apretar boton Atras
    //--------------------------
    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the quit confirmation and pauses the exercise.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a timer's onFinish, and only while neither isPaused nor isCanceled is set.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true )) {
            String weiter = getResources().getString(R.string.pausa);
            String ejerNext = ejercicioNext;
            ttsManager.initQueue(weiter + ejerNext);
        }

        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        // finish removes this exercise screen, so pressing back from Pause_2 does not return to
        // it.
        finish();
    }

    /**
     * Builds, wires and shows the quit confirmation entirely in its constructor; the instance
     * holds no state of its own.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses it like the close icon and
            // Continuar; in each case the exercise stays paused until the continue button is used.
            dialog.setCancelable(true);
            // Only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // finishAffinity closes the activities of this task stack before the level
                    // screen is started fresh.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase8ActivityNivel_1.class));
                    // Only the monthly flag decides the outcome: when it is false the interstitial
                    // is shown, otherwise nothing more happens.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // isCanceled makes any timer still counting stop on its next tick instead of
                    // reaching onCountdownFinish.
                    isCanceled = true;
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
        @Override
        public void onPause() {
            // Pause and resume are forwarded only when loadBanner has already created the AdView.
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
            // Releases the banner and sets isCanceled, so a timer still counting cannot reach
            // onCountdownFinish after the screen is gone.
            if (adView != null) {
                adView.destroy();
            }
            isCanceled = true;
            super.onDestroy();
        }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        // Each call creates a new AdView and replaces whatever the container held before.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        // Dividing pixels by it gives dp.
        float density = outMetrics.density;

        // Container width in pixels; it is zero until layout has run.
        float adWidthPixels = adContainerView.getWidth();



        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080-pixel container at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //ANUNCIO INTERSTICIAL
    private void mostrarAnuncioInt(){
        // Shows the loaded interstitial only to users without the monthly flag; if no ad has
        // loaded yet, nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);
            }
        }
    }
}

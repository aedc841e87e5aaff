/*
 * Runs one timed exercise screen of a suspension workout. onCreate fills in the title, GIF and
 * info links for a fixed exercise, then starts a 30-second countdown whose ticks update a text
 * timer and a progress bar. Buttons, dialogs and lifecycle callbacks stop the countdown only
 * through the shared flags isPaused and isCanceled: each tick cancels the timer once either flag
 * is set, and onFinish then ignores completion. Play builds a fresh timer from timeRemaining, the
 * value saved by the last tick. On a normal finish, onCountdownFinish whistles, speaks the next
 * exercise and hands over to Pause_2; banner and interstitial ads depend on the monthly
 * subscription flag stored in preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Names the private preferences file holding subscription booleans keyed by item id, which is
     * separate from the default preferences in sharedPref that hold the "voz" and "pito" toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;

    //---------COUNTIMER-----
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds, set to 30 in onCreate; it sets both the initial timer length
     * (duration * 1000 ms) and the progress divisor (duration * 10).
     */
    private int duration;
    /**
     * Set by every button that interrupts the exercise; the running timer notices it on its next
     * tick and cancels itself, so a pause takes effect within one tick.
     */
    private boolean isPaused = false;
    /**
     * Marks the exercise as abandoned or skipped; like isPaused it stops the timer, and it also
     * stops onFinish from moving to Pause_2.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; Play restarts from this value, and
     * it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    //----------CAMBIAR GIFS--------
    private GifImageView gifImageView;

    //----------VARIABLES EJERCICIOS----------
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * Name of the following exercise, appended to the spoken "pausa" text when this one ends or is
     * skipped.
     */
    String ejercicioNext;

    //----------SUBSCRIPCION----------

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();

    }

    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key returns false, so a user with no stored value counts as not subscribed.
        return pref.getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously; its boolean result is discarded.
        editor.putBoolean(itemId, value).commit();
    }

    //----------ADBANNER----------
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods below check
     * it before use.
     */
    private com.google.android.gms.ads.AdView adView;

    //----------INTSTITIAL----------
    private InterstitialAd mInterstitialAd;

    //-----------------------------------------onCREATE-----------------------

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        //----------BOTON INFO----------

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opening the info dialog stops the GIF and sets isPaused, so the countdown halts
                // at its next tick and waits for Play.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno8(MainActivity1.this);
            }
        });

        //////////////////////////////////////////ASIGNAR EJERCICIOS//////////////////

        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";
        ejercicioNext = getResources().getString(R.string.trx_15);

        //----------IMAGEN DE FONDO----------

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        //----------TITULO----------

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //----------GIFS----------

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the exercise GIF into the same view that the lifecycle methods and buttons
        // start and stop.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //----------BOTON INFO EJER----------

        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;

        //----------IMG TOOL SET

        ImageView IMG1 = (ImageView) findViewById(R.id.ejer1);
        IMG1.setImageResource(R.drawable.ic_tool_8);

        ///////////////////////////////////////////////ICONOS DE INFO------------------

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;
                // The listener captures the final local copies made above and passes them to the
                // detail screen under the keys titulo, desc, gif and video.
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });

        //---------ICONOS DE TOOL----------

        ImageView IMG9 = (ImageView) findViewById(R.id.ejer9);
        // This exercise uses only tool icons up to ejer8 of the shared layout, so slots 9 to 15
        // are removed from the layout flow.
        IMG9.setVisibility(View.GONE);
        ImageView IMG10 = (ImageView) findViewById(R.id.ejer10);
        IMG10.setVisibility(View.GONE);
        ImageView IMG11 = (ImageView) findViewById(R.id.ejer11);
        IMG11.setVisibility(View.GONE);
        ImageView IMG12 = (ImageView) findViewById(R.id.ejer12);
        IMG12.setVisibility(View.GONE);
        ImageView IMG13 = (ImageView) findViewById(R.id.ejer13);
        IMG13.setVisibility(View.GONE);
        ImageView IMG14 = (ImageView) findViewById(R.id.ejer14);
        IMG14.setVisibility(View.GONE);
        ImageView IMG15 = (ImageView) findViewById(R.id.ejer15);
        IMG15.setVisibility(View.GONE);

        //----------SHARED PREFERENCES----------
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //----------Visibilidad de Numeros----------
        duration = Integer.parseInt("30");

        //----------ADS----------
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //----------ADBANNER----------

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; when it is true the banner container is hidden,
        // although loadBanner is still posted below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);


        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //----------Boton Play----------
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last saved tick; for example, a pause at 12400 ms builds a
                // 12400 ms timer, so the text shows 12 and the progress shows 12400 / 300 = 41.
                long start = timeRemaining;
                // Cancels any previous timer first so that two timers never tick into the same
                // views and timeRemaining.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(start, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Flag check on every tick: once paused or cancelled, the timer cancels
                        // itself instead of updating the display, which leaves timeRemaining at
                        // the last unpaused value.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // With duration 30 the divisor is 300, so 30000 ms gives 100, 15000 ms
                            // gives 50 and the value falls toward 0 as time runs out.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;

                        }
                    }

                    public void onFinish() {
                        // A timer that was paused or cancelled just before finishing must not
                        // advance to the pause screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // Voice prompts default to on when the "voz" key has never been set.
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        //----------Boton Pause----------
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The flag is set after speaking; the running timer stops itself on its next tick.
                isPaused = true;
            }
        });

        //----------Boton ATRAS----------
        ImageView buttonBack = findViewById(R.id.left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constructing the dialog also shows it; the exercise pauses behind it until the
                // user presses Play.
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //----------Boton NEXT----------
        ImageView buttonNext = findViewById(R.id.right);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer and blocks its onFinish, so the pause
                // screen is not started a second time by the countdown.
                isPaused = true;
                isCanceled = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String pausa = getResources().getString(R.string.pausa);
                    String siguiente = ejercicioNext;
                    String text = pausa + siguiente;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(MainActivity1.this, Pause_2.class);
                startActivity(intent);

                // Zero animation resources make the switch to Pause_2 instant.
                overridePendingTransition(0, 0);
            }
        });

        //----------Boton X----------
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new DialogCerrarRutina(MainActivity1.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //----------Boton Compartir----------

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the exercise before the system chooser covers the screen.
                isPaused = true;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //--------------PROGRESSBAR----------
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, the bar empties from the opposite end as the progress value falls
        // from 100 toward 0.
        progressBar.setRotation(180); //invierte el progress bar

        //-----------TIMER---------
        textView = findViewById(R.id.timer);
        // The TTS manager is created here in onCreate; the Play, Pause and Next handlers that use
        // it can only run after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 30 seconds gives a 30000 ms initial countdown, with 100 as the tick interval argument.
        int start = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the Play timer, but this first run starts from the full
        // duration rather than from timeRemaining.
        countDownTimer = new CountDownTimer(start, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //-----------INTSTITIAL---------
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Loads asynchronously; mInterstitialAd stays null until onAdLoaded stores the ad, so
        // mostrarAnuncioInt shows nothing if it runs earlier.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, which mostrarAnuncioInt treats as
                        // "no ad to show".
                        mInterstitialAd = null;
                    }
                });

    }

    //-------------------- Animacion Inicio y Fin

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts whenever the screen becomes visible, unless paused. The timer flags are
        // not touched here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden, whatever the timer flags say.
        gifImageView.stopAnimation();
    }

    //   -----------------------------Boton atras Celular--------

    @Override
    public void onBackPressed() {
        // The hardware back key does not leave directly: it shows the exit dialog and pauses, and
        // only that dialog's Salir button leaves.
        new DialogCerrarRutina(MainActivity1.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //--------------------DIALOG CERRAR----------

    private class DialogCerrarRutina {
        /**
         * The dialog lives only as a local; no reference is kept, and it is shown at the end of
         * this constructor.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed by back or an outside tap, which like Cerrar leaves the
            // exercise paused.
            dialog.setCancelable(true);
            // A transparent window background lets the custom layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            //----------Boton Cerrar----------
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not resume the timer; the caller already set isPaused, so
                    // the user must press Play.
                    dialog.dismiss();
                }
            });

            //----------Boton SALIR----------

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, then the class overview screen is started fresh.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno8.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // The interstitial is attempted only when the monthly flag is false;
                        // mostrarAnuncioInt checks the flag again and also needs a loaded ad.
                        mostrarAnuncioInt();
                    }
                    // Marks the run as cancelled so that any tick or finish still pending does
                    // nothing.
                    isCanceled = true;

                }
            });

            //----------Boton Continuar----------
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continuar only closes the dialog; the exercise remains paused until Play.
                    dialog.dismiss();

                }
            });

            // Shown at once on construction, so each `new DialogCerrarRutina(...)` opens a
            // separate dialog.
            dialog.show();
        }
    }


//--------------------CONDICIONES ACTIVAR-DESACTIVAR PAUSE----------

    private void onCountdownFinish() {

        // Clears the bar explicitly because the last tick may have left a small non-zero value.
        progressBar.setProgress(0);
        // The whistle defaults to on when the "pito" key has never been set.
        boolean pito = sharedPref.getBoolean("pito", true);
        if (pito) {
            SoundPool.playWhistle(getApplicationContext());

        }

        boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            String pausa = getResources().getString(R.string.pausa);
            String siguiente = ejercicioNext;
            String text = pausa + siguiente;
            // The spoken text is the "pausa" string directly followed by the next exercise's name.
            ttsManager.initQueue(text);
        }
        Intent intent = new Intent(MainActivity1.this, Pause_2.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // Finishing here removes this exercise from the back stack, so going back from Pause_2
        // does not return to a finished countdown.
        this.finish();
    }

    //-------------ANUNCIOBANNER-----------------------------

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call; adView is null if loadBanner has not run
        // yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes only a banner that loadBanner has already created.
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling here makes any timer still running stop at its next tick and skip onFinish
        // after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads the banner.
     */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears any earlier view from the
        // container before it is added.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the container has been laid out, because this method runs
        // from the Runnable posted in onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's current width in pixels; it is 0 if layout has not produced a size yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Ad unit id given to every banner AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //----------_____________MOSTRAR INT______________________________
    private void mostrarAnuncioInt() {

        // The check repeats the caller's monthly-flag test, and the ad is shown only once the load
        // callback has stored one.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity1.this);

            }
        }
    }
}

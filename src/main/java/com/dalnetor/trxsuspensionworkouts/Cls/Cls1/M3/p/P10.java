/*
 * Runs one timed exercise screen in a fixed sequence. It shows an exercise name and animated image
 * and counts down 40 seconds with a text readout and a progress bar. On completion it optionally
 * whistles and speaks a name, then jumps to M10. The pause, continue, previous (M9) and next (M10)
 * buttons work through the shared flags isPaused and isCanceled: timer ticks cancel themselves
 * once either flag is set, and continue starts a fresh timer from timeRemaining. Banner and
 * interstitial ads load unless a subscription flag is stored, and a close dialog leads back to
 * C1ActM3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;


/**
 * No lifecycle callback touches countDownTimer directly; the timer stops itself on its next tick
 * once isPaused or isCanceled is set, including by onDestroy.
 */
public class P10 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Shows whole seconds left, written by every unpaused tick.
     */
    private TextView textView;

    /**
     * Set by every control that interrupts or leaves the exercise and cleared only by the continue
     * button. While true, the next tick cancels the timer, onFinish returns at once and onStart
     * leaves the image still.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (previous, next, exit dialog, onDestroy); continue clears it
     * together with isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Last millisUntilFinished recorded by an unpaused tick. Continue uses it as the length of the
     * restarted timer, so a resume starts from the last tick, not from the exact moment of the
     * pause.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    /**
     * Exercise length in seconds; it also sets the progress divisor, duration * 10 milliseconds
     * per percent.
     */
    private int duration;
    private TTSManager ttsManager = null;//TTS SECTION
    private InterstitialAd mInterstitialAd;

    /**
     * ejercicio0Name is the name spoken by the left button. The other four describe the shown
     * exercise and are copied into the info screen's extras.
     */
    String  ejercicio0Name, ejercicioName,ejercicioDesc,ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;


    /**
     * Subscription state lives in this named preference file. The whistle and voice switches read
     * by the timer live in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX"; //Nombre de archivo de Preferencias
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
    /*Lectura
    Para este método de ejemplo leemos un Boleano, si estuvieramos leyendo un String, llamariamos a getString en lugar de getBoolean.
    Valores por defecto al leer:
    Si estuvieramos obteniendo un String como pref.getString(RESET, ""), el segundo argumento es el que se retorna si no se encuentra la llave especificada*/
    public boolean getSubscribeItemValueFromPref(String key_name) {
        // A missing key reads as false, so a device with no stored flag is treated as a
        // non-subscriber and gets ads.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key_name, false);
    }
    /*Escritura
    Para este método de ejemplo escribimos un Boleano, si estuvieramos escribiendo un String, llamariamos a putString en lugar de putBoolean.*/
    public void saveSubscribeItemValueToPref(String key_name, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key_name, value);
        // commit writes synchronously on the calling thread; its boolean result is not checked
        // here.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait keeps rotation from recreating the activity, which would run onCreate
        // again and start a full 40-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // z14 is the name spoken by the left button before M9 opens. z15 is this screen's title,
        // and the same suffix selects the image in Gifs and the description.
        ejercicio0Name= getResources().getString(R.string.z14);
        ejercicioName= getResources().getString(R.string.z15);
        ejercicioDesc = getResources().getString(R.string.Desc_z15);
        ejercicioGif= Gifs.z15;
        ejercicioVideo = "SzlE8B9SV6U";

        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);
        // Glide loads the image asynchronously; its animation is then started and stopped by
        // onStart, onStop and the pause and continue buttons.
        gifImageView = (GifImageView) findViewById(R.id.gifImageView); Glide.with(this).load(ejercicioGif).into(gifImageView);//Cargar Gif

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        // SRC_IN tints only the icon's opaque pixels red, leaving its transparent area untouched.
        ejer10.setImageResource(R.drawable.ic_ejercicios); ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);
        ImageView ic = (ImageView) findViewById(R.id.image); ic.setImageResource(R.drawable.clases_01);


        final String titulo= ejercicioName;
        final String desc= ejercicioDesc;
        final String gif= ejercicioGif;
        final String video= ejercicioVideo;

        LinearLayout buttonInfo =findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the details pauses the countdown. Coming back does not resume it, and
                // onStart keeps the image still because isPaused stays true until continue is
                // pressed.
                gifImageView.stopAnimation(); isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo",titulo); intent.putExtra("desc",desc); intent.putExtra("gif",gif); intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner and interstitial requests below are made
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // For subscribers only the container's visibility changes; the posted banner load below
        // runs in both branches.
        adContainerView = findViewById(R.id.ad_view_container);

        //Borrar Banner si tiene Subs
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Start loading the ad in the background.
        adContainerView.post(
                new Runnable() {
                    // Posting defers loadBanner until after layout, so getAdSize can read the
                    // container's real width instead of 0.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //Fin de Loading Banner

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        //TIMER
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing the literal gives 40; with a 100 ms interval the timer ticks about 400 times.
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A half-turn rotation makes the bar drain from the opposite end as its progress falls
        // toward 0.
        progressBar.setRotation(180);

        textView    = (TextView) findViewById(R.id.timer);

        ttsManager  = new TTSManager();//TTS SECTION
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, computed in int and widened to long.
        long millisInFuture = duration * 1000;


        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself in its constructor, so the local is never used again.
                // The countdown stays paused after the dialog closes.
                DC1ActM3 dialog = new DC1ActM3(P10.this);
            }
        });


        // This timer and the one built by continue repeat the same tick and finish logic, so a
        // change to one must be copied into the other.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {

                // Buttons only set flags and the tick does the cancelling, so a pause takes effect
                // on the next tick, within about 100 ms.
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 40 * 10 = 400, so 40000 ms gives 100 and 20000 ms gives 50:
                    // the bar shows percent remaining. Seconds use integer division, so 39950 ms
                    // shows 39.
                    int progress =(int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {cancel();}

            }
            public void onFinish() {
                // This guard stops a finish that arrives after a pause, a navigation or a destroy
                // from whistling or opening M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so the whistle and voice run until they are
                // turned off in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());//Whistle
                }

                // The announced name is z15, the same one shown as this screen's title.
                if (sharedPref.getBoolean("voz", true)) {
                    // Announce the next exercise
                    String ejercicioName;
                    ejercicioName= getResources().getString(R.string.z15);
                    ttsManager.initQueue(ejercicioName);

                }
                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity along with those below it in the task that
                // share its affinity, not only this screen.
                finishAffinity();
            }
        };
        countDownTimer.start();


        //Listeners
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of the dialog and the pause does not matter, since the pause only
                // needs the flag set before the next tick.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation(); isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation(); isPaused = true;
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });


        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto_voz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto_voz);
                }

                // Continue always restarts the animation and a new timer, even if the countdown
                // was never paused.
                gifImageView.startAnimation();//Gif Animated

                isPaused = false;isCanceled = false;
                 // The value is read before the old timer is cancelled. The new timer keeps
                 // updating timeRemaining, so repeated pause and continue each resume from the
                 // latest tick.
                 long remainingTime = timeRemaining;
                // Resume the countdown from the remaining time
                countDownTimer.cancel();
                // The new total is remainingTime, but progress still divides by duration * 10, so
                // the bar continues from where it stopped: 18000 ms left still shows 45.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {

                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progreso =(int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progreso);
                            timeRemaining = millisUntilFinished;
                        } else {cancel(); }

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());//Whistle
                        }
                            if (sharedPref.getBoolean("voz", true)) {
                                String ejercicioName;
                               ejercicioName= getResources().getString(R.string.z15);
                                ttsManager.initQueue(ejercicioName);
                            }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause only sets the flag and stops the image; the running timer cancels itself
                // on its next tick, and timeRemaining keeps the last value.
                gifImageView.stopAnimation(); isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto_voz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto_voz);
                }
            }
        });




        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes this timer cancel itself before it can reach onFinish.
                // finish() closes only this activity, unlike the finishAffinity used when time
                // runs out.
                isPaused = true;  isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z14 name loaded in onCreate, then opens M9.
                    String texto_voz = ejercicio0Name;
                    ttsManager.initQueue(texto_voz);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ahead speaks z15, the same name announced when the timer ends, then
                // opens M10 and finishes only this screen.
                isPaused = true;  isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto_voz = getResources().getString(R.string.z15);
                    ttsManager.initQueue(texto_voz);
                }

                  Intent intent = new Intent(P10.this, M10.class);
                  startActivity(intent);
                  overridePendingTransition(0,0);
                  finish();



            }
        });


//ANUNCIO

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from a string resource. Until onAdLoaded runs,
        // mInterstitialAd stays null and mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Animation follows visibility: it starts on every onStart and stops on onStop,
        // but onStart leaves it stopped while the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation(); //Gif Animated
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart, this keeps the image from animating while the screen is hidden.
        gifImageView.stopAnimation(); //Gif Animated
    }
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the close dialog and pauses, so leaving goes
        // through the dialog's exit button.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation(); isPaused = true;
    }

    ////////////BANNER

    // The AdView to show banner ads.
    private AdView adView;
    // The banner ad container.
    private FrameLayout adContainerView;
    @Override
    public void onPause() {
        // The AdView follows the activity's pause, resume and destroy calls; adView stays null
        // until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity. */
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
        // Setting isCanceled makes a still-running timer cancel on its next tick and keeps
        // onFinish from opening M10 after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps it to a single banner if loadBanner runs more than
        // once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {// Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) { adWidthPixels = outMetrics.widthPixels; }
        // Converts pixels to dp, truncating: a 1080-pixel width at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void mostrarAnuncioInt() {
        // The same subscription flag that hides the banner also suppresses the interstitial.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribers see no interstitial
        } else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);}
        }
    }


    ///CUADRO DE DIALOGO1
    private class DialogCerrarRutina {

        /**
         * Like DC1ActM3, the constructor builds and shows the dialog itself. As an inner class it
         * reaches the activity's flags, startActivity and mostrarAnuncioInt directly.
         */
        private DialogCerrarRutina(Context contexto) {
            final Dialog dialogo = new Dialog(contexto);
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogo.setCancelable(true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogo.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnCerrar = (ImageView) dialogo.findViewById(R.id.buttonCerrar);
            final Button btnSalir = (Button) dialogo.findViewById(R.id.buttonSalir);
            final Button btnContinuar = (Button) dialogo.findViewById(R.id.buttonContinuar);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogo.dismiss();
                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit order: start C1ActM3, try the interstitial if one is loaded, set
                    // isCanceled so the paused timer stays stopped, then dismiss the dialog and
                    // finish this screen.
                    Intent intent = new Intent(getApplicationContext(), C1ActM3.class);
                    startActivity(intent);

                    mostrarAnuncioInt();


                    isCanceled = true;
                    dialogo.dismiss();
                    finish();
                }
            });
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keep-going only dismisses the dialog; the countdown stays paused until the
                    // activity's continue button is pressed.
                    dialogo.dismiss();
                }
            });

            dialogo.show();
        }
    }


}

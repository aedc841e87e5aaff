/*
 * Runs one timed exercise screen of a workout: it shows the exercise title, an animated GIF and a
 * 45-second countdown with a text readout and a progress bar. Pause, resume and end are announced
 * by text-to-speech and a whistle when the stored "voz" and "pito" preferences allow. Controls do
 * not stop the timer directly: they set isPaused or isCanceled, the next tick cancels the timer,
 * and timeRemaining keeps the last active value so the continue button can build a new timer from
 * it. Going left opens the pause screen and closes this one, while close and back open a
 * confirmation dialog that can leave to the workout screen. A banner and an interstitial ad are
 * loaded, and a stored monthly subscription flag hides the banner container and suppresses the
 * interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {

    private ProgressBar progressBar;
    private GifImageView gifImageView;
    private TextView textView;
    /**
     * Exercise length in seconds, also used in the progress formula: progress is millis /
     * (duration * 10), which maps a full run of 45000 ms onto 100 and then down toward 0.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Raised by every control that interrupts the exercise; a tick that sees it cancels the timer,
     * and onFinish skips completion.
     */
    private boolean isPaused = false;
    /**
     * Raised when leaving the screen (left arrow, exit dialog, destroy); it acts like isPaused for
     * the timer, but the continue button clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Set once the countdown completes; after that the continue button does nothing.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; the continue button starts its new
     * timer from this value, and it stays 0 until such a tick happens.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;
    /**
     * Name of the private preferences file holding subscription flags, separate from the default
     * preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Returns the stored flag for key, or false when it was never saved, so a missing subscription
     * entry counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences preferences = getPreferenceObject();
        return preferences.getBoolean(key, false);
    }

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, and the application context means every activity opens
        // the same file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }


    public void saveSubscribeItemValueToPref(String key, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        editor.putBoolean(key, value).commit();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    //////////////////////////////////////////////////////////////////////////////////////////////
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    //-----------------------INTERS
    private InterstitialAd mInterstitialAd;


    //*****************************************************************************************************************************************************************************************+
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ///////////////////////////////INFOOO
        ImageView imgInfo = findViewById(R.id.buttonInfoClases);
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and raising isPaused freezes the exercise while the info dialog
                // is open; the timer cancels itself on its next tick and resumes only through the
                // continue button.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases4Nivel2Entreno5 dialog = new DialogInfoClases4Nivel2Entreno5(MainActivity15.this);
            }
        });
        /////////////////////////////////////////////////////////////////////NECESARIO PARA CADA RUTINA
        ejercicioName = getResources().getString(R.string.trx_14);//titulo del ejercicio
        ejercicioDesc = getResources().getString(R.string.trx_14);//descripcion del ejercicio
        ejercicioGif = Gifs.trx_14;//GIF
        ejercicioVideo = "fb1c0VB7pAc";//idVideo youtube
        //////////////////////////////////////////////////////////CONFIGURACION COMUN A TODAS LAS PAGINAS
        TextView tituloView = findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);
        //////////////////////////////////////////////////////////
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);
        //////////////////////////////////////////////////////////
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        //////////////////////////////////////////////////////////
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        //////////////////////////////////////////////////////////
        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);
                isPaused = true;

                // Pauses the exercise and opens the detail screen, passing title, description, GIF
                // and video id under the extra keys titulo, desc, gif and video.
                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        //////////////////////////////////////////////////////////
        ImageView imageview_ejercicio = findViewById(R.id.ejer15);
        imageview_ejercicio.setImageResource(R.drawable.ic_tool_8);//icono del material
        //////////////////////////////////////////////////////////TIEMPO DE DURACION DEL EJERCICIO
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses 45, so the first timer runs 45 * 1000 = 45000 ms.
        duration = Integer.parseInt("45");
        //////////////////////////////////////////////////////////CARGA DEL BANNER
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner and interstitial requests below are
        // sent without waiting for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Marks the listed device id as a test device for every ad request made after this
        // configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly subscription flag hides the banner container; the banner below is still
        // created and loaded into the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read the container's real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //--------------- CONTINUAR --------------
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion timeRemaining still holds the last tick's value, so a restart
                // would replay part of the exercise; the guard blocks it.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resuming builds a new timer rather than restarting the old one, and any instance
                // still held is cancelled first so two timers never update the same views.
                long remainingTime = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Same tick and finish logic as the initial timer, but its length is the saved
                // remainder; with 12300 ms left, the readout resumes at 12300 / 1000 = 12 and
                // progress at 12300 / 450 = 27.
                countDownTimer = new CountDownTimer(remainingTime, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                };
                //----------VOZ
                countDownTimer.start();
                // Voice cues default to on when the voz preference has never been set.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });
        //--------------- PAUSAR --------------
        ImageView imgPausar = findViewById(R.id.pausa);
        imgPausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only raises the flag; the running timer notices on its next tick and
                // cancels itself, while timeRemaining keeps the last value shown.
                gifImageView.stopAnimation();

                //----------VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                //----------------
                isPaused = true;
            }
        });


        //--------------- IZQ --------------
        ImageView imgIzquierda = findViewById(R.id.left);
        imgIzquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //detener timer

                isPaused = true;
                isCanceled = true;
                //----------VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String nombre_ejercicio = ejercicioName;
                    ttsManager.initQueue(pausa + nombre_ejercicio);
                }
                //----------------
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //--------------- DER --------------
        ImageView imageView12 = findViewById(R.id.right);
        // The right arrow is hidden, so this screen offers no forward navigation.
        imageView12.setVisibility(View.GONE);

        //--------------- CERRAR --------------
        ImageView imgCerrar = findViewById(R.id.buttonClose);
        imgCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it straight away; the exercise is paused while it
                // is open.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //--------------- COMPARTIR --------------
        ImageView imgCompartir = findViewById(R.id.buttonShare);
        imgCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sends a plain-text message through the system chooser; the exercise stays paused
                // until continue is pressed.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String texto = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, texto);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });


        /////////////////////////////////////// TIMER
        // Inicializar la barra de progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // The text-to-speech manager is created before the first timer starts; the click handlers
        // that use it can only run after onCreate returns.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        int duration2 = duration;

        // Iniciar el temporizador
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs with a 100 ms tick interval. With duration 45, at 44950 ms left the text shows
        // 44950 / 1000 = 44 and progress is 44950 / 450 = 99; at 22500 ms it shows 22 and 50.
        countDownTimer = new CountDownTimer(duration2 * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // When a flag is set, the timer cancels itself here, leaving timeRemaining at
                    // the value from the previous active tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end while paused or cancelled must not mark the
                // exercise finished or play the end cues.
                if (isPaused || isCanceled) {
                    return;
                }


                onCountdownFinish();
            }
        };
        countDownTimer.start();

        /////////////////////////////////////// INTERS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is requested once per screen; the reference stays null until the load
        // succeeds and is reset to null on failure, which mostrarAnuncioInt checks before showing
        // it.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // When the screen becomes visible again, the animation restarts only if the exercise was
        // not paused, so the GIF stays in step with the timer state.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The animation stops whenever the screen is hidden; the timer is not touched here.
        gifImageView.stopAnimation();
    }

    //*****************************************************************************************************************************************************************************************+
    //*****************************************************************************************************************************************************************************************+
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background removes the default dialog frame, so only the custom
            // layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon and the continue button both just dismiss; the exercise stays
                    // paused until the screen's own continue control is pressed.
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task, and then
                    // the workout screen is started fresh.
                    finishAffinity();
                    Intent a = new Intent(getApplicationContext(), Clase4Nivel2Entreno5.class);
                    startActivity(a);

                    // The interstitial is considered only when the monthly flag is false; when it
                    // is true, nothing further happens here.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    }else {
                        mostrarAnuncioInt();
                    }


                    // Marks the timer cancelled, so any tick still pending stops it and no
                    // completion cue plays.
                    isCanceled = true;
                }

            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //*****************************************************************************************************************************************************************************************+
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it pauses the exercise and asks for confirmation through
        // the same dialog as the close button.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    //*****************************************************************************************************************************************************************************************+
    private void onCountdownFinish() {
        // Marks completion so the continue button is ignored, then empties the bar, shows the end
        // text and stops the animation.
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        //----------TON
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        //----------VOZ
        if (sharedPref.getBoolean("voz", true)) {
            String fin = getResources().getString(R.string.end);
            ttsManager.initQueue(fin);
        }
    }

    // ---------------------
    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: it is paused before the superclass call,
        // resumed after it and destroyed on exit. Each call is guarded because adView is set only
        // once loadBanner has run.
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
        // Flagging cancellation lets a timer still ticking after destruction cancel itself without
        // running the completion steps.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView replaces anything already in the container, so repeated calls leave a
        // single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Computes an anchored adaptive banner size from the container width in dp; for example, 1080
     * px at density 2.75 gives 392 dp. A container still measuring 0 falls back to the full
     * display width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels divided by density gives dp.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //--------------------INTERS
    private void mostrarAnuncioInt() {
        // Shows the interstitial only when the monthly flag is false and a load has succeeded;
        // otherwise nothing is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }


}

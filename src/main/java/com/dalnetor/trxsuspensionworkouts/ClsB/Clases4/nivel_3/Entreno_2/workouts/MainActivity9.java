/*
 * Runs one timed exercise screen of a suspension-training workout. It shows the title, animated
 * GIF and equipment icon, counts down 50 seconds on a progress bar and seconds label, and then
 * hands over to a rest screen. The shared flags isPaused and isCanceled gate every timer callback,
 * so pausing, leaving or destroying the screen makes the running timer cancel itself on its next
 * tick. timeRemaining keeps the last ticked value, so the continue control can start a fresh timer
 * from that point. Spoken cues go through TTSManager and a whistle through SoundPool, each
 * switched by a preference that is on by default. A monthly-subscription flag decides whether the
 * banner container is shown and whether an interstitial appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for a single exercise step. The left and right controls and countdown completion each
 * replace it with a rest screen and call finish().
 */
public class MainActivity9 extends AppCompatActivity   {

    /**
     * Plays the exercise animation. Every interrupting control stops it, and onStart restarts it
     * only while isPaused is false.
     */
    private GifImageView gifImageView;

    //Interstitial ad
    private InterstitialAd mInterstitialAd;

    /**
     * Created near the end of onCreate. The click listeners that call initQueue can only fire
     * after onCreate returns, so it is set by then.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds. It is also the divisor that scales remaining milliseconds to
     * progress, so it must not be zero.
     */
    private int duration;

    /**
     * When a tick sees this set, it cancels the timer, and onFinish ignores completion, so the
     * screen never advances while paused.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left: left or right control, exit, or onDestroy. It gates
     * timer callbacks like isPaused and is cleared only by the continue control.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick, which the continue control restarts from. It
     * starts at 0 and changes only inside onTick.
     */
    private long timeRemaining = 0;

    /**
     * Filled in onCreate. ejercicioNext is the name announced by speech when moving on.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioNext;
    String ejercicioGif;
    String ejercicioVideo;

    //AD
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Banner unit used by loadBanner; the interstitial takes its unit from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //SUB
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the subscription preference file; mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Editor over the same file; a write takes effect only once commit or apply is called on it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A product id that was never stored reads as false, so ads are on by default.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false); //By default not subscribed
    }

    /**
     * commit() writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean isSubscibed) {
        getPreferenceEditObject().putBoolean(productId, isSubscibed).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //BLOQUEA EL ORIENTATION DE LAS PAJINAS
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_clase_ejercicio);

        // Listener para el botón de información
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // Flags the screen paused so the timer cancels on its next tick, then opens the info
        // dialog over this activity.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno2(MainActivity9.this);
            }
        });

        // Editar:
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);


        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);

        //Titulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // The listener below captures these locals, so DetailActCls receives the values as they
        // are at this point.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        //EQUIPOS:

        ImageView ejer9 = findViewById(R.id.ejer9);
        // Equipment row: only this icon is set, and ejer11 to ejer15 are hidden below.
        ejer9.setImageResource(R.drawable.ic_tool_8);


        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends the captured values under the keys titulo, desc, gif and video. isPaused
                // is already set, so after returning, onStart leaves the GIF stopped and the
                // countdown stays halted until continue is pressed.
                Intent intent5 = new Intent(MainActivity9.this, DetailActCls.class);
                intent5.putExtra("titulo", titu);
                intent5.putExtra("desc", des);
                intent5.putExtra("gif", g);
                intent5.putExtra("video",v);
                startActivity(intent5);
            }
        });

        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);

        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // Default preferences hold the sound settings read later: voz for speech and pito for the
        // whistle, each treated as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Initialize the duration of your timer here
        duration = Integer.parseInt("50"); // Set the duration in seconds

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK. The callback is empty, so the banner and interstitial loads do not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ids for test ads before any ad request is made.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Subscription
        boolean isMonthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // Subscribers get no banner area; the container's visibility is the only difference here.
        if(isMonthlySubscribed){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Both flags are cleared first, because a timer whose tick sees either flag cancels
        // itself. Any previous timer is then replaced, so two never count down at once.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reanuda la animación GIF
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Continúa el temporizador desde el tiempo restante
                long millisInFuture = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starts from timeRemaining with a 100 ms tick interval and uses the same
                // callbacks as the first timer in onCreate.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Integer division truncates, so 49999 ms shows 49.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Gives a 0 to 100 scale: with duration 50, 50000 ms → 100, 25000 ms →
                            // 50, and 499 ms → 0.
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Stops this timer once a flag is seen; timeRemaining keeps the value
                            // from the previous tick.
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Completion is ignored while paused or leaving, so a stale timer cannot
                        // advance the screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Speaks the resume cue only when the voz preference is on.
                boolean isVoiceOn = sharedPref.getBoolean("voz", true); // por defecto está activado
                if (isVoiceOn) {
                    String textoFinal = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoFinal);
                }
            }
        });

        // Listener para el botón de pausa
        ImageView buttonPause = findViewById(R.id.pausa);
        // Sets only isPaused. The timer stops at its next tick, and continue can resume from
        // timeRemaining.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener la animación GIF
                gifImageView.stopAnimation();
                boolean isVoiceOn = sharedPref.getBoolean("voz", true); // por defecto está activado
                if (isVoiceOn) {
                    String textoFinal = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoFinal);
                }
                isPaused = true;
            }
        });
        // Listener para el botón de Atras
        ImageView buttonLeft = findViewById(R.id.left);
        // Sets both flags so the old timer's remaining callbacks do nothing. It announces the
        // pause cue followed by this exercise's name, then replaces this screen with Pause_9.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                boolean isVoiceOn = sharedPref.getBoolean("voz", true); // por defecto está activado
                if (isVoiceOn) {
                    String textInfoPause = getResources().getString(R.string.pausa);
                    String textoFinal = textInfoPause+ejercicioName;
                    ttsManager.initQueue(textoFinal);
                }

                Intent intent = null;

                    intent = new Intent(MainActivity9.this, Pause_9.class);

                startActivity(intent);
                // overridePendingTransition(0, 0) suppresses the switch animation, and finish()
                // closes this screen so Back does not return to it.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Listener para el botón de Seguir
        ImageView buttonRight = findViewById(R.id.right);
        // Works like the left control, but announces the next exercise and goes to Pause_15, the
        // same destination as a finished countdown.
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                boolean isVoiceOn = sharedPref.getBoolean("voz", true); // por defecto está activado
                if (isVoiceOn) {
                    String textInfoPause = getResources().getString(R.string.pausa);
                    String textoFinal = textInfoPause+ejercicioNext;
                    ttsManager.initQueue(textoFinal);
                }

                Intent intent = null;
                    intent = new Intent(MainActivity9.this, Pause_15.class);

                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Boton cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Shows the exit dialog and pauses, so the countdown cannot advance while the user
        // decides.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Boton compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Pauses, then offers the app's store page address as plain text through the system
        // chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // progressBar and textView are assigned before the timer starts below, because onTick
        // writes to both.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Invierte el progreso de la progressbar
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // Inicializa TextToSpeech en onCreate() después de setContentView
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Initialize the CountDownTimer and start the countdown
        long millisInFuture = duration * 1000; // Convertir la duración en segundos a milisegundos
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the text view
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;

                } else {
                    // Cancels from inside the callback once a flag is set, leaving timeRemaining
                    // at its last unpaused value.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Call the onCountdownFinish method when the countdown is finished
                onCountdownFinish();
            }
        };

        // The countdown starts immediately on creation; there is no separate start control.
        countDownTimer.start();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        //Interstitial ad:

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads once per screen. The result is kept for mostrarAnuncioInt, which runs only from
        // the exit dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves nothing to show, so mostrarAnuncioInt skips showing.
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to a paused screen keeps the GIF stopped; it restarts only if the exercise was
        // running.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the screen is hidden; the countdown itself is not touched
        // here.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of finishing, and pauses the exercise meanwhile.
        new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * Builds and shows the exit-confirmation dialog in its constructor, so callers only create an
     * instance.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(Context c){
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touching outside or pressing Back dismisses the dialog, just like the close icon.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // Only dismisses; the exercise stays paused.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // finishAffinity closes this activity and those below it in the task, then starts the
            // workout's overview screen fresh. After that, the interstitial is attempted only for
            // non-subscribers. isCanceled keeps this timer's remaining callbacks inert.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cerrar todas las actividades abiertas en la pila
                    dialog.dismiss();
                    finishAffinity();
                    // Abrir la actividad principal
                    Intent intent = new Intent(getApplicationContext(), Clase4Nivel3Entreno2.class);
                    startActivity(intent);

                    //Subscription
                    boolean isMonthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

                    if(!isMonthlySubscribed){
                        mostrarAnuncioInt();
                    }

                    isCanceled = true;

                }
            });
            // Only dismisses. The timer and GIF stay paused until the screen's own continue
            // control is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Called only from an onFinish that saw neither flag set. It clears the bar, optionally
     * whistles, announces the pause cue plus the next exercise, then replaces this screen with
     * Pause_15.
     */
    private void onCountdownFinish() {
        // La cuenta atrás ha llegado a cero, ejecutar tu código aquí
        progressBar.setProgress(0);

        // The whistle plays unless the pito preference is explicitly stored as false.
        boolean alarmaPitoActivada = sharedPref.getBoolean("pito", true);
        if (alarmaPitoActivada) {
            // Reproducir sonido de silbato
            SoundPool.playWhistle(getApplicationContext());
        }

        boolean isVoiceOn = sharedPref.getBoolean("voz", true); // por defecto está activado
        if (isVoiceOn) {
            String textInfoPause = getResources().getString(R.string.pausa);
            String textoFinal = textInfoPause + ejercicioNext;
            ttsManager.initQueue(textoFinal);
         }
        // A finished countdown goes to the same rest screen as the right control.
        Intent intent = new Intent(MainActivity9.this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);

        finish();

    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the check.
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
        // Releases the banner's resources.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer callback still pending after destruction a no-op.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so only one banner view is
     * attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp: for example, 1080 px at density 2.75 gives
     * 392 dp after truncation. The SDK uses that width to choose an adaptive banner height for the
     * current orientation.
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
            // A width of 0 means layout has not happened yet, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //Intersticial Ad
    private void mostrarAnuncioInt() {

        //Subscription
        boolean isMonthlySubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // Shows the ad only to non-subscribers and only if a loaded ad exists; otherwise nothing
        // happens.
        if(!isMonthlySubscribed){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
}

/*
 * A timed screen for one suspension exercise. It shows the exercise GIF, counts down 40 seconds in
 * a label and a flipped progress bar, and then moves on to a pause screen. onCreate wires the
 * buttons and starts the first timer. The timer callbacks, the buttons and the lifecycle methods
 * coordinate only through the isPaused and isCanceled flags and through timeRemaining, which the
 * continue button uses to rebuild the timer. A subscription flag stored in its own preference file
 * decides whether the banner container is visible and whether the interstitial is shown when the
 * user leaves the routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for one exercise. Its CountDownTimer is recreated on each resume, so countDownTimer
 * always refers to the newest instance.
 */
public class MainActivity9 extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds. It is multiplied by 1000 for the timer length and by 10 as the
     * progress divisor.
     */
    private int duration;
    /**
     * Stays null until onCreate creates it after the button listeners are registered. The
     * listeners read this field only when they are clicked, so they see the created manager.
     */
    private TTSManager ttsManager = null;

    /**
     * Name of the preference file for subscription flags. The voice and whistle settings are kept
     * in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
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
     * A missing key reads as false, so the user is treated as not subscribed until a flag has been
     * saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit writes synchronously, so a read made right after this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Default shared preferences. They hold the "voz" (spoken cues) and "pito" (whistle) switches,
     * and both count as on when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Text for this exercise. ejercicioNext names the following exercise and is spoken when the
     * user moves forward.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private GifImageView gifImageView;

    //DE PAUSA//////////
    private boolean isPaused = false; // Tracks the pause state
    /**
     * Both flags stop the running timer. Only the continue button clears them, while leaving the
     * screen (prev, next, exit, destroy) also sets isCanceled.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last value seen by a timer tick. The continue button starts a new timer from it instead of
     * from the full duration.
     */
    private long timeRemaining = 0; // Tracks the time remaining
    //////////////////////////////////////////////////

    //ANUNCIOS
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Banner unit used by loadBanner. The interstitial takes its unit from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    //------------------------------------------------------------------------------------------------------
    //INTERSTITIAL
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so getAdSize and the anchored banner only ever measure
        // a portrait width.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Info button: stops the GIF and raises isPaused, so the timer cancels itself on its next
        // tick while the dialog is open.
        ImageView buttonInfo_del = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases2Nivel2(MainActivity9.this);
            }
        });

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        ImageView imageViewEjercicio = findViewById(R.id.image);
        imageViewEjercicio.setImageResource(R.drawable.clases_b_02);

        TextView  textViewTitulo = (TextView) findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        // Obtén una referencia al ImageView para la imagen del GIF
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF from the path in ejercicioGif into the view.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Captura las variables para el onclick (debido a que se deben marcar como finales para acceder a ellas dentro del ámbito de la clase interna)
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        // Sets the equipment icon for this exercise in the shared layout.
        ImageView imgins = (ImageView) findViewById(R.id.ejer9);
        imgins.setImageResource(R.drawable.ic_tool_8);

        LinearLayout informacion = (LinearLayout) findViewById(R.id.info);
        // Opens the detail screen under the extra keys "titulo", "desc", "gif" and "video", using
        // the final copies made above. The timer is paused first, and only the continue button
        // restarts it on return.
        informacion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Detener el GIF cuando se hace clic en el botón
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(MainActivity9.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                MainActivity9.this.startActivity(intent);
            }
        });

        // Hides five icon slots of the shared layout that this exercise does not use.
        ImageView imgins_0112 = (ImageView) findViewById(R.id.ejer11);
        imgins_0112.setVisibility(View.GONE);
        ImageView imgins_0212 = (ImageView) findViewById(R.id.ejer12);
        imgins_0212.setVisibility(View.GONE);
        ImageView imgins_0312 = (ImageView) findViewById(R.id.ejer13);
        imgins_0312.setVisibility(View.GONE);
        ImageView imgins_0412 = (ImageView) findViewById(R.id.ejer14);
        imgins_0412.setVisibility(View.GONE);
        ImageView imgins_0512 = (ImageView) findViewById(R.id.ejer15);
        imgins_0512.setVisibility(View.GONE);

        // Read by every listener and by onCountdownFinish at click or finish time, so a settings
        // change takes effect on the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 40 seconds: the first timer runs 40 × 1000 = 40000 ms.
        duration = Integer.parseInt("40");

        //ANUNCIOS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers test device ids with the ads SDK before any ad request below is built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get the container hidden. loadBanner still runs below in either case.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //EL ANUNCIO DE BANNER SE LLAMA ACÁ ASÍ
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the container delays loading until after layout, so getAdSize can
                // read a measured width instead of 0.
                loadBanner();
            }
        });

        //------------------------------------------------------------------------------------------------------

        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        // Continue: clears both flags and builds a fresh timer from timeRemaining, because a
        // cancelled timer is not resumed.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reanudar la animación del GIF cuando se hace clic en el botón de reanudar
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Reanudar el entrenamiento
                if (countDownTimer != null) {
                    // Cancelling first stops an older timer still running when continue is pressed
                    // without a pause. Otherwise two timers would both tick and both reach
                    // onCountdownFinish.
                    countDownTimer.cancel();
                }
                // Example: if the last tick before a pause stored 23400 ms, the new timer runs
                // 23.4 s at 100 ms ticks.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Pause is cooperative. The timer cancels itself on the first tick that
                        // sees either flag. timeRemaining then keeps the last value written before
                        // that tick.
                        if (isPaused||isCanceled) {
                            cancel();
                        } else {
                            // Update the time remaining in seconds
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Update the progress bar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Store the time remaining
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Returning here stops a paused or cancelled timer from starting the next
                        // screen after the user has left or stopped the workout.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };

                countDownTimer.start();

                // Speaks the resume cue only when the "voz" setting is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        // Pause only raises the flag; the running timer sees it and cancels itself within about
        // one 100 ms tick.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el GIF cuando se hace clic en el botón de pausa
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        ImageView buttonPrev = (ImageView) findViewById(R.id.left);
        // Previous: both flags are set before finish so the timer can neither tick nor finish into
        // a second navigation. It then opens Pause_9 with no transition animation.
        buttonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa);
                    text = text + ejercicioName;
                    ttsManager.initQueue(text);
                }

                // Pause_9 comes before this exercise in the flow, while Pause_15 follows it.
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonNext = (ImageView) findViewById(R.id.right);
        // Next: the same shutdown as previous, but it announces ejercicioNext and opens Pause_15,
        // the same screen onCountdownFinish opens.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String next = getResources().getString(R.string.pausa);
                    next = next + ejercicioNext;
                    ttsManager.initQueue(next);
                }

                Intent intent = new Intent(MainActivity9.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Close shows the exit confirmation and pauses, so the timer stays stopped whether the
        // user exits or dismisses the dialog.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(MainActivity9.this);

                // Detener el GIF cuando se hace clic en el botón
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Sharing pauses the workout. Coming back does not resume it; the continue button is
        // needed.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Detener el GIF cuando se hace clic en el botón
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it drain in the opposite direction as progress falls
        // toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // init receives the activity as context before the first cue can be queued by a click.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First timer: full duration with ticks every 100 ms. It shares its tick and finish logic
        // with the one built by the continue button.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on each tick, so any listener that sets one stops this
                // timer without holding a reference to it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Update the time remaining in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Update the progress bar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Progress = millisUntilFinished / (40 × 10). For example, 40000 ms gives 100,
                    // 20000 gives 50 and 399 gives 0. Seconds use integer division, so 39999 ms
                    // shows 39.
                    progressBar.setProgress(progress);
                    // Store the time remaining
                    timeRemaining = millisUntilFinished;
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

        countDownTimer.start();

        //------------------------------------------------------------------------------------------------------
        //INTERSTITIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is loaded once per screen. It is kept only through the callback and is
        // shown later by mostrarAnuncioInt.
        InterstitialAd.load(MainActivity9.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field on failure makes mostrarAnuncioInt skip showing.
                        mInterstitialAd = null;
                    }
                });

    }

    //DE PAUSA//////////////////
    @Override
    protected void onStart() {
        super.onStart();
        // Reanudar la animación del GIF cuando la actividad está visible
        if (!isPaused) {
            // The GIF restarts only if no pause flag is set, so returning from the detail or share
            // screens leaves it still until continue.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // Stops the GIF whenever the screen is hidden. onStart decides whether it starts again.
        super.onStop();
        // Detener la animación del GIF cuando la actividad ya no está visible
        gifImageView.stopAnimation();
    }

    /**
     * Back never leaves directly: it opens the same exit dialog as the close button and pauses the
     * timer.
     */
    @Override
    public void onBackPressed() {
        // Crear un diálogo personalizado para confirmar si se desea salir
        new DialogCerrarRutina(this);

        // Detener el GIF cuando se hace clic en el botón
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a timer's onFinish with both flags clear. It zeroes the bar, plays the
     * whistle and voice cues if enabled, then replaces this screen with Pause_15.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // The whistle plays only when "pito" is on or absent.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String next = getResources().getString(R.string.pausa);
            next = next + ejercicioNext;
            ttsManager.initQueue(next);
        }

        Intent intent = new Intent(MainActivity9.this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    //------------------------------------------------------------------------------------------------------
    //BANNER
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it. adView is null
        // until the posted loadBanner has run.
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
        // Setting isCanceled stops a timer that outlives the activity at its next tick, and its
        // onFinish returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // The container is cleared first, so calling loadBanner again replaces the banner instead
        // of stacking views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size takes dp. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //------------------------------------------------------------------------------------------------------
    //INTERSTITIAL
    private void mostrarAnuncioInt() {
        // The interstitial shows only when the monthly flag is false and an ad has finished
        // loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }
    //------------------------------------------------------------------------------------------

    // Diálogo para confirmar la salida de la rutina.
    private class DialogCerrarRutina {
        /**
         * The constructor builds and shows the dialog right away, and callers do not keep the
         * instance. As an inner class, its buttons can call activity methods.
         */
        private DialogCerrarRutina(Context context) {
            //PERSONALIZADO
            //------------------------------------------------------------------------------------------------------------
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog like Continuar does. The timer stays
            // paused because the caller already set isPaused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView Cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button Salir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button Continuar = (Button)dialog.findViewById(R.id.buttonContinuar);

            Cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task, then the
                    // class list is started as the only remaining screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase2ActivityNivel_2.class));
                    //--------------------------------------------
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Only users without the monthly flag reach the interstitial.
                        mostrarAnuncioInt();
                    }
                    // Sets isCanceled so a pending timer callback cannot open a pause screen after
                    // the exit.
                    isCanceled = true;
                    //--------------------------------------------
                }
            });

            // Continuar only closes the dialog; the workout resumes only through the continue
            // button.
            Continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
            //------------------------------------------------------------------------------------------------------------
        }
    }
}

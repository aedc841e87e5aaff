/*
 * Runs one timed exercise screen. It shows the exercise title and GIF, counts down 25 seconds on a
 * progress bar and a seconds label, and speaks or whistles on state changes when the "voz" and
 * "pito" default preferences allow it. The buttons and lifecycle methods rarely touch the timer
 * directly. They set isPaused and isCanceled, and every tick and onFinish read those flags, so the
 * flags are the state shared between the UI and the timer. The up arrow builds a fresh timer from
 * timeRemaining. The left arrow moves on to Pause_15, while the close button and back open a
 * confirm dialog whose exit returns to Clase3ActivityNivel_1 and, without the stored monthly flag,
 * shows an interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Length of the exercise in seconds. It is used as 1000 * duration for the timer's
     * milliseconds and as duration * 10 for the progress divisor.
     */
    private int duration;
    /**
     * Set by every button that interrupts the exercise. A running timer cancels itself on its next
     * tick while this is true, and onStart leaves the GIF stopped.
     */
    private boolean isPaused = false;
    /**
     * Set when the activity is left or destroyed. Like isPaused, it makes a tick cancel the timer
     * and makes onFinish return before onCountdownFinish.
     */
    private boolean isCanceled = false;
    /**
     * Becomes true only in onCountdownFinish, after which the up arrow ignores clicks so a
     * finished exercise cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that updated the views. The up arrow uses it as the
     * length of the replacement timer.
     */
    private long timeRemaining = 0;
    /**
     * Subscription flags live in this private file, while the voice and whistle switches are read
     * from the default shared preferences, so the two kinds of setting never share a file.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a missing subscription flag counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String premiun) {
        return getPreferenceObject().getBoolean(premiun, false);
    }

    public void saveSubscribeItemValueToPref(String premiun, boolean value) {
        // commit writes synchronously and its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(premiun, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // VISTA EXPRESS
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Pausing here only stops the GIF and sets the flag; the running timer stops itself on its
        // next tick.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases3Nivel1 dialogInfoClases = new DialogInfoClases3Nivel1(MainActivity15.this);

            }
        });

        // EJERCICIO ACTUAL

        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);
        ImageView logo = findViewById(R.id.image);
        logo.setImageResource(R.drawable.clases_b_03);

        // GIF
        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads the GIF source string from Gifs into the GifImageView.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // RUTINA INFO DETALLE
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;
        LinearLayout layoutInfo = findViewById(R.id.info);
        // Opening the detail screen pauses the exercise first, so on return the timer stays
        // stopped until the up arrow is pressed.
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity15.this);

                isPaused = true;

                Intent intent = new Intent(MainActivity15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        // HERRAMIENTAS
        ImageView trx_tool_1 = findViewById(R.id.ejer8);
        // Only the first tool slot gets an image, and the remaining seven slots below are hidden.
        trx_tool_1.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Yields 25, so the countdown runs 25000 ms and the progress divisor is 250.
        this.duration = Integer.parseInt("25");

        ImageView trx_tool_2 = findViewById(R.id.ejer9);
        ImageView trx_tool_3 = findViewById(R.id.ejer10);
        ImageView trx_tool_4 = findViewById(R.id.ejer11);
        ImageView trx_tool_5 = findViewById(R.id.ejer12);
        ImageView trx_tool_6 = findViewById(R.id.ejer13);
        ImageView trx_tool_7 = findViewById(R.id.ejer14);
        ImageView trx_tool_8 = findViewById(R.id.ejer15);

        trx_tool_2.setVisibility(View.GONE);
        trx_tool_3.setVisibility(View.GONE);
        trx_tool_4.setVisibility(View.GONE);
        trx_tool_5.setVisibility(View.GONE);
        trx_tool_6.setVisibility(View.GONE);
        trx_tool_7.setVisibility(View.GONE);
        trx_tool_8.setVisibility(View.GONE);

        // ADMOB

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // TEST DEVICE
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The configuration is set before any ad request below is built, so it applies to the
        // banner and interstitial requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly flag hides the banner container; otherwise it is shown.
        boolean isMonthlySubs = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isMonthlySubs) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        // FLECHA ARRIBA BOTON

        ImageView button_continuar = findViewById(R.id.continuar);
        button_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the countdown has ended, the arrow does nothing, because isFinished is
                // never cleared in this activity.
                if (isFinished) {
                    return;
                }

                gifImageView.startAnimation();

                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it at once.
                isPaused = false;
                isCanceled = false;

                // Resume the timer with the remaining time

                // Get the time that was set before the timer was paused
                long timeLeft = timeRemaining;

                // Create a new CountDownTimer instance with the remaining time

                if (countDownTimer != null) {
                    // Cancelling any earlier instance keeps two timers from updating the same
                    // label and progress bar at once.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeLeft, 100) {

                    @Override
                    public void onTick(long timeLeft) {

                        // The buttons never cancel a timer directly, except the up arrow. They only
                        // set these flags, and the next tick cancels the timer, so up to one 100 ms
                        // interval can pass after a pause. timeRemaining keeps the last value
                        // shown, and the up arrow resumes from it.
                        if (isPaused || isCanceled) {

                            cancel();

                        } else {

                            textView.setText(String.valueOf(timeLeft / 1000));

                            // Example: 25 s gives steps 250, so 25000 ms left sets progress 100,
                            // 12500 ms sets 50 and 249 ms sets 0.
                            final int steps = duration * 10;
                            int value = (int) (timeLeft / steps);
                            progressBar.setProgress(value);

                            timeRemaining = timeLeft;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A pause that lands inside the last interval must not end the exercise,
                        // so a paused or cancelled timer skips the finish actions.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        onCountdownFinish();

                    }
                };

                countDownTimer.start();

                // Voice cues default to on when "voz" has never been saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        // PAUSAR
        ImageView button_pause = findViewById(R.id.pausa);
        button_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speaking and setting the flag do not stop the timer right away; it cancels
                // itself on the next tick and keeps timeRemaining for the up arrow.
                gifImageView.stopAnimation();

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // FLECHA IZQUIERDA
        ImageView button_left = findViewById(R.id.left);
        button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set so the running timer cancels on its next tick and cannot
                // reach onCountdownFinish. Then Pause_15 is started with no transition animation,
                // and this activity is finished.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa);
                    String text = ejercicioName;
                    ttsManager.initQueue(pausa + text);
                }

                // Crear un nuevo Intent para la nueva actividad
                Intent intent = new Intent(MainActivity15.this, Pause_15.class);

                // Iniciar la nueva actividad
                startActivity(intent);

                // Remover la animación de transición
                overridePendingTransition(0, 0);
                // Finalizar la actividad actual
                finish();
            }
        });

        ImageView button_right = findViewById(R.id.right);
        // The right arrow is hidden on this screen, so the left arrow, the close button and back
        // are the ways out of it.
        button_right.setVisibility(View.GONE);

        // BOTON CERRAR XML
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor builds and shows the dialog itself; the instance is not kept.
                // Closing or continuing the dialog leaves isPaused true, so only the up arrow
                // restarts the timer.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);

                gifImageView.stopAnimation();

                isPaused = true;
            }
        });

        // SHARE XML
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();

                // Sharing pauses the exercise like the other interruptions, then offers a
                // plain-text message through the system chooser.
                isPaused = true;

                // crea una instancia de Intent
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String appUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                intent.putExtra(Intent.EXTRA_TEXT, appUrl);

                // muestra el diálogo de compartir
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        // PROGRESS BAR XML

        progressBar = findViewById(R.id.progressBar);
        // The rotation only changes how the bar is drawn; the values set by the ticks are computed
        // the same way.
        progressBar.setRotation(180); // rotar la barra de progreso 180 grados

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // ttsManager is created here, before any button can be pressed, and the button listeners
        // above call it only from clicks.
        ttsManager.init(this);

        // With duration 25 this is 25000 ms, which becomes the first timer's length.
        final long time = 1000 * duration;

        // Create a new CountDownTimer instance with the desired time

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This first timer uses the same tick and finish rules as the up-arrow timer, so a pause
        // behaves the same before and after a resume.
        countDownTimer = new CountDownTimer(time, 100) {

            @Override
            public void onTick(long timeLeft) {

                if (isPaused || isCanceled) {

                    cancel();

                } else {

                    // Integer division truncates, so 24999 ms left shows 24.
                    textView.setText(String.valueOf(timeLeft / 1000));

                    final int steps = duration * 10;
                    int value = (int) (timeLeft / steps);
                    progressBar.setProgress(value);

                    timeRemaining = timeLeft;
                }
            }

            @Override
            public void onFinish() {
                // Returning here leaves isFinished false, so a paused exercise can still be
                // resumed with the up arrow.
                if (isPaused || isCanceled) {
                    return;
                }

                onCountdownFinish();

            }
        };

        countDownTimer.start();

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        AdRequest adRequest = new AdRequest.Builder().build();

        // ANUNCIO INTERSTITIAL

        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
        // The load is asynchronous: mInterstitialAd stays null until onAdLoaded runs, and a failed
        // load sets it back to null, which mostrarAnuncioInt checks before showing.
        InterstitialAd.load(
                this,
                adUnitId,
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

    // acciones para iniciar del gif ------------------
    @Override
    protected void onStart() {
        super.onStart();

        // Coming back to a paused exercise keeps the GIF still, matching the stopped timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The GIF is stopped whenever the activity is no longer visible, whether or not the
        // exercise is paused.
        gifImageView.stopAnimation();
    }
    // acciones para iniciar del gif ------------------

    // boton atras inicio bloquear
    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never leaves directly; it pauses and asks
        // through the close dialog.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity15.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }
    // boton atras fin bloquear

    // ACCION AL FINALIZAR
    private void onCountdownFinish() {
        // Marks the exercise as done so the up arrow cannot start a new timer from timeRemaining.
        isFinished = true;
        // The last tick may have set a small nonzero value, so the bar is forced to 0 at the end.
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();

        // Play the whistle sound
        if (sharedPref.getBoolean("pito", true)) {
            // The whistle plays when "pito" is true or has never been saved.
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.end);
            ttsManager.initQueue(text);
        }
    }
    // ACCION AL FINALIZAR

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted runnable has run loadBanner, so every ad lifecycle
        // call checks for it.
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
        // A timer still running after destruction cancels on its next tick, and its onFinish
        // returns instead of touching the destroyed views.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {

        // Each call builds a new AdView, and clearing the container first keeps only one banner in
        // it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the AdView is added, when the container has been laid out and
        // its width is known.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width is in pixels and is 0 before layout, in which case the full screen width
        // is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp; for example, 1080 px at density 2.75 gives 392 dp for the
        // adaptive banner.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // BOTON ENTRAR SI ES VIP O MONSTRAR ANUNCIO SI ES GRATIS
    private void mostrarAnuncioInt() {

        // The interstitial is shown only when no monthly flag is stored and a loaded ad is
        // present; otherwise nothing happens.
        boolean isMonthlySubs = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (!isMonthlySubs) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity15.this);
            }
        }
    }
    // BOTON ENTRAR SI ES VIP O MONSTRAR ANUNCIO SI ES GRATIS

    // dialog Cerrar Rutina
    private class DialogCerrarRutina {

        /**
         * The class is an inner, non-static class, so its listeners can call the activity's
         * finishAffinity, startActivity and mostrarAnuncioInt.
         */
        private DialogCerrarRutina(Context context) {
            // DIALOG
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with back or an outside tap, which, like
            // the close and continue buttons, leaves the exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            // ACCION CERRAR XML
            cerrar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            // ACCION CERRAR XML
            // ACCION SALIR XML
            salir.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // finishAffinity closes this activity and the ones below it with the same
                        // affinity in the task, and then the level screen is started as the new
                        // entry point.
                        finishAffinity();
                        startActivity(new Intent(getApplicationContext(), Clase3ActivityNivel_1.class));

                        // DIALOG ENTRAR RUTINA o ANUNCIO
                        boolean isMonthlySubs = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
                        // Only the monthly flag changes the outcome below: without it the
                        // interstitial is offered, and with it nothing more is done.
                        boolean isBiyearlyDSubs = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                        boolean isYearlyDSubs = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        if (isMonthlySubs) {
                            if (isBiyearlyDSubs || isYearlyDSubs) {
                            } else {
                            }
                        } else {
                            mostrarAnuncioInt();
                        }
                        // Setting isCanceled makes any timer still running cancel itself and skip
                        // the finish actions while the activity closes.
                        isCanceled = true;
                    }
                });
            // ACCION SALIR XML
            // ACCION CONTINUAR XML
            continuar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            // ACCION CONTINUAR XML

            dialog.show();
        }
    }
}

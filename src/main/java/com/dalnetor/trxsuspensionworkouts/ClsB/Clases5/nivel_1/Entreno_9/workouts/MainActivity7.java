/*
 * Runs one timed exercise step of a workout. It shows the exercise GIF and title, counts down 35
 * seconds with a progress bar and spoken cues, then opens Pause_8. Every button, the close dialog
 * and both timer instances share the isPaused and isCanceled flags: buttons only set them, and the
 * running timer stops itself on its next tick. timeRemaining carries the countdown position so the
 * continue button can start a fresh timer from there. Banner and interstitial ads are loaded, and
 * the banner container is hidden when the monthly subscription flag in MyPrfTRX is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity7 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    /**
     * Set by the info, detail, pause, share, close and back actions, and cleared only by the
     * continue button; while true, the next tick cancels the timer and onFinish skips navigation.
     */
    private boolean isPaused = false;
    /**
     * Set when the activity is leaving (left, right, exit, onDestroy) so a timer that is still
     * scheduled neither updates views nor starts Pause_8.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;
    /**
     * Length of the exercise in seconds, used both for the starting time and as the divisor of the
     * progress value.
     */
    private int duration;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    /**
     * ejercicioNext is the following exercise's name, spoken before moving to Pause_8.
     */
    String ejercicioName, ejercicioNext;
    String ejercicioDesc,ejercicioGif,ejercicioVideo;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    private TextView textView;
    private SharedPreferences sharedPref;

    /**
     * Separate preference file that holds subscription booleans keyed by product id, distinct from
     * the default preferences read into sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * An id that was never saved reads as false, so a fresh install counts as not subscribed and
     * ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }
    /**
     * commit() writes to disk synchronously before returning, so a later read on any thread sees
     * the value.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value){
        getPreferenceEditObject().putBoolean(sku,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // Infos
        ImageView infos = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the countdown, and it stays paused until the continue
        // button is pressed.
        infos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno9(MainActivity7.this);
            }
        });
        ejercicioName = getResources().getString(R.string.trx_05);
        ejercicioDesc = getResources().getString(R.string.trx_05);
        ejercicioGif = Gifs.trx_05;
        ejercicioVideo = "Le_HtGd7_SU";
        ejercicioNext = getResources().getString(R.string.trx_06);

        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);
        // This step's layout shows no indicators beyond ejer10, so ejer11 to ejer15 are removed
        // from the layout with GONE.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        // Asignar imagen del logro
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // GIF
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Utilizar Glide para cargar el archivo GIF
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ej7 = findViewById(R.id.ejer7);
        ej7.setImageResource(R.drawable.ic_tool_8);

        // Acceder al objeto LinearLayout usando su id
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        // Tapping the info area pauses the countdown and opens DetailActCls with the title,
        // description, GIF and video id as extras; returning does not resume the timer by itself.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acciones a realizar al hacer clic en el LinearLayout
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity7.this, DetailActCls.class);
                intent.putExtra("titulo", ejercicioName);
                intent.putExtra("desc", ejercicioDesc);
                intent.putExtra("gif", ejercicioGif);
                intent.putExtra("video", ejercicioVideo);
                startActivity(intent);
            }
        });
        // Recuperar las preferencias del perfil seleccionado por el usuario
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 35, giving a 35 000 ms countdown.
        duration = Integer.parseInt("35");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device id are treated as test ad requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly id decides visibility; the container is still laid out and loadBanner
        // still runs after the post below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        // Boton para Continuar la rutina
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resumes after any pause: the GIF restarts, both flags clear, and a new timer replaces
        // the stopped one.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // If the old timer was still running, cancelling it first prevents two timers from
                // updating the views and both calling onCountdownFinish.
                long millisUntilFinished = timeRemaining;
                // Iniciar el contador regresivo
                countDownTimer.cancel();
                // Same tick and finish logic as the timer built at the end of onCreate, but
                // starting from the saved remaining time instead of the full duration.
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Mostrar el tiempo restante en formato segundos
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Actualizar el progreso del ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // duration * 10 is 350, so 35 000 ms gives 100, 17 500 ms gives 50 and
                            // 349 ms gives 0; the bar shrinks toward zero as time runs out.
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el contador regresivo
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // A pause or cancel set after the last tick must not advance to the next
                        // screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Código a ejecutar cuando finaliza el contador
                        onCountdownFinish();
                    }
                }.start();
                // Anunciar en voz alta que se continua la rutina
                if (sharedPref.getBoolean("voz", true)) {
                    // Voice cues are on unless the "voz" preference was saved as false.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Boton para Pausar la rutina
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        // Only sets the flag; the running timer notices it on its next 100 ms tick and cancels
        // itself.
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Anunciar en voz alta la pausa
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Boton para ir hacia atras
        ImageView left = (ImageView) findViewById(R.id.left);
        // Goes back to the rest screen before this exercise (Pause_7), canceling this countdown
        // and announcing this exercise's name.
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(text);
                }

                startActivity(new Intent(MainActivity7.this, Pause_7.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Boton para ir hacia adelante
        ImageView right = (ImageView) findViewById(R.id.right);
        // Skips ahead exactly as if the countdown had ended, minus the whistle: it announces the
        // next exercise and opens Pause_8.
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(text);
                }

                startActivity(new Intent(MainActivity7.this, Pause_8.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Boton para cerrar la actividad
        ImageView closeButton = (ImageView) findViewById(R.id.buttonClose);
        // The dialog shows itself from its constructor, so the returned object is not needed; the
        // countdown is paused while it is open.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Mostrar el diálogo modal cuando se presiona el botón
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity7.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Boton compartir
        ImageView compartir = (ImageView) findViewById(R.id.buttonShare);
        // Sharing pauses the countdown; the user resumes it with the continue button after
        // returning.
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Establecer el tipo de contenido a compartir (texto plano)
                shareIntent.setType("text/plain");
                // Establecer la url de la aplicacion a compartir
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // Lanzar el selector de aplicaciones para compartir
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // PROGRESS BAR
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it empties from the opposite side as the
        // progress value falls from 100 to 0.
        progressBar.setRotation(180f);
        // Obtener el TextView donde se mostrara el tiempo restante
        textView = (TextView) findViewById(R.id.timer);
        // TIEMPO
        // Inicializar el objeto TTSManager
        ttsManager = new TTSManager();
        // Must be set up before any button can be pressed, because the continue, pause, left and
        // right handlers and onCountdownFinish all queue speech through it.
        ttsManager.init(this);
        // 35 * 1000 = 35 000 is computed in int and widened to long.
        long millisUntilFinished = duration * 1000;
        // Iniciar el contador regresivo
        countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
            public void onTick(long millisUntilFinished) {
                // Apart from continue, the buttons never stop the timer directly. They only set
                // isPaused or isCanceled, and the next 100 ms tick sees the flag and calls
                // cancel(), so timeRemaining keeps the value from the tick before.
                if (!isPaused && !isCanceled) {
                    // Mostrar el tiempo restante en formato segundos
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Actualizar el progreso del ProgressBar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // Same scaling as in the continue timer: remaining milliseconds divided by 350
                    // gives 100 at the start and 0 at the end.
                    progressBar.setProgress(progress);
                    // Saved only on unpaused ticks, so a later restart resumes from the last value
                    // the user saw.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el contador regresivo
                    cancel();
                }
            }
            public void onFinish() {
                // Without this check, a timer that ran out while paused or after leaving would
                // still open Pause_8.
                if (isPaused || isCanceled) {
                    return;
                }
                // Código a ejecutar cuando finaliza el contador
                onCountdownFinish();
            }
        }.start();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial in the background so it is ready when the user exits through the
        // close dialog; until the callback runs, mInterstitialAd stays null.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning to a paused workout, such as after viewing details or
        // sharing.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped while the activity is not visible; the timer is not paused here.
        gifImageView.stopAnimation();
    }

    /**
     * Back does not leave directly; it pauses and asks for confirmation through the same dialog as
     * the close button.
     */
    @Override
    public void onBackPressed() {
        // Llamar al método para mostrar el diálogo modal
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity7.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from onFinish when neither flag is set: it empties the bar, plays the whistle
     * and speaks the next exercise name if enabled, then replaces this activity with Pause_8
     * without an animation.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // The whistle is on unless the "pito" preference was saved as false.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(text);
        }
        startActivity(new Intent(MainActivity7.this, Pause_8.class));
        overridePendingTransition(0,0);
        finish();
    }

    // Clase para mostrar el modal
    private class DialogCerrarRutina {
        /**
         * The dialog is cancelable, so tapping outside or pressing back dismisses it; like the X
         * and continue buttons, that leaves isPaused true, and the countdown resumes only through
         * the activity's continue button.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Agregamos la funcionalidad al botón del modal que cierra la alerta
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {dialog.dismiss();}
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Exiting returns to the Clase5Nivel1Entreno9 screen; non-subscribers, judged
                    // by the monthly flag alone, are shown the interstitial if one has loaded.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno9.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){}
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the countdown as canceled before finishing, so a pending timer
                    // callback cannot open Pause_8 after the user chose to exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            // Only closes the dialog; the workout stays paused.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    // Variables Anuncio
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID =
            "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;

    /**
     * The banner is paused before the activity and resumed after it, mirroring the lifecycle
     * order.
     */
    @Override
    public void onPause() {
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
        // Any tick or finish that still arrives after destruction sees the flag and does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs after layout, from the post in onCreate, so the container already has a width. Any
     * earlier child is removed before the new AdView is added.
     */
    private void loadBanner() {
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
     * Converts the container width from pixels to dp for an adaptive banner; if the container has
     * not been measured (width 0), the full screen width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 3.0 gives 360 dp; the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows nothing for monthly subscribers or when no interstitial has loaded, either because
     * loading failed or because it is still in progress.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            //Ningún anuncio
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity7.this);
            }
        }
    }
}

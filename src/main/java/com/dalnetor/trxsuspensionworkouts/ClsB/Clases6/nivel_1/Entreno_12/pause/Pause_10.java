/*
 * Runs a 65-second rest countdown before the next exercise, then opens MainActivity10 with an
 * optional whistle and a spoken exercise name. A timer ticks every 100 ms, writing whole seconds
 * to a label and a value from 100 down to 0 to a flipped progress bar, and saving the time left in
 * timeRemaining. Two shared flags, isPaused and isCanceled, are read by the timer callbacks, so
 * the pause, info, share, detail and close actions stop it only by setting a flag, and the
 * continuar button resumes by building a new timer from timeRemaining. The arrows jump straight to
 * the previous or next screen. Banner and interstitial ads come from the Google Mobile Ads SDK and
 * depend on a stored subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * All behaviour is wired in onCreate; the fields below carry the timer state that the timer
 * callbacks and the click listeners share.
 */
public class Pause_10 extends AppCompatActivity {
    /**
     * This private file holds subscription flags keyed by subscription id; it is separate from the
     * default preferences that store the "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * ejercicio0Name is spoken when the left arrow returns to MainActivity9; the other four
     * strings describe the exercise that follows this pause.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Length of the rest in seconds; it also scales the progress value, so changing it keeps the
     * bar on the same 0 to 100 range.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private InterstitialAd mInterstitialAd;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    /**
     * Set by every action that interrupts the rest; only the continuar button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (arrows, exit dialog, onDestroy) so a still-running timer
     * neither updates views nor navigates in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick; it stays 0 until the first tick runs, and the
     * resumed timer starts from it.
     */
    private long timeRemaining = 0;

    private SharedPreferences getPreferenceObject() {
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so a user counts as unsubscribed by default.
     */
    public boolean getSubscribeItemValueFromPref(String subscriptionId) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscriptionId, false);
    }

    public void saveSubscribeItemValueToPref(String subscriptionId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously; its success result is discarded.
        editor.putBoolean(subscriptionId, value).commit();
    }

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Usar el layout principal
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the gif and setting isPaused means the timer halts at its next tick and
                // stays halted after the info dialog closes, until continuar is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno12 dialogInfoClases6Nivel1Entreno12 = new DialogInfoClases6Nivel1Entreno12(Pause_10.this);
            }
        });

        // The gif path and the video id feed the detail screen; the titles feed the header and the
        // spoken prompts.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Carga de imagen:
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        
        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        
        ImageView dia = findViewById(R.id.image);
        dia.setImageResource(R.drawable.clases_b_06);

        // Final copies are captured by the anonymous click listener below.
        final String titulo_final = ejercicioName;
        final String desc_final = ejercicioDesc;
        final String gif_final = ejercicioGif;
        final String video_final = ejercicioVideo;

        LinearLayout detalle = findViewById(R.id.info);
        detalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // DetailActCls receives the exercise under the keys titulo, desc, gif and video;
                // the timer stays paused while it is open.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo_final);
                intent.putExtra("desc", desc_final);
                intent.putExtra("gif", gif_final);
                intent.putExtra("video", video_final);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner and interstitial requests below do not
        // wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices listed as test devices receive test ads instead of live ones.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        
        //ADMOB ANUNCIOS
        adContainerView = findViewById(R.id.ad_view_container);

        // Obtenga la referencia a la vista de anuncios y cargue la solicitud de anuncios.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post delays loadBanner until the container has been laid out, so getAdSize can read its
        // real width; the banner is requested whether or not the container was hidden above.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        
        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        // Preferencias compartidas, es decir, ajustes:
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsing the literal gives 65, so the timer below runs for 65 000 ms.
        duration = Integer.parseInt("65"); // Duración del timer en segundos

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it fills from the opposite end as the
        // countdown drops.
        progressBar.setRotation(180); // rotar el progressBar 180 grados
        // Obtenga la referencia al TextView
        textView = findViewById(R.id.timer);

        //Inizialisacion TTSManager
        ttsManager = new TTSManager();
        // init has to run before any initQueue call made by the timer or the buttons.
        ttsManager.init(this);

        // With a 100 ms interval the label and bar refresh ten times a second, and timeRemaining
        // is never more than about 100 ms stale when a pause lands.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are read here, so a pause or cancel takes effect on the next
                // tick. timeRemaining keeps the value from the last unpaused tick, and the
                // continuar button resumes from it.
                if (isPaused || isCanceled) {
                    // Pausar el timer
                    cancel();
                } else {
                    // Actualizar el TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Actualiza el progressBar con el tiempo actual
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Obtiene el valor actual
                    // The progress is millisUntilFinished divided by duration*10: with 65 s the
                    // divisor is 650, so 65 000 ms gives 100, 32 500 gives 50 and under 650 gives
                    // 0; the label truncates the same way, so 64 999 ms shows "64".
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A flag set during the last tick interval still blocks the whistle, the speech
                // and the navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both sound settings default to true when the user never changed them.
                if (sharedPref.getBoolean("pito", true)) {
                    // reproduzca el sonido del pito solo si la preferencia
                    // "pito" esta activado
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }

                // Reiniciar el progressBar
                progressBar.setProgress(0);

                // Abrir la siguiente pantalla
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                // The next screen opens without a transition, and finishAffinity closes this
                // activity and those below it in the task, so back from the next exercise cannot
                // return here.
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        ImageView parar = findViewById(R.id.buttonClose);
        parar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor; stopping the gif and pausing
                // follow right after.
                DialogCerrarRutina dialogCerrarRutina = new Pause_10.DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the rest as well, and returning from the chooser leaves it paused
                // until continuar.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resume phrase is spoken before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String continuar_fin = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar_fin);
                }

                // The animation restarts here because onStart leaves it stopped while isPaused is
                // true.
                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Reanudar el timer
                countDownTimer.cancel();
                // The old timer is cancelled first and a new one is built, since the timer's
                // length is fixed at construction; e.g. paused at 40 200 ms, the new timer runs 40
                // 200 ms and shows "40", with the bar still divided by duration*10.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            // Pausar el timer
                            cancel();
                        } else {
                            // Actualizar el TextView con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualiza el progressBar con el tiempo actual
                            int progress = (int) (millisUntilFinished / (duration * 10)); // Obtiene el valor actual
                            progressBar.setProgress(progress);

                            // Actualiza el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: a pause or exit during the last interval
                        // stops the navigation.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            // reproduzca el sonido del pito solo si la preferencia
                            // "pito" esta activado
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }

                        // Reiniciar el progressBar
                        progressBar.setProgress(0);

                        // Abrir la siguiente pantalla
                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag; the timer cancels itself within 100 ms at its next
                // tick, and timeRemaining keeps the last shown value.
                gifImageView.stopAnimation();

                // Pausar el timer
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView anterior = findViewById(R.id.left);
        anterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el timer
                isPaused = true;
                // Both flags are set so the running timer stops and can never fire the forward
                // navigation after going back.
                isCanceled = true;

                // Escuchar el nombre del ejer
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio_anterior = ejercicio0Name;
                    ttsManager.initQueue(ejercicio_anterior);
                }

                // finish() closes only this activity, unlike the timer's finishAffinity, so
                // screens below it stay in the task.
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView siguiente = findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el timer
                isPaused = true;
                isCanceled = true;

                // Escuchar el nombre del ejer
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio_sigiente = ejercicioName;
                    ttsManager.initQueue(ejercicio_sigiente);
                }

                // The right arrow skips the rest of the pause and opens the same screen the timer
                // would open at zero.
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //ADMOB ANUNCIOS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This request is for the interstitial; the banner builds its own in loadBanner.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; mInterstitialAd stays null until it succeeds and is reset to
        // null on failure, and mostrarAnuncioInt checks for that.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitial;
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
        // Coming back from the detail or share screen leaves the gif frozen, matching the
        // still-paused timer, until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The gif always stops when the screen is hidden, whatever the pause state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new Pause_10.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so each lifecycle forward checks it
        // first.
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
        // Setting isCanceled makes any timer still ticking after destruction cancel itself and
        // skip navigation.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Establezca el tamaño del anuncio.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to dp for an anchored adaptive banner; e.g. 1080 px at density
     * 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determina el ancho de la pantalla en dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Si la vista de anuncio aún no se ha dibujado, es posible que su ancho sea cero. en cuyo caso, el ancho de la pantalla.
        if (adWidthPixels == 0) {
            // Before layout the container can report 0 width, so the full screen width is used
            // instead.
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Devuelve el tamaño del anuncio de banner adaptativo anclado.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only for users without the monthly flag and only once one has loaded;
     * otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        // Solo se muestra el anuncio a usuarios sin suscripción
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * An inner, non-static class, so its listeners can call the activity's finishAffinity,
     * startActivity and mostrarAnuncioInt and set its flags.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // custom dialog
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnCancelar = dialog.findViewById(R.id.buttonSalir);
            Button buttonConti = dialog.findViewById(R.id.buttonContinuar);

            // if button is clicked, close the custom dialog
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon and the continue button only dismiss; isPaused stays true, so
                    // the timer stays stopped until continuar is pressed.
                    dialog.dismiss();
                }
            });

            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity clears this task's activities before Clase6Nivel1Entreno12 is
                    // started, so back from there does not return into the workout.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno12.class);
                    startActivity(intent);

                    // Only the monthly flag decides here whether the interstitial is attempted.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Usuarios sin suscripción
                        mostrarAnuncioInt();
                    }

                    // Set last, it still stops the paused timer from ever reaching its navigation.
                    isCanceled = true;
                }
            });

            buttonConti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //now that the dialog is set up, it's time to show it
            dialog.show();
        }
    }
}

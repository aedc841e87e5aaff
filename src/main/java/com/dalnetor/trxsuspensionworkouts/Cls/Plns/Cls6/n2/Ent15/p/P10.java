/*
 * Runs one timed exercise step: it shows the exercise name and GIF, counts down 40 seconds with a
 * number and a progress bar, then whistles and speaks if enabled, opens M10 and finishes the
 * task's affinity stack. The fields isPaused and isCanceled are shared by every control and by
 * both timer instances. Pause-style handlers only set a flag, and the running timer cancels itself
 * on its next tick. timeRemaining keeps the last ticked milliseconds so continue can build a fresh
 * timer from that point. Arrow buttons jump to M9 or M10. Non-subscribers see a banner, and an
 * interstitial is preloaded for when the routine is exited through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p;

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
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"ALL", "deprecation", "rawtypes", "RedundantCast"})
public class P10 extends AppCompatActivity {

    // Log tag used only for the SDK version line in onCreate.
    private static final String TAG = "MyActivity";
    private AdView adView;
    private GifImageView gifImageView;

    // Countdown length in seconds. It is multiplied by 1000 for the timer length and by 10 for the
    // progress divisor.
    private int duration;

    //sharepref
    public static final String PREF_FILE = "MyPrfTRX";
    // Default preferences. Both the whistle key "pito" and the voice key "voz" read as true when
    // absent, so sound and speech are on by default.
    private SharedPreferences sharedPref;

    // ejercicio0Name is spoken when going back. ejercicioName is spoken on forward navigation and
    // on timer finish. The video id is only forwarded to the detail screen.
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;

    //AdMob Anuncio Video Publi
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // A missing key returns false, so an unknown subscription state is treated as not subscribed
    // and ads are shown.
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit writes synchronously, so the value is on disk before this method returns.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    //TTS TextToVoice
    private TTSManager ttsManager = null;

    //VideoAdImageSmall
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //Test TextView
    private TextView textView;
    //Timer ProgressBar
    private ProgressBar progressBar;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    // Last milliseconds left as seen by an unpaused tick. It stays 0 until the first tick runs.
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait avoids recreation on rotation. Recreation would run onCreate again and
        // start a fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Dialog infos
        ImageView buttonInfos = findViewById(R.id.buttonInfoClases);

        buttonInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isPaused makes the running timer cancel on its next tick. Only the
                // continue button clears the flag.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel2Entreno15(P10.this);
            }
        });

        //Ejercicio actual y siguiente
        ejercicio0Name = getResources().getString(R.string.z01);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        //Nombre ejercicio
        TextView tituloName = findViewById(R.id.titulo);
        tituloName.setText(ejercicioName);

        //Gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Numero de ejercicio
        ImageView numEjer = findViewById(R.id.ejer10);
        numEjer.setImageResource(R.drawable.ic_ejercicios);
        numEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        //Imagen Por Clase
        ImageView clases06 = findViewById(R.id.image);
        clases06.setImageResource(R.drawable.clases_06);

        //Dialog Infos
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout abrirDetalle = findViewById(R.id.info);
        abrirDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // "titulo", "desc", "gif" and "video" are the extra keys the detail screen
                // receives these values under.
                Intent in = new Intent(P10.this, DetailActCls.class);
                in.putExtra("titulo", titulo);
                in.putExtra("desc", desc);
                in.putExtra("gif", gif);
                in.putExtra("video", video);

                startActivity(in);
            }
        });

        // Verifica la version de SD de Google Mobile Ads Installed
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Prepara Ads datos y lo muestra
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration applies to every ad request made after this call, including the banner
        // and interstitial below.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag. The posted runnable
        // below still builds and requests the banner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Asegura que el el contenido principal ha sido calculado y aparecido antes de cargar
        // por eso el banner en este thread.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Texto Pausa
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //Waln Cronometro
        duration = Integer.parseInt("40");

        //Test ProgressBar en Cronómetro
        progressBar = findViewById(R.id.progressBar);
        //Giramos el ProgressBar al revés
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //TTS TextToVoice inicializar
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Crear nueva instancia de CountDownTimer
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39,950 ms shows "39" and the last second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Progress is millis / 400. 40,000 ms gives 100 and 20,000 ms gives 50, so the
                    // value runs from 100 down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Flags are checked on every tick, so a pause or cancel set elsewhere stops
                    // this timer at its next tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a pause or navigation that happened after the last tick, so the
                // step does not advance anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent in = new Intent(P10.this, M10.class);
                startActivity(in);
                overridePendingTransition
                        (
                                0,
                                0
                        );
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so Back from M10 cannot return here.
                finishAffinity();
            }
        }.start();

        //Salir de la rutina
        ImageView cerrar = findViewById(R.id.buttonClose);

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer pauses whichever dialog button is pressed. "Continuar" only dismisses,
                // so the user must then tap continue to resume.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = "https://play.google.com/store/apps/details?id=" +
                        "com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");

                // A chooser lets the user pick the target app each time, rather than using a
                // remembered default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        //Continuar y detener el cronómetro o continuar
        ImageView continuar = findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();

                // Both flags are cleared first; otherwise the new timer would cancel itself on its
                // first tick.
                isPaused = false;
                isCanceled = false;

                // Captured from the last unpaused tick, for example 12,000 ms if paused with 12
                // seconds left.
                long remainingTime = timeRemaining;
                // Crear una nueva instancia de CountDownTimer con el tiempo restante
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divided by the full duration, so the bar resumes where it
                            // stopped: 12,000 ms gives 30.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent in = new Intent(P10.this, M10.class);
                        startActivity(in);
                        overridePendingTransition
                                (
                                        0,
                                        0
                                );
                        finishAffinity();
                    }
                }.start();
            }
        });

        //Pausa
        ImageView pause = findViewById(R.id.pausa);

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                //TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Anterior
        ImageView anterior = findViewById(R.id.left);

        anterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel, and makes its onFinish return
                // early while this screen goes away.
                isPaused = true;
                isCanceled = true;

                //TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent in = new Intent(P10.this, M9.class);
                startActivity(in);
                overridePendingTransition
                        (
                                0,
                                0
                        );
                // finish closes only this activity, unlike the timer's finishAffinity, so the
                // stack below stays.
                finish();
            }
        });

        //Siguiente
        ImageView siguiente = findViewById(R.id.right);

        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                //TTS
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent in = new Intent(P10.this, M10.class);
                startActivity(in);
                overridePendingTransition
                        (
                                0,
                                0
                        );
                // The forward arrow opens the same M10 the timer would, but skips the whistle.
                finish();
            }
        });

        //AdVideo
        // Inicializa el Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Carga el Anuncio Interstitial.
        InterstitialAd.load
                (
                        this,
                        getResources().getString(R.string.interstitial_ad_unit_id),
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mInterstitialAd = null;
                            }
                        });
    }

    //Gifs Animation Start
    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the GIF each time the screen comes to the foreground, unless paused. The timer
        // state is not touched here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the animation stops here; isPaused is untouched, so the countdown keeps running
        // while the screen is hidden.
        gifImageView.stopAnimation();
    }
    //Gifs Fin

    //Advertencia si quiere salir
    @Override
    public void onBackPressed() {
        // Back never leaves directly. It pauses and asks through the same dialog as the close
        // button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // An inner class, so its listeners can call the activity's finishAffinity, startActivity and
    // mostrarAnuncioInt and set isCanceled.
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity only schedules the finish, so the lines after it still run:
                    // the class screen starts, then the ad is shown.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno15.class));

                    mostrarAnuncioInt();

                    // Setting isCanceled makes any timer tick still delivered cancel it, and
                    // blocks onFinish from navigating.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial. Non-subscribers see it only if a load has
        // completed.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Muestra el Interstitial.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Call this from your pause handler but not your destroy. Pausing the ad view
     * will suspend the current ad so that it does not continue to load.
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so early lifecycle calls skip it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Call this from your resume handler to properly reload your ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Call this from your destroy handler. Destroying the ad view will destroy the current ad.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a pending tick cancel the timer and onFinish return early, so a
        // destroyed screen does not start M10.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Cargando ad view.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first stops banners from stacking if loadBanner runs more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        //Crear objeto AdSize y establecer el tamaño del anuncio
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Comienza a cargar el anuncio en el background.
        adView.loadAd(adRequest);
    }

    /**
     * Determina el tamaño del anuncio a solicitar del tamaño de la pantalla.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Si el ancho es cero llega el tamaño de la pantalla completa.
        if (adWidthPixels == 0) {
            // A zero width means layout has not happened yet, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, since the adaptive size expects dp: 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);

        // The returned banner height depends on this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

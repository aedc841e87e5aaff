/*
 * Runs one timed step of a workout: it shows an exercise's name, GIF and a 60-second countdown,
 * then starts the M10 activity when the count reaches zero. A custom CountDownTimer ticks every
 * 100 ms, writing the seconds left and a progress value and saving timeRemaining. The isPaused and
 * isCanceled flags are shared by the timers and the buttons: they make a running timer cancel
 * itself on its next tick and make onFinish return early. Resuming replaces the timer with a new
 * one built from timeRemaining. A subscription flag decides whether the banner container is shown
 * and whether an interstitial appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds, set once in onCreate. Both timers' progress formula divides by
     * it, so it must stay non-zero.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    private InterstitialAd mInterstitialAd;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Filled in onCreate. ejercicio0Name is spoken when moving back, ejercicioName is the title
     * and is spoken on finishing or moving forward, and desc, gif and video go to the detail
     * screen.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private TTSManager ttsManager = null;

    /**
     * isPaused is cleared only by the continue button. isCanceled is set when navigating away, on
     * leaving through the close dialog and on destroy, so a timer still alive cannot run onFinish
     * and open M10 afterwards.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran. It starts at 0 and is the length the
     * continue button gives its new timer.
     */
    private long timeRemaining = 0;

    //SUBSCRIPCIÓN
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the private MyPrfTRX file through the application context, so the values are shared
     * with any other code that opens the same file name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE,
                        Context.MODE_PRIVATE)
                ;

        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so the user counts as unsubscribed until true
     * is stored.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit() writes synchronously, so the value is persisted before this method returns.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and sets isPaused so the countdown cancels itself at its next tick
                // while the info dialog is open. Closing the dialog does not resume; only the
                // continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno5 dialogInfoClases = new DialogInfoClases6Nivel1Entreno5(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        // Asignar el nombre del ejercicio al TextView con el ID "titulo"
        TextView tituloTextView = findViewById(R.id.titulo);
        tituloTextView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Obtener la referencia al ImageView con el id "ejer10"
        ImageView ejer10 = findViewById(R.id.ejer10);

        // Establecer la imagen png en el ImageView
        ejer10.setImageResource(R.drawable.ic_ejercicios);

        // Cambiar el color de la imagen a rojo utilizando un filtro de color
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        // Obtener la referencia al ImageView con el id "image"
        ImageView titleImage = findViewById(R.id.image);

        // Establecer la imagen específica en el ImageView
        titleImage.setImageResource(R.drawable.clases_06);

        // Final copies let the anonymous listener capture them; the detail screen receives them
        // under the keys titulo, desc, gif and video.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearLayoutInfo = (LinearLayout) findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening the detail screen. onStop also stops the GIF, and onStart
                // will not restart it on return because isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(P10.this, DetailActCls.class);
                myIntent.putExtra("titulo",titulo);
                myIntent.putExtra("desc",desc);
                myIntent.putExtra("gif",gif);
                myIntent.putExtra("video",video);
                P10.this.startActivity(myIntent);
            }
        });

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscription is judged by the single key SubsActivity.monthlyId, read with a default of
        // false.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // usuario suscrito
            adContainerView.setVisibility(View.GONE);
        } else {
            // usuario no suscrito
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }
        );

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // obtener la configuración compartida
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // establecer la duración del contador
        duration = Integer.parseInt("60");

        // obtener referencias al ProgressBar y TextView
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn flipped as its value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before the timer starts, because onFinish and the buttons queue speech through
        // it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // crear el CountDownTimer con una duración personalizada
        long millisInFuture = duration * 1000;
        long countDownInterval = 100; // intervalo de actualización del contador

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // Pausing works by polling: the flag is seen on the next tick, up to 100 ms later,
                // and the timer cancels itself. timeRemaining keeps the last saved value for
                // resuming.
                if (isPaused || isCanceled) {
                    cancel();
                    return;
                }
                // actualizar el TextView y el ProgressBar con el tiempo restante
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                // Percentage of time left: ms / (duration*10) equals ms*100 / (duration*1000).
                // With duration 60, 60000 ms gives 100 and 45000 ms gives 45000/600 = 75.
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);

                // guardar el tiempo restante
                timeRemaining = millisUntilFinished;
            }

            public void onFinish() {
                // Keeps a timer that ends after a pause, cancel or destroy from sounding or
                // navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and speech each default to on when the settings keys pito and voz are
                // absent.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Navegar al siguiente ejercicio
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                // Deshabilitar la animación de salida de la actividad actual
                overridePendingTransition(0, 0);
                // Closes this activity and the ones below it in the task with the same affinity,
                // leaving the newly started M10 screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself on construction; isPaused is then set, so the countdown
                // stops at its next tick while the user decides.
                DialogCerrarRutina closeDialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses first, then offers a plain-text share of the app's store listing through
                // the system chooser.
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody =
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Restarts the GIF and clears both flags before building the new timer; if the
                // flags stayed set, the new timer would cancel itself on its first tick.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // iniciar o continuar el CountDownTimer con el tiempo restante
                countDownTimer.cancel();
                // The old timer is cancelled just above so only one timer writes to the views.
                // This one repeats the first timer's callbacks, so any change to one must be
                // copied to the other. Progress still divides by the full duration: resuming at
                // 30000 ms shows 50.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                            return;
                        }
                        // actualizar el TextView y el ProgressBar con el tiempo restante
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        // guardar el tiempo restante
                        timeRemaining = millisUntilFinished;
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        // Navegar al siguiente ejercicio
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);

                        // Deshabilitar la animación de salida de la actividad actual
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
                gifImageView.stopAnimation();
                // el temporizador se detiene en el siguiente tick
                isPaused = true;
                // Spoken confirmation of the pause, only when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running timer cancels itself and its
                // onFinish cannot also open the next screen. finish() closes only this activity,
                // unlike the timer's end, which uses finishAffinity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);

                // Deshabilitar la animación de salida de la actividad actual
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the left button, but it speaks ejercicioName and opens M10, the
                // screen the timer would open on its own.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);

                // Deshabilitar la animación de salida de la actividad actual
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //PUBLICIDAD INTERSTITIAL
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequestI = new AdRequest.Builder().build();

        // Loads in the background. mInterstitialAd stays null until onAdLoaded, and is reset to
        // null on failure; mostrarAnuncioInt checks for null before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestI,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
                    {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
                    {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when not paused, so returning from the detail, share or info
        // screens leaves it still, matching the stopped countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Exit confirmation. Like the info dialog, it shows itself from its constructor and needs no
     * reference afterwards. Callers set isPaused themselves.
     */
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
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes this task's affine screens, starts Clase6Nivel1Entreno5, tries the
                    // interstitial and sets isCanceled, so the paused countdown can never finish
                    // into M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno5.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; the countdown stays paused until the screen's continue
                    // button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of leaving, and pauses the GIF and countdown
        // meanwhile.
        DialogCerrarRutina closeDialog = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, so each banner lifecycle call is guarded.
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
        // Set so that any timer callback that still arrives after destruction returns without
        // sounding or navigating.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Crear un AdView y establecer el unitId
        adView = new AdView(this);
        // A new AdView replaces whatever the container holds, so repeated calls do not stack
        // banners. The size is set before loadAd, as the request needs it.
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Obtener el tamaño del anuncio
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Crear una solicitud de anuncio
        AdRequest adRequest = new AdRequest.Builder().build();

        // Cargar el anuncio
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determinar el ancho del contenedor (o de la pantalla) como píxeles independientes del dispositivo.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Example: a 1080 px container at density 2.75 gives 1080 / 2.75 ≈ 392.7, cast down to 392
        // dp.
        float adWidthPixels = adContainerView.getWidth();

        // Si el contenedor aún no tiene ancho, usar el ancho completo de la pantalla
        if (adWidthPixels == 0) {
            // Before layout the width reads 0; the full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only for an unsubscribed user whose ad has finished loading; in
        // every other case nothing happens.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // usuario suscrito
        } else {
            // usuario no suscrito
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

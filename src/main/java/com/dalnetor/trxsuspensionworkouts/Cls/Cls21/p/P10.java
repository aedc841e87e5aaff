/*
 * Runs a 50-second countdown screen between exercise screens M9 and M10. It shows the title and
 * gif of exercise z25 and counts down on a text label and a progress bar. A timer started in
 * onCreate shares the fields isPaused, isCanceled and timeRemaining with every button. Pausing or
 * leaving sets a flag, the next tick then cancels the timer, and Continue builds a new timer from
 * timeRemaining. A timer that finishes unpaused may whistle and speak the exercise name, then
 * opens M10. A banner and an interstitial ad load unless the monthly subscription flag is stored
 * as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Ad unit used only by loadBanner; the interstitial unit is read from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Name of the preference file that holds subscription flags. It is separate from the default
     * preferences, which hold the "pito" and "voz" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Countdown length in seconds. It is also the base of the progress divisor duration * 10, so
     * it must not be zero.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set by every control that interrupts the countdown. A running timer checks it on each tick
     * and cancels itself, and onFinish ignores completion while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (skip back, skip forward, exit from the close dialog,
     * onDestroy). Only Continue clears it, together with isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that ran unpaused; Continue uses it as the length of the
     * new timer. It stays 0 until such a tick has run.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicio0Name;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The preferences are fetched on each call rather than kept in
     * a field.
     */
    private SharedPreferences getPreferenceObject() {
    return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
}
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so ads stay enabled by default.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeEntitlementKey) {
        return getPreferenceObject().getBoolean(subscribeEntitlementKey, false);
    }

    /**
     * commit writes synchronously and returns a success flag, which is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // z24 is the name spoken when skipping back to M9. z25 is this screen's title and the name
        // spoken whenever the screen moves on to M10.
        ejercicio0Name = getResources().getString(R.string.z24);
        ejercicioName = getResources().getString(R.string.z25);
        ejercicioDesc = getResources().getString(R.string.Desc_z25);
        ejercicioGif = Gifs.z25;
        // Handed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "5aByLdI89G0";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        ImageView imagen10 = findViewById(R.id.ejer10);
        imagen10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its pixels with colorRojo.
        imagen10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_21);

        // Captured by the info listener below, so the extras reflect these values as set here.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout bInfo = findViewById(R.id.info);
        bInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing makes the running timer cancel on its next tick, so time cannot run out
                // while the detail screen is open; only Continue restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Dialogo Info Clases
        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself from its constructor, so no reference is kept.
                new DialogInfoClases21NoEquip(P10.this);
            }
        });

        //Version SDK
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        //Inicia Publicidad
        // Inicializar el objeto MobileAds.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Dispositivos de prueba
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applies to ad requests made after this call, including the banner and interstitial
        // below.
        MobileAds.setRequestConfiguration(configuration);

        // Contenedor del anuncio, oculto si hay suscripcion
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get a GONE container; loadBanner is still posted, and getAdSize then falls
        // back to screen width because a GONE view has width 0.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //no activar anuncios
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        //Iniciar Banner
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView iPausa = findViewById(R.id.textPausa);
        iPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Always yields 50, giving a 50-second countdown.
        duration = Integer.parseInt("50");
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, the bar is mirrored, so as progress falls from 100 to 0 it empties
        // from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 50 seconds * 1000 = 50000 ms.
        int millisInFuture = duration * 1000;//Milisegundos
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 49999 ms shows "49" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millisUntilFinished / 500 maps the 50 s run onto 100..0: 50000 gives 100 and
                    // 25000 gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved on each unpaused tick so a pause loses at most the time since the last
                    // tick.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The pause is applied here rather than by the buttons, so a pause takes
                    // effect at the next tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Keeps a paused or abandoned timer from announcing and opening M10 when it ends.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so the whistle and voice play until the user
                // turns them off.
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so M10 replaces the whole stack.
                P10.this.finishAffinity();
            }
        }.start();

        // Cuando se pulse el boton cerrar
        ImageView salir = findViewById(R.id.buttonClose);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows itself from its constructor. The timer is paused so it cannot
                // expire behind the dialog.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Boton Share
        ImageView button = findViewById(R.id.buttonShare);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown pauses while the share chooser is open and only resumes through
                // Continue.
                gifImageView.stopAnimation();
                isPaused = true;
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Boton para continuar el tiempo
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume message only when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(msg);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last saved tick. For example, pausing at 20000 ms starts a new
                // 20000 ms timer.
                long durationMillis = timeRemaining;
                if (countDownTimer != null) {
                    // The old timer is cancelled before being replaced, so two timers never write
                    // to the same views.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Progress stays relative to the full 50 s rather than to the resumed
                            // length: 20000 ms still gives 40, not 100.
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
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        P10.this.finishAffinity();
                    }
                }.start();
            }
        });

        // Boton para parar el tiempo
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //detener la animacion del gif al pausar
                gifImageView.stopAnimation();
                // The timer is not cancelled here; its next tick sees isPaused and cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }
            }
        });

        // Cuando se pulse el boton skip backward ejercicio
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // isCanceled also stops the running timer's onFinish from acting while this screen
                // closes.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                P10.this.finish();
            }
        });

        // Cuando se pulse el boton skip forward ejercicio
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the same M10 that onFinish opens. The flags stop the running timer from
                // launching M10 a second time.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish, this uses finish, so only this activity is closed.
                P10.this.finish();
            }
        });

        // Inicializar la SDK Mobile Ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Pedir un nuevo anuncio.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Publicidad Interstitial
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // El objeto mInterstitialAd se llevará a cabo exitosamente y podrá ser mostrado.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Maneja el error.
                        mInterstitialAd = null;
                    }
                });
    }

    // Empezar la animacion cuando la interfaz de usuario este visible
    @Override
    protected void onStart() {
        // Restarts the gif on return unless paused, and leaves isPaused as it was; the countdown
        // only resumes through Continue.
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // Parar la animacion cuando la interfaz de usuario no este visible
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the gif whenever the screen leaves view. onStart restarts it only if the countdown
        // is not paused.
        gifImageView.stopAnimation();
    }

    //Pausar cuando pulsamos atras y Mostrar dialogo cerrar rutina
    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen; it pauses and asks through the
        // close dialog instead.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Dialogo para cerrar la rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context ctx) {
            // Establecemos las caracteristicas basicas del cuadro de dialogo
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // Declaramos los componentes del layout
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button   buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button   buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Cuando se pulse el boton cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Cuando se pulse el boton salir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declaramos el launcher
                    Intent intent = new Intent(getApplicationContext(), Cl21Act.class);
                    // Iniciamos el launcher
                    startActivity(intent);
                    mostrarAnuncioInt();
                    // Marks the countdown abandoned so a timer still pending cannot open M10.
                    isCanceled = true;
                    dialog.dismiss();
                    P10.this.finish();
                }
            });

            // Cuando se pulse el boton continuar
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses the dialog. isPaused stays true, so the countdown waits until
                    // Continue is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //Muestra los anuncios Interstitial
    private void mostrarAnuncioInt() {
        // Subscribers return early; otherwise the ad shows only if one has loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            return;
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // Pauses the banner with the activity; adView is null until loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Any timer still running cancels itself on its next tick instead of opening M10 after
        // this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    //Banner
    private void loadBanner() {
        // Each call creates a new AdView, and removeAllViews drops any earlier one from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels; it is 0 if the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392 (392.7
        // truncated).
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an adaptive anchored banner that fits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

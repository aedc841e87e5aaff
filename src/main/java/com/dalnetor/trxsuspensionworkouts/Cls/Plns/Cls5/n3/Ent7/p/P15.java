/*
 * Runs one timed exercise screen of a workout sequence. onCreate fills the title and GIF, and it
 * sets up a banner ad container that is hidden when a subscription flag is stored. It then starts
 * a 30-second countdown; when the countdown ends, it whistles and/or speaks according to user
 * preferences and opens M15. Pause, info, share, close and back-key handlers set isPaused, and the
 * running timer cancels itself on its next tick while timeRemaining keeps the last reported time.
 * The resume button builds a fresh timer from that value. isCanceled marks that the screen is
 * being left, so no pending callback advances the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that stores subscription flags. It is separate from the
     * default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * ejercicio0Name is spoken when the back button is used. ejercicioName is the title, and it is
     * spoken on finishing or when the next button is used.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    private TextView textView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It also serves as the divisor that scales remaining
     * milliseconds into progress.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the timer at its next tick but still allows resuming. isCanceled additionally
     * means the screen is being left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished reported by a tick. Resuming restarts from this value,
     * not from the moment the pause was pressed.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the same file is read no
     * matter which activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeID) {
        return getPreferenceObject().getBoolean(subscribeID, false);
    }

    /**
     * commit() writes synchronously and returns whether it succeeded. That result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String subscribeID, boolean value) {
        getPreferenceEditObject().putBoolean(subscribeID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoButton = findViewById(R.id.buttonInfoClases);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the GIF and setting isPaused before opening the dialog makes the
                // countdown cancel itself at its next tick. Closing the dialog changes neither
                // flag, so the countdown restarts only through the resume button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno7(P15.this);
            }
        });

        //_ Ejercicio
        ejercicio0Name = getResources().getString(R.string.z75);
        // These values are fixed for this screen. They are passed to the detail screen and to
        // speech; the video value goes unchanged as the "video" extra.
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";

        //_ Ejercicios ImageViews
        ejer11 =  findViewById(R.id.ejer11);
        // The shared layout has markers for fifteen exercises, and this routine uses ten. The last
        // five are hidden, and marker ten gets the exercise icon tinted red.
        ejer11.setVisibility(View.GONE);
        ejer12 =  findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 =  findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 =  findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 =  findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView nombreEjercicio = findViewById(R.id.titulo);
        nombreEjercicio.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ej10 = findViewById(R.id.ejer10);
        ej10.setImageResource(R.drawable.ic_ejercicios);
        final int colorRojo = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        // SRC_IN keeps the icon's shape but replaces its colour with red.
        ej10.setColorFilter(colorRojo, PorterDuff.Mode.SRC_IN);

        ImageView imagenRutina = findViewById(R.id.image);
        imagenRutina.setImageResource(R.drawable.clases_05);

        //_ Clic info ejercicio
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opens the detail screen on top of this one. On return, onStart does not restart
                // the GIF because isPaused is true, and the countdown stays stopped.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", ejercicioName);
                intent.putExtra("desc", ejercicioDesc);
                intent.putExtra("gif", ejercicioGif);
                intent.putExtra("video", ejercicioVideo);
                startActivity(intent);
            }
        });

        //_ Anuncio
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization callback is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // For subscribers the container is hidden, yet loadBanner still runs. With the container
        // GONE its width is 0, so getAdSize falls back to the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //_ Cuenta regresiva
        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);
        // Default preferences hold the sound options: "pito" for the whistle and "voz" for speech.
        // Both count as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String valor = "30";
        // Thirty seconds gives durationInMillis 30000, with a tick every 100 ms.
        duration = Integer.parseInt(valor);

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn mirrored as it empties.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // TTS is initialised before the timer starts because onFinish and several button handlers
        // queue speech through it.
        ttsManager.init(this);
        // duration * 1000 is computed in int before being widened to long. That is fine for 30 but
        // would overflow for durations above roughly 2.1 million seconds.
        long durationInMillis = duration * 1000;
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause is noticed only here, up to 100 ms after the button press. The timer
                // then cancels itself, and timeRemaining keeps the value from the previous tick.
                if (isPaused || isCanceled) {
                    cancel(); // Cancelar el temporizador si está pausado o se corta
                    return;
                }
                // Integer division floors the result, so 29950 ms shows as 29.
                String timeLeftText = String.valueOf(millisUntilFinished / 1000);
                textView.setText(timeLeftText);
                // Progress runs from 100 down to 0. For example, 30000 / (30*10) = 100 at the
                // start and 15000 / 300 = 50 halfway. Because the divisor uses the full duration,
                // after a resume the bar continues from where it stopped instead of refilling.
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);
                timeRemaining = millisUntilFinished; // Guardar el tiempo restante del camdown timer
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that reaches the end after a pause or cancel from
                // whistling, speaking or opening M15.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String SayThis = ejercicioName;
                    ttsManager.initQueue(SayThis);
                }
                // finishAffinity() closes this activity together with those below it in the task
                // that share its affinity. The back and next buttons call only finish().
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Clic en cerrar
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the dialog before setting the flag is harmless because the timer reads
                // isPaused only at its next tick.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // Clic en Share
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // A plain-text share chooser. The countdown stays paused after the user returns
                // from it.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        // Reanudar rutina
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it immediately.
                if (sharedPref.getBoolean("voz", true)) {
                    String SayThis = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(SayThis);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long durationInMillis = timeRemaining;
                // Cancels the previous timer in case it is still running, for example when resume
                // is tapped without a pause first. Without this, two timers would tick and both
                // could reach onFinish.
                countDownTimer.cancel();
                // These callbacks repeat those of the first timer. A change to one copy has to be
                // mirrored in the other.
                countDownTimer = new CountDownTimer(durationInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel(); // Cancelar el temporizador si está pausado o se cancela
                            return;
                        }
                        String timeLeftText = String.valueOf(millisUntilFinished / 1000);
                        textView.setText(timeLeftText);
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String SayThis = ejercicioName;
                            ttsManager.initQueue(SayThis);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pausar rutina
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer ends itself on its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String SayThis = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(SayThis);
                }
            }
        });

        ImageView backButton = findViewById(R.id.left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set, so the timer left behind cancels on its next tick and does
                // not also open M15.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String SayThis = ejercicio0Name;
                    ttsManager.initQueue(SayThis);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView nextButton = findViewById(R.id.right);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String SayThis = ejercicioName;
                    ttsManager.initQueue(SayThis);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key opens the leave dialog instead of
        // closing the screen. The countdown stays paused even if that dialog is dismissed.
        new P15.DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can set isCanceled and call finish() on the
     * enclosing activity.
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set first, so the timer cannot open M15 after this screen
                    // closes. The user is sent to Clase5Nivel3Entreno7 instead.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno7.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses the dialog. isPaused stays true, so the countdown resumes
                    // only through the resume button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so every lifecycle hook checks it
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
        // Marks the screen as left, so a timer still scheduled after destruction neither updates
        // views nor opens M15.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a new AdView and replaces any previous child of the container. The view is
     * sized from the container width before an ad is requested.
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
     * Computes the adaptive banner width in dp as container pixels divided by density; for
     * example, 1080 px at density 2.625 gives 411 dp after truncation. A width of 0, because the
     * container is not yet laid out or is GONE, falls back to the full screen width.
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
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

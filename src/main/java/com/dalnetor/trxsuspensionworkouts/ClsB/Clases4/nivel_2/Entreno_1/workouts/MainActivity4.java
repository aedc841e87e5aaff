/*
 * Runs one timed exercise step of a workout. It shows the exercise title and GIF, counts down 40
 * seconds on a text view and a reversed progress bar, then plays a whistle and a spoken cue and
 * opens the Pause_5 screen. The button listeners and the timer callbacks share three fields:
 * isPaused, isCanceled and timeRemaining. Pausing makes the next tick cancel the timer while
 * keeping the last remaining time, and Continue builds a new timer from that time. Back and
 * forward buttons jump to Pause_4 or Pause_5, and the close button or back key opens a dialog that
 * can leave the workout.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.workouts;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.Clase4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity4 extends AppCompatActivity {

    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;

    /**
     * Exercise length in seconds, set once in onCreate. The tick handlers also use it as the
     * divisor that scales the progress bar.
     */
    private int duration;
    /**
     * Set by every button that stops the workout; the timer callbacks read it to cancel themselves
     * on the next tick and to skip onFinish.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left, through navigation, the exit dialog or onDestroy. It
     * stops timer callbacks the same way isPaused does, and only Continue clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;

    /**
     * Last millisecond count seen by a running tick; Continue restarts the countdown from this
     * value.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    /**
     * Subscription flags live in the PREF_FILE store, while the voice and whistle switches are
     * read from the default preferences in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never saved, so a missing subscription flag means the ad container
     * stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously, so the flag is stored before this call returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Tool
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog freezes the GIF and sets isPaused, so the running timer
                // cancels itself on its next tick and the user must press Continue to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno1(MainActivity4.this);
            }
        });

        // Titulo, Desc, Gif
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo= "zo6UENcKIsg";
        ejercicioNext = getResources().getString(R.string.trx_03);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);

        TextView tituloTextView = findViewById(R.id.titulo);
        tituloTextView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous listener below can capture them.
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;

        // Ejer
        ImageView imageView4 = findViewById(R.id.ejer4);
        imageView4.setImageResource(R.drawable.ic_tool_8);

        LinearLayout linearLayout = findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for the detail screen pauses like the pause button, and onStart will not
                // restart the GIF on return because isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Duracion
        String sttimer = "40";
        // Parsed from a fixed string, so duration is 40; the countdown below therefore starts at
        // 40 * 1000 = 40000 ms.
        duration = Integer.parseInt(sttimer);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Continuar
        ImageView imageView1 = findViewById(R.id.continuar);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reiniciar la animación del GIF
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Reiniciar el hilo de cuenta atrás desde el tiempo restante
                long duration = timeRemaining;
                // Any older timer is cancelled first so two timers never tick at once and race on
                // timeRemaining and the views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Resumes from the remaining milliseconds with a 100 ms step; the tick and finish
                // logic match the first timer built at the end of onCreate.
                countDownTimer = new CountDownTimer(duration, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Código para manejar la cuenta regresiva
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Progress is the remaining percentage: the divisor is 40 * 10 = 400,
                            // so 40000 ms gives 100 and 20000 ms gives 50.
                            int progress = (int) (millisUntilFinished / (MainActivity4.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A paused or cancelled state stops this timer from inside its own
                            // tick; timeRemaining keeps the last value written before the pause.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against a finish arriving after pause or exit, which would
                        // otherwise still navigate to the next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_weiter);
                    // The spoken cues play only while the "voz" preference is true, and that
                    // switch defaults to on when it was never set.
                    ttsManager.initQueue(tts);
                }
            }
        });

        // Pausar
        ImageView imageView2 = findViewById(R.id.pausa);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(tts);
                }
                // Only the flag stops the countdown; the timer object stays alive until its next
                // tick sees the flag and cancels.
                isPaused = true;
            }
        });

        // Atras
        ImageView imageView5 = findViewById(R.id.left);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before navigating so the timer cannot fire onCountdownFinish
                // and start a second screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(tts);
                }
                // Back goes to Pause_4 and forward to Pause_5, the same screen a normal finish
                // opens; finish() removes this step from the back stack.
                Intent intent = new Intent(MainActivity4.this, Pause_4.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Desactivar la animación de transición
                finish();
            }
        });

        // Adelante
        ImageView imageView6 = findViewById(R.id.right);
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String tts = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(tts);
                }
                Intent intent = new Intent(MainActivity4.this, Pause_5.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Desactivar la animación de transición
                finish();
            }
        });

        // Salir
        ImageView imageView3 = findViewById(R.id.buttonClose);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lanzar el diálogo de cierre de la rutina
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity4.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // Share
        ImageView imageView7 = findViewById(R.id.buttonShare);
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the app's store listing as plain text through the system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Hacer que el "Progress Bar" se llene linealmente en sentido contrario a las agujas del reloj
        progressBar.setRotation(180); // Rotar el progressBar 180 grados para llenar en sentido contrario
        textView = findViewById(R.id.timer);

        // TTS must be created here, before the timers, because every voice cue calls initQueue on
        // this instance.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Milliseconds for the first run: 40 * 1000 = 40000.
        long duration = this.duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Código para manejar la cuenta regresiva
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (MainActivity4.this.duration * 10));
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
        }.start();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the detail screen or the device home screen restarts the GIF only if the
        // user had not paused, so a paused workout stays frozen.
        if (!isPaused) {
            gifImageView.startAnimation(); // Iniciar la reproducción del GIF al iniciar la actividad
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF always stops when the screen is hidden; the countdown itself is not paused here.
        gifImageView.stopAnimation(); // Detener la reproducción del GIF cuando no está en primer plano
    }

    @Override
    public void onBackPressed() {
        // Lanzar el diálogo de cierre de la rutina
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;

        }

    // Dialogo Cerrar Rutina
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed by touching outside or pressing back, with
            // the same effect as Continue.
            dialog.setCancelable(true);
            // A transparent window background lets the custom layout draw its own shape without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageView = dialog.findViewById(R.id.buttonCerrar);
            Button buttonExit = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinue = dialog.findViewById(R.id.buttonContinuar);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the screen as cancelled so a pending tick cannot trigger
                    // onCountdownFinish during the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    // finishAffinity closes every activity in this task before the routine's
                    // overview screen is started, so back will not return into the workout.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel2Entreno1.class));
                }
            });
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    // Fin Dialogo Cerrar Rutina
    private void onCountdownFinish() {
        // Clears the bar, because the last tick can leave a small non-zero value before the finish
        // callback arrives.
        progressBar.setProgress(0);
        // The whistle is controlled separately from voice by the "pito" preference, which also
        // defaults to on.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String tts = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(tts);
        }

        // A finished exercise leads to the same Pause_5 screen as the forward button.
        Intent intent = new Intent(MainActivity4.this, Pause_5.class);
        startActivity(intent);
        overridePendingTransition(0, 0); // Desactivar la animación de transición
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle call checks it
        // first.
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
        // Makes any tick still pending after destruction cancel itself instead of touching views
        // of a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load an ad into the container. */
    private void loadBanner() {
        // A new AdView replaces whatever the container held, so calling this again does not stack
        // banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why this method runs from the post()
        // in onCreate.
        AdSize adSize = getAdSize();
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the size of the ad based on the screen width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive banner API; for example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

/*
 * Runs one timed exercise of the workout. onCreate fills the title, animation and markers, starts
 * a countdown, and wires the pause, continue, info, share, close, previous and next buttons. All
 * of these share the isPaused and isCanceled flags and the timeRemaining value. The first tick
 * after a flag is set cancels the timer, and onFinish does nothing while a flag is set. CONTINUAR
 * builds a fresh timer from the saved remaining time. A banner ad is sized to the container width
 * and loaded after layout, with pause, resume and destroy forwarded from the lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * One timed exercise screen. It counts down 30 seconds and then opens M15. A pause cancels the
 * running timer, and CONTINUAR starts a new one from timeRemaining.
 */
public class P15 extends AppCompatActivity {
    /**
     * adView stays null until loadBanner runs from the posted Runnable, which is why every
     * lifecycle method checks it first.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Seconds per exercise. It sets the first timer's length and is also the progress divisor, so
     * later timers keep the same bar scale.
     */
    private int duration;
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;

    /**
     * isPaused stops ticks and finishing but can be undone by CONTINUAR. isCanceled is also set
     * when leaving the screen, so a timer left running never opens the next screen.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Milliseconds left at the last accepted tick. It is 0 until the first tick, so a CONTINUAR
     * pressed before then starts a zero-length timer.
     */
    private long timeRemaining = 0;

    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the "pito" and "voz" sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String SubscribeItem){
        return getPreferenceObject().getBoolean(SubscribeItem, false);
    }

    public void saveSubscribeItemValueToPref(String SubscribeItem, boolean value){
        // commit() writes synchronously. Its boolean result is ignored.
        getPreferenceEditObject().putBoolean(SubscribeItem, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the animation and setting isPaused freezes the countdown at its next
                // tick. It stays frozen after the dialog closes until CONTINUAR is pressed.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases5Nivel2Entreno8(P15.this);
            }
        });

        // ejercicio0Name is announced when moving back to M7. ejercicioName is both the title and
        // the announcement when moving on to M15.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";


        // título
        final String titulo = ejercicioName;
        TextView txtTitulo = findViewById(R.id.titulo);
        txtTitulo.setText(titulo);


        // gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        // número de ejercicio
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour with red.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        // imagen de la clase
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);


        // botón info ejercicio
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the detail screen leaves this one paused. onStart will not restart the
                // animation while isPaused is true.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        // Markers nine to fifteen are hidden because this workout has eight exercises.
        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);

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


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration applies to all later ad requests, so it is set before
        // loadBanner builds one.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the ad container; without the flag it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // When ad container has finished laying out, load the banner.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //Shared Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //Crear y arrancar el temporizador
        duration = Integer.parseInt("30");
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees makes the bar drain from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 30 × 1000 = 30000 ms, ticking every 100 ms.
        long duracion = duration * 1000;
        countDownTimer = new CountDownTimer(duracion, 100) {
            public void onTick(long millisUntilFinished) {
                // A flag set between ticks is seen here, and cancel() stops this timer.
                // timeRemaining then keeps the previous tick's value, at most about 100 ms stale.
                if (!isPaused&&!isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration × 10 = 300. For example 30000 ms gives 100, 15000
                    // gives 50 and 299 gives 0, so the value falls from 100 to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualizar tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador cuando esté en pausa o cancelado
                    cancel();
                }
            }

            public void onFinish() {
                // This guard stops a timer that reaches its end after a pause or a move to another
                // screen from starting M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Arranca próxima actividad
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities beneath this one in the task, so going
                // back does not return to earlier exercises.
                finishAffinity();
            }
        }.start();

        // Cerrar ejercicios
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button opens the confirmation dialog and pauses, exactly as the back
                // key does.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // Compartir rutina
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // compartir
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        // CONTINUAR
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes from the saved time. The old timer is cancelled first so only one timer
                // updates the views. If pressed while running, it restarts from the last tick's
                // value.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long timeRemaining = P15.this.timeRemaining;
                countDownTimer.cancel();
                // The new timer keeps the 300 divisor, so resuming with 12000 ms left shows
                // progress 40, as the first timer would.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused&&!isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualizar tiempo restante
                            P15.this.timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el temporizador cuando esté en pausa o cancelado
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
                        // Arranca próxima actividad
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        // PAUSE
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag. The running timer cancels itself at its next tick,
                // within about 100 ms.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        //left
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the abandoned timer can neither keep ticking nor open M15
                // over M7. finish() closes only this screen.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //right
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping forward sets both flags for the same reason, so M15 is not opened a
                // second time when the timer would have ended.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart () {
        super.onStart();
        // The animation restarts here unless isPaused is set; then both stay stopped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }



    @Override
    protected void onStop () {
        super.onStop();
        // The animation stops whenever the screen is hidden. onStart restarts it only if the
        // exercise is not paused.
        gifImageView.stopAnimation();
    }

    // Mostrar diálogo CERRAR RUTINA
    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly. It asks for confirmation and pauses
        // the exercise instead.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    //dialogo cerrar rutina
    private class DialogCerrarRutina {
        /**
         * As an inner class it reaches the outer flags and finish(), so leaving from the dialog
         * ends this exercise screen.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView exit = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);


            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finishing so a timer still pending cannot start M15
                    // after the user has left for the workout overview.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno8.class));
                }
            });

            // Both dismiss buttons only close the dialog. The exercise stays paused until
            // CONTINUAR is pressed.
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause() and resumed after super.onResume(), so it
        // only runs while the screen is active.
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


    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled on destroy makes any later tick cancel itself and any later onFinish
        // return without starting M15.
        isCanceled = true;
        super.onDestroy();
    }


    /** Creates an adaptive banner and loads it into the ad container. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of adding
        // a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        adView.setAdSize(getAdSize());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /** Determine the size of the banner ad in DP. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Ad sizes are in dp, so the pixel width is divided by density. For example 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise screen of a workout. onCreate shows the exercise title and GIF and
 * starts a 40-second countdown that drives a text label and a reversed progress bar. It also wires
 * buttons to pause, resume, step back or forward, share, open details or quit. The shared flags
 * isPaused and isCanceled make a running timer cancel itself on its next tick, and resuming builds
 * a new timer from timeRemaining. When a countdown ends unpaused, it may whistle and speak a name,
 * then starts M15 and clears the task, while a banner ad is sized to its container and loaded
 * after layout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    /**
     * Name of the preferences file that holds subscription flags. It is separate from the default
     * SharedPreferences, which store the "pito" and "voz" sound options.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds, set to 40 in onCreate. It also sets the progress divisor, so
     * the bar runs from 100 down to 0.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * isPaused stops the current timer but keeps timeRemaining for a later resume. isCanceled is
     * set when leaving the screen. Either flag also makes onFinish do nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick, written by onTick and used by the continue
     * button as the new timer's length.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    String ejercicioName,ejercicioDesc,ejercicioVideo,ejercicioGif,ejercicio0Name;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;
    @NonNull
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context gives the same file
        // whichever component asks for it.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    @NonNull
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    public boolean getSubscribeItemValueFromPref(String featureName){
        return getPreferenceObject().getBoolean(featureName, false);
    }
    public void saveSubscribeItemValueToPref(String featureName, boolean featureValue){
        // commit() writes synchronously and returns whether it succeeded, but that result is
        // ignored here.
        getPreferenceEditObject().putBoolean(featureName, featureValue).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation never recreates the activity and runs onCreate again
        // with a fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView claseInfo = findViewById(R.id.buttonInfoClases);
        claseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isPaused makes the running timer cancel on its next tick. The info
                // dialog never resumes it; only the continue button does.
                gifImageView.stopAnimation(); isPaused = true;
                DialogInfoClases5Nivel1Entreno7 dialog = new DialogInfoClases5Nivel1Entreno7(P15.this);
            }
        });

        // z75 is the ninth entry in the info dialog's list and is announced when stepping back.
        // z99 is the tenth and is this screen's title.
        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";

        // Hides indicators ejer11 to ejer15, leaving ten, the same number of rows the info dialog
        // shows.
        ejer11 = findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // The tenth indicator is tinted red with SRC_IN, which replaces the icon's colour while
        // keeping its alpha shape.
        ImageView ej10 = findViewById(R.id.ejer10);
        ej10.setImageResource(R.drawable.ic_ejercicios);
        ej10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagenC = findViewById(R.id.image);
        imagenC.setImageResource(R.drawable.clases_05);

        LinearLayout infoA = findViewById(R.id.info) ;
        // Copied into locals so the anonymous listener can capture them, since Java only lets
        // inner classes capture effectively final locals.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        infoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation(); isPaused = true;

                // The timer is paused first, so it cannot finish and navigate while the detail
                // screen is in front. On return it stays paused until continue is pressed.
                Intent intent = new Intent(P15.this, DetailActCls.class);

                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }
        });

        String TAG  = "MyActivity";
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        //Funcion anuncios
        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag is read from MyPrfTRX under SubsActivity.monthlyId and defaults to
        // false, so an unset flag shows the container. loadBanner is posted in both cases; only
        // the visibility differs.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting delays loadBanner until after the first layout pass, so getAdSize reads the
        // container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so as progress falls from 100 to 0 it drains from
        // the opposite end.
        progressBar.setRotation(180); //cambiar el sentido de la barra
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 gives 40000 ms, with a tick every 100 ms.
        long millisInFuture = duration*1000;
        //Temporizar
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause is enforced here: the timer cancels itself on the first tick after either
                // flag is set, while timeRemaining keeps the value from the last unpaused tick.
                if (isPaused || isCanceled){
                    cancel();
                }else {
                    long s = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(s));

                    // Remaining percentage, since millis / (40 * 10) = millis / 400. At 40000 ms
                    // this gives 100. At 20000 ms the bar shows 50 and the label shows 20.
                    long progress = millisUntilFinished / (duration * 10);
                    progressBar.setProgress((int) progress);

                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Stops a countdown that ends after a pause, cancel or destroy from starting the
                // next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound options count as on when they have never been set.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicioName;
                    ttsManager.initQueue(voz);
                }

                progressBar.setProgress(0);
                Intent i = new Intent(P15.this, M15.class); //Aquí elegiras que clase abrir (si otro ejercicio ...)
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from M15 does not return to earlier screens.
                finishAffinity();
            }
        }.start();
//BOTON CERRAR
        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself when constructed. Pausing the timer keeps it from ending
                // and navigating while the dialog is open.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation(); isPaused = true;
            }
        });

//BOTON COMPARTIR
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation(); isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

//BOTON CONTINUAR
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)) {
                    String voz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voz);
                }

                // Both flags must be cleared before the new timer starts; otherwise its first tick
                // would cancel it at once.
                gifImageView.startAnimation(); isPaused = false; isCanceled = false;

                long millisInFuture = timeRemaining;
                //Temporizar
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled){
                            cancel();
                        }else {
                            long s = millisUntilFinished / 1000;
                            textView.setText(String.valueOf(s));

                            long progress = millisUntilFinished / (duration * 10);
                            progressBar.setProgress((int) progress);

                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String voz = ejercicioName;
                            ttsManager.initQueue(voz);
                        }

                        progressBar.setProgress(0);
                        Intent i = new Intent(P15.this, M15.class); //Aquí elegiras que clase abrir (si otro ejercicio ...)
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });
//BOTON PAUSA
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation(); isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String voz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voz);
                }
            }
        });
//BOTON IZQUIERDA
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer stops and its onFinish cannot also start
                // M15. Unlike the timer's own ending, finish() here closes only this activity.
                isPaused = true; isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicio0Name;
                    ttsManager.initQueue(voz);
                }
                Intent i = new Intent(P15.this, M9.class); //Aquí elegiras que clase abrir (si otro ejercicio ...)
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
//BOTON DERECHA
        ImageView buttonRight1 = findViewById(R.id.right);
        buttonRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for M15 at once, the same destination the countdown would reach, but
                // announces this screen's own exercise name.
                isPaused = true; isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String voz = ejercicioName;
                    ttsManager.initQueue(voz);
                }
                Intent i = new Intent(P15.this, M15.class); //Aquí elegiras que clase abrir (si otro ejercicio ...)
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only if the user had not paused. The countdown is not touched
        // here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops; the timer and its flags keep their state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back never leaves the screen directly. It opens the quit dialog and pauses the
        // countdown.
        DialogCerrarRutina dialog = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation(); isPaused = true;
    }

    /** Itento para el Dialogo personalizado*/
    private class DialogCerrarRutina{

        /**
         * Close and continue only dismiss the dialog, leaving the workout paused until the
         * activity's own continue button is pressed. Exit cancels the timer, finishes this
         * activity and opens Clase5Nivel1Entreno7.
         */
        private DialogCerrarRutina(Context mContext) {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(Boolean.TRUE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled makes sure the paused timer's onFinish can never navigate once
                    // this activity is finishing.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent volverAtras = new Intent(getApplicationContext(), Clase5Nivel1Entreno7.class);
                    startActivity(volverAtras);
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so each lifecycle hook checks it
        // before forwarding the call.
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
        // Marks the timer as canceled, so a tick that arrives after destruction cancels it and
        // onFinish returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }
    /** La solicitud al banner y carga del banner*/
    private void loadBanner() {
        // Crea una vista publicitaria.
        adView = new AdView(this);
        // The container is cleared before the new view is added, so a repeated call replaces the
        // banner instead of stacking a second one.
        adView.setAdUnitId(AD_UNIT_ID);
        // Quite la vista de anuncios publicitarios, si existe.
        adContainerView.removeAllViews();
        // Incluye la vista de anuncios en el marco vertical.
        adContainerView.addView(adView);
        // Tamaño adaptativo del anuncio.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Iniciar cargar la publicidad del banner
        adView.loadAd(adRequest);
    }
    /** Determine el tamaño de la publicidad del banner que se mostrará en función del ancho máximo*/
    private AdSize getAdSize() {
        // Determine el ancho de pantalla en dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Before layout, getWidth() returns 0, which is why the full screen width is used as a
        // fallback below.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) { adWidthPixels = outMetrics.widthPixels; }
        // Converts pixels to dp: 1080 px at density 2.625 gives 411.43, which the int cast
        // truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Obtener el tamaño adaptativo del anuncio.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

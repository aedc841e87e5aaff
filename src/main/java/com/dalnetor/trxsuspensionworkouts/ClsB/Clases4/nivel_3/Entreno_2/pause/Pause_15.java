/*
 * Runs the 40-second rest screen before one exercise of this workout, showing its name, gif and a
 * link to its details, with a countdown and progress bar. When the count ends it plays a whistle
 * and a voice cue (per the "pito" and "voz" preferences) and opens MainActivity15. Pausing is
 * cooperative: buttons, dialogs and onDestroy set isPaused or isCanceled, and the running
 * CountDownTimer cancels itself on its next tick. Continuar then builds a new timer from
 * timeRemaining. The left and right arrows jump to MainActivity9 or MainActivity15, and a banner
 * ad loads unless the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * Subscription flags live in this preferences file (mode 0, private). The "pito" and "voz"
     * sound switches are read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }
    private SharedPreferences getPreferenceObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref;
    }
    /**
     * Any key never written reads as false, so with no stored purchase the ad container is shown.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences preferences = getPreferenceObject();
        return preferences.getBoolean(item , false);
    }
    /**
     * commit() writes to storage before returning, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String item , boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item , value).commit();

    }

    // sp
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Each running timer checks these two flags on every tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * isCanceled is set by the paths that leave the screen (arrows, Salir, onDestroy). Continuar
     * clears it again together with isPaused.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the millisUntilFinished of the last tick that ran unpaused, so a resume repeats at
     * most one 100 ms tick.
     */
    private long timeRemaining = 0;
    /**
     * Seconds. It sets the timer length (×1000) and scales the progress (×10), so both timers map
     * the same remaining time to the same bar position.
     */
    private int duration;
    private TTSManager ttsManager = null;
    // gif
    private GifImageView gifImageView;
    // prefs
    private SharedPreferences sharedPref;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // informacion
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno2(Pause_15.this);
            }
        });

        // titulo
        ejercicio0Name  = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        // gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // numero de ejercicio
        ImageView ejer10 = findViewById(R.id.ejer10);
        // Slot 10 is tinted with colorRojo. The info dialog lists trx_08, this screen's exercise,
        // in its tenth row.
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);
        // imagen fondo
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        // info
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        // Opening the detail screen sets isPaused. When the user returns, onStart sees it and
        // leaves the gif stopped, and the timer stays cancelled until Continuar.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });
        // ocultar ejercicios sobrantes
        ImageView ejer11 = findViewById(R.id.ejer11);
        // Only ten exercise markers are used; markers 11–15 are removed from the layout.
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);
        // admobs
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag only switches the container's visibility. loadBanner is posted
        // below in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
        TextView textPausa00 = findViewById(R.id.textPausa);
        textPausa00.setText(R.string.preparate);

        // Pausa sp
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 40, so the timer starts at 40 × 1000 = 40000 ms and ticks every 100 ms.
        String time = "40";
        duration = Integer.parseInt(time);
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips the direction in which it fills and drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // aqu√≠ puedes actualizar la vista con el progreso y el texto
                if(!isPaused && !isCanceled){
                    // Integer division floors the seconds. 39950 ms shows "39", and the final
                    // second shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration × 10 = 400. So 40000 ms gives 100, 20000 ms gives 50, and anything
                    // under 400 ms gives 0, which makes the bar run from 100 down to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{
                    // This is how a pause takes effect. The flag is only read here, so the timer
                    // stops on the first tick after it is set, within about 100 ms.
                    cancel(); // cancela el temporizador
                }
            }
            @Override
            public void onFinish() {
                // A finish arriving after a pause or a navigation away does nothing. Without this
                // check a paused rest, or a screen already left, could still open the next
                // exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // se ejecuta cuando el temporizador se completa
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so each step of the workout does not add to the back stack.
                finishAffinity();
            }
        }.start();

        // Boton close
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cuadro de dialogo 1
                new DialogCerrarRutina(Pause_15.this);
                // pause temporizador y mostrar cuadro de dialogo 1
                gifImageView.stopAnimation();
                // The timer stays paused after the confirm dialog closes through its own Continuar
                // or X. Only this screen's continuar button restarts it.
                isPaused = true;
            }
        });
        // boton share
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends a plain-text share through the system chooser. The flag and gif stop mean
                // the rest period does not run out meanwhile.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        // *****************************************************************************************************************************************
        // boton continuar
        ImageView buttonContinuar = findViewById(R.id.continuar);
        // This handler always cancels the current timer and starts a new one from timeRemaining,
        // even when not paused. For example, with 12400 ms left it starts a 12400 ms timer whose
        // first progress is 12400 / 400 = 31.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // voz
                if (sharedPref.getBoolean("voz", true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Reactivar el temporizador
                gifImageView.startAnimation();
                // Both flags must be false before start(). Otherwise the new timer's first tick
                // would see them and cancel itself.
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining;
                countDownTimer.cancel();
                // This body repeats the original timer's onTick and onFinish. A change to either
                // must be made in both.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // aqu√≠ puedes actualizar la vista con el progreso y el texto
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else{
                            cancel(); // cancela el temporizador
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // se ejecuta cuando el temporizador se completa
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
// *****************************************************************************************************************************************
        // boton pausa
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing does not cancel the timer directly; its next onTick sees isPaused and
                // cancels it. timeRemaining keeps the last unpaused value for Continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
// *****************************************************************************************************************************************
        // left
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer on its next tick and makes any late
                // onFinish return before it can open MainActivity15. This path uses finish(), not
                // finishAffinity().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_15.this, com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // right
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit pattern as the left arrow, but it goes to the exercise the countdown
                // would have opened, without waiting for it to end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_15.this, com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts.MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected  void onStart() {
        super.onStart();
        // A user-paused rest keeps its gif frozen when the screen becomes visible again. Otherwise
        // animation resumes after onStop stopped it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected  void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never leaves directly. It pauses and asks
        // for confirmation through DialogCerrarRutina.
        new DialogCerrarRutina(Pause_15.this);
        // pause temporizador y reproducir
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Cuadro de dialogo 1
    private class DialogCerrarRutina {
        /**
         * This is an inner class, so its buttons can set the activity's isCanceled and call
         * finish() and startActivity on it.
         */
        private DialogCerrarRutina(Context context) {

            //creamos el objeto dialog y le pasamos como parametro
            // el contexto de la aplicacion
            final Dialog dialog = new Dialog(context);
            //remover el titulo de la interfaz y poder ocultarlo si
            //quisieramos
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //permitir que el dialogo se pueda cerrar clicando afuera del cuadro
            dialog.setCancelable(true);
            //colocando el layout que hemos diseÒado en nuestro cuadro de dialogo
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            //obtenemos las referencias a los componentes de nuestro layout
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);
            //agregar una accion al hacer click sobre el boton cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();//cerrar el cuadro de dialogo
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finish(), so a timer that is still alive can
                    // neither update the view nor open the next exercise. The user is sent to
                    // Clase4Nivel3Entreno2.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel3Entreno2.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only dismisses the dialog; isPaused stays true until this screen's
                    // continuar button is pressed.
                    dialog.dismiss();//cerrar el cuadro de dialogo
                }
            });
            //finalmente mostramos el cuadro de dialogo
            dialog.show();

        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each ad lifecycle call checks for
        // null first.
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
        // This also stops any timer still running after the activity is gone: its next tick
        // cancels it, and its onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first means a repeated load replaces the banner instead of
        // stacking a second one.
        adContainerView.addView(adView);
        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adSize for the screen width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Determine the screen width (less decorations) to use for the ad width.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Before layout the container width is 0, so the full screen width in pixels is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp, the cast dropping the fraction.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

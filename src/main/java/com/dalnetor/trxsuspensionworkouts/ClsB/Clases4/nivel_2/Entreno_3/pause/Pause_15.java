/*
 * Runs a ten-second rest countdown before the next exercise, with a timer ticking every 100 ms to
 * refresh the seconds label and a progress bar. If no flag interrupts it, the end whistles and
 * speaks the exercise name per the saved switches, opens MainActivity15 and closes this screen
 * with finishAffinity. Pause, info, share, close and back set isPaused so the live timer cancels
 * on its next tick, and play replaces it with a timer starting from timeRemaining. The arrows set
 * both flags and jump to MainActivity7 or MainActivity15. A saved monthly subscription flag hides
 * the banner ad.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.pause;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.Clase4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private int duration;
    private TextView textView;
    /**
     * Default preferences, read only for the "pito" whistle and "voz" voice switches. Both default
     * to true when never saved.
     */
    private SharedPreferences sharedPref; // control de sonidos
    private TTSManager ttsManager = null; // voz

    /**
     * Both flags are read inside timer ticks: setting either one makes the running timer
     * cancel itself on its next tick. timeRemaining keeps the last tick's value so a new timer can
     * resume from it.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced rather than reused each time play is pressed. The field always points at the most
     * recent timer, so the next play can cancel it.
     */
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    //Ads
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //pref
    public static final String PREF_FILE = "MyPrfTRX"; // preferencia para compras

    /**
     * ejercicio0Name is spoken when the left arrow leads to MainActivity7. The other four describe
     * the exercise reached through MainActivity15 and are set once in onCreate.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Going through the application context opens the same
        // file whichever activity asks.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        @SuppressLint("WrongConstant")
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item) {
        // Returns false for a key that was never written, so without a saved purchase state the ad
        // container stays visible.
        return getPreferenceObject().getBoolean(item, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean status) {
        // commit() writes synchronously on the calling thread and returns whether it succeeded,
        // unlike apply().
        getPreferenceEditObject().putBoolean(item, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //vista vertical en una linea

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        //cargar info de ejercicio
        ImageView buttonInfo;
        buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // para detener gif
                gifImageView.stopAnimation();
                // isPaused stops the countdown on its next tick while the info dialog is open.
                // That dialog never touches the flags, so the countdown stays stopped after it
                // closes until play is pressed.
                isPaused=true;
                new DialogInfoClases4Nivel2Entreno3(Pause_15.this);
            }
        });

        // ejercicioName is used for the title, the end-of-countdown voice cue and the right arrow,
        // so all of them name the exercise MainActivity15 shows.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        //gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer8);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);

        LinearLayout btnInfo = findViewById(R.id.info);
        // Copied into final locals so the anonymous listener can capture them; the values are
        // fixed as of this point.
        final String finalTitulo = ejercicioName;
        final String finalDesc = ejercicioDesc;
        final String finalGif = ejercicioGif;
        final String finalVideo = ejercicioVideo;
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // para detener gif
                gifImageView.stopAnimation();
                // The detail activity opens on top. onStop then halts the GIF, and because
                // isPaused is true, onStart will not restart it on return.
                isPaused=true;
                Intent intent = new Intent(Pause_15.this , DetailActCls.class);
                intent.putExtra("titulo" , finalTitulo);
                intent.putExtra("desc" , finalDesc);
                intent.putExtra("gif" , finalGif);
                intent.putExtra("video" , finalVideo);
                startActivity(intent);
            }
        });

        // ADMOB: start
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialisation before the
        // banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // dispositivos de prueba
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on this flag; loadBanner is posted below in
        // either case.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // ADMOB: end

        TextView text = findViewById(R.id.textPausa);
        text.setText(R.string.preparate);

        // leer número de preferencias para definir duración
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The rest length is a fixed 10 seconds; sharedPref is read only for the sound and voice
        // switches.
        String timer = "10";
        duration = Integer.parseInt(timer); //duración en segundos

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180); //orientación del progressbar a la izquierda

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager(); //voz
        ttsManager.init(this);

        //progressbar
        final long millisInFuture = duration * 1000; // duración en milisegundos
        final long countDownInterval = 100; // intervalos de 100 ms
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // cancel() here stops this timer. After it runs, play has to start a fresh timer.
                if(!isPaused && !isCanceled){
                    // To show remaining time
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // The label uses integer division, so 9,950 ms left shows "9" and the last
                    // second shows "0". Progress is the remaining time in hundredths of the full
                    // duration: with duration 10 the divisor is 100, so 7,500 ms left gives 75,
                    // falling from 100 toward 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // actualizar tiempo restante
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If either flag is set, onFinish does nothing, so a paused, skipped or destroyed
                // screen never whistles or opens MainActivity15.
                if (isPaused || isCanceled) {
                    return;
                }
                //sonido de final
                Boolean pito = sharedPref.getBoolean("pito" , true);
                if(pito){
                    SoundPool.playWhistle(getApplicationContext()); //echar pitito
                }

                // voz
                Boolean voz = sharedPref.getBoolean("voz" , true);
                if(voz){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this , MainActivity15.class);
                startActivity(intent);
                // Passing zero for both animations makes the switch to the exercise screen
                // instant.
                overridePendingTransition( 0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so going back from the exercise screen does not land on this rest
                // screen.
                finishAffinity();
            }
        }.start();

        ImageView exit = findViewById(R.id.buttonClose);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mostrar diálogo flotante para cerrar
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
                // para detener gif
                gifImageView.stopAnimation();
                // Only isPaused is set here, so the countdown stays stopped whichever way the
                // dialog is dismissed. Only its exit button also sets isCanceled.
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // para detener gif
                gifImageView.stopAnimation();
                // Pausing before the share chooser covers the screen keeps the countdown from
                // expiring and navigating away while the user shares.
                isPaused=true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        // continuar
        ImageView buttonPlay;
        buttonPlay = findViewById(R.id.continuar);

        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume announcement uses the same voice switch as every other spoken cue.
                Boolean voz = sharedPref.getBoolean("voz" , true);
                if(voz){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // empezar a correr gif
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would see them set and cancel it at once.
                isPaused=false;
                isCanceled=false;

                // Resumes from the last value a tick stored. For example, pausing with 6,300 ms
                // left starts a 6,300 ms timer, while duration stays 10, so the progress formula
                // still measures against the full ten seconds.
                long millisInFuture = timeRemaining; // Usar el tiempo restante como base
                final long countDownInterval = 100; // intervalos de 100 ms
                // The old timer is cancelled explicitly. If play is pressed while that timer is
                // still running, two timers would otherwise tick with the flags cleared and update
                // the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                        // To show remaining time
                        textView.setText(String.valueOf(millisUntilFinished / 1000));

                        // Same mapping as the first timer: remaining ms divided by duration × 10.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);

                        timeRemaining = millisUntilFinished; // actualizar tiempo restante

                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard and end sequence as the first timer's onFinish; the two
                        // blocks must be changed together.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        Boolean pito = sharedPref.getBoolean("pito" , true);
                        if(pito){
                            SoundPool.playWhistle(getApplicationContext()); //echar pitito
                        }
                        // voz
                        Boolean voz = sharedPref.getBoolean("voz" , true);
                        if(voz){
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this , MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition( 0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        //para echar pause
        ImageView buttonPausa;
        buttonPausa = findViewById(R.id.pausa);

        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pausar gif
                gifImageView.stopAnimation();
                // The timer is not cancelled here; its next tick sees the flag and cancels itself,
                // leaving timeRemaining for play to resume from.
                isPaused=true;
                // anunciar pausa por voz
                Boolean voz = sharedPref.getBoolean("voz" , true);
                if(voz){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //teclado izquierda
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                // Setting both flags before navigating stops the running timer and makes its
                // onFinish return, so the skip cannot be followed by the countdown's own launch of
                // MainActivity15.
                isCanceled=true;
                // voz
                Boolean voz = sharedPref.getBoolean("voz" , true);
                if(voz){
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Uses finish() rather than finishAffinity, so activities below this one stay in
                // the back stack.
                Intent intent = new Intent(Pause_15.this , MainActivity7.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });

        //teclado derecha
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                // voz
                Boolean voz = sharedPref.getBoolean("voz" , true);
                if(voz){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Skips the rest of the countdown and opens MainActivity15 at once, after speaking
                // the same name the countdown end would.
                Intent intent = new Intent(Pause_15.this , MainActivity15.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });

    }

    //correr gif al iniciar
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when the screen is not paused, so returning from the detail screen
        // or the share chooser leaves it stopped in step with the halted countdown.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //parar gif al detener
    @Override
    protected void onStop() {
        super.onStop();
        // Both flags are left unchanged here, so stopping the activity does not pause the
        // countdown by itself.
        gifImageView.stopAnimation();
    }

    //para crear un dialogo flotante al apretar el botón atrás
    @Override
    public void onBackPressed() {
        // Mostrar diálogo flotante para cerrar
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        // para detener gif
        gifImageView.stopAnimation();
        // super is not called, so Back never closes the activity directly. isPaused freezes the
        // countdown while the exit dialog is showing.
        isPaused=true;
        // No cerrar la actividad al presionar el botón "Atrás"
    }

    //dialogo
    private class DialogCerrarRutina {
        /**
         * Built and shown entirely in the constructor. As an inner class it reaches the activity's
         * flags and finish().
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog;

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //quitar barra superior android
            dialog.setCancelable(true); // se puede cerrar tocando fuera

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //fondo transparente

            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView btnClose = dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // para detener timer
                    isCanceled=true;
                    // para cerrar actividad
                    dialog.dismiss();
                    // isCanceled is set before finish, so no later tick or onFinish of the running
                    // timer can open MainActivity15 after the user chose to leave.
                    // Clase4Nivel2Entreno3 is then started in its place.
                    finish();
                    // volver a Clase4Nivel2Entreno3
                    startActivity(new Intent(getApplicationContext(), Clase4Nivel2Entreno3.class));
                }
            });

            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. isPaused remains true, so the user must press play
                    // to resume the countdown.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    //ADMOB: start
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle method checks
        // it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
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
        // isCanceled makes any remaining tick cancel the timer and makes onFinish return, so a
        // destroyed screen cannot open MainActivity15.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of adding
        // a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        // getWidth is in pixels and is 0 before layout, which is why loadBanner runs from a post
        // on the container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size call takes density-independent pixels: a 1080-pixel container at
        // density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //ADMOB: end

}

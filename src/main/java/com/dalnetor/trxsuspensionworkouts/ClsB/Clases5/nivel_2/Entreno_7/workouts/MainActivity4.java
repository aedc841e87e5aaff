/*
 * Runs one timed exercise screen of a workout: onCreate fills in the title and GIF, wires the
 * control buttons and starts a 40-second countdown that updates a number and a progress bar every
 * 100 ms. Pausing relies on the shared isPaused and isCanceled flags, which every timer tick
 * checks, cancelling itself when either is set, while timeRemaining keeps the last ticked value so
 * the continue button can start a fresh timer from there. When the countdown ends it can whistle
 * and speak the next exercise, then opens Pause_5, while the left and right arrows jump straight
 * to Pause_4 or Pause_5. A flag in a private preference file decides whether the banner container
 * is shown, and the banner is sized from that container's width once it is laid out.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity4 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds; it sets the total countdown and also divides the remaining
     * milliseconds into a progress value.
     */
    private int duration;
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;

    /**
     * Set by every control that interrupts the exercise (info, pause, detail, share, close, back)
     * and cleared only by the continue button; a running timer stops at its next tick once this is
     * true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good (arrows, exit, onDestroy), so neither a late tick
     * nor onFinish can update views or open the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond value reported by a live tick; the continue button restarts from it, so a
     * pause loses at most the 100 ms since the previous tick.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app; it is separate
     * from the default preferences that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the product id was never saved, so ads stay visible until a true value is
     * stored.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor prefEditor = getPreferenceEditObject();
        prefEditor.putBoolean(productId, value);
        // commit writes synchronously, so the value is on disk before the method returns.
        prefEditor.commit();
    }

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //desactiva la rotacion de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //activa la pantalla
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the info dialog stops the GIF and pauses the timer; nothing here resumes it, so
        // the user must press continue afterwards.
        ImageView button_info = (ImageView)findViewById(R.id.buttonInfoClases);
        button_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno7(MainActivity4.this);
            }});

        // Name and description both come from the same string resource; ejercicioNext is what gets
        // spoken when moving forward.
        ejercicioName = getResources().getString(R.string.trx_03);
        ejercicioDesc = getResources().getString(R.string.trx_03);
        ejercicioGif = Gifs.trx_03;
        ejercicioVideo = "71elshiqis0";
        ejercicioNext = getResources().getString(R.string.trx_18);

        // Oculta los ejercicios que no forman parte de este entreno
        ejer11 = (ImageView)findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView)findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView)findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView)findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView)findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        ImageView miimagen = (ImageView)findViewById(R.id.image);
        miimagen.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //Muestra GIF
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        //Visualiza el GIF
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Para abrir la ventana DetailActCls.class
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // The exercise slots up to ejer10 stay visible; this one only gets a different icon.
        ImageView ejer4 = (ImageView)findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_tool_8);

        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        // Opening the detail screen pauses first, so when onStart runs on return the GIF stays
        // stopped and the countdown stays halted until continue is pressed.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Obtiene el archivo de preferencia compartida que contiene los ajustes de la aplicación
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duración del ejercicio en segundos
        String animationLengthSetting = "40";
        // The setting is a fixed string parsed here, giving 40 seconds, that is 40000 ms for the
        // timer and a progress divisor of 400.
        duration = (Integer.parseInt(animationLengthSetting));

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices.
        RequestConfiguration requestConfig = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfig);

        adContainerView = findViewById(R.id.ad_view_container);
        // Read from the private file under the monthly product id; true hides the banner
        // container, false or never-saved shows it.
        boolean subscribe = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(subscribe) {
            adContainerView.setVisibility(View.GONE);

        }
        else {
            adContainerView.setVisibility(View.VISIBLE);

        }
        // Carga el banner cuando el contenedor ya tiene su tamaño
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //botón "continuar" para reanudar el cronometro
        final ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Captures the value saved by the last live tick; if a pause happened at 23400 ms
                // the new timer runs 23400 ms, showing 23 and progress 23400 / 400 = 58.
                long timeRemaining = MainActivity4.this.timeRemaining;

                // The old timer is cancelled so two timers never tick into the same views at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Same flag check as the first timer: a tick after pause or leave cancels
                        // this timer instead of updating views.
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (10 * duration));
                            progressBar.setProgress(progress);

                            MainActivity4.this.timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // A finish that arrives after pause or leave must not whistle or open the
                        // next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();

                // Voice prompts default to on when the voz preference was never set; the same
                // default applies at every prompt.
                if(sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn);
                }
            }
        });

        //botón "pausa" para pausar el cronometro
        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag is set here; the running timer notices it at its next tick and
                // cancels itself, keeping timeRemaining at that tick's value.
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn);
                }
                isPaused = true;
            }
        });

        //botón "left" para retroceder a la pantalla anterior
        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before the new screen starts so the old timer can neither
                // tick nor finish into Pause_5.
                isPaused = true;
                isCanceled = true;
                // Verificar la configuración de voz
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.pausa);
                    // Going back announces the pause prompt followed by the current exercise name,
                    // whereas going forward announces the next one.
                    String next = sn + ejercicioName;
                    ttsManager.initQueue(next);
                }

                // Abre la pantalla de pausa anterior
                Intent intent = new Intent(MainActivity4.this, Pause_4.class);
                startActivity(intent);

                // Zero animations make the switch to the pause screen instant; finish removes this
                // screen so back does not return to a stopped timer.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //botón "right" para avanzar a la pantalla siquiente
        ImageView right = (ImageView)findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Verificar la configuración de voz
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.pausa);
                    String next = sn + ejercicioNext;
                    ttsManager.initQueue(next);
                }

                // Abre la pantalla de pausa siguiente
                Intent intent = new Intent(MainActivity4.this, Pause_5.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // The constructor builds and shows the dialog itself, so the returned instance is
                // not needed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Para abrir la ventana Share
        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar mirrored, so it shrinks toward the opposite end as
        // the remaining time falls.
        progressBar.setRotation(180);

        textView = (TextView)findViewById(R.id.timer);

        // Created before the countdown starts, and before any button can be pressed, since the
        // click handlers above all use it for prompts.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Calcula la duración total del contador en milisegundos
        long duracionMilisegundos = duration * 1000;
        // Inicia el contador
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; the divisor 10 * duration turns the remaining time into 0 to 100,
        // for example 20000 ms / 400 = 50.
        countDownTimer = new CountDownTimer(duracionMilisegundos, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (10 * duration));
                    progressBar.setProgress(progress);

                    // Only live ticks store the remaining time, so a paused value stays frozen for
                    // the continue button.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();
    }

    //para iniciar GIF
    @Override
    protected void onStart() {
        super.onStart();
        // Runs again whenever the screen comes back, for example from DetailActCls or the share
        // chooser. The GIF then resumes unless the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation(); // Iniciar la animación del GIF al iniciar la actividad
        }
    }

    //para pausar GIF
    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the screen leaves view, including opening the detail or share screen;
        // onStart decides whether to restart it.
        gifImageView.stopAnimation(); // Pausar la animación del GIF al detener la actividad
    }

    //ventana para cerrar la rutina
    private class DialogCerrarRutina{

        /**
         * Builds and shows a close-routine dialog that is cancelable by tapping outside; only the
         * exit button has an effect beyond dismissing.
         */
        private DialogCerrarRutina(Context context) {

            //Create the Dialog here
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove Title.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show instead of
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // Dismissing leaves isPaused true, so the countdown stays stopped until the continue
            // button on the screen is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks the timer cancelled so it cannot finish and open Pause_5 while the app
                    // returns to the workout screen.
                    isCanceled = true;

                    //para cerrar todas las ventanas
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task, then the
                    // workout overview is started fresh.
                    finishAffinity();

                    //abre la ventana del entreno
                    Intent i = new Intent(getApplicationContext(), Clase5Nivel2Entreno7.class);
                    startActivity(i);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it shows the close dialog and pauses the GIF and timer
        // instead.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // After the completion of the counter
    private void onCountdownFinish() {

        // Clears the bar explicitly because the last tick may leave it just above zero.
        progressBar.setProgress(0);
        // The whistle defaults to on when the pito preference was never set.
        if(sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz", true)) {
            String sn = getResources().getString(R.string.pausa);
            String next = sn + ejercicioNext;
            ttsManager.initQueue(next);
        }

        // Abrir la siguiente pantalla
        Intent intent = new Intent(this, Pause_5.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    //banner

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pausing the banner before super.onPause and resuming it after super.onResume brackets
        // the activity's paused state.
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
        // Setting the flag on destroy stops any timer still ticking from touching the views of a
        // destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A fresh AdView is created on each call and any earlier child of the container is
        // removed, so only one banner is ever attached.
        adView.setAdUnitId(AD_UNIT_ID);
        // Remove the existing ad view from your layout
        adContainerView.removeAllViews();
        // Add the new ad view to your layout
        adContainerView.addView(adView);

        // Must run after the view is added to the container and before loadAd, because the request
        // uses the size set on the view.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size whose width in dp is the container width divided by screen
     * density, for example 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates to whole dp, since the adaptive size call takes an int width.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //fin banner
}

/*
 * Runs one timed step of a workout routine: it shows the z37 exercise title and gif, counts down
 * 35 seconds on a reversed progress bar, then can whistle and speak, opens M15 and clears the task
 * stack. The click handlers, lifecycle callbacks and timer callbacks share the isPaused,
 * isCanceled and timeRemaining fields. Pausing only sets a flag, and the next tick cancels the
 * timer while the last remaining time stays stored. Continue rebuilds a fresh timer from that
 * stored value. The left and right arrows jump straight to M7 or M15. A bottom banner ad is loaded
 * after layout, and its container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Created in onCreate and used to speak the exercise names and the pause and continue cues.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    private ProgressBar progressBar;
    /**
     * Step length in seconds. It sets the timer length and is also the divisor in the progress
     * calculation, so both must change together.
     */
    private int duration;
    private TextView textView;
    /**
     * Set by every handler that leaves or interrupts the step. While it is true, ticks cancel the
     * timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (arrows, exit dialog, onDestroy), so a timer still
     * running cannot launch M15 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated on each live tick. It becomes the starting length of the timer that Continue
     * rebuilds after a pause.
     */
    private long timeRemaining = 0;

    /**
     * Name of the previous exercise, spoken when the left arrow goes back to M7.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    //Para products
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is the value of MODE_PRIVATE, so this reads the same file that
     * getPreferenceEditObject writes.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    //Fetches the value of given key of given data type.
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    //Stores the value of given key.
    public void saveSubscribeItemValueToPref(String key, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    //AdMobBaner Crear
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked to portrait, which also avoids a rotation recreating the
        // activity and its running timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Info Clases
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the step, and closing it does not resume. Only the
        // Continue button restarts the countdown.
        buttonInfoClases.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v)  {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno8(P15.this);
            }
        });

        //Nombre de ejercicios
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        // This video identifier is handed to DetailActCls as the "video" extra.
        ejercicioVideo = "rOmAC7jScvU";

        //Titulo Ejercicio
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName); //cambiar

        //GifImageView
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)  //Cambiar variable con gif
                .into(gifImageView);

        //Ir hasta el final del ejercicio
        ImageView ejer8 = findViewById(R.id.ejer8);
        // Tints the routine icon red with SRC_IN, so only its opaque pixels take the color.
        ejer8.setImageResource(R.drawable.ic_ejercicios); //cambiar
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Imagen Arriba
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05); //cambiar

        //ir a detalle de Ejercicio
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Mostrar o no calcular cuantos ejercicios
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

        //AdView Start

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(
                        Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag, read from the MyPrfTRX
        // file under SubsActivity.monthlyId.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the view queue delays loadBanner until after layout, so getAdSize can read
        // the container's real width.
        adContainerView.post(new Runnable() { @Override public void run() { loadBanner(); } });

        //AdView End

        //Crear Texto Pausa
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //Crear Preguntar a Shared Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The length is a fixed string parsed to an int. sharedPref is read only for the "pito"
        // and "voz" switches, which both default to on.
        String timestamp = "35";
        duration = Integer.parseInt(timestamp);
        // Crear ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes the falling progress value drain from the opposite
        // side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //Init TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Cuenta atrás del ejercicio
        int totalTimeMillis = duration * 1000;
        countDownTimer = new CountDownTimer(totalTimeMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millis divided by duration times 10 maps the time onto 0 to 100. For
                    // example, 35000 / 350 = 100 at the start, 17500 / 350 = 50 halfway, and 0 at
                    // the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante si se pausa
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si se pausa, cancelar el temporizador
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that is paused, cancelled or left behind from starting
                // M15.
                if (isPaused || isCanceled) {
                    return;
                }
                //Sonido de Silvato al final
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Decir titulo Ejercicio
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                // Iniciar el siguiente Activity
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes every activity in this task, not just this one, so back
                // from M15 cannot return into the routine.
                finishAffinity(); // Finalizar todas las actividades del stack
            }
        };
        countDownTimer.start();

        //Botón Cerrar
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a dialog is shown here. The activity stays open until the user chooses exit
                // inside it.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //Botón Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // ACTION_SEND with a chooser lets the user pick any app that accepts plain text,
                // and the step is paused before leaving.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        //Botón Continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Avisa que podemos continuar
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The stored value is read before the old timer is cancelled, and the new timer
                // starts from it, e.g. 12400 ms left shows 12 and progress 35.
                long remaining = P15.this.timeRemaining;
                // The old timer is cancelled before it is replaced, so two timers cannot both
                // update the bar or both call onFinish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 35 here, so progress keeps the same 0 to 100 scale
                            // even though this timer runs for less than the full length.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Guardar el tiempo restante si se pausa
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Si se pausa, cancelar el temporizador
                            cancel();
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
                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        // Iniciar el siguiente Activity
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        //Botón Pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause stops only the animation and sets the flag. The timer halts at its next
                // tick, not immediately.
                gifImageView.stopAnimation();
                isPaused = true;
                //Avisa que ahora hacemos pausa
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //Botón Anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Ir atrás
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent StartIntent = new Intent(P15.this, M7.class);
                startActivity(StartIntent);
                overridePendingTransition(0, 0);
                // finish, not finishAffinity, so only this step is closed and the rest of the back
                // stack is kept.
                finish();
            }
        });

        //Botón Siguiente
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ahead cancels this step's timer through the flags, then opens the same
                // M15 that a finished countdown would.
                isPaused = true;
                isCanceled = true;
                //Decir titulo Ejercicio
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                Intent StartIntent = new Intent(P15.this, M15.class);
                startActivity(StartIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on every onStart unless isPaused is true; the countdown stays
        // stopped until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped whenever the activity is hidden. The countdown is not paused
        // here, so it keeps running in the background.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never closes the screen directly. It shows the exit
        // dialog and pauses instead.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //Dialog Cerrar
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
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
                    // isCanceled stops the running timer before finishing, so onFinish cannot open
                    // M15 after the routine has been exited.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Returns to Clase5Nivel1Entreno8 after finishing this step.
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno8.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until the
                    // Continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and in onResume it is resumed after super, so it
        // only runs while the activity is in front.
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
        // Setting the flag here makes any tick after destruction cancel the timer and any finish
        // callback return early.
        isCanceled = true;
        super.onDestroy();
    }

    //AdMobBaner Load
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is emptied first so the banner is never added twice.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    //AdMobBaner Get

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp, which the adaptive size call expects. For
        // example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Runs one timed exercise step of a workout sequence. It shows the exercise's title, image and
 * animated GIF, counts down 40 seconds with a text readout and a progress bar, and then moves on
 * to Pause_15. Two flags, isPaused and isCanceled, are shared by the button handlers, the
 * lifecycle callbacks and both timers. Setting either flag makes the running timer cancel itself
 * on its next tick and keeps onFinish from navigating. timeRemaining keeps the last ticked value
 * so the resume button can start a fresh timer from there. Spoken cues and a whistle depend on the
 * "voz" and "pito" settings, and the banner area is hidden when a subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity14 extends AppCompatActivity {

    /**
     * Created in onCreate only after all click listeners are registered; the listeners use it only
     * when clicked, and by then it is set.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private GifImageView gifImageView;
    /**
     * Exercise length in seconds. It is also the base of the progress divisor, so it must be
     * nonzero before the first tick.
     */
    private int duration;
    /**
     * Set by the pause, info, detail, share, close and back actions, and cleared only by the
     * resume button. While it is true, onStart does not restart the GIF and any timer tick cancels
     * its timer.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving for another screen, when confirming exit, and on destroy; cleared by
     * resume. Like isPaused, it stops the timer and blocks onFinish from navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an unpaused tick, and the start value of the timer the
     * resume button creates. It stays 0 until the first tick, so a resume before then builds a
     * timer of length 0.
     */
    private long timeRemaining = 0;
    private TextView textView;
    private ProgressBar progressBar;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
    /**
     * Separate preference file for subscription flags, distinct from the default preferences that
     * hold "voz" and "pito".
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any item that was never saved, so the banner area stays visible until a
     * true flag is stored.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }
    public void saveSubscribeItemValueToPref(String itemName, boolean itemValue) {
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(itemName, itemValue).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The info icon halts the GIF and sets the pause flag before opening the info dialog; the
        // timer notices the flag on its next tick.
        final ImageView s = findViewById(R.id.buttonInfoClases);
        s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno1(MainActivity14.this);
            }
        });

        // Name and description come from the same string resource. ejercicioNext is the name
        // announced when moving on to Pause_15.
        ejercicioName = getResources().getString(R.string.trx_13);
        ejercicioDesc = getResources().getString(R.string.trx_13);
        ejercicioGif = Gifs.trx_13;
        ejercicioVideo = "q9oUsnOHtME";
        ejercicioNext = getResources().getString(R.string.trx_14);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_06);

        TextView ejeTi = findViewById(R.id.titulo);
        ejeTi.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Copied into locals so that the detail listener below captures these values as they are
        // now.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        ImageView im = findViewById(R.id.ejer14);
        im.setImageResource(R.drawable.ic_tool_8);

        LinearLayout l = findViewById(R.id.info);
        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise through the extras keyed "titulo", "desc",
                // "gif" and "video".
                Intent intent = new Intent(MainActivity14.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // The default preference store holds the sound settings; each read below defaults to true
        // when its key is absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // 40 seconds, which becomes 40000 ms for the first timer.
        duration = Integer.parseInt("40");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner area when the monthly subscription flag is stored as true.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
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


        ImageView s2 = findViewById(R.id.continuar);
        s2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resuming clears both flags and replaces any existing timer with a new one that
                // starts from timeRemaining. The countdown therefore continues where the last tick
                // left it instead of restarting at the full duration.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long start = timeRemaining;
                if (countDownTimer != null) {
                    // Cancelling the old timer first keeps two timers from updating the same
                    // views.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(start, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            // Remaining time as a share of the duration: with duration 40, 20000
                            // ms remaining gives 20000 / 400 = 50, and 40000 ms gives 100.
                            int progress = (int) (millisUntilFinished/(duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else{
                            // The timer stops itself once either flag is set, so pause and leave
                            // only need to flip the fields.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Keeps a timer that reaches its end just after a pause or exit from
                        // advancing to Pause_15.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                if(sharedPref.getBoolean("voz", true)){
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
            }
        });

        ImageView s3 = findViewById(R.id.pausa);
        s3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing only stops the GIF and sets the flag. The timer cancels itself on its
                // next tick, leaving timeRemaining at its last value for resume.
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz", true)){
                    String pau = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pau);
                }
                isPaused = true;
            }
        });

        ImageView s4 = findViewById(R.id.left);
        s4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before navigating so that the timer stops and onFinish cannot
                // start a second transition. The handler announces the pause plus this exercise's
                // name, opens Pause_14 with no animation and finishes.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String pau = getResources().getString(R.string.pausa);
                    String name = ejercicioName;
                    ttsManager.initQueue(pau + name);
                }
                Intent intent = new Intent(MainActivity14.this, Pause_14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView s5 = findViewById(R.id.right);
        s5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirrors the left arrow, but it announces the next exercise and opens Pause_15,
                // the same target as natural completion.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    String pau = getResources().getString(R.string.pausa);
                    String next = ejercicioNext;
                    ttsManager.initQueue(pau + next);
                }
                Intent intent = new Intent(MainActivity14.this, Pause_15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView s6 = findViewById(R.id.buttonClose);
        s6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the close dialog and pauses. The dialog's continue and close buttons only
                // dismiss it, so the countdown stays stopped until resume is pressed.
                new MainActivity14.DialogCerrarRutina(MainActivity14.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView s7 = findViewById(R.id.buttonShare);
        s7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips the direction in which it is drawn.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Inicializar TTSManager
        ttsManager = new TTSManager();
        // Must be initialized before any handler or onCountdownFinish calls initQueue.
        ttsManager.init(this);

        // Inicializar el temporizador
        long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled){
                    // Calcular el tiempo restante en segundos
                    int remainingSeconds = (int) (millisUntilFinished / 1000);
                    // Mostrar el tiempo restante en el TextView
                    textView.setText(String.valueOf(remainingSeconds));
                    // Actualizar el progreso de la barra de progreso
                    int progress = (int) (millisUntilFinished/(duration*10));
                    // progreso como la relación entre el tiempo restante y la duración total
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Same guard as in the resume timer: a paused or canceled countdown never advances
                // the workout.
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
        // Restarts the GIF on return only if the workout is not paused, so a pause survives
        // leaving and coming back.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation whenever the activity is no longer visible, for example while
        // DetailActCls is in front.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It opens the same close dialog and pauses, like the close
        // icon.
        new MainActivity14.DialogCerrarRutina(MainActivity14.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Método para manejar el evento cuando el temporizador finaliza
    private void onCountdownFinish() {
        // Empties the bar, then whistles and speaks according to the settings. It opens Pause_15
        // with no transition and finishes this activity so it does not stay under the pause
        // screen.
        progressBar.setProgress(0);
        if(sharedPref.getBoolean("pito", true)){
            SoundPool.playWhistle(this.getApplicationContext());
        }
        if(sharedPref.getBoolean("voz", true)){
            String pau = getResources().getString(R.string.pausa);
            String next = ejercicioNext;
            ttsManager.initQueue(pau + next);
        }
        Intent intent = new Intent(MainActivity14.this, Pause_15.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call, matching the resume order reversed.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marking canceled here makes a still-running timer cancel on its next tick and keeps
        // onFinish from starting Pause_15 after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method used to load the banner ad. */
    private void loadBanner() {
        // Each call creates a new AdView and clears the container first, so the container holds a
        // single banner.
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

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is known here because loadBanner runs from a posted
        // Runnable after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392 dp,
        // truncated from about 392.7.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner sized to that width for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the close-routine dialog inside its constructor, so callers only need to
     * create an instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap also dismisses it, again without resuming the
            // timer.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView bu = dialog.findViewById(R.id.buttonCerrar);
            final Button bu1 = dialog.findViewById(R.id.buttonSalir);
            final Button bu2 = dialog.findViewById(R.id.buttonContinuar);

            bu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            bu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit marks the step canceled, and finishAffinity finishes this activity and
                    // those below it in the same task. It then starts Clase6Nivel2Entreno1 with an
                    // intent built on the application context.
                    isCanceled = true;
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno1.class));
                }
            });

            bu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

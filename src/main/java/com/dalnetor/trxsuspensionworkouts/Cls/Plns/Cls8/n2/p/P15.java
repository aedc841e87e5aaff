/*
 * Runs one timed exercise step of a class routine: it shows the exercise GIF and title, counts
 * down 50 seconds on a text view and progress bar, and then moves on to M15. A single
 * CountDownTimer drives the step, and the flags isPaused and isCanceled control it. Every button
 * that leaves or pauses sets these flags, and the timer's own callbacks check them to stop ticking
 * or to skip the finish. Pause saves the remaining time in timeRemaining, and continue starts a
 * new timer from that value. Spoken cues go through TTSManager and the whistle through SoundPool,
 * each turned on by a default-preferences flag. A banner ad sized to its container is loaded
 * unless a subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Name of the private preferences file that holds the subscription flags, separate from the
     * default preferences used for the sound settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    String ejercicioName, ejercicioGif, ejercicioDesc, ejercicio0Name, ejercicioVideo; private TTSManager ttsManager  = null;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private int duration;
    private TextView textView;
    /**
     * Set by every control that pauses or leaves the step, and cleared only by the continue
     * button. The timer callbacks check it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Marks the step as abandoned by back, forward, exit or destroy. Once it is true, the timer
     * callbacks do nothing, even if a tick is still pending.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused. The continue button uses it as
     * the length of its new timer.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    // Admob
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used, so the file does not
        // depend on this activity's lifetime.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor;
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        editor = pref.edit();
        return editor;
    }

    public boolean getSubscribeItemValueFromPref(String itemKey) {
        // An unknown key reads as false, so a missing flag counts as not subscribed.
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    public void saveSubscribeItemValueToPref(String itemKey, boolean v) {
        // commit() writes to storage synchronously and its success result is ignored. Nothing in
        // this class calls this method.
        getPreferenceEditObject().putBoolean(itemKey, v).commit();}


    @SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is set, so the activity is never
        // recreated in landscape mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The timer stops at its next tick because isPaused is set. The user resumes it
                // with the continue button after closing the info dialog.
                new DialogInfoClases8Nivel2(P15.this);
            }
        });

        // Establecer valores variables a usar.
        ejercicio0Name = getResources().getString(R.string.z88);// título previo en back
        ejercicioName = getResources().getString(R.string.z63);// título actual
        ejercicioDesc = getResources().getString(R.string.Desc_z63);//descripción ejercicio
        ejercicioGif = Gifs.z63;//  gif ejercicio
        ejercicioVideo = "W-whbDygCLM";// código youtube
        TextView titulo = findViewById(R.id.titulo);// nombre en cabecera
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN recolours the icon's opaque pixels with the red colour, so this step's marker
        // stands out in the progress row of icons.
        ejer15.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_07); // fondo

        // Datos que se pasan a DetailActCls
        final String titulo1 = ejercicioName;
        // These final copies exist so the anonymous click listener below can capture them.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The GIF is stopped and the timer paused before DetailActCls opens. On return,
                // onStart keeps the GIF still because isPaused is still true.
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

        // Admob
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(
                        Arrays.asList("ABCDEF012345"))
                        .build());

        // The ad container is read once here and is used both for visibility and, in getAdSize,
        // for the banner width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the banner if the user is already subscribed.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){ //Si está en preferencias
            // GONE hides the banner slot and frees its space when the monthly subscription flag is
            // stored as true.
            adContainerView.setVisibility(View.GONE);// no aparece
        }else {adContainerView.setVisibility(View.VISIBLE);// la muestra
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // post() runs after the container has been laid out, so getAdSize
                                // can read a real width instead of 0.
                                loadBanner();
                            }
                        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Step length in seconds. The timer gets duration * 1000 ms and ticks every 100 ms.
        duration = Integer.parseInt("50");

        progressBar = findViewById(R.id.progressBar);
        // The progress bar is turned 180 degrees, so it drains in the opposite direction on
        // screen.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // init must run before any initQueue call below, which is why it comes before the timer
        // starts.
        ttsManager.init(this);
        countDownTimer = new CountDownTimer( duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 500, so 50000 ms left gives 100, 25000 ms gives 50 and 400
                    // ms gives 0. The bar value falls linearly toward 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;


                } else {
                    // A tick that arrives while paused or canceled stops the timer instead of
                    // updating it. timeRemaining keeps its last value for continue to use.
                    cancel();
                }
            }
            public void onFinish() {
                // Without this guard, a paused or abandoned step could still whistle, speak and
                // jump to the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound cues default to on when the key was never saved.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)){
                    String data = ejercicioName;
                    ttsManager.initQueue(data);
                }
                progressBar.setProgress(0);

                // The next step starts without an animation. finishAffinity closes this activity
                // and those below it in the task, so back from M15 cannot return here.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);//inicia la nueva actividad
                overridePendingTransition(0,0);// borra la transición
                finishAffinity();// cierra todas las actividades anteriores
            }
        }.start();



        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog opens first, then the GIF and timer pause. If the dialog is
                // dismissed, the step stays paused until continue is pressed.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();// detiene el gif
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the step like the other screens that take the user away, and
                // onStart keeps the GIF still on return.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        // The timer is rebuilt from timeRemaining instead of resumed. For example, pausing at
        // 23450 ms left starts a 23450 ms timer showing "23". The progress bar picks up at 46,
        // because the bar still divides by the full duration * 10.
        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();// entonces inicia aquí el gif
                isPaused = false;
                isCanceled = false;
                // Use the remaining time to initialize the new timer
                long remainingTime = timeRemaining;
                // The old timer is cancelled before it is replaced, so two timers never run at
                // once. It may already have stopped itself on a paused tick.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // This tick and finish logic must stay in step with the first timer in
                            // onCreate, because either timer may be the one that completes the
                            // step.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String data = ejercicioName;
                            ttsManager.initQueue(data);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();// detiene el gif
                // Only the flag is set here. The running timer sees it on its next tick, within
                // about 100 ms, and cancels itself, leaving timeRemaining as the resume point.
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)){
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set, so the running timer stops and its onFinish can never start
                // M15 after the user has left. finish() here, unlike finishAffinity, leaves the
                // earlier activities in place.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    String data = ejercicio0Name;
                    ttsManager.initQueue(data);
                }
                Intent intent2 = new Intent(P15.this, M9.class);
                startActivity(intent2);
                overridePendingTransition(0,0);
                finish();
                }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This skips the rest of the countdown and goes to M15 as a normal finish would,
                // but without the whistle, and by finish() rather than finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)){
                    String data = ejercicioName;
                    ttsManager.initQueue(data);
                }
                Intent intent3 = new Intent(P15.this, M15.class);
                startActivity(intent3);
                overridePendingTransition(0,0);
                finish();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

        // When the user returns from the detail, share or info screens, the GIF stays still while
        // the step is paused. It only restarts through the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The GIF is stopped whenever the activity leaves view. onStart restarts it only if the
        // step is not paused.
        gifImageView.stopAnimation();
    }

    // Dialog Cerrar Ejercicio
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
                    // isCanceled is set before finish(), so a timer still running cannot move on
                    // to M15 after the routine was exited. C8ActN2 is then started from the
                    // application context.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();// cierra actual
                    startActivity(new Intent(getApplicationContext(), C8ActN2.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Dismissing does not resume the timer. isPaused stays true until the continue
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves the step directly. It always asks through
        // the exit dialog and pauses the step.
        new DialogCerrarRutina(P15.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }

    // Admob
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in these
        // lifecycle methods.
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the step canceled, so any timer callback arriving after destruction neither
        // updates views nor starts M15.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier banner is cleared from the container, so it holds only the new AdView.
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

        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are turned into dp for the adaptive size. For example, a 1080 px container at
        // density 2.75 gives 392 dp; if the container has width 0, the full screen width is used
        // instead.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

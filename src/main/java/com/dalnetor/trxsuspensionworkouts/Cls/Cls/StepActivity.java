package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

import android.app.Activity;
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
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One timed step of a guided workout, shared by the steps of every routine: an exercise step
 * (w.M&lt;k&gt;, workouts.MainActivity&lt;k&gt;) or the rest before exercise k (p.P&lt;k&gt;,
 * pause.Pause_&lt;k&gt;). Each step is a short subclass whose constructor gives its routine,
 * its exercise and its neighbours; the screen counts the step's seconds down and then opens the
 * next step, as the routines' own step screens do.
 * <ul>
 * <li>Rest step k shows exercise k. Prev goes to exercise k-1 saying its name, Next and the end of
 * the countdown go to exercise k saying its name.</li>
 * <li>Exercise step k: Prev goes to rest k saying "rest" and the exercise (on the first step, which
 * has no rest before it, Prev asks to close the routine); Next and the end of the countdown go to
 * the next rest saying "rest" and the next exercise. The last exercise has no Next: at its end the
 * timer shows "end".</li>
 * </ul>
 * Voice cues follow the "voz" setting, the whistle the "pito" setting.
 */
public abstract class StepActivity extends BannerActivity {

    /** Opens the routine's info dialog (the DialogInfo... classes take the screen as context). */
    public interface InfoDialog {
        void open(Context context);
    }

    private static final int[] MARKERS = {R.id.ejer1, R.id.ejer2, R.id.ejer3, R.id.ejer4, R.id.ejer5, R.id.ejer6,
            R.id.ejer7, R.id.ejer8, R.id.ejer9, R.id.ejer10, R.id.ejer11, R.id.ejer12, R.id.ejer13, R.id.ejer14, R.id.ejer15};

    private Class<? extends Activity> startScreen;
    private InfoDialog infoDialog;
    private int image;
    private int exercises;
    private boolean tabata;

    private int step;
    private boolean rest;
    private int duration;
    private int name;
    private int desc;
    private String gif;
    private String video;

    private Class<? extends Activity> previous;
    private Class<? extends Activity> next;
    private int otherName;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private InterstitialAd mInterstitialAd;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private boolean isFinished = false;
    private long timeRemaining = 0;
    private int countdown = 0;

    /**
     * The routine: its start screen, its info dialog, its header image, how many exercises it has
     * (index 15 always stands for the last one) and whether it runs on the tabata layouts.
     */
    protected void routine(Class<? extends Activity> startScreen, InfoDialog infoDialog, int image, int exercises,
                           boolean tabata) {
        this.startScreen = startScreen;
        this.infoDialog = infoDialog;
        this.image = image;
        this.exercises = exercises;
        this.tabata = tabata;
    }

    /** The step: its number k, rest or exercise, its seconds, and the exercise it shows. */
    protected void step(int step, boolean rest, int seconds, int name, int desc, String gif, String video) {
        this.step = step;
        this.rest = rest;
        this.duration = seconds;
        this.name = name;
        this.desc = desc;
        this.gif = gif;
        this.video = video;
    }

    /**
     * The neighbours: the previous step (null on the first exercise), the next step (null on the
     * last exercise) and the other name said on the way: the previous exercise's on a rest step,
     * the next exercise's on an exercise step.
     */
    protected void neighbours(Class<? extends Activity> previous, Class<? extends Activity> next, int otherName) {
        this.previous = previous;
        this.next = next;
        this.otherName = otherName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(tabata ? R.layout.activity_clase_ejercicio_tabata : R.layout.activity_clase_ejercicio);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((TextView) findViewById(R.id.titulo)).setText(name);
        ((ImageView) findViewById(R.id.image)).setImageResource(image);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(gif).into(gifImageView);
        showProgress();

        findViewById(R.id.info).setOnClickListener(v -> {
            pause();
            Intent detalle = new Intent(this, DetailActCls.class);
            detalle.putExtra("titulo", getString(name));
            detalle.putExtra("desc", getString(desc));
            detalle.putExtra("gif", gif);
            detalle.putExtra("video", video);
            startActivity(detalle);
        });
        findViewById(R.id.buttonInfoClases).setOnClickListener(v -> {
            pause();
            infoDialog.open(this);
        });
        findViewById(R.id.buttonClose).setOnClickListener(v -> close());
        findViewById(R.id.buttonShare).setOnClickListener(v -> {
            pause();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        });
        findViewById(R.id.continuar).setOnClickListener(v -> {
            if (isFinished) {
                return;
            }
            say(getString(R.string.sn_weiter));
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;
            startCountdown(timeRemaining);
        });
        findViewById(R.id.pausa).setOnClickListener(v -> {
            pause();
            say(getString(R.string.sn_pause));
        });
        findViewById(R.id.left).setOnClickListener(v -> {
            if (previous == null) {
                close();
                return;
            }
            isPaused = true;
            isCanceled = true;
            say(rest ? getString(otherName) : getString(R.string.pausa) + getString(name));
            go(previous);
            finish();
        });
        View right = findViewById(R.id.right);
        if (next == null) {
            right.setVisibility(View.GONE);
        }
        right.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            say(nextCue());
            go(next);
            finish();
        });

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        timeRemaining = duration * 1000L;
        startCountdown(timeRemaining);

        banner();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /** The step's marker in the progress strip; markers past the routine's length are hidden. */
    private void showProgress() {
        int index = step == 15 ? exercises : step;
        ImageView marker = findViewById(MARKERS[index - 1]);
        if (rest) {
            marker.setImageResource(R.drawable.ic_ejercicios);
            marker.setColorFilter(ContextCompat.getColor(this, R.color.colorRojo), PorterDuff.Mode.SRC_IN);
            ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        } else {
            marker.setImageResource(R.drawable.ic_tool_8);
        }
        for (int k = exercises + 1; !tabata && k <= 15; k++) {
            findViewById(MARKERS[k - 1]).setVisibility(View.GONE);
        }
    }

    /** Pausing only sets the flag: the running timer cancels itself on its next tick. */
    private void startCountdown(long millis) {
        final int run = ++countdown;
        new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled && run == countdown) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    progressBar.setProgress((int) (millisUntilFinished / (duration * 10)));
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (run == countdown && !isPaused && !isCanceled) {
                    onCountdownFinish();
                }
            }
        }.start();
    }

    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (next == null) {
            isFinished = true;
            textView.setText(R.string.end);
            gifImageView.stopAnimation();
            say(getString(R.string.end));
            return;
        }
        say(nextCue());
        go(next);
        if (rest) {
            finishAffinity();
        } else {
            finish();
        }
    }

    /** What is said on the way forward: the exercise that starts, or "rest" and the next exercise. */
    private String nextCue() {
        return rest ? getString(name) : getString(R.string.pausa) + getString(otherName);
    }

    private void say(String text) {
        if (sharedPref.getBoolean("voz", true)) {
            ttsManager.initQueue(text);
        }
    }

    private void go(Class<? extends Activity> step) {
        startActivity(new Intent(this, step));
        overridePendingTransition(0, 0);
    }

    private void pause() {
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void close() {
        new DialogCerrarRutina(this);
        pause();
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

    /** A recreated screen starts its own countdown, so this one's must not open the next screen too. */
    @Override
    public void onDestroy() {
        isCanceled = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /** Asks whether to leave the routine: Exit goes back to its start screen, Continue stays. */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.buttonContinuar).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.buttonSalir).setOnClickListener(v -> {
                isCanceled = true;
                dialog.dismiss();
                finishAffinity();
                startActivity(new Intent(getApplicationContext(), startScreen));
                mostrarAnuncioInt();
            });
            dialog.show();
        }
    }

    /** Subscribers never see the interstitial; others see it only once one has loaded. */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}

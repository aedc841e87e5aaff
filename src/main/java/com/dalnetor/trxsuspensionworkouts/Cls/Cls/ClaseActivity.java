/*
 * Shows the start screen of a workout: a header, one row per exercise, and a 10-second countdown
 * that opens the first step. onCreate reads the fields set by clase, tabata and ejercicio, so
 * those must be called before it runs. Rows are filled through the id tables of DialogInfoClases,
 * and leftover rows are hidden. Play starts the countdown. Pause, a row tap, share, settings, back
 * and destruction set isPaused or isCanceled, and the timer checks these on every tick and at the
 * end. If the countdown runs out undisturbed, the screen whistles, speaks the first exercise,
 * opens primerPaso and closes its task.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen of a class, plan day or routine whose own screen is missing, as the start
 * screens of both trees (Cl2Act, Clase...Activity..., Clase...Nivel...Entreno...) are: the header
 * over the exercise rows (a tap opens the exercise's detail), and a 10 s countdown, started with
 * play, that says the first exercise and opens the first step. Each such screen is a subclass
 * whose constructor gives its class and its rows.
 */
public abstract class ClaseActivity extends BannerActivity {

    /** One exercise row: its name and description strings, its gif, its video and its seconds. */
    private static final class Ejercicio {
        /**
         * name and desc are string resource ids, resolved with getString when shown or passed on.
         * seconds is only displayed; the countdown never uses it.
         */
        final int name;
        final int desc;
        final String gif;
        final String video;
        final int seconds;

        Ejercicio(int name, int desc, String gif, String video, int seconds) {
            this.name = name;
            this.desc = desc;
            this.gif = gif;
            this.video = video;
            this.seconds = seconds;
        }
    }

    /**
     * Rows are shown in the order they were added. Index 0 is the exercise announced when the
     * countdown ends, so at least one row is needed, or get(0) throws.
     */
    private final List<Ejercicio> ejercicios = new ArrayList<>();
    private int image;
    private int titulo;
    private int descripcion;
    private boolean tabata;
    private Class<? extends Activity> atras;
    private Class<? extends Activity> primerPaso;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * isPaused and isCanceled are read by the running timer. timeRemaining starts at 10000 ms and
     * is updated on every tick, so play after a pause resumes from the last tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private long timeRemaining = 10000;
    private CountDownTimer timer = null;

    /** The class: its header, the screen that close and back return to, and its first step. */
    protected void clase(int image, int titulo, int descripcion, Class<? extends Activity> atras,
                         Class<? extends Activity> primerPaso) {
        this.image = image;
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.atras = atras;
        this.primerPaso = primerPaso;
    }

    /** A tabata class: its rows (8 at the most) on the tabata layout. */
    protected void tabata() {
        tabata = true;
    }

    protected void ejercicio(int name, int desc, String gif, String video, int seconds) {
        ejercicios.add(new Ejercicio(name, desc, gif, video, seconds));
    }

    /** A row whose name also serves as its description, as the TRX classes' rows pass it on. */
    protected void ejercicio(int name, String gif, String video, int seconds) {
        ejercicio(name, name, gif, video, seconds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout depends on the tabata flag, so tabata() has to be called before this line.
        setContentView(tabata ? R.layout.activity_clase_tabata : R.layout.activity_clase);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.image)).setImageResource(image);
        ((TextView) findViewById(R.id.titulo)).setText(titulo);
        ((TextView) findViewById(R.id.desc)).setText(descripcion);
        // The tabata layout has 8 rows; the other has 15. With 5 rows on the normal layout, rows 0
        // to 4 are filled and rows 5 to 14 are hidden. Rows beyond the limit are never shown.
        int filas = tabata ? 8 : DialogInfoClases.LAYOUTS.length;
        for (int k = 0; k < filas; k++) {
            if (k >= ejercicios.size()) {
                findViewById(DialogInfoClases.LAYOUTS[k]).setVisibility(View.GONE);
                continue;
            }
            Ejercicio e = ejercicios.get(k);
            ((TextView) findViewById(DialogInfoClases.TEXTS[k])).setText(e.name);
            Glide.with(this).load(e.gif).into((GifImageView) findViewById(DialogInfoClases.GIFS[k]));
            ((TextView) findViewById(DialogInfoClases.SECS[k])).setText(String.valueOf(e.seconds));
            // A row tap sets both flags so the countdown stops on its next tick and cannot open
            // the first step while the detail screen is up. The flags stay set until play is
            // pressed again.
            findViewById(DialogInfoClases.LAYOUTS[k]).setOnClickListener(v -> {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(this, DetailActCls.class);
                i.putExtra("titulo", getString(e.name));
                i.putExtra("desc", getString(e.desc));
                i.putExtra("gif", e.gif);
                i.putExtra("video", e.video);
                startActivity(i);
            });
        }

        banner();

        progressBar = findViewById(R.id.progressBar);
        // Progress is set to millis / 100, so it falls from 100 toward 0. The rotation makes the
        // bar drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        findViewById(R.id.buttonClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.buttonShare).setOnClickListener(v -> {
            // Share only pauses and does not cancel, so the remaining time is kept for play.
            isPaused = true;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        });
        findViewById(R.id.buttonMenu).setOnClickListener(v -> dialogMenu());
        findViewById(R.id.buttonEditar).setOnClickListener(v -> {
            isPaused = true;
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        });
        findViewById(R.id.continuar).setOnClickListener(v -> start());
        findViewById(R.id.pausa).setOnClickListener(v -> {
            say(getString(R.string.sn_pause));
            isPaused = true;
        });
    }

    /** Starts or resumes the countdown; a pause only sets the flag, and the timer cancels itself. */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The old timer is cancelled so that only one timer drives the views and timeRemaining.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer cancels itself on the first tick after a flag is set. For example, if
                // it is paused at 6340 ms, the next play builds a new 6340 ms timer.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Shown seconds are truncated: 6340 ms shows "6" and sets progress to 63.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Flags set after the last tick still stop the move to the first step.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice both default to on when their setting has never been
                // stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                say(getString(ejercicios.get(0).name));
                progressBar.setProgress(0);
                // finishAffinity closes this screen together with the activities below it that
                // share its affinity, so back from the steps cannot land here. A zero transition
                // avoids an animation between the screens.
                startActivity(new Intent(ClaseActivity.this, primerPaso));
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        timer.start();
        // The start cue is spoken after the timer begins, so on resume it is heard again.
        say(getString(R.string.start2));
    }

    private void say(String text) {
        if (sharedPref.getBoolean("voz", true)) {
            ttsManager.initQueue(text);
        }
    }

    /** A recreated screen starts its own countdown, so this one's must not open the next screen too. */
    @Override
    public void onDestroy() {
        isCanceled = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The flag stops a timer that is still running from opening the first step after finish().
        // atras must not be null, or the Intent cannot resolve a screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(getApplicationContext(), atras));
    }

    /** Pro (hidden for monthly subscribers) and the maker's other apps. */
    private void dialogMenu() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_menu);
        dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
        View buttonPro = dialog.findViewById(R.id.buttonPro);
        // Only the button's visibility depends on the subscription; its click listener is still
        // attached.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            buttonPro.setVisibility(View.GONE);
        }
        buttonPro.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));
        dialog.findViewById(R.id.buttonOtherApps).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"))));
        dialog.show();
    }
}

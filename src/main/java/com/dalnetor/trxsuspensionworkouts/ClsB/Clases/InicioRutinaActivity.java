package com.dalnetor.trxsuspensionworkouts.ClsB.Clases;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen of a routine, as the routines' own start screens (Clase...Activity...,
 * Clase...Nivel...Entreno...) show it: a header, one row per exercise (a tap opens its detail) and a
 * 10 s countdown, started with "continue", that says the first exercise and opens the first step.
 * Close and back return to the list the routine came from. Each routine is a subclass that gives
 * its header and its exercises.
 */
public abstract class InicioRutinaActivity extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** One exercise row: its name (also its description), gif, video and seconds. */
    private static final class Fila {
        final int nombre;
        final String gif;
        final String video;
        final int segundos;

        Fila(int nombre, String gif, String video, int segundos) {
            this.nombre = nombre;
            this.gif = gif;
            this.video = video;
            this.segundos = segundos;
        }
    }

    private final List<Fila> filas = new ArrayList<>();
    private boolean tabata;
    private int image;
    private int titulo;
    private int desc;
    private Class<? extends Activity> atras;
    private Class<? extends Activity> primerPaso;

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private AdView adView;
    private FrameLayout adContainerView;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private long timeRemaining = 10000;

    /**
     * The routine: its layout (tabata or not), header image, title and description, the list that
     * close and back return to, and its first step.
     */
    protected void rutina(boolean tabata, int image, int titulo, int desc, Class<? extends Activity> atras,
                          Class<? extends Activity> primerPaso) {
        this.tabata = tabata;
        this.image = image;
        this.titulo = titulo;
        this.desc = desc;
        this.atras = atras;
        this.primerPaso = primerPaso;
    }

    protected void fila(int nombre, String gif, String video, int segundos) {
        filas.add(new Fila(nombre, gif, video, segundos));
    }

    private boolean getSubscribeItemValueFromPref(String itemId) {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).getBoolean(itemId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(tabata ? R.layout.activity_clase_tabata : R.layout.activity_clase);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.image)).setImageResource(image);
        ((TextView) findViewById(R.id.titulo)).setText(titulo);
        ((TextView) findViewById(R.id.desc)).setText(desc);
        int rows = tabata ? 8 : DialogInfoRutina.LAYOUTS.length;
        for (int i = 0; i < rows; i++) {
            View layout = findViewById(DialogInfoRutina.LAYOUTS[i]);
            if (i >= filas.size()) {
                layout.setVisibility(View.GONE);
                continue;
            }
            Fila fila = filas.get(i);
            ((TextView) findViewById(DialogInfoRutina.TEXTS[i])).setText(fila.nombre);
            Glide.with(this).load(fila.gif).into((ImageView) findViewById(DialogInfoRutina.GIFS[i]));
            ((TextView) findViewById(DialogInfoRutina.SECS[i])).setText(String.valueOf(fila.segundos));
            layout.setOnClickListener(v -> {
                isPaused = true;
                isCanceled = true;
                Intent detalle = new Intent(this, DetailActCls.class);
                detalle.putExtra("titulo", getString(fila.nombre));
                detalle.putExtra("desc", getString(fila.nombre));
                detalle.putExtra("gif", fila.gif);
                detalle.putExtra("video", fila.video);
                startActivity(detalle);
            });
        }

        MobileAds.initialize(this, initializationStatus -> {
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ? View.GONE : View.VISIBLE);
        adContainerView.post(this::loadBanner);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        findViewById(R.id.buttonClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.buttonShare).setOnClickListener(v -> {
            isPaused = true;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        });
        findViewById(R.id.buttonMenu).setOnClickListener(v -> new DialogMenu(this));
        findViewById(R.id.buttonEditar).setOnClickListener(v -> startActivity(new Intent(getApplication(), UserSettingsActivity.class)));
        findViewById(R.id.continuar).setOnClickListener(v -> start());
        findViewById(R.id.pausa).setOnClickListener(v -> {
            say(getString(R.string.sn_pause));
            isPaused = true;
        });
    }

    /** Counts down from the time left (10 s on a fresh screen), then opens the first step. */
    private void start() {
        isPaused = false;
        isCanceled = false;
        new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                say(getString(filas.get(0).nombre));
                progressBar.setProgress(0);
                startActivity(new Intent(InicioRutinaActivity.this, primerPaso));
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        say(getString(R.string.start2));
    }

    private void say(String text) {
        if (sharedPref.getBoolean("voz", true)) {
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(getApplicationContext(), atras));
    }

    @Override
    public void onPause() {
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
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float adWidthPixels = adContainerView.getWidth() == 0 ? outMetrics.widthPixels : adContainerView.getWidth();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The menu: Pro (hidden for monthly subscribers) opens the subscription, "other apps" the store. */
    private class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
            View pro = dialog.findViewById(R.id.buttonPro);
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            }
            pro.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));
            dialog.findViewById(R.id.buttonOtherApps).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"))));
            dialog.show();
        }
    }
}

package com.dalnetor.trxsuspensionworkouts.ClsB;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen of a class, as the classes' own start screens (Clase...Activity...) are: a
 * header, the class's exercises (a tap opens the exercise's detail), and a 10 s countdown started
 * by continue that then opens the first exercise step. Each start screen is a subclass whose
 * constructor gives its header, its rows, its first step and the screen that close returns to.
 */
public abstract class ClaseActivity extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /** One exercise row: its name (also passed on as its description), gif, video and seconds. */
    private static final class Ejercicio {
        final int nombre;
        final String gif;
        final String video;
        final int segundos;

        Ejercicio(int nombre, String gif, String video, int segundos) {
            this.nombre = nombre;
            this.gif = gif;
            this.video = video;
            this.segundos = segundos;
        }
    }

    private final List<Ejercicio> ejercicios = new ArrayList<>();
    private int image;
    private int titulo;
    private int desc;
    private boolean tabata;
    private Class<? extends Activity> primerPaso;
    private Class<? extends Activity> cerrar;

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
     * The header, whether the class runs on the tabata layout, the first exercise step and the
     * screen that close and back return to.
     */
    protected void clase(int image, int titulo, int desc, boolean tabata, Class<? extends Activity> primerPaso,
                         Class<? extends Activity> cerrar) {
        this.image = image;
        this.titulo = titulo;
        this.desc = desc;
        this.tabata = tabata;
        this.primerPaso = primerPaso;
        this.cerrar = cerrar;
    }

    protected void ejercicio(int nombre, String gif, String video, int segundos) {
        ejercicios.add(new Ejercicio(nombre, gif, video, segundos));
    }

    private boolean getSubscribeItemValueFromPref(String key) {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).getBoolean(key, false);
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
        int filas = tabata ? 8 : 15;
        for (int k = 0; k < filas; k++) {
            if (k >= ejercicios.size()) {
                findViewById(DialogInfoClases.LAYOUTS[k]).setVisibility(View.GONE);
                continue;
            }
            Ejercicio e = ejercicios.get(k);
            ((TextView) findViewById(DialogInfoClases.TEXTS[k])).setText(e.nombre);
            ((TextView) findViewById(DialogInfoClases.SECS[k])).setText(String.valueOf(e.segundos));
            Glide.with(this).load(e.gif).into((GifImageView) findViewById(DialogInfoClases.GIFS[k]));
            findViewById(DialogInfoClases.LAYOUTS[k]).setOnClickListener(v -> {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(this, DetailActCls.class);
                intent.putExtra("titulo", getString(e.nombre));
                intent.putExtra("desc", getString(e.nombre));
                intent.putExtra("gif", e.gif);
                intent.putExtra("video", e.video);
                startActivity(intent);
            });
        }

        MobileAds.initialize(this, initializationStatus -> {
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ? View.GONE : View.VISIBLE);
        adContainerView.post(this::loadBanner);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        findViewById(R.id.buttonClose).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.buttonShare).setOnClickListener(v -> {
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
            if (sharedPref.getBoolean("voz", true)) {
                ttsManager.initQueue(getString(R.string.sn_pause));
            }
            isPaused = true;
        });
    }

    /** Runs the countdown from where it stopped; at its end the first exercise step opens. */
    private void start() {
        isPaused = false;
        isCanceled = false;
        new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(getString(ejercicios.get(0).nombre));
                }
                progressBar.setProgress(0);
                startActivity(new Intent(ClaseActivity.this, primerPaso));
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            ttsManager.initQueue(getString(R.string.start2));
        }
    }

    /** The menu: Pro (hidden for monthly subscribers) opens the subscriptions, other apps the store. */
    private void dialogMenu() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_menu);
        dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
        View buttonPro = dialog.findViewById(R.id.buttonPro);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            buttonPro.setVisibility(View.GONE);
        }
        buttonPro.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));
        dialog.findViewById(R.id.buttonOtherApps).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"))));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(getApplicationContext(), cerrar));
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
}

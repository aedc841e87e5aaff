/*
 * Shows a workout session screen that lists ten exercises, each with a name, an animated GIF and a
 * fixed duration of 35. Tapping a start button runs a short countdown, after which the screen
 * opens M1. Tapping an exercise row opens a detail screen, and the other image buttons close the
 * screen, share, open a menu dialog or open settings. The isPaused and isCanceled flags are shared
 * by the click handlers, the lifecycle callbacks and the timer callbacks. Every handler that
 * leaves or halts the screen sets at least one flag, so the timer stops itself and its finish step
 * does nothing. A banner ad shows unless the stored monthly subscription flag is set, and the
 * spoken cues and whistle follow the "voz" and "pito" settings in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel2Entreno20 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView,textView2;
    private TTSManager ttsManager = null;
    /**
     * Cleared by start() and set by the pause, share, menu, settings and exercise-row handlers;
     * the timer callbacks stop counting once it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left through close, back, an exercise row or onDestroy, and cleared
     * only by start(). onFinish checks both flags, so either one keeps it from opening M1.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is intended, because start() cancels the previous instance before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. Each running tick updates it, so a later start() resumes
     * from where the count stopped rather than from 10000.
     */
    private long timeRemaining = 10000; //10 segundos

    /**
     * Private preferences file (mode 0) that holds the subscription flags. It is kept apart from
     * the default preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never stored, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String valueName) {
        return getPreferenceObject().getBoolean(valueName, false);
    }
    public void saveSubscribeItemValueToPref(String value, boolean isBought) {
        // commit() writes synchronously on the calling thread, and its boolean result is discarded
        // here.
        getPreferenceEditObject().putBoolean(value, isBought).commit();
    }

    /**
     * Default preferences, read for "voz" (spoken cues) and "pito" (whistle), both defaulting to
     * true. It is assigned in onCreate before any button can call start().
     */
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, so the adaptive banner is only ever sized for the portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView fondo = findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_06);

        TextView titulo2 = findViewById(R.id.titulo);
        titulo2.setText(R.string.dia27);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_14);


        // Rows are filled in a fixed order from z-named string resources. The matching Gifs
        // constants, the detail strings below and the onFinish announcement use the same names, so
        // changing one exercise means changing every place that names it.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z91);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z79);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z74);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z55);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z63);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z53);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z43);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z38);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z15);


        // Glide loads each Gifs value into its view asynchronously and ties the request to this
        // activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z91)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z79)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z63)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z53)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif10);

        //Tiempo de ejercicios
        TextView secs01 = findViewById(R.id.secs01);
        // Durations are fixed display text. The countdown below does not read them and always
        // starts from timeRemaining.
        secs01.setText("35");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");


        // The shared layout has fifteen rows. Rows 1–10 get click handlers, and rows 11–15 are
        // hidden further down.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);


        //Titulo
        final String titu01 = getString(R.string.z91);
        final String des01 = getString(R.string.Desc_z91);
        final String g01 = Gifs.z91;

        final String titu02 = getString(R.string.z79);
        final String des02 = getString(R.string.Desc_z79);
        final String g02 = Gifs.z79;

        final String titu03 = getString(R.string.z74);
        final String des03 = getString(R.string.Desc_z74);
        final String g03 = Gifs.z74;

        final String titu04 = getString(R.string.z55);
        final String des04 = getString(R.string.Desc_z55);
        final String g04 = Gifs.z55;

        final String titu05 = getString(R.string.z63);
        final String des05 = getString(R.string.Desc_z63);
        final String g05 = Gifs.z63;

        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;

        final String titu07 = getString(R.string.z53);
        final String des07 = getString(R.string.Desc_z53);
        final String g07 = Gifs.z53;

        final String titu08 = getString(R.string.z43);
        final String des08 = getString(R.string.Desc_z43);
        final String g08 = Gifs.z43;

        final String titu09 = getString(R.string.z38);
        final String des09 = getString(R.string.Desc_z38);
        final String g09 = Gifs.z38;

        final String titu10 = getString(R.string.z15);
        final String des10 = getString(R.string.Desc_z15);
        final String g10 = Gifs.z15;


        //onClickListeners de los ejercicios individuales
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running countdown cancel itself on its next tick and
                // makes onFinish return early, so opening the detail screen does not move on to M1
                // behind it. The extras "titulo", "desc", "gif" and "video" are the keys this
                // screen hands to DetailActCls.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "z53Hkzkpvic");
                startActivity(intent);
            }
        });

        // Rows 2–10 repeat row 1's handler, each with its own title, description, GIF and video
        // strings.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "aKRixbyS1wE");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        // This session has ten exercises, so the five spare rows are set to GONE and take no space
        // in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously. The empty listener ignores its status, and the
        // banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Define the test device ID.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the container. The posted loadBanner below still creates and
        // requests a banner either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until the container is attached and laid out, so getAdSize can
        // read its real width. A GONE container measures 0 and takes the screen-width fallback
        // instead.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });



        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it drain from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);


        ttsManager = new TTSManager();
        // The TTS manager is initialized here, before any handler can queue speech through it.
        ttsManager.init(this);


        ImageView buttonC = findViewById(R.id.buttonClose);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before finish() stops any running countdown, so it cannot open M1
                // after this screen has been replaced by C6ActN2.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);
            }
        });

        ImageView buttonS = findViewById(R.id.buttonShare);
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, so the countdown halts at its next tick. Tapping start
                // afterwards resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String appLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // does not need to be kept.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno20.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls start(), which also acts as resume after a pause because it
                // starts from timeRemaining.
                start();
            }
        });

        ImageView buttonPausar = findViewById(R.id.pausa);
        buttonPausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause phrase is queued before the flag is set. The timer itself stops only
                // when its next tick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent, which this class does not override, so the
        // inherited handling applies.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any existing timer with one that runs for timeRemaining, then
     * queues the "start2" phrase if voice is on. Example: paused with 6200 ms left, a tap creates
     * a 6200 ms timer and the display shows 6.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long tiempoEnContador = timeRemaining;
        // Cancelling first stops an older timer from ticking the same views and from reaching
        // onFinish as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tiempoEnContador, 100) { // Contador en milisegundos
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on each tick, so a pause or cancel takes effect at
                // the next tick, within the 100 ms interval. The timer then cancels itself, and
                // timeRemaining keeps the value from the last tick that ran.
                if (!isPaused && !isCanceled) { // Si no está en pausa
                    // Integer division truncates the seconds shown: 9950 ms shows 9, and 999 ms
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // Actualizar el tiempo restante
                    textView2.setText("");
                    // One progress unit per 100 ms, so 10000 ms gives 100 and 3500 ms gives 35.
                    int progreso = (int) (millisUntilFinished / 100); // Calcular el progreso
                    progressBar.setProgress(progreso); // Actualizar el progreso en ProgressBar
                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A finish that arrives after a pause or cancel is ignored, which leaves the
                // screen where it stopped.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());}
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same z91 resource as row 1, as its screen
                    // opens.
                    String text = getResources().getString(R.string.z91);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno20.this, M1.class);

                startActivity(intent);
                // Passing 0 for both animations suppresses the transition into M1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so going back from M1 does not return to this list.
                finishAffinity(); //cierra todas las activiti abiertas
            }
        }.start();
        // The start phrase is queued only after the new timer has been started, and only when
        // voice cues are enabled.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);}


    }


    @Override
    public void onBackPressed() {
        isCanceled = true; // Establecer la bandera de cancelado en verdadero al presionar el botón de "Back"
        // super.onBackPressed is not called. Instead, finish() plus starting C6ActN2 makes back
        // always lead to that screen.
        finish();
        Intent intent = new Intent(Clase6Nivel2Entreno20.this, C6ActN2.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so pause, resume or destroy before
        // then skips the ad.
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
        // Setting the flag here makes any timer still running stop at its next tick instead of
        // launching M1 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a fresh AdView, and removeAllViews clears any earlier child from the
        // container before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for the anchored adaptive banner. Example:
     * 1080 px at density 2.75 gives 392 dp, because the cast truncates 392.7.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out or is GONE, so the full screen
        // width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner (non-static) class, so it can call the outer activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context c) {

            Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key or a touch outside dismiss the dialog, as well as
            // buttonCerrar.
            dialog.setCancelable(true);
            // A transparent window background means only the layout's own drawn background shows
            // around the menu.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the Pro button. When any other subscription flag is set,
            // the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }else {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is built from the application context but started through the
                    // activity, so SubsActivity opens in this task.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the URI with ACTION_VIEW, so whichever app handles web links decides
                    // how it is shown.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

}

/*
 * Shows one HIIT class screen with a header, fifteen exercise rows (each with a title, an animated
 * GIF and a seconds label set to 35) and a 10-second get-ready countdown. Tapping a row opens a
 * detail screen. The play button calls start(), which runs a CountDownTimer that updates the timer
 * text and progress bar. When the timer runs out it may whistle and speak, depending on the
 * default preferences "pito" and "voz", then opens MainActivity1 and clears the task. The isPaused
 * and isCanceled flags are shared by every button handler, the timer callbacks and onDestroy, and
 * timeRemaining carries the countdown across pauses. A banner ad is built after layout, and its
 * container is hidden when the monthly subscription flag in "MyPrfTRX" is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase16Activity extends AppCompatActivity {

    /**
     * Log tag used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Same file name that the two preference helpers below open, which pass it as a literal.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate before any handler can queue speech; used for the pause,
     * start and finish announcements.
     */
    private TTSManager ttsManager = null;
    /**
     * Set true by row taps and by the share, menu, edit and pause buttons; only start() clears it.
     * The running timer reads it on each tick and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set true by row taps, the close button, back navigation and onDestroy; only start() clears
     * it. It stops the timer just as isPaused does, and it also keeps onFinish from opening
     * MainActivity1.
     */
    private boolean isCanceled = false;
    /**
     * The one live timer; start() cancels any previous instance before replacing it, so two timers
     * never write timeRemaining at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Assigned near the end of onCreate; the handlers that read it only run on clicks after
     * onCreate returns, so it is set by then.
     */
    private SharedPreferences sharedPref;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each tick overwrites it, so a
     * pause at 6.3 s leaves about 6300, and the next start() counts down from there. No shown code
     * resets it to 10000.
     */
    private long timeRemaining = 10000L;
    private ProgressBar progressBar;
    /**
     * Holds the banner; hidden or shown once in onCreate from the monthly flag.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods null-check
     * it.
     */
    private AdView adView;

    //----------compras Pagos integrados------------------------------------------------------------------------------------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the subscription flags read below live in this file, not
        // in the default preferences used by the timer.
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }
    /**
     * Returns a fresh editor on each call; nothing is written until the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String value) {
        // A missing key reads as false, so a user with no stored purchase state is treated as not
        // subscribed and sees the banner.
        return getPreferenceObject().getBoolean(value, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is dropped.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    /**
     * Builds the whole screen in one pass: static content, row click handlers, ads, timer widgets,
     * TTS and buttons. The countdown does not start here; it only starts when the continue button
     * calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is held in portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Shared layout; every id looked up below must exist in activity_clase or the cast or the
        // call on it fails.
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_10);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.clases_b_16);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_16);
        //-----gifs
        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_17);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_20);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_06);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_18);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_13);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_12);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_10);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_21);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text11)).setText(R.string.trx_16);
        ((TextView) findViewById(R.id.text12)).setText(R.string.trx_26);
        ((TextView) findViewById(R.id.text13)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text14)).setText(R.string.trx_25);
        ((TextView) findViewById(R.id.text15)).setText(R.string.trx_19);

        // GIF slot n shows the same exercise as text label n above; Glide loads each Gifs field
        // into its GifImageView.
        GifImageView gif1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gif1);
        GifImageView gif2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_20).into(gif2);
        GifImageView gif3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_06).into(gif3);
        GifImageView gif4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif4);
        GifImageView gif5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif5);
        GifImageView gif6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif6);
        GifImageView gif7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_10).into(gif7);
        GifImageView gif8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif8);
        GifImageView gif9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif9);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_02).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_16).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_26).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_01).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_25).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_19).into(gif15);

        //----sesgundos libres
        ((TextView) findViewById(R.id.secs01)).setText("35");
        ((TextView) findViewById(R.id.secs02)).setText("35");
        ((TextView) findViewById(R.id.secs03)).setText("35");
        ((TextView) findViewById(R.id.secs04)).setText("35");
        ((TextView) findViewById(R.id.secs05)).setText("35");
        ((TextView) findViewById(R.id.secs06)).setText("35");
        ((TextView) findViewById(R.id.secs07)).setText("35");
        ((TextView) findViewById(R.id.secs08)).setText("35");
        ((TextView) findViewById(R.id.secs09)).setText("35");
        ((TextView) findViewById(R.id.secs10)).setText("35");
        ((TextView) findViewById(R.id.secs11)).setText("35");
        ((TextView) findViewById(R.id.secs12)).setText("35");
        ((TextView) findViewById(R.id.secs13)).setText("35");
        ((TextView) findViewById(R.id.secs14)).setText("35");
        ((TextView) findViewById(R.id.secs15)).setText("35");


        // Row containers; layoutEjer n is the tap target for exercise n.
        LinearLayout layoutEjercicio1 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjercicio2 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjercicio3 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjercicio4 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjercicio5 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjercicio6 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjercicio7 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjercicio8 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjercicio9 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjercicio10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjercicio11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjercicio12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjercicio13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjercicio14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjercicio15 = findViewById(R.id.layoutEjer15);

        // For each exercise, the title and the description come from the same string resource, so
        // the detail screen receives identical text in "titulo" and "desc"; g n is the same Gifs
        // field shown in GIF slot n.
        final String titu01 = getString(R.string.trx_17);
        final String des01 = getString(R.string.trx_17);
        final String g01 = Gifs.trx_17;
        final String titu02 = getString(R.string.trx_20);
        final String des02 = getString(R.string.trx_20);
        final String g02 = Gifs.trx_20;
        final String titu03 = getString(R.string.trx_06);
        final String des03 = getString(R.string.trx_06);
        final String g03 = Gifs.trx_06;
        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;
        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;
        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;
        final String titu07 = getString(R.string.trx_10);
        final String des07 = getString(R.string.trx_10);
        final String g07 = Gifs.trx_10;
        final String titu08 = getString(R.string.trx_21);
        final String des08 = getString(R.string.trx_21);
        final String g08 = Gifs.trx_21;
        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;
        final String titu10 = getString(R.string.trx_02);
        final String des10 = getString(R.string.trx_02);
        final String g10 = Gifs.trx_02;
        final String titu11 = getString(R.string.trx_16);
        final String des11 = getString(R.string.trx_16);
        final String g11 = Gifs.trx_16;
        final String titu12 = getString(R.string.trx_26);
        final String des12 = getString(R.string.trx_26);
        final String g12 = Gifs.trx_26;
        final String titu13 = getString(R.string.trx_01);
        final String des13 = getString(R.string.trx_01);
        final String g13 = Gifs.trx_01;
        final String titu14 = getString(R.string.trx_25);
        final String des14 = getString(R.string.trx_25);
        final String g14 = Gifs.trx_25;
        final String titu15 = getString(R.string.trx_19);
        final String des15 = getString(R.string.trx_19);
        final String g15 = Gifs.trx_19;

        // Each row tap sets both flags so a running countdown stops on its next tick before the
        // detail screen opens. The user must press play again on return, which resumes from
        // timeRemaining. All fifteen listeners differ only in their index and in the "video"
        // extra.
        layoutEjercicio1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "bbwHnc35guY");
                startActivity(i);
            }
        });
        layoutEjercicio2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "66fminpAxmw");
                startActivity(i);
            }
        });
        layoutEjercicio3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });
        layoutEjercicio4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "wh105gSfmVI");
                startActivity(i);
            }
        });
        layoutEjercicio5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "q9oUsnOHtME");
                startActivity(i);
            }
        });
        layoutEjercicio6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "0ClPx1LCoBg");
                startActivity(i);
            }
        });
        layoutEjercicio7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "X4llxIUyG6s");
                startActivity(i);
            }
        });
        layoutEjercicio8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "WNcOTAtM6n4");
                startActivity(i);
            }
        });
        layoutEjercicio9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });
        layoutEjercicio10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });
        layoutEjercicio11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "1KuN8DEI60E");
                startActivity(i);
            }
        });
        layoutEjercicio12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "UzcNo31MqDY");
                startActivity(i);
            }
        });
        layoutEjercicio13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });
        layoutEjercicio14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "UH_BNBmGvnc");
                startActivity(i);
            }
        });
        layoutEjercicio15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase16Activity.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "IOi_UpRf5a4");
                startActivity(i);
            }
        });

        //Publicidad
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback does nothing, and loadBanner is not gated on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks a device id as a test device for every later ad request; it must be set before
        // loadBanner builds its request.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Chosen once at creation; only the monthly flag is checked here, and the biyearly and
        // yearly flags do not hide the banner.
        adContainerView = findViewById(R.id.ad_view_container);
        //Ocultar publicidad
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //----ProggresBar
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the reverse direction. Ticks set progress to
        // millis/100, so 7450 ms gives 74 and the full 10000 ms gives 100.
        progressBar.setRotation(180);
        //----text
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);
        //---sonidoVoz
        ttsManager = new TTSManager();
        // Initialised before any initQueue call from the buttons or the timer.
        ttsManager.init(this);
        //--botonCerrar
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling lets a running timer stop on its next tick, and makes onFinish return
                // early if it fires first. The screen then closes and ClaseHiitActivity is started
                // fresh.
                isCanceled = true;

                Clase16Activity.this.finish();
                Intent intent = new Intent(getApplicationContext(), ClaseHiitActivity.class);
                startActivity(intent);
            }
        });
        //--botonShare
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; returning from the share chooser does not resume the countdown
                // until play is pressed.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        //--botonMenu
        findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog at once; no reference is
                // kept.
                new DialogMenu(Clase16Activity.this);
            }
        });

        //--botonEditar
        findViewById(R.id.buttonEditar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sharedPref is read on every use, so any change to "voz" or "pito" made meanwhile
                // is seen on the next read.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //--Continuar-----------------------------------------------------------------
        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from timeRemaining after a pause.
                start();
            }
        });
        //--Pausa---------------------------------------------------------------------
        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "voz" defaults to true, so the pause is announced unless the user turned voice
                // off. The flag set next is acted on at the next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String insertedText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(insertedText);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent through onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, then builds a new timer from timeRemaining with 100 ms ticks. After the
     * timer starts, it queues the spoken start phrase, so every resume repeats it.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;


        long timeToCount = timeRemaining;
        // Both flags are already cleared above, so an old timer that had not yet seen a pause
        // would tick again; cancelling it keeps a single timer in charge.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeToCount, 100) {
            public void onTick(long millisUntilFinished) {
                // A pause or cancel is acted on here, on the next tick (at most 100 ms later).
                // timeRemaining is then left at the last tick's value, so start() resumes from
                // that point rather than from the beginning.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and the last ticks under
                    // 1000 ms show "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }
            // Rechecks the flags because a pause or cancel after the last tick would otherwise
            // still move to the next screen.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string used as the title of exercise row 1.
                    String insertedText = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(insertedText);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase16Activity.this, MainActivity1.class);
                startActivity(intent);
                // The zero animations make the switch to MainActivity1 immediate. finishAffinity
                // then closes this activity and those below it with the same affinity, so back
                // does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the phrase plays while the countdown runs.
        if (sharedPref.getBoolean("voz", true)) {
            String insertedText = getResources().getString(R.string.start2);
            ttsManager.initQueue(insertedText);
        }
    }

    /**
     * Mirrors the close button: it cancels the timer, finishes, and opens ClaseHiitActivity rather
     * than relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;

        Clase16Activity.this.finish();
        Intent intent = new Intent(Clase16Activity.this, ClaseHiitActivity.class);
        startActivity(intent);
    }

    /**
     * Only the banner is paused here; the countdown keeps running unless a handler already set
     * isPaused or isCanceled.
     */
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

    /**
     * Setting isCanceled lets a timer still scheduled stop on its next tick, and keeps onFinish
     * from opening MainActivity1 after this screen is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Runs from the post in onCreate, after the container is laid out so its width is known. Each
     * call replaces whatever the container held, and it assigns adView so the lifecycle methods
     * can reach it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The metrics supply both the density for the px-to-dp conversion and the fallback screen
        // width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Is 0 when the container is not yet laid out or is GONE (as for monthly subscribers),
        // which is the case the fallback below covers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp; the cast truncates any
        // fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so it can call the outer preference helpers and startActivity. Its
     * constructor builds, wires and shows the dialog, and keeps no state.
     */
    public class DialogMenu {
        DialogMenu(Context contexto) {
            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrarDialog = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);



            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; with only the biyearly or yearly flag
            // set it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    } else {
                    }
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Launched from this activity, so SubsActivity sits above it in the task.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the developer's store listing through any app that handles ACTION_VIEW
                    // for the link.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // The dialog can be dismissed by its close button or, since it is cancelable, by back
            // or an outside tap; none of these resumes the countdown.
            dialog.show();
        }
    }

}

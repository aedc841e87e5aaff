/*
 * Shows one fixed workout of fifteen suspension exercises and runs a short countdown before the
 * workout proper starts. onCreate fills each row with a string resource, a GIF loaded through
 * Glide and a fixed "45" seconds label, and wires each row to open DetailActCls with that
 * exercise's extras. The countdown state lives in isPaused, isCanceled, timeRemaining and
 * countDownTimer. start() builds a timer from timeRemaining, each tick either saves the time left
 * or cancels the timer once a flag is set, and onFinish plays cues and replaces the task's
 * activities with MainActivity1. A banner ad is loaded after layout, and it is hidden when the
 * monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity that owns the countdown and the exercise list. Any button that leaves or covers the
 * screen raises isPaused or isCanceled, so a running timer stops at its next tick instead of
 * launching MainActivity1 in the background.
 */
public class Clase5Nivel3Entreno11 extends AppCompatActivity {

    /**
     * Log tag, used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private TextView textView;
    private ProgressBar progressBar;
    private TextView textView2;
    private SharedPreferences sharedPref;

    /**
     * Created and initialised in onCreate, then reused by the pause button, start() and onFinish
     * to queue spoken messages.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu, settings and row buttons, and cleared only by start(). While
     * it is true, the next onTick cancels the timer and onFinish returns early, so the count
     * freezes at the last saved timeRemaining.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves (close, Back, a row click) and by onDestroy. It stops the timer in
     * the same way as isPaused, and like isPaused it is reset only by start().
     */
    private boolean isCanceled = false;
    /**
     * Holds at most one live timer. start() cancels the previous one before replacing it, so two
     * timers never overwrite timeRemaining at the same time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, 10000 at first. Each unpaused tick overwrites it, so
     * pressing start after a pause resumes from where the count stopped instead of from 10000
     * again.
     */
    private long timeRemaining = 10000;

    // Get Preference header file variable
    public static final String PREF_FILE = "MyPrfTRX";

    // Get Instance of Shared Preference
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. This store holds the subscription flags and is separate
        // from the default preferences that hold the "voz" and "pito" sound options.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get Editor object of Shared Preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        // Opens the same named store as getPreferenceObject and returns a fresh editor each time,
        // so every save is its own edit.
        return pref.edit();
    }

    // Get In App Subscription Boolean Value Using Key
    public boolean getSubscribeItemValueFromPref(String key) {
        // Defaults to false, so a key that was never saved counts as not subscribed, and the ad
        // container then stays visible.
        return getPreferenceObject().getBoolean(key, false);
    }

    // Save Boolean Value To Preference using Key
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Ad unit identifier given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Created in loadBanner after layout, so it is null until then. That is why onPause, onResume
     * and onDestroy check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every findViewById below depends on the ids in this layout, including the fifteen rows,
        // the timer views and the ad container.
        setContentView(R.layout.activity_clase);

        // imagen
        ImageView image1 = findViewById(R.id.image);
        // The header image, title and description are fixed for this workout, as are the row texts
        // below.
        image1.setImageResource(R.drawable.clases_b_05);
        // titulo-subtitulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_13);

        TextView text01 = findViewById(R.id.text01);
        // Each textNN gets one exercise name. Rows 03 and 15 both use trx_03, so that exercise
        // appears twice in the list.
        text01.setText(R.string.trx_17);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_08);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_23);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_21);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_02);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_24);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_03);



        // GIF01
        GifImageView gifImage01 = findViewById(R.id.gif01);
        // Glide loads each GIF source asynchronously and ties the request to this activity's
        // lifecycle. Every gifNN uses the same Gifs constant as the textNN of the same row.
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_17)
                .into(gifImage01);

        // GIF02
        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_09)
                .into(gifImage02);

        // GIF03
        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_03)
                .into(gifImage03);

        // GIF04
        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_18)
                .into(gifImage04);

        // GIF05
        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_13)
                .into(gifImage05);

        // GIF06
        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_12)
                .into(gifImage06);

        // GIF07
        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_19)
                .into(gifImage07);

        // GIF08
        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_10)
                .into(gifImage08);

        // GIF09
        GifImageView gifImage09 = findViewById(R.id.gif09);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_08)
                .into(gifImage09);

        // GIF10
        GifImageView gifImage10 = findViewById(R.id.gif10);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_23)
                .into(gifImage10);

        // GIF11
        GifImageView gifImage11 = findViewById(R.id.gif11);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_21)
                .into(gifImage11);

        // GIF12
        GifImageView gifImage12 = findViewById(R.id.gif12);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_02)
                .into(gifImage12);

        // GIF13
        GifImageView gifImage13 = findViewById(R.id.gif13);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_24)
                .into(gifImage13);

        // GIF14
        GifImageView gifImage14 = findViewById(R.id.gif14);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_07)
                .into(gifImage14);

        // GIF15
        GifImageView gifImage15 = findViewById(R.id.gif15);
        Glide.with(Clase5Nivel3Entreno11.this)
                .load(Gifs.trx_03)
                .into(gifImage15);


        // time number-------------
        TextView secs01 = findViewById(R.id.secs01);
        // Each per-exercise duration label is the literal "45" and is independent of the 10-second
        // countdown that this screen runs.
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");

        // click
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

        // values
        final String titu01 = getString(R.string.trx_17);
        // The description extra is read from the same string resource as the title, so
        // DetailActCls receives the exercise name twice.
        final String des01 = getString(R.string.trx_17);
        // The Gifs constant is passed on unchanged as the "gif" extra, so the detail screen can
        // load the same animation that is shown in the row.
        final String g01 = Gifs.trx_17;

        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 = Gifs.trx_09;

        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 = Gifs.trx_03;

        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;

        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;

        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;

        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 = Gifs.trx_19;

        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 = Gifs.trx_10;

        final String titu09 = getString(R.string.trx_08);
        final String des09 = getString(R.string.trx_08);
        final String g09 = Gifs.trx_08;


        final String titu10 = getString(R.string.trx_23);
        final String des10 = getString(R.string.trx_23);
        final String g10 = Gifs.trx_23;

        final String titu11 = getString(R.string.trx_21);
        final String des11 = getString(R.string.trx_21);
        final String g11 = Gifs.trx_21;

        final String titu12 = getString(R.string.trx_02);
        final String des12 = getString(R.string.trx_02);
        final String g12 = Gifs.trx_02;

        final String titu13 = getString(R.string.trx_24);
        final String des13 = getString(R.string.trx_24);
        final String g13 = Gifs.trx_24;

        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;

        final String titu15 = getString(R.string.trx_03);
        final String des15 = getString(R.string.trx_03);
        final String g15 = Gifs.trx_03;

        // click
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Si presiona un item, tiempo en pausa
                isPaused = true;
                // Raising both flags makes a running countdown cancel itself on its next tick. Its
                // onFinish then cannot open MainActivity1 while the detail screen is on top.
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row sends a fixed video identifier string under "video" together with its
                // title, description and GIF extras. Row 15 sends the same identifier as row 03,
                // because both rows show the same exercise.
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 02 to 15 repeat row 01's handler and differ only in the captured extras and
                // the video identifier.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "jgL64QfouPQ");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "PpHk_idgmws");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        /* Ads */
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing on this screen waits for initialisation to
        // finish before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device id as a test device for every later ad request made through the
        // SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Check if monthly item is already purchased by user
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked here, so the biyearly and yearly flags do not hide
            // the container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() runs loadBanner after the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        /* Ads END */



        // progressBar-------------
        progressBar = findViewById(R.id.progressBar);
        // The bar is flipped 180 degrees, so as progress falls from tick to tick it drains toward
        // the opposite side.
        progressBar.setRotation(180); // Boton inicia a la derecha
        // timer
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This prompt stays until the first unpaused tick clears textView2.
        textView2.setText(R.string.start);
        // text to speech
        ttsManager = new TTSManager();
        // Set up here, before any button can call initQueue through the pause button or start().
        ttsManager.init(Clase5Nivel3Entreno11.this);

        // buttonCerrar
        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising isCanceled stops a running timer at its next tick. The level list is
                // then started again, because finish() alone returns to whatever is below this
                // activity.
                isCanceled = true; // Si presiona boton regresar, tiempo se cancela
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_3.class));
            }
        });

        // buttonShare
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pause flag is raised, so after sharing the user presses start and
                // continues from the saved timeRemaining.
                isPaused = true; // Si presiona boton compartir, tiempo en pausa
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" +
                                "com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // A chooser lets the user pick the receiving app for the plain-text share.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // buttonMenu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from the constructor, and the instance is not kept.
                // Opening the menu pauses the timer.
                isPaused = true;
                // isPaused is set before the dialog appears, so the countdown stops even if the
                // dialog is dismissed without any choice.
                new DialogMenu(Clase5Nivel3Entreno11.this);
            }
        });

        // buttonEditar
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Opening settings pauses the timer.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings can change the "voz" and "pito" options that this screen reads on each
                // cue, so the new values apply to the next announcement.
                isPaused = true;
                // button editar
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // options sharedPref
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // btn para iniciar
        ImageView continuar = findViewById(R.id.continuar);
        // The start button can be pressed again after any pause or cancel, and each press rebuilds
        // the timer from timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start counting
                start();
            }
        });

        // btn para pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sonidos
                if (sharedPref.getBoolean("voz", true)) {
                    // The pause announcement is spoken even when no countdown is running. The flag
                    // only takes effect on a live timer's next tick.
                    String mensaje1 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje1);
                }
                // Nothing cancels the timer here. It stops itself at its next onTick, so the
                // displayed number can lag by up to one tick.
                isPaused = true; // Si presiona pause, tiempo en pausa
            }
        });

        // Passes the launching intent through onNewIntent, the same path used when an intent is
        // delivered to an existing instance.
        onNewIntent (getIntent());

    } // ----------------------- OnCreate -------------------------

    // start()
    private void start() {
        // Both flags are cleared before the timer is built. Otherwise the first onTick would see a
        // stale flag from an earlier pause and cancel at once.
        isPaused = false; // false: tiempo no esta en pausa
        isCanceled = false; // false: tiempo no está cancelado
        // If the last count reached zero, timeRemaining still holds the last tick's value, not 0,
        // because onFinish never writes it.
        long startTime = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The new timer starts from the saved remaining time, and onTick receives the milliseconds
        // that are left.
        countDownTimer = new CountDownTimer(startTime, 100){

            @Override
            public void onTick(long millisUntilFinished) {

                // Si la cuenta regresiva no está pausada o cancelada
                if (!isPaused && !isCanceled) {
                    // updates the timer text
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clears the start prompt on the first tick that is not paused.
                    textView2.setText("");

                    // updates the progressbar
                    int progress = (int) (millisUntilFinished / 100);
                    // Progress is the remaining time in tenths of a second: 10000 ms gives 100,
                    // and 7350 ms gives 73. Because of the 180-degree rotation the bar drains as
                    // the count falls.
                    progressBar.setProgress(progress);
                    // Store timeRemaining value to start from this value
                    timeRemaining = millisUntilFinished;

                }else{
                    // else, will cancel timer
                    cancel();
                }
            }

            // Plays the whistle and speaks the first exercise's name (trx_17, the same as row 01),
            // then opens MainActivity1.
            @Override
            public void onFinish() {
                // Without this check, a timer paused close to zero could still open MainActivity1
                // when it ends.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless the user turned "pito" off, and a missing key counts as
                // on.
                if(sharedPref.getBoolean("pito", true)){
                    // create and start sound
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje1 = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(mensaje1);
                }

                // reset the progressbar
                progressBar.setProgress(0);

                // The next screen is opened before this activity is finished, so the user lands
                // there directly.
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, MainActivity1.class);
                startActivity(intent);
                // Para que no se devuelva el usuario a la actividad anterior pulsando el botón Back
                // (y yendo inmediatamente a la mainActivity otra vez):
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity. Back from MainActivity1 therefore does not return to this
                // countdown.
                finishAffinity();

            }
        }.start();
        // Sonidos
        if (sharedPref.getBoolean("voz", true)) {
            // The start announcement is queued after the timer has started, so speech does not
            // delay the count.
            String mensaje1 = getResources().getString(R.string.start2);
            ttsManager.initQueue(mensaje1);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: stop the countdown, finish, and reopen the level
        // list.
        isCanceled = true; // Si presiona boton regresar, tiempo se cancela
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_3.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background. The countdown is not touched
        // here, so it keeps running unless a flag was set.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner if loadBanner has already created one.
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Ensures a timer still running after destruction cancels itself on its next tick and does
        // not launch MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }
    /** Load a banner ad. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // A fresh AdView is created on every call. The container is emptied first, so it never
        // holds more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, using the container width measured by
        // the posted layout pass.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. The banner fills the container when the request completes, and
        // a hidden container still loads one.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is read in physical pixels, and it is 0 if the container is GONE or has not
        // yet been measured.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width, for example 1080 px when the container reports
            // 0.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units for the adaptive size: 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive banner height is chosen for the current orientation, which is always
        // portrait here because onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    // Dialog Menu
    public class DialogMenu {
        /**
         * The constructor builds and shows the dialog. Callers keep no reference, so the dialog's
         * lifetime is tied to its own dismissal.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature has to come before setContentView, or the title feature can no
            // longer be changed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // All three views come from dialog_menu, so the ids must exist in that layout or the
            // listeners below fail.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            // buttonPro
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);

            // buttonOtherApps
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            // On Close
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing does not clear isPaused, so the countdown stays paused until
                    // start is pressed again.
                    dialog.dismiss();
                }
            });

            // Check if monthly item is already purchased by user
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Only the monthly flag hides the Pro button. The biyearly and yearly branches
                // leave it visible.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // biyearly
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                // yearly
            }
            // On Pro
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen, which is where the flags read by
                    // getSubscribeItemValueFromPref are meant to come from.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // On Other Apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW on an https URI hands the page to whatever app handles it,
                    // usually a browser or the store app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown last, after every listener is in place, so no tap can reach a
            // view without a handler.
            dialog.show();
        }
    }



}

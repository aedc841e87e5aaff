/*
 * Shows one workout's exercise list with a ten-second countdown; if the countdown runs out
 * undisturbed, it opens MainActivity1 and closes this screen. onCreate fills fifteen rows with
 * text, animations and a "60" label, and points each row at DetailActCls. It also wires the
 * toolbar buttons and sets up speech, ads and both preference stores. start() drives a
 * CountDownTimer whose ticks refresh the labels and progress bar and save the time left in
 * timeRemaining. The isPaused and isCanceled flags are set by rows, buttons, the back key and
 * onDestroy, and they make the next tick cancel the timer, so a later start() resumes from the
 * saved time.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity holding the countdown state in fields shared by the click listeners, the timer
 * callbacks and the lifecycle methods; DialogMenu is an inner class so its listeners can use this
 * activity's preference helpers and startActivity.
 */
public class Clase1ActivityNivel_3 extends AppCompatActivity {
    /**
     * Name of the private preference file that holds the subscription flags; it is separate from
     * the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Read on every tick and in onFinish. Once true, the running timer cancels itself on its next
     * tick while timeRemaining keeps the last value, so the continue button can resume from there.
     */
    private boolean isPaused = false;
    /**
     * Set by leaving actions (row clicks, close, back, destroy); it has the same effect on the
     * timer as isPaused, and start() clears both.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown: 10000 at launch, overwritten on each tick and used as
     * the length of the next timer that start() builds.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Opens PREF_FILE with mode 0 (private to the app) through the application context, so the
     * file is the same whichever activity reads it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Gives a fresh editor on the same file; callers must commit or apply it for the change to be
     * stored.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An id never stored reads as false, so a user with no recorded subscription is treated as
     * unsubscribed and the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }
    /**
     * commit() writes synchronously before returning, so a read straight after this call sees the
     * new value.
     */
    public void saveSubscribeItemValueToPref(String id, boolean status) {
        getPreferenceEditObject().putBoolean(id, status).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout, and the banner width measured from it,
        // never change with rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView imagen1 = findViewById(R.id.image);
        imagen1.setImageResource(R.drawable.clases_b_01);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_01);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // Each row's label names one exercise; row order here must match the order of the
        // animations, the detail extras and the video identifiers below, since all four are
        // matched only by the 01–15 suffix.
        TextView ejer01 = findViewById(R.id.text01);
        ejer01.setText(R.string.trx_11);
        TextView ejer02 = findViewById(R.id.text02);
        ejer02.setText(R.string.trx_15);
        TextView ejer03 = findViewById(R.id.text03);
        ejer03.setText(R.string.trx_02);
        TextView ejer04 = findViewById(R.id.text04);
        ejer04.setText(R.string.trx_01);
        TextView ejer05 = findViewById(R.id.text05);
        ejer05.setText(R.string.trx_03);
        TextView ejer06 = findViewById(R.id.text06);
        ejer06.setText(R.string.trx_04);
        TextView ejer07 = findViewById(R.id.text07);
        ejer07.setText(R.string.trx_05);
        TextView ejer08 = findViewById(R.id.text08);
        ejer08.setText(R.string.trx_06);
        TextView ejer09 = findViewById(R.id.text09);
        ejer09.setText(R.string.trx_07);
        TextView ejer10 = findViewById(R.id.text10);
        ejer10.setText(R.string.trx_08);
        TextView ejer11 = findViewById(R.id.text11);
        ejer11.setText(R.string.trx_09);
        TextView ejer12 = findViewById(R.id.text12);
        ejer12.setText(R.string.trx_10);
        TextView ejer13 = findViewById(R.id.text13);
        ejer13.setText(R.string.trx_12);
        TextView ejer14 = findViewById(R.id.text14);
        ejer14.setText(R.string.trx_13);
        TextView ejer15 = findViewById(R.id.text15);
        ejer15.setText(R.string.trx_14);

        // Glide loads each animation reference from Gifs into its row's view asynchronously, tied
        // to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);


        // Each row's duration label is the fixed text "60"; it is display only and plays no part
        // in the countdown, which uses timeRemaining.
        TextView n01 = findViewById(R.id.secs01);
        n01.setText("60");
        TextView n02 = findViewById(R.id.secs02);
        n02.setText("60");
        TextView n03 = findViewById(R.id.secs03);
        n03.setText("60");
        TextView n04 = findViewById(R.id.secs04);
        n04.setText("60");
        TextView n05 = findViewById(R.id.secs05);
        n05.setText("60");
        TextView n06 = findViewById(R.id.secs06);
        n06.setText("60");
        TextView n07 = findViewById(R.id.secs07);
        n07.setText("60");
        TextView n08 = findViewById(R.id.secs08);
        n08.setText("60");
        TextView n09 = findViewById(R.id.secs09);
        n09.setText("60");
        TextView n10 = findViewById(R.id.secs10);
        n10.setText("60");
        TextView n11 = findViewById(R.id.secs11);
        n11.setText("60");
        TextView n12 = findViewById(R.id.secs12);
        n12.setText("60");
        TextView n13 = findViewById(R.id.secs13);
        n13.setText("60");
        TextView n14 = findViewById(R.id.secs14);
        n14.setText("60");
        TextView n15 = findViewById(R.id.secs15);
        n15.setText("60");

        // The row containers act as the click targets that open the detail screen for their
        // exercise.
        LinearLayout ejerc01 = findViewById(R.id.layoutEjer01); // Acceder a la LinearLayout
        LinearLayout ejerc02 = findViewById(R.id.layoutEjer02); // Acceder a la LinearLayout
        LinearLayout ejerc03 = findViewById(R.id.layoutEjer03); // Acceder a la LinearLayout
        LinearLayout ejerc04 = findViewById(R.id.layoutEjer04); // Acceder a la LinearLayout
        LinearLayout ejerc05 = findViewById(R.id.layoutEjer05); // Acceder a la LinearLayout
        LinearLayout ejerc06 = findViewById(R.id.layoutEjer06); // Acceder a la LinearLayout
        LinearLayout ejerc07 = findViewById(R.id.layoutEjer07); // Acceder a la LinearLayout
        LinearLayout ejerc08 = findViewById(R.id.layoutEjer08); // Acceder a la LinearLayout
        LinearLayout ejerc09 = findViewById(R.id.layoutEjer09); // Acceder a la LinearLayout
        LinearLayout ejerc10 = findViewById(R.id.layoutEjer10); // Acceder a la LinearLayout
        LinearLayout ejerc11 = findViewById(R.id.layoutEjer11); // Acceder a la LinearLayout
        LinearLayout ejerc12 = findViewById(R.id.layoutEjer12); // Acceder a la LinearLayout
        LinearLayout ejerc13 = findViewById(R.id.layoutEjer13); // Acceder a la LinearLayout
        LinearLayout ejerc14 = findViewById(R.id.layoutEjer14); // Acceder a la LinearLayout
        LinearLayout ejerc15 = findViewById(R.id.layoutEjer15); // Acceder a la LinearLayout



        // The strings are resolved once here and captured by the anonymous listeners below, which
        // need locals that are effectively final; each triple supplies the title, description and
        // animation extras for the row with the same number.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 =  Gifs.trx_07;

        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;

        String titu11 = getString(R.string.trx_09);
        String des11 = getString(R.string.trx_09);
        String g11 = Gifs.trx_09;

        String titu12 = getString(R.string.trx_10);
        String des12 = getString(R.string.trx_10);
        String g12 = Gifs.trx_10;

        String titu13 = getString(R.string.trx_12);
        String des13 = getString(R.string.trx_12);
        String g13 = Gifs.trx_12;

        String titu14 = getString(R.string.trx_13);
        String des14 = getString(R.string.trx_13);
        String g14 = Gifs.trx_13;

        String titu15 = getString(R.string.trx_14);
        String des15 = getString(R.string.trx_14);
        String g15 = Gifs.trx_14;

        // Tapping a row sets both flags, so a running countdown cancels itself on its next tick
        // and cannot launch MainActivity1 while the detail screen is open. The intent carries the
        // extras "titulo", "desc", "gif" and a fixed per-row "video" identifier.
        ejerc01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        // Same pattern as row 01, with row 02's strings and identifier; rows 03 to 15 below repeat
        // it with their own values.
        ejerc02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        ejerc03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        ejerc04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        ejerc05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        ejerc06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        ejerc07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        ejerc08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        ejerc09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        ejerc10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        ejerc11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        ejerc12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        ejerc13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        ejerc14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        ejerc15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Create the InitializationListener.
        OnInitializationCompleteListener initializationCompleteCallback =
                new OnInitializationCompleteListener() {
                    // The callback ignores the status; banner loading is scheduled separately
                    // through adContainerView.post and does not wait for it.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                };

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationCompleteCallback);

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use RequestConfiguration.Builder.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Stored in the field because loadBanner and getAdSize both measure and fill this
        // container after onCreate has returned.
        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly subscription flag is true. loadBanner is
        // still posted either way, and a GONE container measures zero width, so getAdSize then
        // falls back to the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            adContainerView.setVisibility(View.GONE);
        } else {
            FrameLayout adContainerView2 = findViewById(R.id.ad_view_container);
            adContainerView2.setVisibility(View.VISIBLE);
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

        // Get the widgets reference from XML layout
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes its fill start from the opposite side, so it
        // drains toward the other edge as the progress values fall.
        progressBar.setRotation(180);
        // textView shows whole seconds left during the countdown; textView2 shows the start prompt
        // until the first tick clears it.
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech helper is set up once here and reused by the pause button, start() and
        // onFinish, which only queue text on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Closing sets isCanceled so a pending tick or finish does nothing, ends this activity,
        // and then opens MainActivity; the back key does the same in onBackPressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detener el CountDownTimer
                isCanceled = true;
                // Finaliza la actividad actual sin permitir volver atrás
                finish();
                // Inicia la nueva actividad
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses the countdown, leaving isCanceled unchanged, so the continue
                // button resumes it after the chooser closes.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // instance is all that is needed here.
                isPaused = true;
                DialogMenu menu = new DialogMenu(Clase1ActivityNivel_3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "voz" and "pito" flags are read from sharedPref at each use and never
                // cached, so changes made in the settings screen take effect as soon as the user
                // returns here.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the user's sound options, separate from PREF_FILE, which holds
        // the subscription flags.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button both starts the first countdown and resumes a paused one,
                // because start() always builds a new timer from timeRemaining.
                start(); // Call the start() method to resume the timer
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the "voz" flag is on (true when never set), the pause prompt is spoken.
                // Setting isPaused then stops the timer on its next tick, within one tick
                // interval, and timeRemaining keeps the last value shown.
                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String pause= res.getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);

                }

                isPaused = true; // Set the paused state to true
            }
        });

        // This class declares no onNewIntent, so the launch intent goes to the inherited handler.
        onNewIntent(getIntent()); // Handle the intent

    }

    /**
     * Builds and starts a new countdown from timeRemaining after clearing both flags; if the flags
     * were left set, the new timer would cancel itself on its first tick.
     */
    private void start() {
        isPaused = false; // Reset the paused state
        isCanceled = false; // Reset the canceled state
        long timeRemaining = (this.timeRemaining );
        // Cancels any earlier timer first, so only one timer updates the views and timeRemaining
        // at a time, even after repeated presses of the continue button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument, 100, matches the divisor used for the progress value. A resumed run
        // starts from the saved value: pausing at 6200 ms makes the next timer start at 6200.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancelling inside the tick is how pause and leave take effect; the flags are
                // only checked here and in onFinish.
                if (isPaused || isCanceled) {
                    cancel(); // Cancel the timer if paused or canceled
                } else {
                    // Two scales from one value. At 4350 ms left, progress is 4350 / 100 = 43 and
                    // the label shows 4350 / 1000 = 4 seconds.
                    int progress = (int) (millisUntilFinished / 100);
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress(progress);
                    // Qualified with the class name so the field is written, not the local copy
                    // declared above; otherwise a resumed run would restart from the old value.
                    Clase1ActivityNivel_3.this.timeRemaining = millisUntilFinished; // Update the timeRemaining variable
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after a pause or leave, so no whistle, speech or
                // navigation happens then.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" and "voz" flags both default to true, so a fresh install plays the
                // whistle and speaks.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    Resources res = getResources();
                    // The spoken text is the string of the first row's exercise (trx_11), the same
                    // resource shown at the top of the list.
                    String text = res.getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                // Empties the bar, because the last tick before finishing leaves it at a small
                // nonzero value.
                progressBar.setProgress(0);

                // Inicia la nueva actividad
                Intent intent = new Intent(Clase1ActivityNivel_3.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to MainActivity1 happen with no
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from MainActivity1 does not return to this list.
                finishAffinity();
            }
        };

        countDownTimer.start();

        // The start prompt is queued after the timer has started, so the countdown does not wait
        // for speech to begin.
        if (sharedPref.getBoolean("voz", true)) {
            Resources res = getResources();
            String text = res.getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Sets isCanceled before finishing, so the timer's next tick cancels it instead of updating
     * views on a closing screen, and opens MainActivity rather than going back through the stack.
     */
    @Override
    public void onBackPressed() {
        // Detener el CountDownTimer
        isCanceled = true;
        // Finaliza la actividad actual sin permitir volver atrás
        finish();
        // Inicia la nueva actividad
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * adView stays null until the posted loadBanner runs, so the pause, resume and destroy hooks
     * check for null before using it.
     */
    @Override
    public void onPause() {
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

    /**
     * Builds and shows the menu dialog as soon as it is constructed; each close, subscription and
     * other-apps button gets its own listener.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            // requestWindowFeature has to run before setContentView, or the Android window rejects
            // the no-title request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Cancelable means the back key also dismisses the dialog, not only the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the shapes in the menu layout show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Controlar fondo oscuro
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonAppLinks = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Hides the subscription button only when the monthly flag is stored as true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application context to start SubsActivity; the dialog stays open
                    // underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonAppLinks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URI lets the system choose the store app or a browser
                    // to open the developer's page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so a tick that arrives during teardown cancels
        // the timer instead of touching views.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate after the first layout pass, so the container has its
     * measured width. removeAllViews keeps just one AdView in the container if this is called
     * again.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd, since the request is built for the AdView's
        // current size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * banner. For example, 1080 px at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container is GONE or not yet laid out; the check below then uses the full
        // screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner size that fits this width in the
        // current orientation, which stays portrait because of the lock in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

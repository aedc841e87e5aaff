/*
 * Runs a start screen for one workout class. It fills fifteen exercise rows with names, animated
 * previews and a fixed 35-second label, and runs a countdown that starts at 10000 ms. If that
 * countdown completes without interruption, it whistles, speaks the first exercise name and hands
 * off to MainActivity1. Two flags, isPaused and isCanceled, are shared by the buttons and the
 * countdown: a handler that interrupts or leaves the screen sets one, and the next tick or the
 * finish callback checks it and stops. timeRemaining carries the last ticked time between runs, so
 * pressing continue after a pause rebuilds the timer from where it stopped.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase1ActivityNivel_1 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Private preference file holding the subscription flags. The speech and whistle switches are
     * read from the default preferences instead, so the two stores must not be confused.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Log tag used only for the Mobile Ads version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and edit buttons and by every exercise row. A tick that sees
     * it cancels the timer without updating timeRemaining. Only start() sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set when an exercise detail opens or the screen closes, is backed out of or is destroyed.
     * Besides stopping ticks, it makes onFinish return before launching MainActivity1. Only
     * start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * Null until the first start(). Each call to start() cancels the previous timer before
     * creating its replacement.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count. It is overwritten on every tick while neither flag is set, so
     * after a tick that reported 6400 and a pause, the next start() counts down from 6400.
     */
    private long timeRemaining = 10000; // Default timer duration in milliseconds


    /**
     * Opens the file through the application context; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so an install with no stored flag counts as
     * not subscribed.
     */
    public  boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously before returning; its boolean result is discarded.
     */
    public  void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Builds the whole screen in one pass: header, fifteen rows, banner container, timer widgets
     * and button handlers. The countdown is not started here; it begins only when the continue
     * button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait; getAdSize later requests a banner for the current
        // orientation, which this keeps fixed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView headerImage = (ImageView) findViewById(R.id.image);
        headerImage.setImageResource(R.drawable.clases_b_01);
        TextView headerTitle = (TextView) findViewById(R.id.titulo);
        headerTitle.setText(R.string.clases_b_01);
        TextView headerDesc = (TextView) findViewById(R.id.desc);
        headerDesc.setText(R.string.Desc_clases_b_01);

        // Rows are filled in a fixed order that does not follow the numbering of the string names.
        // Row 1 shows trx_11 and row 2 trx_15, then come trx_02, trx_01, trx_03 to trx_10, trx_12,
        // trx_13 and trx_14. The gifs, the captured strings and the click handlers below repeat
        // the same mapping, so changing one row means editing all four places.
        TextView textView01 = (TextView) findViewById(R.id.text01);
        textView01.setText(R.string.trx_11);

        TextView textView02 = (TextView) findViewById(R.id.text02);
        textView02.setText(R.string.trx_15);

        TextView textView03 = (TextView) findViewById(R.id.text03);
        textView03.setText(R.string.trx_02);

        TextView textView04 = (TextView) findViewById(R.id.text04);
        textView04.setText(R.string.trx_01);

        TextView textView05 = (TextView) findViewById(R.id.text05);
        textView05.setText(R.string.trx_03);

        TextView textView06 = (TextView) findViewById(R.id.text06);
        textView06.setText(R.string.trx_04);

        TextView textView07 = (TextView) findViewById(R.id.text07);
        textView07.setText(R.string.trx_05);

        TextView textView08 = (TextView) findViewById(R.id.text08);
        textView08.setText(R.string.trx_06);

        TextView textView09 = (TextView) findViewById(R.id.text09);
        textView09.setText(R.string.trx_07);

        TextView textView10 = (TextView) findViewById(R.id.text10);
        textView10.setText(R.string.trx_08);

        TextView textView11 = (TextView) findViewById(R.id.text11);
        textView11.setText(R.string.trx_09);

        TextView textView12 = (TextView) findViewById(R.id.text12);
        textView12.setText(R.string.trx_10);

        TextView textView13 = (TextView) findViewById(R.id.text13);
        textView13.setText(R.string.trx_12);

        TextView textView14 = (TextView) findViewById(R.id.text14);
        textView14.setText(R.string.trx_13);

        TextView textView15 = (TextView) findViewById(R.id.text15);
        textView15.setText(R.string.trx_14);

        // Glide loads each animated preview from the matching Gifs constant. Glide.with(this) ties
        // each request to this activity's lifecycle.
        GifImageView gifimageView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifimageView01);

        GifImageView gifimageView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifimageView02);

        GifImageView gifimageView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifimageView03);

        GifImageView gifimageView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifimageView04);

        GifImageView gifimageView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifimageView05);

        GifImageView gifimageView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifimageView06);

        GifImageView gifimageView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifimageView07);

        GifImageView gifimageView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifimageView08);

        GifImageView gifimageView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifimageView09);

        GifImageView gifimageView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifimageView10);

        GifImageView gifimageView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifimageView11);

        GifImageView gifimageView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifimageView12);

        GifImageView gifimageView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifimageView13);

        GifImageView gifimageView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifimageView14);

        GifImageView gifimageView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifimageView15);

        // Every row shows the same label, 35. It is display only and is never read by the
        // countdown, which runs from timeRemaining.
        TextView textViewSecs01 = (TextView) findViewById(R.id.secs01);
        textViewSecs01.setText(Integer.toString(35));

        TextView textViewSecs02 = (TextView) findViewById(R.id.secs02);
        textViewSecs02.setText(Integer.toString(35));

        TextView textViewSecs03 = (TextView) findViewById(R.id.secs03);
        textViewSecs03.setText(Integer.toString(35));

        TextView textViewSecs04 = (TextView) findViewById(R.id.secs04);
        textViewSecs04.setText(Integer.toString(35));

        TextView textViewSecs05 = (TextView) findViewById(R.id.secs05);
        textViewSecs05.setText(Integer.toString(35));

        TextView textViewSecs06 = (TextView) findViewById(R.id.secs06);
        textViewSecs06.setText(Integer.toString(35));

        TextView textViewSecs07 = (TextView) findViewById(R.id.secs07);
        textViewSecs07.setText(Integer.toString(35));

        TextView textViewSecs08 = (TextView) findViewById(R.id.secs08);
        textViewSecs08.setText(Integer.toString(35));

        TextView textViewSecs09 = (TextView) findViewById(R.id.secs09);
        textViewSecs09.setText(Integer.toString(35));

        TextView textViewSecs10 = (TextView) findViewById(R.id.secs10);
        textViewSecs10.setText(Integer.toString(35));

        TextView textViewSecs11 = (TextView) findViewById(R.id.secs11);
        textViewSecs11.setText(Integer.toString(35));

        TextView textViewSecs12 = (TextView) findViewById(R.id.secs12);
        textViewSecs12.setText(Integer.toString(35));

        TextView textViewSecs13 = (TextView) findViewById(R.id.secs13);
        textViewSecs13.setText(Integer.toString(35));

        TextView textViewSecs14 = (TextView) findViewById(R.id.secs14);
        textViewSecs14.setText(Integer.toString(35));

        TextView textViewSecs15 = (TextView) findViewById(R.id.secs15);
        textViewSecs15.setText(Integer.toString(35));

        // Each exercise row is a clickable LinearLayout; its handler is attached further down.
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // These locals are final because each anonymous click listener captures its own row's
        // strings. The title and description extras are both read from the same string resource.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;

        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;

        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;

        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;

        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;

        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;

        // Opening a detail sets both flags. A running countdown therefore stops at its next tick
        // and cannot reach MainActivity1 while the detail is shown. On return, the user presses
        // continue, which resumes from timeRemaining. Every row handler below follows this pattern
        // and differs only in its captured strings and its video extra.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        // Last row. Nothing here loops over the rows, so adding one needs its own layout id, text,
        // gif, seconds label, strings and handler.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase1ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Left empty: nothing waits for initialization to finish, and the banner load is
            // posted on its own below.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly subscription flag alone decides whether the container is shown. loadBanner
        // is posted below whether or not the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner on the UI thread after the current layout pass, so the
        // container's width can be measured. If the container is gone, its width stays 0 and
        // getAdSize falls back to the screen width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        progressBar = findViewById(R.id.progressBar);

        // Rotated 180 degrees so the bar drains from the opposite side as progress drops from 100
        // toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // A single speech helper is created here and reused by start(), onFinish and the pause
        // button through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        /**BTon Cerrar**/
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            // Marks the countdown as canceled before finishing, so a pending tick or finish does
            // nothing. It then opens MainActivity.
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        /**BTon Shared**/
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            // Sharing only sets isPaused. The countdown halts at its next tick, and continue
            // resumes it from timeRemaining.
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        /**BTon Menu**/
        findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the new object
                // is not used further.
                DialogMenu menu = new DialogMenu(Clase1ActivityNivel_1.this);
            }
        });


        /**BTon Editar**/
        findViewById(R.id.buttonEditar).setOnClickListener(new View.OnClickListener() {
            // Pauses first so the countdown cannot finish and leave the screen while
            // UserSettingsActivity is open.
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        /**Sharedpreferences**/
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue is the only path into start(). It serves both the first run and resuming after
        // any pause or return from another screen.
        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks the pause phrase only when voz is on; voz counts as on when the key is
                // absent. The flag is then set, and the timer itself stops at its next tick rather
                // than here.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // handle the Intent
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and builds a fresh timer from timeRemaining. The spoken start prompt is
     * queued only after the timer has been started.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Create a new CountDownTimer with the remaining time
        if (countDownTimer != null) {
            // Cancels the earlier timer so repeated presses of continue do not leave two timers
            // updating the same views and both reaching onFinish.
            countDownTimer.cancel();
        }
        // The interval argument, 100, matches the progress scale below, where one progress unit
        // equals 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // When either flag is set, the tick cancels this timer and leaves timeRemaining at
                // the last value written.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Example: with 7350 ms left, the label shows 7 because integer division
                    // truncates, and progress is set to 73. The default 10000 ms starts the bar at
                    // 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Update the remaining time
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A flag set after the last tick still blocks the hand-off, so pausing or leaving
                // in the final moments does not open MainActivity1.
                if (isPaused || isCanceled) {
                    return;
                }
                // pito and voz both count as on when absent, so the whistle and speech play until
                // they are turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the trx_11 title, the same name shown in the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // Clears the bar before leaving; the last tick usually leaves a small value there.
                progressBar.setProgress(0);

                // Iniciar la siguiente actividad
                Intent intent = new Intent(Clase1ActivityNivel_1.this, MainActivity1.class);
                // MainActivity1 is started first. finishAffinity then closes this screen together
                // with the activities below it in the task that share its affinity, so going back
                // from MainActivity1 does not return here.
                startActivity(intent);
                // Sin animación de transición
                overridePendingTransition(0, 0);
                // Finalizar la actividad actual
                finishAffinity();
            }
        };

        // iniciar el CountDownTimer
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Setting the flag is what stops the running timer. Without the flag, the timer would reach
        // onFinish after this screen closed and still launch MainActivity1.
        isCanceled = true;
        finish();
        // Opens a fresh MainActivity instead of returning to whatever started this screen;
        // super.onBackPressed is not called.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so this check covers a pause that
        // arrives before the first layout pass.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume, mirroring the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroys the banner, then sets isCanceled so a timer that outlives the activity stops at
        // its next tick and skips the hand-off in onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Creates a new AdView on each call. removeAllViews drops any earlier view from the
        // container, so only this one is shown.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, using the container's laid-out width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Determine the adaptive ad size.
     */
    private AdSize getAdSize() {
        // The display metrics supply the density and the full screen width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();

        // A width of zero means the container has not been laid out yet or is gone; the full
        // screen width is used instead.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units and truncates. For example, 1080 px at
        // density 2.75 gives 392.7, so the width is 392.
        int adWidth = (int) (widthPixels / density);

        // Asks the Mobile Ads library for an anchored adaptive banner size for that width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the menu dialog entirely inside its constructor. As an inner class, its
     * handlers use the activity's startActivity and preference helpers.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is cancelable, so the back key closes it as well as the close icon.
            dialog.setCancelable(true);
            // Makes the window background transparent, so only the dialog_menu layout's own shape
            // is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button btnOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden when the monthly subscription flag is set.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                btnPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == false) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Opens SubsActivity through the application context. The dialog is not dismissed and
            // stays open underneath.
            btnPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer listing page through an ACTION_VIEW intent, handled by whichever
            // app claims that address.
            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent01 = new Intent(Intent.ACTION_VIEW);
                    intent01.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent01);

                }
            });
            // The dialog is shown last, after every handler has been attached.
            dialog.show();

        }
    }
}

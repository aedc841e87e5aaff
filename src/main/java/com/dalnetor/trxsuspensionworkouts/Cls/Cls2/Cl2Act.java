/*
 * Shows a fixed workout class of fifteen exercises and runs a ten-second get-ready countdown
 * before opening the first exercise screen, M1. onCreate fills each row's title, animated image
 * and a 40-second label, makes each row open a detail screen, and wires the toolbar buttons, a
 * banner ad and text-to-speech; the countdown only starts when the continue button calls start().
 * start() builds a fresh CountDownTimer from timeRemaining, and the other paths stop it only by
 * setting the shared isPaused or isCanceled flags, which the timer checks on each tick and at the
 * end. Subscription flags in the PREF_FILE store hide the ad and the Pro button, while the voice
 * and whistle options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl2Act extends AppCompatActivity {
    /**
     * Used only for the log line that prints the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file holding subscription flags keyed by item id; read
     * through getPreferenceObject and written through the editor helper.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * isPaused and isCanceled are read on every tick and in onFinish. If either is true, the next
     * tick cancels the timer and onFinish neither plays cues nor leaves the screen. Only start()
     * sets both back to false.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown. It starts at 10000, so the first run lasts ten seconds.
     * Each live tick overwrites it, so a later start() resumes from the last tick's value instead
     * of from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * At most one live timer is kept; start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Mode 0 is the private mode; the store is looked up through the application context on every
     * call.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a new editor, so the put and the commit must be chained on the same
     * returned object, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so an unknown subscription id counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * dropped here.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    private AdView adView;
    private FrameLayout adContainerView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The layout is shared by several classes; this block fills it with this class's picture,
        // title and description, then the fifteen exercise rows in order.
        ImageView clas = findViewById(R.id.image);
        clas.setImageResource(R.drawable.clases_02);
        TextView titclas = findViewById(R.id.titulo);
        titclas.setText(R.string.clases02);
        TextView descclas = findViewById(R.id.desc);
        descclas.setText(R.string.Desc_clases02);
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z23);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z33);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z43);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z45);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z52);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z60);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z61);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z65);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z70);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z78);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z80);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z95);
        // Each animated image is loaded by Glide from the matching Gifs constant. The same value
        // is later passed to the detail screen, so the row and the detail page show the same
        // source.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z02).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z33).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z45).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z52).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z60).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z61).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z65).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z70).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z78).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z80).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z95).into(gif15);

        // Every row shows the fixed text 40. It is display only and plays no part in the countdown
        // below.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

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

        // Title, description and image for each row are resolved once here and captured as finals
        // by the row listeners. The numeric suffix ties each triple to its row, so adding or
        // reordering an exercise means changing the views, these values and the listener together.
        final String titu01 = getString(R.string.z02);
        final String des01 = getString(R.string.Desc_z02);
        final String g01 = Gifs.z02;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z23);
        final String des03 = getString(R.string.Desc_z23);
        final String g03 = Gifs.z23;
        final String titu04 = getString(R.string.z33);
        final String des04 = getString(R.string.Desc_z33);
        final String g04 = Gifs.z33;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;
        final String titu07 = getString(R.string.z45);
        final String des07 = getString(R.string.Desc_z45);
        final String g07 = Gifs.z45;
        final String titu08 = getString(R.string.z52);
        final String des08 = getString(R.string.Desc_z52);
        final String g08 = Gifs.z52;
        final String titu09 = getString(R.string.z60);
        final String des09 = getString(R.string.Desc_z60);
        final String g09 = Gifs.z60;
        final String titu10 = getString(R.string.z61);
        final String des10 = getString(R.string.Desc_z61);
        final String g10 = Gifs.z61;
        final String titu11 = getString(R.string.z65);
        final String des11 = getString(R.string.Desc_z65);
        final String g11 = Gifs.z65;
        final String titu12 = getString(R.string.z70);
        final String des12 = getString(R.string.Desc_z70);
        final String g12 = Gifs.z70;
        final String titu13 = getString(R.string.z78);
        final String des13 = getString(R.string.Desc_z78);
        final String g13 = Gifs.z78;
        final String titu14 = getString(R.string.z80);
        final String des14 = getString(R.string.Desc_z80);
        final String g14 = Gifs.z80;
        final String titu15 = getString(R.string.z95);
        final String des15 = getString(R.string.Desc_z95);
        final String g15 = Gifs.z95;


        // Opening a row sets both flags, so a running countdown cancels itself on its next tick
        // and its onFinish does nothing; after returning, the user must press continue to resume
        // from the stored time. The detail screen receives the keys titulo, desc, gif and video,
        // and the video string is fixed per row.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu01);
                i.putExtra( "desc", des01);
                i.putExtra("gif",  g01);
                i.putExtra("video", "sNKyT22Drak");
                startActivity(i);
            }
        });

        // Same pattern as the first row, using the second exercise's values and its own video
        // string; the remaining rows follow it one for one.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu02);
                i.putExtra( "desc", des02);
                i.putExtra("gif",  g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu03);
                i.putExtra( "desc", des03);
                i.putExtra("gif",  g03);
                i.putExtra("video", "hovRGLJPQtU");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu04);
                i.putExtra( "desc", des04);
                i.putExtra("gif",  g04);
                i.putExtra("video", "R4repvKqAmw");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu05);
                i.putExtra( "desc", des05);
                i.putExtra("gif",  g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu06);
                i.putExtra( "desc", des06);
                i.putExtra("gif",  g06);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu07);
                i.putExtra( "desc", des07);
                i.putExtra("gif",  g07);
                i.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu08);
                i.putExtra( "desc", des08);
                i.putExtra("gif",  g08);
                i.putExtra("video", "E0H8ps7zvb8");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu09);
                i.putExtra( "desc", des09);
                i.putExtra("gif",  g09);
                i.putExtra("video", "dfI5p6mjDFo");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu10);
                i.putExtra( "desc", des10);
                i.putExtra("gif",  g10);
                i.putExtra("video", "KM56YRZ-RJ8");
                startActivity(i);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu11);
                i.putExtra( "desc", des11);
                i.putExtra("gif",  g11);
                i.putExtra("video", "BCW8kgr8D9c");
                startActivity(i);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu12);
                i.putExtra( "desc", des12);
                i.putExtra("gif",  g12);
                i.putExtra("video", "loYlX3awwt0");
                startActivity(i);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu13);
                i.putExtra( "desc", des13);
                i.putExtra("gif",  g13);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu14);
                i.putExtra( "desc", des14);
                i.putExtra("gif",  g14);
                i.putExtra("video", "ua4CCDebjy0");
                startActivity(i);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl2Act.this, DetailActCls.class );
                i.putExtra( "titulo", titu15);
                i.putExtra( "desc", des15);
                i.putExtra("gif",  g15);
                i.putExtra("video", "GvXwMoOGGiE");
                startActivity(i);
            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
// Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization before the
            // posted loadBanner runs.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Sets up an array of test devices. This app will show test ads on devices listed in the
        // array below.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // The test-device configuration is applied globally before any banner request; loadBanner
        // issues that request later, once the container has been laid out.
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag hides the banner container; the other subscription
        // ids are not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // loadBanner runs whether or not the container is visible. If the container
                // reports zero width, getAdSize falls back to the screen width.
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // The bar is turned 180 degrees so it drains in the mirrored direction as progress falls;
        // start() sets it to tenths of a second left.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first tick the second line shows the start prompt; the first live tick clears
        // it.
        textView2.setText(R.string.start);
        // One text-to-speech manager serves the pause, start and finish announcements; it is
        // initialised with this activity as context.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finish makes a running timer cancel at its next tick
                // and keeps onFinish from jumping to M1 after the routine list has opened.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only pauses the timer. Because a paused timer still cancels itself at the
                // next tick, continue must be pressed again afterwards.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog right away; the instance is
                // not kept.
                new DialogMenu(Cl2Act.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings open with the timer paused. The voz and pito options are read from
                // sharedPref at each announcement, so changes take effect once the countdown
                // resumes.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // The default preferences hold the user options voz (spoken cues) and pito (whistle), each
        // treated as on when unset. They must be assigned here before any click reaches start() or
        // the pause handler, both of which read them.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView conti = findViewById(R.id.continuar);
        conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Continue handles the first run and every resume, because start() clears both
               // flags and reads the stored remaining time.
               start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voz is on. The timer stops at its next tick,
                // not instantly, and the remaining time kept is the one recorded at the last tick
                // before the press.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        // The launching intent is passed through onNewIntent once, at the end of setup.
        onNewIntent(getIntent());
    }



    /**
     * Starting and resuming share this method: it clears both flags, drops any earlier timer and
     * builds a new one from timeRemaining that ticks every 100 ms. For example, after a pause with
     * 6400 ms left, the new timer runs 6400 ms, its first tick shows 6, and progress is set to 64.
     */
    private void start() {
        // Start the countdown timer
        isPaused = false;
        isCanceled = false; // Reset isCanceled when the timer starts/resumes
        // The local copy fixes the length of the new timer while ticks go on updating the field.
        final long timeRemaining = this.timeRemaining;

        // The old timer is cancelled first so two timers never tick into the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Check if the timer is paused or canceled
                if (isPaused || isCanceled) {
                    // This stops the timer from inside its own tick. timeRemaining keeps the value
                    // from the last live tick, ready for the next start().
                    cancel();
                } else {
                    // Integer division floors the seconds, so 9950 ms shows 9 and the last second
                    // shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 and 2500 ms gives 25.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    Cl2Act.this.timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // If a flag was set between the last tick and the end, the screen neither plays
                // sounds nor navigates.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice are each optional and are on unless the user turned
                // them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the z02 string, the same title used for the first row.
                    String text = getResources().getString(R.string.z02);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // M1 opens without a transition. finishAffinity then closes this activity and
                // those beneath it in the task, so back from M1 does not return here.
                Intent intent = new Intent(Cl2Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Disable the animation
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start cue is queued right after the timer begins, on every start, including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed (){
        // Back behaves like the close button: it cancels the timer's effect, finishes, and opens
        // the routine list. super is not called, so the default back handling does not run.
        isCanceled = true; // Set isCanceled to true to indicate that the timer should be canceled
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
        }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so this check and the ones in
        // onResume and onDestroy guard lifecycle calls that come earlier.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the timer as cancelled so a tick or finish arriving during teardown neither
        // updates views nor navigates.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * DialogMenu is an inner class so its listeners can use the activity's startActivity and
     * preference helpers; all of its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or an outside tap dismiss it, as well as the close icon.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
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

            // Only the monthly flag hides the Pro button; with other flags it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subscription screen opens on top, and the dialog is not dismissed.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store listing in whichever app handles the view
                    // intent.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds a new AdView on each call and clears the container first, so a repeat call replaces
     * the banner instead of stacking one. adContainerView must already be assigned, as onCreate
     * does before posting this call.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Remove the previous AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size has to be set on the view before loadAd is called.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner. For example, 1080 px at density 2.75 gives 392.7, which the cast truncates
     * to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A zero width, which the container reports before it is laid out, falls back to the
            // full screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the ad width is never rounded up past the available
        // space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}

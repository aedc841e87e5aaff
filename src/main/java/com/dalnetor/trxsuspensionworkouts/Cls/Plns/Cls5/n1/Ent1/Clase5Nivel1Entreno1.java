/*
 * Shows one workout day as a screen of fifteen exercise rows and runs a countdown that moves on to
 * the first exercise screen when it ends. onCreate fills each row's title, animated preview and a
 * fixed "35" label, and wires taps that open a detail screen. The countdown in start() shares
 * isPaused, isCanceled, timerGeneration and timeRemaining with the click handlers and lifecycle
 * methods; these fields stop a running timer at its next tick and let a later start() resume from
 * the time left. Subscription flags in a private preference file decide whether the banner
 * container is shown. Voice and whistle cues are read from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The fields below are shared between the UI handlers and the anonymous CountDownTimer created in
 * start(), so each timer reads their current values on every tick.
 */
public class Clase5Nivel1Entreno1 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate, then used to queue spoken cues for start, pause and the
     * first exercise.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Neither flag stops a timer directly; the timer checks both on each tick and cancels itself.
     * isPaused is set by pause and by the navigation handlers, isCanceled by leaving the screen,
     * and start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Incremented by every start(); each timer keeps the value it was created with and stops once
     * they differ, so pressing continue twice leaves only the newest timer running.
     */
    private int timerGeneration = 0;

    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s) and overwritten on every tick,
     * so a paused countdown resumes from where it stopped rather than from 10 s.
     */
    private long timeRemaining = 10000;
    private static final String TAG = "MyActivity";

    /**
     * Ad unit passed to the AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * adView stays null until loadBanner runs after layout, which is why onPause, onResume and
     * onDestroy check it first.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Name of the private preference file holding subscription flags keyed by product id; this is
     * a different store from the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the returned object does
     * not hold this activity.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(
                PREF_FILE,
                0);
    }

    /**
     * Each call returns a fresh editor, so a caller must commit on the same editor it wrote to.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(
                PREF_FILE,
                0).edit();
    }

    /**
     * A product id never stored reads as false, so a device with no saved subscription is treated
     * as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String productId){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(productId, value);
        editor.commit();
    }

    /**
     * Default preferences holding the "voz" (spoken cues) and "pito" (whistle) switches, both read
     * with a default of true; assigned in onCreate before any handler that reads it can fire.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description of the day, all taken from resources.
        ImageView imageView = (ImageView)findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        TextView titu = (TextView)findViewById(R.id.titulo);
        titu.setText(R.string.dia1);

        TextView desc = (TextView)findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);

        // Rows 01 to 15 use the same z-key for their title here, their preview below and their
        // detail extras further down, so changing an exercise means editing all three places for
        // that row.
        TextView texto01 = (TextView)findViewById(R.id.text01);
        texto01.setText(R.string.z11);
        TextView texto02 = (TextView)findViewById(R.id.text02);
        texto02.setText(R.string.z15);
        TextView texto03 = (TextView)findViewById(R.id.text03);
        texto03.setText(R.string.z78);
        TextView texto04 = (TextView)findViewById(R.id.text04);
        texto04.setText(R.string.z01);
        TextView texto05 = (TextView)findViewById(R.id.text05);
        texto05.setText(R.string.z38);
        TextView texto06 = (TextView)findViewById(R.id.text06);
        texto06.setText(R.string.z73);
        TextView texto07 = (TextView)findViewById(R.id.text07);
        texto07.setText(R.string.z102);
        TextView texto08 = (TextView)findViewById(R.id.text08);
        texto08.setText(R.string.z37);
        TextView texto09 = (TextView)findViewById(R.id.text09);
        texto09.setText(R.string.z32);
        TextView texto10 = (TextView)findViewById(R.id.text10);
        texto10.setText(R.string.z64);
        TextView texto11 = (TextView)findViewById(R.id.text11);
        texto11.setText(R.string.z33);
        TextView texto12 = (TextView)findViewById(R.id.text12);
        texto12.setText(R.string.z55);
        TextView texto13 = (TextView)findViewById(R.id.text13);
        texto13.setText(R.string.z49);
        TextView texto14 = (TextView)findViewById(R.id.text14);
        texto14.setText(R.string.z43);
        TextView texto15 = (TextView)findViewById(R.id.text15);
        texto15.setText(R.string.z75);

        // Glide loads each preview from the matching Gifs constant into its view, tied to this
        // activity's lifecycle.
        GifImageView gifImageView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);

        // Every row shows the fixed text "35"; it is not derived from timeRemaining or any value
        // in this class.
        TextView secs01 = (TextView)findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView)findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView)findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView)findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView)findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView)findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView)findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView)findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView)findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView)findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = (TextView)findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = (TextView)findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = (TextView)findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = (TextView)findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = (TextView)findViewById(R.id.secs15);
        secs15.setText("35");

        // Tappable containers for the fifteen rows; each gets its own click listener below.
        LinearLayout layout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and preview for each row are read once here and held in final locals
        // so the anonymous listeners can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        // Every row listener follows the same pattern: stop the countdown, then open DetailActCls
        // with the row's title, description, preview and video extras.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes any running timer cancel at its next tick and makes its
                // onFinish return early, so the screen does not jump to the exercise while the
                // detail screen is open.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Video identifier handed to the detail screen, one hard-coded value per row.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);

            }
        });

        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Logs the ads SDK version reported by the library under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; loading the banner does not wait for initialisation to
        // finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(
                            InitializationStatus initializationStatus) {}
                });

        // Registers the listed device ids as test devices for every later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Users with the monthly subscription flag get the container hidden; every other user,
        // including one with no stored flag, sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() queues loadBanner behind the current layout pass, so getAdSize normally reads the
        // container's real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it so it fills from the opposite side; the timer sets
        // it to millisUntilFinished / 100.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Before the first tick the large timer text is left as set by the layout and the second
        // line shows the start prompt; onTick clears this line.
        textView2.setText(R.string.start);

        // init needs this activity as context and must run before any initQueue call in the
        // handlers or the timer.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close and back both cancel the timer, finish this screen and open the level screen
        // C5ActN1.
        ImageView buttonClose =(ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled is set before finish() so a running timer stops at its next tick
                // instead of launching the exercise screen after the user left.
                isCanceled = true;
                finish();
                Intent myIntent = new Intent(getApplicationContext(), C5ActN1.class);
                startActivity(myIntent);
            }
        });
        ImageView buttonShare =(ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses (isCanceled stays false); the timer still cancels at its
                // next tick, and continue resumes from timeRemaining.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu =(ImageView)findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not kept.
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno1.this);
            }
        });

        ImageView buttonEditar =(ImageView)findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Read after the listeners are attached but before onCreate returns, so no click can reach
        // the pause handler or the timer with sharedPref still null.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue both starts and resumes: start() always counts from timeRemaining, which is
        // 10000 only before the first tick.
        ImageView continuar =(ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken when "voz" is on or has never been set.
                if (sharedPref.getBoolean("voz", true)){
                    String valor = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(valor);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Starts a new countdown from timeRemaining with a 100 ms tick and queues the spoken start
     * cue. Clearing both flags first is needed, otherwise the new timer would cancel itself on its
     * first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Copied so the timer's length is fixed at creation even though ticks keep overwriting
        // timeRemaining.
        final long millisInFuture = timeRemaining;
        // Pre-increment gives this timer a number no earlier timer has; with an older timer still
        // running at generation 1, this one gets 2 and the older one cancels on its next tick.
        final int generation = ++timerGeneration;

        // Interval is 100 ms, matching the progress scale below where one progress unit equals 100
        // ms.
        new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // Stopping is cooperative: a pause, cancel or newer start is noticed within one
                // tick, and timeRemaining keeps the last value written before the stop.
                if (isPaused || isCanceled || generation != timerGeneration) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms left shows "9" and the last second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Example: 9950 ms left gives progress 99, and the initial 10000 ms maps to
                    // 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving on every tick is what makes resuming work: pausing at 6300 ms left
                    // means the next start() builds a timer of about 6300 ms.
                    timeRemaining = millisUntilFinished;

                }
            }

            @Override
            public void onFinish() {
                // Guards the same three conditions as onTick, since a timer can reach its finish
                // without a tick seeing the flag change.
                if (isPaused || isCanceled || generation != timerGeneration) {
                    return;
                }
                // The whistle is played when "pito" is on or has never been set.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the text of the z11 string, the same resource used as the title of
                    // the first row.
                    String valor = getResources().getString(R.string.z11);
                    ttsManager.initQueue(valor);
                }
                // Progress is reset before the next screen starts so the bar does not stay full.
                Intent intent = new Intent(Clase5Nivel1Entreno1.this, M1.class);
                progressBar.setProgress(0);

                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 happen without a
                // transition.
                overridePendingTransition(0,0);
                // finishAffinity() finishes this activity and the ones below it in the task that
                // share its affinity, so back from M1 does not return here.
                finishAffinity();

            }
        }.start();

        // The start cue is queued right after the timer begins, so it also plays on every resume.
        if (sharedPref.getBoolean("voz", true)) {
            String valor = getResources().getString(R.string.start2);
            ttsManager.initQueue(valor);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: the flag makes any running timer stop before it can open the
        // exercise screen, then the level screen is opened in place of the normal back behaviour.
        isCanceled = true;
        finish();
        Intent myIntent = new Intent(this, C5ActN1.class);
        startActivity(myIntent);
    }

    /**
     * Inner (non-static) class so its handlers can call the activity's startActivity and
     * subscription lookups.
     */
    public class DialogMenu{

        /**
         * All work happens in the constructor, which builds, wires and shows the dialog in one
         * call.
         */
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or a tap outside closes the dialog, as does the close icon.
            dialog.setCancelable(true);
            // The title bar is removed and the window background made transparent so only the
            // dialog_menu layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; when either of the other flags is set
            // the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // Opens the subscription screen from the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(myIntent);
                }
            });

            // Opens the developer page with an ACTION_VIEW intent; the app that handles it is
            // chosen by the system.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner only if loadBanner has already created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner after the base class, the reverse order of onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner; the null check covers a destroy before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        // Stops any timer still running after the activity is gone, since the timer is not tied to
        // the lifecycle by itself.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each call and swaps it into the container; it must run after layout
     * because getAdSize reads the container width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps the container holding a single banner even if this method runs more
        // than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is attached to the container.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request carries no extra options; the test-device configuration from onCreate still
        // applies.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply both the density for the px-to-dp conversion and the fallback
        // width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per density-independent pixel, such as 2.75 on a 440 dpi screen.
        float density = outMetrics.density;

        // Container width in pixels, which is 0 if the view has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the ads API: a 1080 px container at density 2.75 gives (int)
        // 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Shows a workout screen that lists fifteen exercises and runs a short countdown before the
 * workout starts. When the countdown ends uninterrupted, it goes on to M1. onCreate fills each row
 * with a title, an animated GIF and a seconds label, and wires each row to DetailActCls. The play,
 * pause, row, share, menu and settings handlers coordinate with the countdown only through the
 * isPaused and isCanceled flags and the stored timeRemaining. A banner ad sits at the bottom and
 * is hidden when a monthly subscription flag is set in the app's private preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout class. The countdown is the only long-running state. Every path that
 * leaves or interrupts the screen sets a flag so the timer does not launch M1 unexpectedly.
 */
public class Cl12Act extends AppCompatActivity {

    /**
     * Speaks cues through TTSManager. It is created and initialised in onCreate, so start() and
     * the pause button rely on onCreate having run first.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by any handler that opens another screen. The running timer
     * checks it on every tick and on finish, then stops itself. start() is the only place that
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but set when the screen is being left: by close, back, onDestroy and the
     * exercise rows. onFinish returns early while it is set, so no navigation to M1 happens.
     */
    private boolean isCanceled = false;
    /**
     * The current countdown, if any. start() cancels it before replacing it, so two timers never
     * tick against the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default shared preferences, holding the "voz" (spoken cues) and "pito" (whistle) switches.
     * Both are read with a default of true, so cues play until a user turns them off.
     */
    private SharedPreferences sharedPref;
    /**
     * Shows the time left in tenths of a second. It is rotated 180 degrees in onCreate, so it
     * drains in the mirrored direction.
     */
    private ProgressBar progressBar;
    /**
     * Field versions of the timer labels. onCreate declares locals with the same names for the
     * exercise rows, so it assigns these through this. to reach the fields.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left in the pre-start countdown, starting at 10000. onTick overwrites it with
     * each tick's value, so a paused countdown resumes from about where it stopped rather than
     * from 10 seconds.
     */
    private long timeRemaining = 10 * 1000;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Name of the app-private preference file for subscription flags. It is kept apart from the
     * default preferences used for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * A fresh editor is made on every call. Each save therefore stands alone and does not share
     * pending edits with other saves.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,
                0);
        return pref.edit();
    }
    /**
     * Reads a subscription flag by key. An unknown or never-written key reads as false, so a user
     * is treated as unsubscribed until a flag is stored.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is on disk, so a read right after
     * this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, value).commit();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Log tag used for the ads SDK version line below.
     */
    private static final String TAG = "MyActivity";
    /**
     * Builds the whole screen in one pass. It fills the content, wires all handlers, sets up ads
     * and the timer views, and finally hands the launch intent to onNewIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Rotar y Fijar orientación
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_clase);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_12);

        // This local textView shadows the field of the same name for the rest of onCreate. The
        // timer label is assigned later through this.textView for that reason.
        TextView textView = (TextView) findViewById(R.id.titulo);
        textView.setText(R.string.clases12);

        TextView textView1 = (TextView) findViewById(R.id.desc);
        textView1.setText(R.string.Desc_clases12);

        // text01 to text15 take the exercise titles in row order. The same string ids are reused
        // below for the detail-screen titles, so the two stay aligned.
        TextView textView2 = (TextView) findViewById(R.id.text01);
        textView2.setText(R.string.z46);

        TextView textView3 = (TextView) findViewById(R.id.text02);
        textView3.setText(R.string.z47);

        TextView textView4 = (TextView) findViewById(R.id.text03);
        textView4.setText(R.string.z48);

        TextView textView5 = (TextView) findViewById(R.id.text04);
        textView5.setText(R.string.z49);

        TextView textView6 = (TextView) findViewById(R.id.text05);
        textView6.setText(R.string.z50);

        TextView textView7 = (TextView) findViewById(R.id.text06);
        textView7.setText(R.string.z51);

        TextView textView8 = (TextView) findViewById(R.id.text07);
        textView8.setText(R.string.z53);

        TextView textView9 = (TextView) findViewById(R.id.text08);
        textView9.setText(R.string.z62);

        TextView textView10 = (TextView) findViewById(R.id.text09);
        textView10.setText(R.string.z65);

        TextView textView11 = (TextView) findViewById(R.id.text10);
        textView11.setText(R.string.z66);

        TextView textView12 = (TextView) findViewById(R.id.text11);
        textView12.setText(R.string.z67);

        TextView textView13 = (TextView) findViewById(R.id.text12);
        textView13.setText(R.string.z68);

        TextView textView14 = (TextView) findViewById(R.id.text13);
        textView14.setText(R.string.z69);

        TextView textView15 = (TextView) findViewById(R.id.text14);
        textView15.setText(R.string.z70);

        TextView textView16 = (TextView) findViewById(R.id.text15);
        textView16.setText(R.string.z71);

        // Each GIF is loaded asynchronously by Glide, bound to this activity's lifecycle. The Gifs
        // constants used here are the same ones passed to the detail screen.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.z46)
                .into(gifImageView01);

        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.z47)
                .into(gifImageView02);

        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.z48)
                .into(gifImageView03);

        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.z49)
                .into(gifImageView04);

        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.z50)
                .into(gifImageView05);

        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.z51)
                .into(gifImageView06);

        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.z53)
                .into(gifImageView07);

        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.z62)
                .into(gifImageView08);

        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.z65)
                .into(gifImageView09);

        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.z66)
                .into(gifImageView10);

        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.z67)
                .into(gifImageView11);

        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.z68)
                .into(gifImageView12);

        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.z69)
                .into(gifImageView13);

        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.z70)
                .into(gifImageView14);

        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.z71)
                .into(gifImageView15);

        // Every one of the fifteen rows shows the same fixed seconds label, "40". It is static
        // text and is not driven by the countdown.
        TextView textView17 = (TextView) findViewById(R.id.secs01);
        textView17.setText("40");

        TextView textView18 = (TextView) findViewById(R.id.secs02);
        textView18.setText("40");

        TextView textView19 = (TextView) findViewById(R.id.secs03);
        textView19.setText("40");

        TextView textView20 = (TextView) findViewById(R.id.secs04);
        textView20.setText("40");

        TextView textView21 = (TextView) findViewById(R.id.secs05);
        textView21.setText("40");

        TextView textView22 = (TextView) findViewById(R.id.secs06);
        textView22.setText("40");

        TextView textView23 = (TextView) findViewById(R.id.secs07);
        textView23.setText("40");

        TextView textView24 = (TextView) findViewById(R.id.secs08);
        textView24.setText("40");

        TextView textView25 = (TextView) findViewById(R.id.secs09);
        textView25.setText("40");

        TextView textView26 = (TextView) findViewById(R.id.secs10);
        textView26.setText("40");

        TextView textView27 = (TextView) findViewById(R.id.secs11);
        textView27.setText("40");

        TextView textView28 = (TextView) findViewById(R.id.secs12);
        textView28.setText("40");

        TextView textView29 = (TextView) findViewById(R.id.secs13);
        textView29.setText("40");

        TextView textView30 = (TextView) findViewById(R.id.secs14);
        textView30.setText("40");

        TextView textView31 = (TextView) findViewById(R.id.secs15);
        textView31.setText("40");

        // Each row layout acts as the click target for its exercise, and its listener opens that
        // exercise's details.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and GIF for each of the fifteen exercises are resolved once here.
        // They are declared final so the anonymous listeners below can capture them.
        final String titu01 = getString(R.string.z46);
        final String des01 = getString(R.string.Desc_z46);
        final String g01 = Gifs.z46;

        final String titu02 = getString(R.string.z47);
        final String des02 = getString(R.string.Desc_z47);
        final String g02 = Gifs.z47;

        final String titu03 = getString(R.string.z48);
        final String des03 = getString(R.string.Desc_z48);
        final String g03 = Gifs.z48;

        final String titu04 = getString(R.string.z49);
        final String des04 = getString(R.string.Desc_z49);
        final String g04 = Gifs.z49;

        final String titu05 = getString(R.string.z50);
        final String des05 = getString(R.string.Desc_z50);
        final String g05 = Gifs.z50;

        final String titu06 = getString(R.string.z51);
        final String des06 = getString(R.string.Desc_z51);
        final String g06 = Gifs.z51;

        final String titu07 = getString(R.string.z53);
        final String des07 = getString(R.string.Desc_z53);
        final String g07 = Gifs.z53;

        final String titu08 = getString(R.string.z62);
        final String des08 = getString(R.string.Desc_z62);
        final String g08 = Gifs.z62;

        final String titu09 = getString(R.string.z65);
        final String des09 = getString(R.string.Desc_z65);
        final String g09 = Gifs.z65;

        final String titu10 = getString(R.string.z66);
        final String des10 = getString(R.string.Desc_z66);
        final String g10 = Gifs.z66;

        final String titu11 = getString(R.string.z67);
        final String des11 = getString(R.string.Desc_z67);
        final String g11 = Gifs.z67;

        final String titu12 = getString(R.string.z68);
        final String des12 = getString(R.string.Desc_z68);
        final String g12 = Gifs.z68;

        final String titu13 = getString(R.string.z69);
        final String des13 = getString(R.string.Desc_z69);
        final String g13 = Gifs.z69;

        final String titu14 = getString(R.string.z70);
        final String des14 = getString(R.string.Desc_z70);
        final String g14 = Gifs.z70;

        final String titu15 = getString(R.string.z71);
        final String des15 = getString(R.string.Desc_z71);
        final String g15 = Gifs.z71;

        // Every row listener follows the same pattern: stop the countdown, then open DetailActCls
        // with title, desc, gif and video extras. Only the values differ by row.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags makes the running timer cancel itself on its next tick and
                // makes onFinish return early. M1 therefore cannot open over the detail screen,
                // and the user must press play again after returning.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an opaque identifier passed through unchanged. The detail
                // screen receives it alongside the text and GIF values.
                intent.putExtra("video", "udBYUk9Hyro");
                startActivity(intent);

            }

        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "D7rwphgy1kY");
                startActivity(intent);

            }

        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8BLeDR1QCwc");
                startActivity(intent);

            }

        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);

            }

        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "ZCYXlIwMCVw");
                startActivity(intent);

            }

        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);

            }

        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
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

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "8bOE-awwvdc");
                startActivity(intent);

            }

        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent);

            }

        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "DAgKBDxyKpc");
                startActivity(intent);

            }

        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "mW9Pqq1JOgg");
                startActivity(intent);

            }

        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "ZOJA0dN1yUw");
                startActivity(intent);

            }

        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "KgbXYG50FC0");
                startActivity(intent);

            }

        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "loYlX3awwt0");
                startActivity(intent);

            }

        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Cl12Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "oJr-W97tVWc");
                startActivity(intent);

            }

        });

        // Logs the Mobile Ads SDK version under TAG. The output is for debugging only.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialises the Mobile Ads SDK. The completion callback is empty, so nothing here waits
        // for initialisation before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the given id as a test device, so ad requests from a matching device are
        // served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly subscription flag reads true. The biyearly
        // and yearly flags are not checked here.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container runs loadBanner after the view has been laid out. That lets
        // getAdSize read a real container width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // With the bar rotated half a turn, its progress fills from the opposite end. As progress
        // counts down, the bar shrinks in the mirrored direction.
        progressBar.setRotation(180);
        this.textView = (TextView) findViewById(R.id.timer);
        this.textView2 = (TextView) findViewById(R.id.timer2);
        // Before the first tick the secondary label shows the start prompt. onTick clears it once
        // counting begins.
        this.textView2.setText(R.string.start);

        // The TTS engine is set up here, before any handler that speaks can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close sets isCanceled so a running timer cannot fire onFinish. It then finishes this
        // screen and opens RutinasSinEquipActivity in its place.
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isCanceled = true;

                // finish() only marks this activity to close. The startActivity call below still
                // runs and opens the routines list.
                finish();

                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));

            }
        });

        // Share pauses the countdown before opening the system chooser, so the timer does not run
        // out while the user is in another app.
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;

                //Share
                Intent sendIntent = new Intent();
                //Action Send
                sendIntent.setAction(Intent.ACTION_SEND);
                //Mensaje
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // createChooser forces the app picker every time, even if a default share target
                // is set.
                Intent finalIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(finalIntent);

            }
        });

        //Boton Menu
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // The menu pauses the countdown, then builds the dialog. The DialogMenu constructor
        // creates and shows the dialog itself, so the returned object is not needed afterwards.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                DialogMenu alert = new DialogMenu(Cl12Act.this);

            }
        });

        //Boton Editar
        ImageView buttonEdit = (ImageView) findViewById(R.id.buttonEditar);
        // Opens the user settings screen, where the voz and pito switches read by this activity
        // are presumably edited.
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening settings pauses the countdown, like the exercise rows, share and pause.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });

        // Loaded here, before the play and pause handlers and the timer callbacks that read it can
        // run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Play always goes through start(), which clears both flags and resumes from the stored
        // timeRemaining.
        ImageView play = (ImageView) findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                start();

            }
        });

        // Pause only speaks a cue and sets the flag. The timer notices the flag on its next tick
        // (within about 100 ms) and cancels, while timeRemaining keeps the last shown value.
        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Default true: the pause cue is spoken unless "voz" has been explicitly stored as
                // false.
                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);

                }

                isPaused = true;

            }
        });

        // Passes the launching intent through onNewIntent so initial and later intents take the
        // same path.
        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the pre-workout countdown from timeRemaining, ticking every 100 ms.
     * Calling it while a timer is already running replaces that timer rather than adding a second
     * one.
     */
    private void start() {
        // Both flags must be cleared before the new timer exists. Otherwise its first tick would
        // see a stale flag and cancel at once.
        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer stops it from writing to the shared labels and timeRemaining
        // alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Uses the project's helper CountDownTimer with the remaining milliseconds and a 100 ms
        // interval. For the first run that is 10000 ms, giving about 100 ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            // Each tick either updates the display or, if a flag was raised since the last tick,
            // cancels the timer. The flags are read on every tick because the click handlers never
            // touch the timer directly.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds are shown by integer division. For example, 9850 ms shows "9",
                    // and any value under 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Actualizar el progreso de la ProgressBar
                    int progress = (int) (millisUntilFinished / 100); // 10 segundos por vuelta
                    // Progress is in tenths of a second, millisUntilFinished / 100. For example,
                    // 9850 ms gives 98 and 420 ms gives 4, so a 10-second run counts down from
                    // about 100.
                    progressBar.setProgress(progress);
                    // Saving the tick value here is what lets a later start() resume from this
                    // point after a pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A raised flag stops the countdown. timeRemaining is left at the last value
                    // saved on an unpaused tick.
                    cancel();
                }
            }

            // Runs when the countdown reaches zero. It gives the optional whistle and spoken cue,
            // then replaces this screen with M1.
            public void onFinish() {

                // The guard covers a finish that arrives after pausing or leaving, so M1 is not
                // opened over another screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless "pito" has been stored as false. It uses the
                // application context, so it does not depend on this activity staying alive.
                if(sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());

                }

                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    // The spoken cue is the title string of the first exercise row, the same
                    // resource shown in text01.
                    String text = res.getString(R.string.z46);
                    ttsManager.initQueue(text);

                }

                // The bar is reset explicitly because the last tick may have left it at a small
                // non-zero value, such as 1.
                progressBar.setProgress(0);

                Intent intent = new Intent(Cl12Act.this, M1.class);
                startActivity(intent);
                // Passing 0, 0 disables the enter and exit animations for the switch to M1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity. Back from M1 therefore does not return to this countdown.
                finishAffinity();

            }
        }.start();

        // The start cue is queued after the timer has been started, so speech does not delay the
        // first tick.
        if(sharedPref.getBoolean("voz", true)) {

            Resources res = getResources();
            String text = res.getString(R.string.start2);
            ttsManager.initQueue(text);

        }

    }

    /**
     * Back is handled like the close button. super is not called, so the default back behaviour is
     * replaced by finishing and opening RutinasSinEquipActivity.
     */
    @Override
    public void onBackPressed() {

        // Cancelling first means a timer callback already queued will not launch M1 while this
        // screen is closing.
        isCanceled = true;

        finish();

        startActivity(new Intent(this, RutinasSinEquipActivity.class));

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause so it stops refreshing while the activity is in
        // the background. adView is null until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // The ad resumes after super.onResume, mirroring the order used in onPause.
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The ad view is destroyed to release its resources. isCanceled is then set so any timer
        // callback still pending after destruction returns without touching views or opening M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view and loads an ad into it. */
    private void loadBanner() {
        // A new AdView is built each call, and removeAllViews below clears any earlier child, so
        // the container never holds more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and it depends on the container width that the
        // posted call made available.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // A default request with no extra targeting. The test device setting from onCreate still
        // applies to it.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Gets an adaptive banner size matching the container width. */
    private AdSize getAdSize() {
        // Reads the display metrics for two things: the pixel density, and a fallback width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // A zero width falls back to the full screen width in pixels, so the banner still gets a
        // usable size.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at a density of 2.625
        // gives 411 after truncation.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner sized for that width in the current orientation. Its
        // height is chosen by the SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
//------------------------------------------------------------------------------------------------------------
    //Creando un Custom Alert Dialog menu
    public class DialogMenu {

        /**
         * Builds, wires and shows the custom menu dialog entirely inside the constructor. As an
         * inner class, it uses the activity's preference reader and startActivity.
         */
        DialogMenu(Context context){

            // The title bar feature has to be requested before setContentView, or the request
            // fails.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            //Boton cerrar
            ImageView btnCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            //Boton Pro
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            //Boton otras apps
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            //Cerrar al presionar
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            // The Pro button is hidden only for a stored monthly subscription. In every other case
            // it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else{
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Opens the subscription screen. The dialog is left open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            // ACTION_VIEW with an https URI opens the developer's store listing in whatever app
            // handles that link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });

            // Showing the dialog last ensures every button listener is attached before the user
            // can tap.
            dialog.show();
        }

    }

}

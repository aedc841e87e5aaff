/*
 * Shows one workout class of fifteen exercises with their gifs and a 40 label each, and runs a
 * short countdown that, on reaching zero, announces the first exercise and hands over to M1. The
 * start, pause, detail, share, menu, settings, close and back actions all steer one countdown
 * through the shared isPaused, isCanceled, timeRemaining and timerGeneration fields. Any handler
 * that sets a flag makes the running timer cancel itself on its next tick, and start() clears both
 * flags and resumes from the last remembered remaining time. A subscription flag read from the
 * MyPrfTRX preference file hides the banner ad, while the voice and whistle cues follow the user's
 * default preferences. The Google Mobile Ads banner is created only after its container is laid
 * out, and it follows the activity's pause, resume and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The countdown state fields below are written by the click handlers and read by the timer
 * callbacks, so any new handler that leaves or covers the screen should set isPaused or isCanceled
 * the same way.
 */
public class Cl22Act extends AppCompatActivity {
    /**
     * Log tag for the SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the preference file that holds the subscription flags; it is public, so the same
     * name can be used from outside this class.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences holding the user's cue settings, read for the voz and pito keys,
     * each of which defaults to true when absent. It is assigned in onCreate before any start or
     * pause click can read it.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left in the countdown.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first live tick clears it.
     */
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and detail clicks. The running countdown cancels
     * itself on its next tick without saving that tick's time.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving through close, back, detail or destruction. It stops further ticks and also
     * the navigation in onFinish.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds still to count, starting at 10000 for a 10 s countdown and updated on each live
     * tick. A later start() resumes from the last value, so a pause at 6,300 ms resumes a 6.3 s
     * countdown.
     */
    private long timeRemaining = 10000;
    /** Incremented by each start(); only the countdown created by the latest start may run on. */
    private int timerGeneration = 0;
    /**
     * Ad unit passed to the AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until the posted loadBanner call runs, which is why the lifecycle methods check it
     * first.
     */
    private AdView adView;
    /**
     * Holds the banner and is hidden for monthly subscribers.
     */
    private FrameLayout adContainerView;

    /**
     * Opens the subscription preference file in mode 0, which keeps it private to the app, through
     * the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same file; the change is stored only once the caller commits
     * or applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by id. An id that was never saved reads as false, so by default
     * the ads stay visible and the pro button shows.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * Stores a subscription flag with commit(), which writes synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }

    /**
     * Builds the static exercise list, wires every button to the countdown flags, and sets up ads
     * and speech. The countdown stays idle until the start button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set screen to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout supplies all the views looked up below, and each findViewById result is used
        // without a null check, so every one of these ids has to exist in activity_clase.
        setContentView(R.layout.activity_clase);

        //General
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_22);
        TextView texto = findViewById(R.id.titulo);
        TextView desc = findViewById(R.id.desc);
        texto.setText(R.string.clases22);
        desc.setText(R.string.Desc_clases22);

        //Exercise description
        TextView ejerc01 = findViewById(R.id.text01);
        TextView ejerc02 = findViewById(R.id.text02);
        TextView ejerc03 = findViewById(R.id.text03);
        TextView ejerc04 = findViewById(R.id.text04);
        TextView ejerc05 = findViewById(R.id.text05);
        TextView ejerc06 = findViewById(R.id.text06);
        TextView ejerc07 = findViewById(R.id.text07);
        TextView ejerc08 = findViewById(R.id.text08);
        TextView ejerc09 = findViewById(R.id.text09);
        TextView ejerc10 = findViewById(R.id.text10);
        TextView ejerc11 = findViewById(R.id.text11);
        TextView ejerc12 = findViewById(R.id.text12);
        TextView ejerc13 = findViewById(R.id.text13);
        TextView ejerc14 = findViewById(R.id.text14);
        TextView ejerc15 = findViewById(R.id.text15);

        // Titles, gifs and detail extras all follow the same exercise order, from z50 first to z78
        // last. A row's title, gif and detail entries need to use the same exercise to stay
        // consistent.
        ejerc01.setText(R.string.z50);
        ejerc02.setText(R.string.z51);
        ejerc03.setText(R.string.z53);
        ejerc04.setText(R.string.z62);
        ejerc05.setText(R.string.z65);
        ejerc06.setText(R.string.z66);
        ejerc07.setText(R.string.z67);
        ejerc08.setText(R.string.z68);
        ejerc09.setText(R.string.z69);
        ejerc10.setText(R.string.z71);
        ejerc11.setText(R.string.z72);
        ejerc12.setText(R.string.z74);
        ejerc13.setText(R.string.z76);
        ejerc14.setText(R.string.z77);
        ejerc15.setText(R.string.z78);

        //Exercise gifs
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each gif from its Gifs value into its view and ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(Gifs.z50).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z51).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z53).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z62).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z65).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z66).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z67).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z68).into(gifView08);

        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z69).into(gifView09);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z71).into(gifView10);

        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z72).into(gifView11);

        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z74).into(gifView12);

        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z76).into(gifView13);

        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z77).into(gifView14);

        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z78).into(gifView15);

        //Exercise rep or secs
        TextView secs01 = findViewById(R.id.secs01);
        TextView secs02 = findViewById(R.id.secs02);
        TextView secs03 = findViewById(R.id.secs03);
        TextView secs04 = findViewById(R.id.secs04);
        TextView secs05 = findViewById(R.id.secs05);
        TextView secs06 = findViewById(R.id.secs06);
        TextView secs07 = findViewById(R.id.secs07);
        TextView secs08 = findViewById(R.id.secs08);
        TextView secs09 = findViewById(R.id.secs09);
        TextView secs10 = findViewById(R.id.secs10);
        TextView secs11 = findViewById(R.id.secs11);
        TextView secs12 = findViewById(R.id.secs12);
        TextView secs13 = findViewById(R.id.secs13);
        TextView secs14 = findViewById(R.id.secs14);
        TextView secs15 = findViewById(R.id.secs15);

        // Every exercise shows the same fixed label of 40; the label is for display only and does
        // not feed the countdown.
        secs01.setText("40");
        secs02.setText("40");
        secs03.setText("40");
        secs04.setText("40");
        secs05.setText("40");
        secs06.setText("40");
        secs07.setText("40");
        secs08.setText("40");
        secs09.setText("40");
        secs10.setText("40");
        secs11.setText("40");
        secs12.setText("40");
        secs13.setText("40");
        secs14.setText("40");
        secs15.setText("40");

        //Exercise layout clickable
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        //Exercise detail
        final String titu01 = getString(R.string.z50);
        final String des01 = getString(R.string.Desc_z50);
        final String g01 = Gifs.z50;
        final String titu02 = getString(R.string.z51);
        final String des02 = getString(R.string.Desc_z51);
        final String g02 = Gifs.z51;
        final String titu03 = getString(R.string.z53);
        final String des03 = getString(R.string.Desc_z53);
        final String g03 = Gifs.z53;
        final String titu04 = getString(R.string.z62);
        final String des04 = getString(R.string.Desc_z62);
        final String g04 = Gifs.z62;
        final String titu05 = getString(R.string.z65);
        final String des05 = getString(R.string.Desc_z65);
        final String g05 = Gifs.z65;
        final String titu06 = getString(R.string.z66);
        final String des06 = getString(R.string.Desc_z66);
        final String g06 = Gifs.z66;
        final String titu07 = getString(R.string.z67);
        final String des07 = getString(R.string.Desc_z67);
        final String g07 = Gifs.z67;
        final String titu08 = getString(R.string.z68);
        final String des08 = getString(R.string.Desc_z68);
        final String g08 = Gifs.z68;
        final String titu09 = getString(R.string.z69);
        final String des09 = getString(R.string.Desc_z69);
        final String g09 = Gifs.z69;
        final String titu10 = getString(R.string.z71);
        final String des10 = getString(R.string.Desc_z71);
        final String g10 = Gifs.z71;
        final String titu11 = getString(R.string.z72);
        final String des11 = getString(R.string.Desc_z72);
        final String g11 = Gifs.z72;
        final String titu12 = getString(R.string.z74);
        final String des12 = getString(R.string.Desc_z74);
        final String g12 = Gifs.z74;
        final String titu13 = getString(R.string.z76);
        final String des13 = getString(R.string.Desc_z76);
        final String g13 = Gifs.z76;
        final String titu14 = getString(R.string.z77);
        final String des14 = getString(R.string.Desc_z77);
        final String g14 = Gifs.z77;
        final String titu15 = getString(R.string.z78);
        final String des15 = getString(R.string.Desc_z78);
        final String g15 = Gifs.z78;

        // Every row listener first sets isPaused and isCanceled, so the countdown stops on its
        // next tick and its onFinish returns early while the detail screen is open. It then sends
        // the titulo, desc, gif and video extras. Coming back here needs another start press,
        // which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed id string that is passed unchanged to the detail
                // screen.
                intent.putExtra("video", "ZCYXlIwMCVw");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "aKRixbyS1wE");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8bOE-awwvdc");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "DAgKBDxyKpc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "mW9Pqq1JOgg");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "ZOJA0dN1yUw");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "KgbXYG50FC0");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "oJr-W97tVWc");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "WG-n88Uwyls");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "5P_54Ds7-D4");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "1uZfCPPS5Hk");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start detail exercise activity
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl22Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        //ADMOB
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    // The completion callback is empty, so the banner loading below does not wait
                    // for initialization to finish.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        //For debug purposes
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Registers the listed ids as test devices for the ad requests made through the SDK after
        // this call.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Remove ads if subscribed
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Visibility depends on the monthly flag alone: true hides the container, while false
            // or absent shows it.
            adContainerView.setVisibility(View.GONE);
        }else
        adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            // Posting to the container queues the load until after the pending layout pass, so
            // getAdSize can read a measured width.
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Get progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotated by 180 degrees so the bar is drawn mirrored. Progress is set to
        // millisUntilFinished / 100, so it falls as the countdown runs: 10,000 ms gives 100 and
        // 2,500 ms gives 25.
        progressBar.setRotation(180F);


        //Get text bars
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);


        // One speech helper serves the whole activity. It is initialized here, before any click
        // handler or timer callback can queue text on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Close activity
        final ImageView buttonClose = findViewById(R.id.buttonClose);
        // Marks the session canceled before finishing, so a pending countdown neither ticks on nor
        // opens M1, then opens the routine list.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(intent);
            }
        });

        //Share app
        final ImageView buttonShare = findViewById(R.id.buttonShare);
        // Only pauses: the countdown stops on its next tick and keeps its remaining time for the
        // next start press.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Open menu
        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown. Constructing DialogMenu then builds and shows the menu dialog at
        // once, and the object itself is not kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Cl22Act.this);
            }
        });

        //Open user settings
        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses before opening settings. The cue settings are read from sharedPref each
                // time a cue plays rather than cached, so changes made there apply to the next
                // cue.
                isPaused = true;
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });

        //Get user settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Start session button
        ImageView continuar = findViewById(R.id.continuar);
        // Each press calls start(), which restarts from timeRemaining. A press while a countdown
        // is running starts a new timer, and the old one cancels itself because its generation no
        // longer matches.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                //Start countdown timer
                start();
            }
        });

        //Pause session button
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                //Pause session
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });


        onNewIntent(getIntent());
    }

    //When the start button is pressed
    private void start() {
        // Clearing both flags first lets the new timer's checks pass; a flag set later by any
        // handler stops it again.
        isPaused = false;
        isCanceled = false;

        // Captures the remaining time as this timer's full duration: 10,000 ms on a first press,
        // or 4,200 ms after a pause at 4.2 s.
        long duration = timeRemaining;
        final int generation = ++timerGeneration;

        // Ticks every 100 ms. Each tick either updates the screen and timeRemaining, or cancels
        // this timer.
        new CountDownTimer(duration, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (generation == timerGeneration && !isPaused && !isCanceled) {
                    // The seconds shown are whole and rounded down, so 9,850 ms shows 9; the
                    // progress value counts tenths of a second, which is 98 here.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    // A stale, paused or canceled timer stops here without touching timeRemaining,
                    // so start() resumes from the time of its last live tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // The same guard as in onTick, because a flag can be set after the last tick but
                // before the end. Without it, a paused or stale timer would still play the cues
                // and open M1.
                if (generation != timerGeneration || isPaused || isCanceled) {
                    return;
                }
                // Announce the first exercise and move on to it
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z50);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then closes this activity
                // and the ones beneath it with the same affinity, so pressing back from M1 does
                // not return to this countdown.
                Intent intent = new Intent(Cl22Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer is started, on every press, including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes this activity and
     * opens the routine list.
     */
    @Override
    public void onBackPressed() {
        //Stop session
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the check here and in
        // onResume and onDestroy.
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
        // Destroys the banner and marks the session canceled, so a countdown that outlives the
        // activity cannot open M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the posted Runnable. It replaces any view in the container with a new AdView,
     * sizes the banner from the container width and starts the request.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container.
        AdSize adSize = getAdSize();
        // The size is set before loadAd, which the SDK requires for an AdView.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner. For example, 1080 px at density 2.75 gives (int) 392.7, which is 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that is not yet measured, or is GONE for subscribers, reports 0, so the
            // full screen width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero rather than rounding.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Dialog menu
    public class DialogMenu {
        /**
         * Builds and shows the menu as soon as it is constructed. Being an inner class, its
         * listeners can call this activity's startActivity and preference helpers.
         */
        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);
            // The no-title feature is requested before setContentView, as Dialog requires. The
            // transparent background replaces the default dialog frame, so only the layout's own
            // drawing shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A back press dismisses the dialog. Nothing here resumes the countdown, which stays
            // paused until start is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // These ids come from dialog_menu, so the lookups go through the dialog rather than
            // the activity.
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button setButton = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //Visibility and click behavior for pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Monthly subscribers get no pro button.
                setButton.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // The listener is attached whether or not the button is shown, and it opens the
            // subscription screen.
            setButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });

            // Opens the fixed store link through ACTION_VIEW, which is handled by whichever app
            // claims that link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            // Shown last, after every listener is attached.
            dialog.show();
        }
    }
}

/*
 * Shows the preparation screen for one workout session: fifteen fixed exercise rows, each with a
 * name, an animated GIF and a "35" label, above a 10-second countdown that leads into the first
 * exercise screen. Tapping a row stops the countdown and opens a detail screen with that
 * exercise's texts, GIF and video id. The countdown is steered by isPaused and isCanceled, which
 * the buttons, back press and onDestroy set, and by timeRemaining, which each tick updates so that
 * start() resumes where it stopped. When the countdown runs out, a whistle and the first exercise
 * name are played according to user settings, then M1 opens and this activity and those below it
 * in the task finish. A banner ad fills a container that is hidden when the stored monthly
 * subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds the countdown state as plain fields, read and written only on the main thread by click
 * handlers and timer callbacks.
 */
public class Clase6Nivel1Entreno15 extends AppCompatActivity {

    /**
     * textView shows whole seconds left, and textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Created and initialised in onCreate, and used for every spoken cue: start, pause and the
     * first exercise name.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any action that leaves the screen or halts the countdown, and cleared by start(). The
     * running timer checks it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and the exercise rows. Like isPaused, it makes the timer stop
     * on its next tick and makes onFinish do nothing, so no M1 screen opens after the user has
     * left.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer at a time: start() cancels the old one before it builds a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10 000 (10 s). Each tick overwrites it and nothing
     * resets it, so a paused countdown resumes from the last tick rather than from 10 s.
     */
    private long timeRemaining = 10 * 1000L;
    /**
     * The default preference store holds the "voz" and "pito" switches. It is a different store
     * from PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is MODE_PRIVATE. The application context is used, so the handle does not depend on
     * this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a user with no saved flag is treated as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag){
        return getPreferenceObject().getBoolean(keyFlag, false);
    }
    /**
     * commit() writes to disk synchronously and blocks the caller until the write ends. Nothing in
     * this class calls this method.
     */
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value){
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }

    /**
     * Name of the preference file shared by the subscription getters and setters. It is public, so
     * other classes can open the same file.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Ad unit requested by every banner that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Log tag used for the SDK version line printed in onCreate.
     */
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is fixed, so a rotation does not recreate the activity and lose the running
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        // Header image, title and description are fixed resources for this session.
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        //set names
        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.z01);
        // Row texts follow the session order. Rows 1 and 9 show the same exercise, and so do rows
        // 5 and 13.
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.z02);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.z63);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.z07);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.z28);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.z11);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.z15);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.z78);
        TextView text09 = findViewById(R.id.text09); text09.setText(R.string.z01);
        TextView text10 = findViewById(R.id.text10); text10.setText(R.string.z38);
        TextView text11 = findViewById(R.id.text11); text11.setText(R.string.z22);
        TextView text12 = findViewById(R.id.text12); text12.setText(R.string.z73);
        TextView text13 = findViewById(R.id.text13); text13.setText(R.string.z28);
        TextView text14 = findViewById(R.id.text14); text14.setText(R.string.z32);
        TextView text15 = findViewById(R.id.text15); text15.setText(R.string.z102);

        //set gifs
        GifImageView gifImage01 = findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously into its view. The Gifs fields used here match the
        // row names set above, row by row.
        Glide.with(this).load(Gifs.z01).into(gifImage01);
        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(gifImage02);
        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z63).into(gifImage03);
        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(gifImage04);
        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z28).into(gifImage05);
        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gifImage06);
        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gifImage07);
        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gifImage08);
        GifImageView gifImage09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z01).into(gifImage09);
        GifImageView gifImage10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gifImage10);
        GifImageView gifImage11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gifImage11);
        GifImageView gifImage12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z73).into(gifImage12);
        GifImageView gifImage13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(gifImage13);
        GifImageView gifImage14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gifImage14);
        GifImageView gifImage15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z102).into(gifImage15);

        //set time
        TextView secs01 = findViewById(R.id.secs01); secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02); secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03); secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04); secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05); secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06); secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07); secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08); secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09); secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10); secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11); secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12); secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13); secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14); secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15); secs15.setText("35");

        //set detail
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

        // Each row's title, description and GIF source are captured as final locals so the click
        // listeners below can read them. Descriptions come from the Desc_ string that pairs with
        // the row's name key.
        final String titu01=  getString(R.string.z01); final String des01=  getString(R.string.Desc_z01); final String g01 = Gifs.z01;
        final String titu02 = getString(R.string.z02); final String des02 = getString(R.string.Desc_z02); final String g02 = Gifs.z02;
        final String titu03 = getString(R.string.z63); final String des03 = getString(R.string.Desc_z63); final String g03 = Gifs.z63;
        final String titu04 = getString(R.string.z07); final String des04 = getString(R.string.Desc_z07); final String g04 = Gifs.z07;
        final String titu05 = getString(R.string.z28); final String des05 = getString(R.string.Desc_z28); final String g05= Gifs.z28;
        final String titu06 = getString(R.string.z11); final String des06 = getString(R.string.Desc_z11); final String g06 = Gifs.z11;
        final String titu07 = getString(R.string.z15); final String des07 = getString(R.string.Desc_z15); final String g07 = Gifs.z15;
        final String titu08 = getString(R.string.z78); final String des08 = getString(R.string.Desc_z78); final String g08 = Gifs.z78;
        final String titu09 = getString(R.string.z01); final String des09 = getString(R.string.Desc_z01); final String g09 = Gifs.z01;
        final String titu10 = getString(R.string.z38); final String des10 = getString(R.string.Desc_z38); final String g10 = Gifs.z38;
        final String titu11 = getString(R.string.z22); final String des11 = getString(R.string.Desc_z22); final String g11 = Gifs.z22;
        final String titu12 = getString(R.string.z73); final String des12 = getString(R.string.Desc_z73); final String g12 = Gifs.z73;
        final String titu13 = getString(R.string.z28); final String des13 = getString(R.string.Desc_z28); final String g13 = Gifs.z28;
        final String titu14 = getString(R.string.z32); final String des14 = getString(R.string.Desc_z32); final String g14 = Gifs.z32;
        final String titu15 = getString(R.string.z102); final String des15 = getString(R.string.Desc_z102); final String g15 = Gifs.z102;

        // Each of the fifteen row listeners follows the same pattern. It sets both flags so a
        // running countdown stops at its next tick and cannot open M1 behind the detail screen. It
        // then opens DetailActCls with the row's "titulo", "desc", "gif" and "video" extras. After
        // returning, the user must press start again, and the countdown resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu01);
                        intent.putExtra("desc", des01);
                        intent.putExtra("gif", g01);
                        intent.putExtra("video", "qcRAk5ydfu0");
                        startActivity(intent);
                    }
                });
        layoutEjer02.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu02);
                        intent.putExtra("desc", des02);
                        intent.putExtra("gif", g02);
                        intent.putExtra("video", "sNKyT22Drak");
                        startActivity(intent);
                    }
                });
        layoutEjer03.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu03);
                        intent.putExtra("desc", des03);
                        intent.putExtra("gif", g03);
                        intent.putExtra("video", "W-whbDygCLM");
                        startActivity(intent);
                    }
                });
        layoutEjer04.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu04);
                        intent.putExtra("desc", des04);
                        intent.putExtra("gif", g04);
                        intent.putExtra("video", "HPfyY8XATxo");
                        startActivity(intent);
                    }
                });
        layoutEjer05.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu05);
                        intent.putExtra("desc", des05);
                        intent.putExtra("gif", g05);
                        intent.putExtra("video", "RpBphrBnkzM");
                        startActivity(intent);
                    }
                });
        layoutEjer06.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu06);
                        intent.putExtra("desc", des06);
                        intent.putExtra("gif", g06);
                        intent.putExtra("video", "FgA3zq0ygXE");
                        startActivity(intent);
                    }
                });
        layoutEjer07.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu07);
                        intent.putExtra("desc", des07);
                        intent.putExtra("gif", g07);
                        intent.putExtra("video", "SzlE8B9SV6U");
                        startActivity(intent);
                    }
                });
        layoutEjer08.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu08);
                        intent.putExtra("desc", des08);
                        intent.putExtra("gif", g08);
                        intent.putExtra("video", "P4JLDGwpY1w");
                        startActivity(intent);
                    }
                });
        layoutEjer09.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu09);
                        intent.putExtra("desc", des09);
                        intent.putExtra("gif", g09);
                        // Row 9 passes the same video id as row 1, in line with its repeated
                        // title, text and GIF.
                        intent.putExtra("video", "qcRAk5ydfu0");
                        startActivity(intent);
                    }
                });
        layoutEjer10.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu10);
                        intent.putExtra("desc", des10);
                        intent.putExtra("gif", g10);
                        intent.putExtra("video", "8XToAM3I8YE");
                        startActivity(intent);
                    }
                });
        layoutEjer11.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu11);
                        intent.putExtra("desc", des11);
                        intent.putExtra("gif", g11);
                        intent.putExtra("video", "8DfxDglAL5Y");
                        startActivity(intent);
                    }
                });
        layoutEjer12.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu12);
                        intent.putExtra("desc", des12);
                        intent.putExtra("gif", g12);
                        intent.putExtra("video", "CfPpScpPQVc");
                        startActivity(intent);
                    }
                });
        layoutEjer13.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu13);
                        intent.putExtra("desc", des13);
                        intent.putExtra("gif", g13);
                        // Row 13 repeats row 5's video id, matching its repeated exercise.
                        intent.putExtra("video", "RpBphrBnkzM");
                        startActivity(intent);
                    }
                });
        layoutEjer14.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu14);
                        intent.putExtra("desc", des14);
                        intent.putExtra("gif", g14);
                        intent.putExtra("video", "PCZJbQdYpsI");
                        startActivity(intent);
                    }
                });
        layoutEjer15.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused=true;isCanceled=true;
                        Intent intent = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu15);
                        intent.putExtra("desc", des15);
                        intent.putExtra("gif", g15);
                        intent.putExtra("video", "qWGC6RQJqGk");
                        startActivity(intent);
                    }
                });

        // Writes the ads SDK version to the debug log under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty. loadBanner is not gated on it and runs once the
        // container has been laid out.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Applies a request configuration with a fixed list of test device ids before any banner
        // is requested in loadBanner.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly flag hides the container. Only this flag is checked here.
        boolean ads= getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        if(ads){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() delays loadBanner until the container has been measured. getAdSize can then read
        // a real width instead of 0. This call runs whether or not the container is visible.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it fills and drains from the opposite side as
        // progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        // textView2 shows the start prompt until the first tick blanks it.
        textView2 = (TextView) findViewById(R.id.timer2); textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // init receives this activity as the context for the speech engine that later plays queued
        // cues.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled stops any running countdown and keeps onFinish from opening M1. The
                // activity then finishes and the session list C6ActN1 opens in its place.
                isCanceled=true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN1.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so after sharing the user resumes with the start button
                // from the remaining time.
                isPaused=true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares plain text through the system chooser, so the user picks the target app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown before the dialog opens. DialogMenu builds and shows itself
                // in its constructor, so nothing keeps the returned object.
                isPaused = true;
                new DialogMenu(Clase6Nivel1Entreno15.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here means the changed voice or whistle switches take effect when the
                // user starts again. start() and onFinish read them from sharedPref at each use.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Must be assigned before start() or the pause handler can run, since both read "voz" from
        // it. Both keys default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel1Entreno15.this);

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both to begin and to resume: start() always continues from timeRemaining.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is queued first and isPaused is set after it. The countdown stops
                // at its next tick, at most about 100 ms later, and timeRemaining keeps the last
                // ticked value.
                if (sharedPref.getBoolean("voz", true)) {
                    final String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
                isPaused=true;
            }
        });

        // Passes the launch intent through onNewIntent.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any earlier timer, and starts a new one for timeRemaining with
     * 100 ms ticks. The spoken start cue is queued after the timer starts.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Without this cancel, pressing start twice would leave two timers driving the same views
        // and could open M1 twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // CountDownTimer here is the app's own helper class, not the platform one. It is given the
        // remaining milliseconds and a 100 ms tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Pausing works by checking the flags on each tick rather than cancelling the
                // timer directly from the click handlers. On a paused or cancelled tick the timer
                // cancels itself and timeRemaining keeps its previous value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds by integer division: for example, 7350 ms left shows "7".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // One progress unit per 100 ms: 7350 ms gives 73, and a fresh 10 000 ms
                    // countdown starts at 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value on every tick is what lets start() resume from the exact
                    // point where the countdown paused.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A finish that arrives after a pause or cancel must not start the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when "pito" is on, and the first exercise name is spoken when
                // "voz" is on. Both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // R.string.z01 is the name of the first row, which M1 presents next.
                    final String ejer01 = getResources().getString(R.string.z01);
                    ttsManager.initQueue(ejer01);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel1Entreno15.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch into the first exercise screen immediate.
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity. Back from M1 therefore cannot return to this countdown.
                finishAffinity();
            }
        }.start();

        // The cue is spoken on every start, including a resume after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            final String start2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(start2);
        }
    }

    @Override
    public void onBackPressed() {

        // Same sequence as the close button: cancel the countdown, finish, and open the session
        // list.
        isCanceled=true;
        finish();
        Intent intent = new Intent(this, C6ActN1.class);
        startActivity(intent);
    }

    /**
     * An inner class so its listeners can use the activity's preference getters and startActivity.
     */
    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog in one step. The caller passes this activity as
         * the context.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape of dialog_menu show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar= (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The close icon only dismisses. The countdown stays paused until the user
                    // presses start.
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden for monthly subscribers. The biyearly and yearly checks
            // leave it shown.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }
            else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the subscription screen. The dialog stays open behind it.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web URI lets the system choose an app that can open the
                    // store listing page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown immediately. setCancelable(true) lets back or an outside tap dismiss it as
            // well as the close icon.
            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // adView is null until loadBanner runs after layout, so each lifecycle hook checks for
        // null before forwarding.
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
        // Setting the flag stops a timer that outlives the activity from touching views or opening
        // M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any view in the container with a new AdView. The ad size must be set before loadAd.
     */
    private void loadBanner() {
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
     * Measures the width of the banner container in dp for an adaptive anchored banner. If the
     * container has not been measured yet, it falls back to the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // getWidth returns 0 before layout. The full screen width is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp by dividing by the density: 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

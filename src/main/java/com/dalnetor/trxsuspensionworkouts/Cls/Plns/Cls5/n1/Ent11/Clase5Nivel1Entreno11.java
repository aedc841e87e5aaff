/*
 * Runs a fixed fifteen-exercise workout screen: onCreate fills each row with a title, a
 * Glide-loaded GIF and a fixed 35-second label, and wires each row to open DetailActCls with that
 * exercise's title, description, GIF and video id. The play button calls start(), which counts
 * down from timeRemaining (10 s at first). When it finishes, it may whistle and speak the first
 * exercise, then launches M1 and calls finishAffinity. Every listener and the timer share the
 * isPaused and isCanceled flags, and the timer stops itself at its next tick once either is set. A
 * banner ad loads into a container that is hidden when the stored monthly subscription flag is
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel1Entreno11 extends AppCompatActivity {

    /**
     * Preference file (mode 0, MODE_PRIVATE) that holds boolean subscription flags keyed by item
     * id; it is separate from the default preferences that hold the voz and pito switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Ad unit given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Banner host; loadBanner clears it before adding a new AdView, so it holds at most one banner
     * at a time.
     */
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner call runs, which is why each lifecycle callback checks it
     * before use.
     */
    private AdView adView;
    /**
     * Rotated 180 degrees in onCreate; onTick sets its progress to the tenths of a second
     * remaining.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first
     * processed tick blanks it.
     */
    private TextView textView, textView2;
    /**
     * Default preferences, read live at each use for the voz (speech) and pito (whistle) switches,
     * both defaulting to true.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialized in onCreate before any play, pause or finish path can queue text on
     * it.
     */
    private TTSManager ttsManager = null;
    /**
     * Stop flags read by the countdown: onTick cancels the timer and onFinish does nothing when
     * either is true. Only start() clears them; share, menu, edit and pause set isPaused, while
     * close, back, destroy and the exercise rows set isCanceled.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left on the countdown, 10000 before the first run. onTick overwrites it on each
     * tick it processes, so the next start() resumes from the last tick seen; pausing after a tick
     * reported 6230 ms makes the resumed timer run 6230 ms.
     */
    private long timeRemaining = 10000;
    /**
     * Replaced on every start(); the previous instance is cancelled first.
     */
    private CountDownTimer countDownTimer;

    /**
     * Opens the subscription file through the application context, so the store does not depend on
     * this activity instance.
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
     * Returns false when the key has never been written, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences preference = getPreferenceObject();
        return (preference.getBoolean(itemId, false));
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean isPurchased) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, isPurchased).commit();
    }

    /**
     * Builds the whole screen in one pass: exercise content, row handlers, ad setup, timer views,
     * toolbar buttons and play/pause controls. The countdown does not start here; only the play
     * button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixes portrait orientation, so the anchored banner size chosen for the current
        // orientation in getAdSize stays valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every findViewById below relies on ids in this layout; a missing id returns null and the
        // next call on it would throw.
        setContentView(R.layout.activity_clase);

        ImageView myImageView = findViewById(R.id.image);
        myImageView.setImageResource(R.drawable.clases_05);

        TextView myTitulo = findViewById(R.id.titulo);
        myTitulo.setText(R.string.dia14);

        TextView myDesc = findViewById(R.id.desc);
        myDesc.setText(R.string.Desc_planes_13);

        // Each textNN must name the same exercise as gifNN and the titleNN strings below; rows 3
        // and 15 both use z38.
        TextView myText01 = findViewById(R.id.text01);
        myText01.setText(R.string.z63);

        TextView myText02 = findViewById(R.id.text02);
        myText02.setText(R.string.z33);

        TextView myText03 = findViewById(R.id.text03);
        myText03.setText(R.string.z38);

        TextView myText04 = findViewById(R.id.text04);
        myText04.setText(R.string.z39);

        TextView myText05 = findViewById(R.id.text05);
        myText05.setText(R.string.z43);

        TextView myText06 = findViewById(R.id.text06);
        myText06.setText(R.string.z49);

        TextView myText07 = findViewById(R.id.text07);
        myText07.setText(R.string.z52);

        TextView myText08 = findViewById(R.id.text08);
        myText08.setText(R.string.z55);

        TextView myText09 = findViewById(R.id.text09);
        myText09.setText(R.string.z64);

        TextView myText10 = findViewById(R.id.text10);
        myText10.setText(R.string.z65);

        TextView myText11 = findViewById(R.id.text11);
        myText11.setText(R.string.z74);

        TextView myText12 = findViewById(R.id.text12);
        myText12.setText(R.string.z78);

        TextView myText13 = findViewById(R.id.text13);
        myText13.setText(R.string.z83);

        TextView myText14 = findViewById(R.id.text14);
        myText14.setText(R.string.z32);

        TextView myText15 = findViewById(R.id.text15);
        myText15.setText(R.string.z38);

        // Glide loads each Gifs reference into its view asynchronously, with the request tied to
        // this activity's lifecycle.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gifView08);

        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z64).into(gifView09);

        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z65).into(gifView10);

        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z74).into(gifView11);

        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z78).into(gifView12);

        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z83).into(gifView13);

        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gifView14);

        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z38).into(gifView15);

        // Every row gets the same fixed 35 as its seconds label; nothing in this class reads these
        // labels back.
        TextView mySecs01 = findViewById(R.id.secs01);
        mySecs01.setText("35");

        TextView mySecs02 = findViewById(R.id.secs02);
        mySecs02.setText("35");

        TextView mySecs03 = findViewById(R.id.secs03);
        mySecs03.setText("35");

        TextView mySecs04 = findViewById(R.id.secs04);
        mySecs04.setText("35");

        TextView mySecs05 = findViewById(R.id.secs05);
        mySecs05.setText("35");

        TextView mySecs06 = findViewById(R.id.secs06);
        mySecs06.setText("35");

        TextView mySecs07 = findViewById(R.id.secs07);
        mySecs07.setText("35");

        TextView mySecs08 = findViewById(R.id.secs08);
        mySecs08.setText("35");

        TextView mySecs09 = findViewById(R.id.secs09);
        mySecs09.setText("35");

        TextView mySecs10 = findViewById(R.id.secs10);
        mySecs10.setText("35");

        TextView mySecs11 = findViewById(R.id.secs11);
        mySecs11.setText("35");

        TextView mySecs12 = findViewById(R.id.secs12);
        mySecs12.setText("35");

        TextView mySecs13 = findViewById(R.id.secs13);
        mySecs13.setText("35");

        TextView mySecs14 = findViewById(R.id.secs14);
        mySecs14.setText("35");

        TextView mySecs15 = findViewById(R.id.secs15);
        mySecs15.setText("35");

        // Clickable row containers, matched by index to the title, description and GIF values
        // built below.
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

        // Captured as final locals so the anonymous row listeners can read them; row 15 repeats
        // row 3's exercise.
        final String titu01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;

        final String titu02 = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;

        final String titu03 = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;

        final String titu04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;

        final String titu05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;

        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;

        final String titu07 = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;

        final String titu08 = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;

        final String titu09 = getString(R.string.z64);
        final String des09 = getString(R.string.Desc_z64);
        final String g09 = Gifs.z64;

        final String titu10 = getString(R.string.z65);
        final String des10 = getString(R.string.Desc_z65);
        final String g10 = Gifs.z65;

        final String titu11 = getString(R.string.z74);
        final String des11 = getString(R.string.Desc_z74);
        final String g11 = Gifs.z74;

        final String titu12 = getString(R.string.z78);
        final String des12 = getString(R.string.Desc_z78);
        final String g12 = Gifs.z78;

        final String titu13 = getString(R.string.z83);
        final String des13 = getString(R.string.Desc_z83);
        final String g13 = Gifs.z83;

        final String titu14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;

        final String titu15 = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String g15 = Gifs.z38;

        // Each row sets both stop flags, so a running countdown cancels itself at its next tick
        // before DetailActCls opens. It then passes the title, description, GIF reference and a
        // fixed video id under the keys titulo, desc, gif and video; renaming a key changes what
        // DetailActCls receives.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent); //Start newActivity
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent); //Start newActivity
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent); //Start newActivity
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "gRpViqO-H6M");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent); //Start newActivity
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                // Same video id as row 3, matching the repeated z38 exercise.
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent); //Start newActivity
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so banner loading does not wait for initialization to
        // finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Set here, before the posted loadBanner runs, so the banner request built there uses this
        // configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag hides the banner container; the other subscription
        // ids are not checked here.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // If the container is GONE its width stays 0, and getAdSize then falls back to the full
        // display width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Obtain a reference to the ProgressBar
        progressBar = findViewById(R.id.progressBar);
        // Rotation mirrors the bar, so as progress drops from 100 toward 0 it empties toward the
        // opposite end from an unrotated bar.
        progressBar.setRotation(180);

        //Show timers text
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Start prompt; the first processed tick replaces it with an empty string.
        textView2.setText(R.string.start);

        //Init Text to voice
        ttsManager = new TTSManager();
        // Must run before any initQueue call from the play, pause or finish paths.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled makes a running countdown stop at its next tick and keeps its
                // onFinish from opening M1. This activity then finishes and C5ActN1 is opened.
                isCanceled = true;
                finish();
                final Intent myIntent1 = new Intent(getApplicationContext(), C5ActN1.class);
                startActivity(myIntent1);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses the countdown, then offers the store link as plain text through the
                // system share chooser.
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
                // The DialogMenu constructor builds and shows the dialog itself, so the new
                // instance needs no further call.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel1Entreno11.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening UserSettingsActivity; because sharedPref is queried at
                // each use, any change to the default preferences is seen at the next getBoolean.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Load Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Play button: start() runs from timeRemaining, so the same button both starts and
        // resumes.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // Pause only sets isPaused; the timer sees it at its next tick and cancels itself, keeping
        // the timeRemaining stored by the last processed tick.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Announce the pause
                if (sharedPref.getBoolean("voz",true)) {
                    // The pause announcement and the flag are applied even when no countdown is
                    // running.
                    String palabraEntera = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(palabraEntera);
                }

                isPaused = true;

            }
        });
        // Receive the intent that started this activity.
        onNewIntent(this.getIntent());
    }

    /**
     * Clears both stop flags, discards any earlier timer, and creates a new one for timeRemaining
     * with 100 ms ticks. It then queues the start2 announcement if voz is on. Calling it twice
     * replaces the first timer rather than running two.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Without this cancel, an older timer would also see the cleared flags and keep updating
        // the same views and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //start new timer
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            // Each tick either stops the timer, when a flag is set, or refreshes the views and
            // stores the remaining time.
            @Override
            public void onTick(long millisUntilFinished) {
                // Check if the timer is paused or canceled
                if (isPaused || isCanceled) {
                    // Cancel the timer
                    cancel();
                } else {
                    // Update the TextView with the remaining time in seconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clears the start prompt once real counting is shown.
                    textView2.setText("");
                    // Update the ProgressBar
                    int progress = (int) (millisUntilFinished / 100);
                    // Progress is in tenths of a second: 10000 ms gives 100 and 4350 ms gives 43,
                    // while the label shows 4350 / 1000 = 4 whole seconds.
                    progressBar.setProgress(progress);
                    // Update the time remaining
                    timeRemaining = millisUntilFinished;

                }
            }

            // Runs only if no stop flag was set. It optionally whistles and speaks, resets the
            // bar, then leaves for M1.
            @Override
            public void onFinish() {
                // Returning early keeps a paused or left screen from playing sounds or opening M1.
                if (isPaused || isCanceled) {
                    return;
                }
                //Play sound
                if (sharedPref.getBoolean("pito", true)) {
                    // Plays only when pito is true, which is also the result when the key was
                    // never set.
                    SoundPool.playWhistle(Clase5Nivel1Entreno11.this.getApplicationContext());
                }

                //Announce the first exercise
                if (sharedPref.getBoolean("voz",true)){
                    // Speaks the z63 string, the same title as exercise row 1.
                    String palabraEntera = getResources().getString(R.string.z63);

                    ttsManager.initQueue(palabraEntera);
                }

                // When the timer is finished, start the new activity.
                progressBar.setProgress(0);
                // The bar is reset to 0 before leaving, since the last tick may have left a small
                // value.
                final Intent myIntent = new Intent(Clase5Nivel1Entreno11.this, M1.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0); // No transition animation
                // finishAffinity finishes this activity and the ones beneath it in the task with
                // the same affinity, so going back from M1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Queued after the timer starts, on every start() call, including resumes after a pause.
        if (sharedPref.getBoolean("voz",true)) {
            String palabraEntera = getResources().getString(R.string.start2);
            ttsManager.initQueue(palabraEntera);
        }
    }

    /**
     * Replaces the default back behaviour: it cancels the countdown, finishes and opens C5ActN1,
     * the same path as the close button.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        final Intent myIntent1 = new Intent(this, C5ActN1.class);
        startActivity(myIntent1);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown flags are left as they are.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Mirrors onPause in reverse order: the superclass resumes first, then the banner.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner and sets isCanceled, so any still-running timer stops at its next
        // tick and its onFinish returns without starting M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A fresh AdView is created on each call; removeAllViews drops any earlier banner, so only
        // the newest one is in the container.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; only the container width feeds into it.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Converts the container width from pixels to density-independent pixels for the adaptive
        // banner API. For example, a 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7,
        // which the int cast truncates to 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 occurs before layout or when the container is GONE for subscribers; the
            // display width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so its listeners can call the activity's startActivity and
     * preference helpers; all of its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back button also dismisses it; the close icon below dismisses it
            // explicitly.
            dialog.setCancelable(true);
            // A transparent window background, so only the dialog_menu layout's own drawing shows.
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

            // Hide the pro button for monthly subscribers
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens SubsActivity; the dialog is not dismissed and stays open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent myIntent1 = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(myIntent1);
                }
            });

            // Opens the store listing page through ACTION_VIEW, which the system resolves to an
            // app able to show it.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown last, after every listener has been attached.
            dialog.show();
        }
    }
}

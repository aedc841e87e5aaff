/*
 * Shows one workout session: a header, fifteen exercise rows each with a title, an animated
 * preview and a 40-second label, a countdown with a progress bar and spoken cues, and a banner ad
 * that monthly subscribers do not see. Tapping a row, share, menu or edit sets isPaused, and rows
 * also set isCanceled, before another screen opens. The running countdown reads these shared flags
 * and stops itself on its next tick. The continue button calls start(), which runs from
 * timeRemaining, so pause and resume depend on onTick keeping that field current. When the
 * countdown ends unpaused it may play a whistle and a voice cue, opens M1 and closes the task's
 * activities.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Countdown state lives in isPaused, isCanceled and timeRemaining. UI handlers write these fields
 * and the timer callbacks read them.
 */
public class C1ActM2 extends AppCompatActivity {

    /**
     * Log tag, used for the ads SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds subscription flags, keyed by the
     * SubsActivity product ids.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // AdView para el banner
    private AdView adView;
    /**
     * Holder the banner is added to. It is hidden for monthly subscribers, but loadBanner still
     * fills it.
     */
    private FrameLayout adContainerView;

    /**
     * Ad unit assigned to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Driven by onTick at one unit per 100 ms left. It is rotated 180 degrees in onCreate, so it
     * is drawn flipped.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first tick
     * clears it.
     */
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate; every spoken cue on this screen is queued through
     * initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by any action that opens another screen. start() clears it, and
     * onTick cancels the timer when it sees it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving for good or opening an exercise detail. Like isPaused, it stops the timer
     * on the next tick, and it also makes onFinish do nothing.
     */
    private boolean isCanceled = false;
    /**
     * Length of the next countdown that start() builds. It begins at 10 000 ms and is lowered by
     * each tick.
     */
    private long timeRemaining = 10000; // Tiempo inicial en milisegundos
    /**
     * Only one timer is kept; start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default preferences holding the sound switches. The keys "voz" and "pito" are both read with
     * a default of true.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a fresh editor, and its changes land only when that editor is committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never written, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String what) {
        return getPreferenceObject().getBoolean(what, false);
    }

    /**
     * commit() writes synchronously, so the flag is stored before this returns; its boolean result
     * is ignored.
     */
    public void saveSubscribeItemValueToPref(String what, boolean value) {
        getPreferenceEditObject().putBoolean(what, value).commit();
    }

    /**
     * The lint suppression covers the fixed portrait orientation requested below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not switch layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.musculo_2);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases02);

        // Rows 14 and 15 repeat the exercises of rows 1 and 2, and row 9 repeats row 3. The gifs
        // and detail data below follow the same order.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z18);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z34);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z56);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z59);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z86);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z100);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z101);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z08);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z56);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z52);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z93);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z44);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z48);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z18);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z34);

        // Each preview is loaded by Glide from a Gifs value into the matching row.
        // Glide.with(this) ties each load to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z18)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z34)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z56)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z59)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z86)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z100)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z101)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z08)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z56)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z52)
                .into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z93)
                .into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z44)
                .into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z48)
                .into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z18)
                .into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z34)
                .into(gif15);

        // Every row shows the same 40-second label. These texts are display only and do not set
        // the countdown, which runs from timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        String secs = "40";
        secs01.setText(secs);
        TextView secs02 = findViewById(R.id.secs02);
        String secs2 = "40";
        secs02.setText(secs2);
        TextView secs03 = findViewById(R.id.secs03);
        String secs3 = "40";
        secs03.setText(secs3);
        TextView secs04 = findViewById(R.id.secs04);
        String secs4 = "40";
        secs04.setText(secs4);
        TextView secs05 = findViewById(R.id.secs05);
        String secs5 = "40";
        secs05.setText(secs5);
        TextView secs06 = findViewById(R.id.secs06);
        String secs6 = "40";
        secs06.setText(secs6);
        TextView secs07 = findViewById(R.id.secs07);
        String secs7 = "40";
        secs07.setText(secs7);
        TextView secs08 = findViewById(R.id.secs08);
        String secs8 = "40";
        secs08.setText(secs8);
        TextView secs09 = findViewById(R.id.secs09);
        String secs9 = "40";
        secs09.setText(secs9);
        TextView secs10 = findViewById(R.id.secs10);
        String secsText10 = "40";
        secs10.setText(secsText10);
        TextView secs11 = findViewById(R.id.secs11);
        String secsText11 = "40";
        secs11.setText(secsText11);
        TextView secs12 = findViewById(R.id.secs12);
        String secsText12 = "40";
        secs12.setText(secsText12);
        TextView secs13 = findViewById(R.id.secs13);
        String secsText13 = "40";
        secs13.setText(secsText13);
        TextView secs14 = findViewById(R.id.secs14);
        String secsText14 = "40";
        secs14.setText(secsText14);
        TextView secs15 = findViewById(R.id.secs15);
        String secsText15 = "40";
        secs15.setText(secsText15);

        // Whole-row containers serve as the tap targets that open exercise details.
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

        // The title, description and gif for each row are resolved once here and captured by the
        // click listeners below. Each group must stay aligned with that row's title and preview
        // above.
        String titu01 = getString(R.string.z18);
        String des01 = getString(R.string.Desc_z18);
        String g01 = Gifs.z18;

        String titu02 = getString(R.string.z34);
        String des02 = getString(R.string.Desc_z34);
        String g02 = Gifs.z34;

        String titu03 = getString(R.string.z56);
        String des03 = getString(R.string.Desc_z56);
        String g03 = Gifs.z56;

        String titu04 = getString(R.string.z59);
        String des04 = getString(R.string.Desc_z59);
        String g04 = Gifs.z59;

        String titu05 = getString(R.string.z86);
        String des05 = getString(R.string.Desc_z86);
        String g05 = Gifs.z86;

        String titu06 = getString(R.string.z100);
        String des06 = getString(R.string.Desc_z100);
        String g06 = Gifs.z100;

        String titu07 = getString(R.string.z101);
        String des07 = getString(R.string.Desc_z101);
        String g07 = Gifs.z101;

        String titu08 = getString(R.string.z08);
        String des08 = getString(R.string.Desc_z08);
        String g08 = Gifs.z08;

        String titu09 = getString(R.string.z56);
        String des09 = getString(R.string.Desc_z56);
        String g09 = Gifs.z56;

        String titu10 = getString(R.string.z52);
        String des10 = getString(R.string.Desc_z52);
        String g10 = Gifs.z52;

        String titu11 = getString(R.string.z93);
        String des11 = getString(R.string.Desc_z93);
        String g11 = Gifs.z93;

        String titu12 = getString(R.string.z44);
        String des12 = getString(R.string.Desc_z44);
        String g12 = Gifs.z44;

        String titu13 = getString(R.string.z48);
        String des13 = getString(R.string.Desc_z48);
        String g13 = Gifs.z48;

        String titu14 = getString(R.string.z18);
        String des14 = getString(R.string.Desc_z18);
        String g14 = Gifs.z18;

        String titu15 = getString(R.string.z34);
        String des15 = getString(R.string.Desc_z34);
        String g15 = Gifs.z34;

        // Setting both flags makes a running countdown stop on its next tick, so it cannot fire
        // onFinish while the detail screen is open. timeRemaining is kept, so continue resumes
        // where the countdown stopped. DetailActCls receives the titulo, desc, gif and video
        // extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje1 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje1.putExtra("titulo", titu01);
                iEje1.putExtra("desc", des01);
                iEje1.putExtra("gif", g01);
                iEje1.putExtra("video", "2lynchmmi9k");
                startActivity(iEje1);
            }
        });

        // Same pattern as row 1; only the captured values and the video id differ.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje2 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje2.putExtra("titulo", titu02);
                iEje2.putExtra("desc", des02);
                iEje2.putExtra("gif", g02);
                iEje2.putExtra("video", "3HQdnyGzHEU");
                startActivity(iEje2);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje3 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje3.putExtra("titulo", titu03);
                iEje3.putExtra("desc", des03);
                iEje3.putExtra("gif", g03);
                iEje3.putExtra("video", "PefclAK8zFk");
                startActivity(iEje3);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje4 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje4.putExtra("titulo", titu04);
                iEje4.putExtra("desc", des04);
                iEje4.putExtra("gif", g04);
                iEje4.putExtra("video", "diViHOkOZyg");
                startActivity(iEje4);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje5 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje5.putExtra("titulo", titu05);
                iEje5.putExtra("desc", des05);
                iEje5.putExtra("gif", g05);
                iEje5.putExtra("video", "ZcEpO65_OdU");
                startActivity(iEje5);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje6 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje6.putExtra("titulo", titu06);
                iEje6.putExtra("desc", des06);
                iEje6.putExtra("gif", g06);
                iEje6.putExtra("video", "v_vhmbfQRcE");
                startActivity(iEje6);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje7 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje7.putExtra("titulo", titu07);
                iEje7.putExtra("desc", des07);
                iEje7.putExtra("gif", g07);
                iEje7.putExtra("video", "zZxMxLtjVgI");
                startActivity(iEje7);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje8 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje8.putExtra("titulo", titu08);
                iEje8.putExtra("desc", des08);
                iEje8.putExtra("gif", g08);
                iEje8.putExtra("video", "OzBfHyk3uvc");
                startActivity(iEje8);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje9 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje9.putExtra("titulo", titu09);
                iEje9.putExtra("desc", des09);
                iEje9.putExtra("gif", g09);
                // Row 9 passes the same video id as row 3, since it repeats that exercise.
                iEje9.putExtra("video", "PefclAK8zFk");
                startActivity(iEje9);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje10 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje10.putExtra("titulo", titu10);
                iEje10.putExtra("desc", des10);
                iEje10.putExtra("gif", g10);
                iEje10.putExtra("video", "E0H8ps7zvb8");
                startActivity(iEje10);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje11 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje11.putExtra("titulo", titu11);
                iEje11.putExtra("desc", des11);
                iEje11.putExtra("gif", g11);
                iEje11.putExtra("video", "Q2eWSg5oHZw");
                startActivity(iEje11);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje12 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje12.putExtra("titulo", titu12);
                iEje12.putExtra("desc", des12);
                iEje12.putExtra("gif", g12);
                iEje12.putExtra("video", "47MsLuknI1w");
                startActivity(iEje12);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje13 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje13.putExtra("titulo", titu13);
                iEje13.putExtra("desc", des13);
                iEje13.putExtra("gif", g13);
                iEje13.putExtra("video", "8BLeDR1QCwc");
                startActivity(iEje13);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje14 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje14.putExtra("titulo", titu14);
                iEje14.putExtra("desc", des14);
                iEje14.putExtra("gif", g14);
                // Rows 14 and 15 reuse the video ids of rows 1 and 2, matching their repeated
                // exercises.
                iEje14.putExtra("video", "2lynchmmi9k");
                startActivity(iEje14);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent iEje15 = new Intent(C1ActM2.this, DetailActCls.class);
                iEje15.putExtra("titulo", titu15);
                iEje15.putExtra("desc", des15);
                iEje15.putExtra("gif", g15);
                iEje15.putExtra("video", "3HQdnyGzHEU");
                startActivity(iEje15);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialisation runs asynchronously and the completion callback is empty, so the banner
        // request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; the other subscription ids leave the banner
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            // The flag is read once per onCreate, so a purchase made while this screen is open
            // takes effect only after the activity is recreated.
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout, so getAdSize can see the real container width. It also
                // runs when the container is GONE; the width is then 0 and the screen width is
                // used instead.
                loadBanner();
            }
        });

        // Timer views are bound here, before any button can call start().
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // One instance per activity; the pause, start and finish cues all go through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //BTNs top
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close sets isCanceled so the timer stops and onFinish is skipped, then finishes this
        // screen and opens Cl1Act, the same path as onBackPressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only pauses. isCanceled stays false, so continue resumes from timeRemaining
        // after the chooser closes.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent();
                // The shared message is just the app's store link as plain text.
                String msg = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The menu pauses the countdown, and closing the dialog does not resume it; the user has
        // to press continue.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                DialogMenu dMenu = new DialogMenu(C1ActM2.this);

            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Opening settings pauses the countdown. sharedPref is queried at each cue, so switches
        // changed there apply to later cues.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Both the continue and pause handlers read sharedPref. Those listeners only fire after
        // onCreate returns, so assigning it here is early enough.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        // Continue builds a new timer from timeRemaining: 10 s on first use, or the last shown
        // value after a pause.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView buttonPause = findViewById(R.id.pausa);
        // Pause speaks the sn_pause cue when voice is on, then sets isPaused. The timer itself
        // stops on its next tick, not here.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;

            }
        });

        // Hands the launching intent to onNewIntent, the same method that receives intents
        // delivered to an existing instance.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown. Both flags must be cleared first, or onTick would cancel
     * the new timer on its first tick. Example: paused at 6 420 ms, start() builds a 6 420 ms
     * timer ticking every 100 ms and speaks start2 if voice is on.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        long durationMillis = timeRemaining;
        // Cancelling the old timer keeps a second tap on continue from leaving two timers writing
        // the same views and fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing does not stop the timer at once. The flags are read here, so the
                // timer stops on its next tick, up to 100 ms later. timeRemaining keeps the value
                // from the last tick that was shown, so a later start() carries on from there.
                if (isPaused || isCanceled) {
                    cancel(); // Detener el temporizador si está en pausa o cancelado
                } else {
                    // Integer division gives whole seconds: 7 350 ms shows 7, and anything under 1
                    // 000 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms left, so the initial 10 000 ms maps to 100 and
                    // 7 350 ms maps to 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                }
            }

            @Override
            public void onFinish() {
                // If onFinish arrives after a pause or cancel it does nothing, so a screen that
                // was left or paused never opens M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when "pito" is on, and the z18 string is spoken when "voz" is
                // on; both keys default to true.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)){
                    String text = getResources().getString(R.string.z18);
                    ttsManager.initQueue(text);
                }
                // Resets the bar, then opens M1 without a transition animation. finishAffinity
                // then closes this activity and those below it in the task, so back from M1 does
                // not return here.
                progressBar.setProgress(0);
                Intent intent = new Intent(C1ActM2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start2 cue is queued right after the timer is built, on the first start and on every
        // resume.
        if (sharedPref.getBoolean("voz",true)){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: cancel the timer, finish, and open Cl1Act.
     */
    @Override
    public void onBackPressed() {
        // Lógica para el botón de retroceso
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Cl1Act.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the null checks here and in
        // onResume and onDestroy.
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // so it stays idle while the activity is in the background.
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
            // Releases the AdView before the activity is torn down.
            adView.destroy();
        }
        // Any timer still running then stops on its next tick, and onFinish cannot start M1 after
        // this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {

        // Create the ad view.
        adView = new AdView(this);
        // A new AdView is made on each call, and removeAllViews below keeps the container to a
        // single banner.
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd. It comes from the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the ad width from the container, falling back to the screen width. */
    private AdSize getAdSize() {
        // Converts the container width from pixels to dp, because the adaptive banner size is
        // requested in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the container is not laid out yet, use the full screen width.
        if (adWidthPixels == 0) {
            // A GONE or not yet laid out container reports 0, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 1 080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Dialog menu. */
    public class DialogMenu {
        /**
         * Builds a cancelable dialog with no title bar. Its transparent window background means
         * only the dialog_menu layout's own drawing shows. Back also dismisses it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers do not see the upgrade button; with any other flag it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            } else {
            }

            // Upgrade opens SubsActivity on top without dismissing the dialog, so the dialog is
            // still showing on return.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            // Opens the developer's store listing in whichever app handles ACTION_VIEW for that
            // address.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, after every button has its listener.
            dialog.show();
        }
    }
}

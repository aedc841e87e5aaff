/*
 * Shows one fixed routine of fifteen exercises and a short countdown before the workout starts.
 * Each row gets a label, an animated GIF loaded with Glide and a fixed "35" seconds label, and
 * tapping a row opens DetailActCls with that exercise's extras. The continue control starts a
 * 10-second countdown that drives a progress bar and timer text. When it runs out, it plays a
 * whistle and voice cue, depending on default preferences, then launches MainActivity1 and
 * finishes this activity and those below it with the same affinity. The fields isPaused and
 * isCanceled are shared by the click handlers, the timer callbacks and onDestroy, and the timer
 * stops itself when it sees them set. A banner ad is loaded after layout, and its container is
 * hidden when the monthly subscription flag stored in "MyPrfTRX" is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the countdown state in fields so that the timer callbacks, click listeners and lifecycle
 * methods all read and write the same values.
 */
public class Clase13Activity extends AppCompatActivity {

    /**
     * Default preferences read for the "voz" and "pito" switches; this is a different store from
     * the PREF_FILE one that holds subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; the pause handler, start() and onFinish queue speech
     * through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Setting this flag does not stop the timer at once: onTick checks it and cancels on the next
     * 100 ms tick, so the stop can lag by up to one tick.
     */
    private boolean isPaused = false;
    /**
     * Set by leaving actions (close, back, row taps, onDestroy); onFinish also checks it, so a
     * canceled countdown never navigates to MainActivity1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left in the countdown, updated on every tick so that start() resumes from the
     * last shown value; for example, a pause at 6400 ms makes the next start() build a 6400 ms
     * timer instead of a 10000 ms one.
     */
    private long timeRemaining = 10000;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Ad unit assigned to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Name of the private preference file (mode 0) that holds the subscription booleans, keyed by
     * the product ids defined in SubsActivity.
     */
    public final static String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the application context, so the same file is reached no matter which activity instance
     * asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a new editor, so a put must be committed on the object returned by that
     * same call, as saveSubscribeItemValueToPref does by chaining.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        Editor editor = pref.edit();
        return editor;
    }

    /**
     * Returns false when the key was never written, so an unknown or never-saved subscription
     * counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit writes synchronously and blocks until the value is stored, so a read made right after
     * this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String item, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(item, isSubscribed).commit();
    }

    /**
     * Fills the static routine content first, then wires the row and toolbar listeners, the ad
     * setup and the countdown controls. It ends by passing the launch intent on.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_10);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_13);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_13);

        // Labels text01 to text15 follow the same exercise order as the GIFs, the
        // title/description locals and the row listeners below. Row 3 and row 15 both use trx_03.
        TextView text01 = findViewById(R.id.text01);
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

        // Glide.with(this) ties each GIF request to this activity's lifecycle, so the loads stop
        // when the activity is destroyed.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_17)
                .into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_09)
                .into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_18)
                .into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_13)
                .into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_12)
                .into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_19)
                .into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_10)
                .into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.trx_08)
                .into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.trx_23)
                .into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.trx_21)
                .into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.trx_24)
                .into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(gifView15);


        // The per-row durations are static text; the countdown below does not read them and runs
        // from timeRemaining instead.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");


        // Each row layout is the tap target that opens the detail screen for the exercise at the
        // same position.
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


        // The title and description extras both come from the same exercise string. These locals
        // are effectively final, which lets the anonymous listeners below capture them.
        String titu01 = getString(R.string.trx_17);
        String des01 = getString(R.string.trx_17);
        String g01 = Gifs.trx_17;

        String titu02 = getString(R.string.trx_09);
        String des02 = getString(R.string.trx_09);
        String g02 = Gifs.trx_09;

        String titu03 = getString(R.string.trx_03);
        String des03 = getString(R.string.trx_03);
        String g03 = Gifs.trx_03;

        String titu04 = getString(R.string.trx_18);
        String des04 = getString(R.string.trx_18);
        String g04 = Gifs.trx_18;

        String titu05 = getString(R.string.trx_13);
        String des05 = getString(R.string.trx_13);
        String g05 = Gifs.trx_13;

        String titu06 = getString(R.string.trx_12);
        String des06 = getString(R.string.trx_12);
        String g06 = Gifs.trx_12;

        String titu07 = getString(R.string.trx_19);
        String des07 = getString(R.string.trx_19);
        String g07 = Gifs.trx_19;

        String titu08 = getString(R.string.trx_10);
        String des08 = getString(R.string.trx_10);
        String g08 = Gifs.trx_10;

        String titu09 = getString(R.string.trx_08);
        String des09 = getString(R.string.trx_08);
        String g09 = Gifs.trx_08;

        String titu10 = getString(R.string.trx_23);
        String des10 = getString(R.string.trx_23);
        String g10 = Gifs.trx_23;

        String titu11 = getString(R.string.trx_21);
        String des11 = getString(R.string.trx_21);
        String g11 = Gifs.trx_21;

        String titu12 = getString(R.string.trx_02);
        String des12 = getString(R.string.trx_02);
        String g12 = Gifs.trx_02;

        String titu13 = getString(R.string.trx_24);
        String des13 = getString(R.string.trx_24);
        String g13 = Gifs.trx_24;

        String titu14 = getString(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 = Gifs.trx_07;

        String titu15 = getString(R.string.trx_03);
        String des15 = getString(R.string.trx_03);
        String g15 = Gifs.trx_03;


        // Sets both flags before leaving, so a running countdown cancels itself on its next tick
        // and onFinish will not navigate. After returning, the user must tap continue, which
        // clears the flags and resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an identifier string passed unchanged to DetailActCls; row 15
                // passes the same identifier as row 3, matching their shared exercise.
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);


            }

        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase13Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);


            }

        });



    /* ADS INIT */

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner load does not wait for initialization
        // to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test device list is set globally before any ad request is built, so it applies to
        // the banner that loadBanner requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers don't see the banner
        String purchaseValueMonth = SubsActivity.monthlyId;
        // Only the monthly key is read here. A missing key reads as false and leaves the banner
        // container visible.
        Boolean subscribeMonth = getSubscribeItemValueFromPref(purchaseValueMonth);

        if (subscribeMonth) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until the container has been attached and measured, so getAdSize
        // can read its real width. If the width is still zero, getAdSize falls back to the screen
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {

                        loadBanner();
                    }
                });


    /* TIME LIMITE */

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated by 180 degrees, so it fills and drains from the opposite side. onTick
        // sets progress to the milliseconds left divided by 100, which gives 100 at the full 10
        // seconds and values moving toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first tick clears this view.
        textView2.setText(R.string.start);
        // The manager must be initialised with this context before any initQueue call from the
        // pause handler, start() or onFinish.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Sets isCanceled before finishing so that a running timer stops on its next tick instead
        // of navigating later; the back button follows the same path.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), ClaseHiitActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sets only isPaused, so the countdown stops on its next tick and stays stopped after
        // sharing until continue is tapped again.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Pauses the countdown before the dialog opens. Dismissing the dialog does not resume it;
        // continue must be tapped again.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                new DialogMenu(Clase13Activity.this);

            }
        });

        // Preference switches are read from sharedPref at each use rather than cached, so values
        // written by another screen are seen the next time they are checked.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any listener can run, because the clicks and timer callbacks that read
        // it only fire after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = findViewById(R.id.continuar);
        // The same control both starts and resumes: start() always builds a new timer from
        // timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        // Speaks the pause phrase when "voz" is true, which is the default when the key is unset,
        // then flags the pause. The timer cancels on its next tick and keeps timeRemaining at the
        // value from the last tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String sRest = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sRest);
                }
                isPaused = true;
            }
        });


        // Passes the launching intent through onNewIntent; this activity does not override that
        // method.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown. It clears both flags, replaces any previous timer with one
     * lasting timeRemaining that ticks every 100 ms, and then queues the spoken start cue.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Canceling the old timer first keeps a second continue tap from leaving two timers
        // running that would both update the text and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(

                timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // This is the only place where the countdown actually stops. Because the check
                // runs once per tick, timeRemaining keeps the value from the last tick before the
                // flag was seen.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows as "9" and anything under 1000
                    // ms shows as "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Example: 6400 ms left gives a progress of 64, and at the full 10000 ms it is
                    // 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Catches a flag that was set after the last tick but before the finish, so
                // neither sound nor navigation follows a pause or cancel.
                if (isPaused || isCanceled) {
                    return;
                }
                // Count down has finished, play the sound here
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays when "pito" is true or unset.
                    SoundPool.playWhistle(getApplicationContext());
                }


                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the same string resource as the first exercise's label
                    // (text01).
                    String sRest = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(sRest);
                }
                // The last tick can leave a small remainder on the bar, so it is zeroed explicitly
                // here.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase13Activity.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // The workout screen is started first and then this activity and those below it
                // with the same affinity are finished, so pressing back from MainActivity1 does
                // not come back to this countdown. overridePendingTransition(0, 0) removes the
                // switch animation.
                finishAffinity();

            }
        }.start();


        // The start cue is queued right after the timer is scheduled, independently of the first
        // tick.
        if (sharedPref.getBoolean("voz", true)) {
            String sRest = getResources().getString(R.string.start2);
            ttsManager.initQueue(sRest);
        }
    }

    /**
     * A non-static inner class, so its listeners can call the enclosing activity's preference
     * helpers and startActivity. The constructor builds and shows the dialog, and the caller keeps
     * no reference to it.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            Dialog dialog = new Dialog(context);
            // requestWindowFeature has to be called before setContentView on the dialog; otherwise
            // the title-free window cannot be applied.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets only the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            } else {
                // A monthly subscriber does not see the upgrade button.
                buttonPro.setVisibility(View.GONE);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This resolves to the enclosing activity's startActivity, launched with the
                    // application context as the intent's source.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ACTION_VIEW intent with a web address lets the system pick a handler,
                    // such as the store app or a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown only after all of its buttons have been wired.
            dialog.show();
        }
    }

    /**
     * Mirrors the close button: it cancels the countdown, finishes this activity and opens the
     * HIIT class list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, ClaseHiitActivity.class));
    }

    /**
     * The banner is paused before the superclass pause and resumed after the superclass resume, so
     * it runs only while the activity is in the foreground. adView stays null until the posted
     * loadBanner has run.
     */
    @Override
    public void onPause() {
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Setting isCanceled makes a timer that is still running stop on its next tick and skip
        // onFinish's navigation once this activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call; removeAllViews first drops any earlier banner so only one
     * stays in the container. The size must be set before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width in pixels into density-independent units for an adaptive anchored
     * banner. Example: a 1080 px container at density 2.75 gives (int) 392.7, which is 392 dp.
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
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the requested width never exceeds the available
        // space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

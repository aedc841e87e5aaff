/*
 * Runs the screen for one HIIT class. It fills fifteen exercise rows with names, animated GIFs
 * loaded through Glide and a fixed seconds label, then runs a ten-second countdown before the
 * workout itself. The Continue button calls start(), which builds a timer from timeRemaining; each
 * tick updates the timer text, the progress bar and timeRemaining. The isPaused and isCanceled
 * flags are set by the pause button, row taps, menu, share, settings, back, close and destroy, and
 * they make the next tick cancel the timer, so a later start() resumes from the saved time. If the
 * countdown finishes without either flag set, it plays an optional whistle and spoken cue, opens
 * MainActivity1 and calls finishAffinity. Subscription flags in a private preference file decide
 * whether the banner container shows and whether the menu's Pro button shows, and the ad view's
 * pause, resume and destroy follow the activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase10Activity extends AppCompatActivity {


    /**
     * Name of the preference file holding the subscription flags; both preference helpers below
     * open this same file, so a value saved through one is read back by the other.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Log tag used for the ads SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit set on every banner AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Layout slot for the banner; it is hidden for monthly subscribers and measured by getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle hook checks it
     * before use.
     */
    private AdView adView;
    private ProgressBar progressBar;
    /**
     * textView shows the whole seconds left; textView2 shows the start prompt and is cleared on
     * the first running tick.
     */
    private TextView textView, textView2;
    /**
     * Default shared preferences, read for the "voz" and "pito" keys; it is assigned late in
     * onCreate but before any timer can start.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Both flags are checked on every tick and in onFinish. isPaused stops the countdown so it can
     * be resumed, and isCanceled marks that the user left for another screen or the activity is
     * going away.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced on each start(); the old instance is cancelled first so only one timer drives the
     * views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000, is overwritten on each running tick
     * and is kept across start() calls, which lets a paused countdown resume instead of
     * restarting.
     */
    private long timeRemaining = 10000;


    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens a fresh editor on the same private file each call; callers must commit or apply for
     * the change to be stored.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been saved, so a user without a stored flag is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously before returning, so a following read in this process sees the
     * new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();

    }

    /**
     * Builds the whole screen in one pass: static row content, detail-screen listeners, ads setup,
     * timer views, toolbar buttons, and then the pause and continue controls. The countdown does
     * not start here; it waits for the Continue button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout and the banner width are only ever computed
        // for that orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this class, followed by the fifteen row labels
        // in workout order; the order of resources here differs from the numbering of the views.
        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_10);

        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_10);

        final TextView textView01 = findViewById(R.id.text01);
        textView01.setText(R.string.trx_11);

        final TextView textView02 = findViewById(R.id.text02);
        textView02.setText(R.string.trx_15);

        final TextView textView03 = findViewById(R.id.text03);
        textView03.setText(R.string.trx_02);

        final TextView textView04 = findViewById(R.id.text04);
        textView04.setText(R.string.trx_01);

        final TextView textView05 = findViewById(R.id.text05);
        textView05.setText(R.string.trx_03);

        final TextView textView06 = findViewById(R.id.text06);
        textView06.setText(R.string.trx_04);

        final TextView textView07 = findViewById(R.id.text07);
        textView07.setText(R.string.trx_05);

        final TextView textView08 = findViewById(R.id.text08);
        textView08.setText(R.string.trx_06);

        final TextView textView09 = findViewById(R.id.text09);
        textView09.setText(R.string.trx_07);

        final TextView textView10 = findViewById(R.id.text10);
        textView10.setText(R.string.trx_08);

        final TextView textView11 = findViewById(R.id.text11);
        textView11.setText(R.string.trx_09);

        final TextView textView12 = findViewById(R.id.text12);
        textView12.setText(R.string.trx_10);

        final TextView textView13 = findViewById(R.id.text13);
        textView13.setText(R.string.trx_12);

        final TextView textView14 = findViewById(R.id.text14);
        textView14.setText(R.string.trx_13);

        final TextView textView15 = findViewById(R.id.text15);
        textView15.setText(R.string.trx_14);

        // Each row's animation is loaded asynchronously by Glide from the matching Gifs constant,
        // using the same order as the labels above.
        GifImageView imageView01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_11)
                .into(imageView01);

        GifImageView imageView02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_15)
                .into(imageView02);

        GifImageView imageView03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(imageView03);

        GifImageView imageView04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(imageView04);

        GifImageView imageView05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(imageView05);

        GifImageView imageView06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_04)
                .into(imageView06);

        GifImageView imageView07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_05)
                .into(imageView07);

        GifImageView imageView08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_06)
                .into(imageView08);

        GifImageView imageView09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(imageView09);

        GifImageView imageView10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.trx_08)
                .into(imageView10);

        GifImageView imageView11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.trx_09)
                .into(imageView11);

        GifImageView imageView12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.trx_10)
                .into(imageView12);

        GifImageView imageView13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.trx_12)
                .into(imageView13);

        GifImageView imageView14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.trx_13)
                .into(imageView14);

        GifImageView imageView15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.trx_14)
                .into(imageView15);

        // Every row shows the fixed text "40"; nothing in this class reads these labels back, and
        // the countdown runs from timeRemaining instead.
        final TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        final TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        final TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        final TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        final TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        final TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        final TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        // Row containers for the fifteen exercises; each one becomes a tap target that opens the
        // detail screen.
        final LinearLayout linearLayoutRepEjer01 = findViewById(R.id.layoutEjer01);

        final LinearLayout linearLayoutRepEjer02 = findViewById(R.id.layoutEjer02);

        final LinearLayout linearLayoutRepEjer03 = findViewById(R.id.layoutEjer03);

        final LinearLayout linearLayoutRepEjer04 = findViewById(R.id.layoutEjer04);

        final LinearLayout linearLayoutRepEjer05 = findViewById(R.id.layoutEjer05);

        final LinearLayout linearLayoutRepEjer06 = findViewById(R.id.layoutEjer06);

        final LinearLayout linearLayoutRepEjer07 = findViewById(R.id.layoutEjer07);

        final LinearLayout linearLayoutRepEjer08 = findViewById(R.id.layoutEjer08);

        final LinearLayout linearLayoutRepEjer09 = findViewById(R.id.layoutEjer09);

        final LinearLayout linearLayoutRepEjer10 = findViewById(R.id.layoutEjer10);

        final LinearLayout linearLayoutRepEjer11 = findViewById(R.id.layoutEjer11);

        final LinearLayout linearLayoutRepEjer12 = findViewById(R.id.layoutEjer12);

        final LinearLayout linearLayoutRepEjer13 = findViewById(R.id.layoutEjer13);

        final LinearLayout linearLayoutRepEjer14 = findViewById(R.id.layoutEjer14);

        final LinearLayout linearLayoutRepEjer15 = findViewById(R.id.layoutEjer15);

        // Extras for each row's detail screen, taken from the same string resources and Gifs
        // constants that fill the matching row, so row N opens the details of the exercise shown
        // in row N.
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


        // The fifteen row listeners below share one shape and differ only in the three values
        // captured above and the "video" string.
        linearLayoutRepEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the next timer tick cancel the countdown. timeRemaining
                // keeps the last ticked value, so Continue resumes from there after the user
                // returns.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed string under "video"; what the detail screen does
                // with it is decided there.
                intent.putExtra("video", "Fk57kheTfgQ");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                Clase10Activity.this.startActivity(intent);
            }
        });
        linearLayoutRepEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase10Activity.this, DetailActCls.class);

                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                Clase10Activity.this.startActivity(intent);
            }
        });

        // Writes the ads SDK version to the debug log under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts ads SDK initialization; the empty callback means nothing here waits for it to
        // complete before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device IDs as test devices for every later ad request made by this
        // process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // The subscription check only switches container visibility; the banner load is still
        // posted below in both cases.
        adContainerView = findViewById(R.id.ad_view_container);
        final boolean monthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // A stored monthly flag of true collapses the ad slot with GONE, so it takes no layout
        // space; any other value, including an unsaved key, shows it.
        if (monthly) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Progress is set in tenths of a second by the timer, for example 100 when 10000 ms
        // remain.
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the fill runs from the opposite end as the
        // countdown drains.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Shows the start prompt until the first running tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // Creates the speech helper used for the start, pause and finish announcements; it is
        // initialized once per activity instance.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the countdown as cancelled, so a running timer stops at its next tick and
                // onFinish does nothing, and then goes back to the class list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), ClaseHiitActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only pauses: the timer stops at its next tick, and Continue resumes from
                // timeRemaining once the share chooser closes.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // Wraps the send intent in a chooser so the user always picks the target app.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before showing the menu; the DialogMenu constructor builds and shows the
                // dialog itself, so the returned object is not kept.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase10Activity.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the settings screen is open; resuming still needs the
                // Continue button.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Preferences read at use time, so a change made on the settings screen takes effect at
        // the next tick or announcement.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rebuilds the timer from timeRemaining, so it serves both as the first
                // start and as a resume after a pause.
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "voz" key defaults to true, so the pause is announced unless speech has been
                // switched off.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Does not cancel the timer directly; the next tick sees the flag and calls
                // cancel(), keeping the last ticked timeRemaining.
                isPaused = true;
            }
        });


        // Hands the launching intent to onNewIntent; this class does not override that method, so
        // the inherited handler receives it.
        onNewIntent(getIntent());

    }


    /**
     * Clears both flags and starts a new countdown of timeRemaining milliseconds with a 100 ms
     * tick. The views and timeRemaining are updated only while neither flag is set.
     */
    @SuppressLint("SetTextI18n")
    private void start() {


        isPaused = false;
        isCanceled = false;
        // Read before the new timer exists: after a pause at 6300 ms the new timer counts down
        // from 6300, not from 10000.
        long initialMillis = timeRemaining;

        // Cancels any earlier timer so two timers never update the same views or race on
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(initialMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both flags are read on each tick; any setter above stops the timer here at most
                // one tick interval later.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 9950 ms shows 9 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Converts to tenths of a second: 9950 ms gives 99 and 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Update the time remaining
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer, leaving timeRemaining at the value from the last running
                    // tick so start() can resume from it.
                    cancel();
                }
            }


            @Override
            public void onFinish() {
                // A countdown that was paused or cancelled must not launch the workout, even if
                // the finish callback still arrives.
                if (isPaused || isCanceled) {
                    return;
                }

                // The "pito" key defaults to true, so the whistle plays unless it has been turned
                // off.
                boolean Pito = sharedPref.getBoolean("pito", true);
                if (Pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                boolean Voz = sharedPref.getBoolean("voz", true);
                if (Voz) {
                    // Announces the first exercise of the workout, the same resource that labels
                    // the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // Empties the bar before leaving the screen.
                progressBar.setProgress(0);

                // Opens the workout screen with no transition animation.
                Intent intent = new Intent(Clase10Activity.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishes this activity and the activities below it in the task that share its
                // affinity, so back from the workout does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // Announces the start right after the timer begins, on every start() call, including each
        // resume.
        boolean Voz = sharedPref.getBoolean("voz", true);
        if (Voz) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    /**
     * Inner class so the dialog can read the subscription helpers and start activities through the
     * enclosing activity.
     */
    public class DialogMenu {

        /**
         * Builds, wires and shows the menu in the constructor; no reference to the dialog is kept
         * outside it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog closes on back or outside tap as well as through the close
            // button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show instead of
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

            final boolean smonth = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

            // Only the monthly subscription hides the Pro button; the other reads have no effect.
            if (smonth) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen; the Pro button is wired even when it is hidden for
            // monthly subscribers.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity.class));
                }
            });

            // Opens the view intent with the developer's store page, which is handled by whichever
            // app claims the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent1);
                }
            });

            // Shows the dialog once it is fully wired, so every button already has its listener
            // when it appears.
            dialog.show();

        }
    }

    /**
     * Back does the same as the close button: it cancels the countdown, finishes, and starts the
     * class list as a new activity instead of returning to whatever is below.
     */
    @Override
    public void onBackPressed() {
        // Set before finishing so a timer still running cannot reach onFinish and start the
        // workout after the user has left.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, ClaseHiitActivity.class);
        startActivity(intent);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the framework pause runs.
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after the framework resume; it does nothing before loadBanner has created
        // the view.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        // Stops any running countdown at its next tick and blocks onFinish from opening the
        // workout from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // A new AdView is created on each call; removeAllViews below ensures the container holds
        // only the latest one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd; getAdSize reads the container width, which is why
        // this runs in a posted runnable after layout.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously; the container shows the ad when it arrives, or stays empty
        // if the request fails.
        adView.loadAd(adRequest);

    }

    /**
     * Determine the adaptive ad size based on the ad container's width.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density used to convert pixels to dp and the fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's current width in pixels; it is 0 before the view has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size is requested in dp: for example 1080 px at density 2.75 gives 392.7,
        // which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Shows one workout day's list of fifteen exercises, each with a name, an animated image and a
 * 45-second label. When the user taps continue, it runs a 10-second countdown with optional speech
 * and a whistle, then opens M1. Tapping a row opens DetailActCls with that exercise's title,
 * description, image and a video id. The countdown is steered by two shared flags, isPaused and
 * isCanceled: each navigation button sets one, the timer reads them on every 100 ms tick, and
 * start() clears both and rebuilds the timer from timeRemaining. Subscription flags from the
 * MyPrfTRX file hide the banner and the Pro menu button, while the voice and whistle settings come
 * from the default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel3Entreno11 extends AppCompatActivity {

    /**
     * Ad unit requested by every banner that loadBanner creates; getAdSize decides only the
     * banner's size, not which unit is asked for.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Container for the banner; its visibility follows the monthly subscription flag, and
     * loadBanner replaces whatever child it holds with a fresh AdView.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * each check it before forwarding the lifecycle call.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";

    /**
     * File holding subscription flags keyed by subscription id; the voice and whistle settings
     * live in the default preferences held in sharedPref, so the two stores must not be mixed up.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Set to the remaining time in tenths of a second, so with the default 10 s the computed
     * values run from about 100 down to 0.
     */
    private ProgressBar progressBar;
    /**
     * textView shows the whole seconds left; textView2 holds the start prompt until the first tick
     * clears it.
     */
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate; the pause button, start() and onFinish queue speech
     * through it only when the "voz" setting is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and edit buttons and by every exercise row; the next onTick
     * then cancels the timer, and timeRemaining keeps the last tick's value for the next start().
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and the exercise rows; like isPaused it stops the timer on its
     * next tick and makes onFinish return without the whistle, speech or navigation.
     */
    private boolean isCanceled = false;
    /**
     * start() cancels any previous instance before replacing it, so continuing after a pause does
     * not leave the old timer ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10 s at first; each tick stores its value here, so
     * pausing at 6400 ms makes the next start() build a 6400 ms timer.
     */
    private long timeRemaining = 10*1000;

    /**
     * Default shared preferences, read for "voz" (gates speech) and "pito" (gates the whistle);
     * both default to true when the key is absent, so a fresh install has both on.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the same file is opened
     * whichever component asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens the same file as getPreferenceObject and returns a fresh editor on each call, so each
     * put must be committed on the editor it came from.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any subscription id never stored, so a fresh install is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemID) {
        return getPreferenceObject().getBoolean(itemID, false);
    }

    /**
     * commit() writes synchronously, and its boolean result is dropped, so a failed write goes
     * unreported to the caller.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean value) {
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    /**
     * Fills in the static day content, wires the listeners, sets up ads and the timer views; the
     * countdown does not start here but only when continuar is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is fixed before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this day come first, ahead of the fifteen
        // exercise rows.
        ImageView imagen = this.findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        TextView titul = this.findViewById(R.id.titulo);
        titul.setText(R.string.dia14);

        TextView desc = this.findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_13);

        // Row n uses the textN, gifN, secsN and layoutEjerN views with matching numbers, and its
        // name resource, Gifs entry and detail extras further down must all name the same exercise
        // key; rows 3 and 15 both use z38.
        TextView text01 = this.findViewById(R.id.text01);
        text01.setText(R.string.z63);

        TextView text02 = this.findViewById(R.id.text02);
        text02.setText(R.string.z33);

        TextView text03 = this.findViewById(R.id.text03);
        text03.setText(R.string.z38);

        TextView text04 = this.findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = this.findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = this.findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = this.findViewById(R.id.text07);
        text07.setText(R.string.z52);

        TextView text08 = this.findViewById(R.id.text08);
        text08.setText(R.string.z55);

        TextView text09 = this.findViewById(R.id.text09);
        text09.setText(R.string.z64);

        TextView text10 = this.findViewById(R.id.text10);
        text10.setText(R.string.z65);

        TextView text11 = this.findViewById(R.id.text11);
        text11.setText(R.string.z74);

        TextView text12 = this.findViewById(R.id.text12);
        text12.setText(R.string.z78);

        TextView text13 = this.findViewById(R.id.text13);
        text13.setText(R.string.z83);

        TextView text14 = this.findViewById(R.id.text14);
        text14.setText(R.string.z32);

        TextView text15 = this.findViewById(R.id.text15);
        text15.setText(R.string.z38);

        // Glide loads each row's Gifs path into its view; each row's Gifs field matches its name
        // resource, so row 1 uses z63 for both text and image.
        GifImageView gif01 = (GifImageView) this.findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);

        GifImageView gif02 = (GifImageView) this.findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);

        GifImageView gif03 = (GifImageView) this.findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);

        GifImageView gif04 = (GifImageView) this.findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);

        GifImageView gif05 = (GifImageView) this.findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);

        GifImageView gif06 = (GifImageView) this.findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);

        GifImageView gif07 = (GifImageView) this.findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);

        GifImageView gif08 = (GifImageView) this.findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        GifImageView gif09 = (GifImageView) this.findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z64).into(gif09);

        GifImageView gif10 = (GifImageView) this.findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z65).into(gif10);

        GifImageView gif11 = (GifImageView) this.findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z74).into(gif11);

        GifImageView gif12 = (GifImageView) this.findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z78).into(gif12);

        GifImageView gif13 = (GifImageView) this.findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z83).into(gif13);

        GifImageView gif14 = (GifImageView) this.findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);

        GifImageView gif15 = (GifImageView) this.findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z38).into(gif15);

        // Every row shows the fixed label "45"; these labels are display only and are not read by
        // the countdown, which runs from timeRemaining.
        TextView secs01 = this.findViewById(R.id.secs01);
        String text1 = "45";
        secs01.setText(text1);

        TextView secs02 = this.findViewById(R.id.secs02);
        String text2 = "45";
        secs02.setText(text2);

        TextView secs03 = this.findViewById(R.id.secs03);
        String text3 = "45";
        secs03.setText(text3);

        TextView secs04 = this.findViewById(R.id.secs04);
        String text4 = "45";
        secs04.setText(text4);

        TextView secs05 = this.findViewById(R.id.secs05);
        String text5 = "45";
        secs05.setText(text5);

        TextView secs06 = this.findViewById(R.id.secs06);
        String text6 = "45";
        secs06.setText(text6);

        TextView secs07 = this.findViewById(R.id.secs07);
        String text7 = "45";
        secs07.setText(text7);

        TextView secs08 = this.findViewById(R.id.secs08);
        String text8 = "45";
        secs08.setText(text8);

        TextView secs09 = this.findViewById(R.id.secs09);
        String text9 = "45";
        secs09.setText(text9);

        TextView secs10 = this.findViewById(R.id.secs10);
        String secsText10 = "45";
        secs10.setText(secsText10);

        TextView secs11 = this.findViewById(R.id.secs11);
        String secsText11 = "45";
        secs11.setText(secsText11);

        TextView secs12 = this.findViewById(R.id.secs12);
        String secsText12 = "45";
        secs12.setText(secsText12);

        TextView secs13 = this.findViewById(R.id.secs13);
        String secsText13 = "45";
        secs13.setText(secsText13);

        TextView secs14 = this.findViewById(R.id.secs14);
        String secsText14 = "45";
        secs14.setText(secsText14);

        TextView secs15 = this.findViewById(R.id.secs15);
        String secsText15 = "45";
        secs15.setText(secsText15);

        // Row containers serve as the tap targets that open the exercise detail screen.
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

        // Each row's title, description and image path are resolved once here and captured by that
        // row's click listener, which is why they are final.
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

        // Every row listener sets both flags, so a running countdown stops on its next tick and
        // cannot fire onFinish while the detail screen is open; the user resumes with continuar,
        // which restarts from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // The extras keys titulo, desc, gif and video are how DetailActCls receives the
                // row's data; renaming a key on only one side stops that value from reaching the
                // detail screen.
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes a fixed video id; row 15 repeats row 3's id, in line with their
                // shared z38 name, description and image.
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "gRpViqO-H6M");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                // Same id as row 3, since both rows show the same exercise.
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs in the background; the empty listener means nothing here waits for
        // it before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from the device ids in this list are served as test ads; the id is passed
        // through unchanged.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription id is checked; GONE also removes the container from layout
        // instead of just hiding it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after the current layout pass, when the container normally
        // has the measured width that getAdSize reads.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar empties from the opposite side as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The activity is passed as the context for speech; every later initQueue call goes
        // through this one instance.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Close sets isCanceled rather than isPaused, so a running countdown stops and its
        // onFinish does nothing; it then finishes this screen and opens CActN3, the same as back.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Share only pauses, so the countdown stops on its next tick and later resumes from
        // timeRemaining through continuar.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is a store listing address for this app.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // DialogMenu's constructor builds and shows the dialog itself, so no reference to the
        // object needs to be kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase5Nivel3Entreno11.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Settings changed on that screen take effect here because sharedPref is queried each time
        // a key is needed rather than cached.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any listener that reads it can fire, since clicks are dispatched only
        // after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // The only caller of start(); it both begins the countdown and resumes it after any pause.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pause announcement is queued before the flag is set; the timer itself stops
                // on its next tick, keeping the last stored timeRemaining.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, builds a timer of timeRemaining with 100 ms ticks, starts it, and
     * announces start2 when speech is on.
     */
    private void start(){

        isPaused = false;
        isCanceled = false;
        long durationInMillis = timeRemaining;
        long tickInMillis = 100;
        // A new timer is built on every start because a paused timer is cancelled, not suspended.
        // The flags are read inside onTick, so pausing takes effect on the next tick, up to
        // 100 ms later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillis, tickInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The pause button, exercise rows, share, close and back all work by setting one of
                // these flags.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Example: at 7350 ms left, integer division shows 7 and the bar is set to 73.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / tickInMillis));
                    // Storing each tick is what lets a later start() resume; the stored value can
                    // trail the real remainder by up to one tick of 100 ms.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that ends while paused or canceled must not whistle, speak or leave the
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and speech are each gated by their own setting, both defaulting to on;
                // the spoken text is z63, the same string used for the first exercise's name.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                // Zeroed explicitly because the last tick may have left the bar slightly above 0.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel3Entreno11.this, M1.class);
                startActivity(intent);
                // overridePendingTransition(0, 0) right after startActivity suppresses the switch
                // animation, and finishAffinity closes this activity along with those below it in
                // the task, so back from M1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    @Override
    public void onBackPressed() {
        {
            isCanceled = true;
            finish();
            startActivity(new Intent(this, CActN3.class));
        }
    }

    /**
     * Inner class so it can reach the activity's preference helpers and startActivity; it is used
     * only from the menu button.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            // A titleless, cancelable dialog with a transparent window background, so only the
            // inflated layout's own drawing shows.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            // Closing only dismisses the dialog; the countdown stays paused until continuar is
            // tapped.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // The Pro button opens SubsActivity, started from the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store's developer page with ACTION_VIEW, letting the system pick
                    // the app that handles it.
                    Intent intentApps = new Intent(Intent.ACTION_VIEW);
                    intentApps.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intentApps);
                }
            });

            // show() is the last step, after all buttons are wired, so no tap can reach an unwired
            // button.
            dialog.show();
        }

    }

    /**
     * The ad view is paused before the superclass call and resumed after it in onResume, mirroring
     * each other.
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
     * Besides destroying the ad view, this sets isCanceled so a timer still running stops on its
     * next tick and its onFinish cannot open M1 after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on every call and clears the container first, so repeated calls
     * replace the banner instead of stacking them; the size is set before loadAd is called.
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
     * Works out the banner width in dp from the container's pixel width, falling back to the
     * screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container with no width yet, for example one set to GONE or not yet laid out, reports
        // 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast truncates; for example, 1080 px at density 2.75 gives 392.7 and so an ad width
        // of 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

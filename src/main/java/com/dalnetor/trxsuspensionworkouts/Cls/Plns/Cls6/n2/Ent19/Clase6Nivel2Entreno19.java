/*
 * Shows one suspension-training session of fifteen exercise rows, runs a ten-second lead-in
 * countdown, and then opens the first exercise screen, M1. onCreate fills each row with a title,
 * an animated GIF and a fixed "35" label, and wires each row to a detail screen. The countdown is
 * kept in three fields: start() builds a new timer from timeRemaining, each tick writes the
 * remaining milliseconds back, and the isPaused and isCanceled flags stop it from outside. The
 * flags are set by buttons, by row clicks, by Back and by onDestroy. A banner ad is loaded below
 * the content, and its container is hidden when the monthly subscription flag is stored in the
 * private preference file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single activity whose fields are shared by onCreate's click listeners, the countdown callbacks
 * and the ad lifecycle methods.
 */
public class Clase6Nivel2Entreno19 extends AppCompatActivity {

    /**
     * Log tag, used only to print the ads SDK version.
     */
    private static final String TAG = "MyActivity";

    /**
     * Speech helper created and initialised in onCreate; start(), the pause button and onFinish
     * queue spoken text through it.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;

    private TextView textView, textView2;

    /**
     * True while the countdown should be stopped but can resume; start() clears it, and onTick
     * cancels the timer as soon as it sees it set.
     */
    private boolean isPaused = false;
    /**
     * Stops the countdown for good while the user leaves the screen (row click, close, Back,
     * destroy); start() clears it, so a later tap on continue still restarts the timer.
     */
    private boolean isCanceled = false;
    /**
     * At most one timer is meant to run: start() cancels the previous instance before it replaces
     * this reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds, starting at 10000 (ten seconds); onTick overwrites it,
     * so after a pause start() resumes from the last tick instead of from ten seconds.
     */
    private long timeRemaining = 10000L;

    private ImageView settings, menu, share, close;

    /**
     * Default shared preferences holding the "voz" (speech) and "pito" (whistle) switches, both
     * read with true as the default; this is a different store from PREF_FILE.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file that holds the subscription booleans, keyed by the
     * product ids defined on SubsActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the file is the same one
     * every activity in the app reads.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same PREF_FILE; callers must commit or apply it for the change
     * to persist.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reports whether a subscription id is stored as active; a key that was never written counts
     * as not subscribed (false).
     */
    public boolean getSubscribeItemValueFromPref(String produID){
        return getPreferenceObject().getBoolean(produID, false);
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns; its boolean
     * result is discarded.
     */
    public void saveSubscribeItemValueToPref(String produID, boolean status){
        getPreferenceEditObject().putBoolean(produID, status).commit();
    }

    /**
     * Builds the whole screen in one pass: exercise rows, detail navigation, ads, timer views,
     * speech and toolbar buttons, and finally hands the launching intent to onNewIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and reset the
        // countdown fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout is expected to contain fifteen numbered sets of text, GIF, seconds and row
        // views; every findViewById below depends on those ids.
        setContentView(R.layout.activity_clase);

        ImageView Imagen = findViewById(R.id.image);
        TextView Titulo = findViewById(R.id.titulo);
        TextView Descri = findViewById(R.id.desc);
        TextView ent = findViewById(R.id.text01);
        TextView ent2 = findViewById(R.id.text02);
        TextView ent3 = findViewById(R.id.text03);
        TextView ent4 = findViewById(R.id.text04);
        TextView ent5 = findViewById(R.id.text05);
        TextView ent6 = findViewById(R.id.text06);
        TextView ent7 = findViewById(R.id.text07);
        TextView ent8 = findViewById(R.id.text08);
        TextView ent9 = findViewById(R.id.text09);
        TextView ent10 = findViewById(R.id.text10);
        TextView ent11 = findViewById(R.id.text11);
        TextView ent12 = findViewById(R.id.text12);
        TextView ent13 = findViewById(R.id.text13);
        TextView ent14 = findViewById(R.id.text14);
        TextView ent15 = findViewById(R.id.text15);

        GifImageView gif1 = findViewById(R.id.gif01);
        GifImageView gif2 = findViewById(R.id.gif02);
        GifImageView gif3 = findViewById(R.id.gif03);
        GifImageView gif4 = findViewById(R.id.gif04);
        GifImageView gif5 = findViewById(R.id.gif05);
        GifImageView gif6 = findViewById(R.id.gif06);
        GifImageView gif7 = findViewById(R.id.gif07);
        GifImageView gif8 = findViewById(R.id.gif08);
        GifImageView gif9 = findViewById(R.id.gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        GifImageView gif15 = findViewById(R.id.gif15);

        // The header image, title and description are fixed for this session.
        Imagen.setImageResource(R.drawable.clases_06);
        Titulo.setText(R.string.dia24);
        Descri.setText(R.string.Desc_planes_13);
        // Row labels in display order; rows 3 and 15 both use z38, so that exercise appears twice
        // in the session.
        ent.setText(R.string.z63);
        ent2.setText(R.string.z33);
        ent3.setText(R.string.z38);
        ent4.setText(R.string.z39);
        ent5.setText(R.string.z43);
        ent6.setText(R.string.z49);
        ent7.setText(R.string.z52);
        ent8.setText(R.string.z55);
        ent9.setText(R.string.z64);
        ent10.setText(R.string.z65);
        ent11.setText(R.string.z74);
        ent12.setText(R.string.z78);
        ent13.setText(R.string.z83);
        ent14.setText(R.string.z32);
        ent15.setText(R.string.z38);

        // Each GIF is loaded asynchronously by Glide with this activity as its lifecycle owner, so
        // the loads stop when the activity is destroyed; the order matches the labels above.
        Glide.with(this).load(Gifs.z63).into(gif1);
        Glide.with(this).load(Gifs.z33).into(gif2);
        Glide.with(this).load(Gifs.z38).into(gif3);
        Glide.with(this).load(Gifs.z39).into(gif4);
        Glide.with(this).load(Gifs.z43).into(gif5);
        Glide.with(this).load(Gifs.z49).into(gif6);
        Glide.with(this).load(Gifs.z52).into(gif7);
        Glide.with(this).load(Gifs.z55).into(gif8);
        Glide.with(this).load(Gifs.z64).into(gif9);
        Glide.with(this).load(Gifs.z65).into(gif10);
        Glide.with(this).load(Gifs.z74).into(gif11);
        Glide.with(this).load(Gifs.z78).into(gif12);
        Glide.with(this).load(Gifs.z83).into(gif13);
        Glide.with(this).load(Gifs.z32).into(gif14);
        Glide.with(this).load(Gifs.z38).into(gif15);

        TextView s1 = findViewById(R.id.secs01);
        TextView s2 = findViewById(R.id.secs02);
        TextView s3 = findViewById(R.id.secs03);
        TextView s4 = findViewById(R.id.secs04);
        TextView s5 = findViewById(R.id.secs05);
        TextView s6 = findViewById(R.id.secs06);
        TextView s7 = findViewById(R.id.secs07);
        TextView s8 = findViewById(R.id.secs08);
        TextView s9 = findViewById(R.id.secs09);
        TextView s10 = findViewById(R.id.secs10);
        TextView s11 = findViewById(R.id.secs11);
        TextView s12 = findViewById(R.id.secs12);
        TextView s13 = findViewById(R.id.secs13);
        TextView s14 = findViewById(R.id.secs14);
        TextView s15 = findViewById(R.id.secs15);

        // Every row shows the same fixed value of 35; it is a literal and is not tied to
        // timeRemaining.
        s1.setText("35");
        s2.setText("35");
        s3.setText("35");
        s4.setText("35");
        s5.setText("35");
        s6.setText("35");
        s7.setText("35");
        s8.setText("35");
        s9.setText("35");
        s10.setText("35");
        s11.setText("35");
        s12.setText("35");
        s13.setText("35");
        s14.setText("35");
        s15.setText("35");

        // Clickable containers of the fifteen rows; each receives its own listener below.
        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // The title, description and GIF for each row are resolved once and kept as final locals,
        // so the anonymous listeners can capture them; each triple uses the same key as that row's
        // label and GIF.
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

        // Row 15 repeats the data of row 3 (z38) and, further below, its video extra as well.
        final String titu15 = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String g15 = Gifs.z38;

        // Row click pattern, repeated for all fifteen rows: set both flags so the countdown stops
        // and its finish callback does nothing, then open DetailActCls with the row's title,
        // description, GIF and a per-row video id passed under the keys "titulo", "desc", "gif"
        // and "video".
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isPaused as well as isCanceled means onTick cancels on its next call and
                // onFinish returns early, so the session cannot jump to M1 while the detail screen
                // is open.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu01);
                i.putExtra("desc",des01);
                i.putExtra("gif",g01);
                i.putExtra("video","W-whbDygCLM");
                startActivity(i);
            }
        });

        // Same pattern as row 1 with row 2's data.
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu02);
                i.putExtra("desc",des02);
                i.putExtra("gif",g02);
                i.putExtra("video","R4repvKqAmw");
                startActivity(i);
            }
        });

        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu03);
                i.putExtra("desc",des03);
                i.putExtra("gif",g03);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });

        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu04);
                i.putExtra("desc",des04);
                i.putExtra("gif",g04);
                i.putExtra("video","GzjEFH4ioqY");
                startActivity(i);
            }
        });

        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu05);
                i.putExtra("desc",des05);
                i.putExtra("gif",g05);
                i.putExtra("video","4h8Kr1iYGqs");
                startActivity(i);
            }
        });

        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu06);
                i.putExtra("desc",des06);
                i.putExtra("gif",g06);
                i.putExtra("video","P7nsub4t6AE");
                startActivity(i);
            }
        });

        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu07);
                i.putExtra("desc",des07);
                i.putExtra("gif",g07);
                i.putExtra("video","E0H8ps7zvb8");
                startActivity(i);
            }
        });

        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu08);
                i.putExtra("desc",des08);
                i.putExtra("gif",g08);
                i.putExtra("video","yadSyxuu0DA");
                startActivity(i);
            }
        });

        ejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu09);
                i.putExtra("desc",des09);
                i.putExtra("gif",g09);
                i.putExtra("video","kJTcAzsC1Go");
                startActivity(i);
            }
        });

        ejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu10);
                i.putExtra("desc",des10);
                i.putExtra("gif",g10);
                i.putExtra("video","BCW8kgr8D9c");
                startActivity(i);
            }
        });

        ejer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu11);
                i.putExtra("desc",des11);
                i.putExtra("gif",g11);
                i.putExtra("video","RbeZLKiAk50");
                startActivity(i);
            }
        });

        ejer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu12);
                i.putExtra("desc",des12);
                i.putExtra("gif",g12);
                i.putExtra("video","P4JLDGwpY1w");
                startActivity(i);
            }
        });

        ejer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu13);
                i.putExtra("desc",des13);
                i.putExtra("gif",g13);
                i.putExtra("video","gRpViqO-H6M");
                startActivity(i);
            }
        });

        ejer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu14);
                i.putExtra("desc",des14);
                i.putExtra("gif",g14);
                i.putExtra("video","PCZJbQdYpsI");
                startActivity(i);
            }
        });

        ejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno19.this, DetailActCls.class);
                i.putExtra("titulo",titu15);
                i.putExtra("desc",des15);
                i.putExtra("gif",g15);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });

        // Logs the ads SDK version under TAG for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts ads SDK initialisation; the completion callback is empty, so nothing waits for
        // it, and the banner request below is made independently.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers a test device id, so ad requests from that device are served as test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The monthly subscription flag only decides the container's visibility; the banner is
        // still loaded in both branches.
        boolean enabled = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(enabled == true ){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container defers loadBanner until after layout, when the container has a
        // measured width for getAdSize; if it ran directly here, the width would still be 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // The bar is filled from onTick with the remaining time in tenths of a second.
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it draw mirrored, so the fill runs from the opposite
        // side as the time counts down.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // textView2 shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // Speech must be initialised before any initQueue call; start() and the pause button rely
        // on this happening in onCreate.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close leaves the session: isCanceled makes any running timer's callbacks no-ops, then
        // the session list C6ActN2 is opened.
        close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                // finish() only marks the activity to close, so the startActivity call after it
                // still runs.
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);
            }
        });

        // Opens the system chooser with a store link as plain text.
        share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops; continue resumes it from
                // timeRemaining.
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // The menu pauses the countdown before showing the dialog.
        menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog itself; the instance is not
                // kept.
                new DialogMenu(Clase6Nivel2Entreno19.this);
            }
        });

        // The settings screen pauses the countdown; the voz and pito switches are read again from
        // sharedPref each time they are used.
        settings = findViewById(R.id.buttonEditar);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Must be assigned before any start() or pause tap, because those read the voice and
        // whistle switches from it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue starts the countdown or resumes it from the saved remaining time.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // Pause speaks the pause phrase when voice is enabled, then sets isPaused; the timer stops
        // on its next tick, and timeRemaining keeps the value from the last tick.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz){
                    String text2 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text2);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any running timer with a new one that starts from timeRemaining,
     * and announces the start by voice when enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Read once, so the new timer's length is fixed here; for example, after a pause at 6500
        // ms the new timer runs 6500 ms, not 10000.
        long initialTime = timeRemaining;
        // Cancels the earlier timer so two timers never tick into the same views and both call
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with the remaining time and an interval argument of 100 ms; the callbacks below
        // read the activity's flags on each call.
        countDownTimer = new CountDownTimer(initialTime, 100) {
            public void onTick(long millisUntilFinished) {
                // Updates happen only while running; setting either flag from anywhere makes the
                // next tick cancel this timer instead of updating the views.
                if (!isPaused && !isCanceled) {
                    // Whole seconds by integer division: 6500 ms shows "6", and anything under
                    // 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second drive the bar: 10000 ms gives 100 and 6500 ms gives 65.
                    int progressBarValue = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progressBarValue);
                    // Saved on each active tick so that a later start() resumes from here.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            // Runs when the countdown ends; it first drops out if the user paused or left during
            // the last interval.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" switch is off; a missing key counts as on.
                Boolean pito = sharedPref.getBoolean("pito", true);
                if (pito){
                    SoundPool.playWhistle(getApplicationContext());
                }
                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz){
                    // Announces the first exercise, z63, which matches row 1 and the M1 screen
                    // opened next.
                    String text2 = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text2);
                }
                progressBar.setProgress(0);
                // Moves on to the first exercise screen of this session.
                Intent intent = new Intent(Clase6Nivel2Entreno19.this, M1.class);
                startActivity(intent);
                // Zero animation ids remove the transition animation, so the switch looks instant.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so Back from M1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start phrase is queued after the timer starts, so the countdown runs while it is
        // spoken.
        Boolean voz = sharedPref.getBoolean("voz", true);
        if (voz){
            String text2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text2);
        }
    }

    /**
     * Back behaves like the close button: cancel the countdown, finish, and open C6ActN2 in place
     * of the default back navigation.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN2.class);
        startActivity(intent);
    }

    /**
     * Holds the banner; its visibility follows the monthly subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs, so every lifecycle method checks it before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Pauses the banner before the activity pauses; the countdown is not stopped here.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the activity resumes, mirroring the order in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Releases the banner, then sets isCanceled so that a timer callback arriving after
     * destruction neither updates views nor starts M1.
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
     * Creates a new banner each time and replaces whatever the container held, so the container
     * never holds more than one AdView.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is computed now, after layout, because getAdSize reads the container's width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to density-independent pixels and asks the SDK for an anchored
     * adaptive banner of that width for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Falls back to the full screen width when the container has not been measured yet (width
        // 0).
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.625 gives 411 dp; the cast truncates the fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and preference helpers
     * directly.
     */
    public class DialogMenu {

        /**
         * Does all its work in the constructor: inflate, wire buttons, apply the subscription
         * check, then show.
         */
        DialogMenu(Context con) {
            final Dialog dialog = new Dialog(con);
            // The title bar must be removed before setContentView, otherwise requestWindowFeature
            // fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a tap outside dismisses the dialog without using the close
            // icon.
            dialog.setCancelable(true);
            // Fully transparent, so only the layout's own shapes are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView salir = dialog.findViewById(R.id.buttonCerrar);
            Button monthly = dialog.findViewById(R.id.buttonPro);
            Button moreapps = dialog.findViewById(R.id.buttonOtherApps);
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Hides the subscription button when the monthly flag is stored; otherwise the button
            // stays visible.
            boolean enabled1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (enabled1 == true) {
                monthly.setVisibility(View.GONE);
            } else {
                boolean enabled2 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (!enabled2) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            // Opens the subscription screen and leaves the dialog open behind it.
            monthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Opens the developer's store page in whatever app handles ACTION_VIEW for that link.
            moreapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // Shown last, after every view has been configured.
            dialog.show();
        }
    }
}

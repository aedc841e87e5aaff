/*
 * Runs one fixed workout session screen: it fills fifteen exercise rows with titles, animated
 * previews and a 35-second label, then runs a short lead-in countdown before moving on to the
 * exercise flow. onCreate wires every view and button; start() builds a CountDownTimer whose
 * onTick and onFinish read the shared isPaused and isCanceled flags. Any navigation away sets
 * those flags so the timer stops itself on its next tick. Surviving time is kept in timeRemaining,
 * so a later start() resumes rather than restarts. A banner ad is sized after layout, and the menu
 * dialog reads subscription flags from the same private preference file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for a single session; all of its state lives in the fields below and is touched only
 * from UI callbacks and the timer.
 */
public class Clase5Nivel2Entreno14 extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView textView,textView2;
    private SharedPreferences sharedPref;
    /**
     * Created in onCreate and used for every spoken cue: the start cue, the pause cue and the cue
     * spoken when the countdown ends.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by any handler that opens another screen; the running timer
     * checks it on each tick and cancels itself when it is true.
     */
    private boolean isPaused = false;
    /**
     * Stronger stop used when leaving the screen (close, back, destroy, detail view); onFinish
     * also returns early when it is set, so no next screen is launched.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in countdown, starting at 10 s; each tick overwrites it, so
     * pausing at 6.4 s leaves 6400 here for the next start().
     */
    private long timeRemaining = 10000;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    /**
     * Passed to AdView.setAdUnitId in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Shared Preference used to set premium
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the file name matches PREF_FILE and holds the
        // subscription flags, kept apart from the default preferences that store the voice and
        // whistle settings.
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    /**
     * A key never written reads as false, so a user with no stored subscription is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Constant for Shared Pref file name
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Builds the whole screen in one pass: static content first, then click handlers, ads, timer
     * views and text-to-speech. The countdown itself does not begin until the start button calls
     * start().
     */
    @Override
    protected void onCreate(Bundle collect) {
        super.onCreate(collect);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Declared null and assigned later, so these locals are not effectively final and cannot
        // be captured by the click listeners; copies are made further down for that reason.
        String titu01 = null;
        String des01 = null;
        String g01 = null;

        String titu02 = null;
        String des02 = null;
        String g02 = null;

        String titu03 = null;
        String des03 = null;
        String g03 = null;

        String titu04 = null;
        String des04 = null;
        String g04 = null;

        String titu05 = null;
        String des05 = null;
        String g05 = null;

        String titu06 = null;
        String des06 = null;
        String g06 = null;

        String titu07 = null;
        String des07 = null;
        String g07 = null;

        String titu08 = null;
        String des08 = null;
        String g08 = null;

        String titu09 = null;
        String des09 = null;
        String g09 = null;

        String titu10 = null;
        String des10 = null;
        String g10 = null;

        String titu11 = null;
        String des11 = null;
        String g11 = null;

        String titu12 = null;
        String des12 = null;
        String g12 = null;

        String titu13 = null;
        String des13 = null;
        String g13 = null;

        String titu14 = null;
        String des14 = null;
        String g14 = null;

        String titu15 = null;
        String des15 = null;
        String g15 = null;

        // Header image, day title and plan description shared by the whole session.
        ImageView fondo = (ImageView) findViewById(R.id.image);
        fondo.setImageResource(R.drawable.clases_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        // Row labels in session order; the same string key appears more than once (for example
        // rows 1, 8 and 9), so an exercise can repeat within the session. Each key must match the
        // Gifs field and the Desc_ string used for the same row below.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z78);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z39);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z51);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z12);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z45);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z11);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z15);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z78);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z78);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z38);

        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z22);

        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z74);

        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z45);

        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z33);

        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z79);

        // Glide loads each animated preview into its row asynchronously, so rows may show empty
        // images briefly. The Gifs field per row mirrors the label set above.
        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView01);

        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gifView02);

        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z51)
                .into(gifView03);

        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z12)
                .into(gifView04);

        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z45)
                .into(gifView05);

        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifView06);

        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gifView07);

        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView08);

        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView09);

        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView10);

        GifImageView gifView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z22)
                .into(gifView11);

        GifImageView gifView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gifView12);

        GifImageView gifView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z45)
                .into(gifView13);

        GifImageView gifView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gifView14);

        GifImageView gifView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z79)
                .into(gifView15);

        // Every row shows the same fixed 35 seconds; this value is display only and is not read by
        // the timer in this class.
        final TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("35");

        final TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("35");

        final TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("35");

        final TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");

        final TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");

        final TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");

        final TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");

        final TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");

        final TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");

        final TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");

        final TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("35");

        final TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("35");

        final TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("35");

        final TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("35");

        final TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("35");

        // Each row layout opens the detail screen for its exercise when tapped; row n is paired
        // with the nth title, description and animation prepared next.
        LinearLayout ejerLayout01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejerLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejerLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejerLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejerLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejerLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejerLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejerLayout08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejerLayout09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejerLayout10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejerLayout11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejerLayout12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejerLayout13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejerLayout14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejerLayout15 = findViewById(R.id.layoutEjer15);

        // Title, long description and animation source per row, in the same order as the labels
        // above, gathered to be sent as extras to the detail screen.
        titu01 = getString(R.string.z78);
        des01  = getString(R.string.Desc_z78);
        g01 = Gifs.z78;

        titu02 = getString(R.string.z39);
        des02  = getString(R.string.Desc_z39);
        g02 = Gifs.z39;

        titu03 = getString(R.string.z51);
        des03  = getString(R.string.Desc_z51);
        g03 = Gifs.z51;

        titu04 = getString(R.string.z12);
        des04  = getString(R.string.Desc_z12);
        g04 = Gifs.z12;

        titu05 = getString(R.string.z45);
        des05  = getString(R.string.Desc_z45);
        g05 = Gifs.z45;

        titu06 = getString(R.string.z11);
        des06  = getString(R.string.Desc_z11);
        g06 = Gifs.z11;

        titu07 = getString(R.string.z15);
        des07  = getString(R.string.Desc_z15);
        g07 = Gifs.z15;

        titu08 = getString(R.string.z78);
        des08  = getString(R.string.Desc_z78);
        g08 = Gifs.z78;

        titu09 = getString(R.string.z78);
        des09  = getString(R.string.Desc_z78);
        g09 = Gifs.z78;

        titu10 = getString(R.string.z38);
        des10  = getString(R.string.Desc_z38);
        g10 = Gifs.z38;

        titu11 = getString(R.string.z22);
        des11  = getString(R.string.Desc_z22);
        g11 = Gifs.z22;

        titu12 = getString(R.string.z74);
        des12  = getString(R.string.Desc_z74);
        g12 = Gifs.z74;

        titu13 = getString(R.string.z45);
        des13  = getString(R.string.Desc_z45);
        g13 = Gifs.z45;

        titu14 = getString(R.string.z33);
        des14  = getString(R.string.Desc_z33);
        g14 = Gifs.z33;

        titu15 = getString(R.string.z79);
        des15  = getString(R.string.Desc_z79);
        g15 = Gifs.z79;

        // Effectively final copies so the anonymous listeners can capture them. The numbering is
        // offset: finalTitu(n) goes with finalDes(n-1) and finalG(n-1), so row 2 uses finalTitu2,
        // finalDes1 and finalG1.
        String finalTitu1 = titu01;
        String finalDes = des01;
        String finalDes1 = des02;
        String finalTitu2 = titu02;
        String finalTitu3 = titu03;
        String finalDes2 = des03;
        String finalG = g01;
        String finalG1 = g02;
        String finalG2 = g03;

        String finalTitu4 = titu04;
        String finalDes3 = des04;
        String finalG3 = g04;
        String finalTitu5 = titu05;
        String finalDes4 = des05;
        String finalG4 = g05;
        String finalTitu6 = titu06;
        String finalDes5 = des06;
        String finalG5 = g06;
        String finalTitu7 = titu07;
        String finalDes6 = des07;
        String finalG6 = g07;
        String finalTitu8 = titu08;
        String finalDes7 = des08;
        String finalG7 = g08;
        String finalTitu9 = titu09;
        String finalDes8 = des09;
        String finalG8 = g09;
        String finalTitu10 = titu10;
        String finalDes9 = des10;
        String finalG9 = g10;
        String finalTitu11 = titu11;
        String finalDes10 = des11;
        String finalG10 = g11;
        String finalTitu12 = titu12;
        String finalDes11 = des12;
        String finalG11 = g12;
        String finalTitu13 = titu13;
        String finalDes12 = des13;
        String finalG12 = g13;
        String finalTitu14 = titu14;
        String finalDes13 = des14;
        String finalG13 = g14;
        String finalTitu15 = titu15;
        String finalDes14 = des15;
        String finalG14 = g15;
        // Row handlers share one pattern: set both flags so the countdown stops at its next tick
        // and onFinish will not navigate, then open DetailActCls with "titulo", "desc", "gif" and
        // a per-row "video" id. Rows with the same exercise pass the same video id.
        ejerLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu1);
                intent.putExtra("desc", finalDes);
                intent.putExtra("gif", finalG);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejerLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu2);
                intent.putExtra("desc", finalDes1);
                intent.putExtra("gif", finalG1);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        ejerLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu3);
                intent.putExtra("desc", finalDes2);
                intent.putExtra("gif", finalG2);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);
            }
        });

        ejerLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu4);
                intent.putExtra("desc", finalDes3);
                intent.putExtra("gif", finalG3);
                intent.putExtra("video", "voRLqCVuFsA");
                startActivity(intent);
            }
        });

        ejerLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu5);
                intent.putExtra("desc", finalDes4);
                intent.putExtra("gif", finalG4);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        ejerLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu6);
                intent.putExtra("desc", finalDes5);
                intent.putExtra("gif", finalG5);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        ejerLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu7);
                intent.putExtra("desc", finalDes6);
                intent.putExtra("gif", finalG6);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        ejerLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu8);
                intent.putExtra("desc", finalDes7);
                intent.putExtra("gif", finalG7);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejerLayout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu9);
                intent.putExtra("desc", finalDes8);
                intent.putExtra("gif", finalG8);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejerLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu10);
                intent.putExtra("desc", finalDes9);
                intent.putExtra("gif", finalG9);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        ejerLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu11);
                intent.putExtra("desc", finalDes10);
                intent.putExtra("gif", finalG10);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });

        ejerLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu12);
                intent.putExtra("desc", finalDes11);
                intent.putExtra("gif", finalG11);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        ejerLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu13);
                intent.putExtra("desc", finalDes12);
                intent.putExtra("gif", finalG12);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        ejerLayout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu14);
                intent.putExtra("desc", finalDes13);
                intent.putExtra("gif", finalG13);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        ejerLayout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo",finalTitu15);
                intent.putExtra("desc", finalDes14);
                intent.putExtra("gif", finalG14);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so the banner request below
        // does not wait for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the listed device id as a test device for all later ad requests made through
        // the SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList( "ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Shows the ad container only when the monthly subscription flag is false; other
        // subscription keys are not checked here.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.VISIBLE);

        } else {
            adContainerView.setVisibility(View.GONE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout so adContainerView.getWidth() is known in getAdSize.
                        // It is queued whether or not the container was hidden above, so a banner
                        // is requested in both cases.
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotated half a turn so the bar drains toward the other end as the progress value falls
        // during the countdown.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The second label shows the start prompt until the first tick clears it; the main timer
        // label stays empty until then.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised here so later initQueue calls from start(), the pause button and onFinish
        // have an engine to use.
        ttsManager.init(this);

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Marks the session canceled so a running timer stops, finishes this screen and returns to
        // the C5ActN2 list; onBackPressed does the same.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Pauses the countdown before handing a plain-text share message to the system chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, ("Share with")));
            }
        });

        final ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Pauses the countdown, then builds the dialog; the DialogMenu constructor shows it, so no
        // reference is kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno14.this);
            }
        });

        ImageView buttonEditar = (ImageView)findViewById(R.id.buttonEditar);
        // Pauses before opening the settings screen. The voice and whistle flags are read from
        // sharedPref each time they are needed, so new values apply on the next start().
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences read for the "voz" (speech) and "pito" (whistle) flags; a missing
        // key counts as true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView buttonStart = (ImageView) findViewById(R.id.continuar);
        // Each tap calls start(), which also serves as resume because it begins from
        // timeRemaining.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        final ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        // The pause cue is queued before the flag is set; the timer notices isPaused on its next
        // tick, at most one 100 ms interval later.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String speakString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speakString);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, drops any earlier timer and starts a new one from timeRemaining, so a
     * pause and resume continue from the saved value instead of from 10 s.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling first keeps two timers from updating the views and writing timeRemaining at
        // once after a double tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; the code treats the tick argument as milliseconds left.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Flags are checked on every tick instead of cancelling the timer where they are
                // set, so any handler can stop the countdown just by setting a flag. timeRemaining
                // keeps the last value written.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 7350 ms shows "7", and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms: 7350 ms gives 73, so the full 10 s run starts
                    // near 100 and falls toward 0.
                    int progress = (int) ((millisUntilFinished / 100));
                    progressBar.setProgress(progress);
                    // Saved on every tick so a later start() resumes from here.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Stops a countdown that ends after the user paused or left from starting the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and spoken cue each follow their own setting; both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string used as the first row's title, the exercise that
                    // opens the session.
                    String speakString = getResources().getString(R.string.z78);
                    ttsManager.initQueue(speakString);
                }
                // Resets the bar so it does not show a leftover value.
                progressBar.setProgress(0);

                // Hands control to M1 for the exercises themselves.
                Intent intent = new Intent(Clase5Nivel2Entreno14.this, M1.class);
                startActivity(intent);
                // Zero animation ids suppress the transition for this switch.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task with the same affinity, so
                // back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer is running, so speech and countdown begin
        // together; on resume it is spoken again.
        if (sharedPref.getBoolean("voz", true)) {
            String speakString = getResources().getString(R.string.start2);
            ttsManager.initQueue(speakString);
        }
    }

    @Override
    public void onBackPressed(){
        // Setting isCanceled before finishing stops the timer's next tick and blocks onFinish from
        // opening M1 after the user left.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume; adView is
        // null until loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // adView stays null if the posted loadBanner has not run yet, hence the check.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the ad view; setting isCanceled also stops a timer that is still ticking after
        // the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call and replaces whatever the container held, so a repeated call
     * leaves only one banner.
     */
    private void loadBanner() {
        // Create the ad view
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears earlier children so views do not pile up in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size depends on the container width, which is why this method is queued with post()
        // in onCreate.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent pixels, the unit the
     * adaptive banner size expects.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width is 0 if the container has not been laid out or is GONE; the full screen width is
        // used then.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: 1080 px at density 2.75 gives 392 after the int cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);
        // The returned height follows the current orientation, which is fixed to portrait in
        // onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //******************************************
    // Menu Displays
    //******************************************

    public class DialogMenu {
        /**
         * Builds, wires and shows the dialog in one go; callers only construct it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses the dialog; the countdown stays paused until the user
                    // taps start.
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button; the other lookups have no effect
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);

            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; the Pro button is hidden for monthly
                    // subscribers, so this runs only for others.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the store's developer listing in whatever app handles ACTION_VIEW for the
            // link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown last, after every button is wired.
            dialog.show();
        }
    }

}

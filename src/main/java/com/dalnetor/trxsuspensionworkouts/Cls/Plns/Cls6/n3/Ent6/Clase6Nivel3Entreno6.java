/*
 * Drives one workout-day screen. Fifteen exercise rows each get a title, a Glide-loaded GIF and a
 * fixed seconds label, and tapping a row opens a detail screen. The continue button calls start(),
 * which counts down from timeRemaining; if the countdown ends uninterrupted it may whistle and
 * speak, then opens M1 and clears this task. Every click handler and timer callback shares the
 * isPaused and isCanceled flags: handlers set them and the timer checks them to stop itself. A
 * banner ad is sized after layout, and subscription flags in a private preference file hide the ad
 * container and the menu's Pro button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single activity for this day. Its countdown lives in the fields below and is driven only through
 * start() and the two shared flags.
 */
public class Clase6Nivel3Entreno6 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";
    /**
     * Holds the banner. It is hidden when the monthly subscription flag is set, and its measured
     * width decides the ad size in getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Created in loadBanner after layout, so it is null until then. The lifecycle methods check
     * for null before pausing, resuming or destroying it.
     */
    private AdView adView;

    /**
     * Rotated 180 degrees in onCreate, which changes where its progress is drawn from. Each live
     * tick sets it to the remaining milliseconds divided by 100.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole remaining seconds. textView2 starts with the start prompt and is
     * cleared on the first live tick.
     */
    private TextView textView, textView2;
    /**
     * Name of the private preference file that stores subscription flags. It is kept apart from
     * the default preferences that hold the "voz" and "pito" flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Queues the pause, start and finish prompts. It is created and initialised in onCreate before
     * any button can call start().
     */
    private TTSManager ttsManager = null;
    /**
     * Default shared preferences. They are read for the "voz" flag, which gates speech, and the
     * "pito" flag, which gates the whistle; both count as on when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by the pause button and by every handler that opens another screen. While it is true the
     * timer cancels itself on its next tick, and only start() clears it.
     */
    private boolean isPaused = false;

    /**
     * Set when the screen is closed, when a row's detail view is opened, and in onDestroy. Like
     * isPaused it stops the timer, and it also makes onFinish return without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept. start() cancels the previous one before replacing it, so repeated
     * taps on continue do not leave an older countdown running next to the new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left in the countdown, 10000 at first. Each live tick overwrites it, so a later
     * start() resumes from the last tick and not from the beginning. Example: paused at 6300 ms,
     * the next start() counts down from 6300.
     */
    private long timeRemaining = 10000;

    /**
     * Opens PREF_FILE on the application context with mode 0, the private mode.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor for PREF_FILE. A caller must commit or apply it before anything is
     * written.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Reads a subscription flag by key. A missing key counts as false.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }
    /**
     * Writes a subscription flag with commit, which stores it synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Ad unit identifier given to each banner that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen once: content, row listeners, ads, timer views, speech and
        // toolbar buttons. The countdown itself does not run until continue is tapped.
        super.onCreate(savedInstanceState);

        // Locks portrait, so rotating the device does not recreate the activity and reset the
        // countdown held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        // Header image, followed by the day's title and description.
        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);

        TextView tituloC = (TextView) findViewById(R.id.titulo);
        tituloC.setText(R.string.dia7);

        TextView descC = (TextView) findViewById(R.id.desc);
        descC.setText(R.string.Desc_planes_12);

        // Row labels. Each slot's string key must match that slot's GIF, its titu/des/g triple and
        // its listener further down, because the four blocks are paired only by position. Slots 9
        // and 13 repeat the exercises of slots 1 and 5.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z01);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z02);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z63);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z07);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z28);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z11);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z15);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z78);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z01);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z38);

        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z22);

        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z73);

        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z28);

        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z32);

        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z102);

        // Glide loads each GIF reference from Gifs into its row. The keys follow the same slot
        // order as the labels above.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.z01)
                .into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.z02)
                .into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.z63)
                .into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.z07)
                .into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.z28)
                .into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.z11)
                .into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.z15)
                .into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.z78)
                .into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.z01)
                .into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.z38)
                .into(gif10);
        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.z22)
                .into(gif11);
        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.z73)
                .into(gif12);
        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.z28)
                .into(gif13);
        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.z32)
                .into(gif14);
        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.z102)
                .into(gif15);

        // Every row shows a fixed 45. The countdown runs from timeRemaining and never reads these
        // labels.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("45");

        // Clickable row containers, one per exercise, each given a listener further down.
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

        // Resolved once here and captured by the anonymous listeners, which need final locals.
        // Each triple holds the title, description and GIF reference for one slot.
        final String titu01 = getString(R.string.z01);
        final String des01 = getString(R.string.Desc_z01);
        final String g01 = Gifs.z01;
        final String titu02 = getString(R.string.z02);
        final String des02 = getString(R.string.Desc_z02);
        final String g02 = Gifs.z02;
        final String titu03 = getString(R.string.z63);
        final String des03 = getString(R.string.Desc_z63);
        final String g03 = Gifs.z63;
        final String titu04 = getString(R.string.z07);
        final String des04 = getString(R.string.Desc_z07);
        final String g04 = Gifs.z07;
        final String titu05 = getString(R.string.z28);
        final String des05 = getString(R.string.Desc_z28);
        final String g05 = Gifs.z28;
        final String titu06 = getString(R.string.z11);
        final String des06 = getString(R.string.Desc_z11);
        final String g06 = Gifs.z11;
        final String titu07 = getString(R.string.z15);
        final String des07 = getString(R.string.Desc_z15);
        final String g07 = Gifs.z15;
        final String titu08 = getString(R.string.z78);
        final String des08 = getString(R.string.Desc_z78);
        final String g08 = Gifs.z78;
        final String titu09 = getString(R.string.z01);
        final String des09 = getString(R.string.Desc_z01);
        final String g09 = Gifs.z01;
        final String titu10 = getString(R.string.z38);
        final String des10 = getString(R.string.Desc_z38);
        final String g10 = Gifs.z38;
        final String titu11 = getString(R.string.z22);
        final String des11 = getString(R.string.Desc_z22);
        final String g11 = Gifs.z22;
        final String titu12 = getString(R.string.z73);
        final String des12 = getString(R.string.Desc_z73);
        final String g12 = Gifs.z73;
        final String titu13 = getString(R.string.z28);
        final String des13 = getString(R.string.Desc_z28);
        final String g13 = Gifs.z28;
        final String titu14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;
        final String titu15 = getString(R.string.z102);
        final String des15 = getString(R.string.Desc_z102);
        final String g15 = Gifs.z102;

        // Each row handler sets both flags before leaving, so a running countdown cancels on its
        // next tick. On return the user must tap continue, because start() is the only place the
        // flags are cleared. The extras go to DetailActCls under the keys titulo, desc, gif and
        // video.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu01);
                startIntent.putExtra("desc", des01);
                startIntent.putExtra("gif", g01);
                // Fixed video identifier for this slot. Slot 9 reuses the value of slot 1 and slot
                // 13 the value of slot 5, matching their repeated exercises.
                startIntent.putExtra("video", "qcRAk5ydfu0");
                startActivity(startIntent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu02);
                startIntent.putExtra("desc", des02);
                startIntent.putExtra("gif", g02);
                startIntent.putExtra("video", "sNKyT22Drak");
                startActivity(startIntent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu03);
                startIntent.putExtra("desc", des03);
                startIntent.putExtra("gif", g03);
                startIntent.putExtra("video", "W-whbDygCLM");
                startActivity(startIntent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu04);
                startIntent.putExtra("desc", des04);
                startIntent.putExtra("gif", g04);
                startIntent.putExtra("video", "HPfyY8XATxo");
                startActivity(startIntent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu05);
                startIntent.putExtra("desc", des05);
                startIntent.putExtra("gif", g05);
                startIntent.putExtra("video", "RpBphrBnkzM");
                startActivity(startIntent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu06);
                startIntent.putExtra("desc", des06);
                startIntent.putExtra("gif", g06);
                startIntent.putExtra("video", "FgA3zq0ygXE");
                startActivity(startIntent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu07);
                startIntent.putExtra("desc", des07);
                startIntent.putExtra("gif", g07);
                startIntent.putExtra("video", "SzlE8B9SV6U");
                startActivity(startIntent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu08);
                startIntent.putExtra("desc", des08);
                startIntent.putExtra("gif", g08);
                startIntent.putExtra("video", "P4JLDGwpY1w");
                startActivity(startIntent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu09);
                startIntent.putExtra("desc", des09);
                startIntent.putExtra("gif", g09);
                startIntent.putExtra("video", "qcRAk5ydfu0");
                startActivity(startIntent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu10);
                startIntent.putExtra("desc", des10);
                startIntent.putExtra("gif", g10);
                startIntent.putExtra("video", "8XToAM3I8YE");
                startActivity(startIntent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu11);
                startIntent.putExtra("desc", des11);
                startIntent.putExtra("gif", g11);
                startIntent.putExtra("video", "8DfxDglAL5Y");
                startActivity(startIntent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu12);
                startIntent.putExtra("desc", des12);
                startIntent.putExtra("gif", g12);
                startIntent.putExtra("video", "CfPpScpPQVc");
                startActivity(startIntent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu13);
                startIntent.putExtra("desc", des13);
                startIntent.putExtra("gif", g13);
                startIntent.putExtra("video", "RpBphrBnkzM");
                startActivity(startIntent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu14);
                startIntent.putExtra("desc", des14);
                startIntent.putExtra("gif", g14);
                startIntent.putExtra("video", "PCZJbQdYpsI");
                startActivity(startIntent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true; // Marcar como pausado
                isCanceled = true; // Marcar como cancelado
                Intent startIntent = new Intent(Clase6Nivel3Entreno6.this, DetailActCls.class);
                startIntent.putExtra("titulo", titu15);
                startIntent.putExtra("desc", des15);
                startIntent.putExtra("gif", g15);
                startIntent.putExtra("video", "qWGC6RQJqGk");
                startActivity(startIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing waits for initialisation to finish. The banner load is posted separately
            // below.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Runs in onCreate, while loadBanner only runs after layout through the posted Runnable,
        // so the banner request is built after this configuration is set.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here; it decides whether the ad container
        // is hidden or shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs once the container has been laid out, so getAdSize can read
                                // its real width. It is posted whether or not the container was
                                // hidden above.
                                loadBanner();
                            }
                        });
        // Timer views. The bar is flipped by the rotation, and textView2 shows the start prompt
        // until the first live tick clears it.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // Inicializa tts
        ttsManager = new TTSManager();
        // Initialised here so the speech calls in start(), the pause handler and onFinish have an
        // engine to queue on.
        ttsManager.init(this);

        ImageView cerrarIcon = findViewById(R.id.buttonClose);
        cerrarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close cancels the countdown so onFinish cannot also navigate. It then finishes
                // this activity and opens C6ActN3; onBackPressed does the same.
                isCanceled = true; // Marcar como cancelado
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView compartirIcon = findViewById(R.id.buttonShare);
        compartirIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses. The countdown stops on its next tick and resumes from
                // timeRemaining when continue is tapped. The app's store link is sent as plain
                // text through a chooser.
                isPaused = true; // Marcar como pausado
                final String appPackageName = "com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+appPackageName);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menuIcon = findViewById(R.id.buttonMenu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogMenu constructor builds and shows the dialog itself, so creating it is
                // enough. The timer stays paused after the dialog closes until continue is tapped.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno6.this);
            }
        });

        ImageView editarIcon = findViewById(R.id.buttonEditar);
        editarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen. sharedPref is queried at each use and not copied, so
                // a changed "voz" or "pito" flag takes effect at the next prompt.
                isPaused = true;
                Intent ajustes = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(ajustes);
            }
        });

        // Fetched in onCreate, before continue or pause can be tapped, since both read flags from
        // it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuarButton = (ImageView) findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from timeRemaining after any pause or detail
                // visit.
                start();
            }
        });

        ImageView pausaButton = (ImageView) findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause prompt depends on "voz", which is true when unset. The timer
                // only stops at its next tick, when it sees isPaused.
                if (sharedPref.getBoolean("voz",true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true; // Marcar como pausado
            }
        });

        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any running timer with one that counts from timeRemaining, then
     * queues the start prompt after the timer has started.
     */
    private void start(){
        isPaused = false; // Marcar como no pausado
        isCanceled = false; // Marcar como no cancelado
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Progress is the remaining milliseconds divided by 100, so 10000 ms maps to 100. Example:
        // at 4570 ms the bar reads 45 and the label reads 4, since integer division drops the
        // fraction.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The handlers only set flags; the cancel happens here. So the stop takes effect
                // at the next tick after a flag is set, and timeRemaining keeps the last value
                // seen before it.
                if (isPaused || isCanceled) {
                    cancel(); // Cancela el temporizador
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Guarda el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Returns early, so a timer that reaches its end after a pause, cancel or destroy
                // plays no sound and does not open M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the speech are each gated by their own default-preference flag,
                // treated as true when unset.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    Resources res = getResources();
                    String text = res.getString(R.string.z01);
                    ttsManager.initQueue(text);
                }
                // Empties the bar, then opens M1 with no transition animation. finishAffinity then
                // closes this activity and the ones below it in the task, so back from M1 does not
                // lead here.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno6.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so it is spoken on every start and every resume
        // while "voz" is on.
        if (sharedPref.getBoolean("voz",true)) {
            Resources res = getResources();
            String text = res.getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    @Override
    public void onBackPressed() {
        // Back behaves like the close icon: it cancels the countdown, finishes this activity and
        // opens C6ActN3.
        isCanceled = true; // Marcar como cancelado
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    @Override
    public void onPause() {
        // Pauses the banner together with the activity. The field stays null until loadBanner has
        // run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when resuming the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume. The countdown is not resumed here and waits for
        // continue.
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner and sets isCanceled. A countdown still pending then stops at its
        // next tick, and its onFinish does nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Each call creates a new AdView and clears the container before adding it, so the
        // container holds only this banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size depends on the container width measured after layout, which is why this method
        // is called from the posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /** Determine the adaptive ad size. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Converts the container's pixel width to density-independent pixels. Example: 1080 px at
        // density 2.75 gives 392 dp after the int cast drops the fraction.
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A width of zero means the container has not been measured, so the full screen width
            // in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner size that fits this width in the current
        // orientation.
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its handlers can use the activity's startActivity and preference helpers.
     * All of its work happens in the constructor, which ends by showing the dialog.
     */
    public class DialogMenu {
        DialogMenu (Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back dismisses it. The transparent window background lets the
            // dialog_menu layout draw its own shape.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The Pro button is hidden only when the monthly subscription flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen, starting it with the application context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page with ACTION_VIEW and leaves the choice of
                    // handler to the system.
                    final String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                }
            });
            // Called last, so every listener and visibility change is in place before the user can
            // tap anything.
            dialog.show();
        }
    }
}

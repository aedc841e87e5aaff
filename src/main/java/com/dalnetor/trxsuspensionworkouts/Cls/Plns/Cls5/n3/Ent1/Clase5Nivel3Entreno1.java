/*
 * Activity for one workout day that lists fifteen exercises and runs a countdown before the first
 * exercise. onCreate fills each row's name, GIF and fixed "45" label, and wires each row to a
 * detail screen. The start button builds a timer that counts down timeRemaining, then gives a
 * whistle and voice cue, opens M1 and clears the task. isPaused and isCanceled are shared by the
 * click handlers, lifecycle callbacks and the timer: a handler sets them and the timer cancels
 * itself on its next tick. A banner ad is loaded once the container is laid out, and the container
 * is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one workout day. Subscription flags live in the PREF_FILE store, while voice and
 * whistle settings come from the default preferences held in sharedPref.
 */
public class Clase5Nivel3Entreno1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the subscription flags, keyed by the
     * subscription ids from SubsActivity. It is a different store from the default preferences
     * read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the returned object does
     * not hold on to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a device with no saved purchase counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(sku, false);
    }

    /**
     * commit writes the change synchronously on the calling thread, so a read made right after
     * this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    /**
     * Set by every handler that leaves or interrupts the screen. The running timer checks it on
     * each tick and cancels itself, and start clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good or a detail screen is opened. Besides stopping the
     * timer, it makes onFinish return early so M1 is not launched from a screen the user already
     * left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; 10000 gives a 10-second lead-in. onTick overwrites it with
     * the last remaining time it showed, so pressing start again resumes rather than restarts.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    private TTSManager ttsManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is only used in portrait. The lock also stops rotation from recreating the
        // activity, which would throw away the timer state held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this day, set from fixed resources.
        ImageView imagenClases = (ImageView) findViewById(R.id.image);
        imagenClases.setImageResource(R.drawable.clases_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia1);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);

        // Each numbered text view gets an exercise name. The same string ids are used below for
        // the GIFs, the detail extras and the first spoken cue, so a change here must be mirrored
        // in those places.
        TextView textView01 = (TextView) findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = (TextView) findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = (TextView) findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = (TextView) findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = (TextView) findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = (TextView) findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = (TextView) findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = (TextView) findViewById(R.id.text08);
        textView08.setText(R.string.z37);
        TextView textView09 = (TextView) findViewById(R.id.text09);
        textView09.setText(R.string.z32);
        TextView textView10 = (TextView) findViewById(R.id.text10);
        textView10.setText(R.string.z64);
        TextView textView11 = (TextView) findViewById(R.id.text11);
        textView11.setText(R.string.z33);
        TextView textView12 = (TextView) findViewById(R.id.text12);
        textView12.setText(R.string.z55);
        TextView textView13 = (TextView) findViewById(R.id.text13);
        textView13.setText(R.string.z49);
        TextView textView14 = (TextView) findViewById(R.id.text14);
        textView14.setText(R.string.z43);
        TextView textView15 = (TextView) findViewById(R.id.text15);
        textView15.setText(R.string.z75);

        // Glide loads the animated source from the matching Gifs constant into each GifImageView,
        // and it ties each load to this activity's lifecycle.
        GifImageView gifImageView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);

        GifImageView gifImageView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);

        GifImageView gifImageView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);

        GifImageView gifImageView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);

        GifImageView gifImageView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);

        GifImageView gifImageView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);

        // Each duration label is a fixed string. The countdown does not read these labels and does
        // not update them.
        TextView timer01 = (TextView) findViewById(R.id.secs01);
        timer01.setText("45");

        TextView timer02 = (TextView) findViewById(R.id.secs02);
        timer02.setText("45");

        TextView timer03 = (TextView) findViewById(R.id.secs03);
        timer03.setText("45");

        TextView timer04 = (TextView) findViewById(R.id.secs04);
        timer04.setText("45");

        TextView timer05 = (TextView) findViewById(R.id.secs05);
        timer05.setText("45");

        TextView timer06 = (TextView) findViewById(R.id.secs06);
        timer06.setText("45");

        TextView timer07 = (TextView) findViewById(R.id.secs07);
        timer07.setText("45");

        TextView timer08 = (TextView) findViewById(R.id.secs08);
        timer08.setText("45");

        TextView timer09 = (TextView) findViewById(R.id.secs09);
        timer09.setText("45");

        TextView timer10 = (TextView) findViewById(R.id.secs10);
        timer10.setText("45");

        TextView timer11 = (TextView) findViewById(R.id.secs11);
        timer11.setText("45");

        TextView timer12 = (TextView) findViewById(R.id.secs12);
        timer12.setText("45");

        TextView timer13 = (TextView) findViewById(R.id.secs13);
        timer13.setText("45");

        TextView timer14 = (TextView) findViewById(R.id.secs14);
        timer14.setText("45");

        TextView timer15 = (TextView) findViewById(R.id.secs15);
        timer15.setText("45");

        LinearLayout ejer01Layout = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout ejer02Layout = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout ejer03Layout = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout ejer04Layout = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout ejer05Layout = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout ejer06Layout = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout ejer07Layout = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout ejer08Layout = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout ejer09Layout = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout ejer10Layout = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout ejer11Layout = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout ejer12Layout = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout ejer13Layout = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout ejer14Layout = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout ejer15Layout = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Names and descriptions are resolved once here. Each set is captured as a final local, so
        // the anonymous click listeners below can use the localized text when they run.
        final String titu01 = getString( R.string.z11 );
        final String des01 = getString( R.string.Desc_z11 );
        final String g01 = Gifs.z11;
        final String titu02 = getString( R.string.z15 );
        final String des02 = getString( R.string.Desc_z15 );
        final String g02 = Gifs.z15;
        final String titu03 = getString( R.string.z78 );
        final String des03 = getString( R.string.Desc_z78 );
        final String g03 = Gifs.z78;
        final String titu04 = getString( R.string.z01 );
        final String des04 = getString( R.string.Desc_z01 );
        final String g04 = Gifs.z01;
        final String titu05 = getString( R.string.z38 );
        final String des05 = getString( R.string.Desc_z38 );
        final String g05 = Gifs.z38;
        final String titu06 = getString( R.string.z73 );
        final String des06 = getString( R.string.Desc_z73 );
        final String g06 = Gifs.z73;
        final String titu07 = getString( R.string.z102 );
        final String des07 = getString( R.string.Desc_z102 );
        final String g07 = Gifs.z102;
        final String titu08 = getString( R.string.z37 );
        final String des08 = getString( R.string.Desc_z37 );
        final String g08 = Gifs.z37;
        final String titu09 = getString( R.string.z32 );
        final String des09 = getString( R.string.Desc_z32 );
        final String g09 = Gifs.z32;
        final String titu10 = getString( R.string.z64 );
        final String des10 = getString( R.string.Desc_z64 );
        final String g10 = Gifs.z64;
        final String titu11 = getString( R.string.z33 );
        final String des11 = getString( R.string.Desc_z33 );
        final String g11 = Gifs.z33;
        final String titu12 = getString( R.string.z55 );
        final String des12 = getString( R.string.Desc_z55 );
        final String g12 = Gifs.z55;
        final String titu13 = getString( R.string.z49 );
        final String des13 = getString( R.string.Desc_z49 );
        final String g13 = Gifs.z49;
        final String titu14 = getString( R.string.z43 );
        final String des14 = getString( R.string.Desc_z43 );
        final String g14 = Gifs.z43;
        final String titu15 = getString( R.string.z75 );
        final String des15 = getString( R.string.Desc_z75 );
        final String g15 = Gifs.z75;

        // Tapping a row opens the detail screen for that exercise. Extras are passed under the
        // keys "titulo", "desc", "gif" and "video", which DetailActCls must read under the same
        // names. The fourteen rows below follow the same pattern with their own index.
        ejer01Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both flags are set so a running countdown cancels on its next tick and cannot
                // jump to M1 while the detail screen is open. On return the user must press start
                // again, which clears the flags and resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed identifier per exercise. It is unrelated to the GIF
                // source passed under "gif".
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        // Second row; it differs from the first only in its captured strings and video identifier.
        ejer02Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        ejer03Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejer04Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        ejer05Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        ejer06Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        ejer07Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        ejer08Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        ejer09Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        ejer10Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        ejer11Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        ejer12Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        ejer13Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        ejer14Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        // Last row, paired with the fifteenth name, GIF and label.
        ejer15Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Mobile Ads SDK initialization.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests from the device ids in this list are served as test ads. The configuration is
        // global to the Mobile Ads SDK, not limited to this screen.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag decides whether the ad container is hidden; a missing
        // key reads as false and leaves it visible.
        if (getSubscribeItemValueFromPref( SubsActivity.monthlyId )){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Progress is driven directly from the remaining milliseconds in onTick.
        this.progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws its fill from the opposite end and upside down.
        progressBar.setRotation(180);
        this.textView = findViewById(R.id.timer);
        this.textView2 = findViewById(R.id.timer2);
        // Until start is pressed, the second timer text shows the start prompt. The first onTick
        // clears it.
        textView2.setText(R.string.start);

        // The same TTSManager instance is used for the start, pause and first-exercise cues, so it
        // must be initialized with this activity before any button can be pressed.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close finishes this screen and reopens the level list CActN3. isCanceled makes a running
        // timer stop and keeps onFinish from launching M1 afterwards.
        ImageView btn_close = findViewById(R.id.buttonClose);
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        // Share only sets isPaused, so the countdown stops on its next tick but keeps
        // timeRemaining for a later start. The text goes out through the system chooser as a
        // plain-text ACTION_SEND.
        ImageView btn_share = findViewById(R.id.buttonShare);
        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        // The menu pauses the timer first; the DialogMenu constructor builds and shows the dialog,
        // so no reference needs to be kept.
        ImageView btn_menu = findViewById(R.id.buttonMenu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase5Nivel3Entreno1.this);
            }
        });

        // Opening settings pauses the countdown, so a change to the voice or whistle options takes
        // effect on the next start.
        ImageView btn_editar = findViewById(R.id.buttonEditar);
        btn_editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences, read by key at the moment each cue fires: "voz" controls spoken
        // cues and "pito" the whistle. A missing key reads as true, so both cues are on by
        // default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView btn_start = findViewById(R.id.continuar);
        btn_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        // The pause phrase is spoken right away, but the countdown only stops at its next tick, at
        // most one tick interval later.
        ImageView btn_pause = findViewById(R.id.pausa);
        btn_pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // The class does not override onNewIntent, so this hands the launch intent to the
        // inherited handler.
        onNewIntent(getIntent());
    }

    /**
     * Starts the countdown from timeRemaining: a full 10 seconds on the first press, or the time
     * left when it was last stopped.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        // Cuenta atrás previa al primer ejercicio
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval is 100 ms. Every remaining-time value l is treated as milliseconds and
        // drives both the text and the progress bar.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long l) {
                // A paused or cancelled flag stops the timer from inside its own callback.
                // timeRemaining is left at the last value shown, which is what start resumes from.
                if(isPaused||isCanceled){
                    cancel();

                } else {
                    // Integer division truncates the seconds: l = 9950 shows "9" and l = 999 shows
                    // "0", so the display reaches 0 about a second before onFinish.
                    textView.setText(String.valueOf(l/1000));
                    textView2.setText("");
                    // Dividing by 100 maps the 10000 ms lead-in onto 0..100; for example l = 6300
                    // gives progress 63.
                    int progressValue = (int) (l/100);
                    progressBar.setProgress(progressValue);
                    // Saving l here lets a later start resume. With l = 6300 at pause, the next
                    // start runs a 6300 ms timer that shows "6".
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // This guard covers a flag set after the last tick but before the finish callback,
                // for example by a tap in that gap.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name of the first exercise are both gated by the
                // current default preferences. The spoken string id matches the first row's name.
                if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle( getApplicationContext() ); }
                if (sharedPref.getBoolean("voz", true)) {
                    String text0 = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text0);
                }
                progressBar.setProgress(0);

                // M1 is opened without a transition animation. finishAffinity then closes this
                // activity and those below it with the same affinity, so back from M1 does not
                // return to this countdown.
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();

        // The start cue is queued after the timer is created, so the spoken prompt plays as the
        // countdown begins.
        if (sharedPref . getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /** Cuando se presione el botón "atrás". */
    @Override
    public void onBackPressed() {
        // Back behaves like the close button. It cancels the timer and returns to CActN3 instead
        // of the previous screen on the stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle callback checks
        // for null before forwarding to the banner.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass call. isCanceled then makes any timer
        // still running cancel at its next tick without launching M1 from a destroyed screen.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new AdView each time it runs. removeAllViews keeps the container from stacking
     * banners if this is called again.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is taken after the view is attached; it depends on the container width measured
        // once layout has run.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner in the current orientation.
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
        // For example, 1080 px at density 2.625 gives 411 dp; the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class, so its listeners can read the subscription preferences and start
     * activities through the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed with back or an outside tap as well as with the close
            // icon.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView btn_cerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button btn_pro = dialog.findViewById(R.id.buttonPro);
            final Button btn_otherApps = dialog.findViewById(R.id.buttonOtherApps);

            btn_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is stored; otherwise it
            // stays visible and opens SubsActivity.
            if ( getSubscribeItemValueFromPref( SubsActivity.monthlyId ) ) {
                btn_pro.setVisibility(View.GONE);

            } else if ( !getSubscribeItemValueFromPref( SubsActivity.biyearlyId ) ) {
                getSubscribeItemValueFromPref( SubsActivity.yearlyId );
            }

            btn_pro.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page through an ACTION_VIEW intent, which the system
            // routes to any app that can handle the address.
            btn_otherApps . setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=6714107968326890021"));
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, after all views and listeners are set.
            dialog.show();
        }
    }
}

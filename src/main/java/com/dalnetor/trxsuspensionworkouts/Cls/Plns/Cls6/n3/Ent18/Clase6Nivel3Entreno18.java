/*
 * Shows one workout day as a list of fifteen exercise rows, each with a title, an animated GIF and
 * a fixed "35" label, and runs a ten-second start countdown before moving on to the next screen.
 * Tapping a row sets the shared isPaused and isCanceled flags and opens a detail screen with that
 * row's title, description, GIF key and video id. start() builds a fresh timer from timeRemaining;
 * every tick checks those two flags, so pausing, cancelling or leaving the screen only needs to
 * flip a flag. A countdown that finishes uninterrupted plays a whistle, speaks a cue, opens M1 and
 * finishes this task's activities. A banner ad is loaded once the container has been laid out, and
 * the container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds all countdown state in fields, so the click listeners, the timer callbacks and the
 * lifecycle methods all see the same isPaused, isCanceled and timeRemaining values.
 */
public class Clase6Nivel3Entreno18 extends AppCompatActivity {

    /**
     * Tag used only for the SDK version log line in onCreate.
     */
    private static final String TAG = "MyActivity";


    private ProgressBar progressBar;

    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause button, the share, menu and edit buttons and every exercise row; cleared
     * only by start(). The running timer polls it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen, by the close button, back, a row tap or onDestroy.
     * While it is true, the timer cancels itself and onFinish skips the navigation to M1.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current timer so that start() can cancel it before creating a new one. This keeps
     * two timers from ever ticking at the same time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds, starting at 10 s. Each uncancelled tick overwrites it,
     * so a later start() resumes from the last tick. For example, a pause at 6300 ms makes the
     * next timer run for 6300 ms.
     */
    private long timeRemaining = 10000;
    /**
     * Created and initialised in onCreate. It speaks the pause, start and finish cues whenever the
     * "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences that hold the "voz" and "pito" switches. This store is separate from the
     * PREF_FILE store, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;


    /**
     * Banner unit id that loadBanner hands to each new AdView.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until loadBanner runs after layout, which is why onPause, onResume and onDestroy
     * each check it for null first.
     */
    private AdView adView;
    private FrameLayout adContainerView;



    //SUBS
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the named store with mode 0, which is Context.MODE_PRIVATE. It does not read the
     * default preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on every call, so each save is a separate edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads with a default of false, so a key that was never saved counts as not subscribed and
     * the ad stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {

        return getPreferenceObject().getBoolean(key, false);

    }

    /**
     * commit() writes synchronously and returns a success boolean, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {

        getPreferenceEditObject().putBoolean(key, value).commit();

    }








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait, so the layout and the banner width are only ever measured
        // in one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView img01 = findViewById(R.id.image);
        img01.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia23);

        TextView desc01 = findViewById(R.id.desc);
        desc01.setText(R.string.Desc_planes_12);

        // The row texts reuse string resources: z78 appears in rows 1, 8 and 9, and z45 in rows 5
        // and 13. Each row's title, GIF and detail extras must keep using the same key so that
        // they match.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z78);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z39);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z51);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z12);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z45);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z78);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z78);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z38);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z74);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z45);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z33);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z79);

        // Glide loads each Gifs constant into its view, in the same order as the text rows above.
        // Changing one row means editing its text, its GIF, its detail strings and its video id
        // together.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z78).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z39).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z51).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z12).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z45).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z11).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z15).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z78).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z78).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z38).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z22).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z74).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z45).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z33).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(Clase6Nivel3Entreno18.this).load(Gifs.z79).into(gif15);

        // These labels are display text only. The countdown runs from timeRemaining and never
        // reads them.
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

            // The strings are resolved once here and captured by the listeners below, which must
            // stay effectively final locals to be used inside the anonymous classes.
            String titu01 = getString(R.string.z78);
            String des01 = getString(R.string.Desc_z78);
            String g01 = Gifs.z78;

            String titu02 = getString(R.string.z39);
            String des02 = getString(R.string.Desc_z39);
            String g02 = Gifs.z39;

            String titu03 = getString(R.string.z51);
            String des03 = getString(R.string.Desc_z51);
            String g03 = Gifs.z51;

            String titu04 = getString(R.string.z12);
            String des04 = getString(R.string.Desc_z12);
            String g04 = Gifs.z12;

            String titu05 = getString(R.string.z45);
            String des05 = getString(R.string.Desc_z45);
            String g05 = Gifs.z45;

            String titu06 = getString(R.string.z11);
            String des06 = getString(R.string.Desc_z11);
            String g06 = Gifs.z11;

            String titu07 = getString(R.string.z15);
            String des07 = getString(R.string.Desc_z15);
            String g07 = Gifs.z15;

            String titu08 = getString(R.string.z78);
            String des08 = getString(R.string.Desc_z78);
            String g08 = Gifs.z78;

            String titu09 = getString(R.string.z78);
            String des09 = getString(R.string.Desc_z78);
            String g09 = Gifs.z78;

            String titu10 = getString(R.string.z38);
            String des10 = getString(R.string.Desc_z38);
            String g10 = Gifs.z38;

            String titu11 = getString(R.string.z22);
            String des11 = getString(R.string.Desc_z22);
            String g11 = Gifs.z22;

            String titu12 = getString(R.string.z74);
            String des12 = getString(R.string.Desc_z74);
            String g12 = Gifs.z74;

            String titu13 = getString(R.string.z45);
            String des13 = getString(R.string.Desc_z45);
            String g13 = Gifs.z45;

            String titu14 = getString(R.string.z33);
            String des14 = getString(R.string.Desc_z33);
            String g14 = Gifs.z33;

            String titu15 = getString(R.string.z79);
            String des15 = getString(R.string.Desc_z79);
            String g15 = Gifs.z79;


            // Each row handler sets both flags before leaving, so a running countdown cancels at
            // its next tick and cannot open M1 over the detail screen. Coming back and pressing
            // continue resets both flags through start().
            layoutEjer01.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu01);
                    intent.putExtra("desc", des01);
                    intent.putExtra("gif", g01);
                    // Video id passed with the row. Rows that share an exercise also share an id,
                    // for example rows 1, 8 and 9.
                    intent.putExtra("video", "P4JLDGwpY1w");
                    startActivity(intent);
                }
            });
            layoutEjer02.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu02);
                    intent.putExtra("desc", des02);
                    intent.putExtra("gif", g02);
                    intent.putExtra("video", "GzjEFH4ioqY");
                    startActivity(intent);
                }
            });
            layoutEjer03.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu03);
                    intent.putExtra("desc", des03);
                    intent.putExtra("gif", g03);
                    intent.putExtra("video", "_GCwqq-gKc4");
                    startActivity(intent);
                }
            });
            layoutEjer04.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu04);
                    intent.putExtra("desc", des04);
                    intent.putExtra("gif", g04);
                    intent.putExtra("video", "voRLqCVuFsA");
                    startActivity(intent);
                }
            });
            layoutEjer05.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu05);
                    intent.putExtra("desc", des05);
                    intent.putExtra("gif", g05);
                    // Row 5 uses the same id as row 13, since both show the z45 exercise.
                    intent.putExtra("video", "Gd_n6VHpwJQ");
                    startActivity(intent);
                }
            });
            layoutEjer06.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu06);
                    intent.putExtra("desc", des06);
                    intent.putExtra("gif", g06);
                    intent.putExtra("video", "FgA3zq0ygXE");
                    startActivity(intent);
                }
            });
            layoutEjer07.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu07);
                    intent.putExtra("desc", des07);
                    intent.putExtra("gif", g07);
                    intent.putExtra("video", "SzlE8B9SV6U");
                    startActivity(intent);
                }
            });
            layoutEjer08.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu08);
                    intent.putExtra("desc", des08);
                    intent.putExtra("gif", g08);
                    intent.putExtra("video", "P4JLDGwpY1w");
                    startActivity(intent);
                }
            });
            layoutEjer09.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu09);
                    intent.putExtra("desc", des09);
                    intent.putExtra("gif", g09);
                    intent.putExtra("video", "P4JLDGwpY1w");
                    startActivity(intent);
                }
            });
            layoutEjer10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu10);
                    intent.putExtra("desc", des10);
                    intent.putExtra("gif", g10);
                    intent.putExtra("video", "8XToAM3I8YE");
                    startActivity(intent);
                }
            });
            layoutEjer11.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu11);
                    intent.putExtra("desc", des11);
                    intent.putExtra("gif", g11);
                    intent.putExtra("video", "8DfxDglAL5Y");
                    startActivity(intent);
                }
            });
            layoutEjer12.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu12);
                    intent.putExtra("desc", des12);
                    intent.putExtra("gif", g12);
                    intent.putExtra("video", "RbeZLKiAk50");
                    startActivity(intent);
                }
            });
            layoutEjer13.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu13);
                    intent.putExtra("desc", des13);
                    intent.putExtra("gif", g13);
                    intent.putExtra("video", "Gd_n6VHpwJQ");
                    startActivity(intent);
                }
            });
            layoutEjer14.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu14);
                    intent.putExtra("desc", des14);
                    intent.putExtra("gif", g14);
                    intent.putExtra("video", "R4repvKqAmw");
                    startActivity(intent);
                }
            });
            layoutEjer15.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(Clase6Nivel3Entreno18.this, DetailActCls.class);
                    intent.putExtra("titulo", titu15);
                    intent.putExtra("desc", des15);
                    intent.putExtra("gif", g15);
                    // The last row follows the same pattern: it sets the flags, then passes the
                    // four extras under the keys "titulo", "desc", "gif" and "video".
                    intent.putExtra("video", "p4_2zLcvmLY");
                    startActivity(intent);
                }
            });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialisation. The banner
        // request below is made whether or not it has finished.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the test device id before any request is built in loadBanner, because a
        // request only uses a configuration that is already set.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

//SUBS
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked here. The posted loadBanner below runs in both
            // branches, so an AdView is created even inside a hidden container.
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
                                // Runs after the container's first layout pass, so getAdSize can
                                // read a real width instead of 0.
                                loadBanner();
                            }
                        });




        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so its progress values fall from 100 toward 0 as the
        // countdown runs (10000 ms / 100 = 100).
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start label until the first tick, which clears it.
        textView2.setText(R.string.start);


        ttsManager = new TTSManager();
        // Initialised with this activity as the context, before any listener can queue speech.
        ttsManager.init(this);

        //TOOLBAR
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels before finishing so that a timer still ticking stops at its next tick
                // instead of opening M1 after this screen has closed.
                isCanceled = true;
                finish();
                // Still runs after finish(), because finish() only schedules the close and the
                // rest of this handler completes first.
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses without cancelling, so continue resumes from timeRemaining after the
                // share chooser closes.
                isPaused = true;

                // Create the text message with a string
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the instance is not kept.
                new DialogMenu(Clase6Nivel3Entreno18.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Pauses first so that the countdown does not finish while the settings screen is
                // open.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned here, before any click can reach the listeners that read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also acts as resume, because start() always continues from timeRemaining.
                start();
            }
        });
        ImageView pause = (ImageView) findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads "voz" with a default of true, so speech stays on until the user turns it
                // off.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // Only raises the flag. The timer cancels itself on its next tick, at most about
                // 100 ms later, and timeRemaining keeps the value from the last full tick.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, cancels any earlier timer and starts a new one for timeRemaining with a
     * 100 ms interval, then queues the spoken start cue. Calling it twice in a row still leaves
     * only one active timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Each call builds a fresh timer from timeRemaining with a 100 ms tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick means no further callbacks update the screen or
                // overwrite timeRemaining after a pause.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates. For example, 9950 ms shows 9 and 950 ms shows 0,
                    // so the last second is displayed as 0.
                    textView.setText("" + (millisUntilFinished / 1000));
                    textView2.setText("");

                    // One progress unit equals 100 ms. For example, 4350 ms gives 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that are not cancelled, so a resume never loses more
                    // than one interval.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Also stops navigation if a flag was raised after the last tick but before the
                // timer ended.
                if (isPaused || isCanceled) {
                    return;
                }
                // Reads "pito" with a default of true, the same rule used for "voz".
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z78 string, the same resource used as the first row's title.
                    String text = getResources().getString(R.string.z78);
                    ttsManager.initQueue(text);
                }

                // Clears the bar, because the last tick may have left it above 0.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel3Entreno18.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // The zero transition suppresses the animation. finishAffinity() then closes this
                // activity and the ones below it in the task that share its affinity, so back from
                // M1 does not return here.
                finishAffinity();

            }
        }.start();

        // Queued on every call, including resumes after a pause, right after the new timer starts.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: the timer is cancelled first, then the C6ActN3
        // screen is started.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }




    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses. It is skipped if the layout post has not
        // created the AdView yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // Resumes the banner only after the activity has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }



    @Override
    public void onDestroy() {
        // Releases the banner. Setting isCanceled also stops a timer that is still pending.
        if (adView != null) {
            adView.destroy();
        }
        // Without this flag, a timer still running after destruction would reach onFinish and
        // start M1.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Creates a new AdView on each call. removeAllViews() ensures the container holds only the
     * newest banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read after the view has been added, from the width of the already laid-out
        // container.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive size.
     * For example, 1080 px at a density of 2.75 gives 392 dp after the int cast.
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
            // A container width of 0 means it has not been laid out, so the full screen width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner sized for the current orientation, which is always
        // portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }







    /**
     * Inner non-static class, so the dialog can call the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // Removes the title bar and makes the window background transparent, so only the
            // dialog_menu layout is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the back key dismiss the dialog as well as the close icon.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The Pro button is hidden only when the monthly flag is stored. For every other
            // stored state it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            } else {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the subscription screen while the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer page on the store through an ACTION_VIEW intent.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shows the dialog as the last step of the constructor, after every button has its
            // listener.
            dialog.show();
        }
    }


}

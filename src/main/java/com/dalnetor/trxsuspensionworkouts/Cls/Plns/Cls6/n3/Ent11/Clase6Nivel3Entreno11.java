/*
 * Shows one workout plan's screen: a header, fifteen exercise rows, and a countdown that leads
 * into the first exercise screen. Each row shows a title, an animated image and a fixed "40"
 * label, and tapping a row opens DetailActCls with that exercise's data. The play button runs a
 * 10-second countdown that updates a text label and a progress bar. At zero it may play a whistle
 * and speak a cue, then opens M1 and finishes this task's activities. The flags isPaused and
 * isCanceled are shared by the listeners, the lifecycle methods and the running timer, and
 * timeRemaining lets play resume after a pause. An adaptive banner ad is loaded once layout is
 * done, and its container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno11 extends AppCompatActivity {
    /**
     * Log tag, used here only to log the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the subscription flags, kept apart from the
     * default preferences that hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate before any button can speak through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by actions that leave the screen but may come back (share, menu,
     * edit, exercise rows). The timer checks it on each tick and stops itself, and only start()
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving for good (close, back, destroy) and by the exercise rows. Besides stopping
     * the ticks, it stops onFinish from opening the next screen after the activity is gone.
     */
    private boolean isCanceled = false;
    /**
     * The running countdown. start() replaces it, cancelling the old one first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (10 s). Each tick overwrites it, so after a
     * pause at 6,300 ms the next start() counts down from 6,300 rather than from 10,000.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences, read each time a cue may be played, so changes made in the settings
     * screen take effect without restarting this activity.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the subscription file in mode 0 (private) through the application context on every
     * call.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes to disk synchronously on the calling thread before returning.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the activity to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);

        TextView title = findViewById(R.id.titulo);
        title.setText(R.string.dia13);

        TextView info = findViewById(R.id.desc);
        info.setText(R.string.Desc_planes_13);

        //titulos
        TextView text01 = findViewById(R.id.text01);
        // Row titles: the order here must match the GIF loads, the extras built below and the row
        // ids, because row N's views are all filled from the same resource. Rows 3 and 15 both use
        // z38.
        text01.setText(R.string.z63);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z55);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z64);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z65);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z74);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z78);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z83);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z38);

        //Gifs
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animation from its Gifs constant into the matching view. Because the
        // request is tied to this activity, its loads stop when the activity is destroyed.
        Glide
                .with(this)
                .load(Gifs.z63)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.z33)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.z38)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.z39)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.z43)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.z49)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.z52)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.z55)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.z64)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.z65)
                .into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.z74)
                .into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.z78)
                .into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.z83)
                .into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.z32)
                .into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.z38)
                .into(gif15);

        //segundos
        TextView secs01 = findViewById(R.id.secs01);
        // Every row shows the fixed text "40". These labels are display only and do not feed the
        // countdown, which runs on timeRemaining.
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        //ejers
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // The row containers are the tap targets for opening each exercise's detail screen.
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

        // Each row's title, description and animation are captured as final locals so the
        // anonymous listeners below can read them. The numbering follows the rows.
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

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row listener sets both flags, so a running countdown cancels on its next
                // tick and cannot open the next screen. Coming back therefore needs the play
                // button again, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                // DetailActCls receives this exercise only through the four extras titulo, desc,
                // gif and video, so the keys must match what that screen reads.
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu01);
                myIntent.putExtra("desc", des01);
                myIntent.putExtra("gif", g01);
                myIntent.putExtra("video", "W-whbDygCLM");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu02);
                myIntent.putExtra("desc", des02);
                myIntent.putExtra("gif", g02);
                myIntent.putExtra("video", "R4repvKqAmw");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu03);
                myIntent.putExtra("desc", des03);
                myIntent.putExtra("gif", g03);
                myIntent.putExtra("video", "8XToAM3I8YE");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu04);
                myIntent.putExtra("desc", des04);
                myIntent.putExtra("gif", g04);
                myIntent.putExtra("video", "GzjEFH4ioqY");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu05);
                myIntent.putExtra("desc", des05);
                myIntent.putExtra("gif", g05);
                myIntent.putExtra("video", "4h8Kr1iYGqs");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu06);
                myIntent.putExtra("desc", des06);
                myIntent.putExtra("gif", g06);
                myIntent.putExtra("video", "P7nsub4t6AE");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu07);
                myIntent.putExtra("desc", des07);
                myIntent.putExtra("gif", g07);
                myIntent.putExtra("video", "E0H8ps7zvb8");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu08);
                myIntent.putExtra("desc", des08);
                myIntent.putExtra("gif", g08);
                myIntent.putExtra("video", "yadSyxuu0DA");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu09);
                myIntent.putExtra("desc", des09);
                myIntent.putExtra("gif", g09);
                myIntent.putExtra("video", "kJTcAzsC1Go");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu10);
                myIntent.putExtra("desc", des10);
                myIntent.putExtra("gif", g10);
                myIntent.putExtra("video", "BCW8kgr8D9c");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu11);
                myIntent.putExtra("desc", des11);
                myIntent.putExtra("gif", g11);
                myIntent.putExtra("video", "RbeZLKiAk50");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu12);
                myIntent.putExtra("desc", des12);
                myIntent.putExtra("gif", g12);
                myIntent.putExtra("video", "P4JLDGwpY1w");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu13);
                myIntent.putExtra("desc", des13);
                myIntent.putExtra("gif", g13);
                myIntent.putExtra("video", "gRpViqO-H6M");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu14);
                myIntent.putExtra("desc", des14);
                myIntent.putExtra("gif", g14);
                myIntent.putExtra("video", "PCZJbQdYpsI");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase6Nivel3Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu15);
                myIntent.putExtra("desc", des15);
                myIntent.putExtra("gif", g15);
                // Row 15 is the same exercise as row 3, so it reuses row 3's strings and video id.
                myIntent.putExtra("video", "8XToAM3I8YE");
                Clase6Nivel3Entreno11.this.startActivity(myIntent);}
        });

        //Log Ad
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //Initialize AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Initialisation runs asynchronously. The empty callback means the banner load posted
            // below does not wait for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //SetTest
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The test-device list is applied globally before any ad request is built, so it covers
        // the banner loaded by loadBanner().
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        //LoadBanner
        adContainerView = findViewById(R.id.ad_view_container);
        // Remove banner if Premium
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag hides the container here. loadBanner() is still posted either
            // way.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner() until after the first layout pass, so getAdSize() can read
        // the container's measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //timer
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it drains from the opposite end as the
        // progress values fall.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start label stays until the first tick clears it.
        textView2.setText(R.string.start);

        // The activity is passed as the context for speech. Every spoken cue goes through
        // initQueue on this instance.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //btnCerrar
        ImageView btnCerrar = findViewById(R.id.buttonClose);
        // Closing marks the timer as cancelled before finishing, so a pending onFinish will not
        // open M1, and then returns to the plan list C6ActN3.
        btnCerrar.setOnClickListener(view -> {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), C6ActN3.class));
        });

        //btnShare
        ImageView btnShare = findViewById(R.id.buttonShare);
        // Sharing only pauses the timer, so after the chooser closes, play continues from
        // timeRemaining. The sent text is a plain-text store link.
        btnShare.setOnClickListener(view -> {
            isPaused = true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
        });

        //Menu
        ImageView menu = findViewById(R.id.buttonMenu);
        // DialogMenu builds and shows its dialog inside the constructor, so the object itself does
        // not need to be kept.
        menu.setOnClickListener(v -> {
            isPaused = true;
            new DialogMenu(this);
        });

        //btn editar
        ImageView btnEditar = findViewById(R.id.buttonEditar);
        // Opens the settings screen. Because "voz" and "pito" are read at the moment each cue
        // plays, changes apply as soon as the user returns.
        btnEditar.setOnClickListener(view -> {
            isPaused = true;
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        });

        //menu settings
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //btn play
        ImageView btnPlay = findViewById(R.id.continuar);
        // sharedPref is assigned above this listener, so start() always finds it set when the
        // button is tapped.
        btnPlay.setOnClickListener(view -> start());

        //btn pause
        ImageView btnpausa = findViewById(R.id.pausa);
        // When "voz" is unset it counts as true, so the pause cue is spoken by default. The timer
        // notices isPaused on its next tick, up to 100 ms later, and timeRemaining keeps the last
        // tick's value.
        btnpausa.setOnClickListener(view -> {
            if (sharedPref.getBoolean(("voz"), true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            isPaused = true;
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, then starts a fresh countdown from timeRemaining with a 100 ms interval.
     * Any previous timer is cancelled first so two timers never tick together and both open M1.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long millisInFuture = timeRemaining;
        // This interval also scales the progress bar: dividing the remaining milliseconds by 100
        // gives values from about 100 (10,000 ms) down to 0.
        long countDownInterval = 100; // 100 ms

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer cannot be paused in place, so a set flag makes it cancel itself.
                // timeRemaining is left at the previous tick's value so a later start() resumes
                // from there.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Update the TextView with the remaining time
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Clear the start label
                    textView2.setText("");

                    // Update the progress bar
                    int progress = (int) (millisUntilFinished / countDownInterval);
                    // Integer division truncates: at 4,250 ms the text shows "4" and the progress
                    // is 42, and during the last second the text shows "0".
                    progressBar.setProgress(progress);

                    // Save the remaining time
                    timeRemaining = millisUntilFinished;
                }
            }



            @SuppressLint("NonConstantResourceId")
            @Override
            public void onFinish() {
                // Guards against a stopped or cancelled run reaching its end, so the cues and
                // navigation happen only for a countdown that ran through uninterrupted.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false, and the spoken cue likewise
                // defaults to on through "voz".
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                //voz play
                if (sharedPref.getBoolean(("voz"), true)) {
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Go to the next activity
                Intent intent = new Intent(Clase6Nivel3Entreno11.this, M1.class);
                // Opens M1 with no transition animation, then finishAffinity() finishes this
                // activity and the ones below it with the same affinity, so back from M1 does not
                // return here.
                startActivity(intent);
                overridePendingTransition(0, 0);
                Clase6Nivel3Entreno11.this.finishAffinity();
            }
        }.start();

        //voz init
        if (sharedPref.getBoolean(("voz"), true)) {
            // The start cue is spoken every time start() runs, including when resuming after a
            // pause.
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the timer, finishes, and opens C6ActN3
        // instead of returning to the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /**
     * Inner class, so it can use the activity's preference helpers and startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The dialog has no title bar and a transparent window background, so only the
            // dialog_menu layout's own shapes are visible. Being cancelable, it closes on back or
            // on an outside tap as well as through its close button.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            Button buttonPP = dialog.findViewById(R.id.buttonPro);
            Button buttonPlayapps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(view -> dialog.dismiss());

            // Hide Pro button if Premium
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Only a stored monthly flag hides the Pro button, and the other two subscription
                // checks change nothing here.
                buttonPP.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // The Pro button opens the subscription screen through the application context.
            buttonPP.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), SubsActivity.class)));

            // Opens a developer page on the store through ACTION_VIEW, letting the system choose
            // the app that handles the link.
            buttonPlayapps.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            });

            // Shown last, after every listener is wired.
            dialog.show();
        }
    }

    // Banner Code
    // Loads and shows an adaptive anchored banner in this Activity.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; //Banner
    /**
     * Stays null until the posted loadBanner() runs, which is why each lifecycle method below
     * checks it first.
     */
    private AdView adView;
    /**
     * Found in onCreate and later read by getAdSize() for its measured width.
     */
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it, so the banner stops
        // its work while the activity is in the background.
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
        // Destroys the banner, then sets isCanceled so a timer still pending cannot open M1 for a
        // destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load the adaptive ad banner in the ad container. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A new AdView is created on each call, and clearing the container first keeps it holding
        // exactly one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd(), so it is computed here from the container that the
        // view was just added to.
        adView.setAdSize(adSize);

        //Request Banner
        AdRequest adRequest =
                new AdRequest
                        .Builder()
                        .build();

        // The request carries no extra targeting. The test-device setting from onCreate applies to
        // it globally.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 1: Determine the screen width (in DPs).
        Display display = getWindowManager().getDefaultDisplay();
        // Converts the banner width from pixels to dp, because the adaptive size API takes dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container has not been measured or is GONE, as it is for monthly
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels in that case.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The conversion truncates: a 1080 px container at density 2.75 gives 392.7, which becomes
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored banner size with the given width and a height the SDK picks for the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

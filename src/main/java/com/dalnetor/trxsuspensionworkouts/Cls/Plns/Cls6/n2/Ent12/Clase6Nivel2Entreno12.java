/*
 * Runs one workout-plan screen: it lists fifteen exercises, each with a title, an animated image
 * and a fixed "40" seconds label, and tapping a row opens a detail screen with that exercise's
 * title, description, image and a video id. A ten-second lead-in countdown is driven by start(),
 * which updates the timer text and progress bar on each tick and saves the time left so that
 * pausing and continuing resumes where it stopped. When the countdown ends, an optional whistle
 * and spoken prompt play, M1 is launched and the task's activities are finished. The isPaused and
 * isCanceled flags are shared by the click handlers, the lifecycle methods and the timer
 * callbacks: any handler that leaves or stops the screen sets them, so the timer cancels itself on
 * its next tick and its finish callback does nothing. A banner ad, hidden for monthly subscribers,
 * is sized from its container's width, and a menu dialog links to the subscription screen and to a
 * store page.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Single activity that owns the countdown state, the ad banner and every click handler for the
 * screen; the timer, the handlers and the lifecycle methods talk to each other only through the
 * fields below.
 */
public class Clase6Nivel2Entreno12 extends AppCompatActivity {


    /**
     * Set by pause, share, menu, settings and exercise-row taps; the running timer reads it on
     * every tick and stops itself, and only start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves or the activity is destroyed, so a timer still running will neither
     * update views nor launch M1 from onFinish.
     */
    private boolean isCanceled = false;
    /**
     * Holds the one live timer so that start() can cancel it before creating a new one; it stays
     * null until the first tap on continue.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, 10 * 1000 = 10000 at first; onTick overwrites it, so a
     * later start() resumes from the saved value instead of restarting at ten seconds.
     */
    private long timeRemaining = 1000 * 10;

    /**
     * Created and initialised in onCreate before any handler can queue speech, so the pause
     * handler and the timer callbacks can use it without a null check.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches, read fresh on
     * each use so changes made in the settings screen take effect without restarting the timer.
     */
    private SharedPreferences sharedPref;

    //ADS
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Ad host view; it is hidden for monthly subscribers and its measured width drives the banner
     * size.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why every lifecycle hook checks it before
     * pausing, resuming or destroying the ad.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //function to retrieve a value from preference
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is the private mode, so only this app reads the subscription flags kept in this
        // named file, which is separate from the default preferences used for the voice and
        // whistle switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    //function to retrieve edit value from preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call opens a fresh editor on the same named file that getPreferenceObject reads.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never written, so a user with no saved purchase state is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes to disk synchronously before returning; its success result is discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locking to portrait keeps the activity from being recreated on rotation, which would
        // otherwise drop the timer and its saved timeRemaining.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);


        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia16);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z75);

        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);
        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);
        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);
        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);
        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);
        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);
        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifView10);
        GifImageView gifView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifView11);
        GifImageView gifView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifView12);
        GifImageView gifView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifView13);
        GifImageView gifView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifView14);
        GifImageView gifView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifView15);

        // Every exercise shows the same 40-second label; these values are display text only and do
        // not feed the countdown, which always starts from timeRemaining.
        TextView text16 = (TextView) findViewById(R.id.secs01);
        text16.setText("40");
        TextView text17 = (TextView) findViewById(R.id.secs02);
        text17.setText("40");
        TextView text18 = (TextView) findViewById(R.id.secs03);
        text18.setText("40");
        TextView text19 = (TextView) findViewById(R.id.secs04);
        text19.setText("40");
        TextView text20 = (TextView) findViewById(R.id.secs05);
        text20.setText("40");
        TextView text21 = (TextView) findViewById(R.id.secs06);
        text21.setText("40");
        TextView text22 = (TextView) findViewById(R.id.secs07);
        text22.setText("40");
        TextView text23 = (TextView) findViewById(R.id.secs08);
        text23.setText("40");
        TextView text24 = (TextView) findViewById(R.id.secs09);
        text24.setText("40");
        TextView text25 = (TextView) findViewById(R.id.secs10);
        text25.setText("40");
        TextView text26 = (TextView) findViewById(R.id.secs11);
        text26.setText("40");
        TextView text27 = (TextView) findViewById(R.id.secs12);
        text27.setText("40");
        TextView text28 = (TextView) findViewById(R.id.secs13);
        text28.setText("40");
        TextView text29 = (TextView) findViewById(R.id.secs14);
        text29.setText("40");
        TextView text30 = (TextView) findViewById(R.id.secs15);
        text30.setText("40");

        // Row order 01 to 15 matches the order of the text, image and detail values, so row N
        // opens the details for exercise N.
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

        // Title, description and image key are resolved once here and captured by the matching row
        // listener below; each triple must stay aligned with the same exercise's text and image
        // above.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        String titu09 = getString(R.string.z32);
        String des09 = getString(R.string.Desc_z32);
        String g09 = Gifs.z32;
        String titu10 = getString(R.string.z64);
        String des10 = getString(R.string.Desc_z64);
        String g10 = Gifs.z64;
        String titu11 = getString(R.string.z33);
        String des11 = getString(R.string.Desc_z33);
        String g11 = Gifs.z33;
        String titu12 = getString(R.string.z55);
        String des12 = getString(R.string.Desc_z55);
        String g12 = Gifs.z55;
        String titu13 = getString(R.string.z49);
        String des13 = getString(R.string.Desc_z49);
        String g13 = Gifs.z49;
        String titu14 = getString(R.string.z43);
        String des14 = getString(R.string.Desc_z43);
        String g14 = Gifs.z43;
        String titu15 = getString(R.string.z75);
        String des15 = getString(R.string.Desc_z75);
        String g15 = Gifs.z75;


        // All fifteen row listeners follow one pattern: stop the countdown through both flags,
        // then open DetailActCls with title, description, image key and a video id under fixed
        // extra keys.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Setting both flags makes the timer cancel on its next tick; onResume does not
                // restart it, so after returning the user must tap continue, which resumes from
                // the saved timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);

            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });



        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation to finish
        // before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers a device id whose ad requests are treated as test requests; it is applied
        // globally before any ad is loaded.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here, so holders of the other subscription ids still
        // see the container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been through a layout pass, so
        // getAdSize can usually read a real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() { loadBanner(); }
        });



        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it visibly empty from the opposite side as the
        // progress value counts down.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // The manager is initialised with this activity as its context before any click can reach
        // initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Close leaves the screen for C6ActN2; marking the run canceled first means a timer that
        // is still running will not launch M1 after the activity is gone.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses, without canceling, since the user is expected to come back to this
                // screen after sharing.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The dialog builds and shows itself inside the DialogMenu constructor, so the
                // created object is not kept.
                new Clase6Nivel2Entreno12.DialogMenu(Clase6Nivel2Entreno12.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown pauses while settings are open; changes to the voice and whistle
                // switches are picked up on the next read of sharedPref.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });




        // Must be assigned before the pause handler or the timer callbacks can run, since both
        // read it without a null check.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new timer from timeRemaining, so continue both starts the
                // first run and resumes after any pause.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "voz" defaults to true, so speech stays on until the switch is stored as false.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not canceled here; it sees the flag at its next 100 ms tick,
                // cancels itself and keeps the last saved timeRemaining.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent once during creation.
        onNewIntent(getIntent());
    }



    //Para empezar el contador

    private void start() {


        // Clearing both flags first matters because the new timer checks them on its very first
        // tick; a left-over true would stop it at once.
        isPaused = false;
        isCanceled = false;

        // Cancels any previous timer so a second tap on continue cannot leave two timers updating
        // the same views and both launching M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from the saved time with a 100 ms step, so a run paused at 6300 ms resumes
        // at 6300 ms rather than at 10000.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {


                // This check is how pause and cancel take effect: the flag handlers only set
                // fields, and the timer stops itself here, leaving timeRemaining at the value from
                // its last normal tick.
                if (isPaused || isCanceled) {

                    cancel();

                } else {
                    // Integer division floors the seconds; for 7350 ms the label shows 7, and
                    // during the last second it shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is in tenths of a second: 7350 ms gives 73, and a full 10000 ms run
                    // starts at 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saving on every tick is what lets start() resume from where the countdown
                    // was when it was paused.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after the user paused or left must not play sounds
                // or open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" defaults to true, so the whistle plays unless it has been switched off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string used as the first exercise's title, the exercise that
                    // follows this countdown.
                    String text = getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Opens M1 with the transition animation disabled; finishAffinity then closes this
                // activity and the others below it in the task, so back from M1 does not return
                // here.
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // This prompt is queued right after the timer starts, so it also plays on every resume
        // through continue.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it marks the run canceled, finishes and opens
        // C6ActN2 instead of returning to the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));

    }


    @Override
    public void onPause() {
        // The banner may not exist yet if onPause comes before the posted loadBanner has run,
        // hence the null check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Calls super first, then resumes the banner only if it was created.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The banner is destroyed before the base class tears down the activity.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the run canceled so a timer still ticking after destruction stops on its next tick
        // and its finish callback returns without starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new banner is created on every call; clearing the container below keeps only one
        // attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing old children means a repeated call replaces the banner instead of stacking a
        // second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is added and before loadAd, since the request needs a
        // size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width in pixels to density-independent units for the adaptive banner.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been laid out yet, or if it was set to GONE for
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner size for the current orientation
        // and that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner (non-static) class, so it can read the activity's subscription preferences and start
     * activities from its click handlers.
     */
    public class DialogMenu {

        /**
         * Builds, wires and shows the dialog in one step; the caller does not need to keep the
         * instance.
         */
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed with back or a tap outside, in addition to
            // the close button.
            dialog.setCancelable(true);
            // The transparent window background lets the shape drawn by the dialog layout show
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // If subscribed
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                // Only a monthly subscriber loses the upgrade button; holders of the other two ids
                // still see it.
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            // Opens the subscription screen; the dialog stays open underneath.
            buttonPro.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            buttonOtherApps.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Opens the store developer page in whatever app handles the view intent.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(viewIntent);

                }
            });

            // Shown last, after every button has its listener, so no tap can reach an unwired
            // button.
            dialog.show();

        }

    }


}

/*
 * Shows one workout day's list of fifteen exercises and a ten-second lead-in countdown that opens
 * the first exercise screen M1 when it runs out. onCreate fills each row with a title, an animated
 * GIF and a fixed 40-second label, and wires each row to open a detail screen. It also sets up the
 * ad banner, text-to-speech and the toolbar buttons. The countdown shares two flags, isPaused and
 * isCanceled, with the handlers: start clears both, most other actions set one, and the running
 * timer checks them on each tick and at finish. Subscription state kept in a private preferences
 * file decides whether the ad container is shown and whether the menu dialog offers the upgrade
 * button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N3E6 extends AppCompatActivity {

/**
 * Tag for the SDK version line logged in onCreate.
 */
private static final String TAG = "MyActivity";
/**
 * Name of the private preferences file that holds subscription flags, kept apart from the default
 * preferences read through sharedPref for the voice and whistle settings.
 */
public static final String PREF_FILE = "MyPrfTRX";
/**
 * Default preferences, assigned in onCreate. The keys "voz" and "pito" are read at each use and
 * both default to true when absent, so a change stored under those keys applies on the next read.
 */
private SharedPreferences sharedPref;
/**
 * Created anew by each loadBanner call and null until then, which is why every lifecycle method
 * checks it before use.
 */
private AdView adView;
private FrameLayout adContainerView;
/**
 * Created and initialised in onCreate; the pause button, start and onFinish all queue spoken text
 * through it.
 */
private TTSManager ttsManager = null;
/**
 * Ad unit passed to every AdView that loadBanner creates.
 */
private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
private ProgressBar progressBar;
private TextView textView;
private TextView textView2;
/**
 * Set by the pause button and by actions that open another screen or dialog. It stops the timer
 * but keeps timeRemaining, so the next start resumes from that point.
 */
private boolean isPaused =false;
/**
 * Set when leaving: by close, back, row taps and onDestroy. Like isPaused, it stops the timer and
 * makes onFinish return without launching M1.
 */
private boolean isCanceled = false;
/**
 * At most one timer is live, because start cancels the previous one before replacing it.
 */
private CountDownTimer countDownTimer;
/**
 * Milliseconds left in the lead-in. It starts at 10000 (10 s) and is overwritten on each unpaused
 * tick, so a later start continues from the last ticked value rather than from 10 s.
 */
private long timeRemaining = 10000;

/**
 * Mode 0 is Context.MODE_PRIVATE. Going through the application context means the same file is
 * used whichever activity calls it.
 */
private SharedPreferences getPreferenceObject() {
    return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
}
/**
 * Opens an editor on the same file that getPreferenceObject reads.
 */
private SharedPreferences.Editor getPreferenceEditObject() {
    SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    return pref.edit();
}
/**
 * Returns false for any item ID that was never saved, so an unknown ID counts as not subscribed.
 */
public boolean getSubscribeItemValueFromPref(String itemID) {
    return getPreferenceObject().getBoolean(itemID, false);
}
/**
 * commit writes synchronously on the calling thread, and its success result is discarded.
 */
public void saveSubscribeItemValueToPref(String itemID, boolean value) {
    getPreferenceEditObject().putBoolean(itemID, value).commit();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_clase);

    ImageView image1 = findViewById(R.id.image);
    image1.setImageResource(R.drawable.clases_04);

    TextView title1 = findViewById(R.id.titulo);
    title1.setText(R.string.dia7);

    TextView desc1 = findViewById(R.id.desc);
    desc1.setText(R.string.Desc_planes_10);

    // The row order here sets the on-screen exercise sequence. Each row's title, GIF, label and
    // detail extras below use the same resource for the same index; for example, row 7 uses z102
    // throughout.
    TextView text1 = findViewById(R.id.text01);
    text1.setText(R.string.z11);
    TextView text2 = findViewById(R.id.text02);
    text2.setText(R.string.z15);
    TextView text3 = findViewById(R.id.text03);
    text3.setText(R.string.z78);
    TextView text4 = findViewById(R.id.text04);
    text4.setText(R.string.z01);
    TextView text5 = findViewById(R.id.text05);
    text5.setText(R.string.z38);
    TextView text6 = findViewById(R.id.text06);
    text6.setText(R.string.z73);
    TextView text7 = findViewById(R.id.text07);
    text7.setText(R.string.z102);
    TextView text8 = findViewById(R.id.text08);
    text8.setText(R.string.z37);
    TextView text9 = findViewById(R.id.text09);
    text9.setText(R.string.z32);
    TextView text10 = findViewById(R.id.text10);
    text10.setText(R.string.z64);
    TextView text11 = findViewById(R.id.text11);
    text11.setText(R.string.z33);
    TextView text12 = findViewById(R.id.text12);
    text12.setText(R.string.z55);
    TextView text13 = findViewById(R.id.text13);
    text13.setText(R.string.z49);
    TextView text14 = findViewById(R.id.text14);
    text14.setText(R.string.z43);
    TextView text15 = findViewById(R.id.text15);
    text15.setText(R.string.z75);

    // Glide loads each GIF asynchronously into its view, with the request tied to this activity's
    // lifecycle.
    GifImageView gif1 = findViewById(R.id.gif01);
    Glide.with(C4N3E6.this).load(Gifs.z11).into(gif1);
    GifImageView gif2 = findViewById(R.id.gif02);
    Glide.with(C4N3E6.this).load(Gifs.z15).into(gif2);
    GifImageView gif3 = findViewById(R.id.gif03);
    Glide.with(C4N3E6.this).load(Gifs.z78).into(gif3);
    GifImageView gif4 = findViewById(R.id.gif04);
    Glide.with(C4N3E6.this).load(Gifs.z01).into(gif4);
    GifImageView gif5 = findViewById(R.id.gif05);
    Glide.with(C4N3E6.this).load(Gifs.z38).into(gif5);
    GifImageView gif6 = findViewById(R.id.gif06);
    Glide.with(C4N3E6.this).load(Gifs.z73).into(gif6);
    GifImageView gif7 = findViewById(R.id.gif07);
    Glide.with(C4N3E6.this).load(Gifs.z102).into(gif7);
    GifImageView gif8 = findViewById(R.id.gif08);
    Glide.with(C4N3E6.this).load(Gifs.z37).into(gif8);
    GifImageView gif9 = findViewById(R.id.gif09);
    Glide.with(C4N3E6.this).load(Gifs.z32).into(gif9);
    GifImageView gif10 = findViewById(R.id.gif10);
    Glide.with(C4N3E6.this).load(Gifs.z64).into(gif10);
    GifImageView gif11 = findViewById(R.id.gif11);
    Glide.with(C4N3E6.this).load(Gifs.z33).into(gif11);
    GifImageView gif12 = findViewById(R.id.gif12);
    Glide.with(C4N3E6.this).load(Gifs.z55).into(gif12);
    GifImageView gif13 = findViewById(R.id.gif13);
    Glide.with(C4N3E6.this).load(Gifs.z49).into(gif13);
    GifImageView gif14 = findViewById(R.id.gif14);
    Glide.with(C4N3E6.this).load(Gifs.z43).into(gif14);
    GifImageView gif15 = findViewById(R.id.gif15);
    Glide.with(C4N3E6.this).load(Gifs.z75).into(gif15);

    // Every row shows the same fixed 40-second duration, and nothing here reads these values back.
    TextView secs1 = (TextView)findViewById(R.id.secs01);
    secs1.setText("40");
    TextView secs2 = (TextView)findViewById(R.id.secs02);
    secs2.setText("40");
    TextView secs3 = (TextView)findViewById(R.id.secs03);
    secs3.setText("40");
    TextView secs4 = (TextView)findViewById(R.id.secs04);
    secs4.setText("40");
    TextView secs5 = (TextView)findViewById(R.id.secs05);
    secs5.setText("40");
    TextView secs6 = (TextView)findViewById(R.id.secs06);
    secs6.setText("40");
    TextView secs7 = (TextView)findViewById(R.id.secs07);
    secs7.setText("40");
    TextView secs8 = (TextView)findViewById(R.id.secs08);
    secs8.setText("40");
    TextView secs9 = (TextView)findViewById(R.id.secs09);
    secs9.setText("40");
    TextView secs10 = (TextView)findViewById(R.id.secs10);
    secs10.setText("40");
    TextView secs11 = (TextView)findViewById(R.id.secs11);
    secs11.setText("40");
    TextView secs12 = (TextView)findViewById(R.id.secs12);
    secs12.setText("40");
    TextView secs13 = (TextView)findViewById(R.id.secs13);
    secs13.setText("40");
    TextView secs14 = (TextView)findViewById(R.id.secs14);
    secs14.setText("40");
    TextView secs15 = (TextView)findViewById(R.id.secs15);
    secs15.setText("40");

    LinearLayout layout01 = findViewById(R.id.layoutEjer01);
    LinearLayout layout02 = findViewById(R.id.layoutEjer02);
    LinearLayout layout03 = findViewById(R.id.layoutEjer03);
    LinearLayout layout04 = findViewById(R.id.layoutEjer04);
    LinearLayout layout05 = findViewById(R.id.layoutEjer05);
    LinearLayout layout06 = findViewById(R.id.layoutEjer06);
    LinearLayout layout07 = findViewById(R.id.layoutEjer07);
    LinearLayout layout08 = findViewById(R.id.layoutEjer08);
    LinearLayout layout09 = findViewById(R.id.layoutEjer09);
    LinearLayout layout10 = findViewById(R.id.layoutEjer10);
    LinearLayout layout11 = findViewById(R.id.layoutEjer11);
    LinearLayout layout12 = findViewById(R.id.layoutEjer12);
    LinearLayout layout13 = findViewById(R.id.layoutEjer13);
    LinearLayout layout14 = findViewById(R.id.layoutEjer14);
    LinearLayout layout15 = findViewById(R.id.layoutEjer15);

    // Captured as final locals so the anonymous click listeners below can use them.
    final String titu01= getString(R.string.z11);
    final String des01= getString(R.string.Desc_z11);
    final String g01= Gifs.z11;
    final String titu02= getString(R.string.z15);
    final String des02= getString(R.string.Desc_z15);
    final String g02= Gifs.z15;
    final String titu03= getString(R.string.z78);
    final String des03= getString(R.string.Desc_z78);
    final String g03= Gifs.z78;
    final String titu04= getString(R.string.z01);
    final String des04= getString(R.string.Desc_z01);
    final String g04= Gifs.z01;
    final String titu05= getString(R.string.z38);
    final String des05= getString(R.string.Desc_z38);
    final String g05= Gifs.z38;
    final String titu06= getString(R.string.z73);
    final String des06= getString(R.string.Desc_z73);
    final String g06= Gifs.z73;
    final String titu07= getString(R.string.z102);
    final String des07= getString(R.string.Desc_z102);
    final String g07= Gifs.z102;
    final String titu08= getString(R.string.z37);
    final String des08= getString(R.string.Desc_z37);
    final String g08= Gifs.z37;
    final String titu09= getString(R.string.z32);
    final String des09= getString(R.string.Desc_z32);
    final String g09= Gifs.z32;
    final String titu10= getString(R.string.z64);
    final String des10= getString(R.string.Desc_z64);
    final String g10= Gifs.z64;
    final String titu11= getString(R.string.z33);
    final String des11= getString(R.string.Desc_z33);
    final String g11= Gifs.z33;
    final String titu12= getString(R.string.z55);
    final String des12= getString(R.string.Desc_z55);
    final String g12= Gifs.z55;
    final String titu13= getString(R.string.z49);
    final String des13= getString(R.string.Desc_z49);
    final String g13= Gifs.z49;
    final String titu14= getString(R.string.z43);
    final String des14= getString(R.string.Desc_z43);
    final String g14= Gifs.z43;
    final String titu15= getString(R.string.z75);
    final String des15= getString(R.string.Desc_z75);
    final String g15= Gifs.z75;

    // Each row tap sets both flags first, so a running lead-in stops on its next tick and cannot
    // start M1 while the detail screen is open. The extras are keyed titulo, desc, gif and video,
    // and the video value is a fixed ID for each row.
    layout01.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu01);
            in.putExtra("desc", des01);
            in.putExtra("gif", g01);
            in.putExtra("video","FgA3zq0ygXE");
            startActivity(in);
        }
    });

    layout02.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu02);
            in.putExtra("desc", des02);
            in.putExtra("gif", g02);
            in.putExtra("video","SzlE8B9SV6U");
            startActivity(in);
        }
    });

    layout03.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu03);
            in.putExtra("desc", des03);
            in.putExtra("gif", g03);
            in.putExtra("video","P4JLDGwpY1w");
            startActivity(in);
        }
    });

    layout04.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu04);
            in.putExtra("desc", des04);
            in.putExtra("gif", g04);
            in.putExtra("video","qcRAk5ydfu0");
            startActivity(in);
        }
    });

    layout05.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu05);
            in.putExtra("desc", des05);
            in.putExtra("gif", g05);
            in.putExtra("video","8XToAM3I8YE");
            startActivity(in);
        }
    });

        layout06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused =true;
                isCanceled = true;
                Intent in= new Intent(C4N3E6.this, DetailActCls.class);
                in.putExtra("titulo", titu06);
                in.putExtra("desc", des06);
                in.putExtra("gif", g06);
                in.putExtra("video","CfPpScpPQVc");
                startActivity(in);
            }
        });

    layout07.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu07);
            in.putExtra("desc", des07);
            in.putExtra("gif", g07);
            in.putExtra("video","qWGC6RQJqGk");
            startActivity(in);
        }
    });

    layout08.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu08);
            in.putExtra("desc", des08);
            in.putExtra("gif", g08);
            in.putExtra("video","rOmAC7jScvU");
            startActivity(in);
        }
    });

    layout09.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu09);
            in.putExtra("desc", des09);
            in.putExtra("gif", g09);
            in.putExtra("video","PCZJbQdYpsI");
            startActivity(in);
        }
    });

    layout10.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu10);
            in.putExtra("desc", des10);
            in.putExtra("gif", g10);
            in.putExtra("video","kJTcAzsC1Go");
            startActivity(in);
        }
    });

    layout11.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu11);
            in.putExtra("desc", des11);
            in.putExtra("gif", g11);
            in.putExtra("video","R4repvKqAmw");
            startActivity(in);
        }
    });

    layout12.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu12);
            in.putExtra("desc", des12);
            in.putExtra("gif", g12);
            in.putExtra("video","yadSyxuu0DA");
            startActivity(in);
        }
    });

    layout13.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu13);
            in.putExtra("desc", des13);
            in.putExtra("gif", g13);
            in.putExtra("video","P7nsub4t6AE");
            startActivity(in);
        }
    });

    layout14.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu14);
            in.putExtra("desc", des14);
            in.putExtra("gif", g14);
            in.putExtra("video","4h8Kr1iYGqs");
            startActivity(in);
        }
    });

    layout15.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            isPaused =true;
            isCanceled = true;
            Intent in= new Intent(C4N3E6.this, DetailActCls.class);
            in.putExtra("titulo", titu15);
            in.putExtra("desc", des15);
            in.putExtra("gif", g15);
            in.putExtra("video","sFNgGBd9M7w");
            startActivity(in);
        }
    });


    // Log the Mobile Ads SDK version.
    Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

    // The completion callback is empty; banner loading does not wait for it and is queued
    // separately below.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}
    });
    // The SDK keeps this configuration globally, so it applies to every later ad request,
    // including the one built in loadBanner.
    RequestConfiguration configuration =
            new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                    .build();
    MobileAds.setRequestConfiguration(configuration);

    // Since we're loading the banner based on the adContainerView size, we need to wait until this
    // view is laid out before we can get the width.
    adContainerView = findViewById(R.id.ad_view_container);

    // Only the monthly flag is consulted here; the other subscription IDs do not affect whether
    // the container is visible.
    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        adContainerView.setVisibility(View.GONE);
    } else {
        adContainerView.setVisibility(View.VISIBLE);
    }



    // Posting defers loadBanner until after the pending layout pass, so getWidth can return a real
    // value. It runs whether or not the container is hidden; a GONE container keeps a width of 0,
    // and getAdSize then falls back to the screen width.
    adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });


    progressBar = findViewById(R.id.progressBar);
    // With the bar turned 180°, falling progress values (from 100 down to 0 over the first 10 s)
    // make it shrink toward the opposite end.
    progressBar.setRotation(180f); // Rotar la barra de progreso
    textView = findViewById(R.id.timer);
    textView2 = findViewById(R.id.timer2);
    // Shows the start prompt until the first tick clears it.
    textView2.setText(R.string.start);
    // The helper is given this activity as its context before any text is queued through it.
    ttsManager = new TTSManager();
    ttsManager.init(C4N3E6.this);


    ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
    buttonClose.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {

            // Cancel rather than pause, because the activity finishes here and the pending timer
            // must not launch M1 afterwards.
            isCanceled= true;
            finish();
            startActivity(new Intent(getApplicationContext(), C4ActN3.class));
        }
    });

    ImageView buttonShare = findViewById(R.id.buttonShare);
    buttonShare.setOnClickListener(new View.OnClickListener(){
        public void onClick(View view){
            // Share only pauses the timer; the user must tap start again to resume from
            // timeRemaining.
            isPaused = true;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            C4N3E6.this.startActivity(Intent.createChooser(shareIntent,"Share with"));
        }
    });

    ImageView buttonMenu = findViewById(R.id.buttonMenu);
    buttonMenu.setOnClickListener(new View.OnClickListener(){
        public void onClick(View view){
            isPaused = true;
            // Constructing DialogMenu builds and shows the dialog immediately.
            DialogMenu dialogMenu = new DialogMenu(C4N3E6.this);
        }
    });

    ImageView buttonEditar =(ImageView)findViewById(R.id.buttonEditar);
    buttonEditar.setOnClickListener(new View.OnClickListener(){
        public void onClick(View view){
            isPaused = true;
            // Pauses first so the countdown does not finish into M1 while the settings screen is
            // on top.
            startActivity(new Intent(getApplication(),UserSettingsActivity.class));
        }
    });
    // Assigned before any listener below can run, since clicks and start only happen after
    // onCreate returns.
    sharedPref= PreferenceManager.getDefaultSharedPreferences(this);

    // Start also acts as resume: it clears both flags and runs a fresh timer from timeRemaining.
    ImageView buttonStart =(ImageView)findViewById(R.id.continuar);
    buttonStart.setOnClickListener(new View.OnClickListener(){
        public void onClick(View view){
            start();
        }
    });
    ImageView buttonPause =(ImageView)findViewById(R.id.pausa);
    buttonPause.setOnClickListener(new View.OnClickListener(){
        public void onClick(View view){

            // The pause prompt is spoken only when voice is on; setting isPaused is what actually
            // stops the timer.
            if (sharedPref.getBoolean("voz", true)) {
                String text= C4N3E6.this.getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            isPaused= true;
        }
    });
    // This class does not override onNewIntent, so the launch intent goes to the inherited
    // implementation.
    onNewIntent(this.getIntent());
}

/**
 * Runs a new timer for the remaining time with a 100 ms tick. Each tick shows whole seconds by
 * integer division and sets progress in tenths of a second: 7350 ms shows "7" and progress 73, and
 * 999 ms shows "0" and progress 9.
 */
private void start() {
    isPaused= false;
    isCanceled= false;
    // The copy is taken before any tick can change timeRemaining.
    long timerTime = timeRemaining;
    // Without this cancel, a second tap on start would leave the old timer ticking, and both
    // timers would write timeRemaining and the views.
    if (countDownTimer != null) {
        countDownTimer.cancel();
    }
    countDownTimer = new CountDownTimer(timerTime, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Any handler that sets either flag stops it here, on its next tick, at most 100 ms
            // later.
            if (isPaused == false && isCanceled == false) {
                textView.setText(String.valueOf(millisUntilFinished / 1000));
                textView2.setText("");
                // Runs from 100 down to 0 over the initial 10 s, so the int cast cannot overflow.
                int progress = (int) (millisUntilFinished / 100);
                progressBar.setProgress(progress);
                timeRemaining = millisUntilFinished;
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // Guards against finishing after either flag is set, so a paused or closed screen does
            // not whistle, speak or open M1.
            if (isPaused || isCanceled) {
                return;
            }

            if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(C4N3E6.this.getApplicationContext());
            }
            if (sharedPref.getBoolean("voz", true)) {
                // Announces the first exercise, the same z11 name shown in row 1.
                String text = C4N3E6.this.getResources().getString(R.string.z11);
                ttsManager.initQueue(text);
            }
            progressBar.setProgress(0);
            // Opens M1 with no transition animation. finishAffinity then closes this activity,
            // along with those below it in the task that share its affinity, so pressing back in
            // M1 does not return here.
            Intent in= new Intent(C4N3E6.this, M1.class);
            startActivity(in);
            overridePendingTransition(0, 0);
            finishAffinity();
        }
    }.start();
    // Queued after the timer starts, so the spoken cue does not hold back the count.
    if (sharedPref.getBoolean("voz", true)) {
        String text= getResources().getString(R.string.start2);
        ttsManager.initQueue(text);
    }
}

/**
 * Inner and non-static so it can read the subscription preferences and start activities through
 * the enclosing activity.
 */
public class DialogMenu {

    DialogMenu(Context context) {

        final Dialog dialog = new Dialog(context);
        // No title and a transparent window background, so only the dialog_menu layout's own
        // shapes show. Because it is cancelable, back or a tap outside dismisses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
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

        // Only the monthly flag hides the upgrade button; the biyearly and yearly checks leave it
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            buttonPro.setVisibility(View.GONE);
        } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
        } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
        }

        buttonPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription screen without dismissing the dialog.
                startActivity(new Intent(getApplicationContext(), SubsActivity.class));
            }
        });

        buttonOtherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the developer page address to whatever app on the device
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            }
        });
        dialog.show();
    }
}

@Override
public void onBackPressed() {
    // Mirrors the close button: cancel so the timer cannot open M1, finish, then start C4ActN3.
    isCanceled= true;
    finish();
    startActivity(new Intent(this, C4ActN3.class));
}


/** Called when leaving the activity. */
@Override
public void onPause() {
    // The banner is paused before the superclass call.
    if (adView != null) {
        adView.pause();
    }
    super.onPause();

}

/** Called when returning to the activity. */
@Override
public void onResume() {
    super.onResume();
    // The banner is resumed after the superclass call, the reverse of the order in onPause.
    if (adView != null) {
        adView.resume();
    }
}

/** Called before the activity is destroyed. */
@Override
public void onDestroy() {
    if (adView != null) {
        adView.destroy();
    }
    // Setting isCanceled stops a timer that is still ticking and makes its onFinish return, so M1
    // is not started from a destroyed activity.
    isCanceled = true;
    super.onDestroy();
}



/**
 * Each call creates a new AdView and clears the container first, so the container never holds more
 * than one banner.
 */
private void loadBanner() {
    // Create the banner view.
    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    // The size is computed once the view is attached and set before loadAd is called.
    AdSize adSize = getAdSize();
    adView.setAdSize(adSize);
    AdRequest adRequest = new AdRequest.Builder().build();

    // Start loading the ad in the background.
    adView.loadAd(adRequest);
}



/**
 * Converts the container width from pixels to dp for an anchored adaptive banner; for example,
 * 1080 px at density 2.625 gives 411 dp after truncation.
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

    int adWidth = (int) (adWidthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}
}

/*
 * Runs one workout session screen. It fills a fixed list of fifteen exercises with titles,
 * animated images and a 35-second label, and lets the user open any exercise's detail screen. It
 * also drives a countdown, initially 10000 ms, that hands off to M1 when it runs out. The
 * countdown state lives in isPaused, isCanceled and timeRemaining: buttons, exercise rows and
 * onDestroy write them, the timer callbacks read them on every tick, and start() clears the flags
 * and resumes from timeRemaining. Voice and whistle cues depend on the voz and pito booleans in
 * the default preferences, while a monthly subscription flag in a separate preference file hides
 * the banner container and the menu's upgrade button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Locked to portrait. It is left in one of two ways: the close button or back key cancels the
 * countdown and reopens C6ActN3, or the timer's finish opens M1 and finishes the task's activities
 * that share this affinity.
 */
public class Clase6Nivel3Entreno22 extends AppCompatActivity {

    // Log tag
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // The AdView that displays the banner ad
    private AdView adView;
    // A container for the ad's view
    private FrameLayout adContainerView;

    /**
     * Private file holding the subscription booleans. It is separate from the default preferences
     * read through sharedPref, so a key stored in one is not visible in the other.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. A fresh lookup is made on each call rather than cached in a field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a new editor on every call, so a put and its commit must be chained on the same
     * editor, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with nothing stored is treated as unsubscribed and
     * sees the ad container and the upgrade button.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }
    /**
     * commit() writes synchronously on the calling thread. Its boolean success result is not
     * passed back to the caller.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }


    /**
     * Rotated 180 degrees in onCreate. Progress is set to the remaining milliseconds divided by
     * 100, so 10000 ms shows 100 and the bar is set to 0 when the countdown ends.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left, truncated by integer division: 6999 ms displays 6.
     */
    private TextView textView;
    /**
     * Holds the start prompt until the first live tick clears it to an empty string.
     */
    private TextView textView2;
    /**
     * Created and initialized in onCreate; every voice cue in this class is queued through its
     * initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and edit buttons and by the exercise rows. The next tick then
     * stops the timer, and onFinish returns early. Only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, the exercise rows and onDestroy. It has the same effect on the timer as
     * isPaused, and likewise only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * The current timer, replaced on each start(); the previous one is cancelled before the new
     * one is built.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10000 and updated only by live ticks. A later start() resumes
     * from the last tick: paused at 6400 ms, the next timer runs 6400 ms.
     */
    private long timeRemaining = 10000;


    /**
     * Default shared preferences, assigned in onCreate before any click can call start(). Holds
     * the voz and pito switches, which are read with a default of true.
     */
    private SharedPreferences sharedPref;



    /**
     * Builds the screen in one pass: exercise content, row listeners, ads, timer views, toolbar
     * buttons and timer controls. The countdown itself does not begin until the continue button is
     * pressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every findViewById below depends on this layout providing the ids used.
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia29);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_16);
        ((TextView) findViewById(R.id.text01)).setText(R.string.z63);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z28);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z39);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z62);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z70);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z88);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z93);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z95);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z76);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z77);


        // Each image is loaded through Glide bound to this activity, so the loads follow its
        // lifecycle. Each source is the Gifs constant matching the text set on the same slot
        // above.
        GifImageView gif01View = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01View);
        GifImageView gif02View = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z28).into(gif02View);
        GifImageView gif03View = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z37).into(gif03View);
        GifImageView gif04View = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04View);
        GifImageView gif05View = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05View);
        GifImageView gif06View = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06View);
        GifImageView gif07View = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z55).into(gif07View);
        GifImageView gif08View = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z62).into(gif08View);
        GifImageView gif09View = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z70).into(gif09View);
        GifImageView gif10View = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z78).into(gif10View);
        GifImageView gif11View = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z88).into(gif11View);
        GifImageView gif12View = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z93).into(gif12View);
        GifImageView gif13View = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z95).into(gif13View);
        GifImageView gif14View = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z76).into(gif14View);
        GifImageView gif15View = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z77).into(gif15View);

        ((TextView) findViewById(R.id.secs01)).setText("35");
        ((TextView) findViewById(R.id.secs02)).setText("35");
        ((TextView) findViewById(R.id.secs03)).setText("35");
        ((TextView) findViewById(R.id.secs04)).setText("35");
        ((TextView) findViewById(R.id.secs05)).setText("35");
        ((TextView) findViewById(R.id.secs06)).setText("35");
        ((TextView) findViewById(R.id.secs07)).setText("35");
        ((TextView) findViewById(R.id.secs08)).setText("35");
        ((TextView) findViewById(R.id.secs09)).setText("35");
        ((TextView) findViewById(R.id.secs10)).setText("35");
        ((TextView) findViewById(R.id.secs11)).setText("35");
        ((TextView) findViewById(R.id.secs12)).setText("35");
        ((TextView) findViewById(R.id.secs13)).setText("35");
        ((TextView) findViewById(R.id.secs14)).setText("35");
        ((TextView) findViewById(R.id.secs15)).setText("35");




        // Each row is a tappable block; its listener below opens that exercise's detail screen.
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

        // Titles, descriptions and image references are held in effectively final locals so the
        // anonymous listeners can capture them. Slot 01 uses z63, matching text01 and gif01, and
        // the other slots follow the same order.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;
        String titu02 = getString(R.string.z28);
        String des02 = getString(R.string.Desc_z28);
        String g02 = Gifs.z28;
        String titu03 = getString(R.string.z37);
        String des03 = getString(R.string.Desc_z37);
        String g03 = Gifs.z37;
        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;
        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;
        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;
        String titu07 = getString(R.string.z55);
        String des07 = getString(R.string.Desc_z55);
        String g07 = Gifs.z55;
        String titu08 = getString(R.string.z62);
        String des08 = getString(R.string.Desc_z62);
        String g08 = Gifs.z62;
        String titu09 = getString(R.string.z70);
        String des09 = getString(R.string.Desc_z70);
        String g09 = Gifs.z70;
        String titu10 = getString(R.string.z78);
        String des10 = getString(R.string.Desc_z78);
        String g10 = Gifs.z78;
        String titu11 = getString(R.string.z88);
        String des11 = getString(R.string.Desc_z88);
        String g11 = Gifs.z88;
        String titu12 = getString(R.string.z93);
        String des12 = getString(R.string.Desc_z93);
        String g12 = Gifs.z93;
        String titu13 = getString(R.string.z95);
        String des13 = getString(R.string.Desc_z95);
        String g13 = Gifs.z95;
        String titu14 = getString(R.string.z76);
        String des14 = getString(R.string.Desc_z76);
        String g14 = Gifs.z76;
        String titu15 = getString(R.string.z77);
        String des15 = getString(R.string.Desc_z77);
        String g15 = Gifs.z77;




        // All fifteen listeners have the same shape. They differ only in the captured strings and
        // the literal identifier passed under video.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised so the running countdown stops on its next tick and cannot
                // reach onFinish while the detail screen is open. The user must press continue
                // afterward to resume from timeRemaining.
                isPaused = true;
                isCanceled = true;
                // The extras are keyed titulo, desc, gif and video, and the receiving screen has
                // to read the same keys.
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "8bOE-awwvdc");
                startActivity(intent);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "loYlX3awwt0");
                startActivity(intent);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });
        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "GvXwMoOGGiE");
                startActivity(intent);
            }
        });
        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "5P_54Ds7-D4");
                startActivity(intent);
            }
        });
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "1uZfCPPS5Hk");
                startActivity(intent);
            }
        });










        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization is started with an empty completion callback, and the banner load below
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers these identifiers as test devices for later ad requests made through the SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Used by the visibility check below, by loadBanner as the banner's parent and by
        // getAdSize for its width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; with no stored value the container stays visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }



        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container has been laid out, so getAdSize can read a real width.
                // A container set to GONE above still gets a banner built, and it is sized from
                // the screen width because the container's width reads 0.
                loadBanner();
            }
        });



        progressBar = findViewById(R.id.progressBar);
        // The rotation mirrors the bar, so it drains from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // init receives this activity before any cue can be queued, since cues come only from
        // click handlers and timer callbacks.
        ttsManager = new TTSManager();
        ttsManager.init(this);




        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps a running timer from reaching onFinish and opening M1
                // after this screen has closed.
                isCanceled = true;
                finish();
                // Reopens C6ActN3, which is the same destination as onBackPressed.
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only pauses the timer; isCanceled stays false.
                isPaused = true;
                // A plain-text ACTION_SEND carrying the store page link, wrapped in a chooser so
                // the user picks the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the returned object is
                // not kept.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno22.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Each cue reads voz and pito from sharedPref at the moment it plays. If the
                // settings screen changes them in the default preferences, the change applies at
                // the next cue.
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // boton continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes from timeRemaining. Pressing it while the timer is running replaces that
                // timer with one built from the last tick's value.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voz is on, and voz counts as on when it is
                // unset.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled directly here. onTick sees the flag on the next 100
                // ms tick and stops it then, leaving the display at the last live value.
                isPaused = true;
            }
        });


        // Passes the launch intent through onNewIntent. This class does not override that method,
        // so only the inherited handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, undoing any earlier pause or cancel. It then starts the countdown from
     * timeRemaining and queues the start cue once the timer is running.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Captured before the new timer exists. Live ticks overwrite timeRemaining, while this
        // copy remains the new timer's total length.
        long time = timeRemaining;
        // Each call builds a new timer from timeRemaining, ticking every 100 ms. The pause and
        // cancel flags are what stop it.
        if (countDownTimer != null) {
            // Stopping the old timer keeps it from also writing timeRemaining and the views
            // alongside the new one.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Either flag stops the countdown at this tick without touching the views or
                // timeRemaining.
                if (!isPaused && !isCanceled ){
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Example: 6430 ms left gives progress 64, and 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100) ;
                    progressBar.setProgress(progress);
                    // Saved on every live tick, so a later start() resumes here rather than from
                    // 10000.
                    timeRemaining = millisUntilFinished;
                }
                else{
                    // Calls this timer's own cancel(). timeRemaining keeps the value stored at the
                    // last live tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Either flag ends the callback here, so M1 opens only if nothing paused or
                // cancelled the countdown since the last start().
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and voice cues are checked independently, so either, both or neither
                // can play.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the z63 string, the same text shown on the first exercise
                    // row.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // M1 opens with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task with the same affinity, so going back
                // from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel3Entreno22.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        // Queued after the timer has begun, on every start including resumes after a pause.
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }




    @Override
    public void onBackPressed() {
        // Uses the same exit path as the close button: cancel, finish, then open C6ActN3. The
        // inherited back handling is never called.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /**
     * An inner non-static class, so its listeners can call the activity's startActivity and
     * preference helpers. Constructing it shows the menu dialog immediately.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView. The transparent window
            // background leaves only the layout's own drawing visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { dialog.dismiss(); }
            });
            // A monthly subscription hides the upgrade button; in every other case it stays
            // visible.
            if( getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                buttonPro.setVisibility(View.GONE);
            }
            else if( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){
            }
            else if( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ){
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts SubsActivity without dismissing the dialog, so the dialog remains
                    // open when the user returns.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ACTION_VIEW on a store web link, so the system chooses which app handles
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // show() is the last step, after every listener has been set.
            dialog.show();
        }
    }



    /**
     * The banner is paused before the superclass call and resumed after it, so it stays idle while
     * the activity is in the background.
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence this check here and in
        // onResume and onDestroy.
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




    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Raising isCanceled keeps a timer that is still running from opening M1 after the
        // activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load an ad in the ad container. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // Each call makes a new AdView and empties the container first, so only the newest banner
        // is attached.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Computed after the view is added to the container, and set on the view before loadAd is
        // called.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);


        // A default request; the test device configuration set in onCreate applies to it.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container's pixel width to density-independent pixels. When the container
     * reports 0, it falls back to the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Reads 0 before layout and for a container that is GONE.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

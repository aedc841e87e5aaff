/*
 * Shows a fixed routine of fifteen exercises, each with a title, an animated GIF and a 40-second
 * label, and runs a 10-second start countdown. Unless it is paused or cancelled, the countdown
 * plays a whistle, speaks a cue, opens M1 and calls finishAffinity. The isPaused and isCanceled
 * flags are the shared state: every control except the continue button sets one or both, and the
 * timer callbacks check them to stop ticking and to skip the hand-off. Tapping an exercise row
 * opens DetailActCls with that exercise's data. A banner ad is sized from its container after
 * layout and hidden when the monthly subscription flag is stored in the MyPrfTRX preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Lifecycle hooks only forward pause, resume and destroy to the banner and mark the countdown
 * cancelled on destroy; all screen wiring happens once, in onCreate.
 */
public class Cl24Act extends AppCompatActivity {

    /**
     * Log tag used only for the debug line that reports the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit given to every AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Member variable for the FrameLayout object.
    private FrameLayout adContainerView;

    /**
     * Stays null until the posted loadBanner runs after layout, so each lifecycle hook checks for
     * null before using it.
     */
    private AdView adView;

    /**
     * Created and initialised in onCreate; it queues the spoken cues for pause, start and the end
     * of the countdown.
     */
    private TTSManager ttsManager = null;
    /**
     * When true, the next onTick cancels the timer and onFinish returns early. Only start() clears
     * it, so a paused countdown resumes only through the continue button.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen, opens an exercise detail or the activity is destroyed;
     * it has the same effect as isPaused on the timer callbacks and is also cleared only by
     * start().
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown, 10000 at first. Each live tick overwrites it, so a pause
     * followed by start() resumes from the last tick: pausing at 6400 makes the next timer count
     * down from 6400.
     */
    private long timeRemaining = 10000;
    /**
     * Replaced on each start(); the previous instance is cancelled first.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Shows whole seconds remaining. textView2 shows the start prompt until the first live tick
     * blanks it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Default shared preferences that hold the "voz" and "pito" switches. These are separate from
     * PREF_FILE, which holds only the subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the preferences file whose boolean entries, keyed by subscription ids, record what
     * the user has bought.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Opened through the application context in mode 0 (private) on each call, so no handle is
     * cached.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a fresh editor, so a change must be committed on that same editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored purchase is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    /**
     * commit writes synchronously on the calling thread; the success flag it returns is discarded.
     */
    public void saveSubscribeItemValueToPref(String value, boolean status) {
        getPreferenceEditObject().putBoolean(value, status).commit();
    }

    /**
     * Order of setup: layout and exercise list, row listeners, ads, timer views and TTS, buttons,
     * then the launch intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated on rotation while the
        // countdown runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//optional
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_24);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.clases24);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases24);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z40);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z50);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z54);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z56);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z59);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z75);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z80);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z88);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z89);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z91);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z101);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z105);

        // Each Glide load pairs a GIF view with the same Gifs constant whose string fills the
        // matching textNN view, so row N's label and animation always refer to the same exercise.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z37).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z40).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z49).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z50).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z54).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z55).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z56).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z59).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z80).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z88).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z89).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z91).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z101).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z105).into(gifView15);

        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");
        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");
        ((TextView) findViewById(R.id.secs11)).setText("40");
        ((TextView) findViewById(R.id.secs12)).setText("40");
        ((TextView) findViewById(R.id.secs13)).setText("40");
        ((TextView) findViewById(R.id.secs14)).setText("40");
        ((TextView) findViewById(R.id.secs15)).setText("40");

        // Whole rows are the tap targets that open an exercise's detail screen.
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

        // Title, description and GIF for each row are captured in final locals so the anonymous
        // listeners below can read them.
        final String titu01 = getString(R.string.z37);
        final String des01 = getString(R.string.Desc_z37);
        final String g01 = Gifs.z37;

        final String titu02 = getString(R.string.z40);
        final String des02 = getString(R.string.Desc_z40);
        final String g02 = Gifs.z40;

        final String titu03 = getString(R.string.z49);
        final String des03 = getString(R.string.Desc_z49);
        final String g03 = Gifs.z49;

        final String titu04 = getString(R.string.z50);
        final String des04 = getString(R.string.Desc_z50);
        final String g04 = Gifs.z50;

        final String titu05 = getString(R.string.z54);
        final String des05 = getString(R.string.Desc_z54);
        final String g05 = Gifs.z54;

        final String titu06 = getString(R.string.z55);
        final String des06 = getString(R.string.Desc_z55);
        final String g06 = Gifs.z55;

        final String titu07 = getString(R.string.z56);
        final String des07 = getString(R.string.Desc_z56);
        final String g07 = Gifs.z56;

        final String titu08 = getString(R.string.z59);
        final String des08 = getString(R.string.Desc_z59);
        final String g08 = Gifs.z59;

        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;

        final String titu10 = getString(R.string.z80);
        final String des10 = getString(R.string.Desc_z80);
        final String g10 = Gifs.z80;

        final String titu11 = getString(R.string.z88);
        final String des11 = getString(R.string.Desc_z88);
        final String g11 = Gifs.z88;

        final String titu12 = getString(R.string.z89);
        final String des12 = getString(R.string.Desc_z89);
        final String g12 = Gifs.z89;

        final String titu13 = getString(R.string.z91);
        final String des13 = getString(R.string.Desc_z91);
        final String g13 = Gifs.z91;

        final String titu14 = getString(R.string.z101);
        final String des14 = getString(R.string.Desc_z101);
        final String g14 = Gifs.z101;

        final String titu15 = getString(R.string.z105);
        final String des15 = getString(R.string.Desc_z105);
        final String g15 = Gifs.z105;

        // Every row listener follows this pattern. Setting both flags makes the running countdown
        // cancel itself on its next tick, so it cannot jump to M1 while the detail screen is open.
        // Rows 02 to 15 differ only in the captured strings and the video value.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video value is passed through unchanged; DetailActCls decides how to use it.
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "Mg-fZKe2OuA");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "ZCYXlIwMCVw");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8ZT4m47m0bU");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "PefclAK8zFk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "diViHOkOZyg");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "ua4CCDebjy0");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "io7QFa_4zgk");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "z53Hkzkpvic");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "zZxMxLtjVgI");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl24Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Yas0kF33MVE");
                startActivity(intent);
            }
        });



        // Logs the ads SDK version once per creation, for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback does nothing, so loading the banner does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device ids as test devices for later ad requests, before the
        // banner's request is built in the posted loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Parent that loadBanner fills and that getAdSize measures.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. If it is absent or false, the container stays
        // visible.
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
                                loadBanner();
                            }
                        });

        // The timer callbacks drive progressBar, textView and textView2; start() can only run
        // after these are assigned, because it is reached only through a click.
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // init receives the activity as context before any cue is queued; cues are queued only
        // after onCreate, from clicks and timer callbacks.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close cancels the countdown, finishes this screen and opens the routine list, the same
        // as onBackPressed.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent i = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(i);
            }
        });

        // Share only pauses, leaving isCanceled false, so the user can resume with the continue
        // button after returning. The chooser sends a plain-text store link.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Pauses the countdown; constructing DialogMenu is enough to build and show the menu.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Cl24Act.this);
            }
        });

        // Opens the settings screen. The "voz" and "pito" values are read from sharedPref at each
        // check, so changes made there apply when the timer next runs.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any click can fire, so the pause and continue handlers and the timer
        // callbacks always see a non-null sharedPref.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue both starts the countdown and resumes it after a pause, because start() reuses
        // timeRemaining.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice cues default to on when "voz" has never been saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launch intent to onNewIntent; this class does not override onNewIntent.
        final Intent intent = getIntent();
        onNewIntent(intent);
    }

    /**
     * Clears both flags, replaces any running timer with one that starts from timeRemaining, and
     * then queues the spoken start cue.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling first keeps two timers from ticking at once and both writing timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Counts down from the saved remaining time, with a second argument of 100 for the tick
        // period.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 7450 ms shows "7" and sets progress to 74. The
                    // first tick of a fresh 10000 ms run sets progress near 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    // The stopped timer leaves timeRemaining at the last live tick, which is the
                    // value the next start() resumes from.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a paused or cancelled run from playing the whistle or opening M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle defaults to on when "pito" has never been saved.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is R.string.z37, the same string used as the first exercise's
                    // title.
                    String text = getResources().getString(R.string.z37);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation, then finishAffinity finishes this
                // activity and the ones below it in the task, so back from M1 does not return
                // here.
                Intent intent = new Intent(Cl24Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start cue is queued after the timer starts, on every start() including a resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Setting isCanceled before finishing makes any pending tick stop the timer instead of opening
     * M1 later.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent i = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(i);
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call; the null check covers a pause that happens
        // before loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the superclass call, if the banner exists.
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        // Releases the banner before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        // The timer is not cancelled directly here; the flag makes its next tick cancel it and its
        // onFinish return early.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate, after the container has a measured width.
     * removeAllViews keeps only the newest AdView in the container.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad loads asynchronously; the banner appears in the container when a response
        // arrives.
        adView.loadAd(adRequest);
    }


    /**
     * Returns an anchored adaptive size for the current orientation, using the container width in
     * dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411.43, which is cast
        // to 411.
        int adWidth = (int) (adWidthPixels / density);

        // The library picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public class DialogMenu {
        /**
         * Builds and shows the menu in its constructor, so the caller needs no further call and
         * keeps no reference.
         */
        DialogMenu(Context context) {
            //========================================================================================
            final Dialog dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOthers = dialog.findViewById(R.id.buttonOtherApps);


            // Closing only dismisses the dialog. isPaused stays true, so the countdown stays
            // stopped until continue is pressed.
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is stored; otherwise it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen, which is where the flags in PREF_FILE are expected to
            // be set.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page through ACTION_VIEW, leaving it to the system to
            // pick the app that handles the link.
            buttonOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });


            // The dialog can be cancelled, so back or an outside tap also dismisses it, and the
            // countdown stays paused.
            dialog.show();
        }

    }
}

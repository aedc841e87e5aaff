/*
 * Shows one fixed routine of fifteen exercises, each with a title, an animated picture and a "40"
 * seconds label, and runs a ten-second lead-in countdown that hands off to the M1 activity. The
 * continue and pause buttons drive start() and the shared isPaused/isCanceled flags; the countdown
 * reads those flags on every tick and stops itself, keeping the time left in timeRemaining so a
 * later start() resumes from there. Tapping an exercise, the close or back button, or destroying
 * the activity sets isCanceled so a running countdown can never launch M1 afterwards. A banner ad
 * is sized after layout and tied to the activity lifecycle, and a subscription flag read from a
 * private preference file hides the ad area and the dialog's upgrade button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen activity that owns the lead-in timer, the voice prompts, the banner ad and the menu
 * dialog; every click handler here either changes the two timer flags or starts another activity.
 */
public class Clase6Nivel3Entreno1 extends AppCompatActivity {
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; start() and the pause button queue spoken prompts
     * through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and exercise taps; the next timer tick sees it and
     * cancels the countdown, and onFinish returns early while it is set.
     */
    private boolean isPaused = false;
    /**
     * Stronger than isPaused: set when leaving the screen (close, back, exercise detail,
     * onDestroy) so a countdown that reaches onFinish does not open M1. start() clears both flags.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, 10000 at first (ten seconds). onTick overwrites it on each
     * live tick, so after a pause start() resumes from the last shown value instead of restarting.
     */
    private long timeRemaining = 10000;

    /**
     * Name of the private preference file holding subscription flags, kept apart from the default
     * preferences that hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the subscription preference file in private mode (0); both the read and write helpers
     * below go through this same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor each call, so every save is a separate edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag; a missing key reads as false, so a user with no stored purchase
     * is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String kk) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(kk, false);
    }
    /**
     * Stores a subscription flag with commit(), which writes synchronously before returning.
     */
    public void saveSubscribeItemValueToPref(String kk, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(kk, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before inflating the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia1);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_10);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z75);

        // Glide loads each exercise animation by its Gifs constant into the matching view; the
        // same constants are passed again as the "gif" extra when an exercise is tapped, so
        // picture and detail stay paired.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gif15);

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

        // Each row layout is made clickable below to open that exercise's detail screen.
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Title, description and animation for each exercise are resolved once here as finals so
        // the click listeners below can capture them.
        final String titu01 =  getString(R.string.z11);
        final String des01 =  getString(R.string.Desc_z11);
        final String g01 =  Gifs.z11;

        final String titu02 =  getString(R.string.z15);
        final String des02 =  getString(R.string.Desc_z15);
        final String g02 =  Gifs.z15;

        final String titu03 =  getString(R.string.z78);
        final String des03 =  getString(R.string.Desc_z78);
        final String g03 =  Gifs.z78;

        final String titu04 =  getString(R.string.z01);
        final String des04 =  getString(R.string.Desc_z01);
        final String g04 =  Gifs.z01;

        final String titu05 =  getString(R.string.z38);
        final String des05 =  getString(R.string.Desc_z38);
        final String g05 =  Gifs.z38;

        final String titu06 =  getString(R.string.z73);
        final String des06 =  getString(R.string.Desc_z73);
        final String g06 =  Gifs.z73;

        final String titu07 =  getString(R.string.z102);
        final String des07 =  getString(R.string.Desc_z102);
        final String g07 =  Gifs.z102;

        final String titu08 =  getString(R.string.z37);
        final String des08 =  getString(R.string.Desc_z37);
        final String g08 =  Gifs.z37;

        final String titu09 =  getString(R.string.z32);
        final String des09 =  getString(R.string.Desc_z32);
        final String g09 =  Gifs.z32;

        final String titu10 =  getString(R.string.z64);
        final String des10 =  getString(R.string.Desc_z64);
        final String g10 =  Gifs.z64;

        final String titu11 =  getString(R.string.z33);
        final String des11 =  getString(R.string.Desc_z33);
        final String g11 =  Gifs.z33;

        final String titu12 =  getString(R.string.z55);
        final String des12 =  getString(R.string.Desc_z55);
        final String g12 =  Gifs.z55;

        final String titu13 =  getString(R.string.z49);
        final String des13 =  getString(R.string.Desc_z49);
        final String g13 =  Gifs.z49;

        final String titu14 =  getString(R.string.z43);
        final String des14 =  getString(R.string.Desc_z43);
        final String g14 =  Gifs.z43;

        final String titu15 =  getString(R.string.z75);
        final String des15 =  getString(R.string.Desc_z75);
        final String g15 =  Gifs.z75;

        // Each exercise tap sets isPaused and isCanceled first, so the running countdown stops on
        // its next tick and cannot open M1 while the detail screen is up. DetailActCls receives
        // the extras "titulo", "desc", "gif" and a fixed "video" identifier; the fourteen handlers
        // after this one follow the same pattern with their own values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // TAG is a static field declared further down, so it is usable here even though it appears
        // later in the source.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so loading the banner does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a test device id list on the global request configuration before any ad
        // request is built in loadBanner.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription flag hides the ad container; any other state (including no
        // stored value) shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() delays loadBanner until the container has been laid out, so getAdSize can read a
        // measured width instead of zero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the progress bar by 180 degrees flips the direction in which it draws, since
        // onTick sets its progress from the time left.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init receives this activity as its context before any prompt is queued.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close marks the countdown canceled, finishes this screen and opens C6ActN3, the same
        // path onBackPressed takes.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Share pauses the countdown, then offers a plain-text ACTION_SEND through the system
        // chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Menu pauses the countdown and builds the dialog; DialogMenu's constructor shows it, so
        // no reference is kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno1.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Settings pauses the countdown and opens UserSettingsActivity; the "voz" and "pito"
        // switches read later come from the default preferences loaded just below.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Default shared preferences, separate from PREF_FILE; start(), onFinish and the pause
        // button read "voz" and "pito" from here, each defaulting to true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue starts or resumes the countdown from timeRemaining.
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPausar = findViewById(R.id.pausa);
        // Pause speaks the pause prompt when voice is on, then sets isPaused; the countdown itself
        // stops on its next tick, up to 100 ms later, and keeps the time it had reached.
        buttonPausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent once during creation.
        onNewIntent(getIntent());
    }

    /**
     * Starts a countdown from timeRemaining, so the first call runs ten seconds and a call after a
     * pause runs only what was left. Clearing both flags first matters because onTick cancels
     * itself while either is set.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the previous timer keeps two countdowns from ticking on the same views when
        // continue is tapped twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; the body below decides on each tick whether to update the screen or
        // stop.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked inside the tick rather than cancelling the timer where
                // they are set, so every pause source only needs to flip a boolean.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates to whole seconds, e.g. 7350 ms shows "7";
                    // clearing textView2 removes the start label on the first live tick.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms, so the bar starts near 100 at ten seconds and,
                    // for 7350 ms, shows 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Stored only on live ticks, so a paused or canceled countdown keeps the last
                    // value it displayed.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Guards the hand-off: a countdown that ends while paused or canceled (including
                // after onDestroy) plays no sound and opens nothing.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and spoken exercise name each play only when their switch, defaulting to
                // true, is on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the title of the first listed exercise, the same string shown in the
                    // first row.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 once the lead-in ends without interruption.
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to M1 appear without a
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task that
                // share its affinity, so back from M1 does not return here.
                finishAffinity();
            }
        }.start();
        // The start prompt is queued right after the timer starts, on every start() call including
        // resumes.
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: cancel the countdown, finish, and open C6ActN3 in place
     * of the default back navigation.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /**
     * Banner unit id and log tag used by loadBanner and the version log in onCreate.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs after layout, which is why each lifecycle method below checks it
     * before use.
     */
    private AdView adView;
    /**
     * Pauses the banner before the activity pauses; the countdown itself is not touched here.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /**
     * Resumes the banner after the activity resumes, if one has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Destroys the banner and sets isCanceled, so a countdown still pending cannot start M1 after
     * this activity is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Set before super.onDestroy so the flag is in place for any tick or finish callback that
        // arrives afterwards.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a new AdView, puts it as the only child of the container and requests an ad sized by
     * getAdSize; it must run after layout (see the post call in onCreate).
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is added but before loadAd, since the request uses it.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Computes an anchored adaptive banner size for the current orientation from the container
     * width in density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Uses the measured container width; if layout has not happened yet (width 0) the full
        // screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp by dividing by density, e.g. 1080 px at density 2.75 gives 392 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Menu dialog that reads the subscription flags through the enclosing activity's helpers and
     * starts activities through it.
     */
    public class DialogMenu {
        /**
         * The constructor builds, wires and shows the dialog in one step; callers only need to
         * create the object.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout draw its own shape; no title
            // bar, and cancelable by back or an outside tap.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A stored monthly subscription hides the upgrade button; otherwise it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Upgrade opens SubsActivity through the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Other apps opens a developer page with ACTION_VIEW, leaving the handling app to the
            // system.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}

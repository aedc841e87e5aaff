/*
 * Shows the pre-start screen for one workout day and runs a short spoken countdown before opening
 * M1, the first exercise screen. onCreate fills fifteen exercise rows with a title, an animated
 * image and a fixed "40" duration, and wires every button. The continuar button calls start(),
 * which builds a timer that counts down from timeRemaining; the pausa, close, menu, share and
 * settings buttons stop it by setting the shared isPaused and isCanceled flags. When the timer
 * finishes with neither flag set, it plays a whistle and speaks the first exercise's title, each
 * only if its setting is on, then opens M1 and closes this task's activities. A subscription flag
 * saved in the "MyPrfTRX" preference file decides whether the ad container is shown and whether
 * the menu offers the upgrade button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Pre-start screen for one workout day. It lists fifteen exercises, plays a countdown before the
 * first one, then hands off to M1. isPaused and isCanceled are read inside the running
 * timer's onTick, so setting either one stops the countdown at its next tick, up to 100 ms later.
 */
public class C4N1E6 extends AppCompatActivity {
    /**
     * Created and initialised in onCreate, then used to queue spoken cues for pause, start and the
     * first exercise when the "voz" setting is on.
     */
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Countdown length in milliseconds: 10000 before the first start, then overwritten by each
     * unpaused tick, so pressing continue after a pause resumes from the last value shown instead
     * of from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Holds the timer built by the latest start() call, so the next call can cancel it before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Large label that shows whole seconds left, computed in onTick as millisUntilFinished / 1000.
     */
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Starts out showing the start label and is cleared on the first unpaused tick.
     */
    private TextView textView2;
    /**
     * Default shared preferences, holding the "voz" (spoken cues) and "pito" (whistle) switches;
     * each is read with a default of true, so an unset switch counts as on.
     */
    private SharedPreferences sharedPref;

    /**
     * Ad unit identifier given to each AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Name of the private preference file (mode 0) that stores purchase flags keyed by
     * subscription id; it is separate from the default preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the "MyPrfTRX" file through the application context, so the handle does not depend on
     * this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns the stored flag for a subscription id, or false when that id was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String skuId) {
        return getPreferenceObject().getBoolean(skuId, false);
    }

    /**
     * Writes the flag with commit(), which stores it synchronously, so a read made right after
     * this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String skuId, boolean bol) {
        getPreferenceEditObject().putBoolean(skuId, bol).commit();
    }

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_04);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia7);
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

        // Glide loads each row's animation from the matching Gifs entry into its image view, in
        // the same order as the titles above.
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

        // Each row layout becomes a click target that opens that exercise's detail screen.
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

        // Title, description and animation for each row are read once here and captured as final
        // locals by the click listeners below.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;

        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;

        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;

        final String titu14 = getString(R.string.z43);
        final String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;

        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        // Every row listener sets both flags first, so a running countdown cancels itself on its
        // next tick and its onFinish returns without opening M1; it then passes title,
        // description, animation and a fixed video identifier to DetailActCls.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu01);
                intento.putExtra("desc", des01);
                intento.putExtra("gif", g01);
                intento.putExtra("video", "FgA3zq0ygXE");
                startActivity(intento);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu02);
                intento.putExtra("desc", des02);
                intento.putExtra("gif", g02);
                intento.putExtra("video", "SzlE8B9SV6U");
                startActivity(intento);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu03);
                intento.putExtra("desc", des03);
                intento.putExtra("gif", g03);
                intento.putExtra("video", "P4JLDGwpY1w");
                startActivity(intento);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu04);
                intento.putExtra("desc", des04);
                intento.putExtra("gif", g04);
                intento.putExtra("video", "qcRAk5ydfu0");
                startActivity(intento);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu05);
                intento.putExtra("desc", des05);
                intento.putExtra("gif", g05);
                intento.putExtra("video", "8XToAM3I8YE");
                startActivity(intento);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu06);
                intento.putExtra("desc", des06);
                intento.putExtra("gif", g06);
                intento.putExtra("video", "CfPpScpPQVc");
                startActivity(intento);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu07);
                intento.putExtra("desc", des07);
                intento.putExtra("gif", g07);
                intento.putExtra("video", "qWGC6RQJqGk");
                startActivity(intento);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu08);
                intento.putExtra("desc", des08);
                intento.putExtra("gif", g08);
                intento.putExtra("video", "rOmAC7jScvU");
                startActivity(intento);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu09);
                intento.putExtra("desc", des09);
                intento.putExtra("gif", g09);
                intento.putExtra("video", "PCZJbQdYpsI");
                startActivity(intento);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu10);
                intento.putExtra("desc", des10);
                intento.putExtra("gif", g10);
                intento.putExtra("video", "kJTcAzsC1Go");
                startActivity(intento);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu11);
                intento.putExtra("desc", des11);
                intento.putExtra("gif", g11);
                intento.putExtra("video", "R4repvKqAmw");
                startActivity(intento);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu12);
                intento.putExtra("desc", des12);
                intento.putExtra("gif", g12);
                intento.putExtra("video", "yadSyxuu0DA");
                startActivity(intento);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu13);
                intento.putExtra("desc", des13);
                intento.putExtra("gif", g13);
                intento.putExtra("video", "P7nsub4t6AE");
                startActivity(intento);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu14);
                intento.putExtra("desc", des14);
                intento.putExtra("gif", g14);
                intento.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intento);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused=true;
                isCanceled=true;
                Intent intento = new Intent(C4N1E6.this, DetailActCls.class);
                intento.putExtra("titulo", titu15);
                intento.putExtra("desc", des15);
                intento.putExtra("gif", g15);
                intento.putExtra("video", "sFNgGBd9M7w");
                startActivity(intento);
            }
        });

        // Logs the Mobile Ads SDK version under the "MyActivity" tag.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing here waits for
        // initialisation before the banner request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device; because loadBanner runs later through
        // post(), this configuration is set before the first ad request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // A saved monthly subscription hides the ad container; any other state, including no saved
        // flag, shows it.
        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner until after layout, when getAdSize can
        // usually read a real container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws its fill from the opposite end, so the filled part
        // shrinks toward that side as the countdown lowers progress.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Start prompt shown until the first tick clears it.
        textView2.setText(R.string.start);

        // The speech helper is initialised with this activity as its context before any cue can be
        // queued.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close sets isCanceled so a running countdown cannot still open M1, then finishes and
        // returns to the C4ActN1 list, the same steps as onBackPressed.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN1.class));
            }
        });
        // Share pauses the countdown and opens a chooser for a plain-text message holding the
        // app's store listing link.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        // Menu pauses the countdown and builds a DialogMenu, which shows itself from its
        // constructor.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(C4N1E6.this);
            }
        });
        // Editing settings pauses the countdown; when the user returns, continue restarts it from
        // timeRemaining.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before onCreate returns, and so before any click listener that reads it can
        // run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue restarts the countdown from timeRemaining; pressing it while a timer runs
        // cancels that timer and starts a new one from the last tick's value.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });
        // Pause speaks the pause cue when voice is on, then sets isPaused; the timer itself stops
        // only at its next tick, when onTick sees the flag and cancels.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String sndPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sndPause);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Starts a new timer from timeRemaining with a 100 ms tick, after clearing both flags so the
     * timer's first tick does not cancel it. Each call cancels any earlier timer, then builds its
     * own timer.
     */
    private void start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isPaused = false;
        isCanceled = false;
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // A tick arriving after either flag is set updates nothing, so timeRemaining keeps
                // the last value shown before the pause.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in tenths of a second: 10000 ms gives 100 and 7350 ms
                    // gives 73, while the label shows 7350 / 1000 = 7.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A pause or cancel that lands after the last tick but before finish still blocks
                // the whistle, the speech and the move to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's title, the same z11 string as the first row,
                    // just before its screen opens.
                    String tituloEj = getResources().getString(R.string.z11);
                    ttsManager.initQueue(tituloEj);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and the ones below it that share its affinity, so going back from M1 does not
                // land here.
                Intent intento = new Intent(C4N1E6.this, M1.class);
                startActivity(intento);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start cue is queued after the timer has started, so speech and countdown run at the
        // same time.
        if (sharedPref.getBoolean("voz", true)) {
            String tituloEj = getResources().getString(R.string.start2);
            ttsManager.initQueue(tituloEj);
        }
    }

    /**
     * Back works like the close button: it cancels the countdown and replaces this screen with
     * C4ActN1.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN1.class));
    }

    /**
     * Only the banner is paused here; a countdown that is running keeps going while the activity
     * is in the background.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the superclass call, the reverse of the order used in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Setting isCanceled after the banner is destroyed makes a timer that is still running cancel
     * at its next tick and skip opening M1.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new banner each time it runs; removeAllViews clears the container first, so only
     * this AdView stays attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Works out the adaptive banner size from the container's width, falling back to the screen
     * width when the container is not yet laid out.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The container may not be laid out yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.625 gives
        // 411 dp, because the adaptive size call takes its width in dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so its listeners can call this activity's startActivity and
     * preference helpers directly; creating an instance builds and shows the dialog at once.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background with no title bar lets the dialog_menu layout draw
            // its own frame, and setCancelable(true) lets back or an outside tap dismiss it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A saved monthly subscription hides the upgrade button; otherwise it stays visible
            // and opens SubsActivity.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Opens the developer's store page through an ACTION_VIEW intent on a fixed address,
            // which the system passes to a matching app.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}

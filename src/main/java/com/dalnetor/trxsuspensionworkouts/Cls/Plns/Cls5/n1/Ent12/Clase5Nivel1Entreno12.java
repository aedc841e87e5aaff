/*
 * Builds the screen for one workout day, started with a ten-second countdown. The screen shows a
 * header, fifteen exercise rows and a timer. Each row has a label, a GIF loaded with Glide and a
 * "40" seconds label, and tapping a row opens DetailActCls with that exercise's data. The continue
 * button calls start(), which runs a CountDownTimer that updates the timer text and the rotated
 * progress bar, then opens M1 and calls finishAffinity(). The fields isPaused, isCanceled and
 * timerGen are shared by every listener: any handler can set a flag, and the running timer checks
 * the flags on its next tick and cancels itself. A subscription flag in a private preferences file
 * decides whether the ad container is shown, and a banner sized to the container's width is loaded
 * once layout has run.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel1Entreno12 extends AppCompatActivity {

    /**
     * Log tag, used here only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Stays null until the loadBanner() call posted from onCreate has run, which is why onPause,
     * onResume and onDestroy check it before forwarding.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    /**
     * textView shows the remaining whole seconds. textView2 shows the start label until the first
     * accepted tick sets it to an empty string.
     */
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate. start(), the pause button and onFinish pass it text to
     * queue when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by any handler that leaves the screen. A running timer that sees
     * it true cancels itself on its next tick, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed. Like isPaused, it makes the timer cancel on its
     * next tick and makes onFinish return without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds still to count. Each accepted tick overwrites it, so a later start() resumes
     * from where the last timer stopped rather than from 10000.
     */
    private long timeRemaining = 10000; //10000 for 10 seconds
    /**
     * Generation counter. start() increments it and each timer remembers its own value, so only
     * the newest timer may update views or finish.
     */
    private int timerGen = 0;
    /**
     * Name of the private preferences file holding the subscription flags. The "voz" and "pito"
     * settings are read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences. They are read each time a "voz" or "pito" check runs, so a value
     * changed elsewhere takes effect at the next check.
     */
    private SharedPreferences sharedPref;
    /**
     * Ad unit set on each AdView that loadBanner() creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Mode 0 is Context.MODE_PRIVATE. A fresh handle is fetched on each call instead of being
     * cached.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0);}
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a SKU key that was never stored, so a user with no saved record counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item_SKU) { return getPreferenceObject().getBoolean(item_SKU, false); }
    /**
     * commit() writes to disk synchronously before returning. Its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String item_SKU, boolean value) { getPreferenceEditObject().putBoolean(item_SKU, value).commit();}


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every findViewById below expects its id to exist in activity_clase. A missing id returns
        // null and fails at the following call.
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia15);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);

        // Row n uses the same exercise key in the labels, in the GIF loads and in the detail
        // strings further down. For example, row 03 uses z78 in all three places, so a change to
        // one block must be repeated in the others.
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

        // Glide.with(this) ties each GIF load to this activity's lifecycle.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);
        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);
        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);
        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);
        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);
        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);

        // These labels are display text only. The countdown started by start() runs from
        // timeRemaining and does not read them.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");




        // These are the tap targets that open each exercise's detail screen.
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

        // The strings are resolved once here and held in final locals so the anonymous click
        // listeners below can capture them.
        final String titu01 = getString(R.string.z11);
        final String desc01 = getString(R.string.Desc_z11);
        final String gif01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String desc02 = getString(R.string.Desc_z15);
        final String gif02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String desc03 = getString(R.string.Desc_z78);
        final String gif03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String desc04 = getString(R.string.Desc_z01);
        final String gif04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String desc05 = getString(R.string.Desc_z38);
        final String gif05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String desc06 = getString(R.string.Desc_z73);
        final String gif06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String desc07 = getString(R.string.Desc_z102);
        final String gif07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String desc08 = getString(R.string.Desc_z37);
        final String gif08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String desc09 = getString(R.string.Desc_z32);
        final String gif09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String desc10 = getString(R.string.Desc_z64);
        final String gif10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String desc11 = getString(R.string.Desc_z33);
        final String gif11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String desc12 = getString(R.string.Desc_z55);
        final String gif12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String desc13 = getString(R.string.Desc_z49);
        final String gif13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String desc14 = getString(R.string.Desc_z43);
        final String gif14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String desc15 = getString(R.string.Desc_z75);
        final String gif15 = Gifs.z75;

        // Setting both flags stops any running countdown on its next tick, while timeRemaining
        // keeps the last stored value. For example, if the timer was at 6300 ms when the row was
        // tapped, pressing continue after returning restarts from 6300. The extras use the keys
        // "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", desc01);
                i.putExtra("gif", gif01);
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", desc02);
                i.putExtra("gif", gif02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", desc03);
                i.putExtra("gif", gif03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", desc04);
                i.putExtra("gif", gif04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", desc05);
                i.putExtra("gif", gif05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", desc06);
                i.putExtra("gif", gif06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", desc07);
                i.putExtra("gif", gif07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", desc08);
                i.putExtra("gif", gif08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", desc09);
                i.putExtra("gif", gif09);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", desc10);
                i.putExtra("gif", gif10);
                i.putExtra("video", "kJTcAzsC1Go");
                startActivity(i);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", desc11);
                i.putExtra("gif", gif11);
                i.putExtra("video", "R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", desc12);
                i.putExtra("gif", gif12);
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", desc13);
                i.putExtra("gif", gif13);
                i.putExtra("video", "P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", desc14);
                i.putExtra("gif", gif14);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", desc15);
                i.putExtra("gif", gif15);
                i.putExtra("video", "sFNgGBd9M7w");
                startActivity(i);
            }
        });





        // Logs the SDK version string under TAG at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK. The completion listener is empty, so nothing here waits for
        // initialisation before the banner request.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers the listed device ids as test devices for every later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the ad container. A missing key reads as false,
        // which shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner() until after the current layout pass, so getAdSize() can
        // usually read a non-zero container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // The progress bar receives millisUntilFinished/100 on each tick, so with 10000 ms it
        // starts at 100.
        progressBar = findViewById(R.id.progressBar);
        // A 180-degree rotation makes the bar draw from the opposite edge.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init(this) is given the activity as its context.
        ttsManager = new TTSManager();
        ttsManager.init(this);





        // Sets isCanceled before leaving, so a running timer stops on its next tick instead of
        // reaching onFinish. It then opens C5ActN1 explicitly rather than relying on the back
        // stack.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity( new Intent(getApplicationContext(),C5ActN1.class)); }});

        // Only isPaused is set, so the countdown stops but isCanceled keeps its value. The share
        // text goes through a chooser with the plain-text MIME type.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            } });

        // The DialogMenu constructor builds and shows the dialog itself, so the reference is not
        // used afterwards.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno12.this);
            } });

        // Pauses the timer, then opens UserSettingsActivity using the application context.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                startActivity( new Intent(getApplication(),UserSettingsActivity.class));
            } });

        // Fetched before the continue and pause listeners can run, since both read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Each tap calls start(), which replaces any earlier timer by incrementing timerGen.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            } });

        // Speaks the pause text if "voz" is on (default true), then sets isPaused. The timer
        // cancels itself on its next tick, keeping the last stored timeRemaining.
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause); }
                isPaused = true;
            } });

        // Passes the launching intent to onNewIntent. This class does not override onNewIntent.
        onNewIntent(getIntent());

    }

    /**
     * Clears both stop flags and starts a new timer from timeRemaining. Because isPaused and
     * isCanceled are shared, clearing them here also keeps an older timer's flag check passing;
     * only the generation check then stops that older timer.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Takes the new generation number. Example: pressing continue twice makes the first timer
        // hold gen 1 and the second gen 2. On its next tick the first timer sees 1 != 2 and
        // cancels.
        final int gen = ++timerGen;
        // Counts down from timeRemaining with a tick interval of 100 ms.
        new CountDownTimer(timeRemaining, 100) { // tick every 100 ms
            @Override
            public void onTick(long millisUntilFinished) { //counting
                if (!isPaused && !isCanceled && gen == timerGen) {
                    // Integer division floors the display. For example, 4500 ms shows "4" and 999
                    // ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText(""); //set counting in progress bar
                    // Maps milliseconds to progress steps of 100 ms. For example, 4500 becomes 45
                    // and 10000 becomes 100.
                    progressBar.setProgress((int) ((millisUntilFinished)/100));
                    // Only ticks that pass the check store the remaining time, so a resumed timer
                    // can restart up to about one interval later than where it stopped.
                    timeRemaining = millisUntilFinished; //store remaining time
                } else {
                    // Any tick that sees a pause, a cancel or a newer start() stops this timer. The
                    // next start() creates a fresh one.
                    cancel();
                }
            }

            @Override
            public void onFinish() { //finished
                // A replaced, paused or canceled timer returns here, so only the newest
                // uninterrupted run plays sounds or navigates.
                if (gen != timerGen || isPaused || isCanceled) return;
                // The "pito" preference defaults to true, so the whistle plays unless that key was
                // stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext()); //boolean para pito
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_next = getResources().getString(R.string.z11);
                    ttsManager.initQueue(sn_next); }
                progressBar.setProgress(0); // Set Progress to zero
                // M1 opens without a transition animation, and finishAffinity() then finishes this
                // activity and those below it in the task with the same affinity.
                final Intent i = new Intent(Clase5Nivel1Entreno12.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // This start announcement is queued right after the timer is created, not when it
        // finishes.
        if (sharedPref.getBoolean("voz", true)) {
            String sn_start = getResources().getString(R.string.start2);
            ttsManager.initQueue(sn_start); }
    }


    /**
     * Behaves like the close button: the timer is canceled and C5ActN1 is opened explicitly
     * instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity( new Intent(this,C5ActN1.class)); }


    /**
     * The banner is paused before the superclass call and resumed after it in onResume.
     */
    @Override
    public void onPause() {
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

    /**
     * The banner is destroyed first, and isCanceled is set so that a timer still running cancels
     * on its next tick and its onFinish does not navigate.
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
     * Builds a new AdView on each call and replaces whatever the container held, so the container
     * holds at most one banner view.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The ad size comes from the container's width, which is why this method runs from the
        // post() in onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the width in pixels to density-independent units, since the adaptive banner call
     * takes dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // A width of zero means the container has not been laid out yet, so the full screen width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.625 gives 411.43, which truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Adaptive banner sized for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }







    /**
     * An inner (non-static) class, so it can call the activity's startActivity and
     * getSubscribeItemValueFromPref. Building an instance shows the dialog at once.
     */
    public class DialogMenu {
        DialogMenu (Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can be dismissed with the back key or an outside tap, as well as
            // with the close icon.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout set its own background
            // and corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView dialogCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dialogPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button dialogOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            dialogCerrar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                } });

            // A stored monthly subscription hides the subscribe button. The biyearly and yearly
            // branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                dialogPro.setVisibility(View.GONE); }
            else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            }
            else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // SUBSCRIBE
            dialogPro.setOnClickListener(new View.OnClickListener() {
                // Uses the application context to open SubsActivity. The dialog stays open behind
                // the new screen.
                public void onClick(View view) {
                    startActivity( new Intent(getApplicationContext(),SubsActivity.class)); } });

            dialogOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the developer's store page with a view intent, handled by whichever
                    // app resolves the link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent); } });

            // The dialog is shown at the end of the constructor, after all listeners and
            // visibility changes are applied.
            dialog.show();
        }
    }

}

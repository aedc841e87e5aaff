/*
 * Shows one workout session as fifteen exercise rows and runs a short countdown that hands off to
 * the next screen, M1. onCreate fills each row with a title, an animated image and a fixed "40"
 * seconds label, wires each row to open DetailActCls, and sets up the banner container,
 * text-to-speech and the toolbar buttons. start() counts down from timeRemaining, updating the
 * digit and the progress bar. The shared isPaused and isCanceled flags let the pause button or any
 * navigation stop that countdown, and timeRemaining keeps where it stopped so the next start()
 * resumes from there. If the countdown ends without being stopped, it plays a whistle and speaks
 * depending on settings, then opens M1 and calls finishAffinity(); subscription flags in a private
 * preference file decide whether the ad container and the menu's upgrade button show.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno11 extends AppCompatActivity {
    // Your ad unit id. Replace with your actual ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holder for the banner; it is measured after layout by getAdSize and hidden when the monthly
     * subscription flag is set.
     */
    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, so it stays null until the posted runnable has run; the
     * lifecycle methods check for null before pausing, resuming or destroying it.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";

    /**
     * Countdown bar; each unstopped tick sets its progress to the remaining time in tenths of a
     * second, and onFinish resets it to 0.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left; textView2 below shows the start prompt until the first unstopped
     * tick clears it.
     */
    private TextView textView;
    private TextView textView2;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Null until onCreate calls init; the pause button and start() both speak through it, and
     * neither can run before onCreate has set it.
     */
    private TTSManager ttsManager = null;
    /**
     * Either flag makes the running countdown cancel itself at its next tick and makes onFinish
     * return without moving on; start() resets both. isPaused is set by pause, share, menu,
     * settings and row taps; isCanceled is set by row taps, close, back and onDestroy.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds still to count, starting at 10000 (ten seconds); each unstopped tick overwrites
     * it, so a later start() resumes from where the countdown stopped rather than from ten
     * seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Default preference store read for the "voz" key (gates spoken prompts) and the "pito" key
     * (gates the whistle); both count as on when missing.
     */
    private SharedPreferences sharedPref;

    /**
     * Reads the private file PREF_FILE (mode 0 is MODE_PRIVATE), a different store from the
     * default preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Opens a fresh editor on the same file on each call; nothing persists until the caller
     * commits or applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns the stored flag for a product id, or false when that key has never been written.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the flag is stored by the time this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor prefsEditor = getPreferenceEditObject();
        prefsEditor.putBoolean(productId, value).commit();
    }

    /**
     * Only builds views, listeners, ads and speech; the countdown does not start here but only
     * when the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not rebuild the layout and the running
        // timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image, title and description are fixed for this session; each of the fifteen
        // rows below pairs a text label with the Gifs entry of the same exercise.
        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_13);

        final TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z63);

        final TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z33);

        final TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z38);

        final TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z39);

        final TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z43);

        final TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z49);

        final TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z52);

        final TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z55);

        final TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z64);

        final TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z65);

        final TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z74);

        final TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z78);

        final TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z83);

        final TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z32);

        final TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z38);

        // Glide loads each Gifs value asynchronously into its view and ties the request to this
        // activity's lifecycle.
        final GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z63)
                .into(gif01);

        final GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gif02);

        final GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif03);

        final GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gif04);

        final GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gif05);

        final GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gif06);

        final GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z52)
                .into(gif07);

        final GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gif08);

        final GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gif09);

        final GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z65)
                .into(gif10);

        final GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gif11);

        final GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif12);

        final GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z83)
                .into(gif13);

        final GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gif14);

        // The fifteenth row repeats the third exercise, z38, for both its label and its image.
        final GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif15);

        // Every row shows a fixed "40"; the countdown does not read these labels and runs from
        // timeRemaining instead.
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

        // One tappable container per exercise row; each is wired below to the detail screen.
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

        // Captured as finals so each click listener can pass them on; each description comes from
        // the Desc_ string that matches the row's title.
        final String title01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String gif01Url = Gifs.z63;

        final String title02 = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String gif02Url = Gifs.z33;

        final String title03 = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String gif03Url = Gifs.z38;

        final String title04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String gif04Url = Gifs.z39;

        final String title05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String gif05Url = Gifs.z43;

        final String title06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String gif06Url = Gifs.z49;

        final String title07 = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String gif07Url = Gifs.z52;

        final String title08 = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String gif08Url = Gifs.z55;

        final String title09 = getString(R.string.z64);
        final String des09 = getString(R.string.Desc_z64);
        final String gif09Url = Gifs.z64;

        final String title10 = getString(R.string.z65);
        final String des10 = getString(R.string.Desc_z65);
        final String gif10Url = Gifs.z65;

        final String title11 = getString(R.string.z74);
        final String des11 = getString(R.string.Desc_z74);
        final String gif11Url = Gifs.z74;

        final String title12 = getString(R.string.z78);
        final String des12 = getString(R.string.Desc_z78);
        final String gif12Url = Gifs.z78;

        final String title13 = getString(R.string.z83);
        final String des13 = getString(R.string.Desc_z83);
        final String gif13Url = Gifs.z83;

        final String title14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String gif14Url = Gifs.z32;

        final String title15 = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String gif15Url = Gifs.z38;

        // Sets both flags so that a running countdown cancels itself on its next tick instead of
        // jumping to M1 while the detail screen is open. Then opens DetailActCls with the extras
        // "titulo", "desc", "gif" and a fixed "video" string. timeRemaining is kept, so pressing
        // continue afterwards resumes the countdown.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title01);
                i.putExtra("desc", des01);
                i.putExtra("gif",gif01Url);
                i.putExtra("video","W-whbDygCLM");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title02);
                i.putExtra("desc", des02);
                i.putExtra("gif",gif02Url);
                i.putExtra("video","R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title03);
                i.putExtra("desc", des03);
                i.putExtra("gif",gif03Url);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title04);
                i.putExtra("desc", des04);
                i.putExtra("gif",gif04Url);
                i.putExtra("video","GzjEFH4ioqY");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title05);
                i.putExtra("desc", des05);
                i.putExtra("gif",gif05Url);
                i.putExtra("video","4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title06);
                i.putExtra("desc", des06);
                i.putExtra("gif",gif06Url);
                i.putExtra("video","P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title07);
                i.putExtra("desc", des07);
                i.putExtra("gif",gif07Url);
                i.putExtra("video","E0H8ps7zvb8");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title08);
                i.putExtra("desc", des08);
                i.putExtra("gif",gif08Url);
                i.putExtra("video","yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title09);
                i.putExtra("desc", des09);
                i.putExtra("gif",gif09Url);
                i.putExtra("video","kJTcAzsC1Go");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title10);
                i.putExtra("desc", des10);
                i.putExtra("gif",gif10Url);
                i.putExtra("video","BCW8kgr8D9c");
                startActivity(i);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title11);
                i.putExtra("desc", des11);
                i.putExtra("gif",gif11Url);
                i.putExtra("video","RbeZLKiAk50");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title12);
                i.putExtra("desc", des12);
                i.putExtra("gif",gif12Url);
                i.putExtra("video","P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title13);
                i.putExtra("desc", des13);
                i.putExtra("gif",gif13Url);
                i.putExtra("video","gRpViqO-H6M");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title14);
                i.putExtra("desc", des14);
                i.putExtra("gif",gif14Url);
                i.putExtra("video","PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                i.putExtra("titulo", title15);
                i.putExtra("desc", des15);
                i.putExtra("gif",gif15Url);
                // Passes the same "video" string as the third row, in line with the repeated
                // exercise.
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(Clase6Nivel2Entreno11.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device id as a test device for the ad requests made later.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility; the posted loadBanner below still runs in both
        // cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Rotated 180 degrees, so the bar is drawn flipped end to end compared with the layout's
        // default direction.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The prompt stays until the first unstopped tick of start() replaces it with an empty
        // string.
        textView2.setText(R.string.start);

        // Must be initialized here, before any button can reach initQueue, because the field
        // starts as null.
        this.ttsManager = new TTSManager();
        this.ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Setting isCanceled stops any running countdown from advancing to M1 before this
                // screen finishes and C6ActN2 opens.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Sharing only pauses the countdown; the chooser wraps a plain-text intent that
                // carries a fixed store link.
                isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog itself; the reference is not
                // used afterwards.
                Clase6Nivel2Entreno11.DialogMenu dialogMenu = new Clase6Nivel2Entreno11.DialogMenu(Clase6Nivel2Entreno11.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only pauses; the "voz" and "pito" switches are read from sharedPref each time
                // they are used, so changes made on the settings screen apply on the next prompt
                // or finish.
                isPaused = true;
                startActivity(new Intent(Clase6Nivel2Entreno11.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned after the listeners are created but still inside onCreate, so it is set before
        // any click can read it.
        this.sharedPref = PreferenceManager
                .getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Always restarts from the saved timeRemaining, even while a countdown is running,
                // because start() cancels the previous instance first.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Speaks the pause phrase only when "voz" is on. The flag is then noticed at the
                // next tick, at most about 100 ms later, and timeRemaining keeps its last value.
                if (sharedPref.getBoolean("voz", true)) {
                    String pausaTXT = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausaTXT);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and starts a countdown of timeRemaining ms that ticks every 100 ms.
     */
    private void start() {
        // Both flags are cleared before the timer is built; otherwise its first tick would see a
        // leftover flag and cancel it at once.
        isPaused = false;
        isCanceled = false;
        long timeRemaining1 =this.timeRemaining;
        // Cancels any earlier timer so that two countdowns never update the same views or both
        // reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining1, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Example: with 7350 ms left the digit shows 7 (integer division) and the
                    // progress becomes 73; the starting 10000 ms gives 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on unstopped ticks, so after a stop it holds the value of the
                    // last tick before a flag was seen.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer stops itself from inside once a flag is set, leaving the last
                    // unstopped value in timeRemaining for the next start().
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or cancelled countdown must not play sounds or move on to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the same z63 string that titles the first row.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // overridePendingTransition(0, 0) removes the transition animation.
                // finishAffinity() closes this activity and those below it in the task with the
                // same affinity, so Back from M1 does not return to this countdown.
                Intent siguiente = new Intent(Clase6Nivel2Entreno11.this, M1.class);
                startActivity(siguiente);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued after the timer starts, so the spoken prompt and the countdown run together.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the close button: it stops the countdown, finishes, and opens C6ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase6Nivel2Entreno11.this, C6ActN2.class));
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner has run, which is why the null check is needed.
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

    @Override
    public void onDestroy() {
        // Setting isCanceled afterwards also makes any still-pending timer drop its next tick and
        // skip onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called from the runnable posted in onCreate, after the container has a laid-out width.
     */
    private void loadBanner() {
        // Step 1 - Create the ad view and put it in its container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so that calling this again leaves exactly one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; the adaptive size API expects density-independent units, so it is
        // divided by density below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px wide container at density 2.75 gives 392.7, which the cast truncates
        // to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Clase6Nivel2Entreno11.this, adWidth);
    }

    /**
     * A non-static inner class, so it can read the subscription preferences and start activities
     * through the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialogMenu = new Dialog(context);
            dialogMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back or a tap outside dismisses it; dismissing does not clear
            // isPaused, so the countdown stays stopped until continue is pressed.
            dialogMenu.setCancelable(true);
            dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogMenu.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialogMenu.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialogMenu.findViewById(R.id.buttonPro);
            Button buttonOtherApp = dialogMenu.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is set; in every other case
            // it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SubsActivity from the application context; the dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store page through whichever app handles ACTION_VIEW
                    // for that address.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            dialogMenu.show();
        }
    }
}

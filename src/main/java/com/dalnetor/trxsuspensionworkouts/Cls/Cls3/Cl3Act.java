/*
 * Shows a class of fifteen exercises and runs a 10-second countdown before handing over to the M1
 * screen. Each row gets a title, an animated GIF loaded by Glide and a fixed 50-second label. The
 * countdown state lives in isPaused, isCanceled, timeRemaining and timerRun. start() launches a
 * timer whose ticks update the digits and progress bar and store the time left; a flag set
 * elsewhere makes the next tick cancel it, so a later start() resumes from the stored value.
 * Spoken prompts and a whistle follow the "voz" and "pito" default preferences, while the
 * "MyPrfTRX" file holds subscription flags that hide the banner ad and the Pro button.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Cl3Act extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Frame that hosts the banner; its laid-out width decides the adaptive ad width in
     * getAdSize().
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner() runs from the posted runnable, which is why each lifecycle
     * method checks it before use.
     */
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Rotated in onCreate and driven by the timer with one progress step per 100 ms left.
     */
    private ProgressBar progressBar;
    /**
     * Whole seconds left, written on each running tick.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first running tick clears it.
     */
    private TextView textView2;
    /**
     * Private preferences file holding one boolean per subscription item id; it is separate from
     * the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created and initialised in onCreate before any prompt can be queued.
     */
    private TTSManager ttsManager = null;
    /**
     * Read on every tick; when true the timer cancels itself but timeRemaining keeps the last
     * ticked value, so tapping continue resumes.
     */
    private boolean isPaused = false;
    /**
     * Same effect on the timer as isPaused; it is also set by leaving the screen so a stopped
     * timer never reaches onFinish's hand-over to M1.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds still to count, starting at 10000 and overwritten on each running tick; nothing
     * resets it, so every start() continues from the last stored value.
     */
    private long timeRemaining = 10000;
    /**
     * Incremented by each start(); a timer whose run number no longer matches stops itself.
     */
    private int timerRun = 0;
    /**
     * Default preferences holding the "voz" and "pito" switches, read live at each use so changes
     * made in the settings screen apply at the next read.
     */
    private SharedPreferences sharedPref;

    /**
     * Looks up the file afresh on each call; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the item id has never been stored, so a missing key counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item_id) {
        return getPreferenceObject().getBoolean(item_id, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String item_id, boolean value) {
        getPreferenceEditObject().putBoolean(item_id, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        final ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_03);

        TextView tv = findViewById(R.id.titulo);
        tv.setText(R.string.clases03);

        TextView tv1 = findViewById(R.id.desc);
        tv1.setText(R.string.Desc_clases03);

        // Rows 01 to 15 pair each text view, GIF view and detail-screen data with the same z-key,
        // so reordering an exercise means changing its text, GIF, strings and video value
        // together.
        final TextView txt01  = findViewById(R.id.text01);
        txt01.setText(R.string.z04);

        final TextView txt02  = findViewById(R.id.text02);
        txt02.setText(R.string.z19);

        final TextView txt03  = findViewById(R.id.text03);
        txt03.setText(R.string.z21);

        final TextView txt04  = findViewById(R.id.text04);
        txt04.setText(R.string.z28);

        final TextView txt05  = findViewById(R.id.text05);
        txt05.setText(R.string.z38);

        final TextView txt06  = findViewById(R.id.text06);
        txt06.setText(R.string.z39);

        final TextView txt07  = findViewById(R.id.text07);
        txt07.setText(R.string.z44);

        final TextView txt08  = findViewById(R.id.text08);
        txt08.setText(R.string.z54);

        final TextView txt09  = findViewById(R.id.text09);
        txt09.setText(R.string.z71);

        final TextView txt10  = findViewById(R.id.text10);
        txt10.setText(R.string.z72);

        final TextView txt11  = findViewById(R.id.text11);
        txt11.setText(R.string.z75);

        final TextView txt12  = findViewById(R.id.text12);
        txt12.setText(R.string.z91);

        final TextView txt13  = findViewById(R.id.text13);
        txt13.setText(R.string.z96);

        final TextView txt14  = findViewById(R.id.text14);
        txt14.setText(R.string.z100);

        final TextView txt15  = findViewById(R.id.text15);
        txt15.setText(R.string.z105);

        // The Gifs fields are strings (they are assigned to String further down), and Glide
        // resolves and plays each one into its GifImageView.
        final GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z04).into(gif01);

        final GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z19).into(gif02);

        final GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z21).into(gif03);

        final GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z28).into(gif04);

        final GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        final GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z39).into(gif06);

        final GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z44).into(gif07);

        final GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z54).into(gif08);

        final GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z71).into(gif09);

        final GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z72).into(gif10);

        final GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z75).into(gif11);

        final GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z91).into(gif12);

        final GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z96).into(gif13);

        final GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z100).into(gif14);

        final GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z105).into(gif15);


        // Fixed labels in the list; they are not read by the countdown, which runs on
        // timeRemaining alone.
        TextView se1 = findViewById(R.id.secs01);
        se1.setText("50");

        TextView se2 = findViewById(R.id.secs02);
        se2.setText("50");

        TextView se3 = findViewById(R.id.secs03);
        se3.setText("50");

        TextView se4 = findViewById(R.id.secs04);
        se4.setText("50");

        TextView se5 = findViewById(R.id.secs05);
        se5.setText("50");

        TextView se6 = findViewById(R.id.secs06);
        se6.setText("50");

        TextView se7 = findViewById(R.id.secs07);
        se7.setText("50");

        TextView se8 = findViewById(R.id.secs08);
        se8.setText("50");

        TextView se9 = findViewById(R.id.secs09);
        se9.setText("50");

        TextView se10 = findViewById(R.id.secs10);
        se10.setText("50");

        TextView se11 = findViewById(R.id.secs11);
        se11.setText("50");

        TextView se12 = findViewById(R.id.secs12);
        se12.setText("50");

        TextView se13 = findViewById(R.id.secs13);
        se13.setText("50");

        TextView se14 = findViewById(R.id.secs14);
        se14.setText("50");

        TextView se15 = findViewById(R.id.secs15);
        se15.setText("50");

        //ONCLICK

        final LinearLayout layout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout layout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Titles, descriptions and GIF values are captured as finals so the anonymous click
        // listeners below can pass them on.
        final String titu01 = getString(R.string.z04);
        final String des01 = getString(R.string.Desc_z04);
        final String g01 = Gifs.z04;

        final String titu02 = getString(R.string.z19);
        final String des02 = getString(R.string.Desc_z19);
        final String g02 = Gifs.z19;

        final String titu03 = getString(R.string.z21);
        final String des03 = getString(R.string.Desc_z21);
        final String g03 = Gifs.z21;

        final String titu04 = getString(R.string.z28);
        final String des04 = getString(R.string.Desc_z28);
        final String g04 = Gifs.z28;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z39);
        final String des06 = getString(R.string.Desc_z39);
        final String g06 = Gifs.z39;

        final String titu07 = getString(R.string.z44);
        final String des07 = getString(R.string.Desc_z44);
        final String g07 = Gifs.z44;

        final String titu08 = getString(R.string.z54);
        final String des08 = getString(R.string.Desc_z54);
        final String g08 = Gifs.z54;

        final String titu09 = getString(R.string.z71);
        final String des09 = getString(R.string.Desc_z71);
        final String g09 = Gifs.z71;

        final String titu10 = getString(R.string.z72);
        final String des10 = getString(R.string.Desc_z72);
        final String g10 = Gifs.z72;

        final String titu11 = getString(R.string.z75);
        final String des11 = getString(R.string.Desc_z75);
        final String g11 = Gifs.z75;

        final String titu12 = getString(R.string.z91);
        final String des12 = getString(R.string.Desc_z91);
        final String g12 = Gifs.z91;

        final String titu13 = getString(R.string.z96);
        final String des13 = getString(R.string.Desc_z96);
        final String g13 = Gifs.z96;

        final String titu14 = getString(R.string.z100);
        final String des14 = getString(R.string.Desc_z100);
        final String g14 = Gifs.z100;

        final String titu15 = getString(R.string.z105);
        final String des15 = getString(R.string.Desc_z105);
        final String g15 = Gifs.z105;

        // Sets both flags so a running countdown cancels on its next tick before the detail screen
        // covers this one; coming back does not restart it, the user must tap continue, which
        // resumes from timeRemaining.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The video extra is a fixed per-row string passed through unchanged for
                // DetailActCls to use.
                i.putExtra("video", "Y7G1Vp_f314");
                startActivity(i);
            }
        });

        // Rows 02 to 15 repeat the first row's listener with their own captured strings and video
        // value.
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "huQF5U68EGE");
                startActivity(i);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "MXCiTkb6AOU");
                startActivity(i);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "RpBphrBnkzM");
                startActivity(i);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "GzjEFH4ioqY");
                startActivity(i);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "47MsLuknI1w");
                startActivity(i);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "8ZT4m47m0bU");
                startActivity(i);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "oJr-W97tVWc");
                startActivity(i);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "WG-n88Uwyls");
                startActivity(i);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "sFNgGBd9M7w");
                startActivity(i);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "z53Hkzkpvic");
                startActivity(i);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "R99ADR9aIxI");
                startActivity(i);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "v_vhmbfQRcE");
                startActivity(i);
            }
        });

        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl3Act.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "Yas0kF33MVE");
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener does nothing, so the banner load does not wait for
        // initialisation to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // This configuration is applied globally before loadBanner() builds its request, since
        // that runs only after the posted runnable; devices in the list receive test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag hides the container here; a hidden container reports width 0,
        // which getAdSize() handles by falling back to the screen width.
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

        progressBar = findViewById(R.id.progressBar);
        // Half-turn rotation makes the bar fill from the opposite end, so it shrinks toward that
        // side as progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        //INICIALIZA REPRODUCCION DE AUDIO
        ttsManager = new TTSManager();
        // Must run before any prompt, since the pause button and start() queue speech through this
        // manager.
        ttsManager.init(this);

        final ImageView closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops a running timer at its next tick, so it cannot open M1
                // after the list screen has been started.
                isCanceled = true;
                finish();
                Intent i = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(i);
            }
        });

        final ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the share chooser covers the screen; the shared text
                // is the app's store page.
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so nothing else is needed
                // with the instance.
                DialogMenu customDialogMenu = new DialogMenu(Cl3Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the settings screen is open; voice and whistle
                // changes made there are picked up by later reads of sharedPref.
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //INICIAR
        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls start(); tapping while a timer is running starts a new one and
                // the older one, whose run number no longer matches, cancels itself.
                start();
            }
        });

        //PAUSA
        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //AUDIO
                if (sharedPref.getBoolean("voz", true)) {
                    // Voice defaults to on when "voz" has never been stored.
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // The timer is not cancelled here; its next tick, at most about 100 ms later, sees
                // the flag and cancels it.
                isPaused = true;

            }
        });

        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, takes a new run number and starts a 100 ms timer from timeRemaining, then
     * queues the spoken start prompt when voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timeRemaining1 = timeRemaining;
        // Captured by the timer below; a later start() bumps timerRun, so this timer's check fails
        // and it stops.
        final int run = ++timerRun;
        // Ticks every 100 ms, giving ten progress updates per displayed second.
        new CountDownTimer(timeRemaining1, 100) {
            public void onTick(long millisUntilFinished) {
                // All three conditions must hold for a tick to count; failing any one cancels this
                // timer and leaves timeRemaining at the last good value.
                if (!isPaused && !isCanceled && run == timerRun) {
                    // Integer division truncates: 7350 ms left shows "7", and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // 10000 ms gives progress 100 at the start and 7350 ms gives 73, so a full
                    // count maps onto 0 to 100.
                    progressBar.setProgress((int) (millisUntilFinished / 100));

                    // Saving every tick is what lets a paused timer resume from where it stopped.
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A paused, cancelled or superseded timer that still reaches its end must not play
                // sounds or leave the screen.
                if (isPaused || isCanceled || run != timerRun) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    // Whistle defaults to on when "pito" has never been stored.
                    SoundPool.playWhistle(getApplicationContext());
                }

                //AUDIO
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string used as the first row's title.
                    String text = getResources().getString(R.string.z04);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity() finishes this
                // activity and those below it in the task with the same affinity, so back from M1
                // does not return here.
                Intent i = new Intent(Cl3Act.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // Queued after the timer starts, so the prompt is spoken on every start(), including each
        // resume after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels any running timer and replaces the default back behaviour by finishing and
        // opening the routine list instead.
        isCanceled = true;
        finish();
        Intent i = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(i);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The activity resumes first, then the banner.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner and sets isCanceled so a timer still ticking after destruction
        // cancels itself and onFinish returns without starting M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call; removeAllViews() clears any earlier view so only one
     * banner sits in the container.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why this runs from the posted runnable
        // after layout, and it is set before loadAd().
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width in pixels to density-independent pixels and asks for an
     * anchored adaptive size for the current orientation.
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
            // A container that is gone or not yet laid out reports width 0, so the full screen
            // width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: 1080 px at density 2.75 gives 392.7, so the ad width is 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Current Orientation Anchored Adaptive Banner Ad Size with width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so it can read subscription flags and start activities through the enclosing
     * activity; building an instance shows the dialog at once.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Must be requested before setContentView, or the window feature cannot be applied.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = dialog.findViewById(R.id.buttonPro);
            Button btnOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; the biyearly and yearly branches leave
            // it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                //Has the subscription
                btnPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                //Has the subscription
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                //Has the subscription
            }

            // Opens the subscription screen and leaves the dialog open behind it.
            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(i);
                }
            });

            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the store developer page hands the URL to whichever app
                    // handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // Shown only after every button has its listener set.
            dialog.show();
        }
    }
}

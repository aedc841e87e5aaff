/*
 * Shows one workout session of fifteen exercises: each row has a name, an animated image loaded by
 * Glide and a fixed 35-second label. It also runs a 10-second countdown. When the countdown
 * reaches zero, it opens the M1 screen and finishes the activities beneath it that share its
 * affinity. Each start() builds a new CountDownTimer, and its onTick keeps timeRemaining current,
 * so a later start() resumes where the last run stopped. Controls that leave or interrupt the
 * screen set isPaused or isCanceled, and the running timer cancels itself on its next tick when it
 * sees either flag. Subscription flags in the MyPrfTRX file decide whether the banner area and the
 * menu's Pro button show. The default preferences decide whether a whistle and spoken cues play.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno15 extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds the subscription flags. It is read through
     * getPreferenceObject and written through getPreferenceEditObject.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Speech helper created and initialised in onCreate. The start, pause and finish cues all
     * queue text on it, so it must be initialised before start() or the pause button can run.
     */
    private TTSManager ttsManager = null;
    /**
     * Shows the countdown in tenths of a second; onTick sets it and onFinish resets it to 0.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Default app preferences, separate from PREF_FILE. The keys "voz" and "pito" default to true
     * when absent, so sound and speech play unless turned off.
     */
    private SharedPreferences sharedPref;


    /**
     * isPaused and isCanceled are only read by the running timer's onTick and onFinish. Either one
     * being true makes the next tick cancel that timer, and only start() clears them.
     */
    private boolean isPaused =false;

    private boolean isCanceled = false;


    /**
     * Milliseconds left on the countdown, starting at 10000. Each running tick overwrites it, so
     * after a pause it holds the last reported value, such as 6400, and the next start() builds
     * its timer from that.
     */
    private long timeRemaining = 10000;
    /**
     * The only timer this activity keeps. start() cancels the previous one before replacing it, so
     * a second press of continue does not leave two timers ticking.
     */
    private CountDownTimer timer;
    private static final String TAG = "MyActivity";

    // Ad
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the banner. It is hidden when the monthly flag is set, and its laid-out width decides
     * the ad width in getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs after layout, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;

    //preference

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Going through the application context means every caller
        // reads the same file.
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call; nothing is saved until the caller commits it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(
                        PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a user with no stored flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(id, false);
    }

    /**
     * commit writes synchronously before returning, so a later getSubscribeItemValueFromPref call
     * on the same id sees the new value.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(id, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Forces portrait, so turning the device does not rotate this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);



        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_05);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia21);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_13);


        ((TextView) findViewById(R.id.text01)).setText(R.string.z63);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z39);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z52);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z64);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z65);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z74);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z83);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z32);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z38);

        // Each view gets the animated image named by the matching Gifs entry, in the same order as
        // text01 to text15. The third and fifteenth rows both use z38.
        GifImageView imagen01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(imagen01);

        GifImageView imagen02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(imagen02);

        GifImageView imagen03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(imagen03);

        GifImageView imagen04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(imagen04);

        GifImageView imagen05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(imagen05);

        GifImageView imagen06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(imagen06);

        GifImageView imagen07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(imagen07);

        GifImageView imagen08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(imagen08);

        GifImageView imagen09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z64).into(imagen09);

        GifImageView imagen10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z65).into(imagen10);

        GifImageView imagen11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z74).into(imagen11);

        GifImageView imagen12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z78).into(imagen12);

        GifImageView imagen13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z83).into(imagen13);

        GifImageView imagen14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(imagen14);

        GifImageView imagen15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z38).into(imagen15);

        //secs
        String secs01 = "35";
        ((TextView) findViewById(R.id.secs01)).setText(secs01);
        // These labels are display only. The countdown never reads them and runs from
        // timeRemaining instead.
        String secs02 = "35";
        ((TextView) findViewById(R.id.secs02)).setText(secs02);
        String secs03 = "35";
        ((TextView) findViewById(R.id.secs03)).setText(secs03);
        String secs04 = "35";
        ((TextView) findViewById(R.id.secs04)).setText(secs04);
        String secs05 = "35";
        ((TextView) findViewById(R.id.secs05)).setText(secs05);
        String secs06 = "35";
        ((TextView) findViewById(R.id.secs06)).setText(secs06);
        String secs07 = "35";
        ((TextView) findViewById(R.id.secs07)).setText(secs07);
        String secs08 = "35";
        ((TextView) findViewById(R.id.secs08)).setText(secs08);
        String secs09 = "35";
        ((TextView) findViewById(R.id.secs09)).setText(secs09);
        String secs10 = "35";
        ((TextView) findViewById(R.id.secs10)).setText(secs10);
        String secs11 = "35";
        ((TextView) findViewById(R.id.secs11)).setText(secs11);
        String secs12 = "35";
        ((TextView) findViewById(R.id.secs12)).setText(secs12);
        String secs13 = "35";
        ((TextView) findViewById(R.id.secs13)).setText(secs13);
        String secs14 = "35";
        ((TextView) findViewById(R.id.secs14)).setText(secs14);
        String secs15 = "35";
        ((TextView) findViewById(R.id.secs15)).setText(secs15);

        //LinearLayout
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        // Each row layout becomes a tap target that opens the detail screen for its exercise.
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

        //Ejercicios Detalle
        final String titu01 = getString(R.string.z63);
        // Kept as final locals so the anonymous click handlers below can capture them. Each title,
        // description and image triple matches the row with the same number.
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


        /// OnClick
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes a running countdown cancel itself on its next tick
                // while the detail screen is open. After returning it stays stopped until continue
                // calls start().
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                // DetailActCls receives its content through the extras titulo, desc, gif and
                // video; every row below uses the same four keys.
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif",g01);
                i.putExtra("video", "W-whbDygCLM");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);;
                i.putExtra("video", "R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);;
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);


            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);;
                i.putExtra("video", "GzjEFH4ioqY");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);;
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);;
                i.putExtra("video", "P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);;
                i.putExtra("video", "E0H8ps7zvb8");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);;
                i.putExtra("video", "yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);;
                i.putExtra("video", "kJTcAzsC1Go");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);;
                i.putExtra("video", "BCW8kgr8D9c");
                startActivity(i);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);;
                i.putExtra("video", "RbeZLKiAk50");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);;
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);;
                i.putExtra("video", "gRpViqO-H6M");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);;
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);;
                // Row 15 passes the same title, description, image and video value as row 3.
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner request in loadBanner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests made from the listed device id are treated as test requests by the ads library.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. Any other stored subscription id leaves the ad
        // area visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs whichever visibility was chosen above, so adView is created either
                        // way and the lifecycle methods act on it.
                        loadBanner();
                    }
                });




        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it empties from the opposite end as progress
        // falls toward 0.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);


        // Shows the start prompt until the first running tick clears this view.
        textView2.setText(R.string.start);



        // Set up the TTS
        ttsManager = new TTSManager();
        // Initialised with the activity before any handler can queue speech. start(), the pause
        // button and onFinish all depend on it.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as onBackPressed: the flag blocks the timer's onFinish from launching
                // M1 after this screen has gone. Then C5ActN1 is started as a new activity.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),C5ActN1.class));
            }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, but that alone cancels the timer on its next tick, so the
                // user must press continue after coming back from the chooser.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // The dialog shows itself from its constructor, so creating the object is enough
                // and the reference is not kept.
                Clase5Nivel1Entreno15.DialogMenu alerta = new Clase5Nivel1Entreno15.DialogMenu(Clase5Nivel1Entreno15.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Each cue checks sharedPref at the moment it plays, so settings changed on this
                // screen apply to later cues without reloading.
                startActivity(new Intent(getApplication(),UserSettingsActivity.class));
            }
        });

        // Assigned after the handlers that read it are attached, but clicks are delivered only
        // after onCreate returns, so no handler sees it null.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinue = (ImageView) findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same call both starts and resumes, because start() always builds the timer
                // from the saved timeRemaining.
                start();


            }
        });
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pause
                if (sharedPref.getBoolean("voz", true)) {

                    // Spoken only when "voz" is true; the text is queued on the speech helper.
                    String body = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(body);
                }

                // The timer is not cancelled directly. The flag makes the next tick (requested
                // every 100 ms) call cancel(), and timeRemaining keeps the value from the last
                // running tick.
                isPaused = true;

            }
        });



        onNewIntent(getIntent());

    }
    /**
     * Clears both flags and replaces any existing timer with one covering timeRemaining at 100 ms
     * steps. It starts that timer and then queues the start2 cue when "voz" is on. Because the old
     * timer is cancelled first, calling this twice in a row leaves only one running.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;


        // This local shadows the field. The timer below writes back through
        // Clase5Nivel1Entreno15.this.timeRemaining, so the resume point lands on the field, not on
        // this copy.
        long timeRemaining = this.timeRemaining;

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and 999 ms shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // This counts tenths of a second. For example, 3450 ms / 100 = 34.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value on every running tick is what lets a later start() resume
                    // from the point of the pause.
                    Clase5Nivel1Entreno15.this.timeRemaining = millisUntilFinished;
                } else {
                    // Cancels this timer, the one whose tick saw a flag; any timer created
                    // afterwards by start() is unaffected.
                    cancel();
                }
            }

            @Override
            public void onFinish() {

                // Keeps a paused or closed session from playing cues or opening the next screen.
                // For example, after the close button isCanceled stops the launch of M1 here.
                if (isPaused || isCanceled) {
                    return;
                }

                        // The whistle plays unless "pito" is stored as false.
                        if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }


                        if (sharedPref.getBoolean("voz", true)) {

                    // Speaks the text of R.string.z63, the same string used as the first row's
                    // title.
                    String body = getResources().getString(R.string.z63);
                    ttsManager.initQueue(body);
                }

                progressBar.setProgress(0);

                // M1 opens with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task sharing its affinity, so back from M1
                // does not land here.
                Intent intent = new Intent(Clase5Nivel1Entreno15.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                finishAffinity();
            }
        };
        timer.start();

        // Queued after the timer starts, and on every start including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {

            String body = getResources().getString(R.string.start2);
            ttsManager.initQueue(body);
        }


    }

    @Override
    public void onBackPressed() {
        // The flag keeps onFinish from launching M1 once this screen is finishing; then the parent
        // list C5ActN1 opens as a new activity, the same as the close button.
        isCanceled = true;
        finish();
        startActivity(new Intent(this,C5ActN1.class));
    }

    @Override
    public void onPause() {
        // adView can still be null if the posted loadBanner has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super, the reverse of onPause, which pauses the ad before super.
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
        // Any tick or onFinish that arrives after destruction then only cancels the timer or
        // returns, without touching the views.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called once from the runnable posted in onCreate. It replaces whatever the container holds
     * with a new AdView, sizes it from getAdSize and then requests an ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one ad view in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

    }

    /**
     * Turns the container width from pixels into density-independent units, the unit the adaptive
     * size call expects. It uses the screen width when the container has no width yet.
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

        // The cast truncates. For example, a 1080 px width at density 2.625 gives 411.43, so 411
        // is used.
        int adWidth = (int) (adWidthPixels / density);

        // The ads library picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so it can call the activity's preference helpers and
     * startActivity. All work happens in the constructor, which builds, wires and shows the
     * dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog, but nothing clears isPaused, so the
            // countdown still needs continue.
            dialog.setCancelable(true);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView close = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            //listeners

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only closes the dialog; the countdown stays stopped.
                    dialog.dismiss();
                }
            });


            // With the monthly flag set the Pro button is hidden. Without it the button stays
            // visible whatever the biyearly and yearly flags hold.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);

            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    } else {


                    }
                }
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity here is the outer activity's, and the dialog is not dismissed
                    // before the subscription screen opens over it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An ACTION_VIEW intent hands the address to whichever app handles viewing it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });








            // Shown last, after every listener is attached, so no tap can reach an unwired button.
            dialog.show();

        }
    }
}

/*
 * Shows one fixed workout of fifteen exercises and runs a 10-second start countdown before the
 * workout's first exercise screen. onCreate fills each row with a title, a Glide-loaded GIF and a
 * "50" seconds label, and wires each row to a detail screen, plus buttons for close, share, menu,
 * settings, continue and pause. The shared flags isPaused and isCanceled are the only way to stop
 * the countdown: handlers set them and the timer checks them on each tick. When the countdown
 * finishes it plays an optional whistle and speech, opens M1 and closes this task's activities. A
 * banner ad is sized to its container and loaded after layout, and its container is hidden when
 * the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl18Act extends AppCompatActivity  {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit ID given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Holds the banner. It is hidden when the monthly subscription flag is set, and getAdSize uses
     * its laid-out width to size the ad.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, so each lifecycle callback checks it before
     * pausing, resuming or destroying it.
     */
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Speech helper created and initialised in onCreate. The pause button, start() and onFinish
     * queue text on it when the "voz" setting is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and every exercise row. The running timer only sees it
     * on its next tick, at most about 100 ms later, and then cancels itself. Only start() clears
     * it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and every exercise row. It has the same effect on the timer as
     * isPaused, and onFinish also checks it, so a cancelled countdown never opens M1.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on every tick that
     * is not paused. Nothing resets it, so each later start() continues from the last tick.
     */
    private long timeRemaining = 10000;
    /**
     * Rebuilt on every start() with the remaining time and a 100 ms tick interval.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default app preferences. They hold the "voz" and "pito" switches, and both default to true
     * when unset. These are separate from the PREF_FILE store used for subscriptions.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file (mode 0 is MODE_PRIVATE) where subscription booleans are
     * stored under the IDs defined in SubsActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opened through the application context, so the same file is shared with any screen that uses
     * this name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor for PREF_FILE. Changes only persist once the caller commits or
     * applies them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so an unknown or never-bought item counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItemName, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String subscribeItemName, boolean isSubscribed) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeItemName, isSubscribed).commit();
    }
    
    /**
     * Builds the whole screen, wires every handler, starts ad setup and creates the timer views.
     * The countdown itself does not start until the continue button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Locks the screen to portrait, which also keeps the adaptive banner width tied to the
        // portrait container.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The shared layout has fixed slots text01–text15, gif01–gif15, secs01–secs15 and
        // layoutEjer01–15, which the steps below fill in the same exercise order.
        setContentView(R.layout.activity_clase);


        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_18);
        ((TextView)findViewById(R.id.titulo)).setText(R.string.clases18);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_clases18);

        ((TextView)findViewById(R.id.text01)).setText(R.string.z76);
        ((TextView)findViewById(R.id.text02)).setText(R.string.z77);
        ((TextView)findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView)findViewById(R.id.text04)).setText(R.string.z79);
        ((TextView)findViewById(R.id.text05)).setText(R.string.z81);
        ((TextView)findViewById(R.id.text06)).setText(R.string.z82);
        ((TextView)findViewById(R.id.text07)).setText(R.string.z84);
        ((TextView)findViewById(R.id.text08)).setText(R.string.z85);
        ((TextView)findViewById(R.id.text09)).setText(R.string.z87);
        ((TextView)findViewById(R.id.text10)).setText(R.string.z90);

        ((TextView)findViewById(R.id.text11)).setText(R.string.z02);
        ((TextView)findViewById(R.id.text12)).setText(R.string.z03);
        ((TextView)findViewById(R.id.text13)).setText(R.string.z08);
        ((TextView)findViewById(R.id.text14)).setText(R.string.z15);
        ((TextView)findViewById(R.id.text15)).setText(R.string.z22);

        // Each Glide request is bound to this activity's lifecycle and loads the Gifs constant for
        // the same exercise as the label above it. For example, slot 01 gets z76 for both title
        // and GIF.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z76).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z77).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z79).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z81).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z82).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z84).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z85).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z87).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z90).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z02).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z03).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z08).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z15).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z22).into(gif15);

        ((TextView)findViewById(R.id.secs01)).setText("50");
        ((TextView)findViewById(R.id.secs02)).setText("50");
        ((TextView)findViewById(R.id.secs03)).setText("50");
        ((TextView)findViewById(R.id.secs04)).setText("50");
        ((TextView)findViewById(R.id.secs05)).setText("50");
        ((TextView)findViewById(R.id.secs06)).setText("50");
        ((TextView)findViewById(R.id.secs07)).setText("50");
        ((TextView)findViewById(R.id.secs08)).setText("50");
        ((TextView)findViewById(R.id.secs09)).setText("50");
        ((TextView)findViewById(R.id.secs10)).setText("50");
        ((TextView)findViewById(R.id.secs11)).setText("50");
        ((TextView)findViewById(R.id.secs12)).setText("50");
        ((TextView)findViewById(R.id.secs13)).setText("50");
        ((TextView)findViewById(R.id.secs14)).setText("50");
        ((TextView)findViewById(R.id.secs15)).setText("50");


        // Row containers made clickable below. Row N matches text N and gif N.
        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);        LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Each row's title, description and GIF are held in final locals so the anonymous click
        // listeners below can capture them.
        final String titu01 = getString(R.string.z76);        final String des01 = getString(R.string.Desc_z76);        final String g01 = Gifs.z76;
        final String titu02 = getString(R.string.z77);        final String des02 = getString(R.string.Desc_z77);        final String g02 = Gifs.z77;
        final String titu03 = getString(R.string.z78);        final String des03 = getString(R.string.Desc_z78);        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z79);        final String des04 = getString(R.string.Desc_z79);        final String g04 = Gifs.z79;
        final String titu05 = getString(R.string.z81);        final String des05 = getString(R.string.Desc_z81);        final String g05 = Gifs.z81;
        final String titu06 = getString(R.string.z82);        final String des06 = getString(R.string.Desc_z82);        final String g06 = Gifs.z82;
        final String titu07 = getString(R.string.z84);        final String des07 = getString(R.string.Desc_z84);        final String g07 = Gifs.z84;
        final String titu08 = getString(R.string.z85);        final String des08 = getString(R.string.Desc_z85);        final String g08 = Gifs.z85;
        final String titu09 = getString(R.string.z87);        final String des09 = getString(R.string.Desc_z87);        final String g09 = Gifs.z87;
        final String titu10 = getString(R.string.z90);        final String des10 = getString(R.string.Desc_z90);        final String g10 = Gifs.z90;
        final String titu11 = getString(R.string.z02);        final String des11 = getString(R.string.Desc_z02);        final String g11 = Gifs.z02;
        final String titu12 = getString(R.string.z03);        final String des12 = getString(R.string.Desc_z03);        final String g12 = Gifs.z03;
        final String titu13 = getString(R.string.z08);        final String des13 = getString(R.string.Desc_z08);        final String g13 = Gifs.z08;
        final String titu14 = getString(R.string.z15);        final String des14 = getString(R.string.Desc_z15);        final String g14 = Gifs.z15;
        final String titu15 = getString(R.string.z22);        final String des15 = getString(R.string.Desc_z22);        final String g15 = Gifs.z22;


        // Every row handler sets both flags before leaving, so a running countdown cancels on its
        // next tick while timeRemaining keeps its value. The row's data goes out under the keys
        // "titulo", "desc", "gif" and "video", with a fixed video ID per row.
        ejer01.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);                intent.putExtra("desc", des01);                intent.putExtra("gif", g01);
                intent.putExtra("video", "5P_54Ds7-D4");                startActivity(intent);            }        });
        ejer02.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);                intent.putExtra("desc", des02);                intent.putExtra("gif", g02);
                intent.putExtra("video", "1uZfCPPS5Hk");                startActivity(intent);            }        });
        ejer03.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);                intent.putExtra("desc", des03);                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");                startActivity(intent);            }        });
        ejer04.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);                intent.putExtra("desc", des04);                intent.putExtra("gif", g04);
                intent.putExtra("video", "p4_2zLcvmLY");                startActivity(intent);            }        });
        ejer05.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);                intent.putExtra("desc", des05);                intent.putExtra("gif", g05);
                intent.putExtra("video", "RGWa4Ae7KJc");                startActivity(intent);            }        });
        ejer06.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);                intent.putExtra("desc", des06);                intent.putExtra("gif", g06);
                intent.putExtra("video", "4uAg63GuC1I");                startActivity(intent);            }        });
        ejer07.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);                intent.putExtra("desc", des07);                intent.putExtra("gif", g07);
                intent.putExtra("video", "e84sxfF4Uv0");                startActivity(intent);            }        });
        ejer08.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);                intent.putExtra("desc", des08);                intent.putExtra("gif", g08);
                intent.putExtra("video", "zVGzY3E61rs");                startActivity(intent);            }        });
        ejer09.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);                intent.putExtra("desc", des09);                intent.putExtra("gif", g09);
                intent.putExtra("video", "C3TrNDt-qIY");                startActivity(intent);            }        });
        ejer10.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);                intent.putExtra("desc", des10);                intent.putExtra("gif", g10);
                intent.putExtra("video", "1N6IO0p89mQ");                startActivity(intent);            }        });
        ejer11.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);                intent.putExtra("desc", des11);                intent.putExtra("gif", g11);
                intent.putExtra("video", "sNKyT22Drak");                startActivity(intent);            }        });
        ejer12.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);                intent.putExtra("desc", des12);                intent.putExtra("gif", g12);
                intent.putExtra("video", "x08sjIS7Q-Y");                startActivity(intent);            }        });
        ejer13.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);                intent.putExtra("desc", des13);                intent.putExtra("gif", g13);
                intent.putExtra("video", "OzBfHyk3uvc");                startActivity(intent);            }        });
        ejer14.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);                intent.putExtra("desc", des14);                intent.putExtra("gif", g14);
                intent.putExtra("video", "SzlE8B9SV6U");                startActivity(intent);            }        });
        ejer15.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                isPaused = true; isCanceled = true;                Intent intent = new Intent(Cl18Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);                intent.putExtra("desc", des15);                intent.putExtra("gif", g15);
                intent.putExtra("video", "8DfxDglAL5Y");                startActivity(intent);            }        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialisation before the
        // posted banner load runs.
        MobileAds.initialize(
            this,
            new OnInitializationCompleteListener() {
              @Override
              public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

         // Applied in onCreate, before the posted loadBanner runs, so the banner's first request
         // already uses this configuration.
         RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription ID is checked. This branch only changes visibility and
        // does not skip the banner load posted below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Runs after the container's first layout pass, when getWidth() can return a
                    // non-zero width for getAdSize.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Progress is computed as milliseconds left divided by 100, so 10000 ms gives 100 and the
        // bar falls toward 0. The 180-degree rotation makes it shrink from the opposite edge.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180F);

        textView = findViewById(R.id.timer);
        // timer2 shows the start label until the first running tick clears it.
        textView2 = findViewById(R.id.timer2);textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Cancels the countdown, closes this screen and opens the routines list in its place.
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }        });
        // Pauses the countdown and offers the store link as plain text through the system share
        // chooser.
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }        });

        // The DialogMenu constructor builds and shows the dialog itself. The reference is kept
        // only as a local.
        findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Cl18Act.this);            }        });
        // Pauses the countdown while the settings screen is open. Any "voz" or "pito" changes made
        // there are read again the next time start(), pause or onFinish checks them.
        findViewById(R.id.buttonEditar).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);            }        });
        // Assigned before onCreate returns, so it is set before any click handler that reads it
        // can run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Continue resumes from timeRemaining, because start() clears both flags and builds a new
        // timer from the last tick.
        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                start();            }        });
        // Queues the spoken pause message when voice is on. It only sets the flag, and the timer
        // stops itself on its next tick.
        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text =getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }        });
        // Passes the launch intent to onNewIntent. This class does not override it, so only the
        // inherited handling runs.
        onNewIntent(getIntent());    } //ONCREATE


    /**
     * Clears both flags first, so a new timer is not cancelled by a flag left over from an earlier
     * pause, back press or row tap. It then speaks the start message when voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // The timer always starts from timeRemaining, which onTick keeps updated, so pressing
        // continue after a pause resumes from the last tick rather than from 10 s. Each press
        // cancels any earlier timer and builds a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override            public void onTick(long millisUntilFinished) {
                // Stopping inside the tick leaves timeRemaining at its last stored value. A 4300
                // ms tick that was stored earlier means the next start() runs for 4300 ms.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds rounded down. For example, 4300 ms
                    // shows "4" and progress 43, and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / (100));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }            }
            // Re-checks the flags because a pause can land after the last tick but before the
            // finish callback. Without this check, a paused countdown could still open M1.
            @Override            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name are each optional, and each default to on when
                // the setting is missing.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces z76, the same string as the first row's title.
                    String text =getResources().getString(R.string.z76);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // overridePendingTransition(0, 0) removes the switch animation. finishAffinity
                // then closes this and every activity below it in the task that shares its
                // affinity, so back from M1 does not return here.
                Intent intent = new Intent(Cl18Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }        };
        countDownTimer.start();
        // Speech is queued after the timer starts, so the countdown does not wait for the start
        // message to be spoken.
        if (sharedPref.getBoolean("voz", true)) {
            String text =getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Replaces the default back behaviour: it cancels the countdown, closes this screen and opens
     * the routines list, just like the close button.
     */
    @Override    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    /** Called when leaving the activity. */
    @Override public void onPause() {
        // Pauses the ad view while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override public void onResume() {
        super.onResume();
        // super.onResume() runs first, and the ad view is resumed only if loadBanner has created
        // one.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag means any timer still calling back after destruction cancels on its
        // next tick and returns early from onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * An inner class, so it can call the activity's preference lookup and startActivity. All of
     * its work happens in the constructor, which shows the dialog before returning.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            // The no-title window feature has to be requested before setContentView, or Android
            // throws when content is set first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own background shape show
            // without the default frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override                public void onClick(View v) { dialog.dismiss();}
            });
            // Only the monthly subscription hides the Pro button. For any other subscription
            // state, including yearly or biyearly, it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {  buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) { }

            // Opens the subscription screen on top and leaves the dialog open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class)); }
            });
            // Opens the developer's store page through any app that handles ACTION_VIEW for that
            // link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent); }
            });
            dialog.show();
        }
    }

    /**
     * Each call creates a new AdView and replaces the stored reference. The container is cleared
     * first so repeated calls never stack two banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit ID is set before the request is built and loaded at the end of this method.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size based on the ad container's width.
     * @return AdSize object that is to be used to load an adaptive ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Converts the container width from pixels to density-independent units. For example, 1080
        // px at density 2.75 gives 392 dp after truncation.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been laid out yet, and the check below then falls back
        // to the full display width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates rather than rounds, so the requested width never exceeds the measured
        // space.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner size for this width in the current orientation,
        // which is portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

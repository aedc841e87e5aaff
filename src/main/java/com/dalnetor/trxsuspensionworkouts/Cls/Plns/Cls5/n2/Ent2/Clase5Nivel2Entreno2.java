/*
 * Shows the pre-workout screen for one ten-exercise session and runs a short countdown that hands
 * off to the first exercise screen, M1. onCreate fills ten rows with a title, an animated GIF
 * loaded through Glide and a fixed "40" seconds label, and each row opens DetailActCls. The
 * continue button starts a 10-second countdown that drives a reversed ProgressBar, a seconds label
 * and optional voice prompts; when it ends, M1 is launched and this task's activities are
 * finished. The flags isPaused and isCanceled, together with timeRemaining, are shared by the
 * click handlers, the timer callbacks and the lifecycle methods, and they are what halt or resume
 * the countdown. A banner ad is shown unless a stored monthly-subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Ties the exercise list, the countdown, the banner ad and the menu dialog together through the
 * fields below, so a handler that sets a flag changes what the timer does on its next tick.
 */
public class Clase5Nivel2Entreno2 extends AppCompatActivity{

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any button can call it, so the pause button and
     * start() can speak without a null check.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any action that should stop the countdown without leaving the screen. The next onTick
     * sees it and cancels the timer, and start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned, by leaving, destroying or opening an exercise detail. Both
     * onTick and onFinish check it, so a late callback neither updates views nor launches M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the countdown length for the next start() call. Each tick overwrites it, so after a
     * pause the countdown resumes from the last value shown, not from 10 seconds.
     */
    private long timeRemaining = 10000; // Initial time remaining in milliseconds

    /**
     * Names the store that holds the subscription flags. The voice and whistle settings live in
     * the default SharedPreferences read through sharedPref instead.
     */
    static final public String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file can only be read by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been written, so a missing subscription record counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(final String itemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }
    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        // commit() writes synchronously on the calling thread, so the flag is on disk before this
        // method returns. Its boolean result is not used.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated by rotation while a
        // countdown is running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image =  findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(R.string.dia2);

        TextView desc =  findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        TextView text01 =  findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 =  findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 =  findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 =  findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 =  findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 =  findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 =  findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 =  findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 =  findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 =  findViewById(R.id.text10);
        text10.setText(R.string.z64);

        // Glide loads each GIF asynchronously and ties the request to this activity's lifecycle.
        // The Gifs fields used here match the exercise titles set just above.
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

        // Each exercise row shows the same fixed duration text. It is display only and does not
        // affect the 10-second countdown.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");

        LinearLayout layoutEjer01 =  findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 =  findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 =  findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 =  findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 =  findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 =  findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 =  findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 =  findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 =  findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 =  findViewById(R.id.layoutEjer10);

        LinearLayout layoutEjer11 =  findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 =  findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 =  findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 =  findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 =  findViewById(R.id.layoutEjer15);

        // These are captured as final locals so the anonymous click listeners below can read them.
        // Each title, description and GIF triple describes the row with the same number.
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

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops a running countdown at its next tick and makes a
                // pending onFinish return early, so the workout does not launch while the detail
                // screen is open. The user must press continue again to restart it.
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu01);
                mIntent.putExtra("desc", des01);
                mIntent.putExtra("gif", g01);
                // Besides the title, description and GIF, DetailActCls receives a fixed video
                // identifier for this exercise under the "video" key.
                mIntent.putExtra("video", "FgA3zq0ygXE");
                startActivity(mIntent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu02);
                mIntent.putExtra("desc", des02);
                mIntent.putExtra("gif", g02);
                mIntent.putExtra("video", "SzlE8B9SV6U");
                startActivity(mIntent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu03);
                mIntent.putExtra("desc", des03);
                mIntent.putExtra("gif", g03);
                mIntent.putExtra("video", "P4JLDGwpY1w");
                startActivity(mIntent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu04);
                mIntent.putExtra("desc", des04);
                mIntent.putExtra("gif", g04);
                mIntent.putExtra("video", "qcRAk5ydfu0");
                startActivity(mIntent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu05);
                mIntent.putExtra("desc", des05);
                mIntent.putExtra("gif", g05);
                mIntent.putExtra("video", "8XToAM3I8YE");
                startActivity(mIntent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu06);
                mIntent.putExtra("desc", des06);
                mIntent.putExtra("gif", g06);
                mIntent.putExtra("video", "CfPpScpPQVc");
                startActivity(mIntent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu07);
                mIntent.putExtra("desc", des07);
                mIntent.putExtra("gif", g07);
                mIntent.putExtra("video", "qWGC6RQJqGk");
                startActivity(mIntent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu08);
                mIntent.putExtra("desc", des08);
                mIntent.putExtra("gif", g08);
                mIntent.putExtra("video", "rOmAC7jScvU");
                startActivity(mIntent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu09);
                mIntent.putExtra("desc", des09);
                mIntent.putExtra("gif", g09);
                mIntent.putExtra("video", "PCZJbQdYpsI");
                startActivity(mIntent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent mIntent = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                mIntent.putExtra("titulo", titu10);
                mIntent.putExtra("desc", des10);
                mIntent.putExtra("gif", g10);
                mIntent.putExtra("video", "kJTcAzsC1Go");
                startActivity(mIntent);
            }
        });

        // The shared layout has fifteen rows, and this session uses only the first ten, so the
        // rest are removed from the layout entirely.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The empty completion listener means nothing here waits for initialisation; the banner
        // request is made later, from the posted runnable.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly flag hides the container. loadBanner is still posted below, and its ad
        // then sits inside a GONE container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The runnable is posted so that it runs after the container has been laid out, which
        // gives getAdSize a real width. If it ran directly in onCreate, the width would still be 0
        // and the screen-width fallback would be used.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the other side as progress falls toward
        // 0.
        progressBar.setRotation(180f); // Rotate 180 degrees clockwise

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // init receives this activity as its context, so the speech engine is set up for the
        // lifetime of this screen.
        ttsManager.init(this);

        ImageView buttonClose =  findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first means a countdown tick that arrives after finish() does nothing
                // and does not start M1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),
                        C5ActN2.class));
            }
        });
        ImageView buttonShare =  findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set here, so the countdown stops on its next tick while the
                // share chooser is open. Pressing continue resumes it from the saved
                // timeRemaining.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu =  findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is enough and no reference is kept.
                new Clase5Nivel2Entreno2.DialogMenu(Clase5Nivel2Entreno2.this);
            }
        });

        ImageView buttonEditar =  findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Holds the user's "voz" (voice) and "pito" (whistle) switches. Both default to true when
        // unset, so prompts are on until they are turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar =  findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa =   findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause announcement is spoken before the flag is set. The timer keeps running
                // until its next onTick, which is at most 100 ms later.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent. This class does not override that
        // method, so only the AppCompatActivity behaviour runs.
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags, replaces any existing timer and starts a new one from the saved
     * timeRemaining. Pressing continue repeatedly therefore restarts from the latest saved value
     * and never runs two timers at once.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // The value is copied into a local before the timer is created, so the timer length is
        // fixed even though the anonymous class later overwrites the field.
        long timeRemaining = this.timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. Each tick updates the views and the saved remaining time, or cancels
        // the timer if a flag was set since the last tick.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 7350 ms remaining shows "7", and the label
                    // reads "0" during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clears the start prompt set in onCreate once the countdown is visibly
                    // running.
                    textView2.setText("");

                    // The bar counts in tenths of a second, so with the default 10000 ms the
                    // progress falls from 100 to 0. For example, 7350 ms gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // The field is written through the outer-class reference because the local
                    // variable of the same name in start() would otherwise be meant here.
                    Clase5Nivel2Entreno2.this.timeRemaining = millisUntilFinished; // Update the time remaining on tick
                } else {
                    // The saved timeRemaining keeps the value from the last unpaused tick, which
                    // is where the next start() resumes.
                    cancel(); // Cancel the countdown if the timer is paused or canceled
                }
            }

            public void onFinish() {
                // The early return keeps a paused or abandoned countdown from launching the
                // workout if the timer reaches its end anyway.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's title, the same string shown in the first
                    // row, as the workout begins.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // Launches M1 with no transition animation. finishAffinity() then finishes this
                // activity and those below it in the task that share its affinity, so back from M1
                // does not return here.
                Intent intent = new Intent(Clase5Nivel2Entreno2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start announcement is queued after the timer is started, so speech and counting
        // begin together.
        if(sharedPref.getBoolean("voz", true)) {
            String startText = getResources().getString(R.string.start2);
            ttsManager.initQueue(startText);
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of default back handling, this closes the screen and opens C5ActN2 explicitly.
        // The flag stops any running countdown from launching M1.
        isCanceled = true;
        finish();
        startActivity(new Intent(this,
                C5ActN2.class));
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag after the ad is destroyed still stops a countdown that outlives the
        // activity: its next onTick cancels it and onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    /** Start of admob */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews() clears anything left from an
        // earlier call before the new view is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size has to be set before loadAd, and it depends on the container already
        // having a measured width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units for the adaptive
     * anchored banner. For example, a 1080 px container at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so a fractional width such as 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /** End of admob */

    /** Start of menu dialog */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout's own shape show
            // through, without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro =  dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps =  dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Subscribers with the monthly flag set do not see the upgrade button.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // The listener is attached even when the button is hidden; it opens SubsActivity
            // through the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // The dialog is shown at the end of construction, after every view it contains has a
            // listener, and setCancelable(true) lets back or an outside tap dismiss it.
            dialog.show();
        }
    }
    /** End of menu dialog */
}

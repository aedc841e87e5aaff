/*
 * Shows a fixed workout day of fifteen exercises, then runs a 10-second countdown and opens the
 * first exercise screen, M1. onCreate fills the list from string, drawable and Gifs resources,
 * wires each row to a detail screen, and sets up the ad banner, the speech helper and the toolbar
 * buttons. The countdown logic in start() shares two flags, isPaused and isCanceled, with every
 * click handler and lifecycle callback. Any handler that sets one of them stops the running timer
 * at its next tick, and start() clears both. timeRemaining carries the last ticked value, so a
 * later start() resumes instead of restarting. Subscription flags come from the PREF_FILE store,
 * while the voice and whistle switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * A single activity holds the countdown state, the banner and the inner menu dialog, so the dialog
 * can read the subscription flags and start activities through the enclosing instance.
 */
public class C4N2E1 extends AppCompatActivity {

    /**
     * textView shows the whole seconds left, and textView2 shows the start prompt until the first
     * tick clears it.
     */
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate before any button can use it, so the pause button and
     * the timer callbacks can queue speech without a null check.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;

    /**
     * Set by the pause, share, menu, edit and exercise-row handlers, and cleared only by start().
     * While it is true, the next onTick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, onDestroy) or opening an exercise row, so a timer
     * still running cannot open M1 after the user has moved on.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds the next start() counts from. It begins at 10000 (10 s), and each accepted tick
     * overwrites it, so pausing at 4350 ms makes the next start() count down from 4350.
     */
    private long timeRemaining = 10000;
    /**
     * At most one live timer is kept here, and start() cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default preference store, read for the "voz" (speech) and "pito" (whistle) switches. Both
     * default to true when the key is absent.
     */
    private SharedPreferences sharedPref;

    private AdView adView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;

    /**
     * Name of the separate preference file that holds the subscription booleans, keyed by the ids
     * in SubsActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Using the application context ties the store to the app
     * rather than to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a fresh editor on the same PREF_FILE store, so the caller must apply or
     * commit it for the change to persist.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Get the subscription status
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        // Returns false for any item that was never saved, so a user with no stored flag is
        // treated as not subscribed and sees ads and the Pro button.
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * Save the subscription status
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated on rotation and the timer fields
        // survive while the screen is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia1);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);

        // Row labels for the fifteen exercises. The order of string ids here must match the gifs,
        // the titu/des/g values and the video extras below, because row N in each block is meant
        // to describe the same exercise.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide loads each animated preview asynchronously into its view, and Gifs.zNN is the same
        // source handed later to the detail screen as the "gif" extra.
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

        // Every row shows the same fixed per-exercise duration label. It is display text only and
        // does not affect the 10-second countdown on this screen.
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
        TextView secs10= findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        // The row containers act as the click targets that open the detail screen for each
        // exercise.
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10= findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11= findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12= findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13= findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14= findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15= findViewById(R.id.layoutEjer15);

        //Ejercicios
        final String titu01 = getString(R.string.z11);
        // The title, description and gif source for each exercise are resolved once into finals,
        // so the anonymous click listeners below can capture them.
        final String des01= getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02= getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03= getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04= getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05= getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06= getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07= getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08= getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09= getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10= getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String des11= getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12= getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13= getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14= getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15= getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        // Each row handler sets both flags before leaving, so a running countdown cancels itself
        // at its next tick and cannot open M1 while the detail screen is on top. The user must
        // press continue to restart from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu01);
                i.putExtra("desc",des01);
                i.putExtra("gif",g01);
                // The "video" value is an opaque identifier passed unchanged to DetailActCls with
                // the other three extras, under the keys that activity reads.
                i.putExtra("video","FgA3zq0ygXE");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu02);
                i.putExtra("desc",des02);
                i.putExtra("gif",g02);
                i.putExtra("video","SzlE8B9SV6U");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu03);
                i.putExtra("desc",des03);
                i.putExtra("gif",g03);
                i.putExtra("video","P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu04);
                i.putExtra("desc",des04);
                i.putExtra("gif",g04);
                i.putExtra("video","qcRAk5ydfu0");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu05);
                i.putExtra("desc",des05);
                i.putExtra("gif",g05);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu06);
                i.putExtra("desc",des06);
                i.putExtra("gif",g06);
                i.putExtra("video","CfPpScpPQVc");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu07);
                i.putExtra("desc",des07);
                i.putExtra("gif",g07);
                i.putExtra("video","qWGC6RQJqGk");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu08);
                i.putExtra("desc",des08);
                i.putExtra("gif",g08);
                i.putExtra("video","rOmAC7jScvU");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu09);
                i.putExtra("desc",des09);
                i.putExtra("gif",g09);
                i.putExtra("video","PCZJbQdYpsI");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu10);
                i.putExtra("desc",des10);
                i.putExtra("gif",g10);
                i.putExtra("video","kJTcAzsC1Go");
                startActivity(i);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu11);
                i.putExtra("desc",des11);
                i.putExtra("gif",g11);
                i.putExtra("video","R4repvKqAmw");
                startActivity(i);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu12);
                i.putExtra("desc",des12);
                i.putExtra("gif",g12);
                i.putExtra("video","yadSyxuu0DA");
                startActivity(i);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu13);
                i.putExtra("desc",des13);
                i.putExtra("gif",g13);
                i.putExtra("video","P7nsub4t6AE");
                startActivity(i);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu14);
                i.putExtra("desc",des14);
                i.putExtra("gif",g14);
                i.putExtra("video","4h8Kr1iYGqs");
                startActivity(i);
            }
        });
        // Last of the fifteen identical handlers. Adding an exercise means adding a matching
        // label, gif, string triple and handler with its own video extra.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E1.this, DetailActCls.class);
                i.putExtra("titulo",titu15);
                i.putExtra("desc",des15);
                i.putExtra("gif",g15);
                i.putExtra("video","sFNgGBd9M7w");
                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK, and the empty completion callback means nothing waits for it.
        // The banner request is posted later to the container's queue, after layout.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Create a list of test device IDs.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Test device ids apply to every ad request made afterwards in this process, including the
        // banner request in loadBanner().
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The container is hidden for a monthly subscriber and shown otherwise. Only the monthly
        // flag is checked here, not the biyearly or yearly ones.
        adContainerView = findViewById(R.id.ad_view_container);

        //Set the banner visibility
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container's first layout pass, so getAdSize() can read a
                        // real width. A hidden (GONE) container still reports 0, and in that case
                        // the screen width is used instead.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn so the bar drains from the opposite side as progress drops from 100
        // toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Shown until the first accepted tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // init(this) must run before the first initQueue call, which can happen as soon as
        // continue or pause is tapped.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Marks the countdown canceled, closes this screen and reopens the plan screen C4ActN2,
        // the same path as the back button.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Pauses the countdown while the chooser is open. The app link is sent as plain text
        // through the system share sheet.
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
        // Pauses the countdown, and the DialogMenu constructor builds and shows the dialog itself,
        // so the returned object is not needed.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                C4N2E1.DialogMenu dialogo = new C4N2E1.DialogMenu(C4N2E1.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses the countdown while settings are open. The "voz" and "pito" switches are read at
        // each use, so changes apply to the next cue without restarting this screen.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Fetched before any handler that reads it can run, since start() and the pause handler
        // both read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinue = findViewById(R.id.continuar);
        // Starts or resumes the countdown from timeRemaining. Pressing it while the timer runs
        // cancels the old timer and creates a new one from the last tick.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        // The pause cue is queued first, then isPaused stops the timer on its next tick, keeping
        // the remaining time in timeRemaining.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz",true)) {
                    String utText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(utText);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and then replaces any existing timer, so only one timer drives the views
     * and only one can reach onFinish.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Without this cancel, a second press of continue would leave two timers running, both
        // writing to the views and both opening M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Counts down from timeRemaining with a 100 ms interval. That interval is why progress and
        // timeRemaining move in tenths of a second.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Views and timeRemaining change only while neither flag is set. The first tick
                // after a pause or cancel stops the timer instead.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: at 10000 ms it is 100, and at 4350 ms
                    // it is 43 while the label shows 4350 / 1000 = 4.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer from inside its own callback. timeRemaining keeps the value
                    // from the last accepted tick, ready for the next start().
                    cancel();
                }
            }

            @Override
            public void onFinish() {

                // Guards against a timer that reaches zero after a pause or cancel, for example
                // once the activity has been destroyed.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and the voice cue are independent switches, and each defaults to on
                // when unset.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Speaks the same string used as the first row's title, announcing the
                    // exercise that M1 opens next.
                    String utText = getResources().getString(R.string.z11);
                    ttsManager.initQueue(utText);
                }
                progressBar.setProgress(0);

                // Leaves without a transition animation, and finishAffinity() finishes this
                // activity and those below it in the task with the same affinity, so back from M1
                // does not return here.
                Intent i = new Intent(C4N2E1.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Queued right after the timer starts, on every call, so resuming after a pause also says
        // the start cue.
        if (sharedPref.getBoolean("voz", true)) {
            String utText = getResources().getString(R.string.start2);
            ttsManager.initQueue(utText);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the plan screen instead of the previous activity, and isCanceled stops
        // any running timer from opening M1 afterwards.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN2.class));
    }

    @Override
    public void onPause() {
        // The adView exists only after the posted loadBanner() runs, so lifecycle calls that come
        // earlier must skip it.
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
        // Releases the banner and sets isCanceled, so a timer still pending when the activity goes
        // away neither updates views nor launches M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {

        // The display metrics give the density used to turn the container width from pixels into
        // density-independent units.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The container reports 0 before layout or when GONE, so the full screen width stands
            // in.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banners take a width in dp. For example, 1080 px at density 3.0 gives 360, and
        // the SDK picks a height for that width in the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Must run after onCreate's layout pass, which is why it is posted. It creates the AdView,
     * sizes it, and starts an asynchronous load.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so a repeat call replaces the banner instead of stacking a
        // second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public class DialogMenu {
        /**
         * Builds and shows the menu in its constructor. Inner-class access lets it check the
         * subscription flags and start activities through the enclosing activity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the dialog_menu layout's own shape show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Hide the Pro button for monthly subscribers
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            // Opens the subscription screen using the application context. The countdown is
            // already paused by the menu button.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the store's developer page through an ACTION_VIEW intent and whichever app
            // handles that link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is cancelable, so a tap outside or back dismisses it just as the close
            // icon does, and the countdown stays paused until continue is pressed.
            dialog.show();
        }
    }
}

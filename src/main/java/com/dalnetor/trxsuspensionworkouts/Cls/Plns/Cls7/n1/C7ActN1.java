/*
 * Shows one workout plan as a header and fifteen exercise rows, each with a title, an animated GIF
 * and a duration label set to 35, and runs a 10-second start countdown that, if it reaches zero
 * while neither paused nor canceled, plays the enabled cues and moves on to the M1 screen. Tapping
 * a row halts the countdown and opens a detail screen for that exercise, while the header buttons
 * close, share, open a menu dialog or open settings, each stopping the countdown first. The
 * countdown state is shared through isPaused, isCanceled, timeRemaining and countDownTimer, which
 * start(), the click handlers and the lifecycle callbacks all read or set. A banner ad is loaded
 * after layout and its container is hidden when the stored monthly subscription flag is true. The
 * "voz" and "pito" flags in default shared preferences decide whether spoken and whistle cues
 * play.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C7ActN1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish queue spoken
     * text through it, so it must exist before any of those can run.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read inside the timer's onTick. Setting either one stops a
     * running countdown at its next tick. start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Length of the countdown in milliseconds, 10 seconds at first. onTick overwrites it with the
     * latest remaining time, so a later start() resumes rather than restarts: a pause at 6420 ms
     * makes the next start() run a 6420 ms timer.
     */
    private long timeRemaining = 10000;
    /**
     * Unit id given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Default preferences, a different store from PREF_FILE; it holds the "voz" and "pito" cue
     * flags and is assigned in onCreate before any listener that reads it can fire.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of the preferences file that stores subscription flags as booleans keyed by item id.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the store does not depend
     * on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();
    }

    /**
     * An id that was never saved reads as false, so with no stored flag the user counts as not
     * subscribed and the banner stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false);
    }

    /**
     * commit() writes to disk synchronously on the calling thread, so the value is stored before
     * the method returns.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, value);
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated, so the content is inflated
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_07);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.planes_07);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_07);

        // Row order here sets the plan order. Each row uses the same z key for its text, its GIF
        // below and its detail extras further down (row 03 uses z52 in all three), so moving an
        // exercise means editing all three blocks together.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z52);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z44);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z23);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z38);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z78);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z93);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z88);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z63);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z45);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z39);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z75);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z49);

        // Glide loads each Gifs value asynchronously into its view, and Glide.with(this) ties the
        // requests to this activity's lifecycle so they stop when it is destroyed.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z02)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z52)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z44)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z23)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z93)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z88)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z63)
                .into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z45)
                .into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z75)
                .into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gif15);

        // These labels are fixed text only; nothing on this screen counts them down, and the only
        // running timer here uses timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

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

        // Resolved once in onCreate; the row listeners below capture these locals, so each tap
        // sends the text as it was when the screen was created.
        String titu01 = getString(R.string.z02);
        String des01 = getString(R.string.Desc_z02);
        String g01 = Gifs.z02;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;

        String titu03 = getString(R.string.z52);
        String des03 = getString(R.string.Desc_z52);
        String g03 = Gifs.z52;

        String titu04 = getString(R.string.z44);
        String des04 = getString(R.string.Desc_z44);
        String g04 = Gifs.z44;

        String titu05 = getString(R.string.z23);
        String des05 = getString(R.string.Desc_z23);
        String g05 = Gifs.z23;

        String titu06 = getString(R.string.z38);
        String des06 = getString(R.string.Desc_z38);
        String g06 = Gifs.z38;

        String titu07 = getString(R.string.z78);
        String des07 = getString(R.string.Desc_z78);
        String g07 = Gifs.z78;

        String titu08 = getString(R.string.z93);
        String des08 = getString(R.string.Desc_z93);
        String g08 = Gifs.z93;

        String titu09 = getString(R.string.z88);
        String des09 = getString(R.string.Desc_z88);
        String g09 = Gifs.z88;

        String titu10 = getString(R.string.z63);
        String des10 = getString(R.string.Desc_z63);
        String g10 = Gifs.z63;

        String titu11 = getString(R.string.z45);
        String des11 = getString(R.string.Desc_z45);
        String g11 = Gifs.z45;

        String titu12 = getString(R.string.z55);
        String des12 = getString(R.string.Desc_z55);
        String g12 = Gifs.z55;

        String titu13 = getString(R.string.z39);
        String des13 = getString(R.string.Desc_z39);
        String g13 = Gifs.z39;

        String titu14 = getString(R.string.z75);
        String des14 = getString(R.string.Desc_z75);
        String g14 = Gifs.z75;

        String titu15 = getString(R.string.z49);
        String des15 = getString(R.string.Desc_z49);
        String g15 = Gifs.z49;


        // Setting both flags makes the running timer cancel itself at its next tick and makes
        // onFinish return early, so opening the detail screen cannot also trigger the move to M1.
        // Coming back, the countdown stays stopped until continuar calls start(), which resumes
        // from the saved timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row sends a fixed video id string under the key video, next to titulo, desc
                // and gif.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);

            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);

            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);

            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "47MsLuknI1w");
                startActivity(intent);

            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);

            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);

            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);

            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);

            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);

            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);

            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);

            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);

            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C7ActN1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialisation; the banner
        // request below is issued independently of it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Applied globally through MobileAds before any ad request is built in loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Check if subscription active to show or hide anuncios
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The Runnable runs on the UI thread after the container is laid out. Until it runs adView
        // is null, which is why onPause, onResume and onDestroy check it before use.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the fill is drawn from the opposite end as the remaining time
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The start prompt stays visible until the first running tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Canceling first makes any running timer stop at its next tick and keeps onFinish
                // from opening M1 after this screen has closed. The routine list is then started
                // explicitly instead of returning through the back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, but that is enough to stop the timer at its next tick;
                // isCanceled stays false and the countdown resumes through continuar.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // The chooser lets the user pick a target app for the plain-text message each
                // time.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed; the reference is not used afterwards.
                isPaused = true;
                C7ActN1.DialogMenu cdd = new C7ActN1.DialogMenu(C7ActN1.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The cue flags are read from sharedPref at each use rather than cached, so a
                // change to voz or pito in default preferences applies at the next cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used both to start the countdown the first time and to resume after any pause or
                // cancel, because start() always continues from timeRemaining.
                start();
            }
        });
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is queued only when voz is on, which is the default when
                // the key is missing; the timer itself stops at its next tick once the flag below
                // is set.
                if (sharedPref.getBoolean("voz", true)) {
                    String defaultTextToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(defaultTextToSpeak);
                }

                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }


    /**
     * Clears both stop flags, replaces any earlier timer with one that runs for the saved
     * timeRemaining, then queues the spoken start cue. Canceling the old timer first matters
     * because two live timers would both update the views and could both reach onFinish and open
     * M1 twice.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long timerDuration = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument 100 matches the progress math below, which counts in tenths of a
        // second.
        countDownTimer = new CountDownTimer(timerDuration, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds rounded down: 7350 ms shows 7, and
                    // anything under 1000 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Progress is counted in tenths of a second: 10000 ms gives 100 and 7350 ms
                    // gives 73.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saved on every running tick so that a pause keeps the last remaining time
                    // for the next start().
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer instance; timeRemaining keeps its value from the last
                    // running tick, so the next start() resumes from there.
                    cancel();
                }
            }

            public void onFinish() {
                // Returns early when a flag was set after the last tick, so a paused or closed
                // screen never plays the end cues or opens M1.
                if (isPaused || isCanceled) {
                    return;
                }
                // PITOS DE TIMER
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle is on by default when the pito key is missing.
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String defaultTextToSpeak = getResources().getString(R.string.z01);
                    ttsManager.initQueue(defaultTextToSpeak);
                }

                progressBar.setProgress(0);
                // The transition animation is switched off, and finishAffinity closes this
                // activity together with the activities below it that share its task affinity, so
                // back from M1 does not return here.
                Intent intent = new Intent(C7ActN1.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the cue is spoken on every start and every
        // resume.
        if (sharedPref.getBoolean("voz", true)) {
            String defaultTextToSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(defaultTextToSpeak);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button: it cancels the countdown, closes this screen and
        // starts the routine list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    
    @Override
    public void onPause() {
        if (adView != null) {
            // adView stays null until the posted loadBanner has run, so a pause before then simply
            // skips the ad.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Setting isCanceled after destroying the ad stops a timer that outlives this activity
            // at its next tick and blocks its onFinish from starting M1.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    /** Creates the banner view and loads an ad into it. */
    private void loadBanner() {
        // Each call creates a new AdView; removeAllViews clears any earlier one so the container
        // never holds more than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Called after the view is added, when the posted Runnable runs, so the container width it
        // reads is already measured.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size based on the ad container width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns pixels, but the adaptive size needs dp, hence the division by density
        // below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a width of 1080 px at density 2.75 gives 392.7, which the int cast
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // MENU
    public class DialogMenu {

        /**
         * The dialog is built, wired up and shown entirely inside the constructor, so the caller
         * does not need to keep the object. It is cancelable with the back key, and its window
         * background is made transparent so only the layout's own drawing shows.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            //noinspection ConstantConditions
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            // These views are looked up in the dialog's own layout, which is why they are found
            // through dialog rather than through the activity.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Check if subscription active to show or hide buttonPRO
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                    == true) {
                //user is already subscribed - Monthly
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                        == true) {
                    //user is already subscribed - Biyearly
                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)
                            == true) {
                        //user is already subscribed - Yearly
                    } else {

                        //user is not subscribed
                    }
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the outer activity's startActivity, so the subscription screen opens on
                    // top of this activity's task.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a URI opens whichever installed app handles that address.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // Shown only after every listener is attached, so no button can be tapped before it is
            // wired.
            dialog.show();
        }
    }
// MENU
}

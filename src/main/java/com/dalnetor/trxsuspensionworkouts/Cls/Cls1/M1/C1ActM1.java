/*
 * Shows one workout class: a header, fifteen exercise rows with names, animated GIFs and fixed
 * "40" second labels, and a ten second pre-start countdown that opens the M1 exercise screen when
 * it runs out. Tapping a row opens DetailActCls with that exercise's title, description, GIF key
 * and video id. The countdown, the pause button and every screen that leaves this one share the
 * isPaused and isCanceled flags and the timerRun counter. A running timer reads these on each tick
 * and at finish, so it stops itself rather than being held and cancelled from outside. A banner ad
 * is built once the ad container is laid out, and the container is hidden when the monthly
 * subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C1ActM1 extends AppCompatActivity {
    /**
     * Log tag, used only for the ads SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate before any button can queue speech; used by the pause
     * button, start() and the countdown's finish.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, profile and exercise-row handlers, and cleared only by
     * start(). A running countdown notices it within one 100 ms tick.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves for good (close, back, an exercise detail, or destruction); like
     * isPaused it is cleared only by start(), and it also stops the countdown from opening M1 at
     * finish.
     */
    private boolean isCanceled = false;
    /**
     * Carries the countdown across pauses: each tick stores the time still left, and start()
     * builds its new timer from this value. For example, pausing with 6,300 ms left makes the next
     * start run for 6,300 ms instead of 10,000.
     */
    private long timeRemaining = 10000; // 10 segundos en milisegundos
    /**
     * Generation number of the newest countdown; start() increments it and each timer remembers
     * its own value. If continue is tapped twice, the first timer holds 1 while the field becomes
     * 2, so at its next tick the first timer sees the mismatch and cancels itself.
     */
    private int timerRun = 0;
    /**
     * Default app preferences, assigned in onCreate before any timer can start; the keys "voz"
     * (speech) and "pito" (whistle) both count as on when absent.
     */
    private SharedPreferences sharedPref;

    // Preferencias subscripcion
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Reads the separate "MyPrfTRX" preference file in private mode (0) through the application
     * context, which holds the subscription flags.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor on each call, so every save opens and commits its own edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that has never been stored, so a user with no saved subscription is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its boolean success result is not
     * checked.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    /**
     * Holds the banner; its width, once laid out, sets the adaptive ad size, and its visibility
     * follows the monthly subscription flag.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Builds the whole screen in one pass: static header and exercise rows, the row click
     * handlers, ads setup, the countdown views and TTS, then the close, share, menu, profile,
     * continue and pause controls.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the banner's width is computed for portrait and rotation never
        // recreates the activity during a countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.musculo_1);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases02);

// Ejercicios
        final TextView et01 = findViewById(R.id.text01);
        // The fifteen rows use the same exercise keys, in the same order, as the GIF loads, the
        // detail texts and the video ids further down. Changing one exercise means changing all
        // four places for that row.
        et01.setText(R.string.z11);
        final TextView et02 = findViewById(R.id.text02);
        et02.setText(R.string.z15);
        final TextView et03 = findViewById(R.id.text03);
        et03.setText(R.string.z17);
        final TextView et04 = findViewById(R.id.text04);
        et04.setText(R.string.z18);
        final TextView et05 = findViewById(R.id.text05);
        et05.setText(R.string.z21);
        final TextView et06 = findViewById(R.id.text06);
        et06.setText(R.string.z23);
        final TextView et07 = findViewById(R.id.text07);
        et07.setText(R.string.z34);
        final TextView et08 = findViewById(R.id.text08);
        et08.setText(R.string.z37);
        final TextView et09 = findViewById(R.id.text09);
        et09.setText(R.string.z40);
        final TextView et10 = findViewById(R.id.text10);
        et10.setText(R.string.z50);
        final TextView et11 = findViewById(R.id.text11);
        et11.setText(R.string.z80);
        final TextView et12 = findViewById(R.id.text12);
        et12.setText(R.string.z55);
        final TextView et13 = findViewById(R.id.text13);
        et13.setText(R.string.z56);
        final TextView et14 = findViewById(R.id.text14);
        et14.setText(R.string.z59);
        final TextView et15 = findViewById(R.id.text15);
        et15.setText(R.string.z75);

// GIFS ejercicios
        GifImageView gv01 = findViewById(R.id.gif01);
        // Glide loads each Gifs value into its row's GifImageView, and the load is tied to this
        // activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gv01);
        GifImageView gv02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gv02);
        GifImageView gv03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z17).into(gv03);
        GifImageView gv04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z18).into(gv04);
        GifImageView gv05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z21).into(gv05);
        GifImageView gv06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z23).into(gv06);
        GifImageView gv07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z34).into(gv07);
        GifImageView gv08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gv08);
        GifImageView gv09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z40).into(gv09);
        GifImageView gv10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z50).into(gv10);
        GifImageView gv11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z80).into(gv11);
        GifImageView gv12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gv12);
        GifImageView gv13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z56).into(gv13);
        GifImageView gv14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z59).into(gv14);
        GifImageView gv15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gv15);


// Segundos
        final TextView t01 = findViewById(R.id.secs01);
        // These labels are fixed display text only; the countdown here does not read them.
        t01.setText("40");
        final TextView t02 = findViewById(R.id.secs02);
        t02.setText("40");
        final TextView t03 = findViewById(R.id.secs03);
        t03.setText("40");
        final TextView t04 = findViewById(R.id.secs04);
        t04.setText("40");
        final TextView t05 = findViewById(R.id.secs05);
        t05.setText("40");
        final TextView t06 = findViewById(R.id.secs06);
        t06.setText("40");
        final TextView t07 = findViewById(R.id.secs07);
        t07.setText("40");
        final TextView t08 = findViewById(R.id.secs08);
        t08.setText("40");
        final TextView t09 = findViewById(R.id.secs09);
        t09.setText("40");
        final TextView t010 = findViewById(R.id.secs10);
        t010.setText("40");
        final TextView t011 = findViewById(R.id.secs11);
        t011.setText("40");
        final TextView t012 = findViewById(R.id.secs12);
        t012.setText("40");
        final TextView t013 = findViewById(R.id.secs13);
        t013.setText("40");
        final TextView t014 = findViewById(R.id.secs14);
        t014.setText("40");
        final TextView t015 = findViewById(R.id.secs15);
        t015.setText("40");

// LLAMAR EJERCICIOS
        LinearLayout btn01 = findViewById(R.id.layoutEjer01);
        // Each row's whole layout is the click target that opens that exercise's detail screen.
        LinearLayout btn02 = findViewById(R.id.layoutEjer02);
        LinearLayout btn03 = findViewById(R.id.layoutEjer03);
        LinearLayout btn04 = findViewById(R.id.layoutEjer04);
        LinearLayout btn05 = findViewById(R.id.layoutEjer05);
        LinearLayout btn06 = findViewById(R.id.layoutEjer06);
        LinearLayout btn07 = findViewById(R.id.layoutEjer07);
        LinearLayout btn08 = findViewById(R.id.layoutEjer08);
        LinearLayout btn09 = findViewById(R.id.layoutEjer09);
        LinearLayout btn010 = findViewById(R.id.layoutEjer10);
        LinearLayout btn011 = findViewById(R.id.layoutEjer11);
        LinearLayout btn012 = findViewById(R.id.layoutEjer12);
        LinearLayout btn013 = findViewById(R.id.layoutEjer13);
        LinearLayout btn014 = findViewById(R.id.layoutEjer14);
        LinearLayout btn015 = findViewById(R.id.layoutEjer15);

// TEXTOS
        final String titu01 = getString(R.string.z11);
        // Each exercise's title, description and GIF key are resolved once here. They are final so
        // the anonymous click listeners below can capture them.
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z17);
        final String des03 = getString(R.string.Desc_z17);
        final String g03 = Gifs.z17;

        final String titu04 = getString(R.string.z18);
        final String des04 = getString(R.string.Desc_z18);
        final String g04 = Gifs.z18;

        final String titu05 = getString(R.string.z21);
        final String des05 = getString(R.string.Desc_z21);
        final String g05 = Gifs.z21;

        final String titu06 = getString(R.string.z23);
        final String des06 = getString(R.string.Desc_z23);
        final String g06 = Gifs.z23;

        final String titu07 = getString(R.string.z34);
        final String des07 = getString(R.string.Desc_z34);
        final String g07 = Gifs.z34;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z40);
        final String des09 = getString(R.string.Desc_z40);
        final String g09 = Gifs.z40;

        final String titu10 = getString(R.string.z50);
        final String des10 = getString(R.string.Desc_z50);
        final String g10 = Gifs.z50;

        final String titu11 = getString(R.string.z80);
        final String des11 = getString(R.string.Desc_z80);
        final String g11 = Gifs.z80;

        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;

        final String titu13 = getString(R.string.z56);
        final String des13 = getString(R.string.Desc_z56);
        final String g13 = Gifs.z56;

        final String titu14 = getString(R.string.z59);
        final String des14 = getString(R.string.Desc_z59);
        final String g14 = Gifs.z59;

        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;


        // Every row listener first sets both flags, so a countdown in progress stops at its next
        // tick and cannot open M1 behind the detail screen. After returning, the user must tap
        // continue to resume from the time stored at that last tick.
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                // Extras keys "titulo", "desc", "gif" and "video" are what the detail screen
                // receives; rows differ only in the captured values and the video id.
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);

                // The video id is passed as a plain string; this screen does nothing else with it.
                i.putExtra("video", "FgA3zq0ygXE");

                startActivity(i);
            }
        });
        btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);

                i.putExtra("video", "SzlE8B9SV6U");

                startActivity(i);
            }
        });
        btn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);

                i.putExtra("video", "mDIeogZ8SYQ");

                startActivity(i);
            }
        });
        btn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);

                i.putExtra("video", "2lynchmmi9k");

                startActivity(i);
            }
        });
        btn05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);

                i.putExtra("video", "MXCiTkb6AOU");

                startActivity(i);
            }
        });
        btn06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);

                i.putExtra("video", "hovRGLJPQtU");

                startActivity(i);
            }
        });
        btn07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);

                i.putExtra("video", "3HQdnyGzHEU");

                startActivity(i);
            }
        });
        btn08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);

                i.putExtra("video", "rOmAC7jScvU");

                startActivity(i);
            }
        });
        btn09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);

                i.putExtra("video", "Mg-fZKe2OuA");

                startActivity(i);
            }
        });
        btn010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);

                i.putExtra("video", "ZCYXlIwMCVw");

                startActivity(i);
            }
        });
        btn011.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);

                i.putExtra("video", "ua4CCDebjy0");

                startActivity(i);
            }
        });
        btn012.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);

                i.putExtra("video", "yadSyxuu0DA");

                startActivity(i);
            }
        });
        btn013.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);

                i.putExtra("video", "PefclAK8zFk");

                startActivity(i);
            }
        });
        btn014.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);

                i.putExtra("video", "diViHOkOZyg");

                startActivity(i);
            }
        });
        // The last row follows the same pattern, with the fifteenth exercise's texts, GIF and
        // video id.
        btn015.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C1ActM1.this, DetailActCls.class);

                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);

                i.putExtra("video", "sFNgGBd9M7w");

                startActivity(i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Sets the global request configuration, which applies to ad requests made after it,
        // including the banner posted just below.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription key is checked here. The post below runs either way, so a
        // hidden container still receives an ad view.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has a measured width, so getAdSize can use it
                        // instead of falling back to the screen width.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar visibly empties in the opposite direction as ticks lower
        // the progress from about 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick of a countdown clears it.
        textView2.setText(R.string.start);

        // TTS is initialised here, before any control that queues speech can be tapped.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel flag stops any running countdown, so it will not open M1 after the
                // class list has been shown.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses rather than cancels, so after sharing the user can resume the countdown
                // with continue.
                isPaused = true;

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // Sends the store listing address as plain text through the system chooser, titled
                // "Share with".
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        //region menu_button_Click
        ImageView ImgBtnMenu = findViewById(R.id.buttonMenu);
        ImgBtnMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog does not resume the countdown when closed; only continue does that.
                isPaused = true;
                new DialogMenu(C1ActM1.this);
            }
        });
        //endregion

        //region PROFILE_button_Click
        ImageView ImgBtnProfile = findViewById(R.id.buttonEditar);
        ImgBtnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the user edits settings, which may change the "voz"
                // and "pito" preferences read later.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });
        //endregion

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue both starts the first countdown and resumes after any pause, because start()
        // always runs from timeRemaining.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause notice depends on the "voz" preference. The flag set below
                // stops the timer at its next tick, within 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String translatedText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(translatedText);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, claims a new run number and starts a 100 ms ticking countdown from the
     * time remaining, then queues the spoken start cue. Any older countdown still running sees the
     * new run number and stops at its next tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Captured as a final local so each anonymous timer compares its own generation with the
        // shared timerRun.
        final int run = ++timerRun;
        new CountDownTimer(timeRemaining, 100) { // Actualización cada 100 ms
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Pause and cancel take effect on the next tick (within 100 ms) or at finish, so any
                // screen that stops the countdown sets a flag instead of holding the timer.
                if (isPaused || isCanceled || run != timerRun) {
                    cancel();
                } else {
                    // Integer division shows whole seconds, rounded down: with 9,950 ms left the
                    // label reads 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText(""); // Limpia el segundo TextView en cada tick

                    // One progress unit per 100 ms, so 9,950 ms gives 99, and the full ten seconds
                    // starts the bar near 100.
                    int progress = (int) (millisUntilFinished / 100); // Progreso según los milisegundos restantes

                    progressBar.setProgress(progress); // Actualizar el progreso en el ProgressBar

                    // Stored on every tick so that a pause keeps the latest remaining time for the
                    // next start().
                    timeRemaining = millisUntilFinished;
                }
            }

            // The flags and the run number are checked here too, so a paused, closed or replaced
            // countdown does not open M1.
            public void onFinish() {
                if (isPaused || isCanceled || run != timerRun) {
                    return;
                }
                // The whistle plays unless the "pito" preference is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's name, the same string shown on row one, as M1
                    // opens.
                    String translatedText = getResources().getString(R.string.z11);
                    ttsManager.initQueue(translatedText);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then closes this activity
                // and those below it in the task that share its affinity, so back from M1 does not
                // return here.
                Intent i = new Intent(C1ActM1.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        if (sharedPref.getBoolean("voz", true)) {
            String translatedText = getResources().getString(R.string.start2);
            ttsManager.initQueue(translatedText);
        }
    }

    /**
     * Behaves like the close button: it stops any countdown, finishes, and opens the class list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Cl1Act.class));
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, so pause, resume and destroy all
        // check for it first.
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here means a countdown still ticking after destruction bails out on its
        // next tick or at finish instead of opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call, replaces whatever the container held, sizes it from the
     * container width and requests an ad. The view must be in the container before the size is
     * computed and the load starts.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp for the anchored adaptive size. For example,
     * a 1080 px container at density 2.625 gives 411 dp after truncation.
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
            // Falls back to the full display width when the container has not yet been measured.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so its handlers can read the outer activity's subscription
     * preferences and call its startActivity. The constructor builds and shows the dialog, and no
     * reference to it is kept.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);

            // Window features must be requested before setContentView, so this call has to stay
            // above the layout line.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(true);

            // A transparent window background lets the shape drawn by the dialog layout itself
            // show through.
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

            // A stored monthly subscription hides the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen; the dialog is not dismissed and stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page with a view intent; the system picks the
                    // handling app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown as soon as it is built. Because setCancelable is true, back or an outside tap
            // also dismisses it.
            dialog.show();
        }
    }

}

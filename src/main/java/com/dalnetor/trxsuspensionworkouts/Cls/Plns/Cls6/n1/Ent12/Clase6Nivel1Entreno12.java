/*
 * Runs a pre-workout screen that lists fifteen exercises, each with a label, an animated GIF
 * loaded by Glide, a fixed "35" seconds label and a tap target that opens a detail screen. It also
 * drives a ten-second countdown. When the countdown runs out, it plays a whistle and speaks a cue
 * (each only if its setting is on) and then jumps to M1. The countdown is steered by two shared
 * flags, isPaused and isCanceled, which most buttons, the back press and onDestroy set; the timer
 * checks them on each tick and on finish rather than being cancelled directly, and the last tick
 * value kept in timeRemaining lets the start button resume where it stopped. Subscription flags
 * from a private preferences file decide whether the banner container and the menu's subscribe
 * button show, while the voice and whistle switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno12 extends AppCompatActivity {

    /**
     * Name of the private preferences file holding subscription flags; the helpers below open it
     * with mode 0, which is MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Banner ad unit given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag, used only for the SDK version line in onCreate.
     */
    private static final String TAG ="MyActivity" ;
    // Banner view.
    private AdView adView;

    /**
     * Opened on the application context, so the same file is reached whichever component asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call opens a fresh editor; its changes are stored only once it is committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the id was never stored, so a missing key counts as not subscribed;
     * onCreate and DialogMenu check the monthly id this way.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean result is dropped here.
     */
    public void saveSubscribeItemValueToPref(String subscribedItemId, boolean value) {
        getPreferenceEditObject().putBoolean(subscribedItemId, value).commit();
    }

    /**
     * Holds the banner; it is hidden for monthly subscribers and filled by loadBanner after
     * layout.
     */
    private FrameLayout adContainerView;

    /**
     * Rotated 180 degrees in onCreate, so as the progress value shrinks each tick the bar empties
     * from the opposite end to its default.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first running
     * tick clears it.
     */
    private TextView textView,textView2;

    /**
     * Created and initialised in onCreate; the start, pause and finish cues are spoken through its
     * initQueue.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu and edit buttons and by the exercise rows; the timer reads it
     * on its next tick and cancels itself, leaving timeRemaining for a later resume.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, an exercise row, onDestroy); like isPaused it
     * stops the timer, and it also keeps onFinish from moving on to M1.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is live at a time, because start() cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Serves as both the initial countdown length and the resume point: each running tick
     * overwrites it, so after a pause at 6400 ms the next start() counts down from 6400.
     */
    private long timeRemaining = 10000; //10 sec = 10000

    /**
     * Default preferences, separate from PREF_FILE, read for the "voz" switch that gates spoken
     * cues and the "pito" switch that gates the whistle; an absent key counts as on.
     */
    private SharedPreferences sharedPref;

    /**
     * Builds the whole screen in one pass: header, fifteen exercise rows, ad setup, timer views,
     * TTS and buttons; the countdown does not begin until the start button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so turning the device does not change the orientation of this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image1 = findViewById(R.id.image);
        image1.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia16);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        // Row n uses one string key for its label, and the same key picks the GIF, the detail
        // title and the Desc_ text further down, beside a fixed video id in that row's click
        // handler; when changing an exercise all of these must move together, or a row will show
        // one exercise and open another.
        TextView textV01 = findViewById(R.id.text01);
        textV01.setText(R.string.z11);
        TextView textV02 = findViewById(R.id.text02);
        textV02.setText(R.string.z15);
        TextView textV03 = findViewById(R.id.text03);
        textV03.setText(R.string.z78);
        TextView textV04 = findViewById(R.id.text04);
        textV04.setText(R.string.z01);
        TextView textV05 = findViewById(R.id.text05);
        textV05.setText(R.string.z38);
        TextView textV06 = findViewById(R.id.text06);
        textV06.setText(R.string.z73);
        TextView textV07 = findViewById(R.id.text07);
        textV07.setText(R.string.z102);
        TextView textV08 = findViewById(R.id.text08);
        textV08.setText(R.string.z37);
        TextView textV09 = findViewById(R.id.text09);
        textV09.setText(R.string.z32);
        TextView textV10 = findViewById(R.id.text10);
        textV10.setText(R.string.z64);
        TextView textV11 = findViewById(R.id.text11);
        textV11.setText(R.string.z33);
        TextView textV12 = findViewById(R.id.text12);
        textV12.setText(R.string.z55);
        TextView textV13 = findViewById(R.id.text13);
        textV13.setText(R.string.z49);
        TextView textV14 = findViewById(R.id.text14);
        textV14.setText(R.string.z43);
        TextView textV15 = findViewById(R.id.text15);
        textV15.setText(R.string.z75);

        // Glide loads each GIF from the matching Gifs field into its view, with the request tied
        // to this activity.
        GifImageView gifview01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifview01);
        GifImageView gifview02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gifview02);
        GifImageView gifview03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifview03);
        GifImageView gifview04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gifview04);
        GifImageView gifview05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifview05);
        GifImageView gifview06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(gifview06);
        GifImageView gifview07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(gifview07);
        GifImageView gifview08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gifview08);
        GifImageView gifview09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gifview09);
        GifImageView gifview10 = findViewById(R.id.gif10);
        Glide.with(this)
               .load(Gifs.z64)
                .into(gifview10);
        GifImageView gifview11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gifview11);
        GifImageView gifview12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gifview12);
        GifImageView gifview13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifview13);
        GifImageView gifview14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifview14);
        GifImageView gifview15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z75)
                .into(gifview15);

        // Every row shows the same fixed duration text "35"; it is not linked to timeRemaining or
        // to any timer in this class.
        TextView textS1 = findViewById(R.id.secs01);
        textS1.setText("35");
        TextView textS2 = findViewById(R.id.secs02);
        textS2.setText("35");
        TextView textS3 = findViewById(R.id.secs03);
        textS3.setText("35");
        TextView textS4 = findViewById(R.id.secs04);
        textS4.setText("35");
        TextView textS5 = findViewById(R.id.secs05);
        textS5.setText("35");
        TextView textS6 = findViewById(R.id.secs06);
        textS6.setText("35");
        TextView textS7 = findViewById(R.id.secs07);
        textS7.setText("35");
        TextView textS8 = findViewById(R.id.secs08);
        textS8.setText("35");
        TextView textS9 = findViewById(R.id.secs09);
        textS9.setText("35");
        TextView textS10 = findViewById(R.id.secs10);
        textS10.setText("35");
        TextView textS11 = findViewById(R.id.secs11);
        textS11.setText("35");
        TextView textS12 = findViewById(R.id.secs12);
        textS12.setText("35");
        TextView textS13 = findViewById(R.id.secs13);
        textS13.setText("35");
        TextView textS14 = findViewById(R.id.secs14);
        textS14.setText("35");
        TextView textS15 = findViewById(R.id.secs15);
        textS15.setText("35");

        // Whole-row containers used as tap targets for the detail screen.
        LinearLayout layoutEjer01 =findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 =findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 =findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 =findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 =findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 =findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 =findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 =findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 =findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 =findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 =findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 =findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 =findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 =findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 =findViewById(R.id.layoutEjer15);

        // Resolved once here; the anonymous listeners below capture these locals, which is why
        // they must stay effectively final.
        String titu01 = this.getString(R.string.z11);
        String des01 = this.getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = this.getString(R.string.z15);
        String des02 = this.getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = this.getString(R.string.z78);
        String des03 = this.getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = this.getString(R.string.z01);
        String des04 = this.getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = this.getString(R.string.z38);
        String des05 = this.getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = this.getString(R.string.z73);
        String des06 = this.getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = this.getString(R.string.z102);
        String des07 = this.getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = this.getString(R.string.z37);
        String des08 = this.getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        String titu09 = this.getString(R.string.z32);
        String des09 = this.getString(R.string.Desc_z32);
        String g09 = Gifs.z32;
        String titu10 = this.getString(R.string.z64);
        String des10 = this.getString(R.string.Desc_z64);
        String g10 = Gifs.z64;
        String titu11 = this.getString(R.string.z33);
        String des11 = this.getString(R.string.Desc_z33);
        String g11 = Gifs.z33;
        String titu12 = this.getString(R.string.z55);
        String des12 = this.getString(R.string.Desc_z55);
        String g12 = Gifs.z55;
        String titu13 = this.getString(R.string.z49);
        String des13 = this.getString(R.string.Desc_z49);
        String g13 = Gifs.z49;
        String titu14 = this.getString(R.string.z43);
        String des14 = this.getString(R.string.Desc_z43);
        String g14 = Gifs.z43;
        String titu15 = this.getString(R.string.z75);
        String des15 = this.getString(R.string.Desc_z75);
        String g15 = Gifs.z75;

        // Each row handler sets both flags before leaving, so the countdown stops on its next tick
        // and cannot advance to M1 while the detail screen is open; on return the user taps start
        // again, which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The "video" extra is a fixed per-exercise id string handed to DetailActCls along
                // with the title, description and GIF.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialisation starts with an empty completion callback; the banner request made later
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Devices whose id is in this list receive test ads instead of live ones; the
        // configuration applies to requests made after it is set.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked: if it is set, the container is taken out of the layout
        // with GONE; otherwise it is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been laid out, when getAdSize can read its
                        // real width; the post is made whether the container is shown or hidden.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label holds the start prompt before the first tick; start() blanks it
        // once the count is running.
        textView2.setText(R.string.start);

        // init receives this activity as its context before any cue can be queued.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close sets only isCanceled, finishes this screen and opens C6ActN1; the back press does
        // the same.
        ImageView salir = findViewById(R.id.buttonClose);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });

        // The Share button logic
        ImageView shareButton = (ImageView) findViewById(R.id.buttonShare);
        // Sharing only pauses, so the countdown stops on its next tick and waits for start; the
        // text sent is a fixed store address.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // The dialog is built and shown inside the DialogMenu constructor, so the created instance
        // does not need to be kept.
        final ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno12.this);
            }
        });

        // Opens the settings screen after pausing; the "voz" and "pito" values are read from
        // sharedPref at the moment each cue is due, not cached, so the latest stored values apply.
        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is on, but the flag is set either way,
                // so the timer stops on its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }
                isPaused = true;
            }
        });


        // onNewIntent is not overridden in this class, so this hands the launch intent to the
        // inherited implementation.
        final Intent startIntent = getIntent();
        onNewIntent(startIntent);
    }

    /**
     * Starts or resumes the countdown from timeRemaining. Both flags must be cleared first,
     * because a tick that still saw either flag would cancel the new timer at once. Tapping start
     * while a count is running cancels the old timer and starts again from the last saved tick, so
     * if that tick was at 7300 ms the new count begins at 7300.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is the tick interval in ms, so a full 10000 ms run gives about 100
        // ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Stopping happens here rather than at the buttons: the first tick after a
                        // flag is set cancels the timer and leaves timeRemaining at the previous
                        // tick's value.
                        if(isPaused || isCanceled) {
                            cancel();
                        }
                        else {
                            // Integer division floors the seconds: 9950 ms shows "9", and anything
                            // under 1000 ms shows "0".
                            textView.setText("" + millisUntilFinished / 1000);
                            textView2.setText("");
                            // One progress step per 100 ms: 10000 ms gives 100 and 4250 ms gives
                            // 42.
                            int progress = (int) (millisUntilFinished / 100);
                            progressBar.setProgress(progress);
                            // Saved only on running ticks, so it holds the last value the user
                            // saw.
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    // Skips everything if a flag was set after the last tick, so pausing or
                    // leaving right at the end does not open M1.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            // The spoken cue is the z11 string, the same one used as the first
                            // exercise's label.
                            String s = getResources().getString(R.string.z11);
                            ttsManager.initQueue(s);
                        }
                        // Empties the bar, since the last tick may have left it at a small
                        // non-zero step.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Clase6Nivel1Entreno12.this, M1.class);
                        startActivity(intent);
                        // Zero animation resources switch to M1 with no transition.
                        overridePendingTransition(0,0);
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity, so going back from M1 does not return here.
                        finishAffinity();
                    }
                };
        countDownTimer.start();

        // The start cue is queued after the timer has already been started.
        if (sharedPref.getBoolean("voz", true)) {
            String s = getResources().getString(R.string.start2);
            ttsManager.initQueue(s);
        }
    }

    /**
     * Back mirrors the close button: it cancels rather than pauses, finishes this screen and opens
     * C6ActN1; super is not called, so the default back handling does not run.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    @Override
    public void onPause() {
        // The banner is created only after layout, so adView may still be null here; the same
        // check guards resume and destroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super runs first and the ad resumes after, the reverse of the order in onPause.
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
        // Setting isCanceled makes a still-running timer stop at its next tick and keeps onFinish
        // from starting M1 after this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call; removeAllViews empties the container first so only one
     * banner sits in it, and the size is set before loadAd as the request needs it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Works in dp because the adaptive size call takes its width in density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; this is why loadBanner is posted until after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A zero width means layout has not happened yet, so the full screen width stands in.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated toward zero: 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can call startActivity and the preference helpers of the
     * enclosing activity.
     */
    public class DialogMenu {

        /**
         * Everything happens in the constructor: build, wire and show. Cancelable true lets the
         * back key or a tap outside dismiss the dialog.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background, so only the layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView button = dialog.findViewById(R.id.buttonCerrar);
            Button button1 = dialog.findViewById(R.id.buttonPro);
            Button button2 = dialog.findViewById(R.id.buttonOtherApps);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Monthly subscribers do not see the subscribe button.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                button1.setVisibility(View.GONE);
            }
            else{
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // The subscribe button opens SubsActivity with an Intent built on the application
            // context.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the fixed address with whatever app handles ACTION_VIEW for it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown last, after every listener is attached, so no button is live without its
            // handler.
            dialog.show();
        }
    }


}

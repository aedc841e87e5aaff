/*
 * Shows one workout class as fifteen exercise rows, each of which opens a detail screen, plus a
 * ten-second countdown that leads into the first exercise activity. onCreate fills the rows with
 * titles, animated images and the label "40", attaches the click handlers, sets up the banner ad
 * and text-to-speech, then waits for the play button. The countdown and the pause, share, menu,
 * back and row handlers coordinate only through the isPaused and isCanceled flags and the
 * timeRemaining field, so a stopped countdown can be resumed from where it left off. A
 * subscription flag read from a private preference file hides the banner and the Pro button in the
 * menu dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for a single class screen; all of its state lives in the fields below and is touched
 * only on the UI thread, from lifecycle callbacks, click listeners and timer callbacks.
 */
public class C1ActM3 extends AppCompatActivity {

    /**
     * Log tag, used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Holds the banner; it is hidden when the monthly subscription flag is true, and loadBanner
     * clears its children before adding a new AdView.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the runnable posted in onCreate runs loadBanner, which is why onPause,
     * onResume and onDestroy check it before use.
     */
    private AdView adView;

    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any handler can queue speech through it.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu, edit and row handlers; the countdown checks it on every tick
     * and in onFinish, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by the close, back, destroy and row handlers to stop the countdown and stop onFinish
     * from opening the next screen; start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * start() cancels any previous instance before building a new one and keeps the reference
     * here.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Milliseconds left on the countdown, 10,000 at first; each unpaused tick overwrites it, so
     * after a pause the next start() counts down only what was left.
     */
    private long timeRemaining = 10*1000;


    // Name of the SharedPreference file holding the subscription status
    public static final String PREF_FILE = "MyPrfTRX";
    // Ad unit id for the banner ad
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Opens PREF_FILE through the application context; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a fresh editor on the same file; nothing is saved until commit or apply is
     * called on it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // IAP active status get value
    public boolean getSubscribeItemValueFromPref(String item) {
        // A key that was never saved reads as false, so an unknown or never-bought item counts as
        // not subscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    // Once IAP is completed, store the active status in SharedPreference
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        // commit() writes synchronously and returns a success flag, which this method ignores.
        edit.putBoolean(item, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.musculo_12);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases02);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z04);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z05);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z06);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z08);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z09);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z10);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z12);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z13);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z14);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z15);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z76);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z77);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z78);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z79);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z45);


        // Glide loads each Gifs constant into its view; the pairs follow the same order as the
        // title rows above, so row n shows the image for title n.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z04).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z05).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z06).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z08).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z09).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z10).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z12).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z13).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z14).into(gif09);
        GifImageView gif010 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z15).into(gif010);
        GifImageView gif011 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z76).into(gif011);
        GifImageView gif012 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z77).into(gif012);
        GifImageView gif013 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z78).into(gif013);
        GifImageView gif014 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z79).into(gif014);
        GifImageView gif015 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z45).into(gif015);

        // Every row gets the same duration label, "40".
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

        // Layout
        LinearLayout layout1 = findViewById(R.id.layoutEjer01);
        LinearLayout layout2 = findViewById(R.id.layoutEjer02);
        LinearLayout layout3 = findViewById(R.id.layoutEjer03);
        LinearLayout layout4 = findViewById(R.id.layoutEjer04);
        LinearLayout layout5 = findViewById(R.id.layoutEjer05);
        LinearLayout layout6 = findViewById(R.id.layoutEjer06);
        LinearLayout layout7 = findViewById(R.id.layoutEjer07);
        LinearLayout layout8 = findViewById(R.id.layoutEjer08);
        LinearLayout layout9 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // To pass
        final String titu01 = getString(R.string.z04);
        // Each row's title, description and image reference is captured in final locals so the
        // anonymous click listeners below can read them later.
        final String des01 = getString(R.string.Desc_z04);
        final String g01 = Gifs.z04;

        // To pass
        final String titu02 = getString(R.string.z05);
        final String des02 = getString(R.string.Desc_z05);
        final String g02 = Gifs.z05;

        // To pass
        final String titu03 = getString(R.string.z06);
        final String des03 = getString(R.string.Desc_z06);
        final String g03 = Gifs.z06;

        // To pass
        final String titu04 = getString(R.string.z08);
        final String des04 = getString(R.string.Desc_z08);
        final String g04 = Gifs.z08;

        // To pass
        final String titu05 = getString(R.string.z09);
        final String des05 = getString(R.string.Desc_z09);
        final String g05 = Gifs.z09;

        // To pass
        final String titu06 = getString(R.string.z10);
        final String des06 = getString(R.string.Desc_z10);
        final String g06 = Gifs.z10;

        // To pass
        final String titu07 = getString(R.string.z12);
        final String des07 = getString(R.string.Desc_z12);
        final String g07 = Gifs.z12;

        // To pass
        final String titu08 = getString(R.string.z13);
        final String des08 = getString(R.string.Desc_z13);
        final String g08 = Gifs.z13;

        // To pass
        final String titu09 = getString(R.string.z14);
        final String des09 = getString(R.string.Desc_z14);
        final String g09 = Gifs.z14;

        // To pass
        final String titu10 = getString(R.string.z15);
        final String des10 = getString(R.string.Desc_z15);
        final String g10 = Gifs.z15;

        // To pass
        final String titu11 = getString(R.string.z76);
        final String des11 = getString(R.string.Desc_z76);
        final String g11 = Gifs.z76;

        // To pass
        final String titu12 = getString(R.string.z77);
        final String des12 = getString(R.string.Desc_z77);
        final String g12 = Gifs.z77;

        // To pass
        final String titu13 = getString(R.string.z78);
        final String des13 = getString(R.string.Desc_z78);
        final String g13 = Gifs.z78;

        // To pass
        final String titu14 = getString(R.string.z79);
        final String des14 = getString(R.string.Desc_z79);
        final String g14 = Gifs.z79;

        // To pass
        final String titu15 = getString(R.string.z45);
        final String des15 = getString(R.string.Desc_z45);
        final String g15 = Gifs.z45;


        // Each row handler sets both flags, so a running countdown cancels itself on its next tick
        // and onFinish returns early instead of opening M1. It then passes the row's title,
        // description, image and a fixed video id to DetailActCls under the keys titulo, desc, gif
        // and video. The fourteen handlers that follow differ only in their values.
        layout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video","Y7G1Vp_f314");
                startActivity(i);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video","nRtDrd__ibI");
                startActivity(i);
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video","setxD5B4_Sk");
                startActivity(i);
            }
        });

        layout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video","OzBfHyk3uvc");
                startActivity(i);
            }
        });

        layout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video","L-LGD9r77wg");
                startActivity(i);
            }
        });

        layout6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video","dCf5YExPDwE");
                startActivity(i);
            }
        });

        layout7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video","voRLqCVuFsA");
                startActivity(i);
            }
        });

        layout8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video","GdptS7IsEnQ");
                startActivity(i);
            }
        });

        layout9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video","mb20Un3wPSY");
                startActivity(i);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video","SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video","5P_54Ds7-D4");
                startActivity(i);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video","1uZfCPPS5Hk");
                startActivity(i);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video","P4JLDGwpY1w");
                startActivity(i);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video","p4_2zLcvmLY");
                startActivity(i);
            }
        });

        layout15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM3.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video","Gd_n6VHpwJQ");
                startActivity(i);
            }
        });


        // Logs the version of the ads SDK in use.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion listener, so nothing below waits for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applies a request configuration with a test device id list; it affects the ad requests
        // made after this call.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration
                        .Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build()
        );

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag; the loadBanner
        // runnable below is posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() queues loadBanner on the UI thread after the current layout pass, when getWidth
        // can return a real width; if it is still zero, getAdSize falls back to the screen width.
        adContainerView
                .post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill and drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start text until the first countdown tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);


        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the cancel flag so a running countdown stops instead of opening M1, then
                // closes this screen and opens Cl1Act.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; after returning from the share chooser the user has to press play
                // to resume from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The dialog is built and shown inside the DialogMenu constructor, so the
                // reference is never used after this line.
                DialogMenu dMenu = new DialogMenu(C1ActM3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opens the settings screen with the application context; isPaused is set first so
                // the countdown stops on its next tick.
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                C1ActM3.this.startActivity(i);
            }
        });


        // Default preferences, separate from PREF_FILE; the "voz" (speech) and "pito" (whistle)
        // flags are read from here and count as true when they are absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from timeRemaining after a pause.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is queued before the flag is set; the timer itself stops at its
                // next tick, at most about 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speech);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }


    /**
     * Clears both flags, replaces any previous timer with one that runs for timeRemaining
     * milliseconds at a 100 ms interval, starts it, and then queues the start phrase if speech is
     * enabled. Calling it again while a countdown runs restarts from the latest remaining time.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long time = timeRemaining;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A 100 ms interval gives the progress bar a step every tenth of a second while the text
        // label changes once a second.
        mCountDownTimer = new CountDownTimer(time, 100) {
            public void onTick(long millisUntilFinished) {

                // A pause or cancel is noticed only here, so the countdown stops on the tick after
                // the flag is set. timeRemaining keeps the value from the previous tick, so a
                // resume repeats at most one interval.
                if (isPaused || isCanceled)
                {
                    cancel();
                }
                else
                {
                    // Integer division floors the seconds and progress counts tenths: at 7,350 ms
                    // left the text is "7" and progress is 73; at the 10,000 ms start it is "10"
                    // and 100.
                    textView.setText("" + (millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only when not paused, so a later start() picks up from here.
                    timeRemaining = millisUntilFinished;
                }


            }

            public void onFinish() {
                // Prevents the whistle, speech and navigation after the user paused, left the
                // screen or tapped a row.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the z04 string, the same title as the first exercise row, before
                    // moving on.
                    String speech = getResources().getString(R.string.z04);
                    ttsManager.initQueue(speech);
                }

                // Empties the bar before this screen is replaced.
                progressBar.setProgress(0);

                // Move on to the first exercise screen
                Intent i = new Intent(C1ActM3.this, M1.class);
                startActivity(i);
                // A zero transition removes the animation between this screen and M1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so Back from M1 does not return to this countdown.
                finishAffinity();
            }
        };
        // The timer starts only after it is stored in the field, so the next start() can cancel
        // it.
        mCountDownTimer.start();

        // The start phrase is queued right after the timer starts and is controlled by the same
        // "voz" flag as the other speech.
        if (sharedPref.getBoolean("voz", true)) {

            String speech = getResources().getString(R.string.start2);
            ttsManager.initQueue(speech);
        }
    }


    @Override
    public void onBackPressed() {
        // Same path as the close button: cancel the countdown, finish, and open Cl1Act.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Cl1Act.class));
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pause, and onResume resumes it after the activity
        // resume, matching the order the ads SDK expects around lifecycle calls.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when resuming the activity. */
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
            // Releases the banner's resources; isCanceled is set afterwards so a timer still
            // ticking stops and its onFinish does not open M1 from a destroyed screen.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new AdView on each call, puts it as the only child of the container, sizes it to
     * the container width and requests an ad; it runs from the runnable posted in onCreate.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit id has to be set before loadAd is called.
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
     * Turns the container width in pixels into density-independent pixels for an adaptive banner.
     * For example, a width of 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A container that is not laid out yet reports 0, so the full display width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero rather than rounding.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }





    // DialogMenu
    public class DialogMenu {

        /**
         * Builds and shows the menu dialog as soon as it is constructed; c is the activity, so the
         * dialog is tied to its window.
         */
        DialogMenu(Context c) {
            final Dialog dialog = new Dialog(c);

            // requestWindowFeature must be called before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the shape drawn by dialog_menu show without the
            // default frame.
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

            // The Pro button is hidden only when the monthly flag is true; for the biyearly or
            // yearly flags it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog is left open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page through ACTION_VIEW, handled by whatever
                    // app claims the link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown last, after every button has its listener.
            dialog.show();
        }
    }


}

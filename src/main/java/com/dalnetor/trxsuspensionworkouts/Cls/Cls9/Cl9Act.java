/*
 * Runs one fixed workout class screen: a header, fifteen exercise rows that each open a detail
 * screen, a banner ad, and a start countdown that leads into the first exercise screen. onCreate
 * wires every view and listener, then posts the banner load until the ad container has been laid
 * out. The two flags isPaused and isCanceled are shared by the click handlers, the lifecycle
 * callbacks and the timer callbacks; setting either flag stops the running countdown at its next
 * tick and keeps onFinish from moving on. timeRemaining keeps the last ticked value, so pressing
 * continue after a pause resumes from where the countdown stopped. Subscription flags come from a
 * private preferences file, while the voice and whistle switches come from the default shared
 * preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Portrait-only activity that shows class 9; all state lives in its fields, so the anonymous
 * listeners and the inner DialogMenu read and write the same isPaused, isCanceled and
 * timeRemaining values.
 */
public class Cl9Act extends AppCompatActivity {
    /**
     * Opens the PREF_FILE store with mode 0 (MODE_PRIVATE) through the application context, so the
     * result does not depend on this activity instance staying alive.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same PREF_FILE store that getPreferenceObject reads, so values
     * written here are the ones the subscription checks later read back.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reports whether the given subscription SKU was saved as active; a key that was never written
     * yields false, so a fresh install counts as not subscribed and shows ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemSku, false);
    }

    /**
     * Stores the active flag for one SKU with commit(), which writes synchronously and returns
     * only once the file is updated, so a read right after sees the new value.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean value) {
        getPreferenceEditObject().putBoolean(itemSku, value).commit();
    }

    /**
     * Text-to-speech helper; created and initialised in onCreate, then used for the start, pause
     * and finish announcements when the "voz" preference allows.
     */
    private TTSManager ttsManager = null;
    /**
     * True while the user has paused or left for another screen; onTick cancels the timer when it
     * sees this, and start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * True once the screen is closing or a detail screen was opened; it blocks onFinish from
     * opening the next exercise screen, even if the timer still ends.
     */
    private boolean isCanceled = false;
    /**
     * Holds the one live countdown; start() cancels any previous instance before replacing it, so
     * two timers never tick at once.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Milliseconds still left on the start countdown, initially 10000 (ten seconds); each tick
     * overwrites it, so a restart after a pause begins at the saved value, for example 6300 ms
     * after pausing at 6.3 s.
     */
    private long timeRemaining = 10000;
    /**
     * textView shows the whole seconds left, textView2 shows the start prompt until the first tick
     * blanks it.
     */
    private TextView textView, textView2;
    /**
     * Container that receives the banner; its visibility follows the subscription flag, and its
     * measured width sizes the ad in getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Created only in loadBanner, so it stays null until the posted load has run; the lifecycle
     * callbacks check for null before pausing, resuming or destroying it.
     */
    private AdView adView;
    /**
     * Ad unit identifier given to the AdView in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private preferences file that holds the per-SKU subscription booleans; it is
     * public so other screens can open the same file.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Default shared preferences, read for the "voz" (voice) and "pito" (whistle) switches; both
     * default to true when never set.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so rotation does not recreate the activity and reset the
        // running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_09);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases09);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases09);
        // Title, description and animation source for each of the fifteen exercises; they are
        // filled below and captured by the row click listeners.
        String titu01;
        String des01;
        String g01;
        String titu02;
        String des02;
        String g02;
        String titu03;
        String des03;
        String g03;
        String titu04;
        String des04;
        String g04;
        String titu05;
        String des05;
        String g05;
        String titu06;
        String des06;
        String g06;
        String titu07;
        String des07;
        String g07;
        String titu08;
        String des08;
        String g08;
        String titu09;
        String des09;
        String g09;
        String titu10;
        String des10;
        String g10;
        String titu11;
        String des11;
        String g11;
        String titu12;
        String des12;
        String g12;
        String titu13;
        String des13;
        String g13;
        String titu14;
        String des14;
        String g14;
        String titu15;
        String des15;
        String g15;
        // Each row label gets the exercise name string; the same string ids are reused as titles
        // for the detail screen, so a row's label and its detail title match.
        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z04);
        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z05);
        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z06);
        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z08);
        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z09);
        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z10);
        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z12);
        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z13);
        final TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z14);
        final TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z15);
        final TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z16);
        final TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z20);
        final TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z33);
        final TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z39);
        final TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z45);
        // Glide loads each exercise animation from the matching Gifs entry into its row; the loads
        // are asynchronous, so onCreate does not wait for them.
        final GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z04).into(gifView01);
        final GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z05).into(gifView02);
        final GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z06).into(gifView03);
        final GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z08).into(gifView04);
        final GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z09).into(gifView05);
        final GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z10).into(gifView06);
        final GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z12).into(gifView07);
        final GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z13).into(gifView08);
        final GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z14).into(gifView09);
        final GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z15).into(gifView10);
        final GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z16).into(gifView11);
        final GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z20).into(gifView12);
        final GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z33).into(gifView13);
        final GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z39).into(gifView14);
        final GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z45).into(gifView15);
        // Every row shows the same fixed duration of 45 (seconds), set here as plain text rather
        // than from a resource.
        final TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        final TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        final TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        final TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        final TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        final TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        final TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");
        // Row containers act as the tap targets; each one gets a listener below that opens the
        // detail screen for its exercise.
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
        // Fills the values that the detail screen receives; the order of string id pairs must
        // match the label order above, or a row would open another exercise's details.
        titu01 = getString(R.string.z04);
        des01 = getString(R.string.Desc_z04);
        g01 = Gifs.z04;
        titu02 = getString(R.string.z05);
        des02 = getString(R.string.Desc_z05);
        g02 = Gifs.z05;
        titu03 = getString(R.string.z06);
        des03 = getString(R.string.Desc_z06);
        g03 = Gifs.z06;
        titu04 = getString(R.string.z08);
        des04 = getString(R.string.Desc_z08);
        g04 = Gifs.z08;
        titu05 = getString(R.string.z09);
        des05 = getString(R.string.Desc_z09);
        g05 = Gifs.z09;
        titu06 = getString(R.string.z10);
        des06 = getString(R.string.Desc_z10);
        g06 = Gifs.z10;
        titu07 = getString(R.string.z12);
        des07 = getString(R.string.Desc_z12);
        g07 = Gifs.z12;
        titu08 = getString(R.string.z13);
        des08 = getString(R.string.Desc_z13);
        g08 = Gifs.z13;
        titu09 = getString(R.string.z14);
        des09 = getString(R.string.Desc_z14);
        g09 = Gifs.z14;
        titu10 = getString(R.string.z15);
        des10 = getString(R.string.Desc_z15);
        g10 = Gifs.z15;
        titu11 = getString(R.string.z16);
        des11 = getString(R.string.Desc_z16);
        g11 = Gifs.z16;
        titu12 = getString(R.string.z20);
        des12 = getString(R.string.Desc_z20);
        g12 = Gifs.z20;
        titu13 = getString(R.string.z33);
        des13 = getString(R.string.Desc_z33);
        g13 = Gifs.z33;
        titu14 = getString(R.string.z39);
        des14 = getString(R.string.Desc_z39);
        g14 = Gifs.z39;
        titu15 = getString(R.string.z45);
        des15 = getString(R.string.Desc_z45);
        g15 = Gifs.z45;
        // Each row listener follows the same pattern: stop the countdown, then start DetailActCls
        // with the row's title, description, animation and video extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes the next onTick cancel the timer and keeps onFinish
                // from opening the exercise screen while the detail screen is on top.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is a fixed identifier per exercise, passed unchanged to the
                // detail screen.
                i.putExtra("video", "Y7G1Vp_f314");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "nRtDrd__ibI");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "setxD5B4_Sk");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "OzBfHyk3uvc");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "L-LGD9r77wg");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "dCf5YExPDwE");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "voRLqCVuFsA");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "GdptS7IsEnQ");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "mb20Un3wPSY");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "Nevs3w-r_bs");
                startActivity(i);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "cGd6TOb4q1I");
                startActivity(i);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "R4repvKqAmw");
                startActivity(i);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "GzjEFH4ioqY");
                startActivity(i);
            }
        });
        // Last row; it has the same shape as the fourteen above, with only its captured values and
        // video identifier changing.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Cl9Act.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(i);
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing here waits for
        // initialisation before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device id as a test device for every later ad request made through the
        // SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);
        // Comprobamos si esta suscrito
        boolean isPro = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Subscribers (monthly SKU saved as true) get the container hidden; only the monthly flag
        // is checked here.
        if (isPro) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The banner load is posted to the container's queue so it runs after layout, when
        // getWidth() returns the real width; the load runs whether or not the container is hidden.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Progress bar that tracks the countdown; it is filled from onTick and set to zero in
        // onFinish.
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar mirrored, so it shrinks from the opposite end as
        // progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The TTS engine is started once here so later queue calls can speak without setup.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close button: marks the countdown canceled, finishes this screen and opens the routines
        // list.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Must be set before finish(); otherwise a timer still running could reach
                // onFinish and launch the exercise screen after the user has left.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(intent);
            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        // Share button pauses the countdown and offers a plain-text store listing address through
        // the system chooser.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        ImageView menu = findViewById(R.id.buttonMenu);
        // Menu button pauses the countdown and builds the menu dialog; the DialogMenu constructor
        // shows the dialog itself, so the instance is not kept.
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Cl9Act.this);
            }
        });
        ImageView editar = findViewById(R.id.buttonEditar);
        // Edit button pauses the countdown and opens the user settings screen, where the voice and
        // whistle switches can be changed.
        editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Must be assigned before any timer callback or the pause handler reads it; they can only
        // run after a tap, so assigning it here in onCreate is enough.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Continue starts or resumes the countdown from the saved timeRemaining.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });
        ImageView buttonPause = findViewById(R.id.pausa);
        // Pause announces the pause when voice is enabled, then sets isPaused; the timer stops at
        // its next tick, at most about 100 ms later.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any previous timer with one running from the saved remaining
     * time at a 100 ms interval, starts it and announces the start when voice is enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Create a new CountDownTimer instance initialized with a remaining time
        long timeRemaining = this.timeRemaining;
        // Cancelling the old instance first keeps a second timer from ticking alongside the new
        // one after repeated continue taps.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer's callbacks read the fields on every tick rather than copying them, so a flag
        // change from any handler takes effect on the next tick.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While running, the label shows whole seconds by integer division, for example
                // 9999 ms shows 9 and 950 ms shows 0.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Update the progress of the ProgressBar
                    int progress = (int) (millisUntilFinished / 100);
                    // Progress is remaining time in tenths of a second: 10000 ms gives 100 and
                    // 4500 ms gives 45.
                    progressBar.setProgress(progress);
                    // Saves the remaining time on the activity field (the local copy above shadows
                    // it), so a later start() resumes from this value.
                    Cl9Act.this.timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled state stops the timer from within its own tick; the
                    // remaining time saved on the previous tick is kept for resuming.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returns early when paused or canceled, so leaving the screen or opening a detail
                // view never triggers the whistle, the announcement or the navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" switch was turned off; an unset key counts
                // as on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Speaks the first exercise's name when voice is enabled, as the screen hands over
                // to the exercise screen.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z04);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0); // Asegúrate de que la barra de progreso se establezca en 0 al finalizar
                // Opens the next screen with the window animation disabled by
                // overridePendingTransition(0, 0).
                Intent intent = new Intent(Cl9Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so Back from the next screen does not return here.
                finishAffinity();
            }
        };
        // The timer is started before the start announcement is queued, so speech plays while the
        // countdown is already running.
        countDownTimer.start();

        // Announces the start each time start() runs, including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: it marks the countdown canceled and replaces this screen
     * with the routines list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner only if loadBanner has already created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume(), again only if it exists.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so a timer still running cannot navigate after
        // the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView, puts it in the cleared container, sizes it with getAdSize and requests
     * an ad; it must run after layout so the container width is known.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing earlier children means a repeated call leaves a single banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd, as the SDK needs it to request a matching ad.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Computes an adaptive anchored banner size from the container width converted to
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The container's width in pixels; it is 0 if the view has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has no width yet.
            adWidthPixels = widthPixels;
        }
        // Converts pixels to dp with a truncating cast, for example 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner (non-static) class, so its listeners can call the activity's preference helpers and
     * startActivity directly; constructing it builds and shows the menu dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            // Title-less, cancelable dialog, so tapping outside or pressing Back dismisses it the
            // same way the close button does.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button pro1 = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Suscripcion
            boolean isMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            // All three subscription flags are read, but only the monthly one decides whether the
            // subscribe button is hidden.
            boolean isBiYearly = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
            boolean isYearly = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            // A monthly subscriber does not see the subscribe button; everyone else does and can
            // open SubsActivity from it.
            if (isMonthly) {
                pro1.setVisibility(View.GONE);
            }
            // Opens the subscription screen; the dialog stays open behind it.
            pro1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            // Opens the developer's store page through an ACTION_VIEW intent, which the system
            // routes to a matching app or browser.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown last, after every view and listener is set, so no tap can reach a button that
            // has no listener yet.
            dialog.show();
        }
    }
}

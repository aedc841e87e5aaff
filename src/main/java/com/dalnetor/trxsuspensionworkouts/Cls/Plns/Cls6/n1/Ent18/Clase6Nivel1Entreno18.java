/*
 * Runs one workout-session screen: it fills fifteen fixed exercise rows with a title, an animated
 * image and a duration label, and runs a countdown with a progress bar, spoken cues and an
 * optional whistle. When that countdown ends uninterrupted, it jumps to M1 and closes this task's
 * stack. Every row tap opens a detail screen that receives the row's title, description, image key
 * and video identifier. The flags isPaused and isCanceled are shared by all handlers and by the
 * timer callbacks, which cancel the countdown on the first tick after either flag is set. The
 * timeRemaining field carries the last ticked value, so start() resumes rather than restarts. A
 * banner ad is loaded after the container is laid out, and it is hidden when the stored monthly
 * subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno18 extends AppCompatActivity {

    /**
     * Log tag used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialized in onCreate before any handler can run; start(), the pause button
     * and onFinish queue speech on it.
     */
    private TTSManager ttsManager = null;
    /**
     * Cleared only by start(). The pause button, every exercise row, share, menu and settings set
     * it, and the next timer tick then cancels the countdown.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but also set by close, back and onDestroy; onFinish returns early when either
     * flag is true.
     */
    private boolean isCanceled = false;
    /**
     * Replaced on each start(), which cancels the previous instance first, so two timers never
     * write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds, overwritten on every active tick. For example, after
     * pausing at 6400 ms, the next start() counts down from 6400 rather than 10000.
     */
    private long timeRemaining = 10000; // Set your initial time here

    /**
     * Default preferences, read for the "voz" and "pito" switches, both of which default to true
     * when the key is missing.
     */
    SharedPreferences sharedPref;
    // Shared Preferences
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is private mode, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens the same file as getPreferenceObject and returns a fresh editor on each call.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences sharedPreferences = getPreferenceObject();
        return sharedPreferences.getBoolean(item, false);
    }

    /**
     * Writes with commit(), which persists synchronously, so a later getSubscribeItemValueFromPref
     * sees the value at once; commit's boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, value).commit();
    }
    // AdMob
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why every lifecycle
     * method checks for null.
     */
    private AdView adView;

    /**
     * Builds the whole screen in one pass: setContentView must come first, because every later
     * findViewById depends on the inflated layout.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the anchored banner size computed later always uses
        // portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait mode
        setContentView(R.layout.activity_clase);
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);
        TextView planTile = findViewById(R.id.titulo);
        planTile.setText(R.string.dia23);
        TextView planDesc = findViewById(R.id.desc);
        planDesc.setText(R.string.Desc_planes_12);

        // TEXT VIEWS
        TextView text01 = findViewById(R.id.text01);
        // Each row uses one exercise key in four places: the text, the image, the
        // title/description/image trio and the video extra. Rows 1, 8 and 9 share one exercise,
        // and rows 5 and 13 share another, so a change to a row must touch all four places.
        text01.setText(R.string.z78);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z39);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z51);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z12);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z45);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z11);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z15);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z78);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z78);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z38);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z22);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z74);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z45);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z33);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z79);

        // GIFS
        GifImageView gifImageView01= (GifImageView)findViewById(R.id.gif01);
        // Glide loads each image from its Gifs constant into the matching view, in the same key
        // order as the text rows.
        Glide.with(this).load(Gifs.z78).into(gifImageView01);

        GifImageView gifImageView02= (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z39).into(gifImageView02);

        GifImageView gifImageView03= (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z51).into(gifImageView03);

        GifImageView gifImageView04= (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z12).into(gifImageView04);

        GifImageView gifImageView05= (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z45).into(gifImageView05);

        GifImageView gifImageView06= (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gifImageView06);

        GifImageView gifImageView07= (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gifImageView07);

        GifImageView gifImageView08= (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gifImageView08);

        GifImageView gifImageView09= (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z78).into(gifImageView09);

        GifImageView gifImageView10= (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gifImageView10);

        GifImageView gifImageView11= (GifImageView)findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gifImageView11);

        GifImageView gifImageView12= (GifImageView)findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z74).into(gifImageView12);

        GifImageView gifImageView13= (GifImageView)findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z45).into(gifImageView13);

        GifImageView gifImageView14= (GifImageView)findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z33).into(gifImageView14);

        GifImageView gifImageView15= (GifImageView)findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z79).into(gifImageView15);

        // TIMER
        TextView time01 = findViewById(R.id.secs01);
        // The duration labels are fixed text, all "35"; the countdown reads timeRemaining, not
        // these labels.
        time01.setText("35");

        TextView time02 = findViewById(R.id.secs02);
        time02.setText("35");

        TextView time03 = findViewById(R.id.secs03);
        time03.setText("35");

        TextView time04 = findViewById(R.id.secs04);
        time04.setText("35");

        TextView time05 = findViewById(R.id.secs05);
        time05.setText("35");

        TextView time06 = findViewById(R.id.secs06);
        time06.setText("35");

        TextView time07 = findViewById(R.id.secs07);
        time07.setText("35");

        TextView time08 = findViewById(R.id.secs08);
        time08.setText("35");

        TextView time09 = findViewById(R.id.secs09);
        time09.setText("35");

        TextView time10 = findViewById(R.id.secs10);
        time10.setText("35");

        TextView time11 = findViewById(R.id.secs11);
        time11.setText("35");

        TextView time12 = findViewById(R.id.secs12);
        time12.setText("35");

        TextView time13 = findViewById(R.id.secs13);
        time13.setText("35");

        TextView time14 = findViewById(R.id.secs14);
        time14.setText("35");

        TextView time15 = findViewById(R.id.secs15);
        time15.setText("35");

        // ACTIONS
        LinearLayout ejer01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = findViewById(R.id.layoutEjer15);

        // Declared final so the anonymous click listeners below can capture them.
        final String titu01 = getString(R.string.z78);
        final String des01 = getString(R.string.Desc_z78);
        final String g01 = Gifs.z78;

        final String titu02 = getString(R.string.z39);
        final String des02 = getString(R.string.Desc_z39);
        final String g02 = Gifs.z39;

        final String titu03 = getString(R.string.z51);
        final String des03 = getString(R.string.Desc_z51);
        final String g03 = Gifs.z51;

        final String titu04 = getString(R.string.z12);
        final String des04 = getString(R.string.Desc_z12);
        final String g04 = Gifs.z12;

        final String titu05 = getString(R.string.z45);
        final String des05 = getString(R.string.Desc_z45);
        final String g05 = Gifs.z45;

        final String titu06 = getString(R.string.z11);
        final String des06 = getString(R.string.Desc_z11);
        final String g06 = Gifs.z11;

        final String titu07 = getString(R.string.z15);
        final String des07 = getString(R.string.Desc_z15);
        final String g07 = Gifs.z15;

        final String titu08 = getString(R.string.z78);
        final String des08 = getString(R.string.Desc_z78);
        final String g08 = Gifs.z78;

        final String titu09 = getString(R.string.z78);
        final String des09 = getString(R.string.Desc_z78);
        final String g09 = Gifs.z78;

        final String titu10 = getString(R.string.z38);
        final String des10 = getString(R.string.Desc_z38);
        final String g10 = Gifs.z38;

        final String titu11 = getString(R.string.z22);
        final String des11 = getString(R.string.Desc_z22);
        final String g11 = Gifs.z22;

        final String titu12 = getString(R.string.z74);
        final String des12 = getString(R.string.Desc_z74);
        final String g12 = Gifs.z74;

        final String titu13 = getString(R.string.z45);
        final String des13 = getString(R.string.Desc_z45);
        final String g13 = Gifs.z45;

        final String titu14 = getString(R.string.z33);
        final String des14 = getString(R.string.Desc_z33);
        final String g14 = Gifs.z33;

        final String titu15 = getString(R.string.z79);
        final String des15 = getString(R.string.Desc_z79);
        final String g15 = Gifs.z79;

        // Each row handler follows the same pattern: set both flags so the running countdown
        // cancels itself on its next tick, then open DetailActCls with the row's strings and a
        // video identifier as extras.
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting isCanceled too means onFinish returns early even if the timer reaches
                // zero while the detail screen is open.
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "P4JLDGwpY1w");
                // On return the countdown stays stopped until the start button calls start(),
                // which clears both flags.
                startActivity(intent);
            }
        });

        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);
            }
        });

        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "voRLqCVuFsA");
                startActivity(intent);
            }
        });

        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        ejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        ejer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });

        ejer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        ejer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        ejer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        ejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        // AD
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing waits on initialization; the banner load
        // runs independently.
        MobileAds.initialize(Clase6Nivel1Entreno18.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Container whose laid-out width decides the banner width in getAdSize.
        adContainerView = findViewById(R.id.ad_view_container);

        // Check if the app is subscribe of not
        boolean isSubscribe1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // GONE also removes the container's space from the layout, unlike INVISIBLE.
        if (isSubscribe1) {
            // Hide the Ad Container View
            adContainerView.setVisibility(View.GONE);
        } else {
            // Show the Ad Container View
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            // The post runs whatever visibility was set above.
                            @Override
                            public void run() {
                                // Runs after layout, so getAdSize can read a real container width
                                // instead of falling back to the screen width.
                                loadBanner();
                            }
                        });


        // TIMER
        // Initialize the views
        progressBar = findViewById(R.id.progressBar);
        // The bar's progress falls as time runs out, and the rotation mirrors the direction in
        // which it empties.
        progressBar.setRotation(180); // Rotate the ProgressBar 180 degrees
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first active tick clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // Initialized here so speech queued by the first button tap has a ready manager.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only isCanceled, which is enough to stop ticks and to block onFinish,
                // before leaving for C6ActN1, just as onBackPressed does.
                isCanceled = true;
                finish();

                Intent intent = new Intent(getApplicationContext(), C6ActN1.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses but does not cancel; either flag alone stops the next tick.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, so creating the object
                // is the whole action.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno18.this);
            }
        });

        ImageView buttonSetting = findViewById(R.id.buttonEditar);
        buttonSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On return, the "voz" and "pito" switches take effect at their next read, because
                // sharedPref is queried each time rather than cached.
                isPaused = true;

                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Assigned before any click can fire, because handlers run only after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStartTimer = findViewById(R.id.continuar);
        buttonStartTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes from timeRemaining; see start().
                start(); // Restart the timer
            }
        });

        ImageView buttonPauseTimer = findViewById(R.id.pausa);
        buttonPauseTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken only when "voz" is on, and the flag is set afterwards
                // either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String talk = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(talk);
                }
                // Pause the timer
                isPaused = true;
            }
        });
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, cancels any earlier timer, and starts a new one from timeRemaining with a
     * 100 ms tick interval, then queues the start cue.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Copied to a local so the new timer gets the value at call time, while ticks keep
        // overwriting the field.
        long timeRemaining1 = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval of 100 ms matches the divisor used for progress, so the bar moves one
        // step per tick.
        countDownTimer = new CountDownTimer(timeRemaining1, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Both flags are checked on every tick, so any handler can stop the countdown just
                // by setting one of them.
                if (!isPaused && !isCanceled) { // Check if the timer is not paused or canceled
                    // Update the TextView and ProgressBar
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts 100 ms units; for example, 6450 ms gives 64, and a full
                    // 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Save the remaining time
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops at the first tick after a flag is set, leaving the text and bar at
                    // their last values.
                    cancel(); // Cancel the timer
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // Keeps a timer that reaches its end after a pause or cancel from playing sounds
                // or navigating.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" switch is off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String talk = getResources().getString(R.string.z78);
                    ttsManager.initQueue(talk);
                }
                // Empties the bar before leaving so the final frame does not show a stale value.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel1Entreno18.this, M1.class);
                startActivity(intent);
                // Passing 0, 0 turns off the transition animation into M1.
                overridePendingTransition(0, 0);
                // Finishes this activity and every activity below it in the task with the same
                // affinity, so back from M1 does not return here.
                finishAffinity();
            }
        };

        countDownTimer.start();
        // Spoken on every start(), including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String talk = getResources().getString(R.string.start2);
            ttsManager.initQueue(talk);
        }

    }

    @Override
    public void onBackPressed() {
        // Marks the session as cancelled so any pending tick stops and onFinish cannot navigate
        // after this screen is gone.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN1.class);
        // Opens C6ActN1 as a new activity rather than relying on the back stack.
        startActivity(intent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so any tick that arrives after destruction
        // calls cancel() instead of updating views.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so the container only ever
     * holds the newest banner.
     */
    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        // The unit id is set before the view is added and before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the container has been laid out, because the size depends on its width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // A default request; the test-device configuration set in onCreate applies to it.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive size.
     * For example, 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The banner width follows the container's laid-out width, not the screen's.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the banner is never wider than the available space.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation, which is always
        // portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners can call the activity's preference helpers and
     * startActivity directly; all its work happens in the constructor.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {

            // Create and setup the AlertDialog
            final Dialog dialog = new Dialog(context);
            // Must be called before setContentView; afterwards the window feature can no longer be
            // changed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the back key dismiss the dialog as well as the close button.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // rounded corner
            dialog.setContentView(R.layout.dialog_menu);

            // These lookups search the dialog's content view, so they only work after
            // setContentView above.
            ImageView CloseButton = dialog.findViewById(R.id.buttonCerrar);
            Button GoProButton = dialog.findViewById(R.id.buttonPro);
            Button OtherAppsButton = dialog.findViewById(R.id.buttonOtherApps);

            CloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Check if the app is subscribe of not
            boolean isSubscribe1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (isSubscribe1) {
                // Hide the subscribe button
                GoProButton.setVisibility(View.GONE);
            } else {
                boolean isSubscribe2 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (!isSubscribe2) {
                    boolean isSubscribe3 = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Opens the subscription screen without dismissing the dialog.
            GoProButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }

            });

            // Opens the developer's store page through ACTION_VIEW, which the system routes to a
            // handler for the URL.
            OtherAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // Shown last, after every listener is wired, so no button is ever visible without a
            // handler.
            dialog.show();

        }
    }
}

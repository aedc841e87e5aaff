/*
 * Shows a workout's start screen: fifteen exercise rows (name, animated GIF, a "40" seconds
 * label), a countdown that starts the first exercise, and a banner ad hidden for monthly
 * subscribers. onCreate fills the rows and wires the buttons; the continue button calls start(),
 * and when its countdown finishes it opens M1 and clears the task. The flags isPaused and
 * isCanceled are shared by click handlers, lifecycle callbacks and the timer, and the timer
 * cancels itself on its next tick when either is set. timeRemaining carries the remaining
 * milliseconds across a pause, so a later start() resumes instead of restarting.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno16 extends AppCompatActivity {
    /**
     * Log tag used only for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit that loadBanner assigns to each new AdView before requesting an ad.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Private preference file holding subscription flags, keyed by the SubsActivity id constants;
     * voice and whistle settings live in the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; used to queue the spoken pause, start and next-exercise
     * announcements.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by every button that leaves the screen; onTick cancels the timer
     * on its next call when this is true, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is closed, left via back, destroyed, or left for an exercise detail;
     * like isPaused it stops the timer on its next tick and blocks onFinish from navigating.
     */
    private boolean isCanceled = false;
    /**
     * Only one countdown is kept; start() cancels the previous one before replacing it, so
     * repeated taps on continue never leave two timers running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count before the first exercise, starting at 10000; each live tick
     * overwrites it, so after a pause at 4300 ms the next start() counts down from 4300, not
     * 10000.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is Context.MODE_PRIVATE; reading through the application context gives the same file
     * from the activity and its inner dialog.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread rather than in the background as apply()
     * would.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before inflating the layout, so rotation does not recreate
        // the activity mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        // Header image, title and description for this session; the rest of onCreate fills fifteen
        // parallel rows.
        ImageView img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_06);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);
        // Row n's name string here must match the string used for that row's GIF, its detail title
        // and its detail GIF below; reordering an exercise means changing all four places
        // together.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide loads each GIF into its row view; the keys follow the same order as the name
        // strings above.
        GifImageView gif01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z37).into(gif08);

        GifImageView gif09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z32).into(gif09);

        GifImageView gif10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z64).into(gif10);

        GifImageView gif11 = (GifImageView)findViewById(R.id.gif11);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z33).into(gif11);

        GifImageView gif12 = (GifImageView)findViewById(R.id.gif12);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z55).into(gif12);

        GifImageView gif13 = (GifImageView)findViewById(R.id.gif13);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z49).into(gif13);

        GifImageView gif14 = (GifImageView)findViewById(R.id.gif14);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z43).into(gif14);

        GifImageView gif15 = (GifImageView)findViewById(R.id.gif15);
        Glide.with(Clase6Nivel1Entreno16.this).load(Gifs.z75).into(gif15);

        // Each row's duration label is fixed text and is not read back by the countdown; it only
        // displays the exercise length.
        final TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");

        final TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");

        final TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");

        final TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");

        final TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");

        final TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");

        final TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");

        final TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");

        final TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");

        final TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

        final TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");

        final TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");

        final TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");

        final TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");

        final TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");

        // The row containers are the click targets that open the exercise detail screen.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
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

        // The title and description are resolved once here and captured by the click listener
        // below, so the detail screen gets the strings of the current locale at creation time.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        // Every row listener below follows this pattern and differs only in its strings, GIF key
        // and video id.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so a running countdown stops on its next tick and its
                // onFinish cannot open M1 while the detail screen is shown; the user must tap
                // continue again to resume.
                isPaused = true;
                isCanceled = true;
                // DetailActCls reads the extras "titulo", "desc", "gif" and "video"; the keys must
                // stay spelled exactly like this for every row.
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        String titu09 = getString(R.string.z32);
        String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        String titu10 = getString(R.string.z64);
        String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });
        String titu11 = getString(R.string.z33);
        String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        String titu12 = getString(R.string.z55);
        String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });
        String titu13 = getString(R.string.z49);
        String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        String titu14 = getString(R.string.z43);
        String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        // The last row; the countdown's onFinish announces the first row's name (z11), not this
        // one.
        String titu15 = getString(R.string.z75);
        String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialisation asynchronously; the empty callback means banner loading does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed ids as test devices for every later ad request in this process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner container; loadBanner is still posted below
        // regardless of this result.
        boolean isMonthlySubscriptionPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(isMonthlySubscriptionPurchased){
            adContainerView.setVisibility(View.GONE);
        }else{adContainerView.setVisibility(View.VISIBLE);}

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees mirrors it, so the fill shrinks from the opposite side as
        // the progress value falls toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // The TTS engine is initialised here, before any button can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown cancelled so a pending tick stops it, then replaces this
                // screen with C6ActN1.
                isCanceled = true;
                finish();
                startActivity(new Intent(Clase6Nivel1Entreno16.this.getApplicationContext(),C6ActN1.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses the countdown; returning from the share chooser does not resume it
                // until continue is tapped.
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Plain-text share of the app's store listing address, offered through the system
                // chooser.
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating it is
                // all that is needed.
                new DialogMenu(Clase6Nivel1Entreno16.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is paused before opening the settings screen, where the voice and
                // whistle preferences read below can be changed.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches, both treated
        // as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The pause announcement is spoken before the flag is set; the timer actually
                // stops on its next tick, not here.
                boolean voiceEnabled = sharedPref.getBoolean("voz", true);
                if (voiceEnabled) {
                    String pauseTX = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pauseTX);
                }
                isPaused = true;
            }
        });


        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any previous timer with a new one starting from the saved
     * timeRemaining, then announces the start by voice if enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // The field is read once into a final local before the anonymous timer is built, because
        // onTick's parameter shadows the field name inside the timer.
        final long timeRemaining2 = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument, 100, is the tick interval passed to the helper timer; progress is
        // scaled to match it.
        countDownTimer = new CountDownTimer(timeRemaining2, 100) {
            @Override
            public void onTick(long timeRemaining) {

                // This check is the only way a pause or cancel stops the countdown: the flag
                // setters never call cancel() themselves.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds remaining, e.g. 4300 ms displays "4".
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms, e.g. 10000 ms gives 100 and 4300 ms gives 43,
                    // so a full countdown runs from 100 down to 0.
                    int progress = (int) (timeRemaining / 100);
                    progressBar.setProgress(progress);
                    // Saves the remaining time so a later start() resumes from this tick; the
                    // qualified name is needed because the parameter shadows the field.
                    Clase6Nivel1Entreno16.this.timeRemaining = timeRemaining;
                }
            }

            @Override
            public void onFinish() {
                // Prevents navigation if a pause or cancel landed after the last tick but before
                // finish.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice both default to enabled when the user has never changed the
                // setting.
                boolean whistleEnabled = sharedPref.getBoolean("pito", true);
                if (whistleEnabled) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean voiceEnabled = sharedPref.getBoolean("voz", true);
                if (voiceEnabled) {
                    // Announces the first exercise (z11), matching the first row shown on this
                    // screen.
                    String nextTX = getResources().getString(R.string.z11);
                    ttsManager.initQueue(nextTX);
                }
                progressBar.setProgress(0);
                // The transition animation is suppressed and finishAffinity() closes this activity
                // and the ones below it in the task, so back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel1Entreno16.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start announcement is queued right after the timer starts, on both the first start
        // and every resume.
        boolean voiceEnabled = sharedPref.getBoolean("voz", true);
        if (voiceEnabled) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: cancel the countdown, finish, and open C6ActN1 in place
     * of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, so the ad runs only while the activity is in the foreground.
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
        // Also sets isCanceled so a timer still scheduled after destruction stops on its next tick
        // and its onFinish does not start M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView each call and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to the width of the device. This allows us to load an anchored
        // adaptive ad.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, e.g. 1080 px at
     * density 2.625 gives 411 after truncation, and asks the SDK for an anchored adaptive banner
     * of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Determine the width of the ad container
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet; the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds, wires and shows the menu dialog entirely in its constructor; it uses the outer
     * activity's preference helpers and startActivity.
     */
    public class DialogMenu{
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // The title feature has to be requested before setContentView, so the custom layout
            // fills the dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar =(ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)  dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {dialog.dismiss();}
            });

            // All three subscription flags are read from the private preference file; only the
            // monthly flag changes what the dialog shows.
            boolean isMonthlySubscriptionPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            boolean isBiyearlySubscriptionPurchased = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
            boolean isYearlySubscriptionPurchased = getSubscribeItemValueFromPref(SubsActivity.yearlyId);

            // A monthly subscriber does not see the upgrade button; in every other case it stays
            // visible.
            if(isMonthlySubscriptionPurchased){buttonPro.setVisibility(View.GONE);
            }else if(isBiyearlySubscriptionPurchased){
            }else if(isYearlySubscriptionPurchased){
            }else{
            }
            // Opens the subscription screen; the dialog is left open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {startActivity(new Intent(getApplicationContext(),SubsActivity.class));}
            });
            // Opens the developer's store page through whatever app handles the view intent.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);}
            });
            // Shows the dialog at the end of construction, after all buttons are wired.
            dialog.show();}
    }

}

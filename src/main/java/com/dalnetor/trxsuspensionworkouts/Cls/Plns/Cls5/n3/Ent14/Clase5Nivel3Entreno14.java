/*
 * Shows one workout day of fifteen suspension exercises, each row with its name, animated GIF and
 * a fixed "35" seconds label, and runs a ten-second lead-in countdown before opening the first
 * exercise screen. Tapping a row or a toolbar icon sets isPaused and/or isCanceled; the running
 * timer checks these on each tick and on finish, so listeners stop it without touching the timer
 * object. start() builds a fresh timer from timeRemaining, so pausing and then pressing continue
 * resumes from where the display stopped. Subscription flags kept in a private preference file
 * decide whether the banner container is shown. The voice and whistle switches are read from the
 * default shared preferences each time they are needed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

//plan 5 entreno 14

public class Clase5Nivel3Entreno14 extends AppCompatActivity {
    /**
     * Driven in tenths of a second by onTick; rotated 180 degrees in onCreate, so it drains toward
     * the opposite side from the usual fill direction.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, written on each tick that is not paused or canceled.
     */
    private TextView textView;

    /**
     * Holds the "start" prompt set in onCreate until the first live tick clears it.
     */
    private TextView textView2;
    /**
     * Stays null until onCreate calls init, which happens before any listener that speaks can run.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, edit and row taps; the next onTick then cancels the timer, and
     * only start() clears it again.
     */
    private boolean isPaused = false;

    /**
     * Set when the screen is left (row taps, close, back, destroy) so that a timer still pending
     * stops and its onFinish does nothing; start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer should write timeRemaining, so start() cancels the old instance before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, 10000 at first; onTick stores the latest value, so a later
     * start() resumes from it instead of from ten seconds.
     */
    private long timeRemaining = 10000;

    private static final String TAG = "MyActivity";
    /**
     * Holds the banner; hidden for monthly subscribers and measured in getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs, which is why the lifecycle methods check it before use.
     */
    private AdView adView;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Private store for subscription flags, keyed by the subscription ids from SubsActivity;
     * separate from the default preferences that hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences read for the "voz" and "pito" switches; assigned in onCreate
     * before any click or timer callback can read it.
     */
    private SharedPreferences sharedPref;
    /**
     * Mode 0 is Context.MODE_PRIVATE; the preferences are looked up again on each call instead of
     * being cached.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences (PREF_FILE, 0); }
    /**
     * Returns an editor for the same private file used by getPreferenceObject.
     */
    private SharedPreferences.Editor getPreferenceEditObject() { final SharedPreferences pref = getApplicationContext().getSharedPreferences (PREF_FILE, 0); return pref.edit(); }

    /**
     * Returns false when the key was never stored, so a user with no recorded subscription is
     * treated as not subscribed and sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String monthlyId) { final SharedPreferences pref = getPreferenceObject(); return pref.getBoolean(monthlyId, false); }
    /**
     * commit() writes synchronously and its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String monthlyId, boolean value) { final SharedPreferences.Editor editor = getPreferenceEditObject(); editor.putBoolean(monthlyId, value).commit(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The shared layout has fixed slots text01 to text15, gif01 to gif15, secs01 to secs15 and
        // layoutEjer01 to layoutEjer15, which this method fills in row order.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia19);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        // Row order is the order of the workout; z78 appears in rows 1, 8 and 9 and z45 in rows 5
        // and 13, so those rows repeat an exercise.
        TextView text01 = findViewById(R.id.text01);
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

        // Each GIF uses the same Gifs constant as the name in its row, so the animation matches
        // the text above it; Glide loads them asynchronously.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z78).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z39).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z51).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z12).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z45).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z78).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z74).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z45).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z33).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z79).into(gif15);

        TextView secs01 = findViewById(R.id.secs01);
        // Every row shows the literal "35"; no timer in this class uses that number.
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

        // These row containers become the tap targets that open each exercise's detail screen.
        LinearLayout li01 = findViewById(R.id.layoutEjer01);
        LinearLayout li02 = findViewById(R.id.layoutEjer02);
        LinearLayout li03 = findViewById(R.id.layoutEjer03);
        LinearLayout li04 = findViewById(R.id.layoutEjer04);
        LinearLayout li05 = findViewById(R.id.layoutEjer05);
        LinearLayout li06 = findViewById(R.id.layoutEjer06);
        LinearLayout li07 = findViewById(R.id.layoutEjer07);
        LinearLayout li08 = findViewById(R.id.layoutEjer08);
        LinearLayout li09 = findViewById(R.id.layoutEjer09);
        LinearLayout li10 = findViewById(R.id.layoutEjer10);
        LinearLayout li11 = findViewById(R.id.layoutEjer11);
        LinearLayout li12 = findViewById(R.id.layoutEjer12);
        LinearLayout li13 = findViewById(R.id.layoutEjer13);
        LinearLayout li14 = findViewById(R.id.layoutEjer14);
        LinearLayout li15 = findViewById(R.id.layoutEjer15);

        // Title, description and GIF for each row are captured by the matching click listener
        // below; a row's values must stay in line with its text and GIF slots.
        String titu01 = getString(R.string.z78);
        String des01 = getString(R.string.Desc_z78);
        String g01 = Gifs.z78 ;

        String titu02 = getString(R.string.z39);
        String des02 = getString(R.string.Desc_z39);
        String g02 = Gifs.z39 ;

        String titu03 = getString(R.string.z51);
        String des03 = getString(R.string.Desc_z51);
        String g03 = Gifs.z51 ;

        String titu04 = getString(R.string.z12);
        String des04 = getString(R.string.Desc_z12);
        String g04 = Gifs.z12 ;

        String titu05 = getString(R.string.z45);
        String des05 = getString(R.string.Desc_z45);
        String g05 = Gifs.z45 ;

        String titu06 = getString(R.string.z11);
        String des06 = getString(R.string.Desc_z11);
        String g06 = Gifs.z11 ;

        String titu07 = getString(R.string.z15);
        String des07 = getString(R.string.Desc_z15);
        String g07 = Gifs.z15 ;

        String titu08 = getString(R.string.z78);
        String des08 = getString(R.string.Desc_z78);
        String g08 = Gifs.z78 ;

        String titu09 = getString(R.string.z78);
        String des09 = getString(R.string.Desc_z78);
        String g09 = Gifs.z78 ;

        String titu10 = getString(R.string.z38);
        String des10 = getString(R.string.Desc_z38);
        String g10 = Gifs.z38 ;

        String titu11 = getString(R.string.z22);
        String des11 = getString(R.string.Desc_z22);
        String g11 = Gifs.z22 ;

        String titu12 = getString(R.string.z74);
        String des12 = getString(R.string.Desc_z74);
        String g12 = Gifs.z74 ;

        String titu13 = getString(R.string.z45);
        String des13 = getString(R.string.Desc_z45);
        String g13 = Gifs.z45 ;

        String titu14 = getString(R.string.z33);
        String des14 = getString(R.string.Desc_z33);
        String g14 = Gifs.z33 ;

        String titu15 = getString(R.string.z79);
        String des15 = getString(R.string.Desc_z79);
        String g15 = Gifs.z79 ;

        li01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are raised so the lead-in timer stops on its next tick; after
                // returning, the user has to press continue, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the extras "titulo", "desc", "gif" and "video", the last
                // holding a fixed video id string.
                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        li02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        li03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);
            }
        });

        li04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "voRLqCVuFsA");
                startActivity(intent);
            }
        });

        li05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        li06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        li07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        li08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                // Rows 8 and 9 repeat exercise z78, so they reuse the same video id as row 1.
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        li09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        li10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        li11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });

        li12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });

        li13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        li14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        li15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // The test device list is set here, before loadBanner builds any ad request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; any other subscription id leaves the container
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container has been laid out, so getAdSize can
                                // read a real width instead of falling back to the screen width.
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Turns the bar upside down so its decreasing progress drains in the reversed direction.
        progressBar.setRotation(180f);

        // Timer
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        textView2.setText(R.string.start);

        // Timer Voice
        ttsManager = new TTSManager();
        // Initialized with the activity as context; all later speech goes through initQueue.
        ttsManager.init(this);

        // Icons

        ImageView buttonClose = this.findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Marks the timer as canceled before leaving, so a pending onFinish cannot open
                // the exercise screen after the level screen CActN3 has been started.
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        ImageView buttonShare = this.findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only pauses: the countdown stops on its next tick and stays stopped until
                // continue is pressed.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView buttonMenu = this.findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not needed afterwards.
                DialogMenu dialogMenuMain = new DialogMenu(Clase5Nivel3Entreno14.this);
            }
        });

        ImageView buttonEditar = this.findViewById(R.id.buttonEditar);

        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Pausing first keeps the countdown from finishing while the settings screen is in
                // front.
                isPaused = true;
                // This opens settings.
                startActivity(new Intent(Clase5Nivel3Entreno14.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Preferencia
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Empezar
        ImageView buttonContinue = this.findViewById(R.id.continuar);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Used both for the first start and for resuming after any pause, since start()
                // always continues from timeRemaining.
                start();

            }
        });

        // Pause
        ImageView buttonPause = this.findViewById(R.id.pausa);

        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Activar Voz
                if (sharedPref.getBoolean(("voz"), true)) {

                    // Voz
                    String sn_pause = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(sn_pause);

                }

                // The flag is set after the pause message is queued; the timer stops on the tick
                // that follows, at most one 100 ms interval later.
                isPaused = true;

            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the lead-in countdown; safe to call repeatedly because any previous timer
     * is canceled first.
     */
    private void start() {

        // Game Timer
        isPaused = false;
        // Both flags are cleared so the new timer's first tick does not cancel it straight away.
        isCanceled = false;

        long timeLeftInMillis = timeRemaining;
        // Without this, pressing continue twice would leave two timers updating the display and
        // timeRemaining at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with a 100 ms interval argument.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stopping from inside the callback lets the listeners pause by setting flags
                // alone; timeRemaining keeps the last live value for the next start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors, so 7350 ms shows "7", and the final second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second left: 7350 ms gives 73, and a fresh 10000 ms start gives
                    // 100 at most.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Stored so that a pause followed by continue restarts from this point.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A paused or canceled run must not play the whistle, speak, or open the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }

                final Context context = getApplicationContext();

                // Whistle plays unless the "pito" switch is turned off; the default is on.
                if (sharedPref.getBoolean(("pito"), true)) {
                SoundPool.playWhistle(context);
                }

                if (sharedPref.getBoolean(("voz"), true)) {
                // Announces z78, the exercise in row 1, which is what the next screen begins with.
                String firstExercise = getResources().getString(R.string.z78);
                ttsManager.initQueue(firstExercise);
                }

                // Clears the bar, since the last tick may have left a small nonzero value.
                progressBar.setProgress(0);

                //next
                Intent intent = new Intent(Clase5Nivel3Entreno14.this, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w.M1.class);
                // M1 is the next screen in this workout's sequence; overridePendingTransition(0,
                // 0) removes the switch animation, and finishAffinity closes this activity and
                // those below it in the task, so back from M1 does not return here.
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // The start cue is spoken on each call, including resumes after a pause.
        if (sharedPref.getBoolean(("voz"), true)) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }

    }

    @Override
    public void onBackPressed() {


        // Stops the countdown and its onFinish before this screen is replaced by the level screen
        // CActN3, the same path as the close icon.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown keeps running while the activity is in the
        // background unless a flag was set.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner only if loadBanner has already created it.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Canceling here makes any later tick cancel the timer and any later onFinish return
        // early, so it cannot start M1 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Load a banner ad.
     */
    private void loadBanner() {

        // Create the banner ad view.
        adView = new AdView(this);
        // Reads the fixed ad unit id constant.
        adView.setAdUnitId(AD_UNIT_ID);

        // Clears the container first so a repeated load replaces the banner instead of adding a
        // second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets a banner ad size.
     *
     * @return an ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per density-independent pixel, used to convert the width for the ad size.
        float density = outMetrics.density;

        // Zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to dp, truncating: 1080 px at density 2.625 gives 411.43, stored as 411.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an adaptive banner of that width for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class so it can call the outer activity's preference helpers and
     * startActivity; all of its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context c) {
            // Built on the context passed in, which is the activity.
            final Dialog dialogMenu = new Dialog(c);
            dialogMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses it, in addition to the close icon.
            dialogMenu.setCancelable(true);
            dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            dialogMenu.setContentView(R.layout.dialog_menu);

            // Close
            ImageView buttonCerrar = dialogMenu.findViewById(R.id.buttonCerrar);

            Button buttonPro = dialogMenu.findViewById(R.id.buttonPro);

            Button buttonOtherApps = dialogMenu.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialogMenu.dismiss();
                }
            });

            // Monthly subscribers do not see the upgrade button; other users keep it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))

            {

                buttonPro.setVisibility(View.GONE);

            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
            {

                getSubscribeItemValueFromPref(SubsActivity.yearlyId);

            }

            // Opens the subscription screen from the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // ACTION_VIEW on the developer page address lets the system choose a store app
                    // or browser to open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, once all listeners are attached.
            dialogMenu.show();
        }
    }
}

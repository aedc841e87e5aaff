/*
 * Shows one day of a suspension-training plan. The day has fifteen exercise rows, each with a
 * name, an animated GIF loaded through Glide and a fixed "45" seconds label, and tapping a row
 * opens DetailActCls with that exercise's title, description, GIF and video key. A lead-in
 * countdown built by start() updates a timer label and a progress bar every 100 ms. Pause, close,
 * back, menu, share, settings and row taps stop it only by setting the shared isPaused or
 * isCanceled flags, which the tick and finish callbacks check. When the countdown ends
 * uninterrupted it may whistle and speak, then opens MainActivity1 and finishes this task's
 * activities. Subscription flags kept in a separate preference file decide whether the banner
 * container and the menu's Pro button show.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps all state in fields because the anonymous listeners and the countdown callbacks share it;
 * onCreate must run before start(), which reads sharedPref, textView, textView2, progressBar and
 * ttsManager.
 */
public class Clase5Nivel3Entreno1 extends AppCompatActivity {
    /**
     * Log tag used only for the SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Preference file holding subscription flags, kept apart from the default preferences held in
     * sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish queue speech
     * through it only when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and row taps, and cleared by start(). While it is
     * true, the next tick cancels the timer and onFinish returns without navigating.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy; it stops the timer the same way isPaused does
     * and is also cleared by start().
     */
    private boolean isCanceled = false;
    /**
     * Holds the single current countdown so start() can cancel it before making the next one; null
     * until the first start.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the lead-in countdown, starting at 10000 (10 s). Each unpaused tick
     * overwrites it, so a later start() resumes from the last tick instead of restarting; nothing
     * here sets it back to 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the "voz" and "pito" switches; they are read at each use, so
     * changes made in UserSettingsActivity apply when the user returns.
     */
    private SharedPreferences sharedPref;

    /*Ads*/
    private AdView adView;
    /**
     * Receives the AdView and is measured by getAdSize to size the banner.
     */
    private FrameLayout adContainerView;
    /*Ads*/

    /*Subscriptions*/
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private access, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call, so every save below commits on its own.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored purchase counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String str) {
        return getPreferenceObject().getBoolean(str, false);
    }
    public void saveSubscribeItemValueToPref(String str, boolean b) {
        // commit() writes synchronously on the calling thread before it returns.
        getPreferenceEditObject().putBoolean(str, b).commit();
    }
    /*Subscriptions*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);


        // Fills the header image, title and description for this day.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia1);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_10);
        // Row names run in the order trx_11, trx_15, trx_02, trx_01, trx_03 through trx_10,
        // trx_12, trx_13, trx_14. The GIFs and the detail extras below repeat this exact order, so
        // row n always shows and opens the same exercise.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Each GIF comes from the Gifs constant that matches its row's text; Glide loads it into
        // the view asynchronously.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifView15);

        // Every row shows the same 45-second duration as literal text. It is display only and does
        // not feed the countdown, which runs from timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");

        // Row containers that act as the tap targets for each exercise's detail screen.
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

        // Captured as final locals so the anonymous listeners can read them; each title and
        // description come from the same string resource, so the detail screen receives identical
        // text for both.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;
        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;
        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;
        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;
        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;
        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;
        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;
        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;

        // Each row listener first sets both flags, so a running countdown cancels on its next tick
        // while the detail screen covers it. It then sends the row's values under the keys titulo,
        // desc, gif and video. The other fourteen listeners differ only in these values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Fixed video key for this exercise, passed unchanged as the "video" extra.
                String youtube = "Fk57kheTfgQ";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                String youtube = "1vX7DHlMyOo";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                String youtube = "S8EtXsz4uhk";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                String youtube = "zo6UENcKIsg";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                String youtube = "71elshiqis0";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                String youtube = "YydaGr2-88o";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                String youtube = "Le_HtGd7_SU";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                String youtube = "k7OD8v9VTC8";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                String youtube = "s-ImSgX1Fl4";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                String youtube = "puC1GZkIyxA";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                String youtube = "YzOvnvRDBLQ";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                String youtube = "X4llxIUyG6s";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                String youtube = "0ClPx1LCoBg";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                String youtube = "q9oUsnOHtME";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                String youtube = "fb1c0VB7pAc";
                intent.putExtra("video", youtube);
                startActivity(intent);
            }
        });

        // Logs the linked Mobile Ads SDK version under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialisation with an empty callback, so the banner request below does not
        // wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });
        // Registers these device IDs as test devices; the configuration applies globally to every
        // later ad request, including the one built in loadBanner.
        List<String> testDeviceIds =
                Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        /// Begin logic to request and load an adaptive banner ad.///
        adContainerView = findViewById(R.id.ad_view_container);
        // Hide the banner ad if a subscription has been made, otherwise show it
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is checked here, so biyearly or yearly subscribers still see
            // the container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the first layout pass, when adContainerView has a
        // measured width for getAdSize to read.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar drains toward the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // Initialised here, before any click can reach start() or the pause handler, both of which
        // queue speech.
        ttsManager.init(this);

        ImageView closebutton = findViewById(R.id.buttonClose);
        closebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stops any countdown, then reopens the level list; finish() only marks the
                // activity to close, so the startActivity after it still runs in this click.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_3.class));
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses the countdown while the chooser is open; the user resumes it with the
                // continue button.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String share = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                // Shares a fixed address as plain text through the system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT,share);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });


        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog; the instance is not kept.
                new DialogMenu(Clase5Nivel3Entreno1.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // Settings may change "voz" or "pito"; the timer code reads both fresh, so new
                // values apply once the user continues.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any click can reach start() or the pause handler, both of which read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears both flags and starts a new countdown from timeRemaining; tapping again
                // while it runs replaces the timer rather than adding a second one.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Speaks the pause phrase only when "voz" is on, which is the default. The flag
                // set next stops the timer within one 100 ms tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }


    /**
     * Inner, non-static class so its listeners can reach the activity's startActivity,
     * getApplicationContext and subscription lookups.
     */
    public class DialogMenu{

        DialogMenu(Context context) {

            // Builds a new Dialog on every menu tap; because it is cancelable, back or an outside
            // tap also dismisses it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(true);
            // Transparent window background, so only the dialog_menu layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; in every other case the button stays
            // visible and opens SubsActivity.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer page in whichever app handles ACTION_VIEW for that
                    // address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // Shown last, after every listener is attached.
            dialog.show();

        }
    }



    /**
     * Starts or resumes the lead-in countdown. For example, a first start counts down from 10000
     * ms. If pause is tapped after a tick that reported 6420 ms, the next tick cancels the timer
     * with timeRemaining at 6420, and continue then starts a 6420 ms timer that reaches onFinish
     * about 6.4 s later.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long timer = timeRemaining;

        // Cancels the previous timer so two countdowns never write to the same views or race to
        // overwrite timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale below, one progress unit per tick.
        countDownTimer = new CountDownTimer(timer, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds are truncated: 6420 ms shows "6" and sets progress to 64, and
                    // 999 ms shows "0" and sets progress to 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // The value is saved only on unpaused ticks, which lets start() resume from
                    // the last time shown.
                    timeRemaining = millisUntilFinished;
                }
                else {
                    // Pause, close, back and the exercise taps all work by setting a flag that
                    // this branch checks.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A paused or cancelled run must not whistle, speak or navigate; this guard also
                // covers a finish that arrives after onDestroy has set isCanceled.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle is on by default when "pito" was never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces trx_11, the exercise in the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Hands over to MainActivity1. overridePendingTransition(0, 0) removes the switch
                // animation, and finishAffinity closes this activity and those beneath it in the
                // task, so going back from the next screen does not land here.
                Intent intent = new Intent(Clase5Nivel3Entreno1.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Runs right after the timer starts, so the start phrase is queued as counting begins;
        // each resume repeats it.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the close button: it flags the timer to stop, then reopens the level list
        // instead of the default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_3.class));
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; adView stays null until the posted
        // loadBanner runs.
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
            // Resumes the banner after the activity resumes, mirroring onPause.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown cancelled, so a tick or finish that arrives after destruction only
        // cancels or returns and never opens MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any earlier banner: removeAllViews empties the container before the new AdView is
     * added, so repeated calls leave a single banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();

        // The ad size is set before loadAd, which the request needs.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * banner. For example, 1080 px at density 2.625 gives 1080 / 2.625 = 411.4, which truncates to
     * 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A container that is GONE or not yet laid out reports 0 here, which triggers the
        // screen-width fallback.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the requested width never exceeds the measured space.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks a banner height suited to this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

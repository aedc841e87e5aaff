/*
 * Shows the preview screen for one suspension-training session: fifteen exercise rows with names,
 * animated previews and a 40-second label, plus a banner ad and toolbar buttons. Pressing start
 * runs a ten-second countdown that updates a text label and a progress bar every 100 ms. When the
 * countdown ends it can play a whistle and speak the first exercise's name, then opens the workout
 * player and closes this task's activity stack. The flags isPaused and isCanceled are shared by
 * every click handler and the timer callbacks: a handler sets one of them, and the next timer
 * callback sees it and stops. Subscription flags are read from a private preference file, and
 * voice and whistle settings from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno11 extends AppCompatActivity {

    /**
     * Name of the private preference file that stores subscription booleans, keyed by the
     * SubsActivity plan ids; it is separate from the default preferences read for voice and
     * whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    /**
     * Created and initialised in onCreate before any button can queue speech; the pause button,
     * start() and onFinish all speak through it.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * Any path that leaves the screen must set one of them, or the countdown keeps going and then
     * opens the workout.
     */
    private boolean isPaused = false;
    /**
     * Set by the paths that leave the screen for good (close, back, destroy) and by the exercise
     * rows; isPaused is set by pause, share, menu and settings; start() clears both so the
     * countdown can run again.
     */
    private boolean isCanceled = false;
    /**
     * Holds the single live countdown; start() cancels the previous one before replacing it so two
     * timers never tick against the same fields.
     */
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left on the countdown, starting at 10000 (ten seconds); each tick stores the
     * latest value so a paused countdown resumes from where it stopped instead of from ten.
     */
    private long timeRemaining = 10000;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Banner unit identifier that loadBanner hands to each new AdView.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Mode 0 is private access; going through the application context keeps the returned
     * preferences independent of this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on every call, so each save is its own edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees ads and the upgrade button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait so a rotation does not recreate the activity while the
        // countdown is running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Display the layout
        setContentView(R.layout.activity_clase);

        // Header image and the session's title and description come from fixed resources; only the
        // image is set from a drawable.
        ImageView imageHeader = (ImageView) findViewById(R.id.image);
        imageHeader.setImageResource(R.drawable.clases_b_05);

        TextView texttitu = findViewById(R.id.titulo);
        texttitu.setText(R.string.dia21);

        TextView textdesc = findViewById(R.id.desc);
        textdesc.setText(R.string.Desc_clases_b_13);

        // Rows 1 to 15 list the exercises in session order; the same resource order is repeated
        // for the previews, the detail strings and the click handlers below, so a change to one
        // row must be made in all four places.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_17);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_09);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_03);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_18);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_13);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_12);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_19);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_08);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_23);

        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.trx_21);

        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.trx_02);

        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.trx_24);

        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        TextView text15 = (TextView) findViewById(R.id.text15);
        // Row 15 repeats the exercise of row 3.
        text15.setText(R.string.trx_03);

        // Glide loads each animated preview from a Gifs constant that matches the name shown in
        // the same row.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_08).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_23).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_21).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_02).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_24).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_03).into(gif15);

        TextView trxsecs01 = findViewById(R.id.secs01);
        // Each of the fifteen rows shows the same duration label, "40", set as plain text rather
        // than from a resource.
        trxsecs01.setText("40");

        TextView trxsecs02 = findViewById(R.id.secs02);
        trxsecs02.setText("40");

        TextView trxsecs03 = findViewById(R.id.secs03);
        trxsecs03.setText("40");

        TextView trxsecs04 = findViewById(R.id.secs04);
        trxsecs04.setText("40");

        TextView trxsecs05 = findViewById(R.id.secs05);
        trxsecs05.setText("40");

        TextView trxsecs06 = findViewById(R.id.secs06);
        trxsecs06.setText("40");

        TextView trxsecs07 = findViewById(R.id.secs07);
        trxsecs07.setText("40");

        TextView trxsecs08 = findViewById(R.id.secs08);
        trxsecs08.setText("40");

        TextView trxsecs09 = findViewById(R.id.secs09);
        trxsecs09.setText("40");

        TextView trxsecs10 = findViewById(R.id.secs10);
        trxsecs10.setText("40");

        TextView trxsecs11 = findViewById(R.id.secs11);
        trxsecs11.setText("40");

        TextView trxsecs12 = findViewById(R.id.secs12);
        trxsecs12.setText("40");

        TextView trxsecs13 = findViewById(R.id.secs13);
        trxsecs13.setText("40");

        TextView trxsecs14 = findViewById(R.id.secs14);
        trxsecs14.setText("40");

        TextView trxsecs15 = findViewById(R.id.secs15);
        trxsecs15.setText("40");

        // Whole-row containers act as the tap targets that open an exercise's detail screen.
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

        //String de ejercicios
        String trx_titu01 = getString(R.string.trx_17);
        // For every exercise the detail screen gets the same string resource for both its title
        // and its description.
        String trx_desc01 = getString(R.string.trx_17);
        String trx_idGif01 = Gifs.trx_17;

        String trx_titu02 = getString(R.string.trx_09);
        String trx_desc02 = getString(R.string.trx_09);
        String trx_idGif02 = Gifs.trx_09;

        String trx_titu03 = getString(R.string.trx_03);
        String trx_desc03 = getString(R.string.trx_03);
        String trx_idGif03 = Gifs.trx_03;

        String trx_titu04 = getString(R.string.trx_18);
        String trx_desc04 = getString(R.string.trx_18);
        String trx_idGif04 = Gifs.trx_18;

        String trx_titu05 = getString(R.string.trx_13);
        String trx_desc05 = getString(R.string.trx_13);
        String trx_idGif05 = Gifs.trx_13;

        String trx_titu06 = getString(R.string.trx_12);
        String trx_desc06 = getString(R.string.trx_12);
        String trx_idGif06 = Gifs.trx_12;

        String trx_titu07 = getString(R.string.trx_19);
        String trx_desc07 = getString(R.string.trx_19);
        String trx_idGif07 = Gifs.trx_19;

        String trx_titu08 = getString(R.string.trx_10);
        String trx_desc08 = getString(R.string.trx_10);
        String trx_idGif08 = Gifs.trx_10;

        String trx_titu09 = getString(R.string.trx_08);
        String trx_desc09 = getString(R.string.trx_08);
        String trx_idGif09 = Gifs.trx_08;

        String trx_titu10 = getString(R.string.trx_23);
        String trx_desc10 = getString(R.string.trx_23);
        String trx_idGif10 = Gifs.trx_23;

        String trx_titu11 = getString(R.string.trx_21);
        String trx_desc11 = getString(R.string.trx_21);
        String trx_idGif11 = Gifs.trx_21;

        String trx_titu12 = getString(R.string.trx_02);
        String trx_desc12 = getString(R.string.trx_02);
        String trx_idGif12 = Gifs.trx_02;

        String trx_titu13 = getString(R.string.trx_24);
        String trx_desc13 = getString(R.string.trx_24);
        String trx_idGif13 = Gifs.trx_24;

        String trx_titu14 = getString(R.string.trx_07);
        String trx_desc14 = getString(R.string.trx_07);
        String trx_idGif14 = Gifs.trx_07;

        String trx_titu15 = getString(R.string.trx_03);
        String trx_desc15 = getString(R.string.trx_03);
        String trx_idGif15 = Gifs.trx_03;

        // Each row handler sets both flags before leaving, so a running countdown cancels on its
        // next tick and onFinish cannot open the workout while the detail screen is in front;
        // extras use the keys titulo, desc, gif and video.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu01);
                myIntent.putExtra("desc", trx_desc01);
                myIntent.putExtra("gif", trx_idGif01);
                // Identifier of the exercise video, forwarded unchanged under the "video" extra.
                String video = "bbwHnc35guY";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu02);
                myIntent.putExtra("desc", trx_desc02);
                myIntent.putExtra("gif", trx_idGif02);
                String video = "YzOvnvRDBLQ";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu03);
                myIntent.putExtra("desc", trx_desc03);
                myIntent.putExtra("gif", trx_idGif03);
                String video = "71elshiqis0";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu04);
                myIntent.putExtra("desc", trx_desc04);
                myIntent.putExtra("gif", trx_idGif04);
                String video = "wh105gSfmVI";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu05);
                myIntent.putExtra("desc", trx_desc05);
                myIntent.putExtra("gif", trx_idGif05);
                String video = "q9oUsnOHtME";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu06);
                myIntent.putExtra("desc", trx_desc06);
                myIntent.putExtra("gif", trx_idGif06);
                String video = "0ClPx1LCoBg";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu07);
                myIntent.putExtra("desc", trx_desc07);
                myIntent.putExtra("gif", trx_idGif07);
                String video = "IOi_UpRf5a4";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu08);
                myIntent.putExtra("desc", trx_desc08);
                myIntent.putExtra("gif", trx_idGif08);
                String video = "X4llxIUyG6s";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu09);
                myIntent.putExtra("desc", trx_desc09);
                myIntent.putExtra("gif", trx_idGif09);
                String video = "puC1GZkIyxA";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu10);
                myIntent.putExtra("desc", trx_desc10);
                myIntent.putExtra("gif", trx_idGif10);
                String video = "jgL64QfouPQ";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu11);
                myIntent.putExtra("desc", trx_desc11);
                myIntent.putExtra("gif", trx_idGif11);
                String video = "WNcOTAtM6n4";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu12);
                myIntent.putExtra("desc", trx_desc12);
                myIntent.putExtra("gif", trx_idGif12);
                String video = "S8EtXsz4uhk";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu13);
                myIntent.putExtra("desc", trx_desc13);
                myIntent.putExtra("gif", trx_idGif13);
                String video = "PpHk_idgmws";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu14);
                myIntent.putExtra("desc", trx_desc14);
                myIntent.putExtra("gif", trx_idGif14);
                String video = "s-ImSgX1Fl4";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        // Row 15 sends the same strings, preview and video identifier as row 3 because it is the
        // same exercise.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent = new Intent(Clase5Nivel2Entreno11.this, DetailActCls.class);
                myIntent.putExtra("titulo", trx_titu15);
                myIntent.putExtra("desc", trx_desc15);
                myIntent.putExtra("gif", trx_idGif15);
                String video = "71elshiqis0";
                myIntent.putExtra("video", video);
                Clase5Nivel2Entreno11.this.startActivity(myIntent);
            }
        });

        // Logs the ads SDK version for debugging; nothing reads the value.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits on initialisation; the banner request
        // below is issued without waiting for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers test device ids so requests from those devices are served as test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers see no banner
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width; the banner is loaded whichever visibility was set above, and only the
        // visibility depends on the subscription flag.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite end, so a shrinking
        // progress value reads as the bar draining toward the other side.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // The speech manager must be initialised before start() or the pause button queue phrases
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Capture button clicks
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Close cancels the countdown, finishes this screen and reopens the level's session list;
        // cancel is set before finish so a tick arriving in between stops the timer.
        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isCanceled = true;
                        finish();
                        startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_2.class));
                    }
                });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Share only pauses, so after the chooser returns the user presses start to resume from
        // the saved time; the text is the app's store page address built from the package name.
        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused = true;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + "com.dalnetor.trxsuspensionworkouts");
                        // createChooser forces the app picker to appear every time, even if the
                        // user chose a default share target before.
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    }
                });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Opening the menu pauses the countdown; closing the dialog does not resume it, so the
        // user must press start again.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno11.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Pauses before opening the settings screen, where the voice and whistle options read
        // below may be changed.
        buttonEditar.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        isPaused = true;
                        startActivity(new Intent(getApplication(), UserSettingsActivity.class));
                    }
                });

        // Default preferences hold the "voz" (voice) and "pito" (whistle) switches; each is read
        // at the moment it is needed with a default of true, so a changed setting takes effect on
        // the next tick or press.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = (ImageView) findViewById(R.id.continuar);
        // Start both begins and resumes, because start() always runs from the stored
        // timeRemaining.
        buttonStart.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        start();
                    }
                });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        // Pause speaks only when voice is enabled; setting isPaused lets the next tick, at most
        // 100 ms later, cancel the timer while timeRemaining keeps the last shown value.
        buttonPause.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (sharedPref.getBoolean("voz", true)) {
                            String pause = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(pause);
                        }
                        isPaused = true;
                    }
                });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any running timer with a new one built from timeRemaining, and
     * then announces the start by voice; calling it again after a pause continues the same
     * countdown.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, which matches the progress math: 10000 ms gives progress values from
        // about 100 down toward 0.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // If the user presses the pause button, or cancels, cancel this timer;
                // otherwise show and save the remaining time.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds left, truncated: 7350 ms shows "7", and anything under 1000 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second left, so 7350 ms gives progress 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on each tick so a later start() picks up from here; after a pause the
                    // value is at most one tick stale.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // If a flag was set between the last tick and the end, nothing is played or
                // opened.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    // Whistle plays only when the "pito" setting is on, which is the default.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise in the list, which is also the first shown row,
                    // as the workout begins.
                    String trxtitu = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(trxtitu);
                }
                progressBar.setProgress(0);
                // Opens the workout player with no transition animation, then finishAffinity
                // closes this activity and any below it in the same task, so back from the player
                // does not return here.
                Intent intent = new Intent(Clase5Nivel2Entreno11.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued after the timer has started, so the spoken start prompt overlaps the first ticks
        // instead of delaying them.
        if (sharedPref.getBoolean("voz", true)) {
            String trxmsg = getResources().getString(R.string.start2);
            ttsManager.initQueue(trxmsg);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes, and opens the
     * level's session list in place of returning to whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_2.class));
    }

    /**
     * Pauses the banner before the base class handles the pause; adView is null until the posted
     * loadBanner has run.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the base class resume, mirroring onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner and sets isCanceled so a countdown still scheduled cannot update views
     * or start the workout after this screen is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each call and clears the container first, so the container never holds
     * more than one banner; the size must be set before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive anchored banner size for the container's width in density-independent
     * pixels and the current orientation.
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
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density, truncated: a 1080-pixel container at density 2.75 gives
        // 392.7, so a width of 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Custom Menu

    public class DialogMenu {
        /**
         * Builds the menu dialog, wires its buttons and shows it straight away; the caller keeps
         * no reference, so the dialog itself owns its lifetime.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape and margins show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // Dialog views are looked up on the dialog, not on the activity, because they belong
            // to the dialog layout.
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button; the other plan flags are checked but
            // leave it as laid out.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen without closing the dialog or this activity.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page with a view intent, so the store app or a
                    // browser can handle it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown last, after every listener is attached.
            dialog.show();
        }
    }
}

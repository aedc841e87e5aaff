/*
 * Shows one fixed fifteen-exercise workout screen and runs a short countdown before handing off to
 * MainActivity1. onCreate fills each exercise row with a name, an animated GIF and a "40" label,
 * and wires each row to open DetailActCls. It also wires the header buttons, the menu dialog, the
 * banner ad and the continue/pause controls. The countdown is controlled only through the isPaused
 * and isCanceled flags, which the timer reads on every tick, and through timeRemaining, which lets
 * start() resume where the last tick left off. Ads are hidden when the monthly subscription flag
 * in PREF_FILE is true, while voice and whistle cues follow the "voz" and "pito" keys in the
 * default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Every listener here is an anonymous inner class that writes the shared flags and fields, so all
 * timer and navigation state lives on this activity instance.
 */
public class Clase6Nivel2Entreno11 extends AppCompatActivity {

    /**
     * Log tag, used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /** The banner ad view. */
    private AdView adView;
    /** The ad container. */
    private FrameLayout adContainerView;

    /**
     * Ad unit passed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // PROGRESSBAR AND COUNTDOWN
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, written on every running tick.
     */
    private TextView textView;
    /**
     * Holds the start label set in onCreate until the first running tick clears it.
     */
    private TextView textView2;

    //SharedPreferences
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Default preferences, read for the "voz" and "pito" keys, which count as true when absent;
     * this is a different file from PREF_FILE, which holds the subscription flags.
     */
    private SharedPreferences sharedPref;

    // Text-To-Speech
    private TTSManager ttsManager = null;

    /**
     * Opens the named file PREF_FILE with mode 0, the private mode, through the application
     * context, so the same file is shared by any screen that uses this name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
    }

    /**
     * Builds a new editor on each call, so a change only lands if the caller commits or applies
     * that same editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE,
                        0);
        return pref.edit();
    }

    /**
     * Returns false for any item ID that was never stored, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemID) {
        return getPreferenceObject().getBoolean(itemID, false);
    }

    /**
     * commit writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(itemID, isSubscribed).commit();
    }
    ////------------------------
    private boolean isPaused = false;
    /**
     * Set when the screen is left or a detail row is opened; like isPaused, it makes the next tick
     * cancel the timer and makes onFinish do nothing, and only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * Holds at most one live timer, because start() cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10000 and overwritten on every running tick, so a later
     * start() resumes from the last tick value instead of from 10 seconds.
     */
    private long timeRemaining = 10000; // 10 seconds




    /**
     * Builds the whole screen. It does not start the countdown; only the continue button calls
     * start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //Estableciendo BackGround:
        final ImageView background = findViewById(R.id.image);
        background.setImageResource(R.drawable.clases_b_06);

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);

        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_13);

        // Row names come from string resources, and the same resource for each row is used again
        // for its GIF key and click extras below. Changing an exercise therefore means changing
        // its text, GIF and listener block together. Rows 3 and 15 both use trx_03.
        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_17);

        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);

        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);

        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);

        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);

        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);

        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);

        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        final TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_08);

        final TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_23);

        final TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_21);

        final TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_02);

        final TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_24);

        final TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        final TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_03);


        // GIFS
        final GifImageView gifView01 = findViewById(R.id.gif01);
        // Each GIF view is filled from the matching key in Gifs; Glide.with(this) ties each load
        // to this activity's lifecycle.
        Glide.with(this).load(Gifs.trx_17).into(gifView01);

        final GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gifView02);

        final GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gifView03);

        final GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gifView04);

        final GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gifView05);

        final GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gifView06);

        final GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gifView07);

        final GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gifView08);

        final GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_08).into(gifView09);

        final GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_23).into(gifView10);

        final GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_21).into(gifView11);

        final GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_02).into(gifView12);

        final GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_24).into(gifView13);

        final GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gifView14);

        final GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_03).into(gifView15);

        // Valores Complementarios
        final TextView secs01 = findViewById(R.id.secs01);
        // The "40" labels are fixed display text only; the countdown runs from timeRemaining, not
        // from these values.
        secs01.setText("40");

        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");

        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");

        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");

        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");

        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");

        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");

        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        final TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");

        final TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");

        final TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");

        final TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");

        final TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");

        final TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");



        // EJERCICIOS ONCLICK

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // All fifteen row layouts are looked up first and then given click listeners one by one
        // below.
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);


        // Title and description come from the same resource, so the detail screen receives the
        // exercise name for both; the values are final so the anonymous listener can capture them.
        final String titu01 = getString(R.string.trx_17);
        final String des01 = getString(R.string.trx_17);
        final String g01 = Gifs.trx_17;

        // Setting both flags stops a running countdown on its next tick and blocks onFinish, so
        // opening the detail screen cannot trigger the jump to MainActivity1. Because isCanceled
        // stays set, coming back does not resume the timer until continue is pressed.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer01) {
                isPaused = true;
                isCanceled = true;
                Intent  intent01 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent01.putExtra("titulo",titu01);
                intent01.putExtra("desc",des01);
                intent01.putExtra("gif",g01);
                // The video extra is a fixed ID string passed through unchanged to DetailActCls
                // under the "video" key.
                intent01.putExtra("video","bbwHnc35guY");
                startActivity(intent01);

            }
        });

        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 = Gifs.trx_09;

        // Same pattern as the first row: both flags are set, then the detail screen opens with
        // this row's name, GIF key and video ID.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer02) {
                isPaused = true;
                isCanceled = true;
                Intent  intent02 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent02.putExtra("titulo",titu02);
                intent02.putExtra("desc",des02);
                intent02.putExtra("gif",g02);
                intent02.putExtra("video","YzOvnvRDBLQ");
                startActivity(intent02);

            }
        });

        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 = Gifs.trx_03;

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer03) {
                isPaused = true;
                isCanceled = true;
                Intent  intent03 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent03.putExtra("titulo",titu03);
                intent03.putExtra("desc",des03);
                intent03.putExtra("gif",g03);
                intent03.putExtra("video","71elshiqis0");
                startActivity(intent03);

            }
        });

        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer04) {
                isPaused = true;
                isCanceled = true;
                Intent  intent04 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent04.putExtra("titulo",titu04);
                intent04.putExtra("desc",des04);
                intent04.putExtra("gif",g04);
                intent04.putExtra("video","wh105gSfmVI");
                startActivity(intent04);

            }
        });

        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer05) {
                isPaused = true;
                isCanceled = true;
                Intent  intent05 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent05.putExtra("titulo",titu05);
                intent05.putExtra("desc",des05);
                intent05.putExtra("gif",g05);
                intent05.putExtra("video","q9oUsnOHtME");
                startActivity(intent05);

            }
        });

        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer06) {
                isPaused = true;
                isCanceled = true;
                Intent  intent06 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent06.putExtra("titulo",titu06);
                intent06.putExtra("desc",des06);
                intent06.putExtra("gif",g06);
                intent06.putExtra("video","0ClPx1LCoBg");
                startActivity(intent06);

            }
        });

        // From here on each block repeats the first row's pattern with its own resource, GIF key
        // and video ID, and the flags are set in the same order.
        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 = Gifs.trx_19;

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer07) {
                isPaused = true;
                isCanceled = true;
                Intent  intent07 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent07.putExtra("titulo",titu07);
                intent07.putExtra("desc",des07);
                intent07.putExtra("gif",g07);
                intent07.putExtra("video","IOi_UpRf5a4");
                startActivity(intent07);

            }
        });

        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 = Gifs.trx_10;

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer08) {
                isPaused = true;
                isCanceled = true;
                Intent  intent08 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent08.putExtra("titulo",titu08);
                intent08.putExtra("desc",des08);
                intent08.putExtra("gif",g08);
                intent08.putExtra("video","X4llxIUyG6s");
                startActivity(intent08);

            }
        });

        final String titu09 = getString(R.string.trx_08);
        final String des09 = getString(R.string.trx_08);
        final String g09 = Gifs.trx_08;

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer09) {
                isPaused = true;
                isCanceled = true;
                Intent  intent09 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent09.putExtra("titulo",titu09);
                intent09.putExtra("desc",des09);
                intent09.putExtra("gif",g09);
                intent09.putExtra("video","puC1GZkIyxA");
                startActivity(intent09);

            }
        });

        final String titu10 = getString(R.string.trx_23);
        final String des10 = getString(R.string.trx_23);
        final String g10 = Gifs.trx_23;

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer10) {
                isPaused = true;
                isCanceled = true;
                Intent  intent10 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent10.putExtra("titulo",titu10);
                intent10.putExtra("desc",des10);
                intent10.putExtra("gif",g10);
                intent10.putExtra("video","jgL64QfouPQ");
                startActivity(intent10);

            }
        });

        final String titu11 = getString(R.string.trx_21);
        final String des11 = getString(R.string.trx_21);
        final String g11 = Gifs.trx_21;

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer11) {
                isPaused = true;
                isCanceled = true;
                Intent  intent11 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent11.putExtra("titulo",titu11);
                intent11.putExtra("desc",des11);
                intent11.putExtra("gif",g11);
                intent11.putExtra("video","WNcOTAtM6n4");
                startActivity(intent11);

            }
        });

        final String titu12 = getString(R.string.trx_02);
        final String des12 = getString(R.string.trx_02);
        final String g12 = Gifs.trx_02;

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer12) {
                isPaused = true;
                isCanceled = true;
                Intent  intent12 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent12.putExtra("titulo",titu12);
                intent12.putExtra("desc",des12);
                intent12.putExtra("gif",g12);
                intent12.putExtra("video","S8EtXsz4uhk");
                startActivity(intent12);

            }
        });

        final String titu13 = getString(R.string.trx_24);
        final String des13 = getString(R.string.trx_24);
        final String g13 = Gifs.trx_24;

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer13) {
                isPaused = true;
                isCanceled = true;
                Intent  intent13 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent13.putExtra("titulo",titu13);
                intent13.putExtra("desc",des13);
                intent13.putExtra("gif",g13);
                intent13.putExtra("video","PpHk_idgmws");
                startActivity(intent13);

            }
        });

        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer14) {
                isPaused = true;
                isCanceled = true;
                Intent  intent14 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent14.putExtra("titulo",titu14);
                intent14.putExtra("desc",des14);
                intent14.putExtra("gif",g14);
                intent14.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent14);

            }
        });

        // Row 15 reuses row 3's name, GIF key and video ID, so both rows open identical detail
        // screens.
        final String titu15 = getString(R.string.trx_03);
        final String des15 = getString(R.string.trx_03);
        final String g15 = Gifs.trx_03;

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View layoutEjer15) {
                isPaused = true;
                isCanceled = true;
                Intent  intent15 = new Intent(Clase6Nivel2Entreno11.this, DetailActCls.class);
                intent15.putExtra("titulo",titu15);
                intent15.putExtra("desc",des15);
                intent15.putExtra("gif",g15);
                intent15.putExtra("video","71elshiqis0");
                startActivity(intent15);

            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty and loadBanner does not wait for it; the banner request
        // below goes out whenever the posted task runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The listed IDs are registered as test devices through RequestConfiguration. This runs
        // before loadBanner, which is posted and so runs after onCreate returns.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the banner load below is posted in both branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so getAdSize usually reads the container's real width and
                // only falls back to the screen width if it is still zero.
                loadBanner();
            }
        });

        /**
         * Start Countdown Progressbar Timer
         */

        // PROGRESSBAR AND COUNTDOWN
        progressBar = findViewById(R.id.progressBar);
        // The bar is turned 180 degrees so that its fill is drawn from the opposite end as
        // progress counts down.
        progressBar.setRotation(180);
        textView = this.findViewById(R.id.timer);
        textView2 = this.findViewById(R.id.timer2);
        // The start label stays shown until the first running tick replaces it with an empty
        // string.
        textView2.setText(R.string.start);
        

        // TEXT-TO-SPEECH ENGINE
        ttsManager = new TTSManager();
        // Every voice cue below goes through this manager's initQueue, so it must be created
        // before any button can be pressed.
        ttsManager.init(this);

        // BUTTONS RETURN CLOSE
        final ImageView button_return = findViewById(R.id.buttonClose);
        // Sets isCanceled so a running timer stops and cannot navigate, then finishes this screen
        // and opens the level list; onBackPressed does the same.
        button_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        // BUTTONS SHARE
        final ImageView button_share = findViewById(R.id.buttonShare);
        // Sets only isPaused, which is enough to stop the timer on its next tick. It then opens
        // the system chooser with a plain-text share of the store page link.
        button_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        // BUTTONS MENU
        final ImageView button_menu = findViewById(R.id.buttonMenu);
        // Pauses the timer, then builds the menu; DialogMenu shows its dialog from its
        // constructor, so the reference is never used.
        button_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                DialogMenu cdd = new DialogMenu(Clase6Nivel2Entreno11.this);
            }
        });

        // BUTTONS EDIT
        final ImageView button_edit = findViewById(R.id.buttonEditar);
        // Pauses the timer before opening the settings screen. sharedPref reads current values on
        // each call, so changed "voz" or "pito" settings apply to the next cue.
        button_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // BUTTONS CONFIGURATIONS
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // CONTINUE BUTTONS
        final ImageView contBtn = findViewById(R.id.continuar);
        // Continue is the only path into start(), which clears both flags and resumes from
        // timeRemaining.
        contBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // PAUSA BUTTONS
        final ImageView pauseBtn = findViewById(R.id.pausa);
        // Pausing only sets the flag. The timer cancels itself on its next tick, at most about one
        // 100 ms interval later, and timeRemaining keeps the last tick's value for resuming.
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is true or missing.
                if (sharedPref.getBoolean("voz", true)) {
                    String pauseString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pauseString);
                }
                isPaused = true;

            }
        });

        /*
            Start when the activity is launched
         */

        onNewIntent(getIntent());
    }
    /**
     * Starts or resumes the countdown session.
     */
    private void start() {
        // Start timer
        isPaused = false;
        // Both flags are cleared before the new timer exists, otherwise its first tick would
        // cancel it at once.
        isCanceled = false;
        // Cancels any earlier timer so two timers never update the views or run onFinish together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The helper timer gets the saved milliseconds and a 100 ms interval. For example, 9950 ms
        // left shows "9" and sets progress to 99.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are read here because the buttons never touch the timer directly.
                // cancel() stops it from inside its own tick, and timeRemaining is left at the
                // previous tick's value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 999 ms shows "0" and 1000 ms shows "1".
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Saved on every running tick so that a resume starts from here.
                    timeRemaining = millisUntilFinished;
                }
            }


            @Override
            public void onFinish() {
                // A timer stopped by pause, leaving the screen or opening a detail row must not
                // play cues or move on to the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // Countdown finished
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays only when "pito" is true or missing.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first exercise's name, the same resource used by row 1, as the
                    // workout screen opens.
                    String text = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(text);
                }
                // Resets the bar to empty before leaving the screen.
                progressBar.setProgress(0);
                Intent intent01 = new Intent(Clase6Nivel2Entreno11.this, MainActivity1.class);
                startActivity(intent01);
                // Passing 0 for both animations suppresses the transition animation into
                // MainActivity1.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task with the same affinity, so
                // Back from MainActivity1 does not return here.
                finishAffinity();
            }
        }.start();
        // The start cue is queued on every call, including resumes after a pause or after
        // returning from a detail screen.
        if (sharedPref.getBoolean("voz", true)) {
            String startString = getResources().getString(R.string.start2);
            ttsManager.initQueue(startString);
        }
    }

    /**
     * Mirrors the close button: cancels the timer through the flag, finishes and opens the level
     * list instead of plain back navigation.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    /**
     * Not a dialog itself: the constructor builds, wires and shows a Dialog, using the outer
     * activity's preferences and startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context){

            final Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView, which is why this call
            // comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Replaces the window background with a transparent one, so only the layout's own
            // content is drawn.
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // The three controls are looked up in the dialog's view, not the activity's, because
            // they belong to dialog_menu.
            ImageView buttonCerrarDialog = dialog. findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


            buttonCerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            // A true monthly flag hides the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens SubsActivity through the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the store's developer page with ACTION_VIEW, which lets the system choose the
            // app that handles the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // The dialog is cancelable, so Back or an outside tap dismisses it, as the close icon
            // does.
            dialog.show();

        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks for
        // null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the ad after super.onResume, the reverse of the order used in onPause.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running after destroy stops on its next tick, and onFinish will not open
        // MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call. Clearing the container first keeps repeated calls from
     * stacking banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The ad size must be set before loadAd, so the size is computed before the request is
        // built.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /** Determine the size to use when loading and displaying the banner ad. */
    private AdSize getAdSize() {
        // The display metrics supply the density used to convert pixels to dp and the screen width
        // used as a fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container still reports 0.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size for the current orientation at that
        // width; the SDK chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}

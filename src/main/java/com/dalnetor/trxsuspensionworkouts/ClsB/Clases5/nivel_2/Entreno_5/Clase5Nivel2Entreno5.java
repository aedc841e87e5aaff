/*
 * Shows one fixed workout of fifteen suspension exercises and runs a short get-ready countdown
 * that then opens the first exercise screen. onCreate fills fifteen rows with a name, an animation
 * and a 45-second label, wires each row to a detail screen, sets up the toolbar buttons and the
 * banner ad, and restores nothing from saved state. The countdown is shared state: start() builds
 * a timer from timeRemaining, and the isPaused and isCanceled flags, set by many click handlers
 * and lifecycle methods, make the running timer stop itself on its next tick and keep onFinish
 * from navigating. Subscription flags read from a private preference file decide whether the ad
 * container and the Pro menu button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout day; it owns the countdown state, the text-to-speech helper and the
 * banner ad view, and the inner DialogMenu class reuses its preference helpers and its
 * startActivity.
 */
public class Clase5Nivel2Entreno5 extends AppCompatActivity {

    /**
     * Name of the preference file that holds the subscription flags, kept apart from the default
     * preferences that sharedPref reads for sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the file in mode 0, which is Context.MODE_PRIVATE; the application context is used so
     * the handle does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // SharedPreferences.Editor to save value in preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns the stored flag for a subscription id, or false when the key was never written, so a
     * user with no saved purchase is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    /**
     * commit() writes synchronously and blocks the calling thread until the file is saved; this
     * class never calls this method itself.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    //Contador
    private AdView adView;
    /**
     * Holds the banner; it is hidden when the monthly subscription flag is set.
     */
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Speaks the start, pause and exercise announcements; it is created and initialised in
     * onCreate before any button can queue text.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by pause and by any action that leaves the screen; onTick checks it and cancels the
     * timer on the next tick, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user navigates away or the activity is destroyed, so a timer that is still
     * running cannot reach onFinish's navigation to the next activity.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the previous one before building a new one, so
     * pressing continue twice does not run two countdowns.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the get-ready countdown, 10 seconds at first; onTick keeps it updated,
     * so after a pause start() resumes from the last value shown instead of from 10 seconds.
     */
    private long timeRemaining = 10000;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait so a rotation does not recreate the activity, which would
        // lose the running timer and the field values.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The shared workout layout must be set before any findViewById call below, because those
        // calls return null without it.
        setContentView(R.layout.activity_clase);

        ImageView imagen=findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_05);
        TextView titulo=findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView desc=findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // Each of the fifteen rows gets an exercise name here; the order of the string resources
        // sets the order of the exercises, and the animations and detail extras below follow the
        // same order.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Glide loads each animation asynchronously into its view, and the loads are tied to this
        // activity's lifecycle through Glide.with(this).
        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);
        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);
        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);
        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);
        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);
        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);
        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);
        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);
        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);
        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);
        GifImageView gifView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifView11);
        GifImageView gifView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifView12);
        GifImageView gifView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifView13);
        GifImageView gifView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifView14);
        GifImageView gifView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifView15);

        // Every exercise shows the same 45-second duration label; these labels are only display
        // text, and no timer in this class reads them.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("45");

        // Each row container is looked up so the whole row, not just its text, opens the exercise
        // detail on tap.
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

        // The title and description extras for each row come from the same string resource, and
        // the animation extra matches the one shown in the list, so the detail screen shows the
        // same exercise as the tapped row.
        String tituejer01=getString(R.string.trx_11);
        String descejer01=getString(R.string.trx_11);
        String gifejer01=Gifs.trx_11;
        String tituejer02=getString(R.string.trx_15);
        String descejer02=getString(R.string.trx_15);
        String gifejer02=Gifs.trx_15;
        String tituejer03=getString(R.string.trx_02);
        String descejer03=getString(R.string.trx_02);
        String gifejer03=Gifs.trx_02;
        String tituejer04=getString(R.string.trx_01);
        String descejer04=getString(R.string.trx_01);
        String gifejer04=Gifs.trx_01;
        String tituejer05=getString(R.string.trx_03);
        String descejer05=getString(R.string.trx_03);
        String gifejer05=Gifs.trx_03;
        String tituejer06=getString(R.string.trx_04);
        String descejer06=getString(R.string.trx_04);
        String gifejer06=Gifs.trx_04;
        String tituejer07=getString(R.string.trx_05);
        String descejer07=getString(R.string.trx_05);
        String gifejer07=Gifs.trx_05;
        String tituejer08=getString(R.string.trx_06);
        String descejer08=getString(R.string.trx_06);
        String gifejer08=Gifs.trx_06;
        String tituejer09=getString(R.string.trx_07);
        String descejer09=getString(R.string.trx_07);
        String gifejer09=Gifs.trx_07;
        String tituejer10=getString(R.string.trx_08);
        String descejer10=getString(R.string.trx_08);
        String gifejer10=Gifs.trx_08;
        String tituejer11=getString(R.string.trx_09);
        String descejer11=getString(R.string.trx_09);
        String gifejer11=Gifs.trx_09;
        String tituejer12=getString(R.string.trx_10);
        String descejer12=getString(R.string.trx_10);
        String gifejer12=Gifs.trx_10;
        String tituejer13=getString(R.string.trx_12);
        String descejer13=getString(R.string.trx_12);
        String gifejer13=Gifs.trx_12;
        String tituejer14=getString(R.string.trx_13);
        String descejer14=getString(R.string.trx_13);
        String gifejer14=Gifs.trx_13;
        String tituejer15=getString(R.string.trx_14);
        String descejer15=getString(R.string.trx_14);
        String gifejer15=Gifs.trx_14;

        // Each row listener follows one pattern: stop the countdown, then open DetailActCls with
        // that row's title, description, animation and a fixed video identifier.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags before leaving means the running timer cancels itself on its
                // next tick and, if it finishes anyway, onFinish returns without starting the next
                // activity.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer01);
                intent.putExtra("desc", descejer01);
                intent.putExtra("gif", gifejer01);
                // The video extra is a fixed identifier per exercise that is passed unchanged to
                // the detail screen.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer02);
                intent.putExtra("desc", descejer02);
                intent.putExtra("gif", gifejer02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer03);
                intent.putExtra("desc", descejer03);
                intent.putExtra("gif", gifejer03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer04);
                intent.putExtra("desc", descejer04);
                intent.putExtra("gif", gifejer04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer05);
                intent.putExtra("desc", descejer05);
                intent.putExtra("gif", gifejer05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer06);
                intent.putExtra("desc", descejer06);
                intent.putExtra("gif", gifejer06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer07);
                intent.putExtra("desc", descejer07);
                intent.putExtra("gif", gifejer07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer08);
                intent.putExtra("desc", descejer08);
                intent.putExtra("gif", gifejer08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer09);
                intent.putExtra("desc", descejer09);
                intent.putExtra("gif", gifejer09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer10);
                intent.putExtra("desc", descejer10);
                intent.putExtra("gif", gifejer10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer11);
                intent.putExtra("desc", descejer11);
                intent.putExtra("gif", gifejer11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer12);
                intent.putExtra("desc", descejer12);
                intent.putExtra("gif", gifejer12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer13);
                intent.putExtra("desc", descejer13);
                intent.putExtra("gif", gifejer13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer14);
                intent.putExtra("desc", descejer14);
                intent.putExtra("gif", gifejer14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", tituejer15);
                intent.putExtra("desc", descejer15);
                intent.putExtra("gif", gifejer15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK; the completion callback is empty, so banner loading does not wait
        // for initialisation and relies on the post() below running afterwards.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers a test device id so ad requests from that device are served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription hides the ad container; any other case, including a flag
        // that was never saved, shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // The bar is turned 180 degrees so that as the progress value falls from 100 to 0 it
        // visually drains in the opposite direction.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the countdown starts, the second timer label shows the start prompt; onTick
        // clears it on the first tick.
        textView2.setText(R.string.start);
        // init needs this activity as context, so the manager is created here rather than at field
        // declaration.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Cancelling before finish() stops the countdown from opening the next exercise
                // after the user has chosen to return to the level list.
                isCanceled = true;
                finish();
                // The level list is started explicitly rather than relying on the back stack,
                // since this activity may have been reached by an intent that did not keep it.
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Pauses the countdown while the share chooser covers the screen; the user must
                // press continue to resume.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog right away, so the local
                // reference is not needed afterwards.
                Clase5Nivel2Entreno5.DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno5.this);
            }
        });

        ImageView buttonEditar= (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Opens the settings screen that edits the default preferences read here for the
                // voice and whistle switches.
                isPaused = true;
                startActivity(new Intent(Clase5Nivel2Entreno5.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the user's sound settings ("voz" for spoken cues, "pito" for
        // the whistle), which are read each time a cue is about to play, so changes made in
        // settings apply at once.
        sharedPref  = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinue = (ImageView)findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining and clears both stop flags.
                start();
            }
        });

        ImageView buttonPause = (ImageView)findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spoken pause cue is only queued when the voice setting is on, and the
                // setting defaults to on when it was never saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled here; the next onTick sees the flag, cancels and
                // leaves timeRemaining at the last value shown.
                isPaused = true;
            }
        });
        // Passes the launching intent through onNewIntent so the same handling runs for the first
        // launch and for later intents.
        onNewIntent(getIntent());
    }

    /**
     * Builds a new countdown from the remaining time; it is the only place the flags are cleared,
     * so every resume, including after a return from a detail screen, needs a press of continue.
     */
    private void start() {
        //Contador
        isPaused = false;
        isCanceled = false;

        // On the first run this is 10000 ms; after a pause at 6.4 s it is 6400 ms, so the resumed
        // timer runs only the time that was left.
        long millisInFuture = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks every 100 ms; that interval matches the progress scale in onTick, one
        // progress unit per tick.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division rounds down, so 9950 ms shows 9 and the last 999 ms show 0.
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));
                    textView2.setText("");
                    // Dividing by 100 maps 10000 ms to 100 and 4300 ms to 43, so the bar falls by
                    // one unit per tick from a full 10-second countdown.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the value on every tick is what lets a pause followed by continue
                    // pick up at the same point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A stopped timer cancels itself from inside its own tick, leaving
                    // timeRemaining unchanged at the last value saved before the stop.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Finishing while stopped must not navigate, otherwise leaving the screen or
                // pausing at the last moment would still open the next activity.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken name of the first exercise each play only when their
                // setting is on, and both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // When the countdown completes, the first exercise timer screen is opened with no
                // transition animation.
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from the exercise screen does not return to this countdown.
                finishAffinity();
            }

            }.start();
            // Queues the spoken start cue right after the timer starts, if the voice setting is
            // on.
            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.start2);
                ttsManager.initQueue(text);
        };
    }

    @Override
    public void onBackPressed(){
        // Back behaves like the close button: stop the countdown, finish, and open the level list
        // explicitly.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase5Nivel2Entreno5.this, Clase5ActivityNivel_2.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks it
        // before forwarding pause, resume or destroy.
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

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marking the activity as canceled ensures a timer still in flight after destruction takes
        // the early-return path in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on each call and replaces whatever the container held, so a repeated
     * call cannot stack two banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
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
     * Converts the container width from pixels to density-independent pixels, because the adaptive
     * banner size is requested in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is still 0 if the container has not been laid out or is hidden with GONE, which
        // is why the fallback below exists.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example 1080 px at density 2.75 gives 392 dp after the cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its listeners can call the outer activity's startActivity and preference
     * helpers; all of its work happens in the constructor.
     */
    public class DialogMenu {


        DialogMenu(Context c){
            final Dialog dialog = new Dialog(c);
            // The no-title feature must be requested before setContentView, or the dialog keeps
            // its default title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape and corners show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView dialogButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dialogPro =(Button) dialog.findViewById(R.id.buttonPro);
            Button dialogAPPS =(Button) dialog.findViewById(R.id.buttonOtherApps);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription flag hides the Pro button; the biyearly and yearly
            // checks below change nothing, so with only those flags the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                dialogPro.setVisibility(View.GONE);
            }
            else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                }
                else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    }
                }
            }

            dialogPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen over the current one without closing the
                    // dialog, so it is still there when the user comes back.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            dialogAPPS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Showing at the end of the constructor means every listener is attached before the
            // user can touch a button.
            dialog.show();

        }
    }
}

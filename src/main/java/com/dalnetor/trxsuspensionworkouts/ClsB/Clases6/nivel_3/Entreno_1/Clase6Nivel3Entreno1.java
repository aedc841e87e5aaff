/*
 * Shows a workout screen with 15 exercise rows, each with a name, an animated GIF and a fixed "40"
 * seconds label, and each opening DetailActCls with that exercise's title, GIF key and video id.
 * The continue button starts a 10-second countdown that drives the progress bar and the timer
 * text. When the countdown runs out it can play a whistle and speak the first exercise name, each
 * switched by a preference that defaults to on, then starts MainActivity1 and closes this task's
 * activities. The isPaused and isCanceled flags are the shared state: clicks and lifecycle
 * callbacks set them, the timer's onTick stops itself when either is set, and start() clears both
 * and resumes from timeRemaining. A banner ad is sized to its container after layout and hidden
 * for monthly subscribers, and DialogMenu builds the options dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;


/**
 * The screen is left in one of two ways: close or back returns to Clase6ActivityNivel_3, or a
 * countdown that runs out moves on to MainActivity1.
 */
public class Clase6Nivel3Entreno1 extends AppCompatActivity{

    /**
     * Subscription flags are kept in this file, opened with mode 0 (MODE_PRIVATE). The voice and
     * whistle switches are not here; they live in the default preferences that sharedPref reads.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * The file is looked up again on every call through the application context, so DialogMenu can
     * read flags through the outer instance without holding a field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so a device with no purchase record is treated as
     * a non-subscriber: it sees the banner and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously, and the boolean it returns is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    /**
     * Created and initialised in onCreate, and every spoken cue on this screen goes through it, so
     * the pause button and start() must not run before onCreate has finished.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the detail rows, share, menu, settings and pause buttons; only start() sets it back
     * to false.
     */
    private boolean isPaused = false;
    /**
     * Set by the detail rows, close, back and onDestroy, and cleared only by start(). Either flag
     * makes the running timer cancel itself on its next tick and makes its onFinish return without
     * doing anything.
     */
    private boolean isCanceled = false;
    /**
     * start() cancels any previous instance before building a new one, so at most one timer from
     * this method updates the views at a time.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Milliseconds left in the countdown, starting at 10000. Each active tick overwrites it, so a
     * later start() resumes from where the last run stopped instead of from 10 seconds.
     */
    private long timeRemaining = 10000;
    /**
     * The default preferences, read for the "voz" (voice) and "pito" (whistle) keys; both are
     * treated as true when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Ad unit id given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    /**
     * Holds the banner. adView stays null until the posted loadBanner runs, which is why the
     * lifecycle methods check it before use.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen in portrait whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia1);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_10);


        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);

        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_08);

        ((TextView) findViewById(R.id.text11)).setText(R.string.trx_09);
        ((TextView) findViewById(R.id.text12)).setText(R.string.trx_10);
        ((TextView) findViewById(R.id.text13)).setText(R.string.trx_12);
        ((TextView) findViewById(R.id.text14)).setText(R.string.trx_13);
        ((TextView) findViewById(R.id.text15)).setText(R.string.trx_14);


        // Row n's text, GIF and click listener must all use the same trx key. The order here is
        // 11, 15, 02, 01, 03 to 10, then 12, 13, 14, and it repeats in the text, GIF and listener
        // blocks, so reordering one block alone would mismatch the rows.
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide.with(this) ties the load to this activity's lifecycle; the Gifs constant is the
        // source handed to the loader.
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


        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");

        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");

        ((TextView) findViewById(R.id.secs11)).setText("40");
        ((TextView) findViewById(R.id.secs12)).setText("40");
        ((TextView) findViewById(R.id.secs13)).setText("40");
        ((TextView) findViewById(R.id.secs14)).setText("40");
        ((TextView) findViewById(R.id.secs15)).setText("40");

        // Each row's whole container is the click target, not only its text or GIF.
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


        // The title and description extras both carry the text of R.string.trx_11, and the gif
        // extra carries the Gifs key. They are locals so the anonymous listener below can capture
        // them.
        String titu01 = getString(R.string.trx_11);
        String desc01 = getString(R.string.trx_11);
        String gif01 = Gifs.trx_11;


        // All 15 row listeners follow this same pattern and differ only in the captured strings
        // and the video id.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes a running countdown cancel itself at its next tick,
                // within 100 ms, while the detail screen is open. Coming back does not restart it;
                // the user presses continue, and the run resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                // This per-exercise id string is passed to DetailActCls unchanged, under the
                // "video" key.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });


        String titu02 = getString(R.string.trx_15);
        String desc02 = getString(R.string.trx_15);
        String gif02 = Gifs.trx_15;

        // Same pattern as row 1, using the trx_15 strings and GIF.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });


        String titu03 = getString(R.string.trx_02);
        String desc03 = getString(R.string.trx_02);
        String gif03 = Gifs.trx_02;

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });


        String titu04 = getString(R.string.trx_01);
        String desc04 = getString(R.string.trx_01);
        String gif04 = Gifs.trx_01;

        // Row 4 uses trx_01 even though it sits fourth; see the ordering rule at the GIF block.
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });


        String titu05 = getString(R.string.trx_03);
        String desc05 = getString(R.string.trx_03);
        String gif05 = Gifs.trx_03;

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });


        String titu06 = getString(R.string.trx_04);
        String desc06 = getString(R.string.trx_04);
        String gif06 = Gifs.trx_04;

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });


        String titu07 = getString(R.string.trx_05);
        String desc07 = getString(R.string.trx_05);
        String gif07 = Gifs.trx_05;

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });


        String titu08 = getString(R.string.trx_06);
        String desc08 = getString(R.string.trx_06);
        String gif08 = Gifs.trx_06;

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });


        String titu09 = getString(R.string.trx_07);
        String desc09 = getString(R.string.trx_07);
        String gif09 = Gifs.trx_07;

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });


        String titu10 = getString(R.string.trx_08);
        String desc10 = getString(R.string.trx_08);
        String gif10 = Gifs.trx_08;

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });


        String titu11 = getString(R.string.trx_09);
        String desc11 = getString(R.string.trx_09);
        String gif11 = Gifs.trx_09;

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", desc11);
                intent.putExtra("gif", gif11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });


        String titu12 = getString(R.string.trx_10);
        String desc12 = getString(R.string.trx_10);
        String gif12 = Gifs.trx_10;

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", desc12);
                intent.putExtra("gif", gif12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });


        String titu13 = getString(R.string.trx_12);
        String desc13 = getString(R.string.trx_12);
        String gif13 = Gifs.trx_12;

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", desc13);
                intent.putExtra("gif", gif13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });


        String titu14 = getString(R.string.trx_13);
        String desc14 = getString(R.string.trx_13);
        String gif14 = Gifs.trx_13;

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", desc14);
                intent.putExtra("gif", gif14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });


        String titu15 = getString(R.string.trx_14);
        String desc15 = getString(R.string.trx_14);
        String gif15 = Gifs.trx_14;

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", desc15);
                intent.putExtra("gif", gif15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // These test device ids apply to ad requests made after this call. loadBanner runs later
        // through post(), so it already picks them up.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hide the ad container for monthly subscribers.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            // Shown for everyone without the monthly flag, including devices where the flag was
            // never saved.
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // By now the container has been laid out, so getAdSize can read
                                // its width. When the container is GONE its width stays 0 and
                                // getAdSize falls back to the screen width.
                                loadBanner();
                            }
                        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains toward the opposite end. onTick sets
        // progress to milliseconds / 100: 10000 ms gives 100 and 4500 ms gives 45.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The start prompt stays shown until the first active tick clears it.
        textView2.setText(R.string.start);

        // Inicialización de ttsManager
        ttsManager = new TTSManager();
        // Given this activity as its context; later initQueue calls depend on this init.
        ttsManager.init(this);

        ImageView btnClose = findViewById(R.id.buttonClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before finishing so that a running countdown stops at its next
                // tick and its onFinish cannot launch MainActivity1 after the user has left.
                isCanceled = true;
                finish();
                // The list screen is started as a new activity rather than reached by popping the
                // back stack.
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });

        ImageView btnShare = findViewById(R.id.buttonShare);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses, without canceling; this still stops the countdown at its next tick,
                // and continue resumes it.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts" );
                sendIntent.setType("text/plain");

                // The chooser lets the user pick which app receives the plain-text message.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with"); startActivity(shareIntent);
            }
        });

        ImageView btnMenu = findViewById(R.id.buttonMenu);

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference to the
                // object has to be kept.
                DialogMenu menu = new DialogMenu(Clase6Nivel3Entreno1.this);
            }
        });

        ImageView btnEditar = findViewById(R.id.buttonEditar);

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opens the settings screen, where the voice and whistle preferences read through
                // sharedPref are presumably changed; the countdown stays paused until continue is
                // pressed.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // start(), onFinish and the pause button all read this field, and all of them can only run
        // after onCreate has assigned it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btn = findViewById(R.id.continuar);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button both begins the first run and resumes after any pause or cancel,
                // because start() clears both flags.
                start();
            }
        });

        ImageView Pausa = findViewById(R.id.pausa);

        Pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Voice cues are on unless "voz" has been saved as false.
                if(sharedPref.getBoolean("voz", true)){
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue( texto );
                }
                // The timer is not canceled here; its onTick sees the flag and cancels itself, so
                // the number and the bar freeze at the last active tick's values.
                isPaused = true;
            }
        });

        onNewIntent( getIntent() );
    }

    /**
     * Clears both flags, replaces any existing timer with one that runs for timeRemaining ms with
     * 100 ms ticks, then speaks the start cue. Calling it repeatedly restarts from whatever time
     * is left.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // The old timer is canceled first, so two timers cannot both update the views and both
        // reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // timeRemaining is read once here, so changes made to it by the old timer after this point
        // do not affect the new run.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {

                // Once either flag is set, cancel() inside the tick stops further ticks, and
                // timeRemaining keeps the last active value for the next start().
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Actualizar la barra de progreso
                    int progreso = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progreso);

                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Detener el temporizador
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard means a paused or canceled run never plays a sound, speaks or
                // navigates.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless "pito" has been saved as false.
                if(sharedPref.getBoolean("pito", true)){ SoundPool.playWhistle(getApplicationContext()); }

                if(sharedPref.getBoolean("voz", true)){

                    // Speaks the name of trx_11, the exercise in the first row, just before the
                    // next screen opens.
                    String texto = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue( texto );
                }

                // Empties the bar before leaving, since the last tick can leave it slightly above
                // zero.
                progressBar.setProgress(0);

                Intent NextSecc = new Intent(Clase6Nivel3Entreno1.this, MainActivity1.class);
                startActivity(NextSecc);
                // Passing zero for both animations switches off the transition between this screen
                // and MainActivity1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so pressing back in MainActivity1 does not return here.
                finishAffinity();
            }

        }.start();

        // Spoken each time start() runs, including when resuming after a pause, right after the
        // timer is scheduled.
        if(sharedPref.getBoolean("voz", true)){
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue( texto );
        }
    }


    /**
     * Behaves like the close button: cancels the countdown, finishes, and starts the list screen
     * anew.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call. adView is null if the posted loadBanner
        // has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // The banner resumes after the superclass call, mirroring the order used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner, then sets isCanceled so a timer still running cannot trigger
        // navigation once this activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a fresh AdView, and removeAllViews drops any earlier one, so the container
     * holds at most one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit id is set before the view is added and before the load request.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The ad size must be set before loadAd is called; here it comes from the container width
        // computed in getAdSize.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts a width in pixels to dp for an adaptive banner. For example, a container 1080 px
     * wide at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the full display width, which is used only as the fallback below.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container width is 0 before layout and while the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast truncates toward zero, so the requested width never exceeds the available
        // width.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so it uses the outer activity's preference helpers and startActivity
     * directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // Removing the title must come before setContentView, because window features cannot
            // be requested once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background means only the dialog layout's own drawn background
            // is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers do not see the Pro button; for everyone else it keeps the
            // visibility set in the layout.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                buttonPro.setVisibility(View.GONE);

            } else {

                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The subscription screen is started from the application context, not the
                    // dialog's context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Opens the developer page in whatever app handles ACTION_VIEW for that
                    // address.
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(viewIntent);
                }
            });

            // The dialog is shown only after every listener has been attached.
            dialog.show();

        }
    }

}

/*
 * Shows the exercise list for one TRX workout day and runs a 10-second lead-in countdown that,
 * when it runs out, opens the workout player MainActivity1 and closes this task's stack. onCreate
 * fills fifteen rows with a label, an animated GIF and a fixed "45" label, wires each row to
 * DetailActCls, and sets up the toolbar buttons, the banner ad and text-to-speech. The countdown
 * is driven only by start(), which builds a CountDownTimer from timeRemaining. Every other control
 * stops it indirectly by setting isPaused or isCanceled, which the timer checks on each tick and
 * at finish. Subscription flags in the MyPrfTRX preferences file decide whether the banner area
 * and the Pro menu button appear, while the default preferences switch the voice and whistle cues.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Clase4ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Keeps the countdown state in fields, so the anonymous listeners made in onCreate and the timer
 * callbacks made in start() all read and write the same flags and remaining time.
 */
public class Clase4Nivel3Entreno1 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    /**
     * Either flag makes a running timer cancel itself on its next tick and makes onFinish return
     * early; start() clears both. isCanceled is also set when leaving through back, close or
     * destroy. isPaused is set by the pause, share, menu and settings taps, and exercise rows set
     * both.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Only one timer is held at a time: start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, 10000 (10 s) at creation. Each tick stores the latest
     * value, so a pause followed by start() resumes from where it stopped instead of from 10 s.
     * For example, if the last tick before a pause stored 6400, the next start() counts down from
     * 6400.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, queried at each cue rather than cached: "voz" gates every spoken cue
     * and "pito" gates the whistle, and both count as true when unset.
     */
    private SharedPreferences sharedPref;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Private preferences file holding the subscription flags. It is separate from the default
     * preferences used for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, and the same file is opened on every call instead of
        // being kept in a field.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never stored, so a user with no saved purchase counts as
     * unsubscribed and sees the banner area and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is not checked
     * here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Builds the whole screen in one pass: list content, per-row detail listeners, ad setup, timer
     * views, TTS, toolbar buttons, and finally the continue and pause controls. The countdown does
     * not begin here; it starts only when the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia1);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_10);
        // The row order (trx_11, trx_15, trx_02, trx_01, trx_03 onward) is repeated in the GIF
        // loads and in the detail extras below. Changing a row means changing all three places,
        // and the first entry also matches the name spoken in onFinish.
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
        // Glide loads each Gifs source asynchronously into the matching row, in the same order as
        // the labels above.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageView01);
        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageView02);
        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImageView03);
        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImageView04);
        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImageView05);
        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImageView06);
        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImageView07);
        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImageView08);
        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifImageView09);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifImageView10);
        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifImageView11);
        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifImageView12);
        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifImageView13);
        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifImageView14);
        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifImageView15);
        // Every row shows the same fixed text "45". The value is for display only here and is
        // never read by the countdown.
        TextView secs01 =findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 =findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 =findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 =findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 =findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 =findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 =findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 =findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 =findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 =findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 =findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 =findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 =findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 =findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 =findViewById(R.id.secs15);
        secs15.setText("45");
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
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
        // Per-row extras for the detail screen, declared final so the anonymous listeners can
        // capture them. Each row's title and description come from the same string resource, and
        // the g value is the Gifs source shown on that screen.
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
        // Opens DetailActCls with "titulo", "desc", "gif" and "video" extras. Both flags are set
        // first so the countdown stops at its next tick and cannot run out and launch the workout
        // while the detail screen is open. After returning, the user resumes with the continue
        // button.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        // Rows two to fifteen repeat this handler, each with its own captured extras and "video"
        // string. A new row needs its layout id, its three final values and a handler of this
        // shape.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(
                Clase4Nivel3Entreno1.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Applied globally through MobileAds.setRequestConfiguration, so it affects every ad
        // request made afterwards, including the banner loaded below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Banner ya comprado:
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // A true monthly subscription flag hides the ad container with GONE, so it takes no
            // layout space. Any other stored state leaves the container visible.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Posting defers the call until after layout, so getAdSize can
                                // read the container's measured width. Called earlier, it would
                                // read 0 and fall back to the full screen width.
                                loadBanner();
                            }
                        });

        // Progress
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar visually drains the other way as onTick lowers the
        // progress from timeRemaining/100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick, which clears it.
        textView2.setText(R.string.start);
        // Voice iniciation
        ttsManager = new TTSManager();
        // Must be initialised before any initQueue call. The pause button, start() and onFinish
        // all speak through this instance.
        ttsManager.init(Clase4Nivel3Entreno1.this);

        // Ir a inicio:
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Setting isCanceled stops a running countdown at its next tick, so it cannot
                // reach onFinish and launch the workout after the user has left. The level screen
                // Clase4ActivityNivel_3 is then started as a new activity.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_3.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses. The countdown stays stopped after the chooser closes until continue
                // is pressed.
                isPaused = true;
                // A plain-text ACTION_SEND carrying the store link, wrapped in a chooser so the
                // user picks the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogMenu constructor builds and shows the dialog itself; the object is not
                // kept.
                isPaused = true;
                new DialogMenu(Clase4Nivel3Entreno1.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening settings. Because sharedPref is queried at each cue, any
                // change to "voz" or "pito" applies from the next cue after resuming.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Shared preferences:
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Continue button:
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also acts as resume, because start() continues from the stored timeRemaining.
                start();
            }
        });
        // Pause button:
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is spoken only when "voz" is true or unset. The countdown
                // stops when the timer next checks isPaused, not at the moment of the tap.
                if (sharedPref.getBoolean("voz", true)) {
                    String Say = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(Say);
                }
                isPaused = true;
            }
        });
        // Leer si se llamo con get extras
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the lead-in. It clears both stop flags, replaces any existing timer with
     * one seeded from timeRemaining, then queues the spoken start cue. Calling it while a timer is
     * running restarts from the last stored tick, not from 10 s.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long startTime = timeRemaining;
        // Cancelling first keeps two timers from ticking together and both writing the views and
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is 100, and the progress below is counted in units of 100 ms, so a
        // 10000 ms start maps to progress 100.
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                // Stopping is cooperative: the flags are polled here and the timer cancels itself.
                // timeRemaining is left at the last value shown, which is where start() resumes.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Seconds are truncated, not rounded. At 7350 ms the label shows "7" and
                    // progress becomes 73; at 999 ms it shows "0" and progress 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // If a stop flag was set after the last tick, finishing does nothing, so no cue
                // plays and the workout is not launched.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays when "pito" is true or unset.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks trx_11, the same string as the first row's label.
                    String Say = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(Say);
                }
                // Resets the bar to empty instead of leaving it at the last tick's value.
                progressBar.setProgress(0);
                // Opens MainActivity1 with no transition animation. finishAffinity then finishes
                // this activity and those below it in the task that share its affinity, so
                // pressing back in the workout does not return here.
                Intent intent = new Intent(Clase4Nivel3Entreno1.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued after the timer is started, so the spoken cue overlaps the first ticks.
        if (sharedPref.getBoolean("voz", true)) {
            String Say = getResources().getString(R.string.start2);
            ttsManager.initQueue(Say);
        }
    }

    /**
     * Back opens the level screen explicitly instead of using the default back behaviour, setting
     * isCanceled first so a running countdown cannot fire onFinish afterwards.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_3.class));
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so these lifecycle calls check
        // for null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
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
        // Setting isCanceled makes any still-running countdown cancel on its next tick and skip
        // onFinish, so a destroyed activity does not start the workout.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children first means repeated calls leave exactly one banner in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Request an anchored adaptive banner with the width of the ad container.
        AdSize adSize = getAdSize();
        // The size has to be set on the AdView before loadAd is called.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size based on the ad container's width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Determine the ad width.  This may be the same as the device's screen width, or if the
        // FrameLayout is smaller, then use that width.  This is a good idea to match the width
        // ultimately given by the anchored adaptive banner sizing algorithm.
        float adViewWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been laid out yet, so the screen width is used
        // instead.
        if (adViewWidthPixels == 0) {
            adViewWidthPixels = widthPixels;
        }
        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.7,
        // which becomes an adWidth of 392.
        int adWidth = (int) (adViewWidthPixels / density);
        // Get adaptive banner for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A non-static inner class, so it can call the activity's preference helpers and
     * startActivity. Constructing it shows the menu dialog immediately.
     */
    public class DialogMenu {
        //Constructo con contexto
        DialogMenu(Context contexto) {
            final Dialog dialog = new Dialog(contexto);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Called right after construction. The transparent background means only the
            // dialog_menu layout's own drawing is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
            // A true monthly flag hides the Pro button; in every other case the button keeps the
            // visibility set in the layout.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            } else {

            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This calls the activity's own startActivity. The application context only
                    // names the package for the target class.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW on the store developer-page link lets the system choose which
                    // app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown last, after the listeners and the Pro button's visibility are set.
            dialog.show();
        }
    }

}

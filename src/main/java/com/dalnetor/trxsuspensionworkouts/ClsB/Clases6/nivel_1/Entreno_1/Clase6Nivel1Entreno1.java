/*
 * Shows a pre-workout screen that lists fifteen exercises, each with a title, an animated GIF and
 * a fixed "35" seconds label, and runs a ten-second countdown before the workout starts. The
 * continue button calls start(), which drives the seconds text and progress bar from a
 * CountDownTimer. When the countdown finishes, it plays whistle and voice cues and opens
 * MainActivity1. The isPaused and isCanceled flags are shared by every click handler, the
 * lifecycle callbacks and the timer callbacks: tapping a row, share, menu, edit, pause, close or
 * back sets them, and start() clears them. A banner ad is shown unless a monthly subscription flag
 * is stored in the "MyPrfTRX" preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel1Entreno1 extends AppCompatActivity {

    /**
     * Filled on each tick with the remaining milliseconds divided by 100, so 10000 ms shows as 100
     * and 7350 ms as 73.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, rewritten on every tick.
     */
    private TextView textView;
    /**
     * Holds the start prompt until the first tick clears it.
     */
    private TextView textView2;
    /**
     * Created and initialised in onCreate before any button can queue speech, so every initQueue
     * call in this class runs on an initialised manager.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read inside the timer's onTick. Setting either one stops the
     * running timer at its next tick, about 100 ms later, not at once.
     */
    private boolean isPaused = false;
    /**
     * Also set by onDestroy, the close button and back, so a tick or finish arriving after leaving
     * this screen does not launch the workout.
     */
    private boolean isCanceled = false;
    /**
     * start() keeps only one instance: it cancels any previous timer before creating a new one, so
     * repeated taps on continue never leave two countdowns updating the same views.
     */
    private CountDownTimer countDownTimer;

    // remaining time of the CountDownTimer
    private long timeRemaining = 10000;

    /**
     * File that stores subscription flags as booleans keyed by subscription id, opened with mode 0
     * (private to the app).
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the application context, so every call reads the same file whatever activity is
     * current.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call fetches the preferences again and returns a fresh editor, so one call chain is
     * needed per write.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for an id that was never saved, so a user without a stored flag is treated as
     * not subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku) {
        return getPreferenceObject().getBoolean(itemSku, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is not checked here.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean purchased) {
        getPreferenceEditObject().putBoolean(itemSku, purchased).commit();
    }

    /**
     * Default preferences, separate from PREF_FILE, read for the "voz" (voice) and "pito"
     * (whistle) toggles, both treated as on when absent. Assigned in onCreate before any click can
     * arrive, because listeners only fire after onCreate returns.
     */
    private SharedPreferences sharedPref;

    /**
     * Log tag used for the ads SDK version line.
     */
    private static final String TAG = "MyActivity";

    /** The view to show the ad. */
    private AdView adView;

    /** The ad unit id. */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the banner; its visibility depends on the monthly subscription flag, and its laid-out
     * width sizes the ad.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the static exercise list first, then ads, then the timer views and control
        // buttons; nothing starts counting until continue is tapped.
        super.onCreate(savedInstanceState);

        // Locked to portrait, so the adaptive banner size computed from the current orientation
        // stays valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        // Header image, title and description are fixed resources for this day's session.
        ImageView imgBg = findViewById(R.id.image);
        imgBg.setImageResource(R.drawable.clases_b_06);

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(R.string.dia1);
        TextView textDesc = findViewById(R.id.desc);
        textDesc.setText(R.string.Desc_clases_b_10);

        // The row order does not follow the resource numbering: row 1 is trx_11, row 2 is trx_15,
        // then trx_02, trx_01, trx_03 to trx_10, trx_12, trx_13, trx_14. The GIFs, detail extras
        // and the spoken cue in onFinish use the same order, so a change must be made in all of
        // them.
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

        // Glide loads each GIF source from the Gifs constants into its view, following the same
        // row order as the texts above.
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

        // Every row shows the literal "35"; these labels are display only and are not read by the
        // countdown in this class.
        TextView secs01 = findViewById(R.id.secs01);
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

        // Each row layout becomes a tap target that opens the detail screen for its exercise.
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

        // Title and description both come from the same string resource, so the detail screen
        // receives identical text in "titulo" and "desc".
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;

        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;

        String titu11 = getString(R.string.trx_09);
        String des11 = getString(R.string.trx_09);
        String g11 = Gifs.trx_09;

        String titu12 = getString(R.string.trx_10);
        String des12 = getString(R.string.trx_10);
        String g12 = Gifs.trx_10;

        String titu13 = getString(R.string.trx_12);
        String des13 = getString(R.string.trx_12);
        String g13 = Gifs.trx_12;

        String titu14 = getString(R.string.trx_13);
        String des14 = getString(R.string.trx_13);
        String g14 = Gifs.trx_13;

        String titu15 = getString(R.string.trx_14);
        String des15 = getString(R.string.trx_14);
        String g15 = Gifs.trx_14;


        // Sets both flags so the running countdown stops at its next tick and onFinish will not
        // open the workout while the detail screen is on top. Nothing restarts it on return; the
        // user taps continue and start() resumes from the saved timeRemaining. The "video" extra
        // is a fixed identifier string passed as is.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu01);
                intent1.putExtra("desc",des01);
                intent1.putExtra("gif",g01);
                intent1.putExtra("video","Fk57kheTfgQ");
                startActivity(intent1);
            }
        });

        // Same pattern as row 1; only the resource pair and the video identifier differ per row,
        // in the row order described above.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu02);
                intent1.putExtra("desc",des02);
                intent1.putExtra("gif",g02);
                intent1.putExtra("video","1vX7DHlMyOo");
                startActivity(intent1);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu03);
                intent1.putExtra("desc",des03);
                intent1.putExtra("gif",g03);
                intent1.putExtra("video","S8EtXsz4uhk");
                startActivity(intent1);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu04);
                intent1.putExtra("desc",des04);
                intent1.putExtra("gif",g04);
                intent1.putExtra("video","zo6UENcKIsg");
                startActivity(intent1);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu05);
                intent1.putExtra("desc",des05);
                intent1.putExtra("gif",g05);
                intent1.putExtra("video","71elshiqis0");
                startActivity(intent1);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu06);
                intent1.putExtra("desc",des06);
                intent1.putExtra("gif",g06);
                intent1.putExtra("video","YydaGr2-88o");
                startActivity(intent1);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu07);
                intent1.putExtra("desc",des07);
                intent1.putExtra("gif",g07);
                intent1.putExtra("video","Le_HtGd7_SU");
                startActivity(intent1);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu08);
                intent1.putExtra("desc",des08);
                intent1.putExtra("gif",g08);
                intent1.putExtra("video","k7OD8v9VTC8");
                startActivity(intent1);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu09);
                intent1.putExtra("desc",des09);
                intent1.putExtra("gif",g09);
                intent1.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent1);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu10);
                intent1.putExtra("desc",des10);
                intent1.putExtra("gif",g10);
                intent1.putExtra("video","puC1GZkIyxA");
                startActivity(intent1);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu11);
                intent1.putExtra("desc",des11);
                intent1.putExtra("gif",g11);
                intent1.putExtra("video","YzOvnvRDBLQ");
                startActivity(intent1);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu12);
                intent1.putExtra("desc",des12);
                intent1.putExtra("gif",g12);
                intent1.putExtra("video","X4llxIUyG6s");
                startActivity(intent1);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu13);
                intent1.putExtra("desc",des13);
                intent1.putExtra("gif",g13);
                intent1.putExtra("video","0ClPx1LCoBg");
                startActivity(intent1);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu14);
                intent1.putExtra("desc",des14);
                intent1.putExtra("gif",g14);
                intent1.putExtra("video","q9oUsnOHtME");
                startActivity(intent1);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent1 = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class);
                intent1.putExtra("titulo",titu15);
                intent1.putExtra("desc",des15);
                intent1.putExtra("gif",g15);
                intent1.putExtra("video","fb1c0VB7pAc");
                startActivity(intent1);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so the banner load is not gated on initialisation
        // finishing.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test-device configuration is applied before loadBanner runs, because the banner is
        // loaded later through the posted runnable, so it covers that request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly id is checked here; other subscription ids have no effect on whether
        // the container is visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        // Rotating the bar by 180 degrees makes it fill from the opposite edge, so the bar shrinks
        // toward the other side as the progress value falls.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);


        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);

        // The start prompt stays until start() runs and the first tick sets this view to empty.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(Clase6Nivel1Entreno1.this);

        ImageView btn_close = findViewById(R.id.buttonClose);
        // Marks the countdown as canceled, finishes, then opens the level 1 list; a finishing
        // activity can still start another, so the new screen replaces this one. Back does the
        // same.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_1.class);
                startActivity(intent);
            }
        });

        ImageView btn_share = findViewById(R.id.buttonShare);
        // Sets only isPaused, which is enough for both the tick and the finish checks, so the
        // countdown stops while the share chooser is open and resumes only through continue.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                String message="https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Constructing DialogMenu builds and shows the dialog itself, so the reference is not
        // needed after the call.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                DialogMenu md = new DialogMenu(Clase6Nivel1Entreno1.this);

            }
        });

        ImageView buttonEdit = findViewById(R.id.buttonEditar);
        // The settings screen can change the "voz" and "pito" toggles; they are read from
        // sharedPref each time they are needed, so a change applies to the next cue.
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btn_cont = findViewById(R.id.continuar);
        // Each tap calls start(), which restarts the countdown from the saved remaining time,
        // including after a pause.
        btn_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView btn_pause = findViewById(R.id.pausa);
        // The spoken pause cue is queued before the flag is set; the timer then stops on its next
        // tick, keeping the last saved timeRemaining.
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text2 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text2);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any earlier timer with a new one counting down timeRemaining at
     * a 100 ms interval, and then queues the spoken start cue if voice is on. The first run counts
     * from 10000 ms; after a pause it continues from the value onTick last stored.
     */
    private void start() {


        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: with 10000 ms left, an early tick near 9900 ms shows "9" and progress 99. If
        // the user pauses at 4350 ms, timeRemaining stays 4350, and the next start() counts down
        // from 4350.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // stop the timer if the activity is paused or canceled
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // update the timer textview
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Integer division drops the remainder, so 4399 ms and 4300 ms both give
                    // progress 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // save the remaining time
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards the finish path as well as the ticks, so a countdown that ends after a
                // pause, a cancel or onDestroy does not play cues or start the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // announce the first exercise and move on to the workout
                if(sharedPref.getBoolean("pito", true)){
                    // The whistle plays unless "pito" is stored as false; it is passed the
                    // application context rather than this activity.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces trx_11, which is the first row of the list, so the spoken exercise
                    // matches the first exercise of the workout.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Starts the workout without a transition animation, then finishAffinity closes
                // this activity and those below it with the same affinity in the task, so back
                // from the workout does not return to this countdown.
                Intent intent = new Intent(Clase6Nivel1Entreno1.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Spoken after the timer has been started, so the cue and the countdown begin together;
        // skipped when "voz" is stored as false.
        if (sharedPref.getBoolean("voz", true)) {

            String text = getResources().getString(R.string.start2);

            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button: sets the cancel flag, finishes, and reopens the level 1 list
        // rather than returning to whatever was below.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_1.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown flags are not touched in onPause.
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
            // Only the banner is resumed; the countdown is not restarted automatically on return.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled lets any tick or finish that arrives after destruction see the flag
        // and return without updating views or starting the workout.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate, once the container has been laid out and its
     * width is known. removeAllViews ensures the container holds only the AdView created here.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Screen metrics supply the density used to convert pixels to dp, and the fallback width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. Example: a 1080 px container at density 3.0 gives 360 dp; the
        // cast truncates, so 1081 px gives 360 as well.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner height for that width in the current orientation,
        // which stays portrait because of the lock in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth);
    }


    /**
     * Inner class, not static, so it can read the outer activity's subscription preferences and
     * call its startActivity. All of its work runs in the constructor, ending with dialog.show().
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own background and shape
            // show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView btn_cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btn_pro = dialog.findViewById(R.id.buttonPro);
            Button btn_other = dialog.findViewById(R.id.buttonOtherApps);

            btn_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses the dialog; isPaused stays true, so the countdown
                    // stays stopped until continue is tapped.
                    dialog.dismiss();
                }
            });

            boolean subscribeCheckMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            // Monthly subscribers do not see the button that opens the subscription screen.
            if (subscribeCheckMonthly) {
                btn_pro.setVisibility(View.GONE);
            } else {
                boolean subscribeCheckBiX = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (!subscribeCheckBiX) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            btn_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen with the application context; the dialog stays
                    // open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            btn_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page through ACTION_VIEW, letting the system
                    // pick the app that handles the link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }

    }
}

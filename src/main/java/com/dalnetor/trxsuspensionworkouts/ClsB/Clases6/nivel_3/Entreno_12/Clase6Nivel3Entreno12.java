/*
 * Shows a workout session screen with fifteen exercise rows, runs a ten-second pre-start
 * countdown, and then hands off to the first workout screen. onCreate fills each row with a text
 * label, a GIF, a fixed "45" label and a tap handler that opens a detail screen, then wires the ad
 * banner and the toolbar buttons. Two flags, isPaused and isCanceled, are shared by the click
 * handlers, the timer callbacks and onDestroy. Any handler that leaves or pauses the screen sets
 * one or both flags, and the running timer checks them on its next tick and cancels itself. When
 * the countdown finishes with neither flag set, it plays the whistle and speaks the first exercise
 * name, each only if its default preference allows, then opens the next screen and finishes the
 * affinity stack. A banner ad is loaded after layout into a container that is hidden when the
 * monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno12 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription booleans. It is separate
     * from the default preferences in sharedPref, which hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Created and initialised in onCreate. Every spoken prompt in this class is queued through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, edit and every exercise row. Only start() clears it. The timer
     * reads it on each tick and in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, every exercise row and onDestroy. Like isPaused, it makes the next tick
     * cancel the timer and stops onFinish from navigating.
     */
    private boolean isCanceled = false;
    /**
     * The single live countdown. start() cancels the previous instance before creating a new one,
     * so repeated taps never leave two timers updating the same views.
     */
    private CountDownTimer countDownTimer;

    private FrameLayout adContainerView;
    private AdView adView;


    private ProgressBar progressBar;

    /**
     * textView shows whole seconds left. textView2 shows the start label until the first running
     * tick clears it.
     */
    private TextView textView;
    private TextView textView2;

    /**
     * Default shared preferences, read again at each use. A change made in the settings screen
     * therefore takes effect on the next tick or tap without restarting the activity.
     */
    private SharedPreferences sharedPref;


    /**
     * Mode 0 is private mode. Going through the application context means every caller gets the
     * same named file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call returns a fresh editor over the same file, so edits must be committed on the
     * editor that made them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false when the key was never stored, so a user with no recorded purchase is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread and returns only after the value is
     * persisted.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locks the screen to portrait. getAdSize sizes the banner for the current orientation
        // only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView imageHead = findViewById(R.id.image);
        imageHead.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia22);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // Slots follow the session order, not the resource numbering. Slot 1 is trx_11, slot 2 is
        // trx_15, then trx_02, trx_01, trx_03 through trx_10, then trx_12 to trx_14. The GIF
        // block, the extras block and onFinish's spoken name all assume this same order, so
        // changing one slot means changing it everywhere.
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


        // Glide.with(this) ties each load to this activity's lifecycle. GIFs decode in the
        // background and requests are dropped when the activity is destroyed.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);



        // These labels are fixed text and are never updated by the countdown, which drives only
        // the timer views and the progress bar.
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

        // Tap targets for the fifteen rows, in the same slot order as the labels above.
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


        // The title and desc extras are read from the same resource for every slot. They are final
        // so the anonymous listeners below can capture them.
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


        // Every row handler sets both flags before leaving. A running countdown then cancels
        // itself on its next tick, and onFinish cannot open the next screen while the detail
        // screen is showing. Coming back does not restart the countdown; the user must tap start,
        // which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                // Extras keys are titulo, desc, gif and video. The receiving screen reads them by
                // these exact names, so renaming any key here breaks every row.
                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        // Last row, with the same flag-then-launch pattern as the fourteen above it.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Clase6Nivel3Entreno12.this.isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so banner loading does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applies a request configuration with a test-device list. It affects ad requests built
        // after this call, including the one made in loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly key is checked here. Hiding the container does not stop the posted
        // loadBanner call below from running.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {adContainerView.setVisibility(View.GONE);} else {adContainerView.setVisibility(View.VISIBLE);}

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // The bar is rotated 180 degrees so it drains from the other side. Progress is set in
        // tenths of a second, so 7,350 ms left gives 73.
        progressBar =findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised before any button can fire, because the pause and start handlers queue
        // speech through it.
        ttsManager.init(this);

        ImageView close = findViewById(R.id.buttonClose);
        // Sets isCanceled first so a running timer stops, then finishes and reopens the level list
        // screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isCanceled = true;
                Clase6Nivel3Entreno12.this.finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        // Only pauses. After returning from the chooser, the countdown stays stopped until start
        // is tapped.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The DialogMenu constructor builds and shows the dialog itself, so the created
                // object is not kept.
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno12.this);

            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        // Pauses before opening settings. Changed voice or whistle flags are picked up because
        // sharedPref is read at each use.
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clase6Nivel3Entreno12.this.isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned inside onCreate, so it is set before any click or timer callback can run, since
        // those dispatch after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() serves both the first start and resuming after a pause.
                start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is queued before isPaused is set. The timer stops on its next tick,
                // at most about 100 ms later, and timeRemaining keeps the last value it recorded
                // while running.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = Clase6Nivel3Entreno12.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                Clase6Nivel3Entreno12.this.isPaused = true;

            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Milliseconds left, starting at 10,000. It is updated only on ticks where neither flag is
     * set, so a later start() resumes from the last running tick instead of from ten seconds.
     */
    private long timeRemaining = 10_000;
    /**
     * Clears both flags and builds a new 100 ms-interval timer from timeRemaining. For example,
     * after a pause recorded at 6,420 ms, the next start counts down from 6,420. The start prompt
     * is spoken on every call, including resumes.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long mil = timeRemaining;

        // Cancels the old timer before replacing the reference. Otherwise a second tap would leave
        // the old timer running with no way to cancel it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(mil, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!Clase6Nivel3Entreno12.this.isPaused && !Clase6Nivel3Entreno12.this.isCanceled) {

                    // Integer division floors the value, so 9,950 ms shows "9" and 999 ms shows
                    // "0".
                    Clase6Nivel3Entreno12.this.textView.setText(String.valueOf(millisUntilFinished / 1000));
                    Clase6Nivel3Entreno12.this.textView2.setText("");
                    // Example: 9,950 / 100 gives progress 99; 450 gives 4.
                    int progress = (int) (millisUntilFinished / 100);
                    Clase6Nivel3Entreno12.this.progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Hands off to the timer's cancel instead of updating anything, so
                    // timeRemaining keeps the value from the last running tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Re-checks the flags because a pause or cancel can arrive after the last tick.
                // Without this check, the screen would navigate away while paused.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are checked separately, and both default to true when the key
                // is absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of slot 1, trx_11, which is the first exercise in this
                    // session's order.
                    String text = Clase6Nivel3Entreno12.this.getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                // Resets the bar because the last tick can leave it above zero.
                Clase6Nivel3Entreno12.this.progressBar.setProgress(0);
                Intent clsActivityActivity = new Intent(Clase6Nivel3Entreno12.this, MainActivity1.class);
                Clase6Nivel3Entreno12.this.startActivity(clsActivityActivity);
                // Zero animations make the switch to the workout screen instant. finishAffinity
                // then finishes this activity and those beneath it with the same affinity, so back
                // does not return here.
                Clase6Nivel3Entreno12.this.overridePendingTransition(0, 0);
                Clase6Nivel3Entreno12.this.finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the start prompt plays as the countdown begins.
        if (sharedPref.getBoolean("voz", true)) {
            String text = Clase6Nivel3Entreno12.this.getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {

        // Same exit path as the close button: cancel the countdown, finish, and reopen the level
        // list instead of the default back behaviour.
        Clase6Nivel3Entreno12.this.isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));

    }

    /**
     * A non-static inner class, so it can read the outer activity's preferences and call its
     * startActivity. All of its work happens in the constructor, which ends by showing the dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView. The transparent window
            // background lets the layout's own background show at its edges, and cancelable lets
            // back or an outside tap dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button. The biyearly and yearly branches
            // leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen without dismissing the dialog, so the dialog
                    // is still open on return.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store developer page through whatever app handles ACTION_VIEW for
                    // that URI.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner first. Setting isCanceled then makes a still-running timer stop at
        // its next tick, and its onFinish cannot start an activity from a destroyed one.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Ad unit used by loadBanner. TAG labels the SDK version line logged in onCreate.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Runs from the post in onCreate, after layout, so the container has a real width. Each call
     * creates a new AdView, and removeAllViews keeps only one banner in the container. The adView
     * field then points at it for pause, resume and destroy.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. The request is built with no extra targeting.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Uses the display metrics for both the density and the fallback width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels; it is zero if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating. For example, 1,080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner for the current (portrait) orientation. The SDK
        // chooses the height for the given width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // Pauses the ad before the activity pauses. onResume below resumes it after the activity
        // resumes, mirroring this order.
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
}

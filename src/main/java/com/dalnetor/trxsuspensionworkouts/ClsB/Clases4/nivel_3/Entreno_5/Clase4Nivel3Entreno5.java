/*
 * Shows one workout session screen with fifteen exercise rows, a countdown that hands over to
 * MainActivity1, and an adaptive banner ad that is hidden for monthly subscribers. The countdown
 * state is shared through timeRemaining and the isPaused and isCanceled flags. start() builds a
 * fresh timer from timeRemaining, and each tick saves the time left. Any handler that sets a flag
 * makes the running timer cancel itself on its next tick, so a later start() resumes where it
 * stopped. When the countdown ends without interruption, it signals with whistle and voice
 * according to the default preferences, then opens MainActivity1 and finishes this activity with
 * those below it of the same affinity. Subscription flags come from a private preferences file,
 * while the sound switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
//  Clase4Nivel3Entreno5.java
//
///////////////////////////////////////////////////////////////////////////////////////////////////
public class Clase4Nivel3Entreno5 extends AppCompatActivity {
    /**
     * Log tag, used only for the SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds subscription booleans, kept apart from the
     * default preferences that hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Set by the pause, menu, share, settings and exercise-row clicks; onTick cancels the timer
     * when it sees it, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by leaving actions (close, back, exercise detail, destroy); like isPaused, it stops the
     * running timer on its next tick and makes onFinish return without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels any previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s); onTick overwrites it, so after
     * a pause start() resumes from the last tick instead of from the beginning, e.g. paused at
     * 6400 then continued counts down from 6400.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate; start() and the pause button queue speech through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Null until loadBanner runs after layout, which is why each lifecycle method checks it before
     * use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never saved, so a user with no stored subscription is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String strItemType) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(strItemType, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the value is stored by the time this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String strItemType, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(strItemType, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait keeps rotation from recreating the activity, which would reset the
        // in-memory timer fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);
        // Rows 01 to 15 get exercise names in an order that does not follow the resource numbering
        // (row 01 is trx_11, row 02 trx_15); the images and detail extras below repeat that same
        // order, so reordering must change all of them together.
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
        // Glide loads each animated image from its Gifs value into the row's view and ties the
        // request to this activity's lifecycle.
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
        // Duration labels are plain text set once here; the countdown never updates them.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("50");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("50");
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
        // Each row gets a title, description and image reference for the detail screen; the locals
        // are final or effectively final so the anonymous listeners below can capture them.
        final String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;
        final String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;
        final String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;
        final String titu11 = getString(R.string.trx_09);
        String des11 = getString(R.string.trx_09);
        String g11 = Gifs.trx_09;
        final String titu12 = getString(R.string.trx_10);
        String des12 = getString(R.string.trx_10);
        String g12 = Gifs.trx_10;
        final String titu13 = getString(R.string.trx_12);
        String des13 = getString(R.string.trx_12);
        String g13 = Gifs.trx_12;
        final String titu14 = getString(R.string.trx_13);
        String des14 = getString(R.string.trx_13);
        String g14 = Gifs.trx_13;
        final String titu15 = getString(R.string.trx_14);
        String des15 = getString(R.string.trx_14);
        String g15 = Gifs.trx_14;
        // Opening a detail screen sets both flags so the running countdown cancels on its next
        // tick; timeRemaining keeps its last value, so pressing continue after returning resumes
        // from there. The video extra is an identifier string passed unchanged to DetailActCls,
        // and rows 02 to 15 follow the same pattern.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }});
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }});
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }});
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }});
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }});
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }});
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }});
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }});
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }});
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);
            }});
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "YzOvnvRDBLQ");
                startActivity(i);
            }});
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "X4llxIUyG6s");
                startActivity(i);
            }});
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "0ClPx1LCoBg");
                startActivity(i);
            }});
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "q9oUsnOHtME");
                startActivity(i);
            }});
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase4Nivel3Entreno5.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "fb1c0VB7pAc");
                startActivity(i);
            }});
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK with an empty completion callback, so nothing here waits for
        // initialisation before loading the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }});
        // Registers a test device ID list so requests from a matching device are served test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // Since we’re loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked; when it is true the banner container is removed from
        // layout (GONE), otherwise it is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);}
        else{
            adContainerView.setVisibility(View.VISIBLE);}
        // post() queues loadBanner to run after the container has been laid out, so getAdSize can
        // read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }});
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so as progress falls from 100 toward 0 it drains
        // from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // start() and the pause button rely on the manager being initialised here before any click
        // can reach them.
        ttsManager.init(this);
        // Boton para volver a home
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before finishing so a running timer stops on its next tick and
                // onFinish does not open MainActivity1 after the user has left; then the level
                // screen is opened.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_3.class));
            }
        });
        // Boton para compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only sets isPaused, so the countdown stops and continue resumes from
                // timeRemaining; the text is sent through a chooser.
                isPaused = true;
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        // Boton para abrir dialog al pulsar el menu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference is kept.
                new Clase4Nivel3Entreno5.DialogMenu(Clase4Nivel3Entreno5.this);
            }
        });
        ImageView buttonEditar =  findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "voz" and "pito" values are read fresh at each use, so changes made on the
                // settings screen apply to the next announcement.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Default preferences hold the "voz" and "pito" switches read by start() and the pause
        // button; both count as true when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start() clears both flags, so continue works after a pause and after returning
                // from a detail screen.
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The voice announcement depends on "voz", but the flag is set regardless and the
                // timer, created with a 100 ms interval, stops on its next onTick call.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);}
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }
    //  Metodo para contar el tiempo del ejercicio y pasar al siguiente
    private void start() {
        // Flags are cleared first because the new timer's first tick checks them, and stale true
        // values would cancel it at once.
        isPaused = false;
        isCanceled = false;
        // Resumes from the stored remainder; on the first call this is 10000 ms.
        long timeInput = timeRemaining;
        // Cancelling the old timer keeps a double press of continue from leaving two timers
        // updating the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a 100 ms interval, a 10 s countdown moves the bar in steps of one out of 100.
        countDownTimer = new CountDownTimer(timeInput, 100) {
            @Override
            public void onTick(long timeLeft) {
                // A paused or canceled timer stops itself here rather than being cancelled by the
                // button handlers, so each handler only has to flip a flag.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: 7350 ms left shows "7", and 999 shows "0".
                    textView.setText(String.valueOf(timeLeft / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 and 7350 gives 73.
                    int progressPercentage = (int) (timeLeft / 100);
                    progressBar.setProgress(progressPercentage);
                    // This saved value is what a later start() resumes from; the tick that cancels
                    // does not update it, so it holds the previous tick's value.
                    timeRemaining = timeLeft;
                }
            }
            @Override
            public void onFinish() {
                // Returning here keeps a stopped timer from playing sounds or moving on to the
                // next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" defaults to true, so SoundPool.playWhistle runs unless the user turned it
                // off.
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)){
                    // Speaks the trx_11 name, the same exercise shown in row 01.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);}
                progressBar.setProgress(0);
                Intent i = new Intent(Clase4Nivel3Entreno5.this, MainActivity1.class);
                startActivity(i);
                // Zero for both animations makes the switch instant.
                Clase4Nivel3Entreno5.this.overridePendingTransition(0, 0);
                // Finishes this activity together with those below it of the same affinity, so
                // back from MainActivity1 does not return to this screen.
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts, so the start announcement plays alongside the first
        // ticks; skipped when "voz" is false.
        if (sharedPref.getBoolean("voz", true)){
            String text = getResources().getString( R.string.start2);
            ttsManager.initQueue(text);}
    }
    //  Metodo al pulsar boton retroceso
    @Override
    public void onBackPressed() {
        // Same exit path as the close button: set the flag, finish, then open the level screen;
        // super is not called, so the default back handling does not run.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_3.class));
    }
    //  Metodo para abrir un dialog al pulsar el menu
    public class DialogMenu {
        /**
         * Declared as an inner, non-static class so the dialog can read subscription flags and
         * start activities through the enclosing activity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Window features must be requested before setContentView; requesting them afterwards
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }});
            // The Pro button is hidden only when the monthly flag is true; otherwise it stays
            // visible.
            boolean activo = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (activo)
            {buttonPro.setVisibility(View.GONE);}
            else {
                boolean activo1 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (!activo1)
                {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent's context only names the package; the launch itself goes through
                    // the enclosing activity's startActivity.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // Nothing is displayed until show(); setCancelable(true) also lets back dismiss the
            // dialog.
            dialog.show();
        }
    }
    //  Metodos para la publicidad
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause so it stops refreshing while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // The ad resumes only after super.onResume has run.
        if (adView != null) {
            adView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The AdView is released first; isCanceled is then set so a timer still running stops on
        // its next tick and onFinish cannot open MainActivity1 from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears any earlier one from the
        // container before this one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is added and before loadAd, because the SDK needs the
        // size before it loads an ad.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Container width in pixels; it reads 0 before layout, and also when the container is GONE
        // for subscribers.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn’t been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size API: 1080 px at density 2.75 gives 392.7,
        // truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the current orientation at that width, with
        // the height chosen by the SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
///////////////////////////////////////////////////////////////////////////////////////////////////

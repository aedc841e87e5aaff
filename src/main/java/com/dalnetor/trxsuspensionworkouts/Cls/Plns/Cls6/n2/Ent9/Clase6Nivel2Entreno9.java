/*
 * Shows one workout screen of ten suspension exercises, each row with a title, an animated GIF
 * loaded by Glide, a "40" seconds label and a click handler that opens DetailActCls with that
 * exercise's title, description, GIF and a video identifier. A 10-second countdown, started by the
 * continue button, drives a progress bar and a seconds label. The isPaused and isCanceled flags,
 * set by the pause button and by every way of leaving the screen, make the timer cancel itself on
 * its next tick while timeRemaining keeps the last value, so start() resumes from it. When the
 * countdown ends it may whistle and speak the first exercise's name, then opens M1 and finishes
 * this activity along with those below it of the same affinity. An adaptive banner fills
 * ad_view_container, which is hidden when the monthly subscription flag in the MyPrfTRX
 * preferences is set, and DialogMenu offers the subscription screen and the developer's store
 * page.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Clase6Nivel2Entreno9 extends AppCompatActivity {
    /*------ Speak Text ------*/
    private TTSManager ttsManager = null;

    /*------ PROGRESSBAR CONFIG ------*/
    private ProgressBar progressBar;
    /**
     * Shared between the click listeners and the countdown callbacks: either flag being true makes
     * the next tick cancel the timer and makes onFinish return without navigating. start() is the
     * only place that clears both.
     */
    private boolean isPaused = false,isCanceled =false;
    /**
     * Holds the current countdown so start() can cancel it before creating a new one; null until
     * the continue button is first pressed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown; set to 10000 in onCreate and overwritten on each tick,
     * so a paused countdown restarts from the last value reached rather than from 10 seconds.
     */
    private long timeRemaining;
    /**
     * textView shows the whole seconds left; textView2 shows the "start" prompt and is cleared on
     * the first tick.
     */
    private TextView textView, textView2;
    /*------ ANUNCIOS GOOGLE ADMOB ------*/
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Container whose measured width sets the banner width; it is also hidden for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Log tag used only for the SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /*------ PREFERENCIAS COMPARTIDAS ------*/
    private SharedPreferences sharedPref;
    /**
     * Name of the preferences file that holds the subscription flags; it is a different store from
     * the default shared preferences that hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX"; /*Nuestro Archivo de Preferencias*/
    /**
     * Mode 0 is Context.MODE_PRIVATE; it is opened through the application context, so the same
     * file is read however this activity was started.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    /**
     * Returns a fresh editor each call; changes only persist when the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so a user with no stored subscription counts as
     * not subscribed and sees ads and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String pref_key){
        return getPreferenceObject().getBoolean(pref_key,false);
    }
    /**
     * commit() writes synchronously before returning; its boolean success result is not checked
     * here.
     */
    public void saveSubscribeItemValueToPref(String pref_key,boolean pref_value){
        getPreferenceEditObject().putBoolean(pref_key,pref_value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout and the banner width are only ever computed
        // for that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        final ImageView image = findViewById(R.id.image);
        // Header image, title and description are fixed for this workout; the ten rows below are
        // filled in the same order as the GIFs and click handlers further down.
        image.setImageResource(R.drawable.clases_06);
        final TextView titulo =  findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);
        final TextView desc =  findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);
        final TextView ejercicio01 = findViewById(R.id.text01);
        ejercicio01.setText(R.string.z11);
        final TextView ejercicio02 = findViewById(R.id.text02);
        ejercicio02.setText(R.string.z15);
        final TextView ejercicio03 = findViewById(R.id.text03);
        ejercicio03.setText(R.string.z78);
        final TextView ejercicio04 = findViewById(R.id.text04);
        ejercicio04.setText(R.string.z01);
        final TextView ejercicio05 = findViewById(R.id.text05);
        ejercicio05.setText(R.string.z38);
        final TextView ejercicio06 = findViewById(R.id.text06);
        ejercicio06.setText(R.string.z73);        
        final TextView ejercicio07 = findViewById(R.id.text07);
        ejercicio07.setText(R.string.z102);
        final TextView ejercicio08 = findViewById(R.id.text08);
        ejercicio08.setText(R.string.z37);
        final TextView ejercicio09 = findViewById(R.id.text09);
        ejercicio09.setText(R.string.z32);
        final TextView ejercicio10 = findViewById(R.id.text10);
        ejercicio10.setText(R.string.z64);
        //----------Gifs-----------

        final GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        // Gifs constants are strings that Glide loads into each row's view; the same constant is
        // reused below as the "gif" extra, so row text, animation and detail screen stay matched
        // by position.
        Glide.with(this).load(Gifs.z11).into(gifView01);
        final GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);
        final GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);
        final GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);
        final GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);
        final GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);
        final GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);
        final GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);
        final GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifView09);
        final GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifView10);
        //----Secs----
        final TextView sec01 = findViewById(R.id.secs01);
        // These labels are fixed text only; the running countdown is the separate 10-second timer
        // set up further down and never changes them.
        sec01.setText("40");
        final TextView sec02 = findViewById(R.id.secs02);
        sec02.setText("40");
        final TextView sec03 = findViewById(R.id.secs03);
        sec03.setText("40");
        final TextView sec04 = findViewById(R.id.secs04);
        sec04.setText("40");
        final TextView sec05 = findViewById(R.id.secs05);
        sec05.setText("40");
        final TextView sec06 = findViewById(R.id.secs06);
        sec06.setText("40");
        final TextView sec07 = findViewById(R.id.secs07);
        sec07.setText("40");
        final TextView sec08 = findViewById(R.id.secs08);
        sec08.setText("40");
        final TextView sec09 = findViewById(R.id.secs09);
        sec09.setText("40");
        final TextView sec10 = findViewById(R.id.secs10);
        sec10.setText("40");
        //---LAYOUT---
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
        // Titles and descriptions are resolved once here and held in final locals so the anonymous
        // click listeners can capture them.
        final String titu01 = this.getString(R.string.z11);
        final String    des01 = this.getString(R.string.Desc_z11);
        final String    g01 = Gifs.z11;

        final String titu02 = this.getString(R.string.z15);
        final String    des02 = this.getString(R.string.Desc_z15);
        final String    g02 = Gifs.z15;

        final String titu03 = this.getString(R.string.z78);
        final String    des03 = this.getString(R.string.Desc_z78);
        final String    g03 = Gifs.z78;

        final String titu04 = this.getString(R.string.z01);
        final String    des04 = this.getString(R.string.Desc_z01);
        final String    g04 = Gifs.z01;

        final String titu05 = this.getString(R.string.z38);
        final String    des05 = this.getString(R.string.Desc_z38);
        final String    g05 = Gifs.z38;

        final String titu06 = this.getString(R.string.z73);
        final String    des06 = this.getString(R.string.Desc_z73);
        final String    g06 = Gifs.z73;

        final String titu07 = this.getString(R.string.z102);
        final String    des07 = this.getString(R.string.Desc_z102);
        final String    g07 = Gifs.z102;

        final String titu08 = this.getString(R.string.z37);
        final String    des08 = this.getString(R.string.Desc_z37);
        final String    g08 = Gifs.z37;

        final String titu09 = this.getString(R.string.z32);
        final String    des09 = this.getString(R.string.Desc_z32);
        final String    g09 = Gifs.z32;

        final String titu10 = this.getString(R.string.z64);
        final String    des10 = this.getString(R.string.Desc_z64);
        final String    g10 = Gifs.z64;

        // Each row handler first sets both flags so a running countdown stops at its next tick and
        // its onFinish cannot jump to M1 while the detail screen is open; the user has to press
        // continue again to restart it.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed identifier string per row, passed along with the
                // title, description and GIF under the keys the detail screen is given.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // The shared layout has fifteen exercise rows; this workout fills ten, so rows eleven to
        // fifteen are removed from the layout with GONE rather than left blank.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Ad requests from devices whose IDs are in this list are served as test requests by the
        // Mobile Ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly is the only subscription checked here; with the flag set the container takes no
        // space, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        /*PROGRESSBAR CONFIG*/
        progressBar = findViewById(R.id.progressBar);
        // A half-turn rotation draws the bar upside down, so its filled part is anchored at the
        // opposite end from the default and shrinks toward it as progress falls.
        progressBar.setRotation(180);
        /*PROGRESSBAR CONFIG*/
        timeRemaining = 10000; // 10 seconds
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Until the first tick, textView2 shows the start prompt; onTick clears it.
        textView2.setText(R.string.start);
        /*TEXT TO SPEECH*/
        ttsManager=new TTSManager();
        // The speech engine is initialized here, before any button can call initQueue on it.
        ttsManager.init(this);
        ImageView backButton = findViewById(R.id.buttonClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling before finishing keeps a pending onFinish from opening M1 after the
                // user has already gone back to C6ActN2.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });
        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops but the screen stays; returning and
                // pressing continue resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Wraps the plain-text send in a system chooser so the user picks the target app
                // each time.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The constructor builds and shows the dialog itself, so creating the instance is
                // all that is needed. The countdown pauses while the menu is open.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno9.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The settings screen is where the "voz" and "pito" switches read below are
                // changed; the countdown is paused while it is open.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Default shared preferences hold the voice and whistle switches, both treated as on when
        // unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel2Entreno9.this);
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts a fresh countdown or resumes a paused one from timeRemaining.
                start();
            }
        });
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    // The pause phrase is spoken only when voice prompts are on; the pause itself
                    // happens either way.
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled directly; the flag makes the next onTick call
                // cancel(), and timeRemaining keeps the value from the last tick that ran.
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags first, because a flag left true would make the new timer cancel itself on
     * its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancels any earlier timer so two timers never update the same views and both reach
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with 100 as the tick interval, so pressing continue after
        // a pause at 4550 ms starts a 4550 ms countdown.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows "9" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100 and 4550 ms gives 45, so
                    // the bar is at its fullest at the start and empties toward zero.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on every tick is what lets start() resume from the
                    // pause point instead of from the full 10 seconds.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // A pause or cancel that was not caught by a tick must not trigger the whistle,
                // speech or navigation below.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Speaks the title of the first exercise, the same string shown in row one.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno9.this, M1.class);
                startActivity(intent);
                // Passing 0, 0 switches to M1 with no transition animation.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task with the same affinity, so
                // back from M1 does not return to this screen.
                finishAffinity();
            }
        }.start();
        if(sharedPref.getBoolean("voz", true)) {
            String msg = getResources().getString(R.string.start2);
            ttsManager.initQueue(msg);
        }
    }
    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the countdown, leave, and open C6ActN2 in place of the
        // default back behavior.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase6Nivel2Entreno9.this, C6ActN2.class));
    }
    /**
     * Builds and shows the menu dialog entirely in its constructor; being an inner class, it reads
     * the subscription flags and starts activities through the enclosing activity.
     */
    public class DialogMenu {//aquí va el dialog
        DialogMenu(Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // requireNonNull throws if the dialog has no window; the transparent background lets
            // the dialog_menu layout's own shape show without the default frame.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Monthly subscribers do not see the Pro button; everyone else keeps it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the subscription screen through the application context while the
                    // dialog stays open.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system open the developer's store
                    // page in whatever app handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            dialog.show();

        }
    }
    // ADMOB PARTE
    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses and resumed only after it has
        // resumed, so it never runs while the activity is paused.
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
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here means any countdown callback that still arrives after destruction
        // returns without touching views or starting M1.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs from the post() in onCreate, so adContainerView has normally been laid out and has a
     * width when getAdSize reads it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding, so calling this again leaves a single banner view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Returns an anchored adaptive banner size whose width is the container width in
     * density-independent pixels.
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
        // Converts pixels to dp: a 1080-pixel width at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, adWidth);
    }
}

/*
 * Shows fifteen exercise rows, each with a title, an animated preview and a seconds label, plus a
 * single countdown timer. When the timer runs out with no pause or cancel, it plays cues and
 * starts M1 in place of this task. Tapping a row pauses the timer and opens DetailActCls with that
 * row's title, description, preview source and a video identifier. Two boolean flags, isPaused and
 * isCanceled, are shared by every button, lifecycle callback and the timer itself; the timer
 * checks them on each tick and in onFinish, so setting either one is how any code stops it. A
 * banner ad is loaded after layout and hidden when a monthly subscription flag is stored, and
 * voice and whistle cues follow the "voz" and "pito" default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity locked to portrait; onCreate wires every view and listener once, start() creates a new
 * timer from timeRemaining, and the lifecycle overrides pass pause, resume and destroy on to the
 * banner.
 */
public class C1ActM4 extends AppCompatActivity {
    /**
     * Log tag, used only for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    //Banners Google
    private FrameLayout adContainerView;
    /**
     * Created by loadBanner only after the posted runnable runs, so it is null until then; each
     * lifecycle override checks for null before using it.
     */
    private AdView adView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //TextToSpeech
    private TTSManager ttsManager = null;

    //CountDownTimer
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy, and cleared only by start(); while true the
     * timer cancels itself on its next tick and onFinish returns at once.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current timer so start() can cancel it before building a new one, which keeps two
     * timers from writing to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Rotated 180 degrees in onCreate; its progress is the milliseconds left divided by 100, so
     * the 10000 ms default maps to 100.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 holds the start prompt and is cleared on the
     * first live tick.
     */
    private TextView textView, textView2;
    /**
     * Milliseconds still to run, starting at 10000. Each live tick stores millisUntilFinished
     * here, so after a pause start() resumes from the last stored value rather than from the
     * beginning.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences, read for the "voz" (voice) and "pito" (whistle) switches, both treated
     * as on when absent; assigned in onCreate before any timer or pause button can be used.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of a separate preference file holding subscription flags keyed by product id, apart
     * from the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //Shared preference
    private SharedPreferences getPreferenceObject(){
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false for a product id that was never stored, so a missing flag reads as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId){
        return getPreferenceObject().getBoolean(productId, false);
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the file is saved.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value){
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so the banner width measured in getAdSize is always a portrait
        // width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every view id looked up below must exist in this layout; a missing one makes
        // findViewById return null and the call after it throw.
        setContentView(R.layout.activity_clase);

        //Ponemos imagen y su txt
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_01);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.musculo_5);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases02);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z20);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z24);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z25);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z26);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z27);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z29);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z30);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z31);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z35);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z36);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z39);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z45);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z46);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z47);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z70);


        //GIF
        //1
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide ties the load to this activity's lifecycle and puts whatever Gifs.z20 holds into
        // the view; each numbered block below repeats this for its own row, in the same order as
        // the text01 to text15 titles.
        Glide.with(this).load(Gifs.z20).into(gifView01);
        //2
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z24).into(gifView02);
        //3
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z25).into(gifView03);
        //4
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z26).into(gifView04);
        //5
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z27).into(gifView05);
        //6
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z29).into(gifView06);
        //7
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z30).into(gifView07);
        //8
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z31).into(gifView08);
        //9
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z35).into(gifView09);
        //10
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z36).into(gifView10);
        //11
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z39).into(gifView11);
        //12
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z45).into(gifView12);
        //13
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z46).into(gifView13);
        //14
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z47).into(gifView14);
        //15
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z70).into(gifView15);

        //GIF - secs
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

        //Pinchar en 15 ejercicios
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        //Guardar datos para eviar a cada actividad
        //1
        String titu01 = getString(R.string.z20);
        // Title, description and preview source are kept in effectively final locals so the
        // anonymous click listeners below can capture them; each triple uses the same resources as
        // the matching visible row.
        String des01 = getString(R.string.Desc_z20);
        String g01 = Gifs.z20;

        //2
        String titu02 = getString(R.string.z24);
        String des02 = getString(R.string.Desc_z24);
        String g02 = Gifs.z24;

        //3
        String titu03 = getString(R.string.z25);
        String des03 = getString(R.string.Desc_z25);
        String g03 = Gifs.z25;

        //4
        String titu04 = getString(R.string.z26);
        String des04 = getString(R.string.Desc_z26);
        String g04 = Gifs.z26;

        //5
        String titu05 = getString(R.string.z27);
        String des05 = getString(R.string.Desc_z27);
        String g05 = Gifs.z27;

        //6
        String titu06 = getString(R.string.z29);
        String des06 = getString(R.string.Desc_z29);
        String g06 = Gifs.z29;

        //7
        String titu07 = getString(R.string.z30);
        String des07 = getString(R.string.Desc_z30);
        String g07 = Gifs.z30;

        //8
        String titu08 = getString(R.string.z31);
        String des08 = getString(R.string.Desc_z31);
        String g08 = Gifs.z31;

        //9
        String titu09 = getString(R.string.z35);
        String des09 = getString(R.string.Desc_z35);
        String g09 = Gifs.z35;

        //10
        String titu10 = getString(R.string.z36);
        String des10 = getString(R.string.Desc_z36);
        String g10 = Gifs.z36;

        //11
        String titu11 = getString(R.string.z39);
        String des11 = getString(R.string.Desc_z39);
        String g11 = Gifs.z39;

        //12
        String titu12 = getString(R.string.z45);
        String des12 = getString(R.string.Desc_z45);
        String g12 = Gifs.z45;

        //13
        String titu13 = getString(R.string.z46);
        String des13 = getString(R.string.Desc_z46);
        String g13 = Gifs.z46;

        //14
        String titu14 = getString(R.string.z47);
        String des14 = getString(R.string.Desc_z47);
        String g14 = Gifs.z47;

        //15
        String titu15 = getString(R.string.z70);
        String des15 = getString(R.string.Desc_z70);
        String g15 = Gifs.z70;


        //1
        layout01.setOnClickListener(new View.OnClickListener() {
            // Both flags are set before leaving so a running countdown stops on its next tick and
            // cannot reach onFinish and start M1 while DetailActCls is open. Nothing restarts it
            // on return; the continue button has to call start() again. The same steps repeat in
            // each of the fifteen listeners.
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // A fixed identifier string is sent under "video"; each listener passes its own.
                intent.putExtra("video", "cGd6TOb4q1I");
                startActivity(intent);
            }
        });

        //2
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "Dimhm8K_8T0");
                startActivity(intent);
            }
        });

        //3
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "5aByLdI89G0");
                startActivity(intent);
            }
        });

        //4
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "G0eYxz1su6s");
                startActivity(intent);
            }
        });

        //5
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "kR7dpUDUtXc");
                startActivity(intent);
            }
        });

        //6
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YQVcMTwQ0Jw");
                startActivity(intent);
            }
        });

        //7
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "uFcrpTqOOzQ");
                startActivity(intent);
            }
        });

        //8
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "DXePV3AtvkU");
                startActivity(intent);
            }
        });

        //9
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "BOc-AiqYbpA");
                startActivity(intent);
            }
        });

        //10
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eeswH9_hBGk");
                startActivity(intent);
            }
        });

        //11
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        //12
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });

        //13
        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "udBYUk9Hyro");
                startActivity(intent);
            }
        });

        //14
        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "D7rwphgy1kY");
                startActivity(intent);
            }
        });

        //15
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                //Enviar datos a DetailAct
                Intent intent = new Intent(C1ActM4.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "loYlX3awwt0");
                startActivity(intent);
            }
        });


        //Guardar Estado subscripcion
        boolean monthly_subscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        //BANNERS Google ========================================================

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs asynchronously and the callback is empty, so nothing here waits for
        // it before the banner load is posted.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //TEST devices
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applied before any AdRequest is built in loadBanner, so the listed test device id covers
        // every banner request from this screen.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Eliminar banner si es subscripcion Mensual
        if(monthly_subscribed == true){
            // Only visibility depends on the subscription; the posted runnable below still creates
            // and loads a banner into the container either way.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // post runs the runnable after the current layout pass, so
                    // adContainerView.getWidth() in getAdSize sees a measured width instead of 0.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //TIEMPOS ================================================================

        //CountDownTimer
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so the filled part shrinks from the opposite
        // end as progress counts down.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The start prompt stays until the first live tick clears it.
        textView2.setText(R.string.start);

        //TextToSpeech
        ttsManager = new TTSManager();
        // Created once here; every spoken cue in this class goes through initQueue on this same
        // manager.
        ttsManager.init(this);


        // Controles ================================================================
        //CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isCanceled is set before finish() so a running timer cancels itself instead of
                // firing onFinish and starting M1 after the user has left; Cl1Act is then started
                // explicitly.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Cl1Act.class);
                startActivity(intent);
            }
        });

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only pauses; the timer stays stopped after the share chooser closes until the
                // continue button is tapped.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // createChooser shows the system picker every time instead of reusing a remembered
                // default app.
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //Menu
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set before the dialog is built, and dismissing the dialog does not
                // resume the timer.
                isPaused = true;
                new DialogMenu(C1ActM4.this);
            }
        });

        //Editar
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;

                // Pausing first makes the countdown stop on its next tick while the settings
                // screen is shown.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //PREFs
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        //Controles ground
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            // Continue both starts and resumes, since start() clears both flags and runs from
            // timeRemaining.
            @Override
            public void onClick(View v) {
                //Iniciamos TIEMPO
                start();
            }
        });
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause cue is spoken only when "voz" is on (default true); the pause itself
                // always happens.
                if (sharedPref.getBoolean("voz", true)) {
                    String text_s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text_s);
                }

                //Ponemos en pausa
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent once all views and listeners are set up.
        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, cancels any previous timer and starts a new one from timeRemaining
     * with a 100 ms step. Example: the first start from 10000 ms shows 10 and sets progress 100,
     * then counts down; paused at 6400 ms, timeRemaining stays 6400, so the next start() resumes
     * showing 6 with progress 64.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        long millisInFuture = timeRemaining;

        // Cancelling first stops an older timer from ticking alongside the new one when continue
        // is tapped twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick rechecks the shared flags, so any code that set isPaused or
                // isCanceled stops the timer here; on that path timeRemaining is not updated and
                // keeps the last live value.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 9950 ms shows 9 and the final second shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Example: 7350 ms left gives progress 73, matching the 100 maximum reached at
                    // 10000 ms.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel set after the last tick still blocks the cues and the switch
                // to M1.
                if (isPaused || isCanceled) {
                    return;
                }
                //1 Control de si el silbato esta encendido
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays only when "pito" is on, default true.
                    SoundPool.playWhistle(getApplicationContext());
                }

                //2 Control de si el sonido esta encendido
                if (sharedPref.getBoolean("voz", true)) {
                    // When "voz" is on, the cue spoken at the end is the z20 string resource.
                    String text_s = getResources().getString(R.string.z20);
                    ttsManager.initQueue(text_s);
                }
                progressBar.setProgress(0);

                //CAMBIAR DE ACTIVIDAD / FINISH
                Intent intent = new Intent(C1ActM4.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0); //0 for no animation
                finishAffinity();
            }
        }.start();


        //1.- Control de si el sonido esta encendido
        if (sharedPref.getBoolean("voz", true)) {
            // Queued after the timer starts and on every start() call, resumes included, whenever
            // "voz" is on.
            String text_s = getResources().getString(R.string.start2);
            ttsManager.initQueue(text_s);
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as the close button: cancel the timer first, then finish and start Cl1Act.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Cl1Act.class);
        startActivity(intent);
    }

    /**
     * Builds and shows the menu dialog inside its constructor, so callers only create an instance
     * and drop it; as an inner class it reads the subscription flag and starts activities through
     * the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // requestWindowFeature has to run before setContentView, so the title is removed
            // before the layout is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back dismisses the dialog as well as the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            //Boton Cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Read each time the menu opens, so a subscription saved after onCreate already hides
            // the Pro button.
            boolean monthly_subscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

            //Ocultar boton Pro si tiene subscripcion Mensual
            if (monthly_subscribed) {
                buttonPro.setVisibility(View.GONE);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Starts SubsActivity from the application context without dismissing the
                    // dialog first.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens a fixed developer page address with ACTION_VIEW, handled by whichever
                    // app the system picks for that address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);

                }
            });

            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // between the two.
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
        // Destroys the banner, then sets isCanceled so a timer still running after the screen is
        // gone cancels on its next tick and cannot start M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called once, from the runnable posted in onCreate. A fresh AdView replaces anything in the
     * container, and its size has to be set before loadAd is called.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves this banner as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns immediately; the banner fills in when the request completes.
        adView.loadAd(adRequest);
    }

    /**
     * Gets ad size based on device and orientations.
     */
    private AdSize getAdSize() {
        // Converts the container width from pixels to dp, the unit the adaptive banner size takes.
        // Example: a 1080 px container at density 2.75 gives 392.7, truncated to 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0, as when the container has not been laid out or is GONE, falls back to
            // the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive size whose height the SDK picks for this width in the
        // current orientation, which here is always portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

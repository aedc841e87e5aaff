/*
 * Shows one fixed routine of fifteen suspension exercises, each row with a name, an animation and
 * a duration label, and runs a ten-second lead-in countdown before handing off to the first
 * workout screen. onCreate fills the rows and wires the taps: a row opens a detail screen, the
 * control buttons start or pause the countdown, and the header buttons close, share, open settings
 * or open a menu dialog. The countdown state lives in timeRemaining and the isPaused and
 * isCanceled flags, which every tick reads. Setting either flag makes the next tick cancel the
 * timer, and start() builds a new timer from the last remaining time. A countdown that ends
 * uninterrupted may whistle and speak, then launches MainActivity1. A banner ad is sized after
 * layout and hidden when the monthly subscription flag in preferences is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno6 extends AppCompatActivity {
    /**
     * Log tag used only for the ads SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences store that holds the subscription flags, keyed by the
     * SubsActivity ids. It is separate from the default preferences that hold the "voz" and "pito"
     * switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //ads
    private AdView adView;
    /**
     * Ad unit given to the AdView that loadBanner creates. Each call creates a new AdView with
     * this unit.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holder for the banner, looked up in onCreate. Its measured width decides the banner size in
     * getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Text-to-speech helper created and initialised in onCreate. It is used by the pause button,
     * by start() and by the timer's onFinish to queue spoken phrases.
     */
    private TTSManager ttsManager = null;

    /**
     * Countdown bar that the timer ticks update. It is rotated 180 degrees in onCreate.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left in the countdown, written on every uncancelled tick.
     */
    private TextView textView;

    /**
     * Stop flags checked by both timer callbacks. Either one being true makes the next onTick
     * cancel the timer and makes onFinish return early. Only start() clears them. Row taps, the
     * close button, back and onDestroy set isCanceled, and pause, share, menu and edit set
     * isPaused.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Current countdown. It stays null until the first start() and is replaced, after cancelling
     * the old one, on every later start().
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000. Each uncancelled tick overwrites it, so
     * after a pause the next start() resumes from the last ticked value, for example 6300 ms
     * rather than 10000.
     */
    private long timeRemaining = 10000; // 10 segundos
    /**
     * Prompt label that shows the start text until the first tick clears it.
     */
    private TextView textView2;
    /**
     * Default preferences, read for the "voz" (speech) and "pito" (whistle) switches, each of
     * which counts as on when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the PREF_FILE store on the application context. Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call opens the store and returns a new editor, so the caller must commit or apply
        // it itself.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads one subscription flag by its SKU key. A key that was never written reads as false, so
     * a fresh install shows ads and the PRO button.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemSku) {
        return getPreferenceObject().getBoolean(subscribeItemSku, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemSku, boolean value) {
        // commit writes synchronously on the calling thread. Its boolean result is not checked.
        getPreferenceEditObject().putBoolean(subscribeItemSku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
//Imagen
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
//Contenido
        TextView titulo = findViewById(R.id.titulo);
        // The header image, title and description are fixed resources for this single routine.
        titulo.setText(R.string.dia11);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12); //desc
//rutina
        TextView text01 = findViewById(R.id.text01);
        // The fifteen rows are index-aligned across five blocks: textNN, gifNN, secsNN,
        // layoutEjerNN and tituNN, desNN and gNN must all name the same exercise. Changing one row
        // means editing it in every block. Some exercises repeat, such as trx_01 at rows 1 and 9
        // and trx_20 at rows 5 and 13.
        text01.setText(R.string.trx_01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_02);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_17);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_20);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_02);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_03);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_04);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_20);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_05);
//Gifs
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each Gifs value asynchronously into its view, tied to this activity's
        // lifecycle.
        Glide.with(this).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gif15);
//INICIO timer
        TextView secs01 = findViewById(R.id.secs01);
        // These duration labels are display text only. The countdown in this class runs on
        // timeRemaining and never reads them.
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
//FIN timer

//Actividades para tags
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
//Titulo de Actividades
        String titu01 = getString(R.string.trx_01);
        String des01 = getString(R.string.trx_01);
        String g01 = Gifs.trx_01;
        String titu02 = getString(R.string.trx_02);
        String des02 = getString(R.string.trx_02);
        String g02 = Gifs.trx_02;
        String titu03 = getString(R.string.trx_17);
        String des03 = getString(R.string.trx_17);
        String g03 = Gifs.trx_17;
        String titu04 = getString(R.string.trx_07);
        String des04 = getString(R.string.trx_07);
        String g04 = Gifs.trx_07;
        String titu05 = getString(R.string.trx_20);
        String des05 = getString(R.string.trx_20);
        String g05 = Gifs.trx_20;
        String titu06 = getString(R.string.trx_11);
        String des06 = getString(R.string.trx_11);
        String g06 = Gifs.trx_11;
        String titu07 = getString(R.string.trx_15);
        String des07 = getString(R.string.trx_15);
        String g07 = Gifs.trx_15;
        String titu08 = getString(R.string.trx_02);
        String des08 = getString(R.string.trx_02);
        String g08 = Gifs.trx_02;
        String titu09 = getString(R.string.trx_01);
        String des09 = getString(R.string.trx_01);
        String g09 = Gifs.trx_01;
        String titu10 = getString(R.string.trx_03);
        String des10 = getString(R.string.trx_03);
        String g10 = Gifs.trx_03;
        String titu11 = getString(R.string.trx_22);
        String des11 = getString(R.string.trx_22);
        String g11 = Gifs.trx_22;
        String titu12 = getString(R.string.trx_04);
        String des12 = getString(R.string.trx_04);
        String g12 = Gifs.trx_04;
        String titu13 = getString(R.string.trx_20);
        String des13 = getString(R.string.trx_20);
        String g13 = Gifs.trx_20;
        String titu14 = getString(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 = Gifs.trx_07;
        String titu15 = getString(R.string.trx_05);
        String des15 = getString(R.string.trx_05);
        String g15 = Gifs.trx_05;

        //Codigo para Actividades
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // Setting both flags makes the running timer cancel itself on its next tick, so it does
        // not finish and jump to MainActivity1 while the detail screen is open. The remaining time
        // is kept for the next start().
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video id is passed as a plain string under the key "video". Rows with the
                // same exercise, such as 1 and 9, pass the same id.
                intent.putExtra("video", "zo6UENcKIsg"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "S8EtXsz4uhk"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "bbwHnc35guY"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "s-ImSgX1Fl4"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "66fminpAxmw"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "Fk57kheTfgQ"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "1vX7DHlMyOo"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "S8EtXsz4uhk"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "zo6UENcKIsg"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "71elshiqis0"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "llKOsz8iqDg"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "YydaGr2-88o"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "66fminpAxmw"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4"); //codigo de tubevideo
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Le_HtGd7_SU"); //codigo de tubevideo
                startActivity(intent);
            }
        });
//Ads
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts ads SDK initialisation with an empty completion callback. The banner request
        // later in onCreate does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device ids as test devices for every later ad request in the process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);
        // Hides the banner area when the monthly flag is true and shows it otherwise. The biyearly
        // and yearly flags play no part here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);
        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
//END ADS
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips it end to end, so the filled part sits at the
        // opposite side as the progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The prompt stays until the first tick of start() blanks it.
        textView2.setText(R.string.start);
//para la voz
        ttsManager = new TTSManager();
        // Speech is set up here, before any button that can queue a phrase is wired.
        ttsManager.init(this);

        //botones finales
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close cancels the countdown, ends this screen and opens the level list. isCanceled keeps
        // a pending onFinish from launching the workout afterwards.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));

            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // Only pausing is needed here, since the chooser leaves this activity alive and a later
        // continue resumes from timeRemaining.
        isPaused = true;
        //for share
                String sharebody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent2 = new Intent();
                intent2.setAction(android.content.Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_TEXT, sharebody);
                startActivity(Intent.createChooser(intent2, "Share with"));

            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open Dialog Menu
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // does not need to be kept.
                DialogMenu dialog = new DialogMenu(Clase6Nivel1Entreno6.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pauses the countdown while settings are open. The "voz" and "pito" preferences
                // are read again at each use, so a change takes effect without restarting this
                // screen.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
//botones funciones
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar= findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new countdown, or resumes one, from the stored remaining time.
                start();

            }
        });
        ImageView pausa= findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // audio
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text3 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text3);
                }
                // The timer is not cancelled here. The next onTick sees the flag and cancels it,
                // so timeRemaining keeps the value from the last full tick.
                isPaused = true;
            }
        });
        // Hands the launching intent to onNewIntent. This class has no override of it, so the
        // inherited handling applies.
        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, replaces any existing timer with a new one built from timeRemaining,
     * and queues the start phrase. Pressing continue repeatedly never leaves two timers running,
     * because the old one is cancelled first.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        
        // Agregar la llamada a CountDownTimer con la duración actual
        long timeRemaining = this.timeRemaining; // Almacenar el tiempo restante
        // Inicializa el CountDownTimer con el tiempo restante
        if (countDownTimer != null) {
            // Cancelling first stops an older timer from ticking alongside the new one and
            // updating the same views.
            countDownTimer.cancel();
        }
        // Counts down from the stored remaining milliseconds, with 100 as the tick interval
        // argument.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // A flag set since the last tick stops the countdown here, leaving the field at
                // its last value so start() can resume.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds left: 6300 ms shows 6, and anything
                    // under 1000 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms, so a full 10000 ms countdown starts at 100 and
                    // 2500 ms left gives 25.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Actualiza el tiempo restante en el campo de la actividad
                    Clase6Nivel1Entreno6.this.timeRemaining = millisUntilFinished;
                }
            }

            // Runs when the countdown reaches zero. It returns early if a stop flag was set, so a
            // paused, cancelled or destroyed screen never advances to the workout.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false.
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // audio
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    // Announces the first exercise of the routine, the same trx_01 string as row
                    // 1.
                    String text1 = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(text1);
                }
                // Empties the bar before leaving, since the last tick may have stopped just above
                // zero.
                progressBar.setProgress(0);
                // Ir a Actividad 1
                // Crear el objeto Intent
                Intent intent = new Intent(Clase6Nivel1Entreno6.this, MainActivity1.class);
                // Iniciar la actividad
                startActivity(intent);
                // Finalizar la actividad actual
                overridePendingTransition(0, 0);
                // Finishes this activity and every activity below it in the task with the same
                // affinity, so Back from MainActivity1 does not return to this countdown or the
                // screens before it.
                finishAffinity();
            }
        }.start();
        // The start phrase is queued right after the timer starts, on every start(), including
        // each resume after a pause.
        boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            String text3 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text3);
        }
    }
    /**
     * Back behaves like the close button: it cancels the countdown, ends this screen and opens the
     * level list instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in each
        // lifecycle forward.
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
        // Setting isCanceled makes any timer callback that is still pending after destruction
        // cancel or return without touching views or starting MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView, puts it in the container and requests an ad sized for the container's
     * width.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a second call replaces the banner instead of stacking
        // two.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size whose width is given in dp. The container's pixel
     * width is used, with the screen width as a fallback.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The width reads 0 when the container has not been laid out or is GONE, as it is for
        // monthly subscribers. In that case the full screen width in pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this dp width in the current orientation, which is
        // portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The menu dialog. As an inner class it calls the activity's preference lookup and
     * startActivity directly. Its constructor does all the work and shows the dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            //Set up dialog
            final Dialog dialog = new Dialog(context);
            // Removing the title must happen before setContentView, because window features cannot
            // be requested once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape and edges show
            // instead of the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerr = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPRO = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Monthly subscribers get the PRO button removed from the dialog. Otherwise the button
            // stays visible and opens SubsActivity.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
                buttonPRO.setVisibility(View.GONE);
            else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            buttonPRO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store listing page in whatever app handles the view
                    // intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Show dialog
            dialog.show();
        }
    }}

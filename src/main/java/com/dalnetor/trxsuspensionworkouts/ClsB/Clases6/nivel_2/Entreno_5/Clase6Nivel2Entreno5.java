/*
 * Shows one workout day as a fixed list of fifteen exercises and runs a ten-second countdown
 * before the workout screen opens. Each row gets a title, a Glide-loaded animated image and a "40"
 * label, and tapping a row opens a detail screen. The continue button calls start(), which runs a
 * CountDownTimer from timeRemaining. The pause, cancel and navigation handlers only set the
 * isPaused and isCanceled flags, and the next tick sees them and cancels the timer, so a later
 * start() resumes from the last recorded time. An uninterrupted finish may whistle and speak, then
 * opens MainActivity1 and finishes the task's activities below it. A banner ad is loaded after
 * layout, and its container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel2Entreno5 extends AppCompatActivity {

    /**
     * The progress bar and the two timer labels are written only from the countdown's onTick and
     * onFinish, once onCreate has looked them up.
     */
    private ProgressBar progressBar;
    private TextView textView, textView2;

    /**
     * Flags shared by every click handler and the countdown. onTick checks them on each tick, and
     * start() is the only place that clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the running timer, so start() can cancel it before creating another.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still left in the countdown, starting at 10,000. Each active tick overwrites
     * it, and it is never reset, so pressing continue after a pause resumes from the stored value
     * instead of from ten seconds.
     */
    private long timeRemaining = 10000L;

    /**
     * Created and initialised in onCreate, before any handler can queue speech on it.
     */
    private TTSManager ttsManager = null;

    /**
     * Default preferences holding the voice ("voz") and whistle ("pito") switches, which both
     * default to true. These are separate from the PREF_FILE store used for subscription flags.
     */
    SharedPreferences sharedPref;

    /**
     * Name of the private preference file (mode 0) where subscription flags are stored as booleans
     * keyed by product id.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Each call fetches the named preference file from the application context, so it does not
     * depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();

        return editor;
    }

    /**
     * Returns the stored subscription flag for the given id, or false when nothing has been saved
     * under it.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(sku,false);
    }

    /**
     * commit() writes the flag synchronously, so a read made right after this call sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(sku, value).commit();
    }

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";


    /**
     * Builds the whole screen: the fixed exercise list and its row click handlers, the banner
     * setup, the timer views, speech, the toolbar buttons and the continue and pause controls. No
     * countdown runs until continue is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the screen to portrait keeps the activity from being recreated on rotation,
        // which would otherwise lose the timer state held in its fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // The fifteen rows are filled in a fixed exercise order: row 01 shows trx_11, row 02
        // trx_15, row 03 trx_02, row 04 trx_01, rows 05 to 12 show trx_03 to trx_10, and rows 13
        // to 15 show trx_12 to trx_14. The gifs, the detail extras and the video ids below follow
        // this same order, so they must be changed together.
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

        // Glide loads each image asynchronously into its view and ties the request to this
        // activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.trx_09)
                .into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.trx_10)
                .into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.trx_12)
                .into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.trx_13)
                .into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.trx_14)
                .into(gif15);

        // These "40" labels are display text only. The countdown duration comes from
        // timeRemaining, not from these values.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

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

        // Per-row extras are computed once here. The anonymous listeners below capture these
        // effectively final locals, so each click sends the values fixed during onCreate.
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

        // Every row handler follows the same pattern. Setting both flags makes the next countdown
        // tick cancel the timer, and timeRemaining keeps its value for a later start(). The
        // handler then opens DetailActCls with the "titulo", "desc", "gif" and "video" extras for
        // that row.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu01);
                Deta.putExtra("desc", des01);
                Deta.putExtra("gif", g01);
                // The video extra is a literal id passed through unchanged. Each row carries its
                // own id.
                Deta.putExtra("video", "Fk57kheTfgQ");
                startActivity(Deta);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu02);
                Deta.putExtra("desc", des02);
                Deta.putExtra("gif", g02);
                Deta.putExtra("video", "1vX7DHlMyOo");
                startActivity(Deta);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu03);
                Deta.putExtra("desc", des03);
                Deta.putExtra("gif", g03);
                Deta.putExtra("video", "S8EtXsz4uhk");
                startActivity(Deta);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu04);
                Deta.putExtra("desc", des04);
                Deta.putExtra("gif", g04);
                Deta.putExtra("video", "zo6UENcKIsg");
                startActivity(Deta);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu05);
                Deta.putExtra("desc", des05);
                Deta.putExtra("gif", g05);
                Deta.putExtra("video", "71elshiqis0");
                startActivity(Deta);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu06);
                Deta.putExtra("desc", des06);
                Deta.putExtra("gif", g06);
                Deta.putExtra("video", "YydaGr2-88o");
                startActivity(Deta);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu07);
                Deta.putExtra("desc", des07);
                Deta.putExtra("gif", g07);
                Deta.putExtra("video", "Le_HtGd7_SU");
                startActivity(Deta);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu08);
                Deta.putExtra("desc", des08);
                Deta.putExtra("gif", g08);
                Deta.putExtra("video", "k7OD8v9VTC8");
                startActivity(Deta);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu09);
                Deta.putExtra("desc", des09);
                Deta.putExtra("gif", g09);
                Deta.putExtra("video", "s-ImSgX1Fl4");
                startActivity(Deta);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu10);
                Deta.putExtra("desc", des10);
                Deta.putExtra("gif", g10);
                Deta.putExtra("video", "puC1GZkIyxA");
                startActivity(Deta);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu11);
                Deta.putExtra("desc", des11);
                Deta.putExtra("gif", g11);
                Deta.putExtra("video", "YzOvnvRDBLQ");
                startActivity(Deta);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu12);
                Deta.putExtra("desc", des12);
                Deta.putExtra("gif", g12);
                Deta.putExtra("video", "X4llxIUyG6s");
                startActivity(Deta);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu13);
                Deta.putExtra("desc", des13);
                Deta.putExtra("gif", g13);
                Deta.putExtra("video", "0ClPx1LCoBg");
                startActivity(Deta);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu14);
                Deta.putExtra("desc", des14);
                Deta.putExtra("gif", g14);
                Deta.putExtra("video", "q9oUsnOHtME");
                startActivity(Deta);
            }
        });

        // The last row is wired like the others, with its own extras and video id.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent Deta = new Intent(Clase6Nivel2Entreno5.this, DetailActCls.class);
                Deta.putExtra("titulo", titu15);
                Deta.putExtra("desc", des15);
                Deta.putExtra("gif", g15);
                Deta.putExtra("video", "fb1c0VB7pAc");
                startActivity(Deta);
            }
        });

        //Banner Start ----------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialisation callback is empty. The banner request below does not wait for
        // initialisation to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ids in the SDK-wide request configuration, which applies to
        // the ad requests made afterwards.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is consulted here. When it is true, the ad container
        // is hidden, although loadBanner is still posted below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container's queue delays loadBanner until after the first layout pass, so
        // getAdSize can read the container's measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //Banner End ----------------------

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees mirrors it, so the shrinking progress values set by
        // onTick drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this label.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close sets only isCanceled, which is enough for the next tick to stop the timer. It then
        // finishes this screen and reopens the level screen, the same as the back key.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses. The countdown stops on its next tick, and continue resumes
                // it from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu dialog. The DialogMenu object is not kept, because its
                // constructor shows the dialog immediately.
                isPaused = true;
                new DialogMenu(Clase6Nivel2Entreno5.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(
                        getApplication(),
                        UserSettingsActivity.class
                ));
            }
        });

        // Assigned here in onCreate, before any click can run, so the continue and pause handlers
        // and the timer callbacks can read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        // Continue always goes through start(), which clears both flags and builds a new timer
        // from the stored remaining time.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause announcement is queued before the flag is set. The timer itself stops
                // only on its next tick, up to about 100 ms later, when onTick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Resumes or begins the countdown. It clears both flags, cancels any previous timer so that
     * two timers never write to the same views, and creates a new timer for timeRemaining with a
     * 100 ms tick interval. The start text is spoken after the timer has been started.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            // An active tick updates the labels, the progress and timeRemaining. A tick that finds
            // either flag set cancels the timer instead and leaves timeRemaining at the previous
            // tick's value, so resuming restarts from at most one interval earlier.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9,999 ms shows "9" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is the remaining time in tenths of a second. For example, 10,000 ms
                    // gives 100 and 4,500 ms gives 45.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against the countdown ending while the screen is paused or canceled, so
                // the screen never advances from a stopped state.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken name comes from the same resource as the first row's title.
                    String name = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(name);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno5.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 and 0 suppresses the transition animation. finishAffinity() then
                // finishes this activity and those below it in the task that share its affinity,
                // so back from MainActivity1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start announcement is queued on every start() call, including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String startText = getResources().getString(R.string.start2);
            ttsManager.initQueue(startText);
        }
    }

    @Override
    public void onBackPressed() { //android button
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle forward checks it
        // first.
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
        // The banner is destroyed before super.onDestroy(). Setting isCanceled makes any tick that
        // is still scheduled cancel the timer instead of writing to the views.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces whatever the container holds with a fresh AdView, sizes it for the container's
     * width and requests one ad with default request options.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for an adaptive
     * anchored banner. For example, 1,080 px at density 2.75 gives (int) 392.7, which is 392. When
     * the container is not measured or is gone, its width is 0 and the full screen width is used
     * instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is an inner class, so it can read the activity's subscription flags and call
     * startActivity. The constructor builds the dialog and shows it at once.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key dismiss the dialog without using buttonCerrar.
            dialog.setCancelable(true);
            // The transparent window background means only the dialog layout's own drawing is
            // visible around its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });

            // Only the monthly flag changes anything here: buttonPro is hidden when it is true and
            // stays visible otherwise.
            if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                    if(!getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                    }
                }
            }else{
                buttonPro.setVisibility(View.GONE);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The application context is used only to build the intent. The activity is
                    // started from the enclosing activity.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }

            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_VIEW with a web URI lets the system pick an app that can handle it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }

            });

            // show() is the last step, so all the listeners and the visibility change are in place
            // before the user can interact with the dialog.
            dialog.show();
        }
    }//Fin dialogo

}

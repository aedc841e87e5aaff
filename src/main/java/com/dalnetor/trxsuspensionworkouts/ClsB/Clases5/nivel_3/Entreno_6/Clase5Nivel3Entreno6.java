/*
 * Shows one fixed suspension-training routine as fifteen exercise rows and runs a short get-ready
 * countdown before handing off to the workout screen. onCreate fills the rows with strings and
 * GIFs and links each row to a detail screen. It also sets up a banner ad that is hidden for
 * monthly subscribers, wires the toolbar buttons, and makes the continue button call start().
 * start() and the countdown callbacks share isPaused, isCanceled and timeRemaining: any handler
 * that raises a flag makes the next tick cancel the timer, and timeRemaining lets a later start()
 * resume from where it stopped. When the countdown ends with no flag raised, it plays optional
 * sound and voice cues, opens MainActivity1 and finishes the task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * A single screen whose timer state lives in instance fields, so every handler and the countdown
 * callbacks read and write the same flags.
 */
public class Clase5Nivel3Entreno6 extends AppCompatActivity {

    /**
     * Log tag used only for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    // The AdView to show banner ad.
    private AdView adView;
    /**
     * Holds the banner. It is filled by loadBanner and is gone or visible depending on the stored
     * monthly subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * Ad unit passed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Countdown bar. Each live tick sets it to millisUntilFinished / 100, and onFinish sets it to
     * 0.
     */
    private ProgressBar progressBar;
    /**
     * textView shows the whole seconds left. textView2 shows the start prompt until the first live
     * tick clears it.
     */
    private TextView textView,textView2;

    /**
     * Created and initialised in onCreate, so start(), the pause button and onFinish can speak
     * only after onCreate has run.
     */
    private TTSManager ttsManager = null;

    /**
     * Raised by any handler that should stop the countdown but keep its progress. The timer checks
     * it on every tick and again at finish.
     */
    private boolean isPaused = false;
    /**
     * Raised when leaving or switching screens (close, back, destroy, row tap). The timer checks
     * it the same way as isPaused, and start() clears both flags.
     */
    private boolean isCanceled = false;
    /**
     * The timer currently in use, kept so that start() can cancel it before creating a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10,000 at first. Each live tick overwrites it, so a
     * start() after a pause resumes from the last value, for example 6,300 instead of 10,000.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences: the "voz" key gates speech and the "pito" key gates the whistle.
     */
    private SharedPreferences sharedPref;
    /**
     * A separate preference file that holds subscription flags, distinct from the default
     * preferences kept in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //SharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used, so every call reaches
        // the same file regardless of which screen asks.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //SubScriptionItemIds PreferenceValue
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored flag counts as not subscribed and
        // sees the banner.
        return getPreferenceObject().getBoolean(key, false);
    }

    //SubScriptionItemIds PreferenceSave
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously, and its boolean success result is discarded here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Iniciamos  la orientacion en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Inicializamos la vista pasandole el layout donde está contenida
        setContentView(R.layout.activity_clase);

        //Inicializamos las variables iniciales con las cadenas de texto(resValues)
        final String tituloClase = getString(R.string.dia11);
        // Each row's text is fetched once from resources. Several resources repeat, for example
        // trx_02 for rows 2 and 8, trx_01 for rows 1 and 9, and trx_20 for rows 5 and 13.
        final String descClase = getString(R.string.Desc_clases_b_12);
        final String text01 = getString(R.string.trx_01);
        final String text02 = getString(R.string.trx_02);
        final String text03 = getString(R.string.trx_17);
        final String text04 = getString(R.string.trx_07);
        final String text05 = getString(R.string.trx_20);
        final String text06 = getString(R.string.trx_11);
        final String text07 = getString(R.string.trx_15);
        final String text08 = getString(R.string.trx_02);
        final String text09 = getString(R.string.trx_01);
        final String text10 = getString(R.string.trx_03);
        final String text11 = getString(R.string.trx_22);
        final String text12 = getString(R.string.trx_04);
        final String text13 = getString(R.string.trx_20);
        final String text14 = getString(R.string.trx_07);
        final String text15 = getString(R.string.trx_05);

        // Header image for this class; the title and description below come from the same fixed
        // resources on every launch.
        ImageView imagen = findViewById(R.id.image);

        //Creamos los objetos y la vinculación con las etiquetas XML (textViews)
        TextView titulo = findViewById(R.id.titulo);
        TextView desc = findViewById(R.id.desc);
        TextView text01Ejer = findViewById(R.id.text01);
        TextView text02Ejer = findViewById(R.id.text02);
        TextView text03Ejer = findViewById(R.id.text03);
        TextView text04Ejer = findViewById(R.id.text04);
        TextView text05Ejer = findViewById(R.id.text05);
        TextView text06Ejer = findViewById(R.id.text06);
        TextView text07Ejer = findViewById(R.id.text07);
        TextView text08Ejer = findViewById(R.id.text08);
        TextView text09Ejer = findViewById(R.id.text09);
        TextView text10Ejer = findViewById(R.id.text10);
        TextView text11Ejer = findViewById(R.id.text11);
        TextView text12Ejer = findViewById(R.id.text12);
        TextView text13Ejer = findViewById(R.id.text13);
        TextView text14Ejer = findViewById(R.id.text14);
        TextView text15Ejer = findViewById(R.id.text15);

        //Completamos la vista con los datos.
        imagen.setImageResource(R.drawable.clases_b_05);
        titulo.setText(tituloClase);
        desc.setText(descClase);
        text01Ejer.setText(text01);
        text02Ejer.setText(text02);
        text03Ejer.setText(text03);
        text04Ejer.setText(text04);
        text05Ejer.setText(text05);
        text06Ejer.setText(text06);
        text07Ejer.setText(text07);
        text08Ejer.setText(text08);
        text09Ejer.setText(text09);
        text10Ejer.setText(text10);
        text11Ejer.setText(text11);
        text12Ejer.setText(text12);
        text13Ejer.setText(text13);
        text14Ejer.setText(text14);
        text15Ejer.setText(text15);

        // Glide loads each Gifs source into its GifImageView. Because it is bound to this
        // activity, loads stop with the activity's lifecycle. The order of these calls mirrors the
        // text01 to text15 rows.
        GifImageView imageGif01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(imageGif01);
        GifImageView imageGif02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(imageGif02);
        GifImageView imageGif03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_17)
                .into(imageGif03);
        GifImageView imageGif04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(imageGif04);
        GifImageView imageGif05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_20)
                .into(imageGif05);
        GifImageView imageGif06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_11)
                .into(imageGif06);
        GifImageView imageGif07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_15)
                .into(imageGif07);
        GifImageView imageGif08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(imageGif08);
        GifImageView imageGif09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(imageGif09);
        GifImageView imageGif10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(imageGif10);
        GifImageView imageGif11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.trx_22)
                .into(imageGif11);
        GifImageView imageGif12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.trx_04)
                .into(imageGif12);
        GifImageView imageGif13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.trx_20)
                .into(imageGif13);
        GifImageView imageGif14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(imageGif14);
        GifImageView imageGif15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.trx_05)
                .into(imageGif15);

        // Every row shows the same fixed 45. These labels are display only; the countdown never
        // reads them.
        TextView secs01Ejer = findViewById(R.id.secs01);
        secs01Ejer.setText("45");
        TextView secs02Ejer = findViewById(R.id.secs02);
        secs02Ejer.setText("45");
        TextView secs03Ejer = findViewById(R.id.secs03);
        secs03Ejer.setText("45");
        TextView secs04Ejer = findViewById(R.id.secs04);
        secs04Ejer.setText("45");
        TextView secs05Ejer = findViewById(R.id.secs05);
        secs05Ejer.setText("45");
        TextView secs06Ejer = findViewById(R.id.secs06);
        secs06Ejer.setText("45");
        TextView secs07Ejer = findViewById(R.id.secs07);
        secs07Ejer.setText("45");
        TextView secs08Ejer = findViewById(R.id.secs08);
        secs08Ejer.setText("45");
        TextView secs09Ejer = findViewById(R.id.secs09);
        secs09Ejer.setText("45");
        TextView secs10Ejer = findViewById(R.id.secs10);
        secs10Ejer.setText("45");
        TextView secs11Ejer = findViewById(R.id.secs11);
        secs11Ejer.setText("45");
        TextView secs12Ejer = findViewById(R.id.secs12);
        secs12Ejer.setText("45");
        TextView secs13Ejer = findViewById(R.id.secs13);
        secs13Ejer.setText("45");
        TextView secs14Ejer = findViewById(R.id.secs14);
        secs14Ejer.setText("45");
        TextView secs15Ejer = findViewById(R.id.secs15);
        secs15Ejer.setText("45");

        //Creamos los objetos "LinearLayout" y la vinculación con las etiquetas XML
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

        //Inicializamos las variables CONT con las cadenas de texto(resValues)
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;
        final String titu02 = getString(R.string.trx_02);
        final String des02 = getString(R.string.trx_02);
        final String g02 = Gifs.trx_02;
        final String titu03 = getString(R.string.trx_17);
        final String des03 = getString(R.string.trx_17);
        final String g03 = Gifs.trx_17;
        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;
        final String titu05 = getString(R.string.trx_20);
        final String des05 = getString(R.string.trx_20);
        final String g05 = Gifs.trx_20;
        final String titu06 = getString(R.string.trx_11);
        final String des06 = getString(R.string.trx_11);
        final String g06 = Gifs.trx_11;
        final String titu07 = getString(R.string.trx_15);
        final String des07 = getString(R.string.trx_15);
        final String g07 = Gifs.trx_15;
        final String titu08 = getString(R.string.trx_02);
        final String des08 = getString(R.string.trx_02);
        final String g08 = Gifs.trx_02;
        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;
        final String titu10 = getString(R.string.trx_03);
        final String des10 = getString(R.string.trx_03);
        final String g10 = Gifs.trx_03;
        final String titu11 = getString(R.string.trx_22);
        final String des11 = getString(R.string.trx_22);
        final String g11 = Gifs.trx_22;
        final String titu12 = getString(R.string.trx_04);
        final String des12 = getString(R.string.trx_04);
        final String g12 = Gifs.trx_04;
        final String titu13 = getString(R.string.trx_20);
        final String des13 = getString(R.string.trx_20);
        final String g13 = Gifs.trx_20;
        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;
        final String titu15 = getString(R.string.trx_05);
        final String des15 = getString(R.string.trx_05);
        final String g15 = Gifs.trx_05;

        //Creamos el evento "onClick" con sus Intent.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The video value is passed to DetailActCls unchanged. Rows that repeat an
                // exercise reuse the same value, as rows 1 and 9 do.
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);

            }
        });
        // Rows 2 to 15 repeat the same pattern, each with its own title, gif and video values.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);

            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "bbwHnc35guY");
                startActivity(i);

            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);

            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "66fminpAxmw");
                startActivity(i);

            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);

            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);

            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);

            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);

            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);

            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "llKOsz8iqDg");
                startActivity(i);

            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);

            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "66fminpAxmw");
                startActivity(i);

            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);

            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel3Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Applies a fixed test-device list to every later ad request from this process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Container for the banner ad; hidden for monthly subscribers.
        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly subscription id serves as the key in PREF_FILE. A stored true hides the
        // banner container; anything else shows it.
        String monthly = SubsActivity.monthlyId;

        boolean IsMonthly = getSubscribeItemValueFromPref(monthly);

        if (IsMonthly) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite side, so it drains in that
        // direction as the seconds fall.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Prompt shown until the first live tick of start() replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised before any listener that speaks can fire, because those listeners only run
        // after onCreate returns.
        ttsManager.init(Clase5Nivel3Entreno6.this);

        //Botón CLOSE
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Raises isCanceled so any running countdown stops. It then finishes this screen and opens
        // the level 3 class list, the same path onBackPressed takes.
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase5ActivityNivel_3.class);
                startActivity(intent);
            }

        });
        //Botón SHARE
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Pauses the countdown, then shares a fixed plain-text message through the system chooser.
        // The countdown stays stopped afterwards until continue is pressed.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }


        });
        //Botón MENU
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown. The DialogMenu constructor both builds and shows the dialog, so
        // the object is not kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase5Nivel3Entreno6.this);
            }

        });
        //Botón EDITAR
        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses the countdown before opening UserSettingsActivity. The voice and whistle keys are
        // read fresh each time they are used, so changes made there apply to the next start()
        // without reloading.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;

                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Every listener that reads sharedPref can fire only after onCreate returns, so assigning
        // it here is early enough.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Botón CONTINUAR
        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Starts the countdown, or resumes it from timeRemaining after any pause or row tap.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                start();
            }
        });
        //Botón PAUSE
        ImageView btnPause = findViewById(R.id.pausa);
        // Only raises isPaused, after an optional spoken cue. The timer stops on its next tick,
        // about 100 ms later, and keeps the timeRemaining from its last live tick.
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz",true)){
                    String text = Clase5Nivel3Entreno6.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    //Create the countDownTimer and start
    private void start() {
        // Initialized variables and start the timer
        isPaused=false;
        // Both flags are cleared first. Otherwise the first tick of the new timer would see a
        // leftover flag and cancel itself at once.
        isCanceled = false;
        // The period is whatever is left: 10,000 ms the first time, or the last live tick's value
        // after a pause, for example 4,200.
        long periodo = timeRemaining;
        // Cancelling the older timer stops two timers from updating the same views when continue
        // is pressed twice in a row.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks are requested every 100 ms, which matches the millisUntilFinished / 100 progress
        // scale.
        countDownTimer = new CountDownTimer(periodo, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // displaying the timer by typecasting the milliseconds to seconds
                if (isPaused || isCanceled) {
                    // The timer ends from inside its own callback. timeRemaining is left at the
                    // previous tick's value, and that is the value start() resumes from.
                    cancel();
                } else {
                    // Integer division truncates: 9,850 ms shows 9 and sets progress 98, while 999
                    // ms shows 0 and progress 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guard for a flag raised after the last live tick: the cues and the hand-off to
                // the workout screen are skipped.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice each default to on when the preference has never been stored.
                if (sharedPref.getBoolean("pito",true)){
                   SoundPool.playWhistle(Clase5Nivel3Entreno6.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)){
                   // The spoken cue is the trx_01 string resource, queued through
                   // TTSManager.initQueue.
                   String text = Clase5Nivel3Entreno6.this.getResources().getString(R.string.trx_01);
                   ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens the workout screen with no transition animation. finishAffinity then
                // finishes this activity and those below it in the task with the same affinity, so
                // back from MainActivity1 does not return here.
                Intent i = new Intent(Clase5Nivel3Entreno6.this, MainActivity1.class);
                startActivity(i);
                overridePendingTransition(0,0);
                Clase5Nivel3Entreno6.this.finishAffinity();
            }
        }.start();

        //Checking if Voice Settings is enabled
        if (sharedPref.getBoolean("voz",true)){
            // Spoken right after the timer is started, on every call to start(), including resumes
            // after a pause.
            String string_start = getResources().getString(R.string.start2);
            ttsManager.initQueue(string_start);
        }
    }

    @Override
    //boton atrás del telefono
    public void onBackPressed() {
        // Same path as the close button: stop the countdown, finish, and open the level 3 list
        // explicitly rather than relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_3.class));

    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner exists only after the runnable posted in onCreate has run loadBanner, hence
        // the null checks here, in onResume and in onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Raising isCanceled makes a timer that still ticks after destruction cancel itself
        // instead of touching the views or opening the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads the adaptive banner into the ad container */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // Each call creates a fresh AdView and clears the container first, so only one banner is
        // ever attached.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached; getAdSize reads the container's
        // laid-out width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request carries no extra targeting; the test-device configuration set in onCreate
        // still applies.
        adView.loadAd(adRequest);
    }

    /**
     * Gets anchored adaptive banner ad size based on the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply both the density and the full-width fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 if the container has not been measured.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, truncating, because the SDK expects dp.
        // For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Current Orientation Adaptive Banner Ad Size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Creamos las ventanas Dialog
    public class DialogMenu {
        DialogMenu(Context context) {
            // Builds a titleless dialog with a transparent window background from dialog_menu.
            // Because it is cancelable, the back button dismisses it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);


            String monthly = SubsActivity.monthlyId;

            // Reads the same monthly flag as onCreate, at the moment the menu opens, so a flag
            // stored since launch is honoured here.
            boolean IsMonthly = getSubscribeItemValueFromPref(monthly);

            // Only a monthly subscription hides the upgrade button
            if (IsMonthly) {
                buttonPro.setVisibility(View.GONE);
            }
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Opens SubsActivity while this dialog is left open underneath; it is not dismissed.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Clase5Nivel3Entreno6.this.getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }

            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens a fixed developer page through ACTION_VIEW, letting the system pick
                    // the app that handles it.
                    final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    Clase5Nivel3Entreno6.this.startActivity(viewIntent);

                }
            });

            // The dialog is shown from inside the constructor, which is why the menu button only
            // needs to create the object.
            dialog.show();
        }

    }


}

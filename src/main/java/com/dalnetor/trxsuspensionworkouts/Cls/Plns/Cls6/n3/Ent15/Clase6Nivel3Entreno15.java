/*
 * Shows one fixed workout day of fifteen exercises, each row with its title, looping animation and
 * a label set to 35, and runs a countdown that opens M1 when it completes. Tapping a row, the
 * share, menu, edit or pause icon, back or close stops the countdown by raising the shared
 * isPaused or isCanceled flags, which the running timer checks on every tick. The continue icon
 * calls start(), which rebuilds the timer from timeRemaining, so a stopped countdown resumes where
 * it left off. An uninterrupted finish plays optional whistle and voice cues and clears this
 * screen from the task. The ad container is hidden when a monthly subscription flag is stored and
 * shown otherwise, and a banner sized to its width is placed in it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno15 extends AppCompatActivity {

    /**
     * Ad unit the banner is requested for in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Log tag used only for the ads SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Created in loadBanner after layout, so it stays null until then; the lifecycle methods check
     * for null before forwarding pause, resume and destroy.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Name of the private preferences store holding subscription flags, separate from the default
     * preferences that hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Drained as the countdown runs: each tick sets it to the remaining milliseconds divided by
     * 100.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first tick
     * blanks it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Default preferences, assigned in onCreate; the keys "voz" and "pito" read as true when
     * absent.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Flags shared between the click handlers and the timer callbacks; either one set makes the
     * next tick cancel the timer and makes onFinish return early. start() clears both before
     * creating a timer.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the live timer so start() can cancel it before creating a replacement, keeping at most
     * one timer ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown: 100 * 100 = 10000, so ten seconds on first start. Each
     * uninterrupted tick overwrites it, so after a pause at 6300 ms the next start() counts down
     * from 6300.
     */
    private long timeRemaining = 100 * 100;


    /**
     * Opens the private store in mode 0 through the application context, so the same file is read
     * whichever component asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call fetches the store again and returns a new editor over it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag; a key never written reads as false, so without stored purchase
     * data the user counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Writes the flag with commit(), which writes synchronously on the calling thread; its boolean
     * result is not used here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Builds the screen from fixed resources, wires every listener, sets up ads and speech, and
     * leaves the countdown idle until the continue icon is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so turning the device does not change the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has fixed slots text01 to text15, gif01 to gif15, secs01 to secs15 and
        // layoutEjer01 to layoutEjer15, all filled below.
        setContentView(R.layout.activity_clase);

        // Header image and texts for this day come from fixed resources; nothing here reads the
        // launching intent.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(R.string.dia19);

        TextView textViewDesc = findViewById(R.id.desc);
        textViewDesc.setText(R.string.Desc_planes_12);

        // Row texts in list order; the same string ids repeat in the animation loads and in the
        // detail strings below, so changing an exercise means editing all three places. Rows 1 and
        // 9 both use z01, and rows 5 and 13 both use z28.
        TextView textViewText01 = findViewById(R.id.text01);
        textViewText01.setText(R.string.z01);

        TextView textViewText02 = findViewById(R.id.text02);
        textViewText02.setText(R.string.z02);

        TextView textViewText03 = findViewById(R.id.text03);
        textViewText03.setText(R.string.z63);

        TextView textViewText04 = findViewById(R.id.text04);
        textViewText04.setText(R.string.z07);

        TextView textViewText05 = findViewById(R.id.text05);
        textViewText05.setText(R.string.z28);

        TextView textViewText06 = findViewById(R.id.text06);
        textViewText06.setText(R.string.z11);

        TextView textViewText07 = findViewById(R.id.text07);
        textViewText07.setText(R.string.z15);

        TextView textViewText08 = findViewById(R.id.text08);
        textViewText08.setText(R.string.z78);

        TextView textViewText09 = findViewById(R.id.text09);
        textViewText09.setText(R.string.z01);

        TextView textViewText10 = findViewById(R.id.text10);
        textViewText10.setText(R.string.z38);

        TextView textViewText11 = findViewById(R.id.text11);
        textViewText11.setText(R.string.z22);

        TextView textViewText12 = findViewById(R.id.text12);
        textViewText12.setText(R.string.z73);

        TextView textViewText13 = findViewById(R.id.text13);
        textViewText13.setText(R.string.z28);

        TextView textViewText14 = findViewById(R.id.text14);
        textViewText14.setText(R.string.z32);

        TextView textViewText15 = findViewById(R.id.text15);
        textViewText15.setText(R.string.z102);


        // Glide loads each row's animation from the matching Gifs value into its GifImageView,
        // tied to this activity's lifecycle.
        GifImageView mGifImageView01 = (GifImageView)  findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z01).into(mGifImageView01);

        GifImageView mGifImageView02 = (GifImageView)  findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(mGifImageView02);

        GifImageView mGifImageView03 = (GifImageView)  findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z63).into(mGifImageView03);

        GifImageView mGifImageView04 = (GifImageView)  findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(mGifImageView04);

        GifImageView mGifImageView05 = (GifImageView)  findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z28).into(mGifImageView05);

        GifImageView mGifImageView06 = (GifImageView)  findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(mGifImageView06);

        GifImageView mGifImageView07 = (GifImageView)  findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(mGifImageView07);

        GifImageView mGifImageView08 = (GifImageView)  findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(mGifImageView08);


        GifImageView mGifImageView09 = (GifImageView)  findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z01).into(mGifImageView09);

        GifImageView mGifImageView10 = (GifImageView)  findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(mGifImageView10);

        GifImageView mGifImageView11 = (GifImageView)  findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(mGifImageView11);

        GifImageView mGifImageView12 = (GifImageView)  findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z73).into(mGifImageView12);

        GifImageView mGifImageView13 = (GifImageView)  findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(mGifImageView13);

        GifImageView mGifImageView14 = (GifImageView)  findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(mGifImageView14);

        GifImageView mGifImageView15 = (GifImageView)  findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z102).into(mGifImageView15);

        // Every row's duration label gets the fixed text "35"; these labels are display only and
        // do not feed the countdown.
        TextView textViewSec = findViewById(R.id.secs01);
        textViewSec.setText("35");

        TextView textViewSec02 = findViewById(R.id.secs02);
        textViewSec02.setText("35");

        TextView textViewSec03 = findViewById(R.id.secs03);
        textViewSec03.setText("35");

        TextView textViewSec04 = findViewById(R.id.secs04);
        textViewSec04.setText("35");

        TextView textViewSec05 = findViewById(R.id.secs05);
        textViewSec05.setText("35");

        TextView textViewSec06 = findViewById(R.id.secs06);
        textViewSec06.setText("35");

        TextView textViewSec07 = findViewById(R.id.secs07);
        textViewSec07.setText("35");

        TextView textViewSec08 = findViewById(R.id.secs08);
        textViewSec08.setText("35");

        TextView textViewSec09 = findViewById(R.id.secs09);
        textViewSec09.setText("35");

        TextView textViewSec10 = findViewById(R.id.secs10);
        textViewSec10.setText("35");

        TextView textViewSec11 = findViewById(R.id.secs11);
        textViewSec11.setText("35");

        TextView textViewSec12 = findViewById(R.id.secs12);
        textViewSec12.setText("35");

        TextView textViewSec13 = findViewById(R.id.secs13);
        textViewSec13.setText("35");

        TextView textViewSec14 = findViewById(R.id.secs14);
        textViewSec14.setText("35");

        TextView textViewSec15 = findViewById(R.id.secs15);
        textViewSec15.setText("35");

        // Tappable rows, one per exercise, in the same order as the texts above.
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and animation for each row are resolved once here and captured by the
        // anonymous listeners below, which is why they are final.
        final String titu01 = getString(R.string.z01);
        final String des01 = getString(R.string.Desc_z01);
        final String g01 = Gifs.z01;
        final String titu02 = getString(R.string.z02);
        final String des02 = getString(R.string.Desc_z02);
        final String g02 = Gifs.z02;
        final String titu03 = getString(R.string.z63);
        final String des03 = getString(R.string.Desc_z63);
        final String g03 = Gifs.z63;
        final String titu04 = getString(R.string.z07);
        final String des04 = getString(R.string.Desc_z07);
        final String g04 = Gifs.z07;
        final String titu05 = getString(R.string.z28);
        final String des05 = getString(R.string.Desc_z28);
        final String g05 = Gifs.z28;
        final String titu06 = getString(R.string.z11);
        final String des06 = getString(R.string.Desc_z11);
        final String g06 = Gifs.z11;
        final String titu07 = getString(R.string.z15);
        final String des07 = getString(R.string.Desc_z15);
        final String g07 = Gifs.z15;
        final String titu08 = getString(R.string.z78);
        final String des08 = getString(R.string.Desc_z78);
        final String g08 = Gifs.z78;
        final String titu09 = getString(R.string.z01);
        final String des09 = getString(R.string.Desc_z01);
        final String g09 = Gifs.z01;
        final String titu10 = getString(R.string.z38);
        final String des10 = getString(R.string.Desc_z38);
        final String g10 = Gifs.z38;
        final String titu11 = getString(R.string.z22);
        final String des11 = getString(R.string.Desc_z22);
        final String g11 = Gifs.z22;
        final String titu12 = getString(R.string.z73);
        final String des12 = getString(R.string.Desc_z73);
        final String g12 = Gifs.z73;
        final String titu13 = getString(R.string.z28);
        final String des13 = getString(R.string.Desc_z28);
        final String g13 = Gifs.z28;
        final String titu14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;
        final String titu15 = getString(R.string.z102);
        final String des15 = getString(R.string.Desc_z102);
        final String g15 = Gifs.z102;



        // Each row listener sets both flags, so a running countdown stops on its next tick, then
        // opens the detail screen with extras "titulo", "desc", "gif" and "video". Coming back
        // leaves the timer stopped until continue is pressed, which resumes from timeRemaining.
        layoutEjer01.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent01 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent01.putExtra("titulo",titu01);
                myIntent01.putExtra("desc", des01);
                myIntent01.putExtra("gif", g01);
                // The video extra is a fixed id string per exercise; rows that repeat an exercise
                // pass the same id.
                myIntent01.putExtra("video", "qcRAk5ydfu0");

                startActivity(myIntent01);
            }
        });

        layoutEjer02.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent02 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent02.putExtra("titulo",titu02);
                myIntent02.putExtra("desc", des02);
                myIntent02.putExtra("gif", g02);
                myIntent02.putExtra("video", "sNKyT22Drak");

                startActivity(myIntent02);
            }
        });

        layoutEjer03.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent03 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent03.putExtra("titulo",titu03);
                myIntent03.putExtra("desc", des03);
                myIntent03.putExtra("gif", g03);
                myIntent03.putExtra("video", "W-whbDygCLM");

                startActivity(myIntent03);
            }
        });

        layoutEjer04.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent04 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent04.putExtra("titulo",titu04);
                myIntent04.putExtra("desc", des04);
                myIntent04.putExtra("gif", g04);
                myIntent04.putExtra("video", "HPfyY8XATxo");

                startActivity(myIntent04);
            }
        });

        layoutEjer05.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent05 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent05.putExtra("titulo",titu05);
                myIntent05.putExtra("desc", des05);
                myIntent05.putExtra("gif", g05);
                myIntent05.putExtra("video", "RpBphrBnkzM");

                startActivity(myIntent05);
            }
        });

        layoutEjer06.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent06 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent06.putExtra("titulo",titu06);
                myIntent06.putExtra("desc", des06);
                myIntent06.putExtra("gif", g06);
                myIntent06.putExtra("video", "FgA3zq0ygXE");

                startActivity(myIntent06);
            }
        });

        layoutEjer07.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent07 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent07.putExtra("titulo",titu07);
                myIntent07.putExtra("desc", des07);
                myIntent07.putExtra("gif", g07);
                myIntent07.putExtra("video", "SzlE8B9SV6U");

                startActivity(myIntent07);
            }
        });

        layoutEjer08.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent08 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent08.putExtra("titulo",titu08);
                myIntent08.putExtra("desc", des08);
                myIntent08.putExtra("gif", g08);
                myIntent08.putExtra("video", "P4JLDGwpY1w");

                startActivity(myIntent08);
            }
        });

        layoutEjer09.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent09 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent09.putExtra("titulo",titu09);
                myIntent09.putExtra("desc", des09);
                myIntent09.putExtra("gif", g09);
                // Same title, description, animation and video id as row 1.
                myIntent09.putExtra("video", "qcRAk5ydfu0");

                startActivity(myIntent09);
            }
        });

        layoutEjer10.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent10 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent10.putExtra("titulo",titu10);
                myIntent10.putExtra("desc", des10);
                myIntent10.putExtra("gif", g10);
                myIntent10.putExtra("video", "8XToAM3I8YE");

                startActivity(myIntent10);
            }
        });

        layoutEjer11.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent11 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent11.putExtra("titulo",titu11);
                myIntent11.putExtra("desc", des11);
                myIntent11.putExtra("gif", g11);
                myIntent11.putExtra("video", "8DfxDglAL5Y");

                startActivity(myIntent11);
            }
        });

        layoutEjer12.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent12 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent12.putExtra("titulo",titu12);
                myIntent12.putExtra("desc", des12);
                myIntent12.putExtra("gif", g12);
                myIntent12.putExtra("video", "CfPpScpPQVc");

                startActivity(myIntent12);
            }
        });

        layoutEjer13.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent13 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent13.putExtra("titulo",titu13);
                myIntent13.putExtra("desc", des13);
                myIntent13.putExtra("gif", g13);
                // Same video id as row 5, matching its repeated exercise.
                myIntent13.putExtra("video", "RpBphrBnkzM");

                startActivity(myIntent13);
            }
        });

        layoutEjer14.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent14 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent14.putExtra("titulo",titu14);
                myIntent14.putExtra("desc", des14);
                myIntent14.putExtra("gif", g14);
                myIntent14.putExtra("video", "PCZJbQdYpsI");

                startActivity(myIntent14);
            }
        });

        layoutEjer15.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent15 = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                myIntent15.putExtra("titulo",titu15);
                myIntent15.putExtra("desc", des15);
                myIntent15.putExtra("gif", g15);
                myIntent15.putExtra("video", "qWGC6RQJqGk");

                startActivity(myIntent15);
            }
        });




        // Logs the ads SDK version under TAG at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts ads SDK initialization; the completion callback is empty, so the banner request
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device for ad requests made after this
        // configuration is set, including the banner loaded later.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, so a stored monthly flag is the one case that
        // hides the container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar fills and drains from the side opposite its default
        // direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Speech helper set up once per screen; start(), the pause icon and onFinish queue phrases
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Sets isCanceled before finishing, so a countdown still running cannot complete
                // and launch M1 after the screen is gone; then reopens C6ActN3.
                isCanceled = true;
                Clase6Nivel3Entreno15.this.finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Only pauses, so returning from the share chooser leaves the timer stopped at its
                // last tick until continue is pressed.
                isPaused = true;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pauses, then builds and shows the menu dialog; constructing DialogMenu is enough
                // to show it.
                isPaused = true;
                new Clase6Nivel3Entreno15.DialogMenu(Clase6Nivel3Entreno15.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses before opening the settings screen; sharedPref is read at each use rather
                // than cached, so values changed elsewhere apply the next time the timer reads
                // them.
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any click can arrive, since clicks are delivered only after onCreate
        // returns, so the continue and pause listeners always see it set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starts or resumes the countdown from timeRemaining; tapping while running
                // replaces the timer rather than adding a second one.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The spoken pause cue plays only when "voz" is on, and a missing key counts as
                // on.
                if (sharedPref.getBoolean("voz", true)) {

                    String textoVoz = Clase6Nivel3Entreno15.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoVoz);
                }

                // Only raises the flag; the timer itself is stopped by its next tick, and
                // timeRemaining keeps the value from the last tick that ran.
                isPaused = true;
            }
        });


        // Passes the launch intent to onNewIntent, which this class does not override, so the
        // inherited handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with one counting timeRemaining down in 100
     * ms steps, then queues the spoken start cue. The flags must be cleared first, or the new
     * timer would cancel itself on its first tick.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long milliseconds) {

                // Cancelling inside the callback stops further ticks; timeRemaining is not updated
                // on this path, so it keeps the last uncancelled value for the next start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {

                    // With 7450 ms left, the label shows 7 (integer division by 1000) and the bar
                    // progress becomes 74 (division by 100), so a full 10000 ms run starts near
                    // 100.
                    textView.setText(String.valueOf(milliseconds/1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (milliseconds/100));
                    // Saving the remaining time on every tick is what lets start() resume rather
                    // than restart.
                    timeRemaining = milliseconds;
                }
            }

            public void onFinish() {
                // A stop that lands between the last tick and the finish still blocks the hand-off
                // to M1.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice cues each have their own default-preferences key, and both are
                // on when unset.
                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    String textoVoz = getResources().getString(R.string.z01);
                    ttsManager.initQueue(textoVoz);
                }

                progressBar.setProgress(0);

                // Opens the next step, M1, with no extras.
                Intent myIntent01 = new Intent(Clase6Nivel3Entreno15.this, M1.class);
                startActivity(myIntent01);

                // disable the animation
                overridePendingTransition(0, 0);
                // Closes this activity together with the activities below it in the task that
                // share its affinity, so going back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the start phrase is spoken on every start or
        // resume.
        if (sharedPref.getBoolean("voz", true)) {

            String textoVoz = getResources().getString(R.string.start2);
            ttsManager.initQueue(textoVoz);
        }
    }

    /**
     * Same exit path as the close icon: cancel, finish, reopen C6ActN3. The inherited back
     * handling is replaced, not called.
     */
    @Override
    public void onBackPressed() {

        isCanceled = true;
        Clase6Nivel3Entreno15.this.finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /**
     * Forwards the lifecycle to the banner, guarded because adView is null until loadBanner has
     * run; the countdown is not touched here, since only the flags stop it.
     */
    @Override
    public void onPause() {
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

    /**
     * Destroys the banner and sets isCanceled, so a timer still ticking after the activity is gone
     * stops on its next tick and never starts M1.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post() callback once the container has been laid out; any previous view in the
     * container is removed, so only one banner is attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to density-independent units for an anchored adaptive banner:
     * for example, a 1080-pixel width at density 2.75 gives 392 after truncation.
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

        // The cast truncates toward zero, so fractional units are dropped rather than rounded.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Menu built and shown entirely in the constructor; as an inner class it uses the outer
     * activity's preference helper and startActivity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            // An untitled, cancelable dialog on a transparent window, so only the layout's own
            // shapes show.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers lose the upgrade button; for any other stored flag, or none, the
            // button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // Opens the subscription screen through the application context without dismissing the
            // dialog.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store listing in whichever app handles the view intent.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }
}

/*
 * Shows one workout day as fifteen exercise rows, each with a title, an animated image and a "35"
 * label, and runs a 10-second countdown before the workout starts. onCreate fills the rows from
 * string resources and Gifs fields. It wires each row to a detail screen and sets up the banner
 * ad, the speech engine and the toolbar buttons. start() builds a countdown over timeRemaining.
 * The shared isPaused and isCanceled flags are set by row clicks, toolbar buttons, back and
 * destroy, and they stop that countdown on its next tick. A countdown that ends unpaused plays a
 * whistle, speaks, and hands over to M1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno19 extends AppCompatActivity {

    /**
     * Shows the remaining countdown in tenths of a second, because each tick sets progress to
     * millisUntilFinished / 100.
     */
    private ProgressBar progressBar;
    /**
     * Whole seconds left in the countdown. textView2 holds the start prompt until the first
     * running tick empties it.
     */
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * isPaused and isCanceled are read only inside the timer's onTick and onFinish, so setting
     * either one stops the running countdown at its next tick and keeps onFinish from navigating.
     * Only start() clears them.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10,000 ms and is overwritten on every unpaused tick. A later start() therefore
     * resumes from the last recorded value: pausing after a tick that reported 6,400 ms restarts a
     * 6,400 ms timer.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences, read for "voz" (speech) and "pito" (whistle), both of which count as
     * true when never set. Every read calls getBoolean again, so changes made on the settings
     * screen apply at the next check.
     */
    private SharedPreferences sharedPref;

    /**
     * Named preference file that holds the subscription flags. It is separate from the default
     * preferences that hold the sound settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private SharedPreferences getPreferenceObject(){
        // Mode 0 is Context.MODE_PRIVATE. The application context is used so the file is not tied
        // to this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String itemName){
        // Returns false for any key that was never written, so a device with no stored
        // subscription is treated as unsubscribed and shows the ad container.
        return getPreferenceObject().getBoolean(itemName, false);
    }
    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        // commit() writes synchronously on the calling thread, and its boolean result is discarded
        // here.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Ad unit set on every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Tag used only for the SDK version log line.
     */
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait, so the anchored banner size computed later always uses
        // portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout supplies fifteen fixed rows with ids text01–15, gif01–15, secs01–15 and
        // layoutEjer01–15, and index n in each group belongs to the same exercise row.
        setContentView(R.layout.activity_clase);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView tex1 = findViewById(R.id.titulo);
        TextView tex2 = findViewById(R.id.desc);

        TextView t1 = findViewById(R.id.text01);
        TextView t2 = findViewById(R.id.text02);
        TextView t3 = findViewById(R.id.text03);
        TextView t4 = findViewById(R.id.text04);
        TextView t5 = findViewById(R.id.text05);

        TextView t6 = findViewById(R.id.text06);
        TextView t7 = findViewById(R.id.text07);
        TextView t8 = findViewById(R.id.text08);
        TextView t9 = findViewById(R.id.text09);
        TextView t10 = findViewById(R.id.text10);

        TextView t11 = findViewById(R.id.text11);
        TextView t12 = findViewById(R.id.text12);
        TextView t13 = findViewById(R.id.text13);
        TextView t14 = findViewById(R.id.text14);
        TextView t15 = findViewById(R.id.text15);

        // Day title and plan description shown above the list.
        tex1.setText(R.string.dia24);
        tex2.setText(R.string.Desc_planes_13);

        // This order of title strings defines the workout order. The Gifs loads, the detail
        // strings and the video ids below must use the same exercise at the same index. Row 15
        // repeats row 3's exercise (z38).
        t1.setText(R.string.z63);
        t2.setText(R.string.z33);
        t3.setText(R.string.z38);
        t4.setText(R.string.z39);
        t5.setText(R.string.z43);

        t6.setText(R.string.z49);
        t7.setText(R.string.z52);
        t8.setText(R.string.z55);
        t9.setText(R.string.z64);
        t10.setText(R.string.z65);

        t11.setText(R.string.z74);
        t12.setText(R.string.z78);
        t13.setText(R.string.z83);
        t14.setText(R.string.z32);
        t15.setText(R.string.z38);

        GifImageView gifView = findViewById(R.id.gif01);
        GifImageView gifView2 = findViewById(R.id.gif02);
        GifImageView gifView3 = findViewById(R.id.gif03);
        GifImageView gifView4 = findViewById(R.id.gif04);
        GifImageView gifView5 = findViewById(R.id.gif05);

        GifImageView gifView6 = findViewById(R.id.gif06);
        GifImageView gifView7 = findViewById(R.id.gif07);
        GifImageView gifView8 = findViewById(R.id.gif08);
        GifImageView gifView9 = findViewById(R.id.gif09);
        GifImageView gifView10 = findViewById(R.id.gif10);

        GifImageView gifView11 = findViewById(R.id.gif11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        GifImageView gifView15 = findViewById(R.id.gif15);


        // Glide loads each animation into its row with a request bound to this activity's
        // lifecycle, so the loads stop when the activity is destroyed.
        Glide.with(this).load(Gifs.z63).into(gifView);
        Glide.with(this).load(Gifs.z33).into(gifView2);
        Glide.with(this).load(Gifs.z38).into(gifView3);
        Glide.with(this).load(Gifs.z39).into(gifView4);
        Glide.with(this).load(Gifs.z43).into(gifView5);

        Glide.with(this).load(Gifs.z49).into(gifView6);
        Glide.with(this).load(Gifs.z52).into(gifView7);
        Glide.with(this).load(Gifs.z55).into(gifView8);
        Glide.with(this).load(Gifs.z64).into(gifView9);
        Glide.with(this).load(Gifs.z65).into(gifView10);

        Glide.with(this).load(Gifs.z74).into(gifView11);
        Glide.with(this).load(Gifs.z78).into(gifView12);
        Glide.with(this).load(Gifs.z83).into(gifView13);
        Glide.with(this).load(Gifs.z32).into(gifView14);
        Glide.with(this).load(Gifs.z38).into(gifView15);

        TextView t01 = findViewById(R.id.secs01);
        TextView t02 = findViewById(R.id.secs02);
        TextView t03 = findViewById(R.id.secs03);
        TextView t04 = findViewById(R.id.secs04);
        TextView t05 = findViewById(R.id.secs05);

        TextView t06 = findViewById(R.id.secs06);
        TextView t07 = findViewById(R.id.secs07);
        TextView t08 = findViewById(R.id.secs08);
        TextView t09 = findViewById(R.id.secs09);
        TextView t10sec = findViewById(R.id.secs10);

        TextView t11sec = findViewById(R.id.secs11);
        TextView t12sec = findViewById(R.id.secs12);
        TextView t13sec = findViewById(R.id.secs13);
        TextView t14sec = findViewById(R.id.secs14);
        TextView t15sec = findViewById(R.id.secs15);

        // Every row shows the literal "35". No value computed in this class feeds these labels.
        t01.setText("35");
        t02.setText("35");
        t03.setText("35");
        t04.setText("35");
        t05.setText("35");
        t06.setText("35");
        t07.setText("35");
        t08.setText("35");
        t09.setText("35");
        t10sec.setText("35");
        t11sec.setText("35");
        t12sec.setText("35");
        t13sec.setText("35");
        t14sec.setText("35");
        t15sec.setText("35");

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


        // Titles, descriptions and image keys are resolved once here. Each row listener then
        // captures plain final strings instead of looking up resources at click time.
        final String titu01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;

        final String titu02 = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;

        final String titu03 = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;

        final String titu04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;

        final String titu05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;

        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;

        final String titu07 = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;

        final String titu08 = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;

        final String titu09 = getString(R.string.z64);
        final String des09 = getString(R.string.Desc_z64);
        final String g09 = Gifs.z64;

        final String titu10 = getString(R.string.z65);
        final String des10 = getString(R.string.Desc_z65);
        final String g10 = Gifs.z65;

        final String titu11 = getString(R.string.z74);
        final String des11 = getString(R.string.Desc_z74);
        final String g11 = Gifs.z74;

        final String titu12 = getString(R.string.z78);
        final String des12 = getString(R.string.Desc_z78);
        final String g12 = Gifs.z78;

        final String titu13 = getString(R.string.z83);
        final String des13 = getString(R.string.Desc_z83);
        final String g13 = Gifs.z83;

        final String titu14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;

        final String titu15 = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String g15 = Gifs.z38;


        // Each row listener follows one pattern. It sets both flags so a running countdown stops
        // at its next tick and cannot open M1 while the detail screen is shown. It then sends the
        // title, description, image key and video id under "titulo", "desc", "gif" and "video".
        // Coming back needs a press on continue, which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);
            }
        });

        // Same pattern as row 1, with row 2's strings and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });


        // Same pattern, with row 6's strings and video id.
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","E0H8ps7zvb8");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","BCW8kgr8D9c");
                startActivity(intent);
            }
        });
        // Same pattern, with row 11's strings and video id.
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","RbeZLKiAk50");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","gRpViqO-H6M");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        // Row 15 shows the same exercise as row 3, so it passes the same title, description, image
        // key and video id.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty and nothing waits for it. The banner load is scheduled
        // separately through adContainerView.post.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // The test device list is applied globally through setRequestConfiguration before
        // loadBanner builds any ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // A true value under SubsActivity.monthlyId hides the container with GONE, so it takes no
        // space. Any other state keeps it visible. The banner load below is posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        // The 180-degree rotation mirrors the bar, so as progress falls from 100 toward 0 it
        // shrinks from the side opposite to an unrotated bar.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Initialize the TTS engine
        ttsManager = new TTSManager();
        // The speech engine is set up here, before any button or timer on this screen can queue
        // text on it.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled stops the countdown at its next tick and blocks onFinish. The
                // screen then closes and reopens C6ActN3, the same path as the back button.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });


        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share sets only isPaused. Either flag stops the timer the same way, so continue
                // resumes afterwards from timeRemaining.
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
            public void onClick(View v) {
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept. The pause stops the countdown while the menu is open.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno19.this);
            }});

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is paused before the settings screen opens. Because sharedPref is read
                // on each check, new "voz" or "pito" values apply at the next announcement or
                // finish.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView buttonContinue = findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() clears both flags and runs from timeRemaining. The first press counts
                // down from 10 seconds, and later presses resume where the last tick stopped.
                start();
            }
        });

        final ImageView buttonStop = findViewById(R.id.pausa);
        buttonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is queued only when "voz" is on. The timer itself does not stop
                // until its next tick reads isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }


    /**
     * Clears both flags and replaces any earlier timer with a new one over timeRemaining. Once the
     * timer is running, it queues the start phrase if "voz" is on. Every call, including a resume,
     * speaks that phrase.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        // Each call creates a fresh timer with 100 ms ticks.
        if (countDownTimer != null) {
            // The old timer is cancelled first. Otherwise repeated presses on continue would leave
            // two timers writing the same views, and both could reach onFinish and open M1.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly. The flags are read here, so a pause
                // or cancel takes effect on the next tick, not at the moment of the click.
                if (isPaused || isCanceled) {
                    // Once a flag is seen, the timer cancels itself and skips the update below.
                    // timeRemaining keeps the value from the last unpaused tick.
                    cancel();
                } else {
                    // Integer division truncates, so 9,950 ms shows "9" right after start and the
                    // display reads "0" during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is measured in tenths of a second: 10,000 ms gives 100, 3,500 ms
                    // gives 35 and 50 ms gives 0.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on every tick is what lets start() resume instead
                    // of restarting from 10 seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // If a flag is set when the finish arrives, nothing is played and no navigation
                // happens, so the screen stays as it is.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same title string as row 1, announcing the first exercise as the
                    // next screen opens.
                    String toSpeak = getResources().getString(R.string.z63);
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);
                // M1 opens with the default transition suppressed by overridePendingTransition(0,
                // 0). finishAffinity then finishes this activity and those beneath it in the task
                // that share its affinity, so back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel3Entreno19.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.

                start();
        //Voz
        if (sharedPref.getBoolean("voz", true))

        {
            // The start phrase is queued only after the new timer has been started, and only when
            // "voz" is on.
            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }
    }


    @Override
    public void onBackPressed() {
        // Mirrors the close button: it cancels the countdown, closes this screen and opens
        // C6ActN3.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs after layout, hence the null checks
        // in onPause, onResume and onDestroy.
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
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled here means a timer still alive after destruction stops at its next
        // tick and its onFinish will not launch M1.
        isCanceled = true;
        super.onDestroy();
    }
    /** Load a banner ad. */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        // Every call creates a new AdView with the same unit id.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The container is emptied first, so repeated calls never stack more than one banner
        // inside it.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is sent without waiting here. Pause, resume and destroy are forwarded to
        // adView by the lifecycle methods above.
        adView.loadAd(adRequest);
    }
    /**
     * Returns an anchored adaptive banner size for the container width converted to
     * density-independent pixels.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels. It is non-zero once layout has run, which is why loadBanner is
        // reached through post.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A zero width falls back to the full screen width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a width of 1,080 px at density 2.75 gives 392.7, which the int cast
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation, which is
        // always portrait on this screen.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class, so it can call the outer activity's getSubscribeItemValueFromPref
     * and startActivity directly.
     */
    public class DialogMenu {

        DialogMenu(final Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can be dismissed with the back key as well as through
            // buttonCerrar.
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout's own shape show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            Button comprarpro = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only a true monthly key hides the purchase button. The biyearly and yearly checks
            // leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                comprarpro.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            comprarpro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen while the dialog stays open underneath it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a store listing through ACTION_VIEW and leaves the choice of handling
                    // app to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown last, after every listener has been attached.
            dialog.show();
        }
    }
}

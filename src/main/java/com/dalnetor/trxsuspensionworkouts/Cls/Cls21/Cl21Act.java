/*
 * Shows one workout class as a fixed list of fifteen exercise rows, each with a title, an animated
 * image and a "40" label, and runs a ten-second lead-in countdown before handing off to the first
 * exercise screen. The play button calls start(), which builds a timer from timeRemaining. Each
 * tick updates the labels and the progress bar and saves the time left. Pause, row taps, share,
 * menu, settings, close, back and destroy set isPaused or isCanceled; the next tick reads those
 * flags and cancels the timer, so pressing play again resumes from the saved time. An
 * uninterrupted finish may whistle and speak, depending on default preferences, then opens M1 and
 * clears the task. An adaptive banner is loaded once the container has been laid out, and the
 * container is hidden for monthly subscribers according to a separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the class screen. The two flags isPaused and isCanceled are the only link between
 * the UI handlers and the running timer: handlers never cancel the timer directly, they only set a
 * flag that the timer's own callbacks check.
 */
public class Cl21Act extends AppCompatActivity {

    /**
     * Ad unit identifier that loadBanner() assigns to every new AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate before any handler that speaks can be clicked, so
     * initQueue calls from start() and the pause button always find it ready.
     */
    private TTSManager ttsManager = null;
    /**
     * Default shared preferences holding the "voz" (voice) and "pito" (whistle) switches, both
     * read with a default of true. The subscription flags live in PREF_FILE instead.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, settings and row taps; cleared only by start(). While true, the
     * next onTick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set by row taps, close, back and onDestroy; it has the same effect on the timer as isPaused,
     * and is also cleared only by start().
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds still left in the lead-in. It starts at 10000 (ten seconds) and is overwritten
     * on every tick, so a restarted timer continues from where the last one stopped instead of
     * starting over.
     */
    private long timeRemaining = 10000;
    /**
     * Holds the current timer, so start() can cancel it before replacing it and two timers never
     * update the same views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and reset
        // timeRemaining to 10000.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this class, all taken from fixed resources.
        ImageView imgcl = findViewById(R.id.image);
        imgcl.setImageResource(R.drawable.clases_21);

        TextView title = findViewById(R.id.titulo);
        title .setText(R.string.clases21);

        TextView desc=findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases21);


        // Row labels for the fifteen exercises; each string resource must match the gif, detail
        // text and video used for the same row further down.
        TextView mTextView001 = findViewById(R.id.text01);
        mTextView001.setText(R.string.z08);

        TextView mTextView002 = findViewById(R.id.text02);
        mTextView002.setText(R.string.z09);

        TextView mTextView003 = findViewById(R.id.text03);
        mTextView003.setText(R.string.z10);

        TextView mTextView004 = findViewById(R.id.text04);
        mTextView004.setText(R.string.z12);

        TextView mTextView005 = findViewById(R.id.text05);
        mTextView005.setText(R.string.z13);

        TextView mTextView006 = findViewById(R.id.text06);
        mTextView006.setText(R.string.z14);

        TextView mTextView007 = findViewById(R.id.text07);
        mTextView007.setText(R.string.z16);

        TextView mTextView008 = findViewById(R.id.text08);
        mTextView008.setText(R.string.z20);

        TextView mTextView009 = findViewById(R.id.text09);
        mTextView009.setText(R.string.z24);

        TextView mTextView010 = findViewById(R.id.text10);
        mTextView010.setText(R.string.z25);

        TextView mTextView011 = findViewById(R.id.text11);
        mTextView011.setText(R.string.z26);

        TextView mTextView012 = findViewById(R.id.text12);
        mTextView012.setText(R.string.z27);

        TextView mTextView013 = findViewById(R.id.text13);
        mTextView013.setText(R.string.z29);

        TextView mTextView014 = findViewById(R.id.text14);
        mTextView014.setText(R.string.z30);

        TextView mTextView015 = findViewById(R.id.text15);
        mTextView015.setText(R.string.z31);



        // Glide loads each row's animation from the matching Gifs field into its view; these are
        // the same values passed to the detail screen as "gif".
        GifImageView gifImage001 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z08).into(gifImage001);

        GifImageView gifImage002 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z09).into(gifImage002);

        GifImageView gifImage003 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z10).into(gifImage003);

        GifImageView gifImage004 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z12).into(gifImage004);

        GifImageView gifImage005 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z13).into(gifImage005);

        GifImageView gifImage006 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z14).into(gifImage006);

        GifImageView gifImage007 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z16).into(gifImage007);

        GifImageView gifImage008 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z20).into(gifImage008);

        GifImageView gifImage009 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z24).into(gifImage009);

        GifImageView gifImage010 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z25).into(gifImage010);

        GifImageView gifImage011 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z26).into(gifImage011);

        GifImageView gifImage012 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z27).into(gifImage012);

        GifImageView gifImage013 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z29).into(gifImage013);

        GifImageView gifImage014 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z30).into(gifImage014);

        GifImageView gifImage015 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z31).into(gifImage015);



        // Every row shows the same fixed "40" label. The countdown on this screen does not read
        // these labels; it uses timeRemaining.
        TextView mSecs01 = findViewById(R.id.secs01);
        mSecs01.setText("40");

        TextView mSecs02 = findViewById(R.id.secs02);
        mSecs02.setText("40");

        TextView mSecs03 = findViewById(R.id.secs03);
        mSecs03.setText("40");

        TextView mSecs04 = findViewById(R.id.secs04);
        mSecs04.setText("40");

        TextView mSecs05 = findViewById(R.id.secs05);
        mSecs05.setText("40");

        TextView mSecs06 = findViewById(R.id.secs06);
        mSecs06.setText("40");

        TextView mSecs07 = findViewById(R.id.secs07);
        mSecs07.setText("40");

        TextView mSecs08 = findViewById(R.id.secs08);
        mSecs08.setText("40");

        TextView mSecs09 = findViewById(R.id.secs09);
        mSecs09.setText("40");

        TextView mSecs10 = findViewById(R.id.secs10);
        mSecs10.setText("40");

        TextView mSecs11 = findViewById(R.id.secs11);
        mSecs11.setText("40");

        TextView mSecs12 = findViewById(R.id.secs12);
        mSecs12.setText("40");

        TextView mSecs13 = findViewById(R.id.secs13);
        mSecs13.setText("40");

        TextView mSecs14 = findViewById(R.id.secs14);
        mSecs14.setText("40");

        TextView mSecs15 = findViewById(R.id.secs15);
        mSecs15.setText("40");


        // Row containers that act as the click targets opening each exercise's detail screen.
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


        // Title, description and gif for each row are resolved once here and declared final, so
        // the anonymous click listeners below can capture them.
        final String titu01 = getString(R.string.z08);
        final String des01 = getString(R.string.Desc_z08);
        final String g01 = Gifs.z08;

        final String titu02 = getString(R.string.z09);
        final String des02 = getString(R.string.Desc_z09);
        final String g02 = Gifs.z09;

        final String titu03 = getString(R.string.z10);
        final String des03 = getString(R.string.Desc_z10);
        final String g03 = Gifs.z10;

        final String titu04 = getString(R.string.z12);
        final String des04 = getString(R.string.Desc_z12);
        final String g04 = Gifs.z12;

        final String titu05 = getString(R.string.z13);
        final String des05 = getString(R.string.Desc_z13);
        final String g05 = Gifs.z13;

        final String titu06 = getString(R.string.z14);
        final String des06 = getString(R.string.Desc_z14);
        final String g06 = Gifs.z14;

        final String titu07 = getString(R.string.z16);
        final String des07 = getString(R.string.Desc_z16);
        final String g07 = Gifs.z16;

        final String titu08 = getString(R.string.z20);
        final String des08 = getString(R.string.Desc_z20);
        final String g08 = Gifs.z20;

        final String titu09 = getString(R.string.z24);
        final String des09 = getString(R.string.Desc_z24);
        final String g09 = Gifs.z24;

        final String titu10 = getString(R.string.z25);
        final String des10 = getString(R.string.Desc_z25);
        final String g10 = Gifs.z25;

        final String titu11 = getString(R.string.z26);
        final String des11 = getString(R.string.Desc_z26);
        final String g11 = Gifs.z26;

        final String titu12 = getString(R.string.z27);
        final String des12 = getString(R.string.Desc_z27);
        final String g12 = Gifs.z27;

        final String titu13 = getString(R.string.z29);
        final String des13 = getString(R.string.Desc_z29);
        final String g13 = Gifs.z29;

        final String titu14 = getString(R.string.z30);
        final String des14 = getString(R.string.Desc_z30);
        final String g14 = Gifs.z30;

        final String titu15 = getString(R.string.z31);
        final String des15 = getString(R.string.Desc_z31);
        final String g15 = Gifs.z31;



        // Each row listener follows the same pattern: stop the countdown through the flags, then
        // open DetailActCls with the row's data.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags makes the next tick cancel the timer. When the user returns,
                // the countdown stays stopped until play is pressed, and it then resumes from the
                // saved timeRemaining.
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu01);
                myIntent.putExtra("desc", des01);
                myIntent.putExtra("gif", g01);
                // The extras keys "titulo", "desc", "gif" and "video" must match what DetailActCls
                // reads. The video value is a fixed identifier per row.
                myIntent.putExtra("video","OzBfHyk3uvc");
                startActivity(myIntent);

            }
        });

        // Same pattern as row 1, with row 2's data and video identifier.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu02);
                myIntent.putExtra("desc", des02);
                myIntent.putExtra("gif", g02);
                myIntent.putExtra("video","L-LGD9r77wg");

                startActivity(myIntent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu03);
                myIntent.putExtra("desc", des03);
                myIntent.putExtra("gif", g03);
                myIntent.putExtra("video","dCf5YExPDwE");

                startActivity(myIntent);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu04);
                myIntent.putExtra("desc", des04);
                myIntent.putExtra("gif", g04);
                myIntent.putExtra("video","voRLqCVuFsA");

                startActivity(myIntent);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu05);
                myIntent.putExtra("desc", des05);
                myIntent.putExtra("gif", g05);
                myIntent.putExtra("video","GdptS7IsEnQ");

                startActivity(myIntent);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu06);
                myIntent.putExtra("desc", des06);
                myIntent.putExtra("gif", g06);
                myIntent.putExtra("video","mb20Un3wPSY");

                startActivity(myIntent);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu07);
                myIntent.putExtra("desc", des07);
                myIntent.putExtra("gif", g07);
                myIntent.putExtra("video","Nevs3w-r_bs");

                startActivity(myIntent);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu08);
                myIntent.putExtra("desc", des08);
                myIntent.putExtra("gif", g08);
                myIntent.putExtra("video","cGd6TOb4q1I");

                startActivity(myIntent);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu09);
                myIntent.putExtra("desc", des09);
                myIntent.putExtra("gif", g09);
                myIntent.putExtra("video","Dimhm8K_8T0");

                startActivity(myIntent);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu10);
                myIntent.putExtra("desc", des10);
                myIntent.putExtra("gif", g10);
                myIntent.putExtra("video","5aByLdI89G0");

                startActivity(myIntent);

            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu11);
                myIntent.putExtra("desc", des11);
                myIntent.putExtra("gif", g11);
                myIntent.putExtra("video","G0eYxz1su6s");

                startActivity(myIntent);

            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu12);
                myIntent.putExtra("desc", des12);
                myIntent.putExtra("gif", g12);
                myIntent.putExtra("video","kR7dpUDUtXc");

                startActivity(myIntent);

            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu13);
                myIntent.putExtra("desc", des13);
                myIntent.putExtra("gif", g13);
                myIntent.putExtra("video","YQVcMTwQ0Jw");

                startActivity(myIntent);

            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu14);
                myIntent.putExtra("desc", des14);
                myIntent.putExtra("gif", g14);
                myIntent.putExtra("video","uFcrpTqOOzQ");

                startActivity(myIntent);

            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Cl21Act.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu15);
                myIntent.putExtra("desc", des15);
                myIntent.putExtra("gif", g15);
                myIntent.putExtra("video","DXePV3AtvkU");

                startActivity(myIntent);

            }
        });


        // TAG is declared at the bottom of the class and only labels this debug log line.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing in this screen
        // waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Marks the listed device as a test device. The configuration is applied here, before the
        // banner request runs from the posted runnable below.
        String testDeviceId = "ABCDEF012345";
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceId)).build();
        MobileAds.setRequestConfiguration(configuration);

        // Subscribers (monthlyId flag true in PREF_FILE) get the container hidden. Everyone else
        // gets it visible.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers don't see the banner
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner() until after layout, so getAdSize() can
        // usually read a real container width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // A 180° rotation makes the bar drain in the opposite direction; the value itself is set
        // from the remaining tenths of a second in onTick.
        progressBar.setRotation(180);



        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first tick, the secondary label shows the start prompt. onTick clears it once
        // counting begins.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Closing marks the timer canceled, finishes this screen and opens the routine list
        // activity. The same steps run in onBackPressed.
        ImageView Cerrar = findViewById(R.id.buttonClose);
        Cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });



        // Share sends the app's store link as plain text through the system chooser. It sets only
        // isPaused, which is still enough to stop the timer on its next tick.
        ImageView Compartir = findViewById(R.id.buttonShare);
        Compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself; the object is not
                // kept.
                new DialogMenu(Cl21Act.this);

            }
        });


        // Opens the settings screen, where the voice and whistle switches read from sharedPref are
        // presumably changed; the timer is paused first.
        ImageView Editar = findViewById(R.id.buttonEditar);
        Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // Assigned before the play and pause listeners are attached, and those are the only paths
        // into start(), so sharedPref is set before any timer callback reads it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Play: starts or resumes the countdown from timeRemaining.
        ImageView continuar = findViewById(R.id.continuar);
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
                // The spoken pause prompt is queued before the flag is set. The timer is then
                // stopped by its next tick, up to one interval later.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent. This class declares no onNewIntent of its
        // own, so the inherited handler receives it.
        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the lead-in. It clears both flags, replaces any earlier timer, builds a
     * new one from timeRemaining with a 100 ms interval, and queues the spoken start prompt if
     * voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the old timer first keeps a second timer from ticking on the same views after
        // repeated play presses.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The timer stops itself when a flag is set. Because timeRemaining is not updated
                // on that tick, it keeps the value from the last tick that ran.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Shows whole seconds left by integer division. For example, with
                    // millisUntilFinished 7350 the label shows "7", and the progress value below
                    // is 73.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Converts milliseconds to tenths of a second, so a full 10000 ms lead-in maps
                    // to 100 and the value falls toward 0.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved so that the next call to start() resumes from this point.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A finish that arrives after a pause or cancel is ignored, so leaving the screen
                // or pausing never advances to the exercise.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice each play only if their default-preference switch is true; a
                // missing key counts as true.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z08);
                    ttsManager.initQueue(text);
                }

                // Empties the bar before leaving, so the bar is at zero rather than left at its
                // last tick value.
                progressBar.setProgress(0);

                // Opens the first exercise screen with no transition animation.
                Intent intent = new Intent(Cl21Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishes this activity and the activities beneath it with the same affinity, so
                // going back from M1 does not return to this countdown.
                finishAffinity();

            }
        };
        countDownTimer.start();

        // Speaks the start prompt each time start() runs, including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }


    }


    /**
     * The subscription flags are stored in the private (mode 0) preference file PREF_FILE,
     * separate from the default preferences used for voice and whistle.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a new editor on PREF_FILE; callers must commit or apply it for the change to
     * be saved.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so a user with no stored flags counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit(), which writes synchronously, so the value is on disk before the call returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();

    }

    /**
     * Inner class so its handlers can call the outer activity's startActivity and the subscription
     * lookup directly.
     */
    public class DialogMenu {

        /**
         * Builds a title-less dialog with a transparent window background from dialog_menu, wires
         * its buttons and shows it at once.
         */
        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or an outside tap dismisses the dialog without any of the
            // buttons below being pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView Cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button Pro = dialog.findViewById(R.id.buttonPro);
            Button otherapps = dialog.findViewById(R.id.buttonOtherApps);



            Cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });

            // The upgrade button is hidden only when the monthly flag is true. For other
            // subscription flags it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                Pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen. The dialog is left open behind it.
            Pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }

            });

            // Opens the developer's store listing through ACTION_VIEW.
            otherapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });


            dialog.show();
        }
    }

    /**
     * Back behaves like the close button: it cancels the timer, finishes, and opens the routine
     * list instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }



    /**
     * Pauses the banner before the activity itself pauses. adView is null until the posted
     * loadBanner() has run, hence the null check.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the activity has resumed; the null check covers a resume before
     * loadBanner() has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner and sets isCanceled, so any pending tick cancels the timer and onFinish
     * cannot start M1 after this screen is gone.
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
     * Creates a new AdView, puts it in the container in place of anything already there, sizes it
     * for the current width and requests an ad.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children first means a repeated call leaves only one banner in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed here, after the post, because it depends on the container's
        // measured width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Computes an anchored adaptive banner size for the current orientation from the available
     * width in density-independent pixels.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is in pixels and is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated. For example, 1080 px at density 2.75
        // gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }




    /**
     * Name of the preference file holding the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Banner container. Its visibility depends on the monthly flag, and loadBanner() replaces its
     * contents.
     */
    private FrameLayout adContainerView;

}

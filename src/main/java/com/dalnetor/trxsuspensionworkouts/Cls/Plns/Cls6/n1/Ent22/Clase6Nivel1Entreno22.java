/*
 * Shows one workout day of fifteen exercises, each with a title, an animated preview and a fixed
 * "35" label, and runs a 10-second countdown whose end opens M1. Tapping an exercise row, share,
 * menu or settings sets the flags isPaused and isCanceled, which the timer callbacks read. Any
 * running countdown then stops at its next tick. start() clears both flags and resumes from
 * timeRemaining. A purchase flag read from the PREF_FILE preferences hides the ad banner and the
 * Pro button. The banner is built only after its container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout day. All its views are bound in onCreate, and the countdown lives in
 * start().
 */
public class Clase6Nivel1Entreno22 extends AppCompatActivity  {

    /**
     * Ad unit that loadBanner assigns to every AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Text-to-speech helper, initialised in onCreate. Every spoken prompt here goes through
     * initQueue, and each is gated by the "voz" preference.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * isPaused and isCanceled are checked only inside onTick and onFinish. Setting either one
     * stops the running timer at its next tick.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Holds only the latest timer. start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000, and onTick overwrites it on every
     * tick, so a later start() resumes from where the last tick left off rather than from 10
     * seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default shared preferences holding the "voz" (voice) and "pito" (whistle) switches. This is
     * a separate store from the PREF_FILE preferences used for the purchase flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file that holds the purchase flags checked by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE="MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the preferences do not
     * hold on to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A key that was never stored reads as false, so a user with no saved flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is on disk, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen in one pass: static texts, previews, row click handlers, the ad
        // banner, the header buttons, and finally the start and pause controls.
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated on rotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia29);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_16);

        // Each of the fifteen slots receives the title string of its exercise. The same resource
        // ids are reused below for the detail screen, so the order of the slots must stay in step
        // across all of these blocks.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z28);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z37);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z55);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z62);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z70);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z78);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z88);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z93);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z95);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z76);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z77);

        // Glide loads each preview from the matching Gifs field into its view, asynchronously and
        // bound to this activity's lifecycle.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z28).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z37).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z55).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z62).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z70).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z78).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z88).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z93).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z95).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z76).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z77).into(gifView15);

        // These labels are for display only. Neither the timer nor any exercise length in this
        // class reads them.
        TextView secs01 = findViewById(R.id.secs01);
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

        // Row containers; tapping a row opens the detail screen for that exercise.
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

        // Title, description and preview source are copied into final locals so the anonymous
        // click listeners below can capture them.
        final String titu01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;
        final String titu02 = getString(R.string.z28);
        final String des02 = getString(R.string.Desc_z28);
        final String g02 = Gifs.z28;
        final String titu03 = getString(R.string.z37);
        final String des03 = getString(R.string.Desc_z37);
        final String g03 = Gifs.z37;
        final String titu04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;
        final String titu05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;
        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        final String titu07 = getString(R.string.z55);
        final String des07 = getString(R.string.Desc_z55);
        final String g07 = Gifs.z55;
        final String titu08 = getString(R.string.z62);
        final String des08 = getString(R.string.Desc_z62);
        final String g08 = Gifs.z62;
        final String titu09 = getString(R.string.z70);
        final String des09 = getString(R.string.Desc_z70);
        final String g09 = Gifs.z70;
        final String titu10 = getString(R.string.z78);
        final String des10 = getString(R.string.Desc_z78);
        final String g10 = Gifs.z78;
        final String titu11 = getString(R.string.z88);
        final String des11 = getString(R.string.Desc_z88);
        final String g11 = Gifs.z88;
        final String titu12 = getString(R.string.z93);
        final String des12 = getString(R.string.Desc_z93);
        final String g12 = Gifs.z93;
        final String titu13 = getString(R.string.z95);
        final String des13 = getString(R.string.Desc_z95);
        final String g13 = Gifs.z95;
        final String titu14 = getString(R.string.z76);
        final String des14 = getString(R.string.Desc_z76);
        final String g14 = Gifs.z76;
        final String titu15 = getString(R.string.z77);
        final String des15 = getString(R.string.Desc_z77);
        final String g15 = Gifs.z77;

        // Each row handler sets both flags, so a running countdown cancels itself at its next
        // tick, and onFinish returns without moving on if it fires. timeRemaining is kept, so
        // start() afterwards continues from the same point.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the exercise through the extras "titulo", "desc", "gif"
                // and "video". The video value is a fixed string for each row.
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","yadSyxuu0DA");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","8bOE-awwvdc");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","loYlX3awwt0");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);

            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","rOk4p4_Rjdc");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","Q2eWSg5oHZw");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","GvXwMoOGGiE");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","5P_54Ds7-D4");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","1uZfCPPS5Hk");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Sets the test device list for ad requests made by this process.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly purchase flag decides whether the banner container is shown. The other
        // purchase ids are not consulted here.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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


        // The progress bar and both timer texts are written only from onTick and onFinish.
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite end. Its value falls as
        // the time left drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first tick clears textView2.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The TTS manager is initialised before any button can call start() or pause, since those
        // are the paths that queue speech.
        ttsManager.init(Clase6Nivel1Entreno22.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isCanceled is set here, which is enough to stop the timer at its next tick.
                // The activity then closes and opens C6ActN1.
                isCanceled = true;
                Clase6Nivel1Entreno22.this.finish();
                startActivity(new Intent(getApplicationContext(), C6ActN1.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only pauses the timer, and the remaining time is kept for a later start().
                isPaused = true;

                // Sends plain text through the system chooser.
                Intent sendIntent = new Intent();sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                new DialogMenu(Clase6Nivel1Entreno22.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user settings screen, where the voice and whistle switches in the
                // default preferences may be changed.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Assigned after the listeners above have been set. It is still ready in time, because
        // every read of it happens in a click handler or timer callback, and those run only after
        // onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnStart = findViewById(R.id.continuar);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press restarts the countdown from the current timeRemaining, replacing any
                // timer that is already running.
                start();
            }
        });

        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice setting defaults to on when the key was never saved.
                if(sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
                // Pausing only sets the flag. The timer notices it on its next tick and cancels
                // itself, keeping the last timeRemaining it stored.
                isPaused = true;
            }
        });
        onNewIntent(getIntent());

    }

    /**
     * Runs the countdown from timeRemaining with a tick every 100 ms. For a fresh screen that is
     * 10000 ms, so onTick sees values falling toward 0 and onFinish then moves on.
     */
    private void start() {
        // Both flags must be cleared before the timer starts. Otherwise its first tick would see a
        // stale flag and cancel at once.
        isPaused = false;
        isCanceled = false;
        long millisInFuture = timeRemaining;
        long countDownInterval = 100;
        // Because the flags were just cleared, an older timer would no longer stop itself.
        // Cancelling it here keeps two timers from ticking and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            // Stopping is checked on every tick, so the flags take effect within one interval of
            // being set.
            public void onTick(long millisUntilFinished) {
                if(isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division rounds down to whole seconds. For example, 9950 ms shows 9
                    // and 950 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in tenths of a second. For example, 9950 ms gives 99 and
                    // 3450 ms gives 34.
                    int toShow = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(toShow);
                    // Saving the time on each tick is what lets a paused countdown resume near
                    // where it stopped.
                    timeRemaining = millisUntilFinished;
                }
            }

            // Runs when the countdown ends. It plays the whistle, speaks the next prompt, empties
            // the bar and replaces this screen with M1.
            public void onFinish() {
                // This guard keeps a timer that was paused or cancelled without a tick in between
                // from still moving on.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle is on by default when the "pito" key has never been saved.
                if(sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}

                if(sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string that labels the first exercise row.
                    String next = getResources().getString(R.string.z63);
                    ttsManager.initQueue(next);
                }
                progressBar.setProgress(0);

                // The transition is switched off with overridePendingTransition(0, 0).
                // finishAffinity() then finishes this activity and the ones below it in the task
                // that share its affinity, so Back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel1Entreno22.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start prompt is queued right after the timer begins, so it plays on every start or
        // resume.
        if(sharedPref.getBoolean("voz", true)) {
            String start2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(start2);
        }
    }

    /**
     * Back behaves like the close button: it cancels the timer, finishes this screen and opens
     * C6ActN1.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        Clase6Nivel1Entreno22.this.finish();
        startActivity(new Intent(this, C6ActN1.class));
    }

    /**
     * The banner is paused before the superclass call and resumed after it in onResume. The
     * countdown is not touched here.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner if one was created. Setting isCanceled keeps a pending tick or
        // finish from updating views or starting M1 after the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView each time it is called and replaces whatever is in the container. It
     * runs from the post in onCreate, so the container has been measured by then.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. It depends on the container width measured at this
        // point.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Turns the available width into density-independent pixels for an anchored adaptive banner in
     * the current orientation. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container that has not been laid out reports width 0. The full screen width is then
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates. For example, 1079.5 / 2.0 = 539.75, which becomes 539 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Menu dialog shown from the header button. The constructor does all the work, and no
     * reference to the object is kept.
     */
    public class DialogMenu{
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be closed with Back or an outside tap, as well as with
            // buttonCerrar.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar;
            buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Only the monthly flag hides the Pro button. When it is false, the button stays
            // visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the application context, and the dialog
                    // stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web URI is handled by whatever app the system picks for
                    // that link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shows the dialog once every view in it is wired. The dialog is not tied to the
            // activity's lifecycle beyond its context.
            dialog.show();
        }
    }

}

/*
 * Builds a workout screen with fifteen exercise rows of text, animated images and detail links,
 * and runs a countdown that opens M1 and clears the task once it reaches zero. onCreate wires
 * every view and listener. The continue button calls start(), which builds a fresh timer from
 * timeRemaining. The pause, detail, close, back and destroy paths only raise isPaused or
 * isCanceled, which the timer reads on its next tick or at its finish. Two preference stores are
 * shared: PREF_FILE holds the subscription flags that hide the banner and the pro button, and the
 * default store holds the "voz" and "pito" flags that gate speech and the whistle.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one fixed workout of fifteen exercises, runs a 10-second countdown before it starts, and
 * on finish hands over to M1. The countdown is stopped through the isPaused and isCanceled
 * flags, which the timer checks on each tick.
 */
public class Clase5Nivel2Entreno6 extends AppCompatActivity {

    //sonido
    private SharedPreferences sharedPref;

    /**
     * Created and initialised in onCreate. Every initQueue call comes later, from a click or a
     * timer callback, so the engine has always been initialised before it is asked to speak.
     */
    private TTSManager ttsManager = null;

    private final static String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why every lifecycle
     * method checks it for null before pausing, resuming or destroying it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Container for the banner. Its measured width sets the banner size, and it is hidden when the
     * monthly subscription flag is set.
     */
    private FrameLayout adContainerView;

    /**
     * Shows whole seconds left. textView2 shows the start prompt until the first tick clears it.
     */
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Set by the pause, share, menu, edit and detail actions. The timer reads it on each tick, so
     * a pause takes effect within one 100 ms interval rather than at once.
     */
    private boolean isPaused = false;
    /**
     * Set by the close, back, detail and destroy paths. onFinish also checks it, so a cancel
     * raised after the last tick still stops the move to M1.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept here. start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10000. Each tick overwrites it, so a later start() resumes
     * from the last tick rather than from the full time. For example, a pause seen at 6342 ms
     * restarts at 6342 ms. Nothing resets it to 10000 inside this activity.
     */
    private long timeRemaining = 10000;

    // shared pref
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the PREF_FILE store through the application context. Mode 0 is MODE_PRIVATE, so only
     * this app can read it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Hands out a fresh editor on each call. Callers must commit or apply it themselves, or the
     * change is lost.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Reads a subscription flag, returning false when the key has never been written. A missing
     * key therefore counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        return getPreferenceObject().getBoolean(keyFlag, false);
    }
    /**
     * Uses commit rather than apply, so the write finishes on the calling thread before this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String iapKey, boolean value) {
        getPreferenceEditObject().putBoolean(iapKey, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so a rotation never recreates the activity and resets the
        // timer state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //or landscape
        setContentView(R.layout.activity_clase);

        // The header, title and description resources are fixed for this workout.
        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        final TextView titu = (TextView) findViewById(R.id.titulo);
        titu.setText(R.string.dia7);

        final TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        final TextView text01 = (TextView) findViewById(R.id.text01);
        final TextView text02 = (TextView) findViewById(R.id.text02);
        final TextView text03 = (TextView) findViewById(R.id.text03);
        final TextView text04 = (TextView) findViewById(R.id.text04);
        final TextView text05 = (TextView) findViewById(R.id.text05);
        final TextView text06 = (TextView) findViewById(R.id.text06);
        final TextView text07 = (TextView) findViewById(R.id.text07);
        final TextView text08 = (TextView) findViewById(R.id.text08);
        final TextView text09 = (TextView) findViewById(R.id.text09);
        final TextView text10 = (TextView) findViewById(R.id.text10);
        final TextView text11 = (TextView) findViewById(R.id.text11);
        final TextView text12 = (TextView) findViewById(R.id.text12);
        final TextView text13 = (TextView) findViewById(R.id.text13);
        final TextView text14 = (TextView) findViewById(R.id.text14);
        final TextView text15 = (TextView) findViewById(R.id.text15);

        // Row labels in order. Row 9 repeats the first exercise and row 13 repeats the fifth, so
        // the same string, GIF and video id appear twice further down.
        text01.setText(R.string.z01);
        text02.setText(R.string.z02);
        text03.setText(R.string.z63);
        text04.setText(R.string.z07);
        text05.setText(R.string.z28);
        text06.setText(R.string.z11);
        text07.setText(R.string.z15);
        text08.setText(R.string.z78);
        text09.setText(R.string.z01);
        text10.setText(R.string.z38);
        text11.setText(R.string.z22);
        text12.setText(R.string.z73);
        text13.setText(R.string.z28);
        text14.setText(R.string.z32);
        text15.setText(R.string.z102);

        //load gif
        final GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each GIF tied to this activity's lifecycle, so the loads stop when the
        // activity is destroyed.
        Glide.with(this).load(Gifs.z01).into(gif01);
        final GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(gif02);
        final GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z63).into(gif03);
        final GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(gif04);
        final GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z28).into(gif05);
        final GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gif06);
        final GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gif07);
        final GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gif08);
        final GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z01).into(gif09);
        final GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gif10);
        final GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gif11);
        final GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z73).into(gif12);
        final GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(gif13);
        final GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);
        final GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z102).into(gif15);


        // Each row's seconds label is fixed text set here. Nothing in this class reads it or ties
        // it to the countdown.
        final TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        final TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        final TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        final TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        final TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        final TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        final TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        final TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        final TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        final TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");
        final TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("40");
        final TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("40");
        final TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("40");
        final TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("40");
        final TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("40");

        // Each row layout becomes the click target that opens that exercise's detail screen.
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

        //ir al detail
        String titu01 = getString(R.string.z01);
        String des01 = getString(R.string.Desc_z01);
        final String g01 = Gifs.z01;
        String titu02 = getString(R.string.z02);
        String des02 = getString(R.string.Desc_z02);
        final String g02 = Gifs.z02;
        String titu03 = getString(R.string.z63);
        String des03 = getString(R.string.Desc_z63);
        final String g03 = Gifs.z63;
        String titu04 = getString(R.string.z07);
        String des04 = getString(R.string.Desc_z07);
        final String g04 = Gifs.z07;
        String titu05 = getString(R.string.z28);
        String des05 = getString(R.string.Desc_z28);
        final String g05 = Gifs.z28;
        String titu06 = getString(R.string.z11);
        String des06 = getString(R.string.Desc_z11);
        final String g06 = Gifs.z11;
        String titu07 = getString(R.string.z15);
        String des07 = getString(R.string.Desc_z15);
        final String g07 = Gifs.z15;
        String titu08 = getString(R.string.z78);
        String des08 = getString(R.string.Desc_z78);
        final String g08 = Gifs.z78;
        String titu09 = getString(R.string.z01);
        String des09 = getString(R.string.Desc_z01);
        final String g09 = Gifs.z01;
        String titu10 = getString(R.string.z38);
        String des10 = getString(R.string.Desc_z38);
        final String g10 = Gifs.z38;
        String titu11 = getString(R.string.z22);
        String des11 = getString(R.string.Desc_z22);
        final String g11 = Gifs.z22;
        String titu12 = getString(R.string.z73);
        String des12 = getString(R.string.Desc_z73);
        final String g12 = Gifs.z73;
        String titu13 = getString(R.string.z28);
        String des13 = getString(R.string.Desc_z28);
        final String g13 = Gifs.z28;
        String titu14 = getString(R.string.z32);
        String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;
        String titu15 = getString(R.string.z102);
        String des15 = getString(R.string.Desc_z102);
        final String g15 = Gifs.z102;

        // Raising both flags stops the countdown on its next tick before the detail screen opens.
        // On return, only the continue button resumes it, from timeRemaining. The extras are
        // stored under the keys "titulo", "desc", "gif" and "video", and the receiving screen must
        // read them by the same names.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);

            }
        });
        // Same pattern as row 1, with row 2's title, description, GIF and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","sNKyT22Drak");
                startActivity(intent);

            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","W-whbDygCLM");
                startActivity(intent);

            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","HPfyY8XATxo");
                startActivity(intent);

            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);

            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);

            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);

            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);

            }
        });
        // Row 9 sends the same extras as row 1, because it repeats that exercise.
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu09);
                intent.putExtra("desc",des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);

            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu10);
                intent.putExtra("desc",des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);

            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu11);
                intent.putExtra("desc",des11);
                intent.putExtra("gif",g11);
                intent.putExtra("video","8DfxDglAL5Y");
                startActivity(intent);

            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu12);
                intent.putExtra("desc",des12);
                intent.putExtra("gif",g12);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);

            }
        });
        // Row 13 sends the same extras as row 5, because it repeats that exercise.
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu13);
                intent.putExtra("desc",des13);
                intent.putExtra("gif",g13);
                intent.putExtra("video","RpBphrBnkzM");
                startActivity(intent);

            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu14);
                intent.putExtra("desc",des14);
                intent.putExtra("gif",g14);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);

            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo",titu15);
                intent.putExtra("desc",des15);
                intent.putExtra("gif",g15);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);

            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The empty listener means nothing here waits on initialisation. The banner request is
        // made later, from the posted Runnable.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // [START set_test_device]
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The test device list goes into the global request configuration, so it applies to every
        // ad request made after this call, including the banner's.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // [END set_test_device]

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here. If it is set, the container is
        // hidden, but the banner is still built and loaded.
        boolean adRemove = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(adRemove){
            //ocultar
            adContainerView.setVisibility(View.GONE);
        }else{
            //anuncios
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Posting to the container runs loadBanner after layout, so getAdSize can read
                    // a real width. If the container is GONE its width stays 0, and getAdSize
                    // falls back to the screen width.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //contador
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar draw from the opposite side, so it visibly drains
        // as progress falls toward 0.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        textView2 = (TextView)findViewById(R.id.timer2);
        // Shown only before the first tick. onTick replaces it with an empty string.
        textView2.setText(R.string.start);

        //sonido
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Cerrar
        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raising the cancel flag stops any running timer at its next tick, so it can
                // never reach onFinish and open M1 after leaving. finish is only scheduled here,
                // so the following startActivity still runs on a live activity.
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });
        //Compartir
        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only pauses, without cancelling. Returning from the chooser does not resume the
                // countdown until the continue button is pressed.
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = "https://play.google.com/store/apps/details?id="+"com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBodyText);
                startActivity(Intent.createChooser(sharingIntent,"Share with"));
            }
        });
        //Menu
        final ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The DialogMenu constructor builds and shows the dialog itself. The object is not
                // kept, and the timer stays paused after the dialog is dismissed.
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno6.this);

            }

        });
        //Editar
        final ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening settings. Because "voz" and "pito" are read at each use
                // rather than cached, changes made there take effect on the next announcement.
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        //comparar sonido
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Continuar
        final ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press goes through start(), which cancels any running timer first. Repeated
                // presses therefore restart from timeRemaining rather than stacking timers.
                start();
            }
        });
        //Pausa
        final ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The pause prompt is spoken only when voice is enabled. The flag is raised either
                // way.
                if (sharedPref.getBoolean("voz", true)) {

                    String txt = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(txt);
                }

                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent. No override of onNewIntent appears in this
        // class.
        onNewIntent(getIntent());
    }

    // Starts or resumes the countdown from the remaining time.
    private void start(){
        // Clears both flags first, because a timer created while either is set would cancel itself
        // on its first tick.
        isPaused = false;
        isCanceled = false;
        long millisInFuture = timeRemaining;
        // A 100 ms interval gives ten ticks per second, which keeps the progress bar smooth and
        // makes a pause take effect within about a tenth of a second.
        long countDownInterval = 100;
        // Cancels the previous timer so two timers never tick at once and overwrite timeRemaining
        // with different values.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer stops itself when a flag is seen, and timeRemaining keeps the
                        // last value written before the flag was raised.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates. For example, 9950 ms shows "9" and 10000
                            // ms shows "10", so the label drops below 10 on the first tick after
                            // the start.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            String string01 = "";
                            textView2.setText(string01);

                            // Converts milliseconds to tenths of a second. A full 10000 ms maps to
                            // 100 and 6342 ms maps to 63, with the bar's maximum coming from the
                            // layout.
                            int progress = (int) (millisUntilFinished / 100);
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards the finish separately, because a flag raised after the last tick
                        // leaves no tick to cancel on. Without it, a pause or cancel in the final
                        // interval would still open M1.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        boolean pito = sharedPref.getBoolean("pito", true);
                        if (pito){
                            //pito
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        boolean voz = sharedPref.getBoolean("voz", true);
                        if (voz) {

                            // Announces the first exercise's name, the same string resource shown
                            // on row 1, as the workout begins.
                            String txt = getResources().getString(R.string.z01);
                            ttsManager.initQueue(txt);
                        }

                        // Clears the bar so it reads empty before the screen changes.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Clase5Nivel2Entreno6.this, M1.class);
                        startActivity(intent);
                        // Passing 0 for both animations switches to M1 with no transition.
                        overridePendingTransition(0, 0);
                        // finishAffinity closes this activity and those below it in the same task
                        // with the same affinity, so back from M1 does not return to this
                        // countdown.
                        finishAffinity();
                    }
                };
        countDownTimer.start();

        //tts saludo / mensaje
        boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            // The start prompt is spoken on every call, including each resume after a pause, and
            // it is queued after the timer has already started.
            String txt = getResources().getString(R.string.start2);
            ttsManager.initQueue(txt);
        }

    }

    public class DialogMenu{

        /**
         * Builds and shows the menu at once. The returned object holds no state, and the dialog's
         * views live only inside it.
         */
        DialogMenu(final Context context){

            final Dialog dialog = new Dialog(context);
            // Removing the title bar and setting a transparent window background leaves only the
            // dialog_menu layout visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key or an outside tap close the menu as well as the
            // close icon.
            dialog.setCancelable(true);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //oculta button de obtener pro
            boolean sub1 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            // The pro button is hidden only when the monthly flag is set. Otherwise it stays
            // visible.
            if(sub1){
                buttonPro.setVisibility(View.GONE);
            }else {
                boolean sub2 = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if(!sub2){
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            //dialog pro
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the application context, so the subscription screen is launched outside
                    // this activity's own back handling.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            //otras apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {

        // Same exit path as the close icon: cancel the timer, finish, then open C5ActN2.
        // super.onBackPressed is not called.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass runs. The countdown is not paused here and keeps
        // running while the activity is in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after the superclass. The countdown is not restarted, because only
        // start() does that.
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
        // Raising the cancel flag makes any timer callback arriving after destruction cancel
        // itself or return early, instead of touching dead views or opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs only from the Runnable posted in onCreate. Each call builds a new AdView and replaces
     * whatever the container held.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Returns an anchored adaptive banner size for the current orientation, with its width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Fills the metrics from the default display, which provides the density and the fallback
        // screen width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 if the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

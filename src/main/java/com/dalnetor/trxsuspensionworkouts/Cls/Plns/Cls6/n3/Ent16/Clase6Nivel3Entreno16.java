package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Pre-workout screen for one session of fifteen exercises. It shows each exercise's name,
 * animation and seconds, and runs a short countdown. When the countdown ends it opens M1. It also
 * hosts the banner ad, the share and menu buttons, and the profile editor link.
 */
public class Clase6Nivel3Entreno16 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10000 (10 s). Each tick overwrites it, so
     * pressing continue after a pause restarts the timer from the last value shown rather than
     * from 10000.
     */
    private long timeRemaining = 10000;
    private static final String TAG = "MyActivity";


    //Sub
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. Subscription flags live in this named file, which is separate
        // from the default preferences that hold "voz" and "pito".
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the id was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String subs_id) {
        return getPreferenceObject().getBoolean(subs_id, false);
    }

    public void saveSubscribeItemValueToPref(String subs_id , boolean subs_value) {
        // commit() writes synchronously, so a read straight after this call sees the new value.
        getPreferenceEditObject().putBoolean(subs_id , subs_value).commit();
    }
    //Sub


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait keeps the ad sizing and the countdown layout fixed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // add Description Class
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06); //main image class

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia21); // Title

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10); // Desc

        // Exercise list: names, gifs and seconds

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z75);

        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView01);
        GifImageView  gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);
        GifImageView  gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);
        GifImageView  gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);
        GifImageView  gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);
        GifImageView  gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);
        GifImageView  gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);
        GifImageView  gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);
        GifImageView  gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);
        GifImageView  gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);
        GifImageView  gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);
        GifImageView  gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);
        GifImageView  gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);
        GifImageView  gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);
        GifImageView  gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);

        ///////////////////////////////////////////////////////////////////////// SECONDS
        TextView secs01 = findViewById(R.id.secs01);
        // These seconds are display text only. The countdown reads timeRemaining and never reads
        // these values.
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

        // Exercise rows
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


        // Title, description and gif are collected per row in the same order as the list above.
        // The click handlers below capture these final locals.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu01);
                myIntent.putExtra("desc",des01);
                myIntent.putExtra("gif",g01);
                myIntent.putExtra("video","FgA3zq0ygXE");

                // Start the Intent
                startActivity(myIntent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu02);
                myIntent.putExtra("desc",des02);
                myIntent.putExtra("gif",g02);
                myIntent.putExtra("video","SzlE8B9SV6U");

                // Start the Intent
                startActivity(myIntent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu03);
                myIntent.putExtra("desc",des03);
                myIntent.putExtra("gif",g03);
                myIntent.putExtra("video","P4JLDGwpY1w");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu04);
                myIntent.putExtra("desc",des04);
                myIntent.putExtra("gif",g04);
                myIntent.putExtra("video","qcRAk5ydfu0");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu05);
                myIntent.putExtra("desc",des05);
                myIntent.putExtra("gif",g05);
                myIntent.putExtra("video","8XToAM3I8YE");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu06);
                myIntent.putExtra("desc",des06);
                myIntent.putExtra("gif",g06);
                myIntent.putExtra("video","CfPpScpPQVc");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu07);
                myIntent.putExtra("desc",des07);
                myIntent.putExtra("gif",g07);
                myIntent.putExtra("video","qWGC6RQJqGk");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu08);
                myIntent.putExtra("desc",des08);
                myIntent.putExtra("gif",g08);
                myIntent.putExtra("video","rOmAC7jScvU");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu09);
                myIntent.putExtra("desc",des09);
                myIntent.putExtra("gif",g09);
                myIntent.putExtra("video","PCZJbQdYpsI");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu10);
                myIntent.putExtra("desc",des10);
                myIntent.putExtra("gif",g10);
                myIntent.putExtra("video","kJTcAzsC1Go");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu11);
                myIntent.putExtra("desc",des11);
                myIntent.putExtra("gif",g11);
                myIntent.putExtra("video","R4repvKqAmw");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu12);
                myIntent.putExtra("desc",des12);
                myIntent.putExtra("gif",g12);
                myIntent.putExtra("video","yadSyxuu0DA");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu13);
                myIntent.putExtra("desc",des13);
                myIntent.putExtra("gif",g13);
                myIntent.putExtra("video","P7nsub4t6AE");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu14);
                myIntent.putExtra("desc",des14);
                myIntent.putExtra("gif",g14);
                myIntent.putExtra("video","4h8Kr1iYGqs");

                // Start the Intent
                startActivity(myIntent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Pausar como por sesión
                isPaused = true;
                isCanceled = true;
                // Create an intent for an Activity or Service. Here I am
                // creating Intent for an Activity.
                Intent myIntent = new Intent(Clase6Nivel3Entreno16.this, DetailActCls.class);

                // Put the exercise values in the intent with putExtra.
                myIntent.putExtra("titulo",titu15);
                myIntent.putExtra("desc",des15);
                myIntent.putExtra("gif",g15);
                myIntent.putExtra("video","sFNgGBd9M7w");

                // Start the Intent
                startActivity(myIntent);
            }
        });


        // BANNER
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is applied here. It is in place before loadBanner runs,
        // because loadBanner is posted to run after layout.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Gets a reference to the ad container.
        adContainerView = findViewById(R.id.ad_view_container);
        // With the monthly subscription flag set, the ad container is hidden. A key that is
        // missing reads as false, so the ad is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //ZTimer
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its fill direction, so as progress falls the bar
        // drains from the opposite side.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first start the big counter shows nothing. The second label shows the start
        // prompt, and the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);
        //ZTimer

        //Finish
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Flagging cancel stops the countdown on its next tick. Without it, the timer
                // would keep running after finish() and could still open M1 once it runs out.
                isCanceled = true;
                finish();
                // Closing goes back to C6ActN3 by starting it again, not by popping the back
                // stack.
                startActivity(new Intent(getApplicationContext(), C6ActN3.class));
            }
        });
        //Finish

        //Share
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing only pauses. The countdown resumes only when the user presses continue.
                isPaused = true;
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i,"Share with"));
            }
        });
        //Share

        ImageView mDialogButton = findViewById(R.id.buttonMenu);
        mDialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The DialogMenu constructor builds and shows the dialog, so creating the object
                // is all that is needed. The reference is not used afterwards.
                isPaused = true;
                final Clase6Nivel3Entreno16.DialogMenu cdd = new Clase6Nivel3Entreno16.DialogMenu(Clase6Nivel3Entreno16.this);
            }
        });
        //Edicion Perfil
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only pauses, so the countdown can be continued after returning from the settings
                // screen.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        //Edicion Perfil

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Continuar
        ImageView Continuar = findViewById(R.id.continuar);
        Continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });
        //Continuar



        //Pausar
        ImageView Pause = findViewById(R.id.pausa);
        Pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pause only sets the flag. The running timer notices it on its next tick, and
                // continue later resumes from timeRemaining.
                if (sharedPref.getBoolean("voz", true)) {
                    String res = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(res);
                }
                isPaused = true;
            }
        });
        //Pausar

        onNewIntent(getIntent());
    }

    //Func TIMER
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Each call builds a new timer from timeRemaining that ticks every 100 ms. Pause and
        // cancel never stop the timer object directly. They only set the flags, and the next tick
        // sees them and calls cancel(), so the timer stops within about 100 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // The tick that sees isPaused or isCanceled draws nothing and leaves timeRemaining
                // unchanged. The value saved by the previous tick therefore becomes the resume
                // point.
                if(!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows as 9 and the last second shows
                    // as 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Progress is measured in tenths of a second. The 10000 ms start gives 100,
                    // and 4300 ms gives 43. Changing the starting time changes this range too.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else cancel();
            }
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice are each controlled by a default preference that is
                // treated as on when the key is missing.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String res = getResources().getString(R.string.z11);
                    ttsManager.initQueue(res);
                }
                progressBar.setProgress(0);
                // M1 starts with no transition animation. finishAffinity then closes this activity
                // and the others below it in the task, so pressing back in M1 does not return
                // here.
                Intent intent = new Intent(Clase6Nivel3Entreno16.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        //VOZ INICIA
        if (sharedPref.getBoolean("voz", true)) {
            String res = getResources().getString(R.string.start2);
            ttsManager.initQueue(res);
        }
    }
    //Func TIMER

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it stops the countdown and returns to C6ActN3.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN3.class));
    }


    ////Clase Dialog Menu
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed with back or an outside tap, as well as with the close
            // icon.
            dialog.setCancelable(true);
            // A transparent window background lets the rounded or custom shape of dialog_menu show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button. The other two subscription checks leave
            // it visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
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
    ////Clase Dialog Menu


    @Override
    public void onPause() {
        // adView stays null until loadBanner has run. The lifecycle calls before that point skip
        // the ad.
        if (adView != null) {
            // The ad is paused before super.onPause(), and resumed below only after
            // super.onResume().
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
            // The ad is destroyed before the activity is torn down, so its resources are released
            // first.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call leaves only one AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. It depends on the container width, which is why this
        // runs from the posted runnable.
        AdSize adSize = getAdSize();
        // Set an adaptive ad size to the AdView.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Gets an adaptive ad size based on the size of the ad container. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The container width is in pixels. It is 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falling back to the full screen width still yields a usable banner size when layout
            // has not happened.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units, which the adaptive size expects. For
        // example, 1080 px at density 3.0 gives 360 dp. The cast drops any fraction.
        int adWidth = (int) (adWidthPixels / density);
        // Orientation is locked to portrait in onCreate, so the portrait banner height is the one
        // used.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //BANNER
}

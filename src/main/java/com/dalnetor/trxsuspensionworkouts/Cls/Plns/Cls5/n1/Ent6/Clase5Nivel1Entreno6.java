/*
 * A single workout-day screen for a suspension-training plan. It lists fifteen exercise rows, each
 * with a name, an animated image and a fixed seconds label, and any row opens a detail screen. A
 * ten-second countdown is driven by the Start and Pause buttons through the shared flags isPaused,
 * isCanceled and the field timeRemaining. When the countdown ends uninterrupted, it plays optional
 * sound and voice cues and replaces the whole task stack with M1. An adaptive banner is loaded
 * after layout and hidden for subscribers whose flag is stored in a private preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel1Entreno6 extends AppCompatActivity {

    /**
     * Ad unit identifier given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG ="MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Stays null until onCreate runs. The pause button, start() and onFinish all queue their
     * speech through this one manager.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by every action that interrupts the countdown. onTick cancels the timer when it sees
     * this flag, and onFinish returns early, so the screen does not move on to M1.
     */
    private boolean isPaused = false;
    /**
     * Same effect on the timer as isPaused, but it is set when the screen is being left. Those are
     * the row taps, Close, Back and onDestroy. Only start() clears both flags.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count. It starts at 10,000, is overwritten on every unpaused tick and
     * is read by start(), so a later Start continues from where the last tick stopped rather than
     * from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default shared preferences, read for the "voz" and "pito" switches. This store is separate
     * from the PREF_FILE store that holds subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of the private preferences file that holds the subscription flags, keyed by
     * SubsActivity ids.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never stored, so a user with no saved flag is treated as
     * a non-subscriber.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously before returning, so a read straight afterwards sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait so a rotation does not recreate the activity and throw away
        // the running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_12);

        // Rows 1 to 15 show exercise names in plan order. Rows 1 and 9 reuse z01, and rows 5 and
        // 13 reuse z28.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z02);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z63);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z07);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z28);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z78);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z01);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z38);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z73);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z28);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z102);
        
        // Glide loads each row's animation from the Gifs field that matches that row's name, in
        // the same fifteen-row order as the titles above.
        GifImageView gifView01 = findViewById(R.id.gif01);  
        Glide.with(this).load(Gifs.z01).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);  
        Glide.with(this).load(Gifs.z02).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);  
        Glide.with(this).load(Gifs.z63).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);  
        Glide.with(this).load(Gifs.z07).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);  
        Glide.with(this).load(Gifs.z28).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);  
        Glide.with(this).load(Gifs.z11).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);  
        Glide.with(this).load(Gifs.z15).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);  
        Glide.with(this).load(Gifs.z78).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);  
        Glide.with(this).load(Gifs.z01).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);  
        Glide.with(this).load(Gifs.z38).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);  
        Glide.with(this).load(Gifs.z22).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);  
        Glide.with(this).load(Gifs.z73).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);  
        Glide.with(this).load(Gifs.z28).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);  
        Glide.with(this).load(Gifs.z32).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);  
        Glide.with(this).load(Gifs.z102).into(gifView15);
        
        TextView secs01 = findViewById(R.id.secs01);
        // Concatenation with "" turns the int into the text "35". Every row shows the same fixed
        // value, which is not linked to the countdown.
        secs01.setText(""+ 35);
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText(""+ 35);
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText(""+ 35);
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText(""+ 35);
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText(""+ 35);
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText(""+ 35);
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText(""+ 35);
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText(""+ 35);
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText(""+ 35);
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText(""+ 35);
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText(""+ 35);
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText(""+ 35);
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText(""+ 35);
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText(""+ 35);
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText(""+ 35);
        
        // The whole row layout is the tap target for opening that exercise's detail screen.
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
        
        // Resolved once here into final locals so the anonymous click listeners below can capture
        // them. Each triple of title, description and animation matches the row of the same
        // number.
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
        
        // All fifteen row handlers follow this pattern. Setting both flags makes the running timer
        // cancel at its next tick and keeps onFinish from advancing, so after returning the user
        // must press Start, which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc",des01 );
                intent.putExtra("gif", g01);
                // The video identifier is a literal sent unchanged as the "video" extra, next to
                // the three strings captured above.
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc",des02 );
                intent.putExtra("gif", g02);
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc",des03 );
                intent.putExtra("gif", g03);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc",des04 );
                intent.putExtra("gif", g04);
                intent.putExtra("video", "HPfyY8XATxo");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc",des05 );
                intent.putExtra("gif", g05);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc",des06 );
                intent.putExtra("gif", g06);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc",des07 );
                intent.putExtra("gif", g07);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc",des08 );
                intent.putExtra("gif", g08);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        // Row 9 sends the same title, description, animation and video as row 1 because it repeats
        // that exercise.
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc",des09 );
                intent.putExtra("gif", g09);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc",des10 );
                intent.putExtra("gif", g10);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc",des11 );
                intent.putExtra("gif", g11);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc",des12 );
                intent.putExtra("gif", g12);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        // Row 13 repeats row 5's exercise and sends the same four extras as row 5.
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc",des13 );
                intent.putExtra("gif", g13);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc",des14 );
                intent.putExtra("gif", g14);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Crear un objeto Intent
                Intent intent = new Intent(Clase5Nivel1Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc",des15 );
                intent.putExtra("gif", g15);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before the
        // banner request that loadBanner makes later.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Applied globally through setRequestConfiguration before any ad request is built, so it
        // affects the banner requested in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        //ADMOB
        adContainerView = findViewById(R.id.ad_view_container);

        //check if subscriber
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly subscription key is checked here. A subscriber gets a GONE
            // container and everyone else a visible one.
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
                        // Runs after the container's layout pass so getAdSize can read a real
                        // width. It is also posted when the container is GONE; in that case
                        // getWidth returns 0 and getAdSize falls back to the screen width.
                        loadBanner();
                    }
                });

        //Round Progress
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar view 180 degrees makes its fill draw from the opposite end to the
        // default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The label shows the start text until the first unpaused tick clears it.
        textView2.setText(R.string.start);

        //TTS
        ttsManager = new TTSManager();
        // Needs the activity as context. It must run before any button that speaks can be pressed.
        ttsManager.init(this);

        //Close
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag stops any pending tick before this activity finishes and the plan's
                // level screen, C5ActN1, is opened in its place.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        //Share Button
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown while the system share sheet is open. Only isPaused is set,
                // so Start resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                // Wraps the send intent in a chooser so the user picks the target app every time.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //Menu Button
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown, then builds and shows the menu dialog inside the
                // DialogMenu constructor.
                isPaused = true;
                new DialogMenu(Clase5Nivel1Entreno6.this);
            }
        });

        //Edit Button
        ImageView edit = findViewById(R.id.buttonEditar);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses before opening the settings screen. The "voz" and "pito" switches are
                // read fresh from sharedPref at each use, so changes made there apply to the next
                // cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //Check Voices
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //start button
        ImageView start = findViewById(R.id.continuar);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used both for the first start and to resume after any pause.
                start();
            }
        });

        //pause button
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice cues default to on when "voz" has never been saved.
                if(sharedPref.getBoolean("voz", true)) {
                    String pausetxt = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausetxt);
                }
                // Only isPaused is set. The timer cancels itself at its next tick, and
                // timeRemaining keeps the last ticked value for the next start().
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining. It clears both stop flags, replaces any
     * previous timer, then queues the spoken start cue when voice is enabled.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // On the first press this is 10,000 ms. After a pause it is whatever the last unpaused
        // tick stored.
        long totalTimeCountInMilliseconds = timeRemaining;
        // Cancelling the old timer keeps two timers from updating the same views, which could
        // otherwise both reach onFinish and open M1 twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks are requested every 100 ms, so the displayed value and the progress bar update ten
        // times per second.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 100) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // The flags are checked on every tick, so a pause takes effect within about one
                // 100 ms interval.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds. With 7,450 ms left the text reads "7"
                    // and progress is 7450 / 100 = 74. The starting 10,000 ms would give progress
                    // 100.
                    textView.setText(String.valueOf(leftTimeInMilliseconds / 1000));
                    textView2.setText("");
                    int progress = (int) (leftTimeInMilliseconds / 100);
                    progressBar.setProgress(progress);
                    // Saved on every tick so a later pause can resume from here. For example, if a
                    // pause cancels the timer after a tick at 4,300 ms, the next start() counts
                    // down from 4,300.
                    timeRemaining = leftTimeInMilliseconds;
                } else {
                    // Cancels from inside the tick without touching timeRemaining, so the last
                    // unpaused value survives for resuming.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish reported after a pause or leave, so nothing is played
                // and M1 is not opened.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" switch defaults to on. When set, SoundPool.playWhistle is called with
                // the application context.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Speaks the z01 string, the same name shown on row 1.
                    String ejer = getResources().getString(R.string.z01);
                    ttsManager.initQueue(ejer);
                }
                progressBar.setProgress(0);

                // Opens M1 with no extras.
                Intent intent = new Intent (Clase5Nivel1Entreno6.this, M1.class);
                startActivity(intent);
                // Zero resources mean no transition animation between this screen and M1.
                overridePendingTransition(0, 0);
                // Finishes this activity and the activities below it in the task that share its
                // affinity, so Back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The spoken start cue is queued after the timer has started, so the countdown runs while
        // it is spoken.
        if(sharedPref.getBoolean("voz", true)) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }
    }

    //MENU GUIA
    public class DialogMenu
    {
        /**
         * An inner, non-static class, so it can call the enclosing activity's preference helpers
         * and startActivity. Constructing it builds and shows the dialog in one step.
         */
        DialogMenu(Context ctx)
        {
            Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the back key dismiss the dialog without using the close button.
            dialog.setCancelable(true);
            // A transparent window background means only the content of the dialog_menu layout is
            // drawn, with no default window background behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Closes only the dialog. The countdown stays paused until Start is pressed again.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // A stored monthly subscription flag hides the Pro button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens the subscription screen through the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a fixed web address lets the system choose which app
                    // handles the listing page.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown last, after all of its views and listeners are set.
            dialog.show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Mirrors the Close button: stop any pending tick, finish, and open C5ActN1, in place of
        // the default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    // Pause and resume adView
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before the activity pauses and resumed after it resumes.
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
        // Marks the screen as left so a tick arriving after destruction cancels the timer and
        // onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    // This method loads an ad.
    private void loadBanner() {
        // Create a new ad view and set the ad unit ID.
        adView = new AdView(this);
        // A new AdView is created each time loadBanner runs, with the class's ad unit id.
        adView.setAdUnitId(AD_UNIT_ID);

        // Add the ad view to the ad container.
        adContainerView.removeAllViews();
        // The container is emptied first, so it holds only this one banner.
        adContainerView.addView(adView);

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd is called, which is why it is computed from the
        // laid-out container first.
        adView.setAdSize(adSize);

        // Request an ad.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        // The request is built with default settings, so only the global configuration applied in
        // onCreate affects it.
        adView.loadAd(adRequest);
    }

    // Determining the size of an adaptive ad.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density needed to turn pixels into density-independent units.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // The adaptive size expects a width in dp. For example, a 1,080 px container at density
        // 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Shows a fixed list of fifteen exercises for one workout class, each with a title, an animated
 * preview and a 40 second label, and runs a ten second get-ready countdown before opening the M1
 * screen. The countdown state lives in timeRemaining, isPaused and isCanceled, which the click
 * handlers, the lifecycle methods and the timer callbacks all read or write; handlers never stop
 * the timer directly but set a flag that its next tick sees. Tapping an exercise row stops the
 * countdown and opens DetailActCls with that exercise's text, preview and video id. Whistle and
 * voice prompts follow the "pito" and "voz" flags in the default preferences, while ad visibility
 * and the menu's upgrade button follow subscription flags kept in the separate PREF_FILE store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7;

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
import android.view.WindowManager;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C1ActM7 extends AppCompatActivity {



    /**
     * textView shows the whole seconds left; textView2 holds the start prompt until the first
     * running tick clears it.
     */
    private TextView textView;
    private TextView textView2;

    /**
     * Null until loadBanner runs from the posted runnable, which is why onPause, onResume and
     * onDestroy each check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Default preferences that hold the "voz" and "pito" flags; assigned in onCreate before any
     * click can reach start(), so the timer callbacks can rely on it.
     */
    private SharedPreferences sharedPref;

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Milliseconds still to count, starting at 10000 and overwritten on every running tick, so a
     * later start() resumes from it; nothing in this activity resets it to 10000.
     */
    private long timeRemaining = 10000; // 10 sec
    /**
     * isPaused is set by the pause, share, menu and edit buttons and by row taps; isCanceled by
     * row taps, close, back and onDestroy. Only start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer timer;

    /**
     * Named store for the subscription booleans, separate from the default preferences that hold
     * the voice and whistle flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private mode, so only this app can read the store.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }

    /**
     * Returns false for a key that was never written, so a user with no stored record is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean val) {
        getPreferenceEditObject().putBoolean(key, val).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set orientacion portrait
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must contain every id looked up below; a missing one makes findViewById
        // return null and the following call throws.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.musculo_13);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases02);

        // Fifteen rows, where row NN binds textNN, gifNN, secsNN and layoutEjerNN. The string used
        // for textNN is the same one used for tituNN further down, so a row's visible title
        // matches the title sent to the detail screen; changing or reordering an exercise means
        // editing all five places together.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z03);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z08);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z11);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z15);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z18);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z22);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z23);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z28);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z34);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z37);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z40);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z91);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z50);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z105);



        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each preview from the matching Gifs constant, tied to this activity's
        // lifecycle so the loads stop when it is destroyed.
        Glide.with(this).load(Gifs.z02).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z03).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z08).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z11).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z15).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z18).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z22).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z23).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z28).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z34).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z37).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z40).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z91).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z50).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z105).into(gifView15);


        TextView secs01 = findViewById(R.id.secs01);
        // Fixed label text for every row; it is not read from any setting and has no link to the
        // countdown below.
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

        // Titles and descriptions are resolved once here; the row listeners capture these
        // effectively final locals, together with the matching Gifs constant.
        String titu01 = getString(R.string.z02);
        String des01 = getString(R.string.Desc_z02);
        String g01 = Gifs.z02;

        String titu02 = getString(R.string.z03);
        String des02 = getString(R.string.Desc_z03);
        String g02 = Gifs.z03;

        String titu03 = getString(R.string.z08);
        String des03 = getString(R.string.Desc_z08);
        String g03 = Gifs.z08;

        String titu04 = getString(R.string.z11);
        String des04 = getString(R.string.Desc_z11);
        String g04 = Gifs.z11;

        String titu05 = getString(R.string.z15);
        String des05 = getString(R.string.Desc_z15);
        String g05 = Gifs.z15;

        String titu06 = getString(R.string.z18);
        String des06 = getString(R.string.Desc_z18);
        String g06 = Gifs.z18;

        String titu07 = getString(R.string.z22);
        String des07 = getString(R.string.Desc_z22);
        String g07 = Gifs.z22;

        String titu08 = getString(R.string.z23);
        String des08 = getString(R.string.Desc_z23);
        String g08 = Gifs.z23;

        String titu09 = getString(R.string.z28);
        String des09 = getString(R.string.Desc_z28);
        String g09 = Gifs.z28;

        String titu10 = getString(R.string.z34);
        String des10 = getString(R.string.Desc_z34);
        String g10 = Gifs.z34;

        String titu11 = getString(R.string.z37);
        String des11 = getString(R.string.Desc_z37);
        String g11 = Gifs.z37;

        String titu12 = getString(R.string.z40);
        String des12 = getString(R.string.Desc_z40);
        String g12 = Gifs.z40;

        String titu13 = getString(R.string.z91);
        String des13 = getString(R.string.Desc_z91);
        String g13 = Gifs.z91;

        String titu14 = getString(R.string.z50);
        String des14 = getString(R.string.Desc_z50);
        String g14 = Gifs.z50;

        String titu15 = getString(R.string.z105);
        String des15 = getString(R.string.Desc_z105);
        String g15 = Gifs.z105;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running countdown stop itself at its next tick.
                // Because start() clears both, the user can come back and resume from
                // timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video id is passed through as a literal; all fifteen listeners use the same
                // four extra keys, titulo, desc, gif and video.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "x08sjIS7Q-Y");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "OzBfHyk3uvc");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "2lynchmmi9k");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "3HQdnyGzHEU");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "Mg-fZKe2OuA");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "z53Hkzkpvic");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "ZCYXlIwMCVw");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C1ActM7.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Yas0kF33MVE");
                startActivity(intent);
            }
        });





        // Logs the SDK version under TAG, for debugging only.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request later in onCreate does not wait
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });




        // Registers test device ids so that matching devices are served test ads instead of live
        // ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; the banner container is hidden for those
        // subscribers and shown for everyone else.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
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
        // The bar is turned 180 degrees, so its fill is drawn from the opposite end of the bar.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Prompt shown until the countdown's first running tick empties this view.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // One TTS manager serves every voice prompt on this screen, each sent through initQueue.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Cancelling first means a running timer stops at its next tick and its onFinish
                // returns early, so M1 cannot open after the user has left for Cl1Act.
                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share only pauses; it does not cancel, and the countdown resumes when continuar
                // is tapped.
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody ="https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));



            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating it is
                // the whole action.
                DialogMenu dialogMenu = new DialogMenu(C1ActM7.this);

            }

        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;

                // Opens the settings screen. The "voz" and "pito" flags are read from sharedPref
                // each time they are needed, so changes made there take effect on return without
                // reopening this screen.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);



        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes from the last stored timeRemaining, or starts the full ten seconds if no
                // tick has run yet.
                start();
            }


        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice flag is read at tap time and defaults to true when it was never
                // stored.
                if (sharedPref.getBoolean("voz", true)) {

                    String s  = C1ActM7.this.getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(s);
                }
                // The countdown stops at its next tick; the seconds label and progress keep the
                // values from the last running tick.
                isPaused = true;
            }


        });

        onNewIntent(getIntent());


    }

    /**
     * Clears both flags, replaces any earlier timer with a new one over the remaining time at 100
     * ms steps, starts it, then queues the spoken start prompt. For example, a pause at 6300 ms
     * left leads here to a new timer over 6300 ms, not 10000.
     */
    private void start() {

        isPaused=false;
        isCanceled=false;


        // Cancelling the old timer first means that only the new timer's callbacks update the
        // views and reach onFinish.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeRemaining, 100) {



            @Override
            public void onTick(long millisUntilFinished) {
                // A pause or cancel is noticed here, on the next tick, and the timer stops
                // itself. Because this branch doesn't update timeRemaining, the value kept is the
                // one from the last running tick.
                if (isPaused || isCanceled) {cancel();}
                else {
                    // Integer division truncates, so 9950 ms shows 9 and anything below 1000 ms
                    // shows 0.
                    long s = millisUntilFinished / 1000L;
                    textView.setText(String.valueOf(s));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100, 4350 ms gives 43.
                    progressBar.setProgress((int) (millisUntilFinished / 100L));
                    timeRemaining =millisUntilFinished;
                }


            }

            @Override
            public void onFinish() {
                // A countdown that was paused or cancelled ends here without sound or navigation,
                // so stopping it just before it reaches zero still keeps the user on this screen.
                if (isPaused || isCanceled) {
                    return;
                }




                // The whistle defaults to on when the "pito" flag was never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    String s;

                    // Announces the same string used as the title of the first row.
                    s = C1ActM7.this.getResources().getString(R.string.z02);

                    ttsManager.initQueue(s);
                }
                // The last running tick can leave the bar above zero, so it is cleared explicitly
                // before leaving.
                progressBar.setProgress(0);
                Intent intent = new Intent(C1ActM7.this, M1.class);
                startActivity(intent);
                // No transition animation is played; finishAffinity then closes this activity and
                // those below it with the same affinity, so going back from M1 does not return
                // here.
                overridePendingTransition(0, 0);
                finishAffinity();



            }
        };
        timer.start();

        // Queued after the timer starts and on every call, so each resume after a pause speaks the
        // start prompt again.
        if (sharedPref.getBoolean("voz", true)) {

            String s;



            s = C1ActM7.this.getResources().getString(R.string.start2);

            ttsManager.initQueue(s);
        }

    }



    /**
     * Does not call the superclass, so its only effect is to cancel the countdown, close this
     * screen and open Cl1Act.
     */
    public void onBackPressed() {



        isCanceled = true;

        finish();
        startActivity(new Intent(this, Cl1Act.class));

    }
    /**
     * Inner class so it can use the outer activity's preference helpers and startActivity; every
     * construction builds and shows a fresh dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so a back press or outside tap also dismisses it; the transparent window
            // background leaves only the dialog layout's own shape visible.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only for monthly subscribers; the other branches leave
            // its visibility unchanged.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the application context; the dialog is
                    // left open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //abrir enlace en el navegador
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store developer page in whatever app handles ACTION_VIEW for this
                    // link.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });
            // show dialog on screen
            dialog.show();
        }


    }

    /**
     * The ad is paused before the superclass call and resumed after it in onResume, mirroring the
     * lifecycle order.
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


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown cancelled so a timer still running after destruction stops at its
        // next tick and its onFinish returns before opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate, after layout, so the container has a measured
     * width. Each call builds a new AdView and clears the container first, so only one banner view
     * is ever inside it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removes any earlier banner view before adding the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner size. The container reports width 0 when it has not been laid out or is GONE, and
     * then the full screen width is used instead.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the default display's width in pixels and its density.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Si el ancho del contenedor es 0, usar el ancho de la pantalla
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates: 1080 px at density 2.625 gives 411.43, which becomes 411.
        int adWidth2 =  (int) (adWidthPixels / density);



        // Used width of the app to request ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth2);
    }




}

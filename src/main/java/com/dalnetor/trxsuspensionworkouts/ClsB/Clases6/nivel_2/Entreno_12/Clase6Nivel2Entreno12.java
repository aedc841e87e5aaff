/*
 * Shows one workout session of fifteen suspension exercises and runs a short countdown before
 * handing over to MainActivity1. Each exercise gets a name, an animated demo loaded through Glide
 * and a duration label. onCreate wires the views. start() then builds a countdown whose ticks
 * update the timer text, the progress bar and timeRemaining, so a later start() resumes from the
 * last stored value. The isPaused and isCanceled flags are the shared state: buttons, exercise
 * rows, back and destroy set them, and a running countdown cancels itself on its next tick. Spoken
 * cues and a whistle depend on default preferences, while subscription flags in a private
 * preference file decide whether the banner container and the Pro menu button show.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno12 extends AppCompatActivity {

    /**
     * Created near the end of onCreate, after the pause listener that uses it is registered; that
     * listener reads it only when tapped, by which time it is set.
     */
    private TTSManager ttsManager = null;
    /**
     * Set true by the pause, share, menu and edit buttons and by every exercise row; only start()
     * clears it, and onFinish skips its sounds and navigation while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set by the exercise rows, the close button, back and onDestroy, and cleared only in start();
     * like isPaused, it makes the running countdown cancel on its next tick.
     */
    private boolean isCanceled = false;
    /**
     * Keeps the latest countdown so start() can cancel it before building a new one; without that,
     * two timers could tick and both write timeRemaining.
     */
    private CountDownTimer countDownTimer;
    /**
     * Private preference file holding the subscription flags; voice and whistle settings live in
     * the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left before the hand-over, starting at 10000 (10 s). Only running ticks update
     * it, so after a pause at a tick of 6300 the next start() counts down 6300 ms.
     */
    private long timeRemaining = 10000;
    /**
     * Default shared preferences, assigned near the end of onCreate after the listeners that read
     * it are registered; they read it only on later callbacks.
     */
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode, so only this app reads the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, so an unknown subscription counts as not
        // subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously, so a read made right after this call already sees the new
        // value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so an orientation change does not restart the activity and drop the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image2 = findViewById(R.id.image);
        image2.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        String Ttlo1 =  getString(R.string.dia22);
        titulo.setText(Ttlo1);

        TextView desc = findViewById(R.id.desc);
        String Des = getString(R.string.Desc_clases_b_01);
        desc.setText(Des);

        // The fifteen rows take exercise names in a fixed, non-numeric order that starts with
        // trx_11 and trx_15. The GIF views, the row listeners and their detail extras follow the
        // same order, so reordering one list means reordering all of them.
        final TextView text01 = findViewById(R.id.text01);
        final String tx01 = getString(R.string.trx_11);
        text01.setText(tx01);

        final TextView text02 = findViewById(R.id.text02);
        final String tx02 = getString(R.string.trx_15);
        text02.setText(tx02);

        final TextView text03 = findViewById(R.id.text03);
        final String tx03 = getString(R.string.trx_02);
        text03.setText(tx03);

        final TextView text04 = findViewById(R.id.text04);
        final String tx04 = getString(R.string.trx_01);
        text04.setText(tx04);

        final TextView text05 = findViewById(R.id.text05);
        final String tx05 = getString(R.string.trx_03);
        text05.setText(tx05);

        final TextView text06 = findViewById(R.id.text06);
        final String tx06 = getString(R.string.trx_04);
        text06.setText(tx06);

        final TextView text07 = findViewById(R.id.text07);
        final String tx07 = getString(R.string.trx_05);
        text07.setText(tx07);

        final TextView text08 = findViewById(R.id.text08);
        final String tx08 = getString(R.string.trx_06);
        text08.setText(tx08);

        final TextView text09 = findViewById(R.id.text09);
        final String tx09 = getString(R.string.trx_07);
        text09.setText(tx09);

        final TextView text10 = findViewById(R.id.text10);
        final String tx10 = getString(R.string.trx_08);
        text10.setText(tx10);

        final TextView text11 = findViewById(R.id.text11);
        final String tx11 = getString(R.string.trx_09);
        text11.setText(tx11);

        final TextView text12 = findViewById(R.id.text12);
        final String tx12 = getString(R.string.trx_10);
        text12.setText(tx12);

        final TextView text13 = findViewById(R.id.text13);
        final String tx13 = getString(R.string.trx_12);
        text13.setText(tx13);

        final TextView text14 = findViewById(R.id.text14);
        final String tx14 = getString(R.string.trx_13);
        text14.setText(tx14);

        final TextView text15 = findViewById(R.id.text15);
        final String tx15 = getString(R.string.trx_14);
        text15.setText(tx15);


        // Gifs

        final GifImageView gif01 = findViewById(R.id.gif01);
        // Each demo is loaded from a Gifs field. Glide.with(this) ties the request to this
        // activity's lifecycle, so loading stops when the activity is destroyed.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        final GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        final GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        final GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        final GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        final GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        final GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        final GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        final GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        final GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);
        final GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        final GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        final GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        final GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        final GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        // Gifs seconds

        TextView secs01 = findViewById(R.id.secs01);
        // Every duration label is fixed text "40"; nothing in this class links these labels to the
        // countdown, which starts at 10 seconds.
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

        // linear

        LinearLayout go01 =  findViewById(R.id.layoutEjer01);
        LinearLayout go02 =  findViewById(R.id.layoutEjer02);
        LinearLayout go03 =  findViewById(R.id.layoutEjer03);
        LinearLayout go04 =  findViewById(R.id.layoutEjer04);
        LinearLayout go05 =  findViewById(R.id.layoutEjer05);
        LinearLayout go06 =  findViewById(R.id.layoutEjer06);
        LinearLayout go07 =  findViewById(R.id.layoutEjer07);
        LinearLayout go08 =  findViewById(R.id.layoutEjer08);
        LinearLayout go09 =  findViewById(R.id.layoutEjer09);
        LinearLayout go10 =  findViewById(R.id.layoutEjer10);
        LinearLayout go11 =  findViewById(R.id.layoutEjer11);
        LinearLayout go12 =  findViewById(R.id.layoutEjer12);
        LinearLayout go13 =  findViewById(R.id.layoutEjer13);
        LinearLayout go14 =  findViewById(R.id.layoutEjer14);
        LinearLayout go15 =  findViewById(R.id.layoutEjer15);


        // Title and description read the same string resource, so the detail screen receives the
        // exercise name in both extras.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;

        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;

        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;

        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;

        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;

        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;


        // A row tap sets both flags first, so a running countdown cancels on its next tick before
        // DetailActCls opens. timeRemaining is kept, so the continue button later resumes from
        // where it stopped. The extras use the keys titulo, desc, gif and video, and each row
        // passes its own literal video id.
        go01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        go02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        go03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        go04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        go05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        go06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        go07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        go08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        go09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        go10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        go11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        go12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        go13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        go14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        // The last row follows the same pattern; its extras pair the fifteenth name with its GIF
        // and its own video id.
        go15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // btn continue

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // start() both begins and resumes: it clears the flags and counts down from
                // whatever timeRemaining holds.
                start();

            }
        });

        // btn Pause

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speech runs only when "voz" is true or was never stored.
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // This only sets a flag. The countdown notices it on its next tick and cancels
                // itself, after the spoken cue has been queued.
                isPaused = true;

            }
        });


        // Google Ads

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the initialization result is not checked before
        // loading.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // These ids are applied through setRequestConfiguration before the posted loadBanner runs,
        // so the first request already carries them.
        String[] testDeviceIds = {"ABCDEF012345"};

        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(testDeviceIds))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers see no banner
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container is laid out, so getAdSize can
        // usually read the real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // timer

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains toward the opposite side. Progress is millis/100,
        // so a full 10 s gives 100.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // init receives this activity as its context before any cue can be queued.
        ttsManager.init(this);

        // Btns Cerrar y Compartir

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled before finishing stops a running countdown on its next tick,
                // and its onFinish then does not open MainActivity1; the level list is then opened
                // in its place.
                isCanceled = true;
                finish();
                Intent mIntent = new Intent(getApplicationContext(), Clase6ActivityNivel_2.class);
                startActivity(mIntent);
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the countdown but does not cancel it; continue resumes from
                // timeRemaining.
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        // btn menu

        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the returned reference is
                // not needed.
                DialogMenu dialogoalerta = new DialogMenu(Clase6Nivel2Entreno12.this);

            }
        });

        // btn editar

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The countdown pauses before the settings screen opens. "voz" and "pito" are read
                // fresh at each use, so changed values take effect on the next cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // This class defines no onNewIntent of its own, so the launching intent goes to the
        // inherited implementation.
        onNewIntent(getIntent());

    } // Activity

    // timer
    private void start() {

        // The flags are cleared before the new timer starts, so a stale pause does not make its
        // first tick cancel it at once.
        isPaused = false;
        isCanceled = false;

        long countDownTime = timeRemaining;
        // Cancelling the previous timer keeps a double tap on continue from running two
        // countdowns.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, which matches the tenths-based progress value below.
        countDownTimer = new CountDownTimer(countDownTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // A pause or cancel flag set elsewhere is noticed here, so the timer stops
                // within about one tick (100 ms) of the tap. The value of this stopping tick is
                // not stored, so a restart resumes from the previous tick.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates: 9950 ms shows "9" and 999 ms shows "0", so the
                    // last second displays as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // For example, 9950 ms gives progress 99 and 430 ms gives 4.
                    int progress = (int) (millisUntilFinished / 100);

                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                // When a flag is set, nothing happens and the state stays as it is; continue
                // restarts from the last stored tick, a value of at most a few hundred ms at this
                // point.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless "pito" is stored as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the first exercise's name, the same string as text01,
                    // announcing what MainActivity1 starts with.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // Resets the bar because the last tick may have left it above zero.
                progressBar.setProgress(0);

                Intent intent = new Intent(Clase6Nivel2Entreno12.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 and 0 disables the transition animation for the hand-over.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity in
                // the task, so back from MainActivity1 does not return here.
                finishAffinity();

            }
        }.start();

        // This cue is queued on every start() call, resumes included, right after the timer
        // begins.
        if (sharedPref.getBoolean("voz", true)) {
            String text2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text2);
        }

    }

    // finish
    @Override
    public void onBackPressed() {
        // isCanceled is set before finish, so a running countdown stops and cannot navigate after
        // back has opened the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    /**
     * An inner, non-static class, so it can call the activity's startActivity and preference
     * helpers directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);

            // The no-title feature is requested before setContentView, as Android requires for
            // window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without a
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView imgClose = dialog.findViewById(R.id.buttonCerrar);
            Button btnPro = dialog.findViewById(R.id.buttonPro);
            Button btnApps = dialog.findViewById(R.id.buttonOtherApps);

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // Only a stored true under the monthly key hides the Pro button; with any other stored
            // flag the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                btnPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subscription screen opens on top of this dialog; the dialog is not
                    // dismissed.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            btnApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URL is handed to whatever app the system picks to
                    // open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // The dialog is shown only after all its listeners are attached.
            dialog.show();

        }
    } // dialog menu pro

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, while the activity is still in a resumed
        // state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after super.onResume, mirroring the order in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks canceled so a countdown still ticking stops and its onFinish does not start
        // MainActivity1 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Null until the posted loadBanner runs, which is why the lifecycle methods check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Ad unit id given to every AdView this class creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Log tag used for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Each call creates a fresh AdView, and removeAllViews drops any earlier one, so the container
     * holds a single banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size and unit id are both set before loadAd, since the ad view needs them when the
        // request starts.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density for the pixel-to-dp conversion and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels; it is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px width at density 2.625 gives 411 after truncating
        // 411.43.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Shows a fixed list of fifteen exercises for one workout class, each with a name, an animated GIF
 * loaded through Glide and a 45-second label, and runs a ten-second countdown before the workout
 * starts. Tapping an exercise row opens DetailActCls with that exercise's data. The continue and
 * pause buttons drive start() and the shared isPaused/isCanceled flags, which every timer tick
 * checks. When the countdown ends without interruption, it plays a whistle and speech according to
 * the default preferences, starts MainActivity1 and finishes this activity together with the
 * activities below it in the task. A subscription flag read from a private preferences file
 * decides whether the adaptive banner container and the menu's Pro button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Portrait-only screen whose countdown state lives in the fields below, so a paused or interrupted
 * countdown can be resumed from where it stopped.
 */
public class Clase1ActivityNivel_2 extends AppCompatActivity {

    /**
     * Created in onCreate and used by the pause button and by the start and finish announcements,
     * so it must exist before any of those run.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause button and by every navigation away from the screen, and cleared only by
     * start(); a running timer cancels itself on the first tick that sees it set.
     */
    private boolean isPaused = false;
    /**
     * Set on close, back, exercise taps and destroy, so that late timer callbacks neither update
     * views nor open the next screen.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel an earlier timer before creating a new one; without that, two
     * timers could update the same views at once.
     */
    private CountDownTimer countDownTimer;

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Remaining countdown in milliseconds, starting at 10000 (ten seconds) and overwritten on each
     * live tick, so a restart after a pause continues from the last value shown.
     */
    private long timeRemaining = 10000;

    /**
     * Default shared preferences holding the "voz" (speech) and "pito" (whistle) toggles, both
     * read with true as the fallback.
     */
    private SharedPreferences sharedPref;

    /**
     * Stays null until loadBanner runs after layout, which is why every lifecycle method checks it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Name of the private preferences file that stores subscription flags, separate from the
     * default preferences used for the sound toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //Preference Code
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call opens a new editor on the same private file, so every change has to be
        // committed through the editor it returns.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subscribeItemSkuId) {
        // An id that was never stored reads as false, so a user with no saved flag is treated as
        // not subscribed.
        return getPreferenceObject().getBoolean(subscribeItemSkuId, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemSkuId, boolean value) {
        // commit() writes synchronously, so the value is already on disk when this method returns.
        getPreferenceEditObject().putBoolean(subscribeItemSkuId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation lock is applied before the layout is inflated, so the screen is never
        // built in landscape.
        super.onCreate(savedInstanceState);
        //Debido a que esta actividad solo funciona en vertical desactivamos por codigo cualquier movimiento del dispositivo(inclinado, etc) y bloqueamos la orientacion vertical.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image, title and description are fixed resources for this class and do not
        // come from the launching intent.
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_01);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_01);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // The labels follow a fixed order, trx_11, trx_15, trx_02, trx_01 and then trx_03 through
        // trx_14 without trx_11, and the GIF, click and detail blocks below repeat that order;
        // when reordering, all four must change together.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously from the Gifs constant into its view, so the list
        // can be shown before the animations arrive.
        Glide.with(this).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Each exercise shows the same fixed duration label of 45; it is display text only and
        // does not affect the countdown timer.
        secs01.setText("45");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("45");


        // Each row layout is the tap target for one exercise; the index in its name matches the
        // text, gif and secs views with the same number.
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

        // Title, description and GIF for each exercise are resolved once here and captured as
        // finals by the matching click listener below.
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


        // Opening an exercise sets both flags so a running countdown cancels itself on its next
        // tick; timeRemaining keeps its last value, so continue can resume it after returning.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                // DetailActCls receives its data through the string extras "titulo", "desc", "gif"
                // and "video"; the receiving screen must read those same keys.
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu01);
                in.putExtra("desc", des01);
                in.putExtra("gif", g01);
                in.putExtra ("video", "Fk57kheTfgQ");
                startActivity(in);
            }
        });
        // This row and the rows after it repeat the first listener with their own captured strings
        // and video id.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu02);
                in.putExtra("desc", des02);
                in.putExtra("gif", g02);
                in.putExtra ("video", "1vX7DHlMyOo");
                startActivity(in);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu03);
                in.putExtra("desc", des03);
                in.putExtra("gif", g03);
                in.putExtra ("video", "S8EtXsz4uhk");
                startActivity(in);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu04);
                in.putExtra("desc", des04);
                in.putExtra("gif", g04);
                in.putExtra ("video", "zo6UENcKIsg");
                startActivity(in);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu05);
                in.putExtra("desc", des05);
                in.putExtra("gif", g05);
                in.putExtra ("video", "71elshiqis0");
                startActivity(in);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu06);
                in.putExtra("desc", des06);
                in.putExtra("gif", g06);
                in.putExtra ("video", "YydaGr2-88o");
                startActivity(in);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu07);
                in.putExtra("desc", des07);
                in.putExtra("gif", g07);
                in.putExtra ("video", "Le_HtGd7_SU");
                startActivity(in);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu08);
                in.putExtra("desc", des08);
                in.putExtra("gif", g08);
                in.putExtra ("video", "k7OD8v9VTC8");
                startActivity(in);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu09);
                in.putExtra("desc", des09);
                in.putExtra("gif", g09);
                in.putExtra ("video", "s-ImSgX1Fl4");
                startActivity(in);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu10);
                in.putExtra("desc", des10);
                in.putExtra("gif", g10);
                in.putExtra ("video", "puC1GZkIyxA");
                startActivity(in);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu11);
                in.putExtra("desc", des11);
                in.putExtra("gif", g11);
                in.putExtra ("video", "YzOvnvRDBLQ");
                startActivity(in);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu12);
                in.putExtra("desc", des12);
                in.putExtra("gif", g12);
                in.putExtra ("video", "X4llxIUyG6s");
                startActivity(in);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu13);
                in.putExtra("desc", des13);
                in.putExtra("gif", g13);
                in.putExtra ("video", "0ClPx1LCoBg");
                startActivity(in);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu14);
                in.putExtra("desc", des14);
                in.putExtra("gif", g14);
                in.putExtra ("video", "q9oUsnOHtME");
                startActivity(in);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;
                final Intent in = new Intent(Clase1ActivityNivel_2.this, DetailActCls.class);
                in.putExtra("titulo", titu15);
                in.putExtra("desc", des15);
                in.putExtra("gif", g15);
                in.putExtra ("video", "fb1c0VB7pAc");
                startActivity(in);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                // Registers the listed device ids as test devices for all later ad requests; it
                // has to run before loadBanner builds its request.
                List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);

                // Since we're loading the banner based on the adContainerView size, we need to wait until this
                // view is laid out before we can get the width.
                adContainerView = findViewById(R.id.ad_view_container);

                //Comprobar que esta registrado para anular la publicidad.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    // GONE hides the container and also frees its space in the layout; subscribed
                    // users get the list without the banner area.
                    adContainerView.setVisibility(View.GONE);
                } else {
                    adContainerView.setVisibility(View.VISIBLE);
                }

                // post() defers loadBanner until after the current layout pass, so getAdSize can
                // usually read the container's measured width instead of zero.
                adContainerView
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadBanner();
                                    }
                                });


                progressBar = findViewById(R.id.progressBar);
                // Rotating the bar by 180 degrees makes it empty toward the opposite end as the
                // countdown's progress value falls.
                progressBar.setRotation(180);

                textView = findViewById(R.id.timer);
                textView2 = findViewById(R.id.timer2);

                // Establecer el valor inicial del texto del temporizador
                textView2.setText(R.string.start);

                // Inicializar TTSManager
                ttsManager = new TTSManager();
                // The engine is initialized here, before any button can queue speech through it.
                ttsManager.init(this);

                // Botón de cierre
                ImageView btnClose = findViewById(R.id.buttonClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting isCanceled before finish() keeps a pending timer tick or finish
                        // callback from opening MainActivity1 after the user has left.
                        isCanceled = true;
                        finish();
                        startActivity(new Intent(getApplicationContext(),  MainActivity.class));
                    }
                });

                // Botón de Share
                ImageView btnShare = findViewById(R.id.buttonShare);
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only isPaused is set, so the countdown stops on its next tick while the
                        // share chooser is open; continue restarts it from timeRemaining.
                        isPaused = true;
                        //Share app link with others.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        // The text shared is a fixed store link to this app, sent as plain text
                        // through the system chooser.
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share with"));
                    }
                });

                // Botón de Menu
                ImageView btnMenu = findViewById(R.id.buttonMenu);
                btnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built and shown inside the DialogMenu constructor, so
                        // creating the object is enough; the countdown pauses at its next tick
                        // while it is open.
                        isPaused = true;
                        new DialogMenu(Clase1ActivityNivel_2.this);
                    }
                });

                // Botón de Editar
                ImageView btnEditar = findViewById(R.id.buttonEditar);
                btnEditar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pausing before opening the settings screen means the "voz" and "pito"
                        // values changed there are read fresh by the next start() and onFinish.
                        isPaused = true;
                        Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                        startActivity(intent);
                    }
                });


                // Obtener el archivo SharedPreferences predeterminado
                sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

                // Botón de continuar
                ImageView continuar = findViewById(R.id.continuar);
                continuar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates a new timer from timeRemaining; repeated taps cancel
                        // the previous timer first, so only one countdown runs.
                        start();
                    }
                });

                // Botón de Pausa
                ImageView pausa = findViewById(R.id.pausa);
                pausa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pause is announced by voice only when the "voz" preference is on (the
                        // default); the flag itself is set either way.
                        if (sharedPref.getBoolean("voz", true)) {
                            String ponDecir = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(ponDecir);
                        }
                        // Cambiar el valor de la variable isPaused
                        isPaused = true;
                    }
                });


                // Runs the activity's new-intent handling once with the launching intent, so the
                // first launch goes through the same entry as later intents.
                onNewIntent(getIntent());
    }

    /**
     * Resumes or starts the countdown from timeRemaining: both flags are cleared, any old timer is
     * cancelled, and a new one is created with a 100 ms interval. Example: a pause at 6400 ms
     * leaves timeRemaining at 6400, so the next start() counts down from 6.4 s rather than 10 s.
     */
    private void start() {
        // Reiniciar las banderas de pausa y cancelación
        isPaused = false;
        isCanceled = false;

        // Iniciar el temporizador nuevamente con el tiempo restante
        long timeRemainingClone = timeRemaining;
        // Cancelling first keeps an earlier timer from writing to the same views or reaching
        // onFinish alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemainingClone, 100) {
            // Método llamado en cada paso del temporizador
            @Override
            public void onTick(long millisUntilFinished) {
                // Both flags are checked on each tick because pause, share, menu, settings and
                // navigation only set flags and never call cancel() on the timer directly.
                if (!isPaused && !isCanceled) {
                    // Actualizar el texto del temporizador con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Actualizar la barra de progreso con el progreso actual
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el temporizador si está pausado o cancelado
                    cancel();
                }
            }

            // Método llamado cuando el temporizador finaliza
            @Override
            public void onFinish() {
                // The guard stops a paused or cancelled countdown from playing sounds or leaving
                // the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Verificar si se debe reproducir el pitido
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle is controlled by the "pito" preference, which counts as on when
                    // it was never saved.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Verificar si se debe reproducir la voz
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the trx_11 name, which is also the first exercise in this
                    // list.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                // Establecer el progreso de la barra de progreso en cero
                progressBar.setProgress(0);

                // Abrir la actividad MainActivity1 y finalizar las actividades de la tarea
                Intent intent = new Intent(Clase1ActivityNivel_2.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0, 0 disables the transition animation between this screen and
                // MainActivity1.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back from MainActivity1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // The start announcement is queued after the timer has already started, so the speech does
        // not delay the countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String ponDecir = getResources().getString(R.string.start2);
            ttsManager.initQueue(ponDecir);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the countdown cancelled before leaving, then replaces the default back behavior
        // with a direct move to MainActivity.
        isCanceled = true;
        finish();
        startActivity(new Intent(this,  MainActivity.class));
    }
    @Override
    public void onPause() {
        // The banner is paused before the activity itself, and only when loadBanner has already
        // created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the activity has resumed; a banner not yet created by the
        // posted loadBanner is skipped.
        if (adView != null) {
            adView.resume();
        }
    }


    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and isCanceled makes any timer callback
        // still pending after destruction return without touching views.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    //***************************************************
    /** Method to load a banner ad. */
    private void loadBanner() {
        // A new AdView replaces whatever the container holds, so calling this again leaves only
        // one banner in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd; it is computed from the container width measured
        // after layout.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the anchored
     * adaptive banner. Example: a 1080 px container at density 2.75 gives 1080 / 2.75 ≈ 392.7,
     * truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is zero if the container has not been laid out yet, which the check below
        // handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels, so the banner is sized for the whole
            // screen instead of a zero width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the banner is never wider than the available space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //******************************************************
    public class DialogMenu{
        /**
         * An inner, non-static class, so its listeners can call the outer activity's startActivity
         * and preference lookup; the constructor does all the work and shows the dialog before
         * returning.
         */
        DialogMenu( Context context){
            Dialog dialog = new Dialog(context);
            // The title feature has to be removed before setContentView, or the dialog would
            // reserve a title area above the custom layout.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the outline and corners of dialog_menu show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // These views are looked up in the dialog's own content, which is why they are found
            // through dialog and not through the activity.
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The Pro button is hidden when the monthly flag is set; the other two flags lead to
            // branches with no statements.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The application context is used to build the intent, but startActivity is
                    // the activity's own method, so the subscription screen opens in this task.
                    startActivity(new Intent(getApplicationContext(),  SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page in whatever app handles ACTION_VIEW for
                    // that URL; the menu dialog stays open behind it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // The dialog is shown only after every listener is attached, so no button can be
            // tapped before it has its handler.
            dialog.show();
        }
    }
}

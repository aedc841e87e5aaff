/*
 * Shows the preview of one ten-exercise workout: each row gets a label, an animated GIF loaded
 * through Glide and a fixed "40", and tapping a row opens a detail screen with that exercise's
 * data. A ten-second countdown, started and resumed by the continue button, drives a reversed
 * progress bar. When it runs out, it plays an optional whistle and spoken cue, then opens
 * MainActivity1 and closes the screens below it in the task. The isPaused and isCanceled flags are
 * the shared state: the buttons, the back key and onDestroy set them, and the timer callbacks read
 * them to stop, keeping the last shown time in timeRemaining for the next start. A banner ad is
 * loaded after layout, and its container is hidden when the stored monthly-subscription flag is
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Portrait-only activity whose view references and preferences handle are all filled in onCreate,
 * so the click handlers and the timer callbacks assume onCreate has finished.
 */
public class Clase4Nivel2Entreno2 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the purchase flags; both preference helpers
     * open it by this name, so changing it hides any flags already saved under the old name.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Countdown bar; each running tick sets it to the remaining time in tenths of a second.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    //********************* publicidad ***************************
    private AdView adView;
    /**
     * Holds the banner; its laid-out width sets the ad size, and it is hidden for monthly
     * subscribers.
     */
    private FrameLayout adContainerView;
    /**
     * Ad unit given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //******************* voz *********************************
    private TTSManager ttsManager = null;

    //*********************************************************

    private static final String TAG = "MyActivity";

    //*********************************************************
    private boolean isPaused = false;
    /**
     * Set by the close button, the exercise rows, the back key and onDestroy; either this flag or
     * isPaused stops the timer at its next tick and keeps onFinish from moving on.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept: start() cancels the previous one before replacing it, so repeated
     * taps on continue do not leave two countdowns updating the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10000; each running tick overwrites it, so
     * after a pause start() resumes from the last shown value instead of from ten seconds.
     */
    private long timeRemaining = 10000;

    //****************** pref *********************************
    private SharedPreferences sharedPref;

    // pref purchase>
    //---------------------------------------------------------------------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so the file belongs to this app only.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Opens the same file as getPreferenceObject; the caller must commit or apply the returned
     * editor or nothing is saved.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    //---------------------------------------------------------------------------------
    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never saved reads as false, so a fresh install counts as not subscribed
        // and shows the banner.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    //---------------------------------------------------------------------------------
    public void saveSubscribeItemValueToPref(String key,
                                             boolean value) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }
    //---------------------------------------------------------------------------------
    // pref purchase  <


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Fills the header of the activity_clase layout with this workout's image, title and
        // description.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);
        //*****************************************************************
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        //*****************************************************************
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);
        //**************************************************************************************
        TextView secs01 = findViewById(R.id.secs01);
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
        //**************************************************************************************
        //*******************************___ Detail Ejercice ___*************************************
        LinearLayout layoutEjer01, layoutEjer02, layoutEjer03, layoutEjer04, layoutEjer05, layoutEjer06,
                layoutEjer07, layoutEjer08, layoutEjer09, layoutEjer10, layoutEjer11, layoutEjer12, layoutEjer13,
                layoutEjer14, layoutEjer15;
        // The layout has fifteen exercise rows; the first ten get click handlers below and the
        // last five are hidden.
        layoutEjer01 = findViewById(R.id.layoutEjer01);
        layoutEjer02 = findViewById(R.id.layoutEjer02);
        layoutEjer03 = findViewById(R.id.layoutEjer03);
        layoutEjer04 = findViewById(R.id.layoutEjer04);
        layoutEjer05 = findViewById(R.id.layoutEjer05);
        layoutEjer06 = findViewById(R.id.layoutEjer06);
        layoutEjer07 = findViewById(R.id.layoutEjer07);
        layoutEjer08 = findViewById(R.id.layoutEjer08);
        layoutEjer09 = findViewById(R.id.layoutEjer09);
        layoutEjer10 = findViewById(R.id.layoutEjer10);
        layoutEjer11 = findViewById(R.id.layoutEjer11);
        layoutEjer12 = findViewById(R.id.layoutEjer12);
        layoutEjer13 = findViewById(R.id.layoutEjer13);
        layoutEjer14 = findViewById(R.id.layoutEjer14);
        layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Captured as final locals so the anonymous click listeners can read them when a row is
        // tapped.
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

        // Each row handler sets both flags so a running countdown stops at its next tick and
        // cannot open the next screen while the detail view is up; on return the user taps
        // continue, and start() resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the title, description, GIF key and a per-exercise video
                // identifier under the keys titulo, desc, gif and video; the receiving screen must
                // read the same keys.
                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase4Nivel2Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 are GONE, so they take no space and cannot be tapped.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        //**********************************************************************************

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK; the completion callback is empty, and the banner load does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed test device identifier for later ad requests; it is set here,
        // before the posted Runnable can call loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        // *************** adaptive banner ******************************************
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the container; no other subscription flag is checked here.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        loadBanner();
                    }
                });
        //************************************************************************************
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180f); // Revierte la dirección del progreso
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);
        //************************ voz ***************************
        ttsManager = new TTSManager();
        // Created once per activity instance; every spoken cue on this screen goes through
        // initQueue on this object.
        ttsManager.init(this);
        //*********************** close btn ***************
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the countdown canceled before finishing so a running timer neither updates
                // the views nor opens the next screen; the level list is then started as a new
                // screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_2.class));
            }
        });
        //********************* share btn ********************
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing only pauses; the timer stops at its next tick and the user resumes with
                // continue.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });
        //******************** dialog menu ***********************
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not needed afterwards.
                DialogMenu dialogMenu = new DialogMenu(Clase4Nivel2Entreno2.this);

            }
        });
        //*********************** editar *************************
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // The voz and pito flags are read from sharedPref at each use, not cached, so a changed
        // value in the default preferences is seen by the next cue.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        //******************************* pref *************************************
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //********************* continuar *********************
        final ImageView continuar = findViewById(R.id.continuar);
        // Continue both starts and resumes: start() clears both flags and builds a new timer from
        // timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                start();

            }
        });
        //********************* pausa *********************
        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The pause cue is spoken only if the voz preference is true or unset.
                if (sharedPref.getBoolean("voz",true)) {

                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }

                // Only the flag changes here; the running timer sees it at its next tick, cancels
                // itself and leaves timeRemaining at the last displayed value.
                isPaused = true;
            }
        });
        //**************** Method Notification ********************************
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown; it must run after onCreate, since it uses textView,
     * progressBar, sharedPref and ttsManager set up there.
     */
    private void start() {

        // Both flags are cleared first; otherwise the first tick would see a leftover flag and
        // cancel the new timer at once.
        isPaused = false;
        isCanceled = false;
        long tiempoConfig = timeRemaining;
        // The old timer is canceled before the reference is replaced so two timers never tick at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tiempoConfig,100) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                // The pause and cancel flags are read here, so a pause or screen change takes
                // effect on the next tick, up to 100 ms later. The stopping tick neither updates
                // the display nor records timeRemaining.
                if (!isPaused && !isCanceled) {
                    // Shows whole seconds by integer division: 7350 ms displays 7, and anything
                    // under 1000 displays 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");

                    // Progress is the remaining time in tenths of a second: 10000 ms gives 100 and
                    // 7350 ms gives 73, so the bar drains as time runs down.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;

                } else {

                    // Stops this timer from inside its own callback once either flag is set.
                    cancel();
                }
            }

            @SuppressLint("SetTextI18n")
            @SuppressWarnings("deprecation")
            public void onFinish() {
                // A timer that reaches its end after a pause, a cancel or onDestroy does nothing,
                // so leaving the screen never opens the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle and the voice cue each default to on when their preference is unset.
                if(sharedPref.getBoolean("pito",true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)) {

                    String toSpeak = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0); // Establece el progreso en 0
                // Opens the first workout screen with no animation; finishAffinity then closes
                // this activity and those below it in the task that share its affinity, so back
                // from the workout does not return here.
                Intent intent = new Intent(Clase4Nivel2Entreno2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Desactiva la transición entre actividades
                finishAffinity();
            }
        }.start();

        // The start cue is queued right after the timer starts, on every start including resumes.
        if (sharedPref.getBoolean("voz",true)) {

            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }
    }

    // Manejo del botón de retroceso
    @Override
    public void onBackPressed() {

        // Same as the close button: cancel the countdown, finish, and open the level list instead
        // of returning to the screen below.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_2.class));
    }

    //*******************************************************************
    //**************************** PUBLICIDAD ***************************
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown is stopped only through the flags.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled lets a timer still running stop at its next tick and skip onFinish
        // after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and swaps it into the container; removeAllViews keeps only
     * one banner in it.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The size must be set before loadAd, and it depends on the container width read in
        // getAdSize.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Turns the available width from pixels into dp for an anchored adaptive banner in the current
     * orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A container that is GONE or not yet laid out reports 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp, truncated: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //****************************** MENU DIALOG *******************************
    public class DialogMenu {

        /**
         * Builds and shows the menu dialog in one step; nothing is kept, and the dialog stays up
         * until closed or canceled.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cierra dialog
                    dialog.dismiss();
                }
            });

            //***************************** suscripcion ********************************************
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // The upgrade button is hidden only when the monthly flag is true.
                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            //**************************************************************************************
            //** pro btn ****************
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity here is the activity's own method, reached from the inner
                    // class, with the Intent built from the application context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            //** other btn **********************
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens a fixed developer-page link in whichever app handles ACTION_VIEW for
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);}
            });

            // Shown last, after all its listeners are attached.
            dialog.show();
        }
    }
    //**************************************************************************
}

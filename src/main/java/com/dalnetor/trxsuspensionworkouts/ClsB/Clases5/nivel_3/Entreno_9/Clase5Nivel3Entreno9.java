/*
 * Shows one fixed workout session: ten exercise rows with names, animated previews and a "45"
 * label, five unused rows hidden, and a 10-second countdown that leads to the first exercise
 * screen. onCreate wires every view and listener, and start() builds a CountDownTimer whose ticks
 * update the timer text and progress bar and store the remaining time in timeRemaining, so a later
 * start resumes from that point. The isPaused and isCanceled flags are shared by the tap handlers,
 * lifecycle methods and the timer: setting either makes the next tick cancel the timer and makes
 * onFinish do nothing. A banner is loaded after layout, its container hidden when the stored
 * monthly subscription flag is true, and voice and whistle cues follow the "voz" and "pito"
 * default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity locked to portrait in onCreate; DialogMenu is an inner (non-static) class so it can
 * read subscription flags through this activity's preference helpers.
 */
public class Clase5Nivel3Entreno9 extends AppCompatActivity {

    /**
     * Private preference file that holds the subscription flags, separate from the default
     * preferences in sharedPref that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 equals Context.MODE_PRIVATE, and using the application context means every call opens
     * the same named file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An id that was never saved reads as false, so an unknown or missing subscription is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId,false); //false is the default value.
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean success result is not used
     * here.
     */
    public void saveSubscribeItemValueToPref(String itemId,boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId,value);
        editor.commit();
    }

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit assigned to the AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private TextView textView,textView2;
    private ProgressBar progressBar;

    private TTSManager ttsManager = null;
    /**
     * Set to true by the pause button, share, menu, settings and exercise rows; only start() sets
     * it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set to true by the close button, back, onDestroy and the exercise rows; like isPaused, only
     * start() clears it, and either flag being true stops the timer at its next tick.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10000 ms and is overwritten on each tick, e.g. a tick at 7340 ms stores 7340, so
     * pressing start again counts down from 7.34 s rather than from 10 s.
     */
    private long timeRemaining=10 * 1000;
    /**
     * Default preferences read for "voz" and "pito"; it is assigned in onCreate before the start
     * and pause listeners can run, so it is set by the time start() reads it.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is set, so the screen is not built in another
        // orientation first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView)findViewById(R.id.titulo)).setText(R.string.dia17);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_clases_b_11);

        ((TextView)findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView)findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView)findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView)findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView)findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView)findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView)findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView)findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text10)).setText(R.string.trx_08);

        // Glide loads each Gifs path into its preview view; the ten rows repeat this with the same
        // order of exercises as the text rows above.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        ((TextView)findViewById(R.id.secs01)).setText("45");
        ((TextView)findViewById(R.id.secs02)).setText("45");
        ((TextView)findViewById(R.id.secs03)).setText("45");
        ((TextView)findViewById(R.id.secs04)).setText("45");
        ((TextView)findViewById(R.id.secs05)).setText("45");
        ((TextView)findViewById(R.id.secs06)).setText("45");
        ((TextView)findViewById(R.id.secs07)).setText("45");
        ((TextView)findViewById(R.id.secs08)).setText("45");
        ((TextView)findViewById(R.id.secs09)).setText("45");
        ((TextView)findViewById(R.id.secs10)).setText("45");

        // The layout holds fifteen rows; rows one to ten receive listeners and rows eleven to
        // fifteen are hidden further down.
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

        // Title, description and gif path for each row are resolved once here and captured by the
        // anonymous click listeners, which can only use effectively final locals.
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

        // Tapping a row sets both flags so a running countdown cancels at its next tick, then
        // opens DetailActCls with the title, description, gif path and video extras; timeRemaining
        // is kept, so start resumes afterwards. Rows two to ten repeat this with their own values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu01);
                ii.putExtra("desc", des01);
                ii.putExtra("gif", g01);
                ii.putExtra("video", "Fk57kheTfgQ");
                startActivity(ii);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu02);
                ii.putExtra("desc", des02);
                ii.putExtra("gif", g02);
                ii.putExtra("video", "1vX7DHlMyOo");
                startActivity(ii);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu03);
                ii.putExtra("desc", des03);
                ii.putExtra("gif", g03);
                ii.putExtra("video", "S8EtXsz4uhk");
                startActivity(ii);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu04);
                ii.putExtra("desc", des04);
                ii.putExtra("gif", g04);
                ii.putExtra("video", "zo6UENcKIsg");
                startActivity(ii);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu05);
                ii.putExtra("desc", des05);
                ii.putExtra("gif", g05);
                ii.putExtra("video", "71elshiqis0");
                startActivity(ii);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu06);
                ii.putExtra("desc", des06);
                ii.putExtra("gif", g06);
                ii.putExtra("video", "YydaGr2-88o");
                startActivity(ii);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu07);
                ii.putExtra("desc", des07);
                ii.putExtra("gif", g07);
                ii.putExtra("video", "Le_HtGd7_SU");
                startActivity(ii);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu08);
                ii.putExtra("desc", des08);
                ii.putExtra("gif", g08);
                ii.putExtra("video", "k7OD8v9VTC8");
                startActivity(ii);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu09);
                ii.putExtra("desc", des09);
                ii.putExtra("gif", g09);
                ii.putExtra("video", "s-ImSgX1Fl4");
                startActivity(ii);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent ii = new Intent(Clase5Nivel3Entreno9.this, DetailActCls.class);
                ii.putExtra("titulo", titu10);
                ii.putExtra("desc", des10);
                ii.putExtra("gif", g10);
                ii.putExtra("video", "puC1GZkIyxA");
                startActivity(ii);
            }
        });

        // GONE, unlike INVISIBLE, also removes the unused rows from the layout so they take no
        // space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Writes the Mobile Ads SDK version to the debug log under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(
                            InitializationStatus initializationStatus) {}
                });

        // The test device list is applied globally before loadBanner builds its request, so it
        // covers that request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(
                                Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides the container's visibility; a missing key reads as false
        // and leaves the banner visible.
        boolean isSubscribe1;
        isSubscribe1 = Clase5Nivel3Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSubscribe1==true){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() queues loadBanner to run after the view is laid out, which lets getAdSize read
        // the container's real width; it is queued whatever the subscription flag says.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar so it drains from the opposite side as the progress
        // value falls.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // The start prompt stays until the first tick clears textView2.
        textView2.setText(R.string.start);

        // The speech engine is set up here so the pause and start announcements can be queued
        // later.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets isCanceled so a running countdown stops instead of opening the next screen
                // after this activity is finished.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_3.class));
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, which is enough to cancel the timer at its next tick while
                // the share chooser is open.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = (ImageView) findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Building a DialogMenu shows the dialog at once; no reference to it is kept.
                new DialogMenu(Clase5Nivel3Entreno9.this);
            }
        });

        ImageView editar = (ImageView) findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // sharedPref is read at each use, so voice and whistle changes made in the
                // settings screen apply to the next announcement.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase5Nivel3Entreno9.this);

        ImageView startButton = (ImageView) findViewById(R.id.continuar);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press restarts the countdown from the stored timeRemaining.
                start();
            }
        });

        ImageView pauseButton = (ImageView) findViewById(R.id.pausa);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice defaults to on, so the pause announcement is spoken unless "voz" was
                // stored as false.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The flag is read by the next tick, which then cancels the timer while
                // timeRemaining keeps the last ticked value.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }


    /**
     * Clears both flags, cancels any earlier timer, then runs a new one from timeRemaining with
     * ticks every 100 ms and announces the start when voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long startTime = timeRemaining;
        // Cancelling first keeps a single timer in charge; two live timers would both write to the
        // same views and to timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(startTime, 100) {
            @Override
            public void onTick(long l) {
                // Cancelling inside the tick stops further ticks and leaves timeRemaining at the
                // previous tick's value for the next start.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds, e.g. 9950 ms becomes "9".
                    textView.setText(String.valueOf(l / 1000));
                    textView2.setText("");
                    // Dividing by 100 maps milliseconds to the bar value, e.g. 7340 ms gives 73,
                    // and the 10000 ms start gives 100.
                    int percentage = (int) (l / 100);
                    progressBar.setProgress(percentage);
                    timeRemaining = l;

                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel that happened after the last tick still blocks the whistle,
                // speech and screen change.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle defaults to on when "pito" was never stored.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise, the same trx_11 entry shown in row one.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens the first exercise screen with no transition animation, then
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity.
                Intent i = new Intent(Clase5Nivel3Entreno9.this, MainActivity1.class);
                Clase5Nivel3Entreno9.this.startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        };
        // The start announcement is queued after the timer starts, on every start including a
        // resume.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz",true)) {

            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button: sets isCanceled so the countdown cannot open the next screen,
        // then returns to the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_3.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Only the banner is paused; the countdown flags are not changed by this method.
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
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner's resources before the activity is torn down.
            adView.destroy();
        }
        // Setting isCanceled makes any later tick cancel the timer and makes onFinish return
        // without launching the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a fresh AdView; removeAllViews first keeps the container from holding more
     * than one.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(Clase5Nivel3Entreno9.AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, and it must be set before loadAd is
        // called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive
     * banner, e.g. 1080 px at density 2.75 gives 392 dp after the int cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the laid-out width, which is why loadBanner runs from a posted Runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A width of 0 means the container was not measured yet, so the full screen width is
            // used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the anchored banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Menu dialog built and shown entirely in its constructor; it offers a close icon, a Pro
     * button that opens the subscription screen and an other-apps button.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed before setContentView so the custom layout fills the
            // dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside taps can also close the dialog, besides the close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape and edges show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button companyWebsiteButton = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            boolean isSubscribe1,isSubscribe2;
            isSubscribe1 = Clase5Nivel3Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId);

            // Only the monthly subscription hides the Pro button; the other lookups have no effect.
            if (isSubscribe1==true){
                companyWebsiteButton.setVisibility(View.GONE);
            }else {
                isSubscribe2 = Clase5Nivel3Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
                if (isSubscribe2==false){
                    Clase5Nivel3Entreno9.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            companyWebsiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen from the activity context, without dismissing
                    // the dialog.
                    Clase5Nivel3Entreno9.this.startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web address hands the listing page to whatever app
                    // handles that address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    Clase5Nivel3Entreno9.this.startActivity(intent);
                }
            });

            // Shown only after every listener is attached, so each button works from the first
            // tap.
            dialog.show();
        }
    }



}

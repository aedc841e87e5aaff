/*
 * Shows one HIIT class: ten exercise rows, each with a name, an animated image and a fixed "40"
 * label, plus a ten-second lead-in countdown before the workout starts. The continue button calls
 * start(), which builds a CountDownTimer from the saved timeRemaining. Each active tick updates
 * the digits and progress bar and stores the remaining time. Pause, close, back, share, menu,
 * settings, row taps and onDestroy only set isPaused or isCanceled, and the timer checks these
 * flags on its next tick. A countdown that runs out untouched plays the enabled cues and replaces
 * the task with MainActivity1, while a banner ad is loaded once its container is laid out.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase11Activity extends AppCompatActivity {

    /**
     * Ad unit handed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Used only by the SDK version debug log in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Stays null until the posted Runnable runs loadBanner, which is why onPause, onResume and
     * onDestroy check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Private preference file holding one boolean per subscription id, kept apart from the default
     * preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Obtain SharedPreferences object.
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is the value of Context.MODE_PRIVATE, so this reader and the editor below open
        // the same file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Obtain SharedPreferences Editor object.
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    // Check if the PURCHASE has made or not.
    public boolean getSubscribeItemValueFromPref(String subscribeType) {
        // A key that was never saved reads as false, so a fresh install counts as not subscribed
        // and the ad container is shown.
        return getPreferenceObject().getBoolean(subscribeType, false);
    }

    // Save the purchase state to the preferences.
    public void saveSubscribeItemValueToPref(String subscribeType, boolean value) {
        // commit() writes synchronously and returns a success flag, which is discarded here, so a
        // failed write goes unreported.
        getPreferenceEditObject().putBoolean(subscribeType, value).commit();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, settings and row taps, and cleared only in start(); every tick
     * and onFinish read it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy, and cleared only in start(); the timer reacts to
     * it exactly as it does to isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Holds the single current timer; start() cancels it before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000. Only active ticks overwrite it, and
     * nothing here resets it, so a later start() resumes from the last saved tick instead of
     * restarting at ten seconds.
     */
    private long timeRemaining = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header for this class: picture, title and description strings.
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_11);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_11);

        // Rows list exercises in the order trx_11, trx_15, trx_02, trx_01, then trx_03 through
        // trx_08. The GIF block and the extras block below repeat that order, so changing an
        // exercise means editing all three in step.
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

        // Glide.with(this) ties each image load to this activity's lifecycle, so loads stop when
        // it is destroyed.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);

        // Row duration labels are fixed text; the timer in this class never reads them and only
        // counts the ten-second lead-in.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

        // The layout has fifteen row containers; the first ten get click listeners and the last
        // five are hidden further down.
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

        // Copied into final locals so the anonymous listeners can capture them; each description
        // reads the same string resource as its title.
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

        // A row tap stops the countdown first by setting both flags, then opens DetailActCls with
        // that row's title, description, GIF constant and fixed "video" extra. Coming back does
        // not restart the timer: onResume only resumes the ad, so the user must press continue,
        // which picks up from the saved timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        // Rows two to ten repeat the first row's listener, differing only in the captured strings
        // and the "video" extra.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase11Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // This class uses ten exercises, so the spare rows are hidden.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for SDK initialization before the
            // banner request is made.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers test device ids for the ad requests that follow, including the one built in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // A true monthly flag hides the container. The loadBanner post below runs in both
        // branches, so a banner is still requested into the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // adview is gone now but can enable again using this.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so as progress falls it shrinks toward the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first active tick clears this view.
        textView2.setText(R.string.start);
        // Created and initialised here so the speech queue exists before any button or the timer
        // can queue text.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isCanceled stops any running timer on its next tick and blocks onFinish from
                // navigating; the screen then returns to ClaseHiitActivity.
                isCanceled = true;

                finish();
                Intent intent = new Intent(getApplicationContext(), ClaseHiitActivity.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing only pauses, so the countdown stops and waits for continue after the
                // chooser closes.
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is never used.
                DialogMenu dialogMenu = new DialogMenu(Clase11Activity.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
            buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings may change the "voz" and "pito" flags; both are read at each use, so
                // new values apply at the next cue.
                isPaused = true;

                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Default preferences hold the voice ("voz") and whistle ("pito") switches, and both
        // default to true when the key is absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown the first time, and resumes it from timeRemaining after any
                // pause or cancel.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause announcement is queued before the flag is set, and the timer then
                // stops at its next tick, within one 100 ms interval.
                if(sharedPref.getBoolean("voz", true)){
                    // inicia el tts.
                    Resources res = getResources();
                    String text  = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any timer with one running from the saved timeRemaining, and
     * queues the start announcement when voice is on. Because it reads the field, pressing
     * continue after a pause at 6420 ms starts a new 6420 ms timer.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Local snapshot for the constructor, since active ticks keep overwriting the field while
        // the timer runs.
        long timeRemaining = this.timeRemaining;

        // Cancels the earlier timer so repeated continue taps do not leave two timers writing
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale below, where one progress step equals 100
        // ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled){
                    // Integer division floors the seconds: at 7350 ms the label reads "7" and
                    // progress is 73, and at 10000 ms progress is 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished /100);
                    progressBar.setProgress(progress);
                    // Saved only on active ticks, so after a pause it holds the last value shown
                    // before the flag was seen.
                    Clase11Activity.this.timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer on the first tick after either flag is set; the digits and
                    // saved time stay frozen.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards the case where a flag was set after the last tick, so a paused or closed
                // screen never navigates on.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle plays unless the "pito" setting is false.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    // inicia el tts.
                    Resources res = getResources();
                    // Announces the first exercise, trx_11, which is also the first row in the
                    // list.
                    String text  = res.getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);


                // Moves on to MainActivity1 with no transition animation. finishAffinity() closes
                // this activity and those below it in the task with the same affinity, so back
                // does not return to the countdown.
                Intent intent = new Intent(Clase11Activity.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued on every start() call, including resumes after a pause.
        if(sharedPref.getBoolean("voz", true)){
            // inicia el tts.
            Resources res = getResources();
            String text  = res.getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }


    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown and goes to
        // ClaseHiitActivity instead of the previous screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, ClaseHiitActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground.
        if (adView != null) {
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

    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so a timer still ticking after destruction
        // cancels itself and onFinish does nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs once from the posted Runnable. It empties the container before adding the new AdView,
     * so only one banner is attached even if it is called again.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Step 2 - Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 3 - Load the adView.
        adView.loadAd(adRequest);
    }
    /**
     * Turns the container width from pixels into density-independent units: a 1080 px container at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // If layout has not happened yet, the full screen width stands in for the zero
            // container width.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for the given width in the current orientation;
        // the SDK picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * An inner, non-static class so its listeners can call the activity's startActivity and
     * subscription lookup. Constructing it is enough to build and show the dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the custom layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);//your custom view.

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is true.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                } else {
                    if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    }
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens SubsActivity on top and leaves the dialog showing underneath.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(i);
                }
            });


            // Shown last, after every button listener is wired.
            dialog.show();
        }
    }
}

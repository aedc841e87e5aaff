/*
 * Shows one workout as a list of ten exercise rows and runs a 10-second countdown that, when it
 * ends, opens MainActivity1 and closes the task's activities. onCreate fills the rows, wires every
 * button and schedules the banner load, while start() builds the countdown on the continuar tap.
 * The flags isPaused and isCanceled are the state shared between the click handlers and the timer
 * callbacks: handlers set them, and the timer reads them on each tick and at its end.
 * timeRemaining carries the unfinished time from one start() call to the next, so a paused
 * countdown resumes where it stopped. Subscription flags come from the PREF_FILE store, and voice
 * and whistle settings come from the default preference store.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The row taps and the close, back, share, menu, edit and pause handlers each set at least one
 * flag, so a running countdown stops at its next tick instead of opening MainActivity1 while
 * another screen is on top.
 */
public class Clase5Nivel1Entreno2 extends AppCompatActivity {

    /**
     * Default preference store, read for "voz" and "pito", both of which count as true when
     * absent. It is separate from the PREF_FILE store, and it is assigned in onCreate before any
     * handler that reads it can run.
     */
    SharedPreferences sharedPref;
    private FrameLayout adContainerView;
    private AdView adView;
    ImageView continuar;
    private ProgressBar progressBar;
    ImageView buttonClose, buttonMenu, buttonShare;
    ImageView buttonEditar;
    TextView textView, textView2;
    ImageView imageView1;

    /**
     * Private preference file that holds the subscription flags. Mode 0 is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    /**
     * Set by the handlers and cleared only in start(). While it is true, the timer cancels itself
     * on its next tick, and timeRemaining keeps the last value it stored.
     */
    private boolean isPaused = false;
    /**
     * Works like isPaused but is also set on close, back and onDestroy. Either flag makes onFinish
     * return before it navigates.
     */
    private boolean isCanceled = false;
    /**
     * At most one timer is active, because start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, starting at 10000 and overwritten on every unpaused tick.
     * Example: the user pauses after a tick reported 6400, the next start() builds a timer from
     * 6400, and the display resumes at 6.
     */
    private long timeRemaining = 10000;

    /**
     * commit() writes synchronously, and its boolean result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * An absent key reads as false, so ads and the Pro button are shown until a flag is saved as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Reads from the same file that getPreferenceEditObject edits, so a committed value is visible
     * on the next read.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotating the device does not rebuild the activity,
        // which would reset timeRemaining to 10000.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);

        // The row order trx_11, trx_15, trx_02, trx_01, then trx_03 to trx_08 is repeated by the
        // gif loads, the captured strings and the click handlers, so the four blocks must change
        // together.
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

        // Each Gifs constant is a String model that Glide loads into its row's GifImageView and
        // ties to this activity's lifecycle.
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gif01);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_11).into(gifImageView);
        GifImageView gifImageView2 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_15).into(gifImageView2);
        GifImageView gifImageView3 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_02).into(gifImageView3);
        GifImageView gifImageView4 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_01).into(gifImageView4);
        GifImageView gifImageView5 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_03).into(gifImageView5);
        GifImageView gifImageView6 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_04).into(gifImageView6);
        GifImageView gifImageView7 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_05).into(gifImageView7);
        GifImageView gifImageView8 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_06).into(gifImageView8);
        GifImageView gifImageView9 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_07).into(gifImageView9);
        GifImageView gifImageView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(Clase5Nivel1Entreno2.this).load(Gifs.trx_08).into(gifImageView10);

        // Fixed text shown for every row; it does not feed the countdown, which uses
        // timeRemaining.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");


        // The layout has fifteen row slots, and this workout fills ten of them. Rows 11 to 15 are
        // hidden further down so that no blank row shows.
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

        // Captured as final locals so the anonymous listeners can read them. Each title and
        // description read the same string resource.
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


        // Sets both flags before DetailActCls opens, so the countdown stops and onFinish cannot
        // navigate. After returning, the user restarts it with continuar. DetailActCls receives
        // the extras titulo, desc, gif and video. Rows 2 to 10 below follow the same pattern with
        // their own strings and video id.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu01);
                Exercise.putExtra("desc", des01);
                Exercise.putExtra("gif", g01);
                Exercise.putExtra("video", "Fk57kheTfgQ");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu02);
                Exercise.putExtra("desc", des02);
                Exercise.putExtra("gif", g02);
                Exercise.putExtra("video", "1vX7DHlMyOo");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu03);
                Exercise.putExtra("desc", des03);
                Exercise.putExtra("gif", g03);
                Exercise.putExtra("video", "S8EtXsz4uhk");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu04);
                Exercise.putExtra("desc", des04);
                Exercise.putExtra("gif", g04);
                Exercise.putExtra("video", "zo6UENcKIsg");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu05);
                Exercise.putExtra("desc", des05);
                Exercise.putExtra("gif", g05);
                Exercise.putExtra("video", "71elshiqis0");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu06);
                Exercise.putExtra("desc", des06);
                Exercise.putExtra("gif", g06);
                Exercise.putExtra("video", "YydaGr2-88o");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu07);
                Exercise.putExtra("desc", des07);
                Exercise.putExtra("gif", g07);
                Exercise.putExtra("video", "Le_HtGd7_SU");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu08);
                Exercise.putExtra("desc", des08);
                Exercise.putExtra("gif", g08);
                Exercise.putExtra("video", "k7OD8v9VTC8");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu09);
                Exercise.putExtra("desc", des09);
                Exercise.putExtra("gif", g09);
                Exercise.putExtra("video", "s-ImSgX1Fl4");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent Exercise = new Intent(Clase5Nivel1Entreno2.this, DetailActCls.class);

                Exercise.putExtra("titulo", titu10);
                Exercise.putExtra("desc", des10);
                Exercise.putExtra("gif", g10);
                Exercise.putExtra("video", "puC1GZkIyxA");

                Clase5Nivel1Entreno2.this.startActivity(Exercise);
            }
        });

        //---------------------------------------------------------------

        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        //---------------------------------------------------------------

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(Clase5Nivel1Entreno2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // [START set_test_device]
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(testDeviceIds))
                        .build());
        // [END set_test_device]
        // [START find_ad_view]
        this.adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The banner load posted below runs either way, and
        // the flag only changes whether the container is visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // [END find_ad_view]
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        this.adContainerView
                .post(
                        new Runnable() {
                            // Posting defers the load until after layout, so getAdSize can read
                            // the container's real width instead of 0.
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees draws its fill from the opposite end as the progress
        // falls toward 0.
        progressBar.setRotation(180);

        //---------------------------------------------------------------

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);

        // The start label stays until the first unpaused tick clears it.
        textView2.setText(R.string.start);

        //---------------------------------------------------------------

        ttsManager = new TTSManager();
        // Created once per activity and used by the pause handler, start() and onFinish.
        ttsManager.init(this);

        //---------------------------------------------------------------

        buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Same exit as onBackPressed: isCanceled blocks a pending onFinish, then the level list
        // Clase5ActivityNivel_1 opens.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),Clase5ActivityNivel_1.class));

            }
        });

        //---------------------------------------------------------------

        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Pauses the countdown but does not cancel it; the user resumes with continuar after
        // sharing.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        //---------------------------------------------------------------

        buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The constructor builds and shows the dialog itself, so the instance does not
                // need to be kept. Opening the menu pauses the countdown.
                isPaused = true;
                Clase5Nivel1Entreno2.DialogMenu dialogMenu = new Clase5Nivel1Entreno2.DialogMenu(Clase5Nivel1Entreno2.this);
            }
        });

        //---------------------------------------------------------------

        buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Pauses the countdown. "voz" and "pito" are read at the moment they are used, so settings
        // changed here apply to the next start() or onFinish.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;

                Intent UserSettingAct = new Intent(getApplication(),UserSettingsActivity.class);
                Clase5Nivel1Entreno2.this.startActivity(UserSettingAct);

            }
        });

        //---------------------------------------------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //---------------------------------------------------------------

        continuar = (ImageView) findViewById(R.id.continuar);
        // Starts the countdown or resumes it after any pause, because start() reuses
        // timeRemaining.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });


        //---------------------------------------------------------------


        imageView1 = (ImageView) findViewById(R.id.pausa);
        // The timer is not cancelled here. Its next onTick sees isPaused and cancels itself, and
        // the spoken sn_pause text is queued only when "voz" is on.
        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }

        });


        //---------------------------------------------------------------


        onNewIntent(getIntent());

    }

    //-----------------------------------------------------------------------------------------------

    private void start() {
        // Both flags are cleared first. Otherwise the first tick of the new timer would see a
        // leftover flag and cancel it at once.
        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer prevents two timers from both reaching onFinish and opening
        // MainActivity1 twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Uses a 100 ms interval, which gives the progress bar one step per tick. Example: 10000
        // remaining gives progress 100.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors both values. Example: 7350 remaining shows "7" and sets
                // progress to 73, and the text shows "0" throughout the last second.
                if (!isPaused && !isCanceled) {
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Inside the anonymous subclass, cancel() is the timer's own method, so this
                    // timer stops and start() must build a new one.
                    cancel();
                }
            }

            // If neither flag is set, this whistles if "pito" is on and speaks the first exercise
            // name trx_11 if "voz" is on. It then opens MainActivity1 without a transition, and
            // finishAffinity closes this activity along with those below it that share its
            // affinity.
            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent Serie1 = new Intent(Clase5Nivel1Entreno2.this, MainActivity1.class);
                startActivity(Serie1);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();

        // Queued after the timer starts and only when "voz" is on, so the announcement plays on
        // every start, resumes included.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    //-----------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Marks the countdown cancelled, then replaces this screen with the level list rather than
        // returning to whatever screen came before.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    //-----------------------------------------------------------------------------------------------

    public class DialogMenu {
        /**
         * Builds and shows the menu on construction. Closing it does not clear isPaused, so the
         * countdown stays stopped until continuar is tapped.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens SubsActivity; the dialog stays open behind it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses ACTION_VIEW, so whichever installed app handles the URL opens it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }

    //-----------------------------------------------------------------------------------------------

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses. The countdown flags are not touched here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner only after super.onResume, mirroring the order in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Besides releasing the banner, sets isCanceled so a timer still running after destruction
     * returns early in onFinish.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }


    // [START Google Mobile Ads]
    private static final String TAG = "MyActivity";

    // This is a test device ID for Google Mobile Ads.
    private static final String[] testDeviceIds = new String[]{"ABCDEF012345"};

    /**
     * Ad unit id given to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * Each call builds a fresh AdView and clears the container first, so only one banner is shown.
     * The adView field points at the newest view for the lifecycle calls.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading happens in the background, and the banner appears in the container once it
        // loads.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size whose width is given in dp. Example: a 1080 px container
     * at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the ad width from the container, falling back to the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            // The screen width stands in when the post ran before the container got its width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates toward zero, so the requested width never exceeds the measured
        // one.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                Clase5Nivel1Entreno2.this, adWidth);
    }

    // [END Google Mobile Ads]

}

/*
 * Shows one workout day and runs a short lead-in countdown before handing off to the exercise
 * screen. onCreate fills ten exercise rows with a name, an animated GIF and a "40" seconds label,
 * hides rows 11 to 15, and opens DetailActCls when a row is tapped. The continue button calls
 * start(), whose timer updates the progress bar and timer text until it finishes and launches
 * MainActivity1. The timer and every navigation or pause handler share the isPaused and isCanceled
 * flags: a handler sets a flag, and the next tick cancels the timer, keeping timeRemaining so a
 * later start() resumes from there. A banner ad is sized after layout, and its container is hidden
 * when the subscription flag stored in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno14 extends AppCompatActivity  {
    /**
     * Created and initialised in onCreate before any click handler is registered, so every
     * initQueue call below finds it ready.
     */
    private TTSManager ttsManager = null;


    /**
     * Set by pause, share, menu, edit and row taps; start() is the only place that clears it, so
     * after any of those the user must press continue to resume.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is left (close, back, row tap, onDestroy) so a running timer stops at
     * its next tick and onFinish does not open the next screen over another one.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, 10000 at first; overwritten on every unpaused tick, so a
     * restart after a pause continues from the last tick instead of from ten seconds.
     */
    private long timeRemaining = 10000;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches; both are read
     * at the moment of use, so changes made in UserSettingsActivity apply without restarting this
     * screen.
     */
    private SharedPreferences sharedPref;
    /**
     * Separate private file for subscription flags, distinct from the default preferences used for
     * sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; using the application context gives the same file no matter
     * which activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor each time, so a caller must commit or apply on that same editor for
     * the write to stick.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so without a stored purchase the user is treated as not
     * subscribed and ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }

    /**
     * commit() writes synchronously; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }






    /**
     * Ad unit passed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The BannerView of the Standard APIs.
    private AdView adView;
    /**
     * Holder view for the banner; its laid-out width decides the ad size, and its visibility
     * follows the monthly subscription flag.
     */
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";


    /**
     * Builds the whole screen in one pass: static content first, then ads, then the timer views,
     * text-to-speech and button handlers.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not rebuilt on rotation and the running
        // timer and ad are not lost to a configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // ************* INICIO **************

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);

        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia27);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_11);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_08);

        // Glide loads each GIF from the path or URL held in Gifs into its view; the order of rows
        // 1 to 10 here must match the text and detail extras set for the same row.
        GifImageView gifView01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);

        GifImageView gifView02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);

        GifImageView gifView03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);

        GifImageView gifView04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);

        GifImageView gifView05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);

        GifImageView gifView06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);

        GifImageView gifView07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);

        GifImageView gifView08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);

        GifImageView gifView09 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifView09);

        GifImageView gifView10 = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifView10);

        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");
        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");

        // All fifteen row containers come from the shared layout; only the first ten get handlers
        // and the rest are hidden further down.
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


        // Locals used inside the click listeners, which Java allows because they are never
        // reassigned; each desc value is read from the same resource as its title, so the detail
        // screen gets the exercise name in both extras.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        String titu09 = getString(R.string.trx_07);
        String des09 = getString(R.string.trx_07);
        String g09 = Gifs.trx_07;

        String titu10 = getString(R.string.trx_08);
        String des10 = getString(R.string.trx_08);
        String g10 = Gifs.trx_08;



        // Setting both flags before leaving stops the countdown at its next tick without losing
        // timeRemaining, so on return the user can press continue to pick up where it stopped.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu01);
                nAdvActivity.putExtra("desc", des01);
                nAdvActivity.putExtra("gif", g01);
                // The "video" extra is a short identifier string handed unchanged to DetailActCls
                // together with the title, desc and gif extras.
                nAdvActivity.putExtra("video", "Fk57kheTfgQ");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu02);
                nAdvActivity.putExtra("desc", des02);
                nAdvActivity.putExtra("gif", g02);
                nAdvActivity.putExtra("video", "1vX7DHlMyOo");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu03);
                nAdvActivity.putExtra("desc", des03);
                nAdvActivity.putExtra("gif", g03);
                nAdvActivity.putExtra("video", "S8EtXsz4uhk");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu04);
                nAdvActivity.putExtra("desc", des04);
                nAdvActivity.putExtra("gif", g04);
                nAdvActivity.putExtra("video", "zo6UENcKIsg");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu05);
                nAdvActivity.putExtra("desc", des05);
                nAdvActivity.putExtra("gif", g05);
                nAdvActivity.putExtra("video", "71elshiqis0");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu06);
                nAdvActivity.putExtra("desc", des06);
                nAdvActivity.putExtra("gif", g06);
                nAdvActivity.putExtra("video", "YydaGr2-88o");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu07);
                nAdvActivity.putExtra("desc", des07);
                nAdvActivity.putExtra("gif", g07);
                nAdvActivity.putExtra("video", "Le_HtGd7_SU");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu08);
                nAdvActivity.putExtra("desc", des08);
                nAdvActivity.putExtra("gif", g08);
                nAdvActivity.putExtra("video", "k7OD8v9VTC8");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu09);
                nAdvActivity.putExtra("desc", des09);
                nAdvActivity.putExtra("gif", g09);
                nAdvActivity.putExtra("video", "s-ImSgX1Fl4");

                startActivity(nAdvActivity);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, DetailActCls.class);
                nAdvActivity.putExtra("titulo", titu10);
                nAdvActivity.putExtra("desc", des10);
                nAdvActivity.putExtra("gif", g10);
                nAdvActivity.putExtra("video", "puC1GZkIyxA");

                startActivity(nAdvActivity);
            }
        });

        // The shared layout has room for fifteen exercises; this day uses ten, so the spare rows
        // are removed from layout entirely rather than left blank.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



        // ****************** FIN - TITULOS *******************



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion listener does nothing, and banner loading
        // below does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Registers a device list as test devices for every later ad request in the app process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

       // Only the monthly flag is checked here, so the container is visible unless that one key is
       // true.
       if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
           adContainerView.setVisibility(View.GONE);
       } else {
           adContainerView.setVisibility(View.VISIBLE);
       }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // post() runs this after the container has been measured, so
                                // getAdSize can read a real width instead of 0.
                                loadBanner();
                            }
                        });

        // ****************************BOTON START**************************************

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Flips the bar end to end, so its filled part shrinks from the opposite side as progress
        // drops toward 0.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first tick of start() clears this text.
        textView2.setText(R.string.start);


        // Speech must be initialised here because the pause handler and start() queue phrases on
        // it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the timer cancelled before finishing so a pending onFinish cannot launch
                // the exercise screen after the user has left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),Clase6ActivityNivel_3.class));
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pauses the countdown while the share chooser is open; it stays paused on return
                // until continue is pressed.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // dialog menu
        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building DialogMenu shows the dialog at once, so the instance needs no further
                // call.
                isPaused = true;
                DialogMenu cdd = new DialogMenu(Clase6Nivel3Entreno14.this);
            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen where the sound switches read from sharedPref can be
                // changed.
                isPaused = true;
                startActivity(new Intent(Clase6Nivel3Entreno14.this.getApplication(), UserSettingsActivity.class));
            }
        });

        // Fetched after the handlers above are registered but before any of them can run, since
        // clicks arrive only after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel3Entreno14.this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start() serves both as the first start and as resume after any pause, because it
                // restarts from timeRemaining.
                Clase6Nivel3Entreno14.this.start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speaks the pause phrase only when the "voz" switch is on, which is the default
                // when it was never set.
                if (sharedPref.getBoolean("voz",true)) {
                    String stringValue = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(stringValue);
                }

                // The timer is not cancelled directly; its next tick, at most 100 ms later, sees
                // this flag and cancels itself.
                isPaused = true;
            }
        });




        onNewIntent(getIntent());
    }

    /**
     * Restarts the countdown from timeRemaining. Example: paused with 6,300 ms left, a call builds
     * a new timer for 6,300 ms, so the display resumes at "6" with the bar at 63.
     */
    private void start() {
        isPaused  = false;
        isCanceled = false;
        // Stops any earlier timer so two timers cannot tick at once and both run onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms; the tick interval sets how quickly a pause or cancel takes effect.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both flags are checked on every tick because several handlers only set a flag
                // and rely on this check to stop the countdown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division drops the fraction: 9,950 ms shows "9" and 950 ms shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    textView2.setText("");

                    // One unit per 100 ms, so 10,000 ms gives 100 and 4,550 ms gives 45.
                    int progress = (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Stored only while running, so after a cancel it holds the last tick value,
                    // which start() reuses.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Guards against a finish arriving after a pause or exit, which would otherwise
                // open the exercise screen anyway.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and speech each follow their own switch, both defaulting to on when
                // unset.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise of the list, the same resource shown in row 1.
                    String stringValue = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(stringValue);
                }

                progressBar.setProgress(0);

                // The zero transition removes the switch animation, and finishAffinity() closes
                // this activity and those below it in the task with the same affinity, so Back
                // from the exercise screen does not return here.
                Intent nAdvActivity = new Intent(Clase6Nivel3Entreno14.this, MainActivity1.class);
                startActivity(nAdvActivity);
                overridePendingTransition(0, 0);
                finishAffinity();


            }
        }.start();

        // Queued after the timer starts, so the spoken cue does not delay the countdown.
        if (sharedPref.getBoolean("voz",true)) {
            String stringValue = getResources().getString(R.string.start2);
            ttsManager.initQueue(stringValue);
        }
    }





    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this,Clase6ActivityNivel_3.class));
    }




    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner exists only after loadBanner has run from the posted Runnable, hence the null
        // check in this and the next two lifecycle methods.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Resumes the banner after super.onResume(), the reverse order of onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        // Stops a countdown that may still be running so its onFinish does nothing after this
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }







    /**
     * Creates a new banner each time, sized to the container's current width, and starts an
     * asynchronous load.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps at most one banner in the container if this runs more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels, the unit the
     * adaptive banner size expects.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 when the container has not been laid out yet, which is the case the next check
        // handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width so the ad still gets a usable size.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 1,080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }





    /**
     * Small menu dialog whose constructor builds, wires and shows it in one step; it reaches the
     * outer activity for preferences and for starting screens.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable with a transparent window background, so Back or an outside tap closes it
            // and only the custom layout is drawn.
            dialog.setCancelable(true);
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




            // Only the monthly flag hides the Pro button; if that flag is false the button stays
            // visible whatever the other two flags hold.
            if ( Clase6Nivel3Entreno14.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                buttonPro.setVisibility(View.GONE);
            } else if ( Clase6Nivel3Entreno14.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
            } else if ( Clase6Nivel3Entreno14.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            }


            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the subscription screen from the application context; the dialog stays
                    // open behind it.
                    Intent nAdvActivity = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(nAdvActivity);
                }
            });



            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the developer's store page with ACTION_VIEW, letting the system choose
                    // the app that handles the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String Ruta = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Uri uri = Uri.parse(Ruta);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });




            // Shows the dialog only after every view and listener is set.
            dialog.show();
        }


    }




}

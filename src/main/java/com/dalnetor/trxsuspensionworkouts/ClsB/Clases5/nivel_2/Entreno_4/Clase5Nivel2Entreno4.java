/*
 * Shows one workout's preview screen: eight exercise rows, each with a title, an animated GIF
 * loaded by Glide and a fixed "20" seconds label, and a tap on a row opens a detail screen for
 * that exercise. A ten-second countdown, started with the continue button, drives a progress bar
 * and optional voice and whistle cues, and when it ends it opens the first workout screen and
 * closes this task's activities. The click handlers and the timer callbacks share the isPaused and
 * isCanceled flags plus timeRemaining, which together decide whether the countdown stops, resumes
 * or navigates. A banner ad is sized to the container and loaded after layout, the container is
 * hidden when a monthly subscription flag is stored, and a menu dialog offers the subscription and
 * store pages.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno4 extends AppCompatActivity {

    /**
     * Ad unit id given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds at most one AdView, since loadBanner clears its children before adding a new one.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner call runs, which is why onPause, onResume and
     * onDestroy check for null first.
     */
    private AdView adView;

    //Time Countdown
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left; textView2 holds the start label until the first live tick clears
     * it.
     */
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by every button that leaves or interrupts the screen; a set flag stops the timer on its
     * next tick, and only start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Unlike isPaused, this is also set when leaving the screen (detail rows, close, back,
     * destroy), so a pending onFinish returns without navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, 10000 being ten seconds; each live tick overwrites it, so
     * start() resumes from the last shown value instead of restarting.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the "voz" and "pito" switches; they are read at each use, so
     * changes made in the settings screen apply when the countdown resumes.
     */
    private SharedPreferences sharedPref;


    ////////////////////////////////////////////////
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Get Preference Object
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the subscription flags live in a file readable only
        // by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Get Preference Edit Object
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a user counts as unsubscribed until a true
     * value has been saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its success result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    ////////////////////////////////////////////////


    private static final String TAG = "MyActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and reset the
        // countdown state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_17);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        //GIFS

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_17)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_09)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_18)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_13)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_12)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_19)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_10)
                .into(gif08);

        //SECS

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // All eight exercises show the same 20-second label; this text is display only and does
        // not feed the countdown.
        secs01.setText("20");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("20");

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
        // The strings are loaded once into final locals so the anonymous click listeners below can
        // capture them.
        final String titu01 = getString(R.string.trx_17);
        final String des01 = getString(R.string.trx_17);
        final String g01 =  Gifs.trx_17;
        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 =  Gifs.trx_09;
        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 =  Gifs.trx_03;
        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 =  Gifs.trx_18;
        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 =  Gifs.trx_13;
        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 =  Gifs.trx_12;
        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 =  Gifs.trx_19;
        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 =  Gifs.trx_10;

        // Each of the eight row listeners has the same shape; only the captured strings and the
        // video id differ between them.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                // Setting isCanceled too means that if the countdown reaches zero while the detail
                // screen is open, onFinish does nothing; the user must tap continue to restart
                // from the saved time.
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                isCanceled = true;

                // Iniciar la nueva actividad
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });

        //OCULTAR

        layoutEjer09.setVisibility(View.GONE);
        // Rows 09 to 15 of the shared layout have no exercise on this screen and are removed from
        // the layout.
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Logs the Ads SDK version under TAG at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialization with an empty completion callback; loadBanner does not wait
        // for it to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed test device ids before loadBanner builds any ad request.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly flag hides the ad container, but the banner is still created and loaded
        // inside it below.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            //true
            adContainerView.setVisibility(View.GONE);
        }else{
            //false
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width; if the container is GONE its width stays 0 and the screen width is used
        // instead.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //TIMER

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as progress
        // falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The TTS manager is initialized here, before start() or the pause button can queue speech
        // on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled stops a running countdown on its next tick, so it cannot
                // launch the workout after this screen has been left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausar el contador
                isPaused = true;
                // Share only pauses; it does not cancel, so the user resumes with the continue
                // button on return.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu dialog is built and shown by the DialogMenu constructor, and the
                // instance is not kept.
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno4.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the settings screen is open; new voice and whistle
                // choices are read at the next use.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //INCIO CONTADOR

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as both first start and resume, since start() always runs from the current
                // timeRemaining.
                start();
            }
        });

        //PAUSA SONIDO CONTADOR

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when the "voz" switch is on, and a missing value
                // counts as on.
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue( sayThis);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any running timer and counts down from timeRemaining, announcing
     * the start by voice when enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // For example, after pausing with 6300 ms shown, the new timer runs for 6300 ms, not ten
        // seconds.
        long duration = timeRemaining;
        // Cancelling the old timer keeps two timers from ticking and both reaching onFinish after
        // repeated taps on continue.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale below, one progress unit per tick.
        countDownTimer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause or cancel is seen here, on the next 100 ms tick, so the timer can run up
                // to one interval after the flag is set. The value kept in timeRemaining is the
                // last one shown, not the moment of the tap.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9999 ms shows 9 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second: 10000 ms gives 100 and 5300 ms gives 53,
                    // which suggests a bar maximum of 100 in the layout.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches zero while paused or cancelled ends here silently, leaving
                // timeRemaining at its last tick value.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice cues each follow their own switch, and each is on when its
                // preference has never been set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String sayThis = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue( sayThis);
                }
                progressBar.setProgress(0);
                // Opens the first workout screen and then closes every activity below this one in
                // the task, so back does not return to this preview.
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, MainActivity1.class);
                startActivity(intent);
                // Zero animation ids switch to the workout screen with no transition.
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // This start cue is spoken on every call to start(), including resumes after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String sayThis = getResources().getString(R.string.start2);
            ttsManager.initQueue( sayThis);
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the countdown, closes this screen and opens the level's list activity in
        // its place.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_2.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground, before the superclass
        // call.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner after the superclass call, so it only runs while the activity is
        // active.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroys the banner first, then sets isCanceled so a timer still running cannot navigate
        // from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call, places it as the container's only child, sizes it to the
     * container width and starts an ad request.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means only one banner is ever shown in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2: Determine the screen width (less decorations) to use for the AD WIDTH.
        AdSize adSize = getAdSize();

        // Step 3: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4: Create an AD REQUEST.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2a - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels as laid out; it is 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels from the metrics read above.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: a 1080 px width at density 2.75 gives 392
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Step 2b - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so its listeners can call this activity's startActivity and
     * preference helpers directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can also be dismissed by back or an outside tap, not only by the
            // close button.
            dialog.setCancelable(true);

            // aqui importamos el interior del Dialog
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window background is made transparent before the content is set, so only the
            // drawn layout of the custom view is visible.
            dialog.setContentView(R.layout.dialog_menu);

            // aqui declaramos cada interfaz del dialog que tengamos
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // aqui proporcionamos el funcionamiento del boton cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is stored true; the biyearly and
            // yearly checks leave it visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                //true
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
                //true
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                //true
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen while the dialog stays open behind it, since
                    // it is not dismissed here.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Sends a view intent for a fixed store URI, and the system chooses which app
                    // handles it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown immediately on construction, so creating a DialogMenu is enough to display the
            // menu.
            dialog.show();

        }
    }

}

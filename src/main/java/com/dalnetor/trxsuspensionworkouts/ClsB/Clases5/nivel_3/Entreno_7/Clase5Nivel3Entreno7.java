/*
 * Shows one fixed routine of ten exercises. Each row gets a title string, an animated image loaded
 * through Glide and a fixed 45-second label, and tapping a row opens a detail screen for that
 * exercise. A ten-second countdown, started by the continue button, updates a timer label and a
 * rotated progress bar. On each tick it cancels itself once the shared isPaused or isCanceled
 * flags have been set by taps, the back key or destruction. When it completes unpaused, it
 * whistles and speaks according to the default preferences, opens MainActivity1 and calls
 * finishAffinity(). An adaptive banner is built after the container's layout pass, and its
 * container is hidden when a stored monthly subscription flag is true. A menu dialog links to the
 * subscription screen and a store page.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel3Entreno7 extends AppCompatActivity {

    /**
     * Log tag used for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private preferences file holding the subscription flags; separate from the
     * default preferences in sharedPref, which hold the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, assigned in onCreate and read for the "voz" (spoken prompts) and
     * "pito" (whistle) keys; both default to true when unset.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Polled by the countdown's onTick every 100 ms; set by the pause, share, menu, edit and
     * exercise-row taps, and cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Also polled by the countdown; set by row taps, close, back and onDestroy so that a running
     * timer stops and its onFinish returns without navigating.
     */
    private boolean isCanceled = false;
    /**
     * The current timer; start() cancels any previous instance before replacing it, so repeated
     * continue taps do not leave two timers ticking.
     */
    private CountDownTimer countDownTimer;
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds still to count, starting at 10000 (ten seconds) and updated on every
     * uncancelled tick, so a restart resumes from the last tick. Example: paused at 6340 ms, the
     * next start() counts down from 6340 and first shows 6.
     */
    private long   timeRemaining = 10000;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is opened through the application context, so it
     * does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Builds a fresh editor on every call, so each save is its own edit.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean success result is not
        // checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks portrait orientation before the layout is inflated.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia13);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_17);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_18);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_13);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_12);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_21);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_14);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_22);

        // Each image view gets the Gifs constant matching the title set on the same-numbered text
        // view, so row n shows the same exercise in text and animation.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gif10);

        ((TextView) findViewById(R.id.secs01)).setText("45");
        ((TextView) findViewById(R.id.secs02)).setText("45");
        ((TextView) findViewById(R.id.secs03)).setText("45");
        ((TextView) findViewById(R.id.secs04)).setText("45");
        ((TextView) findViewById(R.id.secs05)).setText("45");
        ((TextView) findViewById(R.id.secs06)).setText("45");
        ((TextView) findViewById(R.id.secs07)).setText("45");
        ((TextView) findViewById(R.id.secs08)).setText("45");
        ((TextView) findViewById(R.id.secs09)).setText("45");
        ((TextView) findViewById(R.id.secs10)).setText("45");


        // The layout holds fifteen rows; only the first ten are wired below, and rows 11 to 15 are
        // hidden further down.
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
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

        // Title and description both come from the same string resource, so the detail screen
        // receives identical "titulo" and "desc" extras; the "gif" extra is the Gifs key, not a
        // resource id.
        final String titu01 = getString(R.string.trx_11);
        final String des01  = getString(R.string.trx_11);
        final String g01    = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02  = getString(R.string.trx_15);
        final String g02    = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_07);
        final String des03  = getString(R.string.trx_07);
        final String g03    = Gifs.trx_07;
        final String titu04 = getString(R.string.trx_03);
        final String des04  = getString(R.string.trx_03);
        final String g04    = Gifs.trx_03;
        final String titu05 = getString(R.string.trx_18);
        final String des05  = getString(R.string.trx_18);
        final String g05    = Gifs.trx_18;
        final String titu06 = getString(R.string.trx_13);
        final String des06  = getString(R.string.trx_13);
        final String g06    = Gifs.trx_13;
        final String titu07 = getString(R.string.trx_12);
        final String des07  = getString(R.string.trx_12);
        final String g07    = Gifs.trx_12;
        final String titu08 = getString(R.string.trx_21);
        final String des08  = getString(R.string.trx_21);
        final String g08    = Gifs.trx_21;
        final String titu09 = getString(R.string.trx_14);
        final String des09  = getString(R.string.trx_14);
        final String g09    = Gifs.trx_14;
        final String titu10 = getString(R.string.trx_22);
        final String des10  = getString(R.string.trx_22);
        final String g10    = Gifs.trx_22;

        // Setting both flags before leaving stops a running countdown on its next tick and keeps
        // its onFinish from navigating. On return, the user must tap continue, which resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu01);
                intent.putExtra( "desc", des01);
                intent.putExtra( "gif", g01);
                // The "video" extra is an identifier string handed to the detail screen as is;
                // each row passes its own.
                intent.putExtra( "video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        // Rows two to ten repeat row one's handler, each with its own title, image key and video
        // identifier.
        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu02);
                intent.putExtra( "desc", des02);
                intent.putExtra( "gif", g02);
                intent.putExtra( "video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu03);
                intent.putExtra( "desc", des03);
                intent.putExtra( "gif", g03);
                intent.putExtra( "video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu04);
                intent.putExtra( "desc", des04);
                intent.putExtra( "gif", g04);
                intent.putExtra( "video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu05);
                intent.putExtra( "desc", des05);
                intent.putExtra( "gif", g05);
                intent.putExtra( "video", "wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu06);
                intent.putExtra( "desc", des06);
                intent.putExtra( "gif", g06);
                intent.putExtra( "video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu07);
                intent.putExtra( "desc", des07);
                intent.putExtra( "gif", g07);
                intent.putExtra( "video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu08);
                intent.putExtra( "desc", des08);
                intent.putExtra( "gif", g08);
                intent.putExtra( "video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu09);
                intent.putExtra( "desc", des09);
                intent.putExtra( "gif", g09);
                intent.putExtra( "video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, DetailActCls.class);
                intent.putExtra( "titulo", titu10);
                intent.putExtra( "desc", des10);
                intent.putExtra( "gif", g10);
                intent.putExtra( "video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });

        // Hidden with GONE rather than INVISIBLE, so the unused rows take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; banner loading is not chained to it and starts from
        // the post() below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The test-device list is applied process-wide through MobileAds before any request in
        // loadBanner is built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the monthly flag; the post() below still
        // calls loadBanner in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            (adContainerView).setVisibility(View.GONE);
        } else {
            (adContainerView).setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the layout pass, so getAdSize can read a non-zero container width; it
                // falls back to the screen width if the width is still 0.
                loadBanner();
            }
        });

        this.progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so the shrinking progress set on each tick drains
        // from the opposite end.
        this.progressBar.setRotation(180);
        this.textView = findViewById(R.id.timer);
        this.textView2 = findViewById(R.id.timer2);
        // The start label stays until the first tick, which clears textView2.
        this.textView2.setText(R.string.start);
        this.ttsManager = new TTSManager();
        // The TTS manager is set up here so that later initQueue calls from the pause button,
        // start() and onFinish can speak.
        this.ttsManager.init(this);


        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running countdown before finishing, then opens the level screen as a
                // new activity rather than relying on the back stack.
                isCanceled = true;
                finish();
                Intent myIntent = new Intent(getApplicationContext(), Clase5ActivityNivel_3.class);
                startActivity(myIntent);
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops on its next tick and continue must
                // be tapped after sharing.
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Call Popup Method
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not used further.
                DialogMenu dialog = new DialogMenu(Clase5Nivel3Entreno7.this);
            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while the settings screen is open; a change to "voz" or
                // "pito" there is picked up on later reads of sharedPref.
                isPaused = true;
                Intent myIntent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(myIntent);
            }
        });

        // Assigned before onCreate returns, and so before any click handler that reads it can run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every tap restarts the countdown from timeRemaining, including taps while it is
                // already running.
                start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause prompt is spoken only when "voz" is on, but isPaused is set either
                // way; the timer stops on its next tick.
                if( sharedPref.getBoolean("voz", true)){
                    String sn_voz_pausa = getResources().getString(R.string.sn_pause);
                    Clase5Nivel3Entreno7.this.ttsManager.initQueue(sn_voz_pausa);
                } isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so the
        // inherited handler receives it.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any running timer with a new one counting from timeRemaining at
     * 100 ms intervals, then queues the spoken start prompt. The prompt is queued after the timer
     * starts, so speech does not delay the count.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built on the helper CountDownTimer in this project's helper package, with the same
        // onTick/onFinish/cancel/start shape used below.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // The timer cancels itself from inside onTick. timeRemaining keeps the value from
                // the previous tick, so pausing loses at most one 100 ms interval.
                if(isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates to whole seconds: 9950 ms shows 9, and 999 ms
                    // shows 0.
                    Clase5Nivel3Entreno7.this.textView.setText(String.valueOf(millisUntilFinished / 1000));
                    Clase5Nivel3Entreno7.this.textView2.setText("");
                    // Progress is in tenths of a second: 9950 ms gives 99, and a full 10000 ms
                    // would give 100.
                    int progressTime = (int) (millisUntilFinished / 100);
                    Clase5Nivel3Entreno7.this.progressBar.setProgress(progressTime);
                    timeRemaining = millisUntilFinished;
                }}

            public void onFinish() {
                // Returns without sound or navigation when either flag is set, so a paused or
                // cancelled session never advances to the workout screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if( sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(Clase5Nivel3Entreno7.this.getApplicationContext());
                }
                if( sharedPref.getBoolean("voz", true)){
                    // The spoken prompt is the first exercise's name, announced as the routine
                    // begins.
                    String sn_voz_listo = getResources().getString(R.string.trx_11);
                    Clase5Nivel3Entreno7.this.ttsManager.initQueue(sn_voz_listo);
                }
                // The bar is zeroed because the final tick may have left it above 0 just before
                // the timer ended.
                Clase5Nivel3Entreno7.this.progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel3Entreno7.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations switches to the workout screen without a
                // transition.
                overridePendingTransition(0, 0);
                // finishAffinity() closes this activity and those below it in the task with the
                // same affinity, so back from the workout does not return here.
                finishAffinity();
            }

        }.start();

        if( sharedPref.getBoolean("voz", true)){
            String sn_voz_inicio = getResources().getString(R.string.start2);
            this.ttsManager.initQueue(sn_voz_inicio);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the close button: it cancels the countdown, finishes and explicitly opens
        // the level screen.
        isCanceled = true;
        finish();
        Intent myIntent = new Intent(this, Clase5ActivityNivel_3.class);
        startActivity(myIntent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner, if one has been created, while the activity is in the background; it
        // resumes in onResume.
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroys the banner first, and isCanceled is then set so a timer still running after
        // destruction stops and never starts the next screen.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on every call. Clearing the container first keeps repeated calls from
     * stacking banners, and the size is set before loadAd.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for the adaptive size.
     * Example: 1080 px at density 2.625 gives 411.43, cast to 411; if the container is not laid
     * out yet (width 0), the full screen width is used.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the display size excluding system decorations, which is the fallback
        // width used below.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A non-static inner class, so it can read the subscription flags and call startActivity on
     * the enclosing activity; all of its work happens in the constructor.
     */
    public class DialogMenu {
        @SuppressLint("ClickableViewAccessibility")
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key or a touch outside also dismisses it, as well as the
            // close icon.
            dialog.setCancelable(true);
            final Window window = dialog.getWindow();
            // A transparent window background leaves only the drawn content of dialog_menu
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // With the monthly flag true, the Pro button is removed; otherwise it stays visible
            // and opens the subscription screen.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen while the dialog stays open underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the store page link lets the system choose an app to open
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown at the end of construction, after all three buttons have their handlers.
            dialog.show();
        }
    }
}

/*
 * Shows one fixed workout card of ten exercises and runs a ten-second countdown before moving on
 * to the next screen. Each exercise row shows a name, an animated image loaded through Glide and a
 * 35-second label. The isPaused and isCanceled flags are the state shared between the buttons and
 * the countdown. The controls only set these flags, and the timer's own tick callback cancels
 * itself when it sees either one, so timeRemaining keeps the last ticked value and the next
 * start() resumes from there. When the countdown ends without a pause, it may whistle and speak,
 * then opens MainActivity1 and finishes the task's activities. Subscription flags in a private
 * preferences file decide whether the banner container is shown, and the banner follows the
 * activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the class card; its timer, flags and ad view live for one screen instance and are
 * not saved across recreation.
 */
public class Clase17Activity extends AppCompatActivity {
    /**
     * Created and initialised in onCreate; start(), the pause button and onFinish queue spoken
     * prompts through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any control that leaves or interrupts the screen; the running timer checks it on
     * every tick and stops itself.
     */
    private boolean isPaused = false;
    /**
     * Unlike isPaused, this is also set when the screen closes or is destroyed; start() clears
     * both before a new run.
     */
    private boolean isCanceled = false;
    /**
     * Holds at most one live countdown, because start() cancels the previous one before replacing
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still left, starting at 10000 for a fresh screen; only a tick that is neither
     * paused nor canceled updates it.
     */
    private long timeRemaining = 10000;

    /**
     * Its progress is remaining time in tenths of a second, so a full 10000 ms run begins at 100
     * and falls toward 0.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left, truncated: 4350 ms remaining displays "4".
     */
    private TextView textView;
    /**
     * Shows the start label until the first live tick clears it.
     */
    private TextView textView2;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the banner; it is hidden for monthly subscribers but still measured by getAdSize.
     */
    private FrameLayout adContainerView;
    // Log tag
    private static final String TAG = "MyActivity";

    // Member variables
    private AdView adView;
    /**
     * Preferences file for subscription flags, separate from the default preferences that hold the
     * "voz" and "pito" settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor each call, so every save must commit through the editor it got.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so a missing flag counts as not subscribed and
     * ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,
                false);
    }
    /**
     * Uses commit(), which writes synchronously, so a read right after the save sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String key,
                                             boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    /**
     * Default preferences holding the voice ("voz") and whistle ("pito") switches; it is assigned
     * in onCreate before any button can use it.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation cannot recreate the activity and reset the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_17);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_17);

        // Rows one to ten each get the name of one exercise; the same ten string resources in the
        // same order feed the click handlers below.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_07);
        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_03);
        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_18);
        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_13);
        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_12);
        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_21);
        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_14);
        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_22);

        // Each image view loads the matching Gifs entry, keeping row N's animation aligned with
        // row N's name.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_14).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_22).into(gif10);

        // Every exercise of this class is labelled with the same 35 seconds; the label is display
        // only and does not drive the countdown.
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

        // The shared layout has fifteen exercise slots; the first ten are wired below and slots
        // eleven to fifteen are hidden.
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

        // Each exercise gets a title, a description and an image key, captured as finals so the
        // anonymous click listeners can read them.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_07);
        final String des03 = getString(R.string.trx_07);
        final String g03 = Gifs.trx_07;
        final String titu04 = getString(R.string.trx_03);
        final String des04 = getString(R.string.trx_03);
        final String g04 = Gifs.trx_03;
        final String titu05 = getString(R.string.trx_18);
        final String des05 = getString(R.string.trx_18);
        final String g05 = Gifs.trx_18;
        final String titu06 = getString(R.string.trx_13);
        final String des06 = getString(R.string.trx_13);
        final String g06 = Gifs.trx_13;
        final String titu07 = getString(R.string.trx_12);
        final String des07 = getString(R.string.trx_12);
        final String g07 = Gifs.trx_12;
        final String titu08 = getString(R.string.trx_21);
        final String des08 = getString(R.string.trx_21);
        final String g08 = Gifs.trx_21;
        final String titu09 = getString(R.string.trx_14);
        final String des09 = getString(R.string.trx_14);
        final String g09 = Gifs.trx_14;
        final String titu10 = getString(R.string.trx_22);
        final String des10 = getString(R.string.trx_22);
        final String g10 = Gifs.trx_22;

        // Each row click sets both flags so a running countdown cancels itself on its next tick,
        // then opens DetailActCls with the title, description, image key and a fixed "video"
        // extra; timeRemaining is kept, so start() later resumes.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase17Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });
        // Collapses the unused slots with GONE rather than INVISIBLE, so they take no space in the
        // list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ids as test devices for the Mobile Ads SDK before any banner
        // request is built.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        // Get the banner container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the container is hidden but the banner below is
        // still created and loaded.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        // Progress and labels are bound here, after the ad setup, and are read by the timer's
        // callbacks.
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so its fill appears from the opposite side as
        // the value drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The TTS manager is initialised with this activity before any spoken prompt can be queued
        // by the buttons or the timer.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Closing cancels the countdown, finishes this screen and opens ClaseHiitActivity, the
        // same path as onBackPressed.
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), ClaseHiitActivity.class);
                startActivity(intent);
            }
        });

        // Sharing only pauses, so the countdown stops on its next tick and can be resumed after
        // the chooser returns.
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });

        // Pauses, then builds and shows the menu dialog; no reference to it is kept.
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                isPaused = true;
                new DialogMenu(Clase17Activity.this);
            }
        });

        // Opening settings pauses the run; changes to the voice or whistle switches are read again
        // on the next start or finish.
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Starts or resumes the countdown from timeRemaining; pressing it while running restarts
        // the timer from the last ticked value.
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        // Speaks the pause prompt when voice is enabled (on by default when unset), then sets the
        // flag the timer checks on its next tick.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if(sharedPref.getBoolean("voz", true)) {
                    String body = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(body);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, because a flag left true would make the new timer cancel itself on
     * its first tick.
     */
    private void start() {
        isPaused  = false;
        isCanceled = false;
        // A fresh screen runs 10000 ms; after a pause, for example at 6200 ms, the new timer runs
        // only those 6200 ms.
        long millisUntilFinished = timeRemaining;
        // Cancelling the old timer before replacing it keeps two countdowns from ticking and
        // writing timeRemaining at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, matching the tenths-of-a-second scale used for the progress bar.
        countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled timer cancels itself instead of being stopped from outside.
                if (isPaused || isCanceled) {
                    // The tick returns here without touching timeRemaining, so the value from the
                    // last live tick becomes the resume point.
                    cancel();
                } else {
                    // Integer division truncates, so the label shows 9 for anything from 9000 to
                    // 9999 ms.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Remaining milliseconds divided by 100: 4350 ms gives progress 43 on a bar
                    // that starts at 100.
                    int progressValue = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progressValue);
                    // Stored only on live ticks, so a pause loses at most one 100 ms interval.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish arriving after a pause or close, which would otherwise
                // start the next screen from a stopped or closed session.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken exercise name each follow their own switch, and both
                // are on by default when unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(Clase17Activity.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same name as row one, before handing over
                    // to the workout screen.
                    String body = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(body);
                }
                // Resets the bar so it does not show stale progress while the transition runs.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase17Activity.this, MainActivity1.class);
                startActivity(intent);
                // Disables the transition animation, so the hand-off to MainActivity1 is
                // immediate.
                overridePendingTransition(0,0);
                // Finishes this activity and those below it in the same affinity, so back from the
                // workout does not return to this card.
                finishAffinity();
            }
        };
        // The spoken start prompt is queued after the timer starts, so speech does not delay the
        // countdown.
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            String body = getResources().getString(R.string.start2);
            ttsManager.initQueue(body);
        }
    }

    /**
     * Replaces the default back behaviour without calling super: it cancels the run, finishes and
     * explicitly opens ClaseHiitActivity.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, ClaseHiitActivity.class);
        startActivity(intent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad view exists only after the posted loadBanner has run, so each lifecycle hook
        // checks for null first.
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
        // Setting isCanceled after the ad is destroyed makes any timer still ticking cancel itself
        // instead of updating views of a finished activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when loading a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means it holds a single banner if loadBanner runs more than
        // once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached, so it uses the container width measured
        // in the posted layout pass.
        AdSize adSize = getAdSize();
// Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive banner ad size for the app*/
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels; it reads 0 before layout, and also when the container
        // was set to GONE for subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels, so an unmeasured container still gets
            // a usable banner size.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, truncating: 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner of that dp width in the current
        // orientation; the library chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Inner class, so its listeners can read this activity's subscription preferences and start
     * activities from it; constructing it shows the dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            // Built with the activity context, because a dialog needs a window token from an
            // activity.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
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

            // The upgrade button is hidden only for monthly subscribers; in every other case it
            // stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Opens the subscription screen without dismissing the dialog.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            // Opens the store's developer page through ACTION_VIEW, leaving it to whichever app
            // handles the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(viewIntent);
                }
            });

            // The dialog is cancelable, so back or an outside tap also closes it; the menu button
            // had already paused the run, so closing the dialog does not restart it.
            dialog.show();
        }
    }
}

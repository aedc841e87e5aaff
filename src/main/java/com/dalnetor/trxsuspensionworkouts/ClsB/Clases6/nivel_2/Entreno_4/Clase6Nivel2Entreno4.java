/*
 * Shows one training-session screen and runs a short countdown before handing off to the exercise
 * player. onCreate fills eight exercise rows with a name, an animated GIF loaded by Glide and a
 * fixed "20" label. It hides rows nine to fifteen and wires each visible row to open DetailActCls.
 * The start button runs a ten-second countdown that updates a label and a progress bar. If the
 * countdown ends without interruption, the screen can play a whistle and speak the first exercise,
 * then opens MainActivity1. The isPaused and isCanceled flags and timeRemaining are shared between
 * the click listeners and the timer callbacks. A banner ad is loaded after layout, and its
 * container is hidden when the subscription preference is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno4 extends AppCompatActivity {

    //----------------ADMOB----------------

    private static final String TAG = "MyActivity";

    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle method checks it
     * before pausing, resuming or destroying.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the post, so both loadBanner and getAdSize can read it.
     */
    private FrameLayout adContainerView;

    //pro----------------------------------------------------------------------------------------------------

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the private file PREF_FILE, which is separate from the default preferences that hold
     * the "voz" and "pito" toggles. Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been written, so a user with no stored flag sees the ad
     * container and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, and the boolean it returns is not checked
     * here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }
    //pro----------------------------------------------------------------------------------------------------

    // Timer
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left and textView2 shows the start label, which the first
     * running tick clears.
     */
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by the share, menu, edit and row-tap handlers. Each tick reads
     * it, and only start() sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the user leaves this screen (close, back, row tap, onDestroy). It stops the
     * timer and stops onFinish from navigating to the player.
     */
    private boolean isCanceled=false;
    /**
     * At most one timer is kept live, because start() cancels the previous one before replacing
     * this reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, 10000 at first. Every running tick overwrites it, so
     * pressing start after a pause continues from the last tick. For example, a pause at 6400 ms
     * gives a new 6400 ms countdown, not a full ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default shared preferences that hold the "voz" (speech) and "pito" (whistle) toggles, both
     * read with default true. The field is assigned in onCreate before any button can be tapped.
     */
    private SharedPreferences sharedPref;

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has to be set before any findViewById call, otherwise those lookups return
        // null.
        setContentView(R.layout.activity_clase);
        // Text
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

        // Text
        TextView text01 = findViewById(R.id.text01);
        // Row N's text, GIF and the titu/des/g values further down must name the same exercise.
        // Row one is trx_17, for example, and onFinish also speaks trx_17.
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

        //---------------------------------------------------
        // GIF
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads the GIF asynchronously, and with(this) ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(Gifs.trx_17).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        //---------------------------------------------------
        // repeticiones
        String secs = "20";

        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText(secs);

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText(secs);

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText(secs);

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText(secs);

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText(secs);

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText(secs);

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText(secs);

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText(secs);

        //---------------------------------------------------
        // Frames de los ejercicios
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


        //---------------------------------------------------

        String titu01=getString(R.string.trx_17);
        String des01=getString(R.string.trx_17);
        String g01=Gifs.trx_17;

        String titu02=getString(R.string.trx_09);
        String des02=getString(R.string.trx_09);
        String g02=Gifs.trx_09;

        String titu03=getString(R.string.trx_03);
        String des03=getString(R.string.trx_03);
        String g03=Gifs.trx_03;

        String titu04=getString(R.string.trx_18);
        String des04=getString(R.string.trx_18);
        String g04=Gifs.trx_18;

        String titu05=getString(R.string.trx_13);
        String des05=getString(R.string.trx_13);
        String g05=Gifs.trx_13;

        String titu06=getString(R.string.trx_12);
        String des06=getString(R.string.trx_12);
        String g06=Gifs.trx_12;

        String titu07=getString(R.string.trx_19);
        String des07=getString(R.string.trx_19);
        String g07=Gifs.trx_19;

        String titu08=getString(R.string.trx_10);
        String des08=getString(R.string.trx_10);
        String g08=Gifs.trx_10;

        // Setting both flags makes a running countdown cancel on its next tick and keeps onFinish
        // from navigating. Because timeRemaining is kept, pressing start after returning continues
        // from where the countdown stopped.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu01;
                String desc = des01;

                String gif = g01;
                // Each row sends its own fixed video id under the "video" key. The receiving
                // activity can only find these values under these exact key strings.
                String video = "bbwHnc35guY";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu02;
                String desc = des02;

                String gif = g02;
                String video = "YzOvnvRDBLQ";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu03;
                String desc = des03;

                String gif = g03;
                String video = "71elshiqis0";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu04;
                String desc = des04;

                String gif = g04;
                String video = "wh105gSfmVI";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu05;
                String desc = des05;

                String gif = g05;
                String video = "q9oUsnOHtME";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu06;
                String desc = des06;

                String gif = g06;
                String video = "0ClPx1LCoBg";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu07;
                String desc = des07;

                String gif = g07;
                String video = "IOi_UpRf5a4";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel2Entreno4.this, DetailActCls.class);
                // Pass the corresponding values based on the clicked layout
                String titulo = titu08;
                String desc = des08;

                String gif = g08;
                String video = "X4llxIUyG6s";
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        //----------------------------------------------------
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        //----------------------------------------------------------------------------------------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration is set here in onCreate, before the posted loadBanner builds
        // its AdRequest, so that request already uses it.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag only changes visibility. loadBanner still runs either way and adds
        // an AdView to the container, even when the container is hidden.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting delays loadBanner until after the view has been laid out, so getAdSize can
        // usually read a non-zero container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();

            }
        });

        //---------------------------------------------------------------------------------------------------


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it visually drains from the opposite side as
        // the progress value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The same TTSManager instance is used for every spoken phrase on this screen (pause,
        // start and the first exercise).
        ttsManager = new TTSManager();
        ttsManager.init(this);


        //---------------------------------------------------
        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting isCanceled before finishing stops a running countdown from reaching
                // onFinish and opening the player.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_2.class);
                startActivity(intent);
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing only pauses the countdown and does not cancel it, so start resumes from
                // timeRemaining afterwards.
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        final ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object is not needed afterwards.
                DialogMenu alert = new DialogMenu(Clase6Nivel2Entreno4.this);

            }
        });

        final ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;

                // The settings screen may change the "voz" and "pito" toggles. They are read again
                // each time they are needed, so a changed toggle takes effect on the next
                // countdown.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        //---------------------------------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        final ImageView btnStart = (ImageView) findViewById(R.id.continuar);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        final ImageView btnPause = (ImageView) findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause phrase is queued before the flag is set, so it is spoken even if no
                // countdown is running.
                if(sharedPref.getBoolean("voz",true)){
                    String toSpeak =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }

                // The running timer notices this flag on its next tick (the interval is 100 ms),
                // and timeRemaining keeps the value from the last tick that ran.
                isPaused = true;
            }
        });


        onNewIntent(getIntent());
    }
    /**
     * Called from the start button for both a first start and a resume. It clears both flags,
     * replaces the timer with one that runs for the remaining time, then announces the start.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Without this cancel, a second tap would leave two timers ticking and both writing
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built on the project's helper CountDownTimer, with the remaining milliseconds as its
        // length and a 100 ms tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The flags are checked on every tick. A paused or canceled run cancels itself and
                // leaves timeRemaining unchanged for the next start.
                if (isPaused || isCanceled) {

                    this.cancel();

                } else {

                    // Integer division truncates, so 6900 ms left shows "6".
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Progress is counted in tenths of a second. For example, 6900 ms gives 69 and
                    // a fresh 10000 ms run starts near 100.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }

            }
            @Override
            public void onFinish() {
                // This guard covers a finish that arrives after a pause or cancel that no tick
                // handled, so the player does not open behind the user.
                if (isPaused || isCanceled) {
                    return;
                }

                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz",true)){
                    // Speaks the first row's exercise (trx_17) as the player opens.
                    String toSpeak =  getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);
                // Moves to the player with no transition animation. finishAffinity then finishes
                // this activity and those below it in the task that share its affinity, so back
                // does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno4.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        }.start();

        // The start phrase is spoken on every call, including a resume after a pause.
        if(sharedPref.getBoolean("voz",true)){

            String toSpeak =  getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }
    }

    @Override
    public void onBackPressed() {

        // This behaves like the close button, so back always lands on the level list instead of
        // the previous screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_2.class);
        startActivity(intent);
    }


    @Override
    public void onPause() {

        // The ad view is paused before super.onPause and resumed after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag here as well keeps a timer that is still pending from navigating after
        // the activity has been destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Each call makes a new AdView and clears the container first, so the container never holds
     * more than one ad.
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

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive banner width and the corresponding ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The metrics give the screen width in pixels and the density needed to convert pixels to
        // dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This reads 0 before layout, which is the case the post in onCreate is meant to avoid.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);


        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //Diálogo comprar package - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public class DialogMenu {

        /**
         * Builds the menu dialog, wires its buttons and shows it, all inside the constructor.
         */
        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);

            // The no-title feature must be requested before setContentView, otherwise the request
            // fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            final Button buttonPro = dialog.findViewById(R.id.buttonPro);

            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


            // Closing only dismisses the dialog. isPaused stays true, so the countdown stays
            // stopped until start is pressed again.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // Subscribed users do not see the Pro button.
                buttonPro.setVisibility(View.GONE);

            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is not dismissed here, so it is still showing when the user comes
                    // back from the subscription screen.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_VIEW with a store URL lets the system pick a store app or a browser
                    // to open the developer page.
                    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // The dialog is shown last, after every listener has been attached.
            dialog.show();
        }
    }

    //------------------------------------------------------------
}

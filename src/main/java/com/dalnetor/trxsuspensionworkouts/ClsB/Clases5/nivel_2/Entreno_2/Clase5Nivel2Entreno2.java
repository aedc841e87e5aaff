/*
 * Shows a ten-exercise workout list, where each row gets its text, its 40-second label and an
 * animation loaded by Glide, and a tap on a row opens a detail screen. The activity then runs a
 * 10-second lead-in countdown that, if nothing stops it, moves on to the first exercise screen.
 * The continue button calls start(), which builds a fresh CountDownTimer from timeRemaining. The
 * pause, close, share, menu, settings and row actions set the shared isPaused and isCanceled
 * flags, and the timer checks these on its next tick, so a stop takes effect on that tick rather
 * than at once. Voice and whistle choices come from the default shared preferences. A banner ad is
 * requested after layout, and a stored monthly subscription flag only hides its container.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno2 extends AppCompatActivity {

    /**
     * Log tag, used only for the line that logs the Mobile Ads SDK version.
     */
    private static final String TAG = "MyActivity";

    /**
     * Name of the private preferences file that holds the subscription flags. It is separate from
     * the default preferences that hold the "voz" and "pito" keys.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Default preferences, read on every use for the "voz" (speech) and "pito" (whistle) switches,
     * so a change made in the settings screen applies the next time they are checked.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Cooperative stop flags. start() clears both, onTick cancels the timer when either is set,
     * and onFinish skips navigation when either is set. Actions that leave the screen set
     * isCanceled, and actions that keep it open set only isPaused.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10,000 (10 s). Each unpaused tick overwrites
     * it, so pressing continue after a pause resumes rather than restarting. For example, if the
     * last unpaused tick saw 6,300 ms, the next start() counts down from 6,300.
     */
    private long timeRemaining = 10000;
    /**
     * Null until loadBanner runs after layout, which is why every lifecycle method checks it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Ad unit given to each banner created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    //=======================================================
    //PREFERENCE FASTSAVE MANNAGER

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context means the same file is
        // reached from the dialog and from listeners.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Fetches the same private file as getPreferenceObject and returns a new editor for a
        // single write.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemID) {
        // A missing key reads as false, so a user with no stored flag is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(itemID, false);
    }

    public void saveSubscribeItemValueToPref(String itemID, boolean purchased) {
        // commit() writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(itemID, purchased).commit();
    }

    //=======================================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        //cargar imagen principal de layout
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_05);

        //cargar titulo del layout
        TextView tituclase = (TextView) findViewById(R.id.titulo);
        tituclase.setText(R.string.dia3);

        TextView descclase = (TextView) findViewById(R.id.desc);
        descclase.setText(R.string.Desc_clases_b_02);


        // Rows 1 to 10 are filled in a fixed exercise order. The same order is repeated in the
        // Glide loads, the title, description and gif constants, and the click listeners, so
        // changing an exercise means changing every one of those places in step.
        TextView ejer01 = (TextView) findViewById(R.id.text01);
        ejer01.setText(R.string.trx_11);
        TextView ejer02 = (TextView) findViewById(R.id.text02);
        ejer02.setText(R.string.trx_15);
        TextView ejer03 = (TextView) findViewById(R.id.text03);
        ejer03.setText(R.string.trx_02);
        TextView ejer04 = (TextView) findViewById(R.id.text04);
        ejer04.setText(R.string.trx_01);
        TextView ejer05 = (TextView) findViewById(R.id.text05);
        ejer05.setText(R.string.trx_03);
        TextView ejer06 = (TextView) findViewById(R.id.text06);
        ejer06.setText(R.string.trx_04);
        TextView ejer07 = (TextView) findViewById(R.id.text07);
        ejer07.setText(R.string.trx_05);
        TextView ejer08 = (TextView) findViewById(R.id.text08);
        ejer08.setText(R.string.trx_06);
        TextView ejer09 = (TextView) findViewById(R.id.text09);
        ejer09.setText(R.string.trx_07);
        TextView ejer10 = (TextView) findViewById(R.id.text10);
        ejer10.setText(R.string.trx_08);


        //cargar gifs

        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide.with(this) ties each animation request to this activity's lifecycle, so loads stop
        // when the activity is destroyed.
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);

        //cargar tiempo de ejercicios

        TextView secs01 = (TextView) findViewById(R.id.secs01);
        // Every exercise shows the fixed text "40". It is display only, because the lead-in timer
        // runs from timeRemaining and never reads these labels.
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


        // The layout provides fifteen row containers. Only the first ten get content and
        // listeners, and the last five are hidden further down.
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


        //titulo de video
        final String titu01 = getString(R.string.trx_11);
        final String titu02 = getString(R.string.trx_15);
        final String titu03 = getString(R.string.trx_02);
        final String titu04 = getString(R.string.trx_01);
        final String titu05 = getString(R.string.trx_03);
        final String titu06 = getString(R.string.trx_04);
        final String titu07 = getString(R.string.trx_05);
        final String titu08 = getString(R.string.trx_06);
        final String titu09 = getString(R.string.trx_07);
        final String titu10 = getString(R.string.trx_08);


//texto desc de video
        final String des01 = getString(R.string.trx_11);
        final String des02 = getString(R.string.trx_15);
        final String des03 = getString(R.string.trx_02);
        final String des04 = getString(R.string.trx_01);
        final String des05 = getString(R.string.trx_03);
        final String des06 = getString(R.string.trx_04);
        final String des07 = getString(R.string.trx_05);
        final String des08 = getString(R.string.trx_06);
        final String des09 = getString(R.string.trx_07);
        final String des10 = getString(R.string.trx_08);

        //url gif video
        final String g01 = Gifs.trx_11;
        final String g02 = Gifs.trx_15;
        final String g03 = Gifs.trx_02;
        final String g04 = Gifs.trx_01;
        final String g05 = Gifs.trx_03;
        final String g06 = Gifs.trx_04;
        final String g07 = Gifs.trx_05;
        final String g08 = Gifs.trx_06;
        final String g09 = Gifs.trx_07;
        final String g10 = Gifs.trx_08;


        //cargar clase de video01
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno2.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);

            }
        });



        // GONE rather than INVISIBLE, so the five unused rows take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously with an empty completion callback, so the banner load
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The test-device configuration is set here in onCreate, before loadBanner makes its
        // request in the posted runnable.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription only hides the container. The banner is still created and
        // loaded into it by the posted runnable.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else
            adContainerView.setVisibility(View.VISIBLE);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Progress is set to remaining milliseconds divided by 100, so the bar starts near 100 for
        // a 10,000 ms lead-in and falls toward 0. The 180-degree rotation flips the direction in
        // which the fill drains.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this second label.
        textView2.setText(R.string.start);

        // The speech engine is initialized here so that it exists before any listener or timer
        // callback asks it to speak.
        ttsManager = new TTSManager();
        ttsManager.init(this);


        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running lead-in, closes this screen and opens the level's workout
                // list. The back button does the same.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase5ActivityNivel_2.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets only isPaused, so the lead-in stops and stays stopped until continue is
                // pressed again after sharing.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the returned object is
                // not kept.
                new DialogMenu(Clase5Nivel2Entreno2.this);

            }
        });
        findViewById(R.id.buttonEditar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen can change the voz and pito switches, which are read again
                // at each use.
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);

            }
        });


        // Assigned after the listeners are created, but clicks are delivered only after onCreate
        // returns, so the listeners never see it null.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        findViewById(R.id.continuar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts the first countdown and resumes it after a pause, because
                // start() reads timeRemaining.
                start();

            }
        });

        findViewById(R.id.pausa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause announcement plays only when the voice switch is on, which is the
                // default when the key is missing. The timer itself stops on its next tick once
                // isPaused is set.
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });


        // Routes the launching intent through onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }


    /**
     * Clears both flags and replaces any earlier timer with one that runs for timeRemaining and
     * ticks every 100 ms. It then starts the timer and optionally speaks the start phrase. A fresh
     * timer is built on each call because a cancelled one is not reused.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;


        // Snapshot taken before the old timer is cancelled, so the new countdown begins from the
        // last displayed value.
        long time = timeRemaining;
        // Cancelling first prevents two timers from updating the same views and from racing each
        // other to onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A pause or cancel takes effect here, on the next 100 ms tick after a flag is
                // set. timeRemaining is written only on unpaused ticks, so it keeps the last
                // value shown before the stop.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9,950 ms shows "9" and the whole final second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // For example, 6,300 ms gives progress 63. The cast is safe because the value
                    // never exceeds 100 for a 10,000 ms start.
                    final int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Checks the flags again so that a stop requested after the last tick neither
                // plays sounds nor leaves the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when the "pito" switch is on, which is the default when
                // the key is missing.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    String toSpeak = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(toSpeak);
                }
                // The bar is emptied before moving on, because the last tick can leave it slightly
                // above zero.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel2Entreno2.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0, 0 switches screens without an animation. finishAffinity then closes
                // this activity together with the ones below it in the same affinity, so pressing
                // back on the exercise screen does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        };
        countDownTimer.start();
        // Spoken right after the timer starts, and only when the voice switch is on, which is the
        // default when the key is missing.
        if (sharedPref.getBoolean("voz", true)) {
            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);

        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the lead-in and returns to the level's
        // workout list instead of the previous screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase5ActivityNivel_2.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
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
        // Setting the flag makes a timer that is still scheduled cancel itself on its next tick,
        // and keeps onFinish from opening the next screen after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Runs once from the runnable posted after layout. It creates a new banner, puts it into the
     * container as its only child, sizes it with getAdSize and starts the asynchronous load.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so it never holds more than one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to density-independent pixels and asks for an anchored
     * adaptive banner of that width. For example, 1,080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the options dialog in its constructor. Being an inner class, it uses the
     * activity's preference helpers and its startActivity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView, or the window
            // rejects it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A transparent window background lets the dialog layout's own shape and background
            // show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // Only the monthly flag hides the Pro button. The biyearly and yearly checks leave it
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen. The dialog is not dismissed, so it stays open
                    // underneath.
                    Intent i = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(i);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The developer store page is handed to whichever app handles ACTION_VIEW for
                    // that address.
                    String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            // Shown only after every listener is attached.
            dialog.show();
        }
    }


}

/*
 * Shows one workout screen of ten exercise rows, runs a ten-second countdown, and then opens M1.
 * onCreate fills the views and wires each row to a detail screen. It also sets up the banner, the
 * TTS helper and the buttons; the continue button calls start, which builds a countdown from
 * timeRemaining. The flags isPaused and isCanceled are shared by the click handlers and the
 * countdown: a handler that sets one makes the running timer cancel itself on its next tick, and
 * start clears both. Voice and whistle switches come from the default preferences, and
 * subscription flags from a separate private preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * State lives in fields so the anonymous listeners, the dialog and the countdown callbacks all
 * read and write the same flags and timer.
 */
public class Clase6Nivel1Entreno17 extends AppCompatActivity {

    /**
     * Log tag used for the SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Created in loadBanner once layout has run; it is null before that, which is why onPause,
     * onResume and onDestroy check it first.
     */
    private AdView adView;

    /**
     * Ad unit id given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the banner; its measured width decides the banner size, and it is hidden when the
     * monthly subscription flag is set.
     */
    private FrameLayout adContainerView;

    /**
     * textView shows whole seconds left, and textView2 shows the start prompt until the first live
     * tick clears it.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Created and initialized in onCreate; start, onFinish and the pause button hand it strings
     * taken from resources.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, edit and the exercise rows; the next tick then cancels the timer
     * and onFinish returns early.
     */
    private boolean isPaused = false;
    /**
     * Set when closing, going back, being destroyed or opening a detail screen; for the timer it
     * acts like isPaused, and start clears both.
     */
    private boolean isCanceled = false;
    /**
     * Replaced on each start; the old one is cancelled first so two timers do not tick at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, starting at 10,000 and updated on each live tick, so a restart resumes
     * where it stopped: paused at 6,300 ms, start builds a timer for 6,300 ms.
     */
    private long timeRemaining = 10000; //10 seconds

    // usado para comprobar si ya hemos comprado pro
    public static final String PREF_FILE
            = "MyPrfTRX";

    /**
     * Opens the private file (mode 0) that holds subscription flags, separate from the default
     * preferences used for voice and whistle.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false for any key never written, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    // fin

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this workout come from fixed resources.
        ImageView imageViewClase = findViewById(R.id.image);
        imageViewClase.setImageResource(R.drawable.clases_06);
        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(R.string.dia22);
        TextView textViewDesc = findViewById(R.id.desc);
        textViewDesc.setText(R.string.Desc_planes_11);

        // Each of the ten rows gets an exercise name; the same string ids are reused below for the
        // GIFs and detail screens, and the first one again in onFinish.
        TextView text1 = findViewById(R.id.text01);
        text1.setText(R.string.z11);
        TextView text2 = findViewById(R.id.text02);
        text2.setText(R.string.z15);
        TextView text3 = findViewById(R.id.text03);
        text3.setText(R.string.z23);
        TextView text4 = findViewById(R.id.text04);
        text4.setText(R.string.z59);
        TextView text5 = findViewById(R.id.text05);
        text5.setText(R.string.z38);
        TextView text6 = findViewById(R.id.text06);
        text6.setText(R.string.z28);
        TextView text7 = findViewById(R.id.text07);
        text7.setText(R.string.z102);
        TextView text8 = findViewById(R.id.text08);
        text8.setText(R.string.z37);
        TextView text9 = findViewById(R.id.text09);
        text9.setText(R.string.z89);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z55);

        // Glide loads each GIF by the Gifs key matching the row's name, tied to this activity's
        // lifecycle.
        GifImageView gif1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif1);
        GifImageView gif2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif2);
        GifImageView gif3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z23).into(gif3);
        GifImageView gif4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z59).into(gif4);
        GifImageView gif5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif5);
        GifImageView gif6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z28).into(gif6);
        GifImageView gif7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif7);
        GifImageView gif8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif8);
        GifImageView gif9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z89).into(gif9);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z55).into(gif10);

        // Every row shows 40 as a fixed string; these values are not read from or fed to the
        // timer.
        TextView rept1 = findViewById(R.id.secs01);
        rept1.setText("40");
        TextView rept2 = findViewById(R.id.secs02);
        rept2.setText("40");
        TextView rept3 = findViewById(R.id.secs03);
        rept3.setText("40");
        TextView rept4 = findViewById(R.id.secs04);
        rept4.setText("40");
        TextView rept5 = findViewById(R.id.secs05);
        rept5.setText("40");
        TextView rept6 = findViewById(R.id.secs06);
        rept6.setText("40");
        TextView rept7 = findViewById(R.id.secs07);
        rept7.setText("40");
        TextView rept8 = findViewById(R.id.secs08);
        rept8.setText("40");
        TextView rept9 = findViewById(R.id.secs09);
        rept9.setText("40");
        TextView rept10 = findViewById(R.id.secs10);
        rept10.setText("40");

        // Rows 11 to 15 exist in the layout and are hidden below, since this workout fills only
        // ten.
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

        // Title, description and GIF key for each row are read once here so the click handlers
        // below can capture them as effectively final locals.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z23);
        String des03 = getString(R.string.Desc_z23);
        String g03 = Gifs.z23;
        String titu04 = getString(R.string.z59);
        String des04 = getString(R.string.Desc_z59);
        String g04 = Gifs.z59;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = getString(R.string.z28);
        String des06 = getString(R.string.Desc_z28);
        String g06 = Gifs.z28;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        String titu09 = getString(R.string.z89);
        String des09 = getString(R.string.Desc_z89);
        String g09 = Gifs.z89;
        String titu10 = getString(R.string.z55);
        String des10 = getString(R.string.Desc_z55);
        String g10 = Gifs.z55;

        // Each row click stops the countdown by setting both flags, then opens DetailActCls with
        // the row's title, description, GIF key and a video id; nothing restarts the timer on
        // return, so the user presses continue again.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu01);
                i.putExtra("desc",des01);
                i.putExtra("gif",g01);
                // The video extra is a fixed literal per row, passed along unchanged.
                i.putExtra("video","diViHOkOZyg");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu02);
                i.putExtra("desc",des02);
                i.putExtra("gif",g02);
                i.putExtra("video","SzlE8B9SV6U");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu03);
                i.putExtra("desc",des03);
                i.putExtra("gif",g03);
                i.putExtra("video","hovRGLJPQtU");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu04);
                i.putExtra("desc",des04);
                i.putExtra("gif",g04);
                i.putExtra("video","diViHOkOZyg");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu05);
                i.putExtra("desc",des05);
                i.putExtra("gif",g05);
                i.putExtra("video","8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu06);
                i.putExtra("desc",des06);
                i.putExtra("gif",g06);
                i.putExtra("video","RpBphrBnkzM");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu07);
                i.putExtra("desc",des07);
                i.putExtra("gif",g07);
                i.putExtra("video","qWGC6RQJqGk");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu08);
                i.putExtra("desc",des08);
                i.putExtra("gif",g08);
                i.putExtra("video","rOmAC7jScvU");
                startActivity(i);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu09);
                i.putExtra("desc",des09);
                i.putExtra("gif",g09);
                i.putExtra("video","io7QFa_4zgk");
                startActivity(i);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Clase6Nivel1Entreno17.this, DetailActCls.class);
                i.putExtra("titulo",titu10);
                i.putExtra("desc",des10);
                i.putExtra("gif",g10);
                i.putExtra("video","yadSyxuu0DA");
                startActivity(i);
            }
        });
        // Hiding the unused rows makes the list end at ten.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Writes the ads SDK version at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK; the completion callback is empty, so nothing here waits on it before
        // loadBanner runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device id as a test device for later ad requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here: when true the container is hidden, otherwise it
        // is made visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
                        // Runs after layout, so getAdSize can read a nonzero container width.
                        loadBanner();
                    }
                });

        //TIMER
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees, so the bar drains toward the opposite end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Prompt stays until the first live tick empties this view.
        textView2.setText(R.string.start);

        //TTS
        ttsManager = new TTSManager();
        // Initialized with this activity as context before any button can hand it text.
        ttsManager.init(this);

        //BUTTONS

        //CLOSE
        ImageView imageViewClose = findViewById(R.id.buttonClose);
        // Close sets isCanceled so a running timer stops on its next tick, then finishes this
        // screen and opens C6ActN1.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(
                        getApplicationContext(),
                        C6ActN1.class));
            }
        });

        //SHARE
        ImageView imageViewShare = findViewById(R.id.buttonShare);
        // Sharing sets only isPaused, so the countdown stops and continue can resume it from
        // timeRemaining.
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;

                // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app
                // each time.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        //MENU
        ImageView imageViewMenu = findViewById(R.id.buttonMenu);
        // Pausing first keeps the countdown from running out while the dialog is open.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference is kept.
                new DialogMenu(Clase6Nivel1Entreno17.this);
            }
        });
        //EDITAR
        ImageView imageViewEditar = findViewById(R.id.buttonEditar);
        // Opens the settings screen; sharedPref is queried on each use rather than cached, so any
        // voice or whistle value changed there is seen on the next read here.
        imageViewEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);

            }
        });
        //CONTINUAR / PAUSAR
        //VOZ
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue builds a fresh timer from timeRemaining, whether this is the first start or a
        // resume after pause.
        ImageView imageViewCont = findViewById(R.id.continuar);
        imageViewCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        ImageView imageViewPausa = findViewById(R.id.pausa);
        imageViewPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice cue defaults to on when the key is absent.
                if (sharedPref.getBoolean("voz", true)){
                    String pause0 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause0);
                }
                // The flag alone stops the countdown: the next tick sees it and cancels the timer.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent once setup is complete.
        onNewIntent(getIntent());
    }

    private void start() {
        // Both flags are cleared first, because a leftover true would make the new timer cancel
        // itself on its first tick.
        isPaused = false;
        isCanceled = false;

        // Cancels any earlier timer so it cannot keep ticking or finish alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with a 100 ms interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors to whole seconds: 9,950 ms shows 9 and 999 ms shows
                    // 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Progress is in tenths of a second: 10,000 ms gives 100 and 4,250 ms gives
                    // 42.
                    progressBar.setProgress((int)(millisUntilFinished/100));

                    // Saving the last live value is what lets start resume after a pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A set flag stops this timer from inside its own tick; timeRemaining keeps
                    // the previous tick's value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guard so a paused or left screen plays no cues and does not navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when the pito preference is on, which is the default.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    // Announces the first row's exercise name, the same z11 string shown in the
                    // first row.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                // The bar is emptied before the screen is left.
                progressBar.setProgress(0);

                Intent i = new Intent(Clase6Nivel1Entreno17.this, M1.class);
                Clase6Nivel1Entreno17.this.startActivity(i);
                // Zero enter and exit animations make the switch to M1 immediate.
                overridePendingTransition(0,0);
                // finishAffinity ends this activity and those below it in the task with the same
                // affinity, so back from M1 does not return here.
                finishAffinity();
            }
        }.start();

        // The start cue is sent after the timer starts, on every call including resumes.
        if (sharedPref.getBoolean("voz", true)){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    /**
     * Back mirrors the close button: it cancels the countdown, finishes, and opens C6ActN1 without
     * calling the default back handling.
     */
    @Override
    public void onBackPressed () {
        isCanceled = true;
        finish();
        startActivity(new Intent(
                this,
                C6ActN1.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // super runs before the banner resumes, the reverse of onPause's order.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag makes a timer still running cancel on its next tick and skip onFinish,
        // so it cannot open M1 after this screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and swaps it into the emptied container, so the container
     * holds at most one banner.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels after layout, or 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp, truncated: 1080 px at density 2.625 is 411.43, stored
        // as 411.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive size for the current orientation, which is locked to portrait in
        // onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

// MENUS
    public class DialogMenu {
        /**
         * As a non-static inner class it reads the subscription flags and starts activities
         * through the outer activity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar is removed before content is set, the order requestWindowFeature
            // needs.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets only the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            //CERRAR
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //COMPRAS
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                // Only the monthly flag hides the Pro button; the biyearly and yearly checks leave
                // its visibility as the layout set it.
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }else{
            }
            // Opens SubsActivity without dismissing the dialog first.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(
                            getApplicationContext(),
                            SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URI lets the system choose the app that handles it.
                    Intent a = new Intent(Intent.ACTION_VIEW);
                    a.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(a);
                }
            });

            // Shown at the end of the constructor, after every listener is attached.
            dialog.show();
        }
    }
}

/*
 * Builds a pre-workout screen that shows ten exercises, runs a resumable ten-second countdown, and
 * then opens the M1 activity. onCreate fills the rows and wires every button, and the countdown
 * only begins when the continue button calls start(). The isPaused and isCanceled flags are shared
 * by the timer callbacks, the row and toolbar handlers and the lifecycle methods; setting either
 * one stops the running timer on its next tick and stops it from launching M1. Subscription flags
 * live in the PREF_FILE store and decide whether the banner container is shown. Voice and whistle
 * switches are read from the default preference store each time they are used.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Countdown screen for one training day. It lists ten exercises, counts down ten seconds before
 * the session, then hands over to M1.
 */
public class Clase5Nivel3Entreno2 extends AppCompatActivity  {

    /**
     * Ad unit given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private store holding subscription flags; the voice and whistle switches live in
     * the default store (sharedPref), not here.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by the pause button and by any action that leaves the screen; onTick cancels the timer
     * while it is true, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves for another screen or the activity is destroyed; onFinish returns
     * early while it is true, so M1 is never opened after leaving.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count. onTick overwrites it, so start() resumes from the last tick
     * instead of restarting from 10 s; 10_000 / 100 gives a full progress value of 100.
     */
    private long timeRemaining = 10_000; // 10 sec
    private TTSManager ttsManager = null;
    /**
     * Default preference store, read for the "voz" (speech) and "pito" (whistle) switches, both
     * treated as on when absent.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * A missing key returns false, so a user with no saved flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }
    /**
     * commit() writes to disk synchronously on the calling thread, and its success result is
     * ignored.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) {
        getPreferenceEditObject().putBoolean(itemId, value).commit();
    }

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    /**
     * Builds the whole screen: static content, the exercise rows and their detail links, ads,
     * timer views, speech and the toolbar buttons. It does not start the countdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia2);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        // The ten row titles follow one fixed order, and the gif views, the detail strings below
        // and the spoken name in onFinish must keep that same order.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);

        // Glide loads each animated image asynchronously, so the rows appear before their images
        // finish loading.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gif10);

        // Every one of the ten rows shows the same duration label, 50.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("50");

        // The layout holds fifteen row containers; only the first ten are filled on this screen.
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

        // Title, description and image path for each row are read once here as final locals, so
        // the anonymous click listeners below can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;

        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        // Tapping a row sets both flags so the running countdown cancels on its next tick and
        // cannot open M1. It then opens the detail screen with the row's title, description, image
        // path and video id under the keys "titulo", "desc", "gif" and "video".
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });


        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // Rows eleven to fifteen have no exercise here, so they are removed from the layout (GONE
        // takes no space).
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization result is ignored; loadBanner does not wait for this callback.
        MobileAds.initialize(Clase5Nivel3Entreno2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        /*ads*/
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner area; the other subscription ids are not checked
        // here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite side as the progress value
        // drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // TTS must be initialized before any initQueue call in the pause handler, start() or
        // onFinish.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Setting isCanceled first keeps a countdown still in flight from launching M1 after this
        // screen finishes and the level list opens.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                Clase5Nivel3Entreno2.this.finish();
                Clase5Nivel3Entreno2.this.startActivity(new Intent(Clase5Nivel3Entreno2.this.getApplicationContext(), CActN3.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only sets isPaused, so the countdown stops but stays resumable once the user
        // returns and presses continue.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                Clase5Nivel3Entreno2.this.startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog; the reference is not used
                // after that.
                Clase5Nivel3Entreno2.DialogMenu mMenuDlg = new Clase5Nivel3Entreno2.DialogMenu(Clase5Nivel3Entreno2.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Settings can change the voice and whistle switches; because sharedPref is read
                // at each use, changes apply on the next start() or onFinish.
                Clase5Nivel3Entreno2.this.startActivity(new Intent(Clase5Nivel3Entreno2.this.getApplication(),
                        UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue both starts the first countdown and resumes a paused one from
                // timeRemaining.
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is spoken only when speech is enabled; the pause itself
                // happens either way and takes effect on the timer's next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String str2 = Clase5Nivel3Entreno2.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(str2);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and builds a new timer for the remaining time. Calling it again after a
     * pause resumes, for example from 4350 ms if that was the last tick seen.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the previous timer keeps two timers from running together, each updating the
        // views and each able to open M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with the remaining milliseconds and a 100 ms step, so the bar and label update
        // about ten times per second.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick checks the flags, so a pause or exit set elsewhere stops the countdown
                // within one step.
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds rounded down: 4350 ms shows "4", and
                    // anything under 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100 and 4350 ms gives
                    // 43, matching the starting value of 10_000.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that ran, so a paused timer keeps the last shown value
                    // for start() to resume from.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer once paused or cancelled; timeRemaining keeps its last
                    // value.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A timer that finishes after a pause or an exit must not whistle, speak or open
                // M1.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string used as the first row's title.
                    String str = Clase5Nivel3Entreno2.this.getResources().getString(R.string.z11);
                    ttsManager.initQueue(str);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation. finishAffinity() then closes this
                // activity and the ones below it with the same affinity, so Back from M1 does not
                // return here.
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Announced right after the timer starts, each time start() runs, including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String str = getResources().getString(R.string.start2);
            ttsManager.initQueue(str);
        }
    }

    /**
     * Back cancels the countdown, closes this screen and reopens the level list instead of
     * returning to whatever was below.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        this.finish();
        this.startActivity(new Intent(this, CActN3.class));
    }
    /**
     * Pauses the banner before the activity pauses; the countdown is not touched here.
     */
    @Override
    public void onPause() {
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
    /**
     * Destroys the banner and sets isCanceled, so a timer still running after destruction stops at
     * its next tick and its onFinish returns early.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Non-static inner class, so its listeners can read the subscription flags and start
     * activities through the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            /* Init Views in dialog */
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the upgrade button; for the other two ids the button
            // stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Clase5Nivel3Entreno2.this.startActivity(new Intent(Clase5Nivel3Entreno2.this.getApplicationContext(),
                            SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    Clase5Nivel3Entreno2.this.startActivity(i);
                }
            });
            // Cancelable is true, so a tap outside or Back also dismisses the dialog, not only the
            // close button.
            dialog.show();
        }
    }

    /**
     * Creates a fresh AdView each call and clears the container first, so the container only ever
     * holds one banner; adView then refers to that banner for the lifecycle methods.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to density-independent pixels for an adaptive anchored banner.
     * For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 before the container has been laid out, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates, so fractional dp are dropped (392.7 becomes 392).
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

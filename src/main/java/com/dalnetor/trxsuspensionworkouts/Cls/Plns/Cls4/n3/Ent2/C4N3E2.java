/*
 * Shows one day of a workout plan: ten exercise rows with titles, animated previews and duration
 * labels, plus a ten-second countdown. If the countdown runs out undisturbed, it whistles, speaks
 * the first exercise's name and hands over to the M1 screen. Tapping a row first pauses and
 * cancels the countdown, then opens DetailActCls with that exercise's texts, preview and video id.
 * The countdown's state lives in isPaused, isCanceled and timeRemaining: the row, pause, close,
 * back and destroy handlers write them and the timer callbacks read them, so a paused run resumes
 * from the last remaining time. A banner is loaded after layout, its container hidden for monthly
 * subscribers, and a menu dialog links to subscriptions and the store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N3E2 extends AppCompatActivity {

    /**
     * Ad unit given to the AdView that loadBanner builds on each call.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Created and initialised in onCreate; the pause button, start() and onFinish queue text on it
     * only when the "voz" setting is on.
     */
    private TTSManager ttsManager = null;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches. Both are read
     * with true as the default, so an unset switch counts as on. These are separate from the
     * PREF_FILE store that holds subscription flags.
     */
    private SharedPreferences sharedPref;

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * When either flag is true, the next timer tick cancels the countdown and onFinish returns
     * without moving on; start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown, starting at 10000. Each unpaused tick overwrites it, so
     * after a pause start() restarts from the last value seen rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Project helper timer; start() cancels any previous instance before replacing it with a new
     * one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Name of the private (mode 0) preferences file that stores subscription flags keyed by the
     * ids in SubsActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().
                getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never saved, so a user with no stored flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread; the boolean it returns is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia2);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        // Fills the ten rows. The same ten string ids, in the same order, feed these titles, the
        // Gifs keys, the captured strings and the row click extras below, so reordering one list
        // means reordering all of them.
        TextView t1 = (TextView)findViewById(R.id.text01);
        t1.setText(R.string.z11);
        TextView t2 = (TextView)findViewById(R.id.text02);
        t2.setText(R.string.z15);
        TextView t3 = (TextView)findViewById(R.id.text03);
        t3.setText(R.string.z78);
        TextView t4 = (TextView)findViewById(R.id.text04);
        t4.setText(R.string.z01);
        TextView t5 = (TextView)findViewById(R.id.text05);
        t5.setText(R.string.z38);
        TextView t6 = (TextView)findViewById(R.id.text06);
        t6.setText(R.string.z73);
        TextView t7 = (TextView)findViewById(R.id.text07);
        t7.setText(R.string.z102);
        TextView t8 = (TextView)findViewById(R.id.text08);
        t8.setText(R.string.z37);
        TextView t9 = (TextView)findViewById(R.id.text09);
        t9.setText(R.string.z32);
        TextView t10 = (TextView)findViewById(R.id.text10);
        t10.setText(R.string.z64);


        // Glide loads each preview from the Gifs constant that shares its name with the row's
        // title string, into the matching gif slot.
        GifImageView g1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(g1);
        GifImageView g2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(g2);
        GifImageView g3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(g3);
        GifImageView g4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(g4);
        GifImageView g5 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(g5);
        GifImageView g6 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(g6);
        GifImageView g7 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(g7);
        GifImageView g8 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(g8);
        GifImageView g9 = (GifImageView)findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(g9);
        GifImageView g10v = (GifImageView)findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(g10v);

        // Duration labels are fixed text. They do not follow timeRemaining, which drives this
        // screen's own ten-second countdown.
        TextView s1 = (TextView)findViewById(R.id.secs01);
        s1.setText("50");
        TextView s2 = (TextView)findViewById(R.id.secs02);
        s2.setText("50");
        TextView s3 = (TextView)findViewById(R.id.secs03);
        s3.setText("50");
        TextView s4 = (TextView)findViewById(R.id.secs04);
        s4.setText("50");
        TextView s5 = (TextView)findViewById(R.id.secs05);
        s5.setText("50");
        TextView s6 = (TextView)findViewById(R.id.secs06);
        s6.setText("50");
        TextView s7 = (TextView)findViewById(R.id.secs07);
        s7.setText("50");
        TextView s8 = (TextView)findViewById(R.id.secs08);
        s8.setText("50");
        TextView s9 = (TextView)findViewById(R.id.secs09);
        s9.setText("50");
        TextView s10 = (TextView)findViewById(R.id.secs10);
        s10.setText("50");

        // The shared layout provides fifteen exercise rows; rows 11 to 15 are hidden further down
        // because this day uses ten.
        LinearLayout lay01 = (LinearLayout)findViewById(R.id.layoutEjer01);
        LinearLayout lay02 = (LinearLayout)findViewById(R.id.layoutEjer02);
        LinearLayout lay03 = (LinearLayout)findViewById(R.id.layoutEjer03);
        LinearLayout lay04 = (LinearLayout)findViewById(R.id.layoutEjer04);
        LinearLayout lay05 = (LinearLayout)findViewById(R.id.layoutEjer05);
        LinearLayout lay06 = (LinearLayout)findViewById(R.id.layoutEjer06);
        LinearLayout lay07 = (LinearLayout)findViewById(R.id.layoutEjer07);
        LinearLayout lay08 = (LinearLayout)findViewById(R.id.layoutEjer08);
        LinearLayout lay09 = (LinearLayout)findViewById(R.id.layoutEjer09);
        LinearLayout lay10 = (LinearLayout)findViewById(R.id.layoutEjer10);
        LinearLayout lay11 = (LinearLayout)findViewById(R.id.layoutEjer11);
        LinearLayout lay12 = (LinearLayout)findViewById(R.id.layoutEjer12);
        LinearLayout lay13 = (LinearLayout)findViewById(R.id.layoutEjer13);
        LinearLayout lay14 = (LinearLayout)findViewById(R.id.layoutEjer14);
        LinearLayout lay15 = (LinearLayout)findViewById(R.id.layoutEjer15);

        // Captured as final locals so the anonymous click listeners below can read them.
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

        // Each row sets both flags before leaving, so a running countdown stops at its next tick
        // instead of finishing and jumping to M1 while the detail screen is open. The "video"
        // extra is an identifier passed through unchanged.
        lay01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        lay02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        lay03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        lay04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        lay05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });
        lay06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);
            }
        });
        lay07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        lay08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","rOmAC7jScvU");
                startActivity(intent);
            }
        });
        lay09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        lay10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video","kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        // Hides the unused rows so only the ten filled exercises take space.
        lay11.setVisibility(LinearLayout.GONE);
        lay12.setVisibility(LinearLayout.GONE);
        lay13.setVisibility(LinearLayout.GONE);
        lay14.setVisibility(LinearLayout.GONE);
        lay15.setVisibility(LinearLayout.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits on initialisation; the banner request
        // is made from the posted runnable regardless.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed device id as a test device for the ad requests that follow.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked to decide whether the banner container
        // shows.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(LinearLayout.GONE);
        } else {
            adContainerView.setVisibility(FrameLayout.VISIBLE);
        }

        // Posted so loadBanner runs after the container has been laid out and getAdSize can read
        // its real width. It runs whatever visibility was chosen above.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Marks the countdown cancelled so a pending onFinish does nothing, then closes this
        // screen and opens C4ActN3 in its place.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN3.class);
                startActivity(intent);
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Only pauses; isCanceled stays false, so a later start() continues from timeRemaining.
        // The chooser lets the user pick the app that receives the plain-text store link.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Constructing DialogMenu builds and shows the dialog by itself, so the instance is not
        // kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                C4N3E2.DialogMenu dialogMenu = new C4N3E2.DialogMenu(C4N3E2.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses and opens settings. Because the voz and pito switches are read from sharedPref at
        // each use, any change stored there applies on the next read.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        // Assigned here, before any of the listeners that read it can fire.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        // Only sets the flag after optionally speaking. The timer is cancelled on its next tick,
        // leaving timeRemaining at the last value shown.
        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Begins or resumes the countdown from timeRemaining with a 100 ms interval and announces the
     * start by speech when voz is on. Both flags must be cleared first; otherwise the new timer's
     * first tick would cancel it.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        long time = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: at 9,950 ms left the label shows 9 (integer division by 1000) and the bar gets
        // 99 (division by 100). A full 10,000 ms therefore maps to 100.
        countDownTimer = new CountDownTimer(time, 100) {
            public void onTick(long msUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(msUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (msUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = msUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A paused or cancelled run ends here without sound, speech or navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Speaks the title of the first row (z11).
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation. finishAffinity then closes this
                // activity and those below it in the task, so back from M1 does not return here.
                Intent intent = new Intent(C4N3E2.this, M1.class);
                C4N3E2.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start announcement is queued after the timer has been started.
        if (sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C4ActN3.class);
        this.startActivity(intent);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in this and
        // the next two lifecycle methods.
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
        // Set so that any tick or finish still delivered after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call and clears the container first, so the container holds a
     * single banner. The size is computed from the container width before the request is made.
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
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner. If the container has not been measured yet, its width reads 0 and the full
     * screen width is used instead. Example: 1080 px at density 2.625 gives 411 after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner rather than static, so it can read subscription flags and start activities through the
     * enclosing activity. All the work happens in the constructor, which ends by showing the
     * dialog.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only the dialog_menu layout is
            // visible. Being cancelable lets the back key dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView dialogButtonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dialogButtonMasApp = (Button) dialog.findViewById(R.id.buttonPro);
            Button dialogButtonOtherApp = (Button) dialog.findViewById(R.id.buttonOtherApps);
            dialogButtonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers don't see the subscription button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                dialogButtonMasApp.setVisibility(Button.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens SubsActivity without dismissing the dialog first.
            dialogButtonMasApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    C4N3E2.this.startActivity(intent);
                }
            });
            // Opens the developer's store page via ACTION_VIEW, handled by whichever app resolves
            // the link.
            dialogButtonOtherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    C4N3E2.this.startActivity(browserIntent);
                }
            });
            dialog.show();
        }
    }
}

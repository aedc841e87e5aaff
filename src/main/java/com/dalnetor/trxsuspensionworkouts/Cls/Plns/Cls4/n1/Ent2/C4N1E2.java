/*
 * Shows one session of a training plan: ten exercise rows, each with an animated image and a fixed
 * count of 35, plus a ten-second countdown that leads into the M1 screen. Tapping a row opens
 * DetailActCls with that exercise's title, description, image and video id, while close and back
 * reopen C4ActN1. The countdown's callbacks read the shared isPaused and isCanceled flags, which
 * any pausing or leaving action sets; start() clears them and builds a new timer from the saved
 * timeRemaining. When the count ends it plays the enabled sound cues and opens M1. A banner ad is
 * loaded after layout, and its container is hidden when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C4N1E2 extends AppCompatActivity {

    private SharedPreferences sharedPref;

    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each tick overwrites it, so
     * after a pause start() resumes from the last saved value rather than from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Set by pause and by actions that leave the screen. The timer does not stop at once; it
     * cancels itself on its next tick when it sees this flag.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen (close, back, destroy, opening an exercise detail). Like
     * isPaused it is read only inside the timer callbacks, and start() clears both.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate; every spoken cue goes through its initQueue.
     */
    private TTSManager ttsManager = null;

    // *******************************************************************************************
    // Banner
    // *******************************************************************************************
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;

    // ----------------------------------------------------------------------------------
    // Preferences
    // ----------------------------------------------------------------------------------


    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. This named file holds the subscription flags, separate from
     * the default preferences that hold the sound switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a user with no stored purchase is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String param) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(param, false);
    }

    /**
     * commit() writes synchronously; the success flag it returns is ignored.
     */
    public void saveSubscribeItemValueToPref(String param, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(param, value);
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);


        // The layout has slots for fifteen exercise rows; this session fills ten with titles,
        // animated images and counts, and hides the rest further down.
        ImageView imagen = ((ImageView) findViewById(R.id.image));
        imagen.setImageResource(R.drawable.clases_04);

        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia2);

        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_02);

        // ---------------------------------------------------------------------------------------
        // Traducciones
        // ---------------------------------------------------------------------------------------

        ((TextView) findViewById(R.id.text01)).setText(R.string.z88);

        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);

        ((TextView) findViewById(R.id.text03)).setText(R.string.z78);

        ((TextView) findViewById(R.id.text04)).setText(R.string.z01);

        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);

        ((TextView) findViewById(R.id.text06)).setText(R.string.z73);

        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);

        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);

        ((TextView) findViewById(R.id.text09)).setText(R.string.z32);

        ((TextView) findViewById(R.id.text10)).setText(R.string.z64);

        // Each image address comes from the Gifs constants and is loaded by Glide into the
        // matching view. Glide.with(this) binds the request to this activity's lifecycle.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z88).into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);

        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);

        // The same value "35" fills every row's count field, so changing it here changes all ten.
        String reps = "35";
        ((TextView) findViewById(R.id.secs01)).setText(reps);
        ((TextView) findViewById(R.id.secs02)).setText(reps);
        ((TextView) findViewById(R.id.secs03)).setText(reps);
        ((TextView) findViewById(R.id.secs04)).setText(reps);
        ((TextView) findViewById(R.id.secs05)).setText(reps);
        ((TextView) findViewById(R.id.secs06)).setText(reps);
        ((TextView) findViewById(R.id.secs07)).setText(reps);
        ((TextView) findViewById(R.id.secs08)).setText(reps);
        ((TextView) findViewById(R.id.secs09)).setText(reps);
        ((TextView) findViewById(R.id.secs10)).setText(reps);

        // ---------------------------------------------------------------------------------------
        // OnClick
        // ---------------------------------------------------------------------------------------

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

        // Title, description and image for each row are resolved once here. The anonymous click
        // listeners below capture them, which requires these locals to stay effectively final.
        String titu01 = getString(R.string.z88);
        String des01 = getString(R.string.Desc_z88);
        String g01 = Gifs.z88;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        String titu09 = getString(R.string.z32);
        String des09 = getString(R.string.Desc_z32);
        String g09 = Gifs.z32;

        String titu10 = getString(R.string.z64);
        String des10 = getString(R.string.Desc_z64);
        String g10 = Gifs.z64;

        // Setting both flags makes a running countdown cancel on its next tick, so it cannot fire
        // onFinish while the detail screen is open. After returning, only a tap on the continue
        // control restarts it, because only that path calls start().
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is an opaque id string passed unchanged to DetailActCls; each
                // row sends its own.
                i.putExtra("video", "rOk4p4_Rjdc");
                startActivity(i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(C4N1E2.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "kJTcAzsC1Go");
                startActivity(i);
            }
        });

        // The layout has rows 11 to 15, but only ten exercises are listed, so GONE removes those
        // rows from the layout instead of leaving blank space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // *******************************************************************************************
        // Banner
        // *******************************************************************************************

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; nothing here waits on initialization, and loadBanner
        // issues its request independently.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed device ids are marked as test requests by the ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Container visibility depends only on the monthly subscription flag.
        if (getSubscribeItemValueFromPref(com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity.monthlyId)) {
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
                                // Runs after the container has been laid out, so getAdSize can
                                // read its real width.
                                loadBanner();
                            }
                        });

        // *******************************************************************************************
        // On Create
        // *******************************************************************************************

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar shrinks toward the opposite end as the remaining time
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this label.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The cancel flag stops a countdown in progress before this screen finishes and
                // the plan list opens.
                isCanceled = true;

                C4N1E2.this.finish();
                startActivity(new Intent(getApplicationContext(), C4ActN1.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This only pauses. Returning and tapping continue resumes from timeRemaining.
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is this app's store listing address.
                String shareSub = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog; the instance is not
                // kept.
                new DialogMenu(C4N1E2.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent i = new Intent(C4N1E2.this.getApplication(),
                        UserSettingsActivity.class);
                startActivity(i);
            }
        });

        // -------------------
        // Sound
        // -------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Start and resume share this path. Because start() reads timeRemaining, the first
                // tap counts 10 s and a later tap counts only what was left.
                start();
            }
        });

        // Pause button
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // sound
                if (sharedPref.getBoolean("voz", true)) {
                    String words = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(words);
                }

                // The pause takes effect on the timer's next tick, when onTick sees the flag and
                // cancels. The last value stored in timeRemaining is kept for resuming.
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent once setup is done.
        onNewIntent(getIntent());
    }

    /**
     * Builds a fresh countdown from timeRemaining. Any earlier timer is cancelled first, so two
     * timers never update the views at the same time.
     */
    private void start() {
        long totalTimeInMillis = timeRemaining;
        // The timer is asked to tick every 100 ms.
        long intervalInMillis = 100;
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTimeInMillis, intervalInMillis) {
            // Each tick shows whole seconds and progress in tenths of a second, so a full 10000 ms
            // gives progress 100. For example, 7450 ms shows "7" with progress 74.
            public void onTick(long timeRemaining) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(timeRemaining / 1000));
                    textView2.setText("");

                    // Update progress
                    int progressValue = (int) ((timeRemaining / 100));
                    progressBar.setProgress(progressValue);

                    // The callback parameter shadows the field, so the explicit outer reference is
                    // needed to save the remaining time for a later resume.
                    C4N1E2.this.timeRemaining = timeRemaining;
                }
            }

            public void onFinish() {
                // A pause or cancel that lands after the last tick would otherwise still navigate
                // away; this guard keeps the screen in place.
                if (isPaused || isCanceled) {
                    return;
                }

                // sound
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays only when the "pito" switch is on.
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the first exercise's name, the same string shown in row one, as the
                    // next screen opens.
                    String words = getResources().getString(R.string.z88);
                    ttsManager.initQueue(words);
                }

                progressBar.setProgress(0);
                // Intent
                Intent i = new Intent(C4N1E2.this, M1.class);
                startActivity(i);
                // Opens M1 with no transition animation.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from M1 does not land here.
                finishAffinity();
            }
        };

        countDownTimer.start();

        // sound
        if (sharedPref.getBoolean("voz", true)) {
            // The start cue is queued right after the timer starts, so speech and counting begin
            // together.
            String words = getResources().getString(R.string.start2);
            ttsManager.initQueue(words);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works like the close button: it cancels the countdown, finishes this screen and
        // reopens the plan list.
        isCanceled = true;
        C4N1E2.this.finish();
        startActivity(new Intent(C4N1E2.this, C4ActN1.class));
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Flags the timer so a tick arriving after destruction cancels instead of updating views
        // or opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate. removeAllViews clears the container before the new AdView is
     * attached.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 411 dp.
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

        // The cast drops any fraction, so 411.4 dp becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // *******************************************************************************************
    // Dialog
    // *******************************************************************************************

    public class DialogMenu {
        /**
         * The dialog is built, wired and shown inside the constructor, and it calls the outer
         * activity's preference and startActivity methods.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it without using the close icon.
            dialog.setCancelable(true);

            //setting custom layout to dialog
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // -----------
            // Init
            // ----------

            final ImageView Close = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            Close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is stored.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the subscription screen; the dialog is not dismissed first.
                    Intent i = new Intent(getApplicationContext(), com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity.class);
                    startActivity(i);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_VIEW with the developer page address lets whichever installed app
                    // handles that link open it.
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    String shareSub = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    shareIntent.setData(Uri.parse(shareSub));
                    startActivity(shareIntent);
                }
            });

            dialog.show();
        }
    }

}

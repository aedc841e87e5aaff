/*
 * Shows one workout screen: it fills ten exercise rows with a title, an animated preview and a
 * 35-second label each, hides five spare rows, and opens a detail screen for any row that is
 * tapped. A lead-in countdown, started by the continue button, ticks every 100 ms and is stopped
 * through the shared isPaused and isCanceled flags, which the row, menu, share, edit, pause, close
 * and back handlers set. The time left is kept in timeRemaining, so the next start resumes from
 * it. If the countdown ends without interruption it can whistle and speak, then opens
 * MainActivity1 and clears the task. A banner ad is sized to its container's width and is hidden
 * when a subscription flag in a private preference file is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * A single workout screen. It lists ten exercises at 35 s each, runs a 10 s lead-in countdown,
 * then hands off to MainActivity1.
 */
public class Clase5Nivel1Entreno9 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the private preference file (mode 0) that holds subscription flags. It is separate
     * from the default preferences read into sharedPref for the voice and whistle settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on the same file on each call, so a value must be put and committed on
     * the editor that this call returned.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by key. A key that was never written reads as false, so the ad
     * container and the upgrade button stay visible by default.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * Writes synchronously with commit(), which blocks until the value is stored. The parameter
     * named defaultValue is the value that is actually saved.
     */
    public void saveSubscribeItemValueToPref(String key, boolean defaultValue) {
        getPreferenceEditObject().putBoolean(key, defaultValue).commit();
    }

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created only in loadBanner, which runs from a posted task after layout, so the lifecycle
     * methods check it for null in case they run before the load does.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private TextView textView, textView2 ;
    private ProgressBar progressBar ;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref ;

    /**
     * The countdown reads both flags on every tick, and either one being true makes that tick
     * cancel the timer. isPaused is set for a pause and isCanceled for leaving the screen; start()
     * clears both.
     */
    private boolean isPaused = false ;
    private boolean isCanceled = false ;
    /**
     * Kept so that start() can cancel a running countdown before it creates another; otherwise two
     * timers would update the same views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is inflated; the banner size is also computed for
        // the current orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

            ((TextView) findViewById(R.id.titulo)).setText(R.string.dia17);
            ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_11);
            ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);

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

            // Glide loads each GIF source from Gifs into its view asynchronously and ties each
            // request to this activity's lifecycle.
            GifImageView gif01  = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
            GifImageView gif02  = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
            GifImageView gif03  = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
            GifImageView gif04  = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
            GifImageView gif05  = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
            GifImageView gif06  = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
            GifImageView gif07  = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
            GifImageView gif08  = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
            GifImageView gif09  = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
            GifImageView gif10  = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);

        ((TextView) findViewById(R.id.secs01)).setText("35");
        ((TextView) findViewById(R.id.secs02)).setText("35");
        ((TextView) findViewById(R.id.secs03)).setText("35");
        ((TextView) findViewById(R.id.secs04)).setText("35");
        ((TextView) findViewById(R.id.secs05)).setText("35");
        ((TextView) findViewById(R.id.secs06)).setText("35");
        ((TextView) findViewById(R.id.secs07)).setText("35");
        ((TextView) findViewById(R.id.secs08)).setText("35");
        ((TextView) findViewById(R.id.secs09)).setText("35");
        ((TextView) findViewById(R.id.secs10)).setText("35");

        // The layout holds fifteen exercise rows. This workout uses the first ten and hides the
        // rest further down.
        final LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01) ;
        final LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02) ;
        final LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03) ;
        final LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04) ;
        final LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05) ;
        final LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06) ;
        final LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07) ;
        final LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08) ;
        final LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09) ;
        final LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10) ;
        final LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11) ;
        final LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12) ;
        final LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13) ;
        final LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14) ;
        final LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15) ;

        // Resolved once and captured by the click listeners below, so each row passes on the same
        // title, description and GIF key that it displays. Each title and its description are read
        // from the same string resource.
        final String titu01 = getString(R.string.trx_11) ;
        final String des01 = getString(R.string.trx_11) ;
        final String g01 = Gifs.trx_11 ;
        final String titu02 = getString(R.string.trx_15) ;
        final String des02 = getString(R.string.trx_15) ;
        final String g02 = Gifs.trx_15 ;
        final String titu03 = getString(R.string.trx_02) ;
        final String des03 = getString(R.string.trx_02) ;
        final String g03 = Gifs.trx_02 ;
        final String titu04 = getString(R.string.trx_01) ;
        final String des04 = getString(R.string.trx_01) ;
        final String g04 = Gifs.trx_01 ;
        final String titu05 = getString(R.string.trx_03) ;
        final String des05 = getString(R.string.trx_03) ;
        final String g05 = Gifs.trx_03 ;
        final String titu06 = getString(R.string.trx_04) ;
        final String des06 = getString(R.string.trx_04) ;
        final String g06 = Gifs.trx_04 ;
        final String titu07 = getString(R.string.trx_05) ;
        final String des07 = getString(R.string.trx_05) ;
        final String g07 = Gifs.trx_05 ;
        final String titu08 = getString(R.string.trx_06) ;
        final String des08 = getString(R.string.trx_06) ;
        final String g08 = Gifs.trx_06 ;
        final String titu09 = getString(R.string.trx_07) ;
        final String des09 = getString(R.string.trx_07) ;
        final String g09 = Gifs.trx_07 ;
        final String titu10 = getString(R.string.trx_08) ;
        final String des10 = getString(R.string.trx_08) ;
        final String g10 = Gifs.trx_08 ;

        // Tapping a row sets both flags, so a running countdown cancels on its next tick. It then
        // opens the detail screen with the extras titulo, desc, gif and a video id. The countdown
        // continues only when the continue button calls start() again, from the last saved
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        // Same pattern as the first row, with this row's strings, GIF and video id; the rows that
        // follow repeat it.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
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
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true ;
                isCanceled = true ;
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        // Rows eleven to fifteen are set to GONE, so they take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK. The completion callback is empty, so the banner load does not wait
        // for it and relies on the loadBanner call posted below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applies this test device id list to ad requests made through the SDK after this point.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription key decides whether the container is visible; loadBanner
        // is posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        // Rotated 180 degrees, which flips the direction in which the bar shrinks as the countdown
        // lowers its progress.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);


        // Initialised with this activity; every spoken cue in this screen goes through initQueue
        // on this instance.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled makes the countdown cancel on its next tick, and if onFinish
                // still fires it returns without doing anything. The screen then finishes and
                // starts the level list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses only and does not cancel, so the countdown stays stopped until continue
                // is pressed again.
                isPaused = true ;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               isPaused = true;
               // The constructor builds and shows the dialog itself, so the reference is not used
               // afterwards.
               DialogMenu dialogMenu = new DialogMenu(Clase5Nivel1Entreno9.this);
            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // The default preferences hold the user's toggles: "voz" for spoken cues and "pito" for
        // the whistle. Both are read with true as the default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // INICIO CRONO //
        ((ImageView)findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the countdown, or resumes it from timeRemaining if it was paused or
                // canceled earlier.
                start();
            }
        });

        // STOP CRONO //
        ((ImageView)findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the pause only when voice is enabled. Setting the flag stops the timer
                // at its next tick, within about 100 ms.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true ;
            }
        });

        // Passes the launching intent through onNewIntent, which this class does not override.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags first, because a tick that still saw either one set would cancel the new
     * timer immediately.
     */
    private void start() {
        isPaused = false ;
        isCanceled = false ;

        // Stops any earlier timer so that only one instance ever writes to the labels and the
        // progress bar.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining in 100 ms steps. timeRemaining starts at 10 000 ms and is
        // overwritten on each tick, so a restart after a pause continues from where it stopped
        // instead of starting over.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // The flags are checked inside the timer itself, so any handler can stop the
                // countdown just by setting a field, without holding a reference to the timer.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Example: with 7 300 ms left, the label shows 7 after integer division and
                    // the progress becomes 73. The bar is set to 0 only in onFinish.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished/100));
                    // Saving the value on each tick is what lets start() resume. A pause loses at
                    // most the time since the last tick, about 100 ms.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // Skips the finish if a pause or cancel arrived after the last tick, so the next
                // screen does not open while the user is away or the activity is gone.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the first exercise in the list (trx_11) as the workout
                    // begins.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens MainActivity1 with no transition animation. finishAffinity then finishes
                // this activity and those below it in the task, so Back does not return to the
                // lead-in.
                Intent intent = new Intent(Clase5Nivel1Entreno9.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }

        }.start();

        // Spoken right after the timer starts, so the announcement overlaps the first seconds of
        // the count.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Milliseconds left in the lead-in: 10 000 when the activity is created and overwritten on
     * each tick. start() never resets it, so each press of continue resumes from the last saved
     * value.
     */
    private long timeRemaining = 1000 * 10;

    @Override
    public void onBackPressed() {
        // Same path as the close button: cancel the countdown, finish, then reopen the level list
        // instead of the default Back behaviour.
        isCanceled = true ;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is in the background; resumed in onResume.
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
        // Releases the banner before the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled keeps a countdown that is still pending after destruction from
        // updating views or launching MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate, after the container has a width. It builds a new AdView each
     * time and removes any earlier views from the container before adding it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and it depends on the container width measured in
        // getAdSize.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: a container 1080 px wide at density 2.625 gives 411 dp, since 1080 / 2.625 =
        // 411.4 and the cast truncates it.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout has not happened yet, so the full display width in pixels
            // is used instead.
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size that fits this width in dp for the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners can call the activity's startActivity and preference
     * helpers. Creating an instance builds and shows the menu dialog at once.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The title bar is removed before setContentView, which is when window features must
            // be requested.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own background show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            // The close icon only dismisses the dialog. The countdown stays paused because the
            // menu button set isPaused before the dialog opened.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only for the monthly flag; the biyearly and yearly
            // branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen over the dialog, which stays open underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer page in whichever app handles a view action for that
                    // address.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown only after every listener is attached, so no button can be tapped before it
            // has a handler.
            dialog.show();
        }

    }

}

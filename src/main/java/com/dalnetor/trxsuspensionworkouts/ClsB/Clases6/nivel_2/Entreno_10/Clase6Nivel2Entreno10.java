/*
 * Shows one suspension-training session screen: a fixed list of eight exercises with animated
 * previews and durations, a start countdown, a banner ad and a small menu. onCreate fills the
 * views, wires each exercise row to a detail screen, sets up text-to-speech and the ad, and hooks
 * the continue and pause buttons to the countdown. The flags isPaused and isCanceled and the field
 * timeRemaining are shared by every click handler and the timer. Leaving or pausing sets a flag,
 * the next tick then cancels the timer, and start() resumes from timeRemaining. When the countdown
 * ends unpaused, it plays cues and hands off to the first workout screen, closing this task's
 * stack.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Subscription flags live in the PREF_FILE file, while the voice and whistle switches are read
 * from the default preferences held in sharedPref; the two stores are separate.
 */
public class Clase6Nivel2Entreno10 extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the subscription file in private mode (0 is Context.MODE_PRIVATE); every subscription
     * read in this class goes through here.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for an item that was never saved, so a fresh install counts as unsubscribed
     * and keeps the ad container and the Pro button visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }


    /**
     * Uses commit(), which writes synchronously, so a read right after sees the new flag; this
     * class itself only reads these flags.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean isSubscribed) {
        getPreferenceEditObject().putBoolean(itemName, isSubscribed).commit();
    }

    private static final String TAG = "MyActivity";

    // Countdown
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button and by every handler that leaves the screen; the timer checks it on
     * each tick and cancels itself when it is set.
     */
    private boolean isPaused = false;
    /**
     * Marks the run as abandoned (close, back, destroy, opening a detail). Like isPaused it stops
     * the timer, and it also keeps onFinish from launching the workout.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still left in the countdown, starting at 10 s. onTick updates it, so a resumed
     * start() continues from where the pause hit rather than from the beginning.
     */
    private long timeRemaining = 10 * 1000;
    /**
     * Default preferences holding the "voz" and "pito" switches; every read treats them as on when
     * unset.
     */
    private SharedPreferences sharedPref;

    // Admob
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait; the lint annotation on onCreate silences the warning about
        // this call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia19);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_19);

        //Ejercicios

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);


        // GIFs
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);

        // Tiempo
        TextView secs01 = findViewById(R.id.secs01);
        // The per-exercise seconds are display text only; the countdown below does not read these
        // values.
        secs01.setText("20");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");


        // The shared layout has fifteen exercise rows; eight are filled here and the rest are
        // hidden further down.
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

        // For each row, the title and description extras come from the same string resource, and
        // the GIF key matches the one loaded into that row's preview.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;

        // Each row handler sets both flags before opening the detail screen. A running countdown
        // then cancels on its next tick and cannot finish and jump to the workout while the user
        // is away; it needs Continue to run again.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an identifier passed through unchanged to DetailActCls, one
                // fixed value per row.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;


                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Rows nine to fifteen stay hidden because this session fills only eight exercises.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Admob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed test device ids before any request is built. loadBanner runs later,
        // after layout, so the configuration is already in place when the ad is requested.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription id decides the container's visibility here; the other
        // subscription ids are not checked.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        loadBanner();
                    }
                });


        // Countdown
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite edge as the countdown
        // lowers its progress.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // init must run before any initQueue call in start(), onFinish or the pause handler, which
        // is why it happens here in onCreate.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Botones
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Canceling first makes a pending tick stop the timer and keeps onFinish from
                // opening the workout after this screen is gone. The level list is then started
                // again.
                isCanceled = true;
                finish();

                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share only pauses and leaves isCanceled as it was; Continue later resumes from
                // timeRemaining.
                isPaused = true;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog; the instance itself is not
                // kept.
                DialogMenu menu = new DialogMenu(Clase6Nivel2Entreno10.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses before leaving for settings. Each voice or whistle cue reads its switch
                // from sharedPref at the moment it fires, so a changed setting applies to the next
                // cue.
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press restarts from timeRemaining and cancels any timer already running, so
                // repeated presses do not stack timers.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the pause phrase only when the voice switch is on. The flag is set either
                // way, and the timer stops at its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so only the
        // base handling runs.
        onNewIntent(getIntent());

    }

    /**
     * Starts or resumes the countdown from timeRemaining with 100 ms ticks. Clearing both flags
     * first is required, because onTick cancels the timer whenever either flag is set. Example:
     * paused with 4,300 ms left, a new 4,300 ms timer runs and the display resumes at 4.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        final long milliseconds = timeRemaining;
        final long tick = 100;

        // Without this cancel, the old timer would keep ticking and writing timeRemaining
        // alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milliseconds, tick) {
            public void onTick(long millisUntilFinished) {
                // Shown seconds use integer division, so 9,950 ms shows 9 and the last 999 ms show
                // 0. Progress counts tenths of a second: 10,000 ms gives 100 and 4,300 ms gives
                // 43.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // timeRemaining is saved only on unpaused ticks. After a pause it holds the
                    // value from the last tick before the flag was seen, which is at most one 100
                    // ms tick more than truly remained.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancels from inside the callback once either flag is seen, so a pause or
                    // cancel takes effect within one tick.
                    cancel();
                }
            }


            public void onFinish() {
                // Returns early if the run was paused or canceled, so the next screen opens only
                // after an uninterrupted countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's name, the same string shown in the first row
                    // and matched by gif01.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);

                }
                progressBar.setProgress(0);

                // Opens the first workout screen with no transition animation. finishAffinity then
                // closes this activity and those below it in the task with the same affinity, so
                // Back does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno10.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();

        // The start phrase is queued after the timer is started, on every press including resumes,
        // and only when the voice switch is on.
        if (sharedPref.getBoolean("voz", true)) {
            String text2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(text2);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button: cancel the run, finish, and open the level list instead of
        // running the default back handling.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase6Nivel2Entreno10.this, Clase6ActivityNivel_2.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad view exists only after loadBanner has run from the posted callback, so the null
        // checks cover a pause, resume or destroy that happens before it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the run canceled, so a timer still alive after destruction cancels on its next
        // tick and its onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad in the container and loads it. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first keeps a single ad view even if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. It is computed from the container width, which is
        // known here because this method runs from the post() callback.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Gets an adaptive banner size for the container width, or the screen width if not laid out yet. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Falls back to the full screen width when the container reports 0 because it has not been
        // laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units with truncation: 1080 px at density 2.75
        // gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner size for that width in the current orientation,
        // which this activity locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Dialog Menu
    public class DialogMenu {
        /**
         * Builds, wires and shows the menu dialog in one step. Its buttons use the outer
         * activity's startActivity and subscription reads, so it only works as an inner class of a
         * live activity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

            // Only the monthly subscription hides the Pro button; the biyearly and yearly branches
            // leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the developer's store listing through ACTION_VIEW, which is handled by
                    // whatever app claims that URI.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

}

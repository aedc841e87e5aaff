/*
 * Drives the pre-workout screen for one ten-exercise session. It fills a shared layout with
 * exercise names, animated previews and fixed duration labels, and opens a detail screen when an
 * exercise row is tapped. It runs a short countdown with optional spoken cues and a whistle, then
 * moves on to the first exercise screen. Ten-second countdown state is shared across callbacks
 * through timeRemaining, isPaused and isCanceled, which every button, lifecycle hook and timer
 * tick reads or writes. A banner ad is sized to its container once layout is done, and is hidden
 * when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Owns the countdown, the ad banner and the menu dialog; its inner DialogMenu reads the
 * subscription flags through the outer instance.
 */
public class Clase6Nivel3Entreno23 extends AppCompatActivity {
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds still to count down; starts at 10000, is overwritten on every live tick and is
     * the starting length of each new timer, so a pause followed by start() resumes rather than
     * restarts.
     */
    private long timeRemaining = 10000;
    /**
     * Set by pause, share, menu, settings and row taps; the next tick sees it and cancels the
     * timer, while timeRemaining is left as it was.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving or destroying the screen; like isPaused it stops the timer on the next
     * tick, and it also makes onFinish return before launching anything.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Store for subscription flags, kept apart from the default preferences that hold the voice
     * and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences, read for the "voz" (spoken cues) and "pito" (whistle) switches; both
     * default to true when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is MODE_PRIVATE, so only this app reads the store.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never written, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(sku, value);
        // commit() writes synchronously, so a read right after this call already sees the new
        // value; its boolean result is not checked.
        edit.commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked, which also avoids the activity being recreated by rotation
        // mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout is shared and has fifteen exercise rows; this session fills ten and hides the
        // rest below.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        TextView desc = findViewById(R.id.desc);
        titulo.setText(R.string.dia30);
        desc.setText(R.string.Desc_planes_17);

        TextView text01 =  findViewById(R.id.text01);
        TextView text02 =  findViewById(R.id.text02);
        TextView text03 =  findViewById(R.id.text03);
        TextView text04 =  findViewById(R.id.text04);
        TextView text05 =  findViewById(R.id.text05);
        TextView text06 =  findViewById(R.id.text06);
        TextView text07 =  findViewById(R.id.text07);
        TextView text08 =  findViewById(R.id.text08);
        TextView text09 =  findViewById(R.id.text09);
        TextView text10 =  findViewById(R.id.text10);
        // Row labels come in the same order as the previews and the detail extras below; the nth
        // label, gif and click handler all refer to the same exercise.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z32);
        text04.setText(R.string.z38);
        text05.setText(R.string.z39);
        text06.setText(R.string.z43);
        text07.setText(R.string.z49);
        text08.setText(R.string.z74);
        text09.setText(R.string.z75);
        text10.setText(R.string.z99);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each preview by the string held in Gifs and binds it to the row's image
        // view, tying the request to this activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 =  findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 =  findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gif03);
        GifImageView gif04 =  findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gif04);
        GifImageView gif05 =  findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gif05);
        GifImageView gif06 =  findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gif06);
        GifImageView gif07 =  findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gif07);
        GifImageView gif08 =  findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gif08);
        GifImageView gif09 =  findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gif09);
        GifImageView gif10 =  findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gif10);

        TextView secs01 =  findViewById(R.id.secs01);
        // Fixed display text for each exercise's duration; the countdown on this screen does not
        // read these labels.
        secs01.setText("35");
        TextView secs02 =  findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 =  findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 =  findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 =  findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 =  findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 =  findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 =  findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 =  findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 =  findViewById(R.id.secs10);
        secs10.setText("35");

        LinearLayout layoutEjer01 =  findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 =  findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 =  findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 =  findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 =  findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 =  findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 =  findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 =  findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 =  findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 =  findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 =  findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 =  findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 =  findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 =  findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 =  findViewById(R.id.layoutEjer15);

        // Title, description and preview are resolved once here and captured as finals by the row
        // click handlers below.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z32);
        final String des03 = getString(R.string.Desc_z32);
        final String g03 = Gifs.z32;
        final String titu04 = getString(R.string.z38);
        final String des04 = getString(R.string.Desc_z38);
        final String g04 = Gifs.z38;
        final String titu05 = getString(R.string.z39);
        final String des05 = getString(R.string.Desc_z39);
        final String g05 = Gifs.z39;
        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;
        final String titu07 = getString(R.string.z49);
        final String des07 = getString(R.string.Desc_z49);
        final String g07 = Gifs.z49;
        final String titu08 = getString(R.string.z74);
        final String des08 = getString(R.string.Desc_z74);
        final String g08 = Gifs.z74;
        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;
        final String titu10 = getString(R.string.z99);
        final String des10 = getString(R.string.Desc_z99);
        final String g10 = Gifs.z99;

        // Each of the ten row handlers follows the same pattern with its own exercise data.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the countdown before the detail screen opens; on return
                // the user must press continue, and timeRemaining still holds the remaining time.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                // These extra keys must match what the receiving activity reads; the fourth extra
                // is a video identifier passed as a literal.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });


        // Rows 11 to 15 are unused by this ten-exercise session, and GONE also removes the space
        // they would take.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Logs the ads SDK version under the MyActivity tag.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs asynchronously; the completion callback is empty, so the banner load
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device id as a test device for all later ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; with it set, the container is hidden, otherwise
        // it is shown.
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


        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its fill direction, so it visibly drains as
        // progress falls during the countdown.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows a start prompt until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The speech helper is created once per activity and reused by start(), onFinish and the
        // pause button.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finish() makes a running timer cancel itself on its
                // next tick and keeps onFinish from launching the exercise screen.
                isCanceled = true;
                finish();
                // Closing returns explicitly to the session list rather than to whatever is below
                // in the back stack.
                Intent intent = new Intent(getApplicationContext(), C6ActN3.class);
                startActivity(intent);
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses, so the countdown can be resumed afterwards with the
                // continue button.
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog; the instance itself is not
                // kept.
                Clase6Nivel3Entreno23.this.new DialogMenu(Clase6Nivel3Entreno23.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opening settings pauses the countdown, so any change to the voice or whistle
                // switches takes effect for the cues played after the next start().
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Buttons
        ImageView cont = findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue both starts the first countdown and resumes a paused one, always from
                // timeRemaining.
                start();
            }
        });
        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is spoken only when voice is on; the flag is set afterwards either
                // way.
                if (sharedPref.getBoolean("voz", true)) {
                    String stPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(stPause);
                }
                isPaused = true;
            }
        });
        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clearing both flags first is required: a new timer would otherwise cancel itself on its
     * first tick if a previous pause or cancel left a flag set.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Cancelling the old timer keeps two timers from ticking at once and both writing
        // timeRemaining and the progress bar.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks come every 100 ms, which matches the progress scale below where one unit is 100
        // ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer stops itself here.
                if (isPaused || isCanceled)
                    cancel();
                else {
                    // Whole seconds are truncated, e.g. 7350 ms shows as "7".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Same 7350 ms gives progress 73; a fresh 10000 ms timer starts at 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Stored after each live tick, so a pause loses at most one 100 ms interval of
                    // counted time.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // A timer stopped by pause, cancel or onDestroy must not advance to the exercise
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice cue each depend on their own switch, defaulting to on.
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken cue is the same string resource used for the first exercise row
                    // label.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                // Clears the bar in case the last tick left a small value.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno23.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations switches screens without a transition.
                overridePendingTransition(0, 0);
                // finishAffinity() closes this activity together with the activities below it in
                // the same task, so back from the exercise screen will not return here.
                finishAffinity();
            }
        };
        // The start cue is queued after the timer starts, and only when voice is on.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown and opens the session list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN3.class);
        startActivity(intent);
    }

  /** Called when leaving the activity */
  @Override
  public void onPause() {
    // adView stays null until the posted loadBanner() runs, hence the null checks in all three
    // lifecycle hooks.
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
    // Destroy the AdView.
    if (adView != null) {
      adView.destroy();
    }
    // Marking cancelled here makes any tick still pending after destruction cancel the timer and
    // keeps onFinish from starting another activity.
    isCanceled = true;
    super.onDestroy();
  }

  /**
   * Runs only from the post() in onCreate, once the container has been laid out and its width is
   * known.
   */
  private void loadBanner() {
    // Create a new ad view.
    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    // Clears the container first so a repeated load does not stack several banners.
    adContainerView.removeAllViews();
    adContainerView.addView(adView);

    // Determine the ad width; if the ad hasn't been laid out, default to the full screen width.
    AdSize adSize = getAdSize();

    // Set the ad size.
    adView.setAdSize(adSize);

    // Create an ad request to load the ad.
    AdRequest adRequest = new AdRequest.Builder().build();

    // Start loading the ad.
    adView.loadAd(adRequest);
  }

  /**
   * Converts the container width from pixels to density-independent units for an anchored adaptive
   * banner in the current orientation.
   */
  private AdSize getAdSize() {
    // Determine the screen width to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    // Zero means the container has no measured width yet.
    float adWidthPixels = adContainerView.getWidth();

    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }

    // E.g. 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
    int adWidth = (int) (adWidthPixels / density);

    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

    /**
     * Non-static inner class, so its handlers can start activities and read the subscription flags
     * of the enclosing activity.
     */
    public class DialogMenu {
        /**
         * All work happens in the constructor: it inflates, wires and shows the dialog in one
         * call.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame; the title bar was removed just above.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro =  dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps =  dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The upgrade button is hidden only when the monthly flag is set.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                    }
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application context to open the subscription screen from inside the
                    // dialog.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    // ACTION_VIEW with the parsed address opens the developer's listing in
                    // whichever app handles that link.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            // Shown last, once every button is wired; cancelable, so tapping outside or pressing
            // back dismisses it too.
            dialog.show();
        }
    }
}

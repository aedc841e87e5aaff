/*
 * Shows one HIIT class screen: fifteen exercise rows, each with a name, an animated image and a
 * seconds label, plus a 10-second countdown that leads into the workout. Tapping a row stops any
 * running countdown through the shared isPaused and isCanceled flags and opens a detail screen for
 * that exercise. start() builds a fresh timer from timeRemaining. Pausing makes the timer cancel
 * itself on its next tick but keeps the last remaining time, so the next start() resumes from
 * there. When the countdown ends without a pause, it may play a whistle and speech, opens the
 * first workout screen and closes this task's activities. A banner ad and a subscription-aware
 * menu dialog complete the screen.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Keeps the countdown state in fields so the click handlers, the timer callbacks and the lifecycle
 * methods all read and write the same flags and remaining time.
 */
public class Clase12Activity  extends AppCompatActivity {

    /**
     * Ad unit identifier set on each banner that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and row-tap handlers and read on every tick and at
     * finish; only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy, and cleared only by start(). When set, the
     * running timer stops and its finish step does nothing.
     */
    private boolean isCanceled= false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on every active
     * tick, so after a pause it holds the last value shown and start() resumes from it. At 10000
     * the progress value is 10000 / 100 = 100.
     */
    private long timeRemaining = 10000;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Log tag used for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Default preferences, read for "voz" (spoken cues) and "pito" (whistle). Each defaults to
     * true when absent. This is a different store from PREF_FILE.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference store that holds the subscription flags, keyed by the
     * SubsActivity ids.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. Each call fetches the store through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call. Its changes reach the store only when the caller commits
     * them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName){
        return getPreferenceObject().getBoolean(itemName, false);
    }
    /**
     * commit() writes synchronously and returns only after the write attempt, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.clases_b_12);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12);

        // Labels the fifteen rows in order. Some exercises repeat: rows 8, 9, 13 and 14 reuse the
        // exercises of rows 2, 1, 5 and 4.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_02);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_17);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_20);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_02);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_03);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_04);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_20);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_05);

        // Glide loads each animation into its row's view. Requests made with this activity are
        // tied to its lifecycle, so they stop when the activity does.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gif15);

        // Every seconds label is fixed text "35". The countdown never reads or updates these
        // labels.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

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

        // Per-row values are final so the anonymous click listeners below can capture them. Title
        // and description read the same string resource, so the detail screen gets the exercise
        // name in both extras.
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;
        final String titu02 = getString(R.string.trx_02);
        final String des02 = getString(R.string.trx_02);
        final String g02 = Gifs.trx_02;
        final String titu03 = getString(R.string.trx_17);
        final String des03 = getString(R.string.trx_17);
        final String g03 = Gifs.trx_17;
        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;
        final String titu05 = getString(R.string.trx_20);
        final String des05 = getString(R.string.trx_20);
        final String g05 = Gifs.trx_20;
        final String titu06 = getString(R.string.trx_11);
        final String des06 = getString(R.string.trx_11);
        final String g06 = Gifs.trx_11;
        final String titu07 = getString(R.string.trx_15);
        final String des07 = getString(R.string.trx_15);
        final String g07 = Gifs.trx_15;
        final String titu08 = getString(R.string.trx_02);
        final String des08 = getString(R.string.trx_02);
        final String g08 = Gifs.trx_02;
        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;
        final String titu10 = getString(R.string.trx_03);
        final String des10 = getString(R.string.trx_03);
        final String g10 = Gifs.trx_03;
        final String titu11 = getString(R.string.trx_22);
        final String des11 = getString(R.string.trx_22);
        final String g11 = Gifs.trx_22;
        final String titu12 = getString(R.string.trx_04);
        final String des12 = getString(R.string.trx_04);
        final String g12 = Gifs.trx_04;
        final String titu13 = getString(R.string.trx_20);
        final String des13 = getString(R.string.trx_20);
        final String g13 = Gifs.trx_20;
        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;
        final String titu15 = getString(R.string.trx_05);
        final String des15 = getString(R.string.trx_05);
        final String g15 = Gifs.trx_05;

        // Setting both flags makes a running countdown cancel itself on its next tick and skip its
        // finish step, so opening a detail screen never starts the workout behind it. Coming back
        // does not restart the timer; the play button must call start() again.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu01);
                a.putExtra( "desc", des01);
                a.putExtra( "gif",  g01);
                a.putExtra( "video", "zo6UENcKIsg" );
                startActivity(a);
            }
        } );

        layoutEjer02.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu02);
                a.putExtra( "desc", des02);
                a.putExtra( "gif",  g02);
                a.putExtra( "video", "S8EtXsz4uhk" );
                startActivity(a);
            }
        } );

        layoutEjer03.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu03);
                a.putExtra( "desc", des03);
                a.putExtra( "gif",  g03);
                a.putExtra( "video", "bbwHnc35guY" );
                startActivity(a);
            }
        } );

        layoutEjer04.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu04);
                a.putExtra( "desc", des04);
                a.putExtra( "gif",  g04);
                a.putExtra( "video", "s-ImSgX1Fl4" );
                startActivity(a);
            }
        } );

        layoutEjer05.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu05);
                a.putExtra( "desc", des05);
                a.putExtra( "gif",  g05);
                a.putExtra( "video", "66fminpAxmw" );
                startActivity(a);
            }
        } );

        layoutEjer06.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu06);
                a.putExtra( "desc", des06);
                a.putExtra( "gif",  g06);
                a.putExtra( "video", "Fk57kheTfgQ" );
                startActivity(a);
            }
        } );

        layoutEjer07.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu07);
                a.putExtra( "desc", des07);
                a.putExtra( "gif",  g07);
                a.putExtra( "video", "1vX7DHlMyOo" );
                startActivity(a);
            }
        } );

        // Row 8 repeats row 2's extras, including its video key, so both rows open the same detail
        // content.
        layoutEjer08.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu08);
                a.putExtra( "desc", des08);
                a.putExtra( "gif",  g08);
                a.putExtra( "video", "S8EtXsz4uhk" );
                startActivity(a);
            }
        } );

        // Row 9 sends the same extras as row 1.
        layoutEjer09.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu09);
                a.putExtra( "desc", des09);
                a.putExtra( "gif",  g09);
                a.putExtra( "video", "zo6UENcKIsg" );
                startActivity(a);
            }
        } );

        layoutEjer10.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu10);
                a.putExtra( "desc", des10);
                a.putExtra( "gif",  g10);
                a.putExtra( "video", "71elshiqis0" );
                startActivity(a);
            }
        } );

        layoutEjer11.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu11);
                a.putExtra( "desc", des11);
                a.putExtra( "gif",  g11);
                a.putExtra( "video", "llKOsz8iqDg" );
                startActivity(a);
            }
        } );

        layoutEjer12.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu12);
                a.putExtra( "desc", des12);
                a.putExtra( "gif",  g12);
                a.putExtra( "video", "YydaGr2-88o" );
                startActivity(a);
            }
        } );

        // Row 13 sends the same extras as row 5.
        layoutEjer13.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu13);
                a.putExtra( "desc", des13);
                a.putExtra( "gif",  g13);
                a.putExtra( "video", "66fminpAxmw" );
                startActivity(a);
            }
        } );

        // Row 14 sends the same extras as row 4.
        layoutEjer14.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu14);
                a.putExtra( "desc", des14);
                a.putExtra( "gif",  g14);
                a.putExtra( "video", "s-ImSgX1Fl4" );
                startActivity(a);
            }
        } );

        layoutEjer15.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent a = new Intent( Clase12Activity.this, DetailActCls.class );
                a.putExtra( "titulo",  titu15);
                a.putExtra( "desc", des15);
                a.putExtra( "gif",  g15);
                a.putExtra( "video", "Le_HtGd7_SU" );
                startActivity(a);
            }
        } );



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing below waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // The test device list is applied globally here, before any banner is requested, because
        // loadBanner only runs later from the posted runnable.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here. GONE removes the container from
        // layout, so it takes no space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so the container usually
        // has a measured width for getAdSize. The runnable runs whichever visibility was chosen
        // above.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar half a turn makes its fill shrink toward the opposite end as the
        // progress drops.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first active tick blanks it.
        textView2.setText(R.string.start);

        // The speech helper is initialized once here. Later cues go through initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled is set before finishing, so a running timer ends without opening the
                // workout. The class list screen is then opened in place of this one.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), ClaseHiitActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses, so timeRemaining is kept and play resumes from where it
                // stopped.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                Clase12Activity.this.startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // DialogMenu builds and shows its dialog inside its constructor, so creating it is
                // enough.
                new DialogMenu(Clase12Activity.this);
            }

        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Pausing first stops the countdown while the settings screen is in front.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Each tap calls start(), which replaces any earlier timer. Tapping twice does not run two
        // countdowns.
        ImageView buttonPLay = findViewById(R.id.continuar);
        buttonPLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is on. The flag then stops the timer on
                // its next tick, with timeRemaining left at the last shown value.
                if (sharedPref.getBoolean("voz", true)) {
                    String textoADecir = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoADecir);
                }
                isPaused = true;
            }
        });

        onNewIntent(this.getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining. Both flags are cleared first, because a
     * timer whose ticks still saw either flag set would cancel itself at once. Each call creates a
     * new CountDownTimer.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        // Reads the remaining time before the old timer is cancelled. Cancelling prevents two
        // timers from writing the same views and timeRemaining.
        long timeRemainingTemp = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms tick interval is requested. For example, 7350 left shows "7" (7350 / 1000) and
        // sets progress to 73 (7350 / 100).
        countDownTimer = new CountDownTimer( timeRemainingTemp, 100) {
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick is how pause and cancel take effect. The check
                // runs before any view update, so a paused timer never moves the display again.
                if(isPaused || isCanceled){
                    cancel();
                } else {
                    textView.setText( String.valueOf( millisUntilFinished / 1000 ) );
                    textView2.setText( "" );
                    int progress = (int) (millisUntilFinished /100);
                    progressBar.setProgress( progress );
                    // Storing the latest remaining value is what lets a later start() resume
                    // rather than restart at 10000.
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // A timer stopped by pause or cancel may still reach its finish step. Returning
                // here keeps it from opening the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" preference is off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle( getApplicationContext() );
                }

                String textoADecir="";
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise (the same resource as row 1) when spoken cues
                    // are on. The empty default is only a placeholder for when speech is off.
                    textoADecir = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(textoADecir);
                }

                progressBar.setProgress(0);
                // Opens the first workout screen with no transition animation. finishAffinity()
                // then finishes this activity and the ones below it in the task that share its
                // affinity, so back does not return here.
                Intent a = new Intent ( Clase12Activity.this, MainActivity1.class );
                startActivity ( a );
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer is created, so speech and countdown begin
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String textoADecir = getResources().getString(R.string.start2);
            ttsManager.initQueue(textoADecir);
        }
    }

    @Override
    public void onBackPressed(){
        // Back behaves like the close button: it cancels the countdown and returns to the class
        // list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, ClaseHiitActivity.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before the superclass call.
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner resumes only after the superclass has resumed.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a timer that outlives the activity stop on its next tick and
        // return early from its finish step.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        // A new AdView is created on each call. removeAllViews keeps at most one banner in the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /** Determines the adaptive banner ad size for this activity. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels. It is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has no measured width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.625 gives
        // 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive banner whose height suits that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so it can call the activity's preference helpers and
     * startActivity directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title feature is requested before setContentView, as the window requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background leaves only the dialog layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; the nested checks do not change the
            // layout.
            if (getSubscribeItemValueFromPref (SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else {

                if (getSubscribeItemValueFromPref (SubsActivity.biyearlyId)){
                }
                else
                {
                    if (getSubscribeItemValueFromPref (SubsActivity.yearlyId)){
                    }
                    else
                    {
                    }
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen without dismissing the dialog.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a store developer page through ACTION_VIEW, which is handled by
                    // whatever app the system picks for the link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000" ));
                    startActivity(browserIntent);
                }
            });
            // The dialog is shown last, after every listener is wired.
            dialog.show();
        }

    }
}

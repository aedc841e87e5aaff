/*
 * Runs one workout-plan day screen. It fills fifteen exercise rows with names, animated previews
 * and a fixed "50" label, opens a detail screen for any tapped row, and drives a 10-second
 * countdown that ends by opening M1. Two flags, isPaused and isCanceled, are shared between every
 * button and the countdown callbacks. Buttons only set these flags, and the running timer stops
 * itself when it next sees one. Resuming goes through start(), which rebuilds the timer from
 * timeRemaining. A subscription flag in a private preference file decides whether the banner
 * container is shown, while the voice and whistle cues read the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N3E5 extends AppCompatActivity {

    /**
     * Tag used only for the ad SDK version line written to the debug log in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Created lazily by loadBanner after layout, so it stays null until then; the lifecycle
     * methods check for null before pausing, resuming or destroying it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Name of the private preference file that holds subscription booleans. It is separate from
     * the default preferences read through sharedPref for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Set by nearly every button that leaves or interrupts the screen. It is cleared only in
     * start(); while it is true, the next tick cancels the countdown.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being closed, left for an exercise detail, or destroyed. Like
     * isPaused, it is cleared only by start() and checked by both countdown callbacks.
     */
    private boolean isCanceled = false;
    /**
     * Created and initialised in onCreate; start(), onFinish and the pause button queue spoken
     * text through it.
     */
    private TTSManager ttsManager = null;
    private TextView timerText;
    private TextView  statusText;
    /**
     * Milliseconds left on the countdown, starting at 10,000. Each running tick overwrites it, so
     * after a pause it holds the last value seen, and start() resumes from there rather than from
     * 10 seconds.
     */
    private long timeRemaining = 10*1000;
    private ProgressBar progressBar;
    /**
     * Default shared preferences, assigned in onCreate before any button can call start(). The
     * "voz" and "pito" keys are read with a default of true, so both cues play until a false value
     * is stored.
     */
    private SharedPreferences sharedPref;
    /**
     * Holds the single active countdown so start() can cancel the previous one before creating
     * another; it stays null until the first start.
     */
    private CountDownTimer countDownTimer;


    /**
     * Opens the subscription preference file with mode 0, which is Context.MODE_PRIVATE, on the
     * application context.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    /**
     * Each call opens the same private file and returns a fresh editor, so the caller must commit
     * or apply it itself.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a device without any saved subscription is
     * treated as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        return getPreferenceObject().getBoolean(item,false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value){
        // commit() writes synchronously on the calling thread, and its boolean success result is
        // not checked here.
        getPreferenceEditObject().putBoolean(item,value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity; the countdown
        // and flag state therefore survive only through normal lifecycle events.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image and the texts below are set in code instead of the layout, which lets
        // the same activity_clase layout serve this plan day with its own content.
        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia6);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);
        TextView text01 = findViewById(R.id.text01);
        // Each row's name resource matches the Gifs constant loaded into the same row below and
        // the title passed to the detail screen. Changing one exercise means editing all four
        // places together.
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
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z75);

        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each preview asynchronously into its GifImageView and ties the request to
        // this activity's lifecycle through with(this).
        Glide.with(this).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifView15);

        // The "50" on every row is display text only. The countdown on this screen runs from
        // timeRemaining and never reads these labels.
        TextView seg01 = findViewById(R.id.secs01);
        seg01.setText("50");
        TextView seg02 = findViewById(R.id.secs02);
        seg02.setText("50");
        TextView seg03 = findViewById(R.id.secs03);
        seg03.setText("50");
        TextView seg04 = findViewById(R.id.secs04);
        seg04.setText("50");
        TextView seg05 = findViewById(R.id.secs05);
        seg05.setText("50");
        TextView seg06 = findViewById(R.id.secs06);
        seg06.setText("50");
        TextView seg07 = findViewById(R.id.secs07);
        seg07.setText("50");
        TextView seg08 = findViewById(R.id.secs08);
        seg08.setText("50");
        TextView seg09 = findViewById(R.id.secs09);
        seg09.setText("50");
        TextView seg10 = findViewById(R.id.secs10);
        seg10.setText("50");
        TextView seg11 = findViewById(R.id.secs11);
        seg11.setText("50");
        TextView seg12 = findViewById(R.id.secs12);
        seg12.setText("50");
        TextView seg13 = findViewById(R.id.secs13);
        seg13.setText("50");
        TextView seg14 = findViewById(R.id.secs14);
        seg14.setText("50");
        TextView seg15 = findViewById(R.id.secs15);
        seg15.setText("50");

        // The fifteen row containers act as tap targets; each gets a listener below that opens the
        // matching exercise's detail.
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

        // The title, description and preview are read into final locals so that the anonymous
        // click listeners below can capture them. Each triple belongs to the row with the same
        // number.
        final String  title01 = getString(R.string.z11);
        final String  desc01  = getString(R.string.Desc_z11);
        final String  gif01   = Gifs.z11;
        final String  title02 = getString(R.string.z15);
        final String  desc02  = getString(R.string.Desc_z15);
        final String  gif02   = Gifs.z15;
        final String  title03 = getString(R.string.z78);
        final String  desc03  = getString(R.string.Desc_z78);
        final String  gif03   = Gifs.z78;
        final String  title04 = getString(R.string.z01);
        final String  desc04  = getString(R.string.Desc_z01);
        final String  gif04   = Gifs.z01;
        final String  title05 = getString(R.string.z38);
        final String  desc05  = getString(R.string.Desc_z38);
        final String  gif05   = Gifs.z38;
        final String  title06 = getString(R.string.z73);
        final String  desc06  = getString(R.string.Desc_z73);
        final String  gif06   = Gifs.z73;
        final String  title07 = getString(R.string.z102);
        final String  desc07  = getString(R.string.Desc_z102);
        final String  gif07   = Gifs.z102;
        final String  title08 = getString(R.string.z37);
        final String  desc08  = getString(R.string.Desc_z37);
        final String  gif08   = Gifs.z37;
        final String  title09 = getString(R.string.z32);
        final String  desc09  = getString(R.string.Desc_z32);
        final String  gif09   = Gifs.z32;
        final String  title10 = getString(R.string.z64);
        final String  desc10  = getString(R.string.Desc_z64);
        final String  gif10   = Gifs.z64;
        final String  title11 = getString(R.string.z33);
        final String  desc11  = getString(R.string.Desc_z33);
        final String  gif11   = Gifs.z33;
        final String  title12 = getString(R.string.z55);
        final String  desc12  = getString(R.string.Desc_z55);
        final String  gif12   = Gifs.z55;
        final String  title13 = getString(R.string.z49);
        final String  desc13  = getString(R.string.Desc_z49);
        final String  gif13   = Gifs.z49;
        final String  title14 = getString(R.string.z43);
        final String  desc14  = getString(R.string.Desc_z43);
        final String  gif14   = Gifs.z43;
        final String  title15 = getString(R.string.z75);
        final String  desc15  = getString(R.string.Desc_z75);
        final String  gif15   = Gifs.z75;

        // Tapping a row sets both flags so any running countdown cancels itself on its next tick
        // before DetailActCls opens. The extras carry the title, description, preview key and a
        // fixed video identifier. On return, the countdown does not restart by itself; start()
        // must be called again through the continue button.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent01 = new Intent(C4N3E5.this, DetailActCls.class);
                intent01.putExtra("titulo",title01);
                intent01.putExtra("desc",desc01);
                intent01.putExtra("gif",gif01);
                intent01.putExtra("video","FgA3zq0ygXE");
                startActivity(intent01);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent02 = new Intent(C4N3E5.this, DetailActCls.class);
                intent02.putExtra("titulo",title02);
                intent02.putExtra("desc",desc02);
                intent02.putExtra("gif",gif02);
                intent02.putExtra("video","SzlE8B9SV6U");
                startActivity(intent02);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent03 = new Intent(C4N3E5.this, DetailActCls.class);
                intent03.putExtra("titulo",title03);
                intent03.putExtra("desc",desc03);
                intent03.putExtra("gif",gif03);
                intent03.putExtra("video","P4JLDGwpY1w");
                startActivity(intent03);

            }
        });
        // Same pattern as the earlier rows: both flags stop the countdown, and the fourth
        // exercise's strings and video identifier are passed on.
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent04 = new Intent(C4N3E5.this, DetailActCls.class);
                intent04.putExtra("titulo",title04);
                intent04.putExtra("desc",desc04);
                intent04.putExtra("gif",gif04);
                intent04.putExtra("video","qcRAk5ydfu0");
                startActivity(intent04);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent05 = new Intent(C4N3E5.this, DetailActCls.class);
                intent05.putExtra("titulo",title05);
                intent05.putExtra("desc",desc05);
                intent05.putExtra("gif",gif05);
                intent05.putExtra("video","8XToAM3I8YE");
                startActivity(intent05);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent06 = new Intent(C4N3E5.this, DetailActCls.class);
                intent06.putExtra("titulo",title06);
                intent06.putExtra("desc",desc06);
                intent06.putExtra("gif",gif06);
                intent06.putExtra("video","CfPpScpPQVc");
                startActivity(intent06);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent07 = new Intent(C4N3E5.this, DetailActCls.class);
                intent07.putExtra("titulo",title07);
                intent07.putExtra("desc",desc07);
                intent07.putExtra("gif",gif07);
                intent07.putExtra("video","qWGC6RQJqGk");
                startActivity(intent07);

            }
        });

        // The eighth row repeats the flag-then-launch order; if the flags were set after
        // startActivity, a tick could still update the views while the detail screen opens.
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent08 = new Intent(C4N3E5.this, DetailActCls.class);
                intent08.putExtra("titulo",title08);
                intent08.putExtra("desc",desc08);
                intent08.putExtra("gif",gif08);
                intent08.putExtra("video","rOmAC7jScvU");
                startActivity(intent08);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent09 = new Intent(C4N3E5.this, DetailActCls.class);
                intent09.putExtra("titulo",title09);
                intent09.putExtra("desc",desc09);
                intent09.putExtra("gif",gif09);
                intent09.putExtra("video","PCZJbQdYpsI");
                startActivity(intent09);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent10 = new Intent(C4N3E5.this, DetailActCls.class);
                intent10.putExtra("titulo",title10);
                intent10.putExtra("desc",desc10);
                intent10.putExtra("gif",gif10);
                intent10.putExtra("video","kJTcAzsC1Go");
                startActivity(intent10);

            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent11 = new Intent(C4N3E5.this, DetailActCls.class);
                intent11.putExtra("titulo",title11);
                intent11.putExtra("desc",desc11);
                intent11.putExtra("gif",gif11);
                intent11.putExtra("video","R4repvKqAmw");
                startActivity(intent11);

            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent12 = new Intent(C4N3E5.this, DetailActCls.class);
                intent12.putExtra("titulo",title12);
                intent12.putExtra("desc",desc12);
                intent12.putExtra("gif",gif12);
                intent12.putExtra("video","yadSyxuu0DA");
                startActivity(intent12);

            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent13 = new Intent(C4N3E5.this, DetailActCls.class);
                intent13.putExtra("titulo",title13);
                intent13.putExtra("desc",desc13);
                intent13.putExtra("gif",gif13);
                intent13.putExtra("video","P7nsub4t6AE");
                startActivity(intent13);

            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent14 = new Intent(C4N3E5.this, DetailActCls.class);
                intent14.putExtra("titulo",title14);
                intent14.putExtra("desc",desc14);
                intent14.putExtra("gif",gif14);
                intent14.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent14);

            }
        });

        // The last row follows the same pattern as the others. A new row would need its own layout
        // id, text, preview, captured strings and listener like these.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;
                Intent intent15 = new Intent(C4N3E5.this, DetailActCls.class);
                intent15.putExtra("titulo",title15);
                intent15.putExtra("desc",desc15);
                intent15.putExtra("gif",gif15);
                intent15.putExtra("video","sFNgGBd9M7w");
                startActivity(intent15);

            }
        });

        // Writes the ads SDK version to the debug log; it has no effect on how the banner loads.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing waits for
        // initialisation; the banner request is posted separately below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is applied before loadBanner runs, because loadBanner is
        // posted to run after layout, so the banner request uses these settings.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag is checked here. When it is true the container is
        // GONE and takes no space; otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);
        }   else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Wait for layout so the container width is known when sizing the banner
        adContainerView.post(new Runnable() {
                @Override
                public void run() {

                    loadBanner();
                }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the progress bar by 180 degrees makes it draw from the opposite end, so the
        // falling progress values in onTick shrink it from that side.
        progressBar.setRotation(180);

        timerText = findViewById(R.id.timer);
        statusText = findViewById(R.id.timer2);
        // The status line shows the start prompt until the first tick clears it.
        statusText.setText(R.string.start);
        ttsManager = new TTSManager();
        // The speech manager is initialised once here; the same instance serves every later
        // start(), pause and finish cue.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Setting isCanceled before finish makes any pending tick cancel the timer and
                // makes onFinish return early, so M1 cannot open after leaving. The plan list
                // screen C4ActN3 is then started fresh.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN3.class));
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {

                // Sharing only pauses the countdown; it stays stopped after the chooser closes
                // until start() is called again.
                isPaused = true;

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView buttonMenu = (ImageView)findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The menu dialog is built and shown by the DialogMenu constructor, so no
                // reference to it needs to be kept.
                isPaused = true;
                new DialogMenu(C4N3E5.this);
            }
        });

        ImageView buttonEditar = (ImageView)findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {

                // Opening the settings screen pauses the countdown. Because start() reads
                // sharedPref on each call and onFinish reads it when the countdown ends, changed
                // voice or whistle settings apply without rebuilding anything.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {

                // Used both for the first start and for resuming; in both cases start() cancels
                // any old timer and continues from timeRemaining.
                start();

            }
        });

        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The pause cue is spoken before the flag is set, and it is spoken even when no
                // countdown is running, since nothing here checks the timer.
                if (sharedPref.getBoolean("voz", true)){

                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);

                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, replaces any existing timer with one built from timeRemaining, starts it,
     * and then speaks the start cue if voice is enabled. Each resume also speaks that cue, because
     * nothing distinguishes a first start from a resume.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Each call cancels any earlier countdown and builds a fresh one from timeRemaining with
        // 100 ms ticks. Pausing does not stop a timer directly: it stops itself at its next tick,
        // within about 100 ms, once it sees a flag.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            // Runs on every tick while the timer is alive; once it sees a flag it cancels the
            // timer and touches nothing else.
            public void onTick(long millisUntilFinished) {

                // The pause and cancel flags are checked here and in onFinish. Any button that sets
                // isPaused or isCanceled relies on this branch to stop the running countdown.
                if (!isPaused && !isCanceled) {
                    // Whole seconds are truncated: 4,350 ms shows as "4", and anything under 1,000
                    // ms shows "0".
                    timerText.setText(String.valueOf(millisUntilFinished / 1000));
                    statusText.setText("");

                    // Progress is in tenths of a second, so 10,000 ms gives 100 and 4,350 ms gives
                    // 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on running ticks, so the value kept after a pause is the last
                    // tick before the flag was seen. The pause itself may land up to one interval
                    // later.
                    timeRemaining = millisUntilFinished;

                } else cancel();
            }

            // Runs when the countdown reaches zero. The flag check keeps a paused or canceled
            // countdown from advancing the workout.
            public void onFinish() {

                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" has been stored as false; it is fetched through
                // the application context so it does not depend on this activity.
                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)){

                    // The voice cue announces the first exercise name before moving on, using the
                    // same resource as the first row.
                    String textToSpeak = getResources().getString(R.string.z11);
                    ttsManager.initQueue(textToSpeak);

                }
                // The bar is reset to empty explicitly because the last tick may have left a small
                // nonzero value.
                progressBar.setProgress(0);
                Intent intentM1 = new Intent(C4N3E5.this, M1.class);
                startActivity(intentM1);
                // Passing 0 for both animations switches to M1 without a transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so back
                // from M1 does not return to this countdown screen.
                finishAffinity();
            }
        };
        // The timer starts before the start cue is queued, so the speech runs alongside the first
        // ticks rather than delaying them.
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)){

            String textToSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeak);

        }
    }

    @Override
    public void onBackPressed() {

        // Back behaves like the close button: it cancels the countdown through the flag, finishes,
        // and opens C4ActN3 instead of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN3.class));

    }

    @Override
    public void onPause() {

        // The banner is paused before super.onPause while the activity is still fully valid; the
        // countdown is not touched here and keeps running in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after super.onResume; a countdown that was paused through a flag
        // stays stopped.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the banner releases its resources. Setting isCanceled afterwards makes any
        // still-running timer cancel itself on its next tick and makes onFinish return without
        // starting M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a new AdView and clears the container first, so only one banner is ever
     * attached. It must run after layout so getAdSize can read a real container width.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is added but before loadAd, since the SDK requires
        // the ad size to be set before a request is made.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner that fits the current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 if the container has not been laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density gives dp, and the cast truncates: 1,080 px at density 2.75 is 392.7,
        // which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so it can use the activity's preference helpers and startActivity directly.
     * Constructing one builds and shows the menu at once.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The title feature must be removed before setContentView, or the window would reserve
            // space for a title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout draw its own shape
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color. TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){

                // Closing the menu only dismisses the dialog; the countdown stays paused from the
                // menu button until start() runs again.
                public void onClick(View v) {dialog.dismiss();}
            });

            // Only a true monthly flag hides the Pro button; with only the biyearly or yearly flag
            // set, the branches change nothing and the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }   else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            }   else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {

                    // The subscription screen is started from the application context, which works
                    // here because the activity's own task receives it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));

                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {

                    // ACTION_VIEW with a web URI hands the link to whatever app can open it. If
                    // none is installed, startActivity throws, since nothing here checks
                    // resolveActivity.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);

                }
            });
            // show() is the constructor's last step, so the dialog appears only after all its
            // buttons are wired.
            dialog.show();
        }
    }
}

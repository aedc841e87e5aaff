/*
 * Shows a workout screen that lists fifteen exercises, each with a name, an animated image and a
 * fixed 40 label, and opens a detail screen with that exercise's title, description, image key and
 * video id when its row is tapped. A ten-second countdown, started by the continue button, drives
 * a text readout and a progress bar and, if it runs out uninterrupted, plays a whistle, speaks a
 * phrase and moves on to the M1 activity. The isPaused and isCanceled flags are shared by every
 * click handler, the timer callbacks and onDestroy: handlers set them and the timer reads them on
 * its next tick to stop itself, while timeRemaining keeps the leftover time so a later start
 * resumes from it. A banner ad is sized to its container after layout and is hidden when a stored
 * monthly-subscription flag is true. Voice and whistle cues are switched by the "voz" and "pito"
 * keys in the default preferences, while subscription flags live in a separate named preference
 * file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout session; every interaction funnels through the two flags below, so any
 * new action that leaves the screen should set them the same way to stop the countdown.
 */
public class Clase5Nivel2Entreno12 extends AppCompatActivity{

    /**
     * Countdown bar; it receives tenths of a second left, so a start from 10000 ms begins at 100
     * and falls to 0 at the end.
     */
    private ProgressBar progressBar ;
    /**
     * textView shows whole seconds left; textView2 carries the "start" prompt until the first tick
     * clears it.
     */
    private TextView textView,textView2 ;
    /**
     * Text-to-speech helper, built and initialised in onCreate before any button can queue speech.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by pause, share, menu, settings and exercise taps; the timer checks it on each tick and
     * cancels itself when true, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, exercise detail, destroy) so a pending tick or
     * finish does nothing; start() clears it too.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the previous one before replacing it so two timers
     * never update the views together.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at ten seconds; each live tick overwrites it, so after
     * a pause a new start() counts from the last value seen, for example 6300 instead of 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Name of the private preference file that holds subscription flags, separate from the default
     * preferences used for voice and whistle settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is private mode, so the file is readable only by this app; the application context is
     * used so the returned object does not hold on to this activity.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor on each call; changes are kept only when the caller commits or
     * applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref= getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by item id, treating a missing key as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemID){
        return getPreferenceObject().getBoolean(itemID, false);
    }

    /**
     * Stores a subscription flag with commit(), which writes synchronously on the calling thread
     * before returning.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean value){
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation never recreates the activity and drops the
        // running timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_05);
        TextView titulo = findViewById(R.id.titulo);
        // Fills the header with this session's title and description before the exercise rows are
        // set up.
        titulo.setText(R.string.dia15);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_10);
        // Row labels one to fifteen; each row uses the same key for its label, its animated image
        // and the values passed to the detail screen, so changing an exercise means changing all
        // three in step.
        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09); text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10); text10.setText(R.string.z64);
        TextView text11 = findViewById(R.id.text11); text11.setText(R.string.z33);
        TextView text12 = findViewById(R.id.text12); text12.setText(R.string.z55);
        TextView text13 = findViewById(R.id.text13); text13.setText(R.string.z49);
        TextView text14 = findViewById(R.id.text14); text14.setText(R.string.z43);
        TextView text15 = findViewById(R.id.text15); text15.setText(R.string.z75);
        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide loads each animated image asynchronously into its view, keyed by the matching Gifs
        // constant.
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
        // Every row shows the same fixed 40 text; this value is display only and is not passed to
        // the detail screen or used by the countdown.
        TextView secs01 = findViewById(R.id.secs01); secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02); secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03); secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04); secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05); secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06); secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07); secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08); secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09); secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10); secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11); secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12); secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13); secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14); secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15); secs15.setText("40");
        // Clickable row containers; the listeners below attach to these rather than to the label
        // or image views.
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
        // Resolved once here and declared final so the anonymous click listeners can capture them;
        // index n matches row n and its layoutEjer container.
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
        final String titu11 = getString(R.string.z33);
        final String des11 = getString(R.string.Desc_z33);
        final String g11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String des12 = getString(R.string.Desc_z55);
        final String g12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String des13 = getString(R.string.Desc_z49);
        final String g13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String des14 = getString(R.string.Desc_z43);
        final String g14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String des15 = getString(R.string.Desc_z75);
        final String g15 = Gifs.z75;
        // Tapping a row stops the countdown by setting both flags, then opens the detail screen
        // with extras "titulo", "desc", "gif" and a fixed "video" id; the remaining rows repeat
        // this with their own values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Same handler as row one with row two's values; only the captured strings and video id
        // differ from row to row.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu02); intent.putExtra("desc",des02); intent.putExtra("gif", g02);intent.putExtra("video", "SzlE8B9SV6U");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row three handler; like every row handler it sets both flags before leaving, so the
        // timer is stopped before the detail screen shows.
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu03); intent.putExtra("desc",des03); intent.putExtra("gif", g03);intent.putExtra("video", "P4JLDGwpY1w");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu04); intent.putExtra("desc",des04); intent.putExtra("gif", g04);intent.putExtra("video", "qcRAk5ydfu0");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row five handler, following the same pattern of flag setting and four extras.
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu05); intent.putExtra("desc",des05); intent.putExtra("gif", g05);intent.putExtra("video", "8XToAM3I8YE");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu06); intent.putExtra("desc",des06); intent.putExtra("gif", g06);intent.putExtra("video", "CfPpScpPQVc");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row seven handler; the detail screen reads these same extra keys for every row.
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu07); intent.putExtra("desc",des07); intent.putExtra("gif", g07);intent.putExtra("video", "qWGC6RQJqGk");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu08); intent.putExtra("desc",des08); intent.putExtra("gif", g08);intent.putExtra("video", "rOmAC7jScvU");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row nine handler, identical in shape to the others.
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu09); intent.putExtra("desc",des09); intent.putExtra("gif", g09);intent.putExtra("video", "PCZJbQdYpsI");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu10); intent.putExtra("desc",des10); intent.putExtra("gif", g10);intent.putExtra("video", "kJTcAzsC1Go");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row eleven handler, identical in shape to the others.
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu11); intent.putExtra("desc",des11); intent.putExtra("gif", g11);intent.putExtra("video", "R4repvKqAmw");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu12); intent.putExtra("desc",des12); intent.putExtra("gif", g12);intent.putExtra("video", "yadSyxuu0DA");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Row thirteen handler, identical in shape to the others.
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu13); intent.putExtra("desc",des13); intent.putExtra("gif", g13);intent.putExtra("video", "P7nsub4t6AE");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu14); intent.putExtra("desc",des14); intent.putExtra("gif", g14);intent.putExtra("video", "4h8Kr1iYGqs");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Last row handler; after this all fifteen rows are wired.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { isPaused = true; isCanceled = true;
                Intent intent=new Intent(Clase5Nivel2Entreno12.this, DetailActCls.class);
                intent.putExtra("titulo",titu15); intent.putExtra("desc",des15); intent.putExtra("gif", g15);intent.putExtra("video", "sFNgGBd9M7w");
                Clase5Nivel2Entreno12.this.startActivity(intent);
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Initialisation completion is not acted on; banner loading below does not wait for
            // this callback.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers a list of test device ids for the ads SDK through a request configuration
        // built here.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Hides the ad area for users whose stored monthly flag is true; other subscription flags
        // are not checked here.
        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get its width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Timer views are bound here, before the continue button can call start(), since the tick
        // callback writes to them directly.
        progressBar = findViewById(R.id.progressBar);
        // Draws the bar turned half a turn, so as progress falls the filled part shrinks from the
        // opposite end.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2); textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // The speech engine is started now so the first spoken cue from start() or pause can be
        // queued.
        ttsManager.init(this);
        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close marks the session canceled so no tick or finish acts afterwards, finishes this
        // screen and opens the level screen C5ActN2.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { isCanceled = true; finish();
                Intent intent = new Intent(getApplicationContext(), C5ActN2.class);
                startActivity(intent);
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing pauses the countdown, then offers a plain-text store link through the system
        // chooser titled "Share with".
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Opening the menu pauses the countdown; constructing DialogMenu builds and shows the
        // dialog in one step.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno12.this);
            }
        });
        ImageView edit = findViewById(R.id.buttonEditar);
        // Editing settings pauses the countdown; changes to "voz" or "pito" made there take effect
        // the next time those keys are read.
        edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Clase5Nivel2Entreno12.this.startActivity(new Intent(Clase5Nivel2Entreno12.this.getApplication(), UserSettingsActivity.class));
            }
        });
        // Default preferences hold the user settings read by the pause button and the timer
        // callbacks.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = findViewById(R.id.continuar);
        // Continue both starts and resumes, because start() counts from timeRemaining, which a
        // pause leaves at its last value.
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        // Pause speaks its phrase only when the "voz" setting is on (default on), then sets the
        // flag; the timer stops at its next tick, within about 100 ms.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        // Passes the intent that launched the activity through onNewIntent, the same path a later
        // delivered intent would take.
        onNewIntent(getIntent());
    }
    /**
     * Clears both flags first, because a timer built while either is set would cancel on its first
     * tick; then replaces any old timer with one that counts down from timeRemaining and ticks
     * every 100 ms.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks come every 100 ms; at the start of a fresh session the countdown covers 10000 ms,
        // about 100 ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick leaves timeRemaining at the previous tick's
                // value, which a later start() resumes from.
                if (isPaused)
                {
                    cancel();
                } else if (isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds, so 9950 ms shows 9 and the final second
                    // shows 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    // Clears the "start" prompt once the countdown is visibly running.
                    textView2.setText("");
                    // Converts milliseconds to tenths: 6350 ms gives progress 63.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on live ticks, so paused or canceled ticks never overwrite the
                    // resume point.
                    timeRemaining = millisUntilFinished;
                }
            }

            // Runs when the countdown reaches its end; the guard keeps a paused or closed session
            // from moving on.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and spoken cue are each controlled by their own setting, both on when
                // the key has never been saved.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation, then finishAffinity finishes this
                // activity and those below it in the task that share its affinity, so going back
                // does not return to this countdown.
                Intent i = new Intent(Clase5Nivel2Entreno12.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        // The spoken start cue is queued right after the timer starts, so speech and countdown
        // begin together.
        countDownTimer.start();
        if(sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        isCanceled = true; finish();
        Intent intent = new Intent(this, C5ActN2.class);
        startActivity(intent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses banner activity while the screen is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner after the activity itself has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner, then sets isCanceled so a timer callback arriving after destruction
        // does nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Log tag used for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created on first layout by loadBanner and used by the lifecycle methods above.
     */
    private AdView adView;
    /**
     * Container whose measured width sets the banner width; its visibility depends on the
     * subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * Builds a new banner, clears the container so it never holds more than one ad view, sizes it
     * from the container width and starts an asynchronous load.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set after the view is added, using the container width measured once layout
        // has run.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units and asks the ads SDK
     * for an anchored adaptive banner size at that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the measured width in pixels; it is zero if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels when the container has no width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp: 1080 px at density 2.625 gives 411.4, truncated to
        // 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get Current Orientation Adaptive anchored banner with the width of the screen.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its listeners can call the activity's startActivity and preference helpers
     * directly.
     */
    public class DialogMenu {
        /**
         * The constructor builds, wires and shows the dialog, so creating an instance is the whole
         * call; the object itself is not kept.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only the content of dialog_menu
            // is drawn; setCancelable lets back or an outside tap dismiss it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            // The close icon only dismisses the dialog; the countdown stays paused until continue
            // is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The upgrade button is hidden only when the monthly flag is true; when the biyearly
            // or yearly flag is true nothing changes and it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            // Upgrade opens the subscription screen without dismissing the dialog.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            // Opens a public store developer page through ACTION_VIEW, letting the system choose
            // the handling app.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });
            // Shown last, after every button is wired, so no tap can reach an unset listener.
            dialog.show();
        }
    }
}

/*
 * Shows a day of a plan as fifteen exercise rows, each with a name, an animated image loaded
 * through Glide and a fixed "35" label, and a tap on any row opens a detail screen. A countdown
 * from timeRemaining (10 seconds at first), started only by the continue button, updates a
 * progress bar and a text view. Pause, share, settings, menu, row taps, closing and destruction
 * all stop it through the shared isPaused and isCanceled flags, which the timer checks on every
 * tick. If the countdown ends without being stopped, it plays a whistle and speaks the first
 * exercise name, each depending on a default-preference flag, and then launches M1. An adaptive
 * banner ad is shown unless a monthly subscription flag is stored in PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno1 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and row taps. The running timer reads it on its next
     * tick and cancels itself. Only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, row taps and onDestroy. It has the same effect on the timer as isPaused,
     * and it also makes onFinish return without moving on.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    private ProgressBar progressBar;
    /**
     * Milliseconds left on the countdown, starting at 10000. onTick overwrites it on every tick,
     * so a stopped countdown resumes from the last value seen. It is never reset, so a finished or
     * cancelled run leaves its last tick value here.
     */
    private long timeRemaining = 10000;
    private TextView textView;
    private TextView textView2;

    /**
     * Used only to log the ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Given to each new AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Separate from the default preferences read through sharedPref. Only the subscription
     * booleans are kept here.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never stored, so a user with no saved subscription is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit() writes synchronously, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image and texts for this day, taken from fixed resources.
        ImageView imageView = findViewById(R.id.image);imageView.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);titulo.setText(R.string.dia1);
        TextView desc = findViewById(R.id.desc);desc.setText(R.string.Desc_planes_10);
        // Row names come from the z-prefixed string resources. The same order is used for the gifs
        // and the detail extras below, so row 1 is z11, which is also the name spoken in onFinish.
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

        GifImageView gifView01 = findViewById(R.id.gif01);  Glide.with(this).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);  Glide.with(this).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);  Glide.with(this).load(Gifs.z78).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);  Glide.with(this).load(Gifs.z01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);  Glide.with(this).load(Gifs.z38).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);  Glide.with(this).load(Gifs.z73).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);  Glide.with(this).load(Gifs.z102).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);  Glide.with(this).load(Gifs.z37).into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);  Glide.with(this).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);  Glide.with(this).load(Gifs.z64).into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);  Glide.with(this).load(Gifs.z33).into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);  Glide.with(this).load(Gifs.z55).into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);  Glide.with(this).load(Gifs.z49).into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);  Glide.with(this).load(Gifs.z43).into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);  Glide.with(this).load(Gifs.z75).into(gifView15);

        // All fifteen rows get the same fixed label; nothing here computes it.
        TextView sec01= findViewById(R.id.secs01);sec01.setText("35");
        TextView sec02= findViewById(R.id.secs02);sec02.setText("35");
        TextView sec03= findViewById(R.id.secs03);sec03.setText("35");
        TextView sec04= findViewById(R.id.secs04);sec04.setText("35");
        TextView sec05= findViewById(R.id.secs05);sec05.setText("35");
        TextView sec06= findViewById(R.id.secs06);sec06.setText("35");
        TextView sec07= findViewById(R.id.secs07);sec07.setText("35");
        TextView sec08= findViewById(R.id.secs08);sec08.setText("35");
        TextView sec09= findViewById(R.id.secs09);sec09.setText("35");
        TextView sec10= findViewById(R.id.secs10);sec10.setText("35");
        TextView sec11= findViewById(R.id.secs11);sec11.setText("35");
        TextView sec12= findViewById(R.id.secs12);sec12.setText("35");
        TextView sec13= findViewById(R.id.secs13);sec13.setText("35");
        TextView sec14= findViewById(R.id.secs14);sec14.setText("35");
        TextView sec15= findViewById(R.id.secs15);sec15.setText("35");

        // each exercise row opens its detail screen
        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);
        // Each row's title, description and gif key are captured as finals so the anonymous click
        // listeners below can use them.
        final String titu01 = getString(R.string.z11); final String des01 = getString(R.string.Desc_z11); final String g01=Gifs.z11;
        final String titu02 = getString(R.string.z15); final String des02 = getString(R.string.Desc_z15); final String g02=Gifs.z15;
        final String titu03 = getString(R.string.z78); final String des03 = getString(R.string.Desc_z78); final String g03=Gifs.z78;
        final String titu04 = getString(R.string.z01); final String des04 = getString(R.string.Desc_z01); final String g04=Gifs.z01;
        final String titu05 = getString(R.string.z38); final String des05 = getString(R.string.Desc_z38); final String g05=Gifs.z38;
        final String titu06 = getString(R.string.z73); final String des06 = getString(R.string.Desc_z73); final String g06=Gifs.z73;
        final String titu07 = getString(R.string.z102); final String des07 = getString(R.string.Desc_z102); final String g07=Gifs.z102;
        final String titu08 = getString(R.string.z37); final String des08 = getString(R.string.Desc_z37); final String g08=Gifs.z37;
        final String titu09 = getString(R.string.z32); final String des09 = getString(R.string.Desc_z32); final String g09=Gifs.z32;
        final String titu10 = getString(R.string.z64); final String des10 = getString(R.string.Desc_z64); final String g10=Gifs.z64;
        final String titu11 = getString(R.string.z33); final String des11 = getString(R.string.Desc_z33); final String g11=Gifs.z33;
        final String titu12 = getString(R.string.z55); final String des12 = getString(R.string.Desc_z55); final String g12=Gifs.z55;
        final String titu13 = getString(R.string.z49); final String des13 = getString(R.string.Desc_z49); final String g13=Gifs.z49;
        final String titu14 = getString(R.string.z43); final String des14 = getString(R.string.Desc_z43); final String g14=Gifs.z43;
        final String titu15 = getString(R.string.z75); final String des15 = getString(R.string.Desc_z75); final String g15=Gifs.z75;
        // Both flags are set before leaving, so the countdown cancels on its next tick and
        // onFinish will not launch M1 behind the detail screen. On return the user must press
        // continue, which resumes from timeRemaining. Each listener differs only in its captured
        // strings and video extra.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu01); i.putExtra("desc", des01); i.putExtra("gif", g01); i.putExtra("video", "FgA3zq0ygXE");
            startActivity(i); }});
        layoutEjer02.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu02); i.putExtra("desc", des02); i.putExtra("gif", g02); i.putExtra("video", "SzlE8B9SV6U");
            startActivity(i); }});
        layoutEjer03.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu03); i.putExtra("desc", des03); i.putExtra("gif", g03); i.putExtra("video", "P4JLDGwpY1w");
            startActivity(i); }});
        layoutEjer04.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu04); i.putExtra("desc", des04); i.putExtra("gif", g04); i.putExtra("video", "qcRAk5ydfu0");
            startActivity(i); }});
        layoutEjer05.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu05); i.putExtra("desc", des05); i.putExtra("gif", g05); i.putExtra("video", "8XToAM3I8YE");
            startActivity(i); }});
        layoutEjer06.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu06); i.putExtra("desc", des06); i.putExtra("gif", g06); i.putExtra("video", "CfPpScpPQVc");
            startActivity(i); }});
        layoutEjer07.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu07); i.putExtra("desc", des07); i.putExtra("gif", g07); i.putExtra("video", "qWGC6RQJqGk");
            startActivity(i); }});
        layoutEjer08.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu08); i.putExtra("desc", des08); i.putExtra("gif", g08); i.putExtra("video", "rOmAC7jScvU");
            startActivity(i); }});
        layoutEjer09.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu09); i.putExtra("desc", des09); i.putExtra("gif", g09); i.putExtra("video", "PCZJbQdYpsI");
            startActivity(i); }});
        layoutEjer10.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu10); i.putExtra("desc", des10); i.putExtra("gif", g10); i.putExtra("video", "kJTcAzsC1Go");
            startActivity(i); }});
        layoutEjer11.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu11); i.putExtra("desc", des11); i.putExtra("gif", g11); i.putExtra("video", "R4repvKqAmw");
            startActivity(i); }});
        layoutEjer12.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu12); i.putExtra("desc", des12); i.putExtra("gif", g12); i.putExtra("video", "yadSyxuu0DA");
            startActivity(i); }});
        layoutEjer13.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu13); i.putExtra("desc", des13); i.putExtra("gif", g13); i.putExtra("video", "P7nsub4t6AE");
            startActivity(i); }});
        layoutEjer14.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu14); i.putExtra("desc", des14); i.putExtra("gif", g14); i.putExtra("video", "4h8Kr1iYGqs");
            startActivity(i); }});
        layoutEjer15.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){ isPaused = true ; isCanceled = true;
            Intent i = new Intent(Clase6Nivel1Entreno1.this, DetailActCls.class); i.putExtra("titulo", titu15); i.putExtra("desc", des15); i.putExtra("gif", g15); i.putExtra("video", "sFNgGBd9M7w");
            startActivity(i); }});

        // Logs the ads SDK version under TAG at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits on initialization before the banner
        // request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a test device id, so requests from that device are served test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. When it is true the container is removed from
        // layout, but the post below still runs.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {adContainerView.setVisibility(View.GONE); }
        else{ adContainerView.setVisibility(View.VISIBLE); }
        // Posting defers loadBanner until after layout, so getAdSize can usually read the
        // container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(); }});

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees flips its direction, so the falling progress values from
        // onTick empty it from the other side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start label until the first tick clears it.
        textView2.setText(R.string.start);
        // TTSManager is set up once here, and every spoken cue in this activity goes through its
        // initQueue.
        ttsManager = new TTSManager(); ttsManager.init(this);

        ImageView closeButton = findViewById(R.id.buttonClose); closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Setting isCanceled before finish() means a running countdown stops and its
                // onFinish returns instead of launching M1. The plan screen C6ActN1 is then opened
                // in place of this one.
                isCanceled = true;
                finish(); startActivity(new Intent(getApplicationContext(), C6ActN1.class));}});
        ImageView shareButton = findViewById(R.id.buttonShare); shareButton.setOnClickListener(new View.OnClickListener() {
            // Only pauses, so continue resumes from the same remaining time after the share
            // chooser closes.
            @Override public void onClick(View v) { isPaused = true ;
                Intent txtIntent = new Intent(Intent.ACTION_SEND); txtIntent.setType("text/plain");
                txtIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(txtIntent, "Share with")); }});
        ImageView menuButton = findViewById(R.id.buttonMenu); menuButton.setOnClickListener(new View.OnClickListener() {
            // Constructing DialogMenu builds and shows the dialog; no reference is kept.
            @Override public void onClick(View v) { isPaused = true; new DialogMenu(Clase6Nivel1Entreno1.this);}});

        ImageView btnEditar = findViewById(R.id.buttonEditar);
        btnEditar.setOnClickListener(new View.OnClickListener() {
            // Pauses before opening settings, so changed voice or whistle flags are read by the
            // next start() and its callbacks.
            @Override public void onClick(View v) { isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Holds the "voz" and "pito" flags. It must be assigned before any button can call
        // start(), which reads it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // start() works both as the first start and as resume, because it restarts from
        // timeRemaining.
        ImageView continuar = findViewById(R.id.continuar); continuar.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) { start();}});
        ImageView pausa = findViewById(R.id.pausa);pausa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Voice is on unless "voz" is stored as false. The spoken pause cue comes first,
                // and the timer then stops on its next tick through isPaused.
                if(sharedPref.getBoolean("voz", true)){ String text = getResources().getString(R.string.sn_pause); ttsManager.initQueue(text);}
                isPaused = true ; }});

        onNewIntent(getIntent());
    }

    private SharedPreferences sharedPref;

    // runs the countdown from the remaining time; on finish moves on to the first exercise
    private void start(){
        // Clearing both flags first lets the new timer's ticks run. Any earlier timer saw the
        // flags and stopped itself.
        isPaused = false; isCanceled = false;
        long millisInFuture = timeRemaining;
        // Cancelling the old timer keeps two timers from ticking at once and both writing
        // timeRemaining and the progress bar.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs for whatever was left, with 100 as its second argument. For example,
        // after a pause at 6400 ms it starts again at 6400, not 10000.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing is only seen here, so it takes effect on the next tick rather than at
                // once.
                if(isPaused || isCanceled) { cancel();
                } else { textView.setText("" + millisUntilFinished / 1000); textView2.setText("");
                    // Progress is tenths of a second: 10000 ms gives 100, and 5300 ms gives 53.
                    // timeRemaining is saved on every tick so a later start() resumes from here.
                    int progress = (int) (millisUntilFinished / 100); progressBar.setProgress(progress); timeRemaining = millisUntilFinished;
                } }
            public void onFinish() {
                // A timer that was paused or cancelled while its last tick was pending must not
                // move on to the exercise screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false.
                if(sharedPref.getBoolean("pito", true)){SoundPool.playWhistle(getApplicationContext());}
                // Speaks the z11 string, the name of the first row.
                if(sharedPref.getBoolean("voz", true)){ String text = getResources().getString(R.string.z11); ttsManager.initQueue(text);}
                progressBar.setProgress(0); Intent intent = new Intent(Clase6Nivel1Entreno1.this, M1.class);
                // overridePendingTransition(0, 0) removes the switch animation. finishAffinity()
                // then closes this activity and the activities below it in the task that share its
                // affinity, so back from M1 does not return here.
                startActivity(intent); overridePendingTransition(0, 0); finishAffinity();
            }
        }.start();
        // The start cue is queued right after the timer starts, and only when voice is enabled.
        if(sharedPref.getBoolean("voz", true)){ String text = getResources().getString(R.string.start2); ttsManager.initQueue(text); } }

    @Override
    public void onBackPressed() { isCanceled= true; finish(); startActivity(new Intent(this, C6ActN1.class)); }

    /**
     * An inner class, so it can read the subscription prefs and start activities through the
     * enclosing activity. All of its work happens in the constructor.
     */
    public class DialogMenu { DialogMenu(Context context) {
        final Dialog dialog = new Dialog(context);
        // The dialog can be dismissed by back or an outside tap, as well as by the close icon.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog.setCancelable(true);
        // The transparent window background lets the dialog_menu layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_menu);
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
        Button btnpro = dialog.findViewById(R.id.buttonPro);
        Button btnother = dialog.findViewById(R.id.buttonOtherApps);
        closeButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {dialog.dismiss();}});

        // Only the monthly flag changes the dialog, by hiding the upgrade button. The biyearly and
        // yearly checks leave it visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { btnpro.setVisibility(View.GONE);
        } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
        } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {}

        btnpro.setOnClickListener(new View.OnClickListener() {
            // Opens the subscription screen. The dialog is not dismissed first.
            @Override public void onClick(View v) { startActivity(new Intent(getApplicationContext(), SubsActivity.class)); }});
        btnother.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the developer's store page through a view intent.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                startActivity(browserIntent); }});
        dialog.show(); }}

    /**
     * Forwards pause, resume and destroy to the banner when one has been created. adView stays
     * null until the posted loadBanner runs.
     */
    @Override public void onPause() { if (adView != null) { adView.pause(); } super.onPause();}
    @Override public void onResume() { super.onResume(); if (adView != null) { adView.resume();}}
    /**
     * Setting isCanceled also stops a countdown that is still ticking, and keeps its onFinish from
     * launching M1 after this activity is gone.
     */
    @Override public void onDestroy() { if (adView != null) { adView.destroy(); } isCanceled = true; super.onDestroy(); }

    /**
     * Builds a fresh AdView on each call. removeAllViews drops any earlier banner from the
     * container before the new one is added and sized.
     */
    private void loadBanner() { adView = new AdView(this); adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews(); adContainerView.addView(adView); AdSize adSize = getAdSize(); adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build(); adView.loadAd(adRequest); }
    /**
     * Turns the container width into density-independent pixels for an anchored adaptive banner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay(); DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics); float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) { adWidthPixels = outMetrics.widthPixels; }
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth); }
}

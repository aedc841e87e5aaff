/*
 * Shows a fixed session of fifteen exercise rows, each with a name, an animated gif and 35
 * seconds, and runs a 10-second lead-in countdown that then opens MainActivity1. start() builds a
 * timer from timeRemaining, and each tick writes back to timeRemaining and to the progress bar and
 * timer texts. The isPaused and isCanceled flags are shared by the click handlers, the lifecycle
 * methods and the timer callbacks, and they are the only way the countdown is stopped. A boolean
 * per subscription id in PREF_FILE decides whether the banner container and the menu's upgrade
 * button are shown. The "voz" and "pito" switches in the default preferences gate the spoken cues
 * and the whistle. The banner can only be sized after layout, so loadBanner is posted to the
 * container rather than called directly.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno15 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate; start(), its timer's onFinish and the pause button hand
     * it text only when the "voz" preference is true, which is the default.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Set by the pause button and by every tap that leaves or covers this screen (a row, share,
     * menu, edit). The running timer reads it on its next tick and cancels, while timeRemaining
     * keeps its last value so start() can resume from there.
     */
    private boolean isPaused = false;
    /**
     * Set on close, back, row taps and onDestroy; besides stopping ticks it makes onFinish return
     * early, so MainActivity1 is not launched from a screen that is going away. start() clears
     * both flags.
     */
    private boolean isCanceled = false;
    /**
     * Kept only so start() can cancel the previous timer before building a new one, so a second
     * tap on continue does not leave the earlier timer ticking against the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in, starting at 10000 (10 s); onTick overwrites it each tick,
     * so after a pause at 6400 ms the next start() counts down from 6400.
     */
    private long timeRemaining = 10000;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first tick
     * blanks it.
     */
    private TextView textView, textView2;
    /**
     * Default shared preferences with the "voz" and "pito" switches; they are read at each use
     * rather than cached, so a changed value applies from the next read.
     */
    private SharedPreferences sharedPref;

    // Logcat tag
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until the posted loadBanner runs, which is why every lifecycle method checks it before
     * use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * A file separate from the default preferences held in sharedPref; it stores one boolean per
     * subscription id, and being public lets other classes open the same file.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context keeps the preferences object from
     * being tied to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any id never written, so with nothing stored the banner shows and the
     * upgrade button stays.
     */
    public boolean getSubscribeItemValueFromPref(String ITEM_SKU) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(ITEM_SKU, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its success result is discarded
     * here.
     */
    public void saveSubscribeItemValueToPref(String ITEM_SKU, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(ITEM_SKU, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not trigger the activity recreation that
        // would discard the timer and timeRemaining.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity_clase must contain every id looked up below; a missing one makes findViewById
        // return null and the following call throw.
        setContentView(R.layout.activity_clase);

        ((ImageView)findViewById(R.id.image)).setImageResource(R.drawable.clases_b_06);

        ((TextView)findViewById(R.id.titulo)).setText(R.string.dia30);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_clases_b_12);


        ((TextView)findViewById(R.id.text01)).setText(R.string.trx_01);
        ((TextView)findViewById(R.id.text02)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text03)).setText(R.string.trx_17);
        ((TextView)findViewById(R.id.text04)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text05)).setText(R.string.trx_20);
        ((TextView)findViewById(R.id.text06)).setText(R.string.trx_11);
        ((TextView)findViewById(R.id.text07)).setText(R.string.trx_15);
        ((TextView)findViewById(R.id.text08)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text09)).setText(R.string.trx_01);
        ((TextView)findViewById(R.id.text10)).setText(R.string.trx_03);
        ((TextView)findViewById(R.id.text11)).setText(R.string.trx_22);
        ((TextView)findViewById(R.id.text12)).setText(R.string.trx_04);
        ((TextView)findViewById(R.id.text13)).setText(R.string.trx_20);
        ((TextView)findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text15)).setText(R.string.trx_05);

        // Each gif is loaded by Glide from a Gifs constant in the same order as the text rows, so
        // gif01 and text01 show the same exercise. Some exercises repeat: trx_01 appears in rows 1
        // and 9, trx_02 in rows 2 and 8, trx_07 in rows 4 and 14, and trx_20 in rows 5 and 13.
        GifImageView gifImage01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gifImage01);
        GifImageView gifImage02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gifImage02);
        GifImageView gifImage03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gifImage03);
        GifImageView gifImage04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gifImage04);
        GifImageView gifImage05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gifImage05);
        GifImageView gifImage06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gifImage06);
        GifImageView gifImage07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gifImage07);
        GifImageView gifImage08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gifImage08);
        GifImageView gifImage09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gifImage09);
        GifImageView gifImage10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gifImage10);
        GifImageView gifImage11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gifImage11);
        GifImageView gifImage12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gifImage12);
        GifImageView gifImage13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gifImage13);
        GifImageView gifImage14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gifImage14);
        GifImageView gifImage15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gifImage15);


        ((TextView)findViewById(R.id.secs01)).setText("35");
        ((TextView)findViewById(R.id.secs02)).setText("35");
        ((TextView)findViewById(R.id.secs03)).setText("35");
        ((TextView)findViewById(R.id.secs04)).setText("35");
        ((TextView)findViewById(R.id.secs05)).setText("35");
        ((TextView)findViewById(R.id.secs06)).setText("35");
        ((TextView)findViewById(R.id.secs07)).setText("35");
        ((TextView)findViewById(R.id.secs08)).setText("35");
        ((TextView)findViewById(R.id.secs09)).setText("35");
        ((TextView)findViewById(R.id.secs10)).setText("35");
        ((TextView)findViewById(R.id.secs11)).setText("35");
        ((TextView)findViewById(R.id.secs12)).setText("35");
        ((TextView)findViewById(R.id.secs13)).setText("35");
        ((TextView)findViewById(R.id.secs14)).setText("35");
        ((TextView)findViewById(R.id.secs15)).setText("35");

        // The whole row layout, not just its text or gif, is the tap target for that exercise's
        // detail page.
        LinearLayout layout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // For each row the title and description come from the same string resource, and g holds
        // the Gifs constant. These locals are effectively final, which is what lets the click
        // listeners below capture them.
        String titu01 = getString(R.string.trx_01);
        String des01 = getString(R.string.trx_01);
        String g01 = Gifs.trx_01;
        String titu02 = getString(R.string.trx_02);
        String des02 = getString(R.string.trx_02);
        String g02 = Gifs.trx_02;
        String titu03 = getString(R.string.trx_17);
        String des03 = getString(R.string.trx_17);
        String g03 = Gifs.trx_17;
        String titu04 = getString(R.string.trx_07);
        String des04 = getString(R.string.trx_07);
        String g04 = Gifs.trx_07;
        String titu05 = getString(R.string.trx_20);
        String des05 = getString(R.string.trx_20);
        String g05 = Gifs.trx_20;
        String titu06 = getString(R.string.trx_11);
        String des06 = getString(R.string.trx_11);
        String g06 = Gifs.trx_11;
        String titu07 = getString(R.string.trx_15);
        String des07 = getString(R.string.trx_15);
        String g07 = Gifs.trx_15;
        String titu08 = getString(R.string.trx_02);
        String des08 = getString(R.string.trx_02);
        String g08 = Gifs.trx_02;
        String titu09 = getString(R.string.trx_01);
        String des09 = getString(R.string.trx_01);
        String g09 = Gifs.trx_01;
        String titu10 = getString(R.string.trx_03);
        String des10 = getString(R.string.trx_03);
        String g10 = Gifs.trx_03;
        String titu11 = getString(R.string.trx_22);
        String des11 = getString(R.string.trx_22);
        String g11 = Gifs.trx_22;
        String titu12 = getString(R.string.trx_04);
        String des12 = getString(R.string.trx_04);
        String g12 = Gifs.trx_04;
        String titu13 = getString(R.string.trx_20);
        String des13 = getString(R.string.trx_20);
        String g13 = Gifs.trx_20;
        String titu14 = getString(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 = Gifs.trx_07;
        String titu15 = getString(R.string.trx_05);
        String des15 = getString(R.string.trx_05);
        String g15 = Gifs.trx_05;

        // Each row handler sets both flags before leaving, so a running countdown stops on its
        // next tick and cannot launch MainActivity1 while the detail page is open. Coming back
        // does not restart it, because onResume never calls start(), so the user has to tap
        // continue.
        layout01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                // DetailActCls receives the row's values under the keys "titulo", "desc", "gif"
                // and "video"; a repeated exercise passes the same video id, as rows 1 and 9 do.
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });

        layout02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "bbwHnc35guY");
                startActivity(i);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "66fminpAxmw");
                startActivity(i);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "llKOsz8iqDg");
                startActivity(i);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "66fminpAxmw");
                startActivity(i);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }
        });

        layout15.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel1Entreno15.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });



        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner request is made later from the posted
        // runnable, not from here.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The request configuration is set before any ad request is made, so it already applies to
        // the first banner load.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only a stored true for the monthly id hides the container; any other state, including
        // nothing stored, shows it.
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
                // Posting queues loadBanner until after the current layout pass, so getAdSize can
                // read a real container width; the runnable is posted whatever visibility was
                // chosen above.
                loadBanner();
            }
        });

        progressBar =findViewById(R.id.progressBar);
        // The 180-degree rotation mirrors the bar, so as progress falls from 100 toward 0 it
        // empties from the opposite end to an unrotated bar.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // init takes the activity as its context and must run before any initQueue call.
        ttsManager.init(this);

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before finish keeps a running countdown from reaching onFinish and
                // opening MainActivity1 after the user has left; the level list is then opened
                // explicitly instead of relying on the back stack.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only pauses and does not cancel, so the countdown halts at its next tick
                // and resumes from timeRemaining when continue is tapped.
                isPaused = true;
                // Create the text message with a string
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno15.this);
            }
        });

        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Because sharedPref is read on each use, any change to the default preferences
                // made from that screen applies at the next cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned after the listeners are attached but still inside onCreate, before any click or
        // timer callback can run, so those callbacks never see it null.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase6Nivel1Entreno15.this);

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button both starts and resumes, since start() rebuilds the timer from
                // timeRemaining each time.
                start();
            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken cue is queued before the flag is set, and the timer runs on until its
                // next tick reads isPaused.
                if (sharedPref.getBoolean("voz", true)){
                    String Text01 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(Text01);
                }
                isPaused = true;
            }
        });

        // Called last, so anything handled from the launch intent finds all views, listeners and
        // preferences already in place.
        onNewIntent(getIntent());
    }

    private void start() {
        isPaused = false;
        isCanceled = false;
        // Each call builds a fresh timer from timeRemaining, so a pause followed by continue
        // resumes from the last tick's value rather than from 10 s. The flags are read in
        // onTick, so a pause or cancel takes effect at the next 100 ms tick and not at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or cancelled timer stops itself here, and timeRemaining keeps the
                // previous tick's value for the next start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows "9" and 950 ms shows "0", and
                    // the display reads 0 during the final second. Progress is in tenths of a
                    // second, so 6400 ms gives 64.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause, a cancel or onDestroy, so
                // leaving the screen never jumps into the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays if "pito" is true. The voice then speaks the trx_01 string,
                // which is also row 1's title, naming the first exercise as the workout opens.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String Text02 = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(Text02);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel1Entreno15.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so back from MainActivity1 does not return here;
                // overridePendingTransition(0, 0) makes the switch without animation.
                finishAffinity();

            }
        }.start();
        // The start cue is queued after the timer is running, on every call including a resume
        // after a pause.
        if (sharedPref.getBoolean("voz", true)){
            String Text00 = getResources().getString(R.string.start2);
            ttsManager.initQueue(Text00);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, finish, then open the level
        // list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }

    @Override
    public void onPause() {
        // adView is still null if the activity pauses before the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Resume the adView.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Destroy the adView.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // With the flag set, a tick or finish that arrives after destruction cancels or returns
        // instead of touching views or starting MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }


    //**************************************************************************************************
    //*************************************  Start Admob***************************************************
    //**************************************************************************************************
    private void loadBanner() {
        // Each call makes a new AdView, and removeAllViews drops any earlier one, so the container
        // holds at most one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is added, but it comes from the container's own
        // width, not from the new AdView.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // The request carries no extra options; the unit id and size set above decide what is
        // fetched.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The density converts pixels to dp, the unit the adaptive size call expects.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been laid out yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // A 1080 px container at density 2.75 gives 392.7, and the int cast truncates it to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that width in the current orientation; the
        // ads library chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //**************************************************************************************************
    //*************************************  Finish Admob***************************************************
    //**************************************************************************************************

    public class DialogMenu {
        /**
         * An inner non-static class, so it can call the outer activity's preference helper and
         * startActivity. All the work is done in the constructor, which ends by showing the
         * dialog.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or a tap outside dismiss it, as well as the close button.
            dialog.setCancelable(true);
            // The transparent window background keeps the dialog's default frame from showing
            // around dialog_menu.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Hide the upgrade button for monthly subscribers
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // When the monthly flag is not set, the button keeps the visibility it has in the
                // layout.
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SubsActivity from the application context without dismissing the
                    // dialog, which stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system choose which installed app
                    // opens the page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}

/*
 * Shows the preview screen for one suspension workout and runs a short pre-start countdown into
 * the first exercise screen. onCreate fills fifteen exercise rows with labels, GIFs and fixed "40"
 * captions, and makes each row open DetailActCls. It also sets up a banner ad that is hidden for
 * monthly subscribers, the text-to-speech helper and the toolbar buttons. The countdown only
 * starts when the continue button calls start(). The isPaused and isCanceled flags are shared by
 * the row clicks, the toolbar buttons, the lifecycle callbacks and the timer callbacks, and the
 * timer checks them on every tick and at finish. timeRemaining carries the last recorded time so a
 * paused countdown resumes where it stopped rather than from ten seconds.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Activity for one workout's preview and countdown; the inner DialogMenu is non-static so it can
 * use this activity's preferences and startActivity.
 */
public class Clase6Nivel2Entreno6 extends AppCompatActivity {

    /**
     * Opens the PREF_FILE store in private mode (0 is MODE_PRIVATE), which holds the subscription
     * flags rather than the user's audio settings.
     */
    private SharedPreferences getPreferenceObject()
    {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on every call, so nothing written through it is stored until that same
     * editor is committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribe)
    {
        return getPreferenceObject().getBoolean(subscribe, false);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * ignored.
     */
    public void saveSubscribeItemValueToPref(String subscribeId, boolean value)
    {
        getPreferenceEditObject().putBoolean(subscribeId, value).commit();
    }
    /**
     * Name of the subscription preferences file; the voice and whistle switches live separately in
     * the default preferences held by sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // Log tag
    private static final String TAG = "MyActivity";

    // Ad Unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The ad container.
    private FrameLayout adContainerView;

    // The ad view.
    private AdView adView;
    /**
     * textView shows the whole seconds left; textView2 shows the start prompt and is cleared once
     * the countdown ticks.
     */
    private TextView textView, textView2;
    private ProgressBar progressBar;

    /**
     * Created and initialised in onCreate, then used for every spoken cue: pause, start and the
     * first exercise name.
     */
    private TTSManager ttsManager = null;

    /**
     * Default shared preferences, read at each use for "voz" (voice) and "pito" (whistle), both
     * treated as on when unset, so changes made in settings take effect without recreating this
     * screen.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by pause, share, menu, settings and row taps; onTick and onFinish both check it, and
     * only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves via close, back, a row tap or destruction, so a timer that is still
     * alive neither updates views nor navigates.
     */
    private boolean isCanceled = false;
    /**
     * Holds the current countdown so start() can cancel it before creating a replacement.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts at 10000 ms and is overwritten on every live tick; it is never reset, so after a
     * pause start() continues from the last value recorded.
     */
    private long timeRemaining = 10000; // counter in
    // milliseconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set Orientation Portrait only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The shared class layout supplies every view id looked up below; this workout only sets
        // the content.
        setContentView(R.layout.activity_clase);

        // Header image, title and description for this workout.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia11);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12);
        // The fifteen row labels in workout order; row n's label, GIF, layout, extras and video id
        // below must stay aligned by index, and some exercises repeat (rows 1 and 9, 2 and 8, 4
        // and 14, 5 and 13).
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

        // Glide loads each animated source from the Gifs constants into its row, in the same order
        // as the labels above.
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

        // Each row's duration caption is fixed text; it is display only and does not drive any
        // timer in this activity.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        // Each row container is the click target that opens that exercise's detail screen.
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);

        // Per-row strings are held in effectively final locals so the anonymous click listeners
        // below can capture them.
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

        // Each row listener sets both flags before opening the detail screen, so a running
        // countdown stops; nothing clears them on return, so the user must tap continue to resume.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The "video" extra is passed to DetailActCls verbatim as a string; it is
                // interpreted only by that activity.
                i.putExtra("video","zo6UENcKIsg");
                startActivity(i);
            }// onClick
        });//layout01

        // Same pattern as row one; only the captured strings and the video id change from row to
        // row.
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video","S8EtXsz4uhk");
                startActivity(i);
            }// onClick
        });//layout02

        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video","bbwHnc35guY");
                startActivity(i);
            }// onClick
        });//layout03

        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video","s-ImSgX1Fl4");
                startActivity(i);
            }// onClick
        });//layout04

        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video","66fminpAxmw");
                startActivity(i);
            }// onClick
        });//layout05

        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video","Fk57kheTfgQ");
                startActivity(i);
            }// onClick
        });//layout06

        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video","1vX7DHlMyOo");
                startActivity(i);
            }// onClick
        });//layout07

        // Row eight repeats row two's exercise, so it sends the same strings and the same video id
        // as row two.
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video","S8EtXsz4uhk");
                startActivity(i);
            }// onClick
        });//layout08

        // Row nine repeats row one's exercise and extras.
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video","zo6UENcKIsg");
                startActivity(i);
            }// onClick
        });//layout09

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video","71elshiqis0");
                startActivity(i);
            }// onClick
        });//layout10

        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video","llKOsz8iqDg");
                startActivity(i);
            }// onClick
        });//layout11

        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video","YydaGr2-88o");
                startActivity(i);
            }// onClick
        });//layout12

        // Row thirteen repeats row five, and row fourteen below repeats row four.
        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video","66fminpAxmw");
                startActivity(i);
            }// onClick
        });//layout13

        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video","s-ImSgX1Fl4");
                startActivity(i);
            }// onClick
        });//layout14

        // Last row; its index must match text15, gif15 and layoutEjer15.
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused =true;
                isCanceled =true;
                Intent i = new Intent(Clase6Nivel2Entreno6.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video","Le_HtGd7_SU");
                startActivity(i);
            }// onClick
        });//layout15

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The test device configuration is applied here, before loadBanner builds any ad request.
        List<String> testDeviceIds = Arrays.asList(new String[]{"ABCDEF012345"});
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag controls ad visibility here; the other subscription
        // ids are not consulted on this path.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Hide the ads for subscribed users.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Step 1 - Create an AdView and set the ad unit ID on it.
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Posting defers loadBanner until after the container's layout pass, so
                    // getAdSize can read a real width instead of zero.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so as progress falls it drains from the
        // opposite side.
        progressBar.setRotation(180);
        // Text
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Prompt shown until the first live tick of the countdown replaces it with an empty
        // string.
        textView2.setText(R.string.start);

        // The helper is initialised with this activity as its context before any button can queue
        // speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels first so a running countdown cannot navigate away, then closes this
                // screen and opens the level list.
                isCanceled =true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }// onClick
        });// buttonClose

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Sharing only pauses the countdown; it is not canceled, so continue resumes it
                // afterwards.
                isPaused =true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // Wraps the plain-text send intent in a chooser so the user picks the target app
                // each time.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }// onClick
        });// buttonShare

        ImageView myButtonMenu = findViewById(R.id.buttonMenu);
        myButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the menu pauses the countdown; DialogMenu shows itself from its
                // constructor, so no reference is kept.
                isPaused = true;
                new DialogMenu(Clase6Nivel2Entreno6.this);
            }// onClick
        });// myButtonMenu

        ImageView buttonEditar = findViewById(R.id.buttonEditar);

        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before opening settings means voice or whistle changes apply when the
                // user returns and resumes.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }// onClick
        });// buttonEditar

        // Read later by the pause button and the timer callbacks for the voice and whistle
        // switches.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Used both for the first start and for resuming after any pause or cancel, since
                // start() clears both flags.
                start();
            }// onClick
        });// buttonContinuar

        ImageView myButtonPausa = findViewById(R.id.pausa);
        myButtonPausa.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Announces the pause only when voice is enabled (default on); the pause itself
                // happens in every case.
                if (sharedPref.getBoolean("voz", true)){
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }

                isPaused = true;
            }// onClick
        });// myButtonPausa

        this.onNewIntent(getIntent());
    }// onCreate

    /**
     * Clears both flags, replaces any existing timer with one that counts down from timeRemaining
     * in 100 ms steps, then speaks the start cue. Calling it again after a pause resumes from the
     * last recorded tick.
     */
    private void start(){
        this.isPaused = false;
        isCanceled =false;
        long timeleft = timeRemaining; // get last time of the periode
        // Cancelling the old timer prevents two timers from ticking at once and both writing
        // timeRemaining and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeleft, 100 /* timer interval */) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are polled on every tick; the tick that sees them set does not record
                // time, so a resume restarts from the previous tick's value.
                if (isPaused || isCanceled) {
                    cancel();
                }
                else {
                    // Display timer count in textview
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Update progress bar for each tick
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // for time left
                    timeRemaining = millisUntilFinished;
                }
            }// onTick

            @Override
            public void onFinish() {
                // Guards against the timer finishing after the user paused or left, so no sound
                // plays and no navigation happens.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" setting is explicitly off.
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise, the same string as row one's label.
                    String primer_movimiento = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(primer_movimiento);
                }	progressBar.setProgress(0);
                // Proceed to the next activity.
                Intent intent = new Intent(Clase6Nivel2Entreno6.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so back
                // from the exercise screen does not return here.
                finishAffinity();
            }// onFinish
        }.start();
        // Spoken on every call to start(), including resumes, because it sits outside the timer
        // callbacks.
        if (sharedPref.getBoolean("voz", true)) {
            String mover_movimiento = getResources().getString(R.string.start2);
            ttsManager.initQueue(mover_movimiento);
        }
    }
    /**
     * Back mirrors the close button: cancel the countdown, finish and return to the level list.
     */
    @Override
    public void onBackPressed() {
        isCanceled =true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner while this screen is hidden; adView stays null until the posted
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Only the ad is resumed here; the countdown stays paused until the user taps continue.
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
        // Marks the countdown canceled so any timer callback arriving after destruction does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView and replaces any existing child of the container before sizing and
     * loading it, so repeated calls leave only one banner.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view has been added, from the container's measured width.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();


        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units: a 1080 px container
     * at density 2.75 gives (int)(1080 / 2.75) = 392 dp for the adaptive banner.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Constructing this class builds and shows the menu dialog; it uses the outer activity's
     * preferences and startActivity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            //Dialog
            final Dialog dialog = new Dialog(context);
            //quitar borde y titulo de dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //establecer cancelable en dialog
            dialog.setCancelable(true);
            //hacer transparente el fondo del dialog
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //inflar layout
            dialog.setContentView(R.layout.dialog_menu);

            // Close, upgrade and other-apps controls from the dialog_menu layout.
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button otherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Close only dismisses the dialog; the countdown stays paused until continue is
            // tapped.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }// onClick
            });// close

            // The upgrade button is hidden only when the monthly flag is true; in every other case
            // it stays visible.
            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            } else {
                pro.setVisibility(View.GONE);
            }

            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the outer activity, leaving the dialog
                    // open underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }// onClick
            });// pro

            otherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system open the store's developer
                    // page in whichever app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }// onClick
            });// otherApps

            // The dialog is cancelable, so tapping outside it or pressing back dismisses it as
            // well.
            dialog.show();
        }// DialogMenu
    }// DialogMenu

}

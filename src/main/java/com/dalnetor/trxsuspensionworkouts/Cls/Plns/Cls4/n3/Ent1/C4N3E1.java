/*
 * Runs one day of a suspension-workout plan: it lists fifteen exercises, each with a title, a
 * Glide-loaded GIF and a fixed "45" label, and runs a ten-second countdown that the user starts,
 * pauses and resumes. The countdown and all click listeners share the isPaused and isCanceled
 * flags and the timeRemaining field; any listener that leaves or pauses the screen sets a flag,
 * and the timer cancels itself on its next tick. When the countdown reaches zero, it plays the
 * cues enabled in settings and opens M1. A banner ad is loaded into a container that is hidden for
 * monthly subscribers, and a menu dialog offers the subscription screen and a store page.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N3E1 extends AppCompatActivity {


    /**
     * Created and initialised in onCreate, then used by the pause button, start() and onFinish to
     * speak prompts; it is null until onCreate runs.
     */
    private TTSManager ttsManager = null;

    /**
     * textView shows the whole seconds left, and textView2 shows the start prompt until the first
     * tick clears it.
     */
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Name of the private preferences file that holds subscription flags; it is separate from the
     * default preferences in sharedPref, which hold the "voz" and "pito" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Set by pause, share, menu, edit and row taps; the timer checks it on every tick and cancels
     * itself, keeping timeRemaining for the next start().
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left or destroyed; the timer treats it like isPaused, and onFinish
     * skips the cues and navigation while either flag is set.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds the next start() counts down from; it begins at 10000 and is overwritten on
     * each running tick, so resuming continues from the last shown value.
     */
    private long timeRemaining = 10000;
    /**
     * Only one timer instance is kept; start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default preferences, read on every use rather than cached, so changes made in
     * UserSettingsActivity apply at the next prompt without restarting this screen.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    /**
     * The container view where the ad banner will be displayed.
     */
    private FrameLayout adContainerView;

    /**
     * The banner ad view.
     */
    private AdView adView;

    /**
     * Determine the screen width to use the ideal ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Fills the metrics with the display size in physical pixels and its density factor.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container's width in pixels, which stays 0 until the view has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives 392
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner whose height fits that width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the preferences object
     * does not hold on to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been stored, so users without a saved flag are treated
     * as non-subscribers.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and restart the
        // countdown state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_04);

        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia1);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_10);

        ((TextView) findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z75);

        // Each GIF view gets the Gifs entry with the same key as the title string in the matching
        // textNN row; Glide ties the loads to this activity's lifecycle.
        GifImageView pGif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(pGif01);
        GifImageView pGif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(pGif02);
        GifImageView pGif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(pGif03);
        GifImageView pGif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(pGif04);
        GifImageView pGif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(pGif05);
        GifImageView pGif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(pGif06);
        GifImageView pGif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(pGif07);
        GifImageView pGif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(pGif08);
        GifImageView pGif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(pGif09);
        GifImageView pGif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z64)
                .into(pGif10);
        GifImageView pGif11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z33)
                .into(pGif11);
        GifImageView pGif12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z55)
                .into(pGif12);
        GifImageView pGif13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z49)
                .into(pGif13);
        GifImageView pGif14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z43)
                .into(pGif14);
        GifImageView pGif15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z75)
                .into(pGif15);

        ((TextView) findViewById(R.id.secs01)).setText("45");
        ((TextView) findViewById(R.id.secs02)).setText("45");
        ((TextView) findViewById(R.id.secs03)).setText("45");
        ((TextView) findViewById(R.id.secs04)).setText("45");
        ((TextView) findViewById(R.id.secs05)).setText("45");
        ((TextView) findViewById(R.id.secs06)).setText("45");
        ((TextView) findViewById(R.id.secs07)).setText("45");
        ((TextView) findViewById(R.id.secs08)).setText("45");
        ((TextView) findViewById(R.id.secs09)).setText("45");
        ((TextView) findViewById(R.id.secs10)).setText("45");
        ((TextView) findViewById(R.id.secs11)).setText("45");
        ((TextView) findViewById(R.id.secs12)).setText("45");
        ((TextView) findViewById(R.id.secs13)).setText("45");
        ((TextView) findViewById(R.id.secs14)).setText("45");
        ((TextView) findViewById(R.id.secs15)).setText("45");

        // Each row layout is the tap target that opens that exercise's detail screen.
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

        // Title, description and GIF for each row are resolved once and held in final locals so
        // that the anonymous click listeners below can capture them.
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

        // Every row listener follows this pattern with its own title, description, GIF and video
        // string.
        layout01.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                // Setting both flags stops a running countdown on its next tick, so time does not
                // run on while the detail screen is open; the user must press continue to resume.
                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the extras under the keys "titulo", "desc", "gif" and
                // "video".
                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu01);
                pIntent.putExtra("desc", des01);
                pIntent.putExtra("gif", g01);
                pIntent.putExtra("video", "FgA3zq0ygXE");
                startActivity(pIntent);
            }
        });

        layout02.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu02);
                pIntent.putExtra("desc", des02);
                pIntent.putExtra("gif", g02);
                pIntent.putExtra("video", "SzlE8B9SV6U");
                startActivity(pIntent);
            }
        });

        layout03.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu03);
                pIntent.putExtra("desc", des03);
                pIntent.putExtra("gif", g03);
                pIntent.putExtra("video", "P4JLDGwpY1w");
                startActivity(pIntent);
            }
        });

        layout04.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu04);
                pIntent.putExtra("desc", des04);
                pIntent.putExtra("gif", g04);
                pIntent.putExtra("video", "qcRAk5ydfu0");
                startActivity(pIntent);
            }
        });

        layout05.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu05);
                pIntent.putExtra("desc", des05);
                pIntent.putExtra("gif", g05);
                pIntent.putExtra("video", "8XToAM3I8YE");
                startActivity(pIntent);
            }
        });

        layout06.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu06);
                pIntent.putExtra("desc", des06);
                pIntent.putExtra("gif", g06);
                pIntent.putExtra("video", "CfPpScpPQVc");
                startActivity(pIntent);
            }
        });

        layout07.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu07);
                pIntent.putExtra("desc", des07);
                pIntent.putExtra("gif", g07);
                pIntent.putExtra("video", "qWGC6RQJqGk");
                startActivity(pIntent);
            }
        });

        layout08.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu08);
                pIntent.putExtra("desc", des08);
                pIntent.putExtra("gif", g08);
                pIntent.putExtra("video", "rOmAC7jScvU");
                startActivity(pIntent);
            }
        });

        layout09.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu09);
                pIntent.putExtra("desc", des09);
                pIntent.putExtra("gif", g09);
                pIntent.putExtra("video", "PCZJbQdYpsI");
                startActivity(pIntent);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu10);
                pIntent.putExtra("desc", des10);
                pIntent.putExtra("gif", g10);
                pIntent.putExtra("video", "kJTcAzsC1Go");
                startActivity(pIntent);
            }
        });


        layout11.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu11);
                pIntent.putExtra("desc", des11);
                pIntent.putExtra("gif", g11);
                pIntent.putExtra("video", "R4repvKqAmw");
                startActivity(pIntent);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu12);
                pIntent.putExtra("desc", des12);
                pIntent.putExtra("gif", g12);
                pIntent.putExtra("video", "yadSyxuu0DA");
                startActivity(pIntent);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu13);
                pIntent.putExtra("desc", des13);
                pIntent.putExtra("gif", g13);
                pIntent.putExtra("video", "P7nsub4t6AE");
                startActivity(pIntent);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu14);
                pIntent.putExtra("desc", des14);
                pIntent.putExtra("gif", g14);
                pIntent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(pIntent);
            }
        });

        // The last row uses the same pattern; the fifteen listeners are independent and share only
        // the two flags.
        layout15.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                isPaused = true;
                isCanceled = true;

                Intent pIntent = new Intent(C4N3E1.this, DetailActCls.class);
                pIntent.putExtra("titulo", titu15);
                pIntent.putExtra("desc", des15);
                pIntent.putExtra("gif", g15);
                pIntent.putExtra("video", "sFNgGBd9M7w");
                startActivity(pIntent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK; the completion callback is empty, so the banner load does not wait
        // for initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Later ad requests, including the banner built in loadBanner, use this configuration.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, so other subscription ids still show the
        // container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout; it runs whether or not the container was
        // hidden, and a GONE container keeps width 0, so getAdSize falls back to the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotates the bar half a turn, so it is drawn mirrored.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Until the first tick, the seconds field stays as laid out and this field shows the start
        // prompt.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView imageButton = (ImageView) findViewById(R.id.buttonClose);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                // Finishes this screen and starts C4ActN3 in its place; isCanceled keeps any
                // pending tick or finish from updating views or navigating.
                startActivity(new Intent(getApplicationContext(), C4ActN3.class));
            }
        });

        ImageView imageButton2 = (ImageView) findViewById(R.id.buttonShare);
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; returning from the share chooser leaves the countdown stopped until
                // continue is tapped.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView imageButton4 = (ImageView) findViewById(R.id.buttonMenu);
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the created object is not
                // kept.
                new DialogMenu(C4N3E1.this);
            }
        });

        ImageView button = (ImageView) findViewById(R.id.buttonEditar);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown stays paused while settings are edited; new sound settings take
                // effect at the next prompt because sharedPref is read each time.
                isPaused = true;
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView imageButton6 = (ImageView) findViewById(R.id.continuar);
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue both starts and resumes: start() counts down from timeRemaining, which
                // is 10000 on first use.
                start();
            }
        });

        ImageView imageButton7 = (ImageView) findViewById(R.id.pausa);
        imageButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "voz" setting defaults to true when unset, so the spoken pause prompt plays
                // unless the user turned it off.
                if (sharedPref.getBoolean("voz", true)) {
                    String msg = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(msg);
                }

                // The flag is set after queuing the prompt; the timer stops at its next tick, at
                // most about 100 ms later.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and begins a new countdown from timeRemaining; the order matters, because
     * a flag left set would make the new timer cancel itself on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long duration = timeRemaining;

        // Cancelling the old timer keeps a double tap on continue from running two timers that
        // would both update the views and both open M1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 100 ms, so the display and timeRemaining stay within about a tenth of a
        // second of the real time left.
        countDownTimer = new CountDownTimer(duration, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: with 7350 ms left, the field shows "7".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // One progress unit per 100 ms: 7350 ms gives 73, and a fresh 10000 ms run
                    // starts at 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only while running, so after a pause the next start() resumes from the
                    // last value shown, e.g. 6400 ms, which displays "6".
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or cancelled state stops this timer here; the instance is kept in
                    // countDownTimer and replaced by the next start().
                    cancel();
                }
            }

            public void onFinish() {
                // Skips the whistle, speech and navigation if the screen was paused or left just
                // as the time ran out.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" setting, which defaults to true, gates the SoundPool.playWhistle
                // call.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's title, the same string as row one, before
                    // moving to the next screen.
                    String msg = getResources().getString(R.string.z11);
                    ttsManager.initQueue(msg);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(C4N3E1.this, M1.class);
                // The transition animation is disabled, and finishAffinity then finishes this
                // activity and those below it in the task that share its affinity, so the
                // just-started M1 screen remains.
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        // The spoken start prompt is queued after the timer starts, so speech does not delay the
        // countdown.
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            String msg = getResources().getString(R.string.start2);
            ttsManager.initQueue(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // The back button behaves like the close button: the flag stops the timer, and C4ActN3
        // replaces this screen instead of the previous one coming back.
        isCanceled = true;

        finish();
        startActivity(new Intent(this, C4ActN3.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle hook checks for
        // null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume, mirroring onPause, which pauses it before
        // calling super.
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
        // Marks the screen cancelled, so any tick still delivered after destruction cancels the
        // timer instead of touching views or opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Show a banner ad in the adContainerView. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // removeAllViews clears any previous child, so a repeated call leaves one banner rather
        // than stacked ones.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd; getAdSize reads the container width, so this depends
        // on running after layout.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and preference helpers
     * directly; the dialog's lifetime is bound to the context passed in.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap closes the dialog as well as the close icon
            // does; the countdown stays paused either way.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout supply its own visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button vButtonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button vButtonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only monthly subscribers lose the upgrade button; the other subscription branches
            // leave the dialog unchanged.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                vButtonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // Opens SubsActivity from the application context; the dialog stays open underneath.
            vButtonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            vButtonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            // Shown at the end of the constructor, after all views and listeners are in place.
            dialog.show();
        }
    }
}

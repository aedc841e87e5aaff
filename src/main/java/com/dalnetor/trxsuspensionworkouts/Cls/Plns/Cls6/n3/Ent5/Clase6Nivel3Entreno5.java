/*
 * Runs one workout screen: it lists fifteen exercise rows, each with a title, an animated preview
 * loaded through Glide and a fixed "45" label, and tapping a row opens DetailActCls with that
 * exercise's title, description, gif and video id. A countdown, started from the start button,
 * updates the timer text and a rotated progress bar; when it finishes it can play a whistle and
 * speak the first exercise title, then opens M1 and clears the task. The countdown callbacks and
 * the row, close, share, menu, settings and pause handlers share the isPaused and isCanceled
 * flags, and setting either one stops the countdown at its next tick. A banner ad is created after
 * the container is laid out. The container is hidden when the monthly subscription flag in
 * PREF_FILE is true, and the lifecycle overrides pause, resume and destroy the banner.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno5 extends AppCompatActivity {
    /**
     * Name of the private preferences file that holds subscription flags keyed by SKU id; mode 0
     * passed below is MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Created and initialised in onCreate; spoken cues are queued through it only when the "voz"
     * preference is true, which is the default when the key was never saved.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Both flags are read on every tick and in onFinish: either one being true makes the running
     * timer cancel itself and makes onFinish return before any sound or navigation; start() clears
     * both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, initially 10000 (ten seconds); every running tick
     * overwrites it, so a later start() resumes from the last value, e.g. a pause at 6300 makes
     * the next timer run 6300 ms.
     */
    private long timeRemaining = 10000;

    /**
     * Default shared preferences holding the "voz" and "pito" toggles, kept apart from the
     * PREF_FILE store; assigned in onCreate and read live, so settings changes apply at the next
     * read.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the PREF_FILE store through the application context, so the store does not hold a
     * reference to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a fresh editor; nothing is written until commit is called on it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any SKU id that was never saved, so a user with no stored purchase is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String skuId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(skuId, false);
    }

    /**
     * commit writes synchronously before returning, unlike apply; its boolean result is not read
     * here.
     */
    public void saveSubscribeItemValueToPref(String skuId, boolean pref_value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(skuId, pref_value).commit();
    }

    // START ADS\\
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    /**
     * Frame that hosts the banner; its laid-out width in pixels is what getAdSize converts into
     * the ad width.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why every lifecycle
     * override null-checks it.
     */
    private AdView adView;
    // END ADS\\

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every view looked up below comes from this layout; an id missing from it makes
        // findViewById return null and the next call on that view throw.
        setContentView(R.layout.activity_clase);

        final ImageView imageViewLogo = findViewById(R.id.image);
        // Header image, title and description are fixed for this screen and set once here.
        imageViewLogo.setImageResource(R.drawable.clases_06);

        final TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(R.string.dia6);

        final TextView textViewDesc = findViewById(R.id.desc);
        textViewDesc.setText(R.string.Desc_planes_01);

        // LAYOUTS BUTTONS\\
        LinearLayout layout = findViewById(R.id.layoutEjer01);
        // The fifteen rows map by position: layout is row 1 (layoutEjer01) and layout14 is row 15,
        // so each index is one below its id suffix.
        LinearLayout layout1 = findViewById(R.id.layoutEjer02);
        LinearLayout layout2 = findViewById(R.id.layoutEjer03);
        LinearLayout layout3 = findViewById(R.id.layoutEjer04);
        LinearLayout layout4 = findViewById(R.id.layoutEjer05);
        LinearLayout layout5 = findViewById(R.id.layoutEjer06);
        LinearLayout layout6 = findViewById(R.id.layoutEjer07);
        LinearLayout layout7 = findViewById(R.id.layoutEjer08);
        LinearLayout layout8 = findViewById(R.id.layoutEjer09);
        LinearLayout layout9 = findViewById(R.id.layoutEjer10);
        LinearLayout layout10 = findViewById(R.id.layoutEjer11);
        LinearLayout layout11 = findViewById(R.id.layoutEjer12);
        LinearLayout layout12 = findViewById(R.id.layoutEjer13);
        LinearLayout layout13 = findViewById(R.id.layoutEjer14);
        LinearLayout layout14 = findViewById(R.id.layoutEjer15);

        // TITULOS & TEXTVIEW\\
        final TextView textViewSrt_z11 = findViewById(R.id.text01);
        // Each row's string id (z11, z15, z78 and so on) is reused in the same order for its gif,
        // its detail title, its description and its click handler; reordering one block without
        // the others mismatches rows and content.
        textViewSrt_z11.setText(R.string.z11);

        final TextView textViewSrt_z15 = findViewById(R.id.text02);
        textViewSrt_z15.setText(R.string.z15);

        final TextView textViewSrt_z78 = findViewById(R.id.text03);
        textViewSrt_z78.setText(R.string.z78);

        final TextView textViewSrt_z01 = findViewById(R.id.text04);
        textViewSrt_z01.setText(R.string.z01);

        final TextView textViewSrt_z38 = findViewById(R.id.text05);
        textViewSrt_z38.setText(R.string.z38);

        final TextView textViewSrt_z73 = findViewById(R.id.text06);
        textViewSrt_z73.setText(R.string.z73);

        final TextView textViewSrt_z102 = findViewById(R.id.text07);
        textViewSrt_z102.setText(R.string.z102);

        final TextView textViewSrt_z37 = findViewById(R.id.text08);
        textViewSrt_z37.setText(R.string.z37);

        final TextView textViewSrt_z32 = findViewById(R.id.text09);
        textViewSrt_z32.setText(R.string.z32);

        final TextView textViewSrt_z64 = findViewById(R.id.text10);
        textViewSrt_z64.setText(R.string.z64);

        final TextView textViewSrt_z33 = findViewById(R.id.text11);
        textViewSrt_z33.setText(R.string.z33);

        final TextView textViewSrt_z55 = findViewById(R.id.text12);
        textViewSrt_z55.setText(R.string.z55);

        final TextView textViewSrt_z49 = findViewById(R.id.text13);
        textViewSrt_z49.setText(R.string.z49);

        final TextView textViewSrt_z43 = findViewById(R.id.text14);
        textViewSrt_z43.setText(R.string.z43);

        final TextView textViewSrt_z75 = findViewById(R.id.text15);
        textViewSrt_z75.setText(R.string.z75);

        // GIFS\\
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        // Glide tied to this activity loads each Gifs constant asynchronously and stops its
        // requests when the activity is destroyed.
        Glide.with(this).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImageView08);

        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gifImageView09);

        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gifImageView10);

        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z33).into(gifImageView11);

        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z55).into(gifImageView12);

        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gifImageView13);

        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z43).into(gifImageView14);

        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z75).into(gifImageView15);

        // SECUNDOS\\
        final TextView secs1 = findViewById(R.id.secs01);
        // Every row shows the literal "45"; it is not derived from the countdown, which runs from
        // timeRemaining.
        secs1.setText("45");

        final TextView secs2 = findViewById(R.id.secs02);
        secs2.setText("45");

        final TextView secs3 = findViewById(R.id.secs03);
        secs3.setText("45");

        final TextView secs4 = findViewById(R.id.secs04);
        secs4.setText("45");

        final TextView secs5 = findViewById(R.id.secs05);
        secs5.setText("45");

        final TextView secs6 = findViewById(R.id.secs06);
        secs6.setText("45");

        final TextView secs7 = findViewById(R.id.secs07);
        secs7.setText("45");

        final TextView secs8 = findViewById(R.id.secs08);
        secs8.setText("45");

        final TextView secs9 = findViewById(R.id.secs09);
        secs9.setText("45");

        final TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");

        final TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");

        final TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");

        final TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");

        final TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");

        final TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");

        // INTENT\\
        final String titu01 = getString(R.string.z11);
        // Held in final locals so the anonymous click listeners below can capture them; resolved
        // once, at creation.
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

        // ON CLICKS\\
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags before leaving makes a running countdown cancel at its next
                // tick instead of finishing and opening M1 while the detail screen is on top.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                // The extra keys "titulo", "desc", "gif" and "video" are the contract with
                // DetailActCls; the video value is a literal id that differs per row.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                // Row 2 follows the same pattern with the second exercise's strings, gif and its
                // own video id.
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                // Last row; it uses titu15, des15 and g15, matching the fifteenth text and gif
                // views.
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // START ADS\\
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs asynchronously and the empty listener means nothing waits for it;
        // loadBanner is scheduled independently below.
        MobileAds.initialize(
                Clase6Nivel3Entreno5.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The listed id is registered as a test device, so ad requests from that device get test
        // ads; the configuration is applied globally through MobileAds.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // If the user has a subscription, hide the banner ad
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // GONE removes the container from layout; the posted runnable below still creates and
            // loads the banner either way.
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

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the direction in which the bar draws as progress drops
        // from its starting value.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This prompt stays visible until the first running tick clears textView2.
        textView2.setText(R.string.start);

        //START TTS\\
        ttsManager = new TTSManager();
        // Initialised with this activity; every initQueue call later in this class goes through
        // this instance.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isCanceled is needed to stop the timer; the screen then finishes and
                // C6ActN3 is started explicitly, the same as onBackPressed.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN3.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses: the timer cancels at its next tick, and because
                // timeRemaining keeps the last value, the start button resumes from there.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // We create a chooser window.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself; the returned
                // instance is not kept.
                new Clase6Nivel3Entreno5.DialogMenu(Clase6Nivel3Entreno5.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here means settings changed on that screen take effect at the next
                // start(), since sharedPref is read at each use.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // SETTINGS\\
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnStart = findViewById(R.id.continuar);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new timer from the current timeRemaining, so pressing start
                // while already running restarts from the latest saved value.
                start();
            }
        });

        ImageView btnPauseResume = findViewById(R.id.pausa);
        btnPauseResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause cue is queued before the flag is set; the countdown itself stops at
                // its next tick when onTick sees isPaused.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, cancels any previous timer so two timers never tick at once, then starts
     * a new one for timeRemaining milliseconds with a 100 ms interval and queues the start2 cue.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are checked before any view update, so a paused or cancelled screen
                // never shows a later value than the last running tick.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 7450 ms remaining shows "7".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One unit per 100 ms: 10000 ms gives 100 and 7450 ms gives 74.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on each running tick so that a pause followed by start() continues
                    // from this point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick stops further callbacks once either flag is
                    // set.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, so no whistle,
                // speech or navigation happens then.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" defaults to true, so the whistle plays unless the user has switched it
                // off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks z11, the same string shown as the first row's title.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // The zero transition animations make the switch to M1 instant, and finishAffinity
                // then finishes this activity and the ones below it in the task with the same
                // affinity, so back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued on every start(), including when resuming after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it does not call super, stops the timer, finishes,
        // and starts C6ActN3 explicitly.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN3.class);
        startActivity(intent);
    }

    /**
     * Non-static inner class so it can call the outer activity's getSubscribeItemValueFromPref and
     * startActivity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The title must be removed before setContentView; requesting a window feature after
            // content is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // If the user has a monthly subscription, hide the Pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts SubsActivity on top while the dialog stays open underneath.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Hands the developer listing address to whichever app handles ACTION_VIEW for
                    // it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            });
            // Shown only after all listeners and the Pro button visibility are set.
            dialog.show();
        }
    }

    // START ADDS\\
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause so its work stops while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, mirroring the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner, then sets isCanceled so a timer still scheduled after destruction
        // returns early at its next tick or finish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view and loads an ad into it. */
    private void loadBanner() {
        // A new AdView is made on each call; removeAllViews ensures the container never holds more
        // than one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the view is added, since it reads the container's current width.
        AdSize adSize = getAdSize();

        // Step 4: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5: Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use the ideal ad size. */
    private AdSize getAdSize() {
        // Step 2: Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to dp, the unit the adaptive size call expects.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Full screen width in pixels is used when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Truncating cast: a 1080 px width at density 2.625 gives 411.4, so 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3: Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
    // END ADDS\\
}

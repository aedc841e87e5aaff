/*
 * Shows one session's plan screen: a header, fifteen exercise rows with a title, animated preview
 * and a fixed "35" seconds label, and a ten-second lead-in countdown. When the countdown ends it
 * whistles and speaks, depending on the default preferences, then opens M1 and closes the task's
 * activities. Opening a row, sharing, the menu, the edit button and pause all raise isPaused; rows
 * also raise isCanceled. The running timer cancels itself on its next tick when either flag is
 * set, and timeRemaining keeps the last shown value so play resumes from there. Purchase flags
 * come from a separate private preference file and decide whether the banner container and the
 * menu's upgrade button appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno14 extends AppCompatActivity {

    /**
     * Null until onCreate creates and initializes it; start(), the pause button and onFinish queue
     * speech through it, so none of them may run before onCreate has done so.
     */
    private TTSManager ttsManager = null;

    /**
     * Holds the purchase flags and is separate from the default preferences used for the voice and
     * whistle settings, so a key written in one store is not visible in the other.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE, and the application context keeps the lookup independent of
     * this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call returns a new editor, so changes must be made and committed on the same editor
     * instance.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never written, so a user with no stored purchase counts
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Raised by pause and by every action that brings another screen to the front; the timer
     * checks it on each tick and at its end and stops itself, instead of being cancelled from
     * outside.
     */
    private boolean isPaused = false;
    /**
     * Raised when the screen is left for good (close, back, destroy) or when a row is opened. Like
     * isPaused, it makes the timer cancel on its next tick and makes onFinish return without
     * navigating; only start() clears either flag.
     */
    private boolean isCanceled = false;

    /**
     * Milliseconds left in the lead-in, starting at ten seconds; each active tick overwrites it,
     * so after a pause start() resumes from the last displayed value instead of from 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Kept so start() can cancel the previous timer before it builds a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Default preferences, read for "voz" (gates spoken cues) and "pito" (gates the whistle); both
     * count as true when they are unset.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed before the layout is inflated, so a rotation does not recreate the
        // activity and a fresh ten-second timeRemaining does not replace the running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has numbered slots (text, gif, secs and layoutEjer, 01 to 15) that this
        // method fills in the same order; the n-th title, preview, detail extras and row all refer
        // to the same exercise.
        setContentView(R.layout.activity_clase);
        ImageView imagenEjer = (ImageView) findViewById(R.id.image);
        imagenEjer.setImageResource(R.drawable.clases_05);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia19);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_planes_12);
        ((TextView) findViewById(R.id.text01)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text02)).setText(R.string.z39);
        ((TextView) findViewById(R.id.text03)).setText(R.string.z51);
        ((TextView) findViewById(R.id.text04)).setText(R.string.z12);
        ((TextView) findViewById(R.id.text05)).setText(R.string.z45);
        ((TextView) findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text09)).setText(R.string.z78);
        ((TextView) findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) findViewById(R.id.text12)).setText(R.string.z74);
        ((TextView) findViewById(R.id.text13)).setText(R.string.z45);
        ((TextView) findViewById(R.id.text14)).setText(R.string.z33);
        ((TextView) findViewById(R.id.text15)).setText(R.string.z79);
        // Glide.with(this) ties each load to this activity's lifecycle, so pending preview loads
        // stop when the activity is destroyed; the loads run asynchronously and do not hold up
        // onCreate.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z51)
                .into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z12)
                .into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z45)
                .into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif07);
        // Slots 8 and 9 repeat the exercise of slot 1, and slot 13 repeats slot 5; each slot still
        // has its own view and its own load.
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gif10);
        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z22)
                .into(gif11);
        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gif12);
        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z45)
                .into(gif13);
        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gif14);
        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z79)
                .into(gif15);
        ((TextView) findViewById(R.id.secs01)).setText("35");
        ((TextView) findViewById(R.id.secs02)).setText("35");
        ((TextView) findViewById(R.id.secs03)).setText("35");
        ((TextView) findViewById(R.id.secs04)).setText("35");
        ((TextView) findViewById(R.id.secs05)).setText("35");
        ((TextView) findViewById(R.id.secs06)).setText("35");
        ((TextView) findViewById(R.id.secs07)).setText("35");
        ((TextView) findViewById(R.id.secs08)).setText("35");
        ((TextView) findViewById(R.id.secs09)).setText("35");
        ((TextView) findViewById(R.id.secs10)).setText("35");
        ((TextView) findViewById(R.id.secs11)).setText("35");
        ((TextView) findViewById(R.id.secs12)).setText("35");
        ((TextView) findViewById(R.id.secs13)).setText("35");
        ((TextView) findViewById(R.id.secs14)).setText("35");
        ((TextView) findViewById(R.id.secs15)).setText("35");
        // Each row container is the tap target that opens that exercise's detail screen.
        LinearLayout ejer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = (LinearLayout) findViewById(R.id.layoutEjer15);
        // Titles, descriptions and preview keys are resolved once here and captured by the
        // listeners below; because these locals are never reassigned they are effectively final,
        // which the anonymous classes need.
        String titu01 = getString(R.string.z78);
        String des01 = getString(R.string.Desc_z78);
        String g01 = Gifs.z78;
        String titu02 = getString(R.string.z39);
        String des02 = getString(R.string.Desc_z39);
        String g02 = Gifs.z39;
        String titu03 = getString(R.string.z51);
        String des03 = getString(R.string.Desc_z51);
        String g03 = Gifs.z51;
        String titu04 = getString(R.string.z12);
        String des04 = getString(R.string.Desc_z12);
        String g04 = Gifs.z12;
        String titu05 = getString(R.string.z45);
        String des05 = getString(R.string.Desc_z45);
        String g05 = Gifs.z45;
        String titu06 = getString(R.string.z11);
        String des06 = getString(R.string.Desc_z11);
        String g06 = Gifs.z11;
        String titu07 = getString(R.string.z15);
        String des07 = getString(R.string.Desc_z15);
        String g07 = Gifs.z15;
        String titu08 = getString(R.string.z78);
        String des08 = getString(R.string.Desc_z78);
        String g08 = Gifs.z78;
        String titu09 = getString(R.string.z78);
        String des09 = getString(R.string.Desc_z78);
        String g09 = Gifs.z78;
        String titu10 = getString(R.string.z38);
        String des10 = getString(R.string.Desc_z38);
        String g10 = Gifs.z38;
        String titu11 = getString(R.string.z22);
        String des11 = getString(R.string.Desc_z22);
        String g11 = Gifs.z22;
        String titu12 = getString(R.string.z74);
        String des12 = getString(R.string.Desc_z74);
        String g12 = Gifs.z74;
        String titu13 = getString(R.string.z45);
        String des13 = getString(R.string.Desc_z45);
        String g13 = Gifs.z45;
        String titu14 = getString(R.string.z33);
        String des14 = getString(R.string.Desc_z33);
        String g14 = Gifs.z33;
        String titu15 = getString(R.string.z79);
        String des15 = getString(R.string.Desc_z79);
        String g15 = Gifs.z79;
        ejer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised, so a running lead-in stops on its next tick, and if it
                // reaches its end meanwhile onFinish returns without leaving. After coming back,
                // the user must press play, which resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                // The detail screen receives four string extras: "titulo", "desc", "gif" and
                // "video". Rows 1, 8 and 9 send identical extras, and so do rows 5 and 13.
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The "video" extra is a fixed string per row, passed unchanged.
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        ejer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);
            }
        });
        ejer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "voRLqCVuFsA");
                startActivity(intent);
            }
        });
        ejer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });
        ejer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        ejer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        ejer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        ejer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        ejer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);
            }
        });
        ejer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        ejer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);
            }
        });
        ejer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        ejer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        // TAG is a static field declared further down; Java resolves it whatever its position in
        // the class.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization completes asynchronously and the callback is empty, so nothing waits for
        // it; the banner request below is issued without checking its status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The configuration applies globally to later ad requests in this process, including the
        // banner loaded below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked, so a user who holds just another plan keeps the
        // container visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, when the container's
        // getWidth() can report its real width; a direct call here would see 0. The post is made
        // whatever the visibility chosen above.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // A 180 degree turn mirrors the bar, so as progress falls it empties from the opposite end
        // to an unrotated bar.
        progressBar.setRotation(180f); // set the rotation angle of the progress bar
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first active tick clears it.
        textView2.setText(R.string.start);
        // Created before the listeners that speak are attached, so ttsManager is non-null whenever
        // they run.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ImageView imageViewpause = (ImageView) Clase5Nivel1Entreno14.this.findViewById(R.id.buttonClose);
        imageViewpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled stops a running timer and blocks onFinish. Calling finish() before
                // startActivity still opens C5ActN1, because the activity finishes only after this
                // handler returns.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C5ActN1.class);
                startActivity(intent);
            }
        });
        ImageView imageViewshare = (ImageView) Clase5Nivel1Entreno14.this.findViewById(R.id.buttonShare);
        imageViewshare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Pausing before the chooser appears stops the countdown on its next tick, so it
                // cannot finish and navigate away while the user shares.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // createChooser shows the system picker every time, even when a default app for
                // plain text is set.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView imageViewMenuBar = (ImageView) Clase5Nivel1Entreno14.this.findViewById(R.id.buttonMenu);
        imageViewMenuBar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // DialogMenu builds and shows the dialog in its constructor, so the new instance
                // is not stored.
                isPaused = true;
                new DialogMenu(Clase5Nivel1Entreno14.this);
            }
        });
        ImageView imageEditar = (ImageView) Clase5Nivel1Entreno14.this.findViewById(R.id.buttonEditar);
        imageEditar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Paused first so the countdown cannot end while the settings screen is in front.
                // Each check of sharedPref calls getBoolean again, so any change to the default
                // preferences is seen at the next read without recreating this activity.
                isPaused = true;
                Intent settingActivity = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(settingActivity);
            }
        });
        // Assigned before the play and pause listeners that read it are attached, so they never
        // see null.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView imageViewPlay = (ImageView) findViewById(R.id.continuar);
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Play always goes through start(), which both starts the countdown the first time
                // and resumes it after a pause.
                start();
            }
        });
        ImageView imageViewPause = (ImageView) findViewById(R.id.pausa);
        imageViewPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spoken cue is queued first. The timer is not cancelled here: its next tick
                // sees isPaused, skips the update and cancels itself, so the display freezes at
                // the last shown second.
                if (sharedPref.getBoolean("voz", true)){
                    String strpause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(strpause);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so only the
        // inherited handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with one that counts down from timeRemaining
     * in 100 ms steps, then queues the start cue if voice is on. For example, pausing at 6300 ms
     * and then pressing play builds a new 6300 ms timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        //inicializar la variable para no resetear el temporizador aqui.
        long remainingTime = timeRemaining;
        // Needed because the flags were just cleared: an old timer that was not yet cancelled
        // would otherwise keep ticking next to the new one and write to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remainingTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds by integer division: 9950 ms shows 9 and 999 ms shows 0, so
                    // the label reads 0 during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second left: 10000 ms gives 100 and 4250 ms gives 42.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Only active ticks store the time, so a paused or cancelled timer keeps the
                    // last shown value and start() resumes from it.
                    timeRemaining = millisUntilFinished; // update the remaining time
                } else {
                    // A pause actually stops the timer here, from inside onTick; the tick that
                    // sees the flag leaves the screen unchanged.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or cancel must not whistle, speak or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the same string resource as the first row's title.
                    String str = getResources().getString(R.string.z78);
                    ttsManager.initQueue(str);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel1Entreno14.this, M1.class);
                startActivity(intent);
                // Zero for both animations makes the switch to M1 immediate.
                Clase5Nivel1Entreno14.this.overridePendingTransition(0, 0);
                // Closes this activity and the activities beneath it in the task that share its
                // affinity, so back from M1 does not lead to this screen or to those activities.
                finishAffinity();
            }
        };
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            String str = getResources().getString(R.string.start2);
            ttsManager.initQueue(str);
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same path as the close button; the inherited back handling is not called, so
        // this screen finishes explicitly and opens C5ActN1 in its place.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C5ActN1.class);
        startActivity(intent);
    }

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit identifier given to every banner this activity builds.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Log tag for the SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Raising isCanceled means a timer still alive after destruction cancels on its next tick,
        // and its onFinish does not open M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a new AdView and first removes any previous child of the container, so the
     * container holds at most one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set before loadAd; an AdView needs its unit id and size before it can load.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, based on the
     * container's width in dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out yet, or when it is GONE for
        // monthly subscribers; the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // This converts pixels to dp by dividing by the density. For example, 1080 px / 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Inner (non-static) class, so its listeners can call this activity's startActivity and
     * preference helpers; all its work happens in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // Must come before setContentView; requesting a window feature after the content is
            // set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses it as well as the close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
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
            // Only a stored monthly flag hides the upgrade button.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            } else{
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the purchase screen leaves the dialog showing behind it; the
                    // countdown was already paused when the menu opened.
                    Intent buySub = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(buySub);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_VIEW with a web address lets the system choose an installed app or a
                    // browser to show the listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                }
            });
            // Shown last, after every listener is attached.
            dialog.show();
        }
    }
}

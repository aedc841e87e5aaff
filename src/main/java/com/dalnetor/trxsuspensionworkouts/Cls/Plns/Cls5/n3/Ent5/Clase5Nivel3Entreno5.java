/*
 * Shows one workout session's exercise list and runs a ten-second get-ready countdown before
 * handing over to the M1 screen. onCreate fills fifteen rows with a name, an animated GIF, a fixed
 * "50" label and a tap target that opens a detail screen, then wires the toolbar, the play and
 * pause buttons and an ad banner whose container depends on a stored subscription flag. start()
 * builds a CountDownTimer from timeRemaining, and its callbacks read the shared isPaused and
 * isCanceled flags. Row taps, toolbar buttons, the pause button, back and onDestroy set those
 * flags, so the timer stops itself on its next tick. When the count reaches zero with neither flag
 * set, onFinish plays the enabled cues, launches M1 and finishes the affinity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel3Entreno5 extends AppCompatActivity {

    /**
     * App-private preference file that holds the subscription booleans; the voice and whistle
     * options are read from the default preferences in sharedPref instead, so the two stores must
     * not be mixed up when adding keys.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Default shared preferences, read for the "voz" (spoken cues) and "pito" (whistle) switches,
     * both of which count as on when the key is absent.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any button can call initQueue on it; every spoken
     * cue on this screen goes through this instance.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button, the row taps, share, menu and edit; only start() clears it. While
     * true, the next tick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set by the row taps, close, back and onDestroy, and cleared only by start(); it has the same
     * stopping effect as isPaused.
     */
    private boolean isCanceled = false;
    /**
     * Holds at most one live timer: start() cancels the previous instance before replacing it, so
     * pressing play twice never leaves two countdowns updating the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (ten seconds). Each running tick overwrites
     * it, so start() after a pause resumes from the last running tick: paused after a tick at 6400
     * ms, the next play counts down from 6400, not from 10000.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is MODE_PRIVATE; going through the application context gives the same file no matter
     * which activity reads it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a user with no stored purchase flag is
     * treated as unsubscribed and sees the banner and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its success result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and reset
        // timeRemaining to its initial value.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia6);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        // Fixes the exercise order. Row N's text, GIF, seconds label, layout and the titu/desc/gif
        // values below must all refer to the same exercise, so reordering means changing all of
        // them together.
        TextView text01 = findViewById(R.id.text01);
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

        // Glide loads each path from Gifs into its GifImageView; the same Gifs field is passed
        // later as the "gif" extra, so the list and the detail screen show the same animation.
        GifImageView gifView01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifView01);
        GifImageView gifView02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gifView02);
        GifImageView gifView03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView03);
        GifImageView gifView04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gifView04);
        GifImageView gifView05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView05);
        GifImageView gifView06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z73)
                .into(gifView06);
        GifImageView gifView07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z102)
                .into(gifView07);
        GifImageView gifView08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gifView08);
        GifImageView gifView09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gifView09);
        GifImageView gifView10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z64)
                .into(gifView10);
        GifImageView gifView11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z33)
                .into(gifView11);
        GifImageView gifView12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gifView12);
        GifImageView gifView13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifView13);
        GifImageView gifView14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifView14);
        GifImageView gifView15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z75)
                .into(gifView15);

        // Every row shows the literal "50"; these labels are display only and are never read by
        // this screen's ten-second timer.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("50");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("50");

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

        // Per-row values captured by the click listeners below. The desc strings are not declared
        // final but are never reassigned, so the anonymous classes may still capture them.
        final String titu01 = getString(R.string.z11);
        String desc01 = getString(R.string.Desc_z11);
        final String gif01 = Gifs.z11;

        final String titu02 = getString(R.string.z15);
        String desc02 = getString(R.string.Desc_z15);
        final String gif02 = Gifs.z15;

        final String titu03 = getString(R.string.z78);
        String desc03 = getString(R.string.Desc_z78);
        final String gif03 = Gifs.z78;

        final String titu04 = getString(R.string.z01);
        String desc04 = getString(R.string.Desc_z01);
        final String gif04 = Gifs.z01;

        final String titu05 = getString(R.string.z38);
        String desc05 = getString(R.string.Desc_z38);
        final String gif05 = Gifs.z38;

        final String titu06 = getString(R.string.z73);
        String desc06 = getString(R.string.Desc_z73);
        final String gif06 = Gifs.z73;

        final String titu07 = getString(R.string.z102);
        String desc07 = getString(R.string.Desc_z102);
        final String gif07 = Gifs.z102;

        final String titu08 = getString(R.string.z37);
        String desc08 = getString(R.string.Desc_z37);
        final String gif08 = Gifs.z37;

        final String titu09 = getString(R.string.z32);
        String desc09 = getString(R.string.Desc_z32);
        final String gif09 = Gifs.z32;

        final String titu10 = getString(R.string.z64);
        String desc10 = getString(R.string.Desc_z64);
        final String gif10 = Gifs.z64;

        final String titu11 = getString(R.string.z33);
        String desc11 = getString(R.string.Desc_z33);
        final String gif11 = Gifs.z33;

        final String titu12 = getString(R.string.z55);
        String desc12 = getString(R.string.Desc_z55);
        final String gif12 = Gifs.z55;

        final String titu13 = getString(R.string.z49);
        String desc13 = getString(R.string.Desc_z49);
        final String gif13 = Gifs.z49;

        final String titu14 = getString(R.string.z43);
        String desc14 = getString(R.string.Desc_z43);
        final String gif14 = Gifs.z43;

        final String titu15 = getString(R.string.z75);
        String desc15 = getString(R.string.Desc_z75);
        final String gif15 = Gifs.z75;

        // Each row tap sets both flags before opening the detail screen, so a running countdown
        // cancels on its next tick and its onFinish cannot open M1 over the detail screen. After
        // coming back, the user must press play, which clears the flags and resumes from
        // timeRemaining. The "video" extra is an identifier string passed through unchanged, and
        // the other fourteen rows follow the same pattern with their own values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", desc11);
                intent.putExtra("gif", gif11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", desc12);
                intent.putExtra("gif", gif12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", desc13);
                intent.putExtra("gif", gif13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", desc14);
                intent.putExtra("gif", gif14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", desc15);
                intent.putExtra("gif", gif15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Logs the Mobile Ads SDK version under TAG for debugging.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner request is built.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The request configuration applies to ad requests made after this call, which includes
        // the one in loadBanner because that runs later from a posted runnable.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Get the ad view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription key is checked here: when it is stored as true the
        // container is hidden, otherwise it is shown. The banner is still created and loaded by
        // the post below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(FrameLayout.GONE);
        } else {
            adContainerView.setVisibility(FrameLayout.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of zero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the bar mirrored, so its fill runs from the opposite end
        // as progress drops during the countdown.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // timer2 shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close cancels the timer through the flag, finishes this screen and opens CActN3 as a new
        // activity rather than relying on the back stack.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), CActN3.class);
                startActivity(intent);
            }
        });

        // Share only sets isPaused: the timer stops on its next tick and onFinish is suppressed,
        // and pressing play afterwards resumes from the saved time.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself; the reference is
                // not kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel3Entreno5.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences, separate from PREF_FILE, which hold the user's voice and whistle
        // settings.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Play calls start(), which serves both the first launch of the countdown and a resume
        // after any pause or detail visit.
        ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With voice on (the default), the pause prompt is queued before the flag is set;
                // the countdown then stops within one 100 ms tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String audioPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(audioPause);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any earlier timer with a new one counting down from
     * timeRemaining in 100 ms steps, starts it and queues the spoken start cue if voice is
     * enabled.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the old timer first stops it from continuing to tick against the same views
        // once the new timer starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms interval makes progress move in tenth-of-a-second steps, while the label
        // changes once per whole second.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Integer division floors to whole seconds, so 5750 ms shows "5" and
                            // anything under 1000 ms shows "0".
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            textView2.setText("");
                            // Progress is in tenths of a second: 10000 ms gives 100 and 5750 ms
                            // gives 57. The bar's maximum comes from the layout, not from this
                            // code.
                            int progress = (int) (millisUntilFinished / 100);
                            progressBar.setProgress(progress);
                            // Saving the value only on running ticks is what lets start() resume
                            // from the last tick shown after a pause.
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelling from inside onTick is how pause, leaving for another
                            // screen, close and back all stop the timer.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer stopped by pause or cancel must not play cues or navigate, so
                        // onFinish returns early whenever either flag is set.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Whistle is on unless "pito" is stored as false.
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            // Speaks the same exercise name as the first row (text01), announcing
                            // what comes next.
                            String audio01 = getResources().getString(R.string.z11);
                            ttsManager.initQueue(audio01);
                        }
                        progressBar.setProgress(0);
                        // Opens M1 without a transition animation; finishAffinity then finishes
                        // this activity and the ones below it in the task that share its affinity,
                        // so back from M1 does not return to this countdown.
                        Intent intent = new Intent(Clase5Nivel3Entreno5.this, M1.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
        // The spoken start cue is queued after the timer has started, so speech does not delay the
        // first tick.
        countDownTimer.start();
        if (sharedPref.getBoolean("voz", true)) {
            String audioStart = getResources().getString(R.string.start2);
            ttsManager.initQueue(audioStart);
        }
    }

    /**
     * Back sets isCanceled so a live timer stops, then finishes and opens CActN3 instead of the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, CActN3.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle call checks for
        // null first.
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
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled here makes a still-running timer cancel on its next tick, and its
        // onFinish return early, once the activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call; removeAllViews ensures the container holds only the
     * newest one.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, using the container width measured after layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels; it reads 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width when the container has no width yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the SDK: for example, 1080 px at density 2.75 gives (int)
        // 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner of that width in the current orientation;
        // the SDK picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and preference helpers
     * directly. It has no state beyond the dialog it builds and shows in its constructor.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout's own background and
            // shape show without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCancelar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a true monthly flag hides the Pro button; with either of the other subscription
            // keys set, the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true){
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pro opens the subscription screen from the application context while the
                    // dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web URI lets the system choose which installed app opens
                    // the developer listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown only after all listeners are attached and the Pro button's
            // visibility has been set.
            dialog.show();
        }
    }
}

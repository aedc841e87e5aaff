/*
 * Shows one workout session screen: a fixed list of fifteen exercises, each with a title, an
 * animated image loaded by Glide and a 45-second label, above a countdown that hands off to M1
 * when it runs out. Tapping an exercise row opens DetailActCls with that exercise's strings. The
 * play and pause buttons drive start() and the shared isPaused and isCanceled flags. The countdown
 * keeps its position in timeRemaining, so a paused run resumes where it stopped. Spoken cues
 * through TTSManager and a whistle through SoundPool depend on the voz and pito settings in the
 * default preferences, and an adaptive banner is shown unless the monthly subscription flag is set
 * in the MyPrfTRX preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for the session screen. All timer state lives in its fields and is read and written
 * both by the countdown callbacks and by the click listeners.
 */
public class Clase5Nivel2Entreno5 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds subscription flags. The user's voz and pito
     * settings are read from the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    /**
     * Banner ad unit identifier given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Created in loadBanner, so it stays null until the runnable posted in onCreate has run. The
     * lifecycle methods check for null before pausing, resuming or destroying it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Default shared preferences, assigned in onCreate before any click can call start(). The
     * timer callbacks read the voz and pito switches from it and treat both as on when the key is
     * absent.
     */
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Speech helper initialised in onCreate. Every spoken phrase in this screen goes through its
     * initQueue.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu, settings and exercise taps. The running countdown checks it
     * on each tick and cancels itself; start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Stop flag raised when leaving the screen (close, back, destroy, exercise detail). Like
     * isPaused, it halts the timer on its next tick and keeps onFinish from opening the next
     * screen. start() clears it too.
     */
    private boolean isCanceled = false;
    /**
     * Current countdown. start() cancels any previous one before replacing it, so two timers never
     * update the views at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 seconds). Each running tick
     * overwrites it, so start() resumes from the last ticked value after a pause: a pause at 6400
     * ms restarts a 6400 ms countdown.
     */
    private long timeRemaining = 10000;


    /**
     * Opens the MyPrfTRX file in private mode (0) through the application context, so the result
     * does not depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same file. Callers must commit or apply it for their changes
     * to be stored.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a boolean subscription flag and yields false when the key has never been stored, so a
     * fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(@SuppressWarnings("SameParameterValue") String key) {
        return getPreferenceObject().getBoolean(key, false);
    }


    /**
     * Stores a subscription flag with commit(), which writes synchronously on the calling thread.
     * Its boolean success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(@SuppressWarnings("SameParameterValue") String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }




    /**
     * Builds the whole screen once: it fills the fifteen exercise rows, wires their detail taps,
     * and sets up ads, the timer views, speech and the toolbar buttons. The countdown does not
     * start here; only the play button calls start().
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);


        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        TextView tv = findViewById(R.id.titulo);
        tv.setText(R.string.dia6);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        // Rows 01 to 15 must stay in step. The same key (z11, z15, z78 and so on) appears in the
        // row title here, in the Gifs field below and in the titu/desc/gif values passed to the
        // detail screen. Reordering one list without the others pairs titles with the wrong
        // animations.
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


        // Glide loads each animation named by the matching Gifs constant into its GifImageView.
        // Glide.with(this) ties each request to this activity's lifecycle.
        GifImageView gifView01 = findViewById(R.id.gif01);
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



        // Every exercise shows the same fixed label of 45. These labels are display text only and
        // do not feed the countdown, which runs from timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("45");



        // Each row is the tap target that opens the matching exercise's detail screen.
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



        // Resolved once here and captured by the anonymous listeners below, which is why they are
        // final locals. The title and description come from string resources, and the animation
        // name comes from the same Gifs constant used for the row above.
        final String titu01 = getString(R.string.z11);
        final String desc01 = getString(R.string.Desc_z11);
        final String gif01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String desc02 = getString(R.string.Desc_z15);
        final String gif02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String desc03 = getString(R.string.Desc_z78);
        final String gif03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String desc04 = getString(R.string.Desc_z01);
        final String gif04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String desc05 = getString(R.string.Desc_z38);
        final String gif05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String desc06 = getString(R.string.Desc_z73);
        final String gif06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String desc07 = getString(R.string.Desc_z102);
        final String gif07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String desc08 = getString(R.string.Desc_z37);
        final String gif08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String desc09 = getString(R.string.Desc_z32);
        final String gif09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String desc10 = getString(R.string.Desc_z64);
        final String gif10 = Gifs.z64;
        final String titu11 = getString(R.string.z33);
        final String desc11 = getString(R.string.Desc_z33);
        final String gif11 = Gifs.z33;
        final String titu12 = getString(R.string.z55);
        final String desc12 = getString(R.string.Desc_z55);
        final String gif12 = Gifs.z55;
        final String titu13 = getString(R.string.z49);
        final String desc13 = getString(R.string.Desc_z49);
        final String gif13 = Gifs.z49;
        final String titu14 = getString(R.string.z43);
        final String desc14 = getString(R.string.Desc_z43);
        final String gif14 = Gifs.z43;
        final String titu15 = getString(R.string.z75);
        final String desc15 = getString(R.string.Desc_z75);
        final String gif15 = Gifs.z75;



        // Each row listener raises both stop flags before leaving, so a running countdown cancels
        // itself on its next tick instead of reaching onFinish while the detail screen is in
        // front. It passes the title, description, animation name and a video identifier under the
        // keys titulo, desc, gif and video.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video","FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        // Same pattern as the first row; only the captured strings and the video identifier
        // differ, and the same holds for the rows that follow.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video","SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video","P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video","qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video","8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video","CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video","qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video","rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video","PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video","kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", desc11);
                intent.putExtra("gif", gif11);
                intent.putExtra("video","R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", desc12);
                intent.putExtra("gif", gif12);
                intent.putExtra("video","yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", desc13);
                intent.putExtra("gif", gif13);
                intent.putExtra("video","P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", desc14);
                intent.putExtra("gif", gif14);
                intent.putExtra("video","4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", desc15);
                intent.putExtra("gif", gif15);
                intent.putExtra("video","sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Writes the ads SDK version to the debug log under the MyActivity tag.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialisation. The completion callback is empty, so nothing here waits for
        // it before the banner request is built.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device identifier list with the SDK, so the configuration is in place
        // before loadBanner requests an ad.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner slot when the monthly flag in MyPrfTRX is true. A missing key reads as
        // false, so the slot is visible by default.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // The bar is turned 180 degrees, so it fills and drains from the opposite side. onTick
        // feeds it the tenths of a second remaining.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);

        // timer shows the whole seconds left, and timer2 shows the start prompt, which onTick
        // clears once counting runs.
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        //TTS
        ttsManager = new TTSManager();
        // Initialised with this activity as context before any button can ask it to speak.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close behaves like the back button: it stops the timer with isCanceled, finishes this
        // screen and opens C5ActN2.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Share pauses the countdown without cancelling it. It then opens a system chooser for a
        // plain-text ACTION_SEND with the store listing text, and the user can resume with play
        // afterwards.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown, then builds and shows the menu. The DialogMenu constructor does
        // all the work, so the created object is not kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno5.this);
            }
        });

        ImageView settings = findViewById(R.id.buttonEditar);
        // Pauses before opening UserSettingsActivity. The voz and pito values are read from
        // sharedPref at each use rather than cached.
        settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences for the voz and pito switches, kept separate from the MyPrfTRX
        // subscription file.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView playButton = findViewById(R.id.continuar);
        // Play both starts the first run and resumes after any pause, since start() always begins
        // from timeRemaining.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView pauseButton = findViewById(R.id.pausa);
        // Pause only raises the flag, so the countdown stops on its next tick rather than at once.
        // The spoken notice plays only when voz is on, which is the default.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {

                    String phrase = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(phrase);
                }

                isPaused = true;
            }
        });

        // Hands the launch intent to onNewIntent. This class does not override that method, so the
        // inherited handling applies.
        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags and replaces any earlier countdown with a new one starting from
     * timeRemaining. It then announces the start if voz is on. Calling it while a countdown is
     * running restarts from the last ticked value rather than adding a second timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Captured before the new timer is built, because onTick keeps overwriting timeRemaining
        // while the timer runs.
        long startTime = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Uses the project's CountDownTimer helper, passing the remaining time and 100 as its
        // second argument. Pausing works from inside: the callbacks below check the shared flags
        // instead of the timer being cancelled from outside.
        countDownTimer = new CountDownTimer(startTime, 100) {

            // Only a running tick updates the views and timeRemaining. A tick that sees either
            // flag cancels instead, which leaves timeRemaining at the previous tick's value for
            // the next start().
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 9950 ms shows 9, and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Tenths of a second remaining: 10000 ms gives 100, and 6400 ms gives 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); //Para que no siga contando el tiempo
                }
            }

            // Reached with effect only if no flag was raised. It plays the whistle and speaks the
            // first exercise title, depending on the settings, then replaces this screen with M1.
            public void onFinish() {
                // Guards the hand-off, so a paused or left screen never opens M1, including after
                // onDestroy has raised isCanceled.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both sound switches default to true when the key is absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    // Speaks the same string resource shown as the first row's title (z11).
                    String phrase = getResources().getString(R.string.z11);
                    ttsManager.initQueue(phrase);
                }

                progressBar.setProgress(0);
                // Launches M1 with no transition animation. finishAffinity then closes this
                // activity and the activities below it in the task that share its affinity.
                Intent intent = new Intent(Clase5Nivel2Entreno5.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }

        }.start();
        // The start cue is queued right after the timer starts, so it is spoken while counting is
        // already running.
        if (sharedPref.getBoolean("voz", true)) {

            String phrase = getResources().getString(R.string.start2);
            ttsManager.initQueue(phrase);
        }

    }


    //* MENU DIALOG
    public class DialogMenu {

        /**
         * Builds, wires and shows the menu inside the constructor. As an inner class, it calls the
         * activity's preference reader and startActivity directly.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Transparent window background, so the dialog_menu layout supplies its own visible
            // background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the upgrade button; for every other case it stays
            // visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen. The dialog is not dismissed, so it is still there on
            // return.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the store's developer listing in whichever app handles ACTION_VIEW for that
            // URI.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }  //***MENU DIALOG

    /**
     * Same exit as the close button: stop the timer through isCanceled, finish, then open C5ActN2.
     * The superclass back handling is not called.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase5Nivel2Entreno5.this, C5ActN2.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call. The countdown itself is not touched here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the superclass call, mirroring onPause for the banner only.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroys the banner and raises isCanceled, so a countdown still running cancels on its
        // next tick and onFinish returns without opening M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Begin: Adaptative Banner
     */
    private void loadBanner() {
        // Runs from the runnable posted in onCreate, after layout, so getAdSize can read the
        // container's measured width.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so a repeated call still leaves a single banner view in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, which the AdView needs in order to request a banner.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks for an
     * anchored adaptive banner sized for the current orientation.
     */
    private AdSize getAdSize() {
        // Use the container width for the ad width, or the screen width if it isn't laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Example: 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * End: Adaptative Banner
     */

}

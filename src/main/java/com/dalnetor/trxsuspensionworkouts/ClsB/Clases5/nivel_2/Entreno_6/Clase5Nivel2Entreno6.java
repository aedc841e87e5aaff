/*
 * Shows one workout's exercise list with animated previews and a lead-in countdown, then hands off
 * to MainActivity1 when the countdown runs out. onCreate fills fifteen rows from string resources
 * and Gifs URLs, wires each row's click to DetailActCls, sets up the banner ad and toolbar icons,
 * and connects the play and pause icons to start() and the isPaused flag. The countdown ticks
 * every 100 ms and checks the isPaused and isCanceled flags on each tick. The row, share, menu,
 * settings, close and back handlers set one of these flags before leaving. Subscription flags come
 * from the private PREF_FILE store and decide whether the ad container and the Pro button show,
 * while the voice and whistle cues read the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Overview screen for one workout. It lists 15 exercise rows, each of which opens a detail screen,
 * and runs a lead-in countdown. When the countdown ends, the workout opens in MainActivity1 and
 * this task is closed. The countdown state lives in the isPaused, isCanceled and timeRemaining
 * fields.
 */
public class Clase5Nivel2Entreno6 extends AppCompatActivity {

    /**
     * Tag for the debug log line that reports the Mobile Ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until loadBanner runs from the Runnable posted in onCreate, which is why onPause,
     * onResume and onDestroy check it before use.
     */
    private AdView adView;
    /**
     * Holds the banner; its visibility follows the monthly subscription flag, and loadBanner
     * replaces its children with a fresh AdView.
     */
    private FrameLayout adContainerView;

    /**
     * Rotated 180 degrees in onCreate and fed millisUntilFinished / 100 on each tick, so with the
     * default 10000 ms it starts near 100 and falls toward 0.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 holds the start prompt until the first tick
     * clears it.
     */
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * Set by the pause icon, share, menu, settings and every exercise row, and cleared only by
     * start(); the running timer cancels itself at its next tick once this is true.
     */
    private boolean isPaused = false;
    /**
     * Set by the exercise rows, close, back and onDestroy, and cleared only in start(); onFinish
     * refuses to launch the workout while it is true.
     */
    private boolean isCanceled = false;
    /**
     * Kept so start() can cancel the previous timer before creating another, so pressing play
     * twice never leaves two timers updating the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Overwritten on every tick with millisUntilFinished, so the next start() builds its timer
     * from where the last one stopped; pausing at 6400 ms resumes a 6400 ms countdown.
     */
    private long timeRemaining = 10000L; // Default time: 10 seconds

    /**
     * Name of the store holding subscription flags; the mode 0 passed below is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Looks the store up through the application context on each call, so the returned object does
     * not hold on to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens a new editor per call; a change made on it is lost unless the caller commits or
     * applies that same editor, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key never written, so a missing subscription record counts as not
     * subscribed and the ad container and Pro button stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Define the variables for the exercise and image that will be displayed on the screen
        TextView titul = findViewById(R.id.titulo);
        titul.setText(R.string.dia11);

        TextView des = findViewById(R.id.desc);
        des.setText(R.string.Desc_clases_b_12);

        // Each of the fifteen blocks follows the same pattern: the title and the desc extra both
        // come from the same exercise string resource, the gif URL comes from Gifs, and Glide
        // loads that URL into the row's GifImageView. The strings are kept in locals because the
        // click listeners below capture them.
        String titu01 = getString(R.string.trx_01);
        TextView ttu01 = findViewById(R.id.text01);
        ttu01.setText(R.string.trx_01);
        String des01 = getString(R.string.trx_01);
        String g01 = Gifs.trx_01;
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gif01);

        String titu02 = getString(R.string.trx_02);
        TextView ttu02 = findViewById(R.id.text02);
        ttu02.setText(R.string.trx_02);
        String des02 = getString(R.string.trx_02);
        String g02 = Gifs.trx_02;
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gif02);

        String titu03 = getString(R.string.trx_17);
        TextView ttu03 = findViewById(R.id.text03);
        ttu03.setText(R.string.trx_17);
        String des03 = getString(R.string.trx_17);
        String g03 = Gifs.trx_17;
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gif03);

        String titu04 = getString(R.string.trx_07);
        TextView ttu04 = findViewById(R.id.text04);
        ttu04.setText(R.string.trx_07);
        String des04 = getString(R.string.trx_07);
        String g04 = Gifs.trx_07;
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gif04);

        String titu05 = getString(R.string.trx_20);
        TextView ttu05 = findViewById(R.id.text05);
        ttu05.setText(R.string.trx_20);
        String des05 = getString(R.string.trx_20);
        String g05 = Gifs.trx_20;
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gif05);

        String titu06 = getString(R.string.trx_11);
        TextView ttu06 = findViewById(R.id.text06);
        ttu06.setText(R.string.trx_11);
        String des06 = getString(R.string.trx_11);
        String g06 = Gifs.trx_11;
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gif06);

        String titu07 = getString(R.string.trx_15);
        TextView ttu07 = findViewById(R.id.text07);
        ttu07.setText(R.string.trx_15);
        String des07 = getString(R.string.trx_15);
        String g07 = Gifs.trx_15;
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gif07);

        // Rows 8, 9, 13 and 14 repeat the exercises of rows 2, 1, 5 and 4, with the same resources
        // and, in their listeners, the same video ids.
        String titu08 = getString(R.string.trx_02);
        TextView ttu08 = findViewById(R.id.text08);
        ttu08.setText(R.string.trx_02);
        String des08 = getString(R.string.trx_02);
        String g08 = Gifs.trx_02;
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gif08);

        String titu09 = getString(R.string.trx_01);
        TextView ttu09 = findViewById(R.id.text09);
        ttu09.setText(R.string.trx_01);
        String des09 = getString(R.string.trx_01);
        String g09 = Gifs.trx_01;
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gif09);

        String titu10 = getString(R.string.trx_03);
        TextView ttu10 = findViewById(R.id.text10);
        ttu10.setText(R.string.trx_03);
        String des10 = getString(R.string.trx_03);
        String g10 = Gifs.trx_03;
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gif10);

        String titu11 = getString(R.string.trx_22);
        TextView ttu11 = findViewById(R.id.text11);
        ttu11.setText(R.string.trx_22);
        String des11 = getString(R.string.trx_22);
        String g11 = Gifs.trx_22;
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gif11);

        String titu12 = getString(R.string.trx_04);
        TextView ttu12 = findViewById(R.id.text12);
        ttu12.setText(R.string.trx_04);
        String des12 = getString(R.string.trx_04);
        String g12 = Gifs.trx_04;
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gif12);

        String titu13 = getString(R.string.trx_20);
        TextView ttu13 = findViewById(R.id.text13);
        ttu13.setText(R.string.trx_20);
        String des13 = getString(R.string.trx_20);
        String g13 = Gifs.trx_20;
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gif13);

        String titu14 = getString(R.string.trx_07);
        TextView ttu14 = findViewById(R.id.text14);
        ttu14.setText(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 = Gifs.trx_07;
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);

        String titu15 = getString(R.string.trx_05);
        TextView ttu15 = findViewById(R.id.text15);
        ttu15.setText(R.string.trx_05);
        String des15 = getString(R.string.trx_05);
        String g15 = Gifs.trx_05;
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gif15);


        // Every row's duration label is the literal "40" set in code; nothing here reads it from
        // preferences or ties it to the countdown length.
        TextView text1 = findViewById(R.id.secs01);
        text1.setText("40");

        TextView text2 = findViewById(R.id.secs02);
        text2.setText("40");

        TextView text3 = findViewById(R.id.secs03);
        text3.setText("40");

        TextView text4 = findViewById(R.id.secs04);
        text4.setText("40");

        TextView text5 = findViewById(R.id.secs05);
        text5.setText("40");

        TextView text6 = findViewById(R.id.secs06);
        text6.setText("40");

        TextView text7 = findViewById(R.id.secs07);
        text7.setText("40");

        TextView text8 = findViewById(R.id.secs08);
        text8.setText("40");

        TextView text9 = findViewById(R.id.secs09);
        text9.setText("40");

        TextView text10 = findViewById(R.id.secs10);
        text10.setText("40");

        TextView text11 = findViewById(R.id.secs11);
        text11.setText("40");

        TextView text12 = findViewById(R.id.secs12);
        text12.setText("40");

        TextView text13 = findViewById(R.id.secs13);
        text13.setText("40");

        TextView text14 = findViewById(R.id.secs14);
        text14.setText("40");

        TextView text15 = findViewById(R.id.secs15);
        text15.setText("40");

        // These ids must exist in activity_clase; findViewById returns null otherwise and the
        // listener setup below throws a NullPointerException.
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


        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving makes the countdown cancel at its next tick
                // and keeps onFinish from opening the workout behind the detail screen; after
                // returning, the play icon resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                // The extras travel under the keys titulo, desc, gif and video, so a receiver must
                // read these exact names. The other fourteen listeners differ only in the row's
                // locals and the video id.
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video","bbwHnc35guY");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });


        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video","66fminpAxmw");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });


        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video","llKOsz8iqDg");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video","66fminpAxmw");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the SDK with a completion listener that does nothing; the banner load posted
        // below does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Marks the listed device id as a test device for every later ad request made through
        // MobileAds in this process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here. The container is hidden rather than removed, and
        // the posted loadBanner below runs in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Load the banner once the container has been laid out
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Flips the bar so it fills and drains in the opposite direction to its default drawing.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shown until the first countdown tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Created once here so the pause handler, start() and onFinish all queue speech on the
        // same instance.
        ttsManager.init(this);

        ImageView closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true; // Set isCanceled to true
                // Finishing first and then starting the level list returns there as a new activity
                // rather than by popping the back stack; the flag above keeps a running timer from
                // launching the workout during teardown.
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_2.class));
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set, so the timer stops at its next tick while the chooser is
                // open and the play icon later resumes it from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // Wrapping the send intent in a chooser titled "Share with" makes the system show
                // the app picker.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });


        //Menú Toolbar
        ImageView imageMenu = findViewById(R.id.buttonMenu);
        imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so the new instance does not
                // need to be kept.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno6.this);
            }
        });

        ImageView imageyedit = findViewById(R.id.buttonEditar);
        imageyedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opens the settings screen with the application as context; the countdown is only
                // paused, not cancelled.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // The default preferences hold the voice (voz) and whistle (pito) switches, both treated
        // as on when absent; they are read at each use rather than cached, so later changes apply
        // at the next cue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown, or resumes it from timeRemaining after any pause or
                // cancel.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is queued before the flag is set and regardless of timer state,
                // so it is spoken even when no countdown is running.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });


        // Passes the launching intent to onNewIntent; this class does not override that method, so
        // only the inherited behaviour runs.
        onNewIntent(getIntent());
    }


    /**
     * Clears both flags, replaces any existing timer with one of length timeRemaining that ticks
     * every 100 ms, then queues the spoken start cue if voice is on. Calling it while a countdown
     * is running restarts from the last stored tick value, not from 10 s.
     */
    private void start() {
        isPaused = false;
        isCanceled = false; // Reset isCanceled


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly: the flag is seen here within about 100
                // ms, the timer cancels itself, and timeRemaining keeps the value stored on the
                // previous tick.
                if (isPaused || isCanceled) {
                    cancel(); // Cancel the current CountDownTimer
                    return; // Exit the onTick() method
                }

                // Integer division truncates, so 9950 ms shows "9" and the final second before
                // finishing shows "0".
                String text = String.valueOf(millisUntilFinished / 1000);
                textView.setText(text);
                textView2.setText("");

                // The same truncation maps remaining time to a 0–100 range for the default length,
                // e.g. 7300 ms gives progress 73.
                int progress = (int) (millisUntilFinished / (100));
                progressBar.setProgress(progress);

                // Store the remaining time in the timeRemaining variable
                timeRemaining = millisUntilFinished;
            }


            public void onFinish() {
                // Repeats the flag check in case the timer reaches its end after a pause or cancel
                // without a tick in between to cancel it.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice are separate switches; with both defaults the user hears the
                // whistle and then the name of the first exercise, read from trx_01.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(text);
                }

                // Reset the progress bar to 0
                progressBar.setProgress(0);

                // Starts the workout screen with no transition animation; finishAffinity then
                // closes this activity and those below it in the same task, so back from
                // MainActivity1 does not return here.
                Intent intent = new Intent(Clase5Nivel2Entreno6.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the cue plays as the countdown begins, including
        // on every resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }


    @Override
    public void onBackPressed() {
        isCanceled = true; // Set isCanceled to true
        // super.onBackPressed() is not called; finish() closes this screen and the level list is
        // started fresh, matching the close icon.
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_2.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is still null if the activity pauses before the posted loadBanner has run.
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
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking cancellation here makes any timer still counting stop at its next tick and keeps
        // onFinish from starting MainActivity1 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means repeated calls leave only one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Converts the chosen width from pixels to density-independent pixels for the adaptive size;
     * for example 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the container width, falling back to the screen width if not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A container set to GONE for subscribers reports width 0, so that case always takes this
        // branch.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static inner class so its listeners can call the activity's startActivity and
     * subscription lookup; all of its work happens in the constructor, which builds and shows a
     * dialog over the activity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView, and the transparent
            // window background lets the dialog_menu layout's own shape show instead of the
            // default frame.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A back press or an outside touch dismisses the dialog; the countdown stays paused
            // because the menu icon already set isPaused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen using the application context; this activity
                    // and the dialog stay beneath it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            // Set up the "Other Apps" button to open the store page
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on a web URI lets the system choose a handling app; if none
                    // exists, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

}

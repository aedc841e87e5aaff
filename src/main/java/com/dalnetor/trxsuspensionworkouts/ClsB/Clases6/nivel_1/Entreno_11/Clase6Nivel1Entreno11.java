/*
 * Shows one fixed workout day of 15 suspension exercises and runs a 10-second countdown that hands
 * off to the workout player. onCreate fills the rows with labels, animated images and a duration
 * of "35". It then wires each row to a detail screen and sets up the banner ad, the toolbar
 * buttons and text-to-speech. The countdown state lives in the fields isPaused, isCanceled,
 * timeRemaining and countDownTimer. start() reads and writes these fields, and the click handlers
 * and lifecycle methods set the flags so that a running countdown stops itself on its next tick.
 * Subscription flags come from a named preferences file, and voice and whistle switches come from
 * the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Activity for a single day: the exercise list, a pre-start countdown, an ad banner and a menu
 * dialog built by the inner DialogMenu class.
 */
public class Clase6Nivel1Entreno11 extends AppCompatActivity {

    /**
     * Log tag used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit identifier handed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Name of the preferences file that holds the subscription booleans, kept apart from the
     * default preferences that hold the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the subscription preferences file through the application context; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same file each call, so every save opens and commits its own
     * edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by key. A key that was never written counts as not subscribed
     * (false).
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Writes a subscription flag with commit(), which writes synchronously on the calling thread;
     * the boolean result of commit is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    /**
     * Speech helper created and initialised in onCreate. start(), onFinish and the pause button
     * queue phrases on it.
     */
    private TTSManager ttsManager = null;

    /**
     * True while the user has paused or left the screen. A tick that sees it set cancels the timer
     * without touching timeRemaining.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is closed, backed out of, destroyed or covered by a detail screen.
     * Like isPaused, it stops the timer and also makes onFinish skip the hand-off to the workout.
     */
    private boolean isCanceled = false;
    /**
     * The one live countdown. start() cancels any previous instance before replacing it, so two
     * timers never drive the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (10 s). Each active tick overwrites it, so a
     * later start() resumes from where the last tick left off.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences, holding the "voz" (speech) and "pito" (whistle) switches. Both are read
     * with a default of true.
     */
    private SharedPreferences sharedPref;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so a rotation never recreates the activity and resets the countdown
        // fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description of the day, all fixed resources.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_13);


        // clase
        TextView text01 = findViewById(R.id.text01);
        // The 15 rows are filled in order. Rows 3 and 15 both show trx_03, so the list repeats
        // that exercise at the end.
        text01.setText(R.string.trx_17);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_08);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_23);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_21);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_02);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_24);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_03);

        // clase
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each exercise's animation from the matching Gifs constant, in the same order
        // as the text labels above.
        Glide.with(this).load(Gifs.trx_17).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_08).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_23).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_21).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_02).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_24).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_03).into(gif15);

        TextView secs01 = findViewById(R.id.secs01);
        // Every row shows the same literal duration, 35. It is display text only; the countdown
        // below does not use it.
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

        // Row containers looked up so each one can open its detail screen when tapped.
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

        // For each row, the title and description extras both come from the same string resource
        // as the row label, and the image extra from the same Gifs constant.
        String titu01 = getString(R.string.trx_17);
        String des01 = getString(R.string.trx_17);
        String g01 = Gifs.trx_17;

        String titu02 = getString(R.string.trx_09);
        String des02 = getString(R.string.trx_09);
        String g02 = Gifs.trx_09;

        String titu03 = getString(R.string.trx_03);
        String des03 = getString(R.string.trx_03);
        String g03 = Gifs.trx_03;

        String titu04 = getString(R.string.trx_18);
        String des04 = getString(R.string.trx_18);
        String g04 = Gifs.trx_18;

        String titu05 = getString(R.string.trx_13);
        String des05 = getString(R.string.trx_13);
        String g05 = Gifs.trx_13;

        String titu06 = getString(R.string.trx_12);
        String des06 = getString(R.string.trx_12);
        String g06 = Gifs.trx_12;

        String titu07 = getString(R.string.trx_19);
        String des07 = getString(R.string.trx_19);
        String g07 = Gifs.trx_19;

        String titu08 = getString(R.string.trx_10);
        String des08 = getString(R.string.trx_10);
        String g08 = Gifs.trx_10;

        String titu09 = getString(R.string.trx_08);
        String des09 = getString(R.string.trx_08);
        String g09 = Gifs.trx_08;

        String titu10 = getString(R.string.trx_23);
        String des10 = getString(R.string.trx_23);
        String g10 = Gifs.trx_23;

        String titu11 = getString(R.string.trx_21);
        String des11 = getString(R.string.trx_21);
        String g11 = Gifs.trx_21;

        String titu12 = getString(R.string.trx_02);
        String des12 = getString(R.string.trx_02);
        String g12 = Gifs.trx_02;

        String titu13 = getString(R.string.trx_24);
        String des13 = getString(R.string.trx_24);
        String g13 = Gifs.trx_24;

        String titu14 = getString(R.string.trx_07);
        String des14 = getString(R.string.trx_07);
        String g14 = Gifs.trx_07;

        String titu15 = getString(R.string.trx_03);
        String des15 = getString(R.string.trx_03);
        String g15 = Gifs.trx_03;

        // Row click handler; the other 14 repeat this pattern and differ only in their extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so a running countdown cancels itself on its
                // next tick and onFinish does not open the workout behind the detail screen. After
                // returning, the user must press continue to resume.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed string per row, passed as is to DetailActCls. Rows 3
                // and 15 pass the same value, matching their shared exercise.
                intent.putExtra("video", "bbwHnc35guY");

                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "YzOvnvRDBLQ");

                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "71elshiqis0");

                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "wh105gSfmVI");

                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "q9oUsnOHtME");

                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "0ClPx1LCoBg");

                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "IOi_UpRf5a4");

                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "X4llxIUyG6s");

                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "puC1GZkIyxA");

                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "jgL64QfouPQ");

                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "WNcOTAtM6n4");

                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "S8EtXsz4uhk");

                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "PpHk_idgmws");

                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");

                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, DetailActCls.class);

                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "71elshiqis0");

                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK. The completion callback is empty, so nothing here waits for
        // initialisation before loadBanner runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device IDs as test devices for every ad request made after this
        // point.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Holders of the monthly flag get the banner container hidden. loadBanner is still posted
        // below in both cases; only the container's visibility differs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container has been laid out, so getAdSize can read a real width
                // instead of 0.
                loadBanner();
            }
        });

        // The progress bar is rotated 180 degrees, so it is drawn mirrored as the value falls from
        // 100 at 10 s toward 0.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // The speech helper is built here, before any button that queues speech can be pressed.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close ends this screen and opens the level's day list. isCanceled stops any countdown
        // tick still pending.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pauses, without cancelling, so on return the user can resume from
                // timeRemaining with the continue button.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // Sends plain text containing the app's store listing through the system share
                // chooser.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building DialogMenu shows the menu right away. The object is not kept, because
                // the dialog's listeners hold everything they need.
                isPaused = true;
                new DialogMenu(Clase6Nivel1Entreno11.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opens the user settings screen, where the "voz" and "pito" switches read here
                // are presumably changed. The countdown is paused first.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Fetched after the buttons are wired but before any of their handlers can run, since
        // clicks only arrive once onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue starts the countdown from timeRemaining: 10 s the first time, or
                // whatever was left after a pause.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause phrase is spoken only when speech is on. The flag is set regardless,
                // and the timer cancels on its next tick, at most about 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak04 = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak04);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent. This class does not override that method, so
        // only the inherited handling runs.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and runs a fresh countdown from the saved remaining time, ticking every
     * 100 ms. Finishing the countdown leads to MainActivity1.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        
        // A local copy of the field, taken before the new timer exists. The anonymous timer below
        // writes back to the field through the Clase6Nivel1Entreno11.this qualifier.
        long timeRemaining = this.timeRemaining;

        // Stops the previous timer so repeated presses of continue do not leave an older timer
        // ticking alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is the tick interval in milliseconds, giving ten updates per second.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Updates the views only while neither flag is set. Otherwise the timer cancels
                // itself and timeRemaining keeps the last active value.
                if (!isPaused && !isCanceled){
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Whole seconds and tenths of the remaining time. For example, 7350 ms shows
                    // "7" and sets progress to 73; at the full 10000 ms progress is 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saves the remaining time on every active tick so a pause can resume from
                    // here.
                    Clase6Nivel1Entreno11.this.timeRemaining = millisUntilFinished;

                } else {
                    // Cancelling here, rather than in the pause handler, means a paused timer
                    // stops on its next tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the user paused, closed or opened a detail screen right before the end, the
                // hand-off does not happen.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays when the "pito" switch is on or unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // When speech is on, speaks the name of the day's first exercise (trx_17, as in
                // the first row) while the workout screen opens.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak04 = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(textToSpeak04);
                }

                // Reset the progress bar
                progressBar.setProgress(0);
                // Opens the workout player with no extras, so MainActivity1 must already know this
                // day's routine.
                Intent intent = new Intent(Clase6Nivel1Entreno11.this, MainActivity1.class);
                startActivity(intent);
                // Disable enter animation
                Clase6Nivel1Entreno11.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so
                // going back from the workout does not return to this countdown.
                finishAffinity(); // Eliminar la actividad de la pila
            }
        }.start();
        // The start phrase is queued after the timer has started, so speech and countdown run
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String textToSpeak05 = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeak05);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: stop the countdown, end this screen and open the day list in
        // place of the default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_1.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner while the screen is hidden; adView is null until the posted loadBanner
        // has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Resumes the banner once the activity is back in front; the countdown is not restarted
        // here.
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
        // Marks the countdown cancelled so a tick or onFinish arriving after destruction neither
        // updates views nor opens the workout.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new AdView, makes it the container's only child, sizes it to the container width
     * and requests an ad.
     */
    private void loadBanner() {
        // Create the ad view and put it in its container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size is computed after the view is in the container, using the container's
        // current width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width in pixels to density-independent pixels and asks the SDK for an
     * anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels as measured by layout, which is why loadBanner is posted to run after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Builds and shows the menu dialog entirely inside its constructor; the object has no other
     * members.
     */
    public class DialogMenu {

        DialogMenu(Context c) {

            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the rounded layout of dialog_menu show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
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

            // Only the monthly flag hides the Pro button. The biyearly and yearly checks lead to
            // no change, so those subscribers still see it.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen; the dialog stays open underneath.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page with ACTION_VIEW, letting the system choose
                    // the handling app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown last, after every listener is attached, so no button is live before it is
            // wired.
            dialog.show();
        }
    }
}

/*
 * Shows one training day's list of fifteen suspension exercises with their animations, runs a
 * 10-second countdown before the workout begins, and then hands off to the workout screen. The
 * continue button calls start(), which builds a timer from timeRemaining. Each tick updates the
 * seconds label and progress bar and stores what is left. At the finish it plays a whistle, speaks
 * the first exercise's name and launches MainActivity1, finishing this activity and the ones below
 * it that share its affinity. Every way of leaving or interrupting the screen sets isPaused and/or
 * isCanceled instead of touching the timer, which stops itself on its next tick; timeRemaining is
 * kept, so the next start() resumes. Subscription flags from a private preference file decide
 * whether the banner area shows, while the voice and whistle switches come from the default
 * preferences and are reread at each use.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase4Nivel1Entreno5 extends AppCompatActivity {

    /**
     * Name of the private preference file that holds the subscription flags; it is separate from
     * the default preferences read into sharedPref, so a flag written to one is never seen through
     * the other.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private AdView adView;
    /**
     * Banner unit id given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Log tag used for the SDK version line written during onCreate.
     */
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Speech helper, created and initialised in onCreate before any handler can ask it to speak,
     * so it is non-null for the pause button and the timer callbacks.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause and by any action that leaves the screen; checked by the timer on each tick and
     * at finish, and cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Set when the user goes to a detail screen, closes, goes back or the activity is destroyed;
     * like isPaused it stops the timer at its next tick and keeps onFinish from opening the
     * workout, and only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * Only start() creates or cancels this reference; the rest of the class stops the timer
     * through the two flags.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default preferences holding the voice and whistle switches; each flag is read at the moment
     * it is needed, so a change made while this screen is in the background applies the next time
     * it is used.
     */
    private SharedPreferences sharedPref;

    /**
     * Milliseconds still to count, starting at 10000; onTick overwrites it at each tick, so after
     * a pause start() resumes from the last stored value, e.g. stopped at 6420 ms, the new timer
     * runs 6420 ms more.
     */
    private long timeRemaining = 10000;

    /**
     * Opens the subscription file in mode 0, which is Context.MODE_PRIVATE, so only this app can
     * read it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call; changes made through it are kept only once committed or
     * applied.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by key; an id that was never saved reads as false, so the screen
     * treats it as not subscribed and shows the banner and Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }

    /**
     * Stores the flag with commit(), which writes synchronously on the calling thread before
     * returning.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean wasSubsribe) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, wasSubsribe).commit();
    }

    /**
     * Builds the static exercise list, wires every button, then sets up ads, timer views and
     * speech; nothing counts down until the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means the screen never rotates, so a running countdown is not
        // interrupted by the recreation a rotation would cause.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // Rows follow a fixed, non-numeric exercise order (trx_11, trx_15, trx_02, trx_01, trx_03
        // to trx_10, trx_12 to trx_14); row N's text, animation, click extras and video key all
        // name the same exercise, so any reordering must change all four places together.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Glide.with(this) ties each animation load to this activity's lifecycle, so loads are
        // stopped and cleared with the activity.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide
                .with(this)
                .load(Gifs.trx_11)
                .into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide
                .with(this)
                .load(Gifs.trx_15)
                .into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide
                .with(this)
                .load(Gifs.trx_02)
                .into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide
                .with(this)
                .load(Gifs.trx_01)
                .into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide
                .with(this)
                .load(Gifs.trx_03)
                .into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide
                .with(this)
                .load(Gifs.trx_04)
                .into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide
                .with(this)
                .load(Gifs.trx_05)
                .into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide
                .with(this)
                .load(Gifs.trx_06)
                .into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide
                .with(this)
                .load(Gifs.trx_07)
                .into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide
                .with(this)
                .load(Gifs.trx_08)
                .into(gifView10);
        GifImageView gifView11 = findViewById(R.id.gif11);
        Glide
                .with(this)
                .load(Gifs.trx_09)
                .into(gifView11);
        GifImageView gifView12 = findViewById(R.id.gif12);
        Glide
                .with(this)
                .load(Gifs.trx_10)
                .into(gifView12);
        GifImageView gifView13 = findViewById(R.id.gif13);
        Glide
                .with(this)
                .load(Gifs.trx_12)
                .into(gifView13);
        GifImageView gifView14 = findViewById(R.id.gif14);
        Glide
                .with(this)
                .load(Gifs.trx_13)
                .into(gifView14);
        GifImageView gifView15 = findViewById(R.id.gif15);
        Glide
                .with(this)
                .load(Gifs.trx_14)
                .into(gifView15);

        // Each row's duration label is the fixed text 40; the timer in this class counts only the
        // 10-second lead-in and never reads these labels.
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

        // The row containers are the click targets that open each exercise's detail screen.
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

        // Title, description and animation for each row are captured once as final locals so the
        // anonymous listeners below can use them; title and description are read from the same
        // string resource.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;
        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;
        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;
        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;
        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;
        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;
        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;
        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;

        // Opening a detail screen sets both flags, so the countdown stops at its next tick and
        // cannot finish in the background; timeRemaining is kept, so pressing continue on return
        // resumes rather than restarts. Every row listener below follows this pattern with its own
        // extras.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                // DetailActCls receives the keys titulo, desc, gif and video, with a fixed video
                // value per exercise.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "puC1GZkIyxA");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "X4llxIUyG6s");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "fb1c0VB7pAc");
                startActivity(intent);
            }
        });

        // Logs the ads SDK version at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK; the completion listener is empty, so the banner load posted below
        // does not wait for it.
        MobileAds.initialize(Clase4Nivel1Entreno5.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device ids so ad requests from those devices are served as test
        // requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is consulted here; GONE hides the container and frees its space in
        // the layout.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar half a turn mirrors the direction in which it fills, so the shrinking
        // progress set in onTick drains from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // Speech is set up before any listener that speaks can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first makes a running countdown stop at its next tick, so its
                // onFinish cannot open the workout after the user has gone back to the level
                // screen.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_1.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses; after the chooser closes, continue resumes the count from
                // timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // createChooser always shows the app picker with the given title instead of using
                // a saved default handler.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constructing DialogMenu builds and shows the dialog, so the reference is not
                // needed afterwards.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase4Nivel1Entreno5.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening settings pauses the countdown and keeps timeRemaining for a later
                // resume.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Assigned before the continue and pause handlers that read it are wired; onCreate
        // finishes before any click can be delivered.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serves as both start and resume: start() clears the flags and counts down from
                // whatever timeRemaining holds.
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Announces the pause only when the voice switch is on, which is the default; the
                // timer itself stops on its next tick and keeps timeRemaining.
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
     * Creates a fresh timer from timeRemaining with a 100 ms tick, clearing both stop flags first
     * so it is not stopped on its very first tick.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Cancelling the previous timer before replacing it keeps repeated taps on continue from
        // running two countdowns that would each open the workout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100)
        {
            public void onTick(long millisUntilFinished) {
                // A pause or cancel takes effect here, on the next tick, so the timer may run
                // up to about 100 ms after the flag is set. Every screen change in this class
                // relies on setting a flag rather than holding a reference to the timer.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds left, truncated: 9950 ms shows 9 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100 and 7350 ms gives
                    // 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved on every tick, so a later start() resumes from the last stored value,
                    // at most one tick earlier than where the count actually stopped.
                    timeRemaining = millisUntilFinished;
                }
            }
            // The flags are checked again here because one set during the last tick would
            // otherwise still let the workout open.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice are separate switches, both on unless stored as false; the
                // spoken text is the first row's exercise name.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                // Empties the bar, then opens the workout screen with no transition animation;
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so back does not return to this list.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase4Nivel1Entreno5.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start announcement is queued right after the timer begins, so it plays on every
        // press of continue, resumes included.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown and reopens the level list
     * instead of only leaving this screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_1.class));
    }

    /**
     * The banner is paused before the activity's own pause handling.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner resumes only after the activity itself has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroying the banner releases it; setting isCanceled makes any timer still running stop on
     * its next tick without opening the workout after this activity is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Menu dialog that is built and shown entirely in its constructor; as an inner class it uses
     * the activity's preference helpers and startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            //quitamos el titulo por defecto
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside closes the dialog; the title feature is removed above because
            // Android allows that only before the content view is set.
            dialog.setCancelable(true);
            // dejar transparente el fondo
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //le asignamos una vista personalizada
            dialog.setContentView(R.layout.dialog_menu);
            //obtenemos los botones con  findViewbyId

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            // These ids are looked up in the dialog's own layout, not the activity's.
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            //CERRAR
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the Pro button; for the other plans the button keeps its
            // layout visibility.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen without dismissing the dialog, so the dialog
                    // is still showing on return.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page in whichever app handles the link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Inicia la carga AdaptiveAdView.
     */

    private void loadBanner() {
        // A new AdView replaces the field on each call, and removeAllViews clears any earlier one
        // so the container holds a single banner; the lifecycle methods forward to whichever
        // AdView the field holds.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it is computed after the view is attached, once
        // the container's width is known.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Get tamaño de banner adaptable.
     */
    private AdSize getAdSize() {
        // Width in dp for the adaptive banner is the container's pixel width divided by density,
        // e.g. 1080 px at density 2.625 gives 411 dp after truncation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A zero width, as before layout or while the container is GONE, falls back to the full
        // screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Returns a banner size whose height suits that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

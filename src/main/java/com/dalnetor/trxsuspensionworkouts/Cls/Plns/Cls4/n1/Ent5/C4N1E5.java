/*
 * Shows one workout day as a list of fifteen exercises, each with a name, a looping animation and
 * a fixed 40-second label, and runs a countdown that, when it ends, can play a whistle and a
 * spoken cue and then opens M1 in place of this screen. onCreate fills the rows, links each row to
 * a detail screen, and sets up the banner ad, text-to-speech and the toolbar buttons; nothing
 * counts down until the continue button calls start(). The click handlers and the running
 * countdown share the fields isPaused, isCanceled, timerRun and timeRemaining: handlers only set
 * the flags, and the countdown checks them on every tick and stops itself. Subscription flags come
 * from a private preference file and decide whether the ad container and the upgrade button are
 * shown, while the sound and voice switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N1E5 extends AppCompatActivity {

    /**
     * Banner ad unit identifier passed to the AdView in loadBanner; nothing else in this class
     * reads it.
     */
    private static final String AD_UNIT_ID =
            "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag, used only for the SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Created by loadBanner only after the container has been laid out, so it is null until then;
     * the lifecycle methods check for null before they pause, resume or destroy it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Progress bar, large seconds label and status label; the countdown built in start() updates
     * all three on each tick.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Speech helper, created and initialised in onCreate before any button can queue text; the
     * pause button, start() and the countdown's finish all speak through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set to true by the pause button and by every button that opens another screen; only start()
     * sets it back to false, and a running countdown stops on its next tick once it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (close, back, destroy) or an exercise detail is opened; like
     * isPaused it is cleared only by start(), and the countdown treats the two flags the same way.
     */
    private boolean isCanceled = false;
    private SharedPreferences sharedPref;
    /**
     * Milliseconds left on the countdown, starting at 10000 for ten seconds. Each active tick
     * stores the current remaining time here, so a later start() continues from where the last
     * countdown stopped rather than from ten seconds; for example, pausing at 6,200 ms makes the
     * next start() run a 6,200 ms timer.
     */
    private long timeRemaining = 10000;
    /**
     * Counts calls to start(). A countdown whose number is no longer the latest stops itself, so
     * only one countdown runs at a time.
     */
    private int timerRun = 0;
    /**
     * Name of the private preference file that holds the subscription flags, kept apart from the
     * default preferences that hold the sound and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens the subscription preference file through the application context with mode 0, which is
     * Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on the same file; each call begins a separate edit, so changes must
     * be committed on the object this returns.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag by key; a key that was never saved reads as false, so a user with
     * no stored purchase sees the ad container and the upgrade button.
     */
    public  boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Writes one flag with commit(), which saves synchronously on the calling thread; the boolean
     * success result is discarded.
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

        // Day header: a fixed image, the title and the plan description.
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_04);
        TextView title = findViewById(R.id.titulo);
        title.setText(R.string.dia6);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_01);

        // Exercise names in display order; the same fifteen string resources are read again below
        // for the detail screens, so both lists must change together when the day is edited.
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

        // Glide loads each row's animation from the matching Gifs constant; the order must match
        // the names above, because row n of the names, animations and layouts together form one
        // exercise.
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

        // Each row shows a fixed 40-second label; these are display text only and the countdown
        // never reads them, since it runs from timeRemaining.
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

        // Clickable row containers, one per exercise, which receive the detail click handlers
        // below.
        LinearLayout ejercicio01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejercicio02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejercicio03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejercicio04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejercicio05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejercicio06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejercicio07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejercicio08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejercicio09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejercicio10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejercicio11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejercicio12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejercicio13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejercicio14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejercicio15 = findViewById(R.id.layoutEjer15);

        // Each row's title, long description and animation are read once into effectively final
        // locals, so the anonymous click listeners below can capture them.
        String title01 = getString(R.string.z11);
        String description01 = getString(R.string.Desc_z11);
        String gif01 = Gifs.z11;

        String title02 = getString(R.string.z15);
        String description02 = getString(R.string.Desc_z15);
        String gif02 = Gifs.z15;

        String title03 = getString(R.string.z78);
        String description03 = getString(R.string.Desc_z78);
        String gif03 = Gifs.z78;

        String title04 = getString(R.string.z01);
        String description04 = getString(R.string.Desc_z01);
        String gif04 = Gifs.z01;

        String title05 = getString(R.string.z38);
        String description05 = getString(R.string.Desc_z38);
        String gif05 = Gifs.z38;

        String title06 = getString(R.string.z73);
        String description06 = getString(R.string.Desc_z73);
        String gif06 = Gifs.z73;

        String title07 = getString(R.string.z102);
        String description07 = getString(R.string.Desc_z102);
        String gif07 = Gifs.z102;

        String title08 = getString(R.string.z37);
        String description08 = getString(R.string.Desc_z37);
        String gif08 = Gifs.z37;

        String title09 = getString(R.string.z32);
        String description09 = getString(R.string.Desc_z32);
        String gif09 = Gifs.z32;

        String title10 = getString(R.string.z64);
        String description10 = getString(R.string.Desc_z64);
        String gif10 = Gifs.z64;

        String title11 = getString(R.string.z33);
        String description11 = getString(R.string.Desc_z33);
        String gif11 = Gifs.z33;

        String title12 = getString(R.string.z55);
        String description12 = getString(R.string.Desc_z55);
        String gif12 = Gifs.z55;

        String title13 = getString(R.string.z49);
        String description13 = getString(R.string.Desc_z49);
        String gif13 = Gifs.z49;

        String title14 = getString(R.string.z43);
        String description14 = getString(R.string.Desc_z43);
        String gif14 = Gifs.z43;

        String title15 = getString(R.string.z75);
        String description15 = getString(R.string.Desc_z75);
        String gif15 = Gifs.z75;

            // Each row click sets both flags first, so a running countdown stops on its next tick
            // before the detail screen opens; on return nothing restarts it until continue is
            // pressed, and timeRemaining still holds the time left. The extras titulo, desc, gif
            // and video are the keys handed to the detail screen, the last one being a
            // per-exercise video id string.
            ejercicio01.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title01);
                    intent.putExtra("desc", description01);
                    intent.putExtra("gif", gif01);
                    intent.putExtra("video", "FgA3zq0ygXE");
                    C4N1E5.this.startActivity(intent);
                }
            });

            // Same pattern as the first row, with this row's strings and its own video id; the
            // rows through the fifteenth differ only in those values.
            ejercicio02.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title02);
                    intent.putExtra("desc", description02);
                    intent.putExtra("gif", gif02);
                    intent.putExtra("video", "SzlE8B9SV6U");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio03.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title03);
                    intent.putExtra("desc", description03);
                    intent.putExtra("gif", gif03);
                    intent.putExtra("video", "P4JLDGwpY1w");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio04.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title04);
                    intent.putExtra("desc", description04);
                    intent.putExtra("gif", gif04);
                    intent.putExtra("video", "qcRAk5ydfu0");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio05.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title05);
                    intent.putExtra("desc", description05);
                    intent.putExtra("gif", gif05);
                    intent.putExtra("video", "8XToAM3I8YE");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio06.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title06);
                    intent.putExtra("desc", description06);
                    intent.putExtra("gif", gif06);
                    intent.putExtra("video", "CfPpScpPQVc");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio07.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title07);
                    intent.putExtra("desc", description07);
                    intent.putExtra("gif", gif07);
                    intent.putExtra("video", "qWGC6RQJqGk");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio08.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title08);
                    intent.putExtra("desc", description08);
                    intent.putExtra("gif", gif08);
                    intent.putExtra("video", "rOmAC7jScvU");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio09.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title09);
                    intent.putExtra("desc", description09);
                    intent.putExtra("gif", gif09);
                    intent.putExtra("video", "PCZJbQdYpsI");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio10.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title10);
                    intent.putExtra("desc", description10);
                    intent.putExtra("gif", gif10);
                    intent.putExtra("video", "kJTcAzsC1Go");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio11.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title11);
                    intent.putExtra("desc", description11);
                    intent.putExtra("gif", gif11);
                    intent.putExtra("video", "R4repvKqAmw");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio12.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title12);
                    intent.putExtra("desc", description12);
                    intent.putExtra("gif", gif12);
                    intent.putExtra("video", "yadSyxuu0DA");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio13.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title13);
                    intent.putExtra("desc", description13);
                    intent.putExtra("gif", gif13);
                    intent.putExtra("video", "P7nsub4t6AE");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio14.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title14);
                    intent.putExtra("desc", description14);
                    intent.putExtra("gif", gif14);
                    intent.putExtra("video", "4h8Kr1iYGqs");
                    C4N1E5.this.startActivity(intent);
                }
            });

            ejercicio15.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPaused = true;
                    isCanceled = true;
                    Intent intent = new Intent(C4N1E5.this, DetailActCls.class);
                    intent.putExtra("titulo", title15);
                    intent.putExtra("desc", description15);
                    intent.putExtra("gif", gif15);
                    intent.putExtra("video", "sFNgGBd9M7w");
                    C4N1E5.this.startActivity(intent);
                }
            });

        // Logs the SDK version under TAG, then starts SDK initialisation; the completion callback
        // is empty, so nothing here waits for it before an ad is requested.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Marks the listed device id as a test device and applies this configuration to later ad
        // requests.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(
                                Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly subscription flag hides the ad container; any other state, including a
        // flag that was never stored, shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out, so its width is known.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // The bar is rotated 180 degrees, so it is drawn mirrored and drains toward the opposite
        // end; the status label starts with the start prompt, which the first active tick clears.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Must be created and initialised before the buttons below can be used, since pause and
        // start() call initQueue on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close cancels the countdown, finishes this screen and opens C4ActN1.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN1.class));
            }
        });
        // Share pauses the countdown and offers a plain-text link to the app's store page through
        // the system chooser.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser always shows the picker titled "Share with" instead of going
                // straight to a remembered default app.
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        // Menu pauses the countdown and builds the dialog; DialogMenu shows itself from its
        // constructor, so no reference to it is kept.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(C4N1E5.this);
            }
        });
        // Settings pauses the countdown and opens UserSettingsActivity; the voz and pito switches
        // are read from sharedPref each time they are used rather than cached here.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Default preferences holding the switch that gates spoken cues (voz) and the one that
        // gates the whistle (pito); both read as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continue is the only caller of start(); pressing it while a countdown runs starts a new
        // one, and the older one stops itself on its next tick.
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        // Pause speaks its cue first when voice is on, then sets isPaused; the countdown stops on
        // its next tick, with the tick interval set to 100 ms in start(), and timeRemaining keeps
        // the value from its last active tick.
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });


        // Obtén el intent que inició la actividad.
        Intent intent = getIntent();

        // Passes the launching intent to onNewIntent, which this class does not override.
        onNewIntent(intent);
    }

    /**
     * Clears both stop flags, takes a new run number and starts a countdown from timeRemaining
     * that ticks every 100 ms. Because timerRun is incremented before the timer is built, any
     * older countdown sees a different number on its next tick and stops, while this one keeps its
     * own value in run.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        // Pre-increment means the first call uses 1; after two quick presses the first timer holds
        // 1 and the second holds 2, and the first stops once it sees timerRun is 2.
        final int run = ++timerRun;

        new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stopping happens by polling the flags and the run number. cancel() inside onTick
                // means onFinish never runs, so neither the whistle nor M1 fires for a stopped timer.
                if (isPaused || isCanceled || run != timerRun) {
                    cancel();
                } else {
                    // Example: with 7,350 ms left the label shows "7" and progress is set to 73;
                    // the full 10,000 ms maps to 100, so the bar value falls by one every 100 ms.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only while the timer is still active, so a stopped timer leaves its
                    // last shown value for the next start().
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Repeats the stop test because the flags may have changed after the last tick; a
                // stopped or replaced countdown ends silently and the user stays on this screen.
                if (isPaused || isCanceled || run != timerRun) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Speaks R.string.z11, the same string used as the first exercise's name, when
                // voice is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens M1 without a transition animation; finishAffinity then closes this
                // activity together with the activities below it in the task that share its
                // affinity, so going back from M1 does not return here.
                Intent intent = new Intent(C4N1E5.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finishAffinity();
            }
        }.start();

        // Obtener el texto desde el recurso de strings
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back behaves like the close button: it cancels the countdown, finishes this screen and opens
     * C4ActN1 instead of returning to whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN1.class));
    }

    /**
     * Pauses the banner before the activity itself pauses; adView stays null until the posted
     * loadBanner has run.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the activity has resumed, the reverse of the order in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner and sets isCanceled, so a countdown still ticking after the screen is
     * gone stops at its next tick or its finish instead of opening M1.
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
     * Inner class, so it can read the outer activity's subscription flags and start activities
     * through it. All the work happens in the constructor: it builds a cancelable dialog with no
     * title bar and a transparent window background, wires the buttons and shows the dialog.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background leaves only the dialog layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // A true monthly flag hides the upgrade button; otherwise the button keeps the
            // visibility set in the layout.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);

            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            // Upgrade opens SubsActivity through the application context without dismissing the
            // dialog.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page in whichever app handles the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // show() comes last, so every listener is in place before the user can touch the
            // dialog.
            dialog.show();
        }
    }

    /**
     * Builds a fresh AdView on each call, replaces the container's contents with it, sizes it from
     * the container width and requests an ad. It runs from the post in onCreate, after layout, and
     * is the only place adView is assigned.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // removeAllViews keeps the container down to a single banner if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once; the ad is fetched in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth returns 0 until the container has been laid out; the post in onCreate runs
        // loadBanner after layout, and the screen width below is the fallback.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Example: a 1080-pixel container at density 2.75 gives 392.7, which the cast truncates to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

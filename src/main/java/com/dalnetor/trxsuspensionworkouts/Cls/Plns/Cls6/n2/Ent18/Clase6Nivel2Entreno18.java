/*
 * Runs one timed workout screen with 15 fixed exercise rows, a banner ad and a countdown that
 * starts the next screen when it runs out. onCreate fills the rows from string and gif resources,
 * wires the buttons, and sets up ads, text-to-speech and preferences. The isPaused and isCanceled
 * flags are shared between the click handlers, the lifecycle methods and the running
 * CountDownTimer, which checks them on every tick and cancels itself once either is set. start()
 * rebuilds the timer from timeRemaining, so a paused countdown resumes where it stopped. When the
 * timer expires, onFinish opens M1 and closes this task's activities.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one workout day; its subscription flags are read from the private preference file
 * PREF_FILE, while sound and voice options come from the default shared preferences.
 */
public class Clase6Nivel2Entreno18 extends AppCompatActivity {

    /**
     * Opens PREF_FILE through the application context with mode 0, the private mode, so every call
     * reads the same file shared by the whole app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on PREF_FILE, and the caller must commit or apply it;
     * saveSubscribeItemValueToPref is the shown caller.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences( PREF_FILE, 0 );
        return pref.edit();
    }

    /**
     * Reads a subscription flag stored under the product id as key and returns false when the key
     * was never written, so an unknown or unsaved id counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    /**
     * Stores a subscription flag under the product id; commit writes it synchronously, so a read
     * right after this call already sees the new value.
     */
    public void saveSubscribeItemValueToPref( String productId, boolean value ) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean( productId, value );
        editor.commit();
    }


    public static final String PREF_FILE = "MyPrfTRX";

    // The view that contains the ad.
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created and initialised in onCreate; every spoken cue goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * isPaused is set by pause, share, menu, settings and exercise taps, while isCanceled is set
     * by close, back, destroy and exercise taps; start() clears both, and onTick and onFinish skip
     * their work while either is true.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the one live countdown; start() cancels any earlier instance before replacing it, so
     * two timers never update the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, starting at 10 seconds; onTick overwrites it with each
     * tick's remaining time, so a restart after a pause begins from the last value seen.
     */
    private long timeRemaining = 10000;



    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created in loadBanner and null until then, which is why the lifecycle methods check it
     * before pausing, resuming or destroying it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView nombre = (TextView) findViewById(R.id.titulo);
        nombre.setText(R.string.dia23);

        TextView nombre2 = (TextView) findViewById(R.id.desc);
        nombre2.setText(R.string.Desc_planes_12);

        // The 15 title labels take exercise name strings in row order; rows 1, 8 and 9 use the
        // same exercise, as do rows 5 and 13.
        TextView textView01 = (TextView) findViewById(R.id.text01);
        textView01.setText(R.string.z78);

        TextView textView02 = (TextView) findViewById(R.id.text02);
        textView02.setText(R.string.z39);

        TextView textView03 = (TextView) findViewById(R.id.text03);
        textView03.setText(R.string.z51);

        TextView textView04 = (TextView) findViewById(R.id.text04);
        textView04.setText(R.string.z12);

        TextView textView05 = (TextView) findViewById(R.id.text05);
        textView05.setText(R.string.z45);

        TextView textView06 = (TextView) findViewById(R.id.text06);
        textView06.setText(R.string.z11);

        TextView textView07 = (TextView) findViewById(R.id.text07);
        textView07.setText(R.string.z15);

        TextView textView08 = (TextView) findViewById(R.id.text08);
        textView08.setText(R.string.z78);

        TextView textView09 = (TextView) findViewById(R.id.text09);
        textView09.setText(R.string.z78);

        TextView textView10 = (TextView) findViewById(R.id.text10);
        textView10.setText(R.string.z38);

        TextView textView11 = (TextView) findViewById(R.id.text11);
        textView11.setText(R.string.z22);

        TextView textView12 = (TextView) findViewById(R.id.text12);
        textView12.setText(R.string.z74);

        TextView textView13 = (TextView) findViewById(R.id.text13);
        textView13.setText(R.string.z45);

        TextView textView14 = (TextView) findViewById(R.id.text14);
        textView14.setText(R.string.z33);

        TextView textView15 = (TextView) findViewById(R.id.text15);
        textView15.setText(R.string.z79);

        // Glide loads each row's animated gif from the matching Gifs constant, using the same
        // order as the title labels above.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z78).into(gifImageView01);

        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z39).into(gifImageView02);

        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z51).into(gifImageView03);

        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z12).into(gifImageView04);

        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z45).into(gifImageView05);

        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gifImageView06);

        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gifImageView07);

        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z78).into(gifImageView08);

        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z78).into(gifImageView09);

        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z38).into(gifImageView10);

        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gifImageView11);

        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z74).into(gifImageView12);

        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z45).into(gifImageView13);

        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z33).into(gifImageView14);

        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z79).into(gifImageView15);


        // Each of the 15 rows shows a fixed duration label of "35", written as plain text rather
        // than from a resource.
        TextView textViewS01 = (TextView) findViewById(R.id.secs01);
        textViewS01.setText("35");
        TextView textViewS02 = (TextView) findViewById(R.id.secs02);
        textViewS02.setText("35");
        TextView textViewS03 = (TextView) findViewById(R.id.secs03);
        textViewS03.setText("35");
        TextView textViewS04 = (TextView) findViewById(R.id.secs04);
        textViewS04.setText("35");
        TextView textViewS05 = (TextView) findViewById(R.id.secs05);
        textViewS05.setText("35");
        TextView textViewS06 = (TextView) findViewById(R.id.secs06);
        textViewS06.setText("35");
        TextView textViewS07 = (TextView) findViewById(R.id.secs07);
        textViewS07.setText("35");
        TextView textViewS08 = (TextView) findViewById(R.id.secs08);
        textViewS08.setText("35");
        TextView textViewS09 = (TextView) findViewById(R.id.secs09);
        textViewS09.setText("35");
        TextView textViewS10 = (TextView) findViewById(R.id.secs10);
        textViewS10.setText("35");
        TextView textViewS11 = (TextView) findViewById(R.id.secs11);
        textViewS11.setText("35");
        TextView textViewS12 = (TextView) findViewById(R.id.secs12);
        textViewS12.setText("35");
        TextView textViewS13 = (TextView) findViewById(R.id.secs13);
        textViewS13.setText("35");
        TextView textViewS14 = (TextView) findViewById(R.id.secs14);
        textViewS14.setText("35");
        TextView textViewS15 = (TextView) findViewById(R.id.secs15);
        textViewS15.setText("35");


        // The clickable containers for the 15 rows; each one opens that row's detail screen.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);


        // Title, description and gif for each row are captured here so the click listeners below
        // can pass them as extras; each triple follows the same exercise as the label and gif of
        // that row.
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


        // Each row listener sets both flags before leaving, so the running countdown cancels
        // itself on its next tick and onFinish cannot open the next screen while the detail screen
        // is shown; the user must tap continue to restart it.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                // DetailActCls receives the extras titulo, desc, gif and video; the video value is
                // a short id string passed through unchanged.
                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "_GCwqq-gKc4");
                startActivity(intent);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "voRLqCVuFsA");
                startActivity(intent);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });


        layoutEjer09.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "8DfxDglAL5Y");
                startActivity(intent);

            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);

            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent);

            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);

            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno18.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);

            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so banner loading does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices for every later ad request made by the
        // SDK.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly subscription flag hides the ad container; loadBanner is still posted
        // below, so only visibility depends on the flag.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner until after layout, so getAdSize can usually
        // read a real container width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Load an ad into the AdView once the container is laid out.
                loadBanner();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Turning the bar 180 degrees makes it draw its progress from the opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears this label.
        textView2.setText(R.string.start);


        // init receives the activity as its context before any initQueue call is made.
        ttsManager = new TTSManager();
        ttsManager.init(Clase6Nivel2Entreno18.this);

        // Configura los iconos

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Close stops the countdown, finishes this screen and opens C6ActN2, in the same order as
        // onBackPressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isCanceled = true;

                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share only pauses; isCanceled stays false, and continue restarts from
                // timeRemaining.
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the app's public store listing link, sent as plain text
                // through the system chooser.
                String shareBody ="https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        final ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        // Pauses the countdown and opens the menu dialog; DialogMenu's constructor builds and
        // shows the dialog itself, so the instance needs no further calls.
        buttonMenu.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                isPaused = true;
                DialogMenu alert = new DialogMenu(Clase6Nivel2Entreno18.this);

            }
        });


        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Opens the settings screen after pausing; options changed there are read from the default
        // preferences when they are next used.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });


        // The default shared preferences hold the voice flag voz and whistle flag pito, and both
        // default to true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        // Continue calls start(), which works both for the first start and for resuming after a
        // pause or a return from another screen.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                start();

            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        // Pause speaks its cue when voz is on, then sets isPaused; the timer stops on its next
        // tick and keeps timeRemaining for a later resume.
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;

            }
        });

        // Passes the launching intent through onNewIntent as though it had just been delivered.
        onNewIntent(getIntent());


    }

    /**
     * Clears both flags first; if either were left set, the new timer would cancel itself on its
     * first tick. It then replaces any running timer and speaks the start cue when voz is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown runs for timeRemaining milliseconds, with a tick step of 100 that matches
        // the division by 100 used for the progress value below.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {

                // Cancelling from inside the tick means a pause or cancel takes effect at the next
                // tick rather than at once; timeRemaining keeps the value from the previous tick.
                if (isPaused || isCanceled) {
                    //If the user request to cancel or paused the
                    //CountDownTimer we will cancel the current instance
                    cancel();
                } else {
                    //Display the remaining seconds to app interface
                    //1 second = 1000 milliseconds
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clearing the second label removes the start prompt shown before the first
                    // tick.
                    textView2.setText("");
                    //Put count down timer remaining time in a variable
                    int current = (int) (millisUntilFinished / 100);
                    // Progress is counted in tenths of a second remaining: 7350 ms gives 73 while
                    // the label shows 7, and a full 10000 ms gives 100.
                    progressBar.setProgress(current);
                    // Saving the remaining time here is what lets start() resume a paused
                    // countdown instead of beginning again at 10 seconds.
                    timeRemaining = millisUntilFinished;
                }
            }

            //What do you want to do after timer finished/expired
            public void onFinish() {
                // Guards against a timer that expires after a pause or cancel was requested but
                // before a tick could cancel it.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice cues each depend on their own preference flag, and both are on
                // by default.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Speaks the title string used by the first exercise row as the timer ends.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z78);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and those below it in the task, so Back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno18.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }

        }.start();


        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Back cancels the countdown, closes this screen and opens C6ActN2 in its place.
     */
    @Override
    public void onBackPressed() {

        isCanceled = true;

        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, so it only runs
        // while the activity is in the foreground.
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
        // Setting isCanceled makes any timer still running stop at its next tick instead of
        // updating views or starting M1 after this activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates the adaptive banner and loads an ad into it.
     */

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call builds a new AdView and clears the container first, so the container never
        // holds more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The view is attached before getAdSize runs, and getAdSize measures the container this
        // view is placed in.
        adContainerView.addView(adView);

        // Calculate the width and height of the ad.
        AdSize adSize = getAdSize();


        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Step 4 - Create an AdRequest and load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads with a default request; the test-device setting from onCreate also applies to it.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size for the ad view.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.

        // Get the ad view's window's default display.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density that converts pixels to dp and the screen width used
        // when the container is not laid out yet.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // Uses the container's laid-out width so the banner matches the space it is given.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout has not happened, so the full screen width is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API expects dp, so pixels are divided by density and truncated: 1080
        // px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its listeners can call the activity's startActivity and preference helpers
     * directly.
     */
    public class DialogMenu {

        /**
         * Builds and shows a cancelable dialog with no title from R.layout.dialog_menu; there is
         * no other entry point.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own background and shape show in
            // place of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only a true monthly flag hides the Pro button; otherwise it stays visible.
            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);

                }

            } else {
                buttonPro.setVisibility(View.GONE);
            }

            // Pro opens SubsActivity, the screen tied to the product ids checked above.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page through an ACTION_VIEW intent, which the system
            // hands to an app that can show the link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent .ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shows the dialog once its views and listeners are wired; tapping outside it or the
            // close icon dismisses it.
            dialog.show();

        }
    }


}

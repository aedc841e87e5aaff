/*
 * Shows one workout day as a list of fifteen suspension exercises, each with a title, an animated
 * image and a fixed 35-second label, and runs a countdown that leads into the first exercise
 * screen. onCreate fills the views and wires the listeners. Tapping a row, share, menu or settings
 * sets the shared isPaused and isCanceled flags, which the countdown's onTick checks, so leaving
 * the screen stops the timer. start() builds a new countdown from timeRemaining, which every
 * running tick updates, so pausing and then continuing resumes where it stopped. When the
 * countdown ends without a pause it plays optional whistle and voice cues and opens M1; a banner
 * ad is shown unless a monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno15 extends AppCompatActivity {
    /**
     * Rotated 180 degrees in onCreate and fed the remaining time in tenths of a second on each
     * running tick.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left; textView2 shows the start label until the first running tick
     * clears it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Stays null until onCreate creates and initialises it, before any listener that queues speech
     * can run.
     */
    private TTSManager ttsManager = null;
    /**
     * Default shared preferences holding the "voz" and "pito" switches; assigned in onCreate and
     * read again on every use, so changes made in the settings screen apply without restarting.
     */
    private SharedPreferences sharedPref;
    /**
     * Set by the pause, share, menu and settings buttons and by row taps, and cleared only in
     * start(); the next onTick that sees it cancels the countdown.
     */
    private boolean isPaused = false;
    /**
     * Set by row taps, the close button, back and onDestroy, and cleared only in start(); both
     * onTick and onFinish check it together with isPaused.
     */
    private boolean isCanceled = false;
    /**
     * At most one countdown is kept: start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each running tick overwrites this value and nothing here resets it, so it always holds the
     * time left when the last countdown stopped.
     */
    private long timeRemaining = 10000; // Tiempo inicial en milisegundos (10 segundos)

    // Google Mobile Ads banner
    private AdView adView;
    /**
     * Holds the banner; its visibility depends on the monthly subscription flag, and its laid-out
     * width sets the banner size.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Subscription flags live in the named file PREF_FILE, separate from the default preferences
     * that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Opens the same PREF_FILE in private mode and returns a fresh editor each call.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * A key that was never stored reads as false, so until a flag is saved the user counts as not
     * subscribed and the banner shows.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject(); return pref.getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the flag is on disk before this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean isItemBought) {
        SharedPreferences.Editor editor; editor = getPreferenceEditObject(); editor.putBoolean(itemName, isItemBought).commit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageClase = findViewById(R.id.image);
        imageClase.setImageResource(R.drawable.clases_05);

        TextView tituloClase = findViewById(R.id.titulo);
        tituloClase.setText(R.string.dia21);

        TextView descClase = findViewById(R.id.desc);
        descClase.setText(R.string.Desc_planes_13);

        // The fifteen rows are filled in order; rows 3 and 15 both use z38, so they show the same
        // title and, below, the same animated image.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z63);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z33);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z38);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z52);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z55);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z64);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z65);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z74);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z78);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z83);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z32);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z38);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animation from the string held in the matching Gifs field into the
        // GifImageView.
        Glide.with(this).load(Gifs.z63).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z64).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z65).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z74).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z78).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z83).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z38).into(gif15);

        TextView secs01 = findViewById(R.id.secs01);
        // Every row shows the literal "35"; these labels are not linked to the countdown, which
        // starts from timeRemaining.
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

        // Each row's container is the tap target that opens that exercise's detail screen.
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

        // Title, description and animation source for each row are read once here and captured by
        // the click listeners below as effectively final locals.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;

        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02 = Gifs.z33;

        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03 = Gifs.z38;

        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;

        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;

        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;

        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07 = Gifs.z52;

        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08 = Gifs.z55;

        String titu09 = getString(R.string.z64);
        String des09 = getString(R.string.Desc_z64);
        String g09 = Gifs.z64;

        String titu10 = getString(R.string.z65);
        String des10 = getString(R.string.Desc_z65);
        String g10 = Gifs.z65;

        String titu11 = getString(R.string.z74);
        String des11 = getString(R.string.Desc_z74);
        String g11 = Gifs.z74;

        String titu12 = getString(R.string.z78);
        String des12 = getString(R.string.Desc_z78);
        String g12 = Gifs.z78;

        String titu13 = getString(R.string.z83);
        String des13 = getString(R.string.Desc_z83);
        String g13 = Gifs.z83;

        String titu14 = getString(R.string.z32);
        String des14 = getString(R.string.Desc_z32);
        String g14 = Gifs.z32;

        String titu15 = getString(R.string.z38);
        String des15 = getString(R.string.Desc_z38);
        String g15 = Gifs.z38;

        // Each row listener sets both flags so a running countdown cancels on its next tick and
        // onFinish returns early, then opens DetailActCls with four extras: titulo, desc, gif and
        // video.
        layoutEjer01.setOnClickListener
                (new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      isPaused = true;
                      isCanceled = true;
                      Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                      intent.putExtra("titulo", titu01);
                      intent.putExtra("desc", des01);
                      intent.putExtra("gif", g01);
                      // The video extra is passed to the detail screen exactly as written; row 15
                      // passes the same string as row 3.
                      intent.putExtra("video", "W-whbDygCLM");
                      startActivity(intent);
                  }
              }); layoutEjer02.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu02);
                        intent.putExtra("desc", des02);
                        intent.putExtra("gif", g02);
                        intent.putExtra("video", "R4repvKqAmw");
                        startActivity(intent);
                    }
                }); layoutEjer03.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu03);
                        intent.putExtra("desc", des03);
                        intent.putExtra("gif", g03);
                        intent.putExtra("video", "8XToAM3I8YE");
                        startActivity(intent);
                    }
                }); layoutEjer04.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu04);
                        intent.putExtra("desc", des04);
                        intent.putExtra("gif", g04);
                        intent.putExtra("video", "GzjEFH4ioqY");
                        startActivity(intent);
                    }
                }); layoutEjer05.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu05);
                        intent.putExtra("desc", des05);
                        intent.putExtra("gif", g05);
                        intent.putExtra("video", "4h8Kr1iYGqs");
                        startActivity(intent);
                    }
                }); layoutEjer06.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu06);
                        intent.putExtra("desc", des06);
                        intent.putExtra("gif", g06);
                        intent.putExtra("video", "P7nsub4t6AE");
                        startActivity(intent);
                    }
                }); layoutEjer07.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu07);
                        intent.putExtra("desc", des07);
                        intent.putExtra("gif", g07);
                        intent.putExtra("video", "E0H8ps7zvb8");
                        startActivity(intent);
                    }
                }); layoutEjer08.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu08);
                        intent.putExtra("desc", des08);
                        intent.putExtra("gif", g08);
                        intent.putExtra("video", "yadSyxuu0DA");
                        startActivity(intent);
                    }
                }); layoutEjer09.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu09);
                        intent.putExtra("desc", des09);
                        intent.putExtra("gif", g09);
                        intent.putExtra("video", "kJTcAzsC1Go");
                        startActivity(intent);
                    }
                }); layoutEjer10.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu10);
                        intent.putExtra("desc", des10);
                        intent.putExtra("gif", g10);
                        intent.putExtra("video", "BCW8kgr8D9c");
                        startActivity(intent);
                    }
                }); layoutEjer11.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu11);
                        intent.putExtra("desc", des11);
                        intent.putExtra("gif", g11);
                        intent.putExtra("video", "RbeZLKiAk50");
                        startActivity(intent);
                    }
                }); layoutEjer12.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu12);
                        intent.putExtra("desc", des12);
                        intent.putExtra("gif", g12);
                        intent.putExtra("video", "P4JLDGwpY1w");
                        startActivity(intent);
                    }
                }); layoutEjer13.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu13);
                        intent.putExtra("desc", des13);
                        intent.putExtra("gif", g13);
                        intent.putExtra("video", "gRpViqO-H6M");
                        startActivity(intent);
                    }
                }); layoutEjer14.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu14);
                        intent.putExtra("desc", des14);
                        intent.putExtra("gif", g14);
                        intent.putExtra("video", "PCZJbQdYpsI");
                        startActivity(intent);
                    }
                }); layoutEjer15.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        Intent intent = new Intent(Clase5Nivel2Entreno15.this, DetailActCls.class);
                        intent.putExtra("titulo", titu15);
                        intent.putExtra("desc", des15);
                        intent.putExtra("gif", g15);
                        intent.putExtra("video", "8XToAM3I8YE");
                        startActivity(intent);
                    }
                });

        // Logs the Mobile Ads SDK version under TAG at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs with an empty completion callback, so nothing here waits for it
        // before the banner request is posted.
        MobileAds.initialize(Clase5Nivel2Entreno15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies the test-device configuration to ad requests made after this call.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked: the container is hidden when it reads true and visible
        // otherwise. The banner is still posted for loading in both cases.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.VISIBLE);
        }else {
            adContainerView.setVisibility(View.GONE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, when adContainerView.getWidth() returns its real
                        // width.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it drain from the opposite side as the progress value
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start label until the first running tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised here so the TTS manager can start preparing before the first cue is queued.
        ttsManager.init(this);
        ImageView buttonBack = findViewById(R.id.buttonClose);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any countdown, finishes this screen and opens C5ActN2, the same steps
                // onBackPressed takes.
                isCanceled = true;
                Clase5Nivel2Entreno15.this.finish();
                Intent intent = new Intent(getApplicationContext(), C5ActN2.class);
                startActivity(intent);
            }
        });

        ImageView buttonPost2 = findViewById(R.id.buttonShare);
        buttonPost2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first means the countdown stops while the share sheet is shown.
                isPaused = true;
                // The shared text is a store link built from this package name.
                String appPackageName = "com.dalnetor.trxsuspensionworkouts";

                // Crea un intent para compartir
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // Crea el enlace de tu aplicación para Google Play
                String shareText = "https://play.google.com/store/apps/details?id=" + appPackageName;
                // A plain-text ACTION_SEND inside a chooser lets the user pick any app that
                // handles shared text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // Inicia la actividad de compartir
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor, so the returned reference
                // is not kept.
                isPaused = true;
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel2Entreno15.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening settings; when the user returns, continuing restarts from
                // timeRemaining and reads the new switches.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Must be assigned before the continue and pause buttons can be tapped, since both
        // listeners read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinue = findViewById(R.id.continuar);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue and the first start share this path; each call resets both flags and
                // resumes from timeRemaining.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause cue plays only when "voz" is true, and missing counts as true;
                // the stop itself happens on the next onTick.
                if (sharedPref.getBoolean("voz", true)) {
                    String speakThis = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speakThis);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent, so any handling there also covers the first
        // launch.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, swaps in a fresh countdown for timeRemaining at 100 ms ticks, starts it,
     * then queues the spoken start cue.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Without this cancel a repeated tap on continue could leave two countdowns both writing
        // timeRemaining and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) { // Intervalo de 100 milisegundos

            @Override
            public void onTick(long millisUntilFinished) {
                // A running tick at 3450 ms shows "3" (3450/1000 in integer division), sets
                // progress 34 and stores 3450, so a pause here restarts from 3450 ms. A tick that
                // finds either flag set cancels instead and leaves timeRemaining unchanged.
                if (!isPaused && !isCanceled) {
                    // Actualiza el texto del textView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");
                    // Actualiza el progreso de ProgressBar
                    int progress = (int) (millisUntilFinished / 100); // 10 segundos en total
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si se ha pausado o cancelado, cancela el temporizador
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A countdown stopped by pause, cancel or onDestroy must not play cues or move on
                // to the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and voice cues each follow their own switch, and a missing switch
                // counts as on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the z63 title, which is also row 1's exercise, as the screen moves
                    // on.
                    String speakThis= getResources().getString(R.string.z63);
                    ttsManager.initQueue(speakThis);
                }

                // The bar is cleared here because the last tick may have left a small value.
                progressBar.setProgress(0);

                // Opens the first exercise screen; the next line turns off its transition
                // animation.
                Intent intent = new Intent(Clase5Nivel2Entreno15.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so back from M1 does not return here.
                finishAffinity();
            }
        }.start();

        // The start cue is queued on every start() call, including a resume after pause.
        if (sharedPref.getBoolean("voz", true)) {
            String speakThis= getResources().getString(R.string.start2);
            ttsManager.initQueue(speakThis);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets isCanceled so a running countdown stops on its next tick, then replaces this screen
        // with C5ActN2.
        isCanceled = true;
        Clase5Nivel2Entreno15.this.finish();
        Intent intent = new Intent(this, C5ActN2.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks for
        // it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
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
        // Setting the flag here means a countdown that still ticks after destroy cancels itself
        // and its onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView, swaps it into the emptied container, sizes it from getAdSize and
     * requests an ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing all views first leaves only this banner in the container if the method runs
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is built with no extra options; the test-device configuration set in
        // onCreate still applies.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size based on the ad view's width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics provide the density that converts pixels to dp and the fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if the view has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to dp: with a 1080 px width and density 2.75, 1080 / 2.75 = 392.7, cast down to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can call the activity's startActivity and preference helpers.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog, as well as the close button.
            dialog.setCancelable(true);
            // A transparent window background leaves only the inflated dialog_menu layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // The three controls are looked up in the dialog's own view tree, not the activity's.
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonRemShow = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The subscription button is hidden only when the monthly flag reads true; in every
            // other case it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonRemShow.setVisibility(View.GONE);
            }else if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonRemShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the application context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the store developer-page link lets the system pick an app
                    // that can open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown at the end of construction, after all listeners are attached.
            dialog.show();
        }
    }
}

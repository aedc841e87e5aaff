/*
 * Shows one workout class: a fixed list of fifteen exercises, each row with a title, an animated
 * GIF and a "40" label, plus a countdown that leads into the first exercise. Tapping a row opens
 * DetailActCls with that exercise's texts, GIF and video id. The start and pause buttons, the
 * header buttons, back navigation and onDestroy all share the isPaused and isCanceled flags, which
 * the timer's callbacks read to stop themselves. timeRemaining carries the countdown position
 * across pauses, so start() resumes rather than restarts. When the countdown ends it plays
 * optional sound cues, opens M1 and finishes this task's activities; an adaptive banner is shown
 * unless the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl11Act extends AppCompatActivity {

    /**
     * Log tag, used here only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Created in loadBanner only, so it stays null until the posted runnable has run; every
     * lifecycle method checks it for null first.
     */
    private AdView adView;

    /**
     * Ad unit handed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the banner; hidden for monthly subscribers, and its measured width sizes the ad in
     * getAdSize.
     */
    private FrameLayout adContainerView;

    /**
     * Name of the private preferences file that holds one boolean per subscription id. It is
     * separate from the default preferences read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call; the changes land only once the caller commits them.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user counts as subscribed only after true has been saved
     * under that id.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        return  getPreferenceObject().getBoolean(sku, false);
    }

    /**
     * commit() writes synchronously before it returns; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Set up in onCreate; start() and the pause button hand it the texts to speak.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause button, by leaving for another screen and by tapping an exercise; cleared
     * only by start(). The running timer sees it on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen or when the activity is destroyed, so a timer still running
     * afterwards cancels itself and its onFinish does nothing.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left in the countdown. It starts at 10 seconds, is updated on every unpaused
     * tick and is read by start() when a new timer is built.
     */
    private long timeRemaining = 10000;
    /**
     * At most one timer is live, because start() cancels the previous one before creating another.
     */
    private CountDownTimer timer;

    /**
     * Default preferences that hold the "voz" (speech) and "pito" (whistle) switches; both read as
     * true when unset.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait for this activity.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must provide every id looked up below; findViewById returns null for a
        // missing id, and the next call on that view would throw.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_11);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases11);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases11);

        // Rows 01 to 15 take the non-consecutive strings z01, z02, z03, z07 … z34. The GIF, title,
        // description and listener blocks below follow the same order, so changing one row means
        // changing it in all of them.
        TextView t01 = findViewById(R.id.text01);
        t01.setText(R.string.z01);
        TextView t02 = findViewById(R.id.text02);
        t02.setText(R.string.z02);
        TextView t03 = findViewById(R.id.text03);
        t03.setText(R.string.z03);
        TextView t04 = findViewById(R.id.text04);
        t04.setText(R.string.z07);
        TextView t05 = findViewById(R.id.text05);
        t05.setText(R.string.z08);

        TextView t06 = findViewById(R.id.text06);
        t06.setText(R.string.z11);
        TextView t07 = findViewById(R.id.text07);
        t07.setText(R.string.z15);
        TextView t08 = findViewById(R.id.text08);
        t08.setText(R.string.z17);
        TextView t09 = findViewById(R.id.text09);
        t09.setText(R.string.z18);
        TextView t10 = findViewById(R.id.text10);
        t10.setText(R.string.z21);

        TextView t11 = findViewById(R.id.text11);
        t11.setText(R.string.z22);
        TextView t12 = findViewById(R.id.text12);
        t12.setText(R.string.z23);
        TextView t13 = findViewById(R.id.text13);
        t13.setText(R.string.z28);
        TextView t14 = findViewById(R.id.text14);
        t14.setText(R.string.z32);
        TextView t15 = findViewById(R.id.text15);
        t15.setText(R.string.z34);

        // Glide loads each GIF source from Gifs into its view, tied to this activity's lifecycle.
        GifImageView gif_01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z01).into(gif_01);
        GifImageView gif_02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z02).into(gif_02);
        GifImageView gif_03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z03).into(gif_03);
        GifImageView gif_04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z07).into(gif_04);
        GifImageView gif_05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z08).into(gif_05);

        GifImageView gif_06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z11).into(gif_06);
        GifImageView gif_07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z15).into(gif_07);
        GifImageView gif_08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z17).into(gif_08);
        GifImageView gif_09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z18).into(gif_09);
        GifImageView gif_10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z21).into(gif_10);

        GifImageView gif_11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z22).into(gif_11);
        GifImageView gif_12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z23).into(gif_12);
        GifImageView gif_13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z28).into(gif_13);
        GifImageView gif_14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z32).into(gif_14);
        GifImageView gif_15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z34).into(gif_15);

        // Every row shows the fixed text "40". It is separate from the countdown, which starts at
        // 10000 ms.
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

        // Each whole row layout is the tap target for its exercise.
        LinearLayout buttonEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout buttonEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout buttonEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout buttonEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout buttonEjer05 = findViewById(R.id.layoutEjer05);

        LinearLayout buttonEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout buttonEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout buttonEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout buttonEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout buttonEjer10 = findViewById(R.id.layoutEjer10);

        LinearLayout buttonEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout buttonEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout buttonEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout buttonEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout buttonEjer15 = findViewById(R.id.layoutEjer15);

        // Looked up once here and captured by the click listeners below; they must stay
        // effectively final to be used inside the anonymous classes.
        String titu01 = getString(R.string.z01);
        String des01 = getString(R.string.Desc_z01);
        String g01 = Gifs.z01;

        String titu02 = getString(R.string.z02);
        String des02 = getString(R.string.Desc_z02);
        String g02 = Gifs.z02;

        String titu03 = getString(R.string.z03);
        String des03 = getString(R.string.Desc_z03);
        String g03 = Gifs.z03;

        String titu04 = getString(R.string.z07);
        String des04 = getString(R.string.Desc_z07);
        String g04 = Gifs.z07;

        String titu05 = getString(R.string.z08);
        String des05 = getString(R.string.Desc_z08);
        String g05 = Gifs.z08;

        String titu06 = getString(R.string.z11);
        String des06 = getString(R.string.Desc_z11);
        String g06 = Gifs.z11;

        String titu07 = getString(R.string.z15);
        String des07 = getString(R.string.Desc_z15);
        String g07 = Gifs.z15;

        String titu08 = getString(R.string.z17);
        String des08 = getString(R.string.Desc_z17);
        String g08 = Gifs.z17;

        String titu09 = getString(R.string.z18);
        String des09 = getString(R.string.Desc_z18);
        String g09 = Gifs.z18;

        String titu10 = getString(R.string.z21);
        String des10 = getString(R.string.Desc_z21);
        String g10 = Gifs.z21;

        String titu11 = getString(R.string.z22);
        String des11 = getString(R.string.Desc_z22);
        String g11 = Gifs.z22;

        String titu12 = getString(R.string.z23);
        String des12 = getString(R.string.Desc_z23);
        String g12 = Gifs.z23;

        String titu13 = getString(R.string.z28);
        String des13 = getString(R.string.Desc_z28);
        String g13 = Gifs.z28;

        String titu14 = getString(R.string.z32);
        String des14 = getString(R.string.Desc_z32);
        String g14 = Gifs.z32;

        String titu15 = getString(R.string.z34);
        String des15 = getString(R.string.Desc_z34);
        String g15 = Gifs.z34;

        // Each row listener first sets both flags, so a running countdown cancels itself on its
        // next tick and cannot finish while the detail screen is open. The user has to press start
        // again afterwards.
        buttonEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                // The extra keys "titulo", "desc", "gif" and "video" are shared by all fifteen
                // rows; any code that reads these extras must use the same keys.
                act.putExtra("titulo", titu01);
                act.putExtra("desc",des01);
                act.putExtra("gif",g01);
                // Each row passes its own fixed video id string.
                act.putExtra("video", "qcRAk5ydfu0");
                startActivity(act);
            }
        });

        buttonEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu02);
                act.putExtra("desc",des02);
                act.putExtra("gif",g02);
                act.putExtra("video", "sNKyT22Drak");
                startActivity(act);
            }
        });

        buttonEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu03);
                act.putExtra("desc",des03);
                act.putExtra("gif",g03);
                act.putExtra("video", "x08sjIS7Q-Y");
                startActivity(act);
            }
        });

        buttonEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu04);
                act.putExtra("desc",des04);
                act.putExtra("gif",g04);
                act.putExtra("video", "HPfyY8XATxo");
                startActivity(act);
            }
        });

        buttonEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu05);
                act.putExtra("desc",des05);
                act.putExtra("gif",g05);
                act.putExtra("video", "OzBfHyk3uvc");
                startActivity(act);
            }
        });

        buttonEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu06);
                act.putExtra("desc",des06);
                act.putExtra("gif",g06);
                act.putExtra("video", "FgA3zq0ygXE");
                startActivity(act);
            }
        });

        buttonEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu07);
                act.putExtra("desc",des07);
                act.putExtra("gif",g07);
                act.putExtra("video", "SzlE8B9SV6U");
                startActivity(act);
            }
        });

        buttonEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu08);
                act.putExtra("desc",des08);
                act.putExtra("gif",g08);
                act.putExtra("video", "mDIeogZ8SYQ");
                startActivity(act);
            }
        });

        buttonEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu09);
                act.putExtra("desc",des09);
                act.putExtra("gif",g09);
                act.putExtra("video", "2lynchmmi9k");
                startActivity(act);
            }
        });

        buttonEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu10);
                act.putExtra("desc",des10);
                act.putExtra("gif",g10);
                act.putExtra("video", "MXCiTkb6AOU");
                startActivity(act);
            }
        });

        buttonEjer11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu11);
                act.putExtra("desc",des11);
                act.putExtra("gif",g11);
                act.putExtra("video", "8DfxDglAL5Y");
                startActivity(act);
            }
        });

        buttonEjer12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu12);
                act.putExtra("desc",des12);
                act.putExtra("gif",g12);
                act.putExtra("video", "hovRGLJPQtU");
                startActivity(act);
            }
        });

        buttonEjer13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu13);
                act.putExtra("desc",des13);
                act.putExtra("gif",g13);
                act.putExtra("video", "RpBphrBnkzM");
                startActivity(act);
            }
        });

        buttonEjer14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu14);
                act.putExtra("desc",des14);
                act.putExtra("gif",g14);
                act.putExtra("video", "PCZJbQdYpsI");
                startActivity(act);
            }
        });

        buttonEjer15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent act = new Intent(Cl11Act.this, DetailActCls.class);
                act.putExtra("titulo", titu15);
                act.putExtra("desc",des15);
                act.putExtra("gif",g15);
                act.putExtra("video", "3HQdnyGzHEU");
                startActivity(act);
            }
        });
        //Inicio Anuncios ads
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty; loading the banner does not wait for
            // initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //device ids emulator
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The test-device list applies to every ad request made after this call, including the one
        // in loadBanner.
        MobileAds.setRequestConfiguration(configuration);
        // Visibility depends only on the monthly id; the biyearly and yearly flags do not affect
        // the banner.
        adContainerView = findViewById(R.id.ad_view_container);
        //check if user is subscribed
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout and loads the banner whatever the visibility. When the
                // container is GONE its width is 0, so getAdSize falls back to the full screen
                // width.
                loadBanner();
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // Turned 180 degrees, so the bar fills and drains from the opposite side to its default.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Until the first tick, the second label shows the start prompt; onTick blanks it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised here, before any button that queues speech can be tapped.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling before finish() stops any running countdown, so it cannot open M1
                // after the user has left.
                isCanceled = true;
                finish();
                // Leaving always goes to RutinasSinEquipActivity, the same as the back key in
                // onBackPressed.
                Intent show = new Intent(getApplicationContext(), RutinasSinEquipActivity.class);
                startActivity(show);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses; it does not cancel, so start resumes from timeRemaining when the
                // user returns.
                isPaused = true;
                // The shared text is the store listing link built from this package name.
                String packageName = "com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String play_url = "https://play.google.com/store/apps/details?id=" + packageName;
                intent.putExtra(Intent.EXTRA_TEXT, play_url);
                // The chooser lets the user pick the target app each time; its title is the
                // literal "Share with".
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog object is not kept; its constructor builds and shows the dialog
                // itself.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Cl11Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown while settings are open, so it does not run on in the
                // background.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Read on each tick decision and announcement, so a change made in the settings screen is
        // picked up without restarting the activity.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonComenzar = findViewById(R.id.continuar);
        buttonComenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both for the first start and to resume after a pause, because start()
                // continues from timeRemaining.
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause phrase is spoken only when "voz" is on; the flag is set either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String text =  getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer stops at its next tick, about 100 ms later. timeRemaining keeps the
                // value from the last tick that was shown.
                isPaused = true;
            }
        });

        // Passes the launch intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and builds a new timer from timeRemaining. For example, after a pause at
     * 6400 ms, the next start counts down from 6400 ms, not from 10000 ms.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Without this cancel, a second tap on start would leave two timers running, each writing
        // timeRemaining and each able to reach onFinish.
        if (timer != null) {
            timer.cancel();
        }

        // Ticks every 100 ms.
        timer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The pause and cancel buttons work through these flags: the timer stops itself
                // on the next tick, at most about 100 ms after the flag is set. The last
                // remaining time stays in timeRemaining for the next start().
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Shows whole seconds by integer division; 6999 ms shows "6".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Tenths of a second left: 10000 ms gives 100 and 6400 ms gives 64, so the bar
                    // shrinks by one step per tick.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that are shown, so a resume repeats at most the part of
                    // a tick that passed after it.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that ends after being paused or cancelled exits here without sounds or
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when "pito" is on, which is the default.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the title string of the first row, z01.
                    String text =  getResources().getString(R.string.z01);
                    ttsManager.initQueue(text);
                }

                // Empties the bar, because the last tick before the end may have left it slightly
                // above zero.
                progressBar.setProgress(0);

                Intent show = new Intent(Cl11Act.this, M1.class);
                startActivity(show);
                // Passing 0 for both animations switches to the next screen with no transition.
                overridePendingTransition(0, 0);
                // Finishes this activity and the ones below it in the task that share its
                // affinity, so back from M1 does not return here.
                finishAffinity();
            }
        }; timer.start();

        // Queued right after the timer starts, so the start phrase is spoken on every start and on
        // every resume.
        if (sharedPref.getBoolean("voz", true)) {
            String text =  getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the cancel flag, then finishes and opens RutinasSinEquipActivity instead of the
        // default back behaviour, the same as the close button.
        isCanceled = true;
        finish();
        Intent show = new Intent(this, RutinasSinEquipActivity.class);
        startActivity(show);
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity is paused; the countdown keeps its own state and
        // is not touched here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume(), the reverse of the order in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Any timer still running sees this flag on its next tick and cancels, so no callback
        // touches views or starts M1 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Menu dialog offering the subscription screen and the developer's other apps. */
    public class DialogMenu {

        /**
         * Builds and shows the dialog immediately; callers need no reference to this object.
         */
        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);

            // Must be requested before setContentView, or the dialog window is not given the
            // no-title feature.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape and corners show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

            final Button btnPro = dialog.findViewById(R.id.buttonPro);

            final Button btnOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the subscription button; the biyearly and yearly
            // branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                btnPro.setVisibility(View.GONE);
            }
            else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            }
            else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            // The subscription screen opens on top of the dialog; the dialog stays until it is
            // dismissed.
            btnPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's listing in the store or a browser through ACTION_VIEW.
            btnOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Without show() the dialog would be built but never displayed.
            dialog.show();
        }
    }

    //Inicio Anuncios ads
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews below clears any earlier one from
        // the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request and start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request runs in the background; failures are not handled here, so the container
        // simply stays empty.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent pixels, then asks for the
     * adaptive anchored banner size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp for this screen; for example 2.75 on a 1080-pixel-wide display.
        float density = outMetrics.density;

        // This is the container's measured width. It is 0 before layout or when the container is
        // GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the whole display width, such as 1080 px, when the container has no
            // width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates to whole dp: 1080 / 2.75 = 392.7, so 392 dp is requested.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Fin Anuncios ads
}

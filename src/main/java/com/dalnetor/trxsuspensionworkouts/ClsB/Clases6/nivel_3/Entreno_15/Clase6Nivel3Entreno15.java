/*
 * Shows a fixed routine of fifteen suspension exercises, each row with a name, an animated image
 * loaded through Glide and a 35-second label, and runs a 10-second pre-start countdown. If the
 * countdown ends without interruption, it opens MainActivity1 and clears this screen from the
 * task. Touching a row, share, menu, settings or pause sets the shared isPaused/isCanceled flags,
 * which the countdown's tick callback checks to stop itself; the continue button calls start(),
 * which rebuilds the timer from the remaining milliseconds. Spoken cues through TTSManager and a
 * whistle are gated by "voz" and "pito" in the default preferences. A separate named preference
 * file holds subscription flags that hide the banner ad and the upgrade button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno15 extends AppCompatActivity {

    /**
     * Tag for the single debug log line that reports the Mobile Ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preference file that holds subscription booleans keyed by subscription
     * id; it is separate from the default preferences read into sharedPref for the voice and
     * whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any button can be tapped; every spoken cue in
     * this activity goes through its initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by most buttons and row taps; the countdown's onTick cancels the timer as soon as it
     * sees this or isCanceled, and only start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, destroy, row tap) so a countdown still running
     * stops on its next tick and onFinish returns without launching the next activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the pre-start countdown, starting at 10000 (10 s). Each live tick
     * overwrites it, so pausing and continuing resumes from the last recorded value rather than
     * from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why every lifecycle
     * method checks it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Banner ad unit passed to the AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    /**
     * Opens a fresh editor on every call; nothing is stored until the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();

    }

    /**
     * Reads a subscription flag; any id never written reads as false, so a fresh install is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String SubsName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(SubsName, false);
    }

    /**
     * Writes one subscription flag; commit stores it synchronously on the calling thread before
     * returning.
     */
    public void saveSubscribeItemValueToPref(String SubsName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(SubsName, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the layout and ad width are always computed for that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Generic routine layout; everything below fills it with this routine's header, exercises
        // and timings.
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia30);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_12);
        // The fifteen rows in routine order; some exercises repeat, e.g. rows 1 and 9 both use
        // trx_01 and rows 2 and 8 both use trx_02, so each textNN must stay paired with the same
        // resource in gifNN and in the NN listener data.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_02);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_17);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_07);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_20);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_11);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_15);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_02);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_03);
        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_22);
        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_04);
        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_20);
        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_05);

        // Each gifNN loads the animation matching textNN; Glide.with(this) ties the loads to this
        // activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_02).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_17).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_07).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_20).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_11).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_15).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_02).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_03).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_22).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_04).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_20).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_05).into(gif15);

        // Every row shows the same fixed duration label, 35; the countdown in start() does not
        // read these values.
        TextView secs01 = findViewById(R.id.secs01);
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

        // Row containers that become tap targets opening the exercise detail screen.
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

        // Captured as final locals so the anonymous listeners can read them; title and description
        // come from the same string resource, so the detail screen receives the exercise name in
        // both extras.
        final String titu01 = getString(R.string.trx_01);
        final String des01 = getString(R.string.trx_01);
        final String g01 = Gifs.trx_01;
        final String titu02 = getString(R.string.trx_02);
        final String des02 = getString(R.string.trx_02);
        final String g02 = Gifs.trx_02;
        final String titu03 = getString(R.string.trx_17);
        final String des03 = getString(R.string.trx_17);
        final String g03 = Gifs.trx_17;
        final String titu04 = getString(R.string.trx_07);
        final String des04 = getString(R.string.trx_07);
        final String g04 = Gifs.trx_07;
        final String titu05 = getString(R.string.trx_20);
        final String des05 = getString(R.string.trx_20);
        final String g05 = Gifs.trx_20;
        final String titu06 = getString(R.string.trx_11);
        final String des06 = getString(R.string.trx_11);
        final String g06 = Gifs.trx_11;
        final String titu07 = getString(R.string.trx_15);
        final String des07 = getString(R.string.trx_15);
        final String g07 = Gifs.trx_15;
        final String titu08 = getString(R.string.trx_02);
        final String des08 = getString(R.string.trx_02);
        final String g08 = Gifs.trx_02;
        final String titu09 = getString(R.string.trx_01);
        final String des09 = getString(R.string.trx_01);
        final String g09 = Gifs.trx_01;
        final String titu10 = getString(R.string.trx_03);
        final String des10 = getString(R.string.trx_03);
        final String g10 = Gifs.trx_03;
        final String titu11 = getString(R.string.trx_22);
        final String des11 = getString(R.string.trx_22);
        final String g11 = Gifs.trx_22;
        final String titu12 = getString(R.string.trx_04);
        final String des12 = getString(R.string.trx_04);
        final String g12 = Gifs.trx_04;
        final String titu13 = getString(R.string.trx_20);
        final String des13 = getString(R.string.trx_20);
        final String g13 = Gifs.trx_20;
        final String titu14 = getString(R.string.trx_07);
        final String des14 = getString(R.string.trx_07);
        final String g14 = Gifs.trx_07;
        final String titu15 = getString(R.string.trx_05);
        final String des15 = getString(R.string.trx_05);
        final String g15 = Gifs.trx_05;

        // Each row listener sets both flags, so the running countdown cancels itself on its next
        // tick while the detail screen is in front. It then opens DetailActCls with the extras
        // titulo, desc, gif and a fixed video identifier. Returning here does not restart the
        // countdown; the user must tap continue, since only start() clears the flags.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        // Same pattern with row 2 data; rows showing the same exercise pass the same video
        // identifier, as rows 2 and 8 do here.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "bbwHnc35guY");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "llKOsz8iqDg");
                startActivity(intent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "66fminpAxmw");
                startActivity(intent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        // Last row; it follows the same pattern and is the only row using trx_05.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------
        //-----------------------------------         ADMOB       ---------------------------------------------------------------------------
        //---------------------------------------------------------------------------------------------------------------------------------------
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization; the banner
            // load below proceeds on its own schedule.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // For testing on a device
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();

        // Applied globally to later ad requests, so it must be set before loadBanner builds its
        // request; the post below guarantees that order.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Holder for the banner; it is filled by loadBanner and is also the view whose laid-out
        // width sizes the ad.
        adContainerView = findViewById(R.id.ad_view_container);

        // Check for IAP
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs once on the UI thread after the container's layout pass, so getAdSize can
                // read a real width.
                loadBanner();

            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite end, so the remaining part
        // shrinks toward that side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Start prompt shown until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity as context; the pause button, start() and onFinish all
        // queue speech on this instance.
        ttsManager.init(Clase6Nivel3Entreno15.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before finish so any countdown still running stops on its next
                // tick and cannot start MainActivity1 after the user has left. The level list is
                // then opened explicitly rather than relying on the back stack.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_3.class);
                startActivity(intent);

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set here; either flag is enough to stop the timer, and continue
                // resumes it.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog; the reference is not used
                // afterwards.
                Clase6Nivel3Entreno15.DialogMenu dialogMenu = new Clase6Nivel3Entreno15.DialogMenu(Clase6Nivel3Entreno15.this);

            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is stopped while the settings screen is in front; settings changed
                // there are read from sharedPref when the next cue is due.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }

        });

        // Default preferences: "voz" enables spoken cues and "pito" the whistle, and both read as
        // true when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used for both the first start and resuming after a pause, because start() always
                // continues from timeRemaining.
                start();
            }

        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause is announced only when voice is enabled; the flag set afterwards makes
                // the timer cancel on its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String textpaused = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textpaused);
                }
                isPaused = true;

            }

        });

        // This class declares no onNewIntent override, so the launch intent goes to the inherited
        // handler.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags, cancels any previous timer so two never run together, then creates a new
     * one from timeRemaining with a 100 ms tick interval and starts it, announcing the start when
     * voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: millisUntilFinished 6450 shows "6" (integer division by 1000), sets
                // progress 64 (6450 / 100) and stores 6450. A tick that finds a flag set cancels
                // without storing, so timeRemaining keeps the previous tick's value.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // stop the timer when paused or canceled
                    this.cancel();
                }

            }

            @Override
            public void onFinish() {
                // A run that reaches its end after being paused or canceled returns here, so it
                // never plays the cue or leaves the screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice are checked independently; either, both or neither may sound.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The spoken text is the name of trx_01, the exercise in the first row.
                    String text = getResources().getString(R.string.trx_01);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // MainActivity1 opens with no transition animation. finishAffinity then finishes
                // this activity and those below it in the task with the same affinity, so backing
                // out of the workout does not return here.
                Intent intent = new Intent(Clase6Nivel3Entreno15.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {

        // Same exit as the close button: stop any countdown, finish, and open the level list
        // explicitly.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_3.class);
        startActivity(intent);

    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it, keeping the AdView in
        // step with the activity.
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
        // The ad is released first; the flag then makes any countdown still ticking stop instead
        // of opening MainActivity1 from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called once from the posted runnable; removeAllViews leaves only this AdView in the
     * container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd; it is fixed for this AdView.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts physical pixels to the density-independent units AdSize expects.
        float density = outMetrics.density;

        // Zero before layout and for a container set to GONE, as it is for monthly subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a container 1080 px wide at density 2.75 gives 392 (1080 / 2.75 = 392.7,
        // truncated), and that width in dp requests an anchored adaptive banner for the current
        // orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Menu
    public class DialogMenu {

        /**
         * Builds a titleless, cancelable dialog with a transparent window background, so only the
         * dialog_menu layout's own shape is drawn.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

            // Only the monthly flag changes the upgrade button's visibility here.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DialogMenu is an inner class, so this startActivity is the outer activity's,
                    // launching the subscription screen.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens a store listing through whatever app handles ACTION_VIEW for this uri.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(i);
                }
            });
            // The dialog stays up until the close button dismisses it or the user cancels it, for
            // example with back, since it is cancelable.
            dialog.show();
        }
    }
}

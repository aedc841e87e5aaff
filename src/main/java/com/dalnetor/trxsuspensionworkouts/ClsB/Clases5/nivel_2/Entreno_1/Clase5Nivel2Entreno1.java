/*
 * Shows a workout's fifteen exercise rows with their GIFs and fixed durations, runs a ten-second
 * lead-in countdown, and when it ends opens MainActivity1 to start the exercises. The countdown is
 * a timer object rebuilt by start() from timeRemaining. The pause button, row taps, menu, share,
 * edit, close, back and destroy set the shared isPaused or isCanceled flags; the next tick sees
 * them, cancels the timer and keeps the last remaining time, so the continue button resumes from
 * there. Voice and whistle cues depend on the default preferences "voz" and "pito". A banner is
 * requested once the ad container is laid out, and a boolean in the "MyPrfTRX" file keyed by the
 * monthly product ID hides the banner container and the menu's Pro button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno1 extends AppCompatActivity {

    /**
     * Countdown bar, set on each running tick to the remaining time in tenths of a second, so the
     * initial 10000 ms maps to 100.
     */
    private ProgressBar progressBar;
    /**
     * Shows the remaining time in whole seconds.
     */
    private TextView textView;
    /**
     * Shows the start prompt until the first running tick clears it.
     */
    private TextView textView2;
    /**
     * Default preferences, read for the "voz" and "pito" switches; kept apart from the PREF_FILE
     * store that holds subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before any listener can queue speech.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and row listeners; only start() clears it, and the timer
     * cancels itself on the first tick that sees it set.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, destroy and the row taps; it stops the timer the same way as isPaused
     * and also makes onFinish return before launching MainActivity1.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept: start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in; starts at ten seconds and is overwritten by each running
     * tick, so a restart resumes from the last value shown.
     */
    private long timeRemaining = 10000;

    /**
     * Log tag for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Null until loadBanner runs from the posted runnable, which is why each lifecycle method
     * checks it first.
     */
    private AdView adView;
    /**
     * Ad unit set on each new AdView in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Layout slot that receives the banner; its visibility follows the monthly subscription flag.
     */
    private FrameLayout adContainerView;

    // Name of the SharedPreferences file
    public static final String PREF_FILE = "MyPrfTRX";
    // Get the SharedPreference object.
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE; the application context ties the file to the app rather than to
        // this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // Get the editor which is used to save the value in the SharedPreference.
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call returns a fresh editor, so a put only reaches the file when that same editor
        // is committed.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    // Get value from shared preference.
    public boolean getSubscribeItemValueFromPref(String productId) {
        // A product ID that was never stored reads as false, so a fresh install counts as not
        // subscribed.
        return getPreferenceObject().getBoolean(productId, false);
    }
    // Save value to shared preference.
    public void saveSubscribeItemValueToPref(String productId, boolean isSubscribed){
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(productId, isSubscribed).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Uses a shared class layout; the header, title and description below are set for this
        // workout.
        setContentView(R.layout.activity_clase);

        ImageView image = (ImageView) this.findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        TextView txtEntreno = (TextView) this.findViewById(R.id.titulo);
        txtEntreno.setText(R.string.dia1);
        TextView descEntreno = (TextView) this.findViewById(R.id.desc);
        descEntreno.setText(R.string.Desc_clases_b_10);

        // Row views: the nth text, GIF, seconds and layout views describe the same exercise, so
        // the resource order here must match the GIF loads, the strings resolved below and the
        // listeners' extras.
        TextView textM1 = this.findViewById(R.id.text01);
        TextView textM2 = this.findViewById(R.id.text02);
        TextView textM3 = this.findViewById(R.id.text03);
        TextView textM4 = this.findViewById(R.id.text04);
        TextView textM5 = this.findViewById(R.id.text05);
        TextView textM6 = this.findViewById(R.id.text06);
        TextView textM7 = this.findViewById(R.id.text07);
        TextView textM8 = this.findViewById(R.id.text08);
        TextView textM9 = this.findViewById(R.id.text09);
        TextView textM10 = this.findViewById(R.id.text10);
        TextView textM11 = this.findViewById(R.id.text11);
        TextView textM12 = this.findViewById(R.id.text12);
        TextView textM13 = this.findViewById(R.id.text13);
        TextView textM14 = this.findViewById(R.id.text14);
        TextView textM15 = this.findViewById(R.id.text15);

        textM1.setText(R.string.trx_11);
        textM2.setText(R.string.trx_15);
        textM3.setText(R.string.trx_02);
        textM4.setText(R.string.trx_01);
        textM5.setText(R.string.trx_03);
        textM6.setText(R.string.trx_04);
        textM7.setText(R.string.trx_05);
        textM8.setText(R.string.trx_06);
        textM9.setText(R.string.trx_07);
        textM10.setText(R.string.trx_08);
        textM11.setText(R.string.trx_09);
        textM12.setText(R.string.trx_10);
        textM13.setText(R.string.trx_12);
        textM14.setText(R.string.trx_13);
        textM15.setText(R.string.trx_14);

        // Glide loads each Gifs constant into its row; the rows run in the same order as the
        // labels above.
        GifImageView gifImage01 = (GifImageView) this.findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImage01);
        GifImageView gifImage02 = (GifImageView) this.findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImage02);
        GifImageView gifImage03 = (GifImageView) this.findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImage03);
        GifImageView gifImage04 = (GifImageView) this.findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImage04);
        GifImageView gifImage05 = (GifImageView) this.findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImage05);
        GifImageView gifImage06 = (GifImageView) this.findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImage06);
        GifImageView gifImage07 = (GifImageView) this.findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImage07);
        GifImageView gifImage08 = (GifImageView) this.findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImage08);
        GifImageView gifImage09 = (GifImageView) this.findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifImage09);
        GifImageView gifImage10 = (GifImageView) this.findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifImage10);
        GifImageView gifImage11 = (GifImageView) this.findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifImage11);
        GifImageView gifImage12 = (GifImageView) this.findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifImage12);
        GifImageView gifImage13 = (GifImageView) this.findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifImage13);
        GifImageView gifImage14 = (GifImageView) this.findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifImage14);
        GifImageView gifImage15 = (GifImageView) this.findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifImage15);

        // Every row shows a fixed "40"; these labels are display only and play no part in the
        // lead-in timer.
        TextView textSecs01 = this.findViewById(R.id.secs01);
        textSecs01.setText("40");
        TextView textSecs02 = this.findViewById(R.id.secs02);
        textSecs02.setText("40");
        TextView textSecs03 = this.findViewById(R.id.secs03);
        textSecs03.setText("40");
        TextView textSecs04 = this.findViewById(R.id.secs04);
        textSecs04.setText("40");
        TextView textSecs05 = this.findViewById(R.id.secs05);
        textSecs05.setText("40");
        TextView textSecs06 = this.findViewById(R.id.secs06);
        textSecs06.setText("40");
        TextView textSecs07 = this.findViewById(R.id.secs07);
        textSecs07.setText("40");
        TextView textSecs08 = this.findViewById(R.id.secs08);
        textSecs08.setText("40");
        TextView textSecs09 = this.findViewById(R.id.secs09);
        textSecs09.setText("40");
        TextView textSecs10 = this.findViewById(R.id.secs10);
        textSecs10.setText("40");
        TextView textSecs11 = this.findViewById(R.id.secs11);
        textSecs11.setText("40");
        TextView textSecs12 = this.findViewById(R.id.secs12);
        textSecs12.setText("40");
        TextView textSecs13 = this.findViewById(R.id.secs13);
        textSecs13.setText("40");
        TextView textSecs14 = this.findViewById(R.id.secs14);
        textSecs14.setText("40");
        TextView textSecs15 = this.findViewById(R.id.secs15);
        textSecs15.setText("40");

        // Links
        LinearLayout layoutEjer1 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer2 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer3 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer4 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer5 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer6 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer7 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer8 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer9 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Resolved once here and captured by the row listeners below; each row's title and desc
        // extras come from the same string resource.
        String titu01 = getString(R.string.trx_11);
        String desc01 = getString(R.string.trx_11);
        String gif01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String desc02 = getString(R.string.trx_15);
        String gif02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_02);
        String desc03 = getString(R.string.trx_02);
        String gif03 = Gifs.trx_02;
        String titu04 = getString(R.string.trx_01);
        String desc04 = getString(R.string.trx_01);
        String gif04 = Gifs.trx_01;
        String titu05 = getString(R.string.trx_03);
        String desc05 = getString(R.string.trx_03);
        String gif05 = Gifs.trx_03;
        String titu06 = getString(R.string.trx_04);
        String desc06 = getString(R.string.trx_04);
        String gif06 = Gifs.trx_04;
        String titu07 = getString(R.string.trx_05);
        String desc07 = getString(R.string.trx_05);
        String gif07 = Gifs.trx_05;
        String titu08 = getString(R.string.trx_06);
        String desc08 = getString(R.string.trx_06);
        String gif08 = Gifs.trx_06;
        String titu09 = getString(R.string.trx_07);
        String desc09 = getString(R.string.trx_07);
        String gif09 = Gifs.trx_07;
        String titu10 = getString(R.string.trx_08);
        String desc10 = getString(R.string.trx_08);
        String gif10 = Gifs.trx_08;
        String titu11 = getString(R.string.trx_09);
        String desc11 = getString(R.string.trx_09);
        String gif11 = Gifs.trx_09;
        String titu12 = getString(R.string.trx_10);
        String desc12 = getString(R.string.trx_10);
        String gif12 = Gifs.trx_10;
        String titu13 = getString(R.string.trx_12);
        String desc13 = getString(R.string.trx_12);
        String gif13 = Gifs.trx_12;
        String titu14 = getString(R.string.trx_13);
        String desc14 = getString(R.string.trx_13);
        String gif14 = Gifs.trx_13;
        String titu15 = getString(R.string.trx_14);
        String desc15 = getString(R.string.trx_14);
        String gif15 = Gifs.trx_14;

        // Tapping a row sets both flags so a running lead-in cancels itself on its next tick and
        // cannot open MainActivity1 while the detail screen is shown; coming back does not resume
        // it until continue calls start(). DetailActCls receives the title, description, GIF
        // constant and a video identifier string, passed as is.
        layoutEjer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", desc01);
                i.putExtra("gif", gif01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }});
        layoutEjer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", desc02);
                i.putExtra("gif", gif02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }});
        layoutEjer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", desc03);
                i.putExtra("gif", gif03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }});
        layoutEjer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", desc04);
                i.putExtra("gif", gif04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }});
        layoutEjer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", desc05);
                i.putExtra("gif", gif05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }});
        layoutEjer6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", desc06);
                i.putExtra("gif", gif06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }});
        layoutEjer7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", desc07);
                i.putExtra("gif", gif07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }});
        layoutEjer8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", desc08);
                i.putExtra("gif", gif08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }});
        layoutEjer9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", desc09);
                i.putExtra("gif", gif09);
                i.putExtra("video", "s-ImSgX1Fl4");
                startActivity(i);
            }});
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", desc10);
                i.putExtra("gif", gif10);
                i.putExtra("video", "puC1GZkIyxA");
                startActivity(i);
            }});
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", desc11);
                i.putExtra("gif", gif11);
                i.putExtra("video", "YzOvnvRDBLQ");
                startActivity(i);
            }});
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", desc12);
                i.putExtra("gif", gif12);
                i.putExtra("video", "X4llxIUyG6s");
                startActivity(i);
            }});
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", desc13);
                i.putExtra("gif", gif13);
                i.putExtra("video", "0ClPx1LCoBg");
                startActivity(i);
            }});
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", desc14);
                i.putExtra("gif", gif14);
                i.putExtra("video", "q9oUsnOHtME");
                startActivity(i);
            }});
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno1.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", desc15);
                i.putExtra("gif", gif15);
                i.putExtra("video", "fb1c0VB7pAc");
                startActivity(i);
            }});

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    // The callback ignores the status, so nothing here waits for initialization
                    // before loadBanner runs.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Set device for testing
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        // Applies the test device list to later ad requests, including the one built in
        // loadBanner.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Gather the ad container view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly product flag is read here; the yearly and biyearly IDs play no part in
        // this visibility choice.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Request an anchored adaptive banner once the container has been laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been laid out, so getAdSize can read a real
                        // width instead of 0.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn so the bar is drawn mirrored and drains toward the other end as the
        // progress value falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        // Stays until the first running tick sets it to empty.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity as context before start() or the pause button can queue
        // text.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Canceling before finish stops any running lead-in from opening MainActivity1
                // after this screen closes; the level list for this class and level is opened in
                // its place.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_2.class));
            }});

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first means the lead-in stops while the chooser is open; the user
                // presses continue to resume.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }});

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // to it is kept.
                isPaused = true;
                new DialogMenu(Clase5Nivel2Entreno1.this);
            }});

        ImageView buttonEdit = (ImageView) findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any change to "voz" or "pito" made in settings is seen on return, because the
                // listeners and timer read sharedPref each time they need a value.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }});

        // Read lazily by the continue and pause listeners and by the timer, all of which can only
        // fire after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //boton continuar
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a new timer from timeRemaining, so pressing again while it
                // runs restarts from the last saved value rather than from ten seconds.
                start(); // Comienza de nuevo el temporizador
            }
        });

        //boton de pausa solo ttx
        ImageView btnPausa = (ImageView) findViewById(R.id.pausa);
        btnPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is on, which is also its default when
                // unset.
                if (sharedPref.getBoolean("voz", true)) {
                    String vozPausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(vozPausa);
                }
                // The timer stops at its next tick, not here; timeRemaining keeps the value from
                // the last running tick.
                isPaused = true; // Pausa el progreso
            }
        });

        // Passes the launching intent through onNewIntent, the same entry used when an intent is
        // delivered to an existing instance.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first; otherwise the new timer would see a leftover flag and cancel itself
     * on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // After a pause with 6200 ms left, the new timer runs 6200 ms instead of the full 10000.
        long timerDuration = timeRemaining; // Utiliza el tiempo restante como duración

        if (countDownTimer != null) {
            // Canceling the old timer keeps two timers from ticking together and both reaching
            // onFinish.
            countDownTimer.cancel();
        }
        // Built with a 100 ms interval, matching the tenths-of-a-second scale used for the
        // progress value.
        countDownTimer = new CountDownTimer(timerDuration, 100) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors: with l = 7350 the label shows "7" and the bar 73;
                    // during the last second the label reads "0".
                    textView.setText(String.valueOf(l / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (l / 100));
                    // Saved only on running ticks, so a paused or canceled timer leaves the last
                    // displayed value for start() to reuse.
                    timeRemaining = l; // Guarda el tiempo restante actual
                } else {
                    // El temporizador se pausa cuando isPaused o isCanceled se convierte en verdadero
                    this.cancel(); // Cancelar temporizador
                }
            }

            @Override
            public void onFinish() {
                // A paused or canceled timer must not whistle, speak or launch the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless "pito" is stored as false.
                if(sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)){
                    // Announces the trx_11 string, the same exercise shown in the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                // Resets the bar before leaving for the workout screen.
                progressBar.setProgress(0);
                Intent intent = new Intent (Clase5Nivel2Entreno1.this, MainActivity1.class);
                startActivity(intent);
                // Zero animations make MainActivity1 replace this screen without a transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the task with the
                // same affinity, so back from the workout does not return to this lead-in.
                finishAffinity();
            }
        }.start();

        // Queued after the timer has been started, so the spoken start cue does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz",true)){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the close button: cancel the lead-in, finish, and reopen the level list instead
        // of relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_2.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in the foreground.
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
            // Resumes the banner paused in onPause.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity goes away.
            adView.destroy();
        }
        // Set after destroy starts so any tick still arriving cancels the timer and onFinish
        // returns without launching MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad into the ad container. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call creates a new AdView bound to the same ad unit.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing first leaves only the new AdView inside the container.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd, since an AdView needs its size before a request can be
        // loaded.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks the ads SDK
     * for an anchored adaptive banner for that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Before layout the container reports 0, which is why loadBanner is posted rather than
        // called directly.
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        float density = outMetrics.density;

        // The cast truncates: a 1080 px container at density 2.75 gives 392.7, passed on as 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its listeners can use the activity's preferences and startActivity; the
     * dialog is built and shown entirely in the constructor.
     */
    public class DialogMenu {
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside dismisses the dialog; the lead-in stays paused until continue
            // is pressed.
            dialog.setCancelable(true);
            // A transparent window background leaves only the dialog_menu layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is true; in every other case it
            // stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen from the application context while the dialog
                    // stays open.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the store's developer page through whichever app handles ACTION_VIEW
                    // for that address.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }});

            // Shown only after all listeners are attached, so no button is live without its
            // handler.
            dialog.show();
        }
    }
}

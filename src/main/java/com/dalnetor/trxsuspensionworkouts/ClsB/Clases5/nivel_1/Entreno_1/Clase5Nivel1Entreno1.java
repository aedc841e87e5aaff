/*
 * Shows one TRX workout day: fifteen exercise rows, each with a title, an animated GIF and a
 * seconds label, plus a ten-second lead-in countdown. When the countdown ends, it whistles, speaks
 * the first row's exercise name and hands over to MainActivity1. The countdown state is shared
 * through isPaused, isCanceled and timeRemaining. start() builds a fresh timer from timeRemaining,
 * while the pause, share, menu, settings, close, back and row controls set one or both flags,
 * which the timer's onTick checks before cancelling itself. A subscription flag read from the
 * MyPrfTRX preferences decides whether the banner container is shown, and an adaptive banner is
 * loaded once that container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Activity for day 1 of level 1 in this class set; it also owns the inner DialogMenu, which reads
 * the same subscription preferences.
 */
public class Clase5Nivel1Entreno1 extends AppCompatActivity {

    //AdMob
    private static final String TAG = "MyActivity";
    /**
     * Holder for the banner; loadBanner clears it and adds a new AdView, and its measured width
     * sizes the ad.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why the lifecycle
     * methods below check it before use.
     */
    private AdView adView;
    /**
     * Ad unit given to every AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Billing
    public static final String PREF_FILE = "MyPrfTRX";

    // Cronometro
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left, while textView2 shows the start label until the first running
     * tick clears it.
     */
    private TextView textView;
    private TextView textView2;
    /**
     * Speaks the start, pause and first-exercise announcements, but only while the "voz"
     * preference is true.
     */
    private TTSManager ttsManager = null;
    /**
     * Default app preferences, read for the "voz" and "pito" switches, both of which count as on
     * when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by pause, share, settings and each exercise row. It is read inside the countdown's
     * onTick.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, each exercise row and onDestroy. onTick cancels the timer when it sees
     * it, and onFinish returns early, so leaving the screen does not trigger the hand-over to
     * MainActivity1.
     */
    private boolean isCanceled = false;
    /**
     * Replaced on every start(); the previous instance is cancelled first, so two timers never
     * drive the same views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both the initial lead-in length and the resume point: each unpaused tick overwrites it, so
     * start() after a pause continues from the last shown value instead of from 10 seconds.
     */
    private long timeRemaining = 10000; // temps en mil·lisegons

    // Save to sharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the subscription flags live in the MyPrfTRX file, not in
        // the default preferences used for the voice and whistle switches.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //Shared preferences are being used to get to know item is Subscribed or not
    public boolean getSubscribeItemValueFromPref(String subscribeId){
        // Returns false for any id that was never stored, so a fresh install counts as not
        // subscribed.
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeId,false);
    }

    public void saveSubscribeItemValueToPref(String subscribeId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes to disk synchronously on the calling thread, so the flag is persisted
        // before this method returns.
        editor.putBoolean(subscribeId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait before the layout is inflated, so the screen is built only once in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        //WidgetSetText
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);
        ((TextView)findViewById(R.id.titulo)).setText(R.string.dia1);
        ((TextView)findViewById(R.id.desc)).setText(R.string.Desc_clases_b_10);
        ((TextView)findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView)findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView)findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView)findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView)findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView)findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView)findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView)findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView)findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView)findViewById(R.id.text10)).setText(R.string.trx_08);
        ((TextView)findViewById(R.id.text11)).setText(R.string.trx_09);
        ((TextView)findViewById(R.id.text12)).setText(R.string.trx_10);
        ((TextView)findViewById(R.id.text13)).setText(R.string.trx_12);
        ((TextView)findViewById(R.id.text14)).setText(R.string.trx_13);
        ((TextView)findViewById(R.id.text15)).setText(R.string.trx_14);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide.with(this) ties each GIF load to this activity's lifecycle, so pending loads are
        // dropped when the activity is destroyed; the fifteen loads below follow the same pattern.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        ((TextView)findViewById(R.id.secs01)).setText("35");
        ((TextView)findViewById(R.id.secs02)).setText("35");
        ((TextView)findViewById(R.id.secs03)).setText("35");
        ((TextView)findViewById(R.id.secs04)).setText("35");
        ((TextView)findViewById(R.id.secs05)).setText("35");
        ((TextView)findViewById(R.id.secs06)).setText("35");
        ((TextView)findViewById(R.id.secs07)).setText("35");
        ((TextView)findViewById(R.id.secs08)).setText("35");
        ((TextView)findViewById(R.id.secs09)).setText("35");
        ((TextView)findViewById(R.id.secs10)).setText("35");
        ((TextView)findViewById(R.id.secs11)).setText("35");
        ((TextView)findViewById(R.id.secs12)).setText("35");
        ((TextView)findViewById(R.id.secs13)).setText("35");
        ((TextView)findViewById(R.id.secs14)).setText("35");
        ((TextView)findViewById(R.id.secs15)).setText("35");

        //WidgetGetId
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        // The row views are looked up only to attach the click listeners below; their text and
        // GIFs were already set through the child views.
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


        // These finals are captured by the row listeners. For each exercise the title and desc
        // extras carry the same string resource, and the g value is the Gifs entry already shown
        // in that row.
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

        // Each row stops the countdown by setting both flags, so the running timer cancels on its
        // next tick. It then opens DetailActCls with the exercise's title, description, GIF and a
        // video id. Coming back does not restart the timer; the user must press continue, which
        // resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu01);
                scr.putExtra("desc", des01);
                scr.putExtra("gif", g01);
                scr.putExtra("video", "Fk57kheTfgQ");
                startActivity(scr);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu02);
                scr.putExtra("desc", des02);
                scr.putExtra("gif", g02);
                scr.putExtra("video", "1vX7DHlMyOo");
                startActivity(scr);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu03);
                scr.putExtra("desc", des03);
                scr.putExtra("gif", g03);
                scr.putExtra("video", "S8EtXsz4uhk");
                startActivity(scr);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu04);
                scr.putExtra("desc", des04);
                scr.putExtra("gif", g04);
                scr.putExtra("video", "zo6UENcKIsg");
                startActivity(scr);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu05);
                scr.putExtra("desc", des05);
                scr.putExtra("gif", g05);
                scr.putExtra("video", "71elshiqis0");
                startActivity(scr);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu06);
                scr.putExtra("desc", des06);
                scr.putExtra("gif", g06);
                scr.putExtra("video", "YydaGr2-88o");
                startActivity(scr);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu07);
                scr.putExtra("desc", des07);
                scr.putExtra("gif", g07);
                scr.putExtra("video", "Le_HtGd7_SU");
                startActivity(scr);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu08);
                scr.putExtra("desc", des08);
                scr.putExtra("gif", g08);
                scr.putExtra("video", "k7OD8v9VTC8");
                startActivity(scr);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu09);
                scr.putExtra("desc", des09);
                scr.putExtra("gif", g09);
                scr.putExtra("video", "s-ImSgX1Fl4");
                startActivity(scr);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu10);
                scr.putExtra("desc", des10);
                scr.putExtra("gif", g10);
                scr.putExtra("video", "puC1GZkIyxA");
                startActivity(scr);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu11);
                scr.putExtra("desc", des11);
                scr.putExtra("gif", g11);
                scr.putExtra("video", "YzOvnvRDBLQ");
                startActivity(scr);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu12);
                scr.putExtra("desc", des12);
                scr.putExtra("gif", g12);
                scr.putExtra("video", "X4llxIUyG6s");
                startActivity(scr);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu13);
                scr.putExtra("desc", des13);
                scr.putExtra("gif", g13);
                scr.putExtra("video", "0ClPx1LCoBg");
                startActivity(scr);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu14);
                scr.putExtra("desc", des14);
                scr.putExtra("gif", g14);
                scr.putExtra("video", "q9oUsnOHtME");
                startActivity(scr);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                isCanceled = true;
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, DetailActCls.class);
                scr.putExtra("titulo", titu15);
                scr.putExtra("desc", des15);
                scr.putExtra("gif", g15);
                scr.putExtra("video", "fb1c0VB7pAc");
                startActivity(scr);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK with an empty completion callback; loadBanner does not wait
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed device ids as test devices for every later ad request made through
        // the SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        // Only the monthly subscription flag is consulted to hide the container; the banner is
        // still created by loadBanner below either way.
        adContainerView = findViewById(R.id.ad_view_container);


        // Hide the ad container for subscribers
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width rather than 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar empties toward the opposite side as the progress value
        // falls from tick to tick.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start label until the first running tick replaces it with an empty string.
        textView2.setText(R.string.start);

        //get instance
        ttsManager = new TTSManager();
        // Initialised with this activity as context before any button can call initQueue.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled before finish() lets a running timer cancel on its next tick
                // and keeps onFinish from launching MainActivity1 after the level list has been
                // opened.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_1.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown before the chooser covers the screen; the app's store link
                // is shared as plain text.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView)findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // DialogMenu builds and shows its dialog inside its constructor, so creating it is
                // all that is needed.
                DialogMenu myDMenu = new DialogMenu(Clase5Nivel1Entreno1.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening the settings screen; on return the countdown stays stopped
                // until continue is pressed.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Setting
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Comenzar
        ImageView buttonContinuar = findViewById(R.id.continuar);

        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() also works as resume, since it reuses timeRemaining and resets both
                // flags.
                start();
            }
        });
        //Pausa
        ImageView buttonPausa = (ImageView)findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The announcement is queued first, and the countdown then stops at its next tick
                // once isPaused is true.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }

        });
        // Passes the launch intent through onNewIntent, the same path a re-delivered intent would
        // take.
        onNewIntent(getIntent());
    }
    /**
     * Starts or resumes the lead-in countdown. Both flags must be cleared before the timer starts,
     * or its first onTick would see a stale flag and cancel immediately. The start announcement is
     * queued after the timer has been started.
     */
    private void start() {
        isPaused = false; // Reiniciar el estado de pausa
        isCanceled = false;

        // Utilizar el tiempo restante
        long timeRemainingToUse = timeRemaining;

        // Cancelling the old timer prevents a double tap on continue from leaving two timers
        // updating the views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with a 100 ms tick interval; the 100 here also sets the
        // progress scale used in onTick.
        countDownTimer = new CountDownTimer(timeRemainingToUse, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are checked here, so the countdown stops on the first tick
                // after either flag is set, within about 100 ms. timeRemaining keeps the value
                // from the last tick that ran.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and anything under 1000 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Converts milliseconds to tenths of a second; for example, 10000 ms gives 100
                    // and 5300 ms gives 53.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si está en pausa, cancelar la numeración
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A flag can be set after the last tick ran, so it is checked again here to avoid
                // whistling and leaving the screen while paused or closed.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken exercise name are gated separately by the "pito" and
                // "voz" switches, and each is on when its key is unset.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    // Announces trx_11, the exercise shown in the first row, as the workout
                    // begins.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // The transition animation is disabled, and finishAffinity() then closes this
                // activity and the ones below it in the task that share its affinity, so back from
                // MainActivity1 does not return here.
                Intent scr = new Intent(Clase5Nivel1Entreno1.this, MainActivity1.class);
                startActivity(scr);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        // The timer is created stopped; nothing ticks until start() is called on it.
        countDownTimer.start();

        // Spoken after the timer has started, so the announcement overlaps the first seconds of
        // the countdown.
        if (sharedPref.getBoolean("voz", true)){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    /**
     * Back behaves like the close button: it marks the countdown cancelled, finishes, and opens
     * the level list explicitly instead of relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner before the framework pause so it stops refreshing while the screen is
        // hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {

        super.onResume();
        // adView is still null if the posted loadBanner has not run yet.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy(), while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        // A timer still scheduled after destruction will see this flag and cancel on its next
        // tick, and onFinish returns without navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Create the ad view, add it to the container and load an ad. */
    private void loadBanner() {
        // A new AdView is created on every call; removeAllViews below keeps a repeated call from
        // stacking banners in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, because an AdView's size cannot be changed once
        // loading has begun.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Gets the ad size appropriate for this device. */
    private AdSize getAdSize() {
        // The display metrics provide the density used to convert pixels to dp, and the screen
        // width used as a fallback.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 if the container has not been laid out yet, in which case the full screen
        // width is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive banners take a width in dp; for example, 1080 px at density 2.75 gives 392.7,
        // which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        // The returned size has the given width and a height chosen by the SDK for the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Menu Personalizado
    public class DialogMenu {
        /**
         * Builds a custom menu dialog and shows it at the end of the constructor; the caller has
         * already paused the countdown, and closing the menu does not resume it.
         */
        DialogMenu(Context ctx) {
            final Dialog dialog = new Dialog(ctx);
            // The title feature must be requested before setContentView, or the dialog would keep
            // its title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout supply its own shape and
            // edges.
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

            // Monthly subscribers do not see the Pro button; the other subscription checks leave
            // it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);

            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }
            //PRO
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View screen) {
                    // Uses the application context, so SubsActivity starts from a non-activity
                    // context.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View screen) {
                    // ACTION_VIEW with an https URI opens the developer's store page in whichever
                    // app handles that link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Showing is the constructor's last step, after every listener has been attached.
            dialog.show();
        }
    }

}

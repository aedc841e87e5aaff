/*
 * Shows a workout preview screen that lists fifteen suspension exercises and runs a short
 * countdown before moving into the guided workout. It fills each exercise row with a name, a
 * Glide-loaded GIF and a fixed "40" duration, and each row opens a detail screen. A custom
 * CountDownTimer, two flags (isPaused and isCanceled) and timeRemaining work together so that
 * pause, resume and leaving the screen all go through the same checks. When the countdown ends it
 * may play a whistle and speak the first exercise name, then opens MainActivity1 and closes the
 * current task's activities. A banner ad, a share action, a menu dialog and a settings shortcut
 * sit around this flow, and an active monthly subscription hides both the ad and the Pro button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Pre-workout activity for level 2, session 1: it builds the exercise list in onCreate and starts
 * the countdown only when the user taps the start button.
 */
public class Clase4Nivel2Entreno1 extends AppCompatActivity {

    /**
     * Log tag; only the Mobile Ads SDK version line in onCreate uses it.
     */
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, settings and every exercise row; the next timer tick sees it and
     * stops the timer, and start() clears it again.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (close, back, destroy, detail screens); both onTick and
     * onFinish check it so a dead screen never advances to the workout.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10 seconds at first; onTick overwrites it, so start()
     * resumes from the last tick instead of restarting from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Named preferences file that holds subscription flags, kept apart from the default
     * preferences that store the voice and whistle switches.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Default SharedPreferences, read on each use for the "voz" (spoken cues) and "pito" (whistle)
     * switches, so changes made in UserSettingsActivity take effect without restarting this
     * screen.
     */
    private SharedPreferences sharedPref;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been saved, so a user with no stored purchase is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }
    /**
     * Uses commit(), which writes synchronously and blocks until the value reaches disk.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_04);
        ((TextView) findViewById(R.id.titulo)).setText(R.string.dia1);
        ((TextView) findViewById(R.id.desc)).setText(R.string.Desc_clases_b_10);

        ((TextView) findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView) findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) findViewById(R.id.text10)).setText(R.string.trx_08);
        ((TextView) findViewById(R.id.text11)).setText(R.string.trx_09);
        ((TextView) findViewById(R.id.text12)).setText(R.string.trx_10);
        ((TextView) findViewById(R.id.text13)).setText(R.string.trx_12);
        ((TextView) findViewById(R.id.text14)).setText(R.string.trx_13);
        ((TextView) findViewById(R.id.text15)).setText(R.string.trx_14);

        // Each GIF slot gets the same exercise as the text row with the same number (01 is trx_11,
        // 02 is trx_15, and so on), so reordering one list means reordering the other and the
        // detail extras below.
        GifImageView gifImage01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImage01);
        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImage02);
        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImage03);
        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImage04);
        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImage05);
        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImage06);
        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImage07);
        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImage08);
        GifImageView gifImage09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifImage09);
        GifImageView gifImage10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifImage10);
        GifImageView gifImage11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifImage11);
        GifImageView gifImage12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifImage12);
        GifImageView gifImage13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifImage13);
        GifImageView gifImage14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifImage14);
        GifImageView gifImage15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifImage15);

        ((TextView) findViewById(R.id.secs01)).setText("40");
        ((TextView) findViewById(R.id.secs02)).setText("40");
        ((TextView) findViewById(R.id.secs03)).setText("40");
        ((TextView) findViewById(R.id.secs04)).setText("40");
        ((TextView) findViewById(R.id.secs05)).setText("40");
        ((TextView) findViewById(R.id.secs06)).setText("40");
        ((TextView) findViewById(R.id.secs07)).setText("40");
        ((TextView) findViewById(R.id.secs08)).setText("40");
        ((TextView) findViewById(R.id.secs09)).setText("40");
        ((TextView) findViewById(R.id.secs10)).setText("40");
        ((TextView) findViewById(R.id.secs11)).setText("40");
        ((TextView) findViewById(R.id.secs12)).setText("40");
        ((TextView) findViewById(R.id.secs13)).setText("40");
        ((TextView) findViewById(R.id.secs14)).setText("40");
        ((TextView) findViewById(R.id.secs15)).setText("40");

        // Each exercise row is clickable as a whole and opens that exercise's detail screen.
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

        // Title and description for a row both come from the same string resource, so the detail
        // screen receives the exercise name twice; these locals are captured by the click
        // listeners below.
        String titu01 = getString(R.string.trx_11) ;
        String des01 = getString(R.string.trx_11) ;
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15) ;
        String des02 = getString(R.string.trx_15) ;
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02) ;
        String des03 = getString(R.string.trx_02) ;
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01) ;
        String des04 = getString(R.string.trx_01) ;
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03) ;
        String des05 = getString(R.string.trx_03) ;
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04) ;
        String des06 = getString(R.string.trx_04) ;
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05) ;
        String des07 = getString(R.string.trx_05) ;
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06) ;
        String des08 = getString(R.string.trx_06) ;
        String g08 = Gifs.trx_06;

        String titu09 = getString(R.string.trx_07) ;
        String des09 = getString(R.string.trx_07) ;
        String g09 = Gifs.trx_07;

        String titu10 = getString(R.string.trx_08) ;
        String des10 = getString(R.string.trx_08) ;
        String g10 = Gifs.trx_08;

        String titu11 = getString(R.string.trx_09) ;
        String des11 = getString(R.string.trx_09) ;
        String g11 = Gifs.trx_09;

        String titu12 = getString(R.string.trx_10) ;
        String des12 = getString(R.string.trx_10) ;
        String g12 = Gifs.trx_10;

        String titu13 = getString(R.string.trx_12) ;
        String des13 = getString(R.string.trx_12) ;
        String g13 = Gifs.trx_12;

        String titu14 = getString(R.string.trx_13) ;
        String des14 = getString(R.string.trx_13) ;
        String g14 = Gifs.trx_13;

        String titu15 = getString(R.string.trx_14) ;
        String des15 = getString(R.string.trx_14) ;
        String g15 = Gifs.trx_14;

        // Every row listener follows the same pattern: stop the countdown, then send title, desc,
        // gif and a video identifier to DetailActCls.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting both flags stops any running countdown at its next tick and makes
                // onFinish return early, so the workout cannot start behind the detail screen.
                isPaused = true;
                isCanceled = true;

                Intent i01 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i01.putExtra("titulo",titu01);
                i01.putExtra("desc",des01);
                i01.putExtra("gif",g01);
                // Each row passes a fixed video identifier string, which DetailActCls receives as
                // the "video" extra.
                i01.putExtra("video","Fk57kheTfgQ");
                startActivity(i01);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i02 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i02.putExtra("titulo",titu02);
                i02.putExtra("desc",des02);
                i02.putExtra("gif",g02);
                i02.putExtra("video","1vX7DHlMyOo");
                startActivity(i02);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i03 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i03.putExtra("titulo",titu03);
                i03.putExtra("desc",des03);
                i03.putExtra("gif",g03);
                i03.putExtra("video","S8EtXsz4uhk");
                startActivity(i03);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i04 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i04.putExtra("titulo",titu04);
                i04.putExtra("desc",des04);
                i04.putExtra("gif",g04);
                i04.putExtra("video","zo6UENcKIsg");
                startActivity(i04);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i05 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i05.putExtra("titulo",titu05);
                i05.putExtra("desc",des05);
                i05.putExtra("gif",g05);
                i05.putExtra("video","71elshiqis0");
                startActivity(i05);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i06 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i06.putExtra("titulo",titu06);
                i06.putExtra("desc",des06);
                i06.putExtra("gif",g06);
                i06.putExtra("video","YydaGr2-88o");
                startActivity(i06);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i07 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i07.putExtra("titulo",titu07);
                i07.putExtra("desc",des07);
                i07.putExtra("gif",g07);
                i07.putExtra("video","Le_HtGd7_SU");
                startActivity(i07);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i08 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i08.putExtra("titulo",titu08);
                i08.putExtra("desc",des08);
                i08.putExtra("gif",g08);
                i08.putExtra("video","k7OD8v9VTC8");
                startActivity(i08);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i09 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i09.putExtra("titulo",titu09);
                i09.putExtra("desc",des09);
                i09.putExtra("gif",g09);
                i09.putExtra("video","s-ImSgX1Fl4");
                startActivity(i09);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i10 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i10.putExtra("titulo",titu10);
                i10.putExtra("desc",des10);
                i10.putExtra("gif",g10);
                i10.putExtra("video","puC1GZkIyxA");
                startActivity(i10);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i11 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i11.putExtra("titulo",titu11);
                i11.putExtra("desc",des11);
                i11.putExtra("gif",g11);
                i11.putExtra("video","YzOvnvRDBLQ");
                startActivity(i11);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i12 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i12.putExtra("titulo",titu12);
                i12.putExtra("desc",des12);
                i12.putExtra("gif",g12);
                i12.putExtra("video","X4llxIUyG6s");
                startActivity(i12);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i13 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i13.putExtra("titulo",titu13);
                i13.putExtra("desc",des13);
                i13.putExtra("gif",g13);
                i13.putExtra("video","0ClPx1LCoBg");
                startActivity(i13);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i14 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i14.putExtra("titulo",titu14);
                i14.putExtra("desc",des14);
                i14.putExtra("gif",g14);
                i14.putExtra("video","q9oUsnOHtME");
                startActivity(i14);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent i15 = new Intent(Clase4Nivel2Entreno1.this, DetailActCls.class);
                i15.putExtra("titulo",titu15);
                i15.putExtra("desc",des15);
                i15.putExtra("gif",g15);
                i15.putExtra("video","fb1c0VB7pAc");
                startActivity(i15);
            }
        });

        // Logs the Mobile Ads SDK version at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing here waits on it
        // before loading the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ID as a test device, so ad requests from that device get
        // test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // An active monthly subscription hides the banner container; the yearly and biyearly flags
        // are not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // El banner se carga cuando el contenedor ya tiene su ancho
        adContainerView.post(
                new Runnable() {
                    // Runs after the container has been laid out, so getAdSize() can read a real
                    // container width instead of 0.
                    @Override
                    public void run() {
                        // The load is posted whether or not the container was hidden above.
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees mirrors the bar, so it fills and drains from the opposite end to
        // the default.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // textView2 shows the "start" prompt until the first tick clears it.
        textView2.setText(R.string.start);

        // The TTS engine is created here, before any button can queue speech, because pause, start
        // and finish all call initQueue on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Close marks the countdown as canceled, finishes this screen and reopens the level 2
        // session list as a new start.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish(); // Finaliza la actividad actual
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_2.class));
            }
        });

        // Share sets only isPaused, so the countdown stops at its next tick but can be resumed
        // with the start button on return.
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app's public Play Store listing URL.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // The menu pauses the countdown; DialogMenu builds and shows its dialog inside its own
        // constructor, so creating it is all that is needed.
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase4Nivel2Entreno1.this);
            }
        });

        // Opens the settings screen after pausing; the "voz" and "pito" switches edited there are
        // read again at the next use.
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Obtain a reference to the default SharedPreferences file.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Tapping start again while a countdown runs replaces it, because start() cancels the old
        // timer first.
        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        // Pause optionally speaks a cue, then sets the flag; the timer stops itself on its next
        // tick and keeps the last timeRemaining for resuming.
        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Speech is on by default; only an explicit false for "voz" silences it.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;
            }
        });
        // Passes the launch intent through onNewIntent.
        onNewIntent(getIntent());
    }
    /**
     * Starts or resumes the countdown: it clears both flags, throws away any previous timer and
     * builds a new one that runs from timeRemaining, then queues the spoken start cue if enabled.
     */
    private void start() {

        // Both flags must be cleared before the new timer exists, otherwise its first tick would
        // see a stale flag and cancel straight away.
        isPaused = false;
        isCanceled = false;

        long timeInMilliseconds = timeRemaining;

        // Cancelling the old instance keeps two timers from updating the same views and both
        // reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The second argument is 100, which matches the step onTick uses for progress. Example:
        // 7,350 ms left shows "7" and sets progress to 73; the first tick of a fresh 10,000 ms run
        // gives about "9" or "10" and progress near 100.
        countDownTimer = new CountDownTimer(timeInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so the label shows whole seconds
                    // rounded down.
                    long seconds = millisUntilFinished / 1000;
                    long milliseconds = millisUntilFinished;
                    textView.setText(String.valueOf(seconds));
                    textView2.setText("");
                    int progress = (int) (milliseconds / 100);
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante para poder reanudar
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausing works by cancelling on the next tick rather than at the tap, so
                    // there can be up to one tick interval of delay.
                    cancel(); // Si se pausa o cancela, detenemos el temporizador
                }
            }

            public void onFinish() {
                // Guards the end of a run that was paused or canceled before it finished, so the
                // workout is never opened from a stopped countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle, like speech, is on unless "pito" was saved as false.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise (trx_11), which matches row 01 of the list.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent i;
                i = new Intent(Clase4Nivel2Entreno1.this, MainActivity1.class);
                startActivity(i);
                // Passing 0 for both animations makes the switch to the workout screen instant.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity in
                // the task, so back from the workout does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start cue is queued after the timer has already begun, so the spoken cue and the
        // countdown overlap.
        if (sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    /**
     * Back behaves like the close button: it cancels the countdown, finishes, and opens the level
     * 2 session list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_2.class));
    }

    /**
     * Pauses the banner before the superclass call and resumes it after, the order the Mobile Ads
     * banner lifecycle expects.
     */
    @Override
    public void onPause() {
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

    /**
     * Destroys the banner and marks the countdown as canceled, so a timer still firing after
     * destruction never starts the workout.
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
     * Replaces whatever is in the container with a new AdView each time it is called, sized for
     * the container's current width.
     */
    private void loadBanner() {
        // Crear un AdView dinámico.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        // The AdView must be in the container before sizing so its size matches where it will be
        // shown.
        adContainerView.addView(adView);

        // Determinar el tamaño de anuncio antes de cargar el anuncio.
        AdSize adSize = getAdSize();

        // Establecer el tamaño de anuncio.
        adView.setAdSize(adSize);

        // Crear la solicitud de anuncio que se realizará al cargar el banner.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Comenzar a cargar el anuncio en el banner.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size whose width is the container's width in dp; for
     * example, a 720 px container at density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determinar el ancho de la pantalla en píxeles.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Densidad de la pantalla y ancho del contenedor en píxeles.
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Si el ancho es 0, usar el ancho de la pantalla.
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been measured yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // This converts pixels to dp. For example, 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        // Google Mobile Ads chooses the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner (non-static) class, so its listeners can call the activity's startActivity and
     * preference helpers directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout's own shape and
            // margins show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonApps = dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A monthly subscriber does not see the Pro button; every other user keeps it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
            // Opens the subscription screen from the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Opens the developer's store page through ACTION_VIEW, so any app that handles the
            // URL may open it.
            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // The dialog is shown at the end of construction, after all listeners are attached.
            dialog.show();
        }
    }
}

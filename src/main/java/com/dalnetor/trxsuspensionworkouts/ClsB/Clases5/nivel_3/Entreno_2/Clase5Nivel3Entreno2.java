/*
 * Shows a ten-exercise workout preview with a ten-second start countdown, banner ads and a menu
 * dialog. onCreate fills ten exercise rows with a label, an animated image and a fixed "50", links
 * each row to an exercise detail screen, hides five spare rows, and sets up ads, speech and the
 * control buttons. The isPaused and isCanceled flags are shared by every click handler and by the
 * countdown. Handlers set them to stop the timer, and start() clears them and resumes from
 * timeRemaining. When the countdown ends undisturbed, it plays cues according to the "pito" and
 * "voz" preferences and hands off to the workout screen.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen that lists the exercises and runs the pre-start countdown; it owns the timer, the speech
 * manager and the banner view for as long as it lives.
 */
public class Clase5Nivel3Entreno2 extends AppCompatActivity {

    /**
     * Countdown display: the progress bar, textView for whole seconds left, and textView2 for the
     * start prompt, which the first live tick clears.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; initQueue is used for every spoken cue (start, pause,
     * first exercise).
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and exercise-row handlers; a tick that sees it true
     * cancels the timer, and onFinish returns early, so the workout screen is not opened.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left (close, back, destroy, exercise row); it stops the timer the
     * same way as isPaused, and start() is the only place that clears it.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start() cancels the previous one before replacing it, so two
     * countdowns never tick into the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (10 s); each live tick overwrites it, so
     * pausing at 6400 ms and pressing continue restarts a 6400 ms countdown.
     */
    private long timeRemaining = 10000;

    /**
     * Private file that holds the subscription flags, kept apart from the default preferences that
     * hold the voice and whistle toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Default preferences read for "voz" and "pito", both treated as on when absent; assigned in
     * onCreate before any handler that reads it can run.
     */
    private SharedPreferences sharedPref;



    // HELPERS To Save Subscribe State Offline
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a user with no stored flag is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribableSKUId) {
        return getPreferenceObject().getBoolean(subscribableSKUId, false);
    }
    public void saveSubscribeItemValueToPref(String subscribableSKUId, boolean value) {
        // commit() writes synchronously and returns success, which is ignored here.
        getPreferenceEditObject().putBoolean(subscribableSKUId, value).commit();
    }

    /**
     * Layout slot for the banner; hidden or shown from the monthly subscription flag in onCreate.
     */
    private FrameLayout adContainerView;

    /**
     * Null until loadBanner runs, which is why onPause, onResume and onDestroy check it before
     * use.
     */
    private AdView adView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the anchored banner size computed for the current orientation
        // stays valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_b_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);

        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.trx_08);





        // Glide loads each path from Gifs into its view; rows 1 to 10 use the same order as the
        // labels above (trx_11, trx_15, trx_02, trx_01, then trx_03 to trx_08).
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);



        // Every row shows the same literal "50"; nothing later changes these values.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("50");

        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("50");

        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("50");

        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("50");

        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("50");

        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("50");

        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("50");

        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("50");

        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("50");

        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("50");



        // The layout has fifteen row containers; only the first ten get content and listeners, and
        // rows 11 to 15 are hidden further down.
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


        // Each row's title, description and image path are captured as final locals because the
        // anonymous click listeners below read them; the description uses the same string resource
        // as the title.
        final String titu01 = getString(R.string.trx_11);
        final String desc01 = getString(R.string.trx_11);
        final String gifSrc01 = Gifs.trx_11;

        final String titu02 = getString(R.string.trx_15);
        final String desc02 = getString(R.string.trx_15);
        final String gifSrc02 = Gifs.trx_15;

        final String titu03 = getString(R.string.trx_02);
        final String desc03 = getString(R.string.trx_02);
        final String gifSrc03 = Gifs.trx_02;

        final String titu04 = getString(R.string.trx_01);
        final String desc04 = getString(R.string.trx_01);
        final String gifSrc04 = Gifs.trx_01;

        final String titu05 = getString(R.string.trx_03);
        final String desc05 = getString(R.string.trx_03);
        final String gifSrc05 = Gifs.trx_03;

        final String titu06 = getString(R.string.trx_04);
        final String desc06 = getString(R.string.trx_04);
        final String gifSrc06 = Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String desc07 = getString(R.string.trx_05);
        final String gifSrc07 = Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String desc08 = getString(R.string.trx_06);
        final String gifSrc08 = Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String desc09 = getString(R.string.trx_07);
        final String gifSrc09 = Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String desc10 = getString(R.string.trx_08);
        final String gifSrc10 = Gifs.trx_08;




        // Setting both flags makes a running countdown cancel itself on its next tick and keeps
        // its onFinish from launching the workout while the detail screen is open; the extras are
        // titulo, desc, gif and a fixed video identifier.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu01);
                myIntent.putExtra("desc", desc01);
                myIntent.putExtra("gif", gifSrc01);
                myIntent.putExtra("video", "Fk57kheTfgQ");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu02);
                myIntent.putExtra("desc", desc02);
                myIntent.putExtra("gif", gifSrc02);
                myIntent.putExtra("video", "1vX7DHlMyOo");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu03);
                myIntent.putExtra("desc", desc03);
                myIntent.putExtra("gif", gifSrc03);
                myIntent.putExtra("video", "S8EtXsz4uhk");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu04);
                myIntent.putExtra("desc", desc04);
                myIntent.putExtra("gif", gifSrc04);
                myIntent.putExtra("video", "zo6UENcKIsg");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu05);
                myIntent.putExtra("desc", desc05);
                myIntent.putExtra("gif", gifSrc05);
                myIntent.putExtra("video", "71elshiqis0");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu06);
                myIntent.putExtra("desc", desc06);
                myIntent.putExtra("gif", gifSrc06);
                myIntent.putExtra("video", "YydaGr2-88o");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu07);
                myIntent.putExtra("desc", desc07);
                myIntent.putExtra("gif", gifSrc07);
                myIntent.putExtra("video", "Le_HtGd7_SU");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu08);
                myIntent.putExtra("desc", desc08);
                myIntent.putExtra("gif", gifSrc08);
                myIntent.putExtra("video", "k7OD8v9VTC8");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu09);
                myIntent.putExtra("desc", desc09);
                myIntent.putExtra("gif", gifSrc09);
                myIntent.putExtra("video", "s-ImSgX1Fl4");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                Intent myIntent = new Intent(Clase5Nivel3Entreno2.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu10);
                myIntent.putExtra("desc", desc10);
                myIntent.putExtra("gif", gifSrc10);
                myIntent.putExtra("video", "puC1GZkIyxA");

                Clase5Nivel3Entreno2.this.startActivity(myIntent);

            }
        });





        // GONE rather than INVISIBLE, so the unused rows take no space in the list.
        layoutEjer11.setVisibility(View.GONE);

        layoutEjer12.setVisibility(View.GONE);

        layoutEjer13.setVisibility(View.GONE);

        layoutEjer14.setVisibility(View.GONE);

        layoutEjer15.setVisibility(View.GONE);







        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner request further down does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Registers a test device id list for all later ad requests made through MobileAds.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Shown unless the monthly subscription flag is stored as true; loadBanner is posted in
        // both cases.
        adContainerView = findViewById(R.id.ad_view_container);

        // Check for item in shared preference

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            // IF Monthly Subscription

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the
        // adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Posted to the container so it runs after layout, when getWidth() can return
                    // the real width used by getAdSize().
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });




        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar is drawn reversed as its progress value falls during the
        // countdown.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Prompt stays visible until the first live tick replaces it with an empty string.
        textView2.setText(R.string.start);

        // Inicializar reproductor de audio
        ttsManager = new TTSManager();
        // Initialised with the activity as context before any button can queue speech.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the countdown as abandoned before finishing, then opens the level screen
                // in place of this one.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), Clase5ActivityNivel_3.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses: the countdown stops on its next tick and can be resumed with the
                // continue button after returning from the share chooser.
                isPaused = true;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not used again.
                DialogMenu dialogMenu = new DialogMenu(Clase5Nivel3Entreno2.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Opens the settings screen, where the "voz" and "pito" preferences read by
                // start() may be changed; the countdown is paused first.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(Clase5Nivel3Entreno2.this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both first start and resume go through start(), which continues from
                // timeRemaining.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause cue is spoken only when voice is enabled; the timer itself stops on
                // its next tick, after isPaused is set.
                if (sharedPref.getBoolean("voz",true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }

                isPaused = true;
            }
        });

        // Passes the launch intent to onNewIntent; this class has no override, so the inherited
        // handling runs.
        onNewIntent(getIntent());

    }

    /**
     * Clears both flags and builds a fresh timer from timeRemaining, so a paused countdown resumes
     * where it stopped. Calling it twice replaces the first timer instead of running two.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Interval argument 100 ms; the total is whatever timeRemaining holds, 10000 on the first
        // start.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division gives whole seconds and tenths of a second: at 7350 ms the
                    // text reads "7" and the progress is 73; a full 10000 ms gives 100.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");

                    // Actualizar la barra de progreso
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops the timer without updating timeRemaining, so the last live tick's
                    // value is the resume point.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or abandoned countdown must not play cues or open the workout screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito",true)) {
                    // Whistle plays unless the "pito" preference is false.
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz",true)) {
                    // Speaks the label of the first listed exercise (trx_11) as the workout
                    // begins.
                    String start = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(start);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel3Entreno2.this, MainActivity1.class);
                startActivity(intent);
                // Zero animations make the switch to the workout screen immediate.
                overridePendingTransition(0, 0);
                // Closes this activity together with those below it in the task, so back from the
                // workout does not return to this preview.
                finishAffinity();

            }



        }.start();

        // The spoken start cue is queued on every start() call, including each resume after a
        // pause.
        if (sharedPref.getBoolean("voz",true)) {
            String comenzar = getResources().getString(R.string.start2);
            ttsManager.initQueue(comenzar);
        }
    }


    @Override
    public void onBackPressed() {

        // Same path as the close button: cancel the countdown, finish, and reopen the level
        // screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase5ActivityNivel_3.class);
        startActivity(intent);

    }

    @Override
    public void onPause() {
        // Only the ad view is paused here; the countdown flags are left as they are.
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
        // Marks the countdown as abandoned so any callback after destruction cancels itself or
        // returns without touching views or starting activities.
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Builds a new banner, clears the container first so repeated calls do not stack views, sets
     * an adaptive size from getAdSize() and starts the request.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Computes the banner width in dp from the container width: for example, 1080 px at density
     * 2.75 gives 392 dp. If the container has not been laid out (width 0), the full screen width
     * is used instead.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Casting truncates, so widths round down to a whole dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class whose constructor alone builds, wires and shows the menu dialog; it reads the
     * subscription flags and starts activities through the enclosing activity.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title feature must be requested before setContentView, which is why these calls
            // come first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout define the visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // With the monthly flag stored, the Pro button is hidden, so its listener below never
            // fires.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // IF Monthly Subscription
                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen from the application context.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW on the store web address lets the system choose the app that
                    // opens it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }
            });

            // Shown last, after every button is wired; setCancelable(true) also lets back or an
            // outside tap dismiss it.
            dialog.show();
        }
    }



}

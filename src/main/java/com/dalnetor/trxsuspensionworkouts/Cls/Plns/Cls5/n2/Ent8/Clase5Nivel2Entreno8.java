/*
 * Shows one workout day of a suspension-training plan: a header, eight exercise rows with names,
 * looping animations and fixed "30" labels, a 10-second countdown, and an adaptive banner ad for
 * users without the monthly subscription flag. The countdown state lives in the fields isPaused,
 * isCanceled, timeRemaining and countDownTimer. The continue button, start(), the row taps, pause,
 * close, back and onDestroy all read or write these fields, and each new timer resumes from the
 * last recorded tick. When the countdown ends normally it plays a whistle and speaks the first
 * exercise name, each only if enabled in the default preferences, then opens M1 and closes this
 * task's activities. Subscription flags come from the separate PREF_FILE store and decide whether
 * the ad container and the menu's upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno8 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit passed to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Hidden when the monthly subscription flag is set; its laid-out width is what getAdSize uses
     * to size the banner.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why every lifecycle
     * method checks it before use.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so the banner width measured later always comes from the
        // portrait layout.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        String t = "";

        t = getString(R.string.dia11);

        titulo.setText(t);

        TextView desc = findViewById(R.id.desc);
        String d = "";

        d = getString(R.string.Desc_planes_03);

        desc.setText(d);

        // The eight labels, the gif views, the title/description/gif triples and the row listeners
        // all use the same exercise order; keep them aligned when adding or reordering an
        // exercise.
        TextView textView01 = findViewById(R.id.text01);
        String text01 = "";

        text01 = getString(R.string.z11);

        textView01.setText(text01);

        TextView textView02 = findViewById(R.id.text02);
        String text02 = "";

        text02 = getString(R.string.z15);

        textView02.setText(text02);

        TextView textView03 = findViewById(R.id.text03);
        String text03 = "";

        text03 = getString(R.string.z78);

        textView03.setText(text03);

        TextView textView04 = findViewById(R.id.text04);
        String text04 = "";

        text04 = getString(R.string.z01);

        textView04.setText(text04);

        TextView textView05 = findViewById(R.id.text05);
        String text05 = "";

        text05 = getString(R.string.z38);

        textView05.setText(text05);

        TextView textView06 = findViewById(R.id.text06);
        String text06 = "";

        text06 = getString(R.string.z73);

        textView06.setText(text06);

        TextView textView07 = findViewById(R.id.text07);
        String text07 = "";

        text07 = getString(R.string.z102);

        textView07.setText(text07);

        TextView textView08 = findViewById(R.id.text08);
        String text08 = "";

        text08 = getString(R.string.z37);

        textView08.setText(text08);

        GifImageView gifView01 = findViewById(R.id.gif01);

        // Glide loads each animation reference from Gifs into its view, and the request is bound
        // to this activity's lifecycle through with(this).
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);

        Glide.with(this)
                .load(Gifs.z15)
                .into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);

        Glide.with(this)
                .load(Gifs.z78)
                .into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);

        Glide.with(this)
                .load(Gifs.z01)
                .into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);

        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);

        Glide.with(this)
                .load(Gifs.z73)
                .into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);

        Glide.with(this)
                .load(Gifs.z102)
                .into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);

        Glide.with(this)
                .load(Gifs.z37)
                .into(gifView08);

        TextView secs01 = findViewById(R.id.secs01);

        // These labels are fixed display text only; the countdown driven by this activity starts
        // from timeRemaining, which is 10000 ms.
        secs01.setText("30");

        TextView secs02 = findViewById(R.id.secs02);

        secs02.setText("30");

        TextView secs03 = findViewById(R.id.secs03);

        secs03.setText("30");

        TextView secs04 = findViewById(R.id.secs04);

        secs04.setText("30");

        TextView secs05 = findViewById(R.id.secs05);

        secs05.setText("30");

        TextView secs06 = findViewById(R.id.secs06);

        secs06.setText("30");

        TextView secs07 = findViewById(R.id.secs07);

        secs07.setText("30");

        TextView secs08 = findViewById(R.id.secs08);

        secs08.setText("30");

        //OTHER

        LinearLayout layoutEjercicio01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjercicio02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjercicio03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjercicio04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjercicio05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjercicio06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjercicio07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjercicio08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjercicio09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjercicio10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjercicio11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjercicio12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjercicio13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjercicio14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjercicio15 = findViewById(R.id.layoutEjer15);

        // Declared final so the anonymous click listeners below can capture them.
        final String titu01;
        final String des01;
        final String g01;
        final String titu02;
        final String des02;
        final String g02;
        final String titu03;
        final String des03;
        final String g03;
        final String titu04;
        final String des04;
        final String g04;
        final String titu05;
        final String des05;
        final String g05;
        final String titu06;
        final String des06;
        final String g06;
        final String titu07;
        final String des07;
        final String g07;
        final String titu08;
        final String des08;
        final String g08;

        // Each title reuses the same string resource as the matching row label, so the detail
        // screen shows the same name the list shows.
        titu01 = getString(R.string.z11);

        des01 = getString(R.string.Desc_z11);

        g01 = Gifs.z11;

        titu02 = getString(R.string.z15);

        des02 = getString(R.string.Desc_z15);

        g02 = Gifs.z15;

        titu03 = getString(R.string.z78);

        des03 = getString(R.string.Desc_z78);

        g03 = Gifs.z78;

        titu04 = getString(R.string.z01);

        des04 = getString(R.string.Desc_z01);

        g04 = Gifs.z01;

        titu05 = getString(R.string.z38);

        des05 = getString(R.string.Desc_z38);

        g05 = Gifs.z38;

        titu06 = getString(R.string.z73);

        des06 = getString(R.string.Desc_z73);

        g06 = Gifs.z73;

        titu07 = getString(R.string.z102);

        des07 = getString(R.string.Desc_z102);

        g07 = Gifs.z102;

        titu08 = getString(R.string.z37);

        des08 = getString(R.string.Desc_z37);

        g08 = Gifs.z37;

        layoutEjercicio01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Setting both flags makes the next timer tick call cancel, while timeRemaining
                // keeps the last recorded value; tapping continue on return builds a fresh timer
                // from that value.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                // These extra keys are the names under which DetailActCls receives title,
                // description, gif and video id; renaming one here changes what that activity
                // gets.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjercicio02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjercicio03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjercicio04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjercicio05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjercicio06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjercicio07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjercicio08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel2Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // The shared layout has fifteen exercise rows and this day uses eight, so rows nine to
        // fifteen are removed from the layout entirely.
        layoutEjercicio09.setVisibility(View.GONE);
        layoutEjercicio10.setVisibility(View.GONE);
        layoutEjercicio11.setVisibility(View.GONE);
        layoutEjercicio12.setVisibility(View.GONE);
        layoutEjercicio13.setVisibility(View.GONE);
        layoutEjercicio14.setVisibility(View.GONE);
        layoutEjercicio15.setVisibility(View.GONE);

        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization; the banner
        // request in loadBanner is made whether or not it has finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The test device list is applied globally and affects every ad request made after this
        // call, including the one in loadBanner.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; a missing key reads as false, so users with no
        // stored flag see the ad container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //FIN ADS

        ProgressBar mProgressBar = (ProgressBar)findViewById(R.id.progressBar);

        // The bar is drawn rotated by 180 degrees; mProgressBar and the progressBar field below
        // refer to the same view.
        mProgressBar.setRotation(180);

        //timer
        progressBar = findViewById(R.id.progressBar);

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);

        // The start prompt stays in the second timer text until the first tick clears it.
        String text = getResources().getString(R.string.start);
        textView2.setText(text);

        // Initialized before any click can run, since the pause button, start() and onFinish all
        // queue speech through ttsManager.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Marking the countdown canceled stops any running timer at its next tick before
                // this screen closes and the plan list C5ActN2 is opened.
                isCanceled = true;

                finish();

                Intent intent = new Intent(getApplicationContext(), C5ActN2.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Sharing only pauses the countdown, so continue resumes from the last tick after
                // returning from the chooser.
                isPaused = true;

                //OPCIONES COMPARTIR CON

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The DialogMenu constructor builds and shows the dialog itself, so the returned
                // object needs no further calls.
                isPaused = true;
                DialogMenu d = new Clase5Nivel2Entreno8.DialogMenu(Clase5Nivel2Entreno8.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);

        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                isPaused = true;

                // Opening settings pauses the countdown in the same way as opening an exercise.
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Default preferences hold the "voz" and "pito" switches, read with a default of true, and
        // are kept apart from the PREF_FILE subscription store; assigned here, before any button
        // can be tapped.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinue = findViewById(R.id.continuar);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Used both for the first start and for resuming after a pause.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);

        buttonPausa.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The pause announcement is spoken only when voice is enabled, but the flag below
                // is set either way, stopping the timer at its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                isPaused = true;

            }
        });

        Intent intento = getIntent();
        // The launch intent is passed to onNewIntent; this class does not override it, so the
        // inherited handler receives it.
        onNewIntent(intento);
    }

    // Variable para rastrear si el temporizador está pausado
    private boolean isPaused = false;
    /**
     * Set by row taps, close, back and onDestroy; like isPaused, it is cleared again only in
     * start().
     */
    private boolean isCanceled = false;
    /**
     * Project helper timer, replaced with a new instance on each start() call.
     */
    private CountDownTimer countDownTimer;

    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Resets both flags and cancels any previous timer, so at most one instance created here keeps
     * updating the views; it then starts a new 100 ms timer for timeRemaining and announces the
     * start.
     */
    private void start ()
    {
        isPaused = false;
        isCanceled = false;

        // After a pause at 7650 ms, the next call starts a new timer for 7650 ms rather than
        // 10000.
        long totalTime = timeRemaining; // tiempo restante (en milisegundos)
        // Captured by the anonymous timer, which also uses it as the divisor for the progress
        // value.
        long interval = 100; // Intervalo en milisegundos

        // A new timer object is built on every call. Stopping relies on the shared isPaused and
        // isCanceled fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime, interval) {
            public void onTick(long millisUntilFinished) {
                // Actualizar el progreso de la ProgressBar
                if (!isPaused && !isCanceled) {

                    // Integer division truncates, so 9950 ms shows "9" and the final second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    textView2.setText("");

                    // Progress is counted in 100 ms steps: 9950 ms gives 99 and 7650 ms gives 76.
                    int progress = (int) (millisUntilFinished / (interval));

                    progressBar.setProgress(progress);

                    // Recorded on every live tick so that a pause loses at most one interval of
                    // time.
                    timeRemaining = millisUntilFinished;

                } else {

                    // A tick arriving after a pause or cancel does not touch the views and stops
                    // this timer instance.
                    cancel(); // If paused or canceled, cancel the countdown
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel opening the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Cuando el temporizador ha terminado

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    // Speaks the same string used as the first exercise's title.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and the ones below it in the task.
                Intent intent = new Intent(Clase5Nivel2Entreno8.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };

        // Iniciar el temporizador
        countDownTimer.start();

        // The start announcement is queued after the timer has started, so it plays while the
        // countdown runs.
        if (sharedPref.getBoolean("voz", true)) {

            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Initial countdown length in milliseconds, lowered on each live tick and read by start().
     */
    private long timeRemaining = 10000;

    @Override
    public void onBackPressed() {
        // Does the same as the close button: cancels the countdown, finishes and opens C5ActN2.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C5ActN2.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Only the ad is paused here; isPaused is not set, so the countdown keeps running while
        // the activity is in the background.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Makes any tick or finish that arrives after destruction skip its view updates and
        // navigation.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each time and replaces whatever the container held, so repeated calls
     * never stack banners. It must run after layout because getAdSize reads the container width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the banner width to density-independent pixels, for example a 1080 px container at
     * density 2.75 gives 392 dp, and asks for an anchored adaptive size for the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A width of zero means the container has not been measured, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner ad size and return it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //INICIO SUSCRIPCION
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode, so only this application can open the subscription store.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Name of the preference file holding the subscription flags, separate from the default
     * preferences used for the voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Returns false for any key never saved, so the unsubscribed case is the default.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        boolean value =false;

        value = getPreferenceObject().getBoolean(itemName, (boolean) false);
        return value;
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // Uses commit, which writes synchronously on the calling thread; its boolean result is
        // ignored.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }
    //FIN SUSCRIPCION

    private SharedPreferences sharedPref;

    /**
     * Declared as an inner class so it can read the subscription flags and start activities
     * through the enclosing activity.
     */
    public class DialogMenu {

        DialogMenu(Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed by back or an outside tap as well as by the close
            // button, and its transparent window background lets the layout's own shape show.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            //APPS SUSCRIPCION

            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                // Monthly subscribers do not see the upgrade button.
                buttonPro.setVisibility(View.GONE);

            } else {

                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                } else {

                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    } else {

                    }
                }
            }

            //APPS DEMAS

            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Opens the subscription screen; the dialog itself stays open behind it.
                    Intent intent = new Intent(getApplicationContext() ,SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Opens the developer's store page through any app that can view the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, after every listener is attached.
            dialog.show();
        }
    }
}

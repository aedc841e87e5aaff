/*
 * Shows one workout day's preview of ten suspension exercises and runs a ten-second lead-in
 * countdown that opens the first exercise screen, M1, when it ends. onCreate fills the preview
 * rows, wires every button, and sets up the banner ad and text-to-speech. The countdown is built
 * by start(). It shares isPaused, isCanceled and timeRemaining with every click handler: a handler
 * sets a flag, and the running timer cancels itself on its next tick. Pressing start again resumes
 * from the last remaining time. Subscription flags are read from a private preferences file, while
 * the voice and whistle switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno23 extends AppCompatActivity {

    /**
     * Default app preferences, read for the "voz" (spoken cues) and "pito" (whistle) switches,
     * both of which count as on when absent. This field is only assigned near the end of onCreate,
     * after the click handlers that read it have been registered.
     */
    private SharedPreferences sharedPref;
    /**
     * Shows whole seconds left in the countdown, using the truncated integer division done in
     * onTick.
     */
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Holds the start prompt until the first live tick clears it.
     */
    private TextView textView2;
    /**
     * Speech helper that is initialised in onCreate before any handler queues a phrase through
     * initQueue.
     */
    private TTSManager ttsManager = null;

    /**
     * Both flags are read by the timer callbacks: either one being true makes the next onTick
     * cancel the timer and makes onFinish return without navigating; start() clears both.
     */
    private boolean isPaused =false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds the next countdown starts from; each live tick overwrites it, so after a pause
     * it holds the last value shown and start() resumes from there instead of from 10000.
     */
    private long timeRemaining = 10000; // 10 segundos regresivos

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens the private (mode 0) preferences file that stores subscription flags; a new lookup is
     * done on every call rather than cached.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0).edit();
    }
    /**
     * Returns false when the key was never stored, so a device with no saved subscription is
     * treated as unsubscribed and shown ads.
     */
    public boolean getSubscribeItemValueFromPref(String propertyName) {
        return getPreferenceObject().getBoolean(propertyName,false);
    }
    /**
     * Writes with commit(), which persists synchronously on the calling thread; its boolean
     * success result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String propertyName,boolean Value) {
        getPreferenceEditObject().putBoolean(propertyName, Value).commit();
    }

    public Clase6Nivel2Entreno23() {
    }

    /**
     * Log tag name.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit ID.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Ad view container.
     */
    private FrameLayout adContainerView;
    /**
     * Ad view.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation does not recreate the activity mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The shared class layout has fifteen exercise rows; this day uses the first ten and hides
        // the rest further down.
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        TextView tvTitulo = (TextView) findViewById(R.id.titulo);
        tvTitulo.setText(R.string.dia30);
        TextView tvDesc = (TextView) findViewById(R.id.desc);
        tvDesc.setText(R.string.Desc_planes_17);

        // Row titles, in row order; the same ten string ids, in the same order, must be used for
        // the gifs, the detail strings and the spoken cue so that each row matches its own
        // exercise.
        TextView tvTitulo01 = (TextView) findViewById(R.id.text01);
        tvTitulo01.setText(R.string.z11);
        TextView tvTitulo02 = (TextView) findViewById(R.id.text02);
        tvTitulo02.setText(R.string.z15);
        TextView tvTitulo03 = (TextView) findViewById(R.id.text03);
        tvTitulo03.setText(R.string.z32);
        TextView tvTitulo04 = (TextView) findViewById(R.id.text04);
        tvTitulo04.setText(R.string.z38);
        TextView tvTitulo05 = (TextView) findViewById(R.id.text05);
        tvTitulo05.setText(R.string.z39);
        TextView tvTitulo06 = (TextView) findViewById(R.id.text06);
        tvTitulo06.setText(R.string.z43);
        TextView tvTitulo07 = (TextView) findViewById(R.id.text07);
        tvTitulo07.setText(R.string.z49);
        TextView tvTitulo08 = (TextView) findViewById(R.id.text08);
        tvTitulo08.setText(R.string.z74);
        TextView tvTitulo09 = (TextView) findViewById(R.id.text09);
        tvTitulo09.setText(R.string.z75);
        TextView tvTitulo10 = (TextView) findViewById(R.id.text10);
        tvTitulo10.setText(R.string.z99);

        // Each row's animation is loaded by Glide from a source string held in Gifs, using the
        // same order as the titles above.
        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z11)
                .into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z38)
                .into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z74)
                .into(gifView08);
        GifImageView gifView09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z75)
                .into(gifView09);
        GifImageView gifView10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z99)
                .into(gifView10);

        // Every row is labelled "35" seconds as display text only; the countdown in this class
        // runs from timeRemaining and does not read these labels.
        TextView tvS01 = (TextView) findViewById(R.id.secs01);
        tvS01.setText("35");
        TextView tvS02 = (TextView) findViewById(R.id.secs02);
        tvS02.setText("35");
        TextView tvS03 = (TextView) findViewById(R.id.secs03);
        tvS03.setText("35");
        TextView tvS04 = (TextView) findViewById(R.id.secs04);
        tvS04.setText("35");
        TextView tvS05 = (TextView) findViewById(R.id.secs05);
        tvS05.setText("35");
        TextView tvS06 = (TextView) findViewById(R.id.secs06);
        tvS06.setText("35");
        TextView tvS07 = (TextView) findViewById(R.id.secs07);
        tvS07.setText("35");
        TextView tvS08 = (TextView) findViewById(R.id.secs08);
        tvS08.setText("35");
        TextView tvS09 = (TextView) findViewById(R.id.secs09);
        tvS09.setText("35");
        TextView tvS10 = (TextView) findViewById(R.id.secs10);
        tvS10.setText("35");

        // All fifteen row containers are looked up; rows 11 to 15 are only needed so they can be
        // hidden.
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

        // Titles and descriptions are resolved to plain strings once here and captured by the
        // click listeners below, so the detail screen receives text rather than resource ids.
        String tituloEjer01 = getString(R.string.z11);
        String descEjer01 = getString(R.string.Desc_z11);
        String gif01 = Gifs.z11;
        String tituloEjer02 = getString(R.string.z15);
        String descEjer02 = getString(R.string.Desc_z15);
        String gif02 = Gifs.z15;
        String tituloEjer03 = getString(R.string.z32);
        String descEjer03 = getString(R.string.Desc_z32);
        String gif03 = Gifs.z32;
        String tituloEjer04 = getString(R.string.z38);
        String descEjer04 = getString(R.string.Desc_z38);
        String gif04 = Gifs.z38;
        String tituloEjer05 = getString(R.string.z39);
        String descEjer05 = getString(R.string.Desc_z39);
        String gif05 = Gifs.z39;
        String tituloEjer06 = getString(R.string.z43);
        String descEjer06 = getString(R.string.Desc_z43);
        String gif06 = Gifs.z43;
        String tituloEjer07 = getString(R.string.z49);
        String descEjer07 = getString(R.string.Desc_z49);
        String gif07 = Gifs.z49;
        String tituloEjer08 = getString(R.string.z74);
        String descEjer08 = getString(R.string.Desc_z74);
        String gif08 = Gifs.z74;
        String tituloEjer09 = getString(R.string.z75);
        String descEjer09 = getString(R.string.Desc_z75);
        String gif09 = Gifs.z75;
        String tituloEjer10 = getString(R.string.z99);
        String descEjer10 = getString(R.string.Desc_z99);
        String gif10 = Gifs.z99;

        // Opening an exercise's detail screen first sets both flags so that a countdown in
        // progress stops on its next tick and cannot launch M1 behind the detail screen.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer01);
                intent.putExtra("desc", descEjer01);
                intent.putExtra("gif", gif01);
                // Each row passes its own fixed id string as "video"; the detail activity receives
                // it unchanged.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer02);
                intent.putExtra("desc", descEjer02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer03);
                intent.putExtra("desc", descEjer03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer04);
                intent.putExtra("desc", descEjer04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer05);
                intent.putExtra("desc", descEjer05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer06);
                intent.putExtra("desc", descEjer06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer07);
                intent.putExtra("desc", descEjer07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer08);
                intent.putExtra("desc", descEjer08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer09);
                intent.putExtra("desc", descEjer09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Iniciar la nueva actividad cuando se hace clic
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, DetailActCls.class);
                intent.putExtra("titulo", tituloEjer10);
                intent.putExtra("desc", descEjer10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });

        // These rows stay hidden so the list shows exactly the ten exercises configured above.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test device list is applied before any ad request is built in loadBanner, so it
        // takes effect for the banner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the ad area here. The post below still calls loadBanner in
        // either case; a hidden container reports width 0, so getAdSize then falls back to the
        // screen width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(() -> loadBanner());

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it fill from the opposite end as the progress value
        // drops from 100 toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        textView2 = findViewById(R.id.timer2);
        // Shown until the first tick of a running countdown replaces the prompt with an empty
        // string.
        textView2.setText(R.string.start);

        // The speech helper must be initialised here, before the start, pause or finish paths call
        // initQueue.
        ttsManager = new TTSManager();
        ttsManager.init(Clase6Nivel2Entreno23.this);


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets isCanceled before finishing so that any timer still ticking cancels itself
                // and does not start M1 after the user has left for the level list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown while the share chooser covers the screen, offering a
                // plain-text store link.
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);

        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown first; the DialogMenu constructor builds the dialog and
                // shows it itself, so nothing else is done with the instance.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase6Nivel2Entreno23.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the countdown before the settings screen opens, so a user who changes
                // voice or whistle settings returns to a paused timer.
                isPaused = true;
                Clase6Nivel2Entreno23.this.startActivity(new Intent(Clase6Nivel2Entreno23.this.getApplication(), UserSettingsActivity.class));
            }
        });


        // Assigned here, before the start and pause buttons can be tapped, because those handlers
        // and start() read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        // Each tap on start calls start(), which cancels any running timer and resumes from
        // timeRemaining.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Iniciar el temporizador
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausar el temporizador
                if(sharedPref.getBoolean("voz", true)) {
                    // Speaks the pause phrase only when the voice switch is on; setting the flag
                    // below then lets the timer cancel on its next tick, leaving timeRemaining at
                    // the last shown value.
                    String ttsWord = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ttsWord);
                }
                isPaused = true;

            }
        });

        // Manejar la nueva intención
        onNewIntent(getIntent());
    }// onCreate
    /**
     * Clears both flags, replaces any existing timer, and runs a new countdown from timeRemaining
     * with a 100 ms tick, then queues the spoken start cue.
     */
    private void start() {
        // Reanudar el temporizador
            isPaused = false;
            isCanceled = false;
        // Cancels the previous timer so repeated start taps never leave two timers updating the
        // same views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a 10000 ms start, the first live tick shows 10 and sets progress 100; at 4500 ms
        // left it shows 4 (4500 / 1000 truncated) and progress 45.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Verificar si el temporizador está en pausa o cancelado
                if (isPaused || isCanceled) {
                    // Stopping happens here rather than in the button handlers, which only set
                    // flags; timeRemaining is not updated on this tick, so resuming restarts from
                    // the previous tick's value.
                    cancel();
                } else {
                    // Actualizar el tiempo restante y el progreso
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Hundredths of the ten-second run, e.g. 7300 ms gives 73, so the bar's scale
                    // matches a starting value of 10000; the assignment after this stores the same
                    // value for a later resume.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress((progress));

                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A timer that was paused or cancelled but still reaches its end does nothing, so
                // it cannot play sounds or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice cue each play only when their own preference is on,
                // and both default to on.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's title, the same z11 string used for row 1, as
                    // M1 opens.
                    String ttsWord = getResources().getString(R.string.z11);
                    ttsManager.initQueue(ttsWord);
                }
                // Restablecer progreso cuando el temporizador finalice
                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and those below it in the same task that share its affinity, so back from M1
                // does not return to this countdown.
                Intent intent = new Intent(Clase6Nivel2Entreno23.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }
        };
        // The timer is started before the spoken start cue is queued, so the speech does not delay
        // the countdown.
        countDownTimer.start();

        if(sharedPref.getBoolean("voz", true)) {
            String ttsWord = getResources().getString(R.string.start2);
            ttsManager.initQueue(ttsWord);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it marks the countdown cancelled, finishes, and
        // opens the level list C6ActN2.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    // [START ad_lifecycle]
    @Override
    public void onPause() {
        // The banner is paused before super.onPause; adView stays null until the posted loadBanner
        // has run, which the null check covers.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner after super.onResume, mirroring onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroys the banner, then sets isCanceled so a timer still ticking after destruction
        // cancels itself and onFinish will not start M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    // [END ad_lifecycle]

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // Creates the banner and sets its unit id; it runs from the post in onCreate, after
        // layout, so the container has a width to measure.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means any earlier banner is replaced instead of stacked
        // beside a new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size must be set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Loading runs asynchronously; the pause, resume and destroy lifecycle methods then act on
        // this same adView.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size from the ad container view.
     */
    private AdSize getAdSize() {
        // Converts the container width from pixels to density-independent units, which the
        // adaptive banner size needs.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that has not been laid out, or is GONE, reports 0; the full display
            // width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Menu dialog
    public class DialogMenu {
        /**
         * Builds and shows the menu dialog immediately, inside the constructor, using the given
         * context.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The title bar must be removed before setContentView, or requesting the window
            // feature afterwards fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            // Only the monthly flag hides the Pro button; with the other flags the button stays
            // visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen; the dialog is left open behind it.
                    final Intent _Intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(_Intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page through ACTION_VIEW, so any app that
                    // handles the link can show it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shows the dialog once every listener is attached; it can be dismissed with the close
            // button or, because it is cancelable, with back.
            dialog.show();
        }
    }




}

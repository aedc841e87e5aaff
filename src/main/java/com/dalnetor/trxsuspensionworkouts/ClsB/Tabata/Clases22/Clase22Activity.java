/*
 * Sets up one tabata class screen with eight exercise rows, each showing a name, an animated image
 * and a 20-second label, then runs a 10-second lead-in countdown before handing over to
 * MainActivity1. start() drives the countdown by building a CountDownTimer from timeRemaining.
 * Click handlers and lifecycle methods share the isPaused and isCanceled flags: the running timer
 * cancels itself on its next tick when either is set, and onFinish then does nothing. Spoken cues
 * and the whistle follow the "voz" and "pito" flags in the default preferences, while subscription
 * flags come from a separate private preferences file. An adaptive banner is sized after the
 * container is laid out and follows the activity lifecycle, and a small dialog offers subscription
 * and other-apps links.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Holds the countdown state across pauses: timeRemaining survives each cancel, so the next start()
 * continues from the last active tick.
 */
public class Clase22Activity extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    /**
     * isPaused is set by the pause, share, menu, editor and exercise taps; isCanceled is set by
     * the close, back, destroy and exercise paths. Either one stops the timer at its next tick and
     * suppresses onFinish, and start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in countdown, 10 seconds at first; onTick overwrites it so a
     * resumed start() continues where the pause caught it.
     */
    private long timeRemaining = 10000;
    /**
     * Name of the private file holding subscription flags, kept apart from the default preferences
     * read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the lookup does not
     * depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call fetches the preferences again and returns a new editor; changes take effect
        // only when the caller commits.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved purchase counts as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // Solo se mostrara en vertical
        setContentView(R.layout.activity_clase_tabata);

        // Menu por defecto - Ver Layout activity_clase_tabata
        @SuppressLint("WrongViewCast") ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_11);                 // Imagen del toolbar
        @SuppressLint("WrongViewCast") TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_22);                   // Titulo de presentación
        @SuppressLint("WrongViewCast") TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);                // Descripción del entrenamiento
        // Textos de los ejericios
        @SuppressLint("WrongViewCast") TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.trx_17);
        @SuppressLint("WrongViewCast") TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        @SuppressLint("WrongViewCast") TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        @SuppressLint("WrongViewCast") TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        @SuppressLint("WrongViewCast") TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        @SuppressLint("WrongViewCast") TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        @SuppressLint("WrongViewCast") TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        @SuppressLint("WrongViewCast") TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.trx_10);
        // GIF de los ejercicios
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each image source from Gifs into its view asynchronously, tied to this
        // activity's lifecycle.
        Glide.with(this).load(Gifs.trx_17).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);
        @SuppressLint("WrongViewCast") TextView txtSec01 = (TextView) findViewById(R.id.secs01);
        // Every exercise gets the same 20-second label; these are display text only and do not
        // feed the countdown, which runs from timeRemaining.
        txtSec01.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec02 = (TextView) findViewById(R.id.secs02);
        txtSec02.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec03 = (TextView) findViewById(R.id.secs03);
        txtSec03.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec04 = (TextView) findViewById(R.id.secs04);
        txtSec04.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec05 = (TextView) findViewById(R.id.secs05);
        txtSec05.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec06 = (TextView) findViewById(R.id.secs06);
        txtSec06.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec07 = (TextView) findViewById(R.id.secs07);
        txtSec07.setText("20");
        @SuppressLint("WrongViewCast") TextView txtSec08 = (TextView) findViewById(R.id.secs08);
        txtSec08.setText("20");
        // Eventos de los ejercicios
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        // Each exercise passes its string-resource text as both title and description, plus its
        // image source, to the detail screen.
        String titu01 = (getString(R.string.trx_17));
        String des01 = (getString(R.string.trx_17));
        String g01 = (Gifs.trx_17);
        String titu02 = (getString(R.string.trx_09));
        String des02 = (getString(R.string.trx_09));
        String g02 = (Gifs.trx_09);
        String titu03 = (getString(R.string.trx_03));
        String des03 = (getString(R.string.trx_03));
        String g03 = (Gifs.trx_03);
        String titu04 = (getString(R.string.trx_18));
        String des04 = (getString(R.string.trx_18));
        String g04 = (Gifs.trx_18);
        String titu05 = (getString(R.string.trx_13));
        String des05 = (getString(R.string.trx_13));
        String g05 = (Gifs.trx_13);
        String titu06 = (getString(R.string.trx_12));
        String des06 = (getString(R.string.trx_12));
        String g06 = (Gifs.trx_12);
        String titu07 = (getString(R.string.trx_19));
        String des07 = (getString(R.string.trx_19));
        String g07 = (Gifs.trx_19);
        String titu08 = (getString(R.string.trx_10));
        String des08 = (getString(R.string.trx_10));
        String g08 = (Gifs.trx_10);
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised before leaving, so the running countdown cancels on its
                // next tick and its onFinish cannot open the workout screen behind the detail
                // screen.
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu01);
                ejercicio.putExtra("desc", des01);
                ejercicio.putExtra("gif", g01);
                // The video extra is a fixed identifier string handed to DetailActCls unchanged.
                ejercicio.putExtra("video", "bbwHnc35guY");
                startActivity(ejercicio);
            }
        });
        // The remaining seven rows follow the same pattern, each with its own title, image and
        // video identifier.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu02);
                ejercicio.putExtra("desc", des02);
                ejercicio.putExtra("gif", g02);
                ejercicio.putExtra("video", "YzOvnvRDBLQ");
                startActivity(ejercicio);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu03);
                ejercicio.putExtra("desc", des03);
                ejercicio.putExtra("gif", g03);
                ejercicio.putExtra("video", "71elshiqis0");
                startActivity(ejercicio);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu04);
                ejercicio.putExtra("desc", des04);
                ejercicio.putExtra("gif", g04);
                ejercicio.putExtra("video", "wh105gSfmVI");
                startActivity(ejercicio);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu05);
                ejercicio.putExtra("desc", des05);
                ejercicio.putExtra("gif", g05);
                ejercicio.putExtra("video", "q9oUsnOHtME");
                startActivity(ejercicio);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu06);
                ejercicio.putExtra("desc", des06);
                ejercicio.putExtra("gif", g06);
                ejercicio.putExtra("video", "0ClPx1LCoBg");
                startActivity(ejercicio);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu07);
                ejercicio.putExtra("desc", des07);
                ejercicio.putExtra("gif", g07);
                ejercicio.putExtra("video", "IOi_UpRf5a4");
                startActivity(ejercicio);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; isCanceled = true;
                Intent ejercicio = new Intent(Clase22Activity.this, DetailActCls.class);
                ejercicio.putExtra("titulo", titu08);
                ejercicio.putExtra("desc", des08);
                ejercicio.putExtra("gif", g08);
                ejercicio.putExtra("video", "X4llxIUyG6s");
                startActivity(ejercicio);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // The monthly flag only decides visibility; loadBanner is posted in both cases.
        adContainerView = findViewById(R.id.ad_view_container);
        // If the user has a monthly plan, hide ads
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container defers loadBanner until the view has been attached and laid
        // out, so getAdSize can read a real width instead of 0 in the usual case.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Rotación de la barra de progreso
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as the progress value
        // falls.
        progressBar.setRotation(180);
        // El Texto del reloj
        textView = (TextView) findViewById(R.id.timer);
        // Texto Comenzar o descanso
        textView2 = (TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // The speech manager is created here, before any click handler or timer callback can queue
        // text through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Cerrar actividad
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // isCanceled stops the timer callbacks; the tabata list screen is then started
                // explicitly rather than relying on the back stack.
                isCanceled = true;
                finish();
                Intent cerrar = new Intent(getApplicationContext(), ClaseTabataActivity.class);
                startActivity(cerrar);
            }
        });
        // Compartir APP
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops and can later resume with continuar
                // from timeRemaining.
                isPaused = true;
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });
        // Menu dialog
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                new DialogMenu(Clase22Activity.this);
            }
        });
        // Abrir editor de usuario
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                isPaused = true;
                Intent i = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(i);
            }
        });

        // Preferencias de voz y silbato
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Continuar Tabata
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // start() both begins the first run and resumes after a pause, using whatever
                // timeRemaining holds at that moment.
                start();
            }
        });

        // Pausar Tabata
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Voice defaults to on when the preference has never been saved.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = (getResources().getString(R.string.sn_pause));
                    ttsManager.initQueue(pause);
                }
                // The timer is not cancelled directly here; its next onTick sees the flag and
                // cancels, so up to one 100 ms interval can pass first.
                isPaused = true;
            }
        });

        // Handle the launching intent
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with a new one running for timeRemaining
     * milliseconds at a 100 ms interval, and queues the start phrase when voice is on. Cancelling
     * the old timer first keeps two timers from updating the same views when continuar is tapped
     * more than once.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long totalTime = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Example: with 6500 ms left the clock shows 6 because of integer division and
                    // the progress is 65; at the start, 10000 ms gives 10 and 100.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the latest value lets a later start() resume from this point after a
                    // pause.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled tick updates neither the views nor timeRemaining and
                    // cancels this timer, so timeRemaining keeps the value from the last active
                    // tick.
                    cancel();
                }
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // This stops a timer that ran out while paused, or after the screen was left, from
                // launching the workout screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice both default to on when unset.
                Boolean playWhistle = sharedPref.getBoolean("pito", true);
                if (playWhistle) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                Boolean playVoice = sharedPref.getBoolean("voz", true);
                if (playVoice) {
                    // The spoken text is the first exercise's name, the same resource shown in the
                    // first row.
                    String voicePlay = (getResources().getString(R.string.trx_17));
                    ttsManager.initQueue(voicePlay);
                }
                progressBar.setProgress(0);
                // MainActivity1 opens with no transition animation, and finishAffinity() then
                // finishes this activity and those below it in the task.
                Intent mainActivtyIntent = new Intent(Clase22Activity.this, MainActivity1.class);
                startActivity(mainActivtyIntent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start phrase is queued right after the timer starts, on every start() call including
        // resumes.
        Boolean playVoice = sharedPref.getBoolean("voz", true);
        if (playVoice) {
            String voicePlay2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(voicePlay2);
        }
    }
    @Override
    public void onBackPressed() {
        // Mirrors the close button: it cancels the timer callbacks and returns to the tabata list
        // screen as a new start.
        isCanceled = true;
        finish();
        Intent cerrar = new Intent(this, ClaseTabataActivity.class);
        startActivity(cerrar);
    }
    /***********************************************************************************************/
    /**************************** Inicializar ANUNCIO BANNER AdMob *****************************/
    /***********************************************************************************************/
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created by loadBanner and null until the posted runnable runs, which is why each lifecycle
     * method checks it.
     */
    private AdView adView;
    /**
     * Assigned in onCreate before the post, so loadBanner and getAdSize can use it without a null
     * check.
     */
    private FrameLayout adContainerView;

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause() and resumed after super.onResume(), keeping
        // it active only while the activity is in the foreground.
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
        // Setting isCanceled here makes any timer still ticking after destruction skip its view
        // updates and return early from onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces whatever the container holds with a fresh AdView, sets its size from getAdSize and
     * then requests an ad; the size has to be set before loadAd is called.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: a 1080 px container at density 2.625 gives
        // 411 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK returns an anchored adaptive banner size for that width in the current
        // orientation, which is portrait here because onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /***********************************************************************************************/
    /**************************** Cerrar ANUNCIO BANNER AdMob **********************************/
    /***********************************************************************************************/

    /***********************************************************************************************/
    /**************************** Segmento para cargar y ver el menu ***********************/
    /***********************************************************************************************/
    public class DialogMenu {

        /**
         * Builds a titleless, cancelable dialog with a transparent window background so the
         * layout's own shape shows, wires its three buttons and shows it at once.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button subscribe = (Button) dialog.findViewById(R.id.buttonPro);
            Button btnotros = (Button) dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the subscribe button; the other two flags are read but
            // leave it visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                subscribe.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subscription screen is started through the outer activity's application
                    // context.
                    Intent signupPro = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(signupPro);

                }
            });

            btnotros.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the store's developer page in whichever app handles ACTION_VIEW for
                    // that address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Showing the dialog is the last step, so every listener is already attached when it
            // appears.
            dialog.show();
        }
    }
}

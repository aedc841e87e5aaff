/*
 * Shows one fixed ten-exercise workout plan, runs a 10-second countdown before it starts, and then
 * hands over to the first exercise screen, M1. onCreate fills the list rows from string resources
 * and Gifs constants and wires each row to DetailActCls. It also sets up the banner ad and the
 * header buttons. The countdown runs through the shared isPaused, isCanceled and timeRemaining
 * fields. Every tap that leaves the screen sets one of the flags, the next tick cancels the timer,
 * and start() later resumes from the time that was saved.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Each row, button and timer callback runs on this activity's UI thread, and they talk to each
 * other through the flag fields below rather than by calling each other.
 */
public class Clase6Nivel3Entreno9 extends AppCompatActivity {

    /**
     * Holds the banner: hidden when the monthly subscription flag is set, and emptied by
     * loadBanner before each new AdView is added.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadBanner runs after layout, which is why the lifecycle methods check it before
     * pausing, resuming or destroying.
     */
    private AdView adView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by any tap that leaves or interrupts the countdown; the next onTick sees it and cancels
     * the timer, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but also set when the screen is closed or destroyed, so a late onFinish
     * returns without opening M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. Each running tick overwrites it, so after a pause
     * start() resumes from the last tick instead of from the full 10 seconds.
     */
    private long timeRemaining = 10000;
    private static final String TAG = "MyActivity";
    private SharedPreferences sharedPref;
    /**
     * Name of the app-private preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";// Constante para el Documento de preferencias del usuario

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    //id suscripcion
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor each call, so every save commits on its own.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Missing keys read as false, so a user with no stored subscription is treated as unsubscribed
     * and sees ads and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value) {
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }

    /**
     * Builds the whole screen in one pass. It fills the ten rows, attaches click handlers and sets
     * up ads, the timer views, TTS and the header buttons. The countdown does not start until the
     * continue button calls start().
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so the activity is not recreated by rotation, which would
        // lose the running timer and timeRemaining.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // The header image, title and description are fixed resources, and text01 to text10 name
        // the exercises in workout order.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia11);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_11);
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animated preview from the matching Gifs constant. The order must stay
        // in step with the titles above and the titu/des/g values below.
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(Clase6Nivel3Entreno9.this).load(Gifs.z64).into(gif10);
        // The "40" labels are display text only; the per-exercise timing lives in the exercise
        // screens this activity leads to, not here.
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
        // The shared layout has fifteen exercise rows; ten are wired below and the last five are
        // hidden.
        LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);
        // Title, description and GIF of each exercise are read once here as final locals, so the
        // anonymous click listeners can capture them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String g09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String g10 = Gifs.z64;

        // Each row listener does the same thing with its own data: it stops the countdown and
        // opens the detail screen for that exercise.
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the next onTick cancel the timer, and timeRemaining
                // keeps the last value so the continue button can resume later.
                isPaused = true;
                isCanceled = true;
                // DetailActCls reads the extras by the keys "titulo", "desc", "gif" and "video";
                // renaming a key here breaks that screen.
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // Each row sends a different fixed video identifier; the value is passed through
                // as-is.
                i.putExtra("video", "FgA3zq0ygXE");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "PCZJbQdYpsI");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase6Nivel3Entreno9.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "kJTcAzsC1Go");
                Clase6Nivel3Entreno9.this.startActivity(i);
            }
        });
        // Only ten rows are used for this plan, so rows 11 to 15 are removed from layout with GONE
        // rather than left as blank space.
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK; the empty completion callback means nothing here waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Añadir ID Dispostivo
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The request configuration is applied to the SDK before the banner request is built in
        // loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked when deciding whether to hide the banner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to
        // wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Barra y Temporizador
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain in the opposite direction while the progress
        // value shrinks during the countdown.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The TTS engine is created once per activity; the pause button and the timer callbacks
        // queue phrases on it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Closing cancels the countdown and returns to the plan list, C6ActN3, by starting it
        // again rather than relying on the back stack.
        ImageView button = findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),
                        C6ActN3.class));
            }
        });
        // Sharing pauses the countdown so it does not finish while the chooser is open; the user
        // resumes it with the continue button.
        ImageView button2 = findViewById(R.id.buttonShare);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCanceled is left false here; setting isPaused alone is enough to make the next
                // tick stop the timer.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        // The menu pauses the countdown and then builds and shows a DialogMenu, which keeps no
        // reference after construction.
        ImageView button5 = findViewById(R.id.buttonMenu);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase6Nivel3Entreno9.this);
            }
        });
        // Opening settings also pauses, so changes to the "voz" or "pito" preferences take effect
        // the next time start() runs.
        ImageView button6 = findViewById(R.id.buttonEditar);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });
        //Voz
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The continue button both starts and resumes the countdown, using whatever is left in
        // timeRemaining.
        ImageView button3 = findViewById(R.id.continuar);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        // The pause button only sets the flag. The running timer notices it on its next tick and
        // cancels itself, so the count may advance by up to one tick interval first.
        ImageView button4 = findViewById(R.id.pausa);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "voz" defaults to true, so spoken prompts are on until the user turns them off
                // in settings.
                if (sharedPref.getBoolean("voz", true)) {
                    String title = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(title);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent to onNewIntent; this class does not override it, so the
        // inherited behaviour applies.
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown. It clears both flags, drops any earlier timer and creates a
     * new one for timeRemaining milliseconds. Repeated taps therefore restart from the last saved
     * time rather than stacking timers.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // For example, after pausing at 6,400 ms a new timer runs for 6,400 ms, not 10,000.
        long milisFuturo = timeRemaining;
        // Cancelling the old timer first keeps two timers from writing to the same views and to
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Created with a 100 ms interval, which matches the progress scale below of one step per
        // 100 ms.
        countDownTimer = new CountDownTimer(milisFuturo, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on every tick, so any handler that sets them stops the
                // countdown without holding a reference to the timer.
                if (!isPaused && !isCanceled) {

                    // Integer division truncates: 9,950 ms shows "9" and 950 ms shows "0". The
                    // start label in textView2 is cleared once the count is running.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");

                    // One step per 100 ms, so 10,000 ms maps to 100 and 6,400 ms to 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only on ticks that are running, so after a pause this holds the last
                    // value shown.
                    timeRemaining = millisUntilFinished;


                } else {
                    // Cancels from inside the callback; timeRemaining stays at the previous tick's
                    // value, ready for start().
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after pause, close, back or destroy, so M1
                // is never opened from a screen that has been stopped.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" defaults to true, so the whistle sounds unless the user has turned it
                // off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Announces the first exercise by the same string used for row one's title.
                if (sharedPref.getBoolean("voz", true)) {
                    String title = getResources().getString(R.string.z11);
                    ttsManager.initQueue(title);
                }
                // Empties the bar before leaving so it is not seen partly filled during the
                // transition.
                progressBar.setProgress(0);
                // M1 is the first exercise screen, and the zero transition animation makes the
                // handover look immediate.
                Intent i = new Intent(Clase6Nivel3Entreno9.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones beneath it in the same task, so
                // back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start phrase is queued after the timer begins, so speech and countdown run at the
        // same time.
        if (sharedPref.getBoolean("voz", true)) {
            String title = getResources().getString(R.string.start2);
            ttsManager.initQueue(title);
        }
    }

    /**
     * Back behaves like the close button. It marks the countdown cancelled so a pending onFinish
     * does nothing, then reopens the plan list.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        this.finish();
        startActivity(new Intent(this, C6ActN3.class));
    }

    /**
     * The banner is paused before super.onPause, while the activity is still fully resumed.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resuming happens after super.onResume, the mirror of onPause's order.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner to release its resources and sets isCanceled, so a timer still running
     * cannot start M1 after this activity is gone.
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
     * Runs from the post in onCreate, once the container has a measured width. Each call builds a
     * new AdView, and removeAllViews keeps only one banner in the container.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd; it depends on the container width, which is why this
        // runs after layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * banner API. For example, 1,080 px at density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // A width of 0 means the container has not been measured yet, and the full screen width is
        // used as the fallback.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the menu dialog entirely in its constructor. It is an inner class so its
     * buttons can reach this activity's preference helpers and startActivity.
     */
    public
    class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable lets back or an outside tap dismiss it as well as the close icon; the
            // transparent background lets the dialog_menu layout's own shape show.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The Pro button is hidden only for the monthly subscription flag.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }
            // Opens the subscription screen on top of the dialog without dismissing it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });
            // Opens the store's developer page through any app that handles ACTION_VIEW for that
            // address.
            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown at the end, after all the listeners are attached, so no button can be tapped
            // before it is wired.
            dialog.show();
        }
    }
}

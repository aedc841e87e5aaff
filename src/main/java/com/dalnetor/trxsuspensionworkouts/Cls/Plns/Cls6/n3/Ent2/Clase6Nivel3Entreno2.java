/*
 * Shows one workout day of ten exercises with names, animated GIFs and a tap-through to a detail
 * screen. It then runs a short pre-start countdown that, once finished, opens the exercise screen
 * M1 and finishes this activity together with those beneath it in the task. Exercise taps and the
 * menu, share and edit buttons set the shared isPaused and isCanceled flags. The running timer
 * reads those flags at its next tick and cancels itself, keeping the last remaining time in
 * timeRemaining so start() can resume from it. Voice prompts and the whistle depend on the default
 * preferences, while a subscription flag in a separate named preference file decides whether the
 * banner and the upgrade button appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * onCreate wires the views and posts the banner load, start() is the only place a countdown is
 * created, and onDestroy marks the countdown canceled so a timer that outlives the screen stops at
 * its next tick instead of launching the next screen.
 */
public class Clase6Nivel3Entreno2 extends AppCompatActivity {

    /**
     * Tag for the debug log line that prints the ads SDK version in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Private preference file holding subscription flags; it is separate from the default
     * preferences read into sharedPref for voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    //publi
    private AdView adView;
    /**
     * Its visibility follows the monthly subscription flag, and its measured width sizes the
     * banner; adView above stays null until loadBanner runs after layout, which is why every
     * lifecycle callback checks it first.
     */
    private FrameLayout adContainerView;

    //publi
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Filled with the remaining time in tenths of a second and rotated 180 degrees in onCreate, so
     * it drains from the opposite side.
     */
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start label until the first tick
     * clears it.
     */
    private TextView textView, textView2;

    //TTS
    private boolean isPaused = false;
    /**
     * Set when leaving the screen or opening an exercise detail; like isPaused, it makes the timer
     * cancel itself at its next tick and also stops onFinish from navigating.
     */
    private boolean isCanceled = false;
    /**
     * Most recent timer; start() cancels it before creating another, so only one timer drives the
     * views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10000 at first; each tick overwrites it, so a pause
     * keeps the last value and start() resumes from there rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Created and initialised in onCreate; it is null before that.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences, assigned in onCreate before any button that calls start() can be
     * pressed.
     */
    private SharedPreferences sharedPref;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode, and the file is opened through the application context.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never saved, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread and returns whether it succeeded;
        // that result is dropped here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Builds the whole screen in one pass: labels, the ten exercise rows, banner setup, timer
     * views, TTS and button handlers. No countdown runs until the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia2);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        // Rows 1 to 10 each pair a name string with the GIF of the same key below, in the same
        // order as the detail extras built further down.
        TextView text01 = findViewById(R.id.text01); // txt ejercicio 1
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02); // txt ejercicio 2
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03); // txt ejercicio 3
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04); // txt ejercicio 4
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05); // txt ejercicio 5
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06); // txt ejercicio 6
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07); // txt ejercicio 7
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08); // txt ejercicio 8
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09); // txt ejercicio 9
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10); // txt ejercicio 10
        text10.setText(R.string.z64);

        //gifs
        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each GIF from the value held in Gifs into its row's view asynchronously,
        // tied to this activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);

        TextView secs01 = findViewById(R.id.secs01);
        // Every row's duration label shows 45. This text is for display only and is never read by
        // the countdown, which starts from timeRemaining.
        secs01.setText("45");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("45");

        // The layout has fifteen row containers; this day uses the first ten and hides the rest
        // below.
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

        // Title, description and GIF for each exercise are resolved once here and captured by the
        // click lambdas below, which need effectively final values.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String gifUrl01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String gifUrl02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String gifUrl03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String gifUrl04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String gifUrl05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String gifUrl06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String gifUrl07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String gifUrl08 = Gifs.z37;
        final String titu09 = getString(R.string.z32);
        final String des09 = getString(R.string.Desc_z32);
        final String gifUrl09 = Gifs.z32;
        final String titu10 = getString(R.string.z64);
        final String des10 = getString(R.string.Desc_z64);
        final String gifUrl10 = Gifs.z64;

        // Setting both flags before leaving makes a running countdown cancel itself at its next
        // tick, so it cannot reach onFinish and jump to M1 while the detail page is open. Coming
        // back requires pressing continue, which clears both flags and resumes from timeRemaining.
        layoutEjer01.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu01);
            detailIntent.putExtra("desc", des01);
            detailIntent.putExtra("gif", gifUrl01);
            // The video extra is an identifier handed to the detail screen along with the title,
            // description and GIF.
            detailIntent.putExtra("video", "FgA3zq0ygXE");
            startActivity(detailIntent);
        });
        // Same pattern as the first row, using this row's captured values and its own video
        // identifier; rows 3 to 10 repeat it.
        layoutEjer02.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu02);
            detailIntent.putExtra("desc", des02);
            detailIntent.putExtra("gif", gifUrl02);
            detailIntent.putExtra("video", "SzlE8B9SV6U");
            startActivity(detailIntent);
        });
        layoutEjer03.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu03);
            detailIntent.putExtra("desc", des03);
            detailIntent.putExtra("gif", gifUrl03);
            detailIntent.putExtra("video", "P4JLDGwpY1w");
            startActivity(detailIntent);
        });
        layoutEjer04.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu04);
            detailIntent.putExtra("desc", des04);
            detailIntent.putExtra("gif", gifUrl04);
            detailIntent.putExtra("video", "qcRAk5ydfu0");
            startActivity(detailIntent);
        });
        layoutEjer05.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu05);
            detailIntent.putExtra("desc", des05);
            detailIntent.putExtra("gif", gifUrl05);
            detailIntent.putExtra("video", "8XToAM3I8YE");
            startActivity(detailIntent);
        });
        layoutEjer06.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu06);
            detailIntent.putExtra("desc", des06);
            detailIntent.putExtra("gif", gifUrl06);
            detailIntent.putExtra("video", "CfPpScpPQVc");
            startActivity(detailIntent);
        });
        layoutEjer07.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu07);
            detailIntent.putExtra("desc", des07);
            detailIntent.putExtra("gif", gifUrl07);
            detailIntent.putExtra("video", "qWGC6RQJqGk");
            startActivity(detailIntent);
        });
        layoutEjer08.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu08);
            detailIntent.putExtra("desc", des08);
            detailIntent.putExtra("gif", gifUrl08);
            detailIntent.putExtra("video", "rOmAC7jScvU");
            startActivity(detailIntent);
        });
        layoutEjer09.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu09);
            detailIntent.putExtra("desc", des09);
            detailIntent.putExtra("gif", gifUrl09);
            detailIntent.putExtra("video", "PCZJbQdYpsI");
            startActivity(detailIntent);
        });
        layoutEjer10.setOnClickListener(v -> {
            isPaused = true;
            isCanceled = true;
            Intent detailIntent = new Intent(Clase6Nivel3Entreno2.this, DetailActCls.class);
            detailIntent.putExtra("titulo", titu10);
            detailIntent.putExtra("desc", des10);
            detailIntent.putExtra("gif", gifUrl10);
            detailIntent.putExtra("video", "kJTcAzsC1Go");
            startActivity(detailIntent);
        });

        // GONE removes rows 11 to 15 from the layout entirely, so they take no space, unlike
        // INVISIBLE.
        layoutEjer11.setVisibility(View.GONE); // ejercicio 11  txt
        layoutEjer12.setVisibility(View.GONE); // ejercicio 12  txt
        layoutEjer13.setVisibility(View.GONE); // ejercicio 13  txt
        layoutEjer14.setVisibility(View.GONE); // ejercicio 14  txt
        layoutEjer15.setVisibility(View.GONE); // ejercicio 15  txt
        // FIN tabla

        /////////// ADAPTIVE BANNER ////////////
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK. The completion listener is empty, so nothing here waits for it; the
        // banner load is scheduled separately below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device id as a test device. It is applied during onCreate, before
        // the posted loadBanner can run.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Subs check publi
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // A monthly subscriber gets no banner space; only the container is hidden, and the
            // posted loadBanner below still runs in both cases.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Running after layout lets getAdSize read the container's
                                // measured width instead of zero.
                                loadBanner();
                            }
                        });

        //progressBar
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180); // Rotate progress bar by 180 degrees

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This label stays until the first tick replaces the seconds text and clears it.
        textView2.setText(R.string.start);

        //TTS
        ttsManager = new TTSManager();
        // Initialised with this activity as its context; every voice prompt below goes through
        // this instance.
        ttsManager.init(this);

        // CerrarVentana
        ImageView botonCerrar = findViewById(R.id.buttonClose);
        // Marks the countdown canceled, finishes this screen and explicitly starts C6ActN3, the
        // same path as the back button.
        botonCerrar.setOnClickListener(v -> {
            isCanceled = true;
            finish();

            Intent actividad = new Intent(getApplicationContext(), C6ActN3.class);
            startActivity(actividad);
        });

        // Menu
        ImageView botonMenu = findViewById(R.id.buttonMenu);
        // Pauses the countdown before showing the menu. The DialogMenu constructor builds and
        // shows the dialog itself, so the instance is not kept.
        botonMenu.setOnClickListener(v -> { isPaused = true; new DialogMenu(Clase6Nivel3Entreno2.this); });

        // Share
        ImageView botonShare = findViewById(R.id.buttonShare);
        // Share only pauses and does not cancel; the countdown still has to be resumed with
        // continue after returning.
        botonShare.setOnClickListener(v -> {
            isPaused = true;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        });

        //BotonEditar
        ImageView botonEditar = findViewById(R.id.buttonEditar);
        // Pauses before opening the settings screen. The voice and whistle flags are read from
        // sharedPref at each use rather than cached in fields, so a changed value applies on the
        // next prompt.
        botonEditar.setOnClickListener(v -> {
            isPaused = true;
            Intent settingsIntent = new Intent(getApplication(), UserSettingsActivity.class);
            startActivity(settingsIntent);
        });

        //TTS
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView boton = findViewById(R.id.continuar);
        // The same handler serves both the first start and every resume, because start() continues
        // from timeRemaining.
        boton.setOnClickListener(v -> {
            start();
        });

        ImageView botonP = findViewById(R.id.pausa);
        botonP.setOnClickListener(v -> {
            // voz defaults to true, so voice prompts stay on until the preference is saved as
            // false.
            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            // Only the flag is set here. The timer notices it at its next tick, up to 100 ms
            // later, and cancels itself with timeRemaining holding the last ticked value.
            isPaused = true;
        });
        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and builds a fresh timer from timeRemaining. Example: after a pause with
     * 4200 ms left, continue creates a 4200 ms timer whose first tick shows 4 and sets progress
     * 42.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress unit, so the bar moves one step per tick.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are detected here rather than at the button, so the last view
                // update before stopping is the previous tick's.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value: 7350 ms left shows 7 and sets progress
                    // 73. The bar reaches 100 only when a full 10000 ms remains.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer instance while leaving timeRemaining unchanged, so a later
                    // start() resumes from it.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a timer that ends after the user paused, opened a detail screen
                // or left, so navigation happens only for an uninterrupted countdown.
                if (isPaused || isCanceled) {
                    return;
                }

                // pito defaults to true, so the whistle plays unless the preference is saved as
                // false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise, the same string shown in row 1.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                // Empties the bar before leaving, since the last tick usually leaves it slightly
                // above zero.
                progressBar.setProgress(0);

                // Continuar
                Intent sgteIntent = new Intent(Clase6Nivel3Entreno2.this, M1.class);
                startActivity(sgteIntent);
                // Passing zero for both animations removes the transition. finishAffinity then
                // finishes this activity along with those beneath it in the task that share its
                // affinity, so back from M1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The start announcement is queued right after the timer starts, on every start and resume
        // alike.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Canceling first makes a running timer stop at its next tick instead of navigating after the
     * screen is gone. C6ActN3 is then started explicitly rather than left to the back stack.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();

        Intent actividad = new Intent(this, C6ActN3.class);
        startActivity(actividad);
    }

    /**
     * Pauses the banner only. The countdown keeps running while the activity is in the background
     * unless a button has set isPaused.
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
     * Setting isCanceled makes a timer that outlives the activity stop at its next tick and skip
     * the navigation in onFinish.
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
     * Creates a new AdView on each call and clears the container first, so only one banner is ever
     * attached; it is then sized and a request is sent.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Sizing happens after the view is attached but before loadAd, because the size has to be
        // set before any request is made.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into density-independent pixels for the anchored
     * adaptive size. Example: 1080 px at density 2.625 gives 411.43, which the cast truncates to
     * 411 dp.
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

        // The int cast truncates toward zero, so the requested width never exceeds the space
        // actually available.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class so its handlers can reach the activity's preference helpers and
     * startActivity. Constructing it builds and shows the dialog at once, and no reference to the
     * object is kept afterwards.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key or a tap outside also dismisses the dialog, not just the
            // close icon.
            dialog.setCancelable(true);

            // Fondo transparente
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The window background is set before the content so the dialog's own frame is
            // transparent; the findViewById calls below need this content view in place.
            dialog.setContentView(R.layout.dialog_menu);

            ImageView botonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnMostrarDialogo = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            botonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing only closes the dialog; the countdown paused by the menu button
                    // stays paused until continue is pressed.
                    dialog.dismiss();
                }
            });

            //Subs check
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Only the monthly flag hides the upgrade button; the biyearly and yearly checks
                // below leave its visibility unchanged.
                btnMostrarDialogo.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // do nothing
            } else {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            btnMostrarDialogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen through the application context while the
                    // dialog stays open behind it.
                    Intent actividad = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(actividad);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer listing link through whichever app handles a view
                    // intent; the dialog is not dismissed.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // Shown last, after every listener is attached, so no button can be tapped before its
            // handler exists.
            dialog.show();
        }
    }
}
